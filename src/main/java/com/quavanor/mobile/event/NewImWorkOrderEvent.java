/*
 * Carries two public string identifiers, set directly with no constructor or checks.
 */
package com.quavanor.mobile.event;

/**
 * @Description: 收到群添加量房的消息
 */
public class NewImWorkOrderEvent {
    public String cloudGroupId;
    public String inviteEventId;
}
