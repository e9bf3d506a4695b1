/** Stand-in for the XPopup library's cancel listener. */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
