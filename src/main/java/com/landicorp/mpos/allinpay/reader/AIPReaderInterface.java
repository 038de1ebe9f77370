/*
 * Declares what a host app can ask a card reader to do: connect, change device settings, load
 * keys, wait for a card, run EMV and quick-pass trades, take PINs, compute MACs, display, print,
 * and manage offline records. Most methods take a listener from AIPReaderListeners as their last
 * argument and return void. The outcome goes to that listener's success callback, and for most
 * listeners a failure goes to onError with a code and text. Two methods differ: isConnected
 * answers directly, and setAIPSessionKey takes no listener. The interface keeps no state of its
 * own.
 */
package com.landicorp.mpos.allinpay.reader;

import android.content.Context;

import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddAIDParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddPublicKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPBERTLV;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCalculateMacDataIn;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCandidateAID;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCardHolderValidResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDOLType;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeleteAIDParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeletePublicKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVStartParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPGetPANParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPInputPinDataIn;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPLoadKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQPBOCStartTradeParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPTrackParameter;

import java.util.ArrayList;
import java.util.List;

public interface AIPReaderInterface {

    /**
     * As a field of an interface it is implicitly public, static and final. Callers read it as
     * AIPReaderInterface.libVersion with no instance. Being a compile-time constant, it may be
     * inlined into client classes, so clients must be rebuilt to see a changed value.
     */
    String libVersion = "1.0.2";

    /**
     * This is the only query whose answer comes back as a return value rather than through a
     * listener. It can be checked before issuing other calls.
     */
    boolean isConnected();

    /**
     * OpenDeviceListener does not extend OnErrorListener, so a failed open arrives only as
     * openFail, with no code or description.
     */
    void openDevice(Context context, AIPDeviceInfo deviceInfo, AIPReaderListeners.OpenDeviceListener listener);

    /**
     * No listener is passed, so nothing reports whether the reader took the value. In contrast,
     * loadSessionKey also takes an encryptKey and reports through LoadSessionKeyListener.
     */
    void setAIPSessionKey(byte[] AIApmSessionkeyCipher);

    /**
     * CloseDeviceListener has only closeSucc, so a failed close produces no callback at all.
     */
    void closeDevice(AIPReaderListeners.CloseDeviceListener listener);

    void resetDevice(AIPReaderListeners.ResetDeviceListener listener);


    void getDeviceInfo(AIPReaderListeners.GetDeviceInfoListener listener);

    void setDateTime(String timeStr, AIPReaderListeners.SetDateTimeListener listener);


    void getDateTime(AIPReaderListeners.GetDateTimeListener listener);

    void beep(int times, AIPReaderListeners.BeepListener listener);

    void loadMacKey(MPosAIPLoadKeyParameter keyParameter, AIPReaderListeners.LoadMacKeyListener listener);

    void loadPinKey(MPosAIPLoadKeyParameter keyParameter, AIPReaderListeners.LoadPinKeyListener listener);

    void loadTrackKey(MPosAIPLoadKeyParameter keyParameter, AIPReaderListeners.LoadTrackKeyListener listener);

    void loadSessionKey(MPosAIPLoadKeyParameter keyParameter, byte[] encryptKey, AIPReaderListeners.LoadSessionKeyListener listener);


    void getDeviceCapability(AIPReaderListeners.GetDeviceCapabilityListener listener);

    void getDeviceElectricity(AIPReaderListeners.GetDeviceElectricityListener listener);


    /**
     * cardType may ask for several kinds at once, as MAGNETIC_IC_CARD_RFCARD does. The success
     * callback, however, reports one CardType value, which the caller must check to pick the next
     * step.
     */
    void waitingCard(AIPReaderListeners.WaitCardType cardType, String text, int timeoutSec, AIPReaderListeners.WaitingCardListener listener);


    void getTrackDataCipher(MPosAIPTrackParameter trackParameter, AIPReaderListeners.GetTrackDataCipherListener listener);

    void startEMVTrade(MPosAIPEMVStartParameter startParameter, AIPReaderListeners.StartEmvTradeListener listener);

    void qpbocStartTrade(MPosAIPQPBOCStartTradeParameter tradeParameter, AIPReaderListeners.QpbocStartListener listener);

