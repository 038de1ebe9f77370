/*
 * A holder of two byte arrays; the setters store the caller's array itself, so later changes to it
 * show through the getters.
 */
package com.vellerel.android.mpos.reader.model;

/**
 * The host reply for an online PBOC trade: response code and its ICC data (TLV).
 */
public class PBOCOnlineData {
    private byte[] authRespCode;
    private byte[] onlineData;

    public byte[] getAuthRespCode() {
        return authRespCode;
    }

    public void setAuthRespCode(byte[] authRespCode) {
        this.authRespCode = authRespCode;
    }

    public byte[] getOnlineData() {
        return onlineData;
    }

    public void setOnlineData(byte[] onlineData) {
        this.onlineData = onlineData;
    }
}
