package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer: as in the SDK, initialize needs the privacy consent
 * first; BD09LL is the only coordinate type here, so setCoordType has nothing to switch.
 */
public class SDKInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("setAgreePrivacy(context, true) must come first");
        }
    }

    public static void setCoordType(CoordType type) {
    }
}
