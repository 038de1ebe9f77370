/*
 * Groups a list of EndCommissionApplyInput detail entries with attachment URLs and a remark into
 * one application.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;
import java.util.List;

public class ApplyCommissionInput implements Serializable {

    /**
     * Detail entries are held by reference, and an empty or null list is not rejected here.
     */
    private List<EndCommissionApplyInput> applyFactoringDetails;// 明细列表

    /**
     * Shares the caller's list in the same way as the details list, because the setter stores the
     * reference directly.
     */
    private List<String>                  attachUrls;// 附件数组

    private String                        remark;// 备注

    public List<EndCommissionApplyInput> getApplyFactoringDetails() {
        return applyFactoringDetails;
    }

    public void setApplyFactoringDetails(List<EndCommissionApplyInput> applyFactoringDetails) {
        this.applyFactoringDetails = applyFactoringDetails;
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

}
