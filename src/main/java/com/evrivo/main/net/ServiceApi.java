/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, grouped by the section
 * banners in Chinese. Retrofit builds the implementation at runtime from the annotations. Each
 * method maps to one GET or POST, and its arguments become path segments, query parameters or a
 * serialized body. Every method returns a Flowable of CommonResponse wrapping the typed payload,
 * so Retrofit needs an RxJava 2 call adapter registered to build any of them. Callers subscribe to
 * that Flowable and unwrap CommonResponse themselves. All paths start with a slash, so Retrofit
 * resolves them against the host of the base URL and drops any path the base URL carries. Some
 * names are overloaded by parameter list: getHouseList and getProjectList each have two forms, and
 * the getHouseList forms share one path and differ only in whether orgId is sent.
 */
package com.evrivo.main.net;

import com.evrivo.main.entity.BannerReferralInfo;
import com.evrivo.main.entity.ExpandEstateEntity;
import com.evrivo.main.entity.ExpandEstateProgressEntity;
import com.evrivo.main.entity.GlobalSearchEntity;
import com.evrivo.main.entity.GroupAssistantListResponse;
import com.evrivo.main.entity.GroupReceiverInfo;
import com.evrivo.main.entity.GroupReceiverListEntity;
import com.evrivo.main.entity.IMWorkOrderResponse;
import com.evrivo.main.entity.MarketingApplyResponse;
import com.evrivo.main.entity.MarketingOperationEntity;
import com.evrivo.main.entity.TeamExpandListResponse;
import com.evrivo.main.entity.TicketInfo;
import com.evrivo.main.entity.TimAccountInfo;
import com.evrivo.main.entity.TimUserInfo;
import com.evrivo.main.entity.UnreadNoticeInfo;
import com.evrivo.main.entity.UserSopMonthInfo;
import com.evrivo.main.entity.WorkTableFuncDescEntity;
import com.evrivo.main.entity.WorkTableLinkResp;
import com.evrivo.main.entity.request.AddImVisitNoteRequest;
import com.evrivo.main.entity.request.AddWorkOrderToServerRequest;
import com.evrivo.main.entity.request.QuitChatRequest;
import com.evrivo.main.entity.request.ReceiveOrderRequest;
import com.quavanor.mobile.entities.BannerInfo;
import com.quavanor.mobile.entities.CouponDynamicText;
import com.quavanor.mobile.entities.FddConversationInfo;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.pop.commom.AppUpgrade;
import com.quavanor.mobile.pop.commom.VersionUpgrade;
import com.quavanor.nh.data.resp.MetricDetailResp;
import com.quavanor.nh.data.resp.MetricMajorProgressResp;
import com.quavanor.nh.data.resp.OrgTreeResp;
import com.quavanor.nh.data.resp.TopMetricDetailResp;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.house.CollectionInput;
import com.quavanor.nh.ddxf.option.input.org.ChangeStaffInput;
import com.quavanor.nh.ddxf.option.input.push.DeviceReportInput;
import com.quavanor.nh.ddxf.option.input.report.BranchMonthTargetInput;
import com.quavanor.nh.ddxf.option.input.report.MonthTargetInput;
import com.quavanor.nh.ddxf.option.input.ticket.TicketInput;
import com.quavanor.nh.ddxf.option.input.user.UserConfigurationInput;
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp;
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;
import com.quavanor.nh.ddxf.option.output.house.ProjectListOutput;
import com.quavanor.nh.ddxf.option.output.index.IndexOutput;
import com.quavanor.nh.ddxf.option.output.org.BranchOutput;
import com.quavanor.nh.ddxf.option.output.org.RegionOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput;
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity;
import com.quavanor.nh.ddxf.option.output.report.AgentStoreSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.ChannelDataOutput;
import com.quavanor.nh.ddxf.option.output.report.CustomerSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.FinanceSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.OperationDataOutput;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.ProjectSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.ReceiptSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.ReceivableSummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.ReceivableTrendOutput;
import com.quavanor.nh.ddxf.option.output.report.SummaryOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.quavanor.nh.ddxf.option.output.report.UnReceiptSummaryOutput;
import com.quavanor.nh.ddxf.option.output.ticket.TicketAttachResp;
import com.quavanor.nh.ddxf.option.output.ticket.TicketDetailResp;
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp;
import com.quavanor.nh.ddxf.option.output.user.CommonMessageOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.option.output.user.UserConfigOutput;
import com.quavanor.nh.ddxf.option.output.user.UserInfoOutput;
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage;
import com.prinonia.net.api.CommonResponse;
import com.prinonia.tim.base.business.BusinessInfo;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 接口汇总
 */

