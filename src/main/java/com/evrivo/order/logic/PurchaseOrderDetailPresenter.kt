/*
 * Drives the purchase-order detail screen: it loads one order from the model, caches it in
 * detailOutput and pushes its parts to the view. Edits to the house resource and customers are
 * sent through the model, and each success writes the new value back into the cached detail.
 * initOrderDetailInput then builds an edit input from that cache, so getOrderDetail(orderId) must
 * succeed before the cache-based methods have data to use. Every request is registered with
 * addNewFlowable and reports back through an IRequestResult callback with success, failure and
 * completion hooks.
 */
package com.evrivo.order.logic

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.input.order.CustomerInput
import com.quavanor.nh.ddxf.option.input.order.EditCustomerInput
import com.quavanor.nh.ddxf.option.input.order.HouseResourceInput
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.customer.CustomerEntity
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase

class PurchaseOrderDetailPresenter : IPurchaseOrderDetailContract.Presenter() {


    /**
     * The inherited orderType is fixed for this presenter; it is stamped onto every loaded detail
     * and copied into the input built by initOrderDetailInput.
     */
    init {
        orderType = 2
    }

    /**
     * Cached result of the last successful detail load; stays null until then, and the edit
     * callbacks update it in place.
     */
    var detailOutput: PurchaseOrderDetailOutput? = null

    override fun getOrderDetail(): OrderDetailBase? {
        return detailOutput
    }

    /**
     * Stores orderId first, because updateHouseResource and updateCustomers send this field rather
     * than taking an id.
     */
    override fun getOrderDetail(orderId: Long) {
        this.orderId = orderId
        addNewFlowable(mModel.getPurchaseOrderDetail(orderId)
                , object : IRequestResult<PurchaseOrderDetailOutput> {
            override fun onSuccess(result: PurchaseOrderDetailOutput?) {
                if (result != null) {
                    detailOutput = result
                    // The returned detail gets the same order type as the presenter, whatever the
                    // server sent.
                    detailOutput!!.orderType = 2
                    mView.showOrderDetail(result)
                    mView.showCustomerInfo(result.customers, result.estateId)
                    mView.showOrderContrib(result.orderContrib)
                    // Each attachment becomes an ImageMedia built from its URL; if the attachment
                    // list is null, the view gets an empty list instead.
                    val medias = result.orderAttaches?.map {
                        ImageMedia(it.attachUrl)
                    } ?: arrayListOf<ImageMedia>()
                    mView.showImageMedias(medias)
                } else {
                    // A null payload goes down the failure path with code 1006, so the view shows
                    // the toast and the onFail state as for a network error.
                    onFail(1006, "暂无详情数据哦～")
                }
            }

            override fun onComplete() {
                mView.onComplete()

            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
                mView.onFail(rspCode, rspMsg)
            }
        })

    }


