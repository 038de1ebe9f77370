/*
 * Sends a card consumption request as a file upload with the stored token, with every field
 * supplied positionally by the caller. On a 000000 reply the nested json string is parsed for a
 * tlv value, which goes to onTlvReceived, an empty hook that callers override. It extends NetTask
 * directly, so failures only show NetTask's toast and get no PayResult mapping.
 */
package com.zenbevio.task;

import android.content.Context;

import com.zenbevio.http.RequestHelper;
import com.zenbevio.model.PaymentOrder;
import com.zenbevio.storage.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费
 */
public class ConsumeTask extends NetTask {

    PaymentOrder request;

    public ConsumeTask(Context context) {
        super(context);
    }

    /**
     * Requires at least 29 strings in a fixed order, p[0] through p[28]; a shorter array throws
     * ArrayIndexOutOfBoundsException on the background thread. A null entry leaves its key out,
     * because JSONObject.put with a null value removes the key.
     */
    protected JSONObject buildRequest(String... p) {
        String command = p[0];// 报文
        String tranAmt = p[1];// 交易金额
        String traceNum = p[2];//终端流水号
        String inputMode = p[3];// 输入模式
        String conditionMode = p[4];// 服务点条件码
        String pinMaxLen = p[5];//pin最大长度
        String lotNum = p[6];//批次号
        String pinData = p[7];// 加密的PIN
        String pinFormat = p[8];//pin密码格式
        String tranTime = p[9];//交易时间
        String trackEncUsed = p[10];//是否有二磁道加密
        String corgCode = p[11];//机构号
        String terminalID = p[12];// 终端号
        String merID = p[13];// 商户号
        String tserialID = p[14];// 交易流水号
        String swipeType = p[15];// 刷卡类型
        String mac = p[16];// mac
        String oid_goodsorder = p[17];// 商品订单号
        String mpos_id = p[18];// 设备号
        String osType = p[19];// 操作系统
        String paccNum = p[20];// 卡号
        String track2Data = p[21];// 二磁道
        String cardSerial = p[22];
        String tlv = p[23];
        String oid_traderno = p[24];// 交易商户号
        String channel_order = p[25];// 渠道来源
        String account = p[26];// 账户
        // name and file are not added to the JSON body; they go only to uploadFile, together with
        // it.
        String name = p[27];
        String file = p[28];

        JSONObject j = RequestHelper.buildDeviceParams(context, null);

        try {
            j.put("command", command);
            j.put("tranAmt", tranAmt);
            j.put("traceNum", traceNum);
            j.put("inputMode", inputMode);
            j.put("conditionMode", conditionMode);
            j.put("pinMaxLen", pinMaxLen);
            j.put("lotNum", lotNum);
            j.put("pinData", pinData);
            j.put("pinFormat", pinFormat);
            j.put("tranTime", tranTime);
            j.put("trackEncUsed", trackEncUsed);
            j.put("corgCode", corgCode);
            j.put("terminalID", terminalID);
            j.put("merID", merID);
            j.put("tserialID", tserialID);
            j.put("swipeType", swipeType);
            j.put("mac", mac);
            j.put("oid_goodsorder", oid_goodsorder);// 商品订单号
            j.put("mpos_id", mpos_id);
            j.put("osType", osType);
            j.put("paccNum", paccNum);// 卡号
            j.put("track2Data", track2Data);
            j.put("cardSerial", cardSerial);
            j.put("tlv", tlv);
            j.put("oid_traderno", oid_traderno);
            j.put("channel_order", channel_order);// 渠道来源
            j.put("account", account);
            // notify_flag is always sent as 1, whatever the caller passed.
            j.put("notify_flag", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return RequestHelper.uploadFile(j, request, TransType.TRANS_USER_CONSUME, PreferenceStore.getToken(context), name, file);
    }

    /**
     * 获取TLV成功
     */
    public void onTlvReceived(String tlv) {

    }

    @Override
    public void onSuccess(JSONObject json) {
        // 获取TLV成功
        String j = json.optString("json", "");

        // The tlv sits inside the nested json string, not in the top-level response. A missing key
        // yields an empty string, and a malformed string prints the exception and skips
        // onTlvReceived.
        try {
            JSONObject r = new JSONObject(j);
            onTlvReceived(r.optString("tlv", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(JSONObject json, String code, String msg) {
        super.onFailure(json, code, msg);
    }

    /**
     * The cast relies on the task having been started through NetTask.execute(String...); an
     * Object[] built some other way would throw ClassCastException here.
     */
    @Override
    protected JSONObject doInBackground(Object... params) {
        return buildRequest((String[]) params);
    }
}
