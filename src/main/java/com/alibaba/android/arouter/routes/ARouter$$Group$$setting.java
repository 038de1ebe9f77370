/*
 * Fills the router's route map with three activity pages, each stored under its own path and
 * tagged with group "setting", the same name under which ARouter$$Root$$setting registers this
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrivo.setting.ui.ReportSettingActivity;
import com.evrivo.setting.ui.UserAvatarActivity;
import com.evrivo.setting.ui.WxRobotSettingActivity;

import java.util.Map;

/**
 * Registers the routes of the "setting" group.
 */
public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument must match; a later put with the same path would replace this
    // entry, since the map keeps one value per key.
    atlas.put("/setting/page/report_robot", RouteMeta.build(RouteType.ACTIVITY, WxRobotSettingActivity.class, "/setting/page/report_robot", "setting", null, -1, -2147483648));
    atlas.put("/setting/page/report_setting", RouteMeta.build(RouteType.ACTIVITY, ReportSettingActivity.class, "/setting/page/report_setting", "setting", null, -1, -2147483648));
    atlas.put("/setting/page/user_avatar", RouteMeta.build(RouteType.ACTIVITY, UserAvatarActivity.class, "/setting/page/user_avatar", "setting", null, -1, -2147483648));
  }
}
