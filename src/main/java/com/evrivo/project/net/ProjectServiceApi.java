/*
 * Declares a Retrofit service where each method maps one backend endpoint: market areas and their
 * receivers, channels and weekly sales, operation plans and their sub-tables, packages and
 * settlements, households, FAQs, videos, house-circle posts, coupons, the personal store, WeChat
 * groups and live rooms. Retrofit builds each request from annotated arguments: @Path fills URL
 * templates, @Query and @QueryMap add query parameters, and @Body is serialized by the converter
 * set on the Retrofit instance. Each method returns a Flowable wrapping a CommonResponse with the
 * typed payload. The interface holds no fields, so calls share no state.
 */
package com.evrivo.project.net;

import com.evrivo.project.entity.AddMarketCityInfo;
import com.evrivo.project.entity.CityOperationPlanProgressResp;
import com.evrivo.project.entity.DealCouponStatisticInfo;
import com.evrivo.project.entity.DeleteMarketCityInfo;
import com.evrivo.project.entity.DeveloperDiscountStatisticEntity;
import com.evrivo.project.entity.EditFaqRequest;
import com.evrivo.project.entity.EsfSearchFilterVo;
import com.evrivo.project.entity.FaqListEntity;
import com.evrivo.project.entity.FaqListResponse;
import com.evrivo.project.entity.FaqThemeEntity;
import com.evrivo.project.entity.HouseBuildingVo;
import com.evrivo.project.entity.HouseManageHouseInfo;
import com.evrivo.project.entity.HouseManageListVo;
import com.evrivo.project.entity.HousePlanInfo;
import com.evrivo.project.entity.HouseVideoDetail;
import com.evrivo.project.entity.ManualInfo;
import com.evrivo.project.entity.MarketACityListInfo;
import com.evrivo.project.entity.PlanBaseInfo;
import com.evrivo.project.entity.ProjectConfig;
import com.evrivo.project.entity.ProjectHouseholdStockInfo;
import com.evrivo.project.entity.ProjectMarketInfo;
import com.evrivo.project.entity.ProjectPackageInfo;
import com.evrivo.project.entity.ProjectProgressInfo;
import com.evrivo.project.entity.RegionInfo;
import com.evrivo.project.entity.RuleGuideInfo;
import com.evrivo.project.entity.RuleReferralInfo;
import com.evrivo.project.entity.RuleSettlementInfo;
import com.evrivo.project.entity.SellPointInfo;
import com.evrivo.project.entity.SellPointTagInfo;
import com.evrivo.project.entity.SellingPointRequest;
import com.evrivo.project.entity.StoreDataInfo;
import com.evrivo.project.entity.VisitGiftEntity;
import com.evrivo.project.entity.VisitGiftStatisticEntity;
import com.evrivo.project.entity.input.AddFaqRequest;
import com.evrivo.project.entity.input.AddWechatGroup4ProjectReq;
import com.evrivo.project.entity.input.CityOperationPlanAuditInput;
import com.evrivo.project.entity.input.CityOperationPlanInput;
import com.evrivo.project.entity.input.CityPlanCommentInput;
import com.evrivo.project.entity.input.CloseLiveRequest;
import com.evrivo.project.entity.input.ContactInfoEditReq;
import com.evrivo.project.entity.input.CreateLiveRoomRequest;
import com.evrivo.project.entity.input.DeleteLiveRequest;
import com.evrivo.project.entity.input.FabulousReq;
import com.evrivo.project.entity.input.FaqFavoriteRequest;
import com.evrivo.project.entity.input.MainCouponRequest;
import com.evrivo.project.entity.input.PackageSettlementInput;
import com.evrivo.project.entity.input.PlanCommentInput;
import com.evrivo.project.entity.input.ProjectAdvantageEditReq;
import com.evrivo.project.entity.input.ProjectOperationPlanAuditInput;
import com.evrivo.project.entity.input.ProjectOperationPlanInput;
import com.evrivo.project.entity.input.ProjectOperationProcessAuditInput;
import com.evrivo.project.entity.input.ProjectRecommendationEditReq;
import com.evrivo.project.entity.input.ProjectTagRequest;
import com.evrivo.project.entity.input.ReportCallAgentRequest;
import com.evrivo.project.entity.input.StartLiveRequest;
import com.evrivo.project.entity.input.StoreDistrictReq;
import com.evrivo.project.entity.input.UpdateLiveRoomRequest;
import com.evrivo.project.entity.input.sales.AddChannelInput;
import com.evrivo.project.entity.input.sales.ChannelsInput;
import com.evrivo.project.entity.input.sales.SalesDailyInput;
import com.evrivo.project.entity.output.ApplyBudgetReq;
import com.evrivo.project.entity.output.BusinessData;
import com.evrivo.project.entity.output.CityOperatePlanReferenceResp;
import com.evrivo.project.entity.output.CityOperationPlanListOutput;
import com.evrivo.project.entity.output.CityOperationPlanOutput;
import com.evrivo.project.entity.output.CloseLiveResponse;
import com.evrivo.project.entity.output.CouponAuditInfoResp;
import com.evrivo.project.entity.output.CouponBudgetEntity;
import com.evrivo.project.entity.output.CouponCodeInfoResp;
import com.evrivo.project.entity.output.CouponStatistics;
import com.evrivo.project.entity.output.CreateLiveRoomResponse;
import com.evrivo.project.entity.output.DealCouponCodeInfo;
import com.evrivo.project.entity.output.IncomeManageInfo;
import com.evrivo.project.entity.output.MarketCenterStatisticsDataResp;
import com.evrivo.project.entity.output.MerchantCommissionInfo;
import com.evrivo.project.entity.output.ProjectCouponInfo;
import com.evrivo.project.entity.output.ProjectEventRsp;
import com.evrivo.project.entity.output.ProjectOperationPlanSummaryOutput;
import com.evrivo.project.entity.output.ProjectPlanListBaseOutput;
import com.evrivo.project.entity.output.QueryLiveRoomDetailResponse;
import com.evrivo.project.entity.output.QueryLiveRoomResponse;
import com.evrivo.project.entity.output.StartLiveResponse;
import com.evrivo.project.entity.output.UpdateLiveRoomResponse;
import com.evrivo.project.entity.output.WechatGroup;
import com.evrivo.project.entity.output.sales.DictChannelOutput;
import com.evrivo.project.entity.output.sales.ProjectChannelOutput;
import com.evrivo.project.entity.output.sales.SalesDailyDetailOutput;
import com.evrivo.project.entity.output.sales.SalesDailyListPageOutput;
import com.evrivo.project.entity.output.sales.SalesDailyOutput;
import com.evrivo.project.entity.projo.CouponInfoReq;
import com.evrivo.project.entity.projo.CouponInfoResp;
import com.evrivo.project.entity.projo.CouponStatusReq;
import com.evrivo.project.entity.projo.DealCouponInfo;
import com.evrivo.project.entity.projo.SortProjectReq;
import com.evrivo.project.event.AddAgentInfoInput;
import com.evrivo.project.im.FsSignature;
import com.evrivo.project.plan.logic.AddDealCouponRequest;
import com.quavanor.mobile.entities.CouponDynamicText;
import com.quavanor.mobile.entities.HintMobileEntity;
import com.quavanor.mobile.entities.HouseCircleShareInfo;
import com.quavanor.mobile.entities.HouseVideoListItemVo;
import com.quavanor.mobile.entities.HouseVideoTag;
import com.quavanor.mobile.entities.LiveShareInfo;
import com.quavanor.mobile.entities.ProjectSopWeekInfo;
import com.quavanor.mobile.entities.ProjectVideoVo;
import com.quavanor.mobile.entities.SharePreView;
import com.quavanor.mobile.entities.ShareVideoInfo;
import com.quavanor.mobile.entities.TempLateInfo;
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.circle.CommentInput;
import com.quavanor.nh.ddxf.option.input.circle.HouseCircleInput;
import com.quavanor.nh.ddxf.option.input.project.EstateDataInput;
import com.quavanor.nh.ddxf.option.input.project.OperationPlanProcessSendMailReq;
import com.quavanor.nh.ddxf.option.input.project.ProjectDataInput;
import com.quavanor.nh.ddxf.option.myminiprogram.AddProjectReq;
import com.quavanor.nh.ddxf.option.myminiprogram.PersonalStoreShareResp;
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp;
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectOptionResp;
import com.quavanor.nh.ddxf.option.myminiprogram.SetContactIsPublicRequest;
import com.quavanor.nh.ddxf.option.myminiprogram.StoreAdvantageReq;
import com.quavanor.nh.ddxf.option.myminiprogram.StoreDetailResp;
import com.quavanor.nh.ddxf.option.output.alert.OrderReceiptAlertResp;
import com.quavanor.nh.ddxf.option.output.alert.ProjectReceiptAlertResp;
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp;
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleListOutOption;
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput;
import com.quavanor.nh.ddxf.option.output.circle.MessageListResultOutput;
import com.quavanor.nh.ddxf.option.output.packages.PackageInfoOutput;
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem;
import com.quavanor.nh.ddxf.option.output.project.BaseOperationPlanProcessResp;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessResp;
import com.quavanor.nh.ddxf.option.output.project.OperationProcessMonthDataResp;
import com.quavanor.nh.ddxf.option.output.project.ProjectBudgetCostExpenseResp;
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailEntity;
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput;
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput;
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp;
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo;
import com.quavanor.nh.ddxf.pojo.commission.CommissionStatisticsResp;
import com.quavanor.nh.ddxf.pojo.packages.PackageInfo;
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest;
import com.quavanor.nh.ddxf.pojo.user.User;
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto;
import com.quavanor.nh.settlement.api.dto.SettlementDetailDto;
import com.quavanor.nh.settlement.api.dto.UpdateSettlementDto;
import com.quavanor.nh.trade.api.dto.AddSettlementDto;
import com.quavanor.nh.trade.api.dto.CooperationPlanDto;
import com.quavanor.nh.trade.api.resp.ProjectReceiptStatisticsResp;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <pre>
 *     desc   : 项目服务接口
 * </pre>
 */
