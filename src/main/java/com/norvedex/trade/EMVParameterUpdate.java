/*
 * Downloads EMV application (AID) and public-key parameters from the server and loads them into
 * the card reader. start() sends a type-906 request carrying the highest AID and key versions
 * parsed so far. Each reply is parsed by onReaderSocketSuccess into aidList and pkeyList, and
 * checkLoadProcess sends another request until both local versions reach the server versions given
 * through the setters. The reader is then updated as a chain of callbacks: clear AIDs, add them
 * one at a time, clear public keys, add them one at a time, and finally report success to the
 * listener. Reader and socket errors end in onEMVParameterUpdateFailed.
 */
package com.norvedex.trade;

import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.utils.ByteArrayUtils;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.MposLibUtils;
import com.norvedex.utils.TlvParser;
import com.alibaba.fastjson.JSON;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddAIDParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddPublicKeyParameter;
import com.landicorp.mpos.network.ISocketOperatorListener;
import com.landicorp.mpos.network.SSLSocketOperator;
import com.vellerel.mpos.reader.model.MPosAID;

import java.util.ArrayList;
import java.util.List;

public class EMVParameterUpdate extends ReaderSocketBase {

    /**
     * These hold the highest AID and public-key versions parsed so far; both start at 0 and
     * prepareData sends them in each request.
     */
    private int updateAIDVersion = 0;
    private int updatePubKeyVersion = 0;
    /**
     * These are the server's versions, set by the caller. While either one exceeds the matching
     * parsed version, another request round is made; if left at 0, the rounds stop after the first
     * reply.
     */
    private int serverEmvParaVer;
    private int serverEmvKeyVer;

    /**
     * These queues are consumed from the head by addAid and addPublicKey, and entries from every
     * round accumulate in them until loading.
     */
    private List<MPosAID> aidList;
    private List<MPosAIPAddPublicKeyParameter> pkeyList;
    /**
     * All clearing and adding of AIDs and keys goes through this instance, built from the "M35"
     * factory.
     */
    private AIPReaderInterface aipReaderInterface = AIPReaderFactoryManager
            .getFactory("M35").getAIPReaderInstance();
    private EMVParameterUpdateListener listener;
    /**
     * The parser is shared by parseEmvPara and parseEmvKey and is kept across rounds.
     */
    private TlvParser mTlvParser;

    public void setServerEmvParaVer(int serverEmvParaVer) {
        this.serverEmvParaVer = serverEmvParaVer;
    }

    public EMVParameterUpdate(AIPReaderInterface reader,
                              SSLSocketOperator socketOperator, JsonTradeData jsonTradeData,
                              EMVParameterUpdateListener listener) {
        super(reader, socketOperator);
        this.TAG = "EMVParameterUpdate";
        this.sendTradeData = jsonTradeData;
        // No reply exists yet; recvTradeData is set in onDataReceived.
        this.recvTradeData = null;
        this.listener = listener;
        aidList = new ArrayList<MPosAID>();
        pkeyList = new ArrayList<MPosAIPAddPublicKeyParameter>();
    }

    public void setServerEmvKeyVer(int serverEmvKeyVer) {
        this.serverEmvKeyVer = serverEmvKeyVer;
    }

    public void start() {
        Log.d(TAG, "start send EMV TC");
        // Each round rebuilds the request fields and then hands over to calculateMacToServer.
        prepareData();
        calculateMacToServer();
    }

    public void prepareData() {
        // Example: after a round that parsed AIDs of versions 3 and 7 and no keys, the next
        // request carries EMVParaVer "7" and EMVKeyVer "0".
        sendTradeData.setTrans_type(906);
        sendTradeData.setEMVParaVer(updateAIDVersion + "");
        sendTradeData.setEMVKeyVer(updatePubKeyVersion + "");
    }

    /**
     * 检查更新过程
     */
    private void checkLoadProcess() {
        log("aidlist.size=" + aidList.size());
        log("pkeyList.size=" + pkeyList.size());
        log("serverEmvParaVer=" + serverEmvParaVer);
        log("updateAIDVersion=" + updateAIDVersion);
        log("serverEmvKeyVer=" + serverEmvKeyVer);
        log("updatePubKeyVersion=" + updatePubKeyVersion);
        // 不需要更新
        if (serverEmvParaVer <= updateAIDVersion
                && serverEmvKeyVer <= updatePubKeyVersion) {
            // Both server versions are covered, so loading into the reader starts here; otherwise
            // start() sends another request with the raised versions.
            saveEmv();
        }
        // 需要更新
        else {
            start();
        }
    }

