// Stand-in for PLDroidMediaStreaming: told of each state of the streaming manager.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {

    void onStateChanged(StreamingState state, Object extra);
}
