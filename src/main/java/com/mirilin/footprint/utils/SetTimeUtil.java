/*
 * Formats durations as zero-padded clock strings: two methods take milliseconds and one takes
 * seconds.
 */
package com.mirilin.footprint.utils;

public class SetTimeUtil {
    /**
     * long time 转成 00:00:00
     */
    public static String convertMillis(long millis) {
        String result = "";
        try {
            // Integer division drops the sub-second part, so 1999 ms counts as 1 second.
            long seconds = millis / 1000;
            long second = seconds % 60;
            long minute = (seconds / 60) % 60;
            // Hours are not wrapped at 24, so 90,061,000 ms gives "25:01:01".
            long hour = (seconds / 60) / 60;

            result = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
            result += ":";
            result += minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
            result += ":";
            result += second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return result;

    }

    /**
     * Works like convertMillis but has no hour field, so whole hours are lost: 3,725,000 ms gives
     * "02:05", not "62:05".
     */
    public static String convertAMillis(long millis) {
        String result = "";
        try {
            long seconds = millis / 1000;
            long second = seconds % 60;
            long minute = (seconds / 60) % 60;

            result = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
            result += ":";
            result += second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return result;

    }

    /**
     * Takes seconds, not milliseconds. For example, 3725 gives "01:02:05", and as in convertMillis
     * the hours are not wrapped.
     */
    public static String getDuration(long seconds) {
        String duration = "";
        try {
            duration=String.format("%02d:%02d:%02d",seconds/3600,(seconds/60)%60,seconds%60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;

    }
}
