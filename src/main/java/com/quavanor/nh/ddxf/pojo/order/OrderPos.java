/*
 * Holds one payment record for an order. It keeps identifiers from the payment channel, the
 * amount, the pay type as a code and as text, the thumbnail and full card numbers, the payment
 * time, refund figures and a selected flag. All accessors are direct field reads and writes.
 * alreadyRefund and availableRefund are stored values, not derived from amount. toString prints
 * every instance field except selected.
 */
package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class OrderPos implements Serializable {
    private static final long serialVersionUID = 318567624961103079L;

    private long posId;
    /**
     * 交易订单号
     */
    private String tradeNo;
    /**
     * 终端号
     */
    private String terminalNo;
    /**
     * 外部流水号
     */
    private String externalTraceNo;
    /**
     * 查询流水号
     */
    private String querySerialNo;

    /**
     * 交易金额
     */
    private long amount;
    /**
     * 支付类型
     */
    private int payType;
    /**
     * 支付方式
     */
    private String payTypeStr;
    /**
     * 卡号
     */
    private String thumbnailCardNo;
    /**
     * 卡号
     */
    private String cardNo;
    /**
     * 支付时间
     */
    private long payTime;

    /**
     * orderId links the record back to its order; it is a primitive long and reads 0 until set.
     */
    private long orderId;

    /**
     * 已退款金额
     */
    private long alreadyRefund;

    /**
     * 可退款金额
     */
    private long availableRefund;

    /**
     * selected defaults to false, is left out of toString, and nothing here ties it to the refund
     * fields.
     */
    private boolean selected;
    
    public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public long getPosId() {
        return posId;
    }

    public void setPosId(long posId) {
        this.posId = posId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getExternalTraceNo() {
        return externalTraceNo;
    }

    public void setExternalTraceNo(String externalTraceNo) {
        this.externalTraceNo = externalTraceNo;
    }

    public String getQuerySerialNo() {
        return querySerialNo;
    }

    public void setQuerySerialNo(String querySerialNo) {
        this.querySerialNo = querySerialNo;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * payType and payTypeStr are set separately, and nothing keeps the text in step with the code.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    /**
     * The thumbnail card number and the full card number are separate fields; setting one never
     * fills the other.
     */
    public String getThumbnailCardNo() {
        return thumbnailCardNo;
    }

    public long getAlreadyRefund() {
        return alreadyRefund;
    }

    public void setAlreadyRefund(long alreadyRefund) {
        this.alreadyRefund = alreadyRefund;
    }

    /**
     * Returns the stored value as set; unlike OrderPosEntity, no subtraction of alreadyRefund from
     * amount happens here.
     */
    public long getAvailableRefund() {
        return availableRefund;
    }

    public void setAvailableRefund(long availableRefund) {
        this.availableRefund = availableRefund;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setThumbnailCardNo(String thumbnailCardNo) {
        this.thumbnailCardNo = thumbnailCardNo;
    }

    /**
     * Builds one line by concatenation, wrapping String fields in single quotes and printing null
     * as 'null'. Example: with posId 7, tradeNo "T1" and everything else unset, it gives
     * OrderPos{posId=7, tradeNo='T1', terminalNo='null', ..., availableRefund=0}. Unset numbers
     * print as 0.
     */
    @Override
    public String toString() {
        return "OrderPos{" +
                "posId=" + posId +
                ", tradeNo='" + tradeNo + '\'' +
                ", terminalNo='" + terminalNo + '\'' +
                ", externalTraceNo='" + externalTraceNo + '\'' +
                ", querySerialNo='" + querySerialNo + '\'' +
                ", amount=" + amount +
                ", payType=" + payType +
                ", payTypeStr='" + payTypeStr + '\'' +
                ", thumbnailCardNo='" + thumbnailCardNo + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", payTime=" + payTime +
                ", orderId=" + orderId +
                ", alreadyRefund=" + alreadyRefund +
                ", availableRefund=" + availableRefund +
                '}';
    }
}
