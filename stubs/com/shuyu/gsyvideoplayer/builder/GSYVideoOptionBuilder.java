// Stand-in for GSYVideoPlayer: collects a player's URL, thumb and callback and applies them in build().
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {

    private String mUrl;
    private boolean mCacheWithPlay;
    private View mThumbImageView;
    private VideoAllCallBack mVideoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        mCacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        mThumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
        return this;
    }

    // The stand-in player has no touch gestures, sensor rotation, lock button, Wi-Fi tip or
    // full-screen animation, so these settings change nothing.

    public GSYVideoOptionBuilder setIsTouchWiget(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean enabled) {
        return this;
    }

    public GSYVideoOptionBuilder setLockClickListener(LockClickListener listener) {
        return this;
    }

    public void build(GSYBaseVideoPlayer player) {
        if (mThumbImageView != null) player.setThumbImageView(mThumbImageView);
        player.setVideoAllCallBack(mVideoAllCallBack);
        // This builder has no title or cache-path setters, so the player always gets an empty
        // title and no cache path, whereas the library's builder passes on the ones set on it.
        player.setUp(mUrl, mCacheWithPlay, null, "");
    }
}
