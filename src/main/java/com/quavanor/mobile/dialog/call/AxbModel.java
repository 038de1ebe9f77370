/*
 * Requests an AXB number by obtaining a ServiceApi proxy with the common base URL and header, then
 * passing called and caller as query values.
 */
package com.quavanor.mobile.dialog.call;

import com.quavanor.mobile.CommonConstant;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.net.api.Networks;

import io.reactivex.Flowable;

/**
 * Implements the model interface directly, so the header comes from CommonConstant rather than
 * from an initHeader method.
 */
public class AxbModel implements IAxbContract.Model{

    @Override
    public Flowable<CommonResponse<String>> getAxbPhone(String called, String caller) {
        return Networks.getInstance().configRetrofit(ServiceApi.class, CommonConstant.getInstance().getUrl(), CommonConstant.getInstance().getHeader()).getAxbPhone(called,caller);
    }
}
