package com.zenbevio.vellerel.adapter;

import com.gardazo.xpos.QPOSService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Vendor-neutral events raised by a POS device. QPOSListenerAdapter maps the QPOSService events
 * onto these, and the LianDi listeners report through the same interface.
 */
public interface PosCallback {
    void onBondTimeout();

    void onBondFailed();

    /**
     * Raised when Bluetooth bonding completes.
     */
    void onBondap();

    void onBonding();

    void onDoTradeResult(QPOSService.DoTradeResult paramDoTradeResult, Hashtable paramHashtable);

    void onError(QPOSService.Error paramError);

    void onCardNo(String paramString);

    /**
     * Receives the three onGetPosComm values in the order QPOSService gives them.
     */
    void onPosComm(int paramInt, String paramString1, String paramString2);

    void onLcdCustomDisplay(boolean paramBoolean);

    void onPinKey(String paramString);

    void onQposId(Hashtable paramHashtable);

    void onQposInfo(Hashtable paramHashtable);

    void onBatchData(String paramString);

    /**
     * Raised when the device asks for a MAC to be calculated over the given data.
     */
    void onMacRequset(String paramString);

    void onDisplay(QPOSService.Display paramDisplay);

    void onFinalConfirm();

    void onServerConnectionCheck();

    void onNoDeviceDetected();

    void onOnlineProcess(String paramString);

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onEmvAppSelect(ArrayList paramArrayList);

    void onAmountRequest();

    void onSignatureRequest(byte[] paramArrayOfByte);

    void onByteData(byte[] paramArrayOfByte);

    void onTransactionLog(String paramString);

    void onTransactionResult(QPOSService.TransactionResult paramTransactionResult);

    void onUpdateResult(QPOSService.UpdateInformationResult paramUpdateInformationResult);

    void onPinRequest();

    void onTimeRequest();

    void onUserWaiting();

    void onApduResult(boolean paramBoolean, String paramString, int paramInt);

    void onApduBatchResult(LinkedHashMap paramLinkedHashMap);

    void onPowerOffResult(boolean paramBoolean);

    void onCustomConfigResult(boolean paramBoolean, String paramString);

    void onPowerOnResult(boolean paramBoolean, String paramString1, String paramString2, int paramInt);

    void onRsaKeyDownloaded(HashMap paramHashMap);

    void onReversalData(String paramString);

    void onPinResult(Hashtable paramHashtable);

    void onMasterKeySet(boolean paramBoolean);

    void onSleepTimeSet(boolean paramBoolean);

    void onCashBack(Hashtable paramHashtable);

    void onMasterKeyUpdated(boolean paramBoolean, Hashtable paramHashtable);

    void onFirmwareUpdateResult(QPOSService.UpdateInformationResult paramUpdateInformationResult);
}
