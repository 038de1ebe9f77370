/*
 * Shows the result screen for a newly created live room and lets the user start, edit, delete,
 * share or invite to it. Launch extras fill mRoom and the ids in initExtras. initViewsValue then
 * renders mRoom directly, or asks the presenter for details, which come back through
 * showLiveDetail. The presenter reports results through the three View callbacks: showLiveDetail,
 * deleteLiveSuccess and getLiveShareInfo. mRoom is the shared state every click handler reads. It
 * is replaced only when updateUi accepts a room. Start and delete post a LiveRefresh event so list
 * screens reload.
 */
package com.evrivo.project.live.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.entity.LiveRoom
import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse
import com.evrivo.project.event.LiveRefresh
import com.evrivo.project.live.logic.ChangeLivePresenter
import com.evrivo.project.live.logic.IChangeLiveContract
import com.evrivo.project.live.logic.LiveModel
import com.evrivo.project.util.toListTimeSpanStr
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.LiveShareInfo
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString

import kotlinx.android.synthetic.main.pro_activity_add_live_success.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/project/page/live_success")
class AddProjectLiveSuccessActivity : BaseFrameActivity<ChangeLivePresenter, LiveModel>(), IChangeLiveContract.View {
    /**
     * Holds the room shown on screen; lateinit, so initExtras must run before any handler reads
     * it.
     */
    private lateinit var mRoom: LiveRoom
    private var mProjectId: Long = 0
    private var mHouseId: Long = 0
    private var isNeedRefresh = false

    override fun initExtras() {
        super.initExtras()
        // Falls back to an empty LiveRoom when the extra is absent, so mRoom is never left
        // uninitialised.
        mRoom = getExtras(EXTRA_ROOM, LiveRoom())
        mProjectId = getExtras(EXTRA_PROJECT_ID, 0L)
        mHouseId = getExtras(EXTRA_HOUSE_ID, 0L)
        // When no room object was passed, a bare "roomId" extra (as sent by a route) supplies the
        // id, and the detail request later fills in the rest.
        if (mRoom.roomId == 0L) {
            mRoom.roomId = getExtras("roomId", 0L)
        }
        // Copied before updateUi can replace mRoom, so the flag reflects the room as it was passed
        // in.
        isNeedRefresh = mRoom.isNeedRefresh
    }

    override fun getViewById() = R.layout.pro_activity_add_live_success

    override fun getStatusBarColor() = R.color.cm_text_01

