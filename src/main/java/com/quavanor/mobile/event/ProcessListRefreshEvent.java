package com.quavanor.mobile.event;

/**
 * @Description: 流程列表刷新通知
 */
public class ProcessListRefreshEvent {
}
