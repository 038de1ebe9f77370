/*
 * Declares the callback interfaces and enums through which card-reader operations report their
 * results to the caller. Nearly every listener extends OnErrorListener, so failures come through
 * that shared parent and the interface itself only declares how success is reported, with any
 * result passed as a String, a byte array, an enum or a model object. The open, close and send
 * listeners are the exceptions: they do not extend OnErrorListener and declare their own outcome
 * methods. The firmware update listener also reports progress. The nested enums fix the value sets
 * used in those results and in card-wait requests.
 */
package com.landicorp.mpos.reader;

import com.vellerel.mpos.reader.OnErrorListener;
import com.vellerel.mpos.reader.model.MPosCapability;
import com.vellerel.mpos.reader.model.MPosDeviceInfo;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;
import com.vellerel.mpos.reader.model.MPosKeyBoardData;
import com.vellerel.mpos.reader.model.MPosQpbocReadFlowResult;
import com.vellerel.mpos.reader.model.MPosSelectApplicationResult;
import com.vellerel.mpos.reader.model.UserData;

/**
 *  基础方法返回回调接口集合
 */
public interface BasicReaderListeners {

    /**
     * 配置dol
     */
    public interface ConfigDolListener extends OnErrorListener{
        /**
         * Success carries no payload here, and the same holds for every listener below whose
         * success method takes no arguments; failures go through the methods inherited from
         * OnErrorListener.
         */
        public void onConfigDolSucc();
    }

    /**
     * 设置TLV列表
     */
    public interface SetTLVListener extends OnErrorListener{
        public void onSetTLVSucc();
    }

    /**
     * 设置设备信息
     */
    public interface SetTerminalInfoListener extends OnErrorListener{
        void onSetTerminalInfoSucc();
    }

    /**
     * 设置终端自定义数据
     */
    public interface SetUserDataListener extends OnErrorListener{
        void onSetUserDataSucc();
    }

    /**
     * 获取终端自定义数据
     */
    public interface GetUserDataListener extends OnErrorListener{
        /**
         * The custom data comes back as a String with no format fixed by this interface, so
         * callers must agree on its layout with the code that stored it.
         */
        void onGetUserDataSucc(String data);
    }

    /**
     * 设置POS机系统时间
     */
    public interface SetDateTimeListener extends OnErrorListener{
        public void onSetDateTimeSucc();
    }


    /**
     * 获取POS机系统时间
     */
    public interface GetDateTimeListener extends OnErrorListener{
        /**
         * The time comes back as a String with no layout defined here, so a handler must parse it
         * to match the device's format and not assume one.
         */
        public void onGetDateTimeSucc(String datetime);
    }


    /**
     * 获取设备信息
     */
    public interface GetDeviceInfoListener extends OnErrorListener{
        public void onGetDeviceInfoSucc(MPosDeviceInfo deviceInfo);
    }

    /**
     * 上传X509证书
     */
    public interface LoadX509CrtListener extends OnErrorListener{
        public void onLoadX509CrtSucc();
    }

    /**
     * 读取卡片信息
     */
    public interface WaitingCardListener extends OnErrorListener{
        /**
         * The card actually read is reported as one CardType value and never as a combined
         * WaitCardType choice, so a handler branches on exactly three cases.
         */
        public void onWaitingCardSucc(CardType cardtype);
    }

    /**
     * 发送Cancel指令
     */
    public interface CancelTradeListener extends OnErrorListener{
        public void onCancelTradeSucc();
    }

    /**
     * 发送APDU指令
     */
    public interface SendAPDUListener extends OnErrorListener{
        /**
         * The card response is handed over as raw bytes; nothing in this interface parses or
         * checks it, so status handling is up to the implementer.
         */
        public void onSendAPDUSucc(byte[] response);
    }

    /**
     * 获取终端磁卡PIN
     */
    public interface InputPinListener extends OnErrorListener{
        /**
         * The PIN arrives as a byte array pinblock and not as a String, so handlers pass it on
         * without any text conversion.
         */
        public void onInputPinSucc(byte[] pinblock);
    }