public interface ProjectServiceApi {

    /**
     * 添加常去商圈
     */
    @POST("/app/project/project/market/a/add")
    Flowable<CommonResponse<Integer>> planAdd(@Body HousePlanInfo housePlanInfo);

    /*
     * 设为常去商圈
     * @param marketId 商圈id
     */
    @POST("/app/project/project/market/a/setDefault/{marketId}")
    Flowable<CommonResponse<Integer>> setDefaultMarket(@Path("marketId") long marketId);

    /**
     * 对商圈进行操作
     * @param marketId 商圈id
     * @param operate 0：删除  1：有效   2：已跟进
     */
    @DELETE("/app/project/project/market/a/{marketId}/{operate}")
    Flowable<CommonResponse<Integer>> operateMarket(@Path("marketId") long marketId, @Path("operate") int operate);

    /**
     * M1多策划获取我的商圈列表
     * 名  称                   类  型   必  填   示  例
     * projectId               String     是     项目id、楼盘id
     * cityId                  String     否     城市id
     * cityIds                 String     否     城市id
     * name                    String     否     商圈名称
     * auditStatus              Int        否     审核状态【0、待审核 1、已审核  2、已拒绝】
     * customServiceUserId      Int        否     常用数据服务id
     * page                    Int        否     当前页
     * size                    Int        否     每页条数
     */
    @GET("/app/project/project/market/a/list")
    Flowable<CommonResponse<List<ProjectMarketInfo>>> marketList(@QueryMap Map<String, Object> maps);
    /**
     * M1多策划获取商圈相关详情，（项目、商圈、接待人列表）
     *
     * @param marketId 商圈Id
     */
    @GET("/app/project/project/market/a/{marketId}/detail")
    Flowable<CommonResponse<HousePlanInfo>> getMarketDetail(@Path("marketId") long marketId);

    /**
     * M1多策划获取商圈相关详情
     *
     * @param marketId 商圈Id
     */
    @GET("/app/project/project/market/a/{marketId}")
    Flowable<CommonResponse<HousePlanInfo>> getMarketBaseInfo(@Path("marketId") long marketId);

    /**
     * 添加接待人
     * @param marketCityInfo
     * @return
     */
    @POST("/app/project/project/market/a/addMarketCity")
    Flowable<CommonResponse<Integer>> setMarketCities(@Body AddMarketCityInfo marketCityInfo);
    /**
     * 删除接待人
     * @param marketCityInfo
     * @return
     */
    @POST("/app/project/project/market/a/delMarketCity")
    Flowable<CommonResponse<Integer>> delMarketCities(@Body DeleteMarketCityInfo marketCityInfo);


    /**
     * 修改接待人
     * @param marketCityInfo
     * @return
     */
    @POST("/app/project/project/market/a/edit")
    Flowable<CommonResponse<Integer>> editMarket(@Body PlanBaseInfo marketCityInfo);

    /**
     * 获取接待人列表
     * @param marketId
     * @return
     */
    @GET("/app/project/project/market/a/{marketId}/cities")
    Flowable<CommonResponse<List<MarketACityListInfo>>> marketCities(@Path("marketId") long marketId);

    /**
     * 获取接待人详情
     * @param marketId
     * @param marketCityId
     * @return
     */
    @GET("/app/project/project/market/a/{marketId}/{marketCityId}")
    Flowable<CommonResponse<MarketACityListInfo>> marketCities(@Path("marketId") long marketId, @Path("marketCityId") int marketCityId);


    /**
     * 审核接待人
     * @param marketId
     * @param marketCityId
     * @param cityId
     * @return
     */
    @POST("/app/project/project/market/a/audit/{marketId}/{marketCityId}/{operate}")
    Flowable<CommonResponse<Integer>> auditMarketCitie(@Path("marketId") long marketId, @Path("marketCityId") int marketCityId,@Path("operate") int cityId);


    /**
     * M1多策划获取城市列表
     * @param maps
     * @return
     */
    @GET("/app/project/region/province/cities")
    Flowable<CommonResponse<List<MarketACityListInfo>>> queryCities(@QueryMap Map<String, Object> maps);


    /**
     * 获取起草存客时候，需要查询的内容
     * multiListInfo
     * @return
     */
    @GET("/app/project/project/app/{projectId}")
    Flowable<CommonResponse<ProjectDetailEntity>> getProjectDetail(@Path("projectId") long projectId);

    /**
     * 添加项目标签
     */
    @POST("/app/project/project/tag/add")
    Flowable<CommonResponse<Object>> addProjectTag(@Body ProjectTagRequest request);

    /**
     * 删除项目标签
     */
    @POST("/app/project/project/tag/delete")
    Flowable<CommonResponse<Object>> deleteProjectTag(@Body ProjectTagRequest request);

    /**
     * 保存商圈存客说明
     * @param projectConfig
     * @param projectId
     * @return
     */
    @POST("/app/ddxf/config/project/{projectId}/save")
    Flowable<CommonResponse<Boolean>> saveProjectRule(@Path("projectId") int projectId,@Body ProjectConfig projectConfig);

    /**
     * 查看商圈存客说明
     * @param projectId
     * @return
     */
    @GET("/app/ddxf/config/project/{projectId}")
    Flowable<CommonResponse<ProjectConfig>> getProjectRule(@Path("projectId") int projectId);

    /**
     * M1多策划获取项目渠道
     * @param projectId
     * @return
     */
    @GET("/app/ddxf/market/channels")
    Flowable<CommonResponse<List<ProjectChannelOutput>>> getProjectChannels(@Query("projectId") long projectId);

    /**
     * M1多策划获取全部渠道
     * @param projectId
     * @return
     */
    @GET("/app/ddxf/dict/market/channels")
    Flowable<CommonResponse<List<DictChannelOutput>>> getAllChannels(@Query("projectId") long projectId);


    /**
     * M1多策划添加商圈渠道
     * @param channelsInput
     * @return
     */
    @POST("/app/ddxf/market/channels")
    Flowable<CommonResponse<Integer>> addProjectChannels(@Body ChannelsInput channelsInput);

    /**
     * M1多策划添加商圈渠道
     * @param channelInput
     * @return
     */
    @POST("/app/ddxf/dict/market/channel")
    Flowable<CommonResponse<Integer>> addChannel(@Body AddChannelInput channelInput);

    /**
     * M1多策划删除商圈渠道
     * @param projectMarketChennelId
     * @return
     */
    @DELETE("/app/ddxf/market/channel/{projectMarketChennelId}")
    Flowable<CommonResponse<Integer>> delProjectChannel(@Path("projectMarketChennelId")long projectMarketChennelId);

    /**
     * M1多策划更新渠道排序
     * @param changeChannelsInput
     * @return
     */
    @PUT("/app/ddxf/market/channels/rank")
    Flowable<CommonResponse<Integer>> updateProjectChannelRank(@Body ChannelsInput changeChannelsInput);


