/*
 * Lets a fragment receive a list of chosen ImageMedia items.
 */
package com.quavanor.mobile.iface;

import com.quavanor.media.model.ImageMedia;

import java.util.List;

public interface IResultImgFragment {
    void handleResult(List<ImageMedia> results);
}
