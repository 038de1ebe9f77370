/*
 * Holds public mutable fields with no accessors. Their initializers are the defaults, and callers
 * read or overwrite the fields directly.
 */
package com.evrivo.project.entity;

import android.hardware.Camera;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

import java.io.Serializable;

/**
 * Camera settings of the live streaming screen: front camera, mirrored preview but not mirrored
 * stream, medium 16:9 preview, continuous focus and the built-in face beauty filter.
 */
public class CameraConfig implements Serializable {
    public boolean mFrontFacing = true;
    /**
     * The size level and aspect ratio are separate CameraStreamingSetting enums that together
     * describe the preview.
     */
    public CameraStreamingSetting.PREVIEW_SIZE_LEVEL mSizeLevel = CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM;
    public CameraStreamingSetting.PREVIEW_SIZE_RATIO mSizeRatio = CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9;
    /**
     * A Camera.Parameters focus-mode string, kept beside the mContinuousAutoFocus flag.
     */
    public String mFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
    public boolean mContinuousAutoFocus = true;
    public boolean mPreviewMirror = true;
    public boolean mEncodingMirror = false;
    public boolean mIsCustomFaceBeauty = false;
    public boolean mIsFaceBeautyEnabled = true;
}
