/**
 * Stand-in for the XPopup library's BottomPopupView, built on a plain Dialog: show() inflates
 * getImplLayoutId() into this view (first show only) and calls onCreate() then onShow(), showing
 * this view full width at the bottom of the screen, no higher than getMaxHeight() (0 = no cap);
 * dismiss() closes it and calls onDismiss() once however often it is called.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public class BottomPopupView extends FrameLayout {
    private Dialog dialog;
    private boolean created, dismissed;

    public BottomPopupView(Context context) {
        super(context);
    }

    public BottomPopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        dismissed = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // A plain Dialog with no drag-down-to-close, which the library's bottom popup offers by
        // default.
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setOnDismissListener(d -> dismiss());
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dismissed || dialog == null) return;
        dismissed = true;
        dialog.dismiss();
        onDismiss();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            boolean unbounded = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(unbounded ? max : Math.min(size, max), MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }
}