    /**
     * Copies the edited resource field by field into the request, using the orderId saved by the
     * last detail load.
     */
    override fun updateHouseResource(houseResource: HouseResource) {
        val input = HouseResourceInput()
        input.orderId = orderId
        input.layoutId = houseResource.flatId
        input.layoutName = houseResource.flatName
        input.buildingNo = houseResource.buildingNo
        input.unitNo = houseResource.unitNo
        input.householdNo = houseResource.houseNo
        input.contractAmount = houseResource.contractAmount
        // contractArea is text here; a non-numeric value such as "abc" is sent as null, while
        // "89.5" becomes 89.5f.
        input.contractArea = houseResource.contractArea?.toFloatOrNull()
        input.salesAmount = houseResource.salesAmount
        addNewFlowable(mModel.editHouseResource(input), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    // Keeps the cache in sync so a later initOrderDetailInput picks up the new
                    // resource.
                    detailOutput?.houseResource = houseResource
                    mView?.updateHouseResource(true)
                } else {
                    // A false result is treated as a failure, so the view gets
                    // updateHouseResource(false) plus a toast.
                    onFail(-1,"更新认购房源失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.updateHouseResource(false)
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    /**
     * If no detail is cached, the input carries only orderType and all other fields keep their
     * defaults.
     */
    override fun initOrderDetailInput(): OrderDetailInput {
        val input = OrderDetailInput()
        input.orderType = this.orderType
        if (detailOutput != null) {
            input.orderId = detailOutput!!.orderId
            // Only the ID number, mobile and name of each customer are copied; a null customer
            // list stays null.
            input.customerInputs = detailOutput!!.customers?.map {
                val customerInput = CustomerInput()
                customerInput.custIdNo = it.custIdCardNo
                customerInput.custMobile = it.custMobile
                customerInput.custName = it.custName
                customerInput
            }
            input.houseId = detailOutput!!.estateId

            if (detailOutput!!.houseResource != null) {
                val resource = detailOutput!!.houseResource
                // flatId and, further down, packageId are converted with toInt(), so the Int
                // fields take the converted value.
                input.flatId = resource!!.flatId.toInt()
                input.buildingNo = resource.buildingNo
                input.unitNo = resource.unitNo
                input.houseNo = resource.houseNo
                input.contractArea = resource.contractArea
                input.contractAmount = resource.contractAmount
                input.salesAmount = resource.salesAmount
                input.houseResourceId = resource.houseResourceId
            }
            input.packageId = detailOutput!!.packageId.toInt()
            input.signTime = detailOutput!!.contractDate
            input.subscribeTime = detailOutput!!.purchaseDate
            input.remark = detailOutput!!.orderNote
        }
        return input
    }

    /**
     * Shows a progress message that onComplete closes; any positive count from the server counts
     * as success.
     */
    override fun handleReceivableReject(orderId: Long) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.handleReceivableReject(orderId), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                if (result > 0) {
                    mView.showToast("提交财务确认成功")
                    mView.handleReceivableRejectSuccess()
                } else {
                    mView.showToast("提交财务确认失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun getAppealStatus(orderId: Long) {

    }

    override fun confirmOrderStandard(orderId: Long) {
        mView.showProgressMsg("正在提交...")
        // Works like handleReceivableReject but calls a different model endpoint, and on success
        // it fires the same view callback and toast.
        addNewFlowable(mModel.confirmOrderStandard(orderId), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                if (result > 0) {
                    mView.showToast("提交财务确认成功")
                    mView.handleReceivableRejectSuccess()
                } else {
                    mView.showToast("提交财务确认失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun changePurchaseAgentStatus(orderId: Long, isShow: Boolean) {
        mView.showProgressMsg("正在提交...")
        addNewFlowable(mModel.changePurchaseAgentStatus(orderId, isShow), object : IRequestResult<Int> {
            override fun onSuccess(result: Int) {
                if (result > 0) {
                    // isShow picks the success message and is passed to the view, so the view can
                    // set the toggle to the requested state.
                    mView.showToast(if (isShow) "打开经纪端成功" else "关闭经纪端成功")
                    mView.changePurchaseAgentStatusSuccess(isShow)
                } else {
                    mView.showToast("操作失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }

    override fun updateCustomers(customers: ArrayList<Customer>) {
        val input = EditCustomerInput()
        input.orderId = orderId
        // Unlike initOrderDetailInput, this mapping also carries each customer's note.
        input.orderCustomers = customers.map {
            val editCustomer = CustomerEntity()
            editCustomer.customerIdCard = it.custIdCardNo
            editCustomer.customerMobile = it.custMobile
            editCustomer.customerName = it.custName
            editCustomer.customerNote = it.custNote
            editCustomer
        }
        mView.showProgressMsg("更新客户信息...")
        addNewFlowable(mModel.editPurchaseCustomer(input), object : IRequestResult<Boolean>{
            override fun onSuccess(result: Boolean) {
                if (result) {
                    // Replaces the cached customer list with the submitted one; this expects the
                    // detail to have been loaded already.
                    getOrderDetail()!!.customers = customers
                    mView?.updateCustomers(true)
                } else {
                    onFail(-1,"更新客户信息失败")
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
