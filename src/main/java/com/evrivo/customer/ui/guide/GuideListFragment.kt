/*
 * Shows a paged list of guide records for one confirm status and data source, and for the
 * unhandled status (0) adds a second paged list of pending records once the main list runs short.
 * initExtras builds the query from the fragment arguments and stored preferences, onRefresh
 * restarts both page counters and asks for the main list, and loadMore uses isUnGuide to decide
 * which list the next page comes from. Presenter results come back through onSuccess and onFail,
 * keyed by request code: 1010 main list, 1028 pending list, 1012 reservation code, 1022 group
 * chat, 1001 feedback tags, 1002 feedback result. Rows from both lists are appended to mData, the
 * adapter's backing list, while mUnGuideData keeps only the pending rows so their paging can be
 * counted. EventBus subscribers change the filter, force reloads, mark shared rows and resume a
 * chat that was waiting for IM to reconnect.
 */
package com.evrivo.customer.ui.guide

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.GroupChatEntity
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest
import com.evrivo.customer.entity.ReportInfo
import com.evrivo.customer.entity.ReportListRespone
import com.evrivo.customer.entity.TagInfo
import com.evrivo.customer.event.AddGuideEvent
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.report.view.ReportHandleAdapter
import com.evrivo.customer.widget.AppointmentDialog
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.ReportCallMerchantDialog
import com.quavanor.mobile.event.IMReconnectEvent
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.event.ShareModeSuccessEvent
import com.quavanor.mobile.event.UpdateReoirtFilterEvent
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.io.Serializable
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 报备带看列表页
 */
class GuideListFragment : BaseSmartFragment<ReportPresenter, ReportModel>(), IReportContract.View {
    private val HANDLED = 33 //全部已处理
    /**
     * Confirm status value for the unhandled tab; only this status gets the code-entry header and
     * the merged pending list.
     */
    private val UNHANDLED = 0 //未处理

    //待处理带看列表的页码
    private var UNGUIDE_PAGE_NO = 0

    /**
     * The adapter is built on this same list, so changing it and calling notifyDataSetChanged
     * redraws the rows; main rows come first and pending rows are appended after them.
     */
    private var mData: ArrayList<ReportInfo> = ArrayList()
    /**
     * Holds only pending rows; loadMore compares its size with PAGE_SIZE * UNGUIDE_PAGE_NO to tell
     * whether another pending page may exist.
     */
    private var mUnGuideData: ArrayList<ReportInfo> = ArrayList()

    /**
     * Replaced in initExtras by the "type" argument, which falls back to 0 when it is absent.
     */
    private var mType = CustomerStatus.GUIDE.status

    /**
     * Query sent with every guides request; its branchId and projectId are also the filters for
     * unGuideList.
     */
    private var mInputParam = CustomerListInOption()

    /**
     * One request object shared by the scan-code and reservation-code paths; estateId and branchId
     * are copied in from mInputParam at click time.
     */
    private var guideVerifyRequest = GuideVerifyConfirmTypeRequest()

    /**
     * True once paging has moved on to the pending list; onRefresh resets it to false.
     */
    private var isUnGuide: Boolean = false

    /**
     * Confirm status sent as confirmStatus; the adapter receives the value it has when
     * getBaseQuickAdapter runs.
     */
    private var mHandleType: Int = 0

    private var selectPos = -1
    private var dealDosition = -1
    private var dataSource = 0
    /**
     * Header with the reservation-code and scan buttons; it is inflated only for the unhandled
     * status.
     */
    private var mHeaderView: View? = null

    private lateinit var mHouseName: String
    /**
     * Chat target saved while IM is logged out; 0 in both ids means no chat is waiting.
     */
    private var mIMAgentId: Long = 0
    private var mIMProjectId: Long = 0

    /**
     * Row whose agent feedback was tapped; the feedback dialog sends its clueId.
     */
    private lateinit var mCurItem: ReportInfo

    /**
     * Kept in a field so that a 1012 success can close the code-entry dialog.
     */
    var dialog: AppointmentDialog? = null

    override fun getViewById(): Int {
        return R.layout.fragment_handled_report
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // A missing activity throws here because of the !! assertion.
        return ReportHandleAdapter(activity!!, mData, mType, mHandleType)
    }


