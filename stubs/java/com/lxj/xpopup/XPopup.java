/** Stand-in for the XPopup library's entry point: Builder.asConfirm makes an Android AlertDialog. */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A confirm dialog; an empty cancelText (or isHideCancel) shows no cancel button. Call show() on it. */
        public AlertDialog asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                     final OnConfirmListener confirmListener, final OnCancelListener cancelListener, boolean isHideCancel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                    .setPositiveButton(confirmText, (d, w) -> {
                        if (confirmListener != null) confirmListener.onConfirm();
                    })
                    .setOnCancelListener(d -> {
                        if (cancelListener != null) cancelListener.onCancel();
                    });
            if (!isHideCancel) {
                builder.setNegativeButton(cancelText, (d, w) -> {
                    if (cancelListener != null) cancelListener.onCancel();
                });
            }
            // The library returns a ConfirmPopupView here, not an AlertDialog.
            return builder.create();
        }
    }
}
