/*
 * Queries the server for the outcome of a previous scan payment and records it. onGetDateTime
 * stamps the request with the POS date and time and connects. An empty response or a communication
 * failure triggers another query, with both paths sharing one counter capped by
 * AipGlobalParams.LAST_QUERY_NUMBER. Otherwise a TradeResult is built, and a success code causes
 * an OrderInfo to be saved locally and passed to doOrderNotice with request, listener and stream
 * objects taken from valueMap. Any other code goes to the base class handling.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.call.Request;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.OrderDao;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.PayInfo;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.network.ReturnCode;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.network.SSLSocketOperator;

import java.io.InputStream;
import java.text.ParseException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AllipayAutoLastQueryOrderScanTrade extends BaseTrade {
    public static OrderInfo info;
    private String order_no;
    private String addJsonString=null;
    private PayInfo payInfo=null;
    /**
     * Caller-supplied values read by key: "transactionType" as a numeric string, "pan",
     * "request_org", "listener_org" and "insStream_org".
     */
    private Map<String, Object> valueMap;
    /**
     * Counts the extra queries made by both retry paths and is reset only in the constructor.
     */
    protected int tryTimes;
    private AIPReaderInterface aipReader;

    public AllipayAutoLastQueryOrderScanTrade(String ip, int port, String certificate, String password, int timeout,
                                              AIPDeviceInfo deviceInfo, Context context, final Handler handler,
                                              Map<String,Object> valueMap) {
        super(ip, port, certificate, password, timeout, deviceInfo, context, handler);
        TAG = "AllipayAutoLastQueryOrderScanTrade";
        tryTimes=0;
        this.valueMap=valueMap;
        this.aipReader= AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
    public String getAddJsonString() {
        return addJsonString;
    }
    public void setAddJsonString(String addJsonString) {
        this.addJsonString = addJsonString;
    }
    /**
     * Stores the code both on this trade and in the outgoing request data.
     */
    public void setBusinessCode(String businessCode){
        this.business_code = businessCode;
        this.sendTradeData.setBusiness_code(businessCode);
    }
    public void setOldTransactionType(int old_trans_type)
    {
        this.sendTradeData.setOld_trans_type(old_trans_type);
    }
    public void setOldTrace(int old_trace)
    {
        this.sendTradeData.setOld_trace(old_trace);
    }
    @Override
    public void onGetDateTime(String posDateTime) {
        if(mOnTradeProgressListener != null){
            mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
        }
        // The first eight characters become the POS date and the rest the time; a string shorter
        // than eight characters throws StringIndexOutOfBoundsException.
        sendTradeData.setPos_date(posDateTime.substring(0, 8));
        sendTradeData.setPos_time(posDateTime.substring(8));
        // Starts the exchange, whose outcome comes back through tradeCompleteProcess or
        // tradeFailedProcess.
        connectServer();
    }
    @Override
    protected void tradeCompleteProcess(String responseData) {
        // An empty return code means the result is not known yet; query again
        if(responseData != null && responseData.trim().length() == 0 && tryTimes++ < AipGlobalParams.LAST_QUERY_NUMBER)
        {
        	connectServer();
        }
        else {
            tradeResult = new TradeResult();
            tradeResult.setTransactionType(sendTradeData.getOld_trans_type());
            tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
            tradeResult.setServerReturnCode(recvTradeData.getReturn_code());
            serverCode = new ServerCode();
            // If the code has no known description, the raw response code is used as both failed
            // and result description.
            String resDes = serverCode.getCodeDesc(responseData);
            tradeResult.setNeedLastQuery(false);
            tradeResult.setTraceNumber(sendTradeData.getTrace());
            tradeResult.setResultDescription(recvTradeData.getReturn_describe());
            // Replaces the type set earlier with the caller's value; parseInt throws if
            // "transactionType" is missing or not numeric.
            tradeResult.setTransactionType(Integer.parseInt((String) valueMap.get("transactionType")));
            tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
            tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
            tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
            tradeResult.setMerchant_name(recvTradeData.getMerchant_name());
            tradeResult.setOld_trans_type(recvTradeData.getOld_trans_type());
            tradeResult.setPayPan(CommUtil.formatCard((String) valueMap.get("pan")));
            tradeResult.setAmount(recvTradeData.getAmount());
            tradeResult.setBank_id(recvTradeData.getBank_id());
            tradeResult.setTrace("" + recvTradeData.getTrace());
            if (resDes != null && resDes.trim().length() != 0) {
                tradeResult.setFailedDescription(resDes);
                tradeResult.setResultDescription(resDes);
            } else {
                tradeResult.setFailedDescription(responseData);
                tradeResult.setResultDescription(responseData);
            }
            String payMsg = recvTradeData.getPay_msg();
            if (payMsg != null && payMsg.trim().length() != 0) {
                // A non-empty pay_msg overrides the return code with its characters at indexes 2
                // and 3, so "XY00ZZ" yields "00". A pay_msg shorter than four characters throws.
                responseData= payMsg.substring(2,4);
            }
            if (ReturnCode.SUCESS.equalsIgnoreCase(responseData)) {
                OrderInfo info = new OrderInfo();
                // Stores the order details JSON built from the response together with the
                // serialized pay info.
                info.setJsonString(this.getAddJSonString().toString());
                info.setRetriRefNum(recvTradeData.getRetriRefNum());
                String amt = CommUtil.recoverAmount(recvTradeData.getAmount());
                info.setAmount(amt);
                String trade_time = "";
                // On a parse failure trade_time stays an empty string and the order is still
                // saved.
                try {
                    // Converts the host date (yyyyMMdd) and time (HHmmss) into the form
                    // "yyyy/MM/dd HH:mm:ss".
                    trade_time = DateUtil.formatDate(DateUtil.convertStringToDate(recvTradeData.getHost_date(),
                            "yyyyMMdd"), "yyyy/MM/dd") + " "
                            + DateUtil.formatDate(DateUtil.convertStringToDate(
                            recvTradeData.getHost_time(), "HHmmss"), "HH:mm:ss");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                info.setTrade_time(trade_time);
                info.setMember_no(recvTradeData.getMember_no());
                info.setPos_sn(AipGlobalParams.POSSN);
                info.setBusiness_code(recvTradeData.getBusiness_code());
                info.setPan(recvTradeData.getPan());
                info.setTrade_date(recvTradeData.getHost_date());
                // The order is written to the local store before the notice is sent.
                OrderDao orderDao = new OrderDao(context);
                orderDao.addData(info);
                // Casts the original request, listener and stream out of valueMap; missing keys
                // are passed on as null.
                doOrderNotice((Request)valueMap.get("request_org"),
                        (TradeInterfaces.TradeListener)valueMap.get("listener_org"), tradeResult,
                        (InputStream)valueMap.get("insStream_org"), info);
            }else{
                super.tradeCompleteProcess(responseData);
            }
        }
    }
    @Override
    protected void tradeFailedProcess(String errorString) {
        // Shares the counter with the empty-response retry, so the two paths together make at most
        // LAST_QUERY_NUMBER extra queries.
        if (tryTimes++ < AipGlobalParams.LAST_QUERY_NUMBER) {
            log("Try Times:" + tryTimes + " Timeout:" + timeout);
            // Each retry builds a fresh socket operator and re-registers this trade as its
            // listener before reconnecting.
            sslSocketOperator = new SSLSocketOperator(ip, port, certificate, password, timeout);
            sslSocketOperator.setSocketOperatorListener(this);
            connectServer();
        } else {
            tradeResult = new TradeResult();
            // Unlike the success path, this path uses the trade's own type rather than the value
            // from valueMap.
            tradeResult.setTransactionType(tradeType);
            tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
            tradeResult.setServerReturnCode(null);
            tradeResult.setResultDescription("交易失败");
            tradeResult.setFailedDescription(errorString);
            tradeResult.setNeedLastQuery(false);
            super.tradeFailedProcess(errorString);
        }
    }
    /**
     * Returns merchant, terminal, order type, order_no, optional addtnl_data and pay_info as one
     * object. If addJsonString or the pay string is not valid JSON, the exception is caught and
     * the keys already added are kept.
     */
    private JSONObject getAddJSonString()
    {
    	JSONObject inJson = new JSONObject();;
        try {
            inJson.put("merchant_id",recvTradeData.getMerchant_id());
            inJson.put("terminal_id", recvTradeData.getTerminal_id());
            inJson.put("order_type", recvTradeData.getOld_trans_type());
            inJson.put("order_no", order_no);
            if(addJsonString != null && addJsonString.trim().length() != 0)
            {
            	JSONObject addJsonOb = new JSONObject(addJsonString);
            	inJson.put("addtnl_data", addJsonOb);
            }
            // The fastjson string from getPayString is parsed again so it nests as an object
            // rather than as a quoted string.
            JSONObject payJsonOb = new JSONObject(this.getPayString());
            inJson.put("pay_info", payJsonOb);
            if(AipGlobalParams.isLog)
            {
	            Log.i(TAG, inJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    	return inJson;
    }
    /**
     * Combines the amount and expiry from the sent data with references, bank, merchant, batch and
     * invoice values from the response. The card number and transaction code are fixed literals.
     * The result is kept in payInfo and returned serialized with fastjson.
     */
    private String getPayString() {
        String payInfoStr=new String();
        payInfo=new PayInfo();
        payInfo.setTrans_amt(sendTradeData.getAmount());
        payInfo.setCurrcy_code(AipGlobalParams.MONEYTYPE);
        payInfo.setCard_no("0000000000000000000");
        payInfo.setExp_date(sendTradeData.getExpire_date());
        payInfo.setReference(recvTradeData.getRetriRefNum());
        payInfo.setBank_code(recvTradeData.getBank_id());
        payInfo.setIns_id_cd(recvTradeData.getAcq_bank_id());
        payInfo.setTrans_code("1011");
        payInfo.setMerchant_id(recvTradeData.getMerchant_id());
        payInfo.setTerminal_id(recvTradeData.getTerminal_id());
        payInfo.setBatch_no(recvTradeData.getlBatchNo()+"");
        payInfo.setTerm_ssn(recvTradeData.getInvoice()+"");
        payInfo.setMcht_name(recvTradeData.getMerchant_name());
        // The POS date and time strings are joined directly, with no separator.
        String dataTime=recvTradeData.getPos_date()+recvTradeData.getPos_time();
        payInfo.setTrans_datetime(dataTime);
        payInfoStr=JSON.toJSONString(payInfo);
        return payInfoStr;
	}
	@Override
	protected boolean isNeedCalMac() {
		return true;
	}
}
