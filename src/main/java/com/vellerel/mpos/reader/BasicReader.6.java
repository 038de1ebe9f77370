package com.vellerel.mpos.reader;

import android.util.Log;
import com.vellerel.mpos.reader.model.MPosCapability;
import com.vellerel.mpos.reader.model.MPosDeviceInfo;
import com.vellerel.mpos.reader.model.MposTrackData;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.StringUtil;
import com.vellerel.mpos.util.TlvUtils;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Turns TLV-encoded reader responses into listener callbacks. A missing or undecodable required
 * tag is reported as error 19.
 */
public class BasicReader extends AbstractReader {

    @Override
    public void processResultOnSendOK() {
        if (isShowLog) {
            Log.d("BasicReader", "Send ok");
        }
    }

    @Override
    public void processResultOnTimeout() {
        // A timeout is reported through the shared error path as code 3.
        processError(3);
    }

    private void processResult_onGetDeviceCapability(byte[] in) {
        if (getDeviceCapabilityListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

            BERTLV tlv = table.get("FF2F".toUpperCase());
            if (null == tlv) {
                // A reply without FF2F is error 19. With no listener registered, the reply is not
                // parsed at all.
                processError(19);
            } else {
                MPosCapability capability = new MPosCapability(tlv.getValueBytes());
                getDeviceCapabilityListener.onGetDeviceCapabilitySucc(capability);
            }
        }
    }

    private void processResult_onReadReversal(byte[] in) {
        if (readReversalListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

            BERTLV tlv62 = table.get("FF5E".toUpperCase());
            if (null == tlv62) {
                processError(19);
            } else {
                readReversalListener.onReadReversalSucc(tlv62.getValueBytes());
            }
        }
    }

