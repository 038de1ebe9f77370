/*
 * Serializable set of per-action counters: one actionType label and eight int tallies, each read
 * and written only through its own getter and setter, with no checks on the values.
 */
package com.quavanor.nh.ddxf.option.output.house;

import java.io.Serializable;

public class HouseDataSummaryOutput implements Serializable {
    /**
     * The fixed value keeps serialized instances readable while it stays the same; changing it
     * makes older serialized bytes fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3203272786454413538L;
    // 类型
    private String actionType;
    // 带客数量
    private int client;
    // 带看数量
    private int agent;
    // 有效引导数量
    private int guideEffective;
    // 无效引导数量
    private int guideInvalid;
    // 接受转介数量
    private int accepted;
    // 拒绝转介数量
    private int rejected;
    // 未处理转介
    private int untreated;
    // 其他
    private int other;

    public String getActionType() {
        return actionType;
    }

    /**
     * actionType is the only field here that can be null; it stays null until this setter runs.
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * The counters are primitive ints, so any counter never set reads as 0, the same as a real
     * zero count.
     */
    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public int getAgent() {
        return agent;
    }

    public void setAgent(int agent) {
        this.agent = agent;
    }

    public int getGuideEffective() {
        return guideEffective;
    }

    public void setGuideEffective(int guideEffective) {
        this.guideEffective = guideEffective;
    }

    public int getGuideInvalid() {
        return guideInvalid;
    }

    public void setGuideInvalid(int guideInvalid) {
        this.guideInvalid = guideInvalid;
    }

    public int getAccepted() {
        return accepted;
    }

    /**
     * Setters accept any int, including negative values, and do nothing but store them.
     */
    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public int getRejected() {
        return rejected;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public int getUntreated() {
        return untreated;
    }

    public void setUntreated(int untreated) {
        this.untreated = untreated;
    }

    public int getOther() {
        return other;
    }

    public void setOther(int other) {
        this.other = other;
    }
}
