/*
 * Wraps one BasicReader in a singleton that Android callers share, and exposes device, display,
 * print, key loading, card reading, EMV and firmware operations that report back through listener
 * callbacks. Most methods forward their arguments unchanged. Others first build the reader's
 * parameter objects with fixed values, such as key slots, track and MAC settings or PAN options.
 * Two methods build multi-step EMV flows. startPBOC configures the online DOL, then starts,
 * processes and continues the trade with PIN entry. onlineDataProcess configures the response DOL,
 * parses the host's TLV data and completes the trade. Each step is started from the success
 * callback of the step before it, so the reader receives the commands in order, and the first
 * error ends the flow.
 */
package com.vellerel.android.mpos.reader;

import android.content.Context;

import com.vellerel.android.mpos.reader.model.InputPinParameter;
import com.vellerel.android.mpos.reader.model.OnlineDataProcessResult;
import com.vellerel.android.mpos.reader.model.PBOCOnlineData;
import com.vellerel.android.mpos.reader.model.StartPBOCParam;
import com.vellerel.android.mpos.reader.model.StartPBOCResult;
import com.landicorp.mpos.allinpay.reader.util.MposLibUtils;
import com.vellerel.mpos.reader.BasicReader;
import com.vellerel.mpos.reader.BasicReaderListeners;
import com.vellerel.mpos.reader.model.CardHolderValidationStep;
import com.vellerel.mpos.reader.model.DOLType;
import com.vellerel.mpos.reader.model.LoadKeyParameter;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosAID;
import com.vellerel.mpos.reader.model.MPosAddPublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosCardHolderValidResult;
import com.vellerel.mpos.reader.model.MPosDeviceInfo;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;
import com.vellerel.mpos.reader.model.MPosEMVStartParameter;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosKeyBoardData;
import com.vellerel.mpos.reader.model.MPosPBOCOnlineData;
import com.vellerel.mpos.reader.model.MPosPrintLine;
import com.vellerel.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.vellerel.mpos.reader.model.MPosResultCode;
import com.vellerel.mpos.reader.model.MPosSelectApplicationResult;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.vellerel.mpos.reader.model.UserData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;
import com.vellerel.mpos.util.TlvUtils;
import com.landicorp.liu.comm.api.DownloadCallback;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holds one BasicReader and hands it the caller's listeners. The only instance is kept in a static
 * field and reached through getInstance, so every caller works with the same reader and its
 * connection.
 */
public class VellerelMPos  {
     /**
      * Used as the key ID for every MAC, PIN, track and session key load below, so the caller
      * chooses only the master key index.
      */
     private static final byte LOAD_KEY_INDEX = 0;

    private Context mContext;
    /**
     * Cached instance returned by getInstance. It stays null until a construction succeeds.
     */
    private static VellerelMPos mBasicSimpleReader = null;
    /**
     * Every operation is forwarded to this reader. It is set once in the constructor and never
     * reassigned in this class.
     */
    protected BasicReader basicReader;
    protected long mCommandId;
    /**
     * Private, so instances come only from getInstance. The reader is initialized with the context
     * here, before any forwarding method can run.
     */
    private VellerelMPos(Context context) {
        super();
        this.mContext = context;
        basicReader = BasicReader.getInstance();
        basicReader.init(context);
    }

    /**
     * 获取BasicSimpleReader的实例.
     *
     * @return BasicSimpleReader实例，创建失败时为null
     */
    public static synchronized VellerelMPos getInstance(Context context) {
        // Later calls return the cached instance and ignore their context argument, so the reader
        // stays initialized with the context of the first successful caller.
        if (mBasicSimpleReader != null) {
            return mBasicSimpleReader;
        }
        // If construction throws, for example inside the reader's init, the method returns null
        // and the field stays null. The next call then tries again, so callers must check for
        // null.
        try {
            mBasicSimpleReader = new VellerelMPos(context);
        } catch (Exception ex) {
            mBasicSimpleReader = null;
        }
        return mBasicSimpleReader;
    }
    public void startSearchDev(CommunicationManagerBase.DeviceSearchListener dsl,
                               boolean detectAudioDevice, boolean detectBluetoothDevice, long searchDevTimeout) {
        // Forwarded unchanged, and search results reach dsl. The two flags and the timeout go to
        // the reader as given.
        basicReader.startSearchDev(dsl,detectAudioDevice,detectBluetoothDevice,searchDevTimeout);
    }

    public void stopSearchDev() {
        basicReader.stopSearchDev();
    }

