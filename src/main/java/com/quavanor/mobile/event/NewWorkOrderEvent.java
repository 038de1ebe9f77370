package com.quavanor.mobile.event;

/**
 * @Description: 收到追单消息
 */
public class NewWorkOrderEvent {
}
