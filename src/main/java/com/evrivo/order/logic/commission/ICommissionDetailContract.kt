/*
 * Declares the MVP contract for the commission detail screen, split into Model, View and
 * Presenter. The Model has four queries, each keyed by a nullable orderId and commissionType and
 * returning a Flowable of CommonResponse wrapping a list. The View and the Presenter each have one
 * method per query, so the three layers line up by data kind: settle, factoring, recover and
 * repay.
 */
package com.evrivo.order.logic.commission

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.commission.CommissionSettleDetailDto
import com.quavanor.nh.ddxf.option.commission.FactoringDetailDto
import com.quavanor.nh.ddxf.option.commission.FactoringRepayDto
import com.quavanor.nh.ddxf.option.commission.RecoverDto
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * 佣金详情 MVP 契约接口
 */
interface ICommissionDetailContract {

    /**
     * Every argument is nullable, so implementations must decide what to do when orderId or
     * commissionType is missing.
     */
    interface Model : BaseModel {

        fun getCommissionSettleDetail(orderId: Long?, commissionType: Int?): Flowable<CommonResponse<List<CommissionSettleDetailDto>>>

        fun getCommissionFactoringDetail(orderId: Long?, commissionType: Int?): Flowable<CommonResponse<List<FactoringDetailDto>>>

        fun getCommissionRecoverDetail(orderId: Long?, commissionType: Int?): Flowable<CommonResponse<List<RecoverDto>>>

        fun getCommissionRepayDetail(orderId: Long?, commissionType: Int?): Flowable<CommonResponse<List<FactoringRepayDto>>>

    }

    /**
     * Each show method accepts a null list, so views must handle a missing list as well as an
     * empty one.
     */
    interface View : BaseView {

        fun showSettleList(settleList: List<CommissionSettleDetailDto>?)

        fun showFactoringList(factoringList: List<FactoringDetailDto>?)

        fun showRecoverList(recoverDtos: List<RecoverDto>?)

        fun showRepayList(repayDtos: List<FactoringRepayDto>?)

    }

    /**
     * BasePresenter is typed with this contract's Model and View, which ties every concrete
     * presenter to these two interfaces.
     */
    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getCommissionSettleDetail(orderId: Long?, commissionType: Int?)

        abstract fun getCommissionFactoringDetail(orderId: Long?, commissionType: Int?)

        abstract fun getCommissionRecoverDetail(orderId: Long?, commissionType: Int?)

        abstract fun getCommissionRepayDetail(orderId: Long?, commissionType: Int?)
    }
}
