/*
 * Holds a commission's agent and client channel names together with its amount, type code and
 * percent text. It can also turn each channel list into one display string, joining the names with
 * the "、" separator and returning an empty string when the list is null or empty.
 */
package com.quavanor.nh.ddxf.pojo.packages;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CommissionChannel implements Serializable {
    private static final long serialVersionUID = -3122523642693426372L;

    private List<String> agentChannel;
    private List<String> clientChannel;
    private long commissionAmount;
    private int commissionType;
    private String percent;

    public List<String> getAgentChannel() {
        return agentChannel;
    }

    public void setAgentChannel(List<String> agentChannel) {
        this.agentChannel = agentChannel;
    }

    public List<String> getClientChannel() {
        return clientChannel;
    }

    public void setClientChannel(List<String> clientChannel) {
        this.clientChannel = clientChannel;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Joins the names with Android's TextUtils.join, so ["A", "B", "C"] gives "A、B、C" and a single
     * name comes back alone, without a separator.
     */
    public String getAgentChannelStr() {
        return (null != agentChannel && !agentChannel.isEmpty()) ? TextUtils.join("、", agentChannel) : "";
    }

    /**
     * Despite the customer wording, this joins clientChannel, the same list that the
     * client-channel getter and setter use.
     */
    public String getCustomerChannelStr() {
        return (null != clientChannel && !clientChannel.isEmpty()) ? TextUtils.join("、", clientChannel) : "";
    }
}
