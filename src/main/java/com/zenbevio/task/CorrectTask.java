/*
 * Sends a reversal request for an earlier order with the stored token, building the body from
 * eight positional strings plus a fixed command. It extends NetTask, so failures only toast, and a
 * success calls nothing back.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

public class CorrectTask extends NetTask {

	PaymentOrder request;

	public CorrectTask(Context context) {
		super(context);
	}

    protected JSONObject buildRequest(String... p) {
		// The command is fixed at 0500 here, whereas ConsumeTask takes it from p[0]. Callers pass
		// eight strings, p[0] to p[7], and fewer throw ArrayIndexOutOfBoundsException.
		String command = "0500";// 报文(固定0500)
    	String ori_order_id = p[0];// 需冲正的订单号
    	String lotNum = p[1];// 批次号
    	String traceNumber = p[2];// 交易流水号
    	String terminalID = p[3];// 终端号
    	String amt = p[4];// 交易金额
    	String merID = p[5];// 商户号
		String channel_order = p[6];//渠道来源
		String correct_reason = p[7];//冲正原因
    	
        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
			j.put("command", command);// 报文
        	j.put("ori_order_id", ori_order_id);
			j.put("lotNum", lotNum);
			j.put("traceNumber", traceNumber);
			j.put("terminalID", terminalID);
			j.put("amt", amt);
			j.put("merID", merID);
			j.put("channel_order", channel_order);
			j.put("correct_reason", correct_reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return RequestHelper.postRequest(j, request, TransType.TRANS_CORRECT, PreferenceStore.getToken(context));
    }

	/**
	 * Left empty, so a successful reversal gives the caller no signal.
	 */
	@Override
	public void onSuccess(JSONObject json) {
	}
	
    @Override
    protected JSONObject doInBackground(Object... params) {
        return buildRequest((String[]) params);
    }
}
