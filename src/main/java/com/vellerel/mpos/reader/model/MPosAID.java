/*
 * toTLVs turns the set fields into a list of BERTLV objects, one per tag in a fixed order. The
 * private add helpers skip any field that is null. aidVersion and aidType have accessors but are
 * never put into the list.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * One EMV application (AID) parameter set, sent to the reader as PBOC terminal parameter TLVs:
 * 9F06 AID, DF01 ASI, 9F09 version, DF11/DF12/DF13 TAC default/online/denial, 9F1B floor limit,
 * DF15 threshold, DF16/DF17 maximum and target percent, DF14 default DDOL.
 */
public class MPosAID {

    /**
     * The list order is the order of the calls below; for example, with only aid and asi set the
     * result is 9F06 then DF01, and an object with nothing set gives an empty list.
     */
    public List<BERTLV> toTLVs() {
        List<BERTLV> tlvs = new ArrayList<BERTLV>();
        add(tlvs, "9F06", aid);
        add(tlvs, "DF01", asi);
        add(tlvs, "9F09", appVer);
        add(tlvs, "DF11", TACDefault);
        add(tlvs, "DF12", TACOnline);
        add(tlvs, "DF13", TACDenial);
        add(tlvs, "9F1B", floorLmt);
        add(tlvs, "DF15", randomLmt);
        add(tlvs, "DF16", randomPerMax);
        add(tlvs, "DF17", randomPer);
        add(tlvs, "DF14", DDOL);
        return tlvs;
    }

    /**
     * A null array is skipped, but an empty one still gives a TLV with length 0.
     */
    private static void add(List<BERTLV> tlvs, String tag, byte[] value) {
        if (value != null) {
            // The hex tag string is turned into bytes by the String constructor of BERTLV.
            tlvs.add(new BERTLV(tag, value));
        }
    }

    /**
     * Wraps a single byte into a one-byte value; for example, randomPer 0x20 gives tag DF17 with
     * value {0x20}.
     */
    private static void add(List<BERTLV> tlvs, String tag, Byte value) {
        if (value != null) {
            tlvs.add(new BERTLV(tag, new byte[]{value}));
        }
    }

    /**
     * Kept here only; toTLVs never sends this or aidType.
     */
    private byte[] aidVersion;
    private Byte aidType;
    /**
     * Setters store the caller's arrays themselves, so changing one after setting it changes what
     * toTLVs sends.
     */
    private byte[] aid;
    private Byte asi;
    private byte[] appVer;
    private byte[] TACDefault;
    private byte[] TACOnline;
    private byte[] TACDenial;
    private byte[] floorLmt;
    private byte[] randomLmt;
    /**
     * Byte fields are boxed, so null means not set and the tag is left out.
     */
    private Byte randomPerMax;
    private Byte randomPer;
    private byte[] DDOL;

    public byte[] getAidVersion() {
        return aidVersion;
    }

    public void setAidVersion(byte[] aidVersion) {
        this.aidVersion = aidVersion;
    }

    public Byte getAidType() {
        return aidType;
    }

    public void setAidType(Byte aidType) {
        this.aidType = aidType;
    }

    public byte[] getAid() {
        return aid;
    }

    public void setAid(byte[] aid) {
        this.aid = aid;
    }

    public Byte getAsi() {
        return asi;
    }

    public void setAsi(Byte asi) {
        this.asi = asi;
    }

    public byte[] getAppVer() {
        return appVer;
    }

    public void setAppVer(byte[] appVer) {
        this.appVer = appVer;
    }

    public byte[] getTACDefault() {
        return TACDefault;
    }

    public void setTACDefault(byte[] TACDefault) {
        this.TACDefault = TACDefault;
    }

    public byte[] getTACOnline() {
        return TACOnline;
    }

    public void setTACOnline(byte[] TACOnline) {
        this.TACOnline = TACOnline;
    }

    public byte[] getTACDenial() {
        return TACDenial;
    }

    public void setTACDenial(byte[] TACDenial) {
        this.TACDenial = TACDenial;
    }

    public byte[] getFloorLmt() {
        return floorLmt;
    }

    public void setFloorLmt(byte[] floorLmt) {
        this.floorLmt = floorLmt;
    }

    public byte[] getRandomLmt() {
        return randomLmt;
    }

    public void setRandomLmt(byte[] randomLmt) {
        this.randomLmt = randomLmt;
    }

    public Byte getRandomPerMax() {
        return randomPerMax;
    }

    public void setRandomPerMax(Byte randomPerMax) {
        this.randomPerMax = randomPerMax;
    }

    public Byte getRandomPer() {
        return randomPer;
    }

    public void setRandomPer(Byte randomPer) {
        this.randomPer = randomPer;
    }

    public byte[] getDDOL() {
        return DDOL;
    }

    public void setDDOL(byte[] DDOL) {
        this.DDOL = DDOL;
    }
}
