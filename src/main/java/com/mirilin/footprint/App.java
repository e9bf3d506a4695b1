/*
 * Application subclass that sets up process-wide state when the app starts: static accessors for
 * the context and instance, screen size, the Room database, and the install channel saved in
 * preferences. A static block installs default header and footer builders for pull-to-refresh
 * layouts before any layout is created. attachBaseContext runs before onCreate and installs
 * handlers that log exceptions instead of letting them end the process. initConfig and getBaidu
 * set up payment, UI, map and location libraries when called. Both read the static context, so
 * they depend on onCreate having run.
 */
package com.mirilin.footprint;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.xuexiang.xui.XUI;
import com.mirilin.footprint.Database.Database;
import com.mirilin.footprint.utils.LocationService;
import com.mirilin.footprint.utils.UmUtils;
import com.zsxf.framework.bean.req.ReqPayConfig;
import com.zsxf.framework.pay.InitPayConfig;

import java.util.HashMap;

public class App extends Application {
    public HashMap<String,String> infoMap = new HashMap<>();

    /**
     * Set in onCreate and null before then, so static callers such as initConfig must run after
     * the application has started.
     */
    public static Context context;

    public static App app;
    private Database database;
    public static String TAG = "App";
    public static String sp = "xabd";
    public static SharedPreferences.Editor editor;
    /**
     * Screen width and height in pixels, filled once by getScreen during onCreate.
     */
    public static int W, H;

    public static Context getContext() {
        return context;
    }

    public static App getApp() {
        return app;
    }

    public Database getDatabase() {
        return database;
    }

    public static App getInstance(){
        return app;
    }

    static {
        // Runs once when the class loads, so each SmartRefreshLayout that has no header or footer
        // of its own uses these builders.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.AppColor, R.color.AppColor2);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        getScreen(this);
        // The instance is stored before the database is built, and the builder on the next line
        // receives it.
        app = this;
        // allowMainThreadQueries lets DAO calls run on the UI thread, as FootprintActivity does.
        // addMigrations receives no migrations, so no upgrade path from any other schema version
        // is registered.
        database = Room.databaseBuilder(app, Database.class, "android.db").addMigrations().allowMainThreadQueries().build();

        //获取渠道名，存为app_channel_no
        String appChannelNo = UmUtils.getChannelName(getContext());
        // TextUtils.isEmpty covers both null and an empty string, so a missing channel is stored
        // under the fallback name.
        if (TextUtils.isEmpty(appChannelNo)){
            appChannelNo = "Umeng";
        }
        SPUtils.getInstance().put("app_channel_no", appChannelNo);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This nested Looper.loop() takes over the main queue. An exception from any main-thread
        // message is logged as an error with its stack trace and the loop restarts instead of
        // crashing, but the message that threw is dropped.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Looper.loop();//主线程的异常会从这里抛出
                    } catch (Throwable e) {
                        Log.e(TAG,"Looper.loop(): "+e.getMessage(), e);
                    }
                }
            }
        });
        // Uncaught exceptions on other threads are logged as errors; the thread ends, the app does not.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                Log.e(TAG, "Uncaught in " + t.getName() + ": " + e.getMessage(), e);
            }
        });
    }

    /**
     * Dimensions reflect the display metrics at the moment of the call, which is once in onCreate.
     */
    public void getScreen(Context context) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        H = dm.heightPixels;
        W = dm.widthPixels;
    }

    /**
     * Builds the payment config with a file provider authority derived from the package name and
     * hands it to the library. Any exception, including one from a null context before onCreate,
     * is only printed.
     */
    public static void initConfig(){
        try {
            ReqPayConfig payConfig = new ReqPayConfig();
            payConfig.setAppProvider(context.getPackageName() + ".fileprovider");
            payConfig.setAppId("footprint");
            InitPayConfig.initConfig(payConfig);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Initializes the UI library first. It then sets privacy consent to true before initializing
     * the map SDK and selects BD09LL as the SDK coordinate type. The location service starts last,
     * and a failure there is printed without undoing the earlier steps.
     */
    public void getBaidu() {
        //初始化xUi
        XUI.init(this);

        //百度地图配置
        SDKInitializer.setAgreePrivacy(this, true);
        SDKInitializer.initialize(this);
        //设置使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
        try {
            LocationService.get().init(getContext());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
