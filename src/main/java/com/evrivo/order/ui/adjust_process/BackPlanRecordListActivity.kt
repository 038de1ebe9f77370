/*
 * Lists the payback plan entries of one order and offers a jump to the screen that sets up that
 * plan. toHere packs the order id, order type, total receivable amount and receivable age into the
 * intent. initExtras reads back all but the order type, and initViews shows the amount and starts
 * a load through the presenter. The answer arrives in success, which stores the list in planResp
 * for the jump button. It then either shows an empty state with the receivable age or fills the
 * RecyclerView through PayBackListAdapter.
 */
package com.evrivo.order.ui.adjust_process

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.logic.adjust.IOperateBackPlanListContract
import com.evrivo.order.logic.adjust.OperateBackPlanListModel
import com.evrivo.order.logic.adjust.OperateBackPlanListPresent
import com.evrivo.order.ui.adapter.PayBackListAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanResp

import org.jetbrains.anko.find

class BackPlanRecordListActivity : BaseFrameActivity<OperateBackPlanListPresent, OperateBackPlanListModel>(), IOperateBackPlanListContract.View {

    private var mOrderId: Long = 0
    /**
     * Holds the last list from success, and the jump button hands it on to
     * SettingPayBackPlanActivity, so it stays null until a load finishes.
     */
    var planResp: List<OrderPaybackPlanResp>? = null
    private lateinit var mBaseQuickAdapter: BaseQuickAdapter<OrderPaybackPlanResp, BaseViewHolder>

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L)
        // Amount is cast straight to String and age to a nullable Int, matching the types toHere
        // puts into the intent.
        amount = getExtras(AMOUNT) as String
        age = getExtras(AGE) as Int?
    }

    var amount: String = ""
    private var age: Int? = null

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("订单回款计划")
        mTitleBar.showBottomLine(false)
        find<NameValueLayout>(R.id.nvReceiveAmount).setValue("总应收${amount}元")
        // mReloadAction is a property set at construction, so it already exists when initViews
        // hands it to the LoadingHelper as the retry action.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.contentLoading, mReloadAction)
        onRefresh()
    }

    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getBackPlanList(mOrderId)
    }

    override fun initEvent() {
        super.initEvent()
        find<TextView>(R.id.tv_record_jump).setOnClickListener {
            SettingPayBackPlanActivity.toHere(getActivity(), mOrderId, planResp, amount)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun getViewById(): Int {
        return R.layout.activity_back_plan_record_list
    }


    private val mReloadAction = Runnable {
        onRefresh()
    }


    companion object {
        private var EXTRA_ORDER_ID = "orderId"
        private var EXTRA_ORDER_TYPE = "orderType"
        private var AMOUNT = "amount"
        private var AGE = "age"

        fun toHere(activity: Activity, orderId: Long, orderType: Int, amount: String, receivableAge: Int?) {
            val intent = Intent(activity, BackPlanRecordListActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_ORDER_TYPE, orderType)
            intent.putExtra(AMOUNT, amount)
            intent.putExtra(AGE, receivableAge)
            activity.startActivity(intent)
        }
    }

    override fun success(resp: List<OrderPaybackPlanResp>) {
        planResp = resp
        // An empty or null list reports code 1006 with a message that no plan is set yet. The
        // receivable age is shown only when age is above 0, with a null age counting as 0, and the
        // method then returns without touching the list view.
        if (resp.isNullOrEmpty()) {
            onFail(1006, "尚未设置回款计划")
            find<TextView>(R.id.tvReceivableAge).isVisible(this.age ?: 0 > 0)
            find<TextView>(R.id.tvReceivableAge).text="账期 ${this.age}天"
            return
        } else {
            find<TextView>(R.id.tvReceivableAge).isVisible(false)
        }
        mLoadingHelper.hide()
        // Each call builds a new layout manager and adapter around the new list. Auto-measure lets
        // the RecyclerView size itself from its items, and disabled nested scrolling keeps it out
        // of nested scrolling with a parent.
        val mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.isSmoothScrollbarEnabled = true
        mLinearLayoutManager.isAutoMeasureEnabled = true
        find<RecyclerView>(R.id.rv_list).layoutManager = mLinearLayoutManager
        find<RecyclerView>(R.id.rv_list).addItemDecoration(LineItemDecoration(getActivity(), 15f))
        mBaseQuickAdapter = PayBackListAdapter()
        mBaseQuickAdapter.setNewData(resp)
        find<RecyclerView>(R.id.rv_list).adapter = mBaseQuickAdapter
        find<RecyclerView>(R.id.rv_list).isNestedScrollingEnabled = false
    }

}