    public  void openDevice(DeviceInfo devInfo, BasicReaderListeners.OpenDeviceListener listener){
        // This overload passes no communication mode. The next one forwards an explicit
        // CommunicationManagerBase mode with the same device and listener.
        basicReader.openDevice(devInfo,listener);
    }
    public  void openDevice(CommunicationManagerBase.CommunicationMode mode, DeviceInfo devInfo, BasicReaderListeners.OpenDeviceListener listener){
        basicReader.openDevice(mode,devInfo,listener);
    }
    /**
     * 手动中断打开设备过程.
     */
    public  void breakOpenProcess(){
        basicReader.breakOpenProcess();
    }

    /**
     * 关闭设备.
     */
    public void closeDevice(BasicReaderListeners.CloseDeviceListener listener){
        basicReader.closeDevice(listener);
    }
    /**
     * 获取设备时间.
     */
    public void getDateTime(BasicReaderListeners.GetDateTimeListener listener){
        basicReader.getDateTime(listener);
    }
    /**
     * 获取设备支持的功能
     */
    protected void getDeviceCapability(BasicReaderListeners.GetDeviceCapabilityListener listener){
        // Protected, so only subclasses or classes in this package can ask for the capability
        // list.
        basicReader.getDeviceCapability(listener);
    }

    /**
     * 获取设备电量.
     */
    public void getDeviceElectricity(BasicReaderListeners.GetDeviceElectricityListener listener){
        basicReader.getDeviceElectricity(listener);
    }

    /**
     * 获取设备信息.
     */
    public void getDeviceInfo(BasicReaderListeners.GetDeviceInfoListener listener){
        // Passes the fixed byte 13 as the reader's second argument. getUserData passes 0 on the
        // same call for its clientSN lookup.
        basicReader.getDeviceInfo(listener, (byte) 13);
    }

    /**
     * 设备是否已连接.
     * @return
     */
    public boolean isConnected(){
        // Answered synchronously by the reader, unlike the listener-based calls around it.
        return basicReader.isConnected();
    }

    /**
     * 获取库版本号.
     * @return  库版本号
     */
    protected String getLibVersion(){
        // Calls the static BasicReader.getLibVersion, so the basicReader instance is not involved.
        return BasicReader.getLibVersion();
    }

    /**
     * 在指定位置显示文字
     *
     * @param row
     *            行数
     * @param col
     *            列数
     * @param text
     *            显示文字
     * @param isClearScreen
     *            显示前是否清屏:true-是，false-否
     * @param displayTimeout
     *            显示超时时间
     */
    public void displayLines(int row, int col, String text,
                             boolean isClearScreen, int displayTimeout, BasicReaderListeners.DisplayLinesListener listener) {

        basicReader.displayLines(row,col,text,isClearScreen,displayTimeout,listener);
    }
    /**
     * 打印.
     * @param pageCount  打印张数
     * @param printData  打印数据
     * @param printTimeout  打印超时
     * @param listener
     */
    public void printSlip(int pageCount ,ArrayList<MPosPrintLine> printData,
                          int printTimeout, BasicReaderListeners.PrintListener listener){
        // printSlip maps to the reader's print, with the same page count, lines, timeout and
        // listener.
        basicReader.print(pageCount,printData,printTimeout,listener);
    }
    /**
     * 获取密钥信息.
     */
    public void querryKeyInfo(BasicReaderListeners.QuerryKeyInfoListener listener){
        basicReader.querryKeyInfo(listener);
    }

    /**
     * 加载MAC密钥.
     */
    public void loadMacKey(Byte masterKeyIndex,byte[]macKey,BasicReaderListeners.LoadMacKeyListener listener){
        // Wraps the key bytes in a LoadKeyParameter with the caller's master key index and the
        // fixed key ID LOAD_KEY_INDEX. loadPinKey, loadTrackKey and loadSessionKey build the same
        // parameter and differ only in the reader method they call.
        LoadKeyParameter keyParameter = new LoadKeyParameter();
        keyParameter.setMasterKeyIndex(masterKeyIndex);
        keyParameter.setKey(macKey);
        keyParameter.setKeyID(LOAD_KEY_INDEX);
        basicReader.loadMacKey(keyParameter,listener);
    }
    /**
     * 加载Pin密钥.
     */
    public void loadPinKey(Byte masterKeyIndex,byte[]pinKey,BasicReaderListeners.LoadPinKeyListener listener){
        // Same construction as loadMacKey, so the PIN key is also loaded under key ID 0.
        LoadKeyParameter keyParameter = new LoadKeyParameter();
        keyParameter.setMasterKeyIndex(masterKeyIndex);
        keyParameter.setKey(pinKey);
        keyParameter.setKeyID(LOAD_KEY_INDEX);
        basicReader.loadPinKey(keyParameter,listener);
    }

