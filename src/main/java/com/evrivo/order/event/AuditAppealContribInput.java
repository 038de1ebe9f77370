/*
 * Serializable request holding a business id and an integer operate code for auditing a
 * contribution appeal; the code values are not defined here.
 */
package com.evrivo.order.event;

import java.io.Serializable;

public class AuditAppealContribInput implements Serializable{

    private long businessId;
    /**
     * 操作类型
     */
    private int operate;

    public long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
