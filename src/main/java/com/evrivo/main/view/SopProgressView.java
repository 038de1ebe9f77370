/*
 * Draws a circular progress ring in three layers: a thin full background circle, a thicker
 * round-capped arc that runs clockwise from the top in proportion to value/max, and the value as
 * bold centred text. Colours, stroke widths, text size, value and maximum come from the
 * SopProgressView XML attributes, with defaults. Each setter stores a field and requests a redraw.
 * onDraw reapplies the fields to the paints before drawing, so colour changes take effect.
 */
package com.evrivo.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.evrivo.main.R;
import com.quavanor.mobile.utils.AndroidUtils;

public class SopProgressView extends View {

    /**
     * Created in initDefaultStyle and configured in initPaint, which is why the constructor calls
     * them in that order.
     */
    private Paint mProgressPaint, mSecondProgressPaint, mTextPaint;

    private float mRadius;
    private int mValue;//当前进度值
    private int mMaxValue;//最大进度数值
    private int mProgressColor;//进度条颜色
    private float mProgressWidth;//进度条宽度
    private float mTextSize;//圆环内部文字大小
    private int mSecondProgressColor;//第二个进度条颜色
    private float mSecondProgressWidth;//第二个进度条宽度

    public SopProgressView(Context context) {
        this(context, null);
    }

    public SopProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SopProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initDefaultStyle(context, attrs);
        initPaint();
    }


    /**
     * Defaults are blue 0xFF1890FF for the ring, a 4dp stroke, the same blue with alpha 0x66 for
     * the background circle, a 2dp stroke, 18sp text, value 0 and maximum 100.
     */
    private void initDefaultStyle(Context context, AttributeSet attrs) {
        mProgressPaint = new Paint();
        mSecondProgressPaint = new Paint();
        mTextPaint = new Paint();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SopProgressView);
        if (ta != null) {
            //进度条颜色
            mProgressColor = ta.getColor(R.styleable.SopProgressView_progressColor, 0xFF1890FF);
            //进度条宽度
            mProgressWidth = ta.getDimension(R.styleable.SopProgressView_progressWidth, AndroidUtils.dip2px(context, 4));

            //第二个进度条颜色(默认半透明)
            mSecondProgressColor = ta.getColor(R.styleable.SopProgressView_secondProgressColor,  0x661890FF);
            //进度条宽度
            mSecondProgressWidth = ta.getDimension(R.styleable.SopProgressView_secondProgressWidth, AndroidUtils.dip2px(context, 2));
            //进度条圆环内数值文字大小
            mTextSize = ta.getDimension(R.styleable.SopProgressView_valueSize, AndroidUtils.sp2px(context, 18));
            //默认进度
            mValue = ta.getInt(R.styleable.SopProgressView_value, 0);
            //最大进度
            mMaxValue = ta.getInt(R.styleable.SopProgressView_maxValue, 100);

            // Recycling is safe here because every value has already been copied into a field.
            ta.recycle();
        }
    }

    /**
     * Runs from the constructor and again at the start of every onDraw. The setters only change
     * fields, so this is where new colours reach the paints.
     */
    private void initPaint() {
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeWidth(mProgressWidth);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔为圆角
        mProgressPaint.setAntiAlias(true);//消除锯齿

        mSecondProgressPaint.setColor(mSecondProgressColor);
        mSecondProgressPaint.setStrokeWidth(mSecondProgressWidth);
        mSecondProgressPaint.setStyle(Paint.Style.STROKE);
        mSecondProgressPaint.setAntiAlias(true);//消除锯齿

        // The text reuses the progress colour, so setProgressColor recolours both the arc and the
        // number.
        mTextPaint.setColor(mProgressColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without this call the paints would keep the colours set at construction, and
        // setProgressColor and setSecondProgressColor would have no visible effect.
        initPaint();

        // Both centre coordinates come from the measured width and the height is never read, so
        // the drawing sits in the top square of the view.
        float mXCenter = (float) (getMeasuredWidth() / 2.0);
        float mY = (float) (getMeasuredWidth() / 2.0);
        // The radius is inset by half the progress stroke so the thick stroke stays inside the
        // view: width 200 and stroke 8 give a radius of 96.
        mRadius = (float) (getMeasuredWidth() / 2.0 - mProgressWidth / 2);
        //draw circle
        canvas.drawCircle(mXCenter, mY, mRadius, mSecondProgressPaint);

        //draw process
        float sweepAngle = mValue > mMaxValue ? 360 : 360f * (mValue / (float) mMaxValue);
        // The sweep scales value against the maximum: 25 of 100 gives 90°, and any value above the
        // maximum draws a full 360°. The arc starts at -90°, which is 12 o'clock. The oval is
        // inset by half the stroke to match the circle's radius, and no arc is drawn for zero or
        // negative values.
        if (mValue > 0)
            canvas.drawArc(new RectF(mProgressWidth / 2, mProgressWidth / 2, getMeasuredWidth() - mProgressWidth / 2, getMeasuredWidth() - mProgressWidth / 2), -90, sweepAngle, false, mProgressPaint);

        // 画进度文字  计算Baseline绘制文本
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // fontMetrics.top is negative and bottom positive, so (bottom - top) / 2 - bottom is the
        // offset that centres the text box on mY. With top -20 and bottom 5, the baseline sits
        // 12.5 - 5 = 7.5 px below the centre.
        float baseLineY = mY + (bottom - top) / 2 - bottom;

        canvas.drawText(String.valueOf(mValue),
                mXCenter,
                baseLineY,
                mTextPaint);
    }


    /**
     * postInvalidate may be called from any thread. The value is not clamped: above the maximum
     * the ring is full but the text still shows the raw number.
     */
    public void setValue(int mValue) {
        this.mValue = mValue;
        postInvalidate();
    }

    /**
     * The text takes this colour too, since it shares the progress colour.
     */
    public void setProgressColor(int progressColor) {
        mProgressColor = progressColor;
        postInvalidate();
    }

    public void setSecondProgressColor(int secondProgressColor) {
        this.mSecondProgressColor = secondProgressColor;
        postInvalidate();
    }
}
