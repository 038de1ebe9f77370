/*
 * Signs the card reader in through a chain of asynchronous callbacks. Once the reader opens, key
 * info is queried, and a master key is downloaded first if none is found. Then device info is
 * read, the server is contacted, and the track, PIN, MAC and session keys are loaded one after
 * another. Last, the server's EMV parameter and key versions are compared with the reader's to
 * decide whether an EMV update runs before the result is reported. Each step starts the next only
 * from its success callback: reader errors go to proError, and missing key data ends the trade
 * through tradeFailedProcess. The master key index and local EMV versions are filled by early
 * callbacks and read by later ones, so the order of steps must be kept.
 */
package com.norvedex.trade;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.utils.ByteArrayUtils;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.MposLibUtils;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;

/**
 * 刷卡器签到交易
 */
public class CheckInTrade extends BaseTrade implements EMVParameterUpdate.EMVParameterUpdateListener {

    private AIPReaderInterface aipReader;
    /**
     * Master key index reported by the reader. It is set only when the key query finds a master
     * key, and every key-load parameter reads it, so key loads must come after a successful query.
     */
    private Byte masterKey;
    /**
     * Local EMV parameter and public key versions, filled from device info. While they stay 0, any
     * positive server version makes checkEmv run an update.
     */
    private int mLocalEmvParaVer = 0;
    private int mLocalEmvKeyVer = 0;
    /**
     * Kept so the master key download trade can be given the same Handler.
     */
    private Handler handler;


    /**
     * 刷卡器签到交易构造器
     * @param ip 服务器IP
     * @param port 服务器端口
     * @param certificate 证书
     * @param password 密码
     * @param timeout 服务器通讯超时时间
     * @param deviceInfo 刷卡器设备信息
     * @param context 上下文
     * @param handler 传给交易基类及主密钥下载交易的Handler
     */
    public CheckInTrade(String ip, int port,
                        String certificate, String password,
                        int timeout, AIPDeviceInfo deviceInfo,
                        Context context, Handler handler) {
        super(ip, port, certificate, password, timeout, deviceInfo, context,handler);
        this.handler = handler;
        // The reader instance is picked by the device name, so deviceInfo must not be null here.
        aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
        TAG = "CheckInTrade";
    }

    /**
     * 设置主密钥
     */
    private void setMasterKey(Byte masterKey) {
        this.masterKey = masterKey;
    }

    /**
     * 获取主密钥
     */
    private Byte getMasterKey() {
        return masterKey;
    }

