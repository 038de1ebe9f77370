/*
 * Packages settleable receivable figures for an order as totals plus a per-item list of
 * OrderReceivableSettleableResp summaries. Contract and sales amounts are plain Long values, while
 * the cashback total and the project deal award each come with a display string. No total here is
 * computed from the list, so the caller must keep them consistent.
 */
package com.quavanor.nh.ddxf.option.output.order;

import java.io.Serializable;
import java.util.List;

public class OrderReceivableSettleableContainerResp implements Serializable {

    /**
     * 签约总额
     */
    private Long contractAmount;

    /**
     * 销售提成金额
     */
    private Long salesAmount;

    /**
     * 可结算的返点加总,金额
     */
    private Long cashbackTotalAmount;

    /**
     * 可结算的返点加总,金额展示格式
     */
    private String cashbackTotalAmountFormat;

    /**
     * 项目成交奖
     */
    private Long projectDealAwardAmount;

    /**
     * 项目成交奖金额展示格式
     */
    private String projectDealAwardAmountFormat;

    /**
     * 可结算返点汇总列表
     */
    private List<OrderReceivableSettleableResp> summaries;

    public Long getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(Long contractAmount) {
        this.contractAmount = contractAmount;
    }

    public Long getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(Long salesAmount) {
        this.salesAmount = salesAmount;
    }

    /**
     * Returns the stored list reference, which is null until set.
     */
    public List<OrderReceivableSettleableResp> getSummaries() {
        return summaries;
    }

    public void setSummaries(List<OrderReceivableSettleableResp> summaries) {
        this.summaries = summaries;
    }

    /**
     * The cashback total is labelled as the sum of settleable rebates but is set directly; nothing
     * checks it against summaries.
     */
    public Long getCashbackTotalAmount() {
        return cashbackTotalAmount;
    }

    public void setCashbackTotalAmount(Long cashbackTotalAmount) {
        this.cashbackTotalAmount = cashbackTotalAmount;
    }

    public Long getProjectDealAwardAmount() {
        return projectDealAwardAmount;
    }

    public void setProjectDealAwardAmount(Long projectDealAwardAmount) {
        this.projectDealAwardAmount = projectDealAwardAmount;
    }

    /**
     * Each display string is set apart from its amount, so updating an amount leaves the string as
     * it was.
     */
    public String getCashbackTotalAmountFormat() {
        return cashbackTotalAmountFormat;
    }

    public void setCashbackTotalAmountFormat(String cashbackTotalAmountFormat) {
        this.cashbackTotalAmountFormat = cashbackTotalAmountFormat;
    }

    public String getProjectDealAwardAmountFormat() {
        return projectDealAwardAmountFormat;
    }

    public void setProjectDealAwardAmountFormat(String projectDealAwardAmountFormat) {
        this.projectDealAwardAmountFormat = projectDealAwardAmountFormat;
    }
}
