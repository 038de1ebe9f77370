/*
 * Refits a single-line label whenever its width or its text changes. It measures with a copy of
 * the view's paint and steps the size down from the size the layout gave it.
 */
package com.quavanor.fddpay.common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view that shrinks its text until it fits its width.
 */
public class AutofitTextView extends AppCompatTextView {
    private float mMaxTextSize;

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from the layout becomes the ceiling. Every refit starts from it, so the text
        // can grow back when it gets shorter.
        mMaxTextSize = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    private void refit(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // Skips refits until layout gives a width. It also skips them during the superclass
        // constructor, where text is set before mMaxTextSize has a value.
        if (available <= 0 || mMaxTextSize == 0) {
            return;
        }
        Paint paint = new Paint(getPaint());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Shrinks by 1 px per step and stops at 8 px even if the text still overflows; starting
        // from 20 px, that is at most 12 steps.
        while (size > 8 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
