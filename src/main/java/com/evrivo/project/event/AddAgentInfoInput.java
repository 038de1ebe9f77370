/*
 * Serializable holder of agent-channel settings: an int switch for the agent channel, plus a
 * commission intro and a commission title, each reached through a plain getter and setter.
 */
package com.evrivo.project.event;

import java.io.Serializable;

public class AddAgentInfoInput implements Serializable {

	/**
	 * Kept as an int, so any value round-trips, not only 0 or 1.
	 */
	private int enableAgentChannel;

	private String commissionIntro;
	private String agentCommissionTitle;


	public int getEnableAgentChannel() {
		return enableAgentChannel;
	}

	public void setEnableAgentChannel(int enableAgentChannel) {
		this.enableAgentChannel = enableAgentChannel;
	}

	public String getCommissionIntro() {
		return commissionIntro;
	}

	public void setCommissionIntro(String commissionIntro) {
		this.commissionIntro = commissionIntro;
	}

	public String getAgentCommissionTitle() {
		return agentCommissionTitle;
	}

	public void setAgentCommissionTitle(String agentCommissionTitle) {
		this.agentCommissionTitle = agentCommissionTitle;
	}
}
