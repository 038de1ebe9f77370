/*
 * The expanded state is read from maxLines, where Integer.MAX_VALUE means expanded. A click flips
 * it and, when an array was given, stores the new state under the bound position, so a recycled
 * view gets that position's state back in setText.
 */
package com.quavanor.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text of at most three lines that a tap expands or collapses; in a list the state of each
 * position is kept in the given array.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private SparseBooleanArray mStates;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            boolean expanded = !isExpanded();
            if (mStates != null) {
                // Writes only when an array was given; without one, the state lives only in this
                // view.
                mStates.put(mPosition, expanded);
            }
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    private boolean isExpanded() {
        return getMaxLines() == Integer.MAX_VALUE;
    }

    public void setText(CharSequence text, SparseBooleanArray states, int position) {
        mStates = states;
        mPosition = position;
        // maxLines is set before the text, so a position stored as true shows all its lines at
        // once. A position not in the array counts as collapsed.
        setMaxLines(states != null && states.get(position, false) ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setText(text);
    }
}
