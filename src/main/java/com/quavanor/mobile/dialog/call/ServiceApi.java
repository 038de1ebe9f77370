/*
 * Retrofit declaration of the AXB bind request: a GET that sends called and caller as query
 * parameters and returns a String inside CommonResponse.
 */
package com.quavanor.mobile.dialog.call;

import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServiceApi {

    /**
     * 获取AXB电话
     */
    @GET("/app/ddxf/axb/bind")
    Flowable<CommonResponse<String>> getAxbPhone(@Query("called") String called, @Query("caller") String caller);

}
