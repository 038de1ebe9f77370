// Stand-in for PLDroidMediaStreaming: SDK start-up; the stand-in streams nothing and needs no native library.
package com.qiniu.pili.droid.streaming;

import android.content.Context;

public class StreamingEnv {

    public static void init(Context context) {
    }
}
