package com.quavanor.mobile.event;

/**
 * @Description: 刷新头像事件
 */
public class UpdateAvatarEvent {
}
