// Stand-in for MPAndroidChart 3.0.x: a chart View that holds its data, description, legend and selection, and draws them plainly on its Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected DataRenderer mRenderer;
    protected IMarker mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private final ChartTouchListener mTouchListener;
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerTap = true;
    private String mNoDataText = "No chart data available.";
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchListener = new ChartTouchListener(this);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Offsets in dp added around the content. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        setExtraLeftOffset(left);
        setExtraTopOffset(top);
        setExtraRightOffset(right);
        setExtraBottomOffset(bottom);
    }

    public float getExtraLeftOffset() {
        return mExtraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraTopOffset() {
        return mExtraTopOffset;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraRightOffset() {
        return mExtraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = Utils.convertDpToPixel(offset);
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTap;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** The stand-in does not animate: the chart is drawn in its final state. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** Highlights the value without telling the selection listener; null clears. */
    public void highlightValue(Highlight highlight) {
        highlightValues(highlight == null ? null : new Highlight[]{highlight});
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Selects what a tap at (x, y) hits and tells the selection listener. */
    public void selectAt(float x, float y) {
        if (mData == null) return;
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) {
            highlightValues(null);
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            highlightValue(h);
            if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
        }
    }

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry that a highlight names, or null. */
    public Entry getEntryForHighlight(Highlight h) {
        List<DataSet<?>> sets = mData == null ? new ArrayList<>() : mData.sets();
        if (h.getDataSetIndex() < 0 || h.getDataSetIndex() >= sets.size()) return null;
        for (Entry e : sets.get(h.getDataSetIndex()).getValues()) {
            // Needs an exact x and y match, with a NaN y matching any value; MPAndroidChart
            // instead looks up the data set's entry nearest the highlight's x.
            if (e.getX() == h.getX() && (e.getY() == h.getY() || Float.isNaN(h.getY()))) return e;
        }
        return null;
    }

    /** Where a highlighted value is drawn, for its marker. */
    protected abstract float[] getMarkerPosition(Highlight h);

    /** Works out the content rectangle and value mapping before drawing. */
    protected abstract void calculateOffsets();

    /** Draws what comes before the data (grid, axes). */
    protected void drawBackground(Canvas canvas) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        return mTouchListener.onTouch(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        calculateOffsets();
        drawBackground(canvas);
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mIndicesToHighlight != null) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            mRenderer.drawValues(canvas);
        }
        if (mMarker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = getEntryForHighlight(h);
                if (e == null) continue;
                // No check that the point lies inside the content area; MPAndroidChart skips
                // markers whose position falls out of bounds.
                float[] pos = getMarkerPosition(h);
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** The legend's labels and colours: one per slice for a pie, else one per labelled data set. */
    private List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        if (mData == null) return entries;
        for (DataSet<?> set : mData.sets()) {
            if (mData instanceof PieData) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Object label = ((com.github.mikephil.charting.data.PieEntry) set.getEntryForIndex(i)).getLabel();
                    if (label != null) entries.add(new Object[]{label, set.getColor(i)});
                }
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[]{set.getLabel(), set.getColor()});
            }
        }
        return entries;
    }

    /** The height that the legend takes above or below the content (0 when drawn inside or not at all). */
    protected float legendHeight() {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE
                || mLegend.isDrawInsideEnabled() || legendEntries().isEmpty()) {
            return 0f;
        }
        mLegendPaint.setTextSize(mLegend.getTextSize());
        return mLegendPaint.getFontSpacing() + mLegend.getYOffset() * 2;
    }

    private void drawLegend(Canvas canvas) {
        List<Object[]> entries = legendEntries();
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE || entries.isEmpty()) return;
        mLegendPaint.setTextSize(mLegend.getTextSize());
        mLegendPaint.setTypeface(mLegend.getTypeface());
        float form = mLegend.getTextSize() * 0.8f, gap = form / 2f;
        float width = 0f;
        for (Object[] e : entries) width += form + gap + mLegendPaint.measureText((String) e[0]) + mLegend.getXEntrySpace();
        width -= mLegend.getXEntrySpace();
        // Any alignment but CENTER starts at the left offset, so a RIGHT legend is drawn from the
        // left; MPAndroidChart puts a right-aligned legend against the right edge.
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                ? (getWidth() - width) / 2f : mLegend.getXOffset();
        float baseline = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? mLegend.getYOffset() - mLegendPaint.ascent() : getHeight() - mLegend.getYOffset() - mLegendPaint.descent();
        for (Object[] e : entries) {
            mLegendPaint.setColor((Integer) e[1]);
            // Always a square, whatever the legend form; MPAndroidChart draws the form the legend
            // is set to, such as a circle or line.
            canvas.drawRect(x, baseline - form, x + form, baseline, mLegendPaint);
            x += form + gap;
            mLegendPaint.setColor(mLegend.getTextColor());
            canvas.drawText((String) e[0], x, baseline, mLegendPaint);
            x += mLegendPaint.measureText((String) e[0]) + mLegend.getXEntrySpace();
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription.getText();
        if (!mDescription.isEnabled() || text == null || text.isEmpty()) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(mDescription.getTextSize());
        paint.setColor(mDescription.getTextColor());
        paint.setTypeface(mDescription.getTypeface());
        paint.setTextAlign(Paint.Align.RIGHT);
        // Measured from the view's corner; MPAndroidChart also subtracts the content's right and
        // bottom offsets and honours a custom position set on the description.
        canvas.drawText(text, getWidth() - mDescription.getXOffset(), getHeight() - mDescription.getYOffset(), paint);
    }
}