public interface ServiceApi {

    /**
     * Version check sent as a GET with the caller's map as the query string. Each map entry
     * becomes one query parameter, and an empty map sends the bare path. Retrofit throws
     * IllegalArgumentException when the request is built if the map itself, any key or any value
     * is null, so callers must leave out absent entries rather than pass null. This endpoint and
     * response type differ from getVersion further down, which hits the upgrade path and returns
     * AppUpgrade; callers pick one explicitly, and neither forwards to the other.
     */
    @GET("/app/api/appManager/checkVersion")
    Flowable<CommonResponse<VersionUpgrade>> getNewVersion(@QueryMap Map<String, String> params);

    /*****************************************************客户系统****************************************************/

    //系统消息
    @GET("/app/ddxf/system/message")
    Flowable<CommonResponse<CommonMessageOutput>> getSystemMessage(@QueryMap Map<String, String> params);

    //分享内容
    @GET("/app/project/ddxf/share/{projectId}")
    Flowable<CommonResponse<SharePreView>> queryShareInfo(@Path("projectId") int houseId, @QueryMap Map<String, Object> params);

    //多个TIC服务
    @GET("/app/projectoperation/im/shortcuts")
    Flowable<CommonResponse<List<BusinessInfo>>> queryShortcuts(@QueryMap Map<String, Object> params);

    /*****************************************************归属系统****************************************************/

    //分配门店
    @POST("/app/ddxf/org/manage/branch/edit")
    Flowable<CommonResponse<Integer>> changeBranchStaffNum(@Body ChangeStaffInput body);

    //获取所有门店列表
    @GET("/app/ddxf/org/manage/branch")
    Flowable<CommonResponse<List<BranchOutput>>> getOrgList();

    //获取门店列表
    @GET("/app/ddxf/user/org/role")
    Flowable<CommonResponse<List<OrgModel>>> getOrgRoles();

    //获取区域信息
    @GET("/app/ddxf/org/manage/region")
    Flowable<CommonResponse<List<RegionOutput>>> getOrgRegionList(@QueryMap Map<String, Object> params);


    /*****************************************************拓展服务****************************************************/

    //设置团队目标
    @POST("/app/ddxf/branch/target")
    Flowable<CommonResponse<Integer>> setBranchTarget(@Body BranchMonthTargetInput branchMonthTargetInput);


    /*****************************************************归属系统新版添加****************************************************/

    //新增拓展信息
    @POST("/app/broa/realtor/record/add")
    Flowable<CommonResponse<Boolean>> addImVisitNote(@Body AddImVisitNoteRequest imVisitNoteRequest);


    /*****************************************************合作伙伴接口****************************************************/

    //基础首页
    @GET("/app/ddxf/index/data")
    Flowable<CommonResponse<IndexOutput>> getIndexData();

    //推荐返佣上方图片列表
    @GET("/app/customer/ddxf/referral-guide/list")
    Flowable<CommonResponse<List<BannerReferralInfo>>> getReferralBannerInfo();

    /*****************************************************合伙人****************************************************/
    //统计瀑布流图中的合伙人的邀约
    @GET("/app/market_dev/works/link")
    Flowable<CommonResponse<WorkTableLinkResp>> getWorkLinks();

