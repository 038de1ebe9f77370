// Stand-in for PLDroidMediaStreaming: where to publish and the size the video would be encoded at.
package com.qiniu.pili.droid.streaming;

public class StreamingProfile {

    String mPublishUrl;

    public static class VideoEncodingSize {
        public final int width;
        public final int height;

        VideoEncodingSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public StreamingProfile setPublishUrl(String url) {
        mPublishUrl = url;
        return this;
    }

    /** The stand-in encodes no picture, so a picture to stream instead of the camera is not read. */
    public StreamingProfile setPictureStreamingResourceId(int resourceId) {
        return this;
    }

    public StreamingProfile setPictureStreamingFilePath(String path) {
        return this;
    }

    /** 480 lines high, as wide as the ratio makes it. */
    public VideoEncodingSize getVideoEncodingSize(CameraStreamingSetting.PREVIEW_SIZE_RATIO ratio) {
        return ratio == CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9
                ? new VideoEncodingSize(848, 480) : new VideoEncodingSize(640, 480);
    }
}
