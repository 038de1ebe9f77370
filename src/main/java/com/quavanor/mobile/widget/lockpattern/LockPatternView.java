/*
 * Draws a 3 by 3 grid of dots and records, in order, the dots a finger passes over. A down clears
 * the old pattern and starts a new one, and moves add each dot hit for the first time. An up gives
 * the listener a copy, and a cancel clears everything. onDraw reads the same state to draw the
 * line, a trailing segment to the finger and enlarged dots in the mode's colour.
 */
package com.quavanor.mobile.widget.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; drawing a line through dots enters a pattern, reported to the listener.
 */
public class LockPatternView extends View {

    /** One dot of the grid; each row and column has exactly one instance. */
    public static class Cell {
        /**
         * Shared instances, so cells can be compared with == and Cell.of never allocates.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * Row and column must each be 0 to 2, or the array lookup throws.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    /** How the entered pattern is drawn. */
    public enum DisplayMode {
        /**
         * Only Wrong changes the drawing; Correct and Animate both use blue.
         */
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        /**
         * Gets the live list, which keeps changing as the finger moves.
         */
        void onPatternCellAdded(List<Cell> pattern);

        /**
         * Gets a copy, which the next gesture's clearing does not touch.
         */
        void onPatternDetected(List<Cell> pattern);
    }

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Selected cells in drawing order; mDrawn mirrors it by row and column, so each cell is added
     * at most once.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<>(9);
    private final boolean[][] mDrawn = new boolean[3][3];
    private OnPatternListener mListener;
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    private boolean mInputEnabled = true;
    /**
     * True from a down until the up or cancel; while it is true, onDraw extends the line to the
     * last touch point.
     */
    private boolean mInProgress;
    private boolean mTactileFeedback;
    private float mX, mY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        mTactileFeedback = enabled;
    }

    public void setDisplayMode(DisplayMode mode) {
        mDisplayMode = mode;
        invalidate();
    }

    /**
     * Resets the display mode to Correct as well, so a Wrong colour does not carry into the next
     * gesture.
     */
    public void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mDrawn) {
            java.util.Arrays.fill(row, false);
        }
        mDisplayMode = DisplayMode.Correct;
        invalidate();
    }

    public void disableInput() {
        mInputEnabled = false;
    }

    public void enableInput() {
        mInputEnabled = true;
    }

    private float cellSize() {
        // The grid is square: the smaller of the padded width and height, split in three; a 300 by
        // 450 view without padding has 100-pixel cells.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /** The dot under the point, if the point is near its centre. */
    private Cell hit(float x, float y) {
        float size = cellSize();
        // The int cast truncates toward zero, so a point up to one cell left of or above the grid
        // lands in column or row 0; the distance check below then rejects it.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - centerX(column), dy = y - centerY(row);
        // Accepts only points within 35 percent of a cell from a dot's centre; with 100-pixel
        // cells, a touch 30 pixels away counts and 40 does not, so the gaps between dots select
        // nothing.
        return dx * dx + dy * dy <= (size * 0.35f) * (size * 0.35f) ? Cell.of(row, column) : null;
    }

    private void add(Cell cell) {
        // A dot already in the pattern is skipped, so crossing it again neither adds it nor
        // notifies.
        if (!mDrawn[cell.row][cell.column]) {
            mDrawn[cell.row][cell.column] = true;
            mPattern.add(cell);
            if (mTactileFeedback) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            }
            if (mListener != null) {
                mListener.onPatternCellAdded(mPattern);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInputEnabled || !isEnabled()) {
            return false;
        }
        mX = event.getX();
        mY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                // A dot counts here only if the down lands on one; otherwise the first dot comes
                // from a later move.
                Cell first = hit(mX, mY);
                mInProgress = true;
                if (mListener != null) {
                    mListener.onPatternStart();
                }
                if (first != null) {
                    add(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                Cell cell = hit(mX, mY);
                if (cell != null) {
                    add(cell);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mInProgress = false;
                // An up with no dot selected calls no onPatternDetected.
                if (!mPattern.isEmpty() && mListener != null) {
                    mListener.onPatternDetected(new ArrayList<>(mPattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mInProgress = false;
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One colour serves the line and the selected dots: red in Wrong mode, blue otherwise.
        int color = mDisplayMode == DisplayMode.Wrong ? Color.parseColor("#F5222D") : Color.parseColor("#1890FF");
        float size = cellSize();
        mPath.reset();
        for (int i = 0; i < mPattern.size(); i++) {
            Cell c = mPattern.get(i);
            if (i == 0) {
                mPath.moveTo(centerX(c.column), centerY(c.row));
            } else {
                mPath.lineTo(centerX(c.column), centerY(c.row));
            }
        }
        if (mInProgress && !mPattern.isEmpty()) {
            // While drawing, the line runs on from the last selected dot to the finger.
            mPath.lineTo(mX, mY);
        }
        mLinePaint.setColor(color);
        canvas.drawPath(mPath, mLinePaint);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                mDotPaint.setColor(mDrawn[row][column] ? color : Color.parseColor("#CCCCCC"));
                // Selected dots are drawn at 12 percent of the cell size, the others at 8 percent.
                canvas.drawCircle(centerX(column), centerY(row), size * (mDrawn[row][column] ? 0.12f : 0.08f), mDotPaint);
            }
        }
    }
}