    //统计拓新数据
    @GET("/app/market_dev/works/brief-report-data")
    Flowable<CommonResponse<ExpandEstateEntity>> getExpandInfo(@QueryMap Map<String, String> params);

    //统计拓新进展
    @GET("/app/market_dev/works/funnel-data")
    Flowable<CommonResponse<ExpandEstateProgressEntity>> getExpandEstateProgress();

    //获取营销活动信息
    @GET("/app/market_dev/operations")
    Flowable<CommonResponse<MarketingOperationEntity>> getMarketingOperationData(@QueryMap Map<String, String> params);

    //获取申请营销工具的数据
    @GET("/app/market_dev/works/approval-data")
    Flowable<CommonResponse<MarketingApplyResponse>> getMarketingApplyInfo();

    //工作台配置说明
    @GET("/app/market_dev/works/function-descriptions")
    Flowable<CommonResponse<List<WorkTableFuncDescEntity>>> getWorkTableFuncDesc();

    // 营销拓新
    @GET("/app/market_dev/works/team-achievement/branch")
    Flowable<CommonResponse<TeamExpandListResponse>> getBranchTeamExpandData(@QueryMap Map<String, String> params);

    /**
     * Member-level counterpart of getBranchTeamExpandData just above. It sends the same kind of
     * string query map and parses into the same TeamExpandListResponse, and only the last path
     * segment differs. Switching between the branch and member views means calling a different
     * method with the same map. No converter logic here tells the two payloads apart, so both must
     * stay parseable as TeamExpandListResponse. Null keys or values in the map make Retrofit throw
     * before any request is sent.
     */
    @GET("/app/market_dev/works/team-achievement/member")
    Flowable<CommonResponse<TeamExpandListResponse>> getMemberTeamExpandData(@QueryMap Map<String, String> params);

    /**
     * Third team-expansion query, on the member-achievement-data path, also parsed into
     * TeamExpandListResponse. All three of these methods take only a Map of strings, so any
     * paging, date or org filters are whatever keys the caller puts in. An empty map sends no
     * parameters. Renaming a key on the caller side changes the request with no compile-time
     * check, because QueryMap copies keys verbatim into the query string.
     */
    @GET("/app/market_dev/works/member-achievement-data")
    Flowable<CommonResponse<TeamExpandListResponse>> getTeamExpandData(@QueryMap Map<String, String> params);

    //获取用户信息
    @GET("/app/boai/boai/user")
    Flowable<CommonResponse<UserInfoOutput>> getUserInfo();

    //获取项目都有哪些权限
    @GET("/app/ddxf/user/org/list")
    Flowable<CommonResponse<List<OrgModel>>> getHousePermission();

    //获取项目.获取项目列表
    @GET("/app/ddxf/project")
    Flowable<CommonResponse<PageResultOutput<ProjectDetailOutput>>> getProjectList(@QueryMap Map<String, String> params);

    //收录/取消收录
    @POST("/app/ddxf/user/collection")
    Flowable<CommonResponse<Integer>> collectHouse(@Body CollectionInput body);

    //项目.资源位详情
    @GET("/app/ddxf/house/list")
    Flowable<CommonResponse<ProjectListOutput>> getProjectList(@Query("orgId") long projectId);

    //项目.项目详细信息
    @GET("/app/ddxf/house/resource")
    Flowable<CommonResponse<HouseResourceOutput>> getHouseResource(@Query("projectId") int projectId);

    //项目.资源位详情
    @GET("/app/ddxf/house/list")
    Flowable<CommonResponse<List<House>>> getHouseList();

    //项目.资源位详情
    @GET("/app/ddxf/house/list")
    Flowable<CommonResponse<List<House>>> getHouseList(@Query("orgId") long brandId);

    //项目.楼栋列表
    @GET("/app/ddxf/house/flats")
    Flowable<CommonResponse<List<Flat>>> getFlatList(@Query("houseId") int houseId);

