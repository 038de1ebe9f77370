/*
 * Extends PlanBaseInfo with the rule sections of a plan: referral, guide and settlement rules, a
 * manual, and a list of city ids. Each section is a separate reference that stays null until set.
 * The setters store the given objects without copying them, so later changes made to those objects
 * show through this one.
 */
package com.evrivo.project.entity;

import java.io.Serializable;
import java.util.List;

public class HousePlanInfo extends PlanBaseInfo implements Serializable {
    private RuleReferralInfo ruleReferral;
    private RuleGuideInfo ruleGuide;
    private RuleSettlementInfo ruleSettlement;
    private ManualInfo manual;
    /**
     * The elements are boxed Longs, so a null element is possible, and unboxing it into a long
     * throws NullPointerException.
     */
    private List<Long> cityIds;

    public RuleReferralInfo getRuleReferral() {
        return ruleReferral;
    }

    public void setRuleReferral(RuleReferralInfo ruleReferral) {
        this.ruleReferral = ruleReferral;
    }

    public RuleGuideInfo getRuleGuide() {
        return ruleGuide;
    }

    public void setRuleGuide(RuleGuideInfo ruleGuide) {
        this.ruleGuide = ruleGuide;
    }

    public RuleSettlementInfo getRuleSettlement() {
        return ruleSettlement;
    }

    public void setRuleSettlement(RuleSettlementInfo ruleSettlement) {
        this.ruleSettlement = ruleSettlement;
    }

    public ManualInfo getManual() {
        return manual;
    }

    public void setManual(ManualInfo manual) {
        this.manual = manual;
    }

    public List<Long> getCityIds() {
        return cityIds;
    }

    public void setCityIds(List<Long> cityIds) {
        this.cityIds = cityIds;
    }
}
