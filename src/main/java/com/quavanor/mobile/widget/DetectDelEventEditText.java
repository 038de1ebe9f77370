/*
 * A delete reaches the listener in two ways. DEL key-down events arrive in dispatchKeyEvent, and a
 * keyboard's deleteSurroundingText(1, 0) is turned by the wrapped input connection into a DEL down
 * and up pair. If the listener returns true the key is consumed and nothing is deleted; false lets
 * normal deletion run.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that reports the delete key even when it is empty (code inputs that step back to
 * the previous box).
 */
public class DetectDelEventEditText extends AppCompatEditText {

    public interface DelEventListener {
        boolean delEvent();
    }

    private DelEventListener mDelEventListener;

    public DetectDelEventEditText(Context context) {
        super(context);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelListener(DelEventListener listener) {
        mDelEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down is offered to the listener, so one press calls it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && mDelEventListener != null && mDelEventListener.delEvent()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection base = super.onCreateInputConnection(outAttrs);
        // A null connection from super stays null. Otherwise the wrapper is created mutable and
        // forwards every call except the one overridden below.
        return base == null ? null : new InputConnectionWrapper(base, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a one-character backspace is redirected. On an empty field a keyboard may
                // send this call instead of a key, and the redirect still lets the listener see
                // the delete.
                if (beforeLength == 1 && afterLength == 0) {
                    // These events travel back through the view's key dispatch, where the listener
                    // sees the down event; the method returns true only if both sends succeed.
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
