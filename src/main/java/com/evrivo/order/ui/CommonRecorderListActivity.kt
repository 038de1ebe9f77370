/*
 * Lists the application records of one order for a chosen module, such as refunds, service changes
 * or phone-number changes, and opens the matching detail page when a record is tapped. toHere
 * packs the order id, module type and order type into the Intent. initExtras unpacks them before
 * the views exist. initViews then triggers onRefresh, which picks a presenter request by
 * moduleType. The presenter answers through showRecordList or showEmpty, and the whole list
 * arrives as a single page.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.logic.tochange.CommonRecordModel
import com.evrivo.order.logic.tochange.CommonRecordPresenter
import com.evrivo.order.logic.tochange.ICommonRecordContract
import com.evrivo.order.ui.adapter.CommonRecordAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.order.CommonEntityOutput

/**
 * Desc  通用申请记录页
 */
class CommonRecorderListActivity : BaseSmartRefreshActivity<CommonRecordPresenter, CommonRecordModel>(),
        ICommonRecordContract.View {

    companion object {

        //orderId
        private val EXTRA_ORDER_ID = "orderId"

        //model
        private val EXTRA_TYPE_PARAM = "module_type"

        //订单type
        private val EXTRA_ORDER_TYPE_PARAM = "orderType"

        /**
         * Starts this screen. orderId must be 1 or more, or the screen closes right after it
         * opens.
         */
        fun toHere(activity: Activity, orderId: Long, module_type: Int, orderType: Int) {
            val intent = Intent(activity, CommonRecorderListActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_TYPE_PARAM, module_type)
            intent.putExtra(EXTRA_ORDER_TYPE_PARAM, orderType)
            activity.startActivity(intent)
        }
    }


    private var mOrderId: Long = 0
    private var mOrderType: Int = 0

    private var moduleType: Int = 0


    override fun initExtras() {
        super.initExtras()
        // A missing orderId reads as 0L, which the check below rejects with a toast and finish().
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L)

        mOrderType = getExtras(EXTRA_ORDER_TYPE_PARAM, 0)


        if (mOrderId < 1) {
            showToast("数据异常")
            finish()
        }
        // When no module_type extra is sent, the order type is used instead, so orderType 3 with
        // no module_type queries refunds.
        moduleType = getExtras(EXTRA_TYPE_PARAM, mOrderType) //module参数 模块枚举  默认查询订单类型
    }


    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("申请记录")
        addItemDecoration(LineItemDecoration(applicationContext, 10f, R.color.cm_transparent))
        onRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Clears the old rows first so stale records are not shown while the new request is
        // loading.
        mBaseQuickAdapter.setNewData(null)
        showLoading()
        // Only module types 3, 5 and 6 send a request; any other value sends none.
        when (moduleType) {
            3 -> mPresenter.getRefoundList(mOrderId, mOrderType) //退款
            6 -> mPresenter.getServiceChangeList(mOrderId, mOrderType) //服务变更

            5 -> mPresenter.getChangeMobileRecorderList(mOrderId, mOrderType) //  变更手机号码
        }
    }

    override fun onComplete() {

    }


    /**
     * Sets the full result, then ends and disables load-more, because each request returns every
     * record at once.
     */
    override fun showRecordList(result: List<CommonEntityOutput>?) {
        onRefreshComplete()
        mBaseQuickAdapter.setNewData(result)
        mBaseQuickAdapter.loadMoreEnd(true)
        canLoadMore(false)
    }

    override fun showEmpty() {

        showEmptyView("暂无申请记录")
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CommonRecordAdapter()
    }


    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // Indexes into the adapter data only when it has rows, so a tap on an empty list does
        // nothing.
        if (mBaseQuickAdapter.data.notEmpty()) {
            val model = mBaseQuickAdapter.getItem(position) as CommonEntityOutput
            val changeId = model.changeId

            // Types 3 and 4 both open the refund detail, which also gets the order type. Type 1
            // opens the contract price detail, and an unmatched type opens nothing.
            when (moduleType) {
                3, 4 ->
                    OrderRefoundDetailActivity.toHere(this, changeId, mOrderType)
                5 ->
                    OrderChangePhoneDetailActivity.toHere(this, changeId)
                6 ->
                    ServerChangeDetailActivity.toHere(this, changeId)
                1 ->
                    ChangeContractPriceDetailActivity.toHere(this, changeId)
            }
        }
    }

}
