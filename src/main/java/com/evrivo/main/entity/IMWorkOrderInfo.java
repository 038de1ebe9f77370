package com.evrivo.main.entity;

import java.io.Serializable;

/**
 * Invitation work order for a customer group chat. inviteStatus is a String even though its
 * documented values are the numbers 0 to 2, so compare it as text.
 */
public class IMWorkOrderInfo implements Serializable {


    /**
     * agentId : 经纪人ID
     * agentName : 经纪人名称
     * agentStoreId : 门店ID
     * agentStoreName : 门店名称
     * groupId : 客户群id
     * cloudGroupId : 腾讯云groupId
     * projectId : 楼盘id
     * projectName : 楼盘名称
     * inviteTitle : 群聊标题
     * inviteContent : 邀请函内容
     * inviteStatus : 客户群邀请状态 0-未邀请，1-邀请成功，2-邀请失败
     * inviterType : 邀请人类型： 1-经纪人、2-置业顾问、3-产证专员 4-理财专员 5-海外置业
     * inviteEventId : 群聊邀请事件ID，用于查询邀请短信邀请详情
     * inviterId : 邀请人id
     */
    public long agentId;
    public String agentName;
    public long agentStoreId;
    public String agentStoreName;
    public long groupId;
    public String cloudGroupId;
    public long projectId;
    public String projectName;
    /**
     * Times are strings here, unlike the long timestamps used in other entities.
     */
    public String createTime;
    public String updateTime;
    public String inviteTitle;
    public String inviteContent;
    public String inviteStatus;
    public int inviterType;
    public String inviteEventId;
    public long inviterId;

}
