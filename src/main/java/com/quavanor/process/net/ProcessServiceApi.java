/*
 * Declares the Retrofit endpoints used by the approval-process screens: red packets, the work
 * apply and audit lists, commission factoring, and the audit details of many ticket kinds. Each
 * method returns a Flowable of CommonResponse, and under Retrofit's RxJava adapter the HTTP call
 * runs only once that Flowable is subscribed. Several detail methods share one audit-detail path
 * and differ only in the body type they parse. The businessType argument therefore has to match
 * the method chosen.
 */
package com.quavanor.process.net;

import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.input.flow.complaint.UseRedpacketInput;
import com.quavanor.nh.ddxf.option.order.OrderDateAppealDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderListOutput;
import com.quavanor.nh.ddxf.option.order.ViewFullMobileAppealDetailOutput;
import com.quavanor.nh.ddxf.option.output.flow.CouponDealAuditInfoResp;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketDetailOutput;
import com.quavanor.nh.ddxf.option.output.flow.RedpacketOutput;
import com.quavanor.nh.ddxf.option.output.flow.RefundDeveloperDetailResp;
import com.quavanor.nh.ddxf.option.output.process.ApplyCommissionOutput;
import com.quavanor.nh.ddxf.option.output.process.FactoringCommissionOutput;
import com.quavanor.nh.ddxf.option.output.process.FactoringDetailOutput;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.quavanor.nh.ddxf.option.output.trade.ProjectBudgetResp;
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput;
import com.quavanor.nh.ddxf.option.output.working.ProcessTypeOutput;
import com.quavanor.nh.settlement.api.dto.OrderCommissionStatisticsDto;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp;
import com.quavanor.nh.trade.api.resp.BudgetExceedTicketResp;
import com.quavanor.nh.trade.api.resp.ExpensePaymentTicketResp;
import com.quavanor.nh.trade.api.resp.ExpenseReferralResp;
import com.quavanor.process.entity.OrderSettableRemindReq;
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

/**
 * 流程服务接口
 *
 */
public interface ProcessServiceApi {
    /**
     * 使用红包
     *
     * @param body 使用红包参数
     */
    @POST("/app/ddxf/redpacket/use")
    Flowable<CommonResponse<Integer>> postRedpack(@Body UseRedpacketInput body);

    /**
     * 工作流程类型
     *
     * @return 工作流程列表
     */
    @GET("/app/ddxf/work/process/type")
    Flowable<CommonResponse<List<ProcessTypeOutput>>> getProcessTypeList();

    /**
     * Paging and filter values travel as a map, and each entry becomes a query parameter. Retrofit
     * rejects a null key or value while building the request. The page shape is the same as
     * getWorkAuditList; only the path differs.
     */
    @GET("/app/ddxf/work/apply/list")
    Flowable<CommonResponse<PageResultOutput<AuditProcessOutput>>> getWorkApplyList(@QueryMap Map<String, Object> map);

    /**
     * Same query-map handling and page shape as getWorkApplyList, served from the audit list path.
     */
    @GET("/app/ddxf/work/audit/list")
    Flowable<CommonResponse<PageResultOutput<AuditProcessOutput>>> getWorkAuditList(@QueryMap Map<String, Object> map);

    /**
     * The coupon code fills the path segment. Retrofit URL-encodes it by default, so a code
     * containing slashes or spaces still stays a single segment.
     */
    @GET("/app/ddxf/redpacket/detail/{couponCode}")
    Flowable<CommonResponse<RedpacketDetailOutput>> getCouponDetail(@Path("couponCode") String couponCode);

    /**
     * The activity id goes into the path as its decimal text.
     */
    @GET("/app/award/deal/auditInfo/{activityId}")
    Flowable<CommonResponse<CouponDealAuditInfoResp>> getCouponDealAuditDetail(@Path("activityId") long activityId);

    /**
     * Unlike the path-based lookups, the plan id is sent as the operationPlanId query parameter.
     */
    @GET("/app/project/project/operation/plan")
    Flowable<CommonResponse<OperationPlanOutput>> getBusinessPlan(@Query("operationPlanId") long operationPlanId);

