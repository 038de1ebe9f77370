/*
 * Holds one ARGB colour for the crop layer to fill outside the crop shape, and offers a ready-made
 * translucent black instance.
 */
package com.quavanor.mobile.widget.crop.image;

/**
 * The colour drawn over the image outside the crop area.
 */
public class ColorMask {

    private final int mColor;

    public ColorMask(int color) {
        mColor = color;
    }

    /** Black at 60% opacity. */
    public static ColorMask getTranslucentMask() {
        return new ColorMask(0x99000000);
    }

    public int getColor() {
        return mColor;
    }
}
