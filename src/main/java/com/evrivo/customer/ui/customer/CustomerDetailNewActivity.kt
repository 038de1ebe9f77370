/*
 * Shows one customer's details: a header with the customer's info, ID-card line and latest
 * follow-up remark, above a list of that customer's processes. Route extras are injected into
 * houseId, customerId and custMobile, and every refresh asks the presenter for the detail. The
 * presenter's onSuccess callback branches on the request code to fill the header and list, open a
 * group chat, show the feedback dialog or confirm feedback. Item-child clicks start feedback,
 * batch sharing or contacting the agent, and EventBus subscriptions reload, open the voucher page
 * or resume a chat once the IM client reconnects.
 */
package com.evrivo.customer.ui.customer

import android.util.Log
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.CustomerInfo
import com.evrivo.customer.entity.GroupChatEntity
import com.evrivo.customer.entity.ProcesseInfo
import com.evrivo.customer.entity.TagInfo
import com.evrivo.customer.event.EventToMyselfEvent
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.FollowLogListActivity
import com.evrivo.customer.ui.customer.view.CustomerDetailAdapter
import com.evrivo.customer.widget.CustomerInfoLayout
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ReportCallMerchantDialog
import com.quavanor.mobile.event.IMReconnectEvent
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.NameValueLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/customer/page/customer_detail")
class CustomerDetailNewActivity : BaseSmartRefreshActivity<ReportPresenter, ReportModel>(), IReportContract.View {

    /**
     * Route extras keep these defaults (0, 0, null) when absent; they are filled by the ARouter
     * inject call in initExtras.
     */
    @JvmField
    @Autowired(name = "houseId")
    var houseId = 0
    @JvmField
    @Autowired(name = "customerId")
    var customerId: Long = 0
    @JvmField
    @Autowired(name = "custMobile")
    var custMobile: String? = null

    private var mTvAgentRole: TextView? = null
    /**
     * Stays null until the first detail response arrives, and onFail uses that to decide whether a
     * failure is reported.
     */
    private var info: CustomerInfo? = null  // 网络请求，给headerView设置数据
    private var mCustomerInfoLayout: CustomerInfoLayout? = null
    private var mNvFollowLog: NameValueLayout? = null

    /**
     * The adapter is built over this same list instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    private val mData: ArrayList<ProcesseInfo> = ArrayList()
    /**
     * Set to the item whose feedback button was tapped; read when the feedback dialog is
     * confirmed.
     */
    private lateinit var mCurItem: ProcesseInfo