    /**
     * 读卡器查询密钥信息
     */
    private void querryKeyInfo() {
        if (mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("查询密钥");
        // The result arrives asynchronously: success continues in onQuerryKeyInfo, and errors end
        // up in proError.
        aipReader.querryKeyInfo(new AIPReaderListeners.QuerryKeyInfoListener() {
            @Override
            public void onError(int errCode, String errDesc) {
                proError(errCode, errDesc);
            }

            @Override
            public void onQuerryKeyInfoSucc(AIPReaderListeners.QuerryMasterKeyResult result, Byte masterIndex) {
                onQuerryKeyInfo(result,masterIndex);
            }
        });
    }

    /**
     * 读卡同步服务器 下装TrackKey
     */
    private void loadTrackKey(String trackKeyHex) {
        // A null or empty key ends the trade with its own error code and never reaches the reader.
        if (trackKeyHex != null && !trackKeyHex.equals("")) {
            if (mOnTradeProgressListener != null)
                mOnTradeProgressListener.onTradeProgress("下载TrackKey");
            // The load parameter is built from the stored master key index, key type byte 0 and
            // the hex string decoded to bytes.
            aipReader.loadTrackKey(MposLibUtils.createLoadKeyParameter(getMasterKey(), (byte) 0,
                    ByteUtils.hexString2ByteArray(trackKeyHex)), new AIPReaderListeners.LoadTrackKeyListener() {
                @Override
                public void onError(int errCode, String errDesc) {
                    proError(errCode, errDesc);
                }

                @Override
                public void onLoadTrackKeySucc() {
                    // The outer class is named because the listener's own method has the same
                    // name, and an unqualified call would recurse into itself instead of moving on
                    // to the PIN key.
                    CheckInTrade.this.onLoadTrackKeySucc();
                }
            });
        } else {
            tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000409"));
        }
    }

    /**
     * 读卡同步服务器 下装PinKey
     */
    private void loadPinKey(String pinKeyHex) {
        if (pinKeyHex != null && !pinKeyHex.equals("")) {
            if (mOnTradeProgressListener != null)
                mOnTradeProgressListener.onTradeProgress("下载PinKey");
            aipReader.loadPinKey(MposLibUtils.createLoadKeyParameter(getMasterKey(), (byte) 0,
                    ByteUtils.hexString2ByteArray(pinKeyHex)), new AIPReaderListeners.LoadPinKeyListener() {

                @Override
                public void onError(int errCode, String errDesc) {
                    proError(errCode, errDesc);
                }

                @Override
                public void onLoadPinKeySucc() {
                    // Continues the chain with the MAC key.
                    CheckInTrade.this.onLoadPinKeySucc();
                }
            });
        } else {
            tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00040A"));
        }
    }

    /**
     * 读卡同步服务器 下装MacKey
     */
    private void  loadMacKey(String macKeyHex) {
        if (macKeyHex != null && !macKeyHex.equals("")) {
            if (mOnTradeProgressListener != null)
                mOnTradeProgressListener.onTradeProgress("下载MacKey");
            aipReader.loadMacKey(MposLibUtils.createLoadKeyParameter(getMasterKey(), (byte) 0,
                    ByteUtils.hexString2ByteArray(macKeyHex)), new AIPReaderListeners.LoadMacKeyListener() {
                @Override
                public void onError(int errCode, String errDesc) {
                    proError(errCode, errDesc);
                }

                @Override
                public void onLoadMacKeySucc() {
                    CheckInTrade.this.onLoadMacKeySucc();
                }
            });
        } else {
            tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00040B"));
        }
    }

    /**
     * 读卡同步服务器 下装sessionKey
     */
    private void loadSessionKey(String sessionKeyCHex, String sessionKeyPHex) {
        // Both session key parts must be present, or the trade fails with a single code.
        if (sessionKeyCHex != null && !sessionKeyCHex.equals("") && sessionKeyPHex != null && !sessionKeyPHex.equals("")) {
            if (mOnTradeProgressListener != null)
                mOnTradeProgressListener.onTradeProgress("下载SessionKey");
            byte[] sessionKeyPBytes = ByteUtils.hexString2ByteArray(sessionKeyPHex);
            // The decoded P part is given to the reader before the load and is passed to
            // loadSessionKey as well.
            aipReader.setAIPSessionKey(sessionKeyPBytes);
            // The C part is loaded with key type byte 1, where the other keys use 0.
            aipReader.loadSessionKey(MposLibUtils.createLoadKeyParameter(getMasterKey(), (byte) 1,
                    ByteUtils.hexString2ByteArray(sessionKeyCHex)), sessionKeyPBytes, new AIPReaderListeners.LoadSessionKeyListener() {
                @Override
                public void onError(int errCode, String errDesc) {
                    proError(errCode, errDesc);
                }

                @Override
                public void onLoadSessionKeySucc() {
                    CheckInTrade.this.onLoadSessionKeySucc();
                }
            });
        } else {
            tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00040C"));
        }
    }

    /**
     * 检查EMV参数和密钥
     */
    private void checkEmv() {
        // QPS data is sent first, but its callback does not hold back the version check below.
        setQPS();
        int serverEmvParaVer;
        try {
            // An unparsable server version ends the trade as success "00" with no EMV update,
            // rather than as a failure.
            serverEmvParaVer = Integer.parseInt(recvTradeData.getEMVParaVer());
        } catch (NumberFormatException e) {
            Log.e(TAG, "wrong server EMVParaVer: " + recvTradeData.getEMVParaVer());
            tradeCompleteProcess("00");
            return;
        }
        int serverEmvKeyVer;
        try {
            serverEmvKeyVer = Integer.parseInt(recvTradeData.getEMVKeyVer());
        } catch (NumberFormatException e) {
            Log.e(TAG, "wrong server EMVKeyVer: " + recvTradeData.getEMVKeyVer());
            tradeCompleteProcess("00");
            return;
        }

        log("local EMVParaVer:" + mLocalEmvParaVer + " server EMVParaVer:" + serverEmvParaVer);
        log("local EMVKeyVer:" + mLocalEmvKeyVer + " server EMVKeyVer:" + serverEmvKeyVer);

        // An update runs when either server version is newer. For example, local 3/5 against
        // server 3/6 updates. Equal or lower versions complete with the server's own return code.
        if (serverEmvParaVer > mLocalEmvParaVer || serverEmvKeyVer > mLocalEmvKeyVer) {
            //参数或密钥需要更新
            emvUpdate(serverEmvParaVer, serverEmvKeyVer);
        } else {
            tradeCompleteProcess(recvTradeData.getReturn_code());
        }
    }

    /**
     * 执行EMV参数和密钥更新
     */
    private void emvUpdate(int serverEmvParaVer, int serverEmvKeyVer) {
        if (mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("EMV更新");
        log("emvUpdate");
        // The update shares this trade's reader, socket and outgoing data, and reports back
        // through onEMVParameterUpdateSuccess or onEMVParameterUpdateFailed.
        EMVParameterUpdate emvParameterUpdate = new EMVParameterUpdate(
                aipReader, sslSocketOperator, sendTradeData, this);
        emvParameterUpdate.setServerEmvKeyVer(serverEmvKeyVer);
        emvParameterUpdate.setServerEmvParaVer(serverEmvParaVer);
        // Forwarded so progress messages from the update reach the same observer as this trade's.
        emvParameterUpdate.mOnTradeProgressListener = mOnTradeProgressListener;
        emvParameterUpdate.start();
    }

    @Override
    public void onOpenSucc(){
        if (mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("连接设备成功");
        // Opening the reader is followed at once by the key query that starts the whole chain.
        querryKeyInfo();
    }

    @Override
    public void onOpenFail(){
        tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000100"));
    }


    /**
     * 查询密钥信息回调
     */
    public void onQuerryKeyInfo(AIPReaderListeners.QuerryMasterKeyResult result, Byte masterIndex) {
        // With a master key present, its index is stored and device info is read. Otherwise a
        // separate master key download trade runs with the same credentials on port 29110.
        if (result == AIPReaderListeners.QuerryMasterKeyResult.HAS_MATERKEY) {
            Log.d(TAG, "已下装主密钥，获取序列号");
            setMasterKey(masterIndex);
            if (mOnTradeProgressListener != null)
                mOnTradeProgressListener.onTradeProgress("查询密钥成功");
            getDeviceInfo();
        } else {
            Log.d(TAG, "查找不到主密钥，进行主密钥下载");
            KMSUpdateTrade kmsUpdateTrade = new KMSUpdateTrade(ip, 29110, certificate, password, timeout, deviceInfo, getContext(),handler);
            kmsUpdateTrade.setTradeStartListener(new TradeInterfaces.OnTradeStartListener() {

                @Override
                public void onTradeStart() {
                    if (mOnTradeProgressListener != null)
                        mOnTradeProgressListener.onTradeProgress("下载主密钥");
                }
            });
            kmsUpdateTrade.setTradeProgressListener(new TradeInterfaces.OnTradeProgressListener() {

                @Override
                public void onTradeProgress(String progress) {
                    if (mOnTradeProgressListener != null)
                        mOnTradeProgressListener.onTradeProgress(progress);
                }
            });
            kmsUpdateTrade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {

                @Override
                public void onTradeResult(TradeResult tradeResult) {
                    // A "00" result, in any case, loops back to querryKeyInfo, which should now
                    // find the key and go on. Any other code fails with a different error than a
                    // failed download.
                    if (tradeResult.getServerReturnCode().equalsIgnoreCase("00")) {
                        Log.d(TAG, "主密钥下载成功");
                        if (mOnTradeProgressListener != null)
                            mOnTradeProgressListener.onTradeProgress("主密钥下载成功");
                        querryKeyInfo();
                    } else {
                        Log.e(TAG, "主密钥下载失败");
                        tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00040E"));
                    }
                }

                @Override
                public void onTradeFailed(TradeResult tradeResult) {
                    Log.e(TAG, "主密钥下载失败");
                    tradeFailedProcess(TradeErrorCode.getErrorDesc("FF00040D"));
                }
            });
            kmsUpdateTrade.start();
        }
    }

    @Override
    public void onGetDeviceInfo(MPosAIPDeviceInfo deviceInfo){
        if(mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("获取序列号成功");
        // The outgoing trade data is filled from the device info, and the info is also saved to
        // preferences.
        setSendTradeDataFromDeviceInfo(deviceInfo);
        AipSharedPreferences.getInstance(getContext()).setMPosDeviceInfo(deviceInfo);
        if (deviceInfo.getEmvParamVersion() != null){
            // A null version array counts as 0, so any positive server version will force an EMV
            // update.
            mLocalEmvParaVer = ByteArrayUtils.toInt(deviceInfo.getEmvParamVersion());
        }else
            mLocalEmvParaVer = 0;
        if (deviceInfo.getPublicKeyVersion() != null){
            mLocalEmvKeyVer = ByteArrayUtils.toInt(deviceInfo.getPublicKeyVersion());
        }
        else
            mLocalEmvKeyVer = 0;
        deviceSoftVer6 = deviceInfo.getDeviceSoftVer();
        // Only the last six characters are kept, so the software version needs at least six of
        // them. For example, "V011201" gives "011201", which setQPS reads as 11201.
        deviceSoftVer6 = deviceSoftVer6.substring(deviceSoftVer6.length() - 6, deviceSoftVer6.length());
        connectServer();
    }

    @Override
    protected void onReaderSocketSuccess() {
        // Only return code "00" saves merchant and terminal data and the global trace and batch
        // number, then loads the keys, starting with the track key taken from the mag key field.
        // Any other code completes the trade with that code.
        if (recvTradeData.getReturn_code().equalsIgnoreCase("00")){
            saveInfo(recvTradeData.getMerchant_id(), recvTradeData.getTerminal_id(), recvTradeData.getMerchant_name());
            AipGlobalParams.TRACE = recvTradeData.getTrace();
            AipGlobalParams.BATCHNO = recvTradeData.getlBatchNo();
            Log.e(TAG,"onReaderSocketSuccess-----batchno----------:" + AipGlobalParams.BATCHNO);
            loadTrackKey(recvTradeData.getMagKey());
        }else
            tradeCompleteProcess(recvTradeData.getReturn_code());
    }

    public void onLoadTrackKeySucc() {
        Log.d(TAG, "LoadTrackKeySucc");
        if (mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("下载TrackKey成功");
        // Each key's success callback loads the next key from the same received trade data.
        loadPinKey(recvTradeData.getPinKey());
    }

    public void onLoadPinKeySucc() {
        Log.d(TAG, "LoadPinKeySucc");
        if (mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("下载PinKey成功");
        loadMacKey(recvTradeData.getMacKey());
    }

    public void onLoadMacKeySucc() {
        Log.d(TAG, "LoadMacKeySucc");
        if (mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("下载MacKey成功");
        loadSessionKey(recvTradeData.getSesKeyC(), recvTradeData.getSesKeyP());
    }

    public void onLoadSessionKeySucc() {
        Log.d(TAG, "LoadSessionKeySucc");
        if (mOnTradeProgressListener != null)
            mOnTradeProgressListener.onTradeProgress("下载SessionKey成功");
        checkEmv();
    }

    public void setQPS(){
        Log.i(TAG+"alex-mmmq:",deviceSoftVer6);
        // Reads the six-character version as a decimal number. QPS data is sent only from 11201
        // upward, and comes from the reserved field.
        if(Integer.parseInt(deviceSoftVer6)>=11201){
            Log.i("alex-reserved-mmmq",reserved);
            aipReader.setQPSData(reserved, new AIPReaderListeners.SetQPSListener() {

                public void onError(int errorNum, String messsage)
                {
                    // A QPS error goes through proError, like the other reader errors.
                    proError(errorNum, messsage);
                    Log.e(TAG+"alex-mmmq:",reserved);
                    Log.e(TAG+"alex-mmmq:","setQPSData fail!");
                }

                public void onSetQPSSucc()
                {

                    Log.i(TAG+"alex-mmmq:",reserved);
                    Log.i(TAG+"alex-mmmq:","setQPSData success!");
                }
            });
        }
    }

    @Override
    public void start() {
        // Sign-in first sends a position request with "01". The real trade starts only in
        // onSendPositionResult.
        sendPosition("01");
    }

    @Override
    public void onSendPositionResult(MemberShip.RequestResult requestResult) {
        // The base start runs whatever the position request returned.
        super.start();
    }

    @Override
    protected boolean isNeedCalMac() {
        // Sign-in messages are sent without a MAC.
        return false;
    }

    @Override
    public void onEMVParameterUpdateFailed(String failedDescription) {
        tradeFailedProcess(failedDescription);
    }

    @Override
    public void onEMVParameterUpdateSuccess() {
        tradeCompleteProcess("00");
    }
    
	@Override
	protected void tradeCompleteProcess(String serverReturnCode) {
		// A fresh result is built before the base handling: success type, the server code with its
		// description from ServerCode, no void, and the trace from the outgoing data.
		tradeResult =new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_SUCCESS_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(serverReturnCode);
		serverCode=new ServerCode();
		String resDes=serverCode.getCodeDesc(serverReturnCode);
		tradeResult.setNeedVoid(false);
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		tradeResult.setResultDescription(resDes);
		tradeResult.setFailedDescription(null);
		super.tradeCompleteProcess(serverReturnCode);
	}
	
	@Override
	protected void tradeFailedProcess(String errorCode) {
		// The failure result has no server code and a fixed description, and the error text goes
		// into the failed description.
		tradeResult =new TradeResult();
		tradeResult.setTransactionType(tradeType);
		tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
		tradeResult.setServerReturnCode(null);
		tradeResult.setResultDescription("交易失败");
		tradeResult.setFailedDescription(errorCode);
		tradeResult.setNeedVoid(false);//未知错误时，是否需要发送冲正
		tradeResult.setTraceNumber(sendTradeData.getTrace());
		super.tradeFailedProcess(errorCode);
	}
	
	/**
	 * Stores merchant id, terminal id and merchant name as three separate preference writes.
	 */
	public void saveInfo(String merchantId, String terminalId, String merChantName) {
		AipSharedPreferences.getInstance(getContext()).setMerchantId(merchantId);
		AipSharedPreferences.getInstance(getContext()).setTerminalId(terminalId);
		AipSharedPreferences.getInstance(getContext()).setMerchantName(merChantName);
	}

}