    //项目圈未读消息总数
    @GET("/app/ddxf/house/circle/message/unread/total")
    Flowable<CommonResponse<Integer>> getHouseCircleUnreadMsg();

    //合作完成工作台
    @GET("/app/ddxf/work/order")
    Flowable<CommonResponse<WorkOrderOutput>> getWorkOrderList();

    //公告
    @GET("/app/ddxf/work/message")
    Flowable<CommonResponse<List<CommonMessage>>> getWorkMessageList();

    //获取版本升级信息
    @GET("/app/ddxf/app/upgrade")
    Flowable<CommonResponse<AppUpgrade>> getVersion(@QueryMap Map<String, String> params);

    /*****************************************************首页各种数据****************************************************/
    //获取跨维度指标列表
    @GET("/app/data/metric/data")
    Flowable<CommonResponse<MetricDetailResp>> getMetricData(@Query("orgType") Integer orgType, @Query("orgId") Long orgId, @Query("time") Long time);

    //Top限核心指标
    @GET("/app/data/metric/top/data")
    Flowable<CommonResponse<TopMetricDetailResp>> getMetricTopData(@Query("orgType") Integer orgType, @Query("orgId") Long orgId, @Query("time") Long time);

    //跨维度指标达成进度
    @GET("/app/data/metric/major/progress")
    Flowable<CommonResponse<MetricMajorProgressResp>> getMetricMajorProgress(@Query("orgType") Integer orgType, @Query("orgId") Long orgId, @Query("dataType") Integer dataType, @Query("time") Long time);

    /*****************************************************报表****************************************************/
    //业绩汇总
    @GET("/app/ddxf/report/house/summary")
    Flowable<CommonResponse<SummaryOutput>> getHouseOver(@QueryMap HashMap<String, String> params);

    //查询渠道报表
    @GET("/app/ddxf/report/channel/summary")
    Flowable<CommonResponse<ChannelDataOutput>> getChannelData(@QueryMap Map<String, String> params);

    //查询业务报表
    @GET("/app/ddxf/report/customer/summary")
    Flowable<CommonResponse<CustomerSummaryOutput>> getCustomerData(@QueryMap Map<String, String> params);

    //查询财务报表
    @GET("/app/ddxf/report/finance/summary")
    Flowable<CommonResponse<FinanceSummaryOutput>> getFinanceData(@QueryMap Map<String, String> params);

    //查询项目报表
    @GET("/app/ddxf/report/project/summary")
    Flowable<CommonResponse<ProjectSummaryOutput>> getProjectData(@QueryMap Map<String, String> params);

    //查询运营数据
    @GET("/app/ddxf/report/operation/data")
    Flowable<CommonResponse<OperationDataOutput>> getProjectOperationData(@QueryMap Map<String, Object> params);

    //查询运营数据
    @GET("/app/ddxf/report/operation")
    Flowable<CommonResponse<OperationalDataOutput>> getMonthOperationalData(@QueryMap Map<String, Object> params);

    // 查询在途
    @GET("/app/ddxf/report/unreceipt/summary")
    Flowable<CommonResponse<UnReceiptSummaryOutput>> getUnReceiptSummary(@QueryMap Map<String, Object> params);

    // 查询回款
    @GET("/app/ddxf/report/receipt/summary")
    Flowable<CommonResponse<ReceiptSummaryOutput>> getReceiptSummary(@Query("branchId") long brandId, @Query("time") long time);

    // 查询应收
    @GET("/app/ddxf/report/receivable/summary")
    Flowable<CommonResponse<ReceivableSummaryOutput>> getReceivableSummary(@Query("branchId") long brandId, @Query("time") long time);

    //查询应回款趋势
    @GET("/app/ddxf/report/receivable/trend")
    Flowable<CommonResponse<List<ReceivableTrendOutput>>> getReceivableTrend(@QueryMap Map<String, Object> params);

    // 查询推广概览
    @GET("/app/ddxf/report/target/month")
    Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(@Query("month") long month);

