/*
 * Declares the HTTP endpoints used for orders as a Retrofit interface: a Retrofit instance builds
 * a proxy from it, and each method's verb annotation fixes the method and path while its parameter
 * annotations place arguments into path segments, query strings or a request body serialized by
 * the configured converter. Every method returns an RxJava Flowable wrapping CommonResponse, so no
 * request is sent until a caller subscribes, and each new subscription issues its own request. The
 * methods share no state, and the interface enforces no order between calls; callers decide, for
 * example, when to query appeal status before filing an appeal. The endpoints cover city and house
 * lookups, booking and purchase orders, appeals, refunds, payments, invoices, receipts,
 * settlement, commission and factoring.
 */
package com.evrivo.order.net;

import com.evrivo.order.event.BindPosInput;
import com.evrivo.order.event.CustomerBelongOutput;
import com.evrivo.order.event.OrderAppealStatusOutput;
import com.evrivo.order.event.TlCodeInput;
import com.quavanor.nh.ddxf.constant.PageResultOutput;
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto;
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginReq;
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginResp;
import com.quavanor.nh.ddxf.option.commission.CommissionDetailResp;
import com.quavanor.nh.ddxf.option.commission.CommissionSettleDetailDto;
import com.quavanor.nh.ddxf.option.commission.FactoringDetailDto;
import com.quavanor.nh.ddxf.option.commission.FactoringRepayDto;
import com.quavanor.nh.ddxf.option.commission.RecoverDto;
import com.quavanor.nh.ddxf.option.input.neworder.CustomerMobileChangeAppealInput;
import com.quavanor.nh.ddxf.option.input.neworder.OrderContribAppealInput;
import com.quavanor.nh.ddxf.option.input.order.ApplyCommissionInput;
import com.quavanor.nh.ddxf.option.input.order.BargainPayInput;
import com.quavanor.nh.ddxf.option.input.order.BookingDateAppealInput;
import com.quavanor.nh.ddxf.option.input.order.BookingToPurchaseInput;
import com.quavanor.nh.ddxf.option.input.order.ChangeAgentStatusInput;
import com.quavanor.nh.ddxf.option.input.order.ConfirmSettleableInput;
import com.quavanor.nh.ddxf.option.input.order.CouponPayInput;
import com.quavanor.nh.ddxf.option.input.order.CreateBookOrderInput;
import com.quavanor.nh.ddxf.option.input.order.CreatePurchaseOrderInput;
import com.quavanor.nh.ddxf.option.input.order.CustomerNeedInput;
import com.quavanor.nh.ddxf.option.input.order.EditCustomerInput;
import com.quavanor.nh.ddxf.option.input.order.HouseResourceInput;
import com.quavanor.nh.ddxf.option.input.order.OrderApplyRefundInput;
import com.quavanor.nh.ddxf.option.input.order.OrderAttachmentInput;
import com.quavanor.nh.ddxf.option.input.order.OrderContractAppealInput;
import com.quavanor.nh.ddxf.option.input.order.OrderCustomersInput;
import com.quavanor.nh.ddxf.option.input.order.OrderDateAppealInput;
import com.quavanor.nh.ddxf.option.input.order.OrderDetailInput;
import com.quavanor.nh.ddxf.option.input.order.OrderNoteInput;
import com.quavanor.nh.ddxf.option.input.order.OrderPayInput;
import com.quavanor.nh.ddxf.option.input.order.OrderPosAppealInput;
import com.quavanor.nh.ddxf.option.input.order.PurchaseToSignInput;
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseDetailOutput;
import com.quavanor.nh.ddxf.option.order.OrderAppealBaseInput;
import com.quavanor.nh.ddxf.option.order.OrderCustomerRefundChangeOutput;
import com.quavanor.nh.ddxf.option.order.OrderCustomerRefundDetailOutput;
import com.quavanor.nh.ddxf.option.order.OrderPhoneAppealDetailOutput;
import com.quavanor.nh.ddxf.option.order.OrderDateAppealDetailOutput;
import com.quavanor.nh.ddxf.option.order.OrderPackageAppealChangeDetailOutput;
import com.quavanor.nh.ddxf.option.output.bank.BankInfoOutput;
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput;
import com.quavanor.nh.ddxf.option.output.neworder.AgentReferralGuideOutput;
import com.quavanor.nh.ddxf.option.output.neworder.OrderContribAppealDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.AddReceivableSettleableTicketDto;
import com.quavanor.nh.ddxf.option.output.order.BargainOutput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.BookingOrderOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderAgentSettleableCriteriaResp;
import com.quavanor.nh.ddxf.option.output.order.OrderCashbackDetailResp;
import com.quavanor.nh.ddxf.option.output.order.OrderContractAppealDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderDetailStatusOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPayOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanResp;
import com.quavanor.nh.ddxf.option.output.order.OrderPosAppealChangeOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPosAppealDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderPosOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderReceiptRefundDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.OrderReceivableSettleableContainerResp;
import com.quavanor.nh.ddxf.option.output.order.OrderSettleableCriteriaReq;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput;
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderOutput;
import com.quavanor.nh.ddxf.option.output.order.ReceivableSettleableTicketDetailResp;
import com.quavanor.nh.ddxf.option.output.order.UpdateOrderPaybackPlanDto;
import com.quavanor.nh.ddxf.option.output.process.ChangeMobileOutput;
import com.quavanor.nh.ddxf.option.output.promotion.CouponOutput;
import com.quavanor.nh.ddxf.pojo.city.CityModel;
import com.quavanor.nh.ddxf.pojo.house.Flat;
import com.quavanor.nh.ddxf.pojo.order.BankInfo;
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableResp;
import com.quavanor.nh.ddxf.pojo.order.LianLianReprintInfo;
import com.quavanor.nh.ddxf.pojo.order.OrderCommonDto;
import com.quavanor.nh.ddxf.pojo.order.OrderEventResp;
import com.quavanor.nh.ddxf.pojo.order.OrderPosEntity;
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo;
import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto;
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq;
import com.quavanor.nh.trade.api.req.ReceiptInvoiceAddReq;
import com.quavanor.nh.trade.api.req.ReceiptInvoicePayerResponse;
import com.quavanor.nh.trade.api.req.ReceiptTicketAddReq;
import com.quavanor.nh.trade.api.req.RefundDeveloperAddReq;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptAmountResp;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp;
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketResp;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceDetailResp;
import com.quavanor.nh.trade.api.resp.ReceiptInvoiceListResp;
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailResp;
import com.quavanor.nh.trade.api.resp.ReceiptTicketListResp;
import com.quavanor.nh.trade.api.resp.ReceivableConfirmationRejectResp;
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
 * Every path here starts with a slash, so Retrofit resolves it against the host of the base URL
 * and discards any path segment the base URL carries; a base URL ending in /api/ still yields
 * requests at /app/... on that host. Returning Flowable needs an RxJava 2 call adapter factory on
 * the Retrofit builder, and the DTO bodies need a converter that can handle them; if either is
 * missing, Retrofit rejects the method with an IllegalArgumentException when the method is first
 * used.
 */
