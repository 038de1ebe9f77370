/*
 * Binds live-room rows. Each convert first resets views that recycled rows may carry over. It then
 * branches on liveStatus: 0 goes to ShouldLive for the preview layout, and livingStatus or
 * livedStatus goes to canWatchLive for the live or replay layout. After that it fills the shared
 * title, creator line, statistics blocks and gift counters. Child view ids are registered so the
 * host can handle their clicks through the adapter's child-click listener.
 */
package com.evrivo.project.live.adpater

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.output.QueryLiveRoomResponse
import com.evrivo.project.util.toDurationStr
import com.evrivo.project.util.toListTimeSpanStr
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.item_project_live_list.view.*

class ProjectLiveAdapter(val mHouse: House) : BaseQuickAdapter<QueryLiveRoomResponse, BaseViewHolder>(R.layout.item_project_live_list) {
    // These codes are compared against item.liveStatus. 1 gets the "直播中" label and 2 gets the
    // replay label, while 0 (not started) is checked inline in convert.
    private var livingStatus = 1.toByte()
    private var livedStatus = 2.toByte()

    override fun convert(helper: BaseViewHolder, item: QueryLiveRoomResponse) {
        val itemView = helper.itemView
        var coverUrl = item?.coverUrl

        //默认
        itemView.v_shadow.visibility = View.VISIBLE
        // These resets matter because ShouldLive and canWatchLive each write only some of these
        // views, and a recycled row would otherwise show the previous room's booking frame, info
        // or icon.
        itemView.ll_book_frame.visibility = View.GONE
        itemView.tv_top_info.text = ""
        itemView.tv_duration.text = ""
        itemView.tv_start_status.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // With a guest, the second name is the guest's. Otherwise the anchor name appears twice.
        // For example, anchor "A" with no guest gives "创建：A 主播：A ".
        val creater = if (item?.liveGuestInfo != null) "创建：" + item?.anchor?.anchorName + " 主播：" + item?.liveGuestInfo?.guestName + " " else "创建：" + item?.anchor?.anchorName + " 主播：" + item?.anchor?.anchorName + " "

        itemView.tvShareRecord.isVisible(false)
        itemView.ll_replay_info.isVisible(item?.liveStatus == livedStatus)
        // The second replay block needs a finished room and at least one of the coupon or sign-up
        // counts.
        itemView.ll_replay_info2.isVisible(item?.liveStatus == livedStatus&&(item?.liveDataInfo?.gainCouponUserNum!=null||item?.liveDataInfo?.signUpUserNum!=null))
        // The test-live tag shows only when isOpen is 0.
        itemView.tv_test_live_tag.isVisible(item?.isOpen == 0)
        // Any other status matches neither branch, so the row keeps the defaults set above.
        if (item?.liveStatus == 0.toByte()) {
            //尚未开播
            itemView.ShouldLive(item, coverUrl)
        } else if (item?.liveStatus == livingStatus || item?.liveStatus == livedStatus) {
            //直播中或已结束
            itemView.canWatchLive(coverUrl, item, item?.liveStatus!!)
        }
        itemView.tv_live_title.text = item?.title
        // Finished rooms get the begin date appended. A null beginTime falls back to timestamp 0.
        itemView.tv_liver.text = creater + if (item?.liveStatus == livedStatus) DateUtils.getDateFromTimestamp(item?.beginTime ?: 0, "yyyy.MM.dd") else ""

        // The bottom spacer is hidden on the last row of data.
        itemView.vTemp.isVisible(helper.layoutPosition != data.size - 1)
        helper.addOnClickListener(R.id.btnShare)
        itemView.btnShare.setOnClickListener {

        }
        helper.addOnClickListener(R.id.tvShareRecord)
        helper.addOnClickListener(R.id.btnInvite)




        // Each counter block is shown and filled only when its count is non-null. Counts are shown
        // as whole numbers via toInt.
        itemView.llCouponNum.isVisible(item?.liveDataInfo != null&&item?.liveDataInfo?.gainCouponUserNum!=null)
        if(item?.liveDataInfo != null&&item?.liveDataInfo?.gainCouponUserNum!=null){
            itemView.tvCouponNum.text = item?.liveDataInfo?.gainCouponUserNum?.toInt().toString()
        }

        itemView.llSignUpNum.isVisible(item?.liveDataInfo != null&&item?.liveDataInfo?.signUpUserNum!=null)

        if(item?.liveDataInfo != null&&item?.liveDataInfo?.signUpUserNum!=null){
            itemView.tvSignUpNum.text = item?.liveDataInfo?.signUpUserNum?.toInt().toString()
        }

        // llTemp is visible when exactly one of the sign-up and coupon counts is present. For
        // example, sign-up 5 with coupon null shows it, and both present hides it.
        itemView.llTemp.isVisible(item?.liveDataInfo != null&&((item?.liveDataInfo?.signUpUserNum!=null&&item?.liveDataInfo?.gainCouponUserNum==null)||(item?.liveDataInfo?.signUpUserNum==null&&item?.liveDataInfo?.gainCouponUserNum!=null)))

        itemView.rlLiveInteractData.isVisible(item?.liveLikeAndGiftDataInfo!=null)
        if(item?.liveLikeAndGiftDataInfo!=null){
            itemView.tvLivePraise.text = item?.liveLikeAndGiftDataInfo?.likeTimes.toString()
            itemView.tvLiveHeart.text = item?.liveLikeAndGiftDataInfo?.sendLoveTimes.toString()
            itemView.tvLiveHouse.text = item?.liveLikeAndGiftDataInfo?.sendVillaTimes.toString()
            itemView.tvLiveOA.text = item?.liveLikeAndGiftDataInfo?.sendOfficeBuildingTimes.toString()
            itemView.tvLiveStore.text = item?.liveLikeAndGiftDataInfo?.sendCommercialStreetTimes.toString()
        }

        // These ids are registered so that taps on the statistics blocks reach the host's
        // child-click listener.
        helper.addOnClickListener(R.id.llCouponNum)
        helper.addOnClickListener(R.id.llSignUpNum)
        helper.addOnClickListener(R.id.rlLiveInteractData)


    }

