/*
 * Supplies the settings feature's Retrofit client by passing SettingServiceApi, the shared base
 * URL and initHeader's headers to NetworkUtils.configRetrofit.
 */
package com.evrivo.setting.net;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.iface.BaseImplModel;
import com.quavanor.mobile.utils.NetworkUtils;

public class SettingRequestModel extends BaseImplModel {
    protected SettingServiceApi getCommonApi() {
        return NetworkUtils.getInstance().configRetrofit(SettingServiceApi.class,
                CommonConstant.getInstance().getUrl(),
                initHeader());
    }
}
