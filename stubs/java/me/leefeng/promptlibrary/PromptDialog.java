package me.leefeng.promptlibrary;

import android.app.Activity;
import android.widget.Toast;

/** Stand-in for the leefeng PromptDialog: error and success prompts shown as a Toast. */
public class PromptDialog {
    private final Activity activity;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** A Toast keeps its own timing, so the animation length has nothing to change. */
    public void setViewAnimDuration(long duration) {
    }

    /**
     * A plain Toast here, unlike the library's own error-icon prompt view.
     */
    public void showError(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void showSuccess(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
