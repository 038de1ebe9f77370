/*
 * Retrofit declarations for the two configuration GET endpoints. Each returns a Flowable that
 * sends its request when subscribed.
 */
package com.quavanor.mobile.config;

import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.ProjectConfigVo;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

public interface ProjectConfigService {

    /**
     * With a leading slash, Retrofit resolves the path from the host root and ignores any path
     * part of the base URL.
     */
    @GET("/app/project/project/configs")
    Flowable<CommonResponse<ProjectConfigVo>> getAppConfig();

    @GET("/app/base/app-config/all")
    Flowable<CommonResponse<List<AppConfigVo>>> getDdxfAppConfig();

}
