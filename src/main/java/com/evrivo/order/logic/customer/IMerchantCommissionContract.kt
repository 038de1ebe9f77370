/*
 * Defines the MVP contract that loads merchant commission entries for a branch, filtered by an
 * onlineStatus value, and passes the list to the View.
 */
package com.evrivo.order.logic.customer

import com.evrivo.project.entity.output.MerchantCommissionInfo
import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class IMerchantCommissionContract {

    interface Model : BaseModel {
        /**
         * onlineStatus and branchId are passed through from the presenter's method of the same
         * signature.
         */
        fun getMerchantCommissionList(onlineStatus: Int, branchId: Long): Flowable<CommonResponse<List<MerchantCommissionInfo>>>

    }

    interface View : BaseView {
        /**
         * The list is nullable, so implementations must handle a missing result.
         */
        fun onSuccess(req: List<MerchantCommissionInfo>?)

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getMerchantCommissionList(onlineStatus: Int, branchId: Long)

    }
}
