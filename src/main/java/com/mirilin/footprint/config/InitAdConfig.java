/*
 * Reads the stored switch on every call, so a newly stored value takes effect at once; any value
 * other than "0", or none, gives false.
 */
package com.mirilin.footprint.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The ad switch that StarActivity stores from the app server.
 */
public class InitAdConfig {

    /** True when the stored switch app.ad.switch is "0" (ads on). */
    public static boolean isOpenFlag() {
        return "0".equals(SPUtils.getInstance().getString("app.ad.switch"));
    }
}
