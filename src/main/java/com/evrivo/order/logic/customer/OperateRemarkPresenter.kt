/*
 * Updates an order's remark by rebuilding a full OrderDetailInput from detailOutput, which must be
 * set first, and sending it through the model. A progress message is shown before the request and
 * closed in onComplete. On success the new remark is written back into the held detail, so later
 * rebuilds carry it.
 */
package com.evrivo.order.logic.customer

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.order.CustomerInput
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase

/**
 * 订单备注更新
 */
class OperateRemarkPresenter : IOperaterRemarkContract.Presenter() {
    //对应的实体类
    var detailOutput: PurchaseOrderDetailOutput? = null


    public override fun updateRemark(remark: String) {
        // initOrderDetailInput already copies the old orderNote, so the new remark must overwrite
        // it here.
        val orderDetailInput = initOrderDetailInput().apply {
            orderType = 2
            this.remark = remark
        }
        mView?.showProgressMsg("更新备注...")
        addNewFlowable(mModel.updateOrderById(orderDetailInput.orderId, orderDetailInput), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // Only a result of exactly 1 counts as success; null or any other number is routed
                // to onFail, which just shows a toast.
                if (result == null || 1 != result) {
                    onFail(-1, "更新备注失败")
                } else {
                    // orderDetail returns detailOutput, so this updates its orderNote in place.
                    orderDetail?.orderNote = remark
                    mView?.updateRemark(true)
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })


    }

    override val orderDetail : OrderDetailBase?
        get() = detailOutput

    public override fun initOrderDetailInput(): OrderDetailInput {
        val data = OrderDetailInput()
        data.orderType = 2
        // If detailOutput is null, only orderType is filled in. A null customers list leaves
        // customerInputs null, and a null houseResource leaves the house fields unset.
        detailOutput?.also {
            data.orderId = it.orderId

            data.customerInputs = it.customers?.map {
                CustomerInput().also { customerInput ->
                    customerInput.custIdNo = it.custIdCardNo
                    customerInput.custMobile = it.custMobile
                    customerInput.custName = it.custName
                }

            }

            data.houseId = it.estateId
            it.houseResource?.also {
                data.flatId = it.flatId.toInt()
                data.buildingNo = it.buildingNo
                data.unitNo = it.unitNo
                data.houseNo = it.houseNo
                data.contractArea = it.contractArea
                data.contractAmount = it.contractAmount
                data.salesAmount = it.salesAmount
                data.houseResourceId = it.houseResourceId
            }
            data.packageId = it.packageId.toInt()
            data.signTime = it.contractDate
            data.subscribeTime = it.purchaseDate
            data.remark = it.orderNote
        }

        return data
    }
}
