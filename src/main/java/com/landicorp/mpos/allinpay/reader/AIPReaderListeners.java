/*
 * Defines the callback interfaces and enums through which a reader implementation returns results
 * to the host. Every listener except OpenDeviceListener and CloseDeviceListener extends
 * OnErrorListener. Each such listener pairs its success callbacks, which carry any result, with
 * onError(int, String) for failure. UpdateFirmwareListener alone has two non-error callbacks, one
 * for progress and one for completion. The enums give the card kinds, battery states, quick-pass
 * outcomes and master-key status that the callbacks pass back.
 */
package com.landicorp.mpos.allinpay.reader;

import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceCapability;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVContinueTradeResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQpbocReadFlowResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPSelectApplicationResult;

public interface AIPReaderListeners {

    /**
     * This is the shared failure path. Since every listener extending it must implement onError,
     * one class can handle failures from many operations the same way.
     */
    interface OnErrorListener {

        /**
         * The caller gets a numeric code for branching and text for display or logging.
         */
        void onError(int errCode, String errDescription);

    }

    /**
     * Reports exactly one kind. WaitCardType is the request-side enum, and it also has combined
     * values.
     */
    enum CardType {
        MAGNETIC_CARD,
        IC_CARD,
        RF_CARD,
    }

    /**
     * Constants carry ordinals in declaration order, so any ordinal() comparison or stored ordinal
     * depends on this order. Inserting or reordering a constant shifts every later value.
     */
    enum DeviceElectricity {
        BAD_BATTERY,//电池耗尽
        NEED_CHARGE,//正在充电
        LOW_BATTERY,//电池电量低
        NORMAL_BATTERY,//电池电量中
        HIGH_BATTERY,//电池电量高
        FULL_BATTERY//电池电量满
    }

    interface OpenDeviceListener {

        void openSucc();

        /**
         * It takes no arguments, so the cause of a failed open is not available to the caller.
         */
        void openFail();
    }

    interface CloseDeviceListener {

        void closeSucc();
    }

    interface ResetDeviceListener extends OnErrorListener {
        void onResetDeviceSucc();
    }

    interface GetDeviceInfoListener extends OnErrorListener {
        void onGetDeviceInfoSucc(MPosAIPDeviceInfo deviceInfo);
    }

    interface SetDateTimeListener extends OnErrorListener {
        void onSetDateTimeSucc();
    }


    interface GetDateTimeListener extends OnErrorListener {
        void onGetDateTimeSucc(String dateStr);
    }

    interface BeepListener extends OnErrorListener {
        void onBeepSucc();
    }

    interface LoadMacKeyListener extends OnErrorListener {
        void onLoadMacKeySucc();
    }

    interface LoadPinKeyListener extends OnErrorListener {
        void onLoadPinKeySucc();
    }

    interface LoadTrackKeyListener extends OnErrorListener {
        void onLoadTrackKeySucc();
    }


    interface LoadSessionKeyListener extends OnErrorListener {
        void onLoadSessionKeySucc();
    }


    interface GetDeviceCapabilityListener extends OnErrorListener {
        void onGetDeviceCapabilitySucc(MPosAIPDeviceCapability capability);
    }

    interface GetDeviceElectricityListener extends OnErrorListener {
        void onGetDeviceElectricitySucc(DeviceElectricity deviceElectricity);
    }

    /**
     * Combined values such as MAGNETIC_IC_CARD let one wait accept more than one interface. The
     * answer still comes back as a single CardType.
     */
    enum WaitCardType {
        MAGNETIC_CARD,
        IC_CARD,
        MAGNETIC_IC_CARD,
        RF_CARD,
        MAGNETIC_IC_CARD_RFCARD
    }

    interface WaitingCardListener extends OnErrorListener {
        void onWaitingCardSucc(CardType cardType);
    }

    interface GetTrackDataCipherListener extends OnErrorListener {
        void onGetTrackDataCipherSucc(String track1, String track2, String track3);
    }

    interface StartEmvTradeListener extends OnErrorListener {
        void onStartEmvTradeSucc(MPosAIPSelectApplicationResult applicationResult);
    }

    /**
     * These values arrive through onQpbocStartSucc, not onError. So even on the success path the
     * caller must check for OFFLINE_REFUSE, OFFLINE_FLOW_FULL and QPBOC_TRADE_FAILED before
     * treating the trade as approved.
     */
    enum QpbocStartTradeResult {
        OFFLINE_APPROVE, //离线应用批准
        OFFLINE_REFUSE, //离线应用拒绝
        TURN_ONLINE,//转在线交易
        OFFLINE_FLOW_FULL,//离线流水满
        QPBOC_TRADE_FAILED,//qpboc交易失败封送卡
    }

