/*
 * Payload of a discount message: an HTML title and the list of rows that DiscountView renders,
 * with field names matching the JSON keys Gson reads.
 */
package com.prinonia.tim.template.bean;

import java.io.Serializable;
import java.util.List;

public class DiscountInfo implements Serializable {
    private String title_html;
    private List<DiscountItemInfo> discounts;

    /**
     * Returns an empty string rather than null when the title is absent.
     */
    public String getTitle_html() {
        return title_html==null?"":title_html;
    }

    public void setTitle_html(String title_html) {
        this.title_html = title_html;
    }

    public List<DiscountItemInfo> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountItemInfo> discounts) {
        this.discounts = discounts;
    }
}
