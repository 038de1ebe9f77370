/*
 * Runs one request and reply exchange with a server over an SSL socket for a card-reader trade,
 * and can have the reader compute a MAC that protects each direction. Control moves through
 * callbacks: connectServer starts it, onConnected either asks the reader for an outgoing MAC (its
 * result reaches onCalcMac, which calls sendDataToServer) or sends at once, onDataSent starts the
 * receive, and onDataReceived parses the JSON reply. When a MAC is needed, onDataReceived then has
 * the reader recompute one to compare with the MAC the server appended. Subclasses supply
 * isNeedCalMac and get the outcome through onReaderSocketSuccess or onReaderSocketFailed.
 * calMacStep tells the shared onCalcMac callback which phase it is finishing, and the static
 * reserved string keeps the last received reserved field for getFreeV.
 */
package com.norvedex.trade;

import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.MposLibUtils;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.network.ISocketOperatorListener;
import com.landicorp.mpos.network.SSLSocketOperator;
import com.vellerel.mpos.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public abstract class ReaderSocketBase implements ISocketOperatorListener {

    /**
     * Values for calMacStep; onCalcMac uses them to send a reader MAC result either to the sending
     * step (outgoing) or to the comparison step (incoming).
     */
    protected static final int CAL_MAC_OUT_DATA = 0;
    protected static final int CAL_MAC_IN_DATA = 1;

    protected String TAG = "ReaderSocketBase";
    protected JsonTradeData sendTradeData;
    // 从服务器收到的数据
    protected JsonTradeData recvTradeData;

    /**
     * Default reader from the factory; only the two-argument constructor replaces it.
     */
    private AIPReaderInterface aipReaderInterface = AIPReaderFactoryManager
            .getFactory("M35").getAIPReaderInstance();

    /**
     * toServerMac is appended after the outgoing JSON; fromServerMac holds the last 8 bytes of the
     * received frame and is compared with the reader's result in onCalcMac.
     */
    protected byte[] toServerMac;
    protected byte[] fromServerMac;
    /**
     * Set only when a MAC is sent: the first 8 hex characters, that is the first 4 bytes, of the
     * outgoing MAC.
     */
    protected String transCode;
    protected int calMacStep;
    protected SSLSocketOperator sslSocketOperator;
    protected TradeInterfaces.OnTradeProgressListener mOnTradeProgressListener;
    /**
     * Static, so every instance shares it; getFreeV on any instance reads the value from the most
     * recent reply that carried it.
     */
    protected static String reserved;
    protected static String mmmqreserved;

    /**
     * Leaves sslSocketOperator and both trade data objects null, so a subclass must assign them
     * before connectServer or any callback runs.
     */
    public ReaderSocketBase() {

    }

    public ReaderSocketBase(AIPReaderInterface aipReader,
            SSLSocketOperator sslSocketOperator) {

        aipReaderInterface = aipReader;
        this.sslSocketOperator = sslSocketOperator;
        recvTradeData = new JsonTradeData();
        sendTradeData = new JsonTradeData();
        // Registers this object so connect, send and receive results come back to onConnected,
        // onDataSent, onDataReceived and onError.
        sslSocketOperator.setSocketOperatorListener(this);
    }

    /**
     * Keeps the factory default reader.
     */
    public ReaderSocketBase(SSLSocketOperator sslSocketOperator) {
        this.sslSocketOperator = sslSocketOperator;
        recvTradeData = new JsonTradeData();
        sendTradeData = new JsonTradeData();
        sslSocketOperator.setSocketOperatorListener(this);
    }

    public void setOnTradeProgressListener(
            TradeInterfaces.OnTradeProgressListener onTradeProgressListener) {
        mOnTradeProgressListener = onTradeProgressListener;
    }

    /**
     * Start of the exchange; the result arrives later at onConnected or onError.
     */
    protected void connectServer() {

        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("\u8fde\u63a5\u670d\u52a1\u5668");
        }

        sslSocketOperator.connect();
    }

    protected abstract boolean isNeedCalMac();

    /**
     * Stamps the next trace number as invoice and trace, plus the current batch, before
     * serializing, so the hash covers the same fields sendDataToServer later serializes. The GBK
     * bytes of the JSON are hashed with MD5 and the 16-byte digest is folded to 8 by XORing byte i
     * with byte i+8; for example 0x12 at position 0 and 0x34 at position 8 give 0x26. The reader
     * turns these 8 bytes into the real MAC asynchronously.
     */
    protected void calculateMacToServer() {

        log("calculateMac");

        try {

            // The global counter rises on every attempt, including ones that later fail, so each
            // attempt carries a new trace number.
            AipGlobalParams.TRACE++;
            sendTradeData.setInvoice(AipGlobalParams.TRACE);
            sendTradeData.setTrace(AipGlobalParams.TRACE);
            sendTradeData.setLBatchNo(AipGlobalParams.BATCHNO);

            String jsonStr = new String();
            jsonStr = JSON.toJSONString(sendTradeData);
            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] md5Byte = md5.digest(jsonStr.getBytes("GBK"));

            byte[] mac = new byte[8];

            for (int i = 0; i < 8; ++i) {
                mac[i] = (byte) (md5Byte[i] ^ md5Byte[8 + i]);
            }

            // Must be set before the reader call so onCalcMac takes the outgoing branch and goes
            // on to send.
            calMacStep = CAL_MAC_OUT_DATA;

            aipReaderInterface.calculateMac(
                    MposLibUtils.createCalculateMacParam(
                            (byte) 1,
                            (byte) 0, mac),
                    new AIPReaderListeners.CalcMacListener() {

                        @Override
                        public void onError(int errCode, String errDesc) {
                            onReaderSocketFailed(TradeErrorCode
                                    .getErrorDesc("FF000002"));
                        }

                        @Override
                        public void onCalcMacSucc(byte[] calculatedMac) {
                            onCalcMac(calculatedMac);
                        }

                    });

        } catch (NoSuchAlgorithmException nsae) {
            Log.e(TAG, "\u751f\u6210MAC\u5f02\u5e38", nsae);
            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000002"));
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, "getBytes(\"GBK\")\u5f02\u5e38", uee);
            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000001"));
        }
    }

    protected void sendDataToServer() {

        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("\u53d1\u9001\u6570\u636e");
        }
        // Serialized again rather than reusing the MAC-time string, so sendTradeData must not
        // change between MAC calculation and sending.
        String jsonStr = JSON.toJSONString(sendTradeData);

        if (AipGlobalParams.isLog)
            log("send json: " + jsonStr);

        byte[] merged = null;
        try {
            // Null when no MAC has been set on this instance; then the JSON goes out alone.
            if (toServerMac != null) {

                String macStr = StringUtil.bytesToHexString(toServerMac,
                        toServerMac.length);

                transCode = macStr.substring(0, 8);
                if (AipGlobalParams.isLog) {
                    log("MAC:" + macStr);
                    log("transCode:" + transCode);
                }

                byte[] macBytes = toServerMac;
                byte[] jsonBytes = jsonStr.getBytes("GBK");
                int merge_length = jsonBytes.length + macBytes.length;
                merged = new byte[merge_length];

                System.arraycopy(jsonBytes, 0, merged, 0, jsonBytes.length);
                System.arraycopy(macBytes, 0, merged, jsonBytes.length, macBytes.length);

            } else {

                log("MAC is NULL");
                merged = jsonStr.getBytes("GBK");
            }
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, "\u5f85\u53d1\u9001\u7684\u6570\u636e\u683c\u5f0f\u9519\u8bef", uee);
            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000001"));
            // Stops here without sending; the failure has already been reported.
            return;
        }

        byte[] tlvHead = new byte[2];

        // Two-byte big-endian length of JSON plus MAC, without counting the header itself. For
        // example 300 JSON bytes and an 8-byte MAC give 308 = 0x0134, so the header is 0x01 0x34.
        // Only the low 16 bits of a longer length are kept.
        tlvHead[0] = (byte) (merged.length >> 8 & 0xff);
        tlvHead[1] = (byte) (merged.length & 0xff);

        byte[] toSend = new byte[tlvHead.length + merged.length];

        System.arraycopy(tlvHead, 0, toSend, 0, tlvHead.length);

        System.arraycopy(merged, 0, toSend, tlvHead.length, merged.length);

        // Completion arrives in onDataSent, which starts receiving at once.
        sslSocketOperator.send(toSend);
    }

    /**
     * The reply arrives in onDataReceived, or a failure in onError.
     */
    protected void recvDataFromServer() {

        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("\u63a5\u6536\u6570\u636e");
        }
        sslSocketOperator.recv();
    }

    /**
     * 计算接收到的数据的MAC
     * 
     * @param encryptData
     */
    protected void calculateMacFromServer(byte[] encryptData) {

        // Uses the same MD5 fold as the outgoing side, but over the received JSON bytes exactly as
        // they arrived, without the length header or trailing MAC. The logged mac value is the
        // full 16-byte digest, not the folded 8 bytes.
        log("calculateServerMac");

        try {

            MessageDigest md5 = MessageDigest.getInstance("md5");
            byte[] md5Byte = md5.digest(encryptData);
            byte[] mac = new byte[8];

            for (int i = 0; i < 8; ++i) {
                mac[i] = (byte) (md5Byte[i] ^ md5Byte[8 + i]);
            }

            String macStr = ByteUtils.byteArray2HexString(md5Byte);

            if (AipGlobalParams.isLog) {
                log("mac:" + macStr);
                log("\u660e\u6587:" + ByteUtils.byteArray2HexString(mac));
            }

            if (mOnTradeProgressListener != null) {
                mOnTradeProgressListener.onTradeProgress("\u9a8c\u8bc1\u6570\u636e");
            }

            // Routes the reader's result to the comparison branch of onCalcMac.
            calMacStep = CAL_MAC_IN_DATA;
            aipReaderInterface.calculateMac(
                    MposLibUtils.createCalculateMacParam(
                            (byte) 1,
                            (byte) 0, mac),

                    new AIPReaderListeners.CalcMacListener() {

                        @Override
                        public void onError(int errCode, String errDesc) {
                            onReaderSocketFailed(TradeErrorCode
                                    .getErrorDesc("FF000009"));
                        }

                        @Override
                        public void onCalcMacSucc(byte[] calculatedMac) {
                            onCalcMac(calculatedMac);
                        }
                    });

        } catch (NoSuchAlgorithmException nsae) {
            // Reports FF000006 here, while the outgoing path reports FF000002 for the same
            // exception.
            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000006"));
            Log.e(TAG, "\u8ba1\u7b97\u670d\u52a1\u5668MAC\u6570\u636e\u51fa\u9519", nsae);
        }
    }

    protected abstract void onReaderSocketFailed(String errorTip);

    protected abstract void onReaderSocketSuccess();

    protected void disconnectServer() {
        sslSocketOperator.disconnect();
    }

    /**
     * One callback serves both reader requests, so calMacStep must be set before each one.
     * Arrays.equals compares both length and contents, so a reader MAC whose length differs from
     * the 8-byte fromServerMac fails.
     */
    public void onCalcMac(byte[] mac) {
        switch (calMacStep) {
        case CAL_MAC_OUT_DATA:
            toServerMac = mac;
            sendDataToServer();
            break;
        case CAL_MAC_IN_DATA:

            if (Arrays.equals(mac, fromServerMac)) {

                onReaderSocketSuccess();

            } else {
                onReaderSocketFailed(TradeErrorCode
                        .getErrorDesc("FF000009"));
            }
            break;
        }
    }

    @Override
    public void onConnected() {

        // 需要时先计算MAC再发送
        if (isNeedCalMac()) {
            calculateMacToServer();
        } else {
            sendDataToServer();
        }
    }

    /**
     * Takes no action, so a disconnect is not passed on to subclasses.
     */
    @Override
    public void onDisconnected() {

    }

    @Override
    public void onDataSent(byte[] data) {

        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("\u53d1\u9001\u6570\u636e\u6210\u529f");
        }
        recvDataFromServer();
    }

    @Override
    public void onDataReceived(byte[] resp) {

        Log.i(TAG, "\u63a5\u6536\u6570\u636e\u6210\u529f");

        try {

            // Expects a 2-byte header, then the JSON, then an 8-byte MAC. The header is never
            // read; the JSON length comes from the total. For a 110-byte response the JSON is 100
            // bytes starting at index 2 and the MAC starts at index 102. A response under 10 bytes
            // gives a negative array size and ends in the catch as FF000008.
            byte[] jsonByte = new byte[resp.length - 8 - 2];

            fromServerMac = new byte[8];
            System.arraycopy(resp, resp.length - 8, fromServerMac, 0,
                    fromServerMac.length);
            System.arraycopy(resp, 2, jsonByte, 0, jsonByte.length);

            // ISO8859-1 maps each byte to exactly one char, so each string field's original bytes
            // can be recovered later with getBytes("ISO8859-1") and decoded with that field's real
            // charset.
            String respStr = new String(jsonByte, "ISO8859-1");

            if (AipGlobalParams.isLog)
                log("receive json: " + respStr);

            // temp is used only for the log line.
            byte[] temp = respStr.getBytes("ISO8859-1");
            if (AipGlobalParams.isLog) {
                log("recovery bytes:" + ByteUtils.byte2hex(temp));
            }

            recvTradeData = JSON.parseObject(respStr, JsonTradeData.class);

            // Charsets differ by field: merchant name, holder name and reserved are decoded as
            // UTF-8, while transaction name, bank name, return description and field 57 are
            // decoded as GBK.
            if (recvTradeData.getMerchant_name() != null) {
                byte[] merchantNameBytes = recvTradeData.getMerchant_name()
                        .getBytes("ISO8859-1");
                if (AipGlobalParams.isLog) {
                    log("merchantNameBytes:"
                            + ByteUtils.byte2hex(merchantNameBytes));
                }

                String merchantName = new String(merchantNameBytes, "UTF-8");
                log("merchantName:" + merchantName);
                recvTradeData.setMerchant_name(merchantName);
            }

            if (recvTradeData.getTrans_name() != null) {
                byte[] transNameBytes = recvTradeData.getTrans_name().getBytes(
                        "ISO8859-1");
                if (AipGlobalParams.isLog)
                    log("transNameBytes:" + ByteUtils.byte2hex(transNameBytes));
                String transName = new String(transNameBytes, "GBK");
                log("transName:" + transName);
                recvTradeData.setTrans_name(transName);

            }

            if (recvTradeData.getBank_name() != null) {
                byte[] bankNameBytes = recvTradeData.getBank_name().getBytes(
                        "ISO8859-1");

                String bankName = new String(bankNameBytes, "GBK");

                if (AipGlobalParams.isLog) {
                    log("bankNameBytes:" + ByteUtils.byte2hex(bankNameBytes));
                    log("bankName:" + bankName);
                }

                recvTradeData.setBank_name(bankName);
            }
            if (recvTradeData.getReturn_describe() != null) {
                byte bnks[] = recvTradeData.getReturn_describe().getBytes(
                        "ISO8859-1");
                log("returnDescribeBytes:" + ByteUtils.byte2hex(bnks));
                String bnks1 = new String(bnks, "GBK");
                log("returnDescribe:" + bnks1);
                recvTradeData.setReturn_describe(bnks1);
            }

            if (recvTradeData.getHolder_name() != null) {
                byte bnks[] = recvTradeData.getHolder_name().getBytes(
                        "ISO8859-1");
                log("returnDescribeBytes:" + ByteUtils.byte2hex(bnks));
                String bnks1 = new String(bnks, "UTF-8");
                log("returnDescribe:" + bnks1);
                recvTradeData.setHolder_name(bnks1);
            }
            if (recvTradeData.getFIELD57Data() != null) {
                byte bnks[] = recvTradeData.getFIELD57Data().getBytes(
                        "ISO8859-1");

                log("FIELD57Data:" + ByteUtils.byte2hex(bnks));
                String bnks1 = new String(bnks, "GBK");
                log("FIELD57Data:" + bnks1);
                recvTradeData.setFIELD57Data(bnks1);
            }

            if (recvTradeData.getReserved() != null) {
                byte[] reservedBytes = recvTradeData.getReserved().getBytes(
                        "ISO8859-1");
                log("reservedBytes:" + ByteUtils.byte2hex(reservedBytes));
                // Written to the static field; a reply without reserved leaves the previous value
                // in place.
                reserved = new String(reservedBytes, "UTF-8");
                log("reserved:" + reserved);
                recvTradeData.setReserved(reserved);
            }

            if (mOnTradeProgressListener != null) {
                mOnTradeProgressListener.onTradeProgress("\u63a5\u6536\u6210\u529f");
            }

            // Verification runs only after parsing and decoding, so recvTradeData is already
            // replaced even when the MAC later turns out not to match.
            if (isNeedCalMac()) {
                calculateMacFromServer(jsonByte);
            } else {
                onReaderSocketSuccess();
            }
        } catch (Exception e) {
            Log.e(TAG, "\u63a5\u6536\u6570\u636e\u51fa\u9519", e);
            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000008"));
        }
    }

    @Override
    public void onError(SocketOperatorError error) {

        // Cleared on every socket error, whatever its kind.
        AipGlobalParams.isSendOrderInfo = false;

        // A connect failure maps to FF000000 and a send failure to FF000003; any other error,
        // including a failed receive, maps to FF000007.
        if (error == SocketOperatorError.CONNECTED_FIAILED) {

            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000000"));
        } else if (error == SocketOperatorError.SEND_FAILED) {

            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000003"));
        } else {

            onReaderSocketFailed(TradeErrorCode
                    .getErrorDesc("FF000007"));
        }

    }

    protected void log(String msg) {
        Log.d(TAG, msg);
    }

    protected void logv(String msg) {
        Log.v(TAG, msg);
    }

    /**
     * getFreeV maps each constant to one tag, which is then looked up in reserved.
     */
    public enum FreeVisaType {
        CONTACTLESS_SWITCH, BRUSH_TIME, RECORDING_TIME, FREE_QUOTA, FAST_IDENTITY, A_TABLE, B_TABLE, CDCVM_ID, VISA_QUOTA, VISA_LOGO
    }

    ;

    // 免密免签限额
    // FF8058
    // 超快速身份识别服务 FF8054 | A表 FF8055 | B表 FF8056 |
    // CDCVM提供商标识符 FF8057
    // VISA小额限额 FF8059
    // VISA VSDC LOGO
    // FF805A

    public String getFreeV(FreeVisaType para) {

        String retstr = "";

        // All constants are handled; retstr stays empty only if getFV finds nothing.
        switch (para) {
        case CONTACTLESS_SWITCH:
            retstr = getFV("FF805D");
            break;
        case BRUSH_TIME:
            retstr = getFV("FF803A");
            break;
        case RECORDING_TIME:
            retstr = getFV("FF803C");
            break;
        case FREE_QUOTA:
            retstr = getFV("FF8058");
            break;
        case FAST_IDENTITY:
            retstr = getFV("FF8054");
            break;
        case A_TABLE:
            retstr = getFV("FF8055");
            break;
        case B_TABLE:
            retstr = getFV("FF8056");
            break;
        case CDCVM_ID:
            retstr = getFV("FF8057");
            break;
        case VISA_QUOTA:
            retstr = getFV("FF8059");
            break;
        case VISA_LOGO:
            retstr = getFV("FF805A");
            break;

        }
        return retstr;
    }

    /**
     * Assumes a 6-character tag, then 3 decimal digits giving the value length, then the value.
     * For example, in "FF8058012000000010000" the tag is at 0, "012" gives 12, and the result is
     * characters 9 to 21, "000000010000". A missing tag, a truncated length field or a length past
     * the end returns "". indexOf takes the first match, which can lie inside an earlier value.
     */
    private String getFV(String para) {

        String ptemp = reserved;
        if (ptemp == null) {
            return "";
        }
        // An empty string is only logged; indexOf then fails and "" is returned.
        if (ptemp.length() == 0) {
            log("reserved \u5b9e\u9645\u957f\u5ea6\u4e0e\u5e94\u4e0b\u53d1\u957f\u5ea6\u4e0d\u7b26:" + ptemp);
        }
        int tpos = ptemp.indexOf(para);
        if (tpos < 0 || tpos + 9 > ptemp.length()) {
            return "";
        }
        String slen = ptemp.substring(tpos + 6, tpos + 9);
        int ilen = 0;
        try {
            // If the digits don't parse, ilen stays 0 and the method returns an empty string.
            ilen = Integer.parseInt(slen);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (ilen < 0 || ilen > ptemp.length() - (tpos + 9)) {
            return "";
        }
        String retstr = ptemp.substring(tpos + 9, tpos + 9 + ilen);

        return retstr;
    }
}