    /**
     * 更新密钥
     */
    public interface UpdateMasterKey extends OnErrorListener{
        public void onUpdateMasterKey();
    }

    /**
     * 更新主密钥
     */
    public interface UpdateMasterKeyListener extends OnErrorListener{
        public void onUpdateMasterKeySucc();
    }


    /**
     * 打印
     */
    public interface PrintListener extends OnErrorListener{
        public void onPrintSucc();
    }


    /**
     * 自定义指令
     */
    public interface SendCommandListnener extends OnErrorListener{
        public void onSendCommandSucc(String data);
    }

    /**
     * 获取PAN密文
     */
    public interface GetPANCipherListener extends OnErrorListener{
        public void onGetPANCipherSucc(String data);
    }

    /**
     * IC卡下电
     */
    public interface PowerDownICCardListener extends OnErrorListener{
        public void onPowerDownICCardSucc();
    }

    /**
     * IC卡上电
     */
    public interface PowerUpICCardListener extends OnErrorListener{
        public void onPowerUpICCardSucc();
    }

    /**
     * 获取PAN明文
     */
    public interface GetPANListener extends OnErrorListener{
        public void onGetPANSucc(String pan);
    }

    /**
     * 下载密钥
     */
    public interface LoadMasterKeyListener extends OnErrorListener{
        public void onLoadMasterKeySucc();
    }

    /**
     * 生成交易会话密钥
     */
    public interface LoadSessionKeyListener extends OnErrorListener{
        public void onLoadSessionKeySucc();
    }

    /**
     * 下载pin密钥
     */
    public interface LoadPinKeyListener extends OnErrorListener{
        public void onLoadPinKeySucc();
    }

    /**
     * 下载track密钥
     */
    public interface LoadTrackKeyListener extends OnErrorListener{
        public void onLoadTrackKeySucc();
    }

    /**
     * 下载Mac密钥
     */
    public interface LoadMacKeyListener extends OnErrorListener{
        public void onLoadMacKeySucc();
    }

    /**
     * 生成mac数据
     */
    public interface CalcMacListener extends OnErrorListener{
        /**
         * The MAC comes back as raw bytes; compare or forward it byte for byte, because a round
         * trip through a String could alter non-text values.
         */
        public void onCalcMacSucc(byte[] mac);
    }

    /**
     * 读取交易冲正数据
     */
    public interface ReadReversalListener extends OnErrorListener{
        /**
         * Reversal data is passed as raw bytes with no structure imposed here, while the matching
         * write and clear listeners carry no payload.
         */
        public void onReadReversalSucc(byte[] reversalData);
    }

    /**
     * 清空交易冲正数据
     */
    public interface ClearReversalListener extends OnErrorListener{
        public void onClearReversalSucc();
    }

    /**
     * 写交易冲正数据
     */
    public interface WriteReversalListener extends OnErrorListener{
        public void onWriteReversalSucc();
    }

    /**
     * 读脱机交易数据
     */
    public interface ReadOfflineFlowListener extends OnErrorListener{
        public void onReadOfflineFlowSucc(MPosQpbocReadFlowResult sign);
    }

    /**
     * 删除某条脱机交易数据
     */
    public interface DeleteOfflineFlowListener extends OnErrorListener{
        public void onDeleteOfflineFlow();
    }

    /**
     * 删除所有脱机交易数据
     */
    public interface DeleteAllOfflineFlowListener extends OnErrorListener{
        public void onDeleteAllOfflineFlow();
    }

    /**
     * 获取脱机交易数据条数
     */
    public interface GetOfflineFlowNumListener extends OnErrorListener{
        /**
         * The count arrives as a primitive int, so it can never be null.
         */
        public void onGetOfflineFlowNum(int num);
    }


    /**
     * 获取密钥信息
     */
    public interface QuerryKeyInfoListener extends OnErrorListener{
        /**
         * result is one of the two QuerryMasterKeyResult values, while type is a boxed Byte that
         * this signature allows to be null, so check it before unboxing.
         */
        public void onQuerryKeyInfoSucc(QuerryMasterKeyResult result, Byte type);
    }


