/*
 * Binds OrderPayCouponUseActivity's amount text view and next button, found by id under a root
 * view, and sends debounced clicks on the button to the activity's onClickBtnNext. unbind clears
 * the field and the click listener and may run only once per binding.
 */
package com.evrivo.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivo.order.R;

public class OrderPayCouponUseActivity_ViewBinding implements Unbinder {
  private OrderPayCouponUseActivity target;

  private View btnNextView;

  @UiThread
  public OrderPayCouponUseActivity_ViewBinding(OrderPayCouponUseActivity target) {
    // This constructor searches the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayCouponUseActivity_ViewBinding(final OrderPayCouponUseActivity target,
      View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickBtnNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayCouponUseActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
