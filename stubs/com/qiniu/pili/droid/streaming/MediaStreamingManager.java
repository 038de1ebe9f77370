// Stand-in for PLDroidMediaStreaming: a streaming manager that accepts the settings and reports the states of
// opening the camera and publishing (on the main loop) as the SDK would; it captures and sends nothing.
package com.qiniu.pili.droid.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class MediaStreamingManager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private StreamingProfile mProfile;
    private StreamingStateChangedListener mStateListener;
    private boolean mPrepared, mReady, mStreaming;

    public MediaStreamingManager(Context context, GLSurfaceView preview, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting camera, MicrophoneStreamingSetting microphone,
                           WatermarkSetting watermark, StreamingProfile profile) {
        mProfile = profile;
        mPrepared = true;
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        mProfile = profile;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStateListener = listener;
    }

    /** The stand-in has no camera session, stream statistics, microphone frames or focus area to report. */
    public void setStreamingSessionListener(StreamingSessionListener listener) {
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
    }

    public void setFocusAreaIndicator(ViewGroup focusIndicatorContainer, View focusIndicator) {
    }

    /** Opens the camera of a prepared manager: PREPARING, then READY. */
    public boolean resume() {
        if (!mPrepared || mReady) return false;
        report(StreamingState.PREPARING);
        mReady = true;
        report(StreamingState.READY);
        return true;
    }

    /** Closes the camera and stops publishing: SHUTDOWN. */
    public void pause() {
        if (!mReady) return;
        mReady = false;
        mStreaming = false;
        report(StreamingState.SHUTDOWN);
    }

    public void destroy() {
        mReady = false;
        mStreaming = false;
        mStateListener = null;
    }

    /** Publishes once READY: CONNECTING, then STREAMING, or IOERROR when the profile has no publish URL. */
    public boolean startStreaming() {
        if (!mReady) return false;
        report(StreamingState.CONNECTING);
        boolean hasUrl = mProfile != null && mProfile.mPublishUrl != null && !mProfile.mPublishUrl.isEmpty();
        mStreaming = hasUrl;
        report(hasUrl ? StreamingState.STREAMING : StreamingState.IOERROR);
        return hasUrl;
    }

    public boolean stopStreaming() {
        if (!mStreaming) return false;
        mStreaming = false;
        report(StreamingState.SHUTDOWN);
        return true;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        return mReady;
    }

    public boolean isZoomSupported() {
        return true;
    }

    public int getMaxZoom() {
        return 100;
    }

    /** The stand-in camera shows no picture, so a zoom changes nothing. */
    public void setZoomValue(int zoom) {
    }

    /** A tap to focus: the stand-in camera is always in focus. */
    public void doSingleTapUp(int x, int y) {
    }

    private void report(StreamingState state) {
        mHandler.post(() -> {
            if (mStateListener != null) mStateListener.onStateChanged(state, null);
        });
    }
}
