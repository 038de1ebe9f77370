/*
 * Serializable bean holding an agent store name and an agent company name as independent strings.
 * Both are null until set, with no link enforced between them and no check in either setter.
 */
package com.quavanor.nh.ddxf.pojo.commission;

import java.io.Serializable;

public class AgentBusinessInfo implements Serializable {

    private String agentStoreName;

    private String agentCompanyName;

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
    }

    public String getAgentCompanyName() {
        return agentCompanyName;
    }

    public void setAgentCompanyName(String agentCompanyName) {
        this.agentCompanyName = agentCompanyName;
    }
}
