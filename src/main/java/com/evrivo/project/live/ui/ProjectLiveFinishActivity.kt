/*
 * Shows the end-of-live screen for one room, using the room, streaming flag and comment count that
 * toHere puts into the Intent and initExtras reads back under the same keys. initViews picks
 * between two layouts: a result block with duration, audience and comment figures when streaming,
 * or only a finish hint otherwise. It also posts a LiveRefresh event and wires the close and
 * replay buttons. replay opens the playback player and closes this screen, but only when the room
 * has a playback URL and its liveStatus is 2.
 */
package com.evrivo.project.live.ui

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.entity.LiveRoom
import com.evrivo.project.event.LiveRefresh
import com.evrivo.project.util.toFullDurationStr
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import org.greenrobot.eventbus.EventBus

/**
 * @Descibe 直播结束
 */
class ProjectLiveFinishActivity : BaseTitleBarActivity() {

    private lateinit var mRoom: LiveRoom
    /**
     * Defaults to true, like the toHere parameter, so the result block is shown unless the caller
     * says otherwise.
     */
    private var isStreaming = true
    private var mCommentNum: Int = 0

    override fun initExtras() {
        super.initExtras()
        // These keys must match the constants that toHere writes into the Intent.
        mRoom = getExtras(EXTRA_ROOM, LiveRoom())
        isStreaming = getExtras(EXTRA_STREAMING, true)
        mCommentNum = getExtras(EXTRA_COMMENT, 0)
    }

    override fun getViewById(): Int {
        return R.layout.pro_activity_live_finish
    }

    override fun getStatusBarColor(): Int {
        return R.color.cm_text_01
    }

    override fun initViews() {
        super.initViews()

        // The three calls are complementary: the result block and save hint appear only when
        // streaming, and the finish hint only when not.
        isVisible(findViewById<LinearLayout>(R.id.llLiveResult), isStreaming)
        isVisible(findViewById<TextView>(R.id.tvLiveSaveHint), isStreaming)
        isVisible(findViewById<TextView>(R.id.tvLiveFinishHint), !isStreaming)

        if (isStreaming) {

            // These fields are filled only when streaming, because the block that holds them is
            // hidden otherwise.
            findViewById<TextView>(R.id.tvLiveDuration).text = mRoom.duration.toFullDurationStr()

            findViewById<TextView>(R.id.tvAudienceNum).text = mRoom.playCount.toString()

            // The comment count comes from the caller's extra, not from the room.
            findViewById<TextView>(R.id.tvCommentNum).text = mCommentNum.toString()
        }

        // 判断是否直播回放
        isVisible(findViewById<TextView>(R.id.btnReplay), notEmpty(mRoom.playBackUrl))

        // 通知直播间列表刷新
        EventBus.getDefault().post(LiveRefresh())

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.btnReplay).setOnClickListener {
            replay()
        }
    }

    private fun replay() {
        // Repeats the button's visibility check, because the click listener is attached whether or
        // not the button is shown.
        if (!notEmpty(mRoom.playBackUrl)) {
            return
        }

        // The replay button can be visible for a room whose liveStatus is not 2, and then a tap
        // does nothing.
        if (mRoom.liveStatus != 2.toByte()) {
            return
        }

        // 跳转回放
        ProjectLivePlayerActivity.toHere(activity, mRoom.roomId, mRoom.playBackUrl, false, mRoom.imConversationId)

        // Finishing removes this screen from the back stack, so Back from the player skips it.
        finish()
    }


    companion object {

        val EXTRA_STREAMING = "streaming"
        val EXTRA_ROOM = "room"
        val EXTRA_COMMENT = "comment"

        fun toHere(activity: Activity, isStreaming: Boolean = true, room: LiveRoom? = null, commentNum: Int = 0) {
            val intent = Intent().apply {
                setClass(activity, ProjectLiveFinishActivity::class.java)
                putExtra(EXTRA_STREAMING, isStreaming)
                putExtra(EXTRA_ROOM, room)
                putExtra(EXTRA_COMMENT, commentNum)
            }
            activity.startActivity(intent)
        }
    }

}
