/*
 * Reads the UMENG_CHANNEL value from the application's manifest meta-data, returning null when the
 * meta-data or the entry is absent.
 */
package com.mirilin.footprint.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Umeng helpers.
 */
public class UmUtils {

    /** The manifest's application meta-data UMENG_CHANNEL, or null when there is none. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
            // The value may be stored as a number as well as a string, so toString gives text for
            // either.
            return channel == null ? null : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is checked and must be caught, and it gives null like a missing entry.
            return null;
        }
    }
}
