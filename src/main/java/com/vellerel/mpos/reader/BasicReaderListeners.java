package com.vellerel.mpos.reader;

import com.vellerel.mpos.reader.model.MPosCapability;
import com.vellerel.mpos.reader.model.MPosDeviceInfo;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;
import com.vellerel.mpos.reader.model.MPosKeyBoardData;
import com.vellerel.mpos.reader.model.MPosQpbocReadFlowResult;
import com.vellerel.mpos.reader.model.MPosSelectApplicationResult;
import com.vellerel.mpos.reader.model.MposTrackData;
import com.vellerel.mpos.reader.model.UserData;

import org.json.JSONObject;

/**
 * Callback contracts for the card reader. Each operation takes one of these nested listeners; most
 * extend OnErrorListener, so a caller gets either the matching success method or onError with a
 * code and message.
 */
public interface BasicReaderListeners {

    // Device connect and disconnect
    interface OpenDeviceListener {
        /**
         * device open succ
         */
        void openSucc();

        /**
         * device open fail
         */
        void openFail();
    }

    interface CloseDeviceListener {
        /**
         * close succ
         */
        void closeSucc();
    }

    interface DestroyDeviceListener {
        /***
         * destroy device succ
         */
        void destroySucc();
    }

    // status
    enum DeviceElectricity {
        /**
         * bad battery
         */
        BAD_BATTERY,
        /**
         * device needs charging
         */
        NEED_CHARGE,
        /**
         * low battery
         */
        LOW_BATTERY,
        /***
         * normal battery
         */
        NORMAL_BATTERY,
        /**
         * high battery
         */
        HIGH_BATTERY,
        /***
         * full battery
         */
        FULL_BATTERY;
    }

    // device print state
    enum PrintState {
        /**
         * printer normal
         */
        PRINT_NORMAL,
        /**
         * printer out of paper
         *
         */
        OUT_OF_PAPER,
        /**
         * printer busy ,please wait some times
         */
        PRINT_BUSY,
        /**
         * printer no response
         */
        NOT_RESPONSE,
        /**
         * printer error
         */
        PRINT_ERROR,
        /**
         * device low battery
         */
        LOW_BATTERY,
        /**
         * no battery
         */
        NO_BATTERY;
    }

    /**
     * CardType is what the reader reports once a card is detected, so each constant names exactly
     * one interface. WaitCardType is what the caller asks to wait for and may combine interfaces.
     */
    enum CardType {
        /**
         * only magnetic card (!IC & !RF)
         */
        MAGNETIC_CARD,
        /**
         * only IC card(!Magnetic card & !RF card)
         */
        IC_CARD,
        /**
         * only RF card (!IC & !MAGNETIC)
         */
        RF_CARD,
    }

    /**
     * Use card type.
     */
    enum WaitCardType {
        /**
         * Swipe the card
         */
        MAGNETIC_CARD,

        /**
         * Inserted IC card
         */
        IC_CARD,

        /**
         * ic_card & magnetic_card
         */
        MAGNETIC_IC_CARD,

        /**
         * RF card
         */
        RF_CARD,

        /**
         * all
         */
        MAGNETIC_IC_CARD_RFCARD,

    }

    /**
     * Crypt type.
     */
    enum CryptType {
        /**
         * Only the constant names are given here; the meaning of each crypt type is not stated in
         * this file.
         */
        CRYPT_A,
        CRYPT_B
    }

    /**
     * Unlike the other listeners this one does not extend OnErrorListener; both outcomes arrive as
     * JSON objects through onFailure or onSuccess.
     */
    interface CilpRetrunListener {
        /**
         * failure result
         *
         * @param msgTag    result Json
         */
        void onFailure(JSONObject msgTag);

        /**
         * success result
         *
         * @param msgTag    result Json
         */
        void onSuccess(JSONObject msgTag);
    }

    /**
     * Progress reports how much has been downloaded out of a total. For example, amount 512 with
     * total 2048 is one quarter done. A listener that divides amount by total should guard against
     * a total of zero.
     */
    interface UpdateFirmwareListener extends OnErrorListener {
        /**
         * download status get
         *
         * @param amount
         * @param total
         */
        void onDownloadProgress(int amount, int total);

        /**
         * download be succ
         */
        void onDownloadComplete();
    }

    interface ResetDeviceListener extends OnErrorListener {
        /**
         * device reset succ
         */
        void onResetDeviceSucc();
    }

