// Stand-in for PLDroidMediaStreaming: microphone settings (the stand-in records no sound, so it reads none).
package com.qiniu.pili.droid.streaming;

public class MicrophoneStreamingSetting {

    public MicrophoneStreamingSetting setChannelConfig(int channelConfig) {
        return this;
    }
}
