// Stand-in for PLDroidMediaStreaming: preview frame pixel formats.
package com.qiniu.pili.droid.streaming.av.common;

public class PLFourCC {

    public static final int FOURCC_I420 = 1;
    public static final int FOURCC_NV21 = 2;
}
