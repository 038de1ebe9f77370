/*
 * Serves as the base for order models: each getCommonApi call configures OrderServiceApi through
 * NetworkUtils with the configured base URL and the headers from initHeader.
 */
package com.evrivo.order.net;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.BaseImplModel;
import com.quavanor.mobile.utils.NetworkUtils;

public class OederRequestModel extends BaseImplModel{
    public OrderServiceApi getCommonApi(){
        return NetworkUtils.getInstance().configRetrofit(OrderServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader());
    }
}
