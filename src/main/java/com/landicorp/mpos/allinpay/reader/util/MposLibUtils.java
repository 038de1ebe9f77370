/*
 * Translates single objects in both directions between the models of the AIP reader interface and
 * those of the base reader library, and parses PBOC parameter downloads from TLV bytes. Every
 * method is static, keeps no state and builds a new target object on each call. Enums cross over
 * by constant name through valueOf, which throws IllegalArgumentException when the target type has
 * no constant of that name; a few methods rename or collapse values explicitly instead. Methods
 * that take a model object dereference it at once, so a null argument throws NullPointerException,
 * while createBERTLVList treats a null list as empty.
 */
package com.landicorp.mpos.allinpay.reader.util;

import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddAIDParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddPublicKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPBERTLV;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCandidateAID;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCardHolderValidResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDOLType;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeleteAIDParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeletePublicKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceCapability;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVContinueTradeResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVStartParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPLoadKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQPBOCStartTradeParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQpbocReadFlowResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPSelectApplicationResult;
import com.landicorp.mpos.reader.BasicReaderListeners;
import com.landicorp.mpos.reader.model.MPosAddPublicKeyParameter;
import com.landicorp.mpos.reader.model.MPosPrintLine;
import com.landicorp.mpos.reader.model.MPosQPBOCStartTradeParameter;
import com.landicorp.robert.comm.api.CommunicationManagerBase;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.vellerel.mpos.reader.model.CardHolderValidationStep;
import com.vellerel.mpos.reader.model.DOLType;
import com.vellerel.mpos.reader.model.LoadKeyParameter;
import com.vellerel.mpos.reader.model.MPocCalculateMacDataIn;
import com.vellerel.mpos.reader.model.MPosAID;
import com.vellerel.mpos.reader.model.MPosCandidateAID;
import com.vellerel.mpos.reader.model.MPosCapability;
import com.vellerel.mpos.reader.model.MPosCardHolderValidResult;
import com.vellerel.mpos.reader.model.MPosDeleteAIDParameter;
import com.vellerel.mpos.reader.model.MPosDeletePublicKeyParameter;
import com.vellerel.mpos.reader.model.MPosEMVCompleteResult;
import com.vellerel.mpos.reader.model.MPosEMVContinueTradeResult;
import com.vellerel.mpos.reader.model.MPosEMVProcessResult;
import com.vellerel.mpos.reader.model.MPosEMVStartParameter;
import com.vellerel.mpos.reader.model.MPosInputPinDataIn;
import com.vellerel.mpos.reader.model.MPosPBOCOnlineData;
import com.vellerel.mpos.reader.model.MPosQpbocReadFlowResult;
import com.vellerel.mpos.reader.model.MPosSelectApplicationResult;
import com.vellerel.mpos.reader.model.MPosTrackParameter;
import com.vellerel.mpos.reader.model.PANParameter;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.TlvUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Converts between the AIP reader interface's models and the base reader's models; enum values
 * are matched by name.
 */
public class MposLibUtils {

