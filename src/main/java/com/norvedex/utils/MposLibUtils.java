/*
 * Wraps the AIP reader library's parameter objects. The create methods copy their arguments into a
 * new MAC, key load, track, PIN entry or EMV start object. The parse methods turn one downloaded
 * TLV record into an AID or CA public key object. None of them keeps state or checks its input, so
 * lengths and formats must already match what the reader expects.
 */
package com.norvedex.utils;

import com.landicorp.mpos.allinpay.reader.model.MPosAIPAddPublicKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCalculateMacDataIn;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVStartParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPInputPinDataIn;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPLoadKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPTrackParameter;
import com.vellerel.mpos.reader.model.MPosAID;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.TlvUtils;

import java.util.Hashtable;

/**
 * Builds the AIP reader's parameters for the trades, and reads the host's EMV parameter and CA
 * key downloads (PBOC terminal parameter TLVs).
 */
public class MposLibUtils {

    /**
     * The object holds only the MAC key index and the data to be MACed.
     */
    public static MPosAIPCalculateMacDataIn createCalculateMacParam(byte manufacturerCode, byte macKeyIndex, byte[] data) {
        MPosAIPCalculateMacDataIn p = new MPosAIPCalculateMacDataIn();
        p.setMacKeyIndex(macKeyIndex);
        p.setMacDataIn(data);
        return p;
    }

    public static MPosAIPLoadKeyParameter createLoadKeyParameter(byte masterKeyIndex, byte keyId, byte[] key) {
        MPosAIPLoadKeyParameter p = new MPosAIPLoadKeyParameter();
        p.setMasterKeyIndex(masterKeyIndex);
        p.setKeyID(keyId);
        p.setKey(key);
        return p;
    }

    /**
     * Only the track key index is set on the object.
     */
    public static MPosAIPTrackParameter createMPosTrackParameter(byte manufacturerCode, byte trackKeyIndex) {
        MPosAIPTrackParameter p = new MPosAIPTrackParameter();
        p.setTrackKeyIndex(trackKeyIndex);
        return p;
    }

    /**
     * amount is passed through as raw bytes and cardNo as text, and neither is checked or
     * converted here.
     */
    public static MPosAIPInputPinDataIn createMPosInputPinDataIn(byte manufacturerCode, byte pinKeyIndex, byte timeout,
                                                                 byte[] amount, String cardNo) {
        MPosAIPInputPinDataIn p = new MPosAIPInputPinDataIn();
        p.setPinKeyIndex(pinKeyIndex);
        p.setTimeout(timeout);
        p.setAmount(amount);
        p.setCardNO(cardNo);
        return p;
    }

    /** date is yyMMdd, time HHmmss, amounts 12-digit fen. */
    public static MPosAIPEMVStartParameter createMPosEMVStartParameter(boolean forceOnline, byte transactionType,
                                                                       String amount, String otherAmount,
                                                                       String date, String time) {
        MPosAIPEMVStartParameter p = new MPosAIPEMVStartParameter();
        p.setForceOnline(forceOnline);
        p.setTransactionType(transactionType);
        p.setAuthorizedAmount(amount);
        p.setOtherAmount(otherAmount);
        p.setDate(date);
        p.setTime(time);
        return p;
    }

    /** One AID entry of the host's parameter download; version is its 4-byte BCD version. */
    public static MPosAID parseAid(byte[] version, byte[] tlvData) {
        // Delegates to the library's own parser with the same arguments.
        return com.landicorp.mpos.allinpay.reader.util.MposLibUtils.parseAid(version, tlvData);
    }

    /**
     * One CA public key of the host's download: 9F06 RID, 9F22 index, DF05 expiry, DF02 modulus,
     * DF04 exponent, DF03 hash.
     */
    public static MPosAIPAddPublicKeyParameter parsePublicKey(byte[] version, byte[] tlvData) {
        // parseTLV returns a table keyed by tag text, so the lookups below use the tag strings.
        Hashtable<String, BERTLV> t = TlvUtils.parseTLV(tlvData);
        MPosAIPAddPublicKeyParameter p = new MPosAIPAddPublicKeyParameter();
        p.setPublicVersion(version);
        // A tag missing from the record leaves its field null instead of failing.
        p.setRid(value(t, "9F06"));
        byte[] index = value(t, "9F22");
        // Only the first byte of 9F22 becomes the key index. An absent or empty tag leaves the
        // index unset.
        if (index != null && index.length > 0) {
            p.setIndex(index[0]);
        }
        p.setExpireData(value(t, "DF05"));
        p.setMod(value(t, "DF02"));
        p.setExp(value(t, "DF04"));
        p.setHash(value(t, "DF03"));
        return p;
    }

    private static byte[] value(Hashtable<String, BERTLV> t, String tag) {
        BERTLV tlv = t.get(tag);
        return tlv == null ? null : tlv.getValueBytes();
    }
}
