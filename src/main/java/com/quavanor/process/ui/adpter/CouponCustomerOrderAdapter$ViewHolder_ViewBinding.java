/*
 * Connects the four NameValueLayout fields of a CouponCustomerOrderAdapter.ViewHolder to the row's
 * child views with matching ids, and clears them again on unbind. ButterKnife.bind in the
 * ViewHolder constructor creates this binding, and unbind may be called only once.
 */
package com.quavanor.process.ui.adpter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.process.R;

public class CouponCustomerOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponCustomerOrderAdapter.ViewHolder target;

  @UiThread
  public CouponCustomerOrderAdapter$ViewHolder_ViewBinding(CouponCustomerOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: the quoted field name goes into the error raised when the id is
    // missing or the view is not a NameValueLayout.
    target.customer_name_layout = Utils.findRequiredViewAsType(source, R.id.customer_name_layout, "field 'customer_name_layout'", NameValueLayout.class);
    target.customer_status_layout = Utils.findRequiredViewAsType(source, R.id.customer_status_layout, "field 'customer_status_layout'", NameValueLayout.class);
    target.customer_tel_layout = Utils.findRequiredViewAsType(source, R.id.customer_tel_layout, "field 'customer_tel_layout'", NameValueLayout.class);
    target.customer_building_layout = Utils.findRequiredViewAsType(source, R.id.customer_building_layout, "field 'customer_building_layout'", NameValueLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCustomerOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customer_name_layout = null;
    target.customer_status_layout = null;
    target.customer_tel_layout = null;
    target.customer_building_layout = null;
  }
}