    interface GetDeviceInfoListener extends OnErrorListener {
        /**
         * Returns the device information
         *
         * @param deviceInfo device info
         */
        void onGetDeviceInfoSucc(MPosDeviceInfo deviceInfo);
    }

    interface GetDateTimeListener extends OnErrorListener {
        /**
         * get date time succ
         *
         * @param datetime   device system time
         */
        void onGetDateTimeSucc(String datetime);
    }
    interface SetDateTimeListener extends OnErrorListener {
        /**
         * set date time succ
         */
        void onSetDateTimeSucc();
    }

    interface GetUserDataListener extends OnErrorListener {
        /**
         * get userdata succ
         *
         * @param manageData device user data
         */
        void onGetUserDataSucc(String manageData);
    }
    interface SetUserDataListener extends OnErrorListener {
        /**
         * set user data succ
         */
        void onSetUserDataSucc();
    }

    /**
     * onProgressMsg may be called any number of times while waiting. onWaitingCardSucc or onError
     * ends the wait.
     */
    interface WaitingCardListener extends OnErrorListener {
        /**
         * wait card get succ
         *
         * @param cardType card type
         */
        void onWaitingCardSucc(CardType cardType);

        /**
         * wait card process message
         *
         * @param msg progress message
         */
        void onProgressMsg(String msg);

    }

    interface WaitingCardUnplugListener extends OnErrorListener {
        /**
         * card unplug succ
         */
        void onWaitingCardUnplugSucc();
    }

    interface GetSignatureDataListener extends OnErrorListener {
        /**
         * get signature succ
         *
         * @param format signature data
         */
        void onGetSignatureData(String format);
    }

    interface GetTrackDataListener extends OnErrorListener {
        /**
         * get track data succ
         *
         * @param trackData data object
         */
        void onGetTrackDataSucc(MposTrackData trackData);
    }

    interface GetSignImageListener extends OnErrorListener {
        /**
         * get sign image succ
         *
         * @param signImgData signature image
         */
        void onGetSignImageSucc(byte[] signImgData);
    }

    /**
     * The state is one of the DeviceElectricity constants, ordered from BAD_BATTERY up to
     * FULL_BATTERY.
     */
    interface GetDeviceElectricityListener extends OnErrorListener {
        /**
         * Returns the battery level of the mPOS
         *
         * @param state battery level
         *              <p>
         *              # DeviceElectricity
         */
        void onGetDeviceElectricitySucc(DeviceElectricity state);
    }

    /**
     * UpdateMasterKey and UpdateMasterKeyListener are separate types with different success
     * methods. A caller must implement the one the invoking method asks for.
     */
    interface UpdateMasterKey extends OnErrorListener {
        /**
         * update master key
         */
        void onUpdateMasterKey();
    }


    interface DisplayLinesListener extends OnErrorListener {
        /**
         * display lines succ
         */
        void onDisplayLinesSucc();
    }

    interface ClearScreenListener extends OnErrorListener {
        /**
         * clear screen succ
         */
        void onClearScreenSucc();
    }

    interface GetPrintStateListener extends OnErrorListener {
        /**
         * get printer state succ
         *
         * @param printState #PrintState
         */
        void onGetPrintStateSucc(PrintState printState);
    }

    interface PrintListener extends OnErrorListener {
        /**
         * printer be succ
         */
        void onPrintSucc();
    }

    interface SetBackLightLevelListener extends OnErrorListener {
        /**
         * set back level succ
         */
        void onSetBackLightLevelSucc();
    }

    interface BackLightOnListener extends OnErrorListener {
        /**
         * back light on succ
         */
        void onBackLightOnSucc();
    }

    interface BackLightOffListener extends OnErrorListener {
        /**
         * back light off succ
         */
        void onBackLightOffSucc();
    }

    interface ClearScreenAndBackLightOffListener extends OnErrorListener {

        void onClearScreenAndBackLightOffSucc();
    }

    interface LightOnListener extends OnErrorListener {

        void onLightOnSucc();
    }

    interface LightOffListener extends OnErrorListener {

        void onLightOffSucc();
    }

    interface BeepListener extends OnErrorListener {
        /**
         * beep succ
         */
        void onBeepSucc();
    }

    // key interface
    interface LoadMasterKeyListener extends OnErrorListener {
        /**
         * load master key succ
         */
        void onLoadMasterKeySucc();
    }

