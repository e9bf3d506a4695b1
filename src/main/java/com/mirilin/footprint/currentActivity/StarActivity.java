/*
 * Runs the launch screen: it first shows a consent dialog and only after acceptance starts the
 * initialisation and network work, while declining exits the app. initData fires several
 * configuration requests that cache server values in SPUtils, but only checkIsShowAd decides when
 * the screen moves on. When the ad switch is "0", getPlatformAd fetches a splash placement and
 * either shows it through the TopOn SDK or hands it to AdCommonUtils. Every outcome of that chain,
 * whether success, failure, timeout or exception, ends in goToMainActivity, which opens
 * MainActivity one second later and finishes this screen.
 */
package com.mirilin.footprint.currentActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.mirilin.footprint.App;
import com.mirilin.footprint.MainActivity;
import com.mirilin.footprint.R;
import com.mirilin.footprint.utils.LocationService;
import com.mirilin.footprint.utils.ResponseUtils;
import com.mirilin.footprint.utils.ShareUtil;
import com.mirilin.footprint.utils.StatusBarUtil;
import com.mirilin.footprint.widget.YsDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.AdCallBackListener;
import com.zsxf.framework.ad.AdCommonUtils;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.ConfigBean;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqConfig;
import com.zsxf.framework.bean.req.ReqPlatAdBean;
import com.zsxf.framework.bean.resp.RespPlatAdBean;
import com.zsxf.framework.request.RequestConfig;
import com.zsxf.framework.request.RequestPlatAd;
import com.zsxf.framework.util.EmptyUtils;

import okhttp3.Call;

public class StarActivity extends AppCompatActivity {
    
