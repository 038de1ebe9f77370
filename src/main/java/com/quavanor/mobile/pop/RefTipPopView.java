/*
 * Small tip popup that shows a reference value above an anchor view, only as tall as its content.
 * The three-argument constructor stores the text and calls init, which binds the tip text and the
 * container and routes their clicks to onClick. The other constructors skip init, so showUp, which
 * measures the container, relies on the three-argument one. Tapping the tip forwards the click to
 * the caller's listener and closes the popup; tapping the container only closes it.
 */
package com.quavanor.mobile.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.R;

public class RefTipPopView extends BasePopupBuyWindow implements View.OnClickListener {

    TextView tvRef;
    private String refString = null;
    LinearLayout content_container;

    public RefTipPopView(Context context) {
        super(context);
    }

    public RefTipPopView(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }

    public RefTipPopView(Context context, String refString, View.OnClickListener clickListener) {
        super(context, clickListener);
        // Assigned after super() returns, so the field's null initializer has already run and does
        // not overwrite it.
        this.refString = refString;
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cm_popup_right;
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Replaces the base MATCH_PARENT height so the popup wraps its content, which is the
        // height showUp measures to place it.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void init() {
        tvRef = (TextView) contentView.findViewById(R.id.tvTip);
        tvRef.setText("参考值: " + refString);
        content_container = (LinearLayout) contentView.findViewById(R.id.content_container);
        tvRef.setOnClickListener(this);
        content_container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tvRef) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            dismiss();
        }
        if (v.getId() == R.id.content_container) {
            dismiss();
        }
    }

    public void showUp(View atView) {
        int[] location = new int[2];
        //获得它在屏幕上的坐标
        atView.getLocationOnScreen(location);

        //测量contentView实际测量
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        content_container.measure(w, h);
        int measuredHeight = content_container.getMeasuredHeight();
        // Puts the left edge at the anchor's horizontal centre and the bottom at its top edge: an
        // anchor at (100, 800), 60 wide, with content 120 tall gives (130, 680).
        int xOff = location[0] + atView.getWidth() / 2;
        int yOff = location[1] - measuredHeight;
        showAtLocation(atView, Gravity.NO_GRAVITY, xOff, yOff);
    }

    /**
     * Sets the text exactly as given, without the label that init puts in front.
     */
    public void setRefText(String refString) {
        this.refString = refString;
        if (tvRef != null) {
            tvRef.setText(this.refString);
        }
    }
}
