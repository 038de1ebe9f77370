/*
 * Shows the commission detail of one subscription order. toHere puts the order id into the Intent,
 * and initExtras reads it back. initViews builds a LoadingHelper around mReloadAction and starts
 * the first load through onRefresh. The presenter answers through success, onFail and onComplete.
 * success fills a list of commission programs, and fills the recover list only when it has
 * entries; otherwise it hides that whole section.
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

class CommissionNewDetailActivity : BaseFrameActivity<CommissionDetailPresenter, CommissionDetailModel>(), ICommissionDetailContract.View {

    //认购订单号
    private var mOrderId: Long = 0
    /**
     * Both adapters are assigned only inside success, so reading them before the first successful
     * load throws UninitializedPropertyAccessException.
     */
    private lateinit var mBaseQuickAdapter: BaseQuickAdapter<OrderCommissionProgram, BaseViewHolder>
    private lateinit var mRecoverBaseQuickAdapter: BaseQuickAdapter<OrderCommissionRecover, BaseViewHolder>
    /**
     * Handed to LoadingHelper as its reload action, so a reload runs the same onRefresh path as
     * the first load.
     */
    private val mReloadAction : Runnable = Runnable { onRefresh() }

    companion object {

        /**
         * The same key is used by toHere to write the id and by initExtras to read it, so the two
         * must stay equal.
         */
        private val ITEM_PARAM = "id"

        fun toHere(activity: Activity, orderId: Long) {
            val intent = Intent(activity, CommissionNewDetailActivity::class.java)
            intent.putExtra(ITEM_PARAM, orderId)
            activity.startActivity(intent)
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_commission_new_detail
    }

    /**
     * The loading state is shown before the request is sent, and the presenter's callbacks then
     * replace it.
     */
    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.getCommissionNewDetail(mOrderId)
    }

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras<Long>(ITEM_PARAM)!!
        // Any id of 0 or below, including the field's default of 0, closes the screen.
        if (mOrderId < 1) {
            finish()
        }
    }


    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tv_order_id).text = "认购订单：$mOrderId"
        mTitleBar.setTitleText("结佣")
        // This must run before onRefresh, because onRefresh calls showLoading on mLoadingHelper.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
        onRefresh()
    }

    override fun success(output: OrderCommissionOutput?) {
        // A null output leaves the views exactly as they were.
        if (output != null) {
            val layoutManager =  LinearLayoutManager(this)
            layoutManager.isSmoothScrollbarEnabled = true
            layoutManager.isAutoMeasureEnabled = true

            val rv = findViewById<RecyclerView>(R.id.commissionProgramsList)
            rv.layoutManager = layoutManager
            // A fresh adapter is built on each success, so a reload replaces the rows instead of
            // appending to them.
            mBaseQuickAdapter = CommisionProgramListAdapter()
            mBaseQuickAdapter.setNewData(output.commissionPrograms)
            findViewById<RecyclerView>(R.id.commissionProgramsList).adapter = mBaseQuickAdapter

            // The recover list is filled only for a non-null list with at least one entry; for
            // example, an empty list hides ll_commisionRecover.
            if (output.commissionRecovers != null && output.commissionRecovers!!.size > 0){
                val rv2 = findViewById<RecyclerView>(R.id.commissionRecoverableList)
                // a layout manager can only be attached to one RecyclerView
                val recoverLayoutManager = LinearLayoutManager(this)
                recoverLayoutManager.isSmoothScrollbarEnabled = true
                recoverLayoutManager.isAutoMeasureEnabled = true
                rv2.layoutManager = recoverLayoutManager
                mRecoverBaseQuickAdapter = CommisionRecoverListAdapter()
                mRecoverBaseQuickAdapter.setNewData(output.commissionRecovers)
                findViewById<RecyclerView>(R.id.commissionRecoverableList).adapter = mRecoverBaseQuickAdapter
            }else{
                findViewById<LinearLayout>(R.id.ll_commisionRecover).visibility = View.GONE
            }
        }
    }
    override fun onFail(rspCode: Int, rspMsg: String) {
        super.onFail(rspCode, rspMsg)
        // A failure switches the helper that was built with mReloadAction into its error state,
        // showing this drawable and message.
        mLoadingHelper.showLaderr(com.evrivo.order.R.drawable.ic_no_data_down, "Oops！数据好像迷路了\n点击刷新看看~")
    }

    override fun onComplete() {
        super.onComplete()
        // The base completion runs first, and then any popup is dismissed.
        dismissPop()
    }


}