public interface OrderServiceApi {

    /**
     * With no parameters the request URL is the fixed path alone. Through the RxJava 2 adapter,
     * the Flowable emits the decoded wrapper once and completes, or signals an error on a network
     * failure or a non-2xx HTTP status, so subscribers must handle onError as well as the emitted
     * list.
     */
    @GET("/app/base/yy/cities")
    Flowable<CommonResponse<List<CityModel>>> getCityInfoList();

    /**
     * projectId is a primitive int, so the query parameter is always present and can never be
     * dropped as null; projectId 42 produces /app/ddxf/house/resource?projectId=42. Ids above
     * Integer.MAX_VALUE cannot be passed here, unlike the order ids later in the interface, which
     * are long.
     */
    @GET("/app/ddxf/house/resource")
    Flowable<CommonResponse<HouseResourceOutput>> getHouseResource(@Query("projectId") int projectId);

    /**
     * Same request shape as the house resource lookup but keyed by houseId, again a primitive int
     * that is always sent; houseId 7 yields /app/ddxf/house/flats?houseId=7, and the decoded
     * wrapper carries a list of Flat entries.
     */
    @GET("/app/ddxf/house/flats")
    Flowable<CommonResponse<List<Flat>>> getFlatList(@Query("houseId") int houseId);

    /**
     * The bargain code is substituted into the {bargainCode} segment after URL encoding, so
     * characters such as a space or a slash are percent-encoded instead of splitting the path into
     * extra segments. A null code makes Retrofit throw IllegalArgumentException when it builds the
     * request, because path values must not be null.
     */
    @GET("/app/ddxf/bargian/{bargainCode}")
    Flowable<CommonResponse<BargainOutput>> getBargain(@Path("bargainCode") String bargainCode);

    /**
     * Combines a path segment with a caller-supplied map: every map entry becomes its own query
     * parameter, so an entry k=5 adds ?k=5 after the coupon path. A null map, or a null key or
     * value inside it, makes Retrofit throw while building the request, so a caller with no extra
     * parameters must pass an empty map, not null.
     */
    @GET("/app/ddxf/coupon/{couponCode}")
    Flowable<CommonResponse<CouponOutput>> getCouponDDHui(@Path("couponCode") String couponCode, @QueryMap Map<String, String> params);

    // 获取客户归属
    @GET("/app/ddxf/customer/belong")
    Flowable<CommonResponse<CustomerBelongOutput>> searchCustomerBelong(@Query("mobile") String mobile, @Query("houseId") int houseId, @Query("businessTime") long businessTime);
    // 获取客户归属 ----------------------

