/*
 * Declares the model, view and presenter contract for an order's operator commission screen.
 * Presenter extends BasePresenter<Model, View>, so an implementation can call Model requests and
 * report results through View callbacks. Every Model method returns a Flowable of CommonResponse.
 * Presenter methods take plain screen values such as ids, amounts and lists. Model methods take
 * request objects or a string map, so the presenter has to build those inputs.
 */
package com.evrivo.order.logic.customer

import com.evrivo.order.event.OrderAppealStatusOutput
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginReq
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginResp
import com.quavanor.nh.ddxf.option.commission.CommissionDetailResp
import com.quavanor.nh.ddxf.option.commission.FactoringInfo
import com.quavanor.nh.ddxf.option.input.order.ApplyCommissionInput
import com.quavanor.nh.ddxf.option.input.order.ConfirmSettleableInput
import com.quavanor.nh.ddxf.option.input.order.EndCommissionApplyInput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IOperaterCommissionContract {


    interface Model : BaseModel {
        fun getCommissionDetail(orderId: Long): Flowable<CommonResponse<CommissionDetailResp>>

        fun getApplyFactoringInfo(orderId: Long, commissionType: Int, programType: Int): Flowable<CommonResponse<ApplyFactoringInfoDto>>

        fun confirmSettleable(request: ConfirmSettleableInput): Flowable<CommonResponse<Int>>

        fun applyFactoring(request: ApplyCommissionInput): Flowable<CommonResponse<Int>>

        fun checkAppealEnable(orderType: Int, orderId: Long, appealType: Int): Flowable<CommonResponse<OrderAppealStatusOutput>>

        fun getOrderProfitRateValue(req: CalGrossProfitMarginReq): Flowable<CommonResponse<List<CalGrossProfitMarginResp>>>
        /**
         * 提交申报前校验
         */
        fun checkFactoring(orderId: Long, commissionType: Int): Flowable<CommonResponse<Int>>

        /*计算佣金*/
        fun getPredictValue(map: MutableMap<String, String>): Flowable<CommonResponse<String>>
    }

    interface View : BaseView {
        fun showCommissionDetailRespInfo(response: CommissionDetailResp)
        fun showApplyFactoringInfo(response: ApplyFactoringInfoDto)
        fun applyFactoringSuccess()
        fun applyFactoringFail(rspMsg: String?)
        fun doSubmit()
        fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean)
        /**
         * This gets an ApplyFactoringInfoDto, the same type as showApplyFactoringInfo, not the Int
         * that Model.confirmSettleable returns.
         */
        fun showConfirmSettleableInfo(response: ApplyFactoringInfoDto)
        fun confirmSettleableSuccess()
        fun showOrderProfitRateValue( profitRateLis: List<CalGrossProfitMarginResp>)
        fun showOrderProfitRateValueFail()
        /**
         * commissionType is handed back so the view knows which check passed; Model.checkFactoring
         * only returns an Int.
         */
        fun checkFactoringSuccess(commissionType: Int)
        /**
         * index is not part of the Model's map request, so the presenter must keep the index it
         * was given and return it with the computed value.
         */
        fun getPredictValue(value: String, index: Int)
        fun uploadImgSucceed(urlList: List<String>)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getCommissionDetail(orderId: Long)
        abstract fun getApplyFactoringInfo(orderId: Long, commissionType: Int, programType: Int)
        /**
         * The presenter turns these three values into the ConfirmSettleableInput that
         * Model.confirmSettleable needs.
         */
        abstract fun confirmSettleable(orderId: Long, commissionType: Int, applyAmount: Double)

        /**
         * objList may be null. imageList holds strings of the same type as the URL list delivered
         * to View.uploadImgSucceed.
         */
        abstract fun applyFactoring(objList: List<EndCommissionApplyInput>?, imageList: List<String>, remark: String)
        /**
         * Model.checkAppealEnable also needs orderType and orderId, so the presenter must supply
         * them from its own state.
         */
        abstract fun checkAppealEnable(appealType: Int)

        /**
         * In Kotlin an override cannot declare its own default value, so a call that leaves out
         * toSubmit always gets false from this declaration.
         */
        abstract fun getOrderProfitRateValue(orderId: Long, factoringInfos: List<FactoringInfo>,toSubmit:Boolean=false)
        /**
         * 提交申报前校验
         */
        abstract fun checkFactoring(orderId: Long, commissionType: Int)

        abstract fun getPredictValue(orderId: Long, discountAmount: Long, recvPaymentPredictTime: Long, index: Int)

        abstract fun uploadImg(medias: List<ImageMedia>?)
    }
}
