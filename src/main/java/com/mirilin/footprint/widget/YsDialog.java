/*
 * Shows the privacy terms once, in a dialog that must be answered. Agreement is stored as a
 * preference, so later calls call success at once. Refusing stores nothing, so the dialog appears
 * again on the next call.
 */
package com.mirilin.footprint.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;

/**
 * The privacy terms dialog shown at start. Agreeing is remembered, so later starts go on at once.
 */
public class YsDialog {
    private static final String AGREED = "ys_agreed";
    private static final String TERMS = "欢迎使用足迹！在使用前请仔细阅读《用户协议》和《隐私政策》。\n\n"
            + "1. 为搜索地点和定位城市，我们会在您允许后使用位置信息；\n"
            + "2. 为统计和保障服务，我们会收集设备标识、设备型号和渠道信息；\n"
            + "3. 您保存的足迹只存放在本机。\n\n"
            + "点击“同意”即表示您已阅读并同意上述条款。";

    /**
     * success means agreed now or earlier, and error means refused this time.
     */
    public interface YsDialogListener {
        void success();
        void error();
    }

    /** The view is the screen the dialog covers; the dialog itself needs only the activity. */
    public static void showYsDialog(View view, Activity activity, YsDialogListener listener) {
        // With agreement stored, success runs synchronously and no dialog is built.
        if (SPUtils.getInstance().getBoolean(AGREED)) {
            listener.success();
            return;
        }
        // Not cancelable, so back or an outside tap can't close it without a choice.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(TERMS)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Stored before success runs, so the listener already sees the agreement as
                    // kept.
                    SPUtils.getInstance().put(AGREED, true);
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.error())
                .show();
    }
}
