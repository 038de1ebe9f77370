/*
 * Binds the views of the coupon query screen into fields of a CouponQueryActivity and routes
 * clicks on the next button to its query method. The constructor finds each required view by id
 * under a source view and assigns it to the target. unbind later clears those fields and removes
 * the click listener. The target is held only between construction and the first unbind, so unbind
 * may run just once.
 */
package com.quavanor.process.ui.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.mobile.widget.ClearEditText;
import com.quavanor.mobile.widget.MListView;
import com.quavanor.process.R;

public class CouponQueryActivity_ViewBinding implements Unbinder {
  private CouponQueryActivity target;

  private View btNextView;

  @UiThread
  public CouponQueryActivity_ViewBinding(CouponQueryActivity target) {
    // Using the window's decor view as the source lets every view in the activity's layout be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponQueryActivity_ViewBinding(final CouponQueryActivity target, View source) {
    this.target = target;

    target.llCustomerOrder = Utils.findRequiredViewAsType(source, R.id.ll_customer_order, "field 'llCustomerOrder'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'query'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    // The button is kept here as a plain View so unbind can detach its listener after the target's
    // field has been cleared.
    btNextView = view;
    // Each debounced click on the button calls target.query().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.query();
      }
    });
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.mLvCustomerOrder = Utils.findRequiredViewAsType(source, R.id.lv_customer_order, "field 'mLvCustomerOrder'", MListView.class);
    target.etCustomerMobile = Utils.findRequiredViewAsType(source, R.id.et_customer_mobile, "field 'etCustomerMobile'", ClearEditText.class);
    target.mLvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'mLvCoupon'", MListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponQueryActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCustomerOrder = null;
    target.bt_next = null;
    target.llCoupon = null;
    target.mLvCustomerOrder = null;
    target.etCustomerMobile = null;
    target.mLvCoupon = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
