/*
 * Retrofit declarations for the two organisation-list endpoints used by PermissionModel. Both wrap
 * their payload in CommonResponse, which addNewFlowable unwraps.
 */
package com.quavanor.mobile.model.service;

import com.quavanor.mobile.entities.NewOrgPermissionVo;
import com.quavanor.mobile.entities.OrgPermissionVo;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PermissionService {

    /**
     * Each map entry becomes one query parameter, so keys that PermissionModel leaves out are
     * absent from the URL.
     */
    @GET("/app/boai/boai/user/resource/org/list")
    Flowable<CommonResponse<PageResultOutput<OrgPermissionVo>>> getUserResourceOrgList(@QueryMap Map<String, Object> fieldMap);

    @GET("/app/ddxf/user/org/list")
    Flowable<CommonResponse<List<NewOrgPermissionVo>>> getUserOrgList(@Query("orgType") int orgType, @Query("functionCode") String functionCode);

}
