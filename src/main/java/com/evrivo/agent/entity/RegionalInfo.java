/*
 * Pairs a region name with a list of leader names.
 */
package com.evrivo.agent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A region of the district detail and the staff in charge of it.
 */
public class RegionalInfo implements Serializable {
    private String name;
    /**
     * Several leaders per region fit here; the list may be empty or null, so check it before
     * reading.
     */
    private List<String> leader;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getLeader() {
        return leader;
    }

    public void setLeader(List<String> leader) {
        this.leader = leader;
    }
}
