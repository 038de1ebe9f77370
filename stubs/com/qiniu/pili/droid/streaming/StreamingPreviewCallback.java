// Stand-in for PLDroidMediaStreaming: camera preview frame receiver (the stand-in has no camera frames).
package com.qiniu.pili.droid.streaming;

public interface StreamingPreviewCallback {

    boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long tsInNanoTime);
}
