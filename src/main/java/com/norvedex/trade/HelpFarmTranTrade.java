/*
 * Runs a card-to-card transfer on top of the inherited consume flow. After the reader reports its
 * clock, it waits for a magnetic or IC card; the inherited flow then calls calculateMacToServer
 * and sendDataToServer. The MAC input is an MD5 of the JSON request with its two halves XORed
 * together. The reader's MAC is appended to the JSON, and the result is framed with a two-byte
 * length before it goes out on the SSL socket. A "00" reply prints a receipt, and onPrint hands
 * the result to the listener; other replies and failures end the trade directly, and IC-card
 * failures pass through emvStop first.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.SuperTransferResult;
import com.norvedex.core.model.TradeResult;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.DateUtil;
import com.norvedex.utils.MposLibUtils;
import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintElecSignCache;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintTextLine;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 助农转账交易
 */
public class HelpFarmTranTrade extends ConsumeTrade {

    /**
     * Read only when the local transfer record is stored: while false, the request's order number
     * is copied into the record, otherwise an empty string is stored.
     */
    private boolean isOrderNumEmpty = false;
    /**
     * Set to true in doPrint before printing starts, so that proError treats later reader errors
     * as print-stage errors and not as trade errors.
     */
    private Boolean DO_PRINT = false;//已进入打印流程
    /**
     * Page byte given to setPrintContent for the receipt body; the two stub-title lines use 1 and
     * 2 instead.
     */
    private static final int PAGE = 0;
    /**
     * Reader handle from the factory for this device's name; both MAC calculation and printing go
     * through it.
     */
    private AIPReaderInterface aipReader;
    /**
     * Print timeout in milliseconds: 60 * 1000 = 60000, that is 60 seconds.
     */
    private static final int PRINT_TIMEOUT = 60 * 1000;

    /**
     * Passes the connection and device settings to the parent, then gets this class's own reader
     * handle from the factory that matches the device name.
     */
    public HelpFarmTranTrade(String ip, int port, String certificate,
                             String certPassword, int timeoutSeconds,
                             AIPDeviceInfo mPosDeviceInfo, Context ctx, Handler handler) {
        super(ip, port, certificate, certPassword, timeoutSeconds,
                mPosDeviceInfo, ctx, handler);

        aipReader = (AIPReaderFactoryManager.getFactory(mPosDeviceInfo
                .getName())).getAIPReaderInstance();

    }

    /**
     * 传入收款人姓名
     *
     * @param holder_name2 收款人姓名
     */
    public void setHolder_name2(String holder_name2) {
        // Stores the payee name in the request; sendDataToServer copies it into both the JSON and
        // the local record, so set it before the trade sends.
        sendTradeData.setHolder_name2(holder_name2);

    }

    /**
     * 传入收款卡号
     *
     * @param account 卡号
     */
    public void setAccount2(String account) {
        // Stores the receiving card number in the request; sendDataToServer copies it into the
        // JSON and the local record as the incoming card.
        sendTradeData.setAccount2(account);

    }

    @Override
    public void onGetDateTime(String dateTime) {
        // The progress callback is optional, so it is null-checked.
        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
        }

