package com.quavanor.mobile.event;

/**
 * 楼盘列表
 *
 */
public class RefreshProjectEvent {
}
