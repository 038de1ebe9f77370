/*
 * Retrofit interface for offline payments. getQRCode, getBarCode, payTl and payLl all call the
 * same gateway path and differ only in the query map sent and the type the body is parsed into, so
 * the map's contents choose the operation. queryKQOrder and queryOrderByTranId take a transaction
 * id and token, the pair a poll needs. llReprint looks records up by bank channel and phone, and
 * the two jinyiyun endpoints send a body or a query map.
 */
package com.quavanor.fddpay.offline.network;

import com.quavanor.fddpay.common.entity.TlCodeInput;
import com.quavanor.fddpay.common.network.response.BaseResp;
import com.quavanor.fddpay.common.network.response.QRCodeResp;
import com.quavanor.fddpay.offline.network.response.LLResp;
import com.quavanor.fddpay.offline.network.response.LlReprintResp;
import com.quavanor.fddpay.offline.network.response.TLResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @描述: 线下支付的接口服务
 */

public interface OfflinePayService {
    /**
     * 获取二维码
     * @param reqData 请求的数据
     * @return 二维码数据
     */
    @GET("/payservice/payGateway.htm")
    Call<QRCodeResp> getQRCode(@QueryMap Map<String, Object> reqData);

    /**
     * 获取付款码
     * @param reqData 请求的数据
     * @return 付款码数据
     */
    @GET("/payservice/payGateway.htm")
    Call<QRCodeResp> getBarCode(@QueryMap Map<String, Object> reqData);


    /**
     * Same gateway as getQRCode; here the body is parsed as TLResp, whose data is a TLOrder.
     */
    @GET("/payservice/payGateway.htm")
    Call<TLResp> payTl(@QueryMap Map<String, Object> reqData);

    /**
     * 快钱查询
     */
    @GET(OfflinePayApi.QUERY_KQ)
    Call<BaseResp> queryKQOrder(@Query(OfflinePayApi.BANK_CHANNEL) String bankChannel,
                                @Query(OfflinePayApi.TRAN_ID) String tranId,
                                @Query(OfflinePayApi.TOKEN) String token);

    /**
     * 轮询查询订单状态
     * @param tranId 订单ID
     * @param token token
     */
    @GET(OfflinePayApi.QUERY_ORDER_BY_TRAN_ID)
    Call<BaseResp> queryOrderByTranId(@Query(OfflinePayApi.TRAN_ID) String tranId,
                                      @Query(OfflinePayApi.TOKEN) String token);

    /**
     * Same gateway again; the body is parsed as LLResp, whose data is an LlData.
     */
    @GET("/payservice/payGateway.htm")
    Call<LLResp> payLl(@QueryMap Map<String, Object> reqData);

    /**
     * 连连补单
     * @param path bankChannel 参数
     * @param mobile 手机号码
     */
    @GET(OfflinePayApi.LL_REPRINT)
    Call<LlReprintResp> llReprint(@Query(OfflinePayApi.BANK_CHANNEL) String path,
                                  @Query(OfflinePayApi.MOBILE) String mobile);

    /**
     * 获取金易云的二维码付款码
     */
    @POST("/app/trade/order/jinyiyun/pay")
    Call<BaseResp<String>> getTLQRCode(@Body TlCodeInput fddOrder);

    /**
     * 金易云的轮询
     */
    @POST("/app/trade/order/jinyiyun/receipt/status")
    Call<BaseResp> getTlPayStatus(@QueryMap Map<String, Object> map);

}
