/*
 * Plays either a live stream or a recorded replay of a live room in a full-screen player, with the
 * mode taken from the launch extras and room details fetched through mPresenter. The play path
 * comes from the extras or, if absent, from the room-info reply in onSuccess, which also fills the
 * anchor line, audience count and delete button. After a player error -3, mRetryHandler polls room
 * info once a second until the room is flagged finished, while isRequestingInfo, cleared five
 * seconds after each onComplete, holds back new calls. showCompleteDialog and a 1005 reply lead to
 * one end-of-live dialog that stops polling and opens ProjectLiveFinishActivity.
 */
package com.evrivo.project.live.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.evrivo.project.R
import com.evrivo.project.dialog.LiveAboutDialog
import com.evrivo.project.entity.LiveRoom
import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse
import com.evrivo.project.event.LiveRefresh
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.TipDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnBufferingUpdateListener
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener

import kotlinx.android.synthetic.main.pro_activity_live_player.*

import org.greenrobot.eventbus.EventBus

class ProjectLivePlayerActivity : ProjectLiveImActivity() {

    companion object {

        val EXTRA_ROOM = "room"

        val EXTRA_PATH = "path"

        val EXTRA_IS_LIVING = "isLiving"

        val EXTRA_CONVERSATIONID = "conversationId"

        /**
         * Launches the player for a room. A null path or conversationId is stored as a null extra,
         * and initExtras turns it into an empty string. isLiving has a default but conversationId
         * after it has none, so callers who skip isLiving must pass conversationId by name.
         */
        fun toHere(activity: Activity, roomId: Long, path: String?, isLiving: Boolean = true, conversationId: String?) {
            var intent = Intent()
            intent.setClass(activity, ProjectLivePlayerActivity::class.java)
            intent.putExtra(EXTRA_ROOM, roomId)
            intent.putExtra(EXTRA_PATH, path)
            intent.putExtra(EXTRA_IS_LIVING, isLiving)
            intent.putExtra(EXTRA_CONVERSATIONID, conversationId)
            activity.startActivity(intent)
        }

    }

    /**
     * Set by showCompleteDialog; together with isPushFinish it stops the retry loop from
     * rescheduling itself.
     */
    private var isFinish: Boolean = false
    /**
     * True while a room-info or room-status call is treated as in flight; the retry poll makes no
     * new call until onComplete's delayed reset clears it.
     */
    private var isRequestingInfo: Boolean = false
    /**
     * True for a live stream, false for a replay. initExtras reads it before initVideoView, and it
     * then picks player options, listeners, texts and the URL onSuccess uses.
     */
    private var mIsLiveStreaming: Boolean = false

    private val TAG: String = ProjectLivePlayerActivity::class.java.simpleName

    private lateinit var publishPath: String

    /**
     * Whether onResume still has to seek a replay to the start; onSuccess also clears it once it
     * starts playback itself.
     */
    private var isFirst = true

    /**
     * Message code of the retry loop; removeMessages(RETRY) in showFinishDialog, updateStatInfo
     * and onDestroy cancels the pending poll, which ends the loop because each poll schedules the
     * next.
     */
    private val RETRY = 2

