package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavanor.process.ui.FactoringActivity;
import com.quavanor.process.ui.FactoringCommissionActivity;
import com.quavanor.process.ui.FactoringListActivity;
import com.quavanor.process.ui.MyProcessListActivity;
import com.quavanor.process.ui.MyWorkBenchActivity;
import com.quavanor.process.ui.ReviewListActivity;
import com.quavanor.process.ui.coupon.CouponListActivity;

import java.util.Map;

/**
 * Registers the routes of the "process" group. Its destinations live under com.quavanor.process
 * rather than com.evrivo, but they are looked up the same way, by path.
 */
public class ARouter$$Group$$process implements IRouteGroup {
  /**
   * Finds route metas in current group.
   *
   * @param atlas Save route meta
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only key in the group without the "process_" prefix after "/page/". Callers must
    // use "factoring_list" exactly as written.
    atlas.put("/process/page/factoring_list", RouteMeta.build(RouteType.ACTIVITY, FactoringListActivity.class, "/process/page/factoring_list", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_coupon", RouteMeta.build(RouteType.ACTIVITY, CouponListActivity.class, "/process/page/process_coupon", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_factoring", RouteMeta.build(RouteType.ACTIVITY, FactoringActivity.class, "/process/page/process_factoring", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_factoring_commission", RouteMeta.build(RouteType.ACTIVITY, FactoringCommissionActivity.class, "/process/page/process_factoring_commission", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_my_process_list", RouteMeta.build(RouteType.ACTIVITY, MyProcessListActivity.class, "/process/page/process_my_process_list", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_review_list", RouteMeta.build(RouteType.ACTIVITY, ReviewListActivity.class, "/process/page/process_review_list", "process", null, -1, -2147483648));
    // "process_work_bench" opens MyWorkBenchActivity. All routes here are ACTIVITY type with no
    // declared parameters, so extras are passed without typed injection metadata.
    atlas.put("/process/page/process_work_bench", RouteMeta.build(RouteType.ACTIVITY, MyWorkBenchActivity.class, "/process/page/process_work_bench", "process", null, -1, -2147483648));
  }
}
