/*
 * Draws its text rotated 45 degrees clockwise around the point one third across and one third down
 * its measured size, because it rotates the canvas before the normal text drawing runs.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JZADScoreTextView extends AppCompatTextView {
    public JZADScoreTextView(Context context) {
        super(context);
    }

    public JZADScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.rotate(45, getMeasuredWidth() / 3, getMeasuredHeight() / 3);
        super.onDraw(canvas);
    }
}
