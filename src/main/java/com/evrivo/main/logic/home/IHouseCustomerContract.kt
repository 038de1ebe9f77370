/*
 * Declares the customer operation-data roles. HouseDataModel implements the Model and sends either
 * estateId or branchId together with date and dataType.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.input.report.OperationDataInput
import com.quavanor.nh.ddxf.option.output.report.OperationDataOutput
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

interface IHouseCustomerContract {

    interface View : BaseView {

        /**
         * output is nullable, so the view must handle a missing result.
         */
        fun showOperationData(output: OperationDataOutput?)

    }

    interface Model : BaseModel {

        fun getOperationData(input: OperationDataInput): Flowable<CommonResponse<OperationDataOutput>>

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * Takes the request input; fetching the data is expected to end in the view's
         * showOperationData.
         */
        abstract fun showOperationData(input: OperationDataInput)
    }
}
