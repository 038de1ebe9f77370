/*
 * Presenter for the adjustable-commission rules: each method passes the Model's Flowable and an
 * IRequestResult callback to addNewFlowable, and the callback turns the outcome into View calls.
 * Every View call goes through mView?, so it is skipped when no View is attached.
 */
package com.evrivo.order.logic.adjust

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.nh.ddxf.option.output.order.OrderAgentSettleableCriteriaResp
import com.quavanor.nh.ddxf.option.output.order.OrderSettleableCriteriaReq

class OperateAdjustConditionPresent :IOperateAdjustConditionContract.Presenter() {
    override fun getAdjustConditionBasic(paramsMap: Map<String,String>) {
        addNewFlowable(
            mModel.getAdjustConditionBasic(paramsMap),
            object : IRequestResult<List<OrderAgentSettleableCriteriaResp>> {
                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView?.showToast(rspMsg)
                    // A null or empty message is replaced by fixed fallback text, so
                    // getConditionFail receives a non-null String.
                    mView?.getConditionFail(if (rspMsg.isNullOrEmpty()) "获取信息失败" else rspMsg!!)
                }

                override fun onComplete() {
                    mView?.closeProgressMsg()
                }

                override fun onSuccess(result: List<OrderAgentSettleableCriteriaResp>) {
                    // An empty list counts as a failure and is rerouted to onFail with code -1.
                    if (result.isNullOrEmpty()) {
                        onFail(-1, "获取信息失败")
                    } else {
                        mView?.getConditionSuccess(result)
                    }
                }
            }
        )
    }

    override fun setAdjustCondition(dto: OrderSettleableCriteriaReq) {
        addNewFlowable(
            mModel.setAdjustCondition(dto),object : IRequestResult<Int> {
                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // A failed save only shows a toast; no failure callback reaches the View.
                    mView?.showToast(rspMsg)
                }
                override fun onComplete() {
                    mView?.closeProgressMsg()
                }

                override fun onSuccess(result: Int) {
                    mView?.success(result)
                }
            })
    }

}
