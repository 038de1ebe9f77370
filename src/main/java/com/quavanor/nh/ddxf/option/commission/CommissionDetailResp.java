/*
 * Response wrapping order-level commission totals, a guide settleable amount and a list of
 * per-entry details, as a serializable bean whose accessors only store and return fields.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;
import java.util.List;

public class CommissionDetailResp implements Serializable {
    private static final long serialVersionUID = -8558450769736322151L;
    /**
     * The totals are Long wrappers and may be null.
     */
    private Long allCommissionAmount;// 当前总佣金(取决于最新的佣金方案)
    private Long allCommissionAmountLeft;// 当前剩余(未结算)总佣金(取决于最新的佣金方案)
    private Long guideSettleableAmount;// 申请做导购独立可结算额度(未申请保理)
    /**
     * The list is returned as stored, so it is null until set and shares changes with the caller's
     * list, and its elements are serialized along with this object.
     */
    private List<CommissionDetailDto> commissionDetailResponseList;

    public Long getAllCommissionAmount() {
        return allCommissionAmount;
    }

    public void setAllCommissionAmount(Long allCommissionAmount) {
        this.allCommissionAmount = allCommissionAmount;
    }

    public Long getAllCommissionAmountLeft() {
        return allCommissionAmountLeft;
    }

    public void setAllCommissionAmountLeft(Long allCommissionAmountLeft) {
        this.allCommissionAmountLeft = allCommissionAmountLeft;
    }

    public List<CommissionDetailDto> getCommissionDetailResponseList() {
        return commissionDetailResponseList;
    }

    public void setCommissionDetailResponseList(List<CommissionDetailDto> commissionDetailResponseList) {
        this.commissionDetailResponseList = commissionDetailResponseList;
    }

    /**
     * Returns null when no amount was set.
     */
    public Long getGuideSettleableAmount() {
        return guideSettleableAmount;
    }

    public void setGuideSettleableAmount(Long guideSettleableAmount) {
        this.guideSettleableAmount = guideSettleableAmount;
    }
}
