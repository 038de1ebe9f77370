package com.quavanor.mobile.event;

/**
 * @Description: 新的群消息
 */
public class NewImMessgeEvent {
}
