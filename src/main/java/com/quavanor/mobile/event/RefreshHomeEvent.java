/*
 * Carries no data; the explicit no-argument constructor does nothing.
 */
package com.quavanor.mobile.event;

/**
 * 刷新首页事件
 */
public class RefreshHomeEvent {

	public RefreshHomeEvent() {
	}
}
