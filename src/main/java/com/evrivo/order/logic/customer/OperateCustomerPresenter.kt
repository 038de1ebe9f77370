/*
 * Presenter that holds a loaded purchase order detail and runs two requests against it: an
 * appeal-eligibility check and a replacement of the order's customer list. detailOutput must be
 * assigned before either request is made, because both read its orderId through !!. getOrderDetail
 * returns the same object, so a successful customer update changes the cached detail in place.
 */
package com.evrivo.order.logic.customer

import com.evrivo.order.event.OrderAppealStatusOutput
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.order.OrderCustomersInput
import com.quavanor.nh.ddxf.option.output.neworder.OrderCustomerModel
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase

class OperateCustomerPresenter : IOperaterCustomerContract.Presenter() {
    var detailOutput: PurchaseOrderDetailOutput? = null

    override fun getOrderDetail(): OrderDetailBase? {
        return detailOutput
    }

    override fun checkAppealEnable(appealType: Int) {
        mView.showProgressMsg("变更申诉校验...")
        addNewFlowable((mModel as IOperaterCustomerContract.Model).checkAppealEnable(2, detailOutput!!.orderId, appealType), object : IRequestResult<OrderAppealStatusOutput> {
            override fun onSuccess(result: OrderAppealStatusOutput?) {
                // Branches in the same way as the commission presenter's check: a null reply or an
                // ongoing appeal gives a toast, and otherwise the dialog's flag mirrors
                // isHasSettlement.
                when {
                    result == null -> mView?.showToast("暂时无法进行操作")
                    //判断是否正在申诉
                    result.isAppealing -> mView?.showToast(result.appealTypeDesc ?: "暂时无法进行操作")
                    !result.isAppealing && result.isHasSettlement -> mView?.showAppealSubmitDialog(appealType, result.appealTypeDesc ?: "暂时无法进行操作", true)
                    !result.isAppealing && !result.isHasSettlement -> mView?.showAppealSubmitDialog(appealType, result.appealTypeDesc ?: "暂时无法进行操作", false)
                    else -> mView?.showToast("暂时无法进行操作")
                }
            }

            // The Elvis to Unit keeps this expression body typed as Unit when mView is null.
            override fun onFail(rspCode: Int, rspMsg: String?) = mView?.showToast(rspMsg) ?: Unit

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }


    override fun updateCustomers(customers: ArrayList<Customer>) {
        val input = OrderCustomersInput()
        // Only the ID card, mobile, name and note of each customer are copied into the request
        // model.
        input.orderCustomers = customers.map {
            OrderCustomerModel().apply {
                customerIdCard = it.custIdCardNo
                customerMobile = it.custMobile
                customerName = it.custName
                customerNote = it.custNote
            }
        }
        input.orderId = detailOutput!!.orderId
        mView.showProgressMsg("更新客户信息...")
        addNewFlowable((mModel as IOperaterCustomerContract.Model).updateOrderCustomers(input), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                // The cached detail takes the new list only after the server answers true. A false
                // answer is routed through onFail with -1, so the view gets updateCustomers(false)
                // plus a toast.
                if (result) {
                    getOrderDetail()!!.customers = customers
                    mView?.updateCustomers(true)
                } else {
                    onFail(-1, "更新客户信息失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.updateCustomers(false)
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }

        })

    }
}