    //查询门店列表
    @GET("/app/ddxf/report/stores")
    Flowable<CommonResponse<List<AgentStoreSummaryOutput>>> getStoreList(@QueryMap Map<String, Object> params);

    // 设置月目标
    @POST("/app/ddxf/report/target")
    Flowable<CommonResponse<Integer>> updateMonthTarget(@Body MonthTargetInput input);

    /****************************************************预警****************************************************/
    // 预警摘要
    @GET("/app/trade/receipt/alert/branch/summary")
    Flowable<CommonResponse<ReceiptAlertSummaryResp>> getReceiptAlertBranchSummary(@Query("branchId") long brandId);

    /****************************************************配置****************************************************/
    //获取用户配置项
    @GET("/app/ddxf/user/config/list")
    Flowable<CommonResponse<List<UserConfigOutput>>> getUserConfig();

    //配置接口
    @POST("/app/ddxf/user/config")
    Flowable<CommonResponse<Integer>> config(@Body UserConfigurationInput body);

    /****************************************************消息接口****************************************************/
    //获取消息列表
    @GET("/app/ddxf/user/notice")
    Flowable<CommonResponse<CommonMessageOutput>> getMessage(@QueryMap Map<String, String> params);

    //获取红点
    @GET("/app/ddxf/user/reddot/unread")
    Flowable<CommonResponse<UnreadNoticeInfo>> getNoticeUnreadMsg();

    /****************************************************地产工单****************************************************/
    @GET("/app/infrastructure/ticket/tickets")
    Flowable<CommonResponse<PageResultOutput<TicketResp>>> getTicketList(@QueryMap Map<String, Object> params);

    /**
     * Creates a ticket by POSTing TicketInput as the request body and yields the server's Long.
     * Retrofit serializes the body with the converter registered on the Retrofit instance, which
     * sets the wire format and the content type. Passing null as the body makes Retrofit throw
     * IllegalArgumentException while building the request, so nothing is sent. The Long is boxed
     * inside CommonResponse, so callers should not unbox it before checking that it is present.
     */
    @POST("/app/infrastructure/ticket/tickets/add")
    Flowable<CommonResponse<Long>> addTicket(@Body TicketInput ticketInput);

    @GET("/app/infrastructure/ticket/tickets/{ticketId}")
    Flowable<CommonResponse<TicketDetailResp>> getTicketDetail(@Path("ticketId") long ticketId);

    /**
     * Lists a ticket's attachments. Unlike getTicketDetail, the id goes as a query parameter on
     * the ticket/attach path rather than as a path segment, so ticketId 42 requests
     * ticket/attach?ticketId=42. The payload is a List of TicketAttachResp, so a ticket with no
     * attachments may come back as an empty list or as whatever CommonResponse carries when the
     * server sends none. Callers should handle both before iterating.
     */
    @GET("/app/infrastructure/ticket/ticket/attach")
    Flowable<CommonResponse<List<TicketAttachResp>>> getTicketAttaches(@Query("ticketId") long ticketId);

    /****************************************************营销****************************************************/
    // im工作台 获取未追踪工单
    @GET("/app/projectoperation/untrack/order/list")
    Flowable<CommonResponse<IMWorkOrderResponse>> getIMWorkOrderList(@QueryMap Map<String, String> params);

    // im工作台 获取用户信息
    @GET("/app/projectoperation/im/account/info")
    Flowable<CommonResponse<TimAccountInfo>> queryAccountInfo(@QueryMap Map<String, Object> params);

    // im工作台 未追踪工单数量
    @GET("/app/projectoperation/im/untrack/count")
    Flowable<CommonResponse<Long>> getUnReadWorkOrderNum();

    // im工作台 未读消息数量
    @GET("/app/projectoperation/im/msg/count")
    Flowable<CommonResponse<Long>> getUnReadNum();

    // im工作台 是否可联系
    @GET("/app/projectoperation/im/sf/contact")
    Flowable<CommonResponse<Boolean>> canContactServer(@Query("cloudGroupId") String cloudGroupId);

