/*
 * Shows and edits the commission settlement conditions of one order for the payer type passed in
 * at launch. toHere packs the order id and type into the intent, initExtras reads them back, and
 * initViews starts a load through the presenter, whose answer comes back to getConditionSuccess or
 * getConditionFail. getConditionSuccess turns the returned bit flags into the selected state of
 * two toggle views. The user flips those views by tapping, and the submit button turns their state
 * back into flag values for setAdjustCondition, whose result arrives in success.
 */
package com.evrivo.order.ui.adjust_process

import android.content.Context
import android.content.Intent
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.logic.adjust.IOperateAdjustConditionContract
import com.evrivo.order.logic.adjust.OperateAdjustConditionModel
import com.evrivo.order.logic.adjust.OperateAdjustConditionPresent
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.order.OrderAgentSettleableCriteriaResp
import com.quavanor.nh.ddxf.option.output.order.OrderSettleableCriteriaReq

import org.jetbrains.anko.find

class AdjustPackageConditionActivity : BaseFrameActivity<OperateAdjustConditionPresent, OperateAdjustConditionModel>(), IOperateAdjustConditionContract.View {


    var adjustType = 0//1:客户付款  2:开发商付款
    private var orderId :Long = 0

    override fun initExtras() {
        super.initExtras()
        // A missing type extra falls back to 2, the developer-payment case, and a missing order id
        // falls back to 0.
        adjustType = getExtras(EXTRA_TYPE, 2)
        orderId  = getExtras(EXTRA_ORDER_ID, 0L)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("调整结佣条件")
        // The label follows the same mapping as adjustType: 1 gives customer payment, and any
        // other value gives developer payment.
        find<TextView>(R.id.tv_back_amount).text = if (adjustType == 1) "客户付款" else "开发商付款"
        // The retry runnable lets the loading view repeat the same request by calling onRefresh
        // again.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, Runnable {
            onRefresh()
        })
        onRefresh()
    }

    /**
     * Both values go to the presenter as strings in a map, and the answer arrives in
     * getConditionSuccess or getConditionFail.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        val map = HashMap<String, String>()
        map.put("orderId", orderId.toString())
        map.put("commissionType", adjustType.toString())
        (this.mPresenter as OperateAdjustConditionPresent).getAdjustConditionBasic(map)
    }

    override fun initViewsValue() {
        super.initViewsValue()
    }

    override fun closeProgressMsg() {
        super.closeProgressMsg()
        // Because the loading view is hidden here too, any path that closes the progress message
        // also clears the loading overlay.
        this.mLoadingHelper.hide()
    }

    override fun initEvent() {
        super.initEvent()

        find<TextView>(R.id.btnSubmit).setOnClickListener {
            showProgressMsg("正在提交...")
            val req = OrderSettleableCriteriaReq()
            req.orderId = orderId
            req.commissionType = adjustType.toByte()
            // Business criteria are bit flags; a selected sign option adds bit 4
            req.normalBusinessCriteria = if (find<TextView>(R.id.tv_sign).isSelected) 21L else 17L
            // The factoring flags always include 1 and 8, and a selected tv_syb_sign adds 4,
            // giving 13 instead of 9.
            req.factoringBusinessCriteria = (if (find<TextView>(R.id.tv_syb_sign).isSelected) 1L + 4 else 1L) + 8
            mPresenter.setAdjustCondition(req)
        }

        find<TextView>(R.id.btnCancel).setOnClickListener {
            finish()
        }

        // Each tap only toggles the selected state, and submit reads that state, so no other field
        // tracks the choice.
        find<TextView>(R.id.tv_sign).setOnClickListener {
            find<TextView>(R.id.tv_sign).isSelected = !find<TextView>(R.id.tv_sign).isSelected
        }

        find<TextView>(R.id.tv_syb_sign).setOnClickListener {
            find<TextView>(R.id.tv_syb_sign).isSelected = !find<TextView>(R.id.tv_syb_sign).isSelected
        }

    }

    override fun getViewById(): Int {
        return R.layout.activity_adjust_package_condition
    }


    companion object {
        private var EXTRA_TYPE = "type"
        private var EXTRA_ORDER_ID = "orderId"

        fun toHere(context: Context, orderId : Long,type: Int) {
            val intent = Intent(context,AdjustPackageConditionActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }
    }


    /**
     * A positive result counts as a successful submit and closes the screen, while zero or a
     * negative value leaves it open for another try.
     */
    override fun success(result: Int) {
        if (result > 0) {
            showToast("提交成功")
            finish()
        } else showToast("提交失败")
    }

    /**
     * tv_back_amount and tv_make_sure are always marked selected. Each response with programType 1
     * drives tv_sign, and every other response, including one with a null programType, drives
     * tv_syb_sign. The inner loop masks bit j of businessCriteria and matches only when the result
     * equals 4, that is bit 2. For 21 the check hits at j = 2 and selects the view. For 17 it
     * never matches, and the view keeps its current state.
     */
    override fun getConditionSuccess(resp: List<OrderAgentSettleableCriteriaResp>) {
        find<TextView>(R.id.tv_back_amount).isSelected = true
        find<TextView>(R.id.tv_make_sure).isSelected = true
        for (i in 0 until resp.size) {
            if (null != resp[i].programType && resp[i].programType == 1.toByte()) {
                val businessCriteria = resp[i].businessCriteria.toInt()
                for (j in 0 until businessCriteria) {
                    if ((1 shl j) and businessCriteria == 4) {
                        find<TextView>(R.id.tv_sign).isSelected = true
                        break
                    }
                }
            } else {
                val businessCriteria = resp[i].businessCriteria.toInt()
                for (j in 0 until businessCriteria) {
                    if ((1 shl j) and businessCriteria == 4) {
                        find<TextView>(R.id.tv_syb_sign).isSelected = true
                    }
                }
            }
        }
    }

    override fun getConditionFail(message: String) {
        onFail(-1, message)
    }
}
