/*
 * Builds Retrofit clients for ServiceApi and NewServiceApi against the base URL from
 * CommonConstant. Both clients carry the shared headers plus a Page-Code header taken from the
 * code last passed to setPageCode.
 */
package com.evrivo.main.net;

import android.text.TextUtils;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.BaseModel;
import com.quavanor.mobile.utils.NetworkUtils;

import java.util.Map;

public class RequestModel implements BaseModel {

    private int[] list = new int[5];

    private String pageCode;

    protected void resetService() {
        CommonConstant.getInstance().clearHeader();
    }

    public ServiceApi getCommonApi() {
        return NetworkUtils.getInstance().configRetrofit(ServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader());
    }
    public NewServiceApi getNewCommonApi() {
        return NetworkUtils.getInstance().configRetrofit(NewServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader(),false);

    }

    /**
     * Page-Code is put into the map from getNewHeader when pageCode is non-null and non-empty.
     * Otherwise any existing Page-Code entry is removed, so no earlier code is sent.
     */
    private Map<String, String> initHeader() {
        Map<String, String> map = CommonConstant.getInstance().getNewHeader();
        if (!TextUtils.isEmpty(pageCode)) {
            //在请求的header中加入页面code
            map.put("Page-Code", pageCode);
        } else {
            map.remove("Page-Code");
        }
        return map;
    }

    @Override
    public void setPageCode(String code) {
        pageCode = code;
    }
}
