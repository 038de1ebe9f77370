// Stand-in for the Tencent IM SDK (com.tencent.imsdk): a one-to-one or group conversation; its messages are kept by the IM server stand-in.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

import imserver.ImServerStub;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public String getGroupName() {
        return ImServerStub.groupName(peer);
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            msg.stamp(user, this, TIMMessageStatus.SendFail);
            TIMManager.post(() -> callBack.onError(6014, "not logged in"));
            return;
        }
        msg.stamp(user, this, TIMMessageStatus.SendSucc);
        ImServerStub.store(type, peer, msg);
        TIMManager.post(() -> callBack.onSuccess(msg));
    }

    /**
     * Hands back up to count messages older than lastMsg (or the newest ones when it is null),
     * newest first.
     */
    public void getLocalMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callBack) {
        List<TIMMessage> all = ImServerStub.messages(type, peer);
        int end = lastMsg == null ? all.size() : Math.max(0, all.indexOf(lastMsg));
        final List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(all.get(i));
        }
        TIMManager.post(() -> callBack.onSuccess(result));
    }

    public long getUnreadMessageNum() {
        return ImServerStub.unread(type, peer);
    }

    public void setReadMessage(TIMMessage lastRead, final TIMCallBack callBack) {
        // The lastRead argument is ignored here, and the whole conversation counts as read; the
        // SDK marks messages as read only up to that message.
        ImServerStub.markRead(type, peer);
        if (callBack != null) {
            TIMManager.post(callBack::onSuccess);
        }
    }
}
