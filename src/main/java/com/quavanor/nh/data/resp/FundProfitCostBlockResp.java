/*
 * Serializable holder for one period's received commission, commission cost and gross profit, all
 * as strings.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * The gross profit is stored as given and is not derived from the other two amounts, so a mismatch
 * between them is not detected here.
 */
public class FundProfitCostBlockResp implements Serializable {
    /**
     * 本期新增收佣金额
     */
    private String netReceivableAmount;
    /**
     * 本期新增结佣(成本)金额
     */
    private String costExpenseAmount;
    /**
     * 本期新增毛利金额
     * 本期新增毛利金额 = 本期新增收佣金额 - 本期新增结佣(成本)金额
     */
    private String netGrossProfitAmount;

    public String getNetReceivableAmount() {
        return netReceivableAmount;
    }

    public void setNetReceivableAmount(String netReceivableAmount) {
        this.netReceivableAmount = netReceivableAmount;
    }

    public String getCostExpenseAmount() {
        return costExpenseAmount;
    }

    public void setCostExpenseAmount(String costExpenseAmount) {
        this.costExpenseAmount = costExpenseAmount;
    }

    public String getNetGrossProfitAmount() {
        return netGrossProfitAmount;
    }

    public void setNetGrossProfitAmount(String netGrossProfitAmount) {
        this.netGrossProfitAmount = netGrossProfitAmount;
    }

}
