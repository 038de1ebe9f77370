/*
 * Adds the "customer" group's seventeen activity routes to the atlas, each keyed by its path, so
 * ARouter can resolve a navigation call to the target screen without the caller importing that
 * class. Six entries carry an extras map of names to type codes that is used when the route is
 * opened from a URI; the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrivo.customer.ui.AllCustomerListActivity;
import com.evrivo.customer.ui.MyQRActivity;
import com.evrivo.customer.ui.ScanGuideQRActivity;
import com.evrivo.customer.ui.ScanQRActivity;
import com.evrivo.customer.ui.customer.CustomerDetailNewActivity;
import com.evrivo.customer.ui.guide.AddGuideActivity;
import com.evrivo.customer.ui.guide.GuideAppointmentCodeActivity;
import com.evrivo.customer.ui.guide.GuideDetailActivity;
import com.evrivo.customer.ui.guide.GuideHandleActivity;
import com.evrivo.customer.ui.guide.GuideSelfVoucherActivity;
import com.evrivo.customer.ui.guide.GuideVoucherActivity;
import com.evrivo.customer.ui.job.JobSwitchActivity;
import com.evrivo.customer.ui.report.BatchSharePreViewActivity;
import com.evrivo.customer.ui.report.ReportFeedBackActivity;
import com.evrivo.customer.ui.report.ReportHandleActivity;
import com.evrivo.customer.ui.report.ReportManageActivity;
import com.evrivo.customer.ui.sojourn.SojournListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$customer implements IRouteGroup {
  /**
   * Finds route metas in current group.
   *
   * @param atlas Save route meta
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are distinct within this method, so each put adds a new entry. Reusing a path would
    // make the later put replace the earlier route in the map.
    atlas.put("/customer/page/agent_feedback", RouteMeta.build(RouteType.ACTIVITY, ReportFeedBackActivity.class, "/customer/page/agent_feedback", "customer", null, -1, -2147483648));
    atlas.put("/customer/page/batch_share", RouteMeta.build(RouteType.ACTIVITY, BatchSharePreViewActivity.class, "/customer/page/batch_share", "customer", null, -1, -2147483648));
    // guide_add lists customerGender as code 3 and the agent mobile, customer name and customer
    // mobile as code 8. A URI can pass these four values converted by those codes.
    atlas.put("/customer/page/guide_add", RouteMeta.build(RouteType.ACTIVITY, AddGuideActivity.class, "/customer/page/guide_add", "customer", new HashMap<String, Integer>() {{put("customerGender", 3); put("agentMobile", 8); put("customerName", 8); put("customerMobile", 8); }}, -1, -2147483648));
    atlas.put("/customer/page/guide_appointment_code", RouteMeta.build(RouteType.ACTIVITY, GuideAppointmentCodeActivity.class, "/customer/page/guide_appointment_code", "customer", null, -1, -2147483648));
    // guide_detail declares only guideId, under code 4.
    atlas.put("/customer/page/guide_detail", RouteMeta.build(RouteType.ACTIVITY, GuideDetailActivity.class, "/customer/page/guide_detail", "customer", new HashMap<String, Integer>() {{put("guideId", 4); }}, -1, -2147483648));
    // guide_list lists branchId under code 4 but houseId and projectId under code 3, so id-like
    // names here are not all converted alike.
    atlas.put("/customer/page/guide_list", RouteMeta.build(RouteType.ACTIVITY, GuideHandleActivity.class, "/customer/page/guide_list", "customer", new HashMap<String, Integer>() {{put("branchId", 4); put("houseId", 3); put("projectId", 3); put("houseName", 8); put("branchName", 8); }}, -1, -2147483648));
    atlas.put("/customer/page/guide_self_voucher", RouteMeta.build(RouteType.ACTIVITY, GuideSelfVoucherActivity.class, "/customer/page/guide_self_voucher", "customer", null, -1, -2147483648));
    atlas.put("/customer/page/guide_voucher", RouteMeta.build(RouteType.ACTIVITY, GuideVoucherActivity.class, "/customer/page/guide_voucher", "customer", null, -1, -2147483648));
    atlas.put("/customer/page/job_switch", RouteMeta.build(RouteType.ACTIVITY, JobSwitchActivity.class, "/customer/page/job_switch", "customer", null, -1, -2147483648));
    // record_list declares the same five extras with the same codes as guide_list, so one set of
    // query values is converted identically for both list screens.
    atlas.put("/customer/page/record_list", RouteMeta.build(RouteType.ACTIVITY, ReportHandleActivity.class, "/customer/page/record_list", "customer", new HashMap<String, Integer>() {{put("branchId", 4); put("houseId", 3); put("projectId", 3); put("houseName", 8); put("branchName", 8); }}, -1, -2147483648));
    atlas.put("/customer/page/report_mg", RouteMeta.build(RouteType.ACTIVITY, ReportManageActivity.class, "/customer/page/report_mg", "customer", null, -1, -2147483648));
    atlas.put("/customer/page/scan_guide", RouteMeta.build(RouteType.ACTIVITY, ScanGuideQRActivity.class, "/customer/page/scan_guide", "customer", null, -1, -2147483648));
    atlas.put("/customer/page/scan_my_qr", RouteMeta.build(RouteType.ACTIVITY, MyQRActivity.class, "/customer/page/scan_my_qr", "customer", null, -1, -2147483648));
    atlas.put("/customer/page/scan_qr", RouteMeta.build(RouteType.ACTIVITY, ScanQRActivity.class, "/customer/page/scan_qr", "customer", null, -1, -2147483648));
    atlas.put("/customer/page/sojourn", RouteMeta.build(RouteType.ACTIVITY, SojournListActivity.class, "/customer/page/sojourn", "customer", null, -1, -2147483648));
    // customer_list has the widest map in this group. agentMobile and title are listed as code 8,
    // while branchId, estateId, hideFilter, hideMobileType and disableDial are all listed as code
    // 3.
    atlas.put("/customer/page/customer_list", RouteMeta.build(RouteType.ACTIVITY, AllCustomerListActivity.class, "/customer/page/customer_list", "customer", new HashMap<String, Integer>() {{put("agentMobile", 8); put("branchId", 3); put("estateId", 3); put("title", 8); put("hideFilter", 3); put("hideMobileType", 3); put("disableDial", 3); }}, -1, -2147483648));
    // customer_detail lists customerId under code 4 and houseId under code 3. This is the same
    // split as branchId and houseId in guide_list, and custMobile is listed as code 8.
    atlas.put("/customer/page/customer_detail", RouteMeta.build(RouteType.ACTIVITY, CustomerDetailNewActivity.class, "/customer/page/customer_detail", "customer", new HashMap<String, Integer>() {{put("houseId", 3); put("customerId", 4); put("custMobile", 8); }}, -1, -2147483648));
  }
}
