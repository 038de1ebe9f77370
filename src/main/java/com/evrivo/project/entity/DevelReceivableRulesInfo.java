/*
 * Holds only a rule description; because there is no setter, code outside the class can only read
 * it.
 */
package com.evrivo.project.entity;

import java.io.Serializable;

/**
 * A developer receivable rule of a package; the plan screens show its description.
 */
public class DevelReceivableRulesInfo implements Serializable {
    private String ruleDescription;

    public String getRuleDescription() {
        return ruleDescription;
    }
}
