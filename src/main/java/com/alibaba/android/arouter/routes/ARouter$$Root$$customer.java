/*
 * Adds the "customer" group to the router's group index, keyed by name, with
 * ARouter$$Group$$customer as the class whose loadInto fills that group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Registers the route group of the customer part.
 */
public class ARouter$$Root$$customer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("customer", ARouter$$Group$$customer.class);
  }
}
