/*
 * Class with no data; its explicit constructor is empty, like the default one.
 */
package com.evrivo.main.event;

/**
 * 刷新权限事件
 */
public class UpdatePermissionEvent {
        public UpdatePermissionEvent() {}

}
