/*
 * Image span that centres its drawable vertically on the line instead of resting it on the
 * baseline. getSize widens the line metrics to fit the image and reports its width; draw shifts
 * the canvas so the drawable sits midway between the line's top and bottom.
 */
package com.quavanor.mobile.fddemojilib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterVerticalImageSpan extends ImageSpan {

    public CenterVerticalImageSpan(Drawable d) {
        super(d);
    }

    public CenterVerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap, ALIGN_BOTTOM);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // 获取字体高度
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // 获取坐标轴以上高度
            int centerY = fontHeight / 2;
            // Example: font height 40 and drawable height 100 give centerY 20, halfY 50 - 10 = 40
            // and ascent -(50 + 10) = -60, so ascent to descent spans exactly the 100-pixel image.
            int halfY = drHeight / 2 - centerY / 2;

            fm.ascent = -(drHeight / 2 + centerY / 2);
            fm.top = fm.ascent;
            fm.bottom = halfY;
            fm.descent = halfY;
        }

        // The right edge of the bounds is returned as the advance width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Example: top 0, bottom 120 and a drawable 100 high give transY 10, leaving 10 pixels
        // above and below.
        int transY = (bottom - top - d.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
