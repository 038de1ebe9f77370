/*
 * Carries one complaint's id, a reason and a list of certify image URLs as a serializable bean
 * with plain getters and setters.
 */
package com.quavanor.nh.ddxf.option.input.flow.complaint;

import java.io.Serializable;
import java.util.List;

/**
 * Package-private, so only classes in this package can name the type.
 */
class ComplaintInput implements Serializable {

    private static final long serialVersionUID = 2068536757014708386L;

    /**
     * Primitive long, so an id that was never set reads as 0, not null.
     */
    private long complaintId;
    private String reason;
    private List<String> certifyImgUrls;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<String> getCertifyImgUrls() {
        return certifyImgUrls;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through the getter.
     */
    public void setCertifyImgUrls(List<String> certifyImgUrls) {
        this.certifyImgUrls = certifyImgUrls;
    }

    public long getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(long complaintId) {
        this.complaintId = complaintId;
    }
}
