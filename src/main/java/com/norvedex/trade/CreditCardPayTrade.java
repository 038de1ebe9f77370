/*
 * Runs a credit-card repayment trade on top of BaseTrade or, when onlyGetPan is set, only reads a
 * card number. In payment mode, start() reports position "02", and onSendPositionResult then
 * enters the base flow with card waiting forced to magnetic stripe. Before the request goes out,
 * sendDataToServer keeps a single local record of the repayment. After the server replies,
 * emvComplete passes the issuer data back to the reader, and tradeCompleteProcess or
 * tradeFailedProcess build the TradeResult before the base class finishes. In PAN-only mode the
 * reader is opened directly, and card numbers go to mOnGetPanListener when one is set.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.CreditCardPaymentsResult;
import com.norvedex.core.model.ServerCodeCreditCard_TeleRecharge;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.dao.MemberShip;
import com.j256.ormlite.dao.Dao;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

public class CreditCardPayTrade extends BaseTrade {
    private AIPReaderInterface aipReader;
    /**
     * Chooses between the two modes and is read by start, waitingCard, onGetPAN and onEMVProcess,
     * so it must be set before start() is called.
     */
    private boolean onlyGetPan = false;

    public CreditCardPayTrade(String serverIP, int port,
                              String numberInterfaceVersion, String readerInterfaceVersion,
                              int bussinessType, AIPDeviceInfo deviceInfo, Context mContext,
                              Handler handler) {
        super(serverIP, port, numberInterfaceVersion,
                readerInterfaceVersion, bussinessType, deviceInfo,
                mContext, handler);
        // The reader implementation is picked by the device name, so deviceInfo must not be null
        // here.
        aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName())
                .getAIPReaderInstance();
        TAG = "CreditCardPayTrade";
    }

    public void setOnlyGetPan(boolean onlyGetPan) {
        this.onlyGetPan = onlyGetPan;
    }

    /**
     * The code is stored both on the trade and in the outgoing request data, which keeps the two
     * equal.
     */
    public void setBusinessCode(String businessCode) {
        this.business_code = businessCode;
        sendTradeData.setBusiness_code(businessCode);
    }

    /**
     * The second holder name and account go only into the request data; sendDataToServer later
     * copies them into the saved record as its name and credit card.
     */
    public void setHolder_name2(String holder_name2) {
        sendTradeData.setHolder_name2(holder_name2);
    }

    public void setAccount2(String account2) {
        sendTradeData.setAccount2(account2);
    }

    @Override
    public void start() {
        // PAN-only mode skips the position report and opens the reader itself; open success or
        // failure goes to the base handlers.
        if (onlyGetPan) {
            aipReader.openDevice(context, deviceInfo,
                    new AIPReaderListeners.OpenDeviceListener() {

                        @Override
                        public void openSucc() {
                            onOpenSucc();
                        }

                        @Override
                        public void openFail() {
                            onOpenFail();
                        }
                    });

        } else {
            // Payment mode first reports position "02"; the trade itself begins only when
            // onSendPositionResult fires.
            sendPosition("02");
            if (mOnTradeProgressListener != null) {
                String step = "设备认证中";
                mOnTradeProgressListener.onTradeProgress(step);
            }

        }
    }

    @Override
    public void onSendPositionResult(MemberShip.RequestResult result) {
        // The base trade starts whatever the position result was, so a failed report does not stop
        // the payment.
        super.start();
    }

    @Override
    protected void waitingCard(AIPReaderListeners.WaitCardType waitCardType) {
        if (onlyGetPan) {
            super.waitingCard(waitCardType);
        } else {
            // Payment mode ignores the requested card type and always waits for a magnetic-stripe
            // card.
            super.waitingCard(AIPReaderListeners.WaitCardType.MAGNETIC_CARD);
        }

    }


    @Override
    public void onGetPAN(String pan) {
        // In PAN-only mode the number is only handed to the listener, and super.onGetPAN is not
        // called.
        if (onlyGetPan) {
            if (mOnGetPanListener != null) {
                mOnGetPanListener.onGetPan(pan);
            }
        } else {
            super.onGetPAN(pan);
        }

    }

    @Override
    public void onEMVProcess(MPosAIPEMVProcessResult emvProcessResult) {
        if (onlyGetPan) {
            // Unlike onGetPAN, this path also stores the PAN in the request data before notifying
            // the listener.
            sendTradeData.setPan(emvProcessResult.getPan());
            if (mOnGetPanListener != null) {
                mOnGetPanListener.onGetPan(emvProcessResult.getPan());
            }
        } else {
            super.onEMVProcess(emvProcessResult);
        }
    }

    @Override
    protected void sendDataToServer() {
        try {
            Log.d(TAG, "还款数据记录: Date:"
                    + sendTradeData.getPos_date() + " Trace:"
                    + sendTradeData.getTrace());
            getHelper().getWritableDatabase();

            Dao<CreditCardPaymentsResult, Integer> ccpDao = getHelper()
                    .getCreditCardPaymentsResultDao();
            // Only one repayment record is kept: every existing row is deleted before the new one
            // is created.
            List<CreditCardPaymentsResult> ccpList = ccpDao.queryForAll();
            if (ccpList != null && ccpList.size() > 0) {
                Log.e(TAG, "SIZE:" + ccpList.size());
                ccpDao.delete(ccpList);//原纪录存在
            } else {
                Log.d(TAG, "There is not credit card payment data");
            }
            // The record maps holder_name2 to the name, account2 to the credit card and the swiped
            // PAN to the debit card, and it stores the trace as text.
            CreditCardPaymentsResult ccpr = new CreditCardPaymentsResult();
            ccpr.setDate(sendTradeData.getPos_date());
            ccpr.setTrace(sendTradeData.getTrace() + "");
            ccpr.setName(sendTradeData.getHolder_name2());
            ccpr.setCreditCard(sendTradeData.getAccount2());
            ccpr.setDebitCard(sendTradeData.getPan());
            ccpr.setAmount(sendTradeData.getAmount());
            ccpDao.create(ccpr);


        } catch (SQLException e) {
            // A database error is only logged; the request is still sent by the call below.
            Log.e(TAG, "CreditCardPayment add data Error", e);
        }
        super.sendDataToServer();
    }

    @Override
    protected void emvComplete() {
        Log.d(TAG, "emvComplete");
        String returnCode = "";
        String emvData = recvTradeData.getEMVData();
        MPosAIPPBOCOnlineData pbocOnlineData = new MPosAIPPBOCOnlineData();
        try {

            // The server's EMV data is hex text of BER-TLV objects; tag 91 carries issuer
            // authentication and tags 71 and 72 carry issuer scripts, and each is passed to the
            // reader only when present.
            byte[] data = StringUtil.hexStringToBytes(emvData);
            Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(data);
            BERTLV tlv = tlvs.get("91");
            if (tlv != null) {
                log("has 91 tag");
                byte[] ISA = tlv.getValueBytes();
                pbocOnlineData.setIssuerAuthentication(ISA);
            }

            returnCode = recvTradeData.getReturn_code();
            // The reader gets the authorization response code "00" only when the server returned
            // "00"; any other code, null included, becomes "01".
            if ("00".equals(returnCode)) {
                pbocOnlineData.setAuthorizationRespCode(returnCode.getBytes());
            } else {
                pbocOnlineData.setAuthorizationRespCode("01".getBytes());
            }
            tlv = tlvs.get("71");
            if (tlv != null) {
                log("has 71 tag");
                byte[] script71 = tlv.getValueBytes();
                pbocOnlineData.setScript71(script71);
            }
            tlv = tlvs.get("72");
            if (tlv != null) {
                log("has 72 tag");
                byte[] script72 = tlv.getValueBytes();
                pbocOnlineData.setScript72(script72);
            }
        } catch (Exception e) {
            // If hex or TLV parsing fails, the response code is still set by the same rule so the
            // reader can finish the transaction; fields set before the failure are kept.
            Log.e(TAG, "服务器响应数据解析错误", e);
            pbocOnlineData.setAuthorizationRespCode(
                    "00".equals(recvTradeData.getReturn_code()) ? "00".getBytes() : "01".getBytes());
        }

        // The reader's result goes back into the base flow through onEMVComplete, and its errors
        // go through proError.
        aipReader.EMVComplete(pbocOnlineData,
                new AIPReaderListeners.EMVCompleteListener() {
                    @Override
                    public void onError(int errCode, String errDesc) {
                        proError(errCode, errDesc);
                    }

                    @Override
                    public void onEMVCompleteSucc(
                            MPosAIPEMVCompleteResult completeResult) {
                        onEMVComplete(completeResult);
                    }
                });

    }

    @Override
    protected boolean isNeedCalMac() {
        return true;
    }

    private TradeInterfaces.OnGetPanListener mOnGetPanListener;

    public void setmOnGetPanListener(TradeInterfaces.OnGetPanListener mOnGetPanListener) {
        this.mOnGetPanListener = mOnGetPanListener;
    }

    public TradeInterfaces.OnGetPanListener getmOnGetPanListener() {
        return mOnGetPanListener;
    }


    @Override
    protected void tradeCompleteProcess(String retcode) {
        // A fresh result is built from the server return code, with the description taken from the
        // ServerCodeCreditCard_TeleRecharge table; voiding is never requested.
        tradeResult = new TradeResult();
        tradeResult.setTransactionType(tradeType);// 交易类型
        tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
        tradeResult.setServerReturnCode(retcode);
        serverCode = new ServerCodeCreditCard_TeleRecharge();
        String resDes = serverCode.getCodeDesc(retcode);
        tradeResult.setNeedVoid(false);


        tradeResult.setTraceNumber(sendTradeData.getTrace());


        tradeResult.setResultDescription(resDes);
        tradeResult.setFailedDescription(null);
        // The amount and paying PAN come from the reply when there is one; the receiving account
        // is copied only when account2 is non-empty.
        if(recvTradeData!=null){
            tradeResult.setAmount(recvTradeData.getAmount());
            tradeResult.setPayPan(recvTradeData.getPan());

            if (recvTradeData.getAccount2() != null
                    && !"".equals(recvTradeData.getAccount2())) {
                tradeResult.setRecivePan(recvTradeData.getAccount2());
            }
        }

        super.tradeCompleteProcess(retcode);
    }


    @Override
    protected void tradeFailedProcess(String errorCode) {
        // Failures carry no server return code; the error code goes into the failed description,
        // next to the fixed "交易失败" text.
        tradeResult = new TradeResult();
        tradeResult.setTransactionType(tradeType);
        tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
        tradeResult.setServerReturnCode(null);
        tradeResult.setResultDescription("交易失败");
        tradeResult.setFailedDescription(errorCode);
        tradeResult.setNeedVoid(false);
        tradeResult.setTraceNumber(sendTradeData.getTrace());
        super.tradeFailedProcess(errorCode);
    }

}
