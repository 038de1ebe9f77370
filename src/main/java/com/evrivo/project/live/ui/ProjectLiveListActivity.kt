/*
 * Shows a paged list of live rooms for the house passed in the "house" extra, loaded through the
 * presenter's queryLiveList and also used to start, watch, share and invite to a live room.
 * Results come back to onSuccess, which branches on request code: 0 shows the empty layout, 1
 * replaces the list, 2 appends a page, and 1007 carries share info opened on a template page. When
 * the first row has live status 1, a background thread posts a message every second and the
 * handler redraws row 0, until loop is set false by a later list success or by onDestroy. Refresh,
 * LiveRefresh events and loadMore share one request object, resetting or advancing its pageNo.
 */
package com.evrivo.project.live.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.project.R
import com.evrivo.project.entity.LiveRoom
import com.evrivo.project.entity.input.QueryLiveRoomRequest
import com.evrivo.project.entity.output.QueryLiveRoomResponse
import com.evrivo.project.event.LiveRefresh
import com.evrivo.project.live.adpater.ProjectLiveAdapter
import com.evrivo.project.live.logic.ILiveListContract
import com.evrivo.project.live.logic.LiveListPresenter
import com.evrivo.project.live.logic.LiveModel
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.LiveShareInfo
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.nh.ddxf.pojo.house.House
import java.io.IOException
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 直播列表
 */
@Route(path = "/project/page/live_list")
class ProjectLiveListActivity:BaseSmartRefreshActivity<LiveListPresenter,LiveModel>(),ILiveListContract.View {

