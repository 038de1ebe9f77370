/*
 * Puts the "process" group's eighteen activity routes into the atlas, each keyed by its
 * /process/page/ path with "process" as the group. None declares an extras map, so every route is
 * registered with null parameter types and the same -1 priority and Integer.MIN_VALUE extras word.
 * When one of these screens is opened from a URI, its query values are not converted into typed
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavanor.process.ui.FactoringActivity;
import com.quavanor.process.ui.FactoringCommissionActivity;
import com.quavanor.process.ui.ApplyCommissionActivity;
import com.quavanor.process.ui.CommissionListActivity;
import com.quavanor.process.ui.MyProcessListActivity;
import com.quavanor.process.ui.MyWorkBenchActivity;
import com.quavanor.process.ui.ProcessAdvancedReceiptActivity;
import com.quavanor.process.ui.ProcessCouponCommissionActivity;
import com.quavanor.process.ui.ProcessListActivity;
import com.quavanor.process.ui.ProcessOrderDevRefundActivity;
import com.quavanor.process.ui.ProcessProjectBudgetActivity;
import com.quavanor.process.ui.ProcessProjectCostPayActivity;
import com.quavanor.process.ui.ProcessProjectCostReportActivity;
import com.quavanor.process.ui.ProcessProjectSuperBudgetActivity;
import com.quavanor.process.ui.ProcessPurchaseDateOrderActivity;
import com.quavanor.process.ui.ProcessViewFullMobileActivity;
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
    // Both list screens declare "factoring_list"; its caller (the merchant commission page) passes
    // a commission order type, so the key opens CommissionListActivity.
    atlas.put("/process/page/factoring_list", RouteMeta.build(RouteType.ACTIVITY, CommissionListActivity.class, "/process/page/factoring_list", "process", null, -1, -2147483648));
    // process_coupon resolves to CouponListActivity in the coupon subpackage. The class literal in
    // each put, not the path text, decides which screen a key opens.
    atlas.put("/process/page/process_coupon", RouteMeta.build(RouteType.ACTIVITY, CouponListActivity.class, "/process/page/process_coupon", "process", null, -1, -2147483648));
    // process_factoring and factoring_list are separate keys: this one opens FactoringActivity,
    // and the other opens CommissionListActivity.
    atlas.put("/process/page/process_factoring", RouteMeta.build(RouteType.ACTIVITY, FactoringActivity.class, "/process/page/process_factoring", "process", null, -1, -2147483648));
    // process_factoring_commission and coupon_commission below map to different activities,
    // FactoringCommissionActivity and ProcessCouponCommissionActivity.
    atlas.put("/process/page/process_factoring_commission", RouteMeta.build(RouteType.ACTIVITY, FactoringCommissionActivity.class, "/process/page/process_factoring_commission", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_my_process_list", RouteMeta.build(RouteType.ACTIVITY, MyProcessListActivity.class, "/process/page/process_my_process_list", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_review_list", RouteMeta.build(RouteType.ACTIVITY, ReviewListActivity.class, "/process/page/process_review_list", "process", null, -1, -2147483648));
    // process_work_bench opens MyWorkBenchActivity. Like every route here it is an ACTIVITY, so
    // navigation starts a screen and returns no object to the caller.
    atlas.put("/process/page/process_work_bench", RouteMeta.build(RouteType.ACTIVITY, MyWorkBenchActivity.class, "/process/page/process_work_bench", "process", null, -1, -2147483648));
    atlas.put("/process/page/advance_receipt", RouteMeta.build(RouteType.ACTIVITY, ProcessAdvancedReceiptActivity.class, "/process/page/advance_receipt", "process", null, -1, -2147483648));
    atlas.put("/process/page/apply_commission", RouteMeta.build(RouteType.ACTIVITY, ApplyCommissionActivity.class, "/process/page/apply_commission", "process", null, -1, -2147483648));
    // /process/page/change_date_detail differs from /order/page/change_date_detail only in its
    // group segment. The two resolve to different activities, so the group segment has to be right
    // when navigating.
    atlas.put("/process/page/change_date_detail", RouteMeta.build(RouteType.ACTIVITY, ProcessPurchaseDateOrderActivity.class, "/process/page/change_date_detail", "process", null, -1, -2147483648));
    atlas.put("/process/page/coupon_commission", RouteMeta.build(RouteType.ACTIVITY, ProcessCouponCommissionActivity.class, "/process/page/coupon_commission", "process", null, -1, -2147483648));
    atlas.put("/process/page/dev_refund", RouteMeta.build(RouteType.ACTIVITY, ProcessOrderDevRefundActivity.class, "/process/page/dev_refund", "process", null, -1, -2147483648));
    atlas.put("/process/page/process_budget", RouteMeta.build(RouteType.ACTIVITY, ProcessProjectBudgetActivity.class, "/process/page/process_budget", "process", null, -1, -2147483648));
    // process_list and process_my_process_list are distinct keys, opening ProcessListActivity and
    // MyProcessListActivity respectively.
    atlas.put("/process/page/process_list", RouteMeta.build(RouteType.ACTIVITY, ProcessListActivity.class, "/process/page/process_list", "process", null, -1, -2147483648));
    atlas.put("/process/page/project_cost_pay", RouteMeta.build(RouteType.ACTIVITY, ProcessProjectCostPayActivity.class, "/process/page/project_cost_pay", "process", null, -1, -2147483648));
    atlas.put("/process/page/project_cost_report", RouteMeta.build(RouteType.ACTIVITY, ProcessProjectCostReportActivity.class, "/process/page/project_cost_report", "process", null, -1, -2147483648));
    atlas.put("/process/page/project_super_budget", RouteMeta.build(RouteType.ACTIVITY, ProcessProjectSuperBudgetActivity.class, "/process/page/project_super_budget", "process", null, -1, -2147483648));
    // This is the last put of the group. Adding a route means one more put here with a unique
    // path, because a repeated key would replace the earlier RouteMeta in the map.
    atlas.put("/process/page/view_full_mobile", RouteMeta.build(RouteType.ACTIVITY, ProcessViewFullMobileActivity.class, "/process/page/view_full_mobile", "process", null, -1, -2147483648));
  }
}
