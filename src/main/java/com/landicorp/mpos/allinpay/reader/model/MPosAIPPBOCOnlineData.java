/*
 * Holds five byte arrays named for the parts of an online-authorization reply: authorization code,
 * authorization response code, issuer authentication data and two script blocks. Each setter keeps
 * the array it is given and each getter returns that same array, so a change made through one
 * reference shows in every later read. Any field that is never set reads null.
 */
package com.landicorp.mpos.allinpay.reader.model;

public class MPosAIPPBOCOnlineData {

    private static final String DEBUG_TAG = "MPOSPBOCOnlineData";

    private byte[] authorizationCode;

    private byte[] authorizationRespCode;

    private byte[] issuerAuthentication;

    private byte[] script71;

    private byte[] script72;

    public byte[] getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(byte[] authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public byte[] getAuthorizationRespCode() {
        return authorizationRespCode;
    }

    public void setAuthorizationRespCode(byte[] authorizationRespCode) {
        this.authorizationRespCode = authorizationRespCode;
    }

    public byte[] getIssuerAuthentication() {
        return issuerAuthentication;
    }

    public void setIssuerAuthentication(byte[] issuerAuthentication) {
        this.issuerAuthentication = issuerAuthentication;
    }

    public byte[] getScript71() {
        return script71;
    }

    public void setScript71(byte[] script71) {
        this.script71 = script71;
    }

    public byte[] getScript72() {
        return script72;
    }

    public void setScript72(byte[] script72) {
        this.script72 = script72;
    }

}