    /**
     * Takes a single MPosAIPCandidateAID. Its success callback delivers the same
     * MPosAIPSelectApplicationResult type as startEMVTrade, so one handler can deal with both
     * results.
     */
    void finalSelectCmd(MPosAIPCandidateAID candidateAID, AIPReaderListeners.FinalSelectListener listener);

    void setTLVCmd(List<MPosAIPBERTLV> tlvList, AIPReaderListeners.SetTLVListener listener);

    /**
     * Stores the quick-pass (no PIN, no signature) settings, hex text, in the reader.
     */
    void setQPSData(String reserved, AIPReaderListeners.SetQPSListener listener);

    void EMVProcess(List<MPosAIPBERTLV> tlvList, AIPReaderListeners.EMVProcessListener listener);

    void EMVContinueTrade(MPosAIPCardHolderValidResult validResult, AIPReaderListeners.EMVContinueTradeListener listener);

    void EMVComplete(MPosAIPPBOCOnlineData onlineData, AIPReaderListeners.EMVCompleteListener listener);

    void AddAid(MPosAIPAddAIDParameter aidParameter, AIPReaderListeners.AddAidListener listener);

    void addPubKey(MPosAIPAddPublicKeyParameter keyParameter, AIPReaderListeners.AddPubKeyListener listener);

    void clearAids(AIPReaderListeners.ClearAidsListener listener);

    /**
     * Clears public keys selected by a raw byte type. In contrast, deletePubKey names the key to
     * remove through a parameter object.
     */
    void clearPubKey(byte keyType, AIPReaderListeners.ClearPubKeysListener listener);


    void deleteAid(MPosAIPDeleteAIDParameter deleteAIDParameter, AIPReaderListeners.DeleteAidListener listener);


    void deletePubKey(MPosAIPDeletePublicKeyParameter deletePublicKeyParameter, AIPReaderListeners.DeletePubKeyListener listener);

    void configDOL(MPosAIPDOLType dolType, List<String> tagList, AIPReaderListeners.ConfigDolListener listener);

    void EMVStop(AIPReaderListeners.EMVStopListener listener);

    void acquireTerminalAuthenticationData(AIPReaderListeners.AcquireTerminalAuthenDataListener listener);

    void dispatchServerAuthenticationData(byte[] data, AIPReaderListeners.DispatchServerAuthenDataListener listener);

    void acquireKeyLoadRequestData(AIPReaderListeners.AcquireKeyLoadRequestDataListener listener);


    void inputPin(MPosAIPInputPinDataIn inputPinDataIn, AIPReaderListeners.InputPinListener listener);

    void calculateMac(MPosAIPCalculateMacDataIn macDataIn, AIPReaderListeners.CalcMacListener listener);

    void displayLines(int row, int col, String text, boolean shouldAutoRefresh, int timeOutSec, AIPReaderListeners.DisplayLinesListener listener);

    /**
     * No Succ callback here. Progress comes as repeated onDownloadProgress calls, and the end as
     * onDownloadComplete.
     */
    void updateFirmware(String filePath, AIPReaderListeners.UpdateFirmwareListener listener);

    void updateMasterKey(byte[] masterKeyCipher, AIPReaderListeners.UpdateMasterKeyListener listener);

    void getPANPlain(MPosAIPGetPANParameter panParameter, AIPReaderListeners.GetPANListener listener);


    void getSignatureData(int dataType, byte[] data, AIPReaderListeners.GetSignatureDataListener listener);

    /**
     * readAOfflineFlow and deleteAOfflineFlow address one stored record by index, and
     * getOfflineFlowNum reports how many records are held.
     */
    void readAOfflineFlow(int recordIndex, AIPReaderListeners.ReadAOfflineFlowListener listener);

    void deleteAOfflineFlow(int recordIndex, AIPReaderListeners.DeleteAOfflineFlowListener listener);


    void getOfflineFlowNum(AIPReaderListeners.GetOfflineFlowNumListener listener);

    /**
     * printLineList is declared as ArrayList rather than List, unlike setTLVCmd and configDOL, so
     * callers must pass that concrete class.
     */
    void print(int align, ArrayList<MPosAIPPrintLine> printLineList, int blankLineCount, AIPReaderListeners.PrintListener listener);


    /**
     * The answer comes back as a master-key status together with a key group index. See
     * QuerryKeyInfoListener.
     */
    void querryKeyInfo(AIPReaderListeners.QuerryKeyInfoListener listener);

}
