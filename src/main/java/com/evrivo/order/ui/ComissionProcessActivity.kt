/*
 * Shows the commission programs and commission recoveries of one order in two RecyclerViews.
 * toHere passes the order id, initExtras checks it, and initViews sets the header, creates the
 * LoadingHelper and starts the first request. success shows an error state for a null result and a
 * no-data state when both lists are empty. Otherwise it fills each non-empty list and hides the
 * section of an empty one. onFail shows the same error state, and its reload goes back through
 * onRefresh.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.order.R
import com.evrivo.order.logic.CommissionDetailModel
import com.evrivo.order.logic.CommissionDetailPresenter
import com.evrivo.order.logic.ICommissionDetailContract
import com.evrivo.order.ui.adapter.CommisionProgramListAdapter
import com.evrivo.order.ui.adapter.CommisionRecoverListAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionOutput
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionProgram
import com.quavanor.nh.ddxf.option.output.order.OrderCommissionRecover

class ComissionProcessActivity : BaseFrameActivity<CommissionDetailPresenter, CommissionDetailModel>(), ICommissionDetailContract.View {
    /**
     * Stays 0 until initExtras reads the launch extra.
     */
    private var mOrderId: Long = 0

    companion object {

        private val ITEM_PARAM = "id"
        fun toHere(activity: Activity,id:Long) {
            val intent = Intent(activity, ComissionProcessActivity::class.java)
            intent.putExtra(ITEM_PARAM, id)
            activity.startActivity(intent)
        }
    }

    override fun initExtras() {
        super.initExtras()
        // The extra is read as a Number and converted to Long. Any id below 1 finishes the
        // activity.
        mOrderId = (getExtras(ITEM_PARAM) as Number).toLong()
        if (mOrderId < 1) {
            finish()
        }
    }


    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tv_order_id).text="认购订单：$mOrderId"
        mTitleBar.setTitleText("结佣")
        // mReloadAction is declared further down, but property initializers run at construction,
        // so it already exists when initViews runs.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        onRefresh()
    }


    /**
     * Shows the loading state before each request. The reload runnable reuses this method, so
     * every retry shows loading again.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getCommissionNewDetail(mOrderId)
    }

    override fun getViewById()= R.layout.activity_commission_new_detail

    override fun success(output: OrderCommissionOutput?) {
        if (output != null) {
            val programsSize = output!!.commissionPrograms?.size ?: 0
            val recoversSize = output!!.commissionRecovers?.size ?: 0
            // For example, null programs (0) plus an empty recovery list (0) gives a sum of 0.
            // Both sections are hidden and the method returns before dismissPop.
            if (programsSize+recoversSize<1){
                findViewById<LinearLayout>(R.id.ll_commisionProgram).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_commisionRecover).visibility=View.GONE
                mLoadingHelper.showLaderr(R.drawable.ic_no_data_down, "Oops！暂无数据~")
                return
            }

                dismissPop()

                if (programsSize>0) {
                    // Each list gets its own LinearLayoutManager, because a layout manager can
                    // belong to only one RecyclerView.
                    var layoutManager = LinearLayoutManager(this)
                    layoutManager.isSmoothScrollbarEnabled = true
                    layoutManager.isAutoMeasureEnabled = true
                    findViewById<RecyclerView>(R.id.commissionProgramsList).layoutManager = layoutManager
                    // A new adapter is created on every successful load and replaces the previous
                    // one in the lateinit field.
                    mBaseQuickAdapter = CommisionProgramListAdapter()
                    mBaseQuickAdapter.setNewData(output!!.commissionPrograms)
                    findViewById<RecyclerView>(R.id.commissionProgramsList).adapter = mBaseQuickAdapter
                    findViewById<RecyclerView>(R.id.commissionProgramsList).setHasFixedSize(true)
                    findViewById<RecyclerView>(R.id.commissionProgramsList).setNestedScrollingEnabled(false)

                }else{
                    findViewById<LinearLayout>(R.id.ll_commisionProgram).visibility=View.GONE
                }
                // Repeats the recovery size check on the output itself. The result is the same as
                // testing recoversSize > 0.
                if (null != output?.commissionRecovers && output?.commissionRecovers!!.size > 0) {
                    var layoutManager = LinearLayoutManager(this)
                    layoutManager.isSmoothScrollbarEnabled = true
                    layoutManager.isAutoMeasureEnabled = true
                    findViewById<RecyclerView>(R.id.commissionRecoverableList).layoutManager = layoutManager
                    mRecoverBaseQuickAdapter = CommisionRecoverListAdapter()
                    mRecoverBaseQuickAdapter.setNewData(output?.commissionRecovers)
                    findViewById<RecyclerView>(R.id.commissionRecoverableList).adapter = mRecoverBaseQuickAdapter
                    findViewById<RecyclerView>(R.id.commissionRecoverableList).setHasFixedSize(true)
                    findViewById<RecyclerView>(R.id.commissionRecoverableList).setNestedScrollingEnabled(false)

                }else{
                    findViewById<LinearLayout>(R.id.ll_commisionRecover).visibility=View.GONE
                }

        } else {
            // A null output shows the same retry message as a failed request.
            mLoadingHelper.showLaderr(R.drawable.ic_no_data_down, "Oops！数据好像迷路了\n点击刷新看看~")

        }
    }


    /**
     * Runs the base failure handling first, then replaces the loading view with the error state.
     */
    override fun onFail(rspCode: Int, rspMsg: String) {
        super.onFail(rspCode, rspMsg)
        mLoadingHelper.showLaderr(R.drawable.ic_no_data_down, "Oops！数据好像迷路了\n点击刷新看看~")
    }
    private val mReloadAction = Runnable { onRefresh() }
    /**
     * Both adapters are assigned only when their list is non-empty. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBaseQuickAdapter: BaseQuickAdapter<OrderCommissionProgram, BaseViewHolder>
    private lateinit var mRecoverBaseQuickAdapter: BaseQuickAdapter<OrderCommissionRecover, BaseViewHolder>
    /**
     * Only delegates to the base class and adds no handling of its own.
     */
    override fun onComplete() {
        super.onComplete()
    }

}