    /**
     * 加载track密钥.
     */
    public void loadTrackKey(Byte masterKeyIndex,byte[]trackKey,BasicReaderListeners.LoadTrackKeyListener listener){
        // Same construction again, with the track key bytes and key ID 0.
        LoadKeyParameter keyParameter = new LoadKeyParameter();
        keyParameter.setMasterKeyIndex(masterKeyIndex);
        keyParameter.setKey(trackKey);
        keyParameter.setKeyID(LOAD_KEY_INDEX);
        basicReader.loadTrackKey(keyParameter,listener);
    }

    /**
     * 加载session密钥
     * @param masterKeyIndex 主密钥索引
     * @param sessionKey  密文session密钥
     * @param listener
     *
     */
    public void loadSessionKey(Byte masterKeyIndex,byte[]sessionKey,BasicReaderListeners.LoadSessionKeyListener listener){
        // Same construction for the session key, still with key ID 0.
        LoadKeyParameter keyParameter = new LoadKeyParameter();
        keyParameter.setMasterKeyIndex(masterKeyIndex);
        keyParameter.setKey(sessionKey);
        keyParameter.setKeyID(LOAD_KEY_INDEX);
        basicReader.loadSessionKey(keyParameter,listener);
    }

    /**
     * 等待刷卡.
     * @param type
     * @param amount  金额
     * @param displayData  显示内容
     * @param timout  超时时间
     * @param listener
     */
    public void waitingCard(BasicReaderListeners.WaitCardType type, String amount, String  displayData,
                            int timout, BasicReaderListeners.WaitingCardListener listener){
        // The card type, amount text, display text and timeout reach the reader unchanged.
        basicReader.waitingCard(type,amount,displayData,timout,listener);
    }
    /**
     * 输入PIN
     * @param inputPinParameter
     * @param listener
     */
    public void inputPin(InputPinParameter inputPinParameter, BasicReaderListeners.InputPinListener listener){
        MPosInputPinDataIn mposInputPinParameter = new MPosInputPinDataIn() ;
        // The timeout is cast to int and then narrowed to a byte, so values above 127 wrap; for
        // example, 200 becomes -56. The amount string goes through hexStringToBytes and the card
        // number is passed as given. The two leading bytes 0x01 and 0x00 are the same fixed values
        // that startPBOC uses for its own PIN entry.
        mposInputPinParameter =  MposLibUtils.createMPosInputPinDataIn((byte)0x01, (byte)0x00,(byte)(int)inputPinParameter.getTimeout(),StringUtil.hexStringToBytes(inputPinParameter.getAmount()),inputPinParameter.getCardNO());
        basicReader.inputPin(mposInputPinParameter,listener);
    }
    /**
     * 添加AID.
     * @param aid  二进制aid
     * @param listener
     */
    public void AddAid(byte[] aid, BasicReaderListeners.AddAidListener listener) {
        // parseAid receives a newly created four-byte array next to the raw AID bytes. Only the
        // MPosAID model it returns is sent to the reader.
        byte[] versionData = new byte[4];
        MPosAID aidModel = MposLibUtils.parseAid(versionData, aid);
        basicReader.AddAid(aidModel,listener);

    }

    /**
     * 添加公钥.
     * @param key
     * @param listener
     */
    public void addPubKey(byte[]key, BasicReaderListeners.AddPubKeyListener listener){
        MPosAddPublicKeyParameter keyParamter = new MPosAddPublicKeyParameter();
        byte[] versionbyte = new byte[4];
        // Follows the AddAid pattern: a new four-byte array and the raw key go to parsePublicKey,
        // and the parameter object it returns is what the reader receives.
        keyParamter = MposLibUtils.parsePublicKey(versionbyte,key);
        basicReader.addPubKey(keyParamter,listener);
    }

    /**
     * 清除Aid.
     * @param listener
     */
    public void clearAids(BasicReaderListeners.ClearAidsListener listener){
        basicReader.clearAids(listener);
    }

    /**
     * 清除公钥.
     * @param listener
     */
    public void clearPubKey(BasicReaderListeners.ClearPubKeysListener listener){
        // Passes the fixed byte 0x02 ahead of the listener. clearAids passes no such argument.
        basicReader.clearPubKey((byte)0x02,listener);
    }

