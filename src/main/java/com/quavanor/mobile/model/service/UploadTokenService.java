/*
 * Retrofit declaration of the upload-token GET endpoint. Its body maps straight to
 * UploadTokenResponse, with no CommonResponse envelope.
 */
package com.quavanor.mobile.model.service;

import com.quavanor.mobile.entities.UploadTokenResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UploadTokenService {

    @GET("/app/api/qiniu/uploadToken")
    Flowable<UploadTokenResponse> getUploadToken(@Query("policy") int policy);
}
