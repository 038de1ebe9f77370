/*
 * Implements the model side of several map and store-list contracts by turning arguments into
 * request maps or request objects and handing them to AgentServiceApi, returning the resulting
 * Flowable unchanged. It keeps no state of its own. Each method reads commonApi, which builds a
 * freshly configured service with current headers on every access. The way parameters are built
 * differs per method: some keep null values, some strip them, and some drop non-positive ids. The
 * section lookup returns an empty Flowable without contacting the server.
 */
package com.evrivo.agent.logic

import com.baidu.mapapi.model.LatLng
import com.evrivo.agent.entity.AgentStoreResp
import com.evrivo.agent.entity.AuthCityEntity
import com.evrivo.agent.entity.CityDistrictDataResp
import com.evrivo.agent.entity.CityEntity
import com.evrivo.agent.entity.DistrictDetailsResp
import com.evrivo.agent.entity.MapDataEntity
import com.evrivo.agent.entity.ProjectResp
import com.evrivo.agent.entity.StoreProjectResp
import com.evrivo.agent.entity.request.MapDataRequest
import com.evrivo.agent.entity.request.MapDistrictsRequest
import com.evrivo.agent.entity.request.MapSearchPropertyRequest
import com.evrivo.agent.entity.request.OfficeLatLngRequest
import com.evrivo.agent.entity.response.MapDistrictsResponse
import com.evrivo.agent.entity.response.MapSearchPropertyResponse
import com.evrivo.agent.entity.response.MapSectionResponse
import com.evrivo.agent.net.AgentRequestModel
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.input.business.ShopListInput
import com.quavanor.nh.ddxf.option.output.business.Filter
import com.quavanor.nh.ddxf.option.output.business.StoreInfo
import com.prinonia.net.api.CommonResponse
import io.reactivex.Flowable
import java.math.BigDecimal

