/*
 * Declares the finance report roles, which HouseDataModel and HouseFinancePresenter implement. The
 * presenter shows loading, calls the model, and then either shows a FinanceSummaryOutput or
 * applies a new month target.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.input.report.MonthTargetInput
import com.quavanor.nh.ddxf.option.input.report.ReportCommonInput
import com.quavanor.nh.ddxf.option.output.report.FinanceSummaryOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IHouseFinanceContract {

    interface View : BaseView {

        fun showFinanceData(output: FinanceSummaryOutput)

        /**
         * Receives the targetAmount that was sent, and only after the server returns 1.
         */
        fun updateMonthTarget(target: Long)

        fun showLoading()
    }

    interface Model : BaseModel {

        fun getFinanceData(input: ReportCommonInput): Flowable<CommonResponse<FinanceSummaryOutput>>

        /**
         * The return type is nullable, and HouseFinancePresenter passes it directly to
         * addNewFlowable.
         */
        fun updateMonthTarget(input: MonthTargetInput): Flowable<CommonResponse<Int>>?

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun updateMonthTarget(input: MonthTargetInput)

        abstract fun getFinanceData(input: ReportCommonInput)

    }
}
