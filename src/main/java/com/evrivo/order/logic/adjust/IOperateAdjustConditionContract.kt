/*
 * Defines the MVP contract for loading and saving the rules that set which commissions may be
 * adjusted. The View shows results, the Presenter drives requests, and the Model returns each
 * server call as a Flowable of CommonResponse. A Presenter implementation passes its input to the
 * Model method of the same name and reports the outcome through the View callbacks.
 */
package com.evrivo.order.logic.adjust

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.output.order.OrderAgentSettleableCriteriaResp
import com.quavanor.nh.ddxf.option.output.order.OrderSettleableCriteriaReq
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 设置可调佣规则
 */
object IOperateAdjustConditionContract {
    interface View : BaseView {
        fun getConditionSuccess(resp: List<OrderAgentSettleableCriteriaResp>)
        fun getConditionFail(message: String)
        fun success(result: Int)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        //获取可调佣规则
        abstract fun getAdjustConditionBasic(paramsMap:Map<String,String>)
        //设置可调佣规则
        abstract fun setAdjustCondition(dto: OrderSettleableCriteriaReq)
    }

    interface Model : BaseModel {
        fun getAdjustConditionBasic(paramsMap:Map<String,String>):Flowable<CommonResponse<List<OrderAgentSettleableCriteriaResp>>>
        fun setAdjustCondition(dto: OrderSettleableCriteriaReq):Flowable<CommonResponse<Int>>
    }
}
