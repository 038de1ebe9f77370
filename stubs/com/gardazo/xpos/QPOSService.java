// Stand-in for the QPOS card reader SDK (com.gardazo.xpos): its enums and listener, and a reader
// that is never found: no QPOS reader is attached on this host, so every request reports that no
// reader was detected. (The app's card flows use the LianDi reader; this one is never chosen.)
package com.gardazo.xpos;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

public class QPOSService {

    public enum CommunicationMode { AUDIO, BLUETOOTH_VER2, UART, UART_K7, BLUETOOTH_2Mode, USB, BLUETOOTH_4Mode }

    public enum CardTradeMode { ONLY_INSERT_CARD, ONLY_SWIPE_CARD, SWIPE_INSERT_CARD, UNALLOWED_LOW_TRADE, SWIPE_TAP_INSERT_CARD }

    public enum EmvOption { START, START_WITH_FORCE_ONLINE }

    public enum TransactionType { GOODS, SERVICES, CASH, CASHBACK, INQUIRY, TRANSFER, ADMIN, PAYMENT }

    public enum DoTradeResult { NONE, MCR, ICC, BAD_SWIPE, NO_RESPONSE, NOT_ICC, NO_UPDATE_WORK_KEY, NFC_ONLINE, NFC_OFFLINE, NFC_DECLINED }

    public enum Error { TIMEOUT, MAC_ERROR, CMD_TIMEOUT, CMD_NOT_AVAILABLE, DEVICE_RESET, UNKNOWN, DEVICE_BUSY, INPUT_OUT_OF_RANGE, INPUT_INVALID_FORMAT, INPUT_ZERO_VALUES, INPUT_INVALID, CASHBACK_NOT_SUPPORTED, CRC_ERROR, COMM_ERROR, WR_DATA_ERROR, EMV_APP_CFG_ERROR, EMV_CAPK_CFG_ERROR, APDU_ERROR }

    public enum TransactionResult { APPROVED, TERMINATED, DECLINED, CANCEL, CAPK_FAIL, NOT_ICC, SELECT_APP_FAIL, DEVICE_ERROR, CARD_NOT_SUPPORTED, MISSING_MANDATORY_DATA, CARD_BLOCKED_OR_NO_EMV_APPS, INVALID_ICC_DATA, FALLBACK, NFC_TERMINATED }

    public enum UpdateInformationResult { UPDATE_SUCCESS, UPDATE_FAIL, UPDATE_PACKET_VEFIRY_ERROR, UPDATE_PACKET_LEN_ERROR, UPDATE_LOWPOWER }

    public enum Display { TRY_ANOTHER_INTERFACE, PLEASE_WAIT, REMOVE_CARD, CLEAR_DISPLAY_MSG, PROCESSING, PIN_OK, TRANSACTION_TERMINATED, INPUT_PIN_ING, MAG_TO_ICC_TRADE, INPUT_OFFLINE_PIN_ONLY, CARD_REMOVED, INPUT_LAST_OFFLINE_PIN }

    public interface QPOSServiceListener {
        void onQposIdResult(Hashtable map);

        void onQposInfoResult(Hashtable map);

        void onError(Error error);

        void onRequestSetPin();

        void onRequestSignatureResult(byte[] arg0);

        void onRequestCalculateMac(String calMac);

        void onRequestBatchData(String tlv);

        void onRequestQposConnected();

        void onRequestQposDisconnected();

        void onRequestOnlineProcess(String tlv);

        void onRequestTime();

        void onRequestTransactionResult(TransactionResult transactionResult);

        void onRequestTransactionLog(String tlv);

        void onRequestUpdateWorkKeyResult(UpdateInformationResult arg0);

        void onRequestDisplay(Display displayMsg);

        void onBluetoothBondFailed();

        void onBluetoothBondTimeout();

        void onBluetoothBonded();

        void onBluetoothBonding();

        void onDoTradeResult(DoTradeResult arg0, Hashtable arg1);

        void onGetCardNoResult(String cardNo);

        void onGetPosComm(int arg0, String arg1, String arg2);

        void onLcdShowCustomDisplay(boolean show);

        void onPinKey_TDES_Result(String pinKey);

        void onRequestFinalConfirm();

        void onRequestIsServerConnected();

        void onRequestNoQposDetected();

        void onRequestSelectEmvApp(ArrayList appList);

        void onRequestSetAmount();

        void onRequestWaitingUser();

        void onReturnApduResult(boolean arg0, String arg1, int arg2);

        void onReturnBatchSendAPDUResult(LinkedHashMap arg0);

        void onReturnCustomConfigResult(boolean arg0, String arg1);

        void onReturnDownloadRsaPublicKey(HashMap arg0);

        void onReturnGetPinResult(Hashtable arg0);

        void onReturnPowerOffIccResult(boolean arg0);

        void onReturnPowerOnIccResult(boolean arg0, String arg1, String arg2, int arg3);

        void onReturnReversalData(String arg0);

        void onReturnSetMasterKeyResult(boolean arg0);

        void onReturnSetSleepTimeResult(boolean arg0);

        void onReturniccCashBack(Hashtable arg0);

        void onUpdateMasterKeyResult(boolean arg0, Hashtable arg1);

        void onUpdatePosFirmwareResult(UpdateInformationResult result);

    }

    private static QPOSService sInstance;
    private Handler handler;
    private QPOSServiceListener listener;

    /**
     * The mode is ignored and one shared instance serves every mode, whereas the SDK uses the mode
     * to pick how it reaches the reader.
     */
    public static QPOSService getInstance(CommunicationMode mode) {
        if (sInstance == null) {
            sInstance = new QPOSService();
        }
        return sInstance;
    }

    public void setConext(Context context) {
    }

    public void initListener(Handler handler, QPOSServiceListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Requests made before initListener supplies both a handler and a listener end silently here;
     * the SDK sends them to a reader.
     */
    private void noReader() {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestNoQposDetected();
                }
            });
        }
    }

    public void connectBT(String address) {
        noReader();
    }

    /**
     * Empty here, with no no-reader report; the SDK closes its Bluetooth link to the reader.
     */
    public void disconnectBT() {
    }

    public void doTrade(int timeout) {
        noReader();
    }

    public void setCardTradeMode(CardTradeMode mode) {
    }

    public void doEmvApp(EmvOption option) {
        noReader();
    }

    public void isServerConnected(boolean connected) {
    }

    public void getQposId() {
        noReader();
    }

    public void calcMacDouble(String data) {
        noReader();
    }

    public void calcMacDoubleNoCheck(String data, int algorithm, int macEncryType) {
        noReader();
    }

    /**
     * Always an empty table here, whereas the SDK parses the ICC data into its tag values.
     */
    public Hashtable anlysEmvIccData(String iccData) {
        return new Hashtable();
    }

    public void sendTime(String time) {
        noReader();
    }

    public void setMasterKey(String key, String kcv) {
        noReader();
    }

    public void setAmount(String amount, String cashBackAmount, String currencyCode, TransactionType type) {
        noReader();
    }

    public void udpateWorkKey(String pinKey, String pinKcv, String macKey, String macKcv, String trackKey, String trackKcv) {
        noReader();
    }

    public void sendOnlineProcessResult(String tlv) {
        noReader();
    }
}
