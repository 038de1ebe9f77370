/*
 * Groups the model, view and presenter contracts for editing an order's remark. The presenter
 * takes the new text. The model sends it with an order id and returns a boolean response. The view
 * is told whether the update succeeded.
 */
package com.evrivo.order.logic.remark

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IOperaterRemarkContract {

    interface Model : BaseModel {

        fun updateOrderRemark(orderId:Long, remark:String): Flowable<CommonResponse<Boolean>>

    }

    interface View : BaseView {

        fun updateRemark(isSuccess:Boolean)

    }

    abstract class Presenter() : BasePresenter<IOperaterRemarkContract.Model,IOperaterRemarkContract.View>() {

        abstract fun updateRemark(remark:String);



        abstract fun getOrderDetail(): OrderDetailBase?


    }

}
