/*
 * Shows a centred column with a message, an icon above it and an optional second line. The whole
 * layout is a tap target that runs the refresh action. The two-argument setErrorPage hides the
 * second line; the three-argument form fills it in and shows it.
 */
package com.quavanor.mobile.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quavanor.mobile.R;

/**
 * The page shown when loading failed: an icon, a message (and a second line), and a tap that
 * loads again.
 */
public class LoadFailLayout extends LinearLayout {

    private final TextView mText;
    private final TextView mText1;
    /**
     * Read at tap time, so it can be set or replaced after the layout is built; while it is null,
     * taps do nothing.
     */
    private Runnable mRefreshRunnable;

    public LoadFailLayout(Context context) {
        this(context, null);
    }

    public LoadFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(ContextCompat.getColor(context, R.color.cm_text_02));
        mText.setCompoundDrawablePadding(padding);
        addView(mText);
        mText1 = new TextView(context);
        mText1.setGravity(Gravity.CENTER);
        mText1.setTextColor(ContextCompat.getColor(context, R.color.cm_text_04));
        mText1.setVisibility(GONE);
        addView(mText1);
        setOnClickListener(v -> {
            if (mRefreshRunnable != null) {
                mRefreshRunnable.run();
            }
        });
    }

    public void setErrorPage(int drawableTopId, String text) {
        // Places the drawable above the text; an id of 0 leaves that side with no drawable.
        mText.setCompoundDrawablesWithIntrinsicBounds(0, drawableTopId, 0, 0);
        mText.setText(text);
        mText1.setVisibility(GONE);
    }

    public void setErrorPage(int drawableTopId, String text, String text1) {
        // Calls the shorter form first, which hides the second line, and then shows that line
        // again with the new text.
        setErrorPage(drawableTopId, text);
        mText1.setText(text1);
        mText1.setVisibility(VISIBLE);
    }

    public void setRefreshRunnable(Runnable refreshRunnable) {
        mRefreshRunnable = refreshRunnable;
    }
}
