/*
 * Carries, for one estate and project, a receivable amount and the amount already received in
 * advance, each as a raw Long plus a separate display string. The class only stores what setters
 * give it and derives neither format string from its Long, so whoever fills the object must set
 * both halves of each pair for them to match. Both Long amounts start at 0L, so a caller that
 * never sets them reads zero rather than null; every other field reads null until set.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

public class AdvanceReceiptAmountResp implements Serializable {
    /**
     * A fixed serial version lets Java deserialization accept earlier serialized forms as long as
     * the field layout stays compatible; changing this number makes those forms unreadable.
     */
    private static final long serialVersionUID = 3604352722343962508L;

    /** 楼盘id */
    private Long estateId;

    /** 楼盘名称 */
    private String estateName;

    /** 项目id **/
    private Long projectId;

    /** 应收类型 */
    private Byte receivableType;

    /** 应收金额 */
    private Long receivableAmount = 0L;

    /** 应收金额 */
    private String receivableAmountFormat;

    /** 历史预收金额 */
    private Long historyAdvanceReceiptAmount = 0L;

    /** 历史预收金额 -格式化 */
    private String historyAdvanceReceiptAmountFormat;

    public Long getEstateId() {
        return estateId;
    }

    public void setEstateId(Long estateId) {
        this.estateId = estateId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }

    public Byte getReceivableType() {
        return receivableType;
    }

    public void setReceivableType(Byte receivableType) {
        this.receivableType = receivableType;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    /**
     * Accepts null, which replaces the 0L default, so getReceivableAmount can return null after
     * this call.
     */
    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getReceivableAmountFormat() {
        return receivableAmountFormat;
    }

    public void setReceivableAmountFormat(String receivableAmountFormat) {
        this.receivableAmountFormat = receivableAmountFormat;
    }

    public Long getHistoryAdvanceReceiptAmount() {
        return historyAdvanceReceiptAmount;
    }

    public void setHistoryAdvanceReceiptAmount(Long historyAdvanceReceiptAmount) {
        this.historyAdvanceReceiptAmount = historyAdvanceReceiptAmount;
    }

    public String getHistoryAdvanceReceiptAmountFormat() {
        return historyAdvanceReceiptAmountFormat;
    }

    public void setHistoryAdvanceReceiptAmountFormat(String historyAdvanceReceiptAmountFormat) {
        this.historyAdvanceReceiptAmountFormat = historyAdvanceReceiptAmountFormat;
    }
}
