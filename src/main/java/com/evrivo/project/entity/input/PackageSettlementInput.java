/*
 * Holds a settlement id and a status, both set through setters.
 */
package com.evrivo.project.entity.input;

import java.io.Serializable;

/**
 * Body of the request that enables (status 1) or disables (status 0) a settlement package.
 */
public class PackageSettlementInput implements Serializable {
    private long settlementId;
    /**
     * Any int is accepted; only 1 and 0 have the meanings given in the class note.
     */
    private int status;

    public long getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(long settlementId) {
        this.settlementId = settlementId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
