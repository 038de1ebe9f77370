/*
 * Holds a project's receipt totals for return to a caller. These cover order counts, receivable
 * totals split into customer and developer sides, confirmed and waiting amounts, and developer
 * invoice, receipt and advance-receipt totals. Most Long totals are paired with a preformatted
 * String. Values go in through setters and come out through getters with no arithmetic, so
 * relations such as received plus unreceived equal the receivable hold only if the filler made
 * them so. Some Long fields start at 0L and others at null, which decides whether an unfilled
 * total reads as zero or as missing.
 */
package com.quavanor.nh.trade.api.resp;

import java.io.Serializable;

/**
 * Each Format string is filled independently of its Long; nothing in the class derives one from
 * the other or checks them against each other.
 */
public class ProjectReceiptStatisticsResp implements Serializable {

    /**
     * 订单数量
     */
    private Long purchaseNum = 0L;

    /**
	 * 应收总额
	 */
	private Long receivableAmount = 0L;

    /**
     * Null until set, even though receivableAmount starts at 0L, so the display text must be
     * filled explicitly.
     */
    private String receivableAmountFormat;

    /**
     * 客户应收总额
     */
    private Long receivableCustAmount = 0L;

    /**
     * Display text for receivableCustAmount, null until set.
     */
    private String receivableCustAmountFormat;

    /**
     * 开发商应收总额
     */
    private Long receivableDevelAmount = 0L;

    /**
     * Display text for receivableDevelAmount, null until set.
     */
    private String receivableDevelAmountFormat;

	/**
	 * Starts null, unlike receivableConfirmedAmount, which starts at 0L. The two are separate
	 * fields with separate setters, and filling one does not fill the other.
	 */
	private Long confirmedAmount;

    /**
     * Read and written through getReceivableConfirmedAmountFormat and
     * setReceivableConfirmedAmountFormat, while confirmedAmount has its own confirmedAmountFormat
     * further down.
     */
    private String receivableConfirmedAmountFormat;

    /**
     * 已回款客户总额
     */
    private Long receiptCustAmount = 0L;

    /**
     * Display text for receiptCustAmount, null until set.
     */
    private String receiptCustAmountFormat;

    /**
     * 未回款客户总额
     */
    private Long unReceiptCustAmount = 0L;

    /**
     * Display text for the unreceived customer total. The Long before it starts at 0L, and no code
     * here checks it against receivableCustAmount minus receiptCustAmount.
     */
    private String unReceiptCustAmountFormat;

    /**
     * 已开票开发商总额
     */
    private Long invoiceDevelAmount;

    /**
     * The developer invoiced and uninvoiced totals start null rather than 0L, so an unfilled one
     * reads as null and unboxing it to long throws NullPointerException.
     */
    private String invoiceDevelAmountFormat;

    /**
     * 未开票开发商总额
     */
    private Long unInvoiceDevelAmount;

    /**
     * Display text for unInvoiceDevelAmount, null until set.
     */
    private String unInvoiceDevelAmountFormat;

    /**
     * 已回款开发商总额
     */
    private Long receiptDevelAmount;

    /**
     * The developer receipt totals also start null, unlike the customer receipt totals, which
     * start at 0L.
     */
    private String receiptDevelAmountFormat;

    /**
     * 未回款开发商总额
     */
    private Long unReceiptDevelAmount;

    /**
     * Its setter and getter are separated in the accessor list below, but both use this same
     * field.
     */
    private String unReceiptDevelAmountFormat;

	/**
	 * Starts at 0L; its display text is receivableConfirmedAmountFormat, declared above.
	 */
	private Long receivableConfirmedAmount = 0L;

    /**
     * 待认款总额
     */
    private Long receivableWaitingConfirmAmount = 0L;

    /**
     * Display text for receivableWaitingConfirmAmount, which starts at 0L while this text starts
     * null.
     */
    private String receivableWaitingConfirmAmountFormat;

	/**
	 * Display text paired with confirmedAmount, independent of receivableConfirmedAmountFormat.
	 */
	private String confirmedAmountFormat;

	/**
	 * Starts null and is not computed from the confirmed or receivable totals.
	 */
	private Long unConfirmedAmount;

    private String unConfirmedAmountFormat;

    /**
     * 已预收开发商总额
     */
    private Long advanceReceiptDevelAmount;

    /**
     * The developer advance-receipt totals start null and are not derived from the receipt or
     * invoice fields here.
     */
    private String advanceReceiptDevelAmountFormat;

    /**
     * 未预收开发商总额
     */
    private Long unAdvanceReceiptDevelAmount;

    /**
     * Display text for unAdvanceReceiptDevelAmount, null until set.
     */
    private String unAdvanceReceiptDevelAmountFormat;

