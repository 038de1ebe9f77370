/*
 * Defines the MVP contract for listing an order's payback plans: the Presenter takes an order id,
 * the Model fetches the list as a Flowable of CommonResponse, and the View receives the list in
 * success.
 */
package com.evrivo.order.logic.adjust

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 回款计划列表
 */
object IOperateBackPlanListContract {

    interface View : BaseView {
        fun success(resp: List<OrderPaybackPlanResp>)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getBackPlanList(orderId:Long)
    }

    interface Model : BaseModel {
        fun getBackPlanList(orderId:Long):Flowable<CommonResponse<List<OrderPaybackPlanResp>>>
    }
}
