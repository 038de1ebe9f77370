/*
 * Base activity that hands an order to MobileSecurePayer and turns the payer's reply into an
 * FddPayResult broadcast. doLlPay copies the server's order fields into a PayOrder, serializes it
 * to JSON, and starts pay1 with mHandler. The handler parses the reply string, maps its ret_code
 * to a result code and message, and sends the result through BroadcastController. onDestroy drops
 * pending handler messages so that none are handled after the activity is gone.
 */
package com.quavanor.fddpay.sdk.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.quavanor.fddpay.common.activity.FddBaseTitleBarActivity;
import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.pay.BroadcastController;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.common.util.LogUtil;
import com.quavanor.fddpay.offline.entity.PayOrder;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.network.response.LLResp;
import com.quavanor.fddpay.offline.pay.lianlian.MobileSecurePayer;

import org.json.JSONException;
import org.json.JSONObject;

public class FddPayActivity extends FddBaseTitleBarActivity {

    public static final String PAY_RESULT_ALIPAY_ERROR = "支付失败";
    public static final String PAY_OUT_MSG_RESULT_CANCEL = "取消订单，未完成支付";
    public static final String PAY_OUT_MSG_RESULT_SUCCES = "支付成功";

    private AsyncTask<Void, Void, String> mTask;
    /**
     * Set during field initialization, so an overriding createHandler in a subclass runs before
     * that subclass's own fields are initialized.
     */
    protected Handler mHandler = createHandler();

    protected void doLlPay(LLResp.LlData orderInfo) {
        // A null order does nothing, and no result is broadcast.
        if (orderInfo == null) {
            return;
        }
        PayOrder order = new PayOrder();
        order.setSign_type(orderInfo.sign_type);
        order.setOid_trader(orderInfo.oid_partner);
        order.setPrice_goods(orderInfo.money_order);
        order.setOutside_goodsorder(orderInfo.no_order);
        order.setUser_login(orderInfo.user_id);
        order.setName_goods(orderInfo.name_goods);
        order.setNotify_url(orderInfo.notify_url);
        // The pay type is always the fixed value "1", whatever orderInfo holds.
        order.setType_pay("1");
        order.setSign(orderInfo.sign);

        String orginfo = PayOrder.toJSONString(order);
        // createHandler acts only on messages whose what is 1, the value passed here.
        new MobileSecurePayer().pay1(orginfo,mHandler, 1, getActivity(), false);
    }

    protected void doTlPay(TLOrder tlOrder, FddOrder order) {

    }

    protected Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                // msg.obj is cast to String; the reply nests a second JSON document as a string
                // under the "json" key.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        // string2JSON returns an empty object for bad input. A malformed reply
                        // therefore yields empty ret_code and ret_msg values and falls into the
                        // final failure branch with code -1.
                        JSONObject retJSON = string2JSON(strRet);
                        JSONObject retJsonJSON = string2JSON(retJSON.optString("json"));
                        String ret_code = retJsonJSON.optString("ret_code");
                        String ret_msg = retJsonJSON.optString("ret_msg");

                        FddPayResult payResult = new FddPayResult("4");
                        // "0000" gives code 1. "2008" with result_pay PROCESSING gives -1, with
                        // ret_msg read from the outer object rather than the inner one. Any other
                        // code gives -1 with the inner ret_msg.
                        if ("0000".equals(ret_code)) {
                            payResult.code = 1;
                            payResult.msg = "支付成功，交易状态码：" + ret_code;
                        } else if ("2008".equals(ret_code)) {
                            String result_pay = retJSON.optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                                payResult.code = -1;
                                payResult.msg = retJSON.optString("ret_msg") + "交易状态码：" + ret_code;
                            }
                        } else {
                            // 其他交易返回失败
                            payResult.code = -1;
                            payResult.msg = ret_msg + "交易状态码:" + ret_code;
                        }
                        BroadcastController.sendPayResult(getActivity(), payResult);
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Never returns null: a parse failure is logged and an empty JSONObject is returned, so
     * callers can use optString without checks.
     */
    private JSONObject string2JSON(String src) {
        JSONObject result;
        try {
            result = new JSONObject(src);
        } catch (JSONException e) {
            LogUtil.logException(e);
            result = new JSONObject();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback and message for this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
