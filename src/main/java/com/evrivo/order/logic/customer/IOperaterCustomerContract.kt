/*
 * Declares the contract for editing an order's customers. Presenter.updateCustomers leads to
 * Model.updateOrderCustomers, whose Boolean result reaches View.updateCustomers. checkAppealEnable
 * follows the same appeal flow as the commission contract.
 */
package com.evrivo.order.logic.customer

import com.evrivo.order.event.OrderAppealStatusOutput
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.input.order.OrderCustomersInput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

import java.util.ArrayList

class IOperaterCustomerContract {


    interface Model : BaseModel {
        fun updateOrderCustomers(input: OrderCustomersInput): Flowable<CommonResponse<Boolean>>
        fun checkAppealEnable(orderType:Int,orderId:Long,appealType:Int): Flowable<CommonResponse<OrderAppealStatusOutput>>
    }

    interface View : BaseView {
        /**
         * The customer list may be null, so the view must handle a missing list.
         */
        fun showCustomerInfo(customer: MutableList<Customer>?, houseId: Int)
        fun updateCustomers(isSuccess: Boolean)
        fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun updateCustomers(customers: ArrayList<Customer>)
        /**
         * This returns the order synchronously and may be null, unlike the other calls, which
         * report back through View callbacks.
         */
        abstract fun getOrderDetail(): OrderDetailBase?
        abstract fun checkAppealEnable(appealType: Int)
    }
}
