/*
 * Serializable container for the three fund blocks: profit and cost, commission, and receipt. Each
 * block is a separate object that stays null until its setter is called.
 */
package com.quavanor.nh.data.resp;

import java.io.Serializable;

/**
 * Callers must handle a null block, because nothing here creates a default one.
 */
public class FundMetricCardResp implements Serializable {

    private FundProfitCostBlockResp fundProfitCostBlock;
    private FundCommissionBlockResp fundCommissionBlock;
    private FundReceiptBlockResp fundReceiptBlock;

    public FundProfitCostBlockResp getFundProfitCostBlock() {
        return fundProfitCostBlock;
    }

    public void setFundProfitCostBlock(FundProfitCostBlockResp fundProfitCostBlock) {
        this.fundProfitCostBlock = fundProfitCostBlock;
    }

    public FundCommissionBlockResp getFundCommissionBlock() {
        return fundCommissionBlock;
    }

    public void setFundCommissionBlock(FundCommissionBlockResp fundCommissionBlock) {
        this.fundCommissionBlock = fundCommissionBlock;
    }

    public FundReceiptBlockResp getFundReceiptBlock() {
        return fundReceiptBlock;
    }

    public void setFundReceiptBlock(FundReceiptBlockResp fundReceiptBlock) {
        this.fundReceiptBlock = fundReceiptBlock;
    }

}
