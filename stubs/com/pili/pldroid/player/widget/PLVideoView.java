// Stand-in for PLDroidPlayer: a video view that takes a path and options and reports connect and first-frame events
// as a player would; it plays nothing (the view stays black, a live stream has no end, a video's length is unknown).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

import java.util.HashMap;

public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private String mPath;
    private View mBufferingIndicator;
    private IMediaController mMediaController;
    private PLOnInfoListener mOnInfoListener;
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener;
    private boolean mPrepared, mPlaying;
    private long mPosition, mPlayStart;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    // Nothing is decoded, so options, looping and aspect ratio change nothing.

    public void setAVOptions(AVOptions options) {
    }

    public void setLooping(boolean looping) {
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public View getBufferingIndicator() {
        return mBufferingIndicator;
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public IMediaController getMediaController() {
        return mMediaController;
    }

    public void setMediaController(IMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(mPrepared);
        }
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /** The stand-in reads no stream, so it meets no stream errors. */
    public void setOnErrorListener(PLOnErrorListener listener) {
    }

    /** A stand-in video never reaches an end, so the listener is not called. */
    public void setOnCompletionListener(PLOnCompletionListener listener) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    /** A new path: the next start() connects to it. */
    public void setVideoPath(String path) {
        mPath = path;
        mPrepared = false;
        mPosition = 0;
    }

    /**
     * Connects on the next main-loop turn and then counts as playing: info 200 (connected) and 3 (first frame),
     * buffering 100%. Without a path nothing happens.
     */
    @Override
    public void start() {
        if (mPath == null || mPath.isEmpty() || mPlaying) return;
        mPlaying = true;
        mPlayStart = SystemClock.elapsedRealtime();
        if (mPrepared) return;
        if (mBufferingIndicator != null) mBufferingIndicator.setVisibility(View.VISIBLE);
        post(() -> {
            if (!mPlaying || mPrepared) return;
            mPrepared = true;
            if (mBufferingIndicator != null) mBufferingIndicator.setVisibility(View.GONE);
            if (mMediaController != null) mMediaController.setEnabled(true);
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(200, 0);
                mOnInfoListener.onInfo(3, 0);
            }
            if (mOnBufferingUpdateListener != null) mOnBufferingUpdateListener.onBufferingUpdate(100);
        });
    }

    @Override
    public void pause() {
        if (!mPlaying) return;
        mPosition = getCurrentPosition();
        mPlaying = false;
    }

    public void stopPlayback() {
        mPlaying = false;
        mPrepared = false;
        mPosition = 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    /** Milliseconds played (the stand-in's clock runs while it plays). */
    @Override
    public long getCurrentPosition() {
        return mPosition + (mPlaying ? SystemClock.elapsedRealtime() - mPlayStart : 0);
    }

    @Override
    public void seekTo(long pos) {
        mPosition = Math.max(0, pos);
        mPlayStart = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public int getBufferPercentage() {
        return mPrepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    public String getResponseInfo() {
        return mPrepared ? "stand-in player: no stream read from " + mPath : null;
    }

    /** Bits per second of the decoded video: none is decoded. */
    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }
}
