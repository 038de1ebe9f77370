/*
 * Model for saving a payback plan: the dto goes unchanged to the API's setPayBack call, and its
 * Flowable is returned.
 */
package com.evrivo.order.logic.adjust

import com.evrivo.order.net.OederRequestModel
import com.quavanor.nh.ddxf.option.output.order.UpdateOrderPaybackPlanDto
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

class SettingPayBackPlanModel :OederRequestModel(),ISettingPayBackPlanContract.Model {
    override fun settingPayBackPlan(dto: UpdateOrderPaybackPlanDto): Flowable<CommonResponse<Int>> {
        return getCommonApi().setPayBack(dto)
    }

}
