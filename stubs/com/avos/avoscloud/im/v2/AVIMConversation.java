// Stand-in for LeanCloud IM 4.x: a conversation of an in-memory client.
package com.avos.avoscloud.im.v2;

public class AVIMConversation {

    private final String mConversationId;

    AVIMConversation(String conversationId) {
        mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }
}
