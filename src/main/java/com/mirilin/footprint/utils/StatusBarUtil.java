/*
 * Sets up the status and navigation bars of an activity's window. Every colour setter first goes
 * through window(), which puts the window into the mode where the system bars draw the window's
 * own colours. Text colour and layout-under-bar options are toggled as bits of the decor view's
 * system UI flags.
 */
package com.mirilin.footprint.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status and navigation bar set-up with the platform's own window calls.
 */
public class StatusBarUtil {

    /**
     * setStatusBarColor and setNavigationBarColor only take effect when the window draws the bar
     * backgrounds and the status bar is not translucent, so both flags are fixed here before any
     * colour is set.
     */
    private static Window window(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        return window;
    }

    private static void uiFlags(Activity activity, int add, int remove) {
        View decor = activity.getWindow().getDecorView();
        // & binds tighter than |, so the remove bits are cleared first and the add bits are then
        // set. Other flags already present are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~remove | add);
    }

    /** The layout runs under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        window(activity).setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the status bar. LAYOUT_STABLE keeps insets
        // from changing when bars show or hide.
        uiFlags(activity, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, 0);
    }

    /** A black navigation bar. */
    public static void setNavbarColor(Activity activity) {
        window(activity).setNavigationBarColor(Color.BLACK);
    }

    /** Status bar colour from a colour resource, with dark (true) or light text. */
    public static void setStatusBar(Activity activity, int colorRes, boolean darkFont) {
        window(activity).setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The light-status-bar flag gives dark icons. darkFont adds it, and false clears it.
        uiFlags(activity, darkFont ? light : 0, darkFont ? 0 : light);
    }

    /** Makes the view (a spacer at the top of a screen) as tall as the status bar. */
    public static void setMyBarHeight(View view, Activity activity) {
        // Looks up the platform's own status_bar_height dimension by name. When it isn't found,
        // the id is 0 and the height falls back to 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent may have no params, so full-width params are made for
        // it.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
