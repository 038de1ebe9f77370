/*
 * Fills the atlas with the four activity routes of the "agent" group, keyed by path, so a
 * navigation call with one of these strings resolves to the matching map screen. ARouter runs
 * loadInto when a path in this group is first looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrivo.agent.ui.AgentShopMapActivity;
import com.evrivo.agent.ui.ProjectAgentShopMapActivity;
import com.evrivo.agent.ui.ShopMapAgentActivity;
import com.evrivo.agent.ui.ShopMapExpandActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$agent implements IRouteGroup {
  /**
   * Finds route metas in current group.
   *
   * @param atlas Save route meta
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/agent/page/agent_map", RouteMeta.build(RouteType.ACTIVITY, AgentShopMapActivity.class, "/agent/page/agent_map", "agent", null, -1, -2147483648));
    atlas.put("/agent/page/agent_project_map", RouteMeta.build(RouteType.ACTIVITY, ProjectAgentShopMapActivity.class, "/agent/page/agent_project_map", "agent", null, -1, -2147483648));
    // The extras map names the values this screen reads by key. Each Integer is a type code that
    // ARouter applies to the query value of the same name when the route is opened from a URI.
    atlas.put("/agent/page/new_agent_shop_map", RouteMeta.build(RouteType.ACTIVITY, ShopMapAgentActivity.class, "/agent/page/new_agent_shop_map", "agent", new HashMap<String, Integer>() {{put("cityId", 3); put("cityName", 8); put("orgId", 4); put("projectId", 4); }}, -1, -2147483648));
    // shop_map lists cityId, cityName and orgId with the same codes as new_agent_shop_map. One set
    // of those values serves both screens, and this one adds lat, lng and estateId.
    atlas.put("/agent/page/shop_map", RouteMeta.build(RouteType.ACTIVITY, ShopMapExpandActivity.class, "/agent/page/shop_map", "agent", new HashMap<String, Integer>() {{put("lat", 8); put("lng", 8); put("orgId", 4); put("cityId", 3); put("cityName", 8); put("estateId", 4); }}, -1, -2147483648));
  }
}