    /**
     * 开始PBOC.
     * @param startPBOCParam  PBOC及二维码启动参数
     * @param emvProcessListener  EMV标准流程回调
     * @param listener  PBOC启动流程回调
     */
    public void startPBOC(StartPBOCParam startPBOCParam, BasicReaderListeners.EMVProcessListener emvProcessListener
            ,PBOCStartListener listener){
        // The arguments are kept in final locals so the nested anonymous listeners can reach them.
        // emvStartPatamter is filled once here and read again later, when the PIN amount is built.
        final PBOCStartListener pbocStartListener = listener;
        final BasicReaderListeners.EMVProcessListener processListener = emvProcessListener;
        final MPosEMVStartParameter emvStartPatamter = new MPosEMVStartParameter();
        // The amounts, date, time, transaction type and the three card-kind bans are copied field
        // by field from StartPBOCParam.
        emvStartPatamter.setAuthorizedAmount(startPBOCParam.getAuthorizedAmount());
        emvStartPatamter.setDate(startPBOCParam.getDate());
        emvStartPatamter.setForbidContactCard(startPBOCParam.isForbidContactCard());
        emvStartPatamter.setForbidContactlessCard(startPBOCParam.isForbidContactlessCard());
        emvStartPatamter.setForbidMagicCard(startPBOCParam.isForbidMagicCard());
        // forceOnline is copied only when the caller set it. When it is null,
        // MPosEMVStartParameter keeps its own default.
        if(startPBOCParam.getForceOnline()!=null){
            emvStartPatamter.setForceOnline(startPBOCParam.getForceOnline());
        }
        emvStartPatamter.setOtherAmount(startPBOCParam.getOtherAmount());
        emvStartPatamter.setTime(startPBOCParam.getTime());
        emvStartPatamter.setTransactionType(startPBOCParam.getTransactionType());
        // These twenty EMV tags, in this order, form the online DOL that the reader is configured
        // with before the trade starts. onlineDataProcess uses the same twenty tags plus four more
        // for its response DOL. continueResult.getDol() later fills the IC card data of the
        // result.
        List<String> dolTag = new ArrayList<String>();
        dolTag.add("9F26");
        dolTag.add("9F27");
        dolTag.add("9F10");
        dolTag.add("9F37");
        dolTag.add("9F36");
        dolTag.add("95");
        dolTag.add("9A");
        dolTag.add("9C");
        dolTag.add("9F02");
        dolTag.add("5F2A");
        dolTag.add("82");
        dolTag.add("9F1A");
        dolTag.add("9F03");
        dolTag.add("9F33");
        dolTag.add("9F34");
        dolTag.add("9F35");
        dolTag.add("9F1E");
        dolTag.add("84");
        dolTag.add("9F09");
        dolTag.add("9F41");
        // 配置联机DOL后依次启动EMV交易、EMV流程、输入PIN并继续交易
        basicReader.configDOL(DOLType.ONLINE_DOL,
                dolTag,
                new BasicReaderListeners.ConfigDolListener() {
                    @Override
                    public void onError(int errCode, String errDesc) {
                        // An error at this step or at any later step goes to pbocStartListener and
                        // ends the flow. emvProcessListener never receives an error from this
                        // method.
                        pbocStartListener.onError(errCode, errDesc);
                    }

                    @Override
                    public void onConfigDolSucc() {
                        // The EMV trade starts only after the DOL is configured, because this call
                        // runs inside the configuration's success callback.
                        basicReader.startEMVTrade(emvStartPatamter, new BasicReaderListeners.StartEmvTradeListener() {

                            @Override
                            public void onError(int errCode, String errDesc) {
                                pbocStartListener.onError(errCode, errDesc);
                            }

                            @Override
                            public void onStartEmvTradeSucc(MPosSelectApplicationResult selectResult) {
                                // EMVProcess is called with null as its first argument. Its
                                // success result feeds the caller's EMV listener and then PIN
                                // entry.
                                basicReader.EMVProcess(null, new BasicReaderListeners.EMVProcessListener() {
                                    @Override
                                    public void onError(int errCode, String errDesc) {
                                        pbocStartListener.onError(errCode, errDesc);
                                    }

                                    @Override
                                    public void onEMVProcessSucc(MPosEMVProcessResult result) {
                                        // The caller's EMV listener sees the processing result
                                        // before PIN entry begins, and only on success.
                                        processListener.onEMVProcessSucc(result);
                                        MPosInputPinDataIn inputPinParameter = new MPosInputPinDataIn() ;
                                        // PIN entry follows every successful EMV process here. It
                                        // uses a fixed timeout of 60, the authorized amount
                                        // converted from hex, and the PAN from the processing
                                        // result, with the same two leading bytes as inputPin.
                                        inputPinParameter =  MposLibUtils.createMPosInputPinDataIn((byte)0x01, (byte)0x00,(byte)60,StringUtil.hexStringToBytes(emvStartPatamter.getAuthorizedAmount()),result.getPan());
                                        basicReader.inputPin(inputPinParameter, new BasicReaderListeners.InputPinListener() {

                                            @Override
                                            public void onError(int errCode, String errDesc) {
                                                pbocStartListener.onError(errCode, errDesc);
                                            }

                                            @Override
                                            public void onInputPinSucc(byte[] pinData) {
                                                // The PIN data is held in a final local so the
                                                // continue-trade callback can put it into the
                                                // result.
                                                final byte[] pwdData = pinData;
                                                MPosCardHolderValidResult result = new MPosCardHolderValidResult();
                                                // Tells the reader that cardholder verification is
                                                // complete and was done by online PIN.
                                                result.setStep(CardHolderValidationStep.COMPLETE);
                                                result.setWay(MPosEMVProcessResult.CardHolderAuthentication.ONLINE_PIN_AUTH);
                                                basicReader.EMVContinueTrade(result, new BasicReaderListeners.EMVContinueTradeListener() {

                                                    @Override
                                                    public void onError(int errCode,

                                                                        String errDesc) {
                                                        pbocStartListener.onError(errCode, errDesc);
                                                    }

                                                    @Override
                                                    public void onEMVContinueTradeSucc(
                                                            MPosEMVContinueTradeResult continueResult) {
                                                        StartPBOCResult  startPBOCResult = new StartPBOCResult();
                                                        startPBOCResult.setPwdData(pwdData);
                                                        startPBOCResult.setICCardData(continueResult.getDol());
                                                        // Maps each continue-trade option to the
                                                        // StartPBOCResult option with the same name. An
                                                        // enum's compareTo returns 0 only for the same
                                                        // constant. For an option outside these four, no
                                                        // option is set, but the result is still delivered.
                                                        if(continueResult.getOption().compareTo(MPosEMVContinueTradeResult.EMVContinueTradeOption.APPROVE)==0){
                                                            startPBOCResult.setOption(StartPBOCResult.StartPBOCResultOption.APPROVE);
                                                        }else if(continueResult.getOption().compareTo(MPosEMVContinueTradeResult.EMVContinueTradeOption.DENIAL)==0){
                                                            startPBOCResult.setOption(StartPBOCResult.StartPBOCResultOption.DENIAL);
                                                        }else if(continueResult.getOption().compareTo(MPosEMVContinueTradeResult.EMVContinueTradeOption.IC_FALL_BACK)==0){
                                                            startPBOCResult.setOption(StartPBOCResult.StartPBOCResultOption.IC_FALL_BACK);
                                                        }else if(continueResult.getOption().compareTo(MPosEMVContinueTradeResult.EMVContinueTradeOption.ONLINE_REQUEST)==0){
                                                            startPBOCResult.setOption(StartPBOCResult.StartPBOCResultOption.ONLINE_REQUEST);
                                                        }
                                                        // Success is reported once, after the continue step,
                                                        // with the PIN data, card data and mapped option
                                                        // together.
                                                        pbocStartListener.onPBOCStartSuccess(startPBOCResult);
                                                    }

                                                });
                                            }
                                        });
                                    }
                                });
                            }

                        });
                    }
                });
    }
    /**
     * 联机数据处理.
     * @param  onlineData 联机数据
     * @param listener
     */
    public void onlineDataProcess(PBOCOnlineData onlineData, final PBOCOnlineDataProcessListener listener){
        // Outgoing data for EMVComplete. It is filled inside the configuration callback once the
        // host TLV has been parsed.
        final MPosPBOCOnlineData mpocOnlineData = new MPosPBOCOnlineData();
        // onlineData must not be null, because its getters are called right away. listener may be
        // null, since every use below checks it first.
        final PBOCOnlineData finalOnlineData = new PBOCOnlineData();
        finalOnlineData.setAuthRespCode(onlineData.getAuthRespCode());
        finalOnlineData.setOnlineData(onlineData.getOnlineData());

        final PBOCOnlineDataProcessListener processListener =  listener;
        // Response DOL: the twenty tags of startPBOC's online DOL followed by 4F, 9B, 50 and 5F34,
        // twenty-four tags in all.
        List<String> dolTag = new ArrayList<String>();
        dolTag.add("9F26");
        dolTag.add("9F27");
        dolTag.add("9F10");
        dolTag.add("9F37");
        dolTag.add("9F36");
        dolTag.add("95");
        dolTag.add("9A");
        dolTag.add("9C");
        dolTag.add("9F02");
        dolTag.add("5F2A");
        dolTag.add("82");
        dolTag.add("9F1A");
        dolTag.add("9F03");
        dolTag.add("9F33");
        dolTag.add("9F34");
        dolTag.add("9F35");
        dolTag.add("9F1E");
        dolTag.add("84");
        dolTag.add("9F09");
        dolTag.add("9F41");
        dolTag.add("4F");
        dolTag.add("9B");
        dolTag.add("50");
        dolTag.add("5F34");
        basicReader.configDOL(DOLType.RESPONSE_DOL,
                dolTag,
                new BasicReaderListeners.ConfigDolListener() {
                    // Errors from configuring the response DOL are forwarded to the listener.
                    @Override
                    public void onError(int errCode, String errDesc) {
                        if (processListener != null) {
                            processListener.onError(errCode, errDesc);
                        }
                    }
                    @Override
                    public void onConfigDolSucc() {
                        // The host's online data is parsed as BER-TLV into a table keyed by tag
                        // name strings, such as "91", "71" and "72".
                        byte[] bytes = finalOnlineData.getOnlineData();

                        Hashtable<String, BERTLV> tlvs = TlvUtils
                                .parseTLV(bytes);
                        // When tag 91 is present, its whole value is sent as issuer authentication
                        // and its last two bytes become the authorization response code. For a
                        // 10-byte value, the bytes at index 8 and 9 are copied. The value must
                        // hold at least two bytes, or System.arraycopy throws.
                        BERTLV t = tlvs.get("91");
                        if (t != null) {
                            byte[] issuerAuth = t.getValueBytes();
                            mpocOnlineData.setIssuerAuthentication(issuerAuth);
                            byte[] respCode = new byte[2];
                            System.arraycopy(issuerAuth,
                                    issuerAuth.length - 2, respCode, 0, 2);
                            mpocOnlineData.setAuthorizationRespCode(respCode);
                        }
                        else{
                            // Without tag 91, the response code the caller supplied in
                            // authRespCode is used.
                            mpocOnlineData.setAuthorizationRespCode(finalOnlineData.getAuthRespCode());
                        }
                        // 71 脚本接收
                        t = tlvs.get("71");
                        if (t != null) {
                            mpocOnlineData.setScript71(t.getValueBytes());
                        }
                        // 72脚本接收
                        t = tlvs.get("72");
                        if (t != null) {
                            mpocOnlineData.setScript72(t.getValueBytes());
                        }

                        // Completion runs only after the response DOL is configured and tags 91,
                        // 71 and 72 have all been checked.
                        basicReader.EMVComplete(mpocOnlineData, new BasicReaderListeners.EMVCompleteListener() {

                            @Override
                            public void onError(int errCode, String errDesc) {
                                if (processListener != null) {
                                    processListener.onError(errCode,
                                            errDesc);
                                }
                            }

                            @Override
                            public void onEMVCompleteSucc(
                                    MPosEMVCompleteResult completeResult) {
                                OnlineDataProcessResult onlineResult = new OnlineDataProcessResult();
                                onlineResult.setICCardData(completeResult.getResponDOL());
                                // Maps AC_APPROVE, AC_DENIAL and IC_TRADE_FAILED to the option
                                // with the same name. Any other AC leaves the option unset, while
                                // the response DOL data is still passed on.
                                if(completeResult.getAc().compareTo(MPosEMVCompleteResult.AC.AC_APPROVE)==0){
                                    onlineResult.setOnlineDataProcessOption(OnlineDataProcessResult.OnlineDataProcessOption.APPROVE);
                                }else if(completeResult.getAc().compareTo(MPosEMVCompleteResult.AC.AC_DENIAL)==0){
                                    onlineResult.setOnlineDataProcessOption(OnlineDataProcessResult.OnlineDataProcessOption.DENIAL);
                                }else if(completeResult.getAc().compareTo(MPosEMVCompleteResult.AC.IC_TRADE_FAILED)==0){
                                    onlineResult.setOnlineDataProcessOption(OnlineDataProcessResult.OnlineDataProcessOption.IC_TRADE_FAILED);
                                }
                                // As with both error callbacks, the result is reported only when a
                                // listener was given.
                                if (processListener != null) {
                                    processListener.onPBOCOnlineDataProcess(onlineResult);
                                }
                            }
                        });
                    }
                });
    }
    /**
     * 结束PBOC.
     * @param  listener
     */
    public void PBOCStop(PBOCStopListener listener){
        final PBOCStopListener stopListener = listener;
        // Both stop success and failure go to stopListener. It is called without a null check, so
        // it must be non-null.
        basicReader.EMVStop(new BasicReaderListeners.EMVStopListener() {
            @Override
            public void onError(int errorCode, String description) {
               stopListener.onError(errorCode,description);
            }

            @Override
            public void onEMVStopSucc() {
                stopListener.onPBOCStopSuccess();
            }
        });
    }

