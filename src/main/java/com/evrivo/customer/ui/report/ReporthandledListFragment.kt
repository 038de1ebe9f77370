/*
 * Shows a paged list of referral reports for one handling state and lets the user confirm, forward
 * or send feedback on each report, or contact its agent. initExtras fills mInputParam from the
 * arguments and stored preferences, and initViews sets its status fields. onRefresh and loadMore
 * pass mInputParam to the presenter, whose replies come back through onSuccess, onFail and
 * onComplete, keyed by request code. The item-click handler records the row and ids being acted
 * on, so that a later callback or event can use them. EventBus subscribers react to filter
 * changes, refresh requests, share results and IM reconnection.
 */
package com.evrivo.customer.ui.report

import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.GroupChatEntity
import com.evrivo.customer.entity.ReferralDealText
import com.evrivo.customer.entity.ReportInfo
import com.evrivo.customer.entity.ReportListRespone
import com.evrivo.customer.entity.TagInfo
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.report.view.ReportHandleAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.ReportCallMerchantDialog
import com.quavanor.mobile.event.IMReconnectEvent
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.event.ShareModeSuccessEvent
import com.quavanor.mobile.event.UpdateReoirtFilterEvent
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReporthandledListFragment : BaseSmartFragment<ReportPresenter, ReportModel>(), IReportContract.View {

    private var searchHeaderView: View? = null
    /**
     * UNHANDLED and HANDLED are the values mHandleType takes by default. isCurPosition also
     * compares mHandleType with the host activity's curPosition.
     */
    private val UNHANDLED = 1
    private val HANDLED = 2
    private var mData: ArrayList<ReportInfo> = ArrayList()
    private var mType = CustomerStatus.RECORD.status
    private var mInputParam = CustomerListInOption()
    private var mHandleType: Int = UNHANDLED
    private var selectPos: Int = -1
    /**
     * Row index of the last confirm click. It is -1 until such a click is made, and it is read by
     * the 1004 result and by reportRefresh.
     */
    private var dealDosition = -1
    private lateinit var mHouseName: String

    override fun getViewById(): Int {
        return R.layout.fragment_handled_report
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter gets the same mData list object that onSuccess later clears and fills before
        // calling notifyDataSetChanged.
        return ReportHandleAdapter(activity!!, mData, 0, mHandleType)
    }

    override fun initExtras() {
        super.initExtras()
        mType = arguments?.getInt("type", 0) ?: 0
        mHandleType = arguments?.getInt("status", UNHANDLED) ?: 1
        mReferralStatus = arguments?.getInt("referralStatus", 0) ?: 0
        dataSource = arguments?.getInt("dataSource", 0) ?: 0
        // If no house is set yet, the stored house is used. A stored house whose name is null or
        // empty resets houseId to 0 and uses the all-projects label. For example, stored id 12
        // with a null name ends as houseId 0.
        if (mInputParam.houseId == 0) {
            mInputParam.houseId= spManager!!.customerHouseId
            mHouseName = spManager!!.customerHouseName ?: ""
            if (mHouseName.isEmpty()) {
                mInputParam.houseId= 0
                mHouseName = "我的全部项目"
            }
        }
        // The branch is only set when the stored company id is positive; otherwise it is left
        // unchanged.
        if (spManager!!.customerCompanyId > 0) {
            mInputParam.setBranchId(spManager!!.customerCompanyId)
        }

        if (mInputParam.projectId == 0) {
            mInputParam.projectId = spManager!!.customerProjectId
        }
        mInputParam.setType(mType)
        // A missing startTime or endTime argument becomes 0.
        mInputParam.setStartTime(arguments?.getLong("startTime", 0L) ?: 0L)
        mInputParam.setEndTime(arguments?.getLong("endTime", 0L) ?: 0L)
        mInputParam.setDataSource(dataSource)
    }

    override fun initViews() {
        super.initViews()
        // Opens the batch page with mType 3 and the currently loaded mData passed as a
        // serializable list.
        view!!.findViewById<LinearLayout>(R.id.batchReport).setOnClickListener {
            StatisticUtil.onEvent(activity, "1012_processingReport_BatchProcessing_click")
            ARouter.getInstance()
                    .build("/customer/page/report_mg")
                    .withInt("mType", 3)
                    .withSerializable("list", mData)
                    .navigation(activity)
        }
        // These status fields are set only here, not on refresh or on filter events. For example,
        // UNHANDLED (1) sends forward status 2.
        mInputParam.setStatus(0)
        mInputParam.setForwordStatus(mHandleType + 1)
    }

    private var mReferralId = 0L
    private var dataSource = 0

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)
        // position indexes mData directly, so it must match the adapter's current rows.
        var item: ReportInfo = mData[position]

        selectPos = position
        when (view.id) {
            R.id.llReferralConfirm -> {
                dealDosition = position
                mReferralId = item.referralId
                StatisticUtil.onEvent(activity, "1012_processingReport_ReportForConfirmation_click")
                // A row already forwarded (referralToDevTime > 0) fetches the deal text at once.
                // Any other row first asks for confirmation, and that confirm also fetches the
                // deal text. Both paths end in result 1025, which opens the confirm dialog for
                // mReferralId.
                if (item.referralToDevTime > 0) {
                    mPresenter.getReferralDealText(item.projectId)
                } else {
                    showFinishRecordDialog(item.referralId, item.projectId)
                }
            }

            R.id.llShareBatch -> {
                StatisticUtil.onEvent(activity, "1012_processingReport_ReportDeveloper_click")
                //单击分享

                mPresenter.showBatchShareDialog(activity, item.referralId, item.isNeedReferralSeq, false)

            }


            R.id.llChat -> {
                 StatisticUtil.onEvent(activity, "1012_processingReport_ContactMerchants_click")

                val dialog: ReportCallMerchantDialog = ReportCallMerchantDialog.Builder()
                        .setPhoneNum(item.agent.mobile)
                        .setAgentId(item.agent.agentId)
                        .setProjectId(item.projectId)
                        .setOnClickImListener(object : ReportCallMerchantDialog.OnClickImListener {
                            /*
                            * 点击经纪人im在线联系
                            * @param agentId 经纪人id
                            * @param projectId 项目id
                            * */
                            override fun onClickIm(agentId: Long?, projectId: Long?) {
                                StatisticUtil.onEvent(activity, "1012_processingReport_ContactMerchantsIMContact_click")
                                // When IM is not logged in, the ids are stored and a reconnect is
                                // requested, and imReconnectEvent later starts the chat with them.
                                // Otherwise the chat starts now, and its result arrives as 1022.
                                if (!TencentIMUtil.timIsLogin()) {
                                    mIMAgentId = item.agent!!.agentId
                                    mIMProjectId = item.projectId
                                    TencentIMUtil.timReconnect()
                                } else {
                                    mPresenter.startGroupChat(item.agent!!.agentId, item.projectId)
                                }

                            }
                        }).setOnClickCallListener(object : ReportCallMerchantDialog.OnClickCallListener {
                            override fun onClickCall(phone: String?) {
                                StatisticUtil.onEvent(activity, "1012_processingReport_ContactMerchantsTelephoneContact_click")
                                //点击电话联系
                            }
                        }).build()
                dialog.show(fragmentManager!!, "ContactDialog")
            }
            // 联系经纪人反馈

            R.id.llAgentFeedback -> {
                StatisticUtil.onEvent(activity, "1012_processingReport_FeedbackBroker_click")
                // The tags arrive as result 1001. mCurItem is stored so that the feedback dialog
                // can read the clue id.
                mPresenter.feedbackTags()
                mCurItem = item
            }
        }
    }

    private lateinit var mCurItem: ReportInfo  //当前操作对象

    //报备确认
    fun showReferralConfirmDialog(referralId: Long) {
        val dialog: ReferralConfirmDialog = ReferralConfirmDialog.Builder()
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        // Only the valid flag and the remark are sent; the dialog's tag list is
                        // dropped. Success comes back as 1004.
                        mPresenter.dealReferral(referralId, valid, remark)
                    }
                }).build()
        dialog.show(fragmentManager!!, "ReferralConfirmDialog")
    }

    /**
     * The loading page is shown only when the list is empty. Setting the page back to 1 makes the
     * 1000 result clear mData before adding rows.
     */
    override fun onRefresh() {
        mSwipeRefreshLayout.finishLoadMore()
        if (mData.size == 0) {
            pageStateLayout.showLoading()
        }
        mSwipeRefreshLayout.resetNoMoreData()
        PAGE_NO = 1//page从1开始
        mPresenter.queryReferrals(mInputParam, mHandleType, dataSource, mReferralStatus, PAGE_NO)
    }


    override fun loadMore() {
        // A short page means the end was reached. For example, with pageSize 20 and PAGE_NO 2, 35
        // rows is less than 40, so no request is sent and no-more-data is set.
        if (mData.size < mPresenter!!.pageSize * PAGE_NO) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            PAGE_NO++
            mPresenter.queryReferrals(mInputParam, mHandleType, dataSource, mReferralStatus, PAGE_NO)
        }
    }

    private var mIMAgentId:Long = 0
    private var mIMProjectId:Long = 0

    /**
     *  <p>反馈弹窗 <p/>
     */
    private fun showFeedbackDialog(tagList: ArrayList<TagInfo>) {
        val dialog: ReferralConfirmDialog = ReferralConfirmDialog.Builder()
                .setType(2) // 标记 为反馈 弹窗
                .setTagList(tagList) // 反馈项标签
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        // Sends a one-element list holding the current item's clueId. Success
                        // (1002) shows a toast and reloads from page 1.
                        var list:ArrayList<Long> = ArrayList()
                        if(mCurItem!=null){
                            list.add(mCurItem.clueId)
                        }
                        mPresenter.feedbackRequest(list, remark, tagList)
                    }
                }).build()
        dialog.show(fragmentManager!!, "feedBackDialog")
    }


    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        when (requestCode) {
            // 1000 carries a page of reports. Page 1 replaces the list and later pages append to
            // it.
            1000 -> {
                if (PAGE_NO == 1)
                    mData.clear()

                if (result != null) {
                    with((result as ReportListRespone)) {
                        if (this.pageData != null)
                            mData.addAll(this.pageData)
                    }
                }

                if (mData.isEmpty()) {
                    // The empty message is chosen by mReferralStatus: 0 for pending, 10 for valid,
                    // any other value for invalid.
                    if(mReferralStatus == 0){
                        showEmptyView("暂无待处理报备")
                    }else if (mReferralStatus == 10){
                        showEmptyView("暂无有效报备")
                    }else{
                        showEmptyView("暂无无效报备")
                    }
                }

                mBaseQuickAdapter.notifyDataSetChanged()
                initBatchReport()
            }

            1004 -> {
                toShowToast("报备确认成功")
                var size = mData.size
                // The row is removed only when the stored index is still inside the list. The
                // event posted next with result false also reaches reportRefresh here, which then
                // skips the reload because dealDosition is set.
                if (size > dealDosition) {
                    mData.removeAt(dealDosition)
                    mBaseQuickAdapter.notifyDataSetChanged()
                }
                EventBus.getDefault().post(
                        ReportRefreshEvent(false)
                )
                initBatchReport();
            }

            1022 -> {
                var groupChatEntity: GroupChatEntity = result as GroupChatEntity
                //上报参数-
                StatisticUtil.onEventParams(activity, "报备带看列表页_在线联系点击", "houseId", groupChatEntity.projectId.toString()
                        , "agentId", groupChatEntity.agentId.toString())
                ARouter.getInstance().build("/common/page/im_tx_chat")
                        .withString("id", groupChatEntity.cloudGroupId)
                        .withString("title", groupChatEntity.groupName)
                        .withInt("isGroup", 1)
                        .navigation()
            }

            1025 -> {
                var dealText: ReferralDealText = result as ReferralDealText
                // Both the valid and the invalid texts are saved to user preferences before the
                // confirm dialog opens.
                var mUserSpManager: UserSpManager = UserSpManager.getInstance(activity)
                mUserSpManager.setSpfReferralValidText(dealText.referralValidText)
                mUserSpManager = UserSpManager.getInstance(activity)
                mUserSpManager.setSpfReferralInvalidText(dealText.referralInvalidText)
                showReferralConfirmDialog(mReferralId)
            }

            1001 -> {
                var tags: ArrayList<TagInfo> = ArrayList()
                if (result != null) {
                    // The result is treated as a list of strings, and each one is wrapped in a
                    // TagInfo. A null result opens no dialog.
                    for (it in result as ArrayList<String>) {
                        val info = TagInfo()
                        info.setValue(it)
                        tags.add(info)
                    }
                    showFeedbackDialog(tags)
                }
            }

            1002 -> {
                toShowToast("反馈成功")
                onRefresh()
            }
        }
    }

    fun initBatchReport() {
        // The batch button is visible only when mHandleType is 0, rows are loaded and a specific
        // house (id > 0) is filtered.
        if (mHandleType == 0 && mData.size > 0 && mInputParam.houseId > 0) {
            requireView().findViewById<LinearLayout>(R.id.batchReport).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.batchReport).visibility = View.GONE
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
         // A failed load-more undoes its page increment. For example, if page 3 fails, PAGE_NO
         // goes back to 2, so the next loadMore asks for page 3 again. The error page is shown
         // only when nothing is loaded.
         if (requestCode == 1000 && PAGE_NO > 1) {
             PAGE_NO--
         }
         if (mData.isEmpty()) {
             onFail(rspCode, rspMsg)
         }
    }

    override fun onComplete(requestCode: Int) {
        // Every request, whatever its code, ends the refresh and load-more indicators.
        onRefreshComplete()
    }

    /**
     * Set from the referralStatus argument. It is sent with each query and picks the empty-list
     * message.
     */
    private var mReferralStatus = 0 //根据status区分 有效和无效的状态
    /**
     * Changes the data source on both the field and the query, then reloads from page 1.
     */
    fun updateStatus( source:Int) {

        dataSource = source
        mInputParam.setDataSource(dataSource)
        onRefresh()//刷新 列表数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun udateReoirtFilter(event: UpdateReoirtFilterEvent) {
        // Clears the list and replaces the branch, project and house filters before reloading.
        // Other query fields keep their values.
        mData.clear()
        mBaseQuickAdapter.notifyDataSetChanged()
        mInputParam.setBranchId(event.orgId)
        mInputParam.setProjectId(event.projectId)
        mInputParam.setHouseId(event.houseId)
        showLoading()
        onRefresh()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reportRefresh(event: ReportRefreshEvent) {
        // Reloads when no confirm has been made yet, when the list is empty, or when the event
        // asks for it with result true.
        if (dealDosition == -1 || mData.size == 0 || event.result) {
            showLoading()
            onRefresh()
        }
    }


    override fun isEventBusEnable(): Boolean {
        return true
    }

    private fun showFinishRecordDialog(referralId: Long, projectId: Long) {
        val dialog: ConfirmDialog = ConfirmDialog.Builder(activity!!)
                .setTitle("提示")
                .setContent("该客户信息还未转发开发商\n是否确定处理完成？")
                .setOnConfirmListener(View.OnClickListener {
                    StatisticUtil.onEvent(activity, "1012_reportForConfirmation_determine_click")
                    mPresenter.getReferralDealText(projectId)
                }).setOnCancelListener(View.OnClickListener {
                    StatisticUtil.onEvent(activity, "1012_reportForConfirmation_cancel_click")
                }).create()
        // The dialog is tagged with its class's simple name and shown through the activity's
        // fragment manager, while the other dialogs here use fragmentManager.
        val name: String = dialog::class.java.simpleName
        dialog.show(activity!!.supportFragmentManager, name)
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun onRefreshShareStatus(event: ShareModeSuccessEvent) {
        // Only the fragment whose mHandleType matches the activity's current tab handles the
        // event.
        if (!isCurPosition()) {
            return
        }

        if (event.mList.size > 0) {
            // Matching rows are stamped with the current time, so a later confirm click on them
            // takes the already-forwarded branch. The list is redrawn only if at least one id
            // matched.
            mPresenter.updateForword(event.mList)

            var isRefresh = false
            mData.forEach {
                event.mList.forEach { v ->
                    if (v == it.referralId) {
                        it.referralToDevTime = System.currentTimeMillis()
                        isRefresh = true
                    }
                }
            }

            if (isRefresh) {
                mBaseQuickAdapter.notifyDataSetChanged()
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imReconnectEvent(event: IMReconnectEvent) {
        // This uses the ids stored by the last IM click, once. With no pending click it does nothing.
        if (mIMAgentId == 0L && mIMProjectId == 0L) {
            return
        }
        mPresenter.startGroupChat( mIMAgentId,mIMProjectId)
        // Clearing the ids makes a later reconnect without a new click do nothing.
        mIMAgentId = 0
        mIMProjectId = 0
    }

    fun   isCurPosition():Boolean{
        // The host must be a ReportHandleActivity; otherwise the cast throws ClassCastException.
        val activity = activity as ReportHandleActivity
        return mHandleType == activity.curPosition
    }
}
