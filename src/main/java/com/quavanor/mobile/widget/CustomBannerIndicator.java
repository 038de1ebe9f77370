/*
 * Draws a banner page indicator as a row of round dots, with the current page shown as a wider
 * rounded bar. All sizes, colours and the current index come from the inherited config. With one
 * page or none, nothing is measured or drawn beyond what the base class does.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

public class CustomBannerIndicator extends BaseIndicator {

    private float mNormalRadius;

    public CustomBannerIndicator(Context context) {
        this(context, null);
    }

    public CustomBannerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mNormalRadius = config.getNormalWidth() / 2.0f;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();

        if (count <= 1) {
            return;
        }
        mNormalRadius = config.getNormalWidth() / 2.0f;

        // Width is one normal slot plus spacing for each page but one, then the selected width,
        // then half a dot. Example: normal width 10, space 5, selected width 30 and three pages
        // give 15 × 2 + 30 + 5 = 65.
        int measureWidth = (int) (
                (config.getNormalWidth() + config.getIndicatorSpace()) * (count - 1) +
                        config.getSelectedWidth() +
                        (config.getNormalWidth() / 2.0f));

        int measureHeight = (int) (mNormalRadius * 2);
        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        for (int i = 0; i < count; i++) {
            if (i == config.getCurrentPosition()) {
                mPaint.setColor(config.getSelectedColor());
                // Each earlier page takes one normal slot, so the bar starts at (normal width +
                // space) × current index.
                float left = (config.getNormalWidth() + config.getIndicatorSpace()) * config.getCurrentPosition();
                RectF rect = new RectF(left, 0, left + config.getSelectedWidth(), config.getHeight());
                canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), mPaint);

            } else if (i < config.getCurrentPosition()) {
                mPaint.setColor(config.getNormalColor());
                // Dots before the bar are centred half a dot into their own slot.
                float left = i * (config.getNormalWidth() + config.getIndicatorSpace()) +
                        (config.getNormalWidth() / 2.0f);
                canvas.drawCircle(left, config.getNormalWidth() / 2.0f, mNormalRadius, mPaint);
            } else {
                mPaint.setColor(config.getNormalColor());
                // Dots after the bar are shifted right by the bar's extra width. With the numbers
                // above and page 1 selected, dot 0 is centred at 5, the bar spans 15 to 45, and
                // dot 2 is centred at 30 + 30 − 5 = 55.
                float left = config.getSelectedWidth() +
                        (config.getNormalWidth() + config.getIndicatorSpace()) * i
                        - mNormalRadius;
                canvas.drawCircle(left, config.getNormalWidth() / 2.0f, mNormalRadius, mPaint);
            }
        }
    }
}