    /**
     * M1多策划添加周销量
     * @param dailyInput
     * @return
     */
    @POST("/app/ddxf/market/daily")
    Flowable<CommonResponse<Integer>> addProjectSale(@Body SalesDailyInput dailyInput);


    /**
     * M1多策划更新周销量
     * @param id
     * @param dailyInput
     * @return
     */
    @PUT("/app/ddxf/market/daily/{marketDailyId}")
    Flowable<CommonResponse<Integer>> updateProjectSale(@Path("marketDailyId") long id, @Body SalesDailyInput dailyInput);


    /**
     * M1多策划获取周销量详情
     * @param salesId
     * @return
     */
    @GET("/app/ddxf/market/daily/{marketDailyId}")
    Flowable<CommonResponse<SalesDailyDetailOutput>> getProjectSale(@Path("marketDailyId")long salesId);


    /**
     *  周销量查看
     * @param pageNo
     * @param pageSize
     * @param projectId
     * @return
     */
    @GET("/app/ddxf/market/dailies")
    Flowable<CommonResponse<SalesDailyListPageOutput>> getProjectSales(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("projectId")long projectId);

    /**
     * 按月获取销量记录
     * @param projectId
     * @param date
     * @return
     */
    @GET("/app/ddxf/market/monthly/dailies")
    Flowable<CommonResponse<List<SalesDailyOutput>>> getProjectSaleRecords(@Query("projectId") long projectId, @Query("date") long date);

    /**
     * 统计分享获取商圈详情
     * @param marketId
     * @return
     */
    @GET("/app/project/project/market/a/manual/{marketId}")
    Flowable<CommonResponse<ManualInfo>> getManual(@Path("marketId")long marketId);

    /**
     * M1多策划保存一键打造故事
     * @param manualInfo
     * @return
     */
    @POST("/app/project/project/market/a/manual/save")
    Flowable<CommonResponse<Integer>> saveManual(@Body ManualInfo manualInfo);

    /**
     * M1多策划获取带看规则
     * @param marketId
     * @return
     */
    @GET("/app/project/project/market/a/guiderule/{marketId}")
    Flowable<CommonResponse<RuleGuideInfo>> getGuideRule(@Path("marketId")long marketId);

    /**
     *   M1多策划保存带看规则
     * @param ruleGuideInfo
     * @return
     */
    @POST("/app/project/project/market/a/guiderule/save")
    Flowable<CommonResponse<Integer>> saveGuideRule(@Body RuleGuideInfo ruleGuideInfo);

    /**
     *   M1多策划报备规则
     * @param marketId
     * @return
     */
    @GET("/app/project/project/market/a/referralrule/{marketId}")
    Flowable<CommonResponse<RuleReferralInfo>> getReferralRule(@Path("marketId")long marketId);

    /**
     * 报备规则中隐藏手机号的格式列表
     * @return
     */
    @GET("/app/project/project/market/a/referralrule/hidden_mobile_formats")
    Flowable<CommonResponse<List<HintMobileEntity>>> getHintMobileList();

    /**
     * M1多策划保存报备规则
     * @param referralInfo
     * @return
     */
    @POST("/app/project/project/market/a/referralrule/save")
    Flowable<CommonResponse<Integer>> saveReferralRule(@Body RuleReferralInfo referralInfo);

    /**
     * M1获取业绩统计规则
     * @param marketId
     * @return
     */
    @GET("/app/project/project/market/a/settlementrule/{marketId}")
    Flowable<CommonResponse<RuleSettlementInfo>> getSettlementRule(@Path("marketId") long marketId);

    /**
     * M1保存业绩统计规则
     * @param settlementInfo
     * @return
     */
    @POST("/app/project/project/market/a/settlementrule/save")
    Flowable<CommonResponse<Integer>> saveSettlementRule(@Body RuleSettlementInfo settlementInfo);

    /**
     * M1 暂存数据
     * @param estateId
     * @param entity
     * @return
     */
    @POST("/app/ddxf/house/{estateId}/data")
    Flowable<CommonResponse<Integer>> updateHouseResource(@Path("estateId") long estateId, @Body EstateDataInput entity);

    /**
     * 新增项目负责人相关
     * @param projectId
     * @param entity
     * @return
     */
    @POST("/app/ddxf/project/{projectId}/data")
    Flowable<CommonResponse<Integer>> updateMyHouseResource(@Path("projectId") long projectId, @Body ProjectDataInput entity);

    /**
     * M1多策划获取重点楼盘运营数据
     * projectId 项目ID
     * dataType 数据类型
     * monthTime 日期
     */
    @GET("/app/ddxf/report/operation")
    Flowable<CommonResponse<OperationalDataOutput>> getMonthOperationalData(@Query("projectId") long projectId,
                                                                            @Query("dataType") int dataType,
                                                                            @Query("date") long monthTime);


    /**
     *
     * 点击通讯录打电话
     * @param eventId
     * @param entity
     * @return
     */
    @POST("/app/ddxf/business/operate/call/{eventId}")
    Flowable<CommonResponse<Boolean>> callAgent(@Path("eventId") long eventId,@Body ReportCallAgentRequest entity);

    /**
     * 获取经营数据
     * @param maps
     * @return
     */
    @GET("/app/ddxf/business/operate/data")
    Flowable<CommonResponse<BusinessData>> getBusinessData(@QueryMap Map<String, Object> maps);

    /**
     * M1多策划获取项目可结算活动规则（项目维度）
     * @param maps
     * @return
     */
    @GET("/app/ddxf/business/operate/project/events")
    Flowable<CommonResponse<ProjectEventRsp>> queryProjectEvents(@QueryMap Map<String, Object> maps);

    /**
     * 设置联系方式是否公开
     */
    @POST("/app/personal/ddxf/store/contact/public")
    Flowable<CommonResponse<Boolean>> setContactWayIsPublic(@Body SetContactIsPublicRequest params);

    /**
     * 编辑小店区域
     */
    @POST("/app/personal/ddxf/store/edit/region")
    Flowable<CommonResponse<Boolean>> editStoreRegion(@Body StoreDistrictReq params);

    /**
     * 编辑小店优势
     */
    @POST("/app/personal/ddxf/store/update")
    Flowable<CommonResponse<Boolean>> editStoreAdvantage(@Body StoreAdvantageReq params);

    /**
     * 编辑联系方式
     */
    @POST("/app/personal/ddxf/store/contact/edit")
    Flowable<CommonResponse<Boolean>> editContactInfo(@Body ContactInfoEditReq params);

    /**
     * 编辑项目推荐语
     */
    @POST("/app/personal/ddxf/store/project/edit/recomendation")
    Flowable<CommonResponse<Boolean>> editProjectRecommendation(@Body ProjectRecommendationEditReq params);

    /**
     * 编辑项目优势
     */
    @POST("/app/personal/ddxf/store/project/edit/advantage")
    Flowable<CommonResponse<Boolean>> editProjectAdvantage(@Body ProjectAdvantageEditReq params);

    /**
     * 获取运营计划
     */
    @GET("/app/trade/operation-plan/project/{projectOperatePlanId}")
    Flowable<CommonResponse<OperationPlanOutput>> getBusinessPlan(@Path("projectOperatePlanId") long projectOperatePlanId);

