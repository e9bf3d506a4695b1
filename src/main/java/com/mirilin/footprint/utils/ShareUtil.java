/*
 * Initializes Umeng analytics with a channel name. It records that channel and the device OAID in
 * SPUtils preferences, where other code can read them later.
 */
package com.mirilin.footprint.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class ShareUtil {
    //umeng
    public static String UM_APP_KEY="YOUR_UMENG_APP_KEY";
    public static String UM_CHANNELNO = "Umeng";
    public static void init(Context ctx){
        try {
            String channelNo = UM_CHANNELNO;
            // A non-empty name from UmUtils overrides the default "Umeng" channel.
            String channelNoUm = UmUtils.getChannelName(ctx);
            if (!TextUtils.isEmpty(channelNoUm)) {
                channelNo = channelNoUm;
            }
            SPUtils.getInstance().put(SelfConfig.APP_CHANNEL_NO,channelNo);
            UMConfigure.init(ctx, UM_APP_KEY, channelNo, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            // The OAID arrives through a callback. A null or empty value is saved as an empty
            // string under "app_aoid".
            UMConfigure.getOaid(ctx, s -> {
                if(StringUtils.isEmpty(s)){
                    SPUtils.getInstance().put("app_aoid","");
                }else {
                    SPUtils.getInstance().put("app_aoid",s);
                }

            });
        }catch (Exception e){
            Log.e("友盟初始化异常",e.getMessage());
            e.printStackTrace();
        }
    }
}
