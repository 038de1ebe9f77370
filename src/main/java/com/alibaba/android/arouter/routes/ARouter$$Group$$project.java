package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the routes of the "project" group. Each map key must equal the path passed to
 * RouteMeta.build; the extras map of a route names its @Autowired extras with their TypeKind
 * ordinal, so that query parameters of a routed URI reach the page typed.
 */
public class ARouter$$Group$$project implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
  }
}
