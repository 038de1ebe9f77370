// Stand-in for PLDroidPlayer: player errors (-3 IO error, ...); true when handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    boolean onError(int errorCode);
}