    interface LoadTrackKeyListener extends OnErrorListener {
        /**
         * load track key succ
         */
        void onLoadTrackKeySucc();
    }

    interface LoadPinKeyListener extends OnErrorListener {
        /**
         * load pin key succ
         */
        void onLoadPinKeySucc();
    }

    interface LoadMacKeyListener extends OnErrorListener {
        /**
         * load mac key succ
         */
        void onLoadMacKeySucc();
    }

    /**
     * The key data is passed as a boxed Byte, so an implementation should not unbox it before
     * checking it for null.
     */
    interface QuerryKeyInfoListener extends OnErrorListener {
        /**
         * get key state
         *
         * @param result results object
         * @param data   key data
         */
        void onQuerryKeyInfoSucc(QuerryMasterKeyResult result, Byte data);
    }

    enum QuerryMasterKeyResult {
        /**
         * has master key
         */
        HAS_MATERKEY,
        /**
         * no master key
         */
        NO_MASTERKEY
    }

    /**
     * The parameter is named pin, but per its doc it carries the encrypted PAN.
     */
    interface GetPANCipherListener extends OnErrorListener {
        /**
         * get encrypt pan succ
         *
         * @param pin pan data
         *
         */
        void onGetPANCipherSucc(String pin);
    }

    interface GetPANListener extends OnErrorListener {
        /**
         * get pan succ
         *
         * @param pan pan data
         *
         */
        void onGetPANSucc(String pan);
    }
    interface InputPinListener extends OnErrorListener {

        void onInputPinSucc(byte[] sessionKey);
    }
    /**
     * This variant also passes a length alongside the session key array. The length can be smaller
     * than the array, so an implementation should read only that many bytes.
     */
    interface InputPinLengthListener extends OnErrorListener {

        void onInputPinSucc(byte[] sessionKey,int sessionKeyLength);
    }

    /**
     * outPINLen gives how many bytes of outPIN hold the result. An implementation should use that
     * count rather than outPIN.length.
     */
    interface RequestRSAPinListener extends OnErrorListener {
        void onRequestRSAPinSucc(byte[] outPIN, int outPINLen);
    }
    /**
     * This variant returns two byte arrays, session and sessionKey, and the argument order must be
     * kept.
     */
    interface YJ_InputPinListener extends OnErrorListener {

        void onInputPinSucc(byte[] session,byte[] sessionKey);
    }
    interface EncryptPinDataListener extends OnErrorListener {
        /**
         * encrypt pin succ
         *
         * @param pin encrypt pin
         *
         */
        void onEncryptPinSucc(String pin);
    }

    interface LoadSessionKeyListener extends OnErrorListener {
        /**
         * load sessionkey succ
         * <p>
         */
        void onLoadSessionKeySucc();
    }

    interface SendAPDUListener extends OnErrorListener {
        /**
         * SendAPDU succ
         * <p>
         *
         * @param response Return a byte array of returned data
         */
        void onSendAPDUSucc(byte[] response);
    }

    interface GetDolDataListener extends OnErrorListener {
        /**
         * get dol data succ
         *
         * @param data dol data
         */
        void onGetDolDataSucc(byte[] data);
    }

    interface SetTLVListener extends OnErrorListener {
        /**
         * set tlv succ
         */
        void onSetTLVSucc();
    }

    interface FinalSelectListener extends OnErrorListener {

        /**
         * Final select
         * @param result selected application result
         */
        void onFinalSelectSucc(MPosSelectApplicationResult result);

    }
    interface SetTerminalInfoListener extends OnErrorListener {
        /**
         * set terminal info succ
         */
        void onSetTerminalInfoSucc();
    }
    interface SetAidVersionListener extends OnErrorListener {
        /**
         * set aid version succ
         */
        void onSetAidVersionSucc();
    }
    interface SetPubKeyVersionListener extends OnErrorListener {
        /**
         * set pub key version succ
         */
        void onSetPubKeyVersionSucc();
    }

    interface GetRandomCodeListener extends OnErrorListener {

        void onGetRandomCodeSucc(String randomcode);
    }
    interface AddDataToM1CardListener extends OnErrorListener {

        void onAddDataToM1CardSucc();
    }
    interface ClearAidsListener extends OnErrorListener {

        void onClearAidsSucc();
    }
    interface AddAidListener extends OnErrorListener {

        void onAddAidSucc();
    }