    /**
     * 读取电池电量
     */
    public interface GetDeviceElectricityListener extends OnErrorListener{
        /**
         * The battery level comes back as one of the six DeviceElectricity values, not as a
         * percentage.
         */
        public void onGetDeviceElectricitySucc(DeviceElectricity electricity);
    }

    /**
     * 读取RSA密文 Cipher
     */
    public interface RequestRSAPinListener extends OnErrorListener{
        public void onRequestRSAPinSucc(byte[] data);
    }

    /**
     * 读取密文数据
     */
    public interface GetCipherDataListener extends OnErrorListener{
        public void onGetCipherData(byte[] data);
    }

    /**
     * 等待用户输入数据
     */
    public interface WaitForInputDataListener extends OnErrorListener{
        public void onWaitForInputDataSucc(String data);
    }

    /**
     * 读取磁道密文
     */
    public interface GetTrackDataCipherListener extends OnErrorListener{
        /**
         * The cipher variant passes four track strings and the plain variant below passes three,
         * so their handlers are not interchangeable.
         */
        public void onGetTrackDataCipherSucc(String track1,String track2,String track3,String track4);
    }

    /**
     * 读取磁道明文
     */
    public interface GetTrackDataPlainListener extends OnErrorListener{
        public void onGetTrackDataPlainSucc(String track1,String track2,String track3);
    }

    /**
     * 关闭设备监听
     */
    public interface CloseDeviceListener{
        /**
         * This listener does not extend OnErrorListener and declares no failure method, so a
         * failed close has no callback here.
         */
        public void closeSucc();
    }

    /**
     * 打开设备监听
     */
    public interface OpenDeviceListener{
        public void openSucc();
        /**
         * Failure on open is signalled directly here, without an error code, because this
         * interface does not extend OnErrorListener.
         */
        public void openFail();
  	}

    /**
     * 告诉设备接下来的指令将带有上送服务器报文
     */
    public interface DispatchServerAuthenDataListener extends  OnErrorListener{
        public void onDispatchServerAuthenDataSucc();
    }

    /**
     * Qpboc硬流程开启
     */
    public interface QpbocStartListener extends  OnErrorListener{
        /**
         * A FAILURE outcome arrives through this success method as a QpbocStartTrade value,
         * separate from errors sent through OnErrorListener, so a handler must check the value
         * before treating the call as success.
         */
        public void onQpbocStartSucc(QpbocStartTrade trade);
    }


    /**
     * Qpboc交易硬流程回复方式
     * OFFLINE_APPROVE-设备可做脱机交易并批准
     * OFFLINE_REFUSE-设备可做脱机交易并拒绝
     * TURN_ONLINE-设备转为联机交易
     * TURN_PAYOFF-设备转为纸质签购单支付
     * FAILURE-失败
     */
    public enum QpbocStartTrade{
        OFFLINE_APPROVE, OFFLINE_REFUSE, TURN_ONLINE, TURN_PAYOFF, FAILURE
    }

    /**
     * 复位设备
     */
    public interface  ResetDeviceListener extends OnErrorListener{
        public void onResetDeviceSucc();
    }

    /**
     * 删除所有公钥
     */
    public interface ClearPubKeysListener extends  OnErrorListener{
        public void onClearPubKeysSucc();
    }

    /**
     * 根据配置信息创建一个二维码图片
     */
    public interface CreateQrCodeImageListener extends  OnErrorListener{
        public void onCreateQrCodeImageSucc();
    }

    /**
     * 生成秘钥对
     */
    public interface CreateKeyPairListtener extends OnErrorListener{
        public void onCreateKeyPairListtener(String data);
    }

    /**
     * 输入电子签名
     */
    public interface GetSignatureDataListener extends  OnErrorListener{
        public void onGetSignatureData(String data);
    }

