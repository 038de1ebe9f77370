/*
 * Bundles an agent's own record, their company (held as a BranchInfo) and their store into one
 * Serializable object so the three travel together. Each part stays null until its setter is
 * called.
 */
package com.evrivo.customer.entity;

import java.io.Serializable;

public class Agent implements Serializable {

    private AgentInfo agent;
    private BranchInfo company;
    private AgentStoreInfo store;

    public AgentInfo getAgent() {
        return agent;
    }

    public void setAgent(AgentInfo agent) {
        this.agent = agent;
    }

    public BranchInfo getCompany() {
        return company;
    }

    public void setCompany(BranchInfo company) {
        this.company = company;
    }

    public AgentStoreInfo getStore() {
        return store;
    }

    public void setStore(AgentStoreInfo store) {
        this.store = store;
    }
}
