/*
 * Paints the mask colour over the whole view except the current shape, which is cut out of the
 * clip before the fill. With no shape, the mask covers everything.
 */
package com.quavanor.mobile.widget.crop.clippath;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

import com.quavanor.mobile.widget.crop.image.ColorMask;

/**
 * The layer over the image of a CropLayout: the mask everywhere but inside the shape.
 */
public class ClipPathLayerView extends View {

    /**
     * Starts with the translucent black mask until setMask replaces it.
     */
    private ColorMask mMask = ColorMask.getTranslucentMask();
    private ClipPathCircle mShape;

    public ClipPathLayerView(Context context) {
        super(context);
    }

    public void setMask(ColorMask mask) {
        mMask = mask;
        invalidate();
    }

    public void setShape(ClipPathCircle shape) {
        mShape = shape;
        invalidate();
    }

    public ClipPathCircle getShape() {
        return mShape;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (mShape != null) {
            Path path = mShape.getPath(getWidth(), getHeight());
            // clipOutPath exists from API 26; older versions get the same cut-out through a
            // DIFFERENCE clip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(path);
            } else {
                canvas.clipPath(path, Region.Op.DIFFERENCE);
            }
        }
        canvas.drawColor(mMask.getColor());
        // Restoring drops the cut-out, so later drawing on this canvas is not clipped.
        canvas.restore();
    }
}
