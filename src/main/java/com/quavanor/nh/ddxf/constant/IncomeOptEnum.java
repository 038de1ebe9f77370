package com.quavanor.nh.ddxf.constant;

/**
 * 操作类型
 */

public enum IncomeOptEnum {
    /**
     * 预收单
     */
    ADD_ADVANCED_RECEIPT,//新增预收单
    /**
     * Callers can only tell these apart by name, because no code or label is stored; renaming a
     * constant changes what name() and valueOf() see.
     */
    CHECK_ADVANCED_RECEIPT,//查看预收单
    CHANGE_ADVANCED_RECEIPT,//修改预收单
    DEL_ADVANCED_RECEIPT,//删除预收单

    /**
     * 发票
     */
    ADD_INVOICE,//新增发票
    CHECK_INVOICE,//查看发票
    CHANGE_INVOICE,//修改发票
    DEL_INVOICE,//删除发票
    REFUND_INVOICE,//申请作废
    CHECK_REFUND_INVOICE,//审核发票作废
    DEL_REFUND_INVOICE,//删除发票作废

    /**
     * 收据
     */
    ADD_RECEIPT,//新增收据
    CHECK_RECEIPT,//查看收据
    CHANGE_RECEIPT,//修改收据
    DEL_RECEIPT,//删除收据



}
