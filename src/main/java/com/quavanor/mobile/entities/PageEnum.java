/*
 * Page identifiers with numeric codes. Top-level tabs use single digits, and their sub-pages use
 * two digits starting with the tab's digit, e.g. CUSTOMER 2 and CUSTOMER_PENDING 21; getIndex
 * returns the code.
 */
package com.quavanor.mobile.entities;

public enum PageEnum {
    DEFAULT(0), // 默认页面
    HOME(1), // 首页标签
    HOME_HOUSE_DATA(11), //经纪人首页统计数据标签
    CUSTOMER(2), // 客户标签
    CUSTOMER_PENDING(21), // 客户待处理标签
    ORDER(3), // 订单标签
    ORDER_ENTRY(31), // 订单报备标签
    BOOK_ORDER_LIST(32), // 认购订单列表标签
    PURCHASE_ORDER_LIST(33); // 签约订单列表标签

    private int page;

    PageEnum(int page) {
        this.page = page;
    }

    public int getIndex() {
        return this.page;
    }
}
