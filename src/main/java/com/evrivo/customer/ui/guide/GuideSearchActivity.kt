/*
 * Runs a paged customer search that first loads guide records and, when the search input's
 * confirmStatus is 0, then loads a second list of unguided records onto the end of the same list.
 * Guide pages are counted by PAGE_NO and unguided pages by UNGUIDE_PAGE_NO, and isUnGuide records
 * which of the two lists load-more should continue. Both lists share mData, which backs the
 * adapter, while mUnGuideData keeps only the unguided records so their paging can be checked on
 * its own. Presenter results come back through onSuccess and onFail keyed by request code.
 * EventBus events trigger refreshes, finish a chat that was waiting on an IM reconnect, and mark
 * shared referrals.
 */
package com.evrivo.customer.ui.guide

import android.app.Activity
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.GroupChatEntity
import com.evrivo.customer.entity.ReportInfo
import com.evrivo.customer.entity.ReportListRespone
import com.evrivo.customer.entity.TagInfo
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.BaseSearchCustomerActivity
import com.evrivo.customer.ui.report.view.ReportHandleAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.ReportCallMerchantDialog
import com.quavanor.mobile.event.IMReconnectEvent
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.event.ShareModeSuccessEvent
import com.quavanor.mobile.event.UpdateReoirtFilterEvent
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.scwang.smartrefresh.layout.constant.RefreshState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideSearchActivity : BaseSearchCustomerActivity<ReportPresenter, ReportModel>() {
    private val mData = ArrayList<ReportInfo>()
    /**
     * Holds only unguided records; loadMore compares its size with PAGE_SIZE times UNGUIDE_PAGE_NO
     * to decide whether another unguided page can exist.
     */
    private val mUnGuideData = ArrayList<ReportInfo>()
    private var dealDosition = -1
    private var selectPos = -1
    /**
     * Agent and project of a chat that was asked for while IM was logged out; both stay 0 when
     * nothing is waiting.
     */
    private var mIMAgentId: Long = 0
    private var mIMProjectId: Long = 0
    private var UNGUIDE_PAGE_NO = 1
    /**
     * True once paging has moved from guide pages to unguided pages; onRefresh sets it back to
     * false.
     */
    private var isUnGuide = false

  /**
   * Set when the feedback button is tapped and read when the feedback dialog is confirmed, so the
   * dialog must not be confirmed before a feedback tap.
   */
  private lateinit var mCurItem: ReportInfo

    companion object {
      val EXTRA_INPUT = "input"
        fun toHere(activity: Activity, input: CustomerListInOption) {
            val intent = Intent(activity, GuideSearchActivity::class.java)
            intent.putExtra(EXTRA_INPUT, input)
            activity.startActivity(intent)
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter shares the mData list itself, so changes to mData show up after
        // notifyDataSetChanged; the last argument is 1 when confirmStatus is positive and 0
        // otherwise.
        return ReportHandleAdapter(activity!!, mData, CustomerStatus.GUIDE.status, if (mInputParam!!.confirmStatus > 0) 1 else 0)
    }

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)
        // position indexes mData, which holds guide and unguided rows together.
        val item = mData[position]
        selectPos = position
        when (view.id) {
            R.id.llShareBatch -> mPresenter.showBatchShareDialog(activity, item.referralId, item.isNeedReferralSeq, false)
            R.id.llConfirmGuide -> {
                ARouter.getInstance().build("/customer/page/guide_detail")
                        .withLong("guideId", item.guideId)
                        .navigation()
            }
            R.id.llChat -> {
                val dialog = ReportCallMerchantDialog.Builder()
                        .setPhoneNum(item.agent.mobile)//经纪人电话号码
                        .setAgentId(item.agent.agentId)
                        .setProjectId(item.projectId)
                        .setOnClickImListener(object : ReportCallMerchantDialog.OnClickImListener {
                            override fun onClickIm(id: Long?, projectId: Long?) {
                                // When IM is not logged in, the target is saved and a reconnect is
                                // started; imReconnectEvent opens the chat once the reconnect
                                // event arrives.
                                if (!TencentIMUtil.timIsLogin()) {
                                    mIMAgentId = item.agent?.agentId!!
                                    mIMProjectId = item.projectId
                                    TencentIMUtil.timReconnect()
                                } else {
                                    mPresenter.startGroupChat(item.agent?.agentId!!, item.projectId);
                                }
                            }
                        })
                        .build()
                dialog.show(supportFragmentManager, "ContactDialog")
            }
            R.id.llAgentFeedback -> {
                // The tags come back in the 1001 branch of onSuccess, which opens the feedback
                // dialog for mCurItem.
                mPresenter.feedbackTags()
              mCurItem = item
            }
        }
    }

    override fun onRefresh() {
        if (mData.size == 0) {
            showLoading()
        }
        super.onRefresh()
        // A new search starts from guide page 1 with both counters reset, so earlier unguided rows
        // are not paged further.
        mSwipeRefreshLayout.resetNoMoreData()
        PAGE_NO = 1
        UNGUIDE_PAGE_NO = 1
        isUnGuide = false
        mPresenter.guides(mInputParam, mInputParam!!.confirmStatus, mInputParam!!.dataSource, PAGE_NO)
    }

    override fun loadMore() {
        // An unfinished load-more is closed before the next request is chosen.
        if (mSwipeRefreshLayout.state == RefreshState.Loading) {
            mSwipeRefreshLayout.finishLoadMore()
        }
        if (isUnGuide) {
            // Example with PAGE_SIZE 20 on unguided page 2: 40 stored records mean another page
            // may exist and page 3 is requested, while 31 records end paging.
            if (mUnGuideData.size < PAGE_SIZE * UNGUIDE_PAGE_NO) {
                mSwipeRefreshLayout.finishLoadMore()
                mSwipeRefreshLayout.setNoMoreData(true)
                return
            }
            if (mInputParam!!.confirmStatus == 0) {
                mPresenter.unGuideList(mInputParam, ++UNGUIDE_PAGE_NO, PAGE_SIZE)
            }
            return
        }
        // A short guide list means the guide pages are used up; with confirmStatus 0 paging moves
        // to unguided page 1, otherwise another guide page is still requested.
        if (mData.size < mPresenter.pageSize * PAGE_NO) {
            if (mInputParam!!.confirmStatus == 0) {
                isUnGuide = true
                mPresenter.unGuideList(mInputParam, UNGUIDE_PAGE_NO, PAGE_SIZE)
                return
            }
        }
        mPresenter.guides(mInputParam, mInputParam!!.confirmStatus, mInputParam!!.dataSource, ++PAGE_NO)
    }

    private fun showFeedbackDialog(tagList: ArrayList<TagInfo>){
      val dialog = ReferralConfirmDialog.Builder()
          .setType(2)
          .setTagList(tagList)
          .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
            override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
              // The request sends a list holding at most the one clueId of mCurItem, together with
              // the remark and the chosen tags.
              val list = ArrayList<Long>()
              if(mCurItem != null){
                list.add(mCurItem!!.clueId)
              }

              mPresenter.feedbackRequest(list, remark, tagList)
            }
          })
          .build()
      dialog.show(supportFragmentManager, "feedBackDialog")
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        when (requestCode) {
            1010 -> {
                // A first page replaces the list and later pages are added to it.
                if (PAGE_NO == 1) {
                    mData.clear()
                }
                if (result != null) {
                    val respone = result as ReportListRespone
                    if (respone.pageData != null) {
                        mData.addAll(respone.pageData)
                    }
                    // A first guide page that already falls short of pageSize, for example 7 of
                    // 20, starts the unguided list at once when confirmStatus is 0.
                    if (mData.size < mPresenter.pageSize && PAGE_NO == 1) {
                        if (mInputParam!!.confirmStatus == 0) {
                            isUnGuide = true
                            mPresenter.unGuideList(mInputParam, UNGUIDE_PAGE_NO, PAGE_SIZE)
                        }
                    }
                }
                // With confirmStatus 0 the empty view is not shown here, because the unguided list
                // may still add rows; the 1028 branch checks for an empty list in that case.
                if (mData.isEmpty() && mInputParam!!.confirmStatus != 0) {
                    showEmptyView("搜索无结果，试试其它关键字吧~")
                }
                mBaseQuickAdapter.notifyDataSetChanged()
            }
            1028 -> {
                mSwipeRefreshLayout.finishLoadMore()
                if(result != null) {
                    val respone: ReportListRespone = result as ReportListRespone
                    if (respone.pageData != null) {
                        var i = 0
                        respone.pageData.forEach {
                            // Only the first record of unguided page 1 gets isUnGuideFirst, while
                            // every unguided record gets isUnGuide.
                            if (UNGUIDE_PAGE_NO == 1 && i == 0) {
                                it.isUnGuideFirst = true
                            }
                            it.isUnGuide = true
                            i++
                        }
                        // Each record goes into both lists: mUnGuideData for the paging check and
                        // mData for display.
                        mUnGuideData.addAll(respone.pageData)
                        mData.addAll(respone.pageData)
                    }
                }
                if (mData.isEmpty()) {
                    showEmptyView("搜索无结果，试试其它关键字吧~")
                }
                mBaseQuickAdapter.notifyDataSetChanged()
            }
            1022 -> {
                val entity = result as GroupChatEntity
                // The group chat data is logged to analytics and then opened as a group
                // conversation by route.
                StatisticUtil.onEventParams(getActivity(), "报备带看列表页_在线联系点击",
                        "houseId", entity!!.projectId.toString(),
                        "agentId", entity!!.agentId.toString())
                ARouter.getInstance().build("/common/page/im_tx_chat")
                        .withString("id", entity!!.cloudGroupId)
                        .withString("title", entity!!.groupName)
                        .withInt("isGroup", 1)
                        .navigation()
            }
            1001 -> {
              val list = ArrayList<TagInfo>()
              if (result != null) {
                // Each returned string becomes one TagInfo whose value is that string; the dialog
                // opens only when a result is present.
                for ((_, item) in (result as ArrayList<String>).iterator().withIndex()){
                  val info = TagInfo()
                  info.value = item
                  list.add(info)
                }
                showFeedbackDialog(list)
              }
            }
            1002 -> {
              toShowToast("反馈成功")
              // A refresh after feedback reloads the list from guide page 1.
              onRefresh()
            }
        }
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.ic_empty_search_no_result
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // A failure is passed on to the base handler only while nothing is shown yet, so a failed
        // load-more leaves the existing items on screen, and its page is asked for again next time.
        if (requestCode == 1010 && PAGE_NO > 1) {
            PAGE_NO--
        }
        if (requestCode == 1028 && UNGUIDE_PAGE_NO > 1) {
            UNGUIDE_PAGE_NO--
        }
        if (mData.isEmpty()) {
            onFail(rspCode, rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        onRefreshComplete()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * 接收更新后的上一级活动传来的数据
     *
     * @param updateReoirtFilterEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun udateReoirtFilter(updateReoirtFilterEvent: UpdateReoirtFilterEvent) {

        // The old results are cleared before the filter values in mInputParam are replaced, so
        // rows from the previous filter are not shown while the new search runs.
        mData.clear()
        mBaseQuickAdapter.notifyDataSetChanged()
        //更新组织ID
        mInputParam!!.branchId = updateReoirtFilterEvent.orgId
        //更新楼盘
        mInputParam!!.houseId = updateReoirtFilterEvent.houseId
        //更新项目ID
        mInputParam!!.projectId = updateReoirtFilterEvent.projectId
        showLoading()
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reportRefresh(event: ReportRefreshEvent) {
        // Refreshes unless dealDosition is set, the list is non-empty and event.result is false.
        if (dealDosition == -1 || mData.size == 0 || event.result) {
            showLoading()
            onRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun imReconnectEvent(event: IMReconnectEvent) {
        // Zero for both ids means no chat is waiting, so a reconnect opens nothing.
        if (mIMAgentId == 0L && mIMProjectId == 0L) return
        mPresenter.startGroupChat(mIMAgentId, mIMProjectId)
        // The pending ids are cleared so a later reconnect does not open the same chat again.
        mIMAgentId = 0
        mIMProjectId = 0
    }

    /**
     * Priority 100 places this subscriber ahead of lower-priority subscribers of the same event on
     * the main thread.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    fun onRefreshShareStatus(event: ShareModeSuccessEvent) {
        if (event.mList.size > 0) {
            mPresenter.updateForword(event.mList);
            var isUpdateList = false
            for (item in mData) {
                for (shardReferralId in event.mList) {
                    // Each shared id is converted with toLong and compared with every row's
                    // referralId; matching rows get the current time so they can be redrawn
                    // without a reload.
                    if (shardReferralId.toLong() == item.referralId) {
                        item.referralToDevTime = System.currentTimeMillis()
                        isUpdateList = true
                    }
                }
            }
            // The adapter is notified only when at least one row matched.
            if (isUpdateList) {
                mBaseQuickAdapter.notifyDataSetChanged()
            }
        }
    }
}
