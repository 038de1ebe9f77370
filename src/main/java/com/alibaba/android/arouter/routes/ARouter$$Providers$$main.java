/*
 * Adds one provider entry keyed by an interface's fully qualified name, so a lookup by that
 * interface type reaches PushProviderImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.evrivo.main.push.PushProviderImpl;

import java.util.Map;

/**
 * Registers the IProvider services of the main part under their interface names.
 */
public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path's group is "common", the group that ARouter$$Root$$main registers, not "main".
    providers.put("com.evrivo.main.push.PushProvider", RouteMeta.build(RouteType.PROVIDER, PushProviderImpl.class, "/common/page/provider_push", "common", null, -1, -2147483648));
  }
}
