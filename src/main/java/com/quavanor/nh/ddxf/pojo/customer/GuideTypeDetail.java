package com.quavanor.nh.ddxf.pojo.customer;

import java.io.Serializable;
import java.util.List;

public class GuideTypeDetail implements Serializable {
    private int guideType;
    private String confirmCode;
    private List<String> attachmentUrls;
    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long generateTime;
    private String remark;

    public int getGuideType() {
        return guideType;
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    /**
     * Hands back the stored list itself, so edits by the caller change this object. The list is
     * null until set.
     */
    public List<String> getAttachmentUrls() {
        return attachmentUrls;
    }

    public void setAttachmentUrls(List<String> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(long generateTime) {
        this.generateTime = generateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