    /**
     * 启动QPBOC.
     * @param  qpbocTradeData
     * @param  listenr
     */
    public void qpbocStartTrade(MPosQPBOCStartTradeParameter qpbocTradeData, BasicReaderListeners.QpbocStartListener listenr){
        // Passed straight through. Unlike startPBOC, no DOL is configured first.
        basicReader.qpbocStartTrade(qpbocTradeData,listenr);
    }
    /**
     * 读取快速离线交易记录值.
     * @param  index  索引值
     * @param  listener
     */
    public void readAOfflineFlow(int index, BasicReaderListeners.ReadOfflineFlowListener listener){
        basicReader.readAOfflineFlow(index, listener);
    }
    /*
    * 删除一笔快速离线交易流水
    * */
    public void deleteAOfflineFlow(int index,BasicReaderListeners.DeleteOfflineFlowListener listener){
        basicReader.deleteAOfflineFlow(index,listener);
    }
    /*
    获取快速交易记录数
    * */
    public void getOfflineFlowNum(BasicReaderListeners.GetOfflineFlowNumListener listener){
        basicReader.getOfflineFlowNum(listener);
    }

    /*
    删除所有快速离线交易记录
    * */
    public void deleteAllOffilineFlow(BasicReaderListeners.DeleteAllOfflineFlowListener listener){
        basicReader.deleteAllOffilineFlow(listener);
    }

