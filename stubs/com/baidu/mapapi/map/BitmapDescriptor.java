// Stand-in for the Baidu map SDK: a marker icon, from a drawn view or from a drawable resource.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The SDK's descriptor has a public getBitmap() and a recycle(); this stub has no recycle() and no
 * public getBitmap().
 */
public final class BitmapDescriptor {

    private Bitmap mBitmap;
    private final int mResourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        mBitmap = bitmap;
        mResourceId = resourceId;
    }

    /** The icon; a resource is drawn into a bitmap the first time it is asked for. */
    Bitmap getBitmap(Context context) {
        if (mBitmap == null) {
            Drawable d = ContextCompat.getDrawable(context, mResourceId);
            int w = d == null || d.getIntrinsicWidth() <= 0 ? 48 : d.getIntrinsicWidth();
            int h = d == null || d.getIntrinsicHeight() <= 0 ? 48 : d.getIntrinsicHeight();
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            if (d != null) {
                d.setBounds(0, 0, w, h);
                d.draw(new Canvas(mBitmap));
            }
        }
        return mBitmap;
    }
}