    interface DeleteAidListener extends OnErrorListener {

        void onDeleteAidSucc();
    }
    interface ClearPubKeysListener extends OnErrorListener {

        void onClearPubKeysSucc();
    }
    interface AddPubKeyListener extends OnErrorListener {

        void onAddPubKeySucc();
    }

    interface AddPubKeyCipherListener extends OnErrorListener {

        void onAddPubKeyCipherSucc(byte[] cipherData);
    }

    interface DeletePubKeyListener extends OnErrorListener {

        void onDeletePubKeySucc();
    }


    interface StartEmvTradeListener extends OnErrorListener {

        void onStartEmvTradeSucc(MPosSelectApplicationResult result);
    }

    interface CalcMacListener extends OnErrorListener {

        void onCalcMacSucc(byte[] mac);
    }

    interface PackAndEncDataListener extends OnErrorListener {

        void onPackAndEncData(byte[] data);
    }

    interface EnctyprDataByMposListener extends OnErrorListener {

        void onEncryptDataByMposSucc(byte[] data);
    }

    interface DecryptDataByMposListener extends OnErrorListener {

        void onDecryptDataByMposSucc(byte[] data);
    }

    interface EMVProcessListener extends OnErrorListener {

        void onEMVProcessSucc(MPosEMVProcessResult result);
    }

    interface EMVContinueTradeListener extends OnErrorListener {

        void onEMVContinueTradeSucc(MPosEMVContinueTradeResult result);
    }

    interface EMVCompleteListener extends OnErrorListener {
        void onEMVCompleteSucc(MPosEMVCompleteResult result);
    }
    interface EMVStopListener extends OnErrorListener {
        void onEMVStopSucc();
    }
    interface AcquireTerminalAuthenDataListener extends OnErrorListener {
        void onAcquireTerminalAuthenDataSucc(byte[] terminalData);
    }
    interface DispatchServerAuthenDataListener extends OnErrorListener {
        void onDispatchServerAuthenDataSucc();
    }
    interface AcquireKeyLoadRequestDataListener extends OnErrorListener {
        void onAcquireKeyLoadRequestDataSucc(byte[] keyData);
    }
    interface UpdateMasterKeyListener extends OnErrorListener {
        void onUpdateMasterKeySucc();
    }
    interface CreateKeyPairListtener extends OnErrorListener {
        void onCreateKeyPairListtener(String keyPair);
    }
    interface GetDeviceKeyBoardListener extends OnErrorListener {
        void onGetDeviceKeyBoardSucc(MPosKeyBoardData keyboard);
    }

    interface GetDeviceCapabilityListener extends OnErrorListener {
        void onGetDeviceCapabilitySucc(MPosCapability capability);
    }

    interface GetTaximeterDataListener extends OnErrorListener {
        void onGetTaximeterDataSucc(UserData userData);
    }

    interface CreateQrCodeImageListener extends OnErrorListener {
        void onCreateQrCodeImageSucc();
    }

    interface LoadX509CrtListener extends OnErrorListener {
        void onLoadX509CrtSucc();
    }

    interface ReadX509CrtListener extends OnErrorListener {
        void onReadX509CrtSucc(byte[] manageData);
    }

    interface GetCipherDataListener extends OnErrorListener {
        void onGetCipherData(byte[] data);
    }
    interface CopyDataFromM1CardListener extends OnErrorListener {
        void onCopyDataFromM1CardSucc();
    }
    interface SubDataFromM1CardListener extends OnErrorListener {
        void onSubDataFromM1CardSucc();
    }
    /**
     * The callback passes the outcome as a QpbocStartTrade constant, then five strings, then a
     * guid. The meaning of each string is defined only by its position, so implementers must keep
     * the argument order.
     */
    interface QpbocStartListener extends OnErrorListener {

        void onQpbocStartSucc(QpbocStartTrade starttrade1, String starttrade2, String starttrade3,
                              String starttrade4, String starttrade5, String starttrade6,String guid);

    }

    /**
     * FAILURE covers the unknown outcome, so handlers should treat it as a case of its own rather
     * than as a refusal.
     */
    enum QpbocStartTrade {
        /**
         * offline approval
         */
        OFFLINE_APPROVE,

        /**
         * offline refuse
         */
        OFFLINE_REFUSE,

        /**
         * turn online auth
         */
        TURN_ONLINE,

        /**
         * turn payoff
         */
        TURN_PAYOFF,

