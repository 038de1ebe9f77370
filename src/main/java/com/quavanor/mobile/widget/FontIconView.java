/*
 * Each instance asks iconFont for its typeface. iconFont loads it from assets once and keeps it in
 * a static shared by the whole process. If the load throws, the view keeps its default typeface.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws icon-font glyphs (assets/iconfont.ttf when the app ships it).
 */
public class FontIconView extends AppCompatTextView {

    private static Typeface sIconFont;

    public FontIconView(Context context) {
        this(context, null);
    }

    public FontIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface font = iconFont(context);
        if (font != null) {
            setTypeface(font);
        }
    }

    private static Typeface iconFont(Context context) {
        if (sIconFont == null) {
            try {
                // A missing asset throws a RuntimeException, which is caught here. Nothing is
                // cached then, so each later view tries the load again.
                sIconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                return null;
            }
        }
        return sIconFont;
    }
}
