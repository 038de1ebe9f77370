/*
 * Callback that gets picked gallery items as a list, or one base64 string.
 */
package com.quavanor.mobile.utils;

import com.prinonia.web.jsbridge.entity.GalleryPickEntity;

import java.util.List;

public interface ImageToBase64 {

    void callBack(List<GalleryPickEntity> base64List);

    void callBackVoid(String base64);

}
