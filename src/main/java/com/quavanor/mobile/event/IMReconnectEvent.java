package com.quavanor.mobile.event;

/**
 * @Description: IM重连事件
 */
public class IMReconnectEvent {
}
