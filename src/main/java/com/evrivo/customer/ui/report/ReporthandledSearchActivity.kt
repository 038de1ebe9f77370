/*
 * Runs a referral search screen: it pages results into a list and lets the user mark a referral
 * handled, send feedback, batch-share or chat with the agent. Actions go through the presenter,
 * and replies come back to onSuccess, chosen by request code: 1000 for a list page, 1025 for deal
 * text, 1001 for feedback tags, 1022 for a group chat, 1004 and 1002 for finished actions. mData
 * backs the adapter, PAGE_NO tracks paging, and dealDosition, mReferralId and mCurItem remember
 * which row an action began on. EventBus events from elsewhere reload the list, apply new filters,
 * mark rows as forwarded or resume a chat after IM reconnects.
 */
package com.evrivo.customer.ui.report

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.GroupChatEntity
import com.evrivo.customer.entity.ReferralDealText
import com.evrivo.customer.entity.ReportInfo
import com.evrivo.customer.entity.ReportListRespone
import com.evrivo.customer.entity.TagInfo
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.BaseSearchCustomerActivity
import com.evrivo.customer.ui.report.view.ReportHandleAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.ReportCallMerchantDialog
import com.quavanor.mobile.event.IMReconnectEvent
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.event.ShareModeSuccessEvent
import com.quavanor.mobile.event.UpdateReoirtFilterEvent
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.scwang.smartrefresh.layout.constant.RefreshState

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 搜索
 */
class ReporthandledSearchActivity : BaseSearchCustomerActivity<ReportPresenter, ReportModel>() {

