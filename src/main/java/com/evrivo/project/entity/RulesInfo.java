/*
 * Groups three rule sets, one payable settlement rule and two receivable rule objects, into a
 * single serializable holder so they travel together.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

public class RulesInfo implements Serializable {
    /**
     * Each reference starts null and its getter returns it as stored, so a caller reading a part
     * that was never set gets null and must handle it.
     */
    private SettlementPayableRuleInfo settlementPayableRules;
    private CustReceivableRulesInfo custReceivableRulesInfo;
    private DevelReceivableRulesInfo develReceivableRulesInfo;

    public SettlementPayableRuleInfo getSettlementPayableRules() {
        return settlementPayableRules;
    }

    public void setSettlementPayableRules(SettlementPayableRuleInfo settlementPayableRules) {
        this.settlementPayableRules = settlementPayableRules;
    }

    public CustReceivableRulesInfo getCustReceivableRulesInfo() {
        return custReceivableRulesInfo;
    }

    public void setCustReceivableRulesInfo(CustReceivableRulesInfo custReceivableRulesInfo) {
        this.custReceivableRulesInfo = custReceivableRulesInfo;
    }

    public DevelReceivableRulesInfo getDevelReceivableRulesInfo() {
        return develReceivableRulesInfo;
    }

    public void setDevelReceivableRulesInfo(DevelReceivableRulesInfo develReceivableRulesInfo) {
        this.develReceivableRulesInfo = develReceivableRulesInfo;
    }
}