    /**
     * 获取密文磁道
     * @param listener
     */

    public void getTrackDataCipher(BasicReaderListeners.GetTrackDataCipherListener listener){
        // Reads the cipher track with fixed settings: PAN cache 1, timeout byte 96, track key
        // index 0 and manufacturer code 0x01. getTrackDataPlain uses track key index 1 and sets no
        // manufacturer code.
        MPosTrackParameter trackParameter = new MPosTrackParameter();
        trackParameter.setPanCache((byte) 1);
        trackParameter.setTimeout((byte) 96);
        trackParameter.setTrackKeyIndex((byte) 0);
        trackParameter.setManufacturerCode((byte)0x01);
        basicReader.getTrackDataCipher(trackParameter,listener);
    }

    /**
     * 获取明文磁道
     * @param listener
     */
    public void getTrackDataPlain(BasicReaderListeners.GetTrackDataPlainListener listener){
        MPosTrackParameter trackParameter = new MPosTrackParameter();
        trackParameter.setPanCache((byte) 1);
        trackParameter.setTimeout((byte) 96);
        trackParameter.setTrackKeyIndex((byte) 1);
        basicReader.getTrackDataPlain(trackParameter,listener);
    }
    /**
     * 计算MAC.
     * @param macSourceData 源数据
     * @param listener
     */
    public void calculateMac(byte[] macSourceData,BasicReaderListeners.CalcMacListener listener){
        MPocCalculateMacDataIn macParameter = new MPocCalculateMacDataIn();
        // The MAC is computed with MAC key index 0 and manufacturer code 0x01 over the caller's
        // bytes as given.
        macParameter.setMacKeyIndex((byte)0);
        macParameter.setMacDataIn(macSourceData);
        macParameter.setManufacturerCode((byte)0x01);
        basicReader.calculateMac(macParameter,listener);
    }


