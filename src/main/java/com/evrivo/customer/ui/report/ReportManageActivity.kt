/*
 * Shows a list of ReportInfo rows that the user can tick one by one or all at once, then
 * batch-handle, share or send on to feedback. mType comes from the launching intent: 3 shows a
 * list passed in as "list", with the checkBtn container visible and pull-to-refresh off, while 4
 * loads rows from the presenter using the passed referralIds. Presenter results return through
 * onSuccess by request code: 1000 fills the list, 1025 saves the deal texts and opens the confirm
 * dialog, and 1004 drops the rows just handled. Handling rows takes two steps in order:
 * getReferralDealText first, then dealReferral from the dialog, with mIds and mContent holding the
 * targets in between.
 */
package com.evrivo.customer.ui.report

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.ReferralDealText
import com.evrivo.customer.entity.ReportInfo
import com.evrivo.customer.entity.ReportListRespone
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.report.view.ReportHandleAdapter
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.event.ReportRefreshEvent

import org.greenrobot.eventbus.EventBus

@Route(path = "/customer/page/report_mg")
class  ReportManageActivity : BaseSmartRefreshActivity<ReportPresenter, ReportModel>(), IReportContract.View {

    override fun getViewById(): Int {
        return R.layout.activity_report_manage
    }

    /**
     * Backing list handed to the adapter; each row keeps its own isChecked flag, and initExtras
     * replaces this list when a "list" extra is present.
     */
    private var mData = ArrayList<ReportInfo>()