    /**
     * Agent and project saved while the IM client reconnects; both zero means no chat is pending,
     * and imReconnectEvent resets them after use.
     */
    private var mIMAgentId: Long = 0
    private var mIMProjectId: Long = 0

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CustomerDetailAdapter(this, mData)
    }

    override fun getViewById(): Int {
        return R.layout.activity_customer_detail_new
    }

    override fun getHeadViewById(): Int {
        return R.layout.view_customer_detail_head
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun initExtras() {
        super.initExtras()
        // onRefresh sends houseId, customerId and custMobile, so these fields must be filled
        // before the first request.
        ARouter.getInstance().inject(this)
        Log.e("cust", "$customerId---$custMobile")
    }

    override fun initEvent() {
        super.initEvent()
        // Relies on initViews having found the header view; if mNvFollowLog is still null, the
        // safe call attaches no listener.
        mNvFollowLog?.setOnClickListener {
            FollowLogListActivity.toHere(activity, customerId, custMobile)
        }
    }

    override fun onRefresh() {
        mPresenter.getCustomerDetail(customerId,custMobile, houseId)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("客户详情")
        // Header widgets live in headView, not in the activity layout, so they are looked up
        // there.
        mNvFollowLog = headView.findViewById(R.id.nvFollowLog)
        mTvAgentRole = headView.findViewById(R.id.tvAgentRole)
        mCustomerInfoLayout = headView.findViewById(R.id.customerInfoLayout)
    }

    /**
     * 给头部布局设置数据
     */
    fun initHeadView() {
        mCustomerInfoLayout?.update(info)
        // The number's length picks the label: 6 characters get the last-six label, 18 get the
        // full-number label, and any other length (for example 15) gets the bare label; when
        // StringUtils.isNull reports it missing, the row is hidden.
        if (!StringUtils.isNull(info?.customerIdCardNo)) {
            if (info?.customerIdCardNo!!.length == 6) {
                mTvAgentRole?.text = "身份证号: 后6位 " + info?.customerIdCardNo
            } else if (info?.customerIdCardNo!!.length == 18) {
                mTvAgentRole?.text = "身份证号: 全号 " + info?.customerIdCardNo
            } else {
                mTvAgentRole?.text = "身份证号: " + info?.customerIdCardNo
            }
        } else {
            mTvAgentRole?.visibility = View.GONE
        }
        // Only the first follow record's remark is shown; with no records the value keeps its
        // previous text.
        if (info?.followRecords != null && info?.followRecords!!.size > 0) {
            mNvFollowLog?.value = info?.followRecords!![0].remark
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//声明后订阅方法才响应
    fun reportRefresh(event: ReportRefreshEvent) {
        // Only events carrying true reload; this activity posts such an event itself after
        // feedback succeeds, so it receives it too.
        if (event.result) {// 刷新活报列表的事件
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toMySelf(event: EventToMyselfEvent){
        try {
            // The process at the event's parentPosition supplies the estate name and agent; any
            // exception, such as info not yet loaded or a position outside processes, abandons the
            // navigation without a message.
            ARouter.getInstance().build("/customer/page/guide_self_voucher")
                    .withLong("referralId",event.referralId)
                    .withString("houseName",info!!.processes[event.parentPosition]!!.estate.estateName)
                    .withSerializable("customer",info)
                    .withSerializable("agent",info!!.processes[event.parentPosition]!!.agent)
                    .withBoolean("isQuery",true).navigation()
        } catch (e: Exception) {
            return
        }
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // Each request code returns a different result type, so every branch casts result to the
        // type its request delivers.
        if (requestCode == 1005) {
            info = result as CustomerInfo
            //网络请求，给头部设置数据
            initHeadView()
            // Clear, refill, then notify keeps the adapter's list and the loaded detail in step.
            mData.clear()
            mData.addAll(info!!.processes)   // TODO 经过中数据 不能为null，否则遍历中会报空，需要处理
            mBaseQuickAdapter.notifyDataSetChanged()
        } else if (requestCode == 1022) {
            val entity = result as GroupChatEntity
            // Logs the tap with the group's project and agent ids, then opens the group chat by
            // its cloud group id.
            StatisticUtil.onEventParams(activity, "客户详情页_联系经纪人点击",
                    "houseId", "${entity.projectId}", "agentId", entity.agentId.toString())
            ARouter.getInstance().build("/common/page/im_tx_chat")
                    .withString("id", entity.cloudGroupId)
                    .withString("title", entity.groupName)
                    .withInt("isGroup", 1)
                    .navigation()
        } else if (requestCode == 1001) {
            val tagList = ArrayList<TagInfo>()
            // A null result shows no dialog; each returned string becomes one TagInfo value.
            if (result != null) {
                val retList = result as ArrayList<String>
                for (str in retList) {
                    val tagInfo = TagInfo()
                    tagInfo.value = str
                    tagList.add(tagInfo)
                }
                showFeedbackDialog(tagList)
            }
        } else if (requestCode == 1002) {
            // Reloads this page and broadcasts ReportRefreshEvent(true) so other subscribed
            // screens reload as well.
            toShowToast("反馈成功")
            this.onRefresh()
            EventBus.getDefault().post(ReportRefreshEvent(true))
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Once details have loaded, later failures are not reported and the shown details stay on
        // screen.
        if (info == null) {  // 详情尚未加载时才按失败处理
            onFail(rspCode, rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        // Runs for every request code, so the refresh indicator stops whether the request
        // succeeded or failed.
        onRefreshComplete()
    }

    private fun showFeedbackDialog(tagList: ArrayList<TagInfo>) {
        val dialog = ReferralConfirmDialog.Builder()
                .setType(2)
                .setTagList(tagList)
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        // Feedback goes out for a list holding just the tapped item's clueId.
                        val valids = ArrayList<Long>()
                        if (mCurItem != null) {
                            valids.add(mCurItem.clueId)
                        }
                        mPresenter.feedbackRequest(valids, remark, tagList)
                    }
                })
                .build()
        dialog.show(getSupportFragmentManager(), "feedBackDialog")
    }

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)
        // position indexes mData directly, so it must match the adapter's row order.
        val item = mData[position]
        when (view.id) {
            R.id.llAgentFeedback -> {
                // The dialog only opens when the tag response arrives, so mCurItem is already set
                // by the time it can be confirmed.
                mPresenter.feedbackTags()
                mCurItem = item
            }
            R.id.llShareBatch -> {
                mPresenter.showBatchShareDialog(activity, item.referralId, item.isNeedReferralSeq, false)
            }
            R.id.llChat -> {   // 联系经纪人，开始群聊
                val dialog = ReportCallMerchantDialog.Builder()
                        .setPhoneNum(item.agent.mobile)
                        .setAgentId(item.agent.agentId)
                        .setProjectId(item.projectId)
                        .setOnClickImListener(object : ReportCallMerchantDialog.OnClickImListener {
                            override fun onClickIm(agentId: Long?, projectId: Long?) {
                                // The dialog's agentId and projectId arguments are not used; the
                                // tapped item's agent and project are. When IM is logged out, they
                                // are saved and the chat starts from imReconnectEvent after
                                // reconnecting.
                                if (!TencentIMUtil.timIsLogin()) {
                                    mIMAgentId = item.agent?.agentId ?: throw NullPointerException()
                                    mIMProjectId = item.projectId
                                    TencentIMUtil.timReconnect()
                                } else {
                                    mPresenter.startGroupChat(item.agent?.agentId ?: throw NullPointerException(), item.projectId)
                                }
                            }
                        })
                        .build()
                dialog.show(getSupportFragmentManager(), "ContactDialog")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imReconnectEvent(event: IMReconnectEvent) {
        // With nothing saved, a reconnect that did not come from a chat tap does nothing;
        // resetting afterwards keeps a later reconnect from reopening the same chat.
        if (mIMAgentId == 0L && mIMProjectId == 0L) return
        mPresenter.startGroupChat(mIMAgentId, mIMProjectId)
        mIMAgentId = 0
        mIMProjectId = 0
    }
}
