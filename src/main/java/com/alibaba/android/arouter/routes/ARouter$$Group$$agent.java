package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrivo.agent.ui.AgentShopMapActivity;
import com.evrivo.agent.ui.ProjectAgentShopMapActivity;

import java.util.Map;

/**
 * Registers the routes of the "agent" group. Each map key must equal the path passed to
 * RouteMeta.build, and every path starts with "/agent/" to match the group name.
 */
public class ARouter$$Group$$agent implements IRouteGroup {
  /**
   * Finds route metas in current group.
   *
   * @param atlas Save route meta
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments are the priority and extras values, -1 and Integer.MIN_VALUE. They
    // are the same on every route in these groups.
    atlas.put("/agent/page/agent_map", RouteMeta.build(RouteType.ACTIVITY, AgentShopMapActivity.class, "/agent/page/agent_map", "agent", null, -1, -2147483648));
    atlas.put("/agent/page/agent_project_map", RouteMeta.build(RouteType.ACTIVITY, ProjectAgentShopMapActivity.class, "/agent/page/agent_project_map", "agent", null, -1, -2147483648));
  }
}