    /**
     * 解析AID
     */
    private void parseEmvPara() {

        String emvParaOfServer = recvTradeData.getEMVPara();
        // When the reply has no EMVPara, a parser left from an earlier call is drained instead;
        // when there is none, nothing is parsed.
        if (emvParaOfServer != null) {
            byte[] emvParamData = ByteArrayUtils.toByteArray(emvParaOfServer);
            mTlvParser = new TlvParser(emvParamData);
        } else if (mTlvParser == null) {
            return;
        }
        while (true) {
            byte[] value = mTlvParser.parseOneTlv();
            if (value != null) {

                // The TLV tag holds the entry's version in BCD; it is kept as an int to raise
                // updateAIDVersion and re-encoded as four BCD bytes for parseAid.
                byte[] tag = mTlvParser.getTag();
                int aidVersion = ByteArrayUtils.toIntFromBcd(tag);
                byte[] bcdAidVersion = ByteArrayUtils.toFourBCDBytes(aidVersion);
                MPosAID aid = MposLibUtils.parseAid(bcdAidVersion, value);

                aidList.add(aid);
                // Example: entries of versions 3, 7 and 5 leave updateAIDVersion at 7.
                if (aidVersion > updateAIDVersion) {
                    updateAIDVersion = aidVersion;
                }
            } else {
                // parseOneTlv returning null ends the loop.
                break;
            }
        }
    }

    /**
     * 解析PublicKey
     */
    private void parseEmvKey() {

        String emvKeyOfServer = recvTradeData.getEMVKey();

        if (emvKeyOfServer != null) {
            byte[] emvKeyData = ByteArrayUtils.toByteArray(emvKeyOfServer);
            mTlvParser = new TlvParser(emvKeyData);
        } else if (mTlvParser == null) {
            return;
        }
        while (true) {
            byte[] value = mTlvParser.parseOneTlv();
            if (value != null) {

                byte[] tag = mTlvParser.getTag();
                // This follows the same scheme as parseEmvPara, with the tag's version feeding
                // updatePubKeyVersion and parsePublicKey.
                int pkeyVersion = ByteArrayUtils.toIntFromBcd(tag);
                byte[] bcdPkeyVersion = ByteArrayUtils.toFourBCDBytes(pkeyVersion);
                MPosAIPAddPublicKeyParameter pkey = MposLibUtils.parsePublicKey(bcdPkeyVersion, value);

                pkeyList.add(pkey);
                if (pkeyVersion > updatePubKeyVersion) {
                    updatePubKeyVersion = pkeyVersion;
                }
            } else {
                break;
            }
        }
    }

    /**
     * 解析参数数据
     */
    private void parseEmvParamData() {
        // AIDs are parsed before keys, and both use mTlvParser.
        parseEmvPara();
        parseEmvKey();
    }

    @Override
    protected void onReaderSocketFailed(String code) {
        listener.onEMVParameterUpdateFailed(code);
    }

