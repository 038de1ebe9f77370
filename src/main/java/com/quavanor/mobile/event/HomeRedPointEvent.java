package com.quavanor.mobile.event;

/**
 * @Description: 首页小红点事件分发
 */
public class HomeRedPointEvent {
}
