/*
 * Runs a live broadcast: it asks for camera and microphone permission before opening, requests a
 * live room, and uses the publish URL from the result to prepare a MediaStreamingManager and start
 * pushing the camera feed. Presenter callbacks are told apart by request code, and streaming state
 * events drive reconnection. The isStartLiveRoom flag and the isRetryNum counter stop overlapping
 * room requests and cap reconnect attempts. Two Handlers run the on-screen clock and the countdown
 * overlay. A Switcher runnable cycles between cameras.
 */
package com.evrivo.project.live.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.hardware.Camera
import android.media.AudioFormat
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.dialog.LiveAboutDialog
import com.evrivo.project.entity.CameraConfig
import com.evrivo.project.entity.LiveRoom
import com.evrivo.project.entity.output.StartLiveResponse
import com.evrivo.project.util.toDurationStr
import com.evrivo.project.widget.CameraPreviewFrameView
import com.evrivo.project.widget.FocusIndicatorRotateLayout
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.TipDialog
import com.quavanor.mobile.permission.Acp
import com.quavanor.mobile.permission.AcpListener
import com.quavanor.mobile.permission.AcpOptions
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.qiniu.pili.droid.streaming.CameraStreamingSetting
import com.qiniu.pili.droid.streaming.MediaStreamingManager
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback
import com.qiniu.pili.droid.streaming.StreamingState
import com.qiniu.pili.droid.streaming.WatermarkSetting
import com.qiniu.pili.droid.streaming.av.common.PLFourCC

class ProjectLiveSteamingActivity : StreamingBaseActivity(), StreamingPreviewCallback, CameraPreviewFrameView.Listener {

    /**
     * Stays null until a successful 1001 result calls initStreamingManager, so every lifecycle
     * call on it is null-safe.
     */
    private var mMediaStreamingManager: MediaStreamingManager? = null
    private var cameraPreviewFrameView: CameraPreviewFrameView? = null

    /**
     * Index into the device cameras, compared with CAMERA_FACING_ID ordinals when switching; set
     * to 1 for front and 0 for back in initExtras.
     */
    private var mCurrentCamFacingIndex: Int = 0
    private var mIsPreviewMirror: Boolean = false
    private var mIsEncodingMirror: Boolean = false
    private var mIsPictureStreaming: Boolean = false
    private var mOrientationChanged: Boolean = false

    private var mCurrentZoom: Int = 0
    private var mMaxZoom: Int = 0

    private var roomDetailResponse: StartLiveResponse? = null
    override fun onResume() {
        super.onResume()
        // Does nothing before the first publish URL arrives, because the manager does not exist
        // yet.
        mMediaStreamingManager?.resume()
    }

    override fun onPause() {
        super.onPause()
        this.normalPause()
    }

    private fun normalPause() {
        // Clearing mIsReady makes onSingleTapUp and onZoomValueChanged ignore input until the
        // stream is ready again.
        mIsReady = false
        mIsPictureStreaming = false
        mMediaStreamingManager?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing SHOW_PROGRESS ends the self-rescheduling clock loop, which otherwise keeps
        // posting every 400 ms.
        mTimeHandler.removeMessages(SHOW_PROGRESS)
        mMediaStreamingManager?.destroy()
    }

    override fun initExtras() {
        super.initExtras()

        roomId = getExtras<Long>(EXTRA_ROOM_ID)
        conversationId = getExtras<String>(EXTRA_CONVERSATIONID)
        // Must run before the next lines, because buildCameraStreamingSetting is what assigns the
        // lateinit mCameraConfig that they read.
        mCameraStreamingSetting = buildCameraStreamingSetting()
        //设置视频方向
        mIsEncOrientationPort = mEncodingConfig.mVideoOrientationPortrait
        mIsPreviewMirror = mCameraConfig.mPreviewMirror
        mIsEncodingMirror = mCameraConfig.mEncodingMirror
        // Index 1 for the front camera and 0 for the back camera, matching what Switcher compares
        // against.
        mCurrentCamFacingIndex = if (mCameraConfig.mFrontFacing) 1 else 0
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_live_steaming
    }

    override fun getStatusBarColor(): Int {
        return R.color.cm_text_01
    }


