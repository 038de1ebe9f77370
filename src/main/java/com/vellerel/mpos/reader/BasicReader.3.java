package com.vellerel.mpos.reader;

import com.vellerel.mpos.reader.model.EncryptPinData;
import com.vellerel.mpos.reader.model.M1CardAuthModel;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.landicorp.liu.comm.api.DownloadCallback;

/**
 * Each command method here follows one pattern: store the caller's listener in its field, set
 * mCommandId, build a packet with mInstructionPacker and send it. Most of these methods are
 * synchronized on this instance, so two of them cannot interleave their writes to mCommandId with
 * the send. enterFirmwareUpdateMode, updateFirmwareInner, sendData and encryptPin are not
 * synchronized and do not take that lock. mInstructionPacker is filled by a field initializer that
 * calls the overridable createInstructionPacker(), so an override runs while BasicReader is being
 * constructed.
 */
public class BasicReader extends AbstractReader {
    // 指令组包器
	public BasicPacker mInstructionPacker = createInstructionPacker();

    /**
     * 计算获得数据的MAC
     * <p>说明:</p>
     * <p>如果加密算法选择了自定义算法则使用此接口</p>
     *
     * @param mPocCalculateMacDataIn 计算MAC外部提供的数据
     * @param listener               计算MAC异步回调监听
     */
    public synchronized void calculateMac(MPocCalculateMacDataIn mPocCalculateMacDataIn,
                                          BasicReaderListeners.CalcMacListener listener) {
        // The listener is stored before the request goes out. Each call replaces whatever listener
        // this field held from an earlier call.
        this.calcMacListener = listener;
        mCommandId = 1097532047360L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.pakcetCalculateMacCmd(mPocCalculateMacDataIn);
            request(mTSTPacket);
        } catch (Exception e) {
            // A failure while packing or sending is only printed here. The listener stored above
            // is not called from this block, so the caller gets no callback for that failure.
            // Every catch block in this class does the same.
            e.printStackTrace();
        }
    }

    /**
     * 密码输入
     * <p>说明:</p>
     * <p>刷卡后调用此接口弹出密码输入界面</p>
     *
     * @param mPOSInputPinDataIn 弹出密码输入框外部提供的数据
     * @param listener           密码输入异步响应接口
     */
    public synchronized void inputPin(MPosInputPinDataIn mPOSInputPinDataIn, BasicReaderListeners.InputPinListener listener) {
        this.inputPinListener = listener;
        // inputPin, inputPinLength and yj_inputPin all use this command id and packetInputPinCmd.
        // They differ only in which listener field they fill.
        mCommandId = 1097532112896L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetInputPinCmd(mPOSInputPinDataIn);
            // 90000 is the longest fixed timeout in this class, against 6000 for the card and
            // random-number commands. This command opens PIN entry on the device, per the Javadoc,
            // and so waits on the user.
            request(mTSTPacket, 90000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
	
    /**
     * 密码输入 有回调方法
     * <p>说明:</p>
     * <p>刷卡后调用此接口弹出密码输入界面</p>
     *
     * @param mPOSInputPinDataIn 弹出密码输入框外部提供的数据
     * @param listener           密码输入异步响应接口
     */
    public synchronized void inputPinLength(MPosInputPinDataIn mPOSInputPinDataIn,
                                         BasicReaderListeners.InputPinLengthListener listener) {
        inputPinLengthListener = listener;
        mCommandId = 1097532112896L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetInputPinCmd(mPOSInputPinDataIn);
            request(mTSTPacket, 90000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //输入密码回调方法
    public synchronized void yj_inputPin(MPosInputPinDataIn inputPinParameter,BasicReaderListeners.YJ_InputPinListener listener) {
        this.yjInputPinListener = listener;
        mCommandId = 1097532112896L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetInputPinCmd(inputPinParameter);
            request(mTSTPacket, 90000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取磁条数据,不提供RSA加密传输模式
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param mPosTrackParameter 获取磁条数据外部提供的数据
     * @param listener           磁条数据异步响应接口
     */
    public synchronized void getTrackDataCipher(MPosTrackParameter mPosTrackParameter,
                                                BasicReaderListeners.GetTrackDataCipherListener listener) {
        this.getTrackDataCipherListener = listener;
        mCommandId = 1097532178688L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataCipherCmd(mPosTrackParameter);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取磁条数据,有回调监听方法
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param mPosTrackParameter 获取磁条数据外部提供的数据
     * @param listener           磁条数据异步响应接口
     */
    public synchronized void getTrackDataCipher(MPosTrackParameter mPosTrackParameter,
                                                BasicReaderListeners.GetTrackDataListener listener) {
        // This overload differs from the one above only in its listener type and the field it
        // sets. Both send the same command id through the same packet builder. Because the two
        // overloads take unrelated listener types, a bare null listener argument does not compile
        // without a cast.
        this.getTrackDataListener = listener;
        mCommandId = 1097532178688L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataCipherCmd(mPosTrackParameter);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取磁条数据,提供RSA加密传输模式
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param randomData 随机数
     * @param orderNum   订单号
     * @param listener   磁条数据异步响应接口
     */
    public synchronized void getTrackDataCipherPubKey(String randomData, String orderNum,
                                                            BasicReaderListeners.GetTrackDataCipherListener listener) {
        // This stores into getTrackDataCipherListener, the same field the first getTrackDataCipher
        // overload uses. It sends a different command id and builds the packet from randomData and
        // orderNum instead of an MPosTrackParameter.
        this.getTrackDataCipherListener = listener;
        mCommandId = 1097532375040L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataCipherForPubKeyCmd(randomData, orderNum);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取磁条数据明文接口
     * <p>说明:</p>
     * <p>1.此接口需先刷卡后调用</p>
     * <p>2.若获取的磁条数据中包含全角字符（如B-F）,刷卡时，须控制好保证刷卡的速度和清晰度
     * <p>或者重新进行刷卡操作，从而获取所需的磁条数据。
     *
     * @param mPosTrackParameter    获取磁条数据外部提供的数据
     * @param getTrackDataPlainListener 磁条数据异步响应接口
     */
    public synchronized void getTrackDataPlain(MPosTrackParameter mPosTrackParameter,
                                                  BasicReaderListeners.GetTrackDataPlainListener getTrackDataPlainListener) {
        this.getTrackDataPlainListener = getTrackDataPlainListener;
        mCommandId = 1097532178432L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetTrackDataPlainCmd(mPosTrackParameter);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取卡号 明文不带MAC模式
     *
     * @param panPar      后台下发数据
     * @param getPANListener 获取卡号监听回调
     */
    public synchronized void getPANPlain(PANParameter panPar, BasicReaderListeners.GetPANListener getPANListener) {
        this.getPANListener = getPANListener;
        mCommandId = 1097532243968L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetGetPANPlainCmd(panPar);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取卡号不带MAC，密文传输模式
     *
     * @param panPar       后台下发数据
     * @param getPANCipherListener 获取卡号监听回调
     */
    public synchronized void getPANCipher(PANParameter panPar, BasicReaderListeners.GetPANCipherListener getPANCipherListener) {
        this.getPANCipherListener = getPANCipherListener;
        mCommandId = 1097532244224L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker
                    .packetGetPANCipherCmd(panPar);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询密钥信息
     *
     * @param querryKeyInfoListener 成功回调监听
     */
    public synchronized void querryKeyInfo(BasicReaderListeners.QuerryKeyInfoListener querryKeyInfoListener) {
        this.querryKeyInfoListener = querryKeyInfoListener;
        mCommandId = 1097548693504L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetQuerryKeyInfoCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送密钥同步请求
     *
     * @param acquireTerminalAuthenDataListener 成功回调监听
     */
    public synchronized void acquireTerminalAuthenticationData(BasicReaderListeners.AcquireTerminalAuthenDataListener acquireTerminalAuthenDataListener) {
        this.acquireTerminalAuthenDataListener = acquireTerminalAuthenDataListener;
        mCommandId = 1097548759040L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAcquireTerminalAuthenticationDataCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等待输入
     *
     * @param enterInfo             显示信息
     * @param coordinate            坐标
     * @param timeOut               超时时间
     * @param waitForInputDataListener 成功回调监听
     */
    public synchronized void waitForInputData(String enterInfo, byte coordinate, byte clearPolict,
                                              byte displayPolict, int timeOut, BasicReaderListeners.WaitForInputDataListener waitForInputDataListener) {
        this.waitForInputDataListener = waitForInputDataListener;
        // timeOut is placed in the packet only. request() is called without a timeout, so the wait
        // on the reply is request()'s default whatever timeOut holds.
        mCommandId = 280414153342976L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetWaitForInputCMD(enterInfo, coordinate, clearPolict, displayPolict, timeOut);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送服务器身份验证报文
     *
     * @param serverData                      服务器验证报文
     * @param dispatchServerAuthenDataListener 成功回调监听
     */
    public synchronized void dispatchServerAuthenticationData(byte[] serverData, BasicReaderListeners.DispatchServerAuthenDataListener dispatchServerAuthenDataListener) {
        this.dispatchServerAuthenDataListener = dispatchServerAuthenDataListener;
        mCommandId = 1097548824576L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetDispatchServerAuthenticationDataCMD(serverData);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取主密钥更新报文
     *
     * @param acquireKeyLoadRequestDataListener 成功回调监听
     */
    public synchronized void acquireKeyLoadRequestData(BasicReaderListeners.AcquireKeyLoadRequestDataListener acquireKeyLoadRequestDataListener) {
        this.acquireKeyLoadRequestDataListener = acquireKeyLoadRequestDataListener;
        mCommandId = 1097548890112L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAcquireKeyLoadRequestDataCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送主密钥更新报文
     *
     * @param data 主密钥报文
     * @param updateMasterKeyListener 成功回调监听
     */
    public synchronized void updateMasterKey(byte[] data, BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener) {
        this.updateMasterKeyListener = updateMasterKeyListener;
        mCommandId = 1097548955648L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetUpdateMasterKeyCMD(data);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 传统方式主密钥下载
     *
     * @param keyIdx                主密钥索引
     * @param keyData               主密钥数据
     * @param loadMasterKeyListener 成功回调监听
     */
    public synchronized void loadMasterKey(Byte keyIdx, byte[] keyData, BasicReaderListeners.LoadMasterKeyListener loadMasterKeyListener) {
        this.loadMasterKeyListener = loadMasterKeyListener;
        mCommandId = 1097532043008L;
        try {
            // keyIdx is a boxed Byte, so null can be passed through to packetLoadMasterKeyCMD.
            final AbstractPacket mTSTPacket = mInstructionPacker.packetLoadMasterKeyCMD(keyIdx, keyData);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入固件升级模式
     *
     * @param enterFirmwareUpdateModeListener 成功回调监听
     */
    public void enterFirmwareUpdateMode(BasicReaderListeners.EnterFirmwareUpdateModeListener enterFirmwareUpdateModeListener) {
        // This command is a fixed byte frame handed straight to exchangeData with a wait of 20000,
        // bypassing mInstructionPacker. mCommandId is set to -255 before the exchange. The method
        // is not synchronized.
        this.enterFirmwareUpdateModeListener = enterFirmwareUpdateModeListener;
        mCommandId = -255L;
        byte[] data = {(byte) 0xF6, 0x00, 0x07, 0x53, 0x44, (byte) 0xDD, 0x5A, (byte) 0xA5, 0x00, (byte) 0xFF, (byte) 0xCA, 0x03};
        exchangeData(data, 20000);
    }

    /**
     * 固件升级
     *
     * @param firmwareFilePath 固件文件路径
     * @param downloadCallback 下载回调
     */
    public void updateFirmwareInner(String firmwareFilePath, DownloadCallback downloadCallback) {
       // Delegates unchanged to the superclass updateFirmware with the same path and callback.
       super.updateFirmware(firmwareFilePath, downloadCallback);
    }


    /**
     * 产生密钥对
     *
     * @param createKeyPairListtener 回调监听
     */
    public synchronized void createKeyPair(BasicReaderListeners.CreateKeyPairListtener createKeyPairListtener) {
        this.createKeyPairListtener = createKeyPairListtener;
        mCommandId = 280976794058752L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetCreateKeyPairCMD();
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二维码公钥下载
     *
     * @param publickKeyData                二维码公钥数据
     * @param loadQrCodePublicKeyListener 回调监听
     */
    public synchronized void loadQrcodePubKey(byte[] publickKeyData, BasicReaderListeners.LoadQrCodePublicKeyListener loadQrCodePublicKeyListener) {
        this.loadQrCodePublicKeyListener = loadQrCodePublicKeyListener;
        mCommandId = 4287430656L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.LoadQrCodePublicKeyListenerCMD(publickKeyData);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成二维码图片
     *
     * @param qrCodeInfo               二维码信息
     * @param timeOut                  超时时间
     * @param createQrCodeImageListener 回调监听
     */
    public synchronized void craeteQrcodImage(String qrCodeInfo, byte timeOut, BasicReaderListeners.CreateQrCodeImageListener createQrCodeImageListener) {
        this.createQrCodeImageListener = createQrCodeImageListener;
        mCommandId = 4287430912L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.CreateQrCodeImageListenerCMD(qrCodeInfo, timeOut);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以密文、协商或者DUK方式进行主密钥更新
     *
     * @param keyIdx                  密钥索引
     * @param data                    下载数据
     * @param kcv                     KCV
     * @param updateMasterKeyListener 回调监听
     */
    public synchronized void updateMasterKey128(Byte keyIdx, String data, String kcv, BasicReaderListeners.UpdateMasterKeyListener updateMasterKeyListener) {
        this.updateMasterKeyListener = updateMasterKeyListener;
        // This shares updateMasterKeyListener with updateMasterKey but sends a different command
        // id. The same listener type therefore receives the results of either command.
        mCommandId = 280976794124288L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetUpdateMasterKey128CMD(keyIdx, data, kcv);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用指定密键加密数据
     * @param keyId 密钥索引
     * @param plain 明文数据
     * @param algoType DES算法 0为ECB,1为CBC
     * @param type 密文数据模式 0为单倍长密钥,1为双倍长密钥,2为三倍长密钥
     * @param getCipherDataListener 回调监听
     */
    public synchronized void cipherData(byte keyId, byte[] plain, byte algoType, byte type, BasicReaderListeners.GetCipherDataListener getCipherDataListener) {
        this.getCipherDataListener = getCipherDataListener;
        mCommandId = 280968271233024L;
        try {
            // The packer takes plain last, after algoType and type, which is a different order
            // from this method's parameters. Per the Javadoc, algoType 0 selects ECB and 1 selects
            // CBC, and type 0, 1 and 2 select single, double and triple length keys.
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetDataCipherCMD(keyId, algoType, type, plain);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 用指定密键加密数据
     * @param cipherRandom 加密用随机数
     * @param plain 明文数据
     * @param getCipherDataListener 回调监听
     */
    public synchronized void cipherData(byte[] cipherRandom, byte[] plain, BasicReaderListeners.GetCipherDataListener getCipherDataListener) {
        this.getCipherDataListener = getCipherDataListener;
        // This shares the command id and getCipherDataListener with the keyed overload above. It
        // sends cipherRandom with the plain data instead of a key index and mode bytes.
        mCommandId = 280968271233024L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetDataCipherCMD(cipherRandom, plain);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对二磁条或三磁条数据加密
     *
     * @param keyId              密钥索引
     * @param userData           用户数据
     * @param track2             二磁条
     * @param track3             三磁条
     * @param validDate          有效期
     * @param pinBlock           PinBlock
     * @param packAndEncListener 回调监听
     */
    public synchronized void packAndEncData(byte keyId, byte[] userData, byte[] track2, byte[] track3, byte[] validDate, byte[] pinBlock, BasicReaderListeners.PackAndEncDataListener packAndEncListener) {
        this.packAndEncDataListener = packAndEncListener;
        mCommandId = 1097532964864L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetPackAndEncDataCMD(keyId, userData, track2, track3, validDate, pinBlock);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对签收数据加密并输出图片信息
     *
     * @param data 数据
     * @param timeOut 超时时间
     * @param getSignImageListener 回调监听
     */
    public synchronized void getSignImage(byte[] data, byte timeOut, BasicReaderListeners.GetSignImageListener getSignImageListener) {
        this.getSignImageListener = getSignImageListener;
        mCommandId = 4279304192L;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSignImageCMD(data, timeOut);
            request(mTSTPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据客户端回调
     *
     * @param data 数据
     * @param sendCommandListnerListnerImpl 回调监听
     */
    public void sendData(byte[] data, final int timeOut,BasicReaderListeners.SendCommandListnener sendCommandListnerListnerImpl) {
        // mCommandId is set to -1 and the data goes to exchangeData unchanged, without
        // mInstructionPacker. timeOut is passed on as is, whereas getSignatureData multiplies its
        // value by 1000 before handing it over.
        this.mCommandId = -1L;
        this.sendCommandListnener = sendCommandListnerListnerImpl;
        super.exchangeData(data, timeOut);
    }

    /**
     * 获取后台返回的签名图片
     *
     * @param timeOut 超时时间
     * @param data 操作员编号等其它信息
     * @param getSignatureDataListener 回调监听
     */
    public synchronized void getSignatureData(int timeOut, byte[] data, BasicReaderListeners.GetSignatureDataListener getSignatureDataListener) {
        // Here mCommandId is set before the listener, but both are set before the packet is built
        // and sent, as in the other methods.
        this.mCommandId = 1095501873152L;
        this.getSignatureDataListener = getSignatureDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetSignatureDataCMD(timeOut, data);
            // The same timeOut goes into the packet unscaled and into request() multiplied by
            // 1000, so a timeOut of 30 reaches request() as 30000. The product is an int, so
            // timeOut must stay at or below 2147483 to avoid wrapping.
            request(mTSTPacket, timeOut * 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取随机数
     *
     * @param getRandomCodeListener 回调监听
     */
    public synchronized void getRandomCode(BasicReaderListeners.GetRandomCodeListener getRandomCodeListener) {
        this.mCommandId = 1097532440576L;
        this.getRandomCodeListener = getRandomCodeListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetRandomCodeCMD();
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 获取随机数 
     *
     * @param random                随机因子
     * @param getRandomCodeListener 回调监听
     */
    public synchronized void getRandomCode(byte[] random, BasicReaderListeners.GetRandomCodeListener getRandomCodeListener) {
        this.mCommandId = 1097532440576L;
        this.getRandomCodeListener = getRandomCodeListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetGetRandomCodeCMD(random);
            // This overload sends a caller-supplied random factor. It shares the command id, the
            // 6000 timeout and getRandomCodeListener with the overload above.
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 算法三：自定义算法加密或者DUKPT加密
     *
     * @param data        自定义算法加密,data = null;
     *                    DUKPT加密，data=dukkptInfo
     * @param encryptPinDataListener 回调监听
     */
    public void encryptPin(EncryptPinData data, BasicReaderListeners.EncryptPinDataListener encryptPinDataListener) {
        // Per the Javadoc, data is null for the custom algorithm and carries DUKPT information
        // otherwise. This method is not synchronized, so it writes mCommandId and
        // encryptPinDataListener without holding the lock that the synchronized commands take.
        mCommandId = 1097532506112L;
        this.encryptPinDataListener = encryptPinDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetEnctyptPinCMD(data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 寻卡激活
     *
     * @param activeM1CardListener 回调监听
     */
    public synchronized void activeM1Card(BasicReaderListeners.ActiveM1CardListener activeM1CardListener) {
        this.mCommandId = 1095485095936L;
        this.activeM1CardListener = activeM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetActiveM1CardCMD();
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 卡认证
     *
     * @param m1CardAuthModel      卡认证参数
     * @param authM1CardListener 回调监听
     */
    public synchronized void authM1Card(M1CardAuthModel m1CardAuthModel, BasicReaderListeners.AuthM1CardListener authM1CardListener) {
        this.mCommandId = 1095485161472L;
        this.authM1CardListener = authM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAuthM1CardCMD(m1CardAuthModel);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 读数据
     *
     * @param index                 块号
     * @param readM1CardDataListener 回调监听
     */
    public synchronized void readDataFormM1Card(int index, BasicReaderListeners.ReadM1CardDataListener readM1CardDataListener) {
        this.mCommandId = 1095485227008L;
        this.readM1CardDataListener = readM1CardDataListener;
        try {
            // index is the block number and is passed to the packet without a range check here.
            final AbstractPacket mTSTPacket = mInstructionPacker.packetReadM1CardCMD(index);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 写数据
     *
     * @param index                  块号
     * @param data                  数据
     * @param writeM1CardDataListener 回调监听
     */
    public synchronized void writeDataToM1Card(int index, byte[] data, BasicReaderListeners.WriteM1CardDataListener writeM1CardDataListener) {
        this.mCommandId = 1095485292544L;
        this.writeM1CardDataListener = writeM1CardDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetWriteW1CardCMD(index, data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 写入增值数据
     *
     * @param index                   块号
     * @param data                   数据
     * @param addDataToM1CardListener 回调监听
     */
    public synchronized void addDataToM1Card(int index, byte[] data, BasicReaderListeners.AddDataToM1CardListener addDataToM1CardListener) {
        this.mCommandId = 1095485358080L;
        this.addDataToM1CardListener = addDataToM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetAddW1CardCMD(index, data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 扣值数据
     *
     * @param index                   块号
     * @param data                   数据
     * @param subDataFromM1CardListener 回调监听
     */
    public synchronized void subDataFromM1Card(int index, byte[] data, BasicReaderListeners.SubDataFromM1CardListener subDataFromM1CardListener) {
        // This uses the same command id as addDataToM1Card. Only the packet builder and the
        // listener field differ.
        this.mCommandId = 1095485358080L;
        this.subDataFromM1CardListener = subDataFromM1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSubW1CardCMD(index, data);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 将源块钱包数据备份到目标块
     *
     * @param sourceBlock              源块
     * @param targetBlock              目标块
     * @param copyDataFromM1CardListener 回调监听
     */
    public synchronized void copyDataFromM1Card(int sourceBlock, int targetBlock, BasicReaderListeners.CopyDataFromM1CardListener copyDataFromM1CardListener) {
        this.mCommandId = 1095485489152L;
        this.copyDataFromM1CardListener = copyDataFromM1CardListener;
        try {
            // sourceBlock and targetBlock reach packetCopyW1CardCMD in that order, and swapping
            // them reverses the copy direction.
            final AbstractPacket mTSTPacket = mInstructionPacker.packetCopyW1CardCMD(sourceBlock, targetBlock);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 卡片下电
     *
     * @param powerOffW1CardListener 回调监听
     */
    public synchronized void powerDownM1Card(BasicReaderListeners.PowerOffW1CardListener powerOffW1CardListener) {
        this.mCommandId = 1095485554688L;
        this.powerOffW1CardListener = powerOffW1CardListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetPowerDownM1CardCMD();
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 密文读取
     *
     * @param encryptedData                数据
     * @param blockCount                块号
     * @param encryptType			 加密类型
     * @param secureReadM1CardDataListener 回调监听
     */
    public synchronized void secureReadM1CardData(String encryptedData, int blockCount, byte encryptType,
                                                  BasicReaderListeners.SecureReadM1CardDataListener secureReadM1CardDataListener) {
        this.mCommandId = 1095486144512L;
        this.secureReadM1CardDataListener = secureReadM1CardDataListener;
        try {
            // blockCount is documented as the block number. It goes to the packet unchanged,
            // together with encryptType and encryptedData.
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSecureReadM1CardCMD(encryptedData, blockCount, encryptType);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 密文写入
     *
     * @param encryptedData              数据
     * @param blockCount                 块号
     * @param encryptType			 加密类型
     * @param writeData                  写入数据
     * @param secureReadW1CardDataListener 回调监听
     */
    public synchronized void secureWriteM1CardData(String encryptedData, int blockCount, byte encryptType, String writeData,
                                                   BasicReaderListeners.SecureWriteM1CardDataListener secureReadW1CardDataListener) {
        this.mCommandId = 1095486210048L;
        // The parameter is named secureReadW1CardDataListener but is stored in
        // secureWriteM1CardDataListener.
        this.secureWriteM1CardDataListener = secureReadW1CardDataListener;
        try {
            final AbstractPacket mTSTPacket = mInstructionPacker.packetSecureWriteM1CardCMD(encryptedData, blockCount, encryptType, writeData);
            request(mTSTPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * 交互指令 MPOS对黑屏数据进行加密
     */
    public synchronized void encrypeDataByMpos(
            BasicReaderListeners.EnctyprDataByMposListener enctyprDataByMposListener, byte[] plain) {
        // The listener comes first and the data second here, the reverse of most methods in this
        // class. encrypeDataByMpos and decrypeDataByMpos use adjacent negative command ids.
        mCommandId = -7731712L;
        this.enctyprDataByMposListener = enctyprDataByMposListener;
        try {
            final AbstractPacket instGetPANPacket = mInstructionPacker
                    .packetEncryptDataByMpos(plain);
            this.request(instGetPANPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交互指令 MPOS对黑屏数据进行解密
     */
    public synchronized void decrypeDataByMpos(
            BasicReaderListeners.DecryptDataByMposListener decryptDataByMposListener, byte[] plain) {
        // The argument named plain is the data handed to packetDecryptDataByMpos for decryption.
        mCommandId = -7731711L;
        this.decryptDataByMposListener = decryptDataByMposListener;
        try {
            final AbstractPacket instGetPANPacket = mInstructionPacker
                    .packetDecryptDataByMpos(plain);
            this.request(instGetPANPacket, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a new BasicPacker on every call. The field initializer calls it once per instance,
     * before any subclass constructor body runs. An override must therefore not rely on fields of
     * its own class being set yet.
     */
    @Override
    public BasicPacker createInstructionPacker() {
        BasicPacker instructionPacket = new BasicPacker();
        return instructionPacket;
    }
}
