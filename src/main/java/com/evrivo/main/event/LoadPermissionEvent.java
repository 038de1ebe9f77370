/*
 * Carries no state; an instance is told apart only by its class.
 */
package com.evrivo.main.event;

/**
 * 重新加载用户权限事件
 */
public class LoadPermissionEvent {
    public LoadPermissionEvent() {
    }
}
