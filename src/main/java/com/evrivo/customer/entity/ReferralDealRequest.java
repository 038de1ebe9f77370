/*
 * A single request applies one valid flag and one remark to every referral id in the list.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Marks referrals valid or invalid, with a remark.
 */
public class ReferralDealRequest implements Serializable {
    private List<Long> referralIds;
    /**
     * Defaults to false, so a request built without calling setValid carries false for all of its
     * referrals.
     */
    private boolean valid;
    private String remark;

    public List<Long> getReferralIds() {
        return referralIds;
    }

    public void setReferralIds(List<Long> referralIds) {
        this.referralIds = referralIds;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
