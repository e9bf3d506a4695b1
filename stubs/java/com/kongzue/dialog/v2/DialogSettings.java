package com.kongzue.dialog.v2;

/** Stand-in for kongzue dialog v2's global settings; SelectDialog reads dialog_theme (1 dark, else light). */
public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
