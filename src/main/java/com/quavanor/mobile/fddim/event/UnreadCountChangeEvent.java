package com.quavanor.mobile.fddim.event;

import com.avos.avoscloud.im.v2.AVIMConversation;

/**
 * 关联会话的未读数变化
 */

public class UnreadCountChangeEvent {
    public AVIMConversation conversation;
    public int count;

    public UnreadCountChangeEvent(AVIMConversation conversation, int count) {
        this.conversation = conversation;
        this.count = count;
    }
}
