// Stand-in for PLDroidMediaStreaming: stream statistics receiver; the stand-in sends no stream, so it reports none.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
}
