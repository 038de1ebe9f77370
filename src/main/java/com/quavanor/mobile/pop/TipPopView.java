/*
 * Popup with a delete text inside a container: tapping delete forwards the click to the inherited
 * clickListener and closes the popup, tapping the container only closes it, and showUp places it
 * above an anchor view.
 */
package com.quavanor.mobile.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.R;

public class TipPopView extends BasePopupBuyWindow implements View.OnClickListener {
    TextView tvDelete;
    LinearLayout content_container;

    public TipPopView(Context context) {
        super(context);
    }

    public TipPopView(Context context, View.OnClickListener listener) {
        super(context, listener);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.cm_popup_window;
    }

    @Override
    protected void initValue() {
        // Sets a wrap-content height, then binds the views; init needs contentView to already
        // exist.
        super.initValue();
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        init();
    }

    public void init(){
        tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);
        content_container = (LinearLayout) contentView.findViewById(R.id.content_container);


        tvDelete.setOnClickListener(this);

        content_container.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == tvDelete) {
            if (clickListener != null)
                clickListener.onClick(view);
            dismiss();
        }
        // Checked by id rather than identity, so it also matches any other clicked view with the
        // container's id.
        if(view.getId() == R.id.content_container){
            dismiss();
        }
    }

    public void showUp(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // Measures the container with unspecified specs to learn its natural height before it is
        // shown, then puts the popup's left edge at the anchor's horizontal centre and its bottom
        // 6 px above the anchor's top; example: anchor at x 100, y 500, width 40, content height
        // 80 gives 120, 414.
        int holdHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int holdWeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content_container.measure(holdWeight, holdHeight);
        int contentHeight = content_container.getMeasuredHeight();
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2, location[1] - contentHeight - 6);
    }
}
