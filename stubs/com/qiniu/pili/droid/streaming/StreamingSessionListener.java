// Stand-in for PLDroidMediaStreaming: chooses the camera preview size (the stand-in has no camera, so it never asks).
package com.qiniu.pili.droid.streaming;

import android.hardware.Camera;

import java.util.List;

public interface StreamingSessionListener {

    Camera.Size onPreviewSizeSelected(List<Camera.Size> list);
}
