/*
 * Holds public mutable encoding fields with no accessors. The initializers give the defaults, and
 * callers change the fields directly.
 */
package com.evrivo.project.entity;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.WatermarkSetting;

import java.io.Serializable;

/**
 * Encoding settings of the live streaming screen: portrait video, software video and hardware
 * audio encoding, preset video size, no picture streaming and no watermark.
 */
public class EncodingConfig implements Serializable {
    public boolean mVideoOrientationPortrait = true;
    public AVCodecType mCodecType = AVCodecType.SW_VIDEO_WITH_HW_AUDIO_CODEC;
    public boolean mIsVideoSizePreset = true;
    public boolean mIsPictureStreamingEnabled = false;
    /**
     * Null by default, and the path matters only while mIsPictureStreamingEnabled is true.
     */
    public String mPictureStreamingFilePath;
    public boolean mIsWatermarkEnabled = false;
    public int mWatermarkAlpha = 100;
    public WatermarkSetting.WATERMARK_SIZE mWatermarkSize = WatermarkSetting.WATERMARK_SIZE.MEDIUM;
    /**
     * When this is true, the NORTHEAST preset in mWatermarkLocationPreset gives the position. The
     * custom X and Y fields start at 0.
     */
    public boolean mIsWatermarkLocationPreset = true;
    public WatermarkSetting.WATERMARK_LOCATION mWatermarkLocationPreset = WatermarkSetting.WATERMARK_LOCATION.NORTHEAST;
    public float mWatermarkLocationCustomX;
    public float mWatermarkLocationCustomY;
}
