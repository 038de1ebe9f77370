/*
 * Presenter for saving a payback plan: it subscribes to the Model's Flowable through
 * addNewFlowable and relays the outcome to the View.
 */
package com.evrivo.order.logic.adjust

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.order.UpdateOrderPaybackPlanDto

class SettingPayBackPlanPresent :ISettingPayBackPlanContract.Presenter() {
    override fun settingPayBackPlan(dto: UpdateOrderPaybackPlanDto) {
        addNewFlowable(
            mModel.settingPayBackPlan(dto),
            object : IRequestResult<Int> {
                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // A failure only shows a toast; the View's onFail is not called here.
                    mView?.showToast(rspMsg)
                }
                override fun onComplete() {
                 mView?.closeProgressMsg()
                }
                override fun onSuccess(result: Int) {
                    mView?.success(result)
                }
            }
        )
    }
}