    /**
     * 获取运营计划列表
     */
    @GET("/app/trade/operation-plan/project")
    Flowable<CommonResponse<PageResultOutput<ProjectPlanListBaseOutput>>> getProjectBusinessPlanList(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取计划汇总
     */
    @GET("/app/trade/operation-plan/project/summary")
    Flowable<CommonResponse<ProjectOperationPlanSummaryOutput>> getProjectBusinessPlanSummary(@QueryMap Map<String, Object> queryMap);

    /**
     * 添加运营计划
     */
    @POST("/app/trade/operation-plan/project")
    Flowable<CommonResponse<Integer>> addBusinessPlan(@Body ProjectOperationPlanInput params);

    /**
     * Uses the same path and body type as addBusinessPlan, and only the verb differs: PUT here,
     * POST there. The server tells an update from a create by method alone. No id travels in the
     * URL, so the plan being changed can only be named inside the ProjectOperationPlanInput body.
     * The payload is an Integer, as for the other project-plan writes.
     */
    @PUT("/app/trade/operation-plan/project")
    Flowable<CommonResponse<Integer>> updateBusinessPlan(@Body ProjectOperationPlanInput params);

    /**
     * Sends a project plan's review decision by PUT to the status sub-path. The URL carries no id,
     * so both the plan and the verdict ride in the ProjectOperationPlanAuditInput body. As with
     * every Retrofit RxJava call here, nothing is sent until the returned Flowable is subscribed.
     */
    @PUT("/app/trade/operation-plan/project/status")
    Flowable<CommonResponse<Integer>> auditProjectBusinessPlan(@Body ProjectOperationPlanAuditInput params);

    /**
     * Removes a project operation plan by id. The long fills the same URL template that
     * getBusinessPlan reads with GET, so plan id 42 yields DELETE
     * /app/trade/operation-plan/project/42. Each subscription to the returned Flowable issues its
     * own request, so subscribing twice sends the delete twice.
     */
    @DELETE("/app/trade/operation-plan/project/{projectOperatePlanId}")
    Flowable<CommonResponse<Integer>> deleteBusinessPlan(@Path("projectOperatePlanId") long projectOperatePlanId);

    /**
     * 获取运营计划
     */
    @GET("/app/trade/operation-plan/city/{cityOperatePlanId}")
    Flowable<CommonResponse<CityOperationPlanOutput>> getCityBusinessPlan(@Path("cityOperatePlanId") long cityOperatePlanId);

    /**
     * 获取运营计划列表
     */
    @GET("/app/trade/operation-plan/city")
    Flowable<CommonResponse<PageResultOutput<CityOperationPlanListOutput>>> getCityBusinessPlanList(@QueryMap Map<String, Object> queryMap);

    /**
     * 添加运营计划
     */
    @POST("/app/trade/operation-plan/city")
    Flowable<CommonResponse<Long>> addCityBusinessPlan(@Body CityOperationPlanInput params);

    /**
     * City-level counterpart of updateBusinessPlan: a PUT to the same path that
     * addCityBusinessPlan posts to, with the same CityOperationPlanInput body. Unlike the
     * project-level create and update, both city writes return a Long payload rather than an
     * Integer, so callers unwrap CommonResponse<Long>.
     */
    @PUT("/app/trade/operation-plan/city")
    Flowable<CommonResponse<Long>> updateCityBusinessPlan(@Body CityOperationPlanInput params);

    /**
     * Sends the review decision for a city plan by PUT to the city status sub-path. As with
     * auditProjectBusinessPlan, the plan is named only inside the CityOperationPlanAuditInput
     * body, and the payload returned is an Integer.
     */
    @PUT("/app/trade/operation-plan/city/status")
    Flowable<CommonResponse<Integer>> auditCityBusinessPlan(@Body CityOperationPlanAuditInput params);

    /**
     * Deletes a city operation plan. The id fills the same template that getCityBusinessPlan uses
     * for GET, so 7 gives DELETE /app/trade/operation-plan/city/7. The id is a primitive long, so
     * it can never be null.
     */
    @DELETE("/app/trade/operation-plan/city/{cityOperatePlanId}")
    Flowable<CommonResponse<Integer>> deleteCityBusinessPlan(@Path("cityOperatePlanId") long cityOperatePlanId);

    //添加写下运营计划留言
    @POST("/app/trade/operation-plan/project/comment")
    Flowable<CommonResponse<Long>> addProjectPlanComment(@Body PlanCommentInput input);

    //添加写下运营计划留言
    @POST("/app/trade/operation-plan/city/comment")
    Flowable<CommonResponse<Long>> addCityPlanComment(@Body CityPlanCommentInput input);

    /**
     * 申请预算
     * @param input
     * @return
     */
    @POST("/app/award/budget/")
    Flowable<CommonResponse<Boolean>> applyBudget(@Body ApplyBudgetReq input);


    /**
     * 获取运营计划目标达成进度
     */
    @GET("/app/data/operation-plan/progress/project")
    Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(@Query("projectOperatePlanId") long projectOperatePlanId);

    /**
     * 获取运营计划目标达成进度
     */
    @GET("/app/data/operation-plan/progress/project")
    Flowable<CommonResponse<TargetMonthlyOutput>> getTargetMonthly(@Query("projectId") long projectId, @Query("time") long time);


    /**
     * 获取城市运营计划目标达成进度
     */
    @GET("/app/data/operation-plan/progress/city/{cityOperatePlanId}")
    Flowable<CommonResponse<CityOperationPlanProgressResp>> getCityPlanTargetMonthly(@Path("cityOperatePlanId") long cityOperatePlanId);

    /**
     * Creates a package by posting PackageInfo to the add path under /app/ddxf. This is the
     * package API, separate from the settlement endpoints under /app/trade/settlement that
     * addNewPackage targets. The Integer in the response is passed through as the server reports
     * it; nothing here interprets it.
     */
    @POST("/app/ddxf/package/add")
    Flowable<CommonResponse<Integer>> addPackage(@Body PackageInfo packageInfo);

    /**
     * Posts the same PackageInfo type as addPackage, but to the check path, so one object built by
     * the caller can be sent to either endpoint. The Integer result comes back inside
     * CommonResponse for the caller to read.
     */
    @POST("/app/ddxf/package/check")
    Flowable<CommonResponse<Integer>> checkPackage(@Body PackageInfo packageInfo);

    /**
     * Loads one package by id into a PackageInfoOutput. The id is formatted into the path, so 15
     * requests /app/ddxf/package/info/15. The response type differs from the PackageInfo that
     * addPackage and checkPackage send.
     */
    @GET("/app/ddxf/package/info/{packageId}")
    Flowable<CommonResponse<PackageInfoOutput>> getPackageDetail(@Path("packageId") long packageId);


    @GET("/app/ddxf/package/user/list")
    Flowable<CommonResponse<PageResultOutput<PackageListItem>>> queryPackageListByUser(@QueryMap Map<String, Object> queryMap);

    /**
     * Creates a settlement by posting AddSettlementDto to /app/trade/settlement, the same path
     * that queryPackageList reads with GET; the verb alone separates creating from listing. The
     * result is an Integer inside CommonResponse.
     */
    @POST("/app/trade/settlement")
    Flowable<CommonResponse<Integer>> addNewPackage(@Body AddSettlementDto addSettlementDto);

    /**
     * Sends the same AddSettlementDto as addNewPackage, but to the check sub-path, so one built
     * object can go to check and then to create without rebuilding it. This method does not chain
     * the two calls; the caller decides the order.
     */
    @POST("/app/trade/settlement/check")
    Flowable<CommonResponse<Integer>> checkNewPackage(@Body AddSettlementDto addSettlementDto);

    /**
     * Updates the settlement whose id fills {id}, by PUT with a PackageSettlementInput body.
     * queryPackageDetail answers GET on the same resource path, where the template variable is
     * named settlementId; both produce /app/trade/settlement/<id>.
     */
    @PUT("/app/trade/settlement/{id}")
    Flowable<CommonResponse<Integer>> enablePackage(@Path("id") long id, @Body PackageSettlementInput input);

    /**
     * PUTs to the factoring sub-path of one settlement. The settlement id travels in the URL and
     * the new values in the UpdateSettlementDto body, so settlement 30 goes to
     * /app/trade/settlement/30/factoring.
     */
    @PUT("/app/trade/settlement/{settlementId}/factoring")
    Flowable<CommonResponse<Integer>> changeSettlementFactoringStatus(@Path("settlementId") long settlementId, @Body UpdateSettlementDto updateSettlementDto);

    /**
     * Sends a SettlementAgentPresentationDto by PUT to the presentation sub-path of one
     * settlement. For settlementId 30 the request goes to /app/trade/settlement/30/presentation,
     * with the serialized DTO as the body.
     */
    @PUT("/app/trade/settlement/{settlementId}/presentation")
    Flowable<CommonResponse<Integer>> settingAgentShow(@Path("settlementId") long settlementId, @Body SettlementAgentPresentationDto presentationDto);

    /**
     * Reads one settlement as SettlementDetailDto. queryPackageList returns pages of the same
     * type, so a row from the list and this detail have the same shape.
     */
    @GET("/app/trade/settlement/{settlementId}")
    Flowable<CommonResponse<SettlementDetailDto>> queryPackageDetail(@Path("settlementId") long settlementId);

    /**
     * Pages settlements using filters from the map. Entries are appended as query parameters in
     * iteration order, and a null key or value makes Retrofit throw instead of sending the
     * request.
     */
    @GET("/app/trade/settlement")
    Flowable<CommonResponse<PageResultOutput<SettlementDetailDto>>> queryPackageList(@QueryMap Map<String, Object> queryMap);

    /**
     * Lists receipt figures for one branch, sent as a single query value: branchId 3 gives
     * /app/projectoperation/projectManager/project/receipt?branchId=3. The id is a primitive, so
     * it is always sent and this signature has no way to omit the filter.
     */
    @GET("/app/projectoperation/projectManager/project/receipt")
    Flowable<CommonResponse<List<IncomeManageInfo>>> getIncomeManage(@Query("branchId") long branchId);

    /**
     * Combines a map of Integer-valued query parameters with a separate branchId query. Retrofit
     * appends them in parameter order, so {"page": 1} with branchId 3 gives ?page=1&branchId=3. If
     * the map also held a "branchId" key, the parameter would be sent twice.
     */
    @GET("/app/projectoperation/projectManager/project/commissions")
    Flowable<CommonResponse<List<MerchantCommissionInfo>>> getMerchantCommission(@QueryMap Map<String, Integer> queryMap, @Query("branchId") long branchId);

    /**
     * Lists coupons of one type for a branch, both sent as query parameters: couponType 2 and
     * branchId 3 give ?couponType=2&branchId=3. getProjectDealCoupons has the same signature and
     * element type but a different path.
     */
    @GET("/app/projectoperation/projectManager/project/coupons")
    Flowable<CommonResponse<List<ProjectCouponInfo>>> getProjectCoupons(@Query("couponType") int couponType, @Query("branchId") long branchId);

    /**
     * Takes the same parameters and returns the same ProjectCouponInfo element type as
     * getProjectCoupons, but calls the dealCoupons path. Results from the two calls can therefore
     * be handled by the same code; only the endpoint differs.
     */
    @GET("/app/projectoperation/projectManager/project/dealCoupons")
    Flowable<CommonResponse<List<ProjectCouponInfo>>> getProjectDealCoupons(@Query("couponType") int couponType, @Query("branchId") long branchId);


    /**
     * Posts AddAgentInfoInput to the enable/agent sub-path of one package. The package id is in
     * the URL and the agent data is the serialized body, so package 15 posts to
     * /app/ddxf/package/15/enable/agent.
     */
    @POST("/app/ddxf/package/{packageId}/enable/agent")
    Flowable<CommonResponse<Integer>> changeAgentDisplayStatus(@Path("packageId") long packageId, @Body AddAgentInfoInput addAgentInfoInput);

    /**
     * @param type 0：默认楼盘列表，包含邀约信息 ； 1：筛选楼盘列表，剔除邀约信息
     */
    @GET("/app/project/config/filter/{type}")
    Flowable<CommonResponse<List<EsfSearchFilterVo>>> getHouseManageFilter(@Path("type") int type);


    /**
     * Fetches a project's household list. The int project id fills the path and the string map
     * supplies filters, so projectId 88 with {"page": "1"} gives
     * /app/project/stock/88/household?page=1. A null key or value in the map makes Retrofit throw.
     */
    @GET("/app/project/stock/{projectId}/household")
    Flowable<CommonResponse<HouseManageListVo>> getHouseManageList(@Path("projectId") int projectId, @QueryMap Map<String, String> params);

    /**
     * Reads the stock info of one project from /app/project/stock/{projectId}, the parent path of
     * the household list that getHouseManageList queries. The id is an int here as there.
     */
    @GET("/app/project/stock/{projectId}")
    Flowable<CommonResponse<ProjectHouseholdStockInfo>> getProjectHouseholdStock(@Path("projectId") int projectId);


    /**
     * Posts one edited HouseManageHouseInfo to the household edit path. No id travels in the URL,
     * so the target household can only be named inside the body.
     */
    @POST("/app/project/project/house/edit")
    Flowable<CommonResponse<Integer>> editHousehold(@Body HouseManageHouseInfo params);

    /**
     * Creates a FAQ from AddFaqRequest. The payload is a Boolean, as for editFaq, deleteFaq and
     * editFaqFavoriteStatus.
     */
    @POST("/app/project/project/question/add")
    Flowable<CommonResponse<Boolean>> addFaq(@Body AddFaqRequest params);

    /**
     * Posts EditFaqRequest to its own edit path rather than reusing the add path with another
     * verb. The question being edited is not in the URL, so it can only be named in the body.
     */
    @POST("/app/project/project/question/edit")
    Flowable<CommonResponse<Boolean>> editFaq(@Body EditFaqRequest params);

    /**
     * Deletes a FAQ with POST rather than DELETE. The question id fills the path and the request
     * carries no body, so id 9 makes Retrofit post an empty body to
     * /app/project/project/question/delete/9.
     */
    @POST("/app/project/project/question/delete/{questionId}")
    Flowable<CommonResponse<Boolean>> deleteFaq(@Path("questionId") long questionId);

    /**
     * Posts a FaqFavoriteRequest to the fixed selectStatus edit path. The path holds no variable,
     * so the question and its new state are both carried in the body.
     */
    @POST("/app/project/project/question/selectStatus/edit")
    Flowable<CommonResponse<Boolean>> editFaqFavoriteStatus(@Body FaqFavoriteRequest params);

    /**
     * Lists FAQs using string filters from the map. The result is wrapped in a FaqListResponse
     * object rather than a bare list, unlike getFaqThemeList and getHotFaqList, which return lists
     * directly.
     */
    @GET("/app/project/project/question/list")
    Flowable<CommonResponse<FaqListResponse>> getFaqList(@QueryMap Map<String, String> params);

    /**
     * Takes no arguments and returns the FAQ theme entities as a list, by a plain GET of a fixed
     * path.
     */
    @GET("/app/project/project/question/tag/list")
    Flowable<CommonResponse<List<FaqThemeEntity>>> getFaqThemeList();

    /**
     * Returns hot questions as plain strings rather than FaqListEntity objects. The caller gets
     * only text, with no ids to pass to editFaq or deleteFaq.
     */
    @GET("/app/project/project/question/common/list")
    Flowable<CommonResponse<List<String>>> getHotFaqList();

    /**
     * The Java parameter is named imUserId but fills the {imCloudId} segment. Retrofit URL-encodes
     * the string because encoded is not set, and a null value makes it throw instead of sending.
     * For "abc" the request is /app/project/project/question/imAuto/abc/list.
     */
    @GET("/app/project/project/question/imAuto/{imCloudId}/list")
    Flowable<CommonResponse<List<FaqListEntity>>> queryImAutoQuestionList(@Path("imCloudId") String imUserId);

    /**
     * 楼盘视频新json
     */
    @GET("/app/project/project/video/tag/list")
    Flowable<CommonResponse<List<HouseVideoTag>>> getHouseVideoTag();

    /**
     * Lists house videos, with filters from the string map appended as query parameters in map
     * order. The tag list comes from getHouseVideoTag through a separate call.
     */
    @GET("/app/project/project/video/list")
    Flowable<CommonResponse<List<HouseVideoListItemVo>>> getHouseVideoList(@QueryMap Map<String, String> params);

    /**
     * 新版楼盘圈帖子列表
     * @param params
     * @return
     */
    @GET("/app/project/ddxf/dynamic/list")
    Flowable<CommonResponse<HouseCircleListOutOption>> getNewHouseCircleList(@QueryMap Map<String, Object> params);

    /**
     * 新版楼盘圈帖子详情
     * @param houseCricleId
     * @return
     */
    @GET("/app/project/ddxf/dynamic/{houseCircleId}")
    Flowable<CommonResponse<HouseCircleOutput>> getNewHouseCircle(@Path("houseCircleId") String houseCricleId);

    /**
     * 新版楼盘圈 复制发送楼盘圈
     * @param entity
     * @return
     */
    @POST("/app/project/ddxf/dynamic/add/v2")
    Flowable<CommonResponse<String>> postNewHouseCircle(@Body HouseCircleInput entity);
    /**
     * 新版楼盘圈 编辑楼盘圈
     * @param entity
     * @return
     */
    @POST("/app/project/ddxf/dynamic/edit/v2")
    Flowable<CommonResponse<String>> editNewHouseCircle(@Body HouseCircleInput entity);
    /**
     * 新版楼盘圈 删除楼盘圈
     * @param houseCircleId
     * @return
     */
    @POST("/app/project/ddxf/dynamic/{houseCircleId}/del")
    Flowable<CommonResponse<Integer>> deleteNewHouseCircle(@Path("houseCircleId") String houseCircleId);
    /**
     * 新版楼盘圈 发表评论
     * @param entity
     * @return
     */
    @POST("/app/project/ddxf/dynamic/comment")
    Flowable<CommonResponse<String>> commentHouseCircle(@Body CommentInput entity);

    /**
     * 新版楼盘圈 点赞
     * @param entity
     * @return 成功： true  取消成功： false
     */
    @POST("/app/project/ddxf/dynamic/commend")
    Flowable<CommonResponse<Boolean>> praiseHouseCircle(@Body FabulousReq entity);

    /**
     * 新版楼盘圈 删除评论
     * @param commentId
     * @return
     */
    @DELETE("/app/project/ddxf/dynamic/comment/{commentId}")
    Flowable<CommonResponse<Boolean>> deleteHouseCircleComment(@Path("commentId") String commentId);

    /**
     * 新版楼盘圈 分享信息
     * @param dynamicKey
     * @return
     */
    @GET("/app/project/ddxf/dynamic/{dynamicKey}/share")
    Flowable<CommonResponse<HouseCircleShareInfo>> queryProjectDynamicShare(@Path("dynamicKey") String dynamicKey);

    /**
     * 楼盘视频详情新json
     * projectId
     * videoId
     */
    @GET("/app/project/project/{projectId}/video/{videoId}")
    Flowable<CommonResponse<HouseVideoDetail>> getHouseVideoDetail(@Path("projectId") int projectId, @Path("videoId") int videoId);

    /**
     * 楼盘圈新json
     * @param houseCricleId 必
     * @return
     */
    @GET("/app/ddxf/house/circle/{houseCricleId}")
    Flowable<CommonResponse<HouseCircleOutput>> getHouseCircle(@Path("houseCricleId") String houseCricleId);


    /**
     * 删除楼盘圈
     * @param houseCricleId 必
     * @return
     */
    @DELETE("/app/ddxf/house/circle/{houseCricleId}")
    Flowable<CommonResponse<Integer>> deleteHouseCircle(@Path("houseCricleId") String houseCricleId);

    /**
     * 发布楼盘圈
     * @param entity
     * @return
     */
    @POST("/app/ddxf/house/circle")
    Flowable<CommonResponse<Integer>> postHouseCircle(@Body HouseCircleInput entity);

    /**
     * 编辑楼盘圈
     * @param entity
     * @return
     */
    @POST("/app/ddxf/house/circle/edit")
    Flowable<CommonResponse<Integer>> editHouseCircle(@Body HouseCircleInput entity);

    /**
     * 楼盘圈消息列表
     * @param params 必 userId  pageNo  pageSize
     * @return
     */
    @GET("/app/ddxf/house/circle/message")
    Flowable<CommonResponse<MessageListResultOutput>> getHouseCircleMessage(@QueryMap Map<String, String> params);

    /**
     * 楼盘圈列表
     * @param params 必 userId  pageNo  pageSize
     * @return
     */
    @GET("/app/ddxf/house/circle")
    Flowable<CommonResponse<HouseCircleListOutOption>> getHouseCircleList(@QueryMap Map<String, Object> params);

    /**
     * 爆款，最新，好评
     * @return
     */
    @GET("/app/project/ddxf/theme/list")
    Flowable<CommonResponse<List<HouseCircleThemeVo>>> getHouseCircleThemeList();

    /**
     * 项目分享预览
     * @param projectId
     * @return
     */
    @GET("/app/project/ddxf/share/{projectId}")
    Flowable<CommonResponse<SharePreView>> queryShareInfo(@Path("projectId") int projectId);

    /**
     * 项目分享预览
     * @param projectId
     * @param params
     * @return
     */
    @GET("/app/project/ddxf/share/{projectId}")
    Flowable<CommonResponse<SharePreView>> queryShareInfo(@Path("projectId") int projectId, @QueryMap Map<String, String> params);

    /**
     * 项目海报模板
     * @param projectId
     * @return
     */
    @GET("/app/project/ddxf/share/project/{projectId}/poster/templates")
    Flowable<CommonResponse<List<TempLateInfo>>> queryTemplates(@Path("projectId") long projectId);

    /**
     * 存客维护的楼栋数据
     * @param projectId
     * @return
     */
    @GET("/app/project/project/house/{projectId}/buildingNos")
    Flowable<CommonResponse<List<HouseBuildingVo>>> getHouseBuildingList(@Path("projectId") int projectId);

    /**
     * 删除楼盘视频
     * @param videoId
     */
    @DELETE("/app/project/project/video/delete/{videoId}")
    Flowable<CommonResponse<Boolean>> deleteHouseVideo(@Path("videoId") int videoId);


    /**
     * Creates a house video by posting a ProjectVideoVo body and returns an Integer payload.
     * Removal goes through deleteHouseVideo, which takes an int id on a different path.
     */
    @POST("/app/project/project/video")
    Flowable<CommonResponse<Integer>> addHouseVideo(@Body ProjectVideoVo  videoVo);

    /**
     * Fetches share info for a video using three query values in parameter order: videoId 5,
     * estateId 7 and projectId 9 give ?videoId=5&estateId=7&projectId=9. All three are primitive
     * longs, so each is always sent, even when zero.
     */
    @GET("/app/personal/ddxf/share/video")
    Flowable<CommonResponse<ShareVideoInfo>> getHouseVideoShareInfo(@Query("videoId") long videoId, @Query("estateId") long estateId, @Query("projectId") long projectId);

    /**
     * Lists weekly SOP info for projects. The string map becomes query parameters, and a null
     * entry makes Retrofit throw before any request is made.
     */
    @GET("/app/project/sop/project/list")
    Flowable<CommonResponse<List<ProjectSopWeekInfo>>> getProjectSopWeekInfo(@QueryMap Map<String, String> params);

    /**
     * Returns the project's packages as a flat list rather than a PageResultOutput. Without a
     * registered string converter, Retrofit sends each Object-valued entry by its toString form,
     * so a Long 12 goes out as 12.
     */
    @GET("/app/project/project/package/all")
    Flowable<CommonResponse<List<ProjectPackageInfo>>> queryProjectPackages(@QueryMap Map<String, Object> params);

    /**
     * 项目卖点列表
     */
    @GET("/app/project/selling/point/list")
    Flowable<CommonResponse<List<SellPointInfo>>> queryProjectSellingPointList(@QueryMap Map<String, Object> params);

    /**
     * 项目卖点标签列表
     */
    @GET("/app/project/selling/point/tag/list")
    Flowable<CommonResponse<List<SellPointTagInfo>>> queryProjectSellingPointTagList();

    /**
     * 保存项目卖点
     */
    @POST("/app/project/selling/point/save")
    Flowable<CommonResponse<Boolean>> saveProjectSellingPoint(@Body SellingPointRequest request);


    /**
     * Exchanges a coupon code. couponCodeId is a boxed Long used as a path value, so passing null
     * makes Retrofit throw an IllegalArgumentException instead of sending. exchangeDealCoupon has
     * the same shape under the deal path.
     */
    @POST("/app/award/couponCode/{couponCodeId}/exchange")
    Flowable<CommonResponse<Boolean>> handCoupon(@Path("couponCodeId") Long couponCodeId, @Body CouponExchangeRequest params);


    /**
     * Loads audit info for a coupon as CouponAuditInfoResp. auditInfo and auditInfoForApp return
     * the same type but look it up by budget id and by coupon-code id instead of coupon id.
     */
    @GET("/app/award/coupon/{couponId}/auditInfo")
    Flowable<CommonResponse<CouponAuditInfoResp>> financeAudit(@Path("couponId") long couponId);

    /**
     * 获取优惠券table数据
     * status  可传多个 用，分割
     * couponType  优惠卷类型
     * projectId 项目id
     */
    @GET("/app/award/couponCode/list")
    Flowable<CommonResponse<PageBusinessResultOutput<CouponCodeInfoResp>>> getCouponCodeList(@QueryMap Map<String, String> queryMap);

    /**
     * 佣金统计
     * @param projectId 项目id
     * @return
     */
    @GET("/app/trade/commission/project/statistics")
    Flowable<CommonResponse<CommissionStatisticsResp>> getCommissionStatistics(@Query("projectId")long projectId);

    /**
     * 成交券转增项目
     * @param projectId 项目id
     * @return
     */
    @GET("/app/project/project/business/list")
    Flowable<CommonResponse<List<CooperationPlanDto>>> getCooperationPlans(@Query("projectId")long projectId);

    /**
     * 商家获取到访礼列表
     * @param projectId
     * @return
     */
    @GET("/app/award/project/visitGift/{projectId}")
    Flowable<CommonResponse<List<VisitGiftEntity>>> getVisitGiftList(@Path("projectId")long projectId);

    /**
     * 到访礼商家操作 开启/关闭
     * @return
     */
    @PUT("/app/award/project/visitGift/activityStatus/{activityId}/{status}")
    Flowable<CommonResponse<Long>> updateVisitGiftStatus(@Path("activityId") long activityId, @Path("status") int status);

    /**
     * 到访礼统计
     * @return
     */
    @GET("/app/award/project/visitGift/{projectId}/statistics")
    Flowable<CommonResponse<VisitGiftStatisticEntity>> getProjectVisitGiftStatistic(@Path("projectId")long projectId);

    /**
     * 获取优惠券结算列表
     * status  可传多个 用，分割
     * projectId 项目id
     * packageType 类型
     * type 1、代办权限（工作台雇员） 2、查询权限(调价预算)
     */
    @GET("/app/award/budget/list")
    Flowable<CommonResponse<PageBusinessResultOutput<CouponBudgetEntity>>> getBudgetList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取输入优惠券码所需参数
     */
    @GET("/app/award/budget/auditInfo/{budgetId}")
    Flowable<CommonResponse<CouponAuditInfoResp>> auditInfo(@Path("budgetId") long budgetId);


    /**
     * 准客户获取输入优惠券码所需参数
     */
    @GET("/app/award/couponCode/{couponCodeId}/auditInfoForApp")
    Flowable<CommonResponse<CouponAuditInfoResp>> auditInfoForApp(@Path("couponCodeId") long couponCodeId);

    /**
     * 获取来访礼统计信息
     */
    @GET("/app/award/project/{projectId}/couponStatistics")
    Flowable<CommonResponse<CouponStatistics>> getCouponStatistics(@Path("projectId") long projectId, @QueryMap Map<String, String> queryMap);

    /**
     * 获取开发商优惠折扣统计信息
     */
    @GET("/app/award/bac-discounts/{projectId}/statistics")
    Flowable<CommonResponse<DeveloperDiscountStatisticEntity>> getDeveloperDiscountStatistic(@Path("projectId") long projectId);

    /**
     * 获取投放中心统计信息
     */
    @GET("/app/award/project/{projectId}/marketingCenter")
    Flowable<CommonResponse<MarketCenterStatisticsDataResp>> getMarketingCenterStatistics(@Path("projectId") long projectId);

    /**
     * 设置主推优惠券
     */
    @POST("/app/award/project/{projectId}/main-push-coupon")
    Flowable<CommonResponse<Object>> setMainCoupon(@Path("projectId") long projectId, @Body MainCouponRequest request);

    /**
     * 获取来访礼table数据
     * status  可传多个 用，分割
     * couponType  优惠卷类型
     * projectId 项目id
     */
    @GET("/app/award/coupon/list")
    Flowable<CommonResponse<PageBusinessResultOutput<CouponInfoResp>>> getCouponListByPage(@QueryMap Map<String, String> queryMap);


    /**
     * 执行优惠券停使用/启动功能
     */
    @POST("/app/award/coupon/{couponId}/status")
    Flowable<CommonResponse<Boolean>> updateCouponStatus(@Path("couponId") long couponId, @Body CouponStatusReq couponStatusReq);

    /**
     * 获取来访礼table数据
     * marketId 商圈id
     */
    @GET("/app/award/coupon/{marketId}/list")
    Flowable<CommonResponse<List<CouponInfoResp>>> getCouponList(@Path("marketId") long marketId);

    /**
     * 创建创建来访礼
     * @param couponInfoReq
     */
    @POST("/app/award/coupon/")
    Flowable<CommonResponse<Boolean>> postCoupon(@Body CouponInfoReq couponInfoReq);

    /**
     * 删除来访礼
     * couponId  来访礼id
     */
    @DELETE("/app/award/coupon/{couponId}")
    Flowable<CommonResponse<Boolean>> delCouponInfo(@Path("couponId") long couponId);


    /**
     * 界面文案话术
     */
    @GET("/app/award/coupon/copy-writing")
    Flowable<CommonResponse<CouponDynamicText>> getCouponDynamicText();

    /**
     * 分享小店
     */
    @GET("/app/personal/ddxf/store/share")
    Flowable<CommonResponse<PersonalStoreShareResp>> share();


    /**
     * 获取小程序首页我的小店信息
     */
    @GET("/app/personal/ddxf/store/")
    Flowable<CommonResponse<StoreDetailResp>> getMyStoreDetail();

    /**
     * 获取普通代理常用城市列表
     */
    @GET("/app/personal/ddxf/store/regions")
    Flowable<CommonResponse<List<RegionInfo>>> getMyCitys(@QueryMap Map<String, String> map);

    /**
     * 获取小店项目列表
     * @param map
     * @return
     */
    @GET("/app/personal/ddxf/store/projects")
    Flowable<CommonResponse<PageResultOutput<ProjectBriefDetailResp>>> getMyStoreProjects(@QueryMap Map<String, Object> map);


    /**
     * 获取项目列表
     * @param map
     * @return
     */
    @GET("/app/personal/ddxf/store/projectOptions")
    Flowable<CommonResponse<List<ProjectOptionResp>>> getProjectOptions(@QueryMap Map<String, String> map);

    /**
     * 获取小店数据统计
     * @return
     */
    @GET("/app/personal/ddxf/store/data")
    Flowable<CommonResponse<StoreDataInfo>> getStoreDataStatistics();


    /**
     * 获取用户信息
     * @param userId
     * @return
     */
    @GET("/app/ddxf/user")
    Flowable<CommonResponse<User>> getUserInfo(@Query("userId") long userId);


    /**
     * 添加项目到小店
     * @param map
     * @return
     */
    @POST("/app/personal/ddxf/store/project/")
    Flowable<CommonResponse<Boolean>> addProject(@Body AddProjectReq map);


    /**
     * Posts a SortProjectReq to the sort path of the store project API. The path carries no id, so
     * whatever order is sent lives entirely in the body.
     */
    @POST("/app/personal/ddxf/store/project/sort")
    Flowable<CommonResponse<Boolean>> sortProject4Store(@Body SortProjectReq params);


    /**
     * Removes a project from the store by DELETE on the same base path that addProject posts to,
     * with the id appended: 21 gives /app/personal/ddxf/store/project/21.
     */
    @DELETE("/app/personal/ddxf/store/project/{projectId}")
    Flowable<CommonResponse<Boolean>> removeProject4Store(@Path("projectId") long projectId);


    /**
     * Adds a WeChat group to a project. Retrofit keeps the path's trailing slash as written, so
     * project 4 posts to /app/personal/ddxf/project/4/wechatGroup/. editWechatGroup4Project reuses
     * the same AddWechatGroup4ProjectReq type.
     */
    @POST("/app/personal/ddxf/project/{projectId}/wechatGroup/")
    Flowable<CommonResponse<Boolean>> addWechatGroup4Project(@Path("projectId") long projectId, @Body AddWechatGroup4ProjectReq input);

    /**
     * Deletes one group of one project, with both ids as path values: project 4 and group 6 give
     * DELETE /app/personal/ddxf/project/4/wechatGroup/6.
     */
    @DELETE("/app/personal/ddxf/project/{projectId}/wechatGroup/{wechatGroupId}")
    Flowable<CommonResponse<Boolean>> deleteWechatGroup4Project(@Path("projectId") long projectId, @Path("wechatGroupId") long wechatGroupId);


    /**
     * Edits a group by POST to the same URL that deleteWechatGroup4Project hits with DELETE,
     * sending the request type used for creation. The verb decides the action.
     */
    @POST("/app/personal/ddxf/project/{projectId}/wechatGroup/{wechatGroupId}")
    Flowable<CommonResponse<Boolean>> editWechatGroup4Project(@Path("projectId") long projectId, @Path("wechatGroupId") long wechatGroupId, @Body AddWechatGroup4ProjectReq input);


    /**
     * Puts the public status in the URL as a third path value and sends no body. Project 4, group
     * 6 and status 1 POST to /app/personal/ddxf/project/4/wechatGroup/6/1, with the long status
     * written as its decimal digits.
     */
    @POST("/app/personal/ddxf/project/{projectId}/wechatGroup/{wechatGroupId}/{status}")
    Flowable<CommonResponse<Boolean>> setWechatGroupPublicStatus(@Path("projectId") long projectId, @Path("wechatGroupId") long wechatGroupId, @Path("status") long status);


    /**
     * Returns the WeChat groups of one project as a list of WechatGroup, from the fixed list
     * sub-path.
     */
    @GET("/app/personal/ddxf/project/{projectId}/wechatGroup/list")
    Flowable<CommonResponse<List<WechatGroup>>> getWechatGroup4Project(@Path("projectId") long projectId);



    /**
     * Returns a single WechatGroup from the validWcg sub-path, rather than the list that
     * getWechatGroup4Project gives.
     */
    @GET("/app/personal/ddxf/project/{projectId}/wechatGroup/validWcg")
    Flowable<CommonResponse<WechatGroup>> getValidWechatGroup4Project(@Path("projectId") long projectId);


    /**
     * 获取项目佣金信息
     * @param projectId 项目id
     * @return
     */
    @GET("/app/trade/budget/cost/expense/{projectId}")
    Flowable<CommonResponse<List<ProjectBudgetCostExpenseResp>>> getBudgetCostExpense(@Path("projectId")long projectId);

    /**
     * 获取子表列表
     * @param queryMap
     * @return
     */
    @GET("/app/trade/operation-plan/project/process")
    Flowable<CommonResponse<PageResultOutput<OperationPlanProcessListResp>>> getOperationPlanProcessList(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取子表
     * @param operationPlanId 子表id
     * @return
     */
    @GET("/app/transaction/operation-plan/project/process/{processId}")
    Flowable<CommonResponse<OperationPlanProcessResp>> getManageSubTable(@Path("processId")long operationPlanId);

    /**
     * 编辑子表
     * @return
     */
    @PUT("/app/trade/operation-plan/project/process")
    Flowable<CommonResponse<Boolean>> updateManageSubTable(@Body BaseOperationPlanProcessResp isFollowProcess);

    /**
     * 添加子表
     * @return
     */
    @POST("/app/trade/operation-plan/project/process")
    Flowable<CommonResponse<Integer>> addManageSubTable(@Body BaseOperationPlanProcessResp isFollowProcess);

    /**
     * 删除子表
     * @return
     */
    @DELETE("/app/trade//operation-plan/project/process/{processId}")
    Flowable<CommonResponse<Boolean>> deleteManagerSubTable(@Path("processId") long processId);

    /**
     * 审核子表
     * @return
     */
    @POST("/app/trade/operation-plan/project/process/{processId}/approve")
    Flowable<CommonResponse<Boolean>> auditProjectManageSubTable(@Path("processId") long processId, @Body ProjectOperationProcessAuditInput input);

    /**
     * 发送子表邮件
     * @return
     */
    @POST("/app/trade/operation-plan/project/process/email")
    Flowable<CommonResponse<Boolean>> emailProjectProcessPlan(@Body OperationPlanProcessSendMailReq input);


    /**
     * 添加留言
     * @return
     */
    @POST("/app/trade/operation-plan/project/process/{processId}/comment")
    Flowable<CommonResponse<Boolean>> addOperationProcessComment(@Path("processId") long processId, @Body ProjectOperationProcessAuditInput isFollowProcess);

    /**
     * 获取月度数据
     * @param projectId 计划id
     * @param processId 月度id
     * @return
     */
    @GET("/app/transaction/operation-plan/project/month-report")
    Flowable<CommonResponse<OperationProcessMonthDataResp>> getOperationProcessMonthData(@Query("projectId") Long projectId, @Query("month")Long processId);

    /**
     * 获取项目进度
     * @param projectId 项目id
     * @return
     */
    @GET("/app/project/progress/{projectId}")
    Flowable<CommonResponse<ProjectProgressInfo>> getProjectProgressInfo(@Path("projectId") long projectId);


    /**
     * 成交券兑换
     * @param couponCodeId
     * @param params
     * @return
     */
    @POST("/app/award/deal/{couponCodeId}/exchange")
    Flowable<CommonResponse<Boolean>> exchangeDealCoupon(@Path("couponCodeId") Long couponCodeId, @Body CouponExchangeRequest params);

    /**
     * 成交券统计信息
     */
    @GET("/app/award/deal/{projectId}/couponStatistics")
    Flowable<CommonResponse<DealCouponStatisticInfo>> getDealCouponStatistic(@Path("projectId") long projectId);

    /**
     * 创建成交券
     */
    @POST("/app/award/deal/coupon")
    Flowable<CommonResponse<Boolean>> postDealCoupon(@Body AddDealCouponRequest request);

    /**
     * 成交券列表
     */
    @GET("/app/award/deal/coupon/list")
    Flowable<CommonResponse<PageBusinessResultOutput<DealCouponInfo>>> getDealCouponList(@QueryMap Map<String, String> queryMap);

    /**
     * 成交券停用/启用
     */
    @POST("/app/award/deal/coupon/{couponId}/status")
    Flowable<CommonResponse<Boolean>> updateDealCouponStatus(@Path("couponId") long couponId, @Body CouponStatusReq couponStatusReq);

    /**
     * A1信息获取成交券列表，v1.
     * 	projectId  项目ID  是
     *status  50成交，55失效 是
     * startSettlementDate from  结算时间【prjMonth】 否
     * endSettlementDate end  结算时间【prjMonth】否
     *pageSize       size
     * vipMobile      vip手机号 否
     */
    @GET("/app/award/deal/couponCode")
    Flowable<CommonResponse<PageBusinessResultOutput<DealCouponCodeInfo>>> getDealCouponCodeList(@QueryMap Map<String, String> queryMap);

    /**
     * Fetches reference data for a city plan. branchIds is one string the caller assembles, such
     * as "12,15", sent as a single branchIds parameter. The long monthTime goes out under the name
     * planMonth.
     */
    @GET("/app/trade/operation-plan/city/reference")
    Flowable<CommonResponse<CityOperatePlanReferenceResp>> getCityPlanReference(@Query("branchIds")String branchIds, @Query("planMonth")long monthTime);

    /**
     * 获取项目回款预警列表
     */
    @GET("/app/trade/receipt/alert/project")
    Flowable<CommonResponse<PageResultOutput<ProjectReceiptAlertResp>>> getProjectReceiptAlerts(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取订单回款预警列表
     */
    @GET("/app/trade/receipt/alert/order")
    Flowable<CommonResponse<PageResultOutput<OrderReceiptAlertResp>>> getReceiptAlertOrders(@QueryMap Map<String, Object> queryMap);

    /**
     * 获取项目回款预警汇总
     *
     */
    @GET("/app/trade/receipt/alert/project/summary")
    Flowable<CommonResponse<ReceiptAlertSummaryResp>> getReceiptAlertProjectSummary(@Query("projectId") Long projectId,@Query("factoringFlag") Integer factoringFlag);


    /**
     * The Java argument is named estakeId but is sent as the estateId query parameter. Because it
     * is a boxed Long, a null argument makes Retrofit omit the parameter, giving a bare
     * /app/trade/receipt/project/statistics request.
     */
    @GET("/app/trade/receipt/project/statistics")
    Flowable<CommonResponse<ProjectReceiptStatisticsResp>> getReceiptProjectStatstics(@Query("estateId")Long estakeId);

    /**
     * 创建直播间
     */
    @POST("/app/live/live/room/create")
    Flowable<CommonResponse<CreateLiveRoomResponse>> createLiveRoom(@Body CreateLiveRoomRequest request);

    /**
     * 更新直播间
     */
    @POST("/app/live/live/update")
    Flowable<CommonResponse<UpdateLiveRoomResponse>> updateLiveRoom(@Body UpdateLiveRoomRequest request);

    /**
     * 开始直播
     */
    @POST("/app/live/live/start")
    Flowable<CommonResponse<StartLiveResponse>> startLiveRoom(@Body StartLiveRequest request);

    /**
     * 关闭直播
     */
    @POST("/app/live/live/close")
    Flowable<CommonResponse<CloseLiveResponse>> closeLiveRoom(@Body CloseLiveRequest request);

    /**
     * 删除直播
     */
    @POST("/app/live/live/delete")
    Flowable<CommonResponse<Integer>> deleteLiveRoom(@Body DeleteLiveRequest request);

    /**
     * 直播列表
     */
    @GET("/app/live/live/list")
    Flowable<CommonResponse<PageResultOutput<QueryLiveRoomResponse>>> queryLiveList(@QueryMap Map<String, String> params);

    /**
     * 直播间详情
     */
    @GET("/app/live/live/detail")
    Flowable<CommonResponse<QueryLiveRoomDetailResponse>> getLiveRoomDetail(@Query("roomId") long roomId);

    /**
     * 直播分享信息
     */
    @GET("/app/live/live/share")
    Flowable<CommonResponse<LiveShareInfo>> getLiveShareInfo(@QueryMap Map<String, String> params);

    /**
     * 直播间IM签名
     */
    @GET("/app/live/live/im/sign")
    Flowable<CommonResponse<FsSignature>> getImSignJoin(@QueryMap Map<String, Object> params);

    /**
     * IM签名信息
     */
    @GET("/app/ddxf/im/info")
    Flowable<CommonResponse<FsSignature>> getImSignature();


}
