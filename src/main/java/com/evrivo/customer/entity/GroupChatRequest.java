/*
 * Request body naming the project and agent for a group chat call; both ids default to 0 when
 * unset.
 */
package com.evrivo.customer.entity;

public class GroupChatRequest {

    public long projectId;//项目id
    public long agentId;//代理人信息
}
