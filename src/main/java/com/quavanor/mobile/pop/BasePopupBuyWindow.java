/*
 * Base for popups that fill the space under an anchor view. Each subclass names a layout, and
 * construction inflates it, installs it as content, and makes outside touches and the back key
 * dismiss the popup. Both constructors store the context and the optional click listener before
 * initValue runs, so an override of initValue can use them while subclass fields are still unset.
 * show toggles the popup under the anchor and, on API 24 and above, sizes it from where the anchor
 * ends on screen.
 */
package com.quavanor.mobile.pop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BasePopupBuyWindow extends PopupWindow {
    protected Context context;
    protected View contentView;
    protected View.OnClickListener clickListener;
    /**
     * When true, show on API 24 and above uses the whole display height instead of the space below
     * the anchor; set it before calling show.
     */
    protected boolean isFull;

    public BasePopupBuyWindow(Context context) {
        super(context);
        this.context = context;
        initValue();
    }

    public BasePopupBuyWindow(Context context, View.OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        initValue();
    }

    protected void initValue() {
        // Inflated without a parent, so the XML root's layout params are not applied; the window
        // size comes from setWidth and setHeight instead.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(contentView);
        contentView.setOnClickListener(clickListener);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Lets the content view take focus so the back-key listener set below can receive key
        // events.
        contentView.setFocusableInTouchMode(true);
        setBackgroundDrawable(new BitmapDrawable());// 设置空白背景
        setOutsideTouchable(true); // 是否能响应点击事件之外的touch
        setFocusable(true); // 是否获取焦点
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch continue to the window's normal handling; only
                // touches outside the window dismiss it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });
        // onKeyBackListener is already assigned here, because field initializers run right after
        // super() and before initValue is called.
        contentView.setOnKeyListener(onKeyBackListener);
    }

    /**
     * Called from the base constructor through initValue, before subclass fields are set, so it
     * must return a constant layout id.
     */
    protected abstract int getLayoutId();

    /**
     * 返回键监听事件
     */
    private View.OnKeyListener onKeyBackListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts on key-down only and consumes it only while showing, so other keys and the
            // key-up pass through.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (isShowing()) {
                    dismiss();
                    return true;
                }
            }
            return false;
        }
    };

    public void setFull(boolean aFull) {
        isFull = aFull;
    }

    /**
     * A call while the popup is already showing closes it instead of reopening it.
     */
    public void show(View atView, int paddingX, int paddingY) {
        if (isShowing()) {
            dismiss();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            atView.getGlobalVisibleRect(visibleFrame);
            // Space below the anchor is screen height minus the bottom of its visible rect, e.g.
            // 1920 - 400 = 1520 pixels.
            int h = atView.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(isFull ? atView.getResources().getDisplayMetrics().heightPixels : h);
            showAsDropDown(atView, paddingX, paddingY);
        } else {
            showAsDropDown(atView, paddingX, paddingY);
        }
    }
}
