package com.zsxf.framework.util;

/** Stand-in for com.zsxf's EmptyUtils: null-or-empty checks of text. */
public class EmptyUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
