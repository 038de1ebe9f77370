/*
 * Response bean that holds the outcome of a receivable and settlement calculation for one order.
 * It carries both totals in fen, the same totals as preformatted strings in units of ten thousand
 * yuan, a commission ratio string, and per-item detail lists. Each setter stores its value
 * independently, and nothing here derives the strings from the numeric totals, so whoever fills
 * the object must keep them in step.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;
import java.util.List;

public class CalculateReceivableSettleableResp  implements Serializable {

    private Long orderId;

    /**
     * 最终的该笔订单总的应收金额,单位:分
     */
    private Long totalReceivableAmount;


    /**
     * 最终的该笔订单总的应收金额 , 字符串形式,单位:万元
     */
    private String totalReceivableAmountFormat;

    /**
     * 最终的该笔订单所有的结算金额,单位:分
     */
    private Long totalSettlementAmount;


    /**
     * 最终的该笔订单所有的结算金额 , 字符串形式,单位:万元
     */
    private String totalSettlementAmountFormat;

    /**
     * 佣金和 , 例如20% , 此为字符串格式
     */
    private String commissionRatio;


    /**
     * 最终的订单应收款详情
     */
    private List<ReceivableSettleableAmountResp> receivableList;

    /**
     * 最终的订单结算金额详情
     */
    private List<ReceivableSettleableAmountResp> settleableList;



    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * In fen, so 1,250,000 here means 12,500 yuan.
     */
    public Long getTotalReceivableAmount() {
        return totalReceivableAmount;
    }

    public void setTotalReceivableAmount(Long totalReceivableAmount) {
        this.totalReceivableAmount = totalReceivableAmount;
    }

    /**
     * In units of ten thousand yuan. A total of 1,250,000 fen is 12,500 yuan, which formats as
     * 1.25.
     */
    public String getTotalReceivableAmountFormat() {
        return totalReceivableAmountFormat;
    }

    public void setTotalReceivableAmountFormat(String totalReceivableAmountFormat) {
        this.totalReceivableAmountFormat = totalReceivableAmountFormat;
    }

    public Long getTotalSettlementAmount() {
        return totalSettlementAmount;
    }

    public void setTotalSettlementAmount(Long totalSettlementAmount) {
        this.totalSettlementAmount = totalSettlementAmount;
    }

    /**
     * Uses the same ten-thousand-yuan unit as totalReceivableAmountFormat.
     */
    public String getTotalSettlementAmountFormat() {
        return totalSettlementAmountFormat;
    }

    public void setTotalSettlementAmountFormat(String totalSettlementAmountFormat) {
        this.totalSettlementAmountFormat = totalSettlementAmountFormat;
    }

    /**
     * A display string such as 20%, not a number, so it cannot be used in arithmetic without
     * parsing.
     */
    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    /**
     * Returns the list reference passed to the setter, not a copy, and null when never set.
     */
    public List<ReceivableSettleableAmountResp> getReceivableList() {
        return receivableList;
    }

    public void setReceivableList(List<ReceivableSettleableAmountResp> receivableList) {
        this.receivableList = receivableList;
    }

    /**
     * Returns the same kind of shared reference as getReceivableList.
     */
    public List<ReceivableSettleableAmountResp> getSettleableList() {
        return settleableList;
    }

    public void setSettleableList(List<ReceivableSettleableAmountResp> settleableList) {
        this.settleableList = settleableList;
    }
}
