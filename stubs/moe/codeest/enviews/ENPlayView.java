// Stand-in for ENViews' ENPlayView: the round play/pause button of the video player, with process-wide default colours and widths.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    public static int DEFAULT_LINE_COLOR = 0xffffffff;
    public static int DEFAULT_BG_LINE_COLOR = 0xfffafafa;
    public static int DEFAULT_LINE_WIDTH = 4;
    public static int DEFAULT_BG_LINE_WIDTH = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineColor = DEFAULT_LINE_COLOR, mBgLineColor = DEFAULT_BG_LINE_COLOR;
    private final float mLineWidth, mBgLineWidth;
    private boolean mPlaying;

    /**
     * The real view reads its colours and widths from the layout attributes and uses these
     * defaults only as fallbacks; this one ignores attrs.
     */
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mLineWidth = DEFAULT_LINE_WIDTH * density;
        mBgLineWidth = DEFAULT_BG_LINE_WIDTH * density;
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /** Shows the pause sign (playing). */
    public void play() {
        // The real view animates between the two signs; this one switches at once.
        mPlaying = true;
        invalidate();
    }

    /** Shows the play sign. */
    public void pause() {
        mPlaying = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - mBgLineWidth;
        mPaint.setColor(mBgLineColor);
        mPaint.setStrokeWidth(mBgLineWidth);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(mLineWidth);
        float s = r / 2.5f;
        if (mPlaying) {
            canvas.drawLine(cx - s / 2, cy - s, cx - s / 2, cy + s, mPaint);
            canvas.drawLine(cx + s / 2, cy - s, cx + s / 2, cy + s, mPaint);
        } else {
            Path triangle = new Path();
            triangle.moveTo(cx - s / 2, cy - s);
            triangle.lineTo(cx + s, cy);
            triangle.lineTo(cx - s / 2, cy + s);
            triangle.close();
            canvas.drawPath(triangle, mPaint);
        }
    }
}
