/*
 * Indexes the "project" group; JsonServiceImpl's path /project/service/json in
 * ARouter$$Providers$$project carries this same group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root of the project part: the "project" group and its route file.
 */
public class ARouter$$Root$$project implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("project", ARouter$$Group$$project.class);
  }
}
