/*
 * Finds the popup's three views by id inside a source view, stores them in its fields, and clears
 * those fields on unbind. The one-argument constructor uses the popup itself as the source, so the
 * layout must be inflated before binding.
 */
package com.mirilin.footprint.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirilin.footprint.R;

public class BreathingModePopup_ViewBinding implements Unbinder {
  private BreathingModePopup target;

  public BreathingModePopup_ViewBinding(BreathingModePopup target) {
    this(target, target);
  }

  public BreathingModePopup_ViewBinding(BreathingModePopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the field's type.
    target.breathView = Utils.findRequiredViewAsType(source, R.id.breathView, "field 'breathView'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    BreathingModePopup target = this.target;
    // A second call throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breathView = null;
    target.mEtSearch = null;
    target.mTvSearch = null;
  }
}
