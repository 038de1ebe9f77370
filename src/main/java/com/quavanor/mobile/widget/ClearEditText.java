/*
 * The clear icon sits in the right compound drawable slot while the field has focus and holds
 * text. It is recomputed on every text change and every focus change. A release over the icon's
 * strip empties the field and calls the clear listener, and after every change the search listener
 * receives the new text.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.quavanor.mobile.R;

/**
 * An edit text with a clear button at its end while it holds text and has the focus.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private Drawable mClear;
    private OnSearchListener mSearchListener;
    private OnClearListener mClearListener;

    /** Told of the text after each change, so a list can be filtered as the user types. */
    public interface OnSearchListener {
        boolean onSearch(String s);
    }

    /** Told when the clear button emptied the field. */
    public interface OnClearListener {
        void OnClear();
    }

    public void setOnSearchListener(OnSearchListener listener) {
        mSearchListener = listener;
    }

    public void setListener(OnClearListener listener) {
        mClearListener = listener;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setCompoundDrawables uses the drawable's own bounds, so the bounds are fixed here, at
        // 16dp square (48px at density 3).
        mClear = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        if (mClear != null) {
            int size = (int) (16 * context.getResources().getDisplayMetrics().density);
            mClear.setBounds(0, 0, size, size);
        }
        addTextChangedListener(this);
        // Takes the view's single focus listener slot. A listener a caller sets later replaces
        // this one, and the icon then no longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClear());
        updateClear();
    }

    private void updateClear() {
        // The array is ordered left, top, right, bottom. Only the right slot is changed, so other
        // drawables set on the field are kept.
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawables(d[0], d[1], show ? mClear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP, only while the icon is showing, and only when x lies within one
        // icon width left of the right padding. For example, width 600, padding 30 and icon 48
        // accept x > 522.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            // setText fires the watcher, so the icon is hidden and the search listener receives an
            // empty string before the clear listener runs.
            setText("");
            if (mClearListener != null) {
                mClearListener.OnClear();
            }
            // Returning true keeps super.onTouchEvent from handling this release as well.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClear();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mSearchListener != null) {
            // The boolean that onSearch returns is ignored here.
            mSearchListener.onSearch(s.toString());
        }
    }
}
