/*
 * Holds a manually uploaded proof of a guide visit: when the visit took place, when the proof was
 * uploaded, a remark and attachment links.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

public class GuideProofInfo implements Serializable {
    /**
     * guideTime : 0
     * attachUrls : ["string"]
     * remark : string
     * uploadTime : 0
     */

    private long guideTime;
    /**
     * Null when absent; the getter returns the stored list, so changes made through it alter this
     * object.
     */
    private List<String> attachUrls;
    private String remark;
    /**
     * Kept apart from guideTime, so the visit moment and the upload moment can differ.
     */
    private long uploadTime;

    public long getGuideTime() {
        return guideTime;
    }

    public void setGuideTime(long guideTime) {
        this.guideTime = guideTime;
    }

    public List<String> getAttachUrls() {
        return attachUrls;
    }

    public void setAttachUrls(List<String> attachUrls) {
        this.attachUrls = attachUrls;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
