/*
 * Builds the tab in code as a frame holding two text views. The title carries the icon as its top
 * compound drawable, and a small rounded red label sits over it as the badge. Selection is passed
 * on to the title so that colour and drawable selectors can follow it.
 */
package com.quavanor.mobile.bottomtab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One tab of the bottom bar: an icon above a title, with a red dot or an unread count at its
 * top right.
 */
public class BottomTab extends FrameLayout {

    private final TextView mTitle;
    private final TextView mBadge;

    public BottomTab(Context context) {
        super(context);
        // Sizes below are in dp, turned into pixels by the density and truncated; at density 2.75
        // the 14 dp offset becomes 38 px.
        float density = getResources().getDisplayMetrics().density;
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitle.setCompoundDrawablePadding((int) (2 * density));
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mBadge = new TextView(context);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setTextColor(0xFFFFFFFF);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        GradientDrawable red = new GradientDrawable();
        red.setColor(0xFFF5222D);
        red.setCornerRadius(8 * density);
        mBadge.setBackground(red);
        mBadge.setMinWidth((int) (8 * density));
        mBadge.setMinHeight((int) (8 * density));
        mBadge.setVisibility(GONE);
        // The badge is centred horizontally, then pushed right by the left margin, so it sits
        // right of the tab's middle instead of at its corner.
        LayoutParams badge = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badge.leftMargin = (int) (14 * density);
        badge.topMargin = (int) (4 * density);
        addView(mBadge, badge);
    }

    public void setText(CharSequence text) {
        mTitle.setText(text);
    }

    public void setTextColor(ColorStateList color) {
        mTitle.setTextColor(color);
    }

    public void setDrawableTop(int drawableRes) {
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mTitle.setSelected(selected);
    }

    /** Shows or hides the red dot. */
    public void setIvVis(boolean visible) {
        // Empty text with the 8 dp minimum size and 8 dp corner radius draws a round dot, and it
        // also clears any count shown before.
        mBadge.setText("");
        mBadge.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the unread count (99+ above 99); 0 or less hides it. */
    public void updateUnreadCount(int count) {
        // For 120 the badge reads 99+, and for 5 it reads 5.
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadge.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
