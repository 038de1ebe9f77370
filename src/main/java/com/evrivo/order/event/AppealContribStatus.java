/*
 * Serializable pair of flags about an order's contribution: whether a settlement unit exists, and
 * whether it is under appeal and so locked from operations. Both default to false.
 */
package com.evrivo.order.event;

import java.io.Serializable;

public class AppealContribStatus implements Serializable {
    /**
     * 业绩状态,true有结算单位,
     */
    private boolean hasSettlement;
    /**
     * 业绩状态,true不可操作
     */
    private boolean orderContribAppealing;

    public boolean isHasSettlement() {
        return hasSettlement;
    }

    public void setHasSettlement(boolean hasSettlement) {
        this.hasSettlement = hasSettlement;
    }

    public boolean isOrderContribAppealing() {
        return orderContribAppealing;
    }

    public void setOrderContribAppealing(boolean orderContribAppealing) {
        this.orderContribAppealing = orderContribAppealing;
    }
}
