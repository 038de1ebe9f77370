/*
 * Retrofit endpoint: postPush sends the device report as the request body and emits a wrapped
 * Integer response.
 */
package com.evrivo.main.push;

import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushService {

    /**
     * 上报push id
     */
    @POST("/app/ddxf/push/report/device")
    Flowable<CommonResponse<Integer>> postPush(@Body DeviceReportInput deviceReportInput);

}