    /**
     * Mode flag with default 3; only the values 3 and 4 are tested in this class.
     */
    private var mType = 3

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return ReportHandleAdapter(activity!!, mData, layoutPosition, mType)
    }

    override fun initViews() {
        super.initViews()
        // Rows in this mode come from the intent, so pull-to-refresh is turned off.
        if (mType == 3) {
            mTitleBar.setTitleText("批量处理")
            findViewById<RelativeLayout>(R.id.checkBtn).visibility = View.VISIBLE
            mSwipeRefreshLayout.setEnabled(false)
        } else {
            mTitleBar.setTitleText("报备")
        }

    }

    override fun onRefresh() {
        // Only mode 4 reloads. Resetting PAGE_NO to 1 makes onSuccess(1000) clear the old rows
        // before adding the new ones; other modes just end the refresh indicator.
        if (mType == 4) {
            super.onRefresh()
            PAGE_NO = 1
            mPresenter.queryReferrals(referralIds, PAGE_NO)
        } else {
            onRefreshComplete()
        }
    }

    override fun initEvent() {
        // Each button first rebuilds the selection; initCheckData returns false with a toast when
        // nothing is ticked, so no action runs on an empty selection.
        findViewById<TextView>(R.id.btnReject).setOnClickListener {
            if (initCheckData()) {
                showBatchRecordDialog()
            }
        }

        findViewById<TextView>(R.id.btnShare).setOnClickListener {
            if (initCheckData()) {
                // isNeedReferralSeq is read from the first row of the whole list, not from a
                // selected row.
                mPresenter.showBatchShareDialog(this, referralIds,mData[0].isNeedReferralSeq, true, true)
            }

        }

        findViewById<TextView>(R.id.btnFeedback).setOnClickListener {
            if (initCheckData()) {
                ARouter.getInstance()
                        .build("/customer/page/agent_feedback")
                        .withSerializable("clueIds", clueIds)
                        .navigation()
                finish()
            }
        }

        findViewById<TextView>(R.id.checkBoxAll).setOnClickListener {
            // Flips the select-all box, then copies its new state to every row.
            findViewById<TextView>(R.id.checkBoxAll).isSelected = !findViewById<TextView>(R.id.checkBoxAll).isSelected
            initCheckAll(findViewById<TextView>(R.id.checkBoxAll).isSelected)
        }
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val any = mBaseQuickAdapter.getItem(position)
        if (any is ReportInfo) {
            any.isChecked = !any.isChecked
            mBaseQuickAdapter.notifyItemChanged(position)

            val checkAllView = findViewById<TextView>(R.id.checkBoxAll)
            // The box stays ticked only when no row is unchecked. With rows [checked, unchecked],
            // indexOfFirst returns 1 and the box clears; once both are checked it returns -1. An
            // empty list also gives -1.
            checkAllView.isSelected = mBaseQuickAdapter.data.indexOfFirst {
                (it as? ReportInfo)?.isChecked != true
            } == -1
        }
    }

    private var referralIds = ArrayList<Long>()

    private var clueIds = ArrayList<Long>()

    private var referralToDev = 0

    /**
     * Rebuilds referralIds, clueIds and referralToDev from the checked rows in list order,
     * clearing them first so no earlier selection remains. For example, with three rows where the
     * first and third are checked, two ids go into each list.
     */
    fun initCheckData(): Boolean {
        referralIds.clear()
        clueIds.clear()
        referralToDev = 0
        mData.forEach {
            if (it.isChecked) {
                referralIds.add(it.referralId)
                if (it.referralToDevTime <= 0) {
                    referralToDev++
                }
                clueIds.add(it.clueId)
            }
        }
        if (referralIds.size == 0) {
            toShowToast("请选择")
            return false
        }

        return true
    }

    fun initCheckAll(isChecked: Boolean) {
        mData.forEach {
            it.isChecked = isChecked
        }
        // Every row may have changed, so the whole list is redrawn.
        mBaseQuickAdapter.notifyDataSetChanged()
    }

    override fun isAutoLoading(): Boolean {
        return mType == 4
    }

    override fun initExtras() {
        super.initExtras()
        mType = getExtras("mType", 3)
        if (intent.hasExtra("list")) {
            // Without this extra, mData keeps its empty initial list.
            mData = getExtras("list", ArrayList<ReportInfo>())
        }
        if (intent.hasExtra("referralIds")) {
            // These ids drive the mode-4 query in onRefresh.
            referralIds = getExtras("referralIds")
        }
    }

    private fun showBatchRecordDialog() {
        val tips = "选中${referralIds.size}条报备记录，我们将批量反馈给经纪人"
        mIds = referralIds
        mContent = tips
        // The dialog is not opened here. It opens from onSuccess(1025) once the deal texts for the
        // first row's project arrive.
        mPresenter.getReferralDealText(mData[0].projectId)
    }

    /**
     * Holds the target ids and dialog text across the asynchronous text request; onSuccess(1004)
     * also uses mIds to pick the rows to remove.
     */
    private var mIds = ArrayList<Long>()    // 当前要处理的报备ID集合
    private var mContent = ""
    private var layoutPosition = 0

    override fun onClickItemChild(view: View, position: Int) {
        super.onClickItemChild(view, position)
        val item = mData[position]
        when (view.id) {
            R.id.llReferralConfirm -> {
                // A single-row confirm targets only this referral and uses empty tips.
                mIds = ArrayList<Long>().apply {
                    add(item.referralId)
                }
                mContent = ""
                mPresenter.getReferralDealText(item.projectId)
            }
        }

    }

    fun showReferralConfirmDialog(referralIds: List<Long>, tips: String) {
        // For a non-empty list, confirming the dialog sends the ids, valid flag and remark to
        // dealReferral; tagList is not used.
        if (referralIds.isEmpty()) {
            showToast("请选择要批量处理的报备")
            return
        }

        ReferralConfirmDialog.Builder()
                .setMultiReferral(tips)
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        mPresenter.dealReferral(referralIds, valid, remark)
                    }
                }).build().show(supportFragmentManager, "ReferralConfirmDialog")
    }


    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        if (requestCode == 1004) {
            toShowToast("批量标记处理成功")
            val removeList = ArrayList<ReportInfo>()
            // Removes every row whose id is in mIds, the set that was just handled. Other screens
            // are told to refresh. The screen closes
            // when no rows are left.
            mData.forEach { report ->
                mIds.forEach {
                    // Matches are collected first and removed afterwards, so mData is not changed
                    // while it is being iterated.
                    if (it == report.referralId) {
                        removeList.add(report)
                    }
                }
            }

            removeList.forEach {
                mData.remove(it)
            }
            mBaseQuickAdapter.notifyDataSetChanged()
            EventBus.getDefault().post(ReportRefreshEvent(true))
            // Leaves the screen once every row has been handled.
            if (mData.size == 0) {
                finish()
            }

        } else if (requestCode == 1000) {
            // Page 1 replaces the list and any later page appends to it. The empty view shows only
            // when no rows remain after merging.
            if (PAGE_NO == 1) {
                mData.clear()
            }
            if (result != null) {
                val respone = result as ReportListRespone
                if (respone.pageData != null) {
                    mData.addAll(respone.pageData)
                }
            }
            if (mData.isEmpty()){
                showEmptyView("暂无报备数据")
            }
            mBaseQuickAdapter.notifyDataSetChanged()
        } else if (requestCode == 1025) {
            val data = result as ReferralDealText
            // Both texts are saved to shared preferences before the dialog opens.
            UserSpManager.getInstance(activity).spfReferralValidText = data.referralValidText
            UserSpManager.getInstance(activity).spfReferralInvalidText = data.referralInvalidText
            showReferralConfirmDialog(mIds, mContent)
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        toShowToast(rspMsg)
    }

    override fun onComplete(requestCode: Int) {
        // Ends the refresh indicator after every request, whether it succeeded or failed.
        onRefreshComplete()
    }

    override fun isOnLoadMoreListener(): Boolean {
        // Load-more is turned off, so no further pages are requested from this screen.
        return false
    }
}
