/*
 * Lets a caller ask an implementer, such as MediaPreviewFragment, to rotate its image.
 */
package com.quavanor.mobile.widget.imagepicker;

public interface RotateCallback {
    void doRotate();
}
