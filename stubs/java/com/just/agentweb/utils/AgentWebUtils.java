/** Stand-in for AgentWeb's AgentWebUtils: whether the app holds all the given permissions. */
package com.just.agentweb.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class AgentWebUtils {
    private AgentWebUtils() {
    }

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
