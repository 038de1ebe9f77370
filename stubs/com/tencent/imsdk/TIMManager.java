// Stand-in for the Tencent IM SDK (com.tencent.imsdk): start, login and logout against the in-memory IM server stand-in (imserver.ImServerStub), conversations and message listeners. No native code.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import imserver.ImServerStub;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new ArrayList<>();
    private final Map<String, TIMConversation> conversations = new HashMap<>();
    private TIMConnListener connListener;
    private TIMUserStatusListener userStatusListener;
    private boolean initialized;
    private String loginUser = "";
    private String lastGroup = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean init(Context context, TIMSdkConfig config) {
        // Neither the context nor the config is read here, so init always returns true for any app
        // id; the SDK starts its native layer for the given app id and can return false.
        initialized = true;
        if (connListener != null) {
            final TIMConnListener listener = connListener;
            post(listener::onConnected);
        }
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setConnectionListener(TIMConnListener listener) {
        connListener = listener;
    }

    public void setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        if (!initialized) {
            post(() -> callBack.onError(6013, "sdk not initialized"));
            return;
        }
        if (!ImServerStub.checkLogin(identifier, userSig)) {
            post(() -> callBack.onError(70001, "userSig invalid"));
            return;
        }
        loginUser = identifier;
        post(callBack::onSuccess);
    }

    public void logout(final TIMCallBack callBack) {
        loginUser = "";
        conversations.clear();
        if (callBack != null) {
            post(callBack::onSuccess);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        String key = type + ":" + peer;
        if (type == TIMConversationType.Group) {
            lastGroup = peer;
        }
        TIMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new TIMConversation(type, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    /** The group conversation the app opened last (the chat on screen). */
    public String getLastGroup() {
        return lastGroup;
    }

    public void doForeground(TIMCallBack callBack) {
        post(callBack::onSuccess);
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        // The param is ignored here and nothing is reported; the SDK sends it, unread count
        // included, to the IM server.
        post(callBack::onSuccess);
    }

    /**
     * The IM server stand-in pushes a message that another user sent to the logged-in user.
     */
    public void receive(final TIMMessage message) {
        if (loginUser.isEmpty()) {
            return;
        }
        final List<TIMMessage> batch = new ArrayList<>();
        batch.add(message);
        final List<TIMMessageListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(messageListeners);
        }
        post(() -> {
            for (TIMMessageListener listener : listeners) {
                listener.onNewMessages(batch);
            }
        });
    }

    /**
     * The IM server stand-in logs the user out because the account logged in elsewhere.
     */
    public void kickOut() {
        loginUser = "";
        if (userStatusListener != null) {
            final TIMUserStatusListener listener = userStatusListener;
            post(listener::onForceOffline);
        }
    }
}