    @SuppressLint("HandlerLeak")
    private val mRetryHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                RETRY -> {
                    // 重新请求直播间信息
                    if (isRequestingInfo.not()) {
                        isRequestingInfo = true
                        // The room-info call is skipped while mModel is null, but the next message
                        // is still scheduled below.
                        if (mModel != null) {
                            mPresenter.getRoomInfo(roomId)
                        }
                    }
                    // 直播结束之后不再进行分发
                    if (isFinish.not() && isPushFinish.not()) {
                        // Reschedules every second until the room is marked finished, locally or
                        // by isPushFinish, so info keeps being polled while the stream is down.
                        sendMessageDelayed(obtainMessage(RETRY), 1000)
                    }
                }
            }
        }
    }

    /**
     * requestWindowFeature only works before any content is set, so these window flags must stay
     * ahead of the layout.
     */
    override fun preContentView() {
        super.preContentView()
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //直播的时候防止长时间不操作而进入睡眠状态
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_live_player
    }

    /**
     * Last room-detail reply; null until the first arrives, and read by the about dialog, the
     * delete action and the finish screen.
     */
    private var mRoomDetail: LiveRoom? = null

    /**
     * If roomId is 0 and there is no path, nothing can be played and a toast says so, but setup
     * carries on and room info is still requested.
     */
    override fun initExtras() {
        super.initExtras()
        roomId = getExtras(EXTRA_ROOM) as Long
        conversationId = getExtras(EXTRA_CONVERSATIONID) as String? ?: ""
        publishPath = getExtras(EXTRA_PATH) as String? ?: ""
        mIsLiveStreaming = getExtras(EXTRA_IS_LIVING, true) as Boolean
        if ((roomId == 0L) && (publishPath.isEmpty())) {
            showToast("无法获取播放地址")
        }
    }

    override fun initViews() {
        super.initViews()

        initVideoView()

        // The dialog shows the title and description of the latest room-info reply; both are null
        // before one arrives.
        ivAbout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                LiveAboutDialog().setContentTitle(mRoomDetail?.title).setContent(mRoomDetail?.desc).show(supportFragmentManager.beginTransaction(), "input_title")
            }
        })

        ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })

        // 流量提醒
        if (AndroidUtils.isNetworkValid(this) && AndroidUtils.isWifi(this).not()) {
            showToast("当前非WiFi播放，请注意流量消耗")
        }
        // onSuccess makes this button visible only when the reply's anchorId equals userId_2;
        // confirming asks the presenter to delete the room whose id came in that reply.
        live_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dialog = ConfirmDialog.Builder(this@ProjectLivePlayerActivity).setTitle("确定要删除该直播回放吗?").setOnConfirmListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mPresenter.deleteLiveRoom(mRoomDetail!!.roomId)
                    }
                }).create()
                dialog.show(supportFragmentManager, "delete_live")
            }
        })
    }

    /**
     * Configures the player before any path is set: replays get fast open and accurate seek, and
     * only replays get a completion listener, which refreshes the progress bar. A path is set here
     * only if the extras carried one; otherwise onSuccess supplies it later.
     */
    private fun initVideoView() {
        viewPLVideo.bufferingIndicator = loadingView
        // Setup some of the options
        val options = AVOptions()

        options.setInteger("timeout", 5 * 1000)
        // 连接次数
        options.setInteger("open-retry-times", 3)
        // 解码方式
        options.setInteger("mediacodec", 2)

        if (!mIsLiveStreaming) {
            // 回放秒开(非直播流启用)
            options.setInteger("fast-open", 1)
            // 精确seek
            options.setInteger("accurate-seek", 1)
        }

        options.setInteger("live-streaming", if (mIsLiveStreaming) 1 else 0)

        options.setInteger("log-level", if (AndroidUtils.isDebug(this)) 0 else 5)
        // 内置的 DNS 服务器
        options.setString("dns-server", "127.0.0.1")

        viewPLVideo.setAVOptions(options)
        viewPLVideo.setDisplayAspectRatio(2)
        viewPLVideo.setOnInfoListener(mOnInfoListener)
        // 点播结束
        if (!mIsLiveStreaming) {
            viewPLVideo.setOnCompletionListener(object : PLOnCompletionListener {
                override fun onCompletion() {
                    mediaControllerView.refreshProgress()
                }
            })
        }
        viewPLVideo.setOnErrorListener(mOnErrorListener)
        if (publishPath.notEmpty())
            viewPLVideo.setVideoPath(publishPath)
        viewPLVideo.setLooping(false)

        mediaControllerView.setLiveStreaming(mIsLiveStreaming)
        viewPLVideo.mediaController = mediaControllerView
        viewPLVideo.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
    }

    /**
     * The loading message appears only when the extras had no path, and onComplete hides it. Room
     * info is requested even when a path exists, since the header and delete button depend on it.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        if (publishPath.isEmpty()) {
            showProgressMsg("正在加载...")
        }
        mPresenter.getRoomInfo(roomId)
    }

    /**
     * Back never leaves directly, and the close button goes through here too: a confirm dialog
     * opens, and only confirming stops playback and finishes.
     */
    override fun onBackPressed() {
        var dialog = ConfirmDialog.Builder(this).setTitle(if (mIsLiveStreaming) "确定要退出直播吗?" else "确定要退出回放吗?").setOnConfirmListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                viewPLVideo.stopPlayback()
                finish()
            }
        }).create()
        dialog.show(supportFragmentManager, "finish_live")

    }

    /**
     * Playback restarts on every resume. A replay launched with a path seeks to 0 on the first
     * resume only; when the path comes later, onSuccess clears isFirst, so this seek is skipped.
     */
    override fun onResume() {
        super.onResume()
        mediaControllerView.show()
        viewPLVideo.start()
        // 回放第一次进来需要添加
        if ((mIsLiveStreaming.not()) && (isFirst) && (publishPath.notEmpty())) {
            viewPLVideo.seekTo(0)
            isFirst = false
        }
    }

    override fun onPause() {
        super.onPause()
        viewPLVideo.pause()
    }

    /**
     * Dropping the pending RETRY keeps the handler from polling once the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewPLVideo.stopPlayback()
        mRetryHandler.removeMessages(RETRY)
    }

    /**
     * The header and mRoomDetail are refreshed from any room-detail reply, whatever its request
     * code. For 1004, a live screen always takes publishUrl, while a replay takes playBackUrl only
     * if no path is set yet. Example: a replay launched with a path keeps that path and ignores
     * playBackUrl; a live screen with publishUrl set switches to it.
     */
    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        super.onSuccess(requestCode, msg, result)
        if (result is QueryLiveRoomDetailResponse) {
            tvAnchor.text = "主播: ${result.anchor?.anchorRole ?: "--"} ${result.anchor?.anchorName ?: "--"}"
            live_delete.visibility = if (result.anchor?.anchorId == userId_2) View.VISIBLE else View.GONE
            tvAudienceNum.text = if (mIsLiveStreaming) "观众：${result.playCount}" else "看过：" + result.playCount + "人"
            mRoomDetail = result
            mediaControllerView.setBeginTime(result.beginTime)
            when (requestCode) {
                1004 -> {
                    // The IM conversation is taken from the reply only when none came from the
                    // extras, and an IM signature is then requested.
                    if (StringUtils.isNull(conversationId) && StringUtils.isNull(result.imConversationId).not()) {
                        conversationId = result.imConversationId
                        mPresenter.getImSignature()
                    }
                    if (result.publishUrl.notEmpty() && mIsLiveStreaming) {
                        publishPath = result.publishUrl!!
                        viewPLVideo.setVideoPath(result.publishUrl)
                    } else if (result.playBackUrl.notEmpty() && (mIsLiveStreaming.not()) && (publishPath.isEmpty())) {
                        publishPath = result.playBackUrl!!
                        viewPLVideo.setVideoPath(result.playBackUrl)
                    }
                    // With still no path, a tip dialog finishes the screen when dismissed;
                    // otherwise playback starts and isFirst is cleared so onResume does not seek
                    // again.
                    if (publishPath.isEmpty()) {
                        TipDialog.Builder(this).setContent("播放地址为空").setOnSubmitListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                finish()
                            }
                        }).setSubmitText("我知道了").create().show(supportFragmentManager.beginTransaction(), "empty")
                    } else {
                        viewPLVideo.start()
                        isFirst = false
                    }

                }
                1005 -> {
                    // Status 2 or isPushFinish ends a live room; a playback screen ignores this
                    // reply.
                    if ((mIsLiveStreaming) && (result.liveStatus == 2.toByte() || isPushFinish)) { // 直播结束
                        showFinishDialog()
                    }
                }
            }
        }
        // Checked outside the response type test, so any 1006 success, whatever its result, posts
        // LiveRefresh and closes this screen.
        if (requestCode == 1006) {
            EventBus.getDefault().post(LiveRefresh())
            finish()
        }

    }

    /**
     * Every finished request hides the progress message; isRequestingInfo is cleared only after
     * 5000 ms, so polls in that window make no new room-info call.
     */
    override fun onComplete(requestCode: Int) {
        super.onComplete(requestCode)
        closeProgressMsg()
        mRetryHandler.postDelayed(object : Runnable {
            override fun run() {
                isRequestingInfo = false
            }
        }, 5000)
    }

    /**
     * Flags the room finished so the retry loop stops rescheduling. A replay, or a room whose last
     * reply had status 2, ends at once; a live room otherwise asks for its status, and a 1005
     * reply then decides on the end dialog.
     */
    override fun showCompleteDialog() {
        /**
         * 如果描述主播直播已结束，不再请求直播状态
         */
        isFinish = true
        if ((mRoomDetail?.liveStatus == 2.toByte() || mIsLiveStreaming.not())) {
            showFinishDialog()
        } else {
            // 请求直播状态
            isRequestingInfo = true
            mPresenter.getRoomStatus(roomId)
        }
    }

    /**
     * Looking up the "finish" tag keeps a second end dialog from opening while one is visible.
     * Pending retries are cancelled first, and confirming passes false and mRoomDetail to
     * ProjectLiveFinishActivity before finishing.
     */
    private fun showFinishDialog() {
        val fragment = supportFragmentManager.findFragmentByTag("finish")
        if (fragment == null || fragment.isVisible.not()) {
            mRetryHandler.removeMessages(RETRY)
            TipDialog.Builder(this).setContent("直播已结束，感谢您的观看").setOnSubmitListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    ProjectLiveFinishActivity.toHere(this@ProjectLivePlayerActivity, false, mRoomDetail)
                    finish()
                }
            }).setSubmitText("我知道了").create().show(supportFragmentManager.beginTransaction(), "finish")
        }
    }

    /**
     * All info codes are only logged except 20001 and 20002, which call updateStatInfo.
     */
    private val mOnInfoListener = PLOnInfoListener { what, extra ->
        Log.i(TAG, "OnInfo, what = $what, extra = $extra")
        when (what) {
            200 -> {
                Log.i(TAG, "Connected !")
            }
            3 -> {
                Log.i(TAG, "Response: " + viewPLVideo.getResponseInfo())
                // You can also catch the video start time (for the 1st time) from here;
            }
            10003 -> Log.i(TAG, "Gop Time: $extra")
            340 -> Log.i(TAG, viewPLVideo.getMetadata().toString())
            20001, 20002 -> updateStatInfo()
            10001 -> Log.i(TAG, "Rotation changed: $extra")
            901 -> Log.i(TAG, "Cache done")
        }
    }

    private val mOnBufferingUpdateListener = PLOnBufferingUpdateListener { percent -> Log.i(TAG, "onBufferingUpdate: $percent") }

    /**
     * Only error -3 returns false; every other code, including -2008 and -4, is just logged and
     * returns true. For -3 with no network, the net_tips dialog is shown, reusing one found by
     * tag; with network, a live screen asks for the room status. Both branches then start the
     * retry loop.
     */
    private val mOnErrorListener = PLOnErrorListener { errorCode ->
        Log.i(TAG, "OnError, what = $errorCode")
        var handled = true
        when (errorCode) {
            -3 -> {
                Log.e(TAG, "IO Error!-------------------------------------")
                // To detect and reconnect the player
                if (AndroidUtils.isNetworkValid(this@ProjectLivePlayerActivity).not()) {
                    try {
                        var dialog = supportFragmentManager.findFragmentByTag("net_tips")
                        if (dialog == null) {
                            dialog = TipDialog.Builder(this@ProjectLivePlayerActivity).setContent("当前网络不可用，直播终止！").setSubmitText("我知道了").create()
                        }
                        (dialog as? TipDialog)?.show(supportFragmentManager, "net_tips")
                    } catch (e: Exception) {
                    }
                } else {
                    if (mIsLiveStreaming) {
                        mPresenter.getRoomStatus(roomId)
                    }
                }
                // Sends a RETRY at once, on top of any delayed one the loop already has pending.
                mRetryHandler.sendEmptyMessage(RETRY)
                handled = false
            }
            -2008 -> Log.e(TAG, "PLAYER_DESTROYED!-------------------------------------")
            -4 -> Log.e(TAG, "SEEK_FAILED!-------------------------------------")
            else -> Log.e(TAG, "UNKOWN ERROR!-------------------------------------")
        }
        handled
    }


    /**
     * Runs for info codes 20001 and 20002 and drops the pending RETRY, which stops the poll loop.
     * Debug builds show bitrate divided by 1024, e.g. 2048000 / 1024 = 2000 kbps.
     */
    private fun updateStatInfo() {
        mRetryHandler.removeMessages(RETRY)
        if (AndroidUtils.isDebug(this)) {
            val stat = (viewPLVideo.videoBitrate / 1024).toString() + "kbps, " + viewPLVideo.videoFps + "fps"
            // Posting through runOnUiThread puts the text on the view from the main thread
            // whichever thread the listener calls from.
            runOnUiThread(object : Runnable {
                override fun run() {
                    tvLogInfo.text = stat
                }
            })
        }
    }
}
