/*
 * Builds a device record from the app id, the Android ID, the model name and the stored channel
 * number, and posts it once per call. The answer or the error is only logged, so the caller gets
 * no result, and every call reports the device again.
 */
package com.mirilin.footprint.utils;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqDeviceBean;
import com.zsxf.framework.request.RequestDevice;

import okhttp3.Call;

/**
 * Reports this device to the app server.
 */
public class DeviceUtils {

    /** Sends the Android ID, the model and the stored channel. */
    public static void addDevice(Activity activity) {
        ReqDeviceBean bean = new ReqDeviceBean();
        bean.setAppId("footprint");
        // The activity is used only for its content resolver, which is needed to read the Android
        // ID.
        bean.setDeviceId(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        bean.setModel(Build.MODEL);
        bean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        RequestDevice.addDevice(bean, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("DeviceUtils", "addDevice: " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("DeviceUtils", "addDevice: " + response);
            }
        });
    }
}
