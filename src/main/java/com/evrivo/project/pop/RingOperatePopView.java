/*
 * Popup menu with an update item and a delete item that dims the host activity's window to half
 * opacity while open and restores full opacity on dismiss. Clicks on either item are forwarded to
 * the listener passed to the constructor and then close the popup; a click on the container itself
 * only closes it. showUp places the popup 15dp below the anchor's top-left corner, and
 * setIconFontAndItem relabels and recolours one of the two items.
 */
package com.evrivo.project.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrivo.project.R;
import com.quavanor.mobile.pop.BasePopupBuyWindow;
import com.quavanor.mobile.utils.AndroidUtils;
import com.quavanor.mobile.widget.FontIconView;

public class RingOperatePopView extends BasePopupBuyWindow implements View.OnClickListener {

    LinearLayout llDelete;
    LinearLayout llUpdate;
    TextView tvDelete;
    TextView tvUpdate;
    FontIconView fivDelete;
    FontIconView fivUpdate;
    LinearLayout content_container;

    public RingOperatePopView(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }

    public RingOperatePopView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ring_operate_popup_window;
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Dims the host window for as long as the popup is open; dismiss sets alpha back to 1.
        setBackgroundAlpha(0.5f);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is fixed at 110dp converted to pixels and height follows the content. init reads
        // its views from contentView, so the layout from getLayoutId must be inflated by this
        // point.
        setWidth(AndroidUtils.dip2px(context, 110));
        init();
    }
    /**
     * 设置背景的透明度
     *
     * @param bgAlpha 0.0-1.0
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Casts context to Activity, so this popup needs an Activity context; any other Context
        // throws ClassCastException. The alpha applies to the whole activity window, not just the
        // popup.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)context).getWindow().setAttributes(lp);
    }

    public  void init(){

        llDelete = (LinearLayout) contentView.findViewById(R.id.llRingDelete);
        llUpdate = (LinearLayout) contentView.findViewById(R.id.llRingUpdate);
        tvDelete = (TextView) contentView.findViewById(R.id.tvDelete);
        tvUpdate = (TextView) contentView.findViewById(R.id.tvUpdate);
        fivDelete = (FontIconView) contentView.findViewById(R.id.fivUpdate);
        fivUpdate = (FontIconView) contentView.findViewById(R.id.fivDelete);
        content_container = (LinearLayout) contentView.findViewById(R.id.content_container);

        llDelete.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        content_container.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every click branch closes through this method, so the window is undimmed on each of
        // them.
        setBackgroundAlpha(1f);
    }

    @Override
    public void onClick(View v) {
        // Items are matched by reference to the views found in init; a null listener still closes
        // the popup.
        if(v == llDelete){
            if(clickListener != null){
                clickListener.onClick(v);
            }
            dismiss();
        }else if(v == llUpdate){
            if(clickListener != null){
                clickListener.onClick(v);
            }
            dismiss();
        }
        // Checked separately after the item branches; item clicks do not match this id, so the
        // popup is dismissed only once.
        if(v.getId()==R.id.content_container){
            dismiss();
        }
    }

    public void showUp(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content_container.measure(width, height);
        content_container.getMeasuredHeight();

        // Positions by absolute screen coordinates with no gravity: the popup's top-left goes to
        // the anchor's left edge and 15dp below its top, e.g. anchor at (40, 300) with 15dp as
        // 30px gives (40, 330).
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + AndroidUtils.dip2px(context,15));
    }

    /**
     * 设置文字和iconfont
     * @param tag 标示，0为更新项，1为删除项
     * @param iconFont 图标字符
     * @param text 文字
     * @param textColor 颜色，为0时使用默认颜色
     */
    public void setIconFontAndItem(int tag,String iconFont,String text,int textColor){
        // 0 selects the default opaque dark grey, so fully transparent black cannot be requested.
        // Tags other than 0 and 1 change nothing.
        if(textColor == 0){
            textColor = 0xFF212121; //默认颜色
        }
        switch (tag){
            case 0:
                fivUpdate.setText(iconFont);
                fivUpdate.setTextColor(textColor);
                tvUpdate.setText(text);
                tvUpdate.setTextColor(textColor);
                break;
            case 1:
                fivDelete.setText(iconFont);
                fivDelete.setTextColor(textColor);
                tvDelete.setText(text);
                tvDelete.setTextColor(textColor);
                break;
        }

    }
}
