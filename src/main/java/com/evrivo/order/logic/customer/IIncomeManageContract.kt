/*
 * Defines the MVP contract that loads a branch's income management list, with one model call, one
 * presenter action and one view callback.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.IncomeManageInfo
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IIncomeManageContract {

    interface Model : BaseModel {
        fun getIncomeManageList(branchId: Long): Flowable<CommonResponse<List<IncomeManageInfo>>>

    }

    interface View : BaseView {
        /**
         * The list is nullable, so implementations must handle a missing result.
         */
        fun onSuccess(req: List<IncomeManageInfo>?)

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getIncomeManageList(branchId: Long)

    }
}
