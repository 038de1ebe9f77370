/*
 * Declares the Retrofit endpoints behind the agent map and the store and project lookups, grouped
 * under `/app/data/agent/map`, `/app/ddxf/business/data` and `/app/market_dev/maps`. Every method
 * returns an RxJava `Flowable` of `CommonResponse<T>`, so callers subscribe and unwrap the payload
 * themselves. Single values travel as `@Query` parameters. `@QueryMap` methods send each map entry
 * as a query parameter, so the caller's map keys must match the server's parameter names. The one
 * write call sends its payload as a JSON body through `@Body`.
 */
package com.evrivo.agent.net;

import com.evrivo.agent.entity.AgentStoreResp;
import com.evrivo.agent.entity.AuthCityEntity;
import com.evrivo.agent.entity.CityDistrictDataResp;
import com.evrivo.agent.entity.CityEntity;
import com.evrivo.agent.entity.DistrictDetailsResp;
import com.evrivo.agent.entity.MapDataEntity;
import com.evrivo.agent.entity.MapEstateData;
import com.evrivo.agent.entity.MapFilterInfo;
import com.evrivo.agent.entity.MapStoreInfo;
import com.evrivo.agent.entity.ProjectResp;
import com.evrivo.agent.entity.StoreProjectResp;
import com.evrivo.agent.entity.request.OfficeLatLngRequest;
import com.evrivo.agent.entity.response.MapDistrictsResponse;
import com.evrivo.agent.entity.response.MapSearchPropertyResponse;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.output.business.Filter;
import com.quavanor.nh.ddxf.option.output.business.StoreInfo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 找楼找客接口
 */
public interface AgentServiceApi {

    /**
     * Sends the edited coordinates as a request body to the same path that `getMapDataInfo` reads
     * with GET; the server answers with a `Long`.
     */
    @PUT("/app/ddxf/business/data/map")
    Flowable<CommonResponse<Long>> adjustProjectLoc(@Body OfficeLatLngRequest request);

    /**
     * 大区
     *
     * @param cityId
     * @param dayType 时间上限
     * @return
     */
    @GET("/app/data/agent/map/districts")
    Flowable<CommonResponse<CityDistrictDataResp>> getAgentMapDistrictData(@Query("cityId") long cityId, @Query("dayType") int dayType);

    /**
     * 项目列表
     *
     * @param params
     * @return
     */
    @GET("/app/data/agent/map/project/list")
    Flowable<CommonResponse<List<ProjectResp>>> getAgentMapProjectData(@QueryMap Map<String, Object> params);


    /**
     * Paged variant: the payload is a `PageResultOutput`, so paging keys are expected inside
     * `params` alongside the filters.
     */
    @GET("/app/data/agent/map/agentStore/list")
    Flowable<CommonResponse<PageResultOutput<AgentStoreResp>>> getAgentMapStoreData(@QueryMap Map<String, Object> params);

    /**
     * 授权城市列表
     *
     * @return
     */
    @GET("/app/ddxf/business/data/auth/cities")
    Flowable<CommonResponse<List<CityEntity>>> getAuthoritiedCity();

    /**
     * 门店列表
     *
     * @param params
     * @return
     */
    @GET("/app/ddxf/business/data/store/list")
    Flowable<CommonResponse<PageResultOutput<StoreInfo>>> queryStoreList(@QueryMap Map<String, Object> params);

    /**
     * 门店项目列表
     *
     * @param branchId
     * @param cityId
     * @param name
     * @return
     */
    @GET("/app/data/agent/map/queryStoreProject")
    Flowable<CommonResponse<List<StoreProjectResp>>> getMapStoreProjectInfo(@Query("branchId") long branchId, @Query("cityId") long cityId, @Query("name") String name);

    /**
     * 项目详情
     *
     * @param params
     * @return
     */
    @GET("/app/data/agent/map/project")
    Flowable<CommonResponse<ProjectResp>> getProjectInfo(@QueryMap Map<String, Object> params);

    /**
     * 城市分区详情
     *
     * @param params
     * @return
     */
    @GET("/app/data/agent/map/district/details")
    Flowable<CommonResponse<DistrictDetailsResp>> getDistrictDetail(@QueryMap Map<String, Object> params);


    /**
     * 同品牌多角色授权城市
     *
     * @param branchId
     * @return
     */
    @GET("/app/data/agent/map/auth/cities")
    Flowable<CommonResponse<List<AuthCityEntity>>> getMapAuthCities(@Query("branchId") long branchId);

    /**
     * 同品牌多角色授权项目
     *
     * @param branchId
     * @param cityId
     * @return
     */
    @GET("/app/data/agent/map/auth/projects")
    Flowable<CommonResponse<List<ProjectResp>>> getMapAuthProjects(@Query("branchId") long branchId, @Query("cityId") int cityId);

    /**
     * Filter options for a city; note `cityId` is an `int` here while the district and
     * store-project calls take a `long`.
     */
    @GET("/app/ddxf/business/data/districts/filter")
    Flowable<CommonResponse<Filter>> getAgentShopFilter(@Query("cityId") int cityId);

    /**
     * The market_dev map endpoints below take free-form maps, so the set of accepted keys is fixed
     * by the server, not by this interface.
     */
    @GET("/app/market_dev/maps/cities")
    Flowable<CommonResponse<List<CityEntity>>> getMapCityData(@QueryMap Map<String, Object> map);

    /**
     * Only this endpoint types its map as `Map<String, String>`, so callers must stringify numeric
     * values before passing them.
     */
    @GET("/app/market_dev/maps/district-data")
    Flowable<CommonResponse<MapDistrictsResponse>> getMapCityDistrictData(@QueryMap Map<String, String> map);

    @GET("/app/market_dev/maps/estate-data")
    Flowable<CommonResponse<MapEstateData>> getMapEstateData(@QueryMap Map<String, Object> map);

    @GET("/app/market_dev/maps/filter")
    Flowable<CommonResponse<MapFilterInfo>> getMapFilter(@QueryMap Map<String, Object> map);

    @GET("/app/market_dev/maps/points")
    Flowable<CommonResponse<MapDataEntity>> getMapData(@QueryMap Map<String, Object> map);

    @GET("/app/market_dev/maps/store-data")
    Flowable<CommonResponse<MapStoreInfo>> getMapStoreData(@QueryMap Map<String, Object> map);

    /**
     * Keyword estate search; its `MapSearchPropertyResponse` carries the `pageData` list that the
     * estate search screen pages through.
     */
    @GET("/app/market_dev/maps/estates")
    Flowable<CommonResponse<MapSearchPropertyResponse>> getMapEstateList(@QueryMap Map<String, Object> map);

    /**
     * GET counterpart of `adjustProjectLoc` on the same path, returning map point data instead of
     * an id.
     */
    @GET("/app/ddxf/business/data/map")
    Flowable<CommonResponse<MapDataEntity>> getMapDataInfo(@QueryMap Map<String, Object> map);
}
