/*
 * Carries what the sojourn guide confirmation submits: the order id, an optional project, the
 * guide time, a remark and the proof image addresses.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The guide confirmation of a sojourn order: time, remark and proof images.
 */
public class TravelGuideInfo implements Serializable {
    /**
     * travelOrderId and guideTime are primitives and read 0 when unset, while projectId is a boxed
     * Long and may be null.
     */
    private long travelOrderId;
    private Long projectId;
    private long guideTime;
    private String remark;
    /**
     * Null until set; the list reference is stored as given, not copied.
     */
    private List<String> attachUrls;

    public long getTravelOrderId() {
        return travelOrderId;
    }

    public void setTravelOrderId(long travelOrderId) {
        this.travelOrderId = travelOrderId;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public long getGuideTime() {
        return guideTime;
    }

    public void setGuideTime(long guideTime) {
        this.guideTime = guideTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getAttachUrls() {
        return attachUrls;
    }

    public void setAttachUrls(List<String> attachUrls) {
        this.attachUrls = attachUrls;
    }
}
