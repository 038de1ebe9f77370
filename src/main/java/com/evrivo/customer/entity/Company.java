/*
 * Wraps one company name as text; BranchInfo has the identical field, but neither can be passed as
 * the other.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

/**
 * The agent's company.
 */
public class Company implements Serializable {
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
