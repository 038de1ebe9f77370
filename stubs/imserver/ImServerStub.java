// Stand-in for the IM server: keeps group names, user names and each conversation's messages in memory, accepts any login that carries a signature, delivers messages from other users to the logged-in client, and kicks the client out when its account logs in on another device.
package imserver;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImServerStub {

    private static final Map<String, List<TIMMessage>> MESSAGES = new HashMap<>();
    private static final Map<String, Integer> UNREAD = new HashMap<>();
    private static final Map<String, String> GROUP_NAMES = new HashMap<>();
    private static final Map<String, String> NICK_NAMES = new HashMap<>();

    private ImServerStub() {
    }

    private static String key(TIMConversationType type, String peer) {
        return type + ":" + peer;
    }

    public static synchronized void reset() {
        MESSAGES.clear();
        UNREAD.clear();
        GROUP_NAMES.clear();
        NICK_NAMES.clear();
    }

    public static boolean checkLogin(String identifier, String userSig) {
        // Only emptiness is checked, so any non-empty identifier and signature pass; the real
        // server verifies the signature against the account.
        return identifier != null && !identifier.isEmpty() && userSig != null && !userSig.isEmpty();
    }

    public static synchronized void setGroupName(String groupId, String name) {
        GROUP_NAMES.put(groupId, name);
    }

    public static synchronized String groupName(String groupId) {
        String name = GROUP_NAMES.get(groupId);
        return name == null ? groupId : name;
    }

    public static synchronized void setNickName(String identifier, String name) {
        NICK_NAMES.put(identifier, name);
    }

    public static synchronized String nickName(String identifier) {
        return NICK_NAMES.get(identifier);
    }

    public static synchronized void store(TIMConversationType type, String peer, TIMMessage message) {
        MESSAGES.computeIfAbsent(key(type, peer), k -> new ArrayList<>()).add(message);
    }

    public static synchronized boolean remove(TIMConversationType type, String peer, TIMMessage message) {
        List<TIMMessage> list = MESSAGES.get(key(type, peer));
        return list != null && list.remove(message);
    }

    public static synchronized List<TIMMessage> messages(TIMConversationType type, String peer) {
        List<TIMMessage> list = MESSAGES.get(key(type, peer));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static synchronized int unread(TIMConversationType type, String peer) {
        Integer n = UNREAD.get(key(type, peer));
        return n == null ? 0 : n;
    }

    public static synchronized void markRead(TIMConversationType type, String peer) {
        UNREAD.remove(key(type, peer));
    }

    /**
     * Another user (sender) sends a text to the group; the logged-in client receives it.
     */
    public static TIMMessage deliverText(String groupId, String sender, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return deliver(groupId, sender, elem);
    }

    /**
     * Another user sends a text to the group chat that the app opened last, or to the group named
     * as "group/user".
     */
    public static TIMMessage deliverText(String sender, String text) {
        int slash = sender.indexOf('/');
        if (slash < 0 && TIMManager.getInstance().getLastGroup().isEmpty()) {
            throw new IllegalStateException("no group chat opened yet: name the group as group/user");
        }
        return slash < 0 ? deliverText(TIMManager.getInstance().getLastGroup(), sender, text)
                : deliverText(sender.substring(0, slash), sender.substring(slash + 1), text);
    }

    /**
     * Another user sends a custom message (the app's JSON payload) to the group.
     */
    public static TIMMessage deliverCustom(String groupId, String sender, String json) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(json.getBytes(StandardCharsets.UTF_8));
        return deliver(groupId, sender, elem);
    }

    /**
     * The logged-in user's account logs in on another device: the server kicks this client out.
     */
    public static void loginElsewhere() {
        if (TIMManager.getInstance().getLoginUser().isEmpty()) {
            throw new IllegalStateException("no user is logged in to the IM server");
        }
        TIMManager.getInstance().kickOut();
    }

    private static TIMMessage deliver(String groupId, String sender, TIMElem elem) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        TIMMessage message = TIMMessage.delivered(sender, conversation, elem);
        synchronized (ImServerStub.class) {
            store(TIMConversationType.Group, groupId, message);
            UNREAD.merge(key(TIMConversationType.Group, groupId), 1, Integer::sum);
        }
        TIMManager.getInstance().receive(message);
        return message;
    }
}