    // 订单模块
    /**
     * 订单搜索列表
     * @param params
     * @return
     */
    @GET("/app/trade/order/booking")
    Flowable<CommonResponse<PageResultOutput<BookingOrderOutput>>> searchBookOrderList(@QueryMap Map<String, String> params);

    /**
     * 交定金列表搜索
     * @param params
     * @return
     */
    @GET("/app/trade/order/purchase")
    Flowable<CommonResponse<PageResultOutput<PurchaseOrderOutput>>> searchPurchaseOrderList(@QueryMap Map<String, String> params);

    /**
     * 获取订单的状态
     */
    @GET("/app/trade/order/appeal/status")
    Flowable<CommonResponse<OrderDetailStatusOutput>> getAppealStatus(@Query("orderType") int orderType, @Query("orderId") Long orderId);

    /**
     * 订单详情
     * @param orderId
     * @return
     */
    @GET("/app/trade/order/booking/{orderId}")
    Flowable<CommonResponse<BookingOrderDetailOutput>> getBookOrderDetail(@Path("orderId") long orderId);

    /**
     * 认购订单详情
     */
    @GET("/app/trade/order/purchase/{orderId}")
    Flowable<CommonResponse<PurchaseOrderDetailOutput>> getPurchaseOrderDetail(@Path("orderId") long orderId);

    /**
     * 认购订单返佣信息
     */
    @GET("/app/trade/order/purchase/cashback/{orderId}")
    Flowable<CommonResponse<OrderCashbackDetailResp>> getOrderCashBackDetail(@Path("orderId") long orderId);

    /**
     * 取消订单
     * @param orderId
     * @return
     */
    @PUT("/app/trade/order/booking/cancel/{orderId}")
    Flowable<CommonResponse<Boolean>> cancelBookOrder(@Path("orderId") long orderId);

    /**
     * 修改客户需求
     * @param input
     * @return
     */
    @POST("/app/trade/order/booking/customerNeed/edit")
    Flowable<CommonResponse<Boolean>> updateCustomerNeed(@Body CustomerNeedInput input);

    /**
     * 修改备注
     * @param input
     * @return
     */
    @POST("/app/trade/order/booking/note/edit")
    Flowable<CommonResponse<Boolean>> updateBookNote(@Body OrderNoteInput input);

    /**
     * 修改备注
     * @param input
     * @return
     */
    @POST("/app/trade/order/purchase/note/edit")
    Flowable<CommonResponse<Boolean>> updatePurchaseNote(@Body OrderNoteInput input);

    /**
     * 修改客户
     * @param input
     * @return
     */
    @POST("/app/trade/order/booking/customer/edit")
    Flowable<CommonResponse<Boolean>> updateBookCustomers(@Body OrderCustomersInput input);

    /**
     * 修改客户
     * @param input
     * @return
     */
    @POST("/app/trade/order/purchase/customer/edit")
    Flowable<CommonResponse<Boolean>> updatePurchaseCustomers(@Body OrderCustomersInput input);

    /**
     * 修改图片
     * @param input
     * @return
     */
    @POST("/app/trade/order/booking/attach/edit")
    Flowable<CommonResponse<Boolean>> updateBookImage(@Body PurchaseAttachmentInfo input);

    /**
     * 修改图片
     * @param input
     * @return
     */
    @POST("/app/trade/order/purchase/receivable/confirm")
    Flowable<CommonResponse<Boolean>> updatePurchaseImg(@Body PurchaseAttachmentInfo input);

    /**
     * 编辑房源
     * @param input
     * @return
     */
    @POST("/app/trade/order/purchase/estate/edit")
    Flowable<CommonResponse<Boolean>> editHouseResource(@Body HouseResourceInput input);

    /**
     * 编辑客户
     * @param input
     * @return
     */
    @POST("/app/trade/order/purchase/customer/edit")
    Flowable<CommonResponse<Boolean>> editPurchaseCustomer(@Body EditCustomerInput input);

    /**
     * 检查是否可申诉
     * @param orderType
     * @param orderId
     * @param appealType
     * @return
     */
    @GET("/app/trade/order/appeal/check")
    Flowable<CommonResponse<OrderAppealStatusOutput>> checkAppealEnable(@Query("orderType") int orderType, @Query("orderId") long orderId, @Query("appealType") int appealType);

    /**
     * The appeal object travels as the serialized request body, and the reply carries an Integer
     * rather than the Boolean many order edits return. This request goes to the
     * /app/ddxf/complaint tree, as changeContractAmount does, and getOrderDateDetail reads from
     * the same tree with a change id appended to this path.
     */
    @POST("/app/ddxf/complaint/date")
    Flowable<CommonResponse<Integer>> orderDateAppeal(@Body OrderDateAppealInput input);

