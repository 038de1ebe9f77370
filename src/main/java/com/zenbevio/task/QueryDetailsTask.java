/*
 * Fetches the details of a card-swipe order by goods order id and tlv, and hands an OrderDetails
 * filled from the nested json reply to onDetailsLoaded, a hook that callers override. It extends
 * NetTask, so failures just toast. Its only constructor takes a dialog resource id.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.OrderDetails;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryDetailsTask extends NetTask {

    public QueryDetailsTask(Context context, int dialogResId) {
        super(context, dialogResId);
    }

    /**
     * p[0] is the goods order id and p[1] the tlv; a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    protected JSONObject buildRequest(String... p) {
        String oid_goodsorder = p[0];// 商品订单号
    	String tlv = p[1];
    	
        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
            // The transaction code is written into the body as transcode, and the same TransType
            // is also passed to postRequest.
            j.put("transcode", TransType.TRANS_QUERY_DETAILS.code);
            j.put("oid_goodsorder", oid_goodsorder);
            j.put("tlv", tlv);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Passes null for the payment order, where the other tasks pass their request field.
        return RequestHelper.postRequest(j, null, TransType.TRANS_QUERY_DETAILS, PreferenceStore.getToken(context));
    }

    /**
     * 联网获取订单成功
     * @param details
     */
    public void onDetailsLoaded(OrderDetails details) {

    }

    @Override
    public void onSuccess(JSONObject json) {
        // 联网获取订单成功
        OrderDetails details = new OrderDetails();

        String j = json.optString("json", "");
        try {
            // Every absent field becomes an empty string. A malformed json string prints the
            // exception and skips onDetailsLoaded.
            JSONObject r = new JSONObject(j);
            details.acqInstitute = r.optString("acq_institute", "");// 收单机构
            details.authorizeCode = r.optString("authorize_code", "");// 授权码
            details.bankAccount = r.optString("bank_account", "");// 银行账号
            details.batchNum = r.optString("batch_num", "");// 交易批次号
            details.cardInstitute = r.optString("card_institute", "");// 发卡机构
            details.cardValid = r.optString("card_valid", "");// 卡有效期
            details.dtFinish = r.optString("dt_finish", "");// 交易完成时间
            details.lowOrderId = r.optString("low_order_id","");
            details.goodsOrderId = r.optString("oid_goodsorder", "");// 商品订单号
            details.traderOid = r.optString("oid_trader", "");// 交易商户号
            details.payType = r.optString("pay_type", "");// 支付类型
            details.posId = r.optString("pos_id", "");// 受理设备号
            details.priceGoods = r.optString("price_goods", "");// 支付总额
            details.terminalId = r.optString("terminal_id", "");// 终端号
            details.tfMerchantId = r.optString("tf_merchant_id", "");// 商户号
            details.traderName = r.optString("trader_name", "");// 商户名称
            details.upOrderId = r.optString("up_order_id", "");// 流水号
            details.userLogin = r.optString("user_login", "");
            details.file = r.optString("file", "");
            details.typeOrder = r.optString("type_order", "");
            details.cardType = r.optString("card_type", "");//卡类型
            details.emvpara = r.optString("emvpara", "");

            String memo = r.optString("memo_info", "");
            // memo_info may carry a project after the marker &project:. Without the marker, the
            // whole memo is kept and project stays at the OrderDetails default.
            if(!memo.contains("&project:")) {
            	details.memoInfo = memo;
            }else {
            	// The -1 limit keeps trailing empty strings, so "x&project:" splits to ["x", ""]
            	// and strings[1] exists. "a&project:b" gives memoInfo a and project b, while in
            	// "a&project:b&project:c" the third part, c, is dropped.
            	String[] strings = memo.split("&project:", -1);
            	details.memoInfo = strings[0];
            	details.project = strings[1];
            }
            onDetailsLoaded(details);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected JSONObject doInBackground(Object... params) {
        return buildRequest((String[]) params);
    }
}