    override fun initExtras() {
        super.initExtras()
        // Each argument falls back to a default when it is absent: type 0, status UNHANDLED,
        // dataSource 0.
        mType = arguments?.getInt("type", 0) ?: 0
        mHandleType = arguments?.getInt("status", UNHANDLED) ?: UNHANDLED
        dataSource = arguments?.getInt("dataSource", 0) ?: 0

        // Uses the stored house only when no house is set yet; if the stored name is null or
        // empty, houseId goes back to 0 and the label becomes the all-projects text.
        if (mInputParam.houseId == 0) {
            mInputParam.houseId = spManager.customerHouseId
            mHouseName = spManager.customerHouseName ?: ""
            if (mHouseName.isEmpty()) {
                mInputParam.houseId = 0
                mHouseName = "我的全部项目"
            }
        }
        // The branch filter is taken from preferences only when the stored company id is positive;
        // otherwise it keeps its current value.
        if (spManager.customerCompanyId > 0) {
            mInputParam.branchId = spManager.customerCompanyId
        }

        if (mInputParam.projectId == 0) {
            mInputParam.projectId = spManager.customerProjectId
        }
        mInputParam.type = mType
        mInputParam.startTime = arguments?.getLong("startTime", 0) ?: 0
        mInputParam.endTime = arguments?.getLong("endTime", 0) ?: 0
        // confirmStatus and dataSource go into the query here and are also passed to guides as
        // separate arguments.
        mInputParam.confirmStatus = mHandleType
        mInputParam.dataSource = dataSource
    }

