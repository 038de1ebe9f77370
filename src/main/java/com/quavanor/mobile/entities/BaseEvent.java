package com.quavanor.mobile.entities;

/**
 * 事件基类
 */
public class BaseEvent {
}
