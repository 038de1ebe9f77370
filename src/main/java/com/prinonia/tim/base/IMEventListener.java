/*
 * Event hooks that FddTimUtil calls for SDK connection, user-status and new-message events; a
 * subclass overrides only the hooks it needs.
 */
package com.prinonia.tim.base;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * IM events the app listens to; every method does nothing unless overridden.
 */
public abstract class IMEventListener {

    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onConnected() {
    }

    /**
     * code and desc come unchanged from the SDK's disconnect callback.
     */
    public void onDisconnected(int code, String desc) {
    }

    public void onWifiNeedAuth(String name) {
    }

    public void onRefreshConversation(List<TIMConversation> conversations) {
    }

    public void onNewMessages(List<TIMMessage> msgs) {
    }

    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
    }

    public void onTIMFriendshipListener(List<String> results) {
    }
}