    /**
     * 数据接收回调函数
     *
     * @param data 返回的数据
     */
    @Override
    public void onDataReceived(byte[] data) {
        Log.i(TAG, "接收数据成功");
        try {

            Log.i(TAG, data.length + "");
            // 当服务器返回的JSON数据为空时，程序默认最小length为10.
            if (data.length < 10) {
                // 提示更新失败信息
                if (mOnTradeProgressListener != null) {
                    mOnTradeProgressListener.onTradeProgress("EVM下载失败");
                }
                // Replies under 10 bytes are treated as empty: the progress listener is told the
                // download failed, and the update listener's success callback is then called.
                listener.onEMVParameterUpdateSuccess();
            } else {
                // The frame is two length bytes, the JSON body, then an 8-byte MAC. Example: a
                // 100-byte frame gives a 90-byte body copied from offset 2 and a MAC taken from
                // bytes 92 to 99.
                byte[] recvData = new byte[data.length - 8 - 2]; // 去除2个长度字节和末尾8个字节的摘要
                fromServerMac = new byte[8];
                System.arraycopy(data, data.length - 8, fromServerMac, 0,
                        fromServerMac.length);
                System.arraycopy(data, 2, recvData, 0, recvData.length);
                // ISO8859-1 maps each byte to one char and back, so the text fields below can be
                // turned back into their raw bytes and decoded again.
                String json = new String(recvData, "ISO8859-1");
                log("receive json: " + json);

                byte[] backBytes = json.getBytes("ISO8859-1");
                log("recovery bytes:" + ByteUtils.byte2hex(backBytes));
                recvTradeData = JSON.parseObject(json, JsonTradeData.class);

                // The merchant name is decoded again as UTF-8, while the transaction, bank,
                // return-description and holder-name fields below are decoded as GBK.
                if (recvTradeData.getMerchant_name() != null) {
                    // 商户名称乱码处理
                    byte[] merchnatNameBytes = recvTradeData.getMerchant_name()
                            .getBytes("ISO8859-1");
                    log("merchantNameBytes:" + ByteUtils.byte2hex(merchnatNameBytes));
                    String merchantName = new String(merchnatNameBytes, "UTF-8");
                    log("merchantName:" + merchantName);
                    recvTradeData.setMerchant_name(merchantName);
                }
                if (recvTradeData.getTrans_name() != null) {
                    // 交易名称乱码处理
                    byte[] trans_nameBytes = recvTradeData.getTrans_name()
                            .getBytes("ISO8859-1");
                    log("transNameBytes:" + ByteUtils.byte2hex(trans_nameBytes));
                    String transName = new String(trans_nameBytes, "GBK");
                    log("transName:" + transName);
                    recvTradeData.setTrans_name(transName);
                }
                if (recvTradeData.getBank_name() != null) {
                    // 银行名称乱码处理
                    byte[] bank_nameBytes = recvTradeData.getBank_name()
                            .getBytes("ISO8859-1");
                    log("bankNameBytes:" + ByteUtils.byte2hex(bank_nameBytes));
                    String bankName = new String(bank_nameBytes, "GBK");
                    log("bankName:" + bankName);
                    recvTradeData.setBank_name(bankName);
                }
                if (recvTradeData.getReturn_describe() != null) {
                    // 返回描述乱码处理
                    byte[] return_describeBytes = recvTradeData
                            .getReturn_describe().getBytes("ISO8859-1");
                    log("returnDescribeBytes:" + ByteUtils.byte2hex(return_describeBytes));
                    String returnDescribe = new String(return_describeBytes, "GBK");
                    log("returnDescribe:" + returnDescribe);
                    recvTradeData.setReturn_describe(returnDescribe);
                }

                if (recvTradeData.getHolder_name() != null) {
                    // 持卡人名称乱码处理
                    byte[] return_describeBytes = recvTradeData.getHolder_name()
                            .getBytes("ISO8859-1");
                    log("returnDescribeBytes:" + ByteUtils.byte2hex(return_describeBytes));
                    String returnDescribe = new String(return_describeBytes, "GBK");
                    log("returnDescribe:" + returnDescribe);
                    recvTradeData.setHolder_name(returnDescribe);
                }


                if (mOnTradeProgressListener != null) {
                    mOnTradeProgressListener.onTradeProgress("接收成功");
                }
                // isNeedCalMac always returns true in this class, so the MAC path is taken and
                // onReaderSocketSuccess is not called directly from here.
                if (isNeedCalMac()) {
                    calculateMacFromServer(recvData); // 计算mac
                } else {
                    onReaderSocketSuccess();
                }

            }
        } catch (Exception e) {
            // Any parse or decoding error is handled the same way as a short reply.
            Log.e(TAG, "接收数据出错", e);
            if (mOnTradeProgressListener != null) {
                mOnTradeProgressListener.onTradeProgress("EVM下载失败");
            }
            listener.onEMVParameterUpdateSuccess();
        }


    }

    @Override
    protected void onReaderSocketSuccess() {
        // Parsing must come first, because checkLoadProcess compares the versions that parsing
        // raises.
        parseEmvParamData();
        checkLoadProcess();
    }

    @Override
    protected boolean isNeedCalMac() {
        return true;
    }

    private void deleteEmvPara() {
        // On success the AID additions start; any reader error fails the whole update through
        // proError.
        aipReaderInterface.clearAids(new AIPReaderListeners.ClearAidsListener() {

            @Override
            public void onError(int errCode, String errDesc) {
                proError(errCode, errDesc);
            }

            @Override
            public void onClearAidsSucc() {
                Log.d(TAG, "Clearing AIDS OK");
                addAid();

            }

        });
    }

    private void deletePublicKeys() {
        // Once the reader's public keys are cleared, addPublicKey starts loading the queued keys.
        aipReaderInterface.clearPubKey((byte) 0x02, new AIPReaderListeners.ClearPubKeysListener() {

            @Override
            public void onError(int errCode, String errDesc) {
                proError(errCode, errDesc);

            }

            @Override
            public void onClearPubKeysSucc() {
                Log.d(TAG, "Clearing PUBLICKEYS OK");
                addPublicKey();
            }

        });

    }

    private void saveEmv() {

        saveEmvPara();

    }

