/*
 * Shows or hides the soft keyboard through the InputMethodManager of a view's context. Every entry
 * point ignores a null view, and hideInput uses the activity's focused view, or else its window's
 * decor view.
 */
package com.quavanor.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class InputTools {

    private static InputMethodManager imm(View v) {
        return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void HideKeyboard(View v) {
        if (v != null) {
            imm(v).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public static void ShowKeyboard(View v) {
        if (v != null) {
            // Focus is requested first, since the input method serves the focused view.
            v.requestFocus();
            imm(v).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** "open" shows the keyboard at the view, anything else hides it. */
    public static void KeyBoard(View v, String status) {
        if ("open".equals(status)) {
            ShowKeyboard(v);
        } else {
            HideKeyboard(v);
        }
    }

    /** Hides the keyboard a moment later, once the focus change has settled. */
    public static void TimerHideKeyboard(View v) {
        if (v != null) {
            v.postDelayed(() -> HideKeyboard(v), 10);
        }
    }

    public static void hideInput(Activity activity) {
        // A null activity ends as HideKeyboard(null), which does nothing; when no view has focus,
        // the decor view still supplies the window token.
        View v = activity == null ? null : activity.getCurrentFocus();
        HideKeyboard(v != null ? v : activity == null ? null : activity.getWindow().getDecorView());
    }
}