    /**
     * Loads a cost request ticket by its id, which goes in the path, into ApplyCommissionOutput.
     */
    @GET("/app/cost/cost/request/ticket/detail/{ticketId}")
    Flowable<CommonResponse<ApplyCommissionOutput>> getApplyCommission(@Path("ticketId") long ticketId);

    /**
     * Reads paged order commission statistics from the trade path, with paging and filters
     * supplied as query parameters.
     */
    @GET("/app/trade/commission/order/statistics")
    Flowable<CommonResponse<PageResultOutput<OrderCommissionStatisticsDto>>> getFactoringList(@QueryMap Map<String, Object> params);

    /**
     * 清佣申请记录查看
     */
    @GET("/app/cost/cost/commission/factoring/detail/apply/{applyId}")
    Flowable<CommonResponse<FactoringCommissionOutput>> getFactoringCommissionDetail(@Path("applyId") long applyId);

    /**
     * 清佣申请记录查看
     */
    @GET("/app/cost/cost/factoring/project/detail/{commissionFactoringProjectApplyId}")
    Flowable<CommonResponse<FactoringDetailOutput>> getFactoringDetail(@Path("commissionFactoringProjectApplyId") long id);

    /**
     * A PUT with no request body: the factoring id in the path alone selects the record, and the
     * response wraps an Integer.
     */
    @PUT("/app/cost/cost/commission/factoring/{commissionFactoringId}/cancel")
    Flowable<CommonResponse<Integer>> cancelFactoringCommission(@Path("commissionFactoringId") long id);

    /**
     * 看房付款流程查询
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> getAdvanceReceiptTicketDetail(@Query("businessType") int ticketType,
                                                                                            @Query("businessId") long ticketId);

    /**
     * 成交调时间流程查询
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<OrderDateAppealDetailOutput>> getOrderDateDetail(@Query("businessType") int ticketType,
                                                                              @Query("businessId") long ticketId);

    /**
     * 查看全号工单详情
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<ViewFullMobileAppealDetailOutput>> getViewFullMobileProcessDetail(@Query("businessType") int ticketType,
                                                                                              @Query("businessId") long ticketId);

    /**
     * 项目费用报销流程查询
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<ExpenseReferralResp>> getProjectCostReportDetail(@Query("businessType") int ticketType,
                                                                                     @Query("businessId") long ticketId);

    /**
     * 项目费用付款流程查询
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<ExpensePaymentTicketResp>> getProjectCostPayDetail(@Query("businessType") int ticketType,
                                                                               @Query("businessId") long ticketId);

    /**
     * Used by ProjectSuperBudgetModel. It shares the audit-detail path with its neighbours, so
     * ticketType must name the business type whose record fits BudgetExceedTicketResp; the path
     * alone does not decide the shape of what comes back.
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<BudgetExceedTicketResp>> getProjectSuperBudgetDetail(@Query("businessType") int ticketType,
                                                                                @Query("businessId") long ticketId);

    /**
     * 费用类型申请
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<ProjectBudgetResp>> getProjectBudgetDetail(@Query("businessType") int ticketType,
                                                                      @Query("businessId") long ticketId);

    /**
     * Fetches a refund-to-developer record from the shared audit-detail path, selected by
     * businessType and businessId.
     */
    @GET("/app/transaction/audit/detail")
    Flowable<CommonResponse<RefundDeveloperDetailResp>> getRefundDeveloperDetail(@Query("businessType") int ticketType,
                                                                                 @Query("businessId") long ticketId);

    /**
     * 成佣提醒
     */
    @POST("/app/cost/cost/commission/settleable/remind")
    Flowable<CommonResponse<Integer>> orderSettableRemind(@Body OrderSettableRemindReq req);

    /**
     * 查询订单（楼盘、门店、客户手机号后四位）
     */
    @GET("/app/ddxf/orders")
    Flowable<CommonResponse<OrderListOutput>> searchOrderList(@QueryMap Map<String, String> params);

    /**
     * Unlike the work lists, this map is typed String to String, so callers must turn numeric
     * paging values into text first.
     */
    @GET("/app/ddxf/redpackets")
    Flowable<CommonResponse<RedpacketOutput>> queryCouponList(@QueryMap Map<String, String> params);
}
