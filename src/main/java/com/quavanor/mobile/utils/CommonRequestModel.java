/*
 * Lazily builds an API of type T through Networks.configRetrofit, using the shared URL and
 * headers, and caches it per instance; calls after the first ignore clazz.
 */
package com.quavanor.mobile.utils;

import com.quavanor.mobile.CommonConstant;
import com.prinonia.net.api.Networks;

public class CommonRequestModel<T>  {

    private T requestService = null;

    protected T getCommonApi(Class<T> clazz){
        if(requestService == null){
             requestService = Networks.getInstance().configRetrofit(clazz, CommonConstant.getInstance().getUrl(), CommonConstant.getInstance().getHeader());
        }
        return requestService;
    }


}