    /**
     * Referral picked for confirmation; read when the deal text reply (1025) opens the confirm
     * dialog.
     */
    private var mReferralId: Long = 0
    /**
     * Mode values passed to ReportHandleAdapter.
     */
    private val UNHANDLED = 1
    private val HANDLED = 2
    private val mData: ArrayList<ReportInfo> = ArrayList()
    private var selectPos: Int = -1
    /**
     * Row whose feedback button was tapped; its clueId is sent when the feedback dialog is
     * confirmed.
     */
    private lateinit var mCurItem: ReportInfo

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // A positive referralStatus searches handled referrals, as the handled tab of the list does.
        return ReportHandleAdapter(activity!!, mData, 0, if (mInputParam!!.referralStatus > 0) HANDLED else UNHANDLED)
    }

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)
        val item = mData[position];
        selectPos = position
        when (view.id) {
            R.id.llReferralConfirm -> {
                // Saved so that the 1004 reply can remove this row.
                dealDosition = position
                mReferralId = item.referralId
                // Both branches end in getReferralDealText. A referral already forwarded fetches
                // it at once, while an unforwarded one first asks the user to confirm.
                if (item.referralToDevTime > 0) {//已转发
                    mPresenter.getReferralDealText(item.projectId)
                } else {//未转发
                    showFinishRecordDialog(item.referralId, item.projectId)
                }
            }
            R.id.llShareBatch -> {//批量
                mPresenter.showBatchShareDialog(activity, item.referralId, item.isNeedReferralSeq, false)
            }

            R.id.llChat -> {
                val builder = ReportCallMerchantDialog.Builder()
                        .setPhoneNum(item.agent.mobile)
                        .setAgentId(item.agent.agentId)
                        .setProjectId(item.projectId)
                        .setOnClickImListener(object : ReportCallMerchantDialog.OnClickImListener {
                            override fun onClickIm(agentId: Long?, projectId: Long?) {
                                // With IM offline, the agent and project are saved and a reconnect
                                // is started, and imReconnectEvent opens the chat once it
                                // succeeds. Otherwise the chat starts at once.
                                if (!TencentIMUtil.timIsLogin()) {
                                    mIMAgentId = item.agent?.agentId!!
                                    mIMProjectId = item.projectId
                                    TencentIMUtil.timReconnect()
                                } else {
                                    mPresenter.startGroupChat(item.agent?.agentId!!, item.projectId)
                                }
                            }
                        })
                        .build()
                builder.show(supportFragmentManager, "ContactDialog")
            }
            R.id.llAgentFeedback -> {//反馈
                mPresenter.feedbackTags()
                mCurItem = item
            }
        }
    }

    private var mIMAgentId: Long = 0
    private var mIMProjectId: Long = 0

    override fun onRefresh() {
        // The loading view appears only when there are no rows, so refreshing over existing
        // results does not cover them.
        if (mData.size == 0) {
            showLoading()
        }
        super.onRefresh()
        // Resetting to page 1 makes the 1000 reply clear mData before adding rows.
        PAGE_NO = 1
        mPresenter.queryReferrals(mInputParam, mInputParam!!.dealStatus, mInputParam!!.dataSource, mInputParam!!.referralStatus, PAGE_NO)
    }

    override fun loadMore() {
        if (mSwipeRefreshLayout.state == RefreshState.Loading) {
            mSwipeRefreshLayout.finishLoadMore()
        }
        // This compares the total row count, not the last page. With pageSize 20 and 13 rows
        // loaded, load-more ends without a request.
        if (mData.size < mPresenter.pageSize) {
            mBaseQuickAdapter.loadMoreEnd()
        } else {
            super.loadMore()
            // Pre-increment asks for the next page; onFail steps PAGE_NO back if that request
            // fails.
            mPresenter.queryReferrals(mInputParam, mInputParam!!.dealStatus, mInputParam!!.dataSource, mInputParam!!.referralStatus, ++PAGE_NO)
        }
    }

    private fun showFeedbackDialog(tagList: ArrayList<TagInfo>) {
        // On confirm, sends the current row's clueId with the remark and chosen tags. A 1002 reply
        // then reloads the list.
        val dialog = ReferralConfirmDialog.Builder()
                .setType(2)
                .setTagList(tagList)
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        val param = ArrayList<Long>()
                        if (mCurItem != null) {
                            param.add(mCurItem.clueId)
                        }
                        mPresenter.feedbackRequest(param, remark, tagList)
                    }
                })
                .build()
        dialog.show(supportFragmentManager!!, "feedBackDialog")
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        if (requestCode == 1000) {
            // Page 1 replaces the rows and later pages append. A missing pageData counts as 0 rows
            // and so ends load-more.
            if (PAGE_NO == 1) {
                mData.clear()
            }
            result?.apply {
                val model = result as ReportListRespone
                if (model.pageData != null) {
                    mData.addAll(model.pageData)
                }
                if ((model.pageData?.size ?: 0) < mPresenter.pageSize) {
                    mBaseQuickAdapter.loadMoreEnd()
                }
            }
            // The empty view is checked after appending, so it appears only when no page has
            // produced rows.
            if (mData.isEmpty()) {
                showEmptyView("搜索无结果，试试其它关键字吧~")
            }
            mBaseQuickAdapter.notifyDataSetChanged()

        } else if (requestCode == 1004) {
            toShowToast("标记处理成功")
            // The index is checked in case the list shrank since the tap. The row is dropped
            // locally and not reloaded.
            if (dealDosition < mData.size)
                mData.removeAt(dealDosition)
            mBaseQuickAdapter.notifyDataSetChanged()

            // This screen also receives this event. Because dealDosition is no longer -1 and
            // result is false, reportRefresh reloads only if removing the row left mData empty.
            EventBus.getDefault().post(ReportRefreshEvent(false))
        } else if (requestCode == 1022) {
            val model = result as GroupChatEntity
            // Logs the chat click with the project and agent ids before opening the group chat by
            // its cloud group id.
            StatisticUtil.onEventParams(activity as Context,"报备带看列表页_在线联系点击","houseId",model.projectId.toString(),"agentId",model.agentId.toString())
            ARouter.getInstance()
                    .build("/common/page/im_tx_chat")
                    .withString("id", model.cloudGroupId)
                    .withString("title", model.groupName)
                    .withInt("isGroup", 1)
                    .navigation()

        } else if (requestCode == 1025) {
            val devtext = result as ReferralDealText
            // The valid and invalid texts are stored in user preferences before the confirm dialog
            // opens.
            UserSpManager.getInstance(activity).spfReferralValidText = devtext.referralValidText
            UserSpManager.getInstance(activity).spfReferralInvalidText = devtext.referralInvalidText
            showReferralConfirmDialog(mReferralId)
        } else if (requestCode == 1001) {
            // Each tag string is wrapped in a TagInfo. With a null result no dialog is shown.
            val tagList = ArrayList<TagInfo>()
            result?.apply {
                val tempList = result as ArrayList<String>
                tempList.forEach { item ->
                    val tag = TagInfo()
                    tag.value = item
                    tagList.add(tag)
                }
                showFeedbackDialog(tagList)
            }
        } else if (requestCode == 1002) {
            toShowToast("反馈成功")
            // Feedback success reloads from page 1.
            onRefresh()
        }
    }


    /**
     * -1 until a handle action starts; reportRefresh treats -1 as a reason to reload.
     */
    private var dealDosition: Int = -1
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // An error is shown only when there is nothing on screen, so a failed page load or action
        // keeps the existing rows, and a failed load-more asks for its page again next time.
        if (requestCode == 1000 && PAGE_NO > 1) {
            PAGE_NO--
        }
        if (mData.isEmpty()) {
            onFail(rspCode, rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        // Ends the refresh or load-more spinner for every request code, whether the request
        // succeeded or failed.
        onRefreshComplete()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    companion object {

        val EXTRA_INPUT = "input"

        /**
         * Opens the search screen with the given query options under EXTRA_INPUT.
         */
        fun toHere(
                activity: Activity,
                input: CustomerListInOption
        ) {
            val intent = Intent(activity, ReporthandledSearchActivity::class.java)
            intent.putExtra(EXTRA_INPUT, input)
            activity.startActivity(intent)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun udateReoirtFilter(event: UpdateReoirtFilterEvent) {
        // Rows are cleared before the filter changes, so onRefresh shows loading and the 1000
        // reply starts from an empty list.
        mData.clear()
        mBaseQuickAdapter.notifyDataSetChanged()
        // Only the branch, house and project filters change; the other options keep their values.
        mInputParam!!.branchId = event.orgId
        mInputParam!!.houseId = event.houseId
        mInputParam!!.projectId = event.projectId
        showLoading()
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reportRefresh(event: ReportRefreshEvent) {
        // Reloads when no handle action has started, when the list is empty, or when the event
        // asks for it with result true.
        if (dealDosition == -1 || mData.size == 0 || event.result) {
            showLoading()
            onRefresh()
        }
    }

    private fun showFinishRecordDialog(referralId: Long, projectId: Long) {
        // Confirming only fetches the deal text; the referral is handled later from the confirm
        // dialog.
        val dialog = ConfirmDialog.Builder(activity!!)
                .setTitle("提示")
                .setContent("该客户信息还未转发开发商\n是否确定处理完成？")
                .setOnConfirmListener(
                        View.OnClickListener {
                            mPresenter.getReferralDealText(projectId)
                        }
                ).create()
        dialog.show(activity!!.supportFragmentManager, dialog.javaClass.simpleName)
    }

    fun showReferralConfirmDialog(referralId: Long) {
        // The valid flag and remark go to dealReferral; the dialog's tag list is ignored here.
        val dialog = ReferralConfirmDialog.Builder()
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        mPresenter.dealReferral(referralId, valid, remark)
                    }
                })
                .build()
        dialog.show(supportFragmentManager, "ReferralConfirmDialog")
    }

    /**
     * Priority 100 makes this run before lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun onRefreshShareStatus(event: ShareModeSuccessEvent) {
        // An empty id list does nothing. Otherwise the presenter is told, and each row whose
        // referralId matches an id gets the current time as referralToDevTime, which the click
        // handler reads as forwarded.
        if (event.mList.size > 0) {
            mPresenter.updateForword(event.mList)
            var needRefresh = false
            mData.forEach { item ->
                event.mList.forEach { sub ->
                    if (sub.toLong() == item.referralId) {
                        item.referralToDevTime = System.currentTimeMillis()
                        needRefresh = true
                    }
                }
            }
            // The adapter is redrawn only when at least one row matched.
            if (needRefresh) {
                mBaseQuickAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * IM 重连成功后发起群聊
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imReconnectEvent(event: IMReconnectEvent) {
        // This uses the agent and project saved when the chat was requested while IM was offline.
        // Both are 0 if no such request is pending, and they are cleared once used.
        if (mIMAgentId != 0L || mIMProjectId != 0L) {
            mPresenter.startGroupChat(mIMAgentId, mIMProjectId)
            mIMAgentId = 0
            mIMProjectId = 0
        }

    }

}
