/*
 * Shows and hides the soft keyboard for an EditText through the activity's InputMethodManager.
 * mContext must be set and init called before showSoftInput or hideSoftInput, or
 * inputMethodManager is still null. getSoftButtonsBarHeight estimates the navigation bar height as
 * the difference between real and usable display height.
 */
package com.quavanor.mobile.fddemojilib.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EmojiKeyBoard {

    Activity mContext;
    InputMethodManager inputMethodManager;


    /**
     * mContext must be non-null here.
     */
    public void init() {
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showSoftInput(EditText editText) {
        inputMethodManager.showSoftInput(editText, 0);
    }

    public void hideSoftInput(EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        mContext.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // Example: real height 1920 and usable 1794 give 126; equal heights give 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }
}
