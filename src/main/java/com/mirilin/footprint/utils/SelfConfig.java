/*
 * Holds app-wide constants: ad-network app and placement IDs, this app's identifier, and
 * preference key names. The non-final ID fields are plain public statics, so any code may reassign
 * them before they are read.
 */
package com.mirilin.footprint.utils;

public class SelfConfig {
    public static String csj_appId="YOUR_CSJ_APP_ID";
    public static final String MY_APP_ID="self_tours";
    public static String ad_code_kaiping="YOUR_CSJ_SPLASH_CODE_ID";//开屏广告
    public static String ad_code_shezhi_jili="YOUR_CSJ_REWARD_CODE_ID";//激励视频
    public static String GDT_APPID="YOUR_GDT_APP_ID";
    public static String GDT_SPLASH_POS_ID="YOUR_GDT_SPLASH_POS_ID";
    public static String GDT_JILI_POS_ID="YOUR_GDT_REWARD_POS_ID";
    /**
     * Preference key under which ShareUtil.init saves the resolved channel name.
     */
    public static final String APP_CHANNEL_NO="app_channel_no";
    public static final String CSJ_BANNER="YOUR_CSJ_BANNER_CODE_ID";
    public static final String CSJ_PLUG_IN_SCREEN="YOUR_CSJ_INTERSTITIAL_CODE_ID";
    public static final String CSJ_PLUG_IN_SCREEN_TWO="YOUR_CSJ_INTERSTITIAL_CODE_ID_TWO";
    public static final String COURSE_OTHERS="course_others";

}
