package com.quavanor.mobile.fddim.event;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

public class ImNewMessageEvent {
    public AVIMConversation conversation;
    public AVIMMessage message;

    public ImNewMessageEvent(AVIMMessage message, AVIMConversation conversation) {
        this.message = message;
        this.conversation = conversation;
    }
}
