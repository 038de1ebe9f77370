// Stand-in for PLDroidPlayer: how much of the video is buffered, in percent.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {

    void onBufferingUpdate(int percent);
}