    public void getPANPlain(BasicReaderListeners.GetPANListener listener){
        // Fixed options: manufacturer code 0x1, force swipe 0 and data key index 1.
        PANParameter p = new PANParameter();
        p.setManufacturerCode((byte) 0x1);
        p.setForceSwipe((byte) 0x0);
        p.setDataKeyIndex((byte) 0x1);
        basicReader.getPANPlain(p, listener);
    }

    public void getPANCipher(BasicReaderListeners.GetPANCipherListener listener){
        PANParameter p = new PANParameter();
        p.setManufacturerCode((byte) 0x1);
        p.setForceSwipe((byte) 0x0);
        p.setDataKeyIndex((byte) 0x1);
        p.setManufacturerCode((byte) 0x0);
        basicReader.getPANCipher(p, listener);
    }

    /**
     * 进入固件升级模式
     * @param listener
     */
    public void enterFirmwareUpdateMode(BasicReaderListeners.EnterFirmwareUpdateModeListener listener){
        basicReader.enterFirmwareUpdateMode(listener);
    }
    /**
     * 升级固件
     * @param firmwarePath
     * @param cb
     */
    public void updateFirmware(String firmwarePath, DownloadCallback cb){
        // The firmware path and the download callback go straight to the reader.
        basicReader.updateFirmware(firmwarePath,cb);
    }

    /**
     * 设置用户数据
     * @param type  0批次号 1流水号
     */
    public void setUserData(int type,String userData,BasicReaderListeners.SetUserDataListener listener,int timeout){
        try {
            UserData data = new UserData();
            // Type 0 sets the batch number and type 1 the trace number. Any other type sends a
            // UserData with neither field set. Every case goes through setTraceNO with the
            // caller's timeout.
            if(type == 0) {
                data.setBatchNo(userData);
            } else if(type == 1) {
                data.setTraceNo(userData);
            }
            basicReader.setTraceNO(data, listener, timeout);
        }catch (Exception e){
        }
    }

