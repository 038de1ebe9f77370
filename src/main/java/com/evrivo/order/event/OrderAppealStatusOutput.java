/*
 * Serializable answer to whether an order is under appeal: a flag, the appeal type code with its
 * description text, and a flag for whether a settlement unit exists. The getters and setters only
 * pass values through; unset booleans read false, the type reads 0 and the description reads null.
 */
package com.evrivo.order.event;

import java.io.Serializable;

/**
 * 订单是否在申诉判断
 */

public class OrderAppealStatusOutput implements Serializable{
    //订单是否在申诉中
    private boolean appealing;
    //订单申诉类型
    private int appealType;
    //订单申诉类型描述
    private String appealTypeDesc;
    /**
     * 业绩状态,true有结算单位,
     */
    private boolean hasSettlement;

    public boolean isHasSettlement() {
        return hasSettlement;
    }

    public void setHasSettlement(boolean hasSettlement) {
        this.hasSettlement = hasSettlement;
    }

    public boolean isAppealing() {
        return appealing;
    }

    public void setAppealing(boolean appealing) {
        this.appealing = appealing;
    }

    public int getAppealType() {
        return appealType;
    }

    public void setAppealType(int appealType) {
        this.appealType = appealType;
    }

    public String getAppealTypeDesc() {
        return appealTypeDesc;
    }

    public void setAppealTypeDesc(String appealTypeDesc) {
        this.appealTypeDesc = appealTypeDesc;
    }
}