    /**
     * Returns the base appeal detail type instead of a specialised output. changeId is a primitive
     * long and is always substituted into the path, so change id 1001 yields
     * /app/ddxf/complaint/cancel/1001.
     */
    @GET("/app/ddxf/complaint/cancel/{changeId}")
    Flowable<CommonResponse<OrderAppealBaseDetailOutput>> getOrderCancelDetail(@Path("changeId") long changeId);

    /**
     * 预计认购时间变更详情
     */
    @GET("/app/ddxf/complaint/date/{changeId}")
    Flowable<CommonResponse<OrderDateAppealDetailOutput>> getOrderDateDetail(@Path("changeId") long changeId);

    /**
     * 结算规则变更详情
     */
    @GET("/app/trade/order/appeal/package/{changeId}")
    Flowable<CommonResponse<OrderPackageAppealChangeDetailOutput>> getPackageRecorderDetail(@Path("changeId") long changeId);

    /**
     * 修改联系人
     * @param input
     * @return
     */
    @POST("/app/trade/order/appeal/customer/mobile/change")
    Flowable<CommonResponse<Integer>> changeOrderMobile(@Body CustomerMobileChangeAppealInput input);

    /**
     * 获取改号详情
     * @param changeId
     * @return
     */
    @GET("/app/trade/order/appeal/customer/mobile/{changeId}")
    Flowable<CommonResponse<OrderPhoneAppealDetailOutput>> getOrderPhoneDetail(@Path("changeId") long changeId);

    /**
     * 改合同
     * @param input
     * @return
     */
    @POST("/app/ddxf/complaint/contract")
    Flowable<CommonResponse<Integer>> changeContractAmount(@Body OrderContractAppealInput input);

    /**
     * 改合同详情
     * @param changeId
     * @return
     */
    @GET("/app/trade/order/appeal/contract/{changeId}")
    Flowable<CommonResponse<OrderContractAppealDetailOutput>> getChangeAmountDetail(@Path("changeId") long changeId);

