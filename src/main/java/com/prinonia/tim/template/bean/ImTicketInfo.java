/*
 * Read-only bean for a coupon card. The discount and the coupon type are kept as Strings, and btn
 * holds a nested BtnInfo; all of them stay null unless filled.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;

/**
 * Payload of a coupon message.
 */
public class ImTicketInfo implements Serializable {

    private String title;
    private String coupon_discount;
    private String coupon_type;
    private String foot;
    private BtnInfo btn;

    public String getTitle() {
        return title;
    }

    public String getCoupon_discount() {
        return coupon_discount;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getFoot() {
        return foot;
    }

    public BtnInfo getBtn() {
        return btn;
    }
}
