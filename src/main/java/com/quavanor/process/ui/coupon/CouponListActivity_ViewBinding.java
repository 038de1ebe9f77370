/*
 * Each field of the activity is looked up by id under a root view and assigned directly; unbind
 * clears them again.
 */
package com.quavanor.process.ui.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.ddxf.R;

/**
 * Binds the tab strip and the pager of CouponListActivity, by the ids of its @BindView fields.
 */
public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    this.target = target;

    // Fails at once, naming the field, if the view is absent or of another type.
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.btnAddChannel, "field 'smartTabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws.
    this.target = null;

    target.smartTabLayout = null;
    target.viewPager = null;
  }
}
