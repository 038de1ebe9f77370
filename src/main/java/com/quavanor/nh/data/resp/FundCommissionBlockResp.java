/*
 * Serializable holder for the commission figures of the fund metric card. All amounts are kept as
 * strings and no arithmetic is done here.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * The relation between the totals is neither computed nor checked. Each setter stores its value on
 * its own, and a field stays null until it is set.
 */
public class FundCommissionBlockResp implements Serializable {
    /**
     * 本期新增可结佣金额
     */
    private String newSettleableCommsiionAmount;
    /**
     * 累计可结佣金额, 累计可结-累计已结=累计待结
     */
    private String totalSettleableCommsiionAmount;
    /**
     * 累计待结佣金额
     */
    private String totalUnsettledCommsiionAmount;

    public String getNewSettleableCommsiionAmount() {
        return newSettleableCommsiionAmount;
    }

    public void setNewSettleableCommsiionAmount(String newSettleableCommsiionAmount) {
        this.newSettleableCommsiionAmount = newSettleableCommsiionAmount;
    }

    public String getTotalSettleableCommsiionAmount() {
        return totalSettleableCommsiionAmount;
    }

    public void setTotalSettleableCommsiionAmount(String totalSettleableCommsiionAmount) {
        this.totalSettleableCommsiionAmount = totalSettleableCommsiionAmount;
    }

    public String getTotalUnsettledCommsiionAmount() {
        return totalUnsettledCommsiionAmount;
    }

    public void setTotalUnsettledCommsiionAmount(String totalUnsettledCommsiionAmount) {
        this.totalUnsettledCommsiionAmount = totalUnsettledCommsiionAmount;
    }
}
