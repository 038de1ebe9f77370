/*
 * One shared holder for the cashier's look and for the host's Tonglian click handler. The host
 * sets these before opening the cashier, and SDK pages read them back.
 */
package com.quavanor.fddpay.common;

import androidx.annotation.ColorRes;

/**
 * Look of the cashier pages and the host's handler for the Tonglian channel.
 */
public class FddPayUI {

    public interface TlClickListener {
        void onClick();
    }

    private static FddPayUI sInstance;
    private int mTitleBarColor;
    /**
     * Null until the host sets it, and null again after removeTlClickListener, so readers must
     * check it.
     */
    private TlClickListener mTlListener;

    public static FddPayUI getInstance() {
        if (sInstance == null) {
            sInstance = new FddPayUI();
        }
        return sInstance;
    }

    public void setTitleBarColor(@ColorRes int colorRes) {
        // Stores the colour resource id, not a colour value; FddBaseTitleBarActivity passes it to
        // setBackgroundResource.
        mTitleBarColor = colorRes;
    }

    /** 0 when the host set no colour. */
    public int getTitleBarColor() {
        return mTitleBarColor;
    }

    public void setTlClickListener(TlClickListener listener) {
        mTlListener = listener;
    }

    public TlClickListener getTlListener() {
        return mTlListener;
    }

    public void removeTlClickListener() {
        mTlListener = null;
    }
}
