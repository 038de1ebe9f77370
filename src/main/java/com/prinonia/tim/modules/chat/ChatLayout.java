/*
 * Vertical container that inflates the title bar, notice bar, message list and input bar, and
 * joins them to GroupChatManagerKit. setChatInfo makes this layout the manager's current chat and
 * loads the latest messages into the list. initDefault routes the input bar's messages to
 * sendMessage, which appends them and redraws when the send ends. Detaching from the window closes
 * the chat in the manager, but only if this layout is still the current one.
 */
package com.prinonia.tim.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prinonia.tim.R;
import com.prinonia.tim.base.IUIKitCallBack;
import com.prinonia.tim.component.NoticeLayout;
import com.prinonia.tim.modules.chat.base.ChatInfo;
import com.prinonia.tim.modules.chat.layout.input.InputLayout;
import com.prinonia.tim.modules.chat.layout.message.MessageLayout;
import com.prinonia.tim.modules.message.MessageInfo;

import java.util.List;

/**
 * A whole chat: title bar, notice bar, message list and input bar, bound to one conversation by
 * setChatInfo.
 */
public class ChatLayout extends LinearLayout {

    private TextView mTitleBar;
    private NoticeLayout mNoticeLayout;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation is set before inflating, so the four parts stack from top to bottom.
        setOrientation(VERTICAL);
        inflate(context, R.layout.tim_chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mNoticeLayout = findViewById(R.id.chat_notice_layout);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
    }

    /**
     * Lets the input bar send through this chat.
     */
    public void initDefault() {
        // Until this runs, mMessageHandler is null and the send button clears the typed text
        // without sending it; retry is false, so each message is appended.
        mInputLayout.mMessageHandler = msg -> sendMessage(msg, false);
    }

    public TextView getTitleBar() {
        return mTitleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    /**
     * Opens the conversation and shows its latest messages.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        // The manager must know the chat before loadChatMessages, which reads the conversation
        // that setCurrentChatInfo opens; this layout also becomes the receiver of incoming
        // messages.
        mChatInfo = chatInfo;
        mTitleBar.setText(chatInfo.getChatName());
        GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo, this);
        GroupChatManagerKit.getInstance().loadChatMessages(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // data is the list of MessageInfo built by MessageInfoUtil; it replaces everything
                // shown and scrolls to the newest message.
                mMessageLayout.setDataSource((List<MessageInfo>) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Toast.makeText(getContext(), "加载消息失败：" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the message; a new message is shown at once, a retried one stays where it is. Its
     * state is redrawn when the send ends.
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        // A retried message is already in the list, so adding it again would show it twice.
        if (!retry) {
            mMessageLayout.addMessage(msg);
        }
        GroupChatManagerKit.getInstance().sendMessage(msg, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Both outcomes call refresh, so the send-failed marker is redrawn from the
                // message's current state.
                mMessageLayout.refresh();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                mMessageLayout.refresh();
                Toast.makeText(getContext(), "发送失败：" + errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because the manager checks identity, an old layout detaching after a newer chat opened
        // leaves the newer chat running.
        GroupChatManagerKit.getInstance().destroyChat(this);
    }
}
