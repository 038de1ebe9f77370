/*
 * Lists follow-up log entries for one customer and lets the user add a new one. The customer is
 * identified by an id and a mobile read from the extras that toHere sets. onRefresh queries by
 * both, and the presenter answers through showFollowLog. Adding goes through an input dialog that
 * calls the presenter; postSuccess then closes the dialog, reloads the list and posts a
 * ReportRefreshEvent.
 */
package com.evrivo.customer.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.logic.FollowLogModel
import com.evrivo.customer.logic.FollowLogPresenter
import com.evrivo.customer.logic.IFollowLogContract
import com.evrivo.customer.ui.adapter.FollowLogAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.customer.CustomerFollowLogOutput

import org.greenrobot.eventbus.EventBus

class FollowLogListActivity : BaseSmartRefreshActivity<FollowLogPresenter, FollowLogModel>(), IFollowLogContract.View {

    companion object {
        private const val EXTRA_CUST_ID = "custId"
        private const val EXTRA_CUST_NAME = "custName"

        fun toHere(activity: Activity, customerId: Long?, custMobile: String?) {
            val intent = Intent(activity, FollowLogListActivity::class.java)
            intent.putExtra(EXTRA_CUST_ID, customerId)
            // The mobile is stored under the custName key, and initExtras reads it back from that
            // key.
            intent.putExtra(EXTRA_CUST_NAME, custMobile)
            activity.startActivity(intent)
        }
    }

    private var customerMobile: String? = null
    private lateinit var dialog: InputTextDialog
    private var customerId: Long = -1

    override fun getViewById(): Int {
        return R.layout.activity_follow_log_list
    }

    override fun initExtras() {
        super.initExtras()
        customerId = getExtras(EXTRA_CUST_ID, -1L)
        customerMobile = getExtras(EXTRA_CUST_NAME)
        // The screen closes only when both identifiers are missing, so an id of -1 with a mobile
        // still loads by mobile.
        if (customerId < 0 && customerMobile.isNullOrEmpty()) {
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("跟进记录")

        findViewById<TextView>(R.id.tvAdd).setOnClickListener(
                object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        showAddLogDialog()
                    }
                }
        )
    }

    private fun showAddLogDialog() {
        // A new dialog is built on every click and replaces the stored one, which postSuccess
        // later dismisses.
        dialog = InputTextDialog.Builder()
                .setTitle("填写跟进")
                .setMaxLength(300)
                .setHint("简要描述沟通情况。如客户预算、户型、面积、区域等。300字以内")
                .setOnConfirmListener(
                        object: InputTextDialog.OnSubmitClickListener {
                            override fun onSubmit(value: String) {
                                // Blank input never reaches the presenter. Only a non-empty value
                                // shows the progress message and is submitted with the current id
                                // and mobile.
                                if (value.notEmpty()) {
                                    showProgressMsg("正在提交跟进客户日志...")
                                    mPresenter.addFollowLog(customerId, customerMobile, value)
                                } else {
                                    showToast("跟进信息不能为空")
                                }
                            }
                        }).create()
        dialog.show(supportFragmentManager, "add_follow_log_dialog")
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return FollowLogAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()

        mPresenter.queryFollowLog(customerId, customerMobile)
    }

    override fun postSuccess() {
        // The dialog is always assigned before addFollowLog can run, because the only call is
        // inside it. dismissAllowingStateLoss avoids an exception if the activity state was
        // already saved.
        dialog.dismissAllowingStateLoss()
        onRefresh()
        // Tells EventBus subscribers elsewhere to refresh their report data.
        EventBus.getDefault().post(ReportRefreshEvent(true))
    }

    override fun postFail() {
    }

    override fun showFollowLog(log: MutableList<CustomerFollowLogOutput>?) {
        if (log.notEmpty()) {
            mBaseQuickAdapter.setNewData(log)
            // The whole list arrives in one response, so load-more is turned off and marked as
            // ended.
            mBaseQuickAdapter.setEnableLoadMore(false)
            mBaseQuickAdapter.loadMoreEnd()
            onRefreshComplete()
        } else {
            showEmptyView("当前暂无跟进记录，请填写")
        }
    }

}
