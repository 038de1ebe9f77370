/*
 * Compound view that inflates its own layout into itself and exposes its three text views. Callers
 * fill and style the views directly; the bar keeps no state of its own beyond its visibility.
 */
package com.prinonia.tim.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinonia.tim.R;

/**
 * The notice bar at the top of a chat (e.g. the open service work order): a text, an extra text
 * such as a phone number, and a status.
 */
public class NoticeLayout extends LinearLayout {

    private TextView mContent;
    private TextView mContentExtra;
    private TextView mStatus;

    public NoticeLayout(Context context) {
        // Delegating to the two-argument constructor means code-created and XML-inflated bars are
        // set up the same way.
        this(context, null);
    }

    public NoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root adds the layout's children to this LinearLayout, so the
        // findViewById calls below must come after it.
        inflate(context, R.layout.tim_notice_layout, this);
        mContent = findViewById(R.id.notice_content);
        mContentExtra = findViewById(R.id.notice_content_extra);
        mStatus = findViewById(R.id.notice_status);
    }

    /**
     * Shows the bar when true, hides it when false.
     */
    public void alwaysShow(boolean show) {
        // GONE also removes the bar from layout, so the message list takes its space.
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the live view; text and visibility set on it show at once.
     */
    public TextView getContent() {
        return mContent;
    }

    public TextView getContentExtra() {
        return mContentExtra;
    }

    public TextView getStatus() {
        return mStatus;
    }
}
