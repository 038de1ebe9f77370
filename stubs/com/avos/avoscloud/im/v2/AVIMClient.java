// Stand-in for LeanCloud IM 4.x: an in-memory IM client per client id, with its conversations; nothing goes to a server.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVCallback;

import java.util.HashMap;
import java.util.Map;

public class AVIMClient {

    private static final Map<String, AVIMClient> CLIENTS = new HashMap<>();

    private final String mClientId;
    private final Map<String, AVIMConversation> mConversations = new HashMap<>();

    private AVIMClient(String clientId) {
        mClientId = clientId;
    }

    public static synchronized AVIMClient getInstance(String clientId) {
        AVIMClient client = CLIENTS.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            CLIENTS.put(clientId, client);
        }
        return client;
    }

    public String getClientId() {
        return mClientId;
    }

    /** The conversation with this id, kept by the client. */
    public synchronized AVIMConversation getConversation(String conversationId) {
        AVIMConversation conversation = mConversations.get(conversationId);
        if (conversation == null) {
            conversation = new AVIMConversation(conversationId);
            mConversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /** Forgets this client and its conversations; the callback (if any) hears of it at once. */
    public void close(AVCallback<AVIMClient> callback) {
        synchronized (AVIMClient.class) {
            CLIENTS.remove(mClientId);
        }
        mConversations.clear();
        if (callback != null) callback.internalDone(this, null);
    }
}