    override fun initViews() {
        super.initViews()
        // Status is forced to 0 before the first load; the header can be built only after the view
        // exists, because it looks up rv_list.
        mInputParam.status = 0
        // 添加带看码布局
        updateHeaderView()

    }

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)
        // position indexes mData, so a tap can land on a main row or on an appended pending row.
        val item = mData[position]
        selectPos = position
        when (view.id) {
            R.id.llConfirmGuide -> {
                StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_checkItOut_click")
                ARouter.getInstance().build("/customer/page/guide_detail")
                        .withLong("guideId", item.guideId)
                        .navigation()
            }
            R.id.llAddGuide -> {
                val event = AddGuideEvent()
                event.projectId = item.projectId
                event.houseName = item.estate.estateName
                event.agentMobile = item.agent.mobile
                event.customerName = item.customer.customerName
                event.customerMobile = item.customer.customerMobile
                event.customerGender = item.customer.gender
                EventBus.getDefault().post(event)
            }
            R.id.llShareBatch -> {
                mPresenter.showBatchShareDialog(activity, item.referralId, item.isNeedReferralSeq, false)
                return
            }
            R.id.llChat -> {  //在线咨询
                StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_contactMerchants_click")
                val dialog = ReportCallMerchantDialog.Builder()
                        .setPhoneNum(item.agent.mobile)
                        .setAgentId(item.agent.agentId)
                        .setProjectId(item.projectId)
                        .setOnClickImListener(object : ReportCallMerchantDialog.OnClickImListener {
                            override fun onClickIm(agentId: Long?, projectId: Long?) {
                                StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_contactMerchantsIMContact_click")
                                // When IM is logged out, the ids are saved and a reconnect is
                                // started; imReconnectEvent opens the chat once IM is back.
                                if (!TencentIMUtil.timIsLogin()) {
                                    mIMAgentId = item.agent?.agentId!!
                                    mIMProjectId = item.projectId
                                    TencentIMUtil.timReconnect()
                                } else {
                                    mPresenter.startGroupChat(item.agent?.agentId!!, item.projectId)
                                }

                            }
                        })
                        .setOnClickCallListener(object : ReportCallMerchantDialog.OnClickCallListener {
                            override fun onClickCall(phone: String?) {
                                StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_contactMerchantsTelephoneContact_click")
                            }
                        })
                        .build()
                dialog.show(fragmentManager!!, "ContactDialog")
            }
            // mCurItem is set in the same branch as the tag request, so the dialog shown on the
            // 1001 result refers to this row.
            R.id.llAgentFeedback -> {
                StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_feedbackBroker_click")
                mPresenter.feedbackTags()
                mCurItem = item
            }
        }
    }

    private fun updateHeaderView() {
        // Removing old headers first means repeated calls never stack more than one header.
        mBaseQuickAdapter.removeAllHeaderView()
        if (mHandleType == UNHANDLED) { //全部未确认时，才有添加带看码布局
            // The list's parent is passed only to build the layout params; attachToRoot is false,
            // and addHeaderView attaches the view.
            mHeaderView = activity!!.layoutInflater
                    .inflate(R.layout.list_header_hint,
                            view!!.findViewById<RecyclerView>(R.id.rv_list).parent as ViewGroup, false)

            mHeaderView!!.findViewById<FontIconView>(R.id.tvReserveCode)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_customerReservationCode_click")
                            // The code typed into the dialog goes to requestResult, and its answer
                            // arrives as request code 1012.
                            dialog = AppointmentDialog.Builder(activity!!)
                                    .setOnConfirmListener(object : AppointmentDialog.DialogListener {
                                        override fun onConfirmClick(value: String) {
                                            requestResult(value)
                                        }
                                    }).create()
                            dialog!!.show(activity!!.supportFragmentManager.beginTransaction(), "settingDefault")
                        }
                    })
            mHeaderView!!.findViewById<FontIconView>(R.id.tvScanCode)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            StatisticUtil.onEvent(activity, "1012_takeLookToConfirm_scanQRCode_click")
                            // The current house and branch filter go into the request before the
                            // scan page opens.
                            guideVerifyRequest.estateId = mInputParam.houseId
                            guideVerifyRequest.branchId = mInputParam.branchId
                            ARouter.getInstance().build("/customer/page/scan_qr")
                                    .withSerializable("guideVerifyRequest", guideVerifyRequest)
                                    .navigation()
                        }
                    })
            mBaseQuickAdapter.addHeaderView(mHeaderView!!)
        }

    }


    /**
     * Changes status and source on the existing query and reloads from the first page.
     */
    fun updateStatus(status: Int, source: Int) {
        mHandleType = status
        dataSource = source
        mInputParam.confirmStatus = mHandleType
        mInputParam.dataSource = dataSource
        onRefresh()
    }

    override fun onRefresh() {
        // The loading state shows only when no rows are on screen; otherwise old rows stay until
        // page 1 replaces them.
        if (mData.size == 0){
            pageStateLayout.showLoading()
        }
        mSwipeRefreshLayout.resetNoMoreData()
        // Both counters restart at 1, and paging returns to the main list.
        PAGE_NO = 1
        UNGUIDE_PAGE_NO = 1
        isUnGuide = false
        mPresenter.guides(mInputParam, mHandleType, dataSource, PAGE_NO)
    }

    override fun loadMore() {
        // Closes any load-more indicator that is still spinning before the next request starts;
        // each response closes it again.
        if (mSwipeRefreshLayout.state == RefreshState.Loading) {
            mSwipeRefreshLayout.finishLoadMore()
        }
        if (isUnGuide) {
            // Example: with PAGE_SIZE 10 on pending page 1, 10 pending rows request page 2, but 7
            // rows mean the end, so no-more-data is set.
            if (mUnGuideData.size < PAGE_SIZE * UNGUIDE_PAGE_NO) {
                mSwipeRefreshLayout.finishLoadMore()
                mSwipeRefreshLayout.setNoMoreData(true)
            } else {
                if (this.mHandleType == UNHANDLED) {
                    UNGUIDE_PAGE_NO++
                    mPresenter.unGuideList(mInputParam.branchId, mInputParam.projectId, UNGUIDE_PAGE_NO, PAGE_SIZE)
                }
            }
        } else {
            // The main list counts as used up when fewer rows exist than full pages would give.
            // Example: pageSize 10, PAGE_NO 2, 17 rows leads to the pending list; 20 rows leads to
            // main page 3.
            if (mData.size < (mPresenter as ReportPresenter).pageSize * PAGE_NO && this.mHandleType == UNHANDLED) {
                isUnGuide = true
                mPresenter.unGuideList(mInputParam.branchId, mInputParam.projectId, UNGUIDE_PAGE_NO, PAGE_SIZE)
            } else {
                PAGE_NO++
                mPresenter.guides(mInputParam, mHandleType, dataSource, PAGE_NO)
            }
        }
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        when (requestCode) {
            //当前页签下的带看列表
            1010 -> {
                mSwipeRefreshLayout.finishLoadMore()
                // Page 1 replaces the rows and later pages append, which is why onRefresh does not
                // clear mData itself.
                if (PAGE_NO == 1) {
                    mData.clear()
                }
                if (result != null) {
                    val respone = result as ReportListRespone
                    if (respone.pageData != null) {
                        mData.addAll(respone.pageData)
                    }
                    //当页面存储较小时，查询待处理列表带看信息
                    if (mData.size < (mPresenter as ReportPresenter).pageSize && PAGE_NO == 1 && this.mHandleType == UNHANDLED) {
                        isUnGuide = true
                        mPresenter.unGuideList(mInputParam.branchId, mInputParam.projectId, UNGUIDE_PAGE_NO, PAGE_SIZE)
                    }
                }
                if (mData == null || mData.isEmpty()) {
                    val emptyMsg: String
                    // Empty texts exist only for statuses 10 and 30; the unhandled tab leaves its
                    // empty view to the 1028 result.
                    if (mHandleType == 10) {
                        emptyMsg = "暂无有效带看"
                        showEmptyView(emptyMsg)
                    } else if (mHandleType == 30) {
                        emptyMsg = "暂无未进行带看"
                        showEmptyView(emptyMsg)
                    }
                }
                mBaseQuickAdapter.notifyDataSetChanged()
            }
            1028 -> {   //待处理带看列表
                mSwipeRefreshLayout.finishLoadMore()
                if (result != null) {
                    val respone = result as ReportListRespone
                    if (respone.pageData != null) {
                        respone.pageData.forEachIndexed { index, info ->
                            if (UNGUIDE_PAGE_NO == 1 && index == 0) {
                                info.isUnGuideFirst = true
                            }
                            info.isUnGuide = true
                        }
                        // The rows go into both lists: mUnGuideData for paging counts and mData
                        // for display.
                        mUnGuideData.addAll(respone.pageData) /*待处理带看数据专属*/
                        mData.addAll(respone.pageData) /*合并带看列表展示*/
                    }
                }

                if (mData.isEmpty() && mHandleType == UNHANDLED) {   //合并数据还是为空，就展示空背景
                    showEmptyView("暂无待处理带看")
                }
                mBaseQuickAdapter.notifyDataSetChanged()
            }

            //带看码请求成功
            1012 -> {
                // null or an empty id list shows the bad-code toast; one id opens its detail page;
                // several ids open a selection page that also gets the verify request.
                val guideIds = result as List<Long?>?
                if (guideIds == null) {
                    toShowToast("预约码有误，请核对后重试")
                    return
                }
                // dismissAllowingStateLoss does not throw if the fragment state has already been
                // saved.
                if (null != dialog && !dialog!!.isHidden) {
                    dialog!!.dismissAllowingStateLoss()
                    hideKeyboard()
                }

                if (guideIds.size == 1) {
                    ARouter.getInstance().build("/customer/page/guide_detail")
                            .withLong("guideId", guideIds[0]!!)
                            .navigation()
                } else if (guideIds.size > 1) {
                    ARouter.getInstance().build("/customer/page/guide_appointment_code")
                            .withSerializable("guideIds", guideIds as Serializable)
                            .withSerializable("guideVerifyRequest", guideVerifyRequest)
                            .navigation()
                } else {
                    toShowToast("预约码有误，请核对后重试")
                }
            }

            //发起在线聊天成功
            1022 -> {
                // Opens the group chat with its cloud group id and title; isGroup is 1.
                val group = result as GroupChatEntity
                StatisticUtil.onEventParams(activity, "报备带看列表页_在线联系点击", "houseId",
                        group.projectId.toString(), "agentId", group.agentId.toString())
                ARouter.getInstance().build("/common/page/im_tx_chat")
                        .withString("id", group.cloudGroupId)
                        .withString("title", group.groupName)
                        .withInt("isGroup", 1)
                        .navigation()
            }

            1001 -> {  //标签列表
                // Each tag string is wrapped in a TagInfo, and the dialog opens only when a result
                // came back.
                val list = ArrayList<TagInfo>()
                if (result != null) {
                    for (value in result as ArrayList<String>) {
                        val tagInfo = TagInfo()
                        tagInfo.value = value
                        list.add(tagInfo)
                    }
                    showFeedbackDialog(list)
                }
            }

            1002 -> {  //反馈结果
                toShowToast("反馈成功")
                // After feedback succeeds, the list is reloaded from the first page.
                this.onRefresh()
            }
        }
    }

    private fun showFeedbackDialog(tagList: ArrayList<TagInfo>) {
        // On confirm, the current row's clueId, the remark and the chosen tags are sent; the 1002
        // result then reloads the list.
        val dialog = ReferralConfirmDialog.Builder()
                .setType(2)
                .setTagList(tagList)
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        val clueIds = ArrayList<Long>()
                        if (mCurItem != null) {
                            clueIds.add(mCurItem!!.clueId)
                        }
                        (mPresenter as ReportPresenter).feedbackRequest(clueIds, remark, tagList)
                    }
                })
                .build()
        dialog.show(fragmentManager!!, "feedBackDialog")
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        when {
            requestCode == 1012 -> {
                showToast(rspMsg)
            }
            // If the first main page fails in the unhandled tab with any code other than 20017,
            // the pending list is still loaded, so pending rows can appear.
            requestCode == 1010 && PAGE_NO == 1 && rspCode != 20017 && mHandleType == UNHANDLED -> {
                mSwipeRefreshLayout.finishLoadMore()
                isUnGuide = true
                mPresenter.unGuideList(mInputParam.branchId, mInputParam.projectId, UNGUIDE_PAGE_NO, PAGE_SIZE)
            }
            // A failed pending page only stops the indicator; the rows already shown stay.
            requestCode == 1028 -> {   //待处理带看列表
                mSwipeRefreshLayout.finishLoadMore()
            }
            else -> {
                //判断带看列表是否加载数据，如果一条数据都没有，就显示空页面
                if (mData.isEmpty()) {
                    // Reached also for later main pages; the empty view appears only when nothing
                    // at all is on screen.
                    onFail(rspCode, rspMsg)
                }
            }
        }
        // A failed load-more asks for its page again next time.
        if (requestCode == 1010 && PAGE_NO > 1) {
            PAGE_NO--
        }
        // Same rule for the pending list: its page number steps back so the next loadMore asks for
        // it again.
        if (requestCode == 1028 && UNGUIDE_PAGE_NO > 1) {
            UNGUIDE_PAGE_NO--
        }
    }

    override fun onComplete(requestCode: Int) {
        // Each finished request, whichever its code, ends the refresh indicator.
        onRefreshComplete()
    }

    override fun isEventBusEnable(): Boolean = true

    /**
     * 更新带看列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun udateReoirtFilter(event: UpdateReoirtFilterEvent) {
        // Clearing first keeps rows from the old filter off the screen while the new filter loads.
        mData.clear()
        mBaseQuickAdapter.notifyDataSetChanged()
        mInputParam.branchId = event.orgId
        mInputParam.houseId = event.houseId
        mInputParam.projectId = event.projectId
        showLoading()
        onRefresh()
    }

    /**
     * 带看确认更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reportRefresh(event: ReportRefreshEvent) {
        // dealDosition has no assignment in this class; while it is -1, every event reloads.
        // Otherwise, a false result with rows on screen skips the reload.
        if (dealDosition != -1 && mData.size != 0) {
            if (!event.result) return
        }
        showLoading()
        onRefresh()
    }

    /**
     * 更新分享状态
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun onRefreshShareStatus(event: ShareModeSuccessEvent) {
        // Priority 100 lets this subscriber get the event before lower-priority subscribers on the
        // same thread mode.
        if (event.mList.isNotEmpty()) {
            (mPresenter as ReportPresenter).updateForword(event.mList)
            val referralIds = event.mList
            var hasChange = false
            // Every row whose referralId is in the event gets the current time as its share time;
            // the list is redrawn only if at least one row matched.
            mData.forEach { info ->
                referralIds.forEach { id ->
                    if (id == info.referralId) {
                        info.referralToDevTime = System.currentTimeMillis()
                        hasChange = true
                    }
                }
            }
            if (hasChange) {
                mBaseQuickAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imReconnectEvent(event: IMReconnectEvent) {
        // This uses the ids saved when IM was not logged in. If no such click is pending, both ids
        // are 0 and no chat is started.
        if (mIMAgentId == 0L && mIMProjectId == 0L) return
        mPresenter.startGroupChat(mIMAgentId, mIMProjectId)
        // Clearing the ids stops a later reconnect from opening the same chat again.
        mIMAgentId = 0
        mIMProjectId = 0
    }


    /**
     * 带看码查询
     */

    fun requestResult(smsCode: String) {
        // Fills the shared request with the current house and branch, confirm type 7 and the typed
        // code; the answer arrives in onSuccess or onFail as code 1012.
        guideVerifyRequest.estateId = mInputParam.houseId
        guideVerifyRequest.branchId = mInputParam.branchId
        guideVerifyRequest.confirmType = 7
        guideVerifyRequest.smsCode = smsCode
        (mPresenter as ReportPresenter).verifyGuideConfirmType(guideVerifyRequest)
    }

}
