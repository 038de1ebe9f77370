/*
 * Base for process models: getCommonNewApi asks Networks for a ProcessServiceApi bound to the
 * configured base URL and the headers from initHeader.
 */
package com.quavanor.process.net;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.BaseImplModel;
import com.prinonia.net.api.Networks;

public class ProcessRequestModel extends BaseImplModel {
    protected ProcessServiceApi getCommonNewApi() {
        return Networks.getInstance().configRetrofit(ProcessServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader());
    }
}
