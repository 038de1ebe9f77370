/*
 * Holds one project's row in a receivables listing: its id, its name and its total receivable
 * amount, each set and read directly.
 */
package com.quavanor.nh.ddxf.option.output.report;

import java.io.Serializable;

/**
 *   项目应收款
 */
public class RecvMonthProjectOutput implements Serializable {
    private static final long serialVersionUID = -5592113717870623592L;
    private long projectId;//  项目ID

    /**
     * estateName is the only reference field here, so it reads back null until it is set, while
     * the two long fields default to 0.
     */
    private String estateName;// 项目名称

    private long receivableTotalAmount;// 应收总金额


    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public long getReceivableTotalAmount() {
        return receivableTotalAmount;
    }

    public void setReceivableTotalAmount(long receivableTotalAmount) {
        this.receivableTotalAmount = receivableTotalAmount;
    }
}
