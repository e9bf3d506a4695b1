package com.xuexiang.xui;

import android.app.Activity;
import android.app.Application;

/** Stand-in for the XUI library's set-up: the app uses its own widgets and theme, so there is nothing to prepare. */
public class XUI {
    public static void init(Application application) {
    }

    public static void initTheme(Activity activity) {
    }
}
