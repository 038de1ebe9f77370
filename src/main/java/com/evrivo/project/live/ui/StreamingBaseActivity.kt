package com.evrivo.project.live.ui

import android.content.pm.ActivityInfo
import com.evrivo.project.entity.EncodingConfig
import com.qiniu.pili.droid.streaming.AudioSourceCallback
import com.qiniu.pili.droid.streaming.StreamStatusCallback
import com.qiniu.pili.droid.streaming.StreamingProfile
import com.qiniu.pili.droid.streaming.StreamingSessionListener
import com.qiniu.pili.droid.streaming.StreamingState
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener

/**
 * Base of the live streaming screen: holds the encoding settings and the publishing profile,
 * follows the streaming manager's states and publishes as soon as the camera is ready once a
 * stream was asked for and not stopped since. Subclasses build the manager and start and stop the
 * stream.
 */
abstract class StreamingBaseActivity : ProjectLiveImActivity(), StreamingStateChangedListener,
        StreamingSessionListener, StreamStatusCallback, AudioSourceCallback {

    protected val mEncodingConfig = EncodingConfig()

    protected val mProfile = StreamingProfile()

    protected var mAudioStereoEnable = false

    protected var mIsEncOrientationPort = true

    /**
     * Set when the manager reports READY; taps, zoom and publishing wait for it.
     */
    protected var mIsReady = false

    /**
     * When the stream was first asked for; the elapsed live time counts from here.
     */
    protected var startTime = 0L

    private var mStreamRequested = false

    abstract fun initStreamingManager()

    abstract fun startStreaming(): Boolean

    abstract fun stopStreaming(): Boolean

    override fun initViews() {
        super.initViews()
        requestedOrientation = if (mIsEncOrientationPort) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Publishes now when the camera is ready, else as soon as it reports READY.
     */
    protected fun startStreamingInternal() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis()
        }
        mStreamRequested = true
        if (mIsReady) {
            startStreaming()
        }
    }

    /**
     * Stops publishing and drops the request, so a later READY does not publish again.
     */
    protected fun stopStreamingInternal(): Boolean {
        mStreamRequested = false
        return stopStreaming()
    }

    override fun onStateChanged(streamingState: StreamingState, extra: Any?) {
        when (streamingState) {
            StreamingState.READY -> {
                mIsReady = true
                if (mStreamRequested) {
                    startStreaming()
                }
            }
            StreamingState.OPEN_CAMERA_FAIL -> mIsReady = false
            else -> {
            }
        }
    }
}
