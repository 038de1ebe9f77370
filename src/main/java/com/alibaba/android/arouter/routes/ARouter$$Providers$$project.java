/*
 * Registers JsonServiceImpl under the name of the router's SerializationService interface, so the
 * router uses it when it must serialize or parse objects passed between routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrivo.project.service.JsonServiceImpl;

import java.util.Map;

/**
 * Registers the IProvider services of the project part under their interface names.
 */
public class ARouter$$Providers$$project implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Only one entry can hold this key; a second provider put under the same interface name would
    // replace it.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/project/service/json", "project", null, -1, -2147483648));
  }
}