    // The viewer counts as the creator when the stored user id equals the anchor id. Creators get
    // the room code, the "预定" wording and a different hint block.
    fun View.ShouldLive(item: QueryLiveRoomResponse, url: String?) {
        ll_book_frame.visibility = View.VISIBLE
        val instance = UserSpManager.getInstance(mContext)
        val userId = instance.userId
        val isCreator = userId == item?.anchor?.anchorId
        ll_hope.isVisible(!isCreator)
        ll_hope_will_start.isVisible(isCreator)

        var topInfo = if (isCreator) "房间号：" + item.roomCode + "  " else ""

        // A missing liveDataInfo shows a follower count of 0.
        topInfo = if (item?.liveDataInfo != null) {
            topInfo + "预告关注人数：" + (item?.liveDataInfo!!.noticeFollowUserNum)
        } else {
            topInfo + "预告关注人数：0"
        }

        tv_top_info.text = topInfo

        tv_start_status.text = "直播预告"
        // When subscribeTime is not positive, tv_book_live_remark is not written here.
        if (item.subscribeTime > 0) {
            val creator = if (isCreator) "预定 " else "预计 "
            tv_book_live_remark.text = creator + DateUtils.getDateFromTimestamp(item.subscribeTime, "yyyy.MM.dd HH:mm") + " 开播"
        }



        GlideUtils.glideOper(url, mContext, iv_logo)
        // There are three cases. A past time shows the elapsed span. A time later today shows the
        // remaining span. A later day shows a day count from integer division plus 1, so 30 hours
        // ahead gives 30/24 = 1, plus 1, which is 2 days.
        var start_tip = if (item.subscribeTime < System.currentTimeMillis()) {
            "  预定开播时间已过" + (System.currentTimeMillis() - (item?.subscribeTime ?: 0)).toListTimeSpanStr() + "，请尽快开播"
        } else if (DateUtils.isToday(item?.subscribeTime ?: 0)) {
            "  " + ((item?.subscribeTime ?: 0) - System.currentTimeMillis()).toListTimeSpanStr() + "后开播，请做好准备"
        } else {
            val daySpace = ((item?.subscribeTime ?: 0) - System.currentTimeMillis()) / (24 * 60 * 60 * 1000) + 1
            "  " + daySpace + "天后开播，请做好准备"
        }
        tv_start_remark.text = start_tip
    }

    // Used for both live and finished rooms. It drops the shadow overlay and shows the live icon
    // only while live.
    fun View.canWatchLive(url: String?, item: QueryLiveRoomResponse, status: Byte) {
        v_shadow.visibility = View.GONE
        tv_start_status.text = if (status == livingStatus) "直播中" else "直播回放"
        tvShareRecord.isVisible(status == livedStatus)
        GlideUtils.displayImage(mContext, iv_logo, url)

        tv_start_status.setCompoundDrawablesWithIntrinsicBounds(if (status == livingStatus) R.drawable.icon_oval else 0, 0, 0, 0)

        // While live, this shows the watcher count or "0". Once finished, it shows the recorded
        // duration instead.
        tv_top_info.text = if (status == livingStatus) "观众人数：" + if (item?.liveDataInfo != null) item?.liveDataInfo!!.liveWatchUserNum else "0"
        else "回放时长：" + item.duration.toDurationStr()

        tv_duration.isVisible(status == livingStatus)
        // Elapsed time is measured in seconds since beginTime. For finished rooms the text is
        // cleared and the view hidden.
        tv_duration.text = if (status == livingStatus) "时长：" + ((System.currentTimeMillis() - (item?.beginTime
                ?: 0)) / 1000).toDurationStr() else ""

        // Each statistic shows "0" when liveDataInfo is missing or the value is not positive.
        tvFollowCount.text = if(item?.liveDataInfo != null&&item?.liveDataInfo!!.noticeFollowUserNum>0) item?.liveDataInfo!!.noticeFollowUserNum.toString() else "0"

        tvViewCount.text = if(item?.liveDataInfo != null&&item?.liveDataInfo!!.liveWatchUserNum>0) item?.liveDataInfo!!.liveWatchUserNum.toString() else "0"

        tvInteractUserCount.text = if(item?.liveDataInfo != null&&item?.liveDataInfo!!.liveInteractUserNum>0) item?.liveDataInfo!!.liveInteractUserNum.toString() else "0"

        // The totals carry a "/" prefix so they read as user count over times, for example "12"
        // then "/30".
        tvInteractCount.text = if(item?.liveDataInfo != null&&item?.liveDataInfo!!.liveInteractTimes>0) "/"+item?.liveDataInfo!!.liveInteractTimes else "/0"

        tvReplayUserCount.text = if(item?.liveDataInfo != null&&item?.liveDataInfo!!.playbackWatchUserNum>0) item?.liveDataInfo!!.playbackWatchUserNum.toString() else "0"

        tvReplayCount.text = if(item?.liveDataInfo != null&&item?.liveDataInfo!!.playbackWatchTimes>0) "/"+item?.liveDataInfo!!.playbackWatchTimes else "/0"

    }


}
