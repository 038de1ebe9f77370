/*
 * Loads a booking order's detail and events and caches the detail in detailOutput. Edits to
 * customer intent, booking date and customers, plus cancellation, go to the model, and the cache
 * is patched only after the server returns true. Each request goes through addNewFlowable with an
 * IRequestResult callback, and a false result is routed into that callback's own onFail so one
 * failure path drives the view. getOrderDetail(orderId) must succeed first: it stores the orderId
 * used by the intent and date updates, and the cached detail that those updates and
 * updateCustomers dereference with !!. initOrderDetailInput turns the cached detail into form
 * input.
 */
package com.evrivo.order.logic

import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.event.OrderRefresh
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.input.order.CustomerInput
import com.quavanor.nh.ddxf.option.input.order.OrderCustomersInput
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput
import com.quavanor.nh.ddxf.option.output.neworder.OrderCustomerModel
import com.quavanor.nh.ddxf.option.output.order.BookingOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.customer.CustomerEntity
import com.quavanor.nh.ddxf.pojo.house.CustomerIntent
import com.quavanor.nh.ddxf.pojo.house.CustomerNeed
import com.quavanor.nh.ddxf.pojo.order.OrderDetailBase
import com.quavanor.nh.ddxf.pojo.order.OrderEventResp
import org.greenrobot.eventbus.EventBus

class BookOrderDetailPresenter : IBookOrderDetailContract.Presenter() {

    /**
     * Detail from the last successful load, and what getOrderDetail() returns. It stays null until
     * a load succeeds.
     */
    var detailOutput: BookingOrderDetailOutput? = null

    init {
        // Order type 1 is set here, again on the loaded detail, and in initOrderDetailInput, so
        // all three agree.
        orderType = 1
    }

    override fun getOrderDetail(): OrderDetailBase? {
        return detailOutput
    }

    override fun getBookEvents(orderId: Long) {
        addNewFlowable(mModel.getBookEvents(orderId),
                object : IRequestResult<List<OrderEventResp>> {
                    override fun onComplete() {
                    }

                    // A null list becomes empty so the view always receives a list. Failures and
                    // completion do nothing, which leaves the shown events unchanged.
                    override fun onSuccess(result: List<OrderEventResp>?) {
                        mView.showBookEvents(result ?: emptyList())
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                    }
                })
    }

