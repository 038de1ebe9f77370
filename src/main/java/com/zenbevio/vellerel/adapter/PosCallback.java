/*
 * Events a card reader reports to the app, in one vendor-neutral form. QPOSListenerAdapter feeds
 * it from QPOSService with one call per service event, often under a different name. The LianDi
 * listener classes feed it through onError, onDeviceConnected, onTransactionResult and
 * onOnlineProcess.
 */
package com.zenbevio.vellerel.adapter;

import com.gardazo.xpos.QPOSService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

public interface PosCallback {
    void onBondTimeout();

    void onBondFailed();

    /**
     * Called when Bluetooth bonding completes, from the service's onBluetoothBonded.
     */
    void onBondap();

    void onBonding();

    void onDoTradeResult(QPOSService.DoTradeResult result, Hashtable decodeData);

    void onError(QPOSService.Error error);

    void onCardNo(String cardNo);

    void onPosComm(int paramInt, String paramString1, String paramString2);

    void onLcdCustomDisplay(boolean show);

    void onPinKey(String pinKey);

    void onQposId(Hashtable deviceInfo);

    void onQposInfo(Hashtable posInfo);

    void onBatchData(String tlv);

    /**
     * Receives the string the service passes in onRequestCalculateMac, unchanged.
     */
    void onMacRequset(String calMac);

    void onDisplay(QPOSService.Display display);

    void onFinalConfirm();

    void onServerConnectionCheck();

    void onNoDeviceDetected();

    /**
     * Receives either TLV text from QPOSService or a JSON object of card fields from the LianDi
     * PBOC listener, so implementations must handle both forms.
     */
    void onOnlineProcess(String tlv);

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onEmvAppSelect(ArrayList appList);

    void onAmountRequest();

    /**
     * Carries the byte array from onRequestSignatureResult.
     */
    void onSignatureRequest(byte[] signature);

    void onByteData(byte[] data);

    void onTransactionLog(String tlv);

    void onTransactionResult(QPOSService.TransactionResult transactionResult);

    void onUpdateResult(QPOSService.UpdateInformationResult result);

    /**
     * Fired by the service's onRequestSetPin.
     */
    void onPinRequest();

    void onTimeRequest();

    void onUserWaiting();

    void onApduResult(boolean isSuccess, String apduResponse, int apduResponseLen);

    void onApduBatchResult(LinkedHashMap apduResults);

    void onPowerOffResult(boolean isSuccess);

    void onCustomConfigResult(boolean isSuccess, String result);

    void onPowerOnResult(boolean paramBoolean, String paramString1, String paramString2, int paramInt);

    void onRsaKeyDownloaded(HashMap rsaKey);

    void onReversalData(String data);

    void onPinResult(Hashtable result);

    void onMasterKeySet(boolean isSuccess);

    void onSleepTimeSet(boolean isSuccess);

    void onCashBack(Hashtable data);

    void onMasterKeyUpdated(boolean isSuccess, Hashtable resultData);

    void onFirmwareUpdateResult(QPOSService.UpdateInformationResult result);
}