class ShopModel : AgentRequestModel(), IShopListContract.Model, ISearchShopContract.Model, IProjectMapContract.Model,
        IAdjustLocContract.Model, INearbyShopListContract.Model, INewShopMapContract.Model, ISearchShopStoreContract.Model,
        IShopMapContract.Model {

    /**
     * 获取B端首页有权限城市列表
     */
    override fun getAuthoritiedCity(): Flowable<CommonResponse<MutableList<CityEntity>>> {
        return commonApi.authoritiedCity
    }

    /**
     * 获取门店地图的房源数据
     */
    override fun getMapDataInfo(request: MapDataRequest?): Flowable<CommonResponse<MapDataEntity>>? {
        // The request may be null, in which case all seven keys are still sent with null values;
        // the two corner points describe the visible map rectangle.
        val params = HashMap<String, Any?>()
        params["leftTopLat"] = request?.leftTopLat
        params["leftTopLng"] = request?.leftTopLng
        params["rightBottomLat"] = request?.rightBottomLat
        params["rightBottomLng"] = request?.rightBottomLng
        params["cityId"] = request?.cityId
        params["activeType"] = request?.activeType
        params["estateId"] = request?.estateId
        return commonApi.getMapDataInfo(params)
    }

    /**
     * 查询条件
     */
    override fun getAgentShopFilter(cityId: Int): Flowable<CommonResponse<Filter>> {
        return commonApi.getAgentShopFilter(cityId)
    }

    /**
     * 门店列表
     */
    override fun queryStoreList(input: ShopListInput): Flowable<CommonResponse<PageResultOutput<StoreInfo>>> {
        // Optional fields are put only when present, while cityId, pageNo and pageSize are always
        // put; note that sectionIds travels under the key blockIds.
        val params = HashMap<String, Any?>()
        if (input.storeId != null) params["storeId"] = input.storeId
        // The name is added only when notEmpty() accepts it, so a blank search does not send a
        // name key.
        if (input.name.notEmpty()) params["name"] = input.name
        params["cityId"] = input.cityId
        if (input.districtId != null) params["districtId"] = input.districtId
        if (input.sectionIds != null) params["blockIds"] = input.sectionIds
        params["pageNo"] = input.pageNum
        params["pageSize"] = input.pageSize
        if (input.sortType != null) params["sortType"] = input.sortType
        if (input.activeType != null) params["activeType"] = input.activeType
        // Filtering yields a new map without null entries, which also removes the unconditional
        // keys if they happen to be null; for example storeId null, cityId 1, pageNum 1, pageSize
        // 20 leaves {cityId=1, pageNo=1, pageSize=20}.
        val afterParam = params.filter {
            it.value != null
        }
        return commonApi.queryStoreList(afterParam)
    }

    /**
     * 调整楼盘位置
     */
    override fun adjustProjectLoc(estateId: Long, officeId: Long, latLng: LatLng): Flowable<CommonResponse<Long>>? {
        val request = OfficeLatLngRequest()
        request.estateId = estateId
        request.officeId = officeId
        // BigDecimal(Double) carries the exact binary value of the double, so the coordinate may
        // have many more digits than the decimal it was typed as.
        request.mapLat = BigDecimal(latLng.latitude)
        request.mapLng = BigDecimal(latLng.longitude)
        return commonApi.adjustProjectLoc(request)
    }

    /**
     * 区域看房 获取城市列表
     */
    override fun getMapAuthCities(branchId: Long): Flowable<CommonResponse<List<AuthCityEntity>>> {
        return commonApi.getMapAuthCities(branchId)
    }

    /**
     * 区域看房 城市-板快 信息获取  cityId-城市id, dayType-时间类型
     */
    override fun getAgentMapDistrictData(cityId: Long, dayType: Int): Flowable<CommonResponse<CityDistrictDataResp>>? {
        return commonApi.getAgentMapDistrictData(cityId, dayType)
    }

    /**
     * 区域看房 城市-板块-楼盘数据
     */
    override fun getAgentMapProjectData(paramMap: MutableMap<String, Any>): Flowable<CommonResponse<MutableList<ProjectResp>>> {
        return commonApi.getAgentMapProjectData(paramMap)
    }

    /**
     * 区域看房 城市-板块-门店数据
     */
    override fun getAgentMapStoreData(paramsMap: MutableMap<String, Any>?): Flowable<CommonResponse<PageResultOutput<AgentStoreResp>>> {
        return commonApi.getAgentMapStoreData(paramsMap)
    }

    /**
     * 区域看房  区域信息
     */
    override fun getDistrictDetail(branchId: Long, cityId: Long, districtId: Long): Flowable<CommonResponse<DistrictDetailsResp>> {
        val params = HashMap<String, Any>()
        params.put("cityId", cityId)
        params["branchId"] = branchId
        // A districtId of zero or below is left out, so the server receives only cityId and
        // branchId; for example districtId 0 gives {cityId, branchId}.
        if (districtId > 0) {
            params.put("districtId", districtId)
        }
        return commonApi.getDistrictDetail(params)
    }

    /**
     * 区域看房 楼盘详情
     */
    override fun getProjectInfo(branchId: Long, projectId: Long?, cityId: Long?): Flowable<CommonResponse<ProjectResp>> {
        val params = HashMap<String, Any>()
        params.put("branchId", branchId)
        // branchId is always sent, but projectId and cityId are added only when non-null and
        // positive; for example projectId 5 and cityId null gives {branchId, projectId=5}.
        projectId?.let {
            if (it > 0) {
                params.put("projectId", it)
            }
        }
        cityId?.let {
            if (it > 0) {
                params.put("cityId", it)
            }
        }
        return commonApi.getProjectInfo(params)
    }

    /**
     * 获取有权限的楼盘
     */
    override fun getMapAuthProjects(branchId: Long, cityId: Int): Flowable<CommonResponse<MutableList<ProjectResp>>> {
        return commonApi.getMapAuthProjects(branchId, cityId)
    }

    /**
     * 按关键字查询门店楼盘信息
     */
    override fun queryStoreList(branchId: Long, cityId: Long, key: String?): Flowable<CommonResponse<MutableList<StoreProjectResp>>> {
        // This overload of queryStoreList is picked by its parameter list and calls a different
        // endpoint from the paged version above, returning an unpaged list matched by key.
        return commonApi.getMapStoreProjectInfo(branchId, cityId, key)
    }

    /**
     * 老版地图 区域数据
     */
    override fun getMapDistrictsInfo(request: MapDistrictsRequest): Flowable<CommonResponse<MapDistrictsResponse>> {
        // The map holds only strings, so each value is turned into text by concatenating it with
        // an empty string.
        val params = HashMap<String, String>()
        params["cityId"] = "" + request.cityId
        params["activeType"] = "" + request.activeType
        return commonApi.getMapCityDistrictData(params)
    }

    /**
     * 老版地图 板块数据：地图只有城市、区域和房源三级，不请求板块，服务端也没有板块数据接口
     */
    override fun getMapSectionsInfo(request: MapDistrictsRequest): Flowable<CommonResponse<MapSectionResponse>> {
        // The empty Flowable completes without emitting any item, so subscribers get completion
        // with no response to handle.
        return Flowable.empty()
    }

    /**
     * 老版地图 搜索楼盘
     */
    override fun searchMapProperty(request: MapSearchPropertyRequest): Flowable<CommonResponse<MapSearchPropertyResponse>> {
        val params = HashMap<String, Any>()
        params["cityId"] = request.cityId
        // A missing house name becomes an empty keyword, so the keyword key is always present.
        params["keyword"] = request.houseName ?: ""
        params["pageNo"] = request.pageNo
        params["pageSize"] = request.pageSize
        return commonApi.getMapEstateList(params)
    }
}
