/*
 * Looks up the views of a CouponDetailActivity layout, stores them in the activity's fields, and
 * attaches click listeners that forward taps to the activity's handler methods. The one-argument
 * constructor searches the whole window, and the two-argument constructor does the binding. A
 * required id that is absent makes the lookup throw, with the description string in the message.
 * unbind reverses every step: it nulls the same 23 fields, detaches the five listeners and drops
 * the activity reference, so it can succeed only once. When the layout changes, the bind list and
 * the unbind list must stay in step.
 */
package com.quavanor.process.ui.coupon;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.quavanor.process.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private CouponDetailActivity target;

  /**
   * Untyped views kept only so unbind can detach their listeners. btn_from_up and btn_from_down
   * have no activity field, so these are the only references to them.
   */
  private View llExpandView;
  private View tvBankNameView;
  private View btnSubmitView;
  private View btnFromUpView;
  private View btnFromDownView;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // The decor view is the root of the window, so ids anywhere in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // The field name and the view id differ here (tag_audit_info comes from user_content), so
    // renaming either one needs care.
    target.tag_audit_info = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'tag_audit_info'", LinearLayout.class);
    target.building_layout = Utils.findRequiredViewAsType(source, R.id.building_layout, "field 'building_layout'", NameValueLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", NameValueLayout.class);
    target.ll_picker = Utils.findRequiredViewAsType(source, R.id.ll_picker, "field 'll_picker'", LinearLayout.class);
    target.unit_no_layout = Utils.findRequiredViewAsType(source, R.id.unit_no_layout, "field 'unit_no_layout'", NameValueLayout.class);
    target.house_name = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'house_name'", NameValueLayout.class);
    // Clickable views are found untyped first, kept for listener removal, and only then cast into
    // the typed activity field.
    view = Utils.findRequiredView(source, R.id.llExpand, "field 'llExpand' and method 'onMoreRecordClick'");
    target.llExpand = Utils.castView(view, R.id.llExpand, "field 'llExpand'", LinearLayout.class);
    llExpandView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap runs
    // onMoreRecordClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreRecordClick();
      }
    });
    target.ll_bank_info = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'll_bank_info'", LinearLayout.class);
    target.validity_date = Utils.findRequiredViewAsType(source, R.id.validity_date, "field 'validity_date'", NameValueLayout.class);
    target.tag_from = Utils.findRequiredViewAsType(source, R.id.tag_from, "field 'tag_from'", LinearLayout.class);
    target.et_customer_id_card = Utils.findRequiredViewAsType(source, R.id.et_customer_id_card, "field 'et_customer_id_card'", NameValueLayout.class);
    target.coupon_amount = Utils.findRequiredViewAsType(source, R.id.coupon_amount, "field 'coupon_amount'", NameValueLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name' and method 'setBackOnClick'");
    target.tv_bank_name = Utils.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBackOnClick();
      }
    });
    target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", NameValueLayout.class);
    target.et_customer_name = Utils.findRequiredViewAsType(source, R.id.et_customer_name, "field 'et_customer_name'", NameValueLayout.class);
    target.tvMoreRecord = Utils.findRequiredViewAsType(source, R.id.tvMoreRecord, "field 'tvMoreRecord'", TextView.class);
    target.house_no_layout = Utils.findRequiredViewAsType(source, R.id.house_no_layout, "field 'house_no_layout'", NameValueLayout.class);
    target.coupon_code = Utils.findRequiredViewAsType(source, R.id.coupon_code, "field 'coupon_code'", NameValueLayout.class);
    target.et_sub_bank_name = Utils.findRequiredViewAsType(source, R.id.et_sub_bank_name, "field 'et_sub_bank_name'", NameValueLayout.class);
    target.tag_apply = Utils.findRequiredViewAsType(source, R.id.tag_apply, "field 'tag_apply'", LinearLayout.class);
    target.customer_tel = Utils.findRequiredViewAsType(source, R.id.customer_tel, "field 'customer_tel'", NameValueLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClickBtnSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnSubmit();
      }
    });
    target.imagePickerLayout = Utils.findRequiredViewAsType(source, R.id.image_picker_layout, "field 'imagePickerLayout'", ImagePickerLayout.class);
    // Bound only for its click handler; the activity has no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_from_up, "method 'setOnLineClick'");
    btnFromUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the tapped view to TextView and throws a descriptive error if it is
        // another type. Both buttons call setOnLineClick, and the view passed in is the only thing
        // that differs between their calls.
        target.setOnLineClick(Utils.castParam(p0, "doClick", 0, "setOnLineClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_from_down, "method 'setOnLineClick'");
    btnFromDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnLineClick(Utils.castParam(p0, "doClick", 0, "setOnLineClick", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind call, or one made after clearing, fails here rather than touching detached
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so even if a later step throws, any further unbind call is
    // still rejected.
    this.target = null;

    target.tag_audit_info = null;
    target.building_layout = null;
    target.tv_remark = null;
    target.ll_picker = null;
    target.unit_no_layout = null;
    target.house_name = null;
    target.llExpand = null;
    target.ll_bank_info = null;
    target.validity_date = null;
    target.tag_from = null;
    target.et_customer_id_card = null;
    target.coupon_amount = null;
    target.tv_bank_name = null;
    target.et_card_no = null;
    target.et_customer_name = null;
    target.tvMoreRecord = null;
    target.house_no_layout = null;
    target.coupon_code = null;
    target.et_sub_bank_name = null;
    target.tag_apply = null;
    target.customer_tel = null;
    target.btn_submit = null;
    target.imagePickerLayout = null;

    // Removing the listener also drops the anonymous listener's captured activity, so the view no
    // longer keeps the activity reachable.
    llExpandView.setOnClickListener(null);
    llExpandView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnFromUpView.setOnClickListener(null);
    btnFromUpView = null;
    btnFromDownView.setOnClickListener(null);
    btnFromDownView = null;
  }
}