    override fun getOrderDetail(orderId: Long) {
        // Stores the id in the inherited orderId, which updateCustomerIntent and updateBookDate
        // later send to the model.
        orderId.also { this.orderId = it }
        addNewFlowable(mModel.getBookOrderDetail(orderId),
                object : IRequestResult<BookingOrderDetailOutput> {
                    override fun onComplete() {

                    }

                    override fun onSuccess(result: BookingOrderDetailOutput?) {
                        // A null payload is treated as a failure with code 1006, so the view gets
                        // both a toast and onFail.
                        if (result != null) {
                            detailOutput = result
                            detailOutput!!.orderType = 1
                            mView.showOrderContrib(result.orderContrib)
                            mView.showOrderDetail(result)
                            // Customers and images are mapped from the raw detail. Missing
                            // attaches give an empty image list, while missing customers pass null
                            // to showCustomerInfo.
                            mView.showCustomerInfo(result.orderCustomers?.map { Customer(it) }, result.estateId)
                            mView.showImageMedias(result.orderAttaches?.map { ImageMedia(it.attachUrl) }
                                    ?: emptyList())
                        } else {
                            onFail(1006, "暂无数据哦～")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                        mView.onFail(rspCode, rspMsg)
                    }
                })
    }

    override fun updateCustomerIntent(custIntent: CustomerIntent) {
        addNewFlowable(mModel.updateCustomerNeed(orderId, custIntent.intentFlat?.layoutId,
                custIntent.custRequirement), object : IRequestResult<Boolean> {

            override fun onComplete() {

            }

            override fun onSuccess(result: Boolean) {
                if (result) {
                    // The cached need is created on demand so the fields below can be written. A
                    // null requirement is stored as an empty string.
                    if (detailOutput!!.customerNeed == null) {
                        detailOutput!!.customerNeed = CustomerNeed()
                    }
                    detailOutput!!.customerNeed!!.customerReq = custIntent.custRequirement ?: ""
                    detailOutput!!.customerNeed!!.layoutId = custIntent.intentFlat?.layoutId
                    detailOutput!!.customerNeed!!.layoutName = custIntent.intentFlat?.layoutName
                    mView?.updateCustIntent(true)
                } else {
                    onFail(-1, "更新预约意向失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.updateCustIntent(false)
                mView?.showToast(rspMsg)
            }
        })
    }

    override fun updateBookDate(bookDate: Long) {
        // Apply the new date right away; it is rolled back if the request fails
        val oldDate = detailOutput!!.bookingDate
        detailOutput!!.bookingDate = bookDate
        // The request uses the inherited orderId from the last getOrderDetail call, not
        // detailOutput's own id.
        addNewFlowable(mModel?.editBookingDate(orderId, bookDate),
                object : IRequestResult<Boolean> {
                    override fun onComplete() {

                    }

                    override fun onSuccess(result: Boolean) {
                        if (result) {
                            detailOutput!!.bookingDate = bookDate
                            mView?.updateBookDate(true)
                        } else {
                            onFail(-1, "更新预约日期失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        // Restores the date saved before the request, so the cache matches the
                        // server again. For example, a pending 1700000000000 reverts to the
                        // earlier value.
                        detailOutput!!.bookingDate = oldDate
                        mView?.updateBookDate(false)
                        mView?.showToast(rspMsg)
                    }
                })
    }

    override fun cancelOrder(orderId: Long) {
        mView?.showProgressMsg("正在取消订单...")
        addNewFlowable(mModel.cancelBookOrderById(orderId),
                object : IRequestResult<Boolean> {
                    // Runs after both success and failure, so the progress message always closes
                    // and the view's onComplete is always called.
                    override fun onComplete() {
                        mView?.onComplete()
                        mView?.closeProgressMsg()
                    }

                    override fun onSuccess(result: Boolean) {
                        if (result) {
                            mView?.showToast("订单取消成功")
                            // Only the cached status changes here. The EventBus post tells
                            // subscribers to OrderRefresh with the BOOK status to reload.
                            detailOutput?.orderStatus = 1
                            EventBus.getDefault().post(OrderRefresh(CustomerStatus.BOOK.status))
                            mView?.cancelOrderSuccess()
                        } else {
                            onFail(-1, "取消订单失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView?.showToast(rspMsg)
                    }
                })
    }

    override fun initOrderDetailInput(): OrderDetailInput {
        val input = OrderDetailInput()
        input.orderType = 1
        detailOutput?.let {
            input.orderId = it.orderId
            // Each cached customer becomes a CustomerInput with id card, mobile and name. Notes
            // are not carried over.
            input.customerInputs = it.customers.map {
                val c = CustomerInput()
                c.custIdNo = it.custIdCardNo
                c.custMobile = it.custMobile
                c.custName = it.custName
                return@map c
            }
            input.houseId = it.estateId
            // With no customer need, flatId defaults to 0 and customerReq stays null.
            input.flatId = it.customerNeed?.layoutId ?: 0
            input.customerReq = it.customerNeed?.customerReq
            input.bookTime = it.bookingDate
            input.subscribeTime = it.purchaseTime
            input.remark = it.orderNote
        }
        // When nothing has been loaded, the input carries only orderType 1.
        return input
    }

    override fun updateCustomers(customers: ArrayList<Customer>) {
        val input = OrderCustomersInput()
        // Builds the request from the edited list. The order id comes from the cached detail, so a
        // loaded detail is required.
        input.orderCustomers = customers.map {
            val model = OrderCustomerModel()
            model.customerIdCard = it.custIdCardNo
            model.customerMobile = it.custMobile
            model.customerName = it.custName
            model.customerNote = it.custNote
            model
        }
        input.orderId = detailOutput!!.orderId
        mView.showProgressMsg("更新客户信息...")
        addNewFlowable(mModel.updateBookCustomers(input),
                object : IRequestResult<Boolean> {
                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }

                    override fun onSuccess(result: Boolean) {
                        if (result) {
                            // The cache is replaced only after success, copying the same four
                            // fields the request sent. On failure the old customers stay.
                            detailOutput?.orderCustomers = customers.map {
                                val customerEntity = CustomerEntity()
                                customerEntity.customerMobile = it.custMobile
                                customerEntity.customerIdCard = it.custIdCardNo
                                customerEntity.customerNote = it.custNote
                                customerEntity.customerName = it.custName
                                customerEntity
                            }
                            mView?.updateCustomers(true)
                        } else {
                            onFail(-1, "更新客户信息失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.updateCustomers(false)
                        mView?.showToast(rspMsg)
                    }
                })
    }

}
