/*
 * Binds the header text, the lock pattern view and the tip text of GestureVerifyActivity into its
 * fields, and sets them back to null on unbind.
 */
package com.evrivo.main.ui.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivo.main.R;
import com.quavanor.mobile.widget.lockpattern.LockPatternView;

public class GestureVerifyActivity_ViewBinding implements Unbinder {
  private GestureVerifyActivity target;

  @UiThread
  public GestureVerifyActivity_ViewBinding(GestureVerifyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureVerifyActivity_ViewBinding(GestureVerifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // all three fields are set once construction finishes.
    target.mHeadTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mHeadTextView'", TextView.class);
    target.mLockPatternView = Utils.findRequiredViewAsType(source, R.id.gesturepwd_lockview, "field 'mLockPatternView'", LockPatternView.class);
    target.mWrongTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mWrongTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureVerifyActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTextView = null;
    target.mLockPatternView = null;
    target.mWrongTextView = null;
  }
}