    @SuppressLint("HandlerLeak")
    private val mTimeHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SHOW_PROGRESS) {
                if (mMediaStreamingManager == null) {
                    return
                }
                sendMessageDelayed(obtainMessage(SHOW_PROGRESS), 400)
                // Elapsed milliseconds are divided down to whole seconds before formatting; for
                // example, 3725400 ms gives 3725 seconds.
                findViewById<TextView>(R.id.tvLiveTime).text = ((System.currentTimeMillis() - startTime) / 1000).toDurationStr()
            }
        }
    }

    override fun initViews() {
        // Set before super.initViews so the base class sees this screen as a live broadcast.
        isLive = true
        super.initViews()
        // Stays true until request 1001 completes, which keeps IOERROR handling from starting its
        // own room request in the meantime.
        isStartLiveRoom = true
        if (AndroidUtils.isNetworkValid(this) && !AndroidUtils.isWifi(this)) {
            showToast("当前非WiFi播放，请注意流量消耗")
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivAbout).setOnClickListener {
            LiveAboutDialog()
                    .setContentTitle(roomDetailResponse?.getTitle())
                    .setContent(roomDetailResponse?.desc)
                    .show(activity.supportFragmentManager.beginTransaction()
                            , "input_title")

        }
        findViewById<ImageView>(R.id.ivCameraSwitch).setOnClickListener {
            // Removing any pending switch and posting a new one 100 ms later means a burst of
            // quick taps produces only one camera switch.
            findViewById<ImageView>(R.id.ivCameraSwitch).removeCallbacks(mSwitcher)
            findViewById<ImageView>(R.id.ivCameraSwitch).postDelayed(mSwitcher, 100)
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        if (!StringUtils.isNull(conversationId)) {
            // The IM signature is fetched here only when a conversation id came in with the
            // intent; otherwise the 1001 result may supply one.
            mPresenter.getImSignature()
        }
        mPresenter.startLiveRoom(roomId)
        findViewById<TextView>(R.id.tvAnchor).text = "主播: 项目经理 张三"
        findViewById<TextView>(R.id.tvAudienceNum).text = "在线人数: ${23579}"
        findViewById<TextView>(R.id.tvLiveTime).text = "00:00:00"
        // Starts the opening frame animation; its container is hidden again after 3500 ms.
        startTimeAnimation()
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        super.onSuccess(requestCode, msg, result)
        if (requestCode == 1001) {
            // A 1001 result is used only when it is a StartLiveResponse with a non-empty
            // publishUrl; anything else shows the error dialog below.
            if (result is StartLiveResponse && result.publishUrl.notEmpty()) {
                roomDetailResponse = result
                result.getAnchor()?.let {
                    findViewById<TextView>(R.id.tvAnchor).text = "主播: ${result.getAnchor()?.anchorRole} ${result.getAnchor()?.anchorName}"
                }
                findViewById<TextView>(R.id.tvAudienceNum).text = "在线人数: ${result.playCount}"
                // The publish URL has to be on mProfile before initStreamingManager passes
                // mProfile to prepare.
                mProfile.setPublishUrl(result.publishUrl)
                Log.e(TAG, "publishUrl updated")
                // When no conversation id came in with the intent, the one from the response is
                // adopted and the signature request is made then.
                if (StringUtils.isNull(conversationId) && !StringUtils.isNull(result.imConversationId)) {
                    conversationId = result.imConversationId
                    mPresenter.getImSignature()
                }
                // Builds the manager, resumes it to open the camera, then starts pushing, in that
                // order.
                initStreamingManager()
                mMediaStreamingManager?.resume()
                startStreamingInternal()
                return
            } else {
                // If the dialog cannot be shown, the exception is swallowed and the activity stays
                // open.
                try {
                    TipDialog.Builder(this).setContent("直播地址异常，请稍后重试").setSubmitText("我知道了")
                            .setOnDismissListener(object : TipDialog.OnDismissListener {
                                override fun onDismissListener() {
                                    finish()
                                }
                            }).create().show(supportFragmentManager, "url_empty")
                } catch (e: Exception) {
                }
            }
        } else if (requestCode == 1002) {
            stopStreamingInternal()
            // The count handed on is the list size minus 4 when there are more than 4 entries; for
            // example, 10 gives 6 and 3 gives 3.
            val listSize = imList.size
            ProjectLiveFinishActivity.toHere(activity, false,
                    if (result is LiveRoom) result else null,
                    if (listSize > 4) (listSize - 4) else listSize
            )
            finish()
        } else if (requestCode == 1004) {
            // A 1004 result that carries a new URL replaces the profile on the running manager
            // before it restarts; without one, the manager is resumed and streaming restarts with
            // the old profile.
            if (result is LiveRoom && result.publishUrl.notEmpty()) {
                findViewById<TextView>(R.id.tvAudienceNum).text = "在线人数: ${result.playCount}"
                mProfile.setPublishUrl(result.publishUrl)
                showProgressMsg("正在重连...")
                Log.e(TAG, "publishUrl updated")
                mMediaStreamingManager?.setStreamingProfile(mProfile)
                startStreamingInternal()
            } else {
                mMediaStreamingManager?.resume()
                startStreamingInternal()
            }
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        super.onFail(requestCode, rspCode, rspMsg)
        // Code 1002 leaves the screen whether it succeeds or fails.
        if (requestCode == 1002) {
            finish()
        }
    }

    /**
     * Guards against a second room request while one is in flight; set by initViews and IOERROR
     * and cleared in onComplete.
     */
    private var isStartLiveRoom = false

    override fun onComplete(requestCode: Int) {
        super.onComplete(requestCode)
        if (requestCode == 1001) {
            isStartLiveRoom = false
        } else if (requestCode == 1004) {
            // After code 1004 finishes, a 6-second wait comes before the guard is cleared and
            // another push attempt is made, which spaces out reconnects.
            mTimeHandler.postDelayed(object : Runnable {
                override fun run() {
                    isStartLiveRoom = false
                    startStreamingInternal()
                }
            }, 6000)
        }
    }

    val MSG_UPDATE_COUNTDOWN = 1// 更新倒计时状态
    val COUNTDOWN_START_INDEX = 3// 倒计时起始值
    val COUNTDOWN_END_INDEX = 1// 倒计时结束值
    val COUNTDOWN_DELAY = 1500L// 每一次倒计时延迟
    protected var isShutDownCountdown = false// 是否已经关闭

    private val TAG: String = "LiveSteamingActivity"
    private val mSwitcher = Switcher()
    private val SHOW_PROGRESS = 2
    /**
     * A background thread posts the values 3, 2 and 1 to handler, one every 1500 ms, so each
     * overlay frame lasts as long as its scale animation.
     */
    fun setCountDown() {
        object : Thread() {
            override fun run() {
                var c = COUNTDOWN_START_INDEX
                do {
                    val msg = Message.obtain()
                    msg.what = MSG_UPDATE_COUNTDOWN
                    msg.arg1 = c
                    handler.sendMessage(msg)
                    c--
                    try {
                        Thread.sleep(COUNTDOWN_DELAY)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                } while (c >= COUNTDOWN_END_INDEX)
            }
        }.start()
    }

    /**
     * 更新倒计时界面效果
     */
    private fun handleUpdateCountdown(c: Int) {

        // Any value other than 3 or 2, including the end value 1, shows the last image.
        when (c) {
            3 ->
                findViewById<ImageView>(R.id.iv_time_anim).setImageResource(R.drawable.icon_time_three)
            2 ->
                findViewById<ImageView>(R.id.iv_time_anim).setImageResource(R.drawable.icon_time_sec)
            else ->
                findViewById<ImageView>(R.id.iv_time_anim).setImageResource(R.drawable.icon_time_one)
        }
        // Shrinks the image from full size to nothing around its centre over one countdown step.
        val scale = ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scale.duration = COUNTDOWN_DELAY
        scale.fillAfter = false
        scale.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Only the animation for the end value hides the whole overlay, and the flag makes
                // sure this happens once.
                if (c == COUNTDOWN_END_INDEX && !isShutDownCountdown) {
                    isShutDownCountdown = true
                    findViewById<LinearLayout>(R.id.ll_time_anim).visibility = View.GONE
                }
            }
        })

        // After the countdown has ended, late messages hide the image instead of animating it
        // again.
        if (!isShutDownCountdown) {
            findViewById<ImageView>(R.id.iv_time_anim).startAnimation(scale)
        } else {
            findViewById<ImageView>(R.id.iv_time_anim).visibility = View.GONE
        }
    }

    /**
     * 倒计时进程
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPDATE_COUNTDOWN//更新倒计时
                -> handleUpdateCountdown(msg.arg1)
                else -> {
                }
            }
        }
    }

    private fun startTimeAnimation() {
        findViewById<ImageView>(R.id.iv_time_anim).setImageResource(R.drawable.time_animlist)
        // Reads the drawable back from the view so the animation started below belongs to the same
        // instance the view shows.
        val animationDrawable = findViewById<ImageView>(R.id.iv_time_anim).drawable as AnimationDrawable

        // Started from a post rather than directly, so the animation begins after the view has
        // been laid out.
        findViewById<ImageView>(R.id.iv_time_anim).post(object : Runnable {
            override fun run() {
                animationDrawable.start()
            }
        })

        // Hides the overlay after 3500 ms whatever state the animation is in.
        Handler().postDelayed({
            findViewById<LinearLayout>(R.id.ll_time_anim).visibility = View.GONE
        }, 3500)
    }

    override fun initStreamingManager() {
        // The preview layout is inflated only once, but a new manager is built on every call.
        if (cameraPreviewFrameView == null) {
            cameraPreviewFrameView = layoutInflater
                    .inflate(R.layout.pro_layout_streaming_view, findViewById<FrameLayout>(R.id.previewFrameView))
                    .findViewById<View>(R.id.cameraPreview_surfaceView) as CameraPreviewFrameView
            cameraPreviewFrameView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            cameraPreviewFrameView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        mMediaStreamingManager = MediaStreamingManager(this
                , cameraPreviewFrameView
                , mEncodingConfig.mCodecType)

        if (mEncodingConfig.mIsPictureStreamingEnabled) {
            // With picture streaming on and no file path, a bundled drawable is pushed instead.
            if (mEncodingConfig.mPictureStreamingFilePath == null) {
                mProfile.setPictureStreamingResourceId(R.drawable.ic_arrow)
            } else {
                mProfile.setPictureStreamingFilePath(mEncodingConfig.mPictureStreamingFilePath)
            }
        }

        // Passes null unless stereo audio is enabled.
        val microphoneStreamingSetting = if (mAudioStereoEnable) MicrophoneStreamingSetting().apply {
            setChannelConfig(AudioFormat.CHANNEL_IN_STEREO)
        } else null

        // mProfile must already hold the publish URL, because prepare is given the profile as it
        // stands.
        mMediaStreamingManager?.prepare(mCameraStreamingSetting, microphoneStreamingSetting,
                buildWatermarkSetting(), mProfile)

        cameraPreviewFrameView?.setListener(this)

        // The activity itself receives session, status, audio and state callbacks, so
        // onStateChanged below sees every state change.
        mMediaStreamingManager?.setStreamingSessionListener(this)
        mMediaStreamingManager?.setStreamStatusCallback(this)
        mMediaStreamingManager?.setAudioSourceCallback(this)
        mMediaStreamingManager?.setStreamingStateListener(this)
        mMediaStreamingManager?.setFocusAreaIndicator(findViewById<FocusIndicatorRotateLayout>(R.id.rotateLayout),
                findViewById<FocusIndicatorRotateLayout>(R.id.rotateLayout).findViewById<View>(R.id.focus_indicator))
    }


    override fun startStreaming(): Boolean {
        // Starts the on-screen clock at the same moment the push is requested, even if the manager
        // is null.
        mTimeHandler.sendEmptyMessage(SHOW_PROGRESS)
        return mMediaStreamingManager?.startStreaming() ?: false
    }

    override fun stopStreaming(): Boolean {
        return mMediaStreamingManager?.stopStreaming() ?: false
    }

    override fun onBackPressed() {
        // Nothing happens until the user confirms; then the room is closed and the elapsed seconds
        // are sent.
        ConfirmDialog.Builder(this).setTitle("确定要结束本次直播吗?").setOnConfirmListener(View.OnClickListener {
            mPresenter.closeLiveRoom(roomId)
            toSendCloseLive((System.currentTimeMillis() - startTime) / 1000)
        }).create().show(supportFragmentManager, "finish_live")
    }


    private var errorTipDialog: TipDialog? = null
    /**
     * Counts reconnect attempts caused by IOERROR; reaching STREAMING resets it to zero.
     */
    private var isRetryNum = 0

    override fun onStateChanged(streamingState: StreamingState, extra: Any?) {
        super.onStateChanged(streamingState, extra)
        when (streamingState) {
            StreamingState.READY -> {
                // 获取相机的最大缩放系数
                mMaxZoom = mMediaStreamingManager?.maxZoom!!
            }
            // The push restarts after shutdown only when the orientation flag was set.
            StreamingState.SHUTDOWN ->
                if (mOrientationChanged) {
                    mOrientationChanged = false
                    startStreamingInternal()
                }
            StreamingState.OPEN_CAMERA_FAIL ->
                showToast("打开相机失败")
            StreamingState.DISCONNECTED -> {
                Log.i(TAG, "disconnect")
                // A dropped connection restarts the push straight away, with no limit on attempts.
                startStreamingInternal()
            }
            StreamingState.STREAMING -> {
                isRetryNum = 0
                closeProgressMsg()
            }
            StreamingState.IOERROR -> {
                // With a network, no room request in flight and fewer than 3 attempts, the room
                // info is requested again and the clock is stopped; the 1004 result then restarts
                // streaming.
                if (AndroidUtils.isNetworkValid(this) && !isStartLiveRoom && isRetryNum < 3) {
                    isStartLiveRoom = true
                    showProgressMsg("正在重连...")
                    isRetryNum++
                    mTimeHandler.removeMessages(SHOW_PROGRESS)
                    mPresenter.getRoomInfo(roomId)
                }
                // Reached with the guard still clear only when the first branch did not run, for
                // example with no network, and then the push is retried directly.
                if (!isStartLiveRoom && isRetryNum < 3) {
                    startStreamingInternal()
                }
                // On the third attempt that has a network, the counter reaches 3 in the first
                // branch, so the error dialog is shown while that last room request is still
                // pending.
                if (isRetryNum == 3) {
                    closeProgressMsg()
                    showErrorDialog()
                }
            }
            else -> {
            }
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (mIsReady) {
            // Passes the tap position to the manager for focusing; the returned mIsReady tells the
            // preview view whether the tap was used.
            mMediaStreamingManager!!.doSingleTapUp(e.x.toInt(), e.y.toInt())
        }
        return mIsReady
    }


    override fun onPreviewSizeSelected(list: List<Camera.Size>?): Camera.Size? {
        // With no list, null is returned and no size is chosen.
        if (list == null) {
            return null
        }
        var size: Camera.Size? = null
        val targetSize = mProfile.getVideoEncodingSize(mCameraConfig.mSizeRatio)
        for (s in list) {
            // Takes the first size at least as large as the target in both dimensions; for
            // example, with a 640x480 target, the list 320x240, 1280x720, 1920x1080 gives
            // 1280x720.
            if (s.width >= targetSize.width && s.height >= targetSize.height) {
                // When sizes are not preset, the loop still stops at the first match but leaves
                // size null.
                if (mEncodingConfig.mIsVideoSizePreset) {
                    size = s
                    Log.d(TAG, "selected size :" + s.width + "x" + s.height)
                }
                break
            }
        }
        return size
    }

    override fun onZoomValueChanged(factor: Float): Boolean {
        if (mIsReady && mMediaStreamingManager!!.isZoomSupported) {
            // The factor is scaled by the maximum zoom and clamped to the range 0 to mMaxZoom; for
            // example, with a maximum of 60, a factor of 0.5 gives 30 and a factor of 1.4 gives
            // 84, clamped to 60.
            mCurrentZoom = (mMaxZoom * factor).toInt()
            mCurrentZoom = Math.min(mCurrentZoom, mMaxZoom)
            mCurrentZoom = Math.max(0, mCurrentZoom)
            Log.d(TAG, "zoom ongoing, scale: " + mCurrentZoom + ",factor:" + factor + ",maxZoom:" + mMaxZoom)
            mMediaStreamingManager!!.setZoomValue(mCurrentZoom)
        }
        // Always returns false, whether or not the zoom was applied.
        return false
    }

    override fun onPreviewFrame(bytes: ByteArray, width: Int, height: Int, rotation: Int, fmt: Int, tsInNanoTime: Long): Boolean {
        Log.i(TAG, "onPreviewFrame " + width + "x" + height +
                ",fmt:" + (if (fmt == PLFourCC.FOURCC_I420) "I420" else "NV21") +
                ",ts:" + tsInNanoTime + ",rotation:" + rotation)
        // Frames are only logged here and then passed on by returning true.
        return true
    }

    private fun buildWatermarkSetting(): WatermarkSetting? {
        // Returns null when the watermark is disabled.
        if (!mEncodingConfig.mIsWatermarkEnabled) {
            return null
        }

        return WatermarkSetting(this).apply {
            setResourceId(R.mipmap.icon_app)
            setAlpha(mEncodingConfig.mWatermarkAlpha)
            setSize(mEncodingConfig.mWatermarkSize)
            // Either a preset location or explicit custom coordinates is used, never both.
            if (mEncodingConfig.mIsWatermarkLocationPreset) {
                setLocation(mEncodingConfig.mWatermarkLocationPreset)
            } else {
                setCustomPosition(mEncodingConfig.mWatermarkLocationCustomX, mEncodingConfig.mWatermarkLocationCustomY)
            }
        }
    }


    private fun showErrorDialog() {
        // The dialog is built once and reused; dismissing it closes the room.
        if (errorTipDialog == null) {
            errorTipDialog = TipDialog.Builder(this).setContent("直播地址异常").setSubmitText("我知道了")
                    .setOnDismissListener(object : TipDialog.OnDismissListener {
                        override fun onDismissListener() {
                            mPresenter.closeLiveRoom(roomId)
                        }
                    }).create()
        }
        // The visibility check keeps repeated IOERROR events from showing the dialog twice.
        if (errorTipDialog?.isVisible == false) {
            errorTipDialog?.show(supportFragmentManager, "error")
        }
    }

    private lateinit var mCameraConfig: CameraConfig
    private var mCameraStreamingSetting: CameraStreamingSetting? = null
    private fun buildCameraStreamingSetting(): CameraStreamingSetting {
        // Builds a fresh config on each call, so the setting and the mirror fields read in
        // initExtras come from the same instance.
        mCameraConfig = CameraConfig()
        return CameraStreamingSetting().apply {
            // The calls are chained on the builder's return values; the filter below is set on the
            // same apply receiver.
            setCameraId(if (mCameraConfig.mFrontFacing) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK)
                    .setCameraPrvSizeLevel(mCameraConfig.mSizeLevel)
                    .setCameraPrvSizeRatio(mCameraConfig.mSizeRatio)
                    .setFocusMode(mCameraConfig.mFocusMode)
                    .setContinuousFocusModeEnabled(mCameraConfig.mContinuousAutoFocus)
                    .setFrontCameraPreviewMirror(mCameraConfig.mPreviewMirror)
                    .setFrontCameraMirror(mCameraConfig.mEncodingMirror)
                    .setRecordingHint(true)
                    .setBuiltInFaceBeautyEnabled(!mCameraConfig.mIsCustomFaceBeauty)
                    .setFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting(0.3f, 0.3f, 0.2f))
            // The beauty filter is used only when the config enables it; otherwise no filter is
            // applied.
            if (mCameraConfig.mIsFaceBeautyEnabled) {
                setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY)
            } else {
                setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE)
            }
        }
    }

    // 切换到下一个摄像头
    private inner class Switcher : Runnable {
        override fun run() {
            // The index wraps around the number of cameras; for example, with two cameras, index 1
            // goes back to 0.
            mCurrentCamFacingIndex = (mCurrentCamFacingIndex + 1) % CameraStreamingSetting.getNumberOfCameras()
            val facingId: CameraStreamingSetting.CAMERA_FACING_ID
            // The new index is matched against the enum ordinals, and any index that is neither
            // back nor front maps to the third camera.
            facingId = when (mCurrentCamFacingIndex) {
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK.ordinal ->
                    CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK
                CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal ->
                    CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT
                else -> CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_3RD
            }
            Log.i(TAG, "switchCamera:$facingId")
            mMediaStreamingManager?.switchCamera(facingId)
        }
    }

    companion object {

        val EXTRA_ROOM_ID = "roomId"
        val EXTRA_CONVERSATIONID = "conversationId"

        /**
         * The screen is opened only after both CAMERA and RECORD_AUDIO are granted; if either is
         * denied, a message is shown instead.
         */
        fun toHere(activity: Activity, roomId: Long, conversationId: String?) {

            Acp.getInstance(activity).request(AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO).build(), object : AcpListener {
                override fun onGranted() {
                    Intent().apply {
                        setClass(activity, ProjectLiveSteamingActivity::class.java)
                        // The keys match those read back in initExtras.
                        putExtra(EXTRA_ROOM_ID, roomId)
                        putExtra(EXTRA_CONVERSATIONID, conversationId)
                    }.run {
                        activity.startActivity(this)
                    }
                }

                override fun onDenied(permissions: MutableList<String>) {
                    AndroidUtils.showMsg(activity, "获取直播权限失败")
                }
            })

        }

    }

}
