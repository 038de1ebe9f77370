/*
 * Re-spaces the text after every edit. All spaces are stripped, and one space is put back before
 * the fourth and eighth remaining characters, so eleven digits read 3-4-4.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text for a mobile number that shows it in groups of 3-4-4 ("138 0013 8000").
 */
public class ZpPhoneEditText extends AppCompatEditText {

    /**
     * True while the watcher rewrites the text, so the edit it makes itself is not formatted a
     * second time.
     */
    private boolean mFormatting;

    public ZpPhoneEditText(Context context) {
        this(context, null);
    }

    public ZpPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mFormatting) {
                    return;
                }
                mFormatting = true;
                // Characters other than spaces are kept as typed, e.g. "1380013" becomes "138
                // 0013".
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                // Replacing only when the result differs avoids an edit, and another watcher call,
                // when the text is already formatted.
                if (!sb.toString().equals(s.toString())) {
                    s.replace(0, s.length(), sb);
                }
                mFormatting = false;
            }
        });
    }
}
