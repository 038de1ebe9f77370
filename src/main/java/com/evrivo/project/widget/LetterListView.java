/*
 * setLetterArray fills two parallel lists: the letters, and the list position of each letter's
 * first group. onDraw lays these out as rows of equal height, and onTouchEvent maps a touch height
 * back to a row. mChoose holds the touched row, which is drawn bold and is not reported again
 * while the finger stays on it. Releasing or cancelling the touch resets it to -1.
 */
package com.evrivo.project.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrivo.project.entity.MarketACityListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Vertical index bar of the city picker: one initial per province group (from its pinyin, else
 * its name), in list order; touching a letter reports it to the listener.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener mListener;
    /**
     * mLetters and mIndexes always have the same size; entry i of each belongs to the same letter.
     */
    private final List<String> mLetters = new ArrayList<>();
    private final List<Integer> mIndexes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means that no row is touched, so no letter is drawn bold.
     */
    private int mChoose = -1;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#586C94"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted with scaledDensity, so the letters follow the user's font size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds the letters from the groups; each letter points at the first group it starts.
     */
    public void setLetterArray(List<MarketACityListInfo> data) {
        mLetters.clear();
        mIndexes.clear();
        for (int i = 0; i < data.size(); i++) {
            String letter = initial(data.get(i));
            // Groups with initials A, A, B give letters [A, B] and indexes [0, 2]. A letter that
            // comes back later in the list keeps its first position.
            if (!mLetters.contains(letter)) {
                mLetters.add(letter);
                mIndexes.add(i);
            }
        }
    }

    /**
     * The list position of the first group of the letter, or -1 when no group starts with it.
     */
    public int getLetterIndex(String letter) {
        int i = mLetters.indexOf(letter);
        // With the lists above, "B" gives 2 and "Z" gives -1.
        return i < 0 ? -1 : mIndexes.get(i);
    }

    private static String initial(MarketACityListInfo info) {
        // A non-empty pinyin is preferred over the province name. When both are null or empty, the
        // letter is "#".
        String s = info.getPinyin() != null && !info.getPinyin().isEmpty() ? info.getPinyin() : info.getProvinceName();
        if (s == null || s.isEmpty()) {
            return "#";
        }
        // Locale.US keeps the upper-casing independent of the device's language.
        return s.substring(0, 1).toUpperCase(Locale.US);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) {
            return;
        }
        // For example, a height of 400 with 20 letters gives rows of 20 px, each letter drawn with
        // its baseline three quarters of the way down its row.
        float itemHeight = (float) getHeight() / mLetters.size();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setFakeBoldText(i == mChoose);
            canvas.drawText(mLetters.get(i), getWidth() / 2f, itemHeight * i + itemHeight * 0.75f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            // With no letters, returning false lets touches pass to the views underneath.
            return false;
        }
        // The touch height is scaled to a row number: y 130 at height 400 with 20 letters gives
        // 6.5, which becomes row 6.
        int c = (int) (event.getY() / getHeight() * mLetters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving beyond the view's top or bottom gives row numbers outside the list, and
                // these are ignored.
                if (c != mChoose && c >= 0 && c < mLetters.size()) {
                    mChoose = c;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(mLetters.get(c));
                    }
                    invalidate();
                }
                return true;
            default:
                // Up, cancel and every other action clear the chosen row without notifying the
                // listener.
                mChoose = -1;
                invalidate();
                return true;
        }
    }
}
