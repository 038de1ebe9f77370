/*
 * Extends the base order detail contract for purchase orders. It adds view callbacks for the
 * detail, house resource edits, the agent-visibility switch, order-standard results and
 * payment-rejection revocation, along with Model requests that each return Flowable
 * CommonResponse. The Presenter binds the base presenter to this contract's Model and View, so the
 * shared remark, appeal and media helpers work alongside the purchase-specific abstract actions.
 */
package com.evrivo.order.logic

import com.quavanor.nh.ddxf.option.input.order.EditCustomerInput
import com.quavanor.nh.ddxf.option.input.order.HouseResourceInput
import com.quavanor.nh.ddxf.option.output.order.OrderDetailStatusOutput
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IPurchaseOrderDetailContract {
    /**
     * changePurchaseAgentStatusSuccess receives a Boolean, while the Model's
     * changePurchaseAgentStatus responds with an Int, so an implementation has to decide which
     * value to report.
     */
    interface View : IBaseOrderDetailContract.View {
        /**
         * 展示订单详情
         */
        fun showOrderDetail(output: PurchaseOrderDetailOutput)


        /**
         * 更新房源信息
         * @param isSuccess : 是否更新成功
         */
        fun updateHouseResource(isSuccess: Boolean)

        /**
         * 改变代关客状态
         */
        fun changePurchaseAgentStatusSuccess(isShow: Boolean)

        /**
         * 选择订单的条件满足情况返回
         *
         */
        fun showOrderCommissionSatisfyResult(isSuccess : Boolean);


        /**
         *
         *撤销打款驳回
         */
        fun handleReceivableRejectSuccess()
    }

    /**
     * Beyond these, it inherits the customer, remark, appeal-check and order-update requests of
     * the base Model.
     */
    interface Model : IBaseOrderDetailContract.Model {

        /**
         * 获取订单详情
         */
        fun getPurchaseOrderDetail(orderId: Long): Flowable<CommonResponse<PurchaseOrderDetailOutput>>

        /**
         * 编辑购置订单
         * @param input : 待编辑的房源信息
         */
        fun editHouseResource(input: HouseResourceInput): Flowable<CommonResponse<Boolean>>


        /**
         * 编辑购置订单客户信息
         * @param input : 待编辑的客户信息
         */
        fun editPurchaseCustomer(input: EditCustomerInput): Flowable<CommonResponse<Boolean>>

        /**
         * 易居下单后,标准件校验
         */
        fun confirmOrderStandard(orderId: Long):Flowable<CommonResponse<Int>>

        /**
         * 获取订单申诉状态
         */
        fun getAppealStatus(orderId: Long, type: Int): Flowable<CommonResponse<OrderDetailStatusOutput>>


        /**
         * 是否显示代关客
         */
        fun changePurchaseAgentStatus(orderId : Long, isShow: Boolean) : Flowable<CommonResponse<Int>>

        /**
         * 撤销打款驳回
         */
        fun handleReceivableReject(orderId : Long):Flowable<CommonResponse<Int>>
    }

    /**
     * The presenter's getAppealStatus takes only an order id, while the Model's version also needs
     * a type, so an implementation must choose that type itself.
     */
    abstract class Presenter : IBaseOrderDetailContract.Presenter<Model, View>() {
        /**
         * 更新房源信息
         */
        abstract fun updateHouseResource(houseResource: HouseResource)

        /**
         * 改变代关客状态
         */
        abstract fun changePurchaseAgentStatus(orderId: Long, isShow: Boolean)

        /**
         * 易居下单前操作,判断下单条件是否满足
         */
        abstract fun confirmOrderStandard(orderId: Long)

        /**
         * 获取订单申诉状态
         */
        abstract fun getAppealStatus(orderId: Long);


        /**
         * 撤销打款驳回
         */
        abstract fun handleReceivableReject(orderId : Long)

    }
}