        // Expects a clock string of at least 8 characters: a 14-character value gives an
        // 8-character date and a 6-character time, while a shorter value throws
        // StringIndexOutOfBoundsException.
        sendTradeData.setPos_date(dateTime.substring(0, 8));// 8位
        sendTradeData.setPos_time(dateTime.substring(8));// 6位
        // Card waiting starts only after the request has its date and time, so every card read
        // follows a clock read.
        waitingCard(AIPReaderListeners.WaitCardType.MAGNETIC_IC_CARD);
    }


    /**
     * 向设备请求计算Mac
     */
    @Override
    protected void calculateMacToServer() {
        log("calculateMac");
        try {
            // The shared trace counter goes up by one for each MAC request and is used as both
            // invoice and trace. It must be set before serialization because the MAC covers these
            // fields, and the same number is later stored in the local record and printed as the
            // voucher number.
            AipGlobalParams.TRACE = AipGlobalParams.TRACE + 1;
            sendTradeData.setInvoice(AipGlobalParams.TRACE);
            sendTradeData.setTrace(AipGlobalParams.TRACE);
            sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);
            String t = new String();
            // sendDataToServer serializes sendTradeData again, so its fields must not change
            // between the two calls or the MAC no longer matches the JSON that is sent.
            t = JSON.toJSONString(sendTradeData);

            MessageDigest md5 = MessageDigest.getInstance("md5");
            // MD5 returns 16 bytes.
            byte[] result = md5.digest(t.getBytes("UTF-8"));

            // MD5结果前后8字节异或
            byte[] m = new byte[8];
            // Folds the digest to 8 bytes by XORing byte i with byte i+8. For example, 0x12 ^ 0x34
            // = 0x26.
            for (int i = 0; i < 8; i++) {
                m[i] = (byte) (result[i] ^ result[i + 8]);
            }

            log("md5:" + ByteUtils.byteArray2HexString(result));
            log("明文:" + ByteUtils.byteArray2HexString(m));

            calMacStep = 0;
            // The reader calculates the MAC asynchronously: success goes to the inherited
            // onCalcMac, and any reader error ends the trade through onReaderSocketFailed.
            aipReader.calculateMac(
                    MposLibUtils.createCalculateMacParam(
                            (byte) 1,
                            (byte) 0,
                            m), new AIPReaderListeners.CalcMacListener() {
                @Override
                public void onCalcMacSucc(byte[] mac) {
                    onCalcMac(mac);
                }

                @Override
                public void onError(int errCode, String errDesc) {
                    onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
                }
            });

        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions end the trade through onReaderSocketFailed, each with its
            // own error code, and no MAC is requested.
            Log.e(TAG, "生成MAC异常", e);
            onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000002"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "getBytes(\"GBK\")异常", e);
            onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
        }

    }

    /**
     * 发送交易数据
     */
    @Override
    protected void sendDataToServer() {
        try {

            getHelper().getWritableDatabase();
            Dao<SuperTransferResult, Integer> superTransferResultDao = getHelper()
                    .getSuperTransferResultDao();

            // Deletes the first size-4 rows that queryForAll returns, so which rows go depends on
            // the DAO's order. With 6 rows, i = 0 and 1 are deleted, leaving 4, and the insert
            // below brings the count to 5. With 4 rows nothing is deleted and the insert makes 5,
            // so the table never ends a send above 5.
            List<SuperTransferResult> getSuperTrans = superTransferResultDao
                    .queryForAll();
            // 只保留最近的4条记录
            if (getSuperTrans != null && getSuperTrans.size() > 4) {

                Log.e(TAG, "SIZE:" + getSuperTrans.size());

                Log.e(TAG, "date:" + getSuperTrans.get(0).getDate());
                for (int i = 0; i < getSuperTrans.size() - 4; i++) {
                    Log.e(TAG, "i:" + i + ";date:" + getSuperTrans.get(i).getDate());
                    superTransferResultDao.deleteById(getSuperTrans.get(i).getIndex());
                }
            } else {
                Log.d(TAG, "There is not super transfer data");
            }
            // The record is written before the request is sent, so it exists even when the send or
            // the reply fails later.
            SuperTransferResult sre = new SuperTransferResult();
            sre.setDate(sendTradeData.getPos_date());
            sre.setTrace("" + sendTradeData.getTrace());
            sre.setInName(sendTradeData.getHolder_name2());
            sre.setPayName(sendTradeData.getHolder_name());
            sre.setInCard(sendTradeData.getAccount2());
            sre.setPayCard(sendTradeData.getPan());
            sre.setAmount(sendTradeData.getAmount());
            sre.setHolderId(sendTradeData.getHolder_id());
            sre.setTelephone(sendTradeData.getTelephone());

            // The order number is taken from the request only while the flag is false, as
            // described at the field.
            if (!isOrderNumEmpty) {
                sre.setOrder_number(sendTradeData.getOrder_number());//交易号或者订单号
            } else {
                sre.setOrder_number("");
            }

            sre.setTime(sendTradeData.getPos_time());//交易时间
            superTransferResultDao.create(sre);
        } catch (SQLException e) {
            Log.e(TAG, "superTransfer add data Error", e);
        }
        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("发送数据");
        }

        // Serialized again here; this must equal the JSON used for the MAC in
        // calculateMacToServer.
        String t = JSON.toJSONString(sendTradeData);
        log("send json: " + t);


        byte[] data, macArr;
        try {
            // With a MAC, transCode becomes the first 8 hex characters (4 bytes) of the MAC, and
            // this text is printed on the receipt. The payload is the JSON bytes followed by the
            // raw MAC bytes, so 300 JSON bytes and an n-byte MAC give 300 + n bytes.
            if (toServerMac != null) {
                String macHexStr = StringUtil.bytesToHexString(toServerMac, toServerMac.length);
                transCode = macHexStr.substring(0, 8);
                log("MAC:" + macHexStr);
                log("transCode:" + transCode);

                macArr = toServerMac;
                byte[] c = t.getBytes("UTF-8");
                data = new byte[c.length + macArr.length];
                System.arraycopy(c, 0, data, 0, c.length);
                System.arraycopy(macArr, 0, data, c.length, macArr.length);
            } else {
                // Without a MAC, only the JSON is sent, and transCode keeps whatever value it had
                // before.
                log("MAC is NULL");
                data = t.getBytes("UTF-8");
            }

        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "待发送的数据格式错误", e);
            // An encoding failure ends the trade and returns, so nothing is sent.
            onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000001"));
            return;
        }

        // 2字节长度头
        byte[] lengthBytes = new byte[]{
                (byte) ((data.length >> 8) & 0xff),
                (byte) ((data.length) & 0xff)};

        // The length header is big-endian: a 300-byte payload (0x012C) gives the bytes 0x01 and
        // 0x2C. Only the low 16 bits are kept, so the largest length it can carry is 65535.
        byte[] sendBytes = new byte[lengthBytes.length + data.length];

        System.arraycopy(lengthBytes, 0, sendBytes, 0, lengthBytes.length);
        System.arraycopy(data, 0, sendBytes, lengthBytes.length, data.length);

        // The header and the payload go out in a single send call.
        sslSocketOperator.send(sendBytes);
    }

    /**
     * 交易结束处理
     */
    @Override
    protected void tradeCompleteProcess(String returnCode) {

        // A fresh result is built on every call and replaces any earlier one. Fields shared by
        // success and failure are filled first, from the request and the reply.
        tradeResult = new TradeResult();
        tradeResult.setTransactionType(tradeType);
        tradeResult
                .setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);//与服务器交易成功
        tradeResult.setServerReturnCode(returnCode);//通信成功，消息体的返回码
        tradeResult.setTraceNumber(sendTradeData.getTrace());
        serverCode = new ServerCode();
        // The description is looked up for every code but is used only in the failure branch.
        String resDes = serverCode.getCodeDesc(returnCode);
        tradeResult.setAmount(recvTradeData.getAmount());
        tradeResult.setPayPan(recvTradeData.getPan());
        tradeResult.setTranfee(recvTradeData.getAddi_amount());
        // The receiving account is copied only when the reply has a non-empty value; otherwise the
        // result keeps its default.
        if (recvTradeData.getAccount2() != null && !"".equals(recvTradeData.getAccount2())) {
            tradeResult.setRecivePan(recvTradeData.getAccount2());
        }

        // Success is "00", in any case. Host fields are filled in and doPrint takes over; the
        // listener gets the result later, from onPrint, so the trade is not finished here.
        if (returnCode.equalsIgnoreCase("00")) {
            tradeResult.setTradedate(recvTradeData.getHost_date());
            tradeResult.setTradetime(recvTradeData.getHost_time());
            tradeResult.setTerminal_id(recvTradeData.getTerminal_id());
            tradeResult.setMerchant_id(recvTradeData.getMerchant_id());
            tradeResult.setRetriRefNumber(recvTradeData.getRetriRefNum());
            tradeResult.setPosSN(AipGlobalParams.POSSN);
            tradeResult.setBank_id(recvTradeData.getBank_id());
            tradeResult.setBank_name(recvTradeData.getBank_name());
            tradeResult.setExpire_date(recvTradeData.getExpire_date());
            tradeResult.setlBathch_no(recvTradeData.getlBatchNo() + "");
            tradeResult.setOld_trace(recvTradeData.getOld_trace() + "");
            tradeResult.setMerchant_name(recvTradeData.getMerchant_name());
            tradeResult.setTrace(recvTradeData.getTrace() + "");
            tradeResult.setAuthNumber("");
            tradeResult.setResultDescription(recvTradeData.getReturn_describe());
            tradeResult.setFailedDescription(null);
            doPrint();

        } else {
            // For "96", or for text that contains the card-refusal phrase (as emvStop can pass
            // in), the raw value becomes the description; any other code uses the looked-up
            // description.
            if (returnCode.equalsIgnoreCase("96")
                    || returnCode.indexOf("卡片拒绝") != -1) {
                tradeResult.setResultDescription(returnCode);
            } else {
                tradeResult.setResultDescription(resDes);
            }

            // The failure path never asks for a void. It clears the global flag, disconnects,
            // finishes, notifies the listener, and clears listeners last so that the callback can
            // still run.
            tradeResult.setNeedVoid(false);// 是否需要冲正
            tradeResult.setFailedDescription(null);
            AipGlobalParams.isTradeProcess = false;
            disconnectServer();
            finishTrade();
            if (mOnTradeFinishListener != null) {
                mOnTradeFinishListener.onTradeResult(tradeResult);
            }
            clearListeners();
        }

    }

    /**
     * 交易失败处理
     */
    @Override
    protected void tradeFailedProcess(String error) {
        // The first failure on an IC card records the error and goes through emvStop, which
        // reports the failure from there. A magnetic card, or a later failure once tradeException
        // is set, is reported here directly.
        if (tradeException == false
                && cardType == AIPReaderListeners.CardType.IC_CARD) {
            tradeException = true;
            errorInfo = error;
            emvStop();
        } else {
            tradeResult = new TradeResult();
            tradeResult.setNeedVoid(false);// 是否需要冲正
            tradeResult.setTransactionType(tradeType);
            tradeResult
                    .setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
            tradeResult.setServerReturnCode(null);
            tradeResult.setResultDescription("交易失败");
            tradeResult.setFailedDescription(error);
            tradeResult.setTraceNumber(sendTradeData.getTrace());
            AipGlobalParams.isTradeProcess = false;
            disconnectServer();
            finishTrade();
            if (mOnTradeFinishListener != null) {
                mOnTradeFinishListener.onTradeFailed(tradeResult);
            }
            clearListeners();
        }
    }

    @Override
    protected void emvStop() {
        // This failure report uses a local TradeResult, so the tradeResult field is left
        // unchanged.
        if (tradeException) {
            disconnectServer();
            finishTrade();
            TradeResult tradeResult = new TradeResult();
            tradeResult.setTransactionType(tradeType);// 设置交易类型
            tradeResult
                    .setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
            tradeResult.setServerReturnCode(null);
            tradeResult.setResultDescription("交易失败");
            tradeResult.setFailedDescription(errorInfo);

            // The void decision depends on tradeType. Only 901 and 902 whose error text contains
            // the send-failed or receive-failed phrase get true; 910 is forced back to false. For
            // example, 901 with a send-failed text gives true, and 910 with the same text gives
            // false.
            if (tradeType == 900) {
                tradeResult.setNeedVoid(false);
            } else if (tradeType == 901
                    || tradeType == 902
                    || tradeType == 910) {
                tradeResult.setTraceNumber(sendTradeData.getTrace());

                if (errorInfo.indexOf("发送数据失败") != -1
                        || errorInfo.indexOf("接收数据失败") != -1) {
                    tradeResult.setNeedVoid(true);
                } else {
                    tradeResult.setNeedVoid(false);
                }
                if (tradeType == 910) {
                    tradeResult.setNeedVoid(false);
                }
            } else if (tradeType == 903) {
                tradeResult.setNeedVoid(false);
            } else if (tradeType == 904) {
                tradeResult.setNeedVoid(false);
            } else if (tradeType == 905) {
                tradeResult.setNeedVoid(false);
            } else {
                tradeResult.setNeedVoid(false);
            }
            if (mOnTradeFinishListener != null) {
                mOnTradeFinishListener.onTradeFailed(tradeResult);
            }
            clearListeners();
        } else if (emvCompleteResult == null) {
            onTradeComplete();
        } else {

            // A response DOL means the inherited completion handles it. Without one, a host "00"
            // completes only if the card also approves; a card denial sends an error description
            // where a server code is expected, so it takes the failure branch unless that text
            // equals "00".
            if (emvCompleteResult.getResponDOL() != null) {
                onTradeComplete();
            } else {
                // 根据IC卡批准与否决定交易结果
                if (recvTradeData.getReturn_code()
                        .equalsIgnoreCase("00")) {
                    if (emvCompleteResult.getAc() == MPosAIPEMVCompleteResult.AC.AC_APPROVE) {
                        log("onEMVComplete AC.AC_APPROVE NO EMVData");
                        onTradeComplete();
                    } else {
                        log("onEMVComplete AC.AC_DENIAL");
                        tradeCompleteProcess(TradeErrorCode
                                .getErrorDesc("FF00020C"));
                    }
                } else {
                    onTradeComplete();
                }
            }
        }
    }

    @Override
    public void proError(int code, String desc) {
        // toHexString gives lowercase hex with no padding, and the comparison ignores case, so
        // only code 0x8E31 takes the paper request. After paper is loaded, onPutPaperComplete
        // reprints from the start.
        String hexCode = Integer.toHexString(code);
        if ("8E31".equalsIgnoreCase(hexCode)) {
            mOnRequestPrintListener.requestPaper(this);
        } else {
            // While printing, code 3 (hex "3") ends the trade as printed. Any other code also ends
            // it as printed when the stored result carries "00"; otherwise the parent's completion
            // runs with "00". Errors outside printing go to the parent's handling.
            if (DO_PRINT) {
                if (code == 3) {
                    onPrint();
                } else {
                    if (tradeResult != null) {
                        if (tradeResult.getServerReturnCode().equals("00")) {
                            onPrint();
                        } else {
                            super.tradeCompleteProcess("00");
                        }
                    } else {
                        super.tradeCompleteProcess("00");
                    }
                }
            } else {
                super.proError(code, desc);
            }
        }
    }

    @Override
    public void onPutPaperComplete() {
        // Rebuilds the whole receipt and prints it again from the first line.
        doPrint();
    }


    private void doPrint() {
        // Printer support is read from the saved device info. DO_PRINT is set before the print
        // request so that reader errors during printing are routed through proError. The line list
        // is built fresh on each call, with the copy count taken from preferences.
        if (AipSharedPreferences.getInstance(getContext())
                .getMPosDeviceInfo().getCapability().isSupportPrint()) {
            DO_PRINT = true;
            mOnRequestPrintListener.requestPrint();
            ArrayList<MPosAIPPrintLine> printData = new ArrayList<MPosAIPPrintLine>();
            setPrintContent(printData, PAGE);
            aipReader.print(AipSharedPreferences.getInstance(context)
                            .getPageCount(), printData, PRINT_TIMEOUT,
                    new AIPReaderListeners.PrintListener() {

                        @Override
                        public void onError(int errCode, String errDesc) {
                            proError(errCode, errDesc);
                        }

                        @Override
                        public void onPrintSucc() {
                            onPrint();
                        }
                    });
        } else {
            // When there is no printer, the trade is finished at once so the listener still gets
            // the result.
            log("不支持打印");
            onPrint();
        }
    }

    @Override
    public void onPrint() {
        // The order matters: the global flag is cleared, the server disconnected and the trade
        // finished before the listener is called, and clearListeners runs last so the callback is
        // still registered when it fires.
        AipGlobalParams.isTradeProcess = false;
        disconnectServer();
        finishTrade();
        if (mOnTradeFinishListener != null) {
            mOnTradeFinishListener.onTradeResult(tradeResult);
        }
        clearListeners();
    }

    private void setPrintContent(ArrayList<MPosAIPPrintLine> printData, int page) {
        // The two stub-title lines carry page bytes 1 and 2; every later line uses the page
        // argument.
        MPosAIPPrintTextLine textLine1 = new MPosAIPPrintTextLine(
                MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) 1, "商户存根");
        printData.add(textLine1);

        MPosAIPPrintTextLine textLine2 = new MPosAIPPrintTextLine(
                MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) 2, "持卡人存根");
        printData.add(textLine2);

        MPosAIPPrintTextLine textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID,
                MPosAIPPrintLine.Font.NORMAL, (byte) page,
                "logo1");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户名称(MERCHANT NAME):");
        printData.add(textLine3);

        String temp1 = null;
        String temp = null;
        // 商户名称超过12字时分两行打印
        if (recvTradeData.getMerchant_name() != null) {
            int maxSize = 12;
            int len = recvTradeData.getMerchant_name().length();
            if (len > maxSize) {
                temp = recvTradeData.getMerchant_name().substring(0, maxSize);
                temp1 = recvTradeData.getMerchant_name().substring(maxSize, len);
                textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                        MPosAIPPrintLine.Font.ZOME2X2, (byte) page, temp);

                printData.add(textLine3);
                textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                        MPosAIPPrintLine.Font.ZOME2X2, (byte) page, temp1);
                printData.add(textLine3);
            } else {
                temp = recvTradeData.getMerchant_name();
                textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                        MPosAIPPrintLine.Font.ZOME2X2, (byte) page, temp);
                printData.add(textLine3);
            }
        }

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "商户编码(MERCHANT NO):");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                recvTradeData.getMerchant_id());
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page,
                "终端编码(TERMINAL NO):   操作号(OPERATOR NO):");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                recvTradeData.getTerminal_id() + "     " + "0001");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "卡号(CARD NO):");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                CommUtil.formatCard(recvTradeData.getPan()));
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page,
                "发卡机构(ISSUER):        收单机构(ACQUIRE):");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                recvTradeData.getBank_name() + "     "
                        + recvTradeData.getAcq_bank_id());
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "交易类别(TRANS TYPE):");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                recvTradeData.getTrans_name());
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "日期/时间(DATE/TIME):");
        printData.add(textLine3);

        try {
            // Reformats the host date (yyyyMMdd) and time (HHmmss) as yyyy/MM/dd HH:mm:ss. A parse
            // failure leaves out only this line; the rest of the receipt is still built.
            textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                    MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                    DateUtil.formatDate(
                            DateUtil.convertStringToDate(
                                    recvTradeData.getHost_date(), "yyyyMMdd"),
                            "yyyy/MM/dd")
                            + " "
                            + DateUtil.formatDate(DateUtil
                                    .convertStringToDate(
                                            recvTradeData.getHost_time(),
                                            "HHmmss"), "HH:mm:ss"));
            printData.add(textLine3);
        } catch (ParseException e) {
            log("日期转换错误");
            e.printStackTrace();
        }

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "有效期(EXP DATE):");
        printData.add(textLine3);

        String date = recvTradeData.getExpire_date();
        // A value of 4 or more characters prints its first four as two pairs, so "1234" becomes
        // "12/34"; a shorter value prints unchanged, and null prints an empty line.
        String expDate = (date != null && date.length() >= 4)
                ? date.substring(0, 2) + "/" + date.substring(2, 4)
                : (date == null ? "" : date);
        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page, expDate);
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page,
                "批次号(BATCH NO):        凭证号(VOUCHER NO):");
        printData.add(textLine3);

        // Batch and voucher come from the request, the voucher being the trace set in
        // calculateMacToServer; each is passed to intForString with length 6.
        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                com.norvedex.utils.StringUtil.intForString(sendTradeData.getlBatchNo(), 6) + "       " +
                        com.norvedex.utils.StringUtil.intForString(sendTradeData.getTrace(), 6));
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "参考号(REFER NO):");
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page,
                recvTradeData.getRetriRefNum());
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.LEFT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "金额(AMOUNT):");
        printData.add(textLine3);

        // The reply amount is shown through CommUtil.recoverAmount with the prefix "RMB ".
        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID,
                MPosAIPPrintLine.Font.ZOME2X2, (byte) page, "RMB "
                + CommUtil.recoverAmount(recvTradeData.getAmount()));
        printData.add(textLine3);

        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "持卡人签名(CARDHOLDER SIGNATURE)");
        printData.add(textLine3);

        // The signature image is printed only when a signature is needed and the image is
        // non-empty. Otherwise freePrintInfo is printed, followed by a line of spaces.
        if (needSign && getSignJbgImage() != null
                && getSignJbgImage().length != 0) {

            MPosAIPPrintElecSignCache jbig2Image = new MPosAIPPrintElecSignCache(
                    MPosAIPPrintLine.AlignPosition.MID, (byte) page,
                    getSignJbgImage());

            printData.add(jbig2Image);

        } else {
            MPosAIPPrintTextLine textLine01 = new MPosAIPPrintTextLine(
                    MPosAIPPrintLine.AlignPosition.LEFT,
                    MPosAIPPrintLine.Font.NORMAL, (byte) page, freePrintInfo);
            MPosAIPPrintTextLine textLine02 = new MPosAIPPrintTextLine(
                    MPosAIPPrintLine.AlignPosition.LEFT,
                    MPosAIPPrintLine.Font.NORMAL, (byte) page, "                   ");
            printData.add(textLine01);
            printData.add(textLine02);
        }

        // Prints transCode, the first 8 hex characters of the MAC taken in sendDataToServer,
        // right-aligned in upper case.
        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.RIGHT,
                MPosAIPPrintLine.Font.NORMAL, (byte) page,
                transCode.toUpperCase());// mac 切记切记
        printData.add(textLine3);

        // The acknowledgement text is printed in both languages at the end of each receipt.
        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "本人确认以上交易，同意将其记入本卡账户");
        printData.add(textLine3);
        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "I ACKNOWLEDGE SATISFATORY RECEIPT OF RELATIVE");
        printData.add(textLine3);
        textLine3 = new MPosAIPPrintTextLine(MPosAIPPrintLine.AlignPosition.MID,
                MPosAIPPrintLine.Font.NORMAL, (byte) page, "GOODS SERVICES");
        printData.add(textLine3);

    }

}
