package com.anythink.core.api;

import android.content.Context;
import android.os.Build;

/** Stand-in for TopOn's ATSDK: there is no ad service to sign in to; test mode reports this device's model. */
public class ATSDK {
    /**
     * Empty here; TopOn's init starts its SDK.
     */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo(Build.MODEL);
    }
}
