/*
 * Gives request models three accessors for a ProjectServiceApi, each configured with the shared
 * base URL from CommonConstant and the headers from initHeader. getCommonApi goes through
 * NetworkUtils, while getCommonNewApi and getPlanApi both go through Networks with identical
 * arguments.
 */
package com.evrivo.project.net;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.BaseImplModel;
import com.quavanor.mobile.utils.NetworkUtils;
import com.prinonia.net.api.Networks;

public class ProjectRequestModel extends BaseImplModel {
    protected ProjectServiceApi getCommonApi() {
        return NetworkUtils.getInstance().configRetrofit(ProjectServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader());
    }
    protected ProjectServiceApi getCommonNewApi() {
        return Networks.getInstance().configRetrofit(ProjectServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader());
    }

    protected ProjectServiceApi getPlanApi() {
        return Networks.getInstance().configRetrofit(ProjectServiceApi.class, CommonConstant.getInstance().getUrl(), initHeader());
    }
}