    // im群聊 获取TIM账号信息
    @GET("/app/projectoperation/im/account")
    Flowable<CommonResponse<TimUserInfo>> queryTimAccount();

    // im群聊 获取TIM会话列表
    @GET("/app/projectoperation/im/conversation/list")
    Flowable<CommonResponse<List<FddConversationInfo>>> getIMConversationList();

    // im群聊 退出群聊
    @POST("/app/projectoperation/im/group/quit")
    Flowable<CommonResponse<Boolean>> quitChat(@Body QuitChatRequest body);

    // im群聊小助手列表
    @GET("/app/projectoperation/im/mass/messageList")
    Flowable<CommonResponse<GroupAssistantListResponse>> groupAssistantList(@QueryMap Map<String, String> params);

    // im 群聊 领取工单
    @POST("/app/projectoperation/im/receive/order")
    Flowable<CommonResponse<Boolean>> receiveOrder(@Body ReceiveOrderRequest requestBody);

    // im 群聊 添加工单
    @POST("/app/projectoperation/ticket/create")
    Flowable<CommonResponse<String>> addWorkOrderToServer(@Body AddWorkOrderToServerRequest request);

    // im 群聊 工单列表
    @GET("/app/projectoperation/ticket/list")
    Flowable<CommonResponse<List<TicketInfo>>> queryTicketList(@QueryMap Map<String, Object> params);

    // im小助手 意向人员数量
    @GET("/app/broa/realtor/interested/count")
    Flowable<CommonResponse<List<GroupReceiverListEntity>>> groupReceiverList(@Query("estateId") long estateId);

    // im小助手 意向人员信息
    @GET("/app/broa/realtor/interested/info")
    Flowable<CommonResponse<List<GroupReceiverInfo>>> getReceiversInfo(@QueryMap Map<String, String> params);

    /**
     * 客户匹配
     */
    @GET("/app/customer/search/business/order")
    Flowable<CommonResponse<PageResultOutput<GlobalSearchEntity>>> globalSearch(@QueryMap Map<String, String> params);

    /***************************************** 设备上报 ****************************************************/
    @POST("/app/ddxf/push/report/device")
    Flowable<CommonResponse<Integer>> postPush(@Body DeviceReportInput input);

    // 设备登出
    @POST("/app/ddxf/user/logout")
    Flowable<CommonResponse<Integer>> logout(@Body DeviceReportInput input);

    // 获取 sop 数据
    @GET("/app/project/sop/user/month/score")
    Flowable<CommonResponse<UserSopMonthInfo>> getUserSopMonthInfo(@QueryMap Map<String, String> params);

    //获取服务商列表
    @GET("/app/boai/boai/org/carrier")
    Flowable<CommonResponse<PageResultOutput<CarrierOutput>>> getCarrierList(@QueryMap Map<String, Object> params);

    //获取楼盘列表
    @GET("/app/project/project")
    Flowable<CommonResponse<PageResultOutput<ProjectListEntity>>> getPMProjectList(@QueryMap Map<String, String> params);

    //获取用户组织树
    @GET("/app/data/user/org/tree")
    Flowable<CommonResponse<List<OrgTreeResp>>> getUserOrgTree(@Query("roleKey") String roleKey);

    /**
     * banner 管理
     */
    @GET("/app/base/banner/valid")
    Flowable<CommonResponse<List<BannerInfo>>> getBannerByType(@QueryMap Map<String, Integer> params);

    /**
     * Last endpoint: a parameterless GET that returns one CouponDynamicText object inside
     * CommonResponse. It takes no arguments, so every call requests the same URL, and any
     * variation in the returned text comes only from the server and the headers the shared client
     * adds. Like the other methods, each call returns a Flowable that the caller must subscribe to
     * and unwrap.
     */
    @GET("/app/award/coupon/copy-writing")
    Flowable<CommonResponse<CouponDynamicText>> getCouponDynamicText();
}
