/*
 * Declares the Retrofit endpoints used by customer code: guides, referrals, follow-ups, feedback,
 * project settings, coupons and travel orders. Each method returns a Flowable of CommonResponse
 * that wraps the server payload. CustomerRequestModel.getCommonNewApi builds the implementation.
 * SojournModel sends its travel-order calls to querySojournList, doConfirmTravel, getTravelDetail,
 * doConfirmArrive, doConfirmTravelEnd and guideTravelOrderProject.
 */
package com.evrivo.customer.net;

import com.evrivo.customer.entity.Agent;
import com.evrivo.customer.entity.ConfirmGuideRequest;
import com.evrivo.customer.entity.CustomerInfo;
import com.evrivo.customer.entity.FeedbackRequest;
import com.evrivo.customer.entity.FollowRecordInfo;
import com.evrivo.customer.entity.GroupChatEntity;
import com.evrivo.customer.entity.GroupChatRequest;
import com.evrivo.customer.entity.GuideDealText;
import com.evrivo.customer.entity.GuideDetailInfo;
import com.evrivo.customer.entity.GuideInputRequest;
import com.evrivo.customer.entity.GuideProofInfo;
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest;
import com.evrivo.customer.entity.InvalidGuideRequest;
import com.evrivo.customer.entity.ProjectJobInfo;
import com.evrivo.customer.entity.ReferralDealRequest;
import com.evrivo.customer.entity.ReferralDealText;
import com.evrivo.customer.entity.ReferralInfo;
import com.evrivo.customer.entity.ReferralShareInfo;
import com.evrivo.customer.entity.ReferralStatusInfo;
import com.evrivo.customer.entity.ReportListRespone;
import com.evrivo.customer.entity.TravelGuideInfo;
import com.evrivo.customer.entity.TravelRespone;
import com.quavanor.nh.ddxf.option.input.customer.CustomerFollowInput;
import com.quavanor.nh.ddxf.option.input.customer.CustomerStatusInput;
import com.quavanor.nh.ddxf.option.input.customer.ForwardInput;
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmArrivalReq;
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmReq;
import com.quavanor.nh.ddxf.option.output.customer.CustomerFollowLogOutput;
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutOption;
import com.quavanor.nh.ddxf.option.output.customer.GuideConfirmDetailOutput;
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderDetailResp;
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest;
import com.prinonia.net.api.CommonResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface CustomerServiceApi {

    /**
     * 带看列表
     *
     * @return
     */
    @GET("/app/customer/ddxf/customer")
    Flowable<CommonResponse<CustomerListOutOption>> searchCustomerList(
            @QueryMap Map<String, String> params);

    /**
     * 保存指引
     *
     * @param request
     * @return
     */
    @POST("/app/customer/ddxf/guide")
    Flowable<CommonResponse<Long>> inputGuide(
            @Body GuideInputRequest request);

    /**
     * 指引列表
     *
     * @return
     */
    @GET("/app/customer/ddxf/guide/list")
    Flowable<CommonResponse<ReportListRespone>> guides(
            @QueryMap Map<String, Object> params);

    /**
     * 编辑指引(跟进)
     *
     * @param guideId
     * @return
     */
    @GET("/app/customer/ddxf/guide/{guideId}")
    Flowable<CommonResponse<GuideDetailInfo>> queryGuideDetail(
            @Path("guideId") long guideId);

    /**
     * 未带看-理由
     *
     * @return
     */
    @POST("/app/customer/ddxf/guide/{guideId}/refuse")
    Flowable<CommonResponse<Boolean>> invalidGuide(
            @Path("guideId") long guideId, @Body InvalidGuideRequest request);


    /**
     * 跟进人列表
     *
     * @return
     */
    @GET("/app/customer/ddxf/agent/list")
    Flowable<CommonResponse<List<Agent>>> queryAgent(@QueryMap Map<String, Object> params);

    /**
     * 获取跟进记录
     *
     * @return
     */
    @GET("/app/customer/ddxf/customer/follows")
    Flowable<CommonResponse<List<FollowRecordInfo>>> queryCustomerFollow(
            @QueryMap Map<String, Object> params);

    /**
     * 新增跟进
     *
     * @param followInfo
     * @return
     */
    @POST("/app/customer/ddxf/customer/follow")
    Flowable<CommonResponse<Boolean>> addCustomerFollow(@Body FollowRecordInfo followInfo);

    /**
     * 获取指引确认
     *
     * @param confirmGuideRequest
     * @return
     */
    @POST("/app/customer/ddxf/guide/{guideId}/confirm")
    Flowable<CommonResponse<Boolean>> confirmGuide(@Path("guideId") long guideId,
                                                   @Body ConfirmGuideRequest confirmGuideRequest);

    /**
     * 分销列表
     *
     * @return
     */
    @GET("/app/customer/ddxf/referral/list")
    Flowable<CommonResponse<ReportListRespone>> queryReferrals(
            @QueryMap Map<String, Object> params);

    /**
     * 破零列表
     *
     * @return
     */
    @GET("/app/customer/ddxf/referral/un-apply-guide/list")
    Flowable<CommonResponse<ReportListRespone>> unGuides(
            @QueryMap Map<String, Object> params);

    /**
     * 分销-破零-编辑详情
     *
     * @param referralId
     * @return
     */
    @GET("/app/customer/ddxf/referral/{referralId}/proof")
    Flowable<CommonResponse<ReferralInfo>> queryReferralProof(
            @Path("referralId") long referralId);

    /**
     * 分销-提交破零编辑
     *
     * @param referralId
     * @return
     */
    @POST("/app/customer/ddxf/referral/{referralId}/proof")
    Flowable<CommonResponse<Boolean>> addReferralProof(@Path("referralId") long referralId,
                                                       @Body ReferralInfo proofInfo);

    /**
     * 指引-dealtext
     *
     * @return
     */
    @GET("/app/customer/ddxf/guide/deal-text")
    Flowable<CommonResponse<GuideDealText>> getGuideDealText(@Query("projectId") long projectId);

    /**
     * 指引-制作证明提交
     *
     * @return
     */
    @POST("/app/customer/ddxf/guide/{guideId}/proof")
    Flowable<CommonResponse<Boolean>> saveGuideProof(@Path("guideId") long guideId,
                                                     @Body GuideProofInfo proofInfo);

    /**
     * 指引-重发短信
     *
     * @return
     */
    @GET("/app/customer/ddxf/guide/{guideId}/sms/resend")
    Flowable<CommonResponse<Long>> resendSms(@Path("guideId") long guideId,
                                             @QueryMap Map<String, Object> params);

    /**
     * 分销/破零-处理短信文案
     *
     * @return
     */
    @GET("/app/customer/ddxf/referral/deal-text")
    Flowable<CommonResponse<ReferralDealText>> getReferralDealText(
            @Query("projectId") long projectId);

    /**
     * 分销
     *
     * @return
     */
    @POST("/app/customer/ddxf/referral/deal")
    Flowable<CommonResponse<Boolean>> dealReferral(
            @Body ReferralDealRequest referralDealRequest);

    /**
     * 查询分销的处理状态
     *
     * @param referralId
     * @return
     */
    @GET("/app/customer/ddxf/referral/{referralId}/status")
    Flowable<CommonResponse<ReferralStatusInfo>> getReferralDealStatus(
            @Path("referralId") long referralId);

    /**
     * 带看-沟通日志
     *
     * @return
     */
    @GET("/app/customer/ddxf/customer/follows")
    Flowable<CommonResponse<List<CustomerFollowLogOutput>>> queryFollows(
            @QueryMap Map<String, String> params);

    /**
     * 带看-跟进
     *
     * @return
     */
    @POST("/app/customer/ddxf/customer/follow")
    Flowable<CommonResponse<Boolean>> postFollow(
            @Body CustomerFollowInput read);

    /**
     * 带看详情
     *
     * @return
     */
    @GET("/app/customer/ddxf/customer/detail")
    Flowable<CommonResponse<CustomerInfo>> getCustomerDetail(
            @QueryMap Map<String, Object> params);

    /**
     * 请求group chat
     *
     * @return
     */
    @POST("/app/projectoperation/create/group")
    Flowable<CommonResponse<GroupChatEntity>> startGroupChat(
            @Body GroupChatRequest startGroupChatRequest);

    /**
     * 获取反馈标签
     *
     * @return
     */
    @GET("/app/customer/ddxf/feedback/tags")
    Flowable<CommonResponse<List<String>>> feedbackTags();


    /**
     * 反馈
     *
     * @return
     */
    @POST("/app/customer/ddxf/feedback")
    Flowable<CommonResponse<Boolean>> feedbackRequest(@Body FeedbackRequest read);


    /**
     * 获取奖励类型
     *
     * @return
     */
    @GET("/app/customer/ddxf/config/project/{projectId}")
    Flowable<CommonResponse<ProjectJobInfo>> projectConfig(@Path("projectId") int projectId);


    /**
     * 修改跟进奖励类型
     *
     * @return
     */
    @POST("/app/customer/ddxf/config/project/{projectId}")
    Flowable<CommonResponse<Boolean>> updateProjectConfig(
            @Path("projectId") int projectId, @Body ProjectJobInfo projectJobInfo);

    /**
     * 核销奖励券
     *
     * @param couponCodeId
     * @return
     */
    @POST("/app/award/couponCode/{couponCodeId}/exchange")
    Flowable<CommonResponse<Boolean>> handCoupon(@Path("couponCodeId") Long couponCodeId,
                                                 @Body CouponExchangeRequest read);

    /**
     * 登记pop窗和指引dialog这两个引导弹窗的工作人员的选项
     *
     * @return
     */
    @POST("/app/customer/ddxf/guide/confirmType/verify")
    Flowable<CommonResponse<List<Long>>> verifyGuideConfirmType(@Body GuideVerifyConfirmTypeRequest
                                                                        guideVerifyConfirmTypeRequest);

    /**
     * 分享获取分销详情
     *
     * @return
     */
    @GET("/app/customer/ddxf/referral/{referralId}/text")
    Flowable<CommonResponse<ReferralShareInfo>> getReferralShareInfo(@Path("referralId") long referralId);

    /**
     * 个人中心-推荐好友语言
     *
     * @return
     */
    @GET("/app/customer/ddxf/referral/texts")
    Flowable<CommonResponse<List<String>>> referralText(
            @QueryMap Map<String, Object> params);

    /**
     * 带看 -标签修改
     *
     * @return
     */
    @PUT("/app/ddxf/customer/status")
    Flowable<CommonResponse<Integer>> updateCustomerStatus(@Body CustomerStatusInput status);

    /**
     * 修改带看标签
     */
    @POST("/app/customer/ddxf/customer/forwarded/update")
    Flowable<CommonResponse<Integer>> updateForward(@Body ForwardInput status);

    /**
     * 行程订单列表
     *
     * @param queryMap
     * @return
     */
    @GET("/app/cross/invest_travel/app/orders")
    Flowable<CommonResponse<TravelRespone>> querySojournList(@QueryMap Map<String, Object> queryMap);

    /**
     * 确认预约
     *
     * @param read
     * @return
     */
    @POST("/app/cross/invest_travel/order/confirm")
    Flowable<CommonResponse<Integer>> doConfirmTravel(@Body TravelOrderConfirmReq read);

    /**
     * 行程订单详情
     *
     * @return
     */
    @GET("/app/cross/invest_travel/order/{travelOrderId}")
    Flowable<CommonResponse<TravelOrderDetailResp>> getTravelDetail(@Path("travelOrderId") long travelOrderId);

    /**
     * 确认达采
     *
     * @param read
     * @return
     */
    @POST("/app/cross/invest_travel/order/confirm/arrive")
    Flowable<CommonResponse<Integer>> doConfirmArrive(@Body TravelOrderConfirmArrivalReq read);

    /**
     * 确认走通
     *
     * @param read
     * @return
     */
    @POST("/app/cross/invest_travel/order/end")
    Flowable<CommonResponse<Integer>> doConfirmTravelEnd(@Body TravelOrderConfirmArrivalReq read);

    /**
     * 行程指引
     *
     * @param read
     * @return
     */
    @POST("/app/cross/invest_travel/order/guide")
    Flowable<CommonResponse<Integer>> guideTravelOrderProject(@Body TravelGuideInfo read);

    /**
     * 获取指引确认任务
     *
     */
    @GET("/app/ddxf/customer/guide/confirm/{guideId}")
    Flowable<CommonResponse<GuideConfirmDetailOutput>> getGuideConfirmDetail(@Path("guideId") long guideId);

}
