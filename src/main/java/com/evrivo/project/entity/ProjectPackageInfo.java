/*
 * Holds a package's id, names, a local isSelect flag and three rule lists, each with its own
 * element type. mRulesList is a separate RulesInfo list kept beside them. Nothing in the class
 * fills it from the other three, so whatever builds the displayed list must call setmRulesList.
 * Every list starts null.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A commission package of a project with its rule lists; mRulesList is the flattened list the screens show.
 */
public class ProjectPackageInfo implements Serializable {
    private long packageId;
    private String packageName;
    /**
     * A second name field beside packageName; the class does not choose between the two.
     */
    private String packageNameCustom;
    /**
     * False on a new object; only setSelect changes it.
     */
    private boolean isSelect;
    /**
     * The three rule lists are independent. CustReceivableRulesInfo and DevelReceivableRulesInfo
     * each expose only getRuleDescription.
     */
    private List<SettlementPayableRuleInfo> settlementPayableRules;
    private List<CustReceivableRulesInfo> custReceivableRules;
    private List<DevelReceivableRulesInfo> develReceivableRules;
    /**
     * Stays null until setmRulesList is called, even when the three typed lists are filled.
     */
    private List<RulesInfo> mRulesList;

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageNameCustom() {
        return packageNameCustom;
    }

    public void setPackageNameCustom(String packageNameCustom) {
        this.packageNameCustom = packageNameCustom;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public List<SettlementPayableRuleInfo> getSettlementPayableRules() {
        return settlementPayableRules;
    }

    public void setSettlementPayableRules(List<SettlementPayableRuleInfo> settlementPayableRules) {
        this.settlementPayableRules = settlementPayableRules;
    }

    public List<CustReceivableRulesInfo> getCustReceivableRules() {
        return custReceivableRules;
    }

    public void setCustReceivableRules(List<CustReceivableRulesInfo> custReceivableRules) {
        this.custReceivableRules = custReceivableRules;
    }

    public List<DevelReceivableRulesInfo> getDevelReceivableRules() {
        return develReceivableRules;
    }

    public void setDevelReceivableRules(List<DevelReceivableRulesInfo> develReceivableRules) {
        this.develReceivableRules = develReceivableRules;
    }

    public List<RulesInfo> getmRulesList() {
        return mRulesList;
    }

    public void setmRulesList(List<RulesInfo> mRulesList) {
        this.mRulesList = mRulesList;
    }
}
