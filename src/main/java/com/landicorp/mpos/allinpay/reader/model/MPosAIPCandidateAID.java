/*
 * Holds one candidate's AID, and MposLibUtils converts these to and from the base reader's
 * candidate type.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * One application offered for selection, by its AID.
 */
public class MPosAIPCandidateAID {
    private byte[] aid;

    public byte[] getAid() {
        return aid;
    }

    public void setAid(byte[] aid) {
        this.aid = aid;
    }
}
