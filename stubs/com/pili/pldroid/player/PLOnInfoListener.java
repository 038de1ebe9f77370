// Stand-in for PLDroidPlayer: player events (200 connected, 3 first video frame, ...).
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    void onInfo(int what, int extra);
}
