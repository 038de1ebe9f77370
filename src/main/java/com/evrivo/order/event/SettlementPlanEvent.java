package com.evrivo.order.event;

import java.io.Serializable;

/**
 * The order's current settlement rule, handed to the rule-change form.
 */
public class SettlementPlanEvent implements Serializable {

    private int projectId;
    private int packageId;
    private String packageName;

    public SettlementPlanEvent(int projectId, int packageId, String packageName) {
        this.projectId = projectId;
        this.packageId = packageId;
        this.packageName = packageName;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }
}
