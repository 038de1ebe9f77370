/*
 * Records that the user opened a full mobile number for a business item. The bizId is sent as the
 * bizParams query of a GET request, and the Integer payload is unwrapped from CommonResponse.
 */
package com.quavanor.mobile.model;

import android.text.TextUtils;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.net.BaseHttpModel;
import com.quavanor.mobile.utils.NetworkUtils;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class StatisticsModel extends BaseHttpModel {

    /**
     * Uses the old header set, the same as the inherited getService.
     */
    public StatisticsService getService() {
        return NetworkUtils.getInstance().configRetrofit(StatisticsService.class, CommonConstant.getInstance().getUrl(), CommonConstant.getInstance().getHeader());
    }

    public void clickFullMobile(String bizId, IRequestResult<Integer> iSuccess) {
        // A null or empty bizId sends no request, so the callback is never called, not even
        // onComplete.
        if (!TextUtils.isEmpty(bizId)) {
            addNewFlowable(getService().clickFullMobile(bizId), iSuccess);
        }
    }

    private interface StatisticsService {
        @GET("/app/customer/ddxf/action/see.complete.mobile")
        Flowable<CommonResponse<Integer>> clickFullMobile(@Query("bizParams") String bizId);
    }
}
