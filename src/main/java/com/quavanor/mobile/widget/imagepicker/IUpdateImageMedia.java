/*
 * Callback through which a preview page hands back its changed media for the given position.
 */
package com.quavanor.mobile.widget.imagepicker;

import com.quavanor.media.model.ImageMedia;

/**
 * Told by a preview page when it changed its media (its rotation).
 */
public interface IUpdateImageMedia {
    void updateImageMedia(int position, ImageMedia media);
}
