/*
 * Stores the signed-in user (token, name, avatar, type, VIP end date), the chosen city and a
 * reload flag as SPUtils preferences, and checks app-server answers. Login state is only the
 * presence of a token. VIP state and days left are both derived from the stored type and end date
 * through millisLeft, so writing those two keys is what changes them.
 */
package com.mirilin.footprint.utils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.zsxf.framework.bean.RespCommon;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The signed-in user, kept in SPUtils, and checks of app-server answers.
 */
public class ResponseUtils {
    private static final String TOKEN = "user_token";
    private static final String NAME = "user_name";
    private static final String AVATAR = "user_avatar";
    private static final String TYPE = "user_type";
    private static final String EXPIRES = "user_expires_date";
    /**
     * Reload flag, kept apart from the user keys so that loginOut leaves it as it was.
     */
    private static final String UPDATE = "user_data_update";
    private static final String CITY = "city";
    /**
     * Milliseconds in one day, used to turn time left into whole days.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    public static String getUserToken() { return sp().getString(TOKEN); }
    public static void setUserToken(String token) { sp().put(TOKEN, token); }
    /**
     * Any non-empty token counts as logged in, and the token is never checked here.
     */
    public static boolean isLogin() { return !StringUtils.isEmpty(getUserToken()); }
    public static String getUserName() { return sp().getString(NAME); }
    public static void setUserName(String name) { sp().put(NAME, name); }
    public static String getUserAvatar() { return sp().getString(AVATAR); }
    public static void setUserAvatar(String avatar) { sp().put(AVATAR, avatar); }
    public static void setUserType(String type) { sp().put(TYPE, type); }
    /** End of the VIP time, "yyyy-MM-dd HH:mm:ss" in China time as the app server sends it. */
    public static void setExpiresDate(String date) { sp().put(EXPIRES, date); }
    public static String getCity() { return sp().getString(CITY); }
    public static void setCity(String city) { sp().put(CITY, city); }

    /** Token and user data cleared. */
    public static void loginOut() {
        // Only the user keys are removed. CITY and UPDATE survive a logout.
        for (String key : new String[]{TOKEN, NAME, AVATAR, TYPE, EXPIRES}) {
            sp().remove(key);
        }
    }

    /** User type "1" and the end date not passed. */
    public static boolean isVipUser() {
        // A wrong type, or an end date that is missing, unreadable or past, gives false, because
        // millisLeft is then 0 or below.
        return "1".equals(sp().getString(TYPE)) && millisLeft() > 0;
    }

    /** Whole days of VIP time left, as text ("0" when none). */
    public static String getExpiresDateDays() {
        // Integer division rounds down. For example, 36 hours left is 129600000 ms / 86400000 = 1,
        // giving "1". A past date is clamped to 0 first.
        return String.valueOf(Math.max(0, millisLeft()) / DAY);
    }

    private static long millisLeft() {
        try {
            // A new formatter per call means no SimpleDateFormat state is shared between callers.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            // Parsing in GMT+08 makes "2099-01-01 00:00:00" the same instant on any device zone.
            // The result is that instant minus now.
            return format.parse(sp().getString(EXPIRES)).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            // An end date the pattern can't read counts as no time left.
            return 0;
        }
    }

    /** Marks that the user must be reloaded from the app server. */
    public static void updateLogin() { sp().put(UPDATE, true); }
    public static void clearUserDataUpdate() { sp().put(UPDATE, false); }
    /**
     * Stays true from updateLogin until clearUserDataUpdate is called.
     */
    public static boolean isUserDataUpdate() { return sp().getBoolean(UPDATE); }

    /** An app-server answer whose code is "0". */
    public static boolean isSuccess(String response) {
        try {
            RespCommon common = new Gson().fromJson(response, RespCommon.class);
            // A null parse result (such as empty input) and any code other than "0" both count as
            // failure. Malformed JSON throws and is caught below.
            return common != null && "0".equals(common.getCode());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