    /**
     * Every tag is optional. A missing tag leaves its field at the MPosDeviceInfo default, and
     * this method never reports an error.
     */
    private MPosDeviceInfo processResult_onGetDeviceInfo(byte[] in) {
        MPosDeviceInfo info = new MPosDeviceInfo();
        Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

        BERTLV tlvFF1C = table.get("FF1C".toUpperCase());
        // Set only when the value is exactly one byte. Any other length leaves manufacturerCode at
        // its default.
        if (tlvFF1C != null && tlvFF1C.getValueBytes() != null && tlvFF1C.getValueBytes().length == 1) {
            info.manufacturerCode = tlvFF1C.getValueBytes()[0];
        }

        BERTLV tlvFF21 = table.get("FF21".toUpperCase());
        if (tlvFF21 != null) {
            try {
                // US-ASCII is a charset every Java platform must support, so these catch blocks
                // are not reached in practice.
                info.deviceSN = new String(tlvFF21.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        BERTLV tlvFF22 = table.get("FF22".toUpperCase());
        if (tlvFF22 != null) {
            try {
                info.pinpadSN = new String(tlvFF22.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        BERTLV tlvFF26 = table.get("FF26".toUpperCase());
        if (tlvFF26 != null) {
            try {
                if (tlvFF26.getValueBytes() != null)
                    info.userSoftVer = new String(tlvFF26.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF27 = table.get("FF27".toUpperCase());
        if (tlvFF27 != null) {
            try {
                info.ctrlSoftVer = new String(tlvFF27.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF28 = table.get("FF28".toUpperCase());
        if (tlvFF28 != null) {
            try {
                info.bootSoftVer = new String(tlvFF28.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF2A = table.get("FF2A".toUpperCase());
        if (tlvFF2A != null) {
            try {
                info.filesysSoftVer = new String(tlvFF2A.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF53 = table.get("FF53".toUpperCase());
        if (tlvFF53 != null) {
            try {
                // Unlike the other serial fields, this one is hex text with two digits per byte,
                // not ASCII.
                info.terminalSn = ByteUtils.byte2hex(tlvFF53.getValueBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BERTLV tlvFF76 = table.get("FF76".toUpperCase());
        if (tlvFF76 != null) {
            try {
                info.clientSN = new String(tlvFF76.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        BERTLV tlvFF29 = table.get("FF29".toUpperCase());
        if (tlvFF29 != null) {
            try {
                info.hardwareVer = new String(tlvFF29.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        BERTLV tlvFF1E = table.get("FF1E".toUpperCase());
        if (tlvFF1E != null) {
            try {
                info.hardwareSN = new String(tlvFF1E.getValueBytes(), "US-ASCII");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        // Table keys are matched as exact strings. The other literals are already uppercase, so
        // their toUpperCase calls change nothing.
        BERTLV tlvFF69 = table.get("FF69");
        if (tlvFF69 != null) {
            info.emvParamVersion = tlvFF69.getValueBytes();
        }

        BERTLV tlvDF01 = table.get("DF01");
        BERTLV tlvDF37 = null;
        if (table.containsKey("DF37")){
            tlvDF37 = table.get("DF37");
        }
        if (tlvDF01 != null) {
            info.ksn = ByteUtils.byte2hex(tlvDF01.getValueBytes());
        }
        // DF37 is read after DF01, so when the reader sends both tags the KSN comes from DF37.
        if (tlvDF37 != null) {
            info.ksn = ByteUtils.byte2hex(tlvDF37.getValueBytes());
        }

        BERTLV tlvFF6A = table.get("FF6A");
        if (tlvFF6A != null) {
            info.publicKeyVersion = tlvFF6A.getValueBytes();
        }

        BERTLV tlvFF2F = table.get("FF2F".toUpperCase()); // 设备能力
        // Capability is built only from a non-empty value. Otherwise info.capability stays at its
        // default.
        if (tlvFF2F != null && tlvFF2F.getValueBytes() != null && tlvFF2F.getValueBytes().length > 0) {
            info.capability = new MPosCapability(tlvFF2F.getValueBytes());
        }

        // 电量百分比
        BERTLV tlvFF30 = table.get("FF30".toUpperCase());
        if (tlvFF30 != null && tlvFF30.getValueBytes() != null && tlvFF30.getValueBytes().length > 0) {
            // The first byte goes through String.valueOf as a signed Java byte. 0x64 gives "100",
            // and bytes of 0x80 and above print as negative numbers.
            byte lo = tlvFF30.getValueBytes()[0];
            info.electPercent = String.valueOf(lo);
        }
        //设置硬件型号
        BERTLV tlvFF1F = table.get("FF1F".toUpperCase());
        if (tlvFF1F != null) {
            try {
                String mHardType = new String(tlvFF1F.getValueBytes(), "US-ASCII");
                info.productModel = mHardType;
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }
        return info;
    }

    private BasicReaderListeners.CardType processResult_onWaitingCard(byte[] byteOutData) {

        if(byteOutData!=null&&byteOutData.length<1){
        }
        BasicReaderListeners.CardType ct = null;
        // Only 0x00 and 0xFF are mapped. Any other first byte returns null.
        if (byteOutData[0] == 0x00) {
            ct = BasicReaderListeners.CardType.IC_CARD;
        } else if (byteOutData[0] == (byte) 0xFF) {
            ct = BasicReaderListeners.CardType.MAGNETIC_CARD;
        }
        return ct;
    }

    private BasicReaderListeners.DeviceElectricity processResult_onGetDeviceElectricity(byte[] byteOutData) {

        if(byteOutData!=null&&byteOutData.length<1){
        }
        BasicReaderListeners.DeviceElectricity de = null;
        // Levels 0x00 to 0x05 map in ascending order. Any other first byte returns null.
        if (byteOutData[0] == 0x00) {
            de =BasicReaderListeners.DeviceElectricity.BAD_BATTERY;
        } else if (byteOutData[0] == 0x01) {
            de =BasicReaderListeners.DeviceElectricity.NEED_CHARGE;
        } else if (byteOutData[0] == 0x02) {
            de =BasicReaderListeners.DeviceElectricity.LOW_BATTERY;
        } else if (byteOutData[0] == 0x03) {
            de =BasicReaderListeners.DeviceElectricity.NORMAL_BATTERY;
        } else if (byteOutData[0] == 0x04) {
            de =BasicReaderListeners.DeviceElectricity.HIGH_BATTERY;
        } else if (byteOutData[0] == 0x05) {
            de =BasicReaderListeners.DeviceElectricity.FULL_BATTERY;
        }
        return de;
    }

    private void processResult_onGetTrackPlain(byte[] in) {
        if (getTrackDataPlainListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);
            String sT1 = "";
            String sT2 = "";
            String sT3 = "";
            try {
                BERTLV tlvFF0B = table.get("FF0B".toUpperCase());
                if (tlvFF0B == null) {
                    // All three of FF0B, FF0C and FF0D must be present. If any one is missing, the
                    // error fires and no track is reported. A present but empty tag gives "".
                    processError(19);
                    return;
                }
                sT1 = new String(tlvFF0B.getValueBytes(), "US-ASCII");

                BERTLV tlvFF0C = table.get("FF0C".toUpperCase());
                if (tlvFF0C == null) {
                    processError(19);
                    return;
                }
                sT2 = new String(tlvFF0C.getValueBytes(), "US-ASCII");

                BERTLV tlvFF0D = table.get("FF0D".toUpperCase());
                if (tlvFF0D == null) {
                    processError(19);
                    return;
                }
                sT3 = new String(tlvFF0D.getValueBytes(), "US-ASCII");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                processError(19);
                return;
            }

            getTrackDataPlainListener.onGetTrackDataPlainSucc(sT1, sT2, sT3);
        }
    }

    private void processResult_onGetTrackCipher(byte[] in) {
        // Runs when either track listener is registered. If neither is, the response is dropped.
        if (getTrackDataCipherListener != null || getTrackDataListener != null) {
            String sT1 = null;
            String sT2 = null;
            String sT3 = null;
            String sExpire = null;
            String vTickData = null;
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);
            try {

                BERTLV tlvTrackData = table.get("5F24".toUpperCase());
                if (tlvTrackData != null) {
                    sExpire = new String(tlvTrackData.getValueBytes(), "US-ASCII");
                }
                BERTLV tlvFF23 = table.get("FF23".toUpperCase()); // track1
                if (tlvFF23 != null) {
                    // Cipher tracks are passed on as hex text of the raw bytes, while the
                    // plain-track path decodes its tags as ASCII.
                    sT1 = StringUtil.bytesToHexString(tlvFF23.getValueBytes(), tlvFF23.getValueBytes().length);
                }

                BERTLV tlvFF24 = table.get("FF24".toUpperCase()); // track2
                if (tlvFF24 != null) {
                    sT2 = StringUtil.bytesToHexString(tlvFF24.getValueBytes(), tlvFF24.getValueBytes().length);
                }

                BERTLV tlvFF25 = table.get("FF25".toUpperCase()); // track3
                if (tlvFF25 != null) {
                    sT3 = StringUtil.bytesToHexString(tlvFF25.getValueBytes(), tlvFF25.getValueBytes().length);
                }

                // A DF01 value replaces any track 1 taken from FF23, because it is assigned later.
                // The result is hex text either way.
                BERTLV tlv01 = table.get("DF01");
                if (tlv01 != null) {
                    sT1 = ByteUtils.byte2hex(tlv01.getValueBytes());
                }

                // FF08 overrides both FF24 and FF25. Track 2 becomes the hex of FF08 and track 3
                // becomes an empty string, not null. That is enough to pass the check below even
                // when FF24 and FF25 are absent.
                BERTLV tlvTrackCipher = table.get("FF08".toUpperCase()); // 磁道数据密文
                if (tlvTrackCipher != null) {
                    sT2 = StringUtil.bytesToHexString(tlvTrackCipher.getValueBytes(),
                            tlvTrackCipher.getValueBytes().length);
                    sT3 = "";

                }

                BERTLV tlvRandom = table.get("FF40".toUpperCase()); // 机具产生的随机数
                if (tlvRandom != null) {
                    vTickData = StringUtil.bytesToHexString(tlvRandom.getValueBytes(), tlvRandom.getValueBytes().length);
                }

                // Fails only when neither track 2 nor track 3 was found. Track 1, the expiry or
                // the random value alone still end in error 19.
                if(sT2==null&&sT3==null){
                    processError(19);
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
                processError(19);
                return;
            }

            // When both listeners are set, only getTrackDataListener is called. The FF40 random
            // value reaches only this listener. The cipher callback has no parameter for it.
            if (getTrackDataListener != null) {
                MposTrackData mposTrackData = new MposTrackData();
                mposTrackData.setCardExpireData(sExpire);
                mposTrackData.setTrack1(sT1);
                mposTrackData.setTrack2(sT2);
                mposTrackData.setTrack3(sT3);
                mposTrackData.setTrackRandom(vTickData);

                getTrackDataListener.onGetTrackDataSucc(mposTrackData);

            } else {
                getTrackDataCipherListener.onGetTrackDataCipherSucc(sT1, sT2, sT3, sExpire);

            }
        }
    }

    private void processResult_onGetPANCipher(byte[] in) {
        if (getPANCipherListener != null) {
            Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

            BERTLV tlvFF0F = table.get("FF0F".toUpperCase());
            if (tlvFF0F == null) {
                processError(19);
            } else {
                String panCipher = StringUtil.bytesToHexString(tlvFF0F.getValueBytes(), tlvFF0F.getValueBytes().length);
                getPANCipherListener.onGetPANCipherSucc(panCipher);
            }
        }
    }

    private void processResult_onGetPanPlain(byte[] in) {
        if (getPANListener != null) {
            try{
                Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

                BERTLV tlvFF03Plain = table.get("FF03".toUpperCase()); // 明文卡号
                if(null==tlvFF03Plain){
                    processError(19);
                }else{
                    // The plain PAN is taken as ASCII digits from FF03. A missing tag gives error
                    // 19.
                    String pan = new String(tlvFF03Plain.getValueBytes(), "US-ASCII");
                    getPANListener.onGetPANSucc(pan);
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                processError(19);
                return;
            }
        }
    }

    private void processResult_onGetSignatureData(byte[] in) {

        Hashtable<String, BERTLV> table = TlvUtils.parseTLV(in);

        BERTLV tlvFF35 = table.get("FF35".toUpperCase());
        if (tlvFF35 == null) {
            processError(19);
        } else {
            // An empty FF35 value gives "" without calling the hex converter.
            if(tlvFF35.getValueBytes().length==0){
                getSignatureDataListener.onGetSignatureData("");
            }else{
                String signatureData = StringUtil
                        .bytesToHexString(tlvFF35.getValueBytes(), tlvFF35.getValueBytes().length);
                getSignatureDataListener.onGetSignatureData(signatureData);
            }
        }
    }


}
