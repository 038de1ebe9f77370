/*
 * Extends the base order detail contract for booking-visit orders. It adds view callbacks for the
 * detail, the event timeline, cancellation, customer intent and booking date results, along with
 * matching Model requests that return Flowable CommonResponse. The Presenter fixes the base
 * presenter's type parameters to this contract's Model and View, so the inherited remark and
 * appeal logic runs against them while subclasses implement the booking-specific actions.
 */
package com.evrivo.order.logic

import com.quavanor.nh.ddxf.option.output.order.BookingOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.house.CustomerIntent
import com.quavanor.nh.ddxf.pojo.order.OrderEventResp
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 带访订单
 */
interface IBookOrderDetailContract {
    interface View : IBaseOrderDetailContract.View {
        fun showOrderDetail(output: BookingOrderDetailOutput)

        fun showBookEvents(events: List<OrderEventResp>)

        /**
         * Called with no arguments, so a failed cancellation has no dedicated callback here.
         */
        fun cancelOrderSuccess()

        /**
         * 更新客户意向
         * @param isSuccess :更新结果
         */
        fun updateCustIntent(isSuccess: Boolean)

        /**
         * 更新预约时间(不带确认日期)
         *
         */
        fun updateBookDate(isSuccess: Boolean)
    }

    interface Model : IBaseOrderDetailContract.Model {
        /**
         * 获取带访详情
         */
        fun getBookOrderDetail(orderId: Long): Flowable<CommonResponse<BookingOrderDetailOutput>>

        /**
         * 获取带访状态流程
         */
        fun getBookEvents(orderId: Long): Flowable<CommonResponse<List<OrderEventResp>>>

        /**
         * 取消带看
         */
        fun cancelBookOrderById(orderId: Long): Flowable<CommonResponse<Boolean>>

        /**
         * 更新预约日期
         */
        fun editBookingDate(orderId: Long, bookingDate: Long): Flowable<CommonResponse<Boolean>>
    }

    /**
     * The presenter's updateBookDate takes only the date, so an implementation must supply the
     * order id itself, for example from the inherited orderId field, before calling
     * editBookingDate.
     */
    abstract class Presenter : IBaseOrderDetailContract.Presenter<IBookOrderDetailContract.Model, IBookOrderDetailContract.View>() {
        /**
         * 获取带访状态流程
         */
        abstract fun getBookEvents(orderId: Long)

        /**
         * 更新客户意向
         */
        abstract fun updateCustomerIntent(custIntent: CustomerIntent)

        /**
         * 更新预约日期
         */
        abstract fun updateBookDate(bookDate: Long)

        /**
         * 取消带访
         */
        abstract fun cancelOrder(orderId: Long)
    }
}