    /**
     * Set in initExtras from the "house" extra, with an empty House as fallback; the title, the
     * adapter, the request ids and every navigation read its ids, so initExtras has to run before
     * any of them.
     */
    private lateinit var mHouse: House

    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house",House())!!
    }

    override fun initViews() {
        super.initViews()
        // Style 2 and the live icon apply to the right side of the title bar, whose click is
        // handled by onClickRightTv.
        with(mTitleBar){
            setRightIcon(R.string.icon_live)
            setStyleType(2)
            setTitleText(mHouse.houseName)
        }
        findViewById<ImageView>(R.id.iv_start).setOnClickListener {
            AddProjectLiveActivity.toHere(this,mHouse.houseId.toLong(),mHouse.projectId.toLong())
        }
        // Project, estate and page size are set once here; afterwards only pageNo changes, in
        // onRefresh, onRefreshEvent and loadMore.
        queryLiveRoomResponse.projectId = mHouse.projectId.toLong()
        queryLiveRoomResponse.estateId = mHouse.houseId.toLong()
        queryLiveRoomResponse.pageSize = PAGE_SIZE
        //统计埋点
        val arrayStr = arrayOf("houseId",mHouse.projectId.toString())
        StatisticUtil.onEventParams(this,"直播列表页_页面进入",*arrayStr)
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // loop is true only while the first row of the last full list load had live status 1, so a
        // new room cannot be created during a live broadcast.
        if(loop) {// 当列表第一条为直播中的时候，不能创建新直播
            showToast("正在直播中，稍后再创建吧")
        }else{
            AddProjectLiveActivity.toHere(this,mHouse.houseId.toLong(),mHouse.projectId.toLong()
            )
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }


    /**
     * Runs on the main thread because it resets and reloads the adapter; any LiveRefresh posted
     * elsewhere reloads page 1 from scratch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(live: LiveRefresh) {
        mBaseQuickAdapter.loadMoreEnd(false)//收到刷新事件，重新加载第一页
        mBaseQuickAdapter.setNewData(null)
        queryLiveRoomResponse.pageNo  = 1
        mPresenter.queryLiveList(queryLiveRoomResponse)
    }

    /**
     * One request object is shared by every list query, so its pageNo decides which page each
     * response belongs to.
     */
    private val queryLiveRoomResponse : QueryLiveRoomRequest = QueryLiveRoomRequest()

    // 是否开始了循环
    private var loop: Boolean = false

    override fun onSuccess(requestCode: Int, code: String?, data: Any?) {
        // Share info replies skip all list handling below; mShareRoomId must already hold the room
        // chosen in onClickItemChild.
        if(requestCode == 1007){
            if(data == null) {
                showToast("获取分享信息失败")
                return
            }
            val shareInfo = data as LiveShareInfo

            ARouter.getInstance().build("/project/page/templates")
                    .withInt("shareType",2)
                    .withLong("roomId",mShareRoomId)
                    .withLong("projectId",mHouse.projectId.toLong())
                    .withString("templateList",shareInfo.posterPageUrl)
                    .withString("shareUrl",shareInfo.shareConfigDto.content).navigation()
            return
        }

        // Each list reply first hides the empty layout, shows the right text and stops the timer;
        // only case 0 shows the layout again and only case 1 can restart the timer.
        findViewById<RelativeLayout>(R.id.rl_live_default).visibility = View.GONE
        mTitleBar.showRightTv()
        loop = false

        when(requestCode){
            0 ->{//去创建直播页面
                findViewById<RelativeLayout>(R.id.rl_live_default).visibility = View.VISIBLE
            }
            1 ->{//填充列表
                mBaseQuickAdapter.setNewData(data as MutableList<QueryLiveRoomResponse>)
                val list = data as MutableList<*>
                // Only row 0 is checked, since a live room is expected first; its status 1 starts
                // the per-second redraw.
                if(list.size>0 && (list[0] as QueryLiveRoomResponse).liveStatus.toInt() == 1){// 有正在直播的数据，刷新直播时长
                    loop = true
                    loopLiveTime()

                }
            }
            2 ->{
                (mBaseQuickAdapter as BaseQuickAdapter<QueryLiveRoomResponse, BaseViewHolder>).addData(data as List<QueryLiveRoomResponse>)
            }
        }

        // A null reply or a page shorter than PAGE_SIZE marks the end, so the adapter stops asking
        // for more.
        if(data == null || (data as MutableList<*>).size < PAGE_SIZE) {
            mBaseQuickAdapter.loadMoreEnd(true)
        }
        onRefreshComplete()
    }

    /**
     * Share failures only show the message; list failures hide the empty layout and pass the error
     * to the base handling without the request code.
     */
    override fun onFail(requestCode: Int, code: Int, message: String?) {
        if (requestCode == 1007) {
            showToast(message)
            return
        }
        findViewById<RelativeLayout>(R.id.rl_live_default).visibility = View.GONE
        super.onFail(code, message)
    }

    /**
     * Ends the refresh animation after any request, success or failure.
     */
    override fun onComplete(requestCode: Int) {
        onRefreshComplete()
    }

    /**
     * Clearing loop ends the timer thread within about a second, and removing queued messages
     * keeps handleMessage from touching the adapter after destruction.
     */
    override fun onDestroy() {
        loop = false
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * 直播列表页直播时长 定时
     */
    private fun loopLiveTime(){
        // The do-while posts one message before its first check, then sleeps 1000 ms and repeats
        // while loop is true, so each live load yields roughly one redraw per second.
        Thread(Runnable {
            do{
                val message: Message = Message.obtain()
                handler.sendMessage(message)
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }while (loop)
        }).start()
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there; the non-null
     * payload lets the adapter rebind row 0 partially, for example to update the live duration.
     */
    private val handler: Handler = object:Handler() {
        override fun handleMessage(msg: Message) {
           mBaseQuickAdapter.notifyItemChanged(0,0)
        }
    }


    var task: TimerTask = object : TimerTask() {

        override fun run() {
            try {
                handler.handleMessage(Message())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Built with mHouse, so the adapter needs initExtras to have run first.
     */
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*,*> {
        return ProjectLiveAdapter(mHouse)
    }

    /**
     * A pull refresh clears the rows and asks again for page 1 with a loading indicator.
     */
    override fun onRefresh() {
        super.onRefresh()
        showLoading()
        mBaseQuickAdapter.setNewData(null)
        queryLiveRoomResponse.pageNo  = 1
        mPresenter.queryLiveList(queryLiveRoomResponse)
    }

    /**
     * If fewer rows are loaded than pageNo times pageSize, the last page was short and nothing
     * more is requested; with pageNo 2 and pageSize 10, 15 rows stop paging while 20 rows request
     * page 3.
     */
    override fun loadMore() {
        val message = mBaseQuickAdapter.itemCount

        val nums:Int = queryLiveRoomResponse.pageNo * queryLiveRoomResponse.pageSize
        if(message < nums) {//分页长度也少于相应数据页数了
            mSwipeRefreshLayout.setNoMoreData(true)
        }else{
            queryLiveRoomResponse.pageNo  = queryLiveRoomResponse.pageNo + 1
            mPresenter.queryLiveList(queryLiveRoomResponse)
        }
    }

    override fun isAutoLoading(): Boolean {
        return true
    }

    /**
     * A network check comes first; then the current user is compared with the room's anchor to
     * choose between starting their own room and watching a finished one.
     */
    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position) as QueryLiveRoomResponse
        if (!AndroidUtils.isNetworkValid(activity)) {
            AndroidUtils.showMsg(activity, activity.getString(R.string.tips_warm_network_connect_failed))
            return
        }

        val currentUid = UserSpManager.getInstance(activity).userId
        val anchor = item.anchor
        val needBeginLive = anchor != null && currentUid == anchor.anchorId
        // The anchor of a room with status 0 goes to the start page; the item is cast to LiveRoom
        // for it.
        if (needBeginLive && item.liveStatus.toInt() == 0) {
            AddProjectLiveSuccessActivity.toHere(activity, item as LiveRoom,mHouse.projectId.toLong(),mHouse.houseId.toLong())
        } else if (!(needBeginLive && item.liveStatus.toInt() == 1)) {
            if (item.liveStatus.toInt() == 2) { // 直播已结束
                // Inside this branch status is 2, so the playback URL and false are passed.
                ProjectLivePlayerActivity.toHere(activity, item.roomId,
                        if (item.liveStatus.toInt() == 1) item.publishUrl else item.playBackUrl,
                        item.liveStatus.toInt() == 1,
                        item.imConversationId
                )
            }
        }

    }

    /**
     * Room whose share info is being fetched; a second share tap before the reply replaces it.
     */
    private var mShareRoomId = 0L

    override fun onClickItemChild(view: View?, position: Int) {
        if(view == null){
            return
        }
        val item = mBaseQuickAdapter.getItem(position) as QueryLiveRoomResponse
        when(view.id){
            R.id.btnShare,
            R.id.tvShareRecord ->{//分享

                //获取分享模版图片
                mShareRoomId = item.roomId
                // The reply arrives in onSuccess or onFail under request code 1007.
                mPresenter.getLiveShareInfo(item.roomId, mHouse.projectId.toLong())
                // Only the share button is counted in analytics, not the share record text.
                if (view.id == R.id.btnShare) {
                    val arrayStr = arrayOf("houseId",mHouse.projectId.toString(),
                        "position",item.roomId.toString())
                    StatisticUtil.onEventParams(activity,"直播列表页_分享直播点击",*arrayStr)
                }
            }
            R.id.llCouponNum ->{
                // Each count area opens a web page from a config template filled with this room's
                // ids.
                toWebView("receiveCouponListUrl", item.roomId)
            }
            R.id.llSignUpNum ->{
                toWebView("signUpListUrl", item.roomId)
            }
            R.id.rlLiveInteractData ->{
                toWebView("interactionListUrl", item.roomId)
            }
            R.id.btnInvite ->{
                val arrayStr = arrayOf("houseId",mHouse.projectId.toString(),
                    "position",item.roomId.toString())
                StatisticUtil.onEventParams(activity,"直播列表页_邀请直播点击",*arrayStr)
                copyRoomCode(item.roomCode)
            }
        }

    }
    /**
     * 复制房间号
     */
    private fun copyRoomCode(roomCode: String) {

        val arg = "1、 前往“多多直播”APP\n下载地址：http://download.example/live\n2、输入房间号即可直播\n3、房间号：$roomCode"
        val builder = ConfirmDialog.Builder(activity)
        builder.setContent(arg)
        builder.setTitle("复制邀请文案")
        builder.setCancelText("取消")
        builder.submitText = "复制"
        builder.setOnConfirmListener {
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.text = arg
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }
        try {
            val dialog: ConfirmDialog = builder.create()
            val activity: AppCompatActivity = activity as AppCompatActivity
            dialog.show(activity.supportFragmentManager, "roomDialog")
        } catch (exception: Exception) {
        }
    }


    /**
     * 跳转到H5
     */
    private fun toWebView(configKey:String, roomId:Long) {
        var url = UserSpManager.getInstance(activity).getDdxfConfig(configKey)
        if (TextUtils.isEmpty(url)) {
            return
        }
        if(url.contains(":projectId")){
            url = url.replace(":projectId", mHouse.projectId.toString())
        }
        if(url.contains(":roomId")){
            url = url.replace(":roomId", roomId.toString())
        }
        if(url.contains(":estateId")){
            url = url.replace(":estateId", mHouse.houseId.toString())
        }
        ARouter.getInstance().build("/common/page/webview").withString("url",url).navigation()
    }

    override fun getViewById(): Int {
        return R.layout.activity_project_live_list
    }

    companion object{
        /**
         * Puts the house under the "house" key that initExtras reads; a null house leaves
         * initExtras with its empty House fallback.
         */
        fun toHere(activity: Activity, house: House?) {
            val it = Intent()
            it.setClass(activity, ProjectLiveListActivity::class.java)
            it.putExtra("house", house)
            activity.startActivity(it)
        }
    }
}