    /**
     * 改联系人列表
     * @param orderType
     * @param orderId
     * @return
     */
    @GET("/app/trade/order/appeal/customer/mobile")
    Flowable<CommonResponse<PageResultOutput<ChangeMobileOutput>>> getMobileRecords(@Query("orderType") int orderType, @Query("orderId") Long orderId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 改考贡申诉
     * @param input
     * @return
     */
    @POST("/app/trade/order/appeal/contrib")
    Flowable<CommonResponse<Boolean>> appealContrib(@Body OrderContribAppealInput input);

    /**
     * 改考贡申诉详情
     * @param changeId
     * @return
     */
    @GET("/app/trade/order/contrib/appeal/{changeId}")
    Flowable<CommonResponse<OrderContribAppealDetailOutput>> getAppealContribDetail(@Path("changeId") long changeId);

    /**
     * 改考贡申诉列表
     * @param orderType
     * @param orderId
     * @return
     */
    @GET("/app/trade/order/contrib/appeal/change")
    Flowable<CommonResponse<List<OrderContribAppealDetailOutput>>> getAppealContribList(@Query("orderType") int orderType, @Query("orderId") long orderId);

    /**
     * 获取代理指引
     * @param agentMobile
     * @param estateId
     * @param customerMobiles
     * @return
     */
    @GET("/app/trade/order/contrib/agent/guide")
    Flowable<CommonResponse<AgentReferralGuideOutput>> getOrderAgentGuide(@Query("agentMobile") String agentMobile, @Query("estateId") long estateId, @Query("customerMobiles") String customerMobiles);

    /**
     * 订单服务费申诉
     * @param input
     * @return
     */
    @POST("/app/trade/order/appeal/pos")
    Flowable<CommonResponse<Boolean>> orderPosAppeal(@Body OrderPosAppealInput input);

    /**
     * 订单服务费申诉列表
     * @param orderType
     * @param orderId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/trade/order/appeal/pos")
    Flowable<CommonResponse<PageResultOutput<OrderPosAppealChangeOutput>>> getServerAmountDetail(@Query("orderType") int orderType, @Query("orderId") Long orderId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 订单服务费申诉详情
     * @param changeId
     * @return
     */
    @GET("/app/trade/order/appeal/pos/{changeId}")
    Flowable<CommonResponse<OrderPosAppealDetailOutput>> getServerChangeDetail(@Path("changeId") long changeId);

    /**
     * 修改订单时间
     * @param input
     * @return
     */
    @POST("/app/trade/order/booking/bookingDate/edit")
    Flowable<CommonResponse<Boolean>> editBookingDate(@Body BookingDateAppealInput input);

    /**
     * 编辑订单
     * @param orderId
     * @param params
     * @return
     */
    @POST("/app/ddxf/order/{orderId}")
    Flowable<CommonResponse<Integer>> updateOrderById(@Path("orderId") long orderId, @Body OrderDetailInput params);

    /**
     * 编辑上传附件
     * @param details
     * @return
     */
    @POST("/app/ddxf/order/attachment")
    Flowable<CommonResponse<Integer>> updateOrderByIdFromUpload(@Body OrderAttachmentInput details);

    /**
     * 下单
     * @param input
     * @return
     */
    @POST("/app/trade/order/booking")
    Flowable<CommonResponse<Long>> createBookingOrder(@Body CreateBookOrderInput input);

    /**
     * 下单
     * @param input
     * @return
     */
    @POST("/app/trade/order/purchase")
    Flowable<CommonResponse<Long>> createPurchaseOrder(@Body CreatePurchaseOrderInput input);

    /**
     * 签约
     * @param input
     * @return
     */
    @POST("/app/trade/order/purchase/contract")
    Flowable<CommonResponse<Long>> orderToSign(@Body PurchaseToSignInput input);

    /**
     * 交定金
     * @param input
     * @return
     */
    @POST("/app/trade/order/booking/purchase")
    Flowable<CommonResponse<Long>> orderToPurchase(@Body BookingToPurchaseInput input);

    /**
     * 退款
     * @param input
     * @return
     */
    @POST("/app/trade/refund/customer/apply")
    Flowable<CommonResponse<Integer>> requestRefund(@Body OrderApplyRefundInput input);

    /**
     * 退款列表
     * @param orderType
     * @param orderId
     * @param pageNo
     * @param pageSize
     * @return
     */
    @GET("/app/trade/refund/customer")
    Flowable<CommonResponse<PageResultOutput<OrderCustomerRefundChangeOutput>>> getRefundList(@Query("orderType") int orderType, @Query("orderId") Long orderId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 退款详情
     * @param ticketId
     * @return
     */
    @GET("/app/trade/refund/customer/{ticketId}")
    Flowable<CommonResponse<OrderCustomerRefundDetailOutput>> getRefoundDetail(@Path("ticketId") long ticketId);

    /**
     * 按客户手机号获取连连支付补打信息
     */
    @GET("/app/trade/order/pay/lianlian/reprint")
    Flowable<CommonResponse<List<LianLianReprintInfo>>> getLlReprintInfo(@Query("custMobile") String custMobile);
    /**
     * 获取订单支付信息
     * @param order
     * @return
     */
    @POST("/app/trade/order/pay")
    Flowable<CommonResponse<OrderPayOutput>> getOrderPayDetail(@Body OrderPayInput order);

    /**
     * 使用优惠券
     * @param orderId
     * @param params
     * @return
     */
    @POST("/app/trade/order/pay/coupon/{orderId}")
    Flowable<CommonResponse<Integer>> userCouponDDHui(@Path("orderId") long orderId, @Body CouponPayInput params);

    /**
     * 使用议价金额
     * @param orderId
     * @param params
     * @return
     */
    @POST("/app/trade/order/pay/bargain/{orderId}")
    Flowable<CommonResponse<Integer>> useBargain(@Path("orderId") long orderId, @Body BargainPayInput params);

    /**
     * 主动检查支付状态
     * @param params
     * @return
     */
    @GET("/app/trade/order/jinyiyun/receipt/status")
    Flowable<CommonResponse<Boolean>> getTlPayStatus(@QueryMap Map<String, Object> params);

    /**
     * 金易云获取二维码
     * @param tlCode
     * @return
     */
    @POST("/app/trade/order/jinyiyun/pay")
    Flowable<CommonResponse<String>> getTLQRCode(@Body TlCodeInput tlCode);

    /**
     * 订单服务费列表
     * @param orderId
     * @param orderType
     * @return
     */
    @GET("/app/trade/receipt/customer/receipt-refund")
    Flowable<CommonResponse<List<OrderPosEntity>>> getOrderPosList(@Query("orderId") long orderId, @Query("orderType") int orderType);

    /**
     * 按手机号查询订单
     * @param mobile
     * @return
     */
    @GET("/app/trade/order/mobile")
    Flowable<CommonResponse<List<OrderCommonDto>>> checkOrderMobile(@Query("mobile") String mobile);

    /**
     * 获取pos信息
     * @param payType
     * @param thirdPartySerialNo
     * @return
     */
    @GET("/app/trade/order/pos")
    Flowable<CommonResponse<OrderPosOutput>> getPosInfo(@Query("payType") int payType, @Query("thirdPartySerialNo") String thirdPartySerialNo);

    /**
     * 绑定pos机
     * @param input
     * @return
     */
    @POST("/app/trade/order/pos")
    Flowable<CommonResponse<Boolean>> bindPos(@Body BindPosInput input);

    /**
     * Cancelling a purchase order sends a base appeal input as the POST body under the appeal
     * path, while cancelBookOrder above issues a PUT with the order id as a path segment; callers
     * therefore identify the purchase order inside the body object, not in the URL.
     */
    @POST("/app/trade/order/appeal/purchase/cancel")
    Flowable<CommonResponse<Boolean>> cancelPurchaseOrder(@Body OrderAppealBaseInput input);

    /**
     * 变更代理状态
     * @param input
     * @return
     */
    @PUT("/app/trade/order/purchase/agent/status")
    Flowable<CommonResponse<Integer>> changePurchaseAgentStatus(@Body ChangeAgentStatusInput input);
    //发票管理
    @GET("/app/trade/receipt/invoice")
    Flowable<CommonResponse<PageResultOutput<ReceiptInvoiceListResp>>> getReceiptInvoices(@QueryMap Map<String,Object> params);

    /**
     * Creating an invoice and changing one (the next method) use the same path and the same
     * ReceiptInvoiceAddReq body type and differ only in verb, POST here and PUT there. The verb is
     * the only thing in the request that separates a new invoice from an edit, so swapping the two
     * annotations would turn an edit into a creation.
     */
    @POST("/app/trade/receipt/invoice")
    Flowable<CommonResponse<Integer>>applyReceiptInvoice(@Body ReceiptInvoiceAddReq receiptInvoiceResponse);

    /**
     * PUT counterpart of the creation call above, carrying the same request type; the Integer in
     * the wrapper is whatever the server reports for the update.
     */
    @PUT("/app/trade/receipt/invoice")
    Flowable<CommonResponse<Integer>>chengeReceiptIinvoice(@Body ReceiptInvoiceAddReq receiptInvoiceResponse);

    /**
     * Issues a DELETE on the invoice path, with the primitive long substituted into the
     * {invoiceId} segment; invoice id 55 produces DELETE /app/trade/receipt/invoice/55.
     */
    @DELETE("/app/trade/receipt/invoice/{invoiceId}")
    Flowable<CommonResponse<Integer>>applyRefundInvoice(@Path("invoiceId")long invoiceId);

    @DELETE("/app/trade/receipt/invoice/{ticketId}")
    Flowable<CommonResponse<Integer>> delReceiptIinvoicet(@Path("ticketId")long tickId);

    /**
     * If payerName is null, Retrofit leaves the query parameter out and requests the bare path;
     * otherwise the name is URL-encoded into the query string. The result is typed as a paged
     * output even though no page number or size is sent from here.
     */
    @GET("/app/trade/receipt/invoice/payer")
    Flowable<CommonResponse<PageResultOutput<ReceiptInvoicePayerResponse>>> getInvoicePayers(@Query("payerName") String payerName);

    /**
     * Uses the same path template as the DELETE calls above with GET instead, so only the verb
     * decides whether the invoice record is read or removed; ticket id 55 reads GET
     * /app/trade/receipt/invoice/55.
     */
    @GET("/app/trade/receipt/invoice/{ticketId}")
    Flowable<CommonResponse<ReceiptInvoiceDetailResp>> getReceiptIinvoicet(@Path("ticketId")long tickId);
    //收款管理
    @GET("/app/trade/receipt/ticket")
    Flowable<CommonResponse<PageResultOutput<ReceiptTicketListResp>>> getReceiptTickets(@QueryMap Map<String,Object> params);

    /**
     * Receipt tickets follow the same pattern as invoices: a POST of ReceiptTicketAddReq to the
     * collection path creates one, and the PUT below sends the same type to change one.
     */
    @POST("/app/trade/receipt/ticket")
    Flowable<CommonResponse<Integer>> applyReceiptTicket(@Body ReceiptTicketAddReq receiptTicketAddReq);

    /**
     * Same path and body type as applyReceiptTicket, distinguished only by PUT, so callers must
     * pick this method for edits rather than rely on fields in the body.
     */
    @PUT("/app/trade/receipt/ticket")
    Flowable<CommonResponse<Integer>> chengeReceiptTicket(@Body ReceiptTicketAddReq receiptTicketAddReq);

    @DELETE("/app/trade/receipt/ticket/{ticketId}")
    Flowable<CommonResponse<Integer>> delReceiptTicket(@Path("ticketId")long tickId);

    /**
     * GET on the same path template as the delete above, returning the ticket detail in the
     * wrapper; ticket id 8 yields GET /app/trade/receipt/ticket/8.
     */
    @GET("/app/trade/receipt/ticket/{ticketId}")
    Flowable<CommonResponse<ReceiptTicketDetailResp>> getReceiptTicketDetail(@Path("ticketId")long tickId);

    @GET("/app/trade/receipt/refund/{orderId} ")
    Flowable<CommonResponse<OrderReceiptRefundDetailOutput>> getCustomerAmountDetail(@Path("orderId") Long orderId,
        @Query("orderType") int orderType, @Query("receivableType") int receivableType);
    /**
     * 收退款详情
     * */
    @GET("/app/trade/receipt/refund/{orderId}")
    Flowable<CommonResponse<OrderReceiptRefundDetailOutput>> getReceiptAmountDetail(@Path("orderId") Long orderId,
            @Query("orderType") int orderType, @Query("receivableType") int receivableType);
    /**
     * 申请佣金结算
     * */
    @POST("/app/cost/cost/commission/applyCommission")
    Flowable<CommonResponse<Integer>> confirmSettleable(@Body ConfirmSettleableInput confirmSettleableInput);

    /**
     * 佣金详情
     */
    @GET("/app/cost/cost/commission/{orderId}")
    Flowable<CommonResponse<CommissionDetailResp>> getCommissionNewNowDetail(@Path("orderId") Long orderId);

    /**
     * 订单事件列表
     * */
    @GET("/app/trade/order/booking/event/{orderId}")
    Flowable<CommonResponse<List<OrderEventResp>>> getBookEvents(@Path("orderId") Long orderId);
    /**
     * 结算账单详情
     * */
    @GET("/app/trade/settlement/order/ticket/{ticketId}")
    Flowable<CommonResponse<ReceivableSettleableTicketDetailResp>> getAdjustAmountDetail(@Path("ticketId") Long ticketId);
    /**
     * 订单结算汇总
     * */
    @GET("/app/trade/settlement/order/summary/{orderId}")
    Flowable<CommonResponse<OrderReceivableSettleableContainerResp>> getAdjustBasic(@Path("orderId") Long orderId,
        @QueryMap Map<String, String> params);
    /**
     * 结算条件
     * */
    @GET("/app/trade/settlement/order/criteria")
    Flowable<CommonResponse<List<OrderAgentSettleableCriteriaResp>>> getAdjustConditionBasic(@QueryMap Map<String, String> params);
    /**
     * 按金额计算应收应结
     * */
    @GET("/app/trade/settlement/order/summary/calculate/amount")
    Flowable<CommonResponse<CalculateReceivableSettleableResp>> calculateOrderReceivableSettleable(@Query("orderId")Long orderId,@Query("amount") Long amount);

    /**
     * Unlike the amount-based calculation above, which always sends exactly orderId and amount
     * (and drops either one when it is null), this variant forwards whatever entries the caller
     * puts in the map. Each value is converted to text with toString, so a Long 300 under key
     * amount becomes amount=300, and a null key or value aborts the call before it is sent.
     */
    @GET("/app/trade/settlement/order/summary/calculate/rule")
    Flowable<CommonResponse<CalculateReceivableSettleableResp>> calculateOrderReceivableSettleableByRule(@QueryMap  Map<String, Object>params);
    /**
     * 提交结算账单
     * */
    @POST("/app/trade/settlement/order/ticket")
    Flowable<CommonResponse<Integer>> postAdjustPayment(@Body AddReceivableSettleableTicketDto addReceivableSettleableTicketDto);

    /**
     * 获取银行列表
     */
    @GET("/app/trade/banks/banks")
    Flowable<CommonResponse<List<BankInfo>>> getBankInfoList(@QueryMap Map<String, String> params);

    /**
     * 获取支行列表
     */
    @GET("/app/trade/banks/branches")
    Flowable<CommonResponse<BankInfoOutput>> getSubBankInfoList(@QueryMap Map<String, String> params);

    /**
     * 查询回款计划
     * */
    @GET("/app/trade/settlement/order/payback/plan/{orderId}")
    Flowable<CommonResponse<List<OrderPaybackPlanResp>>> getBackPlanList(@Path("orderId") Long orderId);

    /**
     * 修改回款计划
     * */
    @PUT("/app/trade/settlement/order/payback/plan")
    Flowable<CommonResponse<Integer>> setPayBack(@Body UpdateOrderPaybackPlanDto updateOrderPaybackPlanDto);

    /**
     * 修改结算条件
     * */
    @PUT("/app/trade/settlement/order/criteria")
    Flowable<CommonResponse<Integer>> setAdjustCondition(@Body OrderSettleableCriteriaReq orderSettleableCriteriaReq);


    /**
     * 确认订单达标
     * */
    @PUT("/app/trade/receivable/confirmation/standard/{orderId}")
    Flowable<CommonResponse<Integer>> confirmOrderStandard(@Path("orderId") Long  orderId);

    /**
     * 应收确认驳回列表
     * */
    @GET("/app/trade/receivable/confirmation/reject/list")
    Flowable<CommonResponse<List<ReceivableConfirmationRejectResp>>> getIncomeRejectList(@Query("projectId") Long projectId);

    /**
     * 处理应收确认驳回
     * */
    @PUT("/app/trade/receivable/confirmation/reject/handle/{orderId}")
    Flowable<CommonResponse<Integer>> handleReceivableReject(@Path("orderId") Long  orderId);

    /**
     * 佣金详情 -- 佣金回款
     */
    @GET("/app/cost/cost/commission/repay-detail")
    Flowable<CommonResponse<List<FactoringRepayDto>>> getCommissionRepayDetail(@Query("orderId") Long orderId,
            @Query("commissionType") Integer commissionType);
    /**
     * 佣金详情 -- 佣金返还
     */
    @GET("/app/cost/cost/commission/recoverable-detail")
    Flowable<CommonResponse<List<RecoverDto>>> getCommissionRecoverDetail(@Query("orderId") Long orderId,
            @Query("commissionType") Integer commissionType);

    /**
     * 佣金详情 -- 佣金结算
     */
    @GET("/app/cost/cost/commission/settle-detail")
    Flowable<CommonResponse<List<CommissionSettleDetailDto>>> getCommissionSettleDetail(@Query("orderId") Long orderId,
            @Query("commissionType") Integer commissionType);

    /**
     * 检查保理
     * */
    @GET("/app/cost/cost/commission/factoring/check")
    Flowable<CommonResponse<Integer>> checkFactoring(@Query("orderId")  long orderId, @Query("commissionType") int commissionType);

    /**
     * 佣金详情 -- 保理
     */
    @GET("/app/cost/cost/commission/factoring-detail")
    Flowable<CommonResponse<List<FactoringDetailDto>>> getCommissionFactoringDetail(@Query("orderId") Long orderId,
            @Query("commissionType") Integer commissionType);

    /**
     * 获取保理申请信息
     * */
    @GET("/app/cost/cost/commission/query/applyInfo")
    Flowable<CommonResponse<ApplyFactoringInfoDto>> getApplyFactoringInfo(@Query("orderId") long orderId, @Query("commissionType") int commissionType, @Query("programType") int programType);

    /**
     * 保理申请 -- 计算毛利率
     */
    @POST("/app/cost/cost/commission/factoring/calGrossProfitMargin")
    Flowable<CommonResponse<List<CalGrossProfitMarginResp>>> getOrderProfitRateValue(@Body CalGrossProfitMarginReq req);
    /**
     * 保理申请 -- 计算预估开发商回款金额
     */
    @GET("/app/cost/cost/commission/factoring/expectDeveloperRepayAmount")
    Flowable<CommonResponse<String>> getPredictValue(@QueryMap Map<String, String> req);
    /**
     * 申请保理
     */
    @POST("/app/cost/cost/commission/factoring/apply")
    Flowable<CommonResponse<Integer>> applyFactoring(@Body ApplyCommissionInput req);

    /**
     * 收款订单列表
     * */
    @GET("/app/trade/receipt/purchase/list")
    Flowable<CommonResponse<PageResultOutput<AdvanceReceiptTicketDetailDto>>> getRecepitOrderList(@QueryMap  Map<String, Object>params);

    /**
     * 获取可申请预收款金额
     */
    @GET("/app/trade/receipt/advance/amount")
    Flowable<CommonResponse<AdvanceReceiptAmountResp>> getReceiptAdvanceAmount(@Query("estateId") Long estateId,
            @Query("receivableType") Integer receivableType);

    /**
     * 添加预收款账单
     */
    @POST("/app/trade/receipt/advance/ticket")
    Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> addAdvanceReceiptTicket(@Body AdvanceReceiptTicketReq req);

    /**
     * 修改预收款账单
     */
    @PUT("/app/trade/receipt/advance/ticket")
    Flowable<CommonResponse<Long>> chengeAdvanceReceiptTicket(@Body AdvanceReceiptTicketReq req);

    /**
     * 发起申请 -- 开发商退款
     */
    @POST("/app/trade/refund-developer")
    Flowable<CommonResponse<Integer>> applyDevRefund(@Body RefundDeveloperAddReq req);

    /**
     * 预收款账单重新发起申请
     */
    @POST("/app/trade/receipt/advance/ticket/reapply")
    Flowable<CommonResponse<Long>> reapplyAdvanceReceiptTicket(@Body AdvanceReceiptTicketReq req);

    /**
     * 预收款账单列表
     */
    @GET("/app/trade/receipt/advance/ticket")
    Flowable<CommonResponse<PageResultOutput<AdvanceReceiptTicketResp>>> getAdvanceReceiptTickets(@QueryMap Map<String, Object> params);

    /**
     * 删除预收款账单
     */
    @DELETE("/app/trade/receipt/advance/ticket/{ticketId}")
    Flowable<CommonResponse<Integer>> delAdvanceReceiptTicket(@Path("ticketId") long ticketId);

    /**
     * 获取预收款账单详情
     */
    @GET("/app/trade/receipt/advance/ticket/{ticketId}")
    Flowable<CommonResponse<AdvanceReceiptTicketDetailResp>> getAdvanceReceiptTicketDetail(@Path("ticketId") long ticketId);

}
