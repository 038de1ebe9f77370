// Stand-in for GSYVideoPlayer: the player's reports to the app (objects: title, then the player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
