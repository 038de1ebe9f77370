// Stand-in for LeanCloud IM 4.x: a conversation of an in-memory client.
package com.avos.avoscloud.im.v2;

public class AVIMConversation {

    private final AVIMClient mClient;
    private final String mConversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        mClient = client;
        mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }

    public AVIMClient getClient() {
        return mClient;
    }
}