        /**
         * unknow
         */
        FAILURE
    }

    interface ConfigDolListener extends OnErrorListener {

        void onConfigDolSucc();

    }

    /**
     * On success the callback receives three keys in this fixed order: transport key, auth key,
     * then the new key.
     */
    interface ActiveM1CardListener extends OnErrorListener {
        /**
         * active m1 card succ
         */
        void onActiveM1CardSucc(String transPortKey, String authKey, String newKey);
    }

    interface ReadM1CardDataListener extends OnErrorListener {
        /**
         * read m1 card data succ
         *
         * @param data    card data
         */
        void onReadM1CardDataSucc(String data);
    }

    interface WriteM1CardDataListener extends OnErrorListener {
        /**
         * write m1 card data succ
         */
        void onWriteM1CardDataSucc();
    }

    interface SendCommandListnener extends OnErrorListener {
        void onSendCommandSucc(String data);
    }

    interface AuthM1CardListener extends OnErrorListener {
        void onAuthM1CardSucc();
    }

    interface SecureWriteM1CardDataListener extends OnErrorListener {
        void onSecureWriteM1CardDataSucc();
    }

    interface SecureReadM1CardDataListener extends OnErrorListener {
        /**
         * @param data card data
         */
        void onSecureReadM1CardDataSucc(byte[] data);
    }

    interface PowerDownICCardListener extends OnErrorListener {
        void onPowerDownICCardSucc();
    }


    interface PowerUpICCardListener extends OnErrorListener {
        void onPowerUpICCardSucc(String data);
    }

    interface CheckICCardOnListener extends OnErrorListener {
        void onCheckICCardOnSucc(boolean isCardOn);
    }

    interface LoadQrCodePublicKeyListener extends OnErrorListener {
        void onLoadQrCodePublicKeySucc();
    }

    interface CancelTradeListener extends OnErrorListener {
        void onCancelTradeSucc();
    }

    interface ClearReversalListener extends OnErrorListener {
        void onClearReversalSucc();
    }
    interface ReadReversalListener extends OnErrorListener {
        void onReadReversalSucc(byte[] data);
    }
    interface WriteReversalListener extends OnErrorListener {
        void onWriteReversalSucc();
    }

    interface PowerOffW1CardListener extends OnErrorListener {
        void onPowerOffW1CardSucc();
    }
    interface EnterFirmwareUpdateModeListener extends OnErrorListener {

        void onEnterFirmwareUpdateModeSucc();
    }
    interface TestCommunicationLinkListener extends OnErrorListener {

        void onTestCommunicationLinkSucc();
    }
    interface WaitForInputDataListener extends OnErrorListener {

        void onWaitForInputDataSucc(String data);
    }
    /**
     * Track data is passed as three separate strings in track order. A track that was not read may
     * be empty or null, depending on the caller.
     */
    interface  GetTrackDataPlainListener extends  OnErrorListener{
        void onGetTrackDataPlainSucc(String track1,String track2,String track3);
    }
    /**
     * The cipher variant passes four strings, one more than the plain variant, and the argument
     * order must be kept.
     */
    interface GetTrackDataCipherListener extends OnErrorListener{
        void onGetTrackDataCipherSucc(String track1Byte,String track2Byte,String track3Byte,String track4Byte);
    }
    interface GetOfflineFlowNumListener extends OnErrorListener{
        void onGetOfflineFlowNum(int num);
    }
    interface ReadOfflineFlowListener extends OnErrorListener{
        void onReadOfflineFlowSucc(MPosQpbocReadFlowResult result);
    }
    interface DeleteOfflineFlowListener extends OnErrorListener{
        void onDeleteOfflineFlow();
    }
    interface DeleteAllOfflineFlowListener extends OnErrorListener{
        void onDeleteAllOfflineFlow();
    }
    /**
     * onAudioAdapterProgress may be called many times before onAduioAdapterSucc or onError ends
     * the operation.
     */
    interface AudioAdapterListener extends OnErrorListener {
        void onAudioAdapterProgress(String state);
        void onAduioAdapterSucc();

    }
    /**
     * SendListener does not extend OnErrorListener; failure is reported only through sendFail with
     * an integer code, and no message text.
     */
    interface SendListener{
        /**
         * sender performance succ
         */
        void sendSucc();
        /**
         * sender performance fail
         */
        void sendFail(int errorCode);
    }

}
