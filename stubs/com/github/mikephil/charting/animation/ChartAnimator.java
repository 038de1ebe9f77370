// Stand-in for MPAndroidChart 3.0.x: the animator handed to renderers; charts draw their final state at once.
package com.github.mikephil.charting.animation;

/**
 * Empty here, unlike MPAndroidChart's animator, which holds animation phases.
 */
public class ChartAnimator {
}
