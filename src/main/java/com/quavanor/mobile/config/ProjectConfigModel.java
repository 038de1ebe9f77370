/*
 * Implements the config model by obtaining a ProjectConfigService Retrofit proxy for each call and
 * returning its Flowable unchanged. No request is issued until that Flowable is subscribed.
 */
package com.quavanor.mobile.config;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.ProjectConfigVo;
import com.quavanor.mobile.iface.BaseImplModel;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.net.api.Networks;

import io.reactivex.Flowable;

import java.util.List;

public class ProjectConfigModel extends BaseImplModel implements IProjectConfigContact.Model {

    protected ProjectConfigService getCommonNewApi() {
        // The base URL and initHeader() are read on every call, so the values current at that
        // moment are used for the request.
        return Networks.getInstance().configRetrofit(ProjectConfigService.class, CommonConstant.getInstance().getUrl(), initHeader());
    }


    @Override
    public Flowable<CommonResponse<ProjectConfigVo>> getProjectConfig() {
        return getCommonNewApi().getAppConfig();
    }

    @Override
    public Flowable<CommonResponse<List<AppConfigVo>>> getDdxfAppConfig() {
        return getCommonNewApi().getDdxfAppConfig();

    }
}
