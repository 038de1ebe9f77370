/*
 * Groups the presenter, model and view roles for editing an order's remark. The presenter turns
 * the held order detail into an OrderDetailInput, and the model submits it with updateOrderById,
 * which returns an Int result. The view is then told through updateRemark whether it worked.
 */
package com.evrivo.order.logic.customer

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 备注管理
 */
class IOperaterRemarkContract {
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun updateRemark(remark: String)
        abstract val orderDetail: OrderDetailBase?

        /**
         * 将详情数据转化成通用的数据结构
         */
        abstract fun initOrderDetailInput(): OrderDetailInput
    }

    interface Model : BaseModel {
        fun updateOrderById(orderId: Long, orderDetailInput: OrderDetailInput): Flowable<CommonResponse<Int>>
    }

    interface View : BaseView {
        /**
         * 更新备注结果
         */
        fun updateRemark(isSuccess: Boolean)
    }
}
