/*
 * Indexes the "order" group under ARouter$$Group$$order; the key is the group name that the router
 * reads from the first segment of a path such as /order/...
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the order part.
 */
public class ARouter$$Root$$order implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("order", ARouter$$Group$$order.class);
  }
}
