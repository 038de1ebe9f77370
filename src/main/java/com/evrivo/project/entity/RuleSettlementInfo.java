/*
 * Holds one settlement rule setting for a project and market as a mutable serializable bean with
 * no validation. Packages appear twice: as bare ids in packageIds and as full ProjectPackageInfo
 * objects in packages. Nothing here keeps the two lists in step, so a caller that fills one must
 * fill the other itself if both are read.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

public class RuleSettlementInfo implements Serializable {
    private long projectId;
    private long marketId;
    private List<Long> packageIds;
    private String settlementFlow;
    private String addedBonus;
    private String note;
    private List<ProjectPackageInfo> packages;
    private String commissionRule;

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }

    public List<Long> getPackageIds() {
        return packageIds;
    }

    public void setPackageIds(List<Long> packageIds) {
        this.packageIds = packageIds;
    }

    public String getSettlementFlow() {
        return settlementFlow;
    }

    public void setSettlementFlow(String settlementFlow) {
        this.settlementFlow = settlementFlow;
    }

    public String getAddedBonus() {
        return addedBonus;
    }

    public void setAddedBonus(String addedBonus) {
        this.addedBonus = addedBonus;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public List<ProjectPackageInfo> getPackages() {
        return packages;
    }

    public void setPackages(List<ProjectPackageInfo> packages) {
        this.packages = packages;
    }

    public String getCommissionRule() {
        // Null becomes an empty string only on read; the field itself stays null, so default
        // serialization still writes null.
        return commissionRule == null ? "" : commissionRule;
    }

    public void setCommissionRule(String commissionRule) {
        this.commissionRule = commissionRule;
    }
}