    interface QpbocStartListener extends OnErrorListener {
        /**
         * Card data and quick-pass limits come back as flat strings and bytes instead of a result
         * object. noPinFlag and noSignFlag are raw bytes that the caller reads together with
         * noPinAmount and noSignAmount.
         */
        void onQpbocStartSucc(QpbocStartTradeResult qpbocStartTradeResult, String busInfo, String pan,
                String track2, String ksn, String data, byte noPinFlag, byte noSignFlag,
                String noPinAmount, String noSignAmount);
    }

    interface SetQPSListener extends OnErrorListener {
        void onSetQPSSucc();
    }

    interface FinalSelectListener extends OnErrorListener {
        void onFinalSelectSucc(MPosAIPSelectApplicationResult applicationResult);
    }


    interface SetTLVListener extends OnErrorListener {
        void onSetTLVSucc();
    }

    interface EMVProcessListener extends OnErrorListener {
        void onEMVProcessSucc(MPosAIPEMVProcessResult emvProcessResult);
    }

    interface EMVContinueTradeListener extends OnErrorListener {
        void onEMVContinueTradeSucc(MPosAIPEMVContinueTradeResult emvContinueTradeResult);
    }

    interface EMVCompleteListener extends OnErrorListener {
        void onEMVCompleteSucc(MPosAIPEMVCompleteResult emvProcessResult);
    }

    interface AddAidListener extends OnErrorListener {
        void onAddAidSucc();
    }

    interface AddPubKeyListener extends OnErrorListener {
        void onAddPubKeySucc();
    }

    interface ClearAidsListener extends OnErrorListener {
        void onClearAidsSucc();
    }

    interface ClearPubKeysListener extends OnErrorListener {
        void onClearPubKeysSucc();
    }

    interface DeleteAidListener extends OnErrorListener {
        void onDeleteAidSucc();
    }

    interface DeletePubKeyListener extends OnErrorListener {
        void onDeletePubKeySucc();
    }

    interface ConfigDolListener extends OnErrorListener {
        void onConfigDolSucc();
    }

    interface EMVStopListener extends OnErrorListener {
        void onEMVStopSucc();
    }

    interface AcquireTerminalAuthenDataListener extends OnErrorListener {
        void onAcquireTerminalAuthenDataSucc(byte[] authenData);
    }

    interface DispatchServerAuthenDataListener extends OnErrorListener {
        void onDispatchServerAuthenDataSucc();
    }

    interface AcquireKeyLoadRequestDataListener extends OnErrorListener {
        void onAcquireKeyLoadRequestDataSucc(byte[] requestData);
    }

    interface InputPinListener extends OnErrorListener {
        void onInputPinSucc(byte[] byte8);
    }

    interface CalcMacListener extends OnErrorListener {
        void onCalcMacSucc(byte[] mac);
    }

    interface DisplayLinesListener extends OnErrorListener {
        void onDisplayLinesSucc();
    }


    interface UpdateFirmwareListener extends OnErrorListener {

        /**
         * Called repeatedly while the update runs. Each call carries both progress and total, so
         * no earlier call is needed to learn the total.
         */
        void onDownloadProgress(int progress, int total);

        /**
         * Apart from onError, this is the listener's only signal that the update has ended.
         */
        void onDownloadComplete();

    }

    interface UpdateMasterKeyListener extends OnErrorListener {

        void onUpdateMasterKeySucc();

    }

    interface GetPANListener extends OnErrorListener {

        void onGetPANSucc(String enPan);
    }


    interface GetPANCipherListener extends OnErrorListener {

        void onGetPANCipherSucc(String enPan);
    }


    interface GetSignatureDataListener extends OnErrorListener {

        void onGetSignatureData(String signature);

    }


    interface ReadAOfflineFlowListener extends OnErrorListener {

        /**
         * Returns the single record that readAOfflineFlow asked for by index, wrapped in one
         * result object.
         */
        void onReadAOfflineFlowSucc(MPosAIPQpbocReadFlowResult readFlowResult);

    }

    interface DeleteAOfflineFlowListener extends OnErrorListener {

        void onDeleteAOfflineFlowSucc();
    }

    interface GetOfflineFlowNumListener extends OnErrorListener {

        /**
         * Reports the record count that readAOfflineFlow and deleteAOfflineFlow index into.
         */
        void onGetOfflineFlowNumSucc(int flowCount);

    }


    interface PrintListener extends OnErrorListener {
        void onPrintSucc();
    }


    interface QuerryKeyInfoListener extends OnErrorListener {

        /**
         * keyGroupIndex is a boxed Byte, so it can be null. Unboxing it into a byte without a null
         * check would throw NullPointerException.
         */
        void onQuerryKeyInfoSucc(QuerryMasterKeyResult terminalKeysResult, Byte keyGroupIndex);

    }

    /**
     * The constants are spelled exactly as declared, including HAS_MATERKEY. Renaming one breaks
     * callers that refer to it and any lookup by name through valueOf.
     */
    enum QuerryMasterKeyResult {
        HAS_MATERKEY,
        NO_MASTERKEY
    }

}
