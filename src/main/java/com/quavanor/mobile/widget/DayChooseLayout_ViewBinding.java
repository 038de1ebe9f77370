/*
 * Wires a DayChooseLayout to its child views. The two-argument constructor looks up each required
 * view by id under the source view and stores it in the target's matching field. It attaches click
 * or long-click listeners that call the target's handler methods. Views that carry a listener are
 * also kept in this object's own fields, so unbind() can detach those listeners later. The object
 * is built on the UI thread, and unbind() may run only once; it clears the target's view fields
 * and the listeners.
 */
package com.quavanor.mobile.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavanor.mobile.R;

public class DayChooseLayout_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private DayChooseLayout target;

  /**
   * Only views holding a listener are kept here, so unbind() can remove that listener; layout
   * containers without listeners are not stored.
   */
  private View ivClearView;
  private View tvTimeView;
  private View ivLeftView;
  private View ivRightView;
  private View ivDefineTimeView;
  private View tvDayView;
  private View tv7dayView;
  private View tv30dayView;
  private View tvDefineDayView;
  private View tvStartView;
  private View tvEndView;

  @UiThread
  public DayChooseLayout_ViewBinding(DayChooseLayout target) {
    // Uses the target itself as the root to search, so DayChooseLayout must be a View whose
    // children include every id bound below.
    this(target, target);
  }

  @UiThread
  public DayChooseLayout_ViewBinding(final DayChooseLayout target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not the named
    // type, putting the quoted description in the message, so a layout missing any of these ids
    // fails at bind time.
    target.rl_date_trans_filter = Utils.findRequiredViewAsType(source, R.id.rl_date_trans_filter, "field 'rl_date_trans_filter'", RelativeLayout.class);
    target.rl_date_default_filter = Utils.findRequiredViewAsType(source, R.id.rl_date_default_filter, "field 'rl_date_default_filter'", RelativeLayout.class);
    View view;
    // Looked up as a plain View first, so the same reference can be cast into the target field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'close2default'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener drops repeat clicks that arrive before an earlier one has been
    // handled, so rapid taps call close2default once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close2default();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'setFilterOther'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // A long click rather than a click: the boolean from setFilterOther goes back to Android,
    // where true consumes the long press and false lets it fall through.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        return target.setFilterOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'iv_left' and method 'setLeftDate'");
    target.iv_left = Utils.castView(view, R.id.iv_left, "field 'iv_left'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setLeftDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'setRightDate'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setRightDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_define_time, "field 'iv_define_time' and method 'setDefineTime'");
    target.iv_define_time = Utils.castView(view, R.id.iv_define_time, "field 'iv_define_time'", ImageView.class);
    ivDefineTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setDefineTime();
      }
    });
    target.ll_filter_type = Utils.findRequiredViewAsType(source, R.id.ll_filter_type, "field 'll_filter_type'", LinearLayout.class);
    // tv_day, tv_7day, tv_30day and tv_define_day all call setTansType with the tapped view, so
    // the handler tells the four options apart by the TextView it receives.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'setTansType'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam casts the clicked view to TextView and throws, naming the listener and
        // handler, if it is of another type.
        target.setTansType(Utils.castParam(clickedView, "doClick", 0, "setTansType", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7day, "field 'tv_7day' and method 'setTansType'");
    target.tv_7day = Utils.castView(view, R.id.tv_7day, "field 'tv_7day'", TextView.class);
    tv7dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setTansType(Utils.castParam(clickedView, "doClick", 0, "setTansType", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30day, "field 'tv_30day' and method 'setTansType'");
    target.tv_30day = Utils.castView(view, R.id.tv_30day, "field 'tv_30day'", TextView.class);
    tv30dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setTansType(Utils.castParam(clickedView, "doClick", 0, "setTansType", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_define_day, "field 'tv_define_day' and method 'setTansType'");
    target.tv_define_day = Utils.castView(view, R.id.tv_define_day, "field 'tv_define_day'", TextView.class);
    tvDefineDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setTansType(Utils.castParam(clickedView, "doClick", 0, "setTansType", 0, TextView.class));
      }
    });
    target.ll_between = Utils.findRequiredViewAsType(source, R.id.ll_between, "field 'll_between'", LinearLayout.class);
    // tv_start and tv_end share setStart2End in the same way, passing whichever end of the range
    // was tapped.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'setStart2End'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setStart2End(Utils.castParam(clickedView, "doClick", 0, "setStart2End", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'setStart2End'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setStart2End(Utils.castParam(clickedView, "doClick", 0, "setStart2End", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DayChooseLayout target = this.target;
    // Reading and clearing target first makes a second unbind() throw instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the bound views.
    target.rl_date_trans_filter = null;
    target.rl_date_default_filter = null;
    target.iv_clear = null;
    target.tv_time = null;
    target.iv_left = null;
    target.iv_right = null;
    target.iv_define_time = null;
    target.ll_filter_type = null;
    target.tv_day = null;
    target.tv_7day = null;
    target.tv_30day = null;
    target.tv_define_day = null;
    target.ll_between = null;
    target.tv_start = null;
    target.tv_end = null;

    // Each anonymous listener refers to target, so removing it breaks that link; the stored view
    // references are then set to null as well.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvTimeView.setOnLongClickListener(null);
    tvTimeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivDefineTimeView.setOnClickListener(null);
    ivDefineTimeView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tv7dayView.setOnClickListener(null);
    tv7dayView = null;
    tv30dayView.setOnClickListener(null);
    tv30dayView = null;
    tvDefineDayView.setOnClickListener(null);
    tvDefineDayView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
