/*
 * Implements the house-management model contract by forwarding each call unchanged to the API
 * object from the inherited getCommonNewApi(). It returns the resulting Flowable of CommonResponse
 * without subscribing to it, so subscription, threading and unwrapping of the response are left to
 * the consumer, which here is the presenter's pubRequest.
 */
package com.evrivo.project.housemanage.logic

import com.evrivo.project.entity.EsfSearchFilterVo
import com.evrivo.project.entity.HouseBuildingVo
import com.evrivo.project.entity.HouseManageHouseInfo
import com.evrivo.project.entity.HouseManageListVo
import com.evrivo.project.net.ProjectRequestModel
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable

class HouseManageModel : ProjectRequestModel(), IHouseManageContact.Model {
    /**
     * paramMap is passed through as the caller built it; this layer adds no keys of its own.
     */
    override fun getHouseManageList(projectId: Int, paramMap: MutableMap<String, String>): Flowable<CommonResponse<HouseManageListVo>> {
        return getCommonNewApi().getHouseManageList(projectId, paramMap)
    }

    override fun getHouseBuildingList(estateId: Int): Flowable<CommonResponse<MutableList<HouseBuildingVo>>> {
        return getCommonNewApi().getHouseBuildingList(estateId)
    }

    override fun editHousehold(requeset: HouseManageHouseInfo): Flowable<CommonResponse<Int>> {
        return getCommonNewApi().editHousehold(requeset)
    }

    override fun getHouseManageFilter(type: Int): Flowable<CommonResponse<MutableList<EsfSearchFilterVo>>> {
        return getCommonNewApi().getHouseManageFilter(type)
    }
}
