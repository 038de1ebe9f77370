/*
 * One discount row, with a type label and a description, parsed by Gson from keys of the same
 * names.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;

public class DiscountItemInfo implements Serializable {
    private String discount_type;
    private String discount_desc;

    /**
     * Both getters substitute an empty string for null, so DiscountView always receives a non-null
     * string.
     */
    public String getDiscount_type() {
        return discount_type==null?"":discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getDiscount_desc() {
        return discount_desc==null?"":discount_desc;
    }

    public void setDiscount_desc(String discount_desc) {
        this.discount_desc = discount_desc;
    }
}
