/*
 * Carries eight int counts of projects and operation plans, each split into online, offline and
 * before-online groups. Every setter returns this, so an instance can be filled in one chained
 * expression such as new ProjectPlanCountOutput().setProjectCount(10).setOnlineCount(6). The
 * fields are primitive ints, so an unset count reads as 0, never null. The object is Serializable
 * and does no calculation.
 */
package com.evrivo.project.entity.output;

import java.io.Serializable;

public class ProjectPlanCountOutput implements Serializable {

    private static final long serialVersionUID = -7163333253277195094L;
	/**
	 * No code relates the total to its parts. A projectCount of 10 with 6 online, 3 offline and 1
	 * before online adds up only because the caller set each value.
	 */
	private int projectCount;
    private int onlineCount;
    private int offlineCount;
    private int beforeOnlineCount;
    private int operationPlanCount;
    private int operationPlanOnlineCount;
    private int operationPlanOfflineCount;
    private int operationPlanBeforeOnlineCount;

    public int getOnlineCount() {
        return onlineCount;
    }

    /**
     * Returns this instead of void, which is what makes chaining possible. Any setter's result can
     * be ignored when it is called on its own.
     */
    public ProjectPlanCountOutput setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        return this;
    }

    public int getOperationPlanOnlineCount() {
        return operationPlanOnlineCount;
    }

    /**
     * Plan-level counts are kept apart from project-level ones. They are never derived from them
     * and are not checked against them.
     */
    public ProjectPlanCountOutput setOperationPlanOnlineCount(int operationPlanOnlineCount) {
        this.operationPlanOnlineCount = operationPlanOnlineCount;
        return this;
    }

    public int getOfflineCount() {
        return offlineCount;
    }

    public ProjectPlanCountOutput setOfflineCount(int offlineCount) {
        this.offlineCount = offlineCount;
        return this;
    }

    public int getOperationPlanOfflineCount() {
        return operationPlanOfflineCount;
    }

    public ProjectPlanCountOutput setOperationPlanOfflineCount(int operationPlanOfflineCount) {
        this.operationPlanOfflineCount = operationPlanOfflineCount;
        return this;
    }

    public int getBeforeOnlineCount() {
        return beforeOnlineCount;
    }

    public ProjectPlanCountOutput setBeforeOnlineCount(int beforeOnlineCount) {
        this.beforeOnlineCount = beforeOnlineCount;
        return this;
    }

    public int getOperationPlanBeforeOnlineCount() {
        return operationPlanBeforeOnlineCount;
    }

    public ProjectPlanCountOutput setOperationPlanBeforeOnlineCount(int operationPlanBeforeOnlineCount) {
        this.operationPlanBeforeOnlineCount = operationPlanBeforeOnlineCount;
        return this;
    }

	public int getProjectCount() {
		return projectCount;
	}

	/**
	 * Stores the count without validation, so zero or negative values are accepted as given.
	 */
	public ProjectPlanCountOutput setProjectCount(int projectCount) {
		this.projectCount = projectCount;
		return this;
	}

	public int getOperationPlanCount() {
		return operationPlanCount;
	}

	public ProjectPlanCountOutput setOperationPlanCount(int operationPlanCount) {
		this.operationPlanCount = operationPlanCount;
		return this;
	}
}
