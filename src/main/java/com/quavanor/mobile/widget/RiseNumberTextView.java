/*
 * The withNumber and setDuration setters store the target, its kind, the suffix flag and the
 * duration, and return this for chaining. start runs a ValueAnimator from 0 to the target and
 * formats every frame through show. When the animation ends, the exact target is shown and the end
 * listener is called.
 */
package com.quavanor.mobile.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavanor.mobile.iface.IRiseNumber;

import java.text.DecimalFormat;

/**
 * A number that counts up from 0 to its value when started (two decimals for floats, with a
 * "万" suffix when asked for).
 */
public class RiseNumberTextView extends AppCompatTextView implements IRiseNumber {

    public interface EndListener {
        void onEndFinish();
    }

    private float mNumber;
    private boolean mIsInt;
    private boolean mSuffix;
    /**
     * In milliseconds, as ValueAnimator.setDuration takes it; the default is one second.
     */
    private long mDuration = 1000;
    private EndListener mEndListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        return withNumber(number, false);
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean suff) {
        mNumber = number;
        mIsInt = false;
        // Only the float form can turn the suffix on; the int form below always clears it.
        mSuffix = suff;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        mNumber = number;
        mIsInt = true;
        mSuffix = false;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        mEndListener = callback;
    }

    @Override
    public void start() {
        // Each call to start builds a fresh animator from 0 with the current target and duration.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mNumber);
        animator.setDuration(mDuration);
        animator.addUpdateListener(a -> show((float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The target is set explicitly, so the final text is the exact target and not the
                // last frame's value.
                show(mNumber);
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void show(float value) {
        // An int target truncates each frame, so 41.7 shows as 41. Floats show two decimals
        // without grouping, so 1234.5 becomes 1234.50, and the suffix goes after the number.
        String text = mIsInt ? String.valueOf((int) value) : new DecimalFormat("##0.00").format(value);
        setText(mSuffix ? text + "万" : text);
    }
}
