/*
 * Gives models that extend BaseImplModel a CustomerServiceApi bound to the configured URL and
 * headers.
 */
package com.evrivo.customer.net;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.BaseImplModel;
import com.prinonia.net.api.Networks;

public class CustomerRequestModel extends BaseImplModel {
    /**
     * Reads CommonConstant's URL and initHeader() each time it is called, and SojournModel calls
     * it once per request.
     */
    protected CustomerServiceApi getCommonNewApi() {
        return Networks.getInstance().configRetrofit(CustomerServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader());
    }
}