    /**
     * 认款通过的订单数
     */
    private Long confirmedOrderNum = 0L;

    /**
     * 认款未通过的订单数
     */
    private Long unConfirmedOrderNum = 0L;

    /**
     * 待认款驳回数量
     */
    private Integer receivableConfirmRejectNum;

    /**
     * Returns 0L for a new object because of the initializer; a setter call with null replaces
     * that.
     */
    public Long getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(Long purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public Long getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Long receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    public String getReceivableAmountFormat() {
        return receivableAmountFormat;
    }

    public void setReceivableAmountFormat(String receivableAmountFormat) {
        this.receivableAmountFormat = receivableAmountFormat;
    }

    public Long getReceivableCustAmount() {
        return receivableCustAmount;
    }

    public void setReceivableCustAmount(Long receivableCustAmount) {
        this.receivableCustAmount = receivableCustAmount;
    }

    public String getReceivableCustAmountFormat() {
        return receivableCustAmountFormat;
    }

    public void setReceivableCustAmountFormat(String receivableCustAmountFormat) {
        this.receivableCustAmountFormat = receivableCustAmountFormat;
    }

    public Long getReceivableDevelAmount() {
        return receivableDevelAmount;
    }

    public void setReceivableDevelAmount(Long receivableDevelAmount) {
        this.receivableDevelAmount = receivableDevelAmount;
    }

    public String getReceivableDevelAmountFormat() {
        return receivableDevelAmountFormat;
    }

    public void setReceivableDevelAmountFormat(String receivableDevelAmountFormat) {
        this.receivableDevelAmountFormat = receivableDevelAmountFormat;
    }

    public Long getConfirmedAmount() {
        return confirmedAmount;
    }

    public void setConfirmedAmount(Long confirmedAmount) {
        this.confirmedAmount = confirmedAmount;
    }

    public String getReceivableConfirmedAmountFormat() {
        return receivableConfirmedAmountFormat;
    }

    public void setReceivableConfirmedAmountFormat(String receivableConfirmedAmountFormat) {
        this.receivableConfirmedAmountFormat = receivableConfirmedAmountFormat;
    }

    public Long getReceiptCustAmount() {
        return receiptCustAmount;
    }

    public void setReceiptCustAmount(Long receiptCustAmount) {
        this.receiptCustAmount = receiptCustAmount;
    }

    public String getReceiptCustAmountFormat() {
        return receiptCustAmountFormat;
    }

    public void setReceiptCustAmountFormat(String receiptCustAmountFormat) {
        this.receiptCustAmountFormat = receiptCustAmountFormat;
    }

    public Long getUnReceiptCustAmount() {
        return unReceiptCustAmount;
    }

    public void setUnReceiptCustAmount(Long unReceiptCustAmount) {
        this.unReceiptCustAmount = unReceiptCustAmount;
    }

    public String getUnReceiptCustAmountFormat() {
        return unReceiptCustAmountFormat;
    }

    public void setUnReceiptCustAmountFormat(String unReceiptCustAmountFormat) {
        this.unReceiptCustAmountFormat = unReceiptCustAmountFormat;
    }

    public Long getInvoiceDevelAmount() {
        return invoiceDevelAmount;
    }

    public void setInvoiceDevelAmount(Long invoiceDevelAmount) {
        this.invoiceDevelAmount = invoiceDevelAmount;
    }

    public String getInvoiceDevelAmountFormat() {
        return invoiceDevelAmountFormat;
    }

    public void setInvoiceDevelAmountFormat(String invoiceDevelAmountFormat) {
        this.invoiceDevelAmountFormat = invoiceDevelAmountFormat;
    }

    public Long getUnInvoiceDevelAmount() {
        return unInvoiceDevelAmount;
    }

    public void setUnInvoiceDevelAmount(Long unInvoiceDevelAmount) {
        this.unInvoiceDevelAmount = unInvoiceDevelAmount;
    }

    public String getUnInvoiceDevelAmountFormat() {
        return unInvoiceDevelAmountFormat;
    }

    public void setUnInvoiceDevelAmountFormat(String unInvoiceDevelAmountFormat) {
        this.unInvoiceDevelAmountFormat = unInvoiceDevelAmountFormat;
    }

    public Long getReceiptDevelAmount() {
        return receiptDevelAmount;
    }

    public void setReceiptDevelAmount(Long receiptDevelAmount) {
        this.receiptDevelAmount = receiptDevelAmount;
    }

    public String getReceiptDevelAmountFormat() {
        return receiptDevelAmountFormat;
    }

    public void setReceiptDevelAmountFormat(String receiptDevelAmountFormat) {
        this.receiptDevelAmountFormat = receiptDevelAmountFormat;
    }

    /**
     * Sets the unreceived developer total's text; the matching getter sits after
     * getUnReceiptDevelAmount further down.
     */
    public void setUnReceiptDevelAmountFormat(String unReceiptDevelAmountFormat) {
        this.unReceiptDevelAmountFormat = unReceiptDevelAmountFormat;
    }

    public Long getReceivableConfirmedAmount() {
        return receivableConfirmedAmount;
    }

    public void setReceivableConfirmedAmount(Long receivableConfirmedAmount) {
        this.receivableConfirmedAmount = receivableConfirmedAmount;
    }

    public Long getReceivableWaitingConfirmAmount() {
        return receivableWaitingConfirmAmount;
    }

    public void setReceivableWaitingConfirmAmount(Long receivableWaitingConfirmAmount) {
        this.receivableWaitingConfirmAmount = receivableWaitingConfirmAmount;
    }

    public String getReceivableWaitingConfirmAmountFormat() {
        return receivableWaitingConfirmAmountFormat;
    }

    public void setReceivableWaitingConfirmAmountFormat(String receivableWaitingConfirmAmountFormat) {
        this.receivableWaitingConfirmAmountFormat = receivableWaitingConfirmAmountFormat;
    }

    public String getConfirmedAmountFormat() {
        return confirmedAmountFormat;
    }

    public void setConfirmedAmountFormat(String confirmedAmountFormat) {
        this.confirmedAmountFormat = confirmedAmountFormat;
    }

    public Long getUnConfirmedAmount() {
        return unConfirmedAmount;
    }

    public void setUnConfirmedAmount(Long unConfirmedAmount) {
        this.unConfirmedAmount = unConfirmedAmount;
    }

    public String getUnConfirmedAmountFormat() {
        return unConfirmedAmountFormat;
    }

    public void setUnConfirmedAmountFormat(String unConfirmedAmountFormat) {
        this.unConfirmedAmountFormat = unConfirmedAmountFormat;
    }

    public Long getAdvanceReceiptDevelAmount() {
        return advanceReceiptDevelAmount;
    }

    public void setAdvanceReceiptDevelAmount(Long advanceReceiptDevelAmount) {
        this.advanceReceiptDevelAmount = advanceReceiptDevelAmount;
    }

    public String getAdvanceReceiptDevelAmountFormat() {
        return advanceReceiptDevelAmountFormat;
    }

    public void setAdvanceReceiptDevelAmountFormat(String advanceReceiptDevelAmountFormat) {
        this.advanceReceiptDevelAmountFormat = advanceReceiptDevelAmountFormat;
    }

    public Long getUnAdvanceReceiptDevelAmount() {
        return unAdvanceReceiptDevelAmount;
    }

    public void setUnAdvanceReceiptDevelAmount(Long unAdvanceReceiptDevelAmount) {
        this.unAdvanceReceiptDevelAmount = unAdvanceReceiptDevelAmount;
    }

    public String getUnAdvanceReceiptDevelAmountFormat() {
        return unAdvanceReceiptDevelAmountFormat;
    }

    public void setUnAdvanceReceiptDevelAmountFormat(String unAdvanceReceiptDevelAmountFormat) {
        this.unAdvanceReceiptDevelAmountFormat = unAdvanceReceiptDevelAmountFormat;
    }

    public Long getUnReceiptDevelAmount() {
        return unReceiptDevelAmount;
    }

    public void setUnReceiptDevelAmount(Long unReceiptDevelAmount) {
        this.unReceiptDevelAmount = unReceiptDevelAmount;
    }

    public String getUnReceiptDevelAmountFormat() {
        return unReceiptDevelAmountFormat;
    }

    /**
     * confirmedOrderNum and unConfirmedOrderNum both start at 0L; the class does not require them
     * to add up to purchaseNum.
     */
    public Long getConfirmedOrderNum() {
        return confirmedOrderNum;
    }

    public void setConfirmedOrderNum(Long confirmedOrderNum) {
        this.confirmedOrderNum = confirmedOrderNum;
    }

    public Long getUnConfirmedOrderNum() {
        return unConfirmedOrderNum;
    }

    public void setUnConfirmedOrderNum(Long unConfirmedOrderNum) {
        this.unConfirmedOrderNum = unConfirmedOrderNum;
    }

    /**
     * Unlike the other counts, this is an Integer with no initial value, so it reads null until
     * set and its setter takes an Integer, not a Long.
     */
    public Integer getReceivableConfirmRejectNum() {
        return receivableConfirmRejectNum;
    }

    public void setReceivableConfirmRejectNum(Integer receivableConfirmRejectNum) {
        this.receivableConfirmRejectNum = receivableConfirmRejectNum;
    }
}