    public static DeviceInfo createDeviceInfo(AIPDeviceInfo aip) {
        DeviceInfo info = new DeviceInfo();
        info.setName(aip.getName());
        info.setIdentifier(aip.getIdentifier());
        // Only AUDIOJACK keeps its channel. Any other value, null included, becomes BLUETOOTH.
        info.setDevChannel(aip.getDevChannel() == AIPDeviceInfo.DeviceCommunicationChannel.AUDIOJACK
                ? CommunicationManagerBase.DeviceCommunicationChannel.AUDIOJACK
                : CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
        return info;
    }

    public static MPosAIPDeviceCapability createMPosAIPDeviceCapability(MPosCapability c) {
        MPosAIPDeviceCapability aip = new MPosAIPDeviceCapability();
        // Reads the capability's public fields directly and copies all eight support flags one for
        // one, with no other mapping.
        aip.setSupportAudio(c.isSupportAudio);
        aip.setSupportBlueTooth(c.isSupportBlueTooth);
        aip.setSupportUSB(c.isSupportUSB);
        aip.setSupportMagCard(c.isSupportMagCard);
        aip.setSupportICCard(c.isSupportICCard);
        aip.setSupportRFCard(c.isSupportRFCard);
        aip.setSupportPrint(c.isSupportPrint);
        aip.setSupportElecSign(c.isSupportElecSign);
        return aip;
    }

    public static AIPReaderListeners.DeviceElectricity createMPosAIPDeviceElectricity(
            BasicReaderListeners.DeviceElectricity electricity) {
        // This is the one level whose name differs between the two enums, so it is renamed by
        // hand. A null argument passes this check and then fails at name() below.
        if (electricity == BasicReaderListeners.DeviceElectricity.FULL_BATTERY) {
            return AIPReaderListeners.DeviceElectricity.HIGH_BATTERY;
        }
        // Every other level must exist under the same name in the AIP enum, or valueOf throws
        // IllegalArgumentException.
        return AIPReaderListeners.DeviceElectricity.valueOf(electricity.name());
    }

    public static BasicReaderListeners.WaitCardType createMPosWaitCardType(AIPReaderListeners.WaitCardType type) {
        // Matched by name, like the two converters below. A constant with no same-named twin
        // throws IllegalArgumentException, and a null argument throws NullPointerException.
        return BasicReaderListeners.WaitCardType.valueOf(type.name());
    }

    public static AIPReaderListeners.CardType createMPosAIPCardType(BasicReaderListeners.CardType type) {
        return AIPReaderListeners.CardType.valueOf(type.name());
    }

    public static AIPReaderListeners.QuerryMasterKeyResult createMPosAIPQuerryMasterKeyResult(
            BasicReaderListeners.QuerryMasterKeyResult result) {
        return AIPReaderListeners.QuerryMasterKeyResult.valueOf(result.name());
    }

    /** TURN_PAYOFF and FAILURE both end the quick trade as failed. */
    public static AIPReaderListeners.QpbocStartTradeResult createQpbocStartTradeResult(
            BasicReaderListeners.QpbocStartTrade trade) {
        // Switching on a null value throws NullPointerException before any case is tried.
        switch (trade) {
            case OFFLINE_APPROVE:
                return AIPReaderListeners.QpbocStartTradeResult.OFFLINE_APPROVE;
            case OFFLINE_REFUSE:
                return AIPReaderListeners.QpbocStartTradeResult.OFFLINE_REFUSE;
            case TURN_ONLINE:
                return AIPReaderListeners.QpbocStartTradeResult.TURN_ONLINE;
            // Catches every constant not listed above, so any other outcome comes out as a failed
            // trade rather than as an error.
            default:
                return AIPReaderListeners.QpbocStartTradeResult.QPBOC_TRADE_FAILED;
        }
    }

    public static MPosAID createMPosAID(MPosAIPAddAIDParameter aip) {
        // Copies each AIP field into its base counterpart one to one, with no checks or defaults.
        // The other plain copy methods in this class work the same way.
        MPosAID aid = new MPosAID();
        aid.setAidVersion(aip.getAidVersion());
        aid.setAidType(aip.getAidType());
        aid.setAid(aip.getAid());
        aid.setAsi(aip.getAsi());
        aid.setAppVer(aip.getAppVer());
        aid.setTACDefault(aip.getTACDefault());
        aid.setTACOnline(aip.getTACOnline());
        aid.setTACDenial(aip.getTACDenial());
        aid.setFloorLmt(aip.getFloorLmt());
        aid.setRandomLmt(aip.getRandomLmt());
        aid.setRandomPerMax(aip.getRandomPerMax());
        aid.setRandomPer(aip.getRandomPer());
        aid.setDDOL(aip.getDDOL());
        return aid;
    }

    public static MPosDeleteAIDParameter createMPosDeleteAIDParameter(MPosAIPDeleteAIDParameter aip) {
        MPosDeleteAIDParameter p = new MPosDeleteAIDParameter();
        p.setAid(aip.getAid());
        return p;
    }

    public static MPosAddPublicKeyParameter createMPosAddPublicKey(MPosAIPAddPublicKeyParameter aip) {
        MPosAddPublicKeyParameter p = new MPosAddPublicKeyParameter();
        p.setType(aip.getType());
        p.setPublicVersion(aip.getPublicVersion());
        p.setRid(aip.getRid());
        // The index is handed over only when it is set, so an absent one leaves the target's own
        // default instead of overwriting it.
        if (aip.getIndex() != null) {
            p.setIndex(aip.getIndex());
        }
        p.setExpireData(aip.getExpireData());
        p.setMod(aip.getMod());
        p.setExp(aip.getExp());
        p.setHash(aip.getHash());
        return p;
    }

    public static MPosDeletePublicKeyParameter createMPosDeletePublicKeyParameter(MPosAIPDeletePublicKeyParameter aip) {
        MPosDeletePublicKeyParameter p = new MPosDeletePublicKeyParameter();
        // Type and index are each copied only when non-null, while the RID is always copied.
        if (aip.getType() != null) {
            p.setType(aip.getType());
        }
        if (aip.getIndex() != null) {
            p.setIndex(aip.getIndex());
        }
        p.setRid(aip.getRid());
        return p;
    }

    public static List<BERTLV> createBERTLVList(List<MPosAIPBERTLV> tlvs) {
        List<BERTLV> out = new ArrayList<BERTLV>();
        // A null input list yields an empty list rather than null. Entries keep their order, and
        // each tag and value is passed to a new BERTLV.
        if (tlvs != null) {
            for (MPosAIPBERTLV tlv : tlvs) {
                out.add(new BERTLV(tlv.getTag(), tlv.getValue()));
            }
        }
        return out;
    }

    public static DOLType createMPosDOLType(MPosAIPDOLType type) {
        // Matched by name, so it throws IllegalArgumentException if DOLType has no constant of the
        // same name.
        return DOLType.valueOf(type.name());
    }

    public static MPosEMVStartParameter createMPosEMVStartParameter(MPosAIPEMVStartParameter aip) {
        MPosEMVStartParameter p = new MPosEMVStartParameter();
        // Transaction type and force-online are the only fields guarded against null. The amounts,
        // date, time and the three forbid flags are always copied.
        if (aip.getTransactionType() != null) {
            p.setTransactionType(aip.getTransactionType());
        }
        p.setAuthorizedAmount(aip.getAuthorizedAmount());
        p.setOtherAmount(aip.getOtherAmount());
        p.setDate(aip.getDate());
        p.setTime(aip.getTime());
        if (aip.getForceOnline() != null) {
            p.setForceOnline(aip.getForceOnline());
        }
        p.setForbidContactCard(aip.isForbidContactCard());
        p.setForbidContactlessCard(aip.isForbidContactlessCard());
        p.setForbidMagicCard(aip.isForbidMagicCard());
        return p;
    }

    public static MPosAIPSelectApplicationResult createMPosAIPSelectApplicationResult(MPosSelectApplicationResult r) {
        MPosAIPSelectApplicationResult aip = new MPosAIPSelectApplicationResult();
        // Only SELECT_MANUAL is kept, and any other result, null included, is reported as
        // SELECT_COMPLETE.
        aip.setResult(r.getResult() == MPosSelectApplicationResult.SelectApplication.SELECT_MANUAL
                ? MPosAIPSelectApplicationResult.SelectApplication.SELECT_MANUAL
                : MPosAIPSelectApplicationResult.SelectApplication.SELECT_COMPLETE);
        // A null candidate list leaves the AIP result's list unset, while an empty one gives an
        // empty list. Each candidate contributes only its AID.
        if (r.getAids() != null) {
            List<MPosAIPCandidateAID> aids = new ArrayList<MPosAIPCandidateAID>();
            for (MPosCandidateAID c : r.getAids()) {
                MPosAIPCandidateAID a = new MPosAIPCandidateAID();
                a.setAid(c.getAid());
                aids.add(a);
            }
            aip.setAids(aids);
        }
        return aip;
    }

    public static MPosCandidateAID createMPosCandidateAID(MPosAIPCandidateAID aip) {
        MPosCandidateAID c = new MPosCandidateAID();
        c.setAid(aip.getAid());
        return c;
    }

    public static MPosAIPEMVProcessResult createMPosAIPEMVProcessResult(MPosEMVProcessResult r) {
        MPosAIPEMVProcessResult aip = new MPosAIPEMVProcessResult();
        if (r.getAuthentication() != null) {
            // Only these four authentication methods cross over, matched by name. A null or any
            // other value leaves the AIP result's authentication unset rather than throwing.
            switch (r.getAuthentication()) {
                case ONLINE_PIN_AUTH:
                case OFFLINE_PIN_AUTH:
                case CREDENTIAL_AUTH:
                case IC_FALL_BACK:
                    aip.setAuthentication(MPosAIPEMVProcessResult.CardHolderAuthentication.valueOf(r.getAuthentication().name()));
                    break;
                default:
                    break;
            }
        }
        // The card fields below are copied whatever the authentication outcome.
        aip.setPan(r.getPan());
        aip.setCredentialType(r.getCredentialType());
        aip.setCredentialNo(r.getCredentialNo());
        aip.setTrack2(r.getTrack2());
        aip.setExpireData(r.getExpireData());
        aip.setPanSerial(r.getPanSerial());
        aip.setCardHolderName(r.getCardHolderName());
        return aip;
    }

    public static MPosCardHolderValidResult createMPosCardHolderValidResult(MPosAIPCardHolderValidResult aip) {
        MPosCardHolderValidResult r = new MPosCardHolderValidResult();
        if (aip.getStep() != null) {
            // Step and way are each mapped by name, and only when set. The way lands in the base
            // process result's authentication enum, so an AIP way with no same-named constant
            // there throws IllegalArgumentException.
            r.setStep(CardHolderValidationStep.valueOf(aip.getStep().name()));
        }
        if (aip.getWay() != null) {
            r.setWay(MPosEMVProcessResult.CardHolderAuthentication.valueOf(aip.getWay().name()));
        }
        r.setOfflinePassword(aip.getOfflinePassword());
        return r;
    }

    public static MPosAIPEMVContinueTradeResult createMPosAIPEMVContinueTradeResult(MPosEMVContinueTradeResult r) {
        MPosAIPEMVContinueTradeResult aip = new MPosAIPEMVContinueTradeResult();
        if (r.getOption() != null) {
            // IC_FALL_BACK is reported to the AIP side as DENIAL, and every other option is
            // matched by name. A null option leaves the AIP option unset.
            aip.setOption(r.getOption() == MPosEMVContinueTradeResult.EMVContinueTradeOption.IC_FALL_BACK
                    ? MPosAIPEMVContinueTradeResult.EMVContinueTradeOption.DENIAL
                    : MPosAIPEMVContinueTradeResult.EMVContinueTradeOption.valueOf(r.getOption().name()));
        }
        // The DOL bytes are passed on whatever the option.
        aip.setDol(r.getDol());
        return aip;
    }

    public static MPosPBOCOnlineData createMPosPBOCOnlineData(MPosAIPPBOCOnlineData aip) {
        MPosPBOCOnlineData d = new MPosPBOCOnlineData();
        d.setAuthorizationCode(aip.getAuthorizationCode());
        d.setAuthorizationRespCode(aip.getAuthorizationRespCode());
        d.setIssuerAuthentication(aip.getIssuerAuthentication());
        d.setScript71(aip.getScript71());
        d.setScript72(aip.getScript72());
        return d;
    }

    public static MPosAIPEMVCompleteResult createMPosAIPEMVCompleteResult(MPosEMVCompleteResult r) {
        MPosAIPEMVCompleteResult aip = new MPosAIPEMVCompleteResult();
        if (r.getAc() != null) {
            // The AC value is mapped by name only when present, and responDOL is copied either
            // way.
            aip.setAc(MPosAIPEMVCompleteResult.AC.valueOf(r.getAc().name()));
        }
        aip.setResponDOL(r.getResponDOL());
        return aip;
    }

    public static LoadKeyParameter createLoadKeyParameter(MPosAIPLoadKeyParameter aip) {
        LoadKeyParameter p = new LoadKeyParameter();
        p.setMasterKeyIndex(aip.getMasterKeyIndex());
        p.setKeyID(aip.getKeyID());
        p.setKey(aip.getKey());
        return p;
    }

    public static MPosInputPinDataIn createMPosInputPinDataIn(byte manufacturerCode, Byte pinKeyIndex,
                                                              Byte timeout, byte[] amount, String cardNo) {
        MPosInputPinDataIn p = new MPosInputPinDataIn();
        p.setManufacturerCode(manufacturerCode);
        p.setPinKeyIndex(pinKeyIndex);
        p.setTimeout(timeout);
        p.setAmount(amount);
        // getBytes() uses the platform default charset. In an ASCII-compatible charset, the card
        // number "6222" becomes four bytes, one per digit. A null card number leaves the PAN
        // unset.
        if (cardNo != null) {
            p.setPan(cardNo.getBytes());
        }
        return p;
    }

    public static MPocCalculateMacDataIn createCalculateMacParam(byte manufacturerCode, Byte macKeyIndex, byte[] data) {
        MPocCalculateMacDataIn p = new MPocCalculateMacDataIn();
        // All three MAC inputs pass straight through. This method and the track and PAN builders
        // below only bundle their arguments.
        p.setManufacturerCode(manufacturerCode);
        p.setMacKeyIndex(macKeyIndex);
        p.setMacDataIn(data);
        return p;
    }

    public static MPosTrackParameter createMPosTrackParameter(byte manufacturerCode, byte trackKeyIndex,
                                                              byte timeout, byte panCache) {
        MPosTrackParameter p = new MPosTrackParameter();
        p.setManufacturerCode(manufacturerCode);
        p.setTrackKeyIndex(trackKeyIndex);
        p.setTimeout(timeout);
        p.setPanCache(panCache);
        return p;
    }

    public static PANParameter createPANPlainParameter(byte manufacturerCode, byte forceSwipe) {
        PANParameter p = new PANParameter();
        p.setManufacturerCode(manufacturerCode);
        p.setForceSwipe(forceSwipe);
        return p;
    }

    public static MPosQPBOCStartTradeParameter createMPosQPBOCStartTradeParameter(MPosAIPQPBOCStartTradeParameter aip) {
        MPosQPBOCStartTradeParameter p = new MPosQPBOCStartTradeParameter();
        p.setTradeType(aip.getTradeType());
        p.setTradeAmount(aip.getTradeAmount());
        p.setOtherAmount(aip.getOtherAmount());
        p.setDate(aip.getDate());
        p.setTime(aip.getTime());
        return p;
    }

    public static MPosAIPQpbocReadFlowResult createMPosAIPQpbocReadFlowResult(MPosQpbocReadFlowResult r) {
        MPosAIPQpbocReadFlowResult aip = new MPosAIPQpbocReadFlowResult();
        aip.setFlowData(r.getFlowData());
        aip.setPan(r.getPan());
        aip.setPanSerial(r.getPanSerial());
        aip.setAmount(r.getAmount());
        aip.setDate(r.getPostDate());
        aip.setTime(r.getPostTime());
        aip.setCardExpireDate(r.getCardExpireDate());
        aip.setMoneyCode(r.getMoneyCode());
        return aip;
    }

    public static ArrayList<MPosPrintLine> createMPosPrintLine(ArrayList<MPosAIPPrintLine> lines) {
        ArrayList<MPosPrintLine> out = new ArrayList<MPosPrintLine>();
        // A null list throws NullPointerException here. The loop variable is final so that the
        // anonymous subclass below can capture it.
        for (final MPosAIPPrintLine line : lines) {
            // Each entry is an anonymous subclass of MPosPrintLine whose instance initializer sets
            // the inherited fields, so getClass() on each result is not MPosPrintLine itself.
            out.add(new MPosPrintLine() {
                {
                    page = line.getPage();
                    // Data type and alignment must be non-null and must exist by name in
                    // MPosPrintLine's enums. Otherwise a NullPointerException or an
                    // IllegalArgumentException is thrown.
                    type = MPosPrintLine.DataType.valueOf(line.getDataType().name());
                    alignPos = MPosPrintLine.AlignPosition.valueOf(line.getAlignPos().name());
                    // A missing font defaults to NORMAL, and a given one is matched by name.
                    font = MPosPrintLine.Font.valueOf(line.getFont() == null
                            ? MPosPrintLine.Font.NORMAL.name() : line.getFont().name());
                    content = line.getContent();
                }
            });
        }
        return out;
    }

    /**
     * One AID of a PBOC parameter download: 9F06 AID, DF01 ASI, 9F09 version, DF11/DF12/DF13 TAC
     * default/online/denial, 9F1B floor limit, DF15 threshold, DF16/DF17 maximum and target
     * percent, DF14 default DDOL.
     */
    public static MPosAID parseAid(byte[] version, byte[] tlvData) {
        // Tags are looked up as upper-case hex strings such as "9F06", so they match only if
        // parseTLV keys its table in the same form. An absent tag gives null for that field.
        Hashtable<String, BERTLV> t = TlvUtils.parseTLV(tlvData);
        MPosAID aid = new MPosAID();
        // The version comes from the caller's argument, not from the TLV data.
        aid.setAidVersion(version);
        aid.setAid(value(t, "9F06"));
        // The ASI and the two percentages keep only the first byte of their values. For example, a
        // DF17 value of the two bytes 0x20 0x00 sets the target percent to 0x20.
        aid.setAsi(first(t, "DF01"));
        aid.setAppVer(value(t, "9F09"));
        aid.setTACDefault(value(t, "DF11"));
        aid.setTACOnline(value(t, "DF12"));
        aid.setTACDenial(value(t, "DF13"));
        aid.setFloorLmt(value(t, "9F1B"));
        aid.setRandomLmt(value(t, "DF15"));
        aid.setRandomPerMax(first(t, "DF16"));
        aid.setRandomPer(first(t, "DF17"));
        aid.setDDOL(value(t, "DF14"));
        return aid;
    }

    /** One CA public key: 9F06 RID, 9F22 index, DF05 expiry, DF02 modulus, DF04 exponent, DF03 hash. */
    public static com.vellerel.mpos.reader.model.MPosAddPublicKeyParameter parsePublicKey(byte[] version, byte[] tlvData) {
        Hashtable<String, BERTLV> t = TlvUtils.parseTLV(tlvData);
        com.vellerel.mpos.reader.model.MPosAddPublicKeyParameter p = new com.vellerel.mpos.reader.model.MPosAddPublicKeyParameter();
        // As in parseAid, the version is the caller's argument. The key type is not set from the
        // TLV data, so it keeps the target's default.
        p.setPublicVersion(version);
        p.setRid(value(t, "9F06"));
        Byte index = first(t, "9F22");
        // An absent or empty 9F22 leaves the index at the target's default rather than setting it.
        if (index != null) {
            p.setIndex(index);
        }
        p.setExpireData(value(t, "DF05"));
        p.setMod(value(t, "DF02"));
        p.setExp(value(t, "DF04"));
        p.setHash(value(t, "DF03"));
        return p;
    }

    private static byte[] value(Hashtable<String, BERTLV> t, String tag) {
        BERTLV tlv = t.get(tag);
        // An absent tag gives null, and the callers pass that null on to the setter unchanged.
        return tlv == null ? null : tlv.getValueBytes();
    }

    private static Byte first(Hashtable<String, BERTLV> t, String tag) {
        byte[] v = value(t, tag);
        // Returns null for an absent or empty value, and otherwise only the first byte. A value of
        // 0x05 0x01 yields 5, and the 0x01 is dropped.
        return v == null || v.length == 0 ? null : v[0];
    }
}
