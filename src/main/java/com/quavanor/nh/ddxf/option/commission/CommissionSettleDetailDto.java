/*
 * Describes one commission settlement record, namely its amount, status text, ticket id, time,
 * commission type, and the store and agent it belongs to, as a serializable bean with plain
 * accessors.
 */
package com.quavanor.nh.ddxf.option.commission;

import java.io.Serializable;

public class CommissionSettleDetailDto implements Serializable {
    /**
     * A fixed serial version; changing it makes records serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -7708144245506202024L;
    private Long commissionAmount;// 结算佣金
    private String statusDesc;// 申请状态
    private Long ticketId;// 结算单编号
    /**
     * A Long with no unit or format applied here, and null when unset.
     */
    private Long time;// 结算时间

    /**
     * An Integer here, while CommissionDetailDto keeps its commission type as a Byte and
     * ApplyFactoringInfoDto as an int, so moving values between them needs a conversion and a null
     * check.
     */
    private Integer commissionType;// 佣金类型
    /**
     * The store and the agent each come as a name plus an id that are set separately, and nothing
     * checks that they match.
     */
    private String agentStoreName;//门店
    private Long agentStoreId;//门店Id
    private String agentName;//经纪人
    private Long agentId;//经纪人id

    public Long getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Long commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public Long getTicketId() {
        return ticketId;
    }

    public void setTicketId(Long ticketId) {
        this.ticketId = ticketId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(Integer commissionType) {
        this.commissionType = commissionType;
    }

    public String getAgentStoreName() {
        return agentStoreName;
    }

    public void setAgentStoreName(String agentStoreName) {
        this.agentStoreName = agentStoreName;
    }

    public Long getAgentStoreId() {
        return agentStoreId;
    }

    public void setAgentStoreId(Long agentStoreId) {
        this.agentStoreId = agentStoreId;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }
}
