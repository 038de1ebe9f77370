/*
 * Extends OrderResp with a per-order money summary. It holds estate name, customer name and
 * mobile, and five boxed Long amounts: customer due and received, developer due and received, and
 * expected earnings. Each amount has a matching formatted string. The raw and formatted fields are
 * independent, and no setter fills one from the other, so a builder must set both or they can
 * disagree. toString prints only the fields declared here and none from OrderResp.
 */
package com.quavanor.nh.ddxf.option.output.order;

public class OrderBaseOutput extends OrderResp {


    /**
     * A fixed serialVersionUID keeps serialized forms of this subclass compatible while its fields
     * stay compatible.
     */
    private static final long serialVersionUID = 6960214959560351969L;
    /**
     * 楼盘名称
     */
    private String estateName;

    /**
     * 客户姓名
     */
    private String customerName;

    /**
     * 客户手机号
     */
    private String customerMobile;

    /**
     * 本单客户应收
     */
    private Long receivableCustAmount;

    /**
     * 本单客户已收
     */
    private Long receiptCustAmount;

    /**
     * 本单开发商应收
     */
    private Long receivableDevelAmount;

    /**
     * 本单开发商已收
     */
    private Long receiptDevelAmount;

    /**
     * 预计收益
     */
    private Long bookingAmount;

    /**
     * 本单客户应收(格式化)
     */
    private String receivableCustAmountFormat;

    /**
     * 本单客户已收(格式化)
     */
    private String receiptCustAmountFormat;

    /**
     * 本单开发商应收(格式化)
     */
    private String receivableDevelAmountFormat;

    /**
     * 本单开发商已收(格式化)
     */
    private String receiptDevelAmountFormat;

    /**
     * 预计收益(格式化)
     */
    private String bookingAmountFormat;

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    /**
     * Each raw amount has a Format counterpart. For instance, setReceivableCustAmount(100L) leaves
     * receivableCustAmountFormat unchanged, still null if it was never set.
     */
    public Long getReceivableCustAmount() {
        return receivableCustAmount;
    }

    public void setReceivableCustAmount(Long receivableCustAmount) {
        this.receivableCustAmount = receivableCustAmount;
    }

    public Long getReceiptCustAmount() {
        return receiptCustAmount;
    }

    public void setReceiptCustAmount(Long receiptCustAmount) {
        this.receiptCustAmount = receiptCustAmount;
    }

    public Long getReceivableDevelAmount() {
        return receivableDevelAmount;
    }

    public void setReceivableDevelAmount(Long receivableDevelAmount) {
        this.receivableDevelAmount = receivableDevelAmount;
    }

    public Long getReceiptDevelAmount() {
        return receiptDevelAmount;
    }

    public void setReceiptDevelAmount(Long receiptDevelAmount) {
        this.receiptDevelAmount = receiptDevelAmount;
    }

    /**
     * The field comment labels bookingAmount as expected earnings; like the other four amounts, it
     * is boxed and may be null.
     */
    public Long getBookingAmount() {
        return bookingAmount;
    }

    public void setBookingAmount(Long bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    /**
     * Returns whatever string was set; no formatting of the raw amount happens here.
     */
    public String getReceivableCustAmountFormat() {
        return receivableCustAmountFormat;
    }

    public void setReceivableCustAmountFormat(String receivableCustAmountFormat) {
        this.receivableCustAmountFormat = receivableCustAmountFormat;
    }

    public String getReceiptCustAmountFormat() {
        return receiptCustAmountFormat;
    }

    public void setReceiptCustAmountFormat(String receiptCustAmountFormat) {
        this.receiptCustAmountFormat = receiptCustAmountFormat;
    }

    public String getReceivableDevelAmountFormat() {
        return receivableDevelAmountFormat;
    }

    public void setReceivableDevelAmountFormat(String receivableDevelAmountFormat) {
        this.receivableDevelAmountFormat = receivableDevelAmountFormat;
    }

    public String getReceiptDevelAmountFormat() {
        return receiptDevelAmountFormat;
    }

    public void setReceiptDevelAmountFormat(String receiptDevelAmountFormat) {
        this.receiptDevelAmountFormat = receiptDevelAmountFormat;
    }

    public String getBookingAmountFormat() {
        return bookingAmountFormat;
    }

    public void setBookingAmountFormat(String bookingAmountFormat) {
        this.bookingAmountFormat = bookingAmountFormat;
    }

    /**
     * Concatenates only this class's own fields. Null amounts print as null, and string fields are
     * wrapped in single quotes, so a null name prints as 'null'. For example, with only estateName
     * set to A, the output begins OrderBaseOutput{estateName='A', customerName='null'.
     * customerName and customerMobile are printed exactly as stored.
     */
    @Override
    public String toString() {
        return "OrderBaseOutput{" +
                "estateName='" + estateName + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", receivableCustAmount=" + receivableCustAmount +
                ", receiptCustAmount=" + receiptCustAmount +
                ", receivableDevelAmount=" + receivableDevelAmount +
                ", receiptDevelAmount=" + receiptDevelAmount +
                ", bookingAmount=" + bookingAmount +
                ", receivableCustAmountFormat='" + receivableCustAmountFormat + '\'' +
                ", receiptCustAmountFormat='" + receiptCustAmountFormat + '\'' +
                ", receivableDevelAmountFormat='" + receivableDevelAmountFormat + '\'' +
                ", receiptDevelAmountFormat='" + receiptDevelAmountFormat + '\'' +
                ", bookingAmountFormat='" + bookingAmountFormat + '\'' +
                '}';
    }
}
