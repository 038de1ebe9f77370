/*
 * A long-press save callback that receives the item position and its bitmap.
 */
package com.quavanor.mobile.iface;

import android.graphics.Bitmap;

public interface ILongTap2Save {
    void onLongTap2Save(int position, Bitmap bitmap);
}
