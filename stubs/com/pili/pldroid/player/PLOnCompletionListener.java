// Stand-in for PLDroidPlayer: told when a non-live video has played to its end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
