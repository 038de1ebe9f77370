/*
 * Carries a forward request made of an action code, an int forworded value and a list of referral
 * ids, moved through plain getters and setters that check nothing.
 */
package com.quavanor.nh.ddxf.option.input.customer;

import java.io.Serializable;
import java.util.List;

public class ForwardInput implements Serializable {

    /**
     * Primitive, so an action that was never set reads as 0 rather than null.
     */
    private int actionType;
    private int forworded;
    private List<Long> referralIds;

    public List<Long> getReferralIds() {
        return referralIds;
    }

    /**
     * Keeps the caller's list reference as-is, so later changes to that list show through
     * getReferralIds; null is accepted.
     */
    public void setReferralIds(List<Long> referralIds) {
        this.referralIds = referralIds;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getForworded() {
        return forworded;
    }

    public void setForworded(int forworded) {
        this.forworded = forworded;
    }
}
