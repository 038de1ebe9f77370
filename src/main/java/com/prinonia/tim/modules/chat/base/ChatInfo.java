/*
 * Serializable so a screen can pass it in an Intent or Bundle; type and id together select the SDK
 * conversation, and chatName becomes the title bar text.
 */
package com.prinonia.tim.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

/**
 * Which conversation a chat screen shows: its type, id (group id or peer user) and name.
 */
public class ChatInfo implements Serializable {

    /**
     * A ChatInfo without setType opens a group conversation.
     */
    private TIMConversationType type = TIMConversationType.Group;
    /**
     * Used with type to open the conversation and compared with each incoming message's peer; it
     * must not be null by then, or the equals check on incoming messages throws.
     */
    private String id;
    private String chatName;

    public TIMConversationType getType() {
        return type;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