    override fun initViews() {
        super.initViews()
        if (mHouseId > 0L) {
            StatisticUtil.onEventParams(this, "直播创建成功页_页面进入", "houseId", mProjectId.toString(), "position", mRoom.roomId.toString())
        }

        ivClose.setOnClickListener {
            finish()
        }
        // Opens the streaming screen, tells list screens to reload, and closes this page; a
        // non-positive id only shows an error toast.
        btnSubmit.setOnClickListener {
            if (mRoom.roomId > 0) {
                ProjectLiveSteamingActivity.toHere(activity, mRoom.roomId, mRoom.imConversationId)
                refreshLiveList()
                finish()
            } else showToast("房间ID异常")
        }
        llDelete.setOnClickListener {
            if (!AndroidUtils.isNetworkValid(this)) {
                showToast(getString(R.string.tips_warm_network_connect_failed))
            } else {
                showDeleteConfirmDialog()
            }
        }
        // Hands the current room to the edit screen and closes this page, so the success page is
        // not left behind it.
        llUpdate.setOnClickListener {
            if (mRoom.roomId > 0) {
                AddProjectLiveActivity.toHere(activity, mHouseId, mProjectId, mRoom)
                finish()
            } else showToast("房间ID异常")
        }

        btnShare.setOnClickListener {
            StatisticUtil.onEventParams(this, "直播创建成功页_分享直播点击", "houseId", mProjectId.toString(), "position", mRoom.roomId.toString())
            // The result arrives asynchronously in getLiveShareInfo.
            mPresenter.getLiveShareInfo(mRoom.roomId, mProjectId)
        }
        btnInvite.setOnClickListener {
            StatisticUtil.onEventParams(this, "直播创建成功页_邀请直播点击", "houseId", mProjectId.toString(), "position", mRoom.roomId.toString())
            copyRoomCode()
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        if (isNeedRefresh) refreshLiveList()
        // A non-empty title is taken to mean the passed room is complete; otherwise only the id is
        // known and details must be fetched.
        if (mRoom.title.notEmpty()) {
            updateUi(mRoom)
        } else {
            mPresenter.getRoomDetail(mRoom.roomId)
        }
    }

    /**
     * Presenter callback for the detail request; ids are taken from the estate only when it is
     * present, otherwise the launch values stay.
     */
    override fun showLiveDetail(roomDetail: QueryLiveRoomDetailResponse?) {
        if (roomDetail != null && roomDetail.estate != null) {
            mHouseId = roomDetail.estate.estateId
            mProjectId = roomDetail.getProjectId()
            StatisticUtil.onEventParams(this, "直播创建成功页_页面进入", "houseId", mProjectId.toString(), "position", mRoom.roomId.toString())

        }
        // If the response is not a LiveRoom, the safe cast yields null and updateUi shows the
        // invalid state.
        updateUi(roomDetail as? LiveRoom)
    }

    private fun updateUi(liveRoom: LiveRoom?) {
        // Only a room with liveStatus 0 and a title is shown as pending; anything else, including
        // null, switches the page to the invalid layout.
        if (liveRoom != null && liveRoom.liveStatus.toInt() == 0 && liveRoom.title.notEmpty()) {
            // Replacing mRoom makes later clicks use the fetched data, including its roomCode.
            mRoom = liveRoom

            tvRoomCode.text = "直播房间号：${mRoom.roomCode}"
            llRoomCode.setOnClickListener {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.text = mRoom.roomCode
                showToast("房间号复制成功")
            }
            tvLiveTitle.text = mRoom.title
            val subscribeTime = mRoom.subscribeTime.toDateString("yyyy.MM.dd HH:mm")
            tvLiveTime.text = "预定 ${if(subscribeTime.notEmpty()) subscribeTime else "--"} 开播"

            // Three cases: the time has passed, so the elapsed span is shown; it is later today,
            // so the remaining span is shown; otherwise a day count is shown.
            tvLiveTimeHint.text = if (mRoom.subscribeTime < System.currentTimeMillis()) {
                "预定开播时间已过${(System.currentTimeMillis() - mRoom.subscribeTime).toListTimeSpanStr()}，请尽快开播"
            } else {
                // Days are whole 24-hour blocks plus one. A start 30 hours away gives 30h / 24h =
                // 1, so 2 days. A start tomorrow only 2 hours away gives 0 + 1 = 1 day.
                if (DateUtils.isToday(mRoom.subscribeTime))
                    "  ${(mRoom.subscribeTime - System.currentTimeMillis()).toListTimeSpanStr()}后开播，请做好准备"
                else
                    "  ${(mRoom.subscribeTime - System.currentTimeMillis()) / (3600 * 24 * 1000) + 1}天后开播，请做好准备"
            }
        } else {
            llLiveInfo.isVisible(false)
            tvFailHint.isVisible(true)
            tvLiveResult.text = "直播失效"
            ivCover.setImageResource(R.drawable.pro_ic_live_fail)
        }
    }


    /**
     * Builds the invite text around the current roomCode and copies it only if the user confirms
     * in the dialog.
     */
    private fun copyRoomCode() {
        val messageStr = "1、 前往“多多直播”APP\n下载地址：http://downloads.example/ddlive\n2、输入房间号即可直播\n3、房间号：${mRoom.roomCode}"
        ConfirmDialog.Builder(this)
            .setTitle("复制邀请文案")
            .setContent(messageStr)
            .setCancelText("取消")
            .setSubmitText("复制")
            .setOnConfirmListener {
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.text = messageStr
                showToast("复制成功")
            }
            .create().show(supportFragmentManager, "roomDialog")
    }

    /**
     * Presenter callback after a delete; list screens reload because this room no longer exists.
     */
    override fun deleteLiveSuccess() {
        refreshLiveList()
        finish()
    }

    /**
     * A null info means the request failed. Otherwise the share template page opens with the
     * poster page URL and share content, and shareType is fixed at 2.
     */
    override fun getLiveShareInfo(info: LiveShareInfo?) {
        if (info == null) {
            showToast("获取分享信息失败")
        } else {
            ARouter.getInstance().build("/project/page/templates")
                .withInt("shareType", 2)
                .withLong("roomId", mRoom.roomId)
                .withLong("projectId", mProjectId)
                .withString("templateList", info.posterPageUrl)
                .withString("shareUrl", info.shareConfigDto.content)
                .navigation()
        }
    }

    /**
     * Posts on the default EventBus; any subscriber to LiveRefresh reloads its live list.
     */
    fun refreshLiveList() {
        EventBus.getDefault().post(LiveRefresh())
    }

    private fun showDeleteConfirmDialog() {
        ConfirmDialog.Builder(this)
            .setTitle("确定删除此直播吗?")
            .setOnConfirmListener {
                // Deletion completes asynchronously through deleteLiveSuccess.
                mPresenter.deleteLiveRoom(mRoom.roomId)
            }
            .create()
            .show(supportFragmentManager, javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val EXTRA_PROJECT_ID = "projectId"
        private const val EXTRA_HOUSE_ID = "houseId"
        private const val EXTRA_ROOM = "room"

        /**
         * Starts this screen only for a positive roomId; otherwise it shows a message and launches
         * nothing.
         */
        fun toHere(activity: Activity, room: LiveRoom, projectId: Long, houseId: Long) {
            if (room.roomId > 0) {
                val intent = Intent().apply {
                    setClass(activity, AddProjectLiveSuccessActivity::class.java)
                    putExtra(EXTRA_ROOM, room)
                    putExtra(EXTRA_PROJECT_ID, projectId)
                    putExtra(EXTRA_HOUSE_ID, houseId)
                }
                activity.startActivity(intent)
            } else AndroidUtils.showMsg(activity, "参数异常")

        }
    }
}
