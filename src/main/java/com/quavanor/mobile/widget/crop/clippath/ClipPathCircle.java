/*
 * Describes a circle of fixed pixel radius, centred in whatever view size it is given. Its bounds
 * set CropLayout's crop area, and its path sets the layer's clip.
 */
package com.quavanor.mobile.widget.crop.clippath;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A circular crop area of the given radius (px), centred in the view.
 */
public class ClipPathCircle {

    private final int mRadius;

    public ClipPathCircle(int radius) {
        mRadius = radius;
    }

    /** The square around the circle when centred in a view of that size. */
    public RectF getBounds(int width, int height) {
        // For example, a 1080x1920 view with radius 300 gives (240, 660)-(840, 1260).
        return new RectF(width / 2f - mRadius, height / 2f - mRadius, width / 2f + mRadius, height / 2f + mRadius);
    }

    Path getPath(int width, int height) {
        Path path = new Path();
        path.addCircle(width / 2f, height / 2f, mRadius, Path.Direction.CW);
        return path;
    }
}
