/*
 * Defines two collection-type codes as strings, so compare them with equals rather than as
 * numbers.
 */
package com.evrivo.order;

public class OrderConstants {
    /**
     * 收款类型
     */
    public final static String PAY_FDD_HUI = "99";
    public final static String PAY_COUPON = "100";
}
