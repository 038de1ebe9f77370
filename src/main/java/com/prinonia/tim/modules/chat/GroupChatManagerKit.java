/*
 * Keeps the one open chat in shared singleton state: its ChatInfo, its SDK conversation and the
 * ChatLayout that shows it. ChatLayout calls setCurrentChatInfo first, then loadChatMessages and
 * sendMessage use the stored conversation, and destroyChat clears it all. As a registered
 * TIMMessageListener it filters incoming messages down to the open conversation and appends them
 * to that layout's list. mChangeRead decides whether opening the chat and each matching new
 * message mark it read.
 */
package com.prinonia.tim.modules.chat;

import com.prinonia.tim.base.IUIKitCallBack;
import com.prinonia.tim.modules.chat.base.ChatInfo;
import com.prinonia.tim.modules.message.MessageInfo;
import com.prinonia.tim.modules.message.MessageInfoUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Collections;
import java.util.List;

/**
 * Runs the open chat against the IM SDK: loads its messages, sends new ones and hands the ones
 * that arrive for it to the chat's message list. One chat is open at a time.
 */
public class GroupChatManagerKit implements TIMMessageListener {

    /**
     * One shared instance means opening a second ChatLayout replaces the first one's state.
     */
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();
    /**
     * Number of messages asked for per local load; only the newest 20 are shown when a chat opens.
     */
    private static final int PAGE = 20;

    private final GroupInfoProvider mProvider = new GroupInfoProvider();
    /**
     * The three fields below are set together in setCurrentChatInfo and cleared together in
     * destroyChat; null means no chat is open.
     */
    private ChatInfo mCurrentChatInfo;
    private TIMConversation mCurrentConversation;
    private ChatLayout mChatLayout;
    /**
     * true by default, so chats are marked read unless a caller turns this off before opening one.
     */
    private boolean mChangeRead = true;

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    /**
     * Whether opening a chat marks its messages read.
     */
    public void setChangeRead(boolean changeRead) {
        mChangeRead = changeRead;
    }

    public GroupInfoProvider getProvider() {
        return mProvider;
    }

    /**
     * The conversation is looked up by the pair of type and id, so the same id with a different
     * type gives a different conversation.
     */
    void setCurrentChatInfo(ChatInfo chatInfo, ChatLayout chatLayout) {
        mCurrentChatInfo = chatInfo;
        mChatLayout = chatLayout;
        mCurrentConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        // Registers with the SDK so onNewMessages receives incoming messages while this chat is
        // open.
        TIMManager.getInstance().addMessageListener(this);
        if (mChangeRead) {
            // Marks the conversation read as soon as it is opened, before any messages are loaded.
            mCurrentConversation.setReadMessage(null, null);
        }
    }

    void destroyChat(ChatLayout chatLayout) {
        // Identity check: if layout A detaches after layout B opened, mChatLayout is B and nothing
        // is cleared.
        if (mChatLayout == chatLayout) {
            TIMManager.getInstance().removeMessageListener(this);
            mChatLayout = null;
            mCurrentChatInfo = null;
            mCurrentConversation = null;
        }
    }

    void loadChatMessages(final IUIKitCallBack callBack) {
        // Computed before the asynchronous call, because destroyChat may clear mCurrentChatInfo
        // before the callback runs.
        final boolean isGroup = mCurrentChatInfo.getType() == TIMConversationType.Group;
        // setCurrentChatInfo must have run first; with no open conversation this line throws a
        // NullPointerException.
        mCurrentConversation.getLocalMessage(PAGE, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("GroupChatManagerKit", code, desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                // Reversed so the list reads oldest first, which matches MessageLayout appending
                // new messages at the bottom.
                Collections.reverse(messages);
                callBack.onSuccess(MessageInfoUtil.TIMMessages2MessageInfos(messages, isGroup));
            }
        });
    }

    void sendMessage(final MessageInfo message, final IUIKitCallBack callBack) {
        // With no chat open, the error comes back at once with code -1 and the SDK is never
        // called.
        if (mCurrentConversation == null) {
            callBack.onError("GroupChatManagerKit", -1, "no chat open");
            return;
        }
        mCurrentConversation.sendMessage(message.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                callBack.onError("GroupChatManagerKit", code, desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // The caller's own MessageInfo is returned, not the TIMMessage the SDK hands back.
                callBack.onSuccess(message);
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Messages that arrive while no chat is open are ignored.
        if (mChatLayout == null || mCurrentChatInfo == null) {
            return false;
        }
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Both the conversation type and the peer id must match; a one-to-one message from a
            // user whose id equals the group's id is not shown.
            if (conversation != null && conversation.getType() == mCurrentChatInfo.getType()
                    && conversation.getPeer().equals(mCurrentChatInfo.getId())) {
                // One TIMMessage can turn into several MessageInfo items, and each is appended and
                // scrolled to.
                for (MessageInfo info : MessageInfoUtil.TIMMessage2MessageInfo(msg, conversation.getType() == TIMConversationType.Group)) {
                    mChatLayout.getMessageLayout().addMessage(info);
                }
                if (mChangeRead) {
                    // Marks the conversation read up to this message, so messages shown while the
                    // chat is open do not count as unread.
                    conversation.setReadMessage(msg, null);
                }
            }
        }
        return false;
    }

    /**
     * Loads the group's profile from the IM server.
     */
    public static class GroupInfoProvider {

        /**
         * Holds the last group loaded; it is null until loadGroupInfo runs.
         */
        private GroupInfo mGroupInfo;

        /**
         * Builds the info from the local conversation's group name and calls back at once on the
         * calling thread; callBack must not be null.
         */
        public void loadGroupInfo(String groupId, IUIKitCallBack callBack) {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
            mGroupInfo = new GroupInfo(groupId, conversation.getGroupName());
            callBack.onSuccess(mGroupInfo);
        }

        public GroupInfo getmGroupInfo() {
            return mGroupInfo;
        }
    }

    /**
     * Immutable pair of a group's id and name.
     */
    public static class GroupInfo {

        private final String id;
        private final String groupName;

        GroupInfo(String id, String groupName) {
            this.id = id;
            this.groupName = groupName;
        }

        public String getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }
    }
}
