package com.quavanor.mobile.event;

/**
 * @Description: IM下线事件
 */
public class IMForceOfflineEvent {
}
