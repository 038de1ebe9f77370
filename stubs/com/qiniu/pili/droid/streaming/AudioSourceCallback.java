// Stand-in for PLDroidMediaStreaming: microphone frame receiver; the stand-in records no sound, so it delivers none.
package com.qiniu.pili.droid.streaming;

public interface AudioSourceCallback {
}
