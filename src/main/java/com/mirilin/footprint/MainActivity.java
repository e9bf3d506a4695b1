/*
 * Main screen: a three-page ViewPager2 driven only by a bottom navigation bar and opening on the
 * middle page. onCreate applies the theme, status bar and global dialog styles before building
 * views, then registers the device. It loads a platform ad only when ads are enabled and the user
 * is not VIP. Results for request 1638 carry a user token that is stored before user info is
 * fetched, and every result is also passed to the share API. Analytics pause and resume follow the
 * lifecycle, and back asks for confirmation before exiting the whole app.
 */
package com.mirilin.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.anythink.interstitial.api.ATInterstitial;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.xuexiang.xui.XUI;
import com.mirilin.footprint.config.InitAdConfig;
import com.mirilin.footprint.currentAdapter.MainPager2Adapter;
import com.mirilin.footprint.utils.AdToponUtils;
import com.mirilin.footprint.utils.DeviceUtils;
import com.mirilin.footprint.utils.LoginUtils;
import com.mirilin.footprint.utils.ResponseUtils;

public class MainActivity extends AppCompatActivity {

    private String TAG="MainActivity";
    private BottomNavigationView bottomNavigationView;
    private ViewPager2 viewPager;
    private Context context;
    private Activity activity;
    private ATInterstitial mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so inflated views pick it up.
        XUI.initTheme(this);
        ImmersionBar.with(this).statusBarColor(R.color.touming) // 状态栏颜色，不写默认透明色
                .statusBarDarkFont(false) // 状态栏字体是深色，不写默认为亮色
                .init();
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_main);

        //KongZUe dialog 初始化(新版)
        DialogSettings.use_blur = true;
        // These dialog settings are static fields, so they affect every dialog shown afterwards
        // anywhere in the app.
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;

        context = this;
        activity = this;
        initView();
        initListen();
    }

    private void initView() {
        String userToken = ResponseUtils.getUserToken();
        Log.d(TAG, "userToken=======: " + userToken);
        viewPager = findViewById(R.id.viewPager);
        // Swiping is disabled, so only the bottom bar changes pages.
        viewPager.setUserInputEnabled(false);
        // With three pages and a limit of 3, every page stays alive while another one is shown.
        viewPager.setOffscreenPageLimit(3);
        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(MainActivity.this);
        viewPager.setAdapter(mainPager2Adapter);
        bottomNavigationView = findViewById(R.id.bottom_view);
        bottomNavigationView.inflateMenu(R.menu.menu);
        // The item is selected before the listener is registered, so the listener does not fire.
        // setCurrentItem(1) below keeps the pager in step with the bar.
        bottomNavigationView.setSelectedItemId(R.id.jiangtang);
        viewPager.setCurrentItem(1);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Item ids map to pages 0, 1 and 2. Any other id changes nothing but still returns
                // true, which marks that item as selected.
                switch (item.getItemId()) {
                    case R.id.shouye:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.jiangtang:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.me:
                        viewPager.setCurrentItem(2);
                        break;
                }
                return true;
            }
        });
        bottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        // onCreate already runs on the UI thread, so this action executes immediately. A failure
        // in device registration is only printed.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(this);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        //去掉 bottomNavigationView 默认着色
        bottomNavigationView.setItemIconTintList(null);

        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()){
            AdToponUtils adToponUtils = new AdToponUtils(this,this,TAG);
            adToponUtils.getPlatformAd("1131511958416130049");
        }
    }

    private void initListen() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1638, a non-empty resultKey extra is stored as the token before getUserInfo
        // runs, so that call sees the new token. Any exception in this step is printed and
        // ignored.
        if (requestCode == 1638){
            if (data != null){
                try {
                    String value = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(value)){
                        ResponseUtils.setUserToken(value);
                        LoginUtils.getUserInfo();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Runs for every request code, including 1638, so the share SDK receives all activity
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When an interstitial exists, all three of its listeners are cleared, so it keeps no
        // callbacks into this destroyed activity.
        if (mInterstitialAd != null){
            mInterstitialAd.setAdListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdSourceStatusListener(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so analytics sees when this screen stops being in the
        // foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. Confirming runs the default back handling and
        // then exits the app. Cancelling does nothing, and setCanCancel(true) lets the dialog be
        // dismissed without choosing.
        SelectDialog.show(this,"温馨提示", "您确定退出应用吗？", "确定", (dialog, which) -> {
            super.onBackPressed();
            AppUtils.exitApp();
        },"取消", (dialog, which) -> {

        }).setCanCancel(true);
    }
}