    /**
     * 获取用户数据
     * @param type  1返回设备信息中的clientSN，其他类型从设备读取
     */
    public void getUserData(int type,final BasicReaderListeners.GetUserDataListener listener,int timeout){
        // Type 1 is answered from the clientSN in the device info and not read through getTraceNO;
        // the timeout is not used on this path, and errors from getDeviceInfo are passed on to the
        // listener.
        if(type ==  1){
            final  BasicReaderListeners.GetUserDataListener traceNoListener = listener;
            basicReader.getDeviceInfo(new BasicReaderListeners.GetDeviceInfoListener() {
                @Override
                public void onError(int errCode, String errDesc) {
                    traceNoListener.onError(errCode, errDesc);
                }

                @Override
                public void onGetDeviceInfoSucc(MPosDeviceInfo deviceInfo) {
                    // The clientSN field of the device info is reported as the user data.
                    traceNoListener.onGetUserDataSucc(deviceInfo.clientSN);
                }
            },(byte) 0);

        }else {
            // Every type other than 1 is read from the device through getTraceNO with the caller's
            // timeout.
            basicReader.getTraceNO(type,listener, timeout);
        }

    }

    /**
     * 发送APDU数据
     * @param apdu
     */
    public void sendAPDU(byte[] apdu,BasicReaderListeners.SendAPDUListener listener){
        // Sent with the fixed first byte 0, the same value that powerUpICCard and powerDownICCard
        // pass.
        basicReader.sendAPDU((byte)0,apdu,listener);
    }

    /**
     * 对IC卡上电.
     */
    public void powerUpICCard(BasicReaderListeners.PowerUpICCardListener listener) {
        basicReader.powerUpICCard((byte)0,listener);
    }

    /**
     * 对IC卡下电.
     */
    public void powerDownICCard(BasicReaderListeners.PowerDownICCardListener listener) {
        basicReader.powerDownICCard((byte)0,listener);
    }

    /**
     * 上传签名、加密数据
     */
    public synchronized void getSignImage(byte[] code,byte timeOut,BasicReaderListeners.GetSignImageListener listener){
        // Synchronized on this instance. No other instance method is synchronized, so this only
        // serializes entries into getSignImage itself.
        basicReader.getSignImage(code,timeOut,listener);
    }

    /**
     * 下载主密钥.
     * @param listener
     */
    public void loadMasterKey( Byte masterKeyIndex, byte[] masterKeyData, BasicReaderListeners.LoadMasterKeyListener listener){
        // Unlike the other key loads, the master key goes to the reader with its index and data
        // directly, without a LoadKeyParameter.
        basicReader.loadMasterKey(masterKeyIndex,masterKeyData,listener);
    }

    /**
     * 取消交易.
     */
    public void cancleTrade(){
        // cancleTrade maps to the reader's cancelExchange, and no listener reports the outcome.
        basicReader.cancelExchange();
    }

    /**
     * 加载二维码公钥
     */
    public void loadQrcodePubKey(byte[] publicKey,BasicReaderListeners.LoadQrCodePublicKeyListener listener){
        basicReader.loadQrcodePubKey(publicKey,listener);
    }

    /**
     * 生成二维码
     * @param imageData  图片数据
     * @param timeOut    超时时间
     * @param listener
     */
    public void craeteQrcodImage(String imageData,final byte timeOut,final BasicReaderListeners.CreateQrCodeImageListener listener){
        // timeOut is used twice: for creating the image and again for the keyboard wait that
        // follows it.
        basicReader.craeteQrcodImage(imageData,timeOut,new BasicReaderListeners.CreateQrCodeImageListener() {
            @Override
            public void onError(int errCode, String errDesc) {
               listener.onError(errCode,errDesc);
            }

            @Override
            public void onCreateQrCodeImageSucc() {
                // Once the image is created, the method waits for the device keyboard with an
                // empty prompt and a null second argument. Success reaches the caller only after
                // that wait.
                basicReader.waitingDeviceKeyBoard("" , null, new BasicReaderListeners.GetDeviceKeyBoardListener() {
                    @Override
                    public void onError(int errCode, String errDesc) {
                        listener.onError(errCode,errDesc);
                    }

                    @Override
                    public void onGetDeviceKeyBoardSucc(MPosKeyBoardData keyboard) {
                        // A key press that is not a confirmation becomes MPOS_RET_USER_CANCEL, so
                        // the caller receives it through the same onError path as reader failures.
                        if(keyboard.inputConfirm){
                            listener.onCreateQrCodeImageSucc();
                        }else{
                            listener.onError(MPosResultCode.MPOS_RET_USER_CANCEL,"用户取消");
                        }
                    }
                }, timeOut);
            }
        });
    }
}