    /**
     * 加载二维码公钥
     */
    public interface LoadQrCodePublicKeyListener extends OnErrorListener{
        public void onLoadQrCodePublicKeySucc();
    }

    /**
     * 升级固件
     */
    public interface UpdateFirmwareListener extends OnErrorListener{
        /**
         * Reports pos out of size. A percentage is pos * 100 / size, so pos 512 with size 2048
         * gives 25; guard against size 0 before dividing.
         */
        public void onDownloadProgress(int pos, int size);
        /**
         * Completion has its own method, so a handler should not infer completion from pos
         * reaching size.
         */
        public void onDownloadComplete();
    }

    /**
     * 申领密钥数据
     */
    public interface AcquireKeyLoadRequestDataListener extends OnErrorListener{
        public void onAcquireKeyLoadRequestDataSucc(byte[] data);
    }

    /**
     * 获取taximeter数据
     */
    public interface GetTaximeterDataListener extends  OnErrorListener{
        public void onGetTaximeterDataSucc(UserData data);
    }

    /**
     * 读取DOL数据
     */
    public interface GetDolDataListener extends   OnErrorListener{
        public void onGetDolDataSucc(byte[] data);
    }

    /**
     * 进入固件升级模式
     */
    public interface EnterFirmwareUpdateModeListener extends OnErrorListener{
        public void onEnterFirmwareUpdateModeSucc();
    }

    /**
     * 测试通信链路
     */
    public interface TestCommunicationLinkListener extends OnErrorListener{
        public void onTestCommunicationLinkSucc();
    }

    /**
     * 获取终端身份鉴别数据
     */
    public interface AcquireTerminalAuthenDataListener extends OnErrorListener{
        public void onAcquireTerminalAuthenDataSucc(byte[] data);
    }

    /**
     * 添加EMVAID数据
     */
    public interface AddAidListener extends OnErrorListener{
        public void onAddAidSucc();
    }

    /**
     * 删除所有Aid数据
     */
    public interface ClearAidsListener extends OnErrorListener{
        public void onClearAidsSucc();
    }


    /**
     * 删除某条Aid数据
     */
    public interface DeleteAidListener extends OnErrorListener{
        public void onDeleteAidSucc();
    }

    /**
     * 添加公钥数据
     */
    public interface AddPubKeyListener extends OnErrorListener{
        public void onAddPubKeySucc();
    }

    /**
     * 删除公钥
     */
    public interface DeletePubKeyListener extends OnErrorListener{
        public void onDeletePubKeySucc();
    }

    /**
     * 设置背光
     */
    public interface SetBackLightLevelListener extends OnErrorListener{
        public void onSetBackLightLevelSucc();
    }

    /**
     * 开启背光灯
     */
    public interface BackLightOnListener extends OnErrorListener{
        public void onBackLightOnSucc();
    }


    /**
     * 关闭背光灯
     */
    public interface BackLightOffListener extends OnErrorListener{
        public void onBackLightOffSucc();
    }

    /**
     * 蜂鸣
     */
    public interface BeepListener extends OnErrorListener{
        public void onBeepSucc();
    }

    /**
     * 亮灯
     */
    public interface LightOnListener extends OnErrorListener{
        public void onLightOnSucc();
    }


    /**
     * 灭灯
     */
    public interface LightOffListener extends OnErrorListener{
        public void onLightOffSucc();
    }


    /**
     * 清屏
     */
    public interface ClearScreenListener extends OnErrorListener{
        public void onClearScreenSucc();
    }


    /**
     * 显示多行
     */
    public interface DisplayLinesListener extends OnErrorListener{
        public void onDisplayLinesSucc();
    }

    /**
     * 检查ic卡是否在卡槽
     */
    public interface CheckICCardOnListener extends OnErrorListener{
        /**
         * Presence is carried in isIn, so both true and false are delivered through this success
         * method.
         */
        public void onCheckICCardOnSucc(boolean isIn);
    }


    /**
     * 读取设备键盘键值
     */
    public interface GetDeviceKeyBoardListener extends OnErrorListener{
        public void onGetDeviceKeyBoardSucc(MPosKeyBoardData mPosKeyBoardData);
    }

