/*
 * Holds the AID that createMPosDeleteAIDParameter copies into the base reader's delete request.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * The AID to delete from the reader.
 */
public class MPosAIPDeleteAIDParameter {
    private byte[] aid;

    public byte[] getAid() {
        return aid;
    }

    public void setAid(byte[] aid) {
        this.aid = aid;
    }
}
