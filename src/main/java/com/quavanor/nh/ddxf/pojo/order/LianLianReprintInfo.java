package com.quavanor.nh.ddxf.pojo.order;

import java.io.Serializable;

public class LianLianReprintInfo implements Serializable {
    private String tranId;
    private String merchantId;
    private String cardNo;
    /**
     * Amount is text, so it is stored exactly as received, with no rounding or parsing.
     */
    private String amountStr;
    private Long payTime;
    /**
     * sign and signType are only stored here. No signature is computed or checked in this class,
     * and changing any other field does not update sign.
     */
    private String sign;
    private String signType;

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
