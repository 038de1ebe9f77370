/*
 * Registers every route of the "common" group into the shared atlas map. Each put keys a RouteMeta
 * by the path a caller passes to ARouter, and the meta carries the route kind, the target class,
 * the group name and an optional map of extra names to type codes. The kind decides what
 * navigation yields: ACTIVITY routes start a screen, FRAGMENT routes hand back a fragment
 * instance, and the single PROVIDER route yields a service object. The group argument "common"
 * matches each path's first segment, which is how ARouter ties these paths to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evrivo.main.push.PushProviderImpl;
import com.evrivo.main.ui.home.DataCenterActivity;
import com.evrivo.main.ui.home.EmptyActivity;
import com.evrivo.main.ui.home.FinanceDataActivity;
import com.evrivo.main.ui.home.HouseDetailActivity;
import com.evrivo.main.ui.home.MoreItemActivity;
import com.evrivo.main.ui.home.NoDataActivity;
import com.evrivo.main.ui.home.OrganizationListActivity;
import com.evrivo.main.ui.home.ProjectDataListActivity;
import com.evrivo.main.ui.home.ProjectDataListFragment;
import com.evrivo.main.ui.login.WebLoginConfirmActivity;
import com.evrivo.main.ui.main.BranchListActivity;
import com.evrivo.main.ui.main.ChoosePackageActivity;
import com.evrivo.main.ui.main.MainActivity;
import com.evrivo.main.ui.main.ProjectListActivity;
import com.evrivo.main.ui.main.ProjectListByBranchActivity;
import com.evrivo.main.webx5.FddWebActivity;
import com.evrivo.main.ui.home.AddFeedbackActivity;
import com.evrivo.main.ui.home.BranchDataListActivity;
import com.evrivo.main.ui.home.DataCenterTabActivity;
import com.evrivo.main.ui.home.FeedBackActivity;
import com.evrivo.main.ui.home.FeedbackDetailActivity;
import com.evrivo.main.ui.home.FunctionUnOpenActivity;
import com.evrivo.main.ui.home.GlobalSearchActivity;
import com.evrivo.main.ui.home.OperateDataActivity;
import com.evrivo.main.ui.home.ProjectManagerMoreActivity;
import com.evrivo.main.ui.notice.NoticeListActivity;
import com.evrivo.main.ui.tim.activity.GroupAssistantListActivity;
import com.evrivo.main.ui.tim.activity.ImOfflineActivity;
import com.evrivo.main.ui.tim.activity.ReceiverGroupListActivity;
import com.evrivo.main.ui.tim.activity.TimChatActivity;
import com.evrivo.main.ui.tim.activity.TimGroupSendActivity;
import com.evrivo.main.ui.tim.activity.TimSettingActivity;
import com.evrivo.main.webx5.FddTabWebActivity;
import com.evrivo.main.webx5.FddTitleTabWebActivity;
import com.evrivo.main.webx5.FddWebFragment;
import com.evrivo.main.webx5.TbsOpenFileActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  /**
   * Finds route metas in current group.
   *
   * @param atlas Save route meta
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The last two arguments, -1 and -2147483648 (Integer.MIN_VALUE), are the priority and the
    // extras flag word, and every entry in these groups leaves them at those values. Most entries
    // pass null for the extras map, so a URI opening them gets no typed conversion of query
    // values.
    atlas.put("/common/page/app_branch_list", RouteMeta.build(RouteType.ACTIVITY, BranchListActivity.class, "/common/page/app_branch_list", "common", null, -1, -2147483648));
    atlas.put("/common/page/app_data_center", RouteMeta.build(RouteType.ACTIVITY, DataCenterActivity.class, "/common/page/app_data_center", "common", null, -1, -2147483648));
    atlas.put("/common/page/app_empty", RouteMeta.build(RouteType.ACTIVITY, EmptyActivity.class, "/common/page/app_empty", "common", null, -1, -2147483648));
    atlas.put("/common/page/app_main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/common/page/app_main", "common", null, -1, -2147483648));
    atlas.put("/common/page/app_no_data", RouteMeta.build(RouteType.ACTIVITY, NoDataActivity.class, "/common/page/app_no_data", "common", null, -1, -2147483648));
    atlas.put("/common/page/app_org", RouteMeta.build(RouteType.ACTIVITY, OrganizationListActivity.class, "/common/page/app_org", "common", null, -1, -2147483648));
    atlas.put("/common/page/app_web_login", RouteMeta.build(RouteType.ACTIVITY, WebLoginConfirmActivity.class, "/common/page/app_web_login", "common", null, -1, -2147483648));
    atlas.put("/common/page/data_operation", RouteMeta.build(RouteType.ACTIVITY, FinanceDataActivity.class, "/common/page/data_operation", "common", null, -1, -2147483648));
    atlas.put("/common/page/data_project_detail", RouteMeta.build(RouteType.ACTIVITY, HouseDetailActivity.class, "/common/page/data_project_detail", "common", null, -1, -2147483648));
    atlas.put("/common/page/data_project_list", RouteMeta.build(RouteType.ACTIVITY, ProjectDataListActivity.class, "/common/page/data_project_list", "common", null, -1, -2147483648));
    // This is a FRAGMENT route. Navigating to this path returns a new ProjectDataListFragment
    // rather than starting an activity, so the caller has to attach it.
    atlas.put("/common/page/data_project_list_fragment", RouteMeta.build(RouteType.FRAGMENT, ProjectDataListFragment.class, "/common/page/data_project_list_fragment", "common", null, -1, -2147483648));
    atlas.put("/common/page/house_list_by_branch", RouteMeta.build(RouteType.ACTIVITY, ProjectListByBranchActivity.class, "/common/page/house_list_by_branch", "common", null, -1, -2147483648));
    atlas.put("/common/page/module_more", RouteMeta.build(RouteType.ACTIVITY, MoreItemActivity.class, "/common/page/module_more", "common", null, -1, -2147483648));
    atlas.put("/common/page/package_list", RouteMeta.build(RouteType.ACTIVITY, ChoosePackageActivity.class, "/common/page/package_list", "common", null, -1, -2147483648));
    atlas.put("/common/page/project_list_status", RouteMeta.build(RouteType.ACTIVITY, ProjectListActivity.class, "/common/page/project_list_status", "common", null, -1, -2147483648));
    // This is the only PROVIDER entry in this group. ARouter builds PushProviderImpl on first use,
    // calls its init and then keeps returning that same instance, so this path is a service lookup
    // rather than a screen.
    atlas.put("/common/page/provider_push", RouteMeta.build(RouteType.PROVIDER, PushProviderImpl.class, "/common/page/provider_push", "common", null, -1, -2147483648));
    // Extras maps are built with double-brace initialisation, which creates an anonymous HashMap
    // subclass per entry. The keys are extra names and each value is the type code used to convert
    // a URI query parameter of that name, so title and url here share one code.
    atlas.put("/common/page/webview", RouteMeta.build(RouteType.ACTIVITY, FddWebActivity.class, "/common/page/webview", "common", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/common/page/app_data_center_tab", RouteMeta.build(RouteType.ACTIVITY, DataCenterTabActivity.class, "/common/page/app_data_center_tab", "common", null, -1, -2147483648));
    atlas.put("/common/page/city_branch", RouteMeta.build(RouteType.ACTIVITY, BranchDataListActivity.class, "/common/page/city_branch", "common", null, -1, -2147483648));
    // combine_webview lists urls, titles, rightTopIconFont and rightTopUrls, all with the same
    // code 8 as webview's url and title. A URI can therefore carry all four as query parameters
    // converted the same way.
    atlas.put("/common/page/combine_webview", RouteMeta.build(RouteType.ACTIVITY, FddTabWebActivity.class, "/common/page/combine_webview", "common", new HashMap<String, Integer>() {{put("urls", 8); put("titles", 8); put("rightTopIconFont", 8); put("rightTopUrls", 8); }}, -1, -2147483648));
    atlas.put("/common/page/feedback_add", RouteMeta.build(RouteType.ACTIVITY, AddFeedbackActivity.class, "/common/page/feedback_add", "common", new HashMap<String, Integer>() {{put("image_url", 8); }}, -1, -2147483648));
    atlas.put("/common/page/feedback_detail", RouteMeta.build(RouteType.ACTIVITY, FeedbackDetailActivity.class, "/common/page/feedback_detail", "common", new HashMap<String, Integer>() {{put("ticketId", 4); }}, -1, -2147483648));
    // function_unopen mixes codes: emptyIcon is listed as 3 while title and emptyText are 8. A URI
    // value for emptyIcon is therefore converted differently from the two text extras.
    atlas.put("/common/page/function_unopen", RouteMeta.build(RouteType.ACTIVITY, FunctionUnOpenActivity.class, "/common/page/function_unopen", "common", new HashMap<String, Integer>() {{put("title", 8); put("emptyIcon", 3); put("emptyText", 8); }}, -1, -2147483648));
    atlas.put("/common/page/global_search", RouteMeta.build(RouteType.ACTIVITY, GlobalSearchActivity.class, "/common/page/global_search", "common", null, -1, -2147483648));
    atlas.put("/common/page/group_assistant_list", RouteMeta.build(RouteType.ACTIVITY, GroupAssistantListActivity.class, "/common/page/group_assistant_list", "common", new HashMap<String, Integer>() {{put("estateId", 3); put("projectId", 3); }}, -1, -2147483648));
    atlas.put("/common/page/group_receiver_list", RouteMeta.build(RouteType.ACTIVITY, ReceiverGroupListActivity.class, "/common/page/group_receiver_list", "common", null, -1, -2147483648));
    atlas.put("/common/page/im_offline", RouteMeta.build(RouteType.ACTIVITY, ImOfflineActivity.class, "/common/page/im_offline", "common", null, -1, -2147483648));
    atlas.put("/common/page/im_setting", RouteMeta.build(RouteType.ACTIVITY, TimSettingActivity.class, "/common/page/im_setting", "common", new HashMap<String, Integer>() {{put("cloudGroupId", 8); }}, -1, -2147483648));
    // isGroup is listed with code 3 alongside the code-8 id and title. Changing a code here
    // changes how a URI-opened chat receives that extra, so it has to match the field the activity
    // reads.
    atlas.put("/common/page/im_tx_chat", RouteMeta.build(RouteType.ACTIVITY, TimChatActivity.class, "/common/page/im_tx_chat", "common", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); put("isGroup", 3); }}, -1, -2147483648));
    // This is the largest extras map: nine names with codes 0, 3, 4 and 8. A URI route to this
    // screen gets typed conversion only for these names, so an extra the activity reads but which
    // is not listed here arrives without it.
    atlas.put("/common/page/im_tx_chat_group", RouteMeta.build(RouteType.ACTIVITY, TimGroupSendActivity.class, "/common/page/im_tx_chat_group", "common", new HashMap<String, Integer>() {{put("projectId", 4); put("projectName", 8); put("receiverTitle", 8); put("receivers", 8); put("needToAgentList", 0); put("estateId", 4); put("visitNote", 8); put("visitType", 3); put("dynamicIds", 8); }}, -1, -2147483648));
    atlas.put("/common/page/im_tx_openfile", RouteMeta.build(RouteType.ACTIVITY, TbsOpenFileActivity.class, "/common/page/im_tx_openfile", "common", new HashMap<String, Integer>() {{put("url", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/common/page/notice_list_tab", RouteMeta.build(RouteType.ACTIVITY, NoticeListActivity.class, "/common/page/notice_list_tab", "common", null, -1, -2147483648));
    atlas.put("/common/page/project_manager_module_more", RouteMeta.build(RouteType.ACTIVITY, ProjectManagerMoreActivity.class, "/common/page/project_manager_module_more", "common", null, -1, -2147483648));
    atlas.put("/common/page/project_manager_operate_data", RouteMeta.build(RouteType.ACTIVITY, OperateDataActivity.class, "/common/page/project_manager_operate_data", "common", null, -1, -2147483648));
    // title_webview takes the urls and titles of combine_webview plus a single title, and adds
    // viewPagerScroll under code 0 and tab under code 3.
    atlas.put("/common/page/title_webview", RouteMeta.build(RouteType.ACTIVITY, FddTitleTabWebActivity.class, "/common/page/title_webview", "common", new HashMap<String, Integer>() {{put("urls", 8); put("titles", 8); put("title", 8); put("viewPagerScroll", 0); put("tab", 3); }}, -1, -2147483648));
    atlas.put("/common/page/user_feedback", RouteMeta.build(RouteType.ACTIVITY, FeedBackActivity.class, "/common/page/user_feedback", "common", null, -1, -2147483648));
    // This is the second FRAGMENT route, and FddWebFragment is returned for the caller to host. By
    // contrast, /common/page/webview starts FddWebActivity as a full screen.
    atlas.put("/common/page/webview_fragment", RouteMeta.build(RouteType.FRAGMENT, FddWebFragment.class, "/common/page/webview_fragment", "common", null, -1, -2147483648));
  }
}
