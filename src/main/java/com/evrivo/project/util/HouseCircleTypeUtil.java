/*
 * Both helpers are static and keep no state. getViewMeasuredHeight asks a view for its natural
 * height with no limits from a parent, and createAnimation starts two animations of equal length
 * at the same moment, one on each view.
 */
package com.evrivo.project.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Helpers of the building ring's filter pop-ups: measuring a view before it is laid out and the
 * drop-down animation of a pop-up (dimmed background fading, list sliding from the top).
 */
public class HouseCircleTypeUtil {

    public static int getViewMeasuredHeight(View view) {
        // An UNSPECIFIED spec ignores its size of 0, so the view reports its full content height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * show: the background fades in and the content slides down into place; otherwise both go
     * the other way. The listener, when given, follows the content's animation.
     */
    public static void createAnimation(boolean show, View background, View content,
                                       Animation.AnimationListener listener, long duration) {
        AlphaAnimation alpha = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        alpha.setDuration(duration);
        // fillAfter keeps the end state. After a hide, both views stay transparent or shifted up
        // until another animation or the caller changes them.
        alpha.setFillAfter(true);
        // A value of -1 RELATIVE_TO_SELF means one full height of the view itself. For example,
        // content 300 px tall starts 300 px higher on show.
        TranslateAnimation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, show ? -1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : -1f);
        slide.setDuration(duration);
        slide.setFillAfter(true);
        // The listener follows only the slide. Both animations share the same duration, so its end
        // marks the end of the whole transition.
        if (listener != null) {
            slide.setAnimationListener(listener);
        }
        background.startAnimation(alpha);
        content.startAnimation(slide);
    }
}
