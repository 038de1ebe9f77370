/*
 * Shows a wrap-content popup holding a mark text and a content container, placed just below an
 * anchor view. initValue sizes the window and calls init, which binds both views. setMessage and
 * showUp use those bound views. A click on the container dismisses the popup, and a click on the
 * mark passes through to the click listener, if one is set, before dismissing.
 */
package com.evrivo.order.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivo.order.R;
import com.quavanor.mobile.pop.BasePopupBuyWindow;
import com.quavanor.mobile.utils.AndroidUtils;

public class CommisionOperatePopView extends BasePopupBuyWindow implements View.OnClickListener {
    TextView tv_mark;
    LinearLayout content_container;
    public CommisionOperatePopView(Context context) {
        super(context);
    }

    public CommisionOperatePopView(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commision_popup_window;
    }

    @Override
    protected void initValue() {
        super.initValue();
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        init();

    }

    public void init() {
        // Both lookups need contentView to be set already; setMessage and showUp use these fields
        // and so must run after init.
        tv_mark = (TextView) contentView.findViewById(R.id.tv_mark);
        content_container = (LinearLayout) contentView.findViewById(R.id.content_container);
        content_container.setOnClickListener(this);

    }

    public void setMessage(String msg) {
        tv_mark.setText(msg);
    }

    @Override
    public void onClick(View v) {

        if (v == tv_mark) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        }
        if(v.getId() == R.id.content_container){
            dismiss();
        }
    }
    /**
     * 显示弹窗
     */
    public void showUp(View view) {
        int[] windowPos = new int[2];
        view.getLocationOnScreen(windowPos);
        // Unspecified specs let the container report its natural size before the window is shown.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        content_container.measure(width, height);
        content_container.getMeasuredHeight();
        // Places the popup at the anchor's screen x and 20 dp below its top edge; for example, at
        // density 2 with the anchor top at 300, y is 300 + 40 = 340.
        showAtLocation(view, Gravity.NO_GRAVITY, windowPos[0], windowPos[1] + AndroidUtils.dip2px(context, 20));
    }
}
