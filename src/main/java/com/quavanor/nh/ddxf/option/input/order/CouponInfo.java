/*
 * Describes one coupon use by its code, the amount applied and the amount paid for it.
 */
package com.quavanor.nh.ddxf.option.input.order;

import java.io.Serializable;

public class CouponInfo implements Serializable {

    private static final long serialVersionUID = 1190866290990169042L;

    /**
     * Nullable string with no format check here.
     */
    private String code; // 优惠券Code

    /**
     * useAmount and buyAmount are primitive longs, so both default to 0 and cannot be null; no
     * relation between the two is enforced here.
     */
    private long useAmount; // 使用优惠券金额

    private long buyAmount; // 购买优惠券金额

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(long useAmount) {
        this.useAmount = useAmount;
    }

    public long getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(long buyAmount) {
        this.buyAmount = buyAmount;
    }
}
