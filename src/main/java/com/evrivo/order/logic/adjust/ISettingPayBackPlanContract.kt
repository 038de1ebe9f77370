/*
 * Defines the MVP contract for saving an order's payback plan: the Presenter hands an
 * UpdateOrderPaybackPlanDto to the Model, whose Flowable carries an Int result that the View
 * receives in success.
 */
package com.evrivo.order.logic.adjust

import com.quavanor.mobile.iface.BaseModel
import com.quavanor.mobile.iface.BasePresenter
import com.quavanor.mobile.iface.BaseView
import com.quavanor.nh.ddxf.option.output.order.UpdateOrderPaybackPlanDto
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

object ISettingPayBackPlanContract {
    interface View : BaseView {
        fun success(result: Int)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun settingPayBackPlan(dto: UpdateOrderPaybackPlanDto)
    }

    interface Model : BaseModel {
        fun settingPayBackPlan(dto: UpdateOrderPaybackPlanDto):Flowable<CommonResponse<Int>>
    }
}
