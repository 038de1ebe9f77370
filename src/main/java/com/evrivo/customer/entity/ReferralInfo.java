/*
 * Bundles a referral's proof as plain fields: a flag, the QR text, the QR image address and a list
 * of further proof image addresses.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The proof of a referral: the guide QR code (its text and image) and other proof images.
 */
public class ReferralInfo implements Serializable {
    /**
     * Defaults to false; nothing in this class ties this flag to whether qrCode or qrCodeUrl are
     * actually filled in.
     */
    private boolean needGuideQrCode;
    private String qrCode;
    private String qrCodeUrl;
    /**
     * Null until set; the setter stores the given list itself rather than a copy.
     */
    private List<String> referralProofList;

    public boolean isNeedGuideQrCode() {
        return needGuideQrCode;
    }

    public void setNeedGuideQrCode(boolean needGuideQrCode) {
        this.needGuideQrCode = needGuideQrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public List<String> getReferralProofList() {
        return referralProofList;
    }

    public void setReferralProofList(List<String> referralProofList) {
        this.referralProofList = referralProofList;
    }
}