    private static final String TAG = "StarActivity";
    /**
     * Root view handed to YsDialog as the anchor for the consent dialog.
     */
    private FrameLayout rl_splash;
    /**
     * Kept as a field so onAdLoaded can show the same instance and onDestroy can detach its
     * listeners; it stays null unless the TopOn branch runs.
     */
    private ATSplashAd splashAd;
    /**
     * Container the splash ad is rendered into, by both the TopOn SDK and AdCommonUtils.
     */
    private FrameLayout splash_container;
    /**
     * Hidden only when the ad switch is "0", the same value that makes getPlatformAd request an
     * ad.
     */
    private LinearLayout app_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.selfstart);
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000, false);
        splash_container = findViewById(R.id.splash_container);
        rl_splash = findViewById(R.id.main_view);
        app_logo = findViewById(R.id.app_logo);

        // initData runs only from success, so no request, SDK init or navigation happens before
        // the user answers; error ends the whole app rather than just this screen.
        YsDialog.showYsDialog(rl_splash, this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                initData();
            }

            @Override
            public void error() {
                AppUtils.exitApp();
            }
        });
    }

    private void initData() {
        // Full-screen mode is applied only after consent, once the dialog has been answered.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ShareUtil.init(this);
        ResponseUtils.updateLogin();
        /**
         * 初始化配置
         */
        App.initConfig();
        /**
         * 是否显示广告
         */
        checkIsShowAd();
        /**
         * 获取是否显示QQ群
         */
        getConfig("app.qq.group.switch");
        /**
         * 获取用户输入过的记录
         */
        getConfig("app.frequently.switch");

        /**
         * 获取是否显示微信群
         */
        getConfig("app.wx.group.switch");

        /**
         * 内购套餐
         */
        getConfig("app.pay.preferential");

        /**
         * 备案号开关
         */
        getConfig("app.filing.switch");
        // Location setup follows the config requests, which are already in flight and do not wait
        // for it.
        App.getInstance().getBaidu();
        // A failing location init only prints a stack trace, so startup and the pending ad-switch
        // callback still reach navigation.
        try {
            LocationService.get().init(App.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳到主页面
     *
     */
    private void goToMainActivity() {
        // Handler() binds to the looper of the calling thread and waits 1000 ms before
        // toMainActivity; each call schedules its own navigation.
        new Handler().postDelayed(this::toMainActivity, 1000);
    }

    /**
     * 主页面
     */
    private void toMainActivity() {
        // finish() after starting MainActivity removes the splash screen from the back stack, so
        // Back from the main screen does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 获取配置信息
     */
    private void getConfig(String configkey){

        // Fire-and-forget request: onError and any thrown exception are ignored, so a failure
        // simply leaves whatever SPUtils already held for this key.
        try {
            ReqConfig reqConfig =new ReqConfig();
            reqConfig.setAppId("footprint");
            reqConfig.setKeyword(configkey);
            // The channel number falls back to "Umeng" when none has been saved.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.0.1");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {

                    // The raw response is unwrapped first, and only a body judged successful is
                    // parsed; otherwise nothing is written.
                    String dataStr = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(dataStr)) {
                        ConfigBean bean = new Gson().fromJson(dataStr, ConfigBean.class);
                        // Fixed fallback stored when a successful response carries no data
                        // entries.
                        String configValue="jIpJeOd8X160KXJZaLxDjBGn509gEuAK";

                        // Only the first data entry is used; any further entries are ignored.
                        if(bean!=null&&bean.getData()!=null&&bean.getData().size()>0){
                            configValue = bean.getData().get(0).getConfigValue();
                        }
                        // The value is stored under the request keyword itself, e.g.
                        // getConfig("app.filing.switch") writes SPUtils key "app.filing.switch".
                        SPUtils.getInstance().put(configkey,configValue);

                        // 获取已经输入过的记录
                        if(StringUtils.equals(configkey,"app.frequently.switch")){
                            // Only for "app.frequently.switch" is the first entry's remark also
                            // kept, under the separate key "frequently".
                            if(bean!=null&&bean.getData()!=null&&bean.getData().size()>0){        //不为空
                                SPUtils.getInstance().put("frequently",bean.getData().get(0).getRemark());
                                Log.d("getConfig", "onResponse: configkey："+configkey+"   bean.getData().get(0).getRemark()"+bean.getData().get(0).getRemark());
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 检查是否显示广告
     */
    private void checkIsShowAd() {
        // This request is the only path from initData to navigation: every branch below ends in
        // getPlatformAd or goToMainActivity.
        try {
            //查看广告显示开关
            ReqConfig bean = new ReqConfig();
            bean.setAppId("footprint");
            bean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            bean.setAppCode("1.0.1");
            bean.setKeyword("app.ad.switch");
            RequestConfig.getData(bean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    goToMainActivity();
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.e("homan_ad_switch===" + response);
                    String dataStr = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(dataStr)) {
                        ConfigBean config = new Gson().fromJson(dataStr, ConfigBean.class);
                        // Defaults used when the response has no entries: configValue "-1" never
                        // equals "0", so getPlatformAd skips the ad and goes straight on.
                        String configValue="-1", adType="csjad"; //默认穿山甲广告
                        String payType="-1";
                        if(config!=null&&config.getData()!=null&&config.getData().size()>0){
                             configValue = config.getData().get(0).getConfigValue();
                             adType = config.getData().get(0).getAdType();
                             payType = config.getData().get(0).getPayType();
                             // An empty ad type from the server is replaced by the same "csjad"
                             // default.
                             if(EmptyUtils.isEmpty(adType))
                                 adType="csjad";
                        }
                        // All three values are saved before branching, so later screens can read
                        // them regardless of whether an ad is shown.
                        SPUtils.getInstance().put("app.pay.switch", payType);
                        SPUtils.getInstance().put("app.ad.switch", configValue);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        if (StringUtils.equals(configValue,"0")){
                            app_logo.setVisibility(View.GONE);
                        }
                        //查看广告配置信息
                        getPlatformAd(configValue);
                    }else{
                        // An unsuccessful response is treated like no ads and still leaves the
                        // splash screen.
                        goToMainActivity();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            goToMainActivity();
        }
    }

    private void getPlatformAd(String adSwitch) {
        // Only the exact string "0" requests an ad; any other value, such as "-1" or "1",
        // navigates immediately.
        if (StringUtils.equals(adSwitch, "0")) {
            try {
                ReqPlatAdBean adBean = new ReqPlatAdBean();
                adBean.setAdType("splash");
                adBean.setAppId("footprint");
                adBean.setAdsenseCode("1131511958416130048");
                // Here the channel falls back to "huawei" when none has been saved, unlike the
                // config requests above.
                adBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                adBean.setAppCode("1.0.1");

                RequestPlatAd.getAdsenseData(adBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "ERROR:" + e.getMessage());
                        goToMainActivity();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String dataStr = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "返回" + dataStr);
                        if (ResponseUtils.isSuccess(dataStr)) {
                            RespPlatAdBean bean = new Gson().fromJson(dataStr, RespPlatAdBean.class);
                            if (bean != null && bean.getData() != null) {
                                ReqAdParamBean data = bean.getData();
                                // The platform name is compared case-insensitively with "toponad";
                                // the TopOn SDK is initialised with the remark as key when
                                // present, otherwise with adKey.
                                if (StringUtils.equalsIgnoreCase(bean.getData().getAdPlatform(), "toponad")) {
                                    //点上广告
                                    ATSDK.init(StarActivity.this, bean.getData().getAdAppId(), StringUtils.isEmpty(bean.getData().getRemark()) ? bean.getData().getAdKey() : bean.getData().getRemark());
                                    // Only logs the device info reported by the SDK's test mode;
                                    // it does not affect the flow.
                                    ATSDK.testModeDeviceInfo(StarActivity.this, deviceInfo -> Log.i(TAG, "deviceInfo: " + deviceInfo));
                                    String adSetting = data.getAdSetting();
                                    // The TopOn splash is built with a 5000 ms fetch timeout and
                                    // the server-provided adSetting.
                                    splashAd = new ATSplashAd(StarActivity.this, data.getAdCodeId(), new ATSplashExListener() {
                                        @Override
                                        public void onAdLoaded(boolean istimeout) {
                                            //当前状态是否已经超时
                                            Log.d(TAG, "TopOn SDK onAdLoaded: " + istimeout);
                                            // A load that arrives after the timeout is not shown,
                                            // because onAdLoadTimeout has already sent the user
                                            // on.
                                            if (!istimeout) {
                                                splashAd.show(StarActivity.this, splash_container);
                                            }
                                        }

                                        @Override
                                        public void onAdLoadTimeout() {

                                            Log.d(TAG, "TopOn SDK onAdLoadTimeout: ");
                                            // Timeout and no-fill both fall through to the main
                                            // screen, so a missing ad never blocks startup.
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onNoAdError(AdError adError) {

                                            Log.d(TAG, "TopOn SDK onNoAdError: " + adError.getCode() + adError.getDesc());

                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onAdShow(ATAdInfo atAdInfo) {
                                            Log.d(TAG, "TopOn SDK onAdShow: ");

                                        }

                                        @Override
                                        public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                                            // Dismissal is the normal end of a shown ad and the
                                            // point where navigation begins.
                                            Log.d(TAG, "TopOn SDK onAdDismiss: ");
                                            //此时开屏广告消失，开始进入应用流程
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onAdClick(ATAdInfo atAdInfo) {
                                            Log.d(TAG, "TopOn SDK onAdClick: ");


                                        }

                                        @Override
                                        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                                            Log.d(TAG, "TopOn SDK onDeeplinkCallback: ");


                                        }

                                        @Override
                                        public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {
                                            Log.d(TAG, "TopOn SDK onDownloadConfirm: ");

                                        }
                                    }, 5000, adSetting);
                                    // Loading starts only after the listener is attached; from
                                    // here the listener callbacks drive navigation.
                                    splashAd.loadAd();
                                } else {
                                    // Non-TopOn placements are delegated, and all five callback
                                    // outcomes lead to the same delayed navigation.
                                    AdCommonUtils.sendAdRequest(data, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                        @Override
                                        public void success(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void error(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onTimeout(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void close(String msg) {
                                            goToMainActivity();
                                        }
                                    });
                                }
                            } else {
                                // A successful response without a data object also skips the ad.
                                goToMainActivity();
                            }
                        } else {
                            goToMainActivity();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "getPlatformAd" + e.getMessage());
                // An exception while building or sending the ad request still leaves the splash
                // screen.
                goToMainActivity();
            }
        } else {
            goToMainActivity();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the three listeners stops the ad object from calling back into this destroyed
        // activity; nothing is cleared when the TopOn branch never ran.
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);

        }
    }
}
