/*
 * Serializable record of one group conversation: its ids, business and type codes, project,
 * estate, store and agent details, last activity, unread count and member list.
 */
package com.quavanor.mobile.entities;

import java.io.Serializable;
import java.util.List;

public class FddConversationInfo implements Serializable {
    public String groupId;
    public String cloudGroupId;
    public String bizType;
    public String type;
    public String groupName;
    public long projectId;
    public String projectName;
    public int serviceStatus;
    public String lastActiveTime;
    public String lastMsgContent;
    public int unreadCount;
    public long estateId;
    public String createTime;
    public long carrierId;
    public long agentStoreId;
    public String agentStoreName;
    public long agentId;
    public String agentName;
    public String avatar;
    /**
     * Each entry holds one member's id and role; the field is null until it is filled.
     */
    public List<ConversationMembers> members;
}