    private void saveEmvPara() {
        // With no AIDs queued, the AID stage is skipped and the reader's existing AIDs are not
        // cleared.
        if (aidList.size() > 0) {
            deleteEmvPara();
        } else {
            saveEmvKey();
        }
    }

    private void addAid() {
        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("下载IC卡参数");
        }
        try {
            // Each call loads the head of aidList, and the success callback calls addAid again for
            // the next entry. When the list is empty, get(0) throws and the flow moves on to the
            // public keys.
            MPosAID paramelement = aidList.get(0);
            MPosAIPAddAIDParameter AIDParam = new MPosAIPAddAIDParameter();
            AIDParam.setAid(paramelement.getAid());
            AIDParam.setAidType(paramelement.getAidType());
            AIDParam.setAidVersion(paramelement.getAidVersion());
            AIDParam.setAppVer(paramelement.getAppVer());
            AIDParam.setAsi(paramelement.getAsi());
            AIDParam.setDDOL(paramelement.getDDOL());
            AIDParam.setFloorLmt(paramelement.getFloorLmt());
            AIDParam.setRandomLmt(paramelement.getRandomLmt());
            AIDParam.setRandomPer(paramelement.getRandomPer());
            AIDParam.setRandomPerMax(paramelement.getRandomPerMax());
            AIDParam.setTACDefault(paramelement.getTACDefault());
            AIDParam.setTACDenial(paramelement.getTACDenial());
            AIDParam.setTACOnline(paramelement.getTACOnline());
            if (paramelement != null)
                aipReaderInterface.AddAid(AIDParam, new AIPReaderListeners.AddAidListener() {

                    @Override
                    public void onError(int errCode, String errDesc) {
                        proError(errCode, errDesc);
                    }

                    @Override
                    public void onAddAidSucc() {
                        addAid();
                    }
                });
            aidList.remove(0);
        } catch (IndexOutOfBoundsException e) {
            saveEmvKey();
        }

    }

    private void saveEmvKey() {
        // With no keys queued, the update ends here with success.
        if (pkeyList.size() > 0) {
            deletePublicKeys();
        } else {
            listener.onEMVParameterUpdateSuccess();
        }
    }

    private void addPublicKey() {
        if (mOnTradeProgressListener != null) {
            mOnTradeProgressListener.onTradeProgress("下载公钥");
        }
        try {
            MPosAIPAddPublicKeyParameter paramelement = pkeyList.get(0);
            if (paramelement != null) {
                // An entry whose version is below serverEmvKeyVer has its version cleared before
                // loading. Example: an entry of version 3 with serverEmvKeyVer 5 is added with a
                // null version.
                int svrPkeyVer = ByteUtils.byte2Int(paramelement
                        .getPublicVersion());
                if (svrPkeyVer < serverEmvKeyVer) {
                    paramelement.setPublicVersion(null);
                }
                aipReaderInterface.addPubKey(paramelement,
                        new AIPReaderListeners.AddPubKeyListener() {

                            @Override
                            public void onError(int errCode, String errDesc) {
                                proError(errCode, errDesc);

                            }

                            @Override
                            public void onAddPubKeySucc() {
                                addPublicKey();
                            }
                        });
            }
            pkeyList.remove(0);
        } catch (IndexOutOfBoundsException e) {
            // 顺利完成了
            listener.onEMVParameterUpdateSuccess();
        }

    }

    /**
     * Every reader error maps to the same failure code; errCode and errMsg are not passed on.
     */
    public void proError(int errCode, String errMsg) {
        listener.onEMVParameterUpdateFailed(TradeErrorCode.getErrorDesc("FF00020F"));
    }

    @Override
    public void onError(ISocketOperatorListener.SocketOperatorError er) {

        // Any socket error clears the global isSendOrderInfo flag before the failure is reported.
        AipGlobalParams.isSendOrderInfo = false;
        // Connect failures and send failures each get their own code, and every other socket error
        // shares a third.
        if (er == ISocketOperatorListener.SocketOperatorError.CONNECTED_FIAILED) {
            // 连接失败
            this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000000"));
        } else if (er == ISocketOperatorListener.SocketOperatorError.SEND_FAILED) {
            // 发送数据失败
            this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000003"));
        } else {
            this.onReaderSocketFailed(TradeErrorCode.getErrorDesc("FF000007"));
        }
    }

    /**
     * Success is also reported when a reply is too short or cannot be parsed.
     */
    public interface EMVParameterUpdateListener {
        void onEMVParameterUpdateSuccess();

        void onEMVParameterUpdateFailed(String code);
    }
}