    /**
     * 读取设备能力集
     */
    public interface GetDeviceCapabilityListener extends OnErrorListener{
        public void onGetDeviceCapabilitySucc(MPosCapability mPosCapability);
    }

    /**
     * 等待卡取出
     */
    public interface WaitingCardUnplugListener extends OnErrorListener{
        public void onWaitingCardUnplugSucc();
    }

    /**
     * 清屏并关闭背光
     */
    public interface ClearScreenAndBackLightOffListener extends OnErrorListener{
        public void onClearScreenAndBackLightOffSucc();
    }


    /**
     * MPOS 设备电量信息
     */
    public enum DeviceElectricity
    {
        /**
         * Constants run from BAD_BATTERY to FULL_BATTERY; any code that compares ordinal() values
         * depends on this order, so inserting or reordering constants changes its results.
         */
        BAD_BATTERY,
        NEED_CHARGE,
        LOW_BATTERY,
        NORMAL_BATTERY,
        HIGH_BATTERY,
        FULL_BATTERY
    }

    /**
     * 开始EMV交易
     */
    public interface StartEmvTradeListener extends OnErrorListener {
        /**
         * This listener and FinalSelectListener both deliver an MPosSelectApplicationResult, so
         * one handler can process the result of either call.
         */
        public void onStartEmvTradeSucc(MPosSelectApplicationResult mPosSelectApplicationResult);
    }

    /**
     * 多应用最终选择
     */
    public interface FinalSelectListener extends OnErrorListener {
        public void onFinalSelectSucc(MPosSelectApplicationResult mPosSelectApplicationResult);
    }

    /**
     * 初始化EMV交易
     */
    public interface EMVProcessListener extends OnErrorListener {
        /**
         * Each of the processing, continue and complete steps has its own result model type, so
         * their handlers are not interchangeable.
         */
        public void onEMVProcessSucc(MPosEMVProcessResult mPosEMVProcessResult);
    }


    /**
     * 继续EMV交易
     */
    public interface EMVContinueTradeListener extends OnErrorListener {
        public void onEMVContinueTradeSucc(MPosEMVContinueTradeResult mPosEMVContinueTradeResult);
    }


    /**
     * 结束EMV交易
     */
    public interface EMVCompleteListener extends OnErrorListener {
        public void onEMVCompleteSucc(MPosEMVCompleteResult mPosEMVCompleteResult);
    }

    /**
     * 停止EMV交易
     */
    public interface EMVStopListener extends OnErrorListener {
        /**
         * Stopping carries no result model, unlike the EMV steps above.
         */
        public void onEMVStopSucc();
    }



    /**
     * 卡类型
     */
    public enum CardType{
        /**
         * Names the single interface a card was read through; the combined choices exist only in
         * WaitCardType.
         */
        MAGNETIC_CARD,		// 磁卡
        IC_CARD,			// IC卡
        RF_CARD,			// 射频卡
    }

    /**
     * 等待卡刷卡类型集合
     */
    public enum WaitCardType{
        MAGNETIC_CARD,		// 磁卡
        IC_CARD,			// IC卡
        MAGNETIC_IC_CARD,	// 磁卡/IC卡
        RF_CARD,			// 射频卡
        /**
         * The combined values let one wait cover several interfaces, while the card that arrives
         * is still reported through WaitingCardListener as a single CardType.
         */
        MAGNETIC_IC_CARD_RFCARD, // 磁卡/IC卡/射频卡
    }

    /**
     * 查询公钥密钥存在返回类型
     */
    public enum QuerryMasterKeyResult
    {
        HAS_MATERKEY,    //有已有主密钥
        NO_MASTERKEY,    //没有已有主密钥
    }

    /**
     * The outcome is split into sendSucc and sendFail with an int code, without OnErrorListener,
     * so all error handling for a send lives in sendFail.
     */
    public interface SendListener {
        void sendSucc();

        void sendFail(int errorCode);
    }
}
