/*
 * Model for the map screen: each method passes its params map unchanged to the commonApi call of
 * the same name and returns that Flowable of CommonResponse. It does no mapping, filtering,
 * caching or threading of its own, so all of that falls to the presenter that subscribes through
 * addNewFlowable.
 */
package com.evrivo.agent.logic

import com.evrivo.agent.entity.CityEntity
import com.evrivo.agent.entity.MapDataEntity
import com.evrivo.agent.entity.MapEstateData
import com.evrivo.agent.entity.MapFilterInfo
import com.evrivo.agent.entity.MapStoreInfo
import com.evrivo.agent.entity.response.MapDistrictsResponse
import com.evrivo.agent.entity.response.MapSearchPropertyResponse
import com.evrivo.agent.net.AgentRequestModel
import com.prinonia.net.api.CommonResponse

import io.reactivex.Flowable

/**
 * commonApi comes from AgentRequestModel; this class only adds the map endpoints named in
 * IShopMapExpandContract.Model.
 */
class ShopMapExpandModel : AgentRequestModel(), IShopMapExpandContract.Model {

    override fun getMapEstateList(paramsMap: MutableMap<String, Any>?): Flowable<CommonResponse<MapSearchPropertyResponse>> {
        return commonApi.getMapEstateList(paramsMap)
    }

    override fun getMapCityData(paramsMap: MutableMap<String, Any>?): Flowable<CommonResponse<List<CityEntity>>> {
        return commonApi.getMapCityData(paramsMap)
    }

    override fun getMapData(paramsMap: MutableMap<String, Any>?): Flowable<CommonResponse<MapDataEntity>> {
        return commonApi.getMapData(paramsMap)
    }

    /**
     * Unlike the other methods, this one takes a read-only map of String values, so callers must
     * pass every district query value as text.
     */
    override fun getMapCityDistrictData(paramsMap: Map<String, String>?): Flowable<CommonResponse<MapDistrictsResponse>> {
        return commonApi.getMapCityDistrictData(paramsMap)
    }

    override fun getMapFilter(paramsMap: MutableMap<String, Any>?): Flowable<CommonResponse<MapFilterInfo>> {
        return commonApi.getMapFilter(paramsMap)
    }

    override fun getMapEstateData(paramsMap: MutableMap<String, Any>?): Flowable<CommonResponse<MapEstateData>> {
        return commonApi.getMapEstateData(paramsMap)
    }

    /**
     * A nullable map is passed through as is; these methods add no default values.
     */
    override fun getMapStoreData(paramsMap: MutableMap<String, Any>?): Flowable<CommonResponse<MapStoreInfo>> {
        return commonApi.getMapStoreData(paramsMap)
    }
}
