package com.quavanor.mobile.fddim.handler;

import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.quavanor.mobile.fddim.IMClientManager;
import com.quavanor.mobile.fddim.cache.DeleteConversationCache;
import com.quavanor.mobile.fddim.event.ImNewMessageEvent;
import com.quavanor.mobile.fddim.utils.LCIMLogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息事件处理器
 * onMessage：处理接收消息的情况
 * onMessageReceipt：处理发送消息时，收到服务器回应
 */
public class LCIMMessageHandler extends AVIMMessageHandler {

    private static LCIMMessageHandler eventHandler;
    private String lastMessageId = null;

    public synchronized static LCIMMessageHandler getInstance() {
        if (eventHandler == null) {
            eventHandler = new LCIMMessageHandler();
        }
        return eventHandler;
    }

    @Override
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        if (message == null || message.getMessageId() == null) {
            LCIMLogUtils.d("may be SDK Bug, message or message id is null");
            return;
        }
        if (conversation == null || conversation.getConversationId() == null) {
            LCIMLogUtils.d("may be SDK Bug, conversation or conversation id is null");
            return;
        }
        if (client == null || client.getClientId() == null) {
            LCIMLogUtils.d("may be SDK Bug, client or client id is null");
            return;
        }
        if (message.getMessageId().equalsIgnoreCase(lastMessageId)) {
            LCIMLogUtils
                    .d("May be registered listener twice, or may be SDK Bug, the message has been already received! So ignore it.");
        } else {
            lastMessageId = message.getMessageId();
            if (IMClientManager.getInstance().getmImId() == null) {
                LCIMLogUtils.d("selfId is null, please call IMClientManager.open!");
                client.close(null);
            } else if (!client.getClientId().equals(IMClientManager.getInstance().getmImId())) {
                LCIMLogUtils.d("selfId does not equal to sdk imId, please re-login!");
                client.close(null);
            } else {
                DeleteConversationCache.getInstance().recoverConversation(message.getConversationId());
                IMClientManager.getInstance().updateLastMessage(message.getConversationId(),
                        message.getFrom(), message.getContent(), message.getTimestamp() != 0L ?
                                message.getTimestamp() : System.currentTimeMillis());

                //判断消息对应的会话是否处于前台
                boolean isConversationForeground = IMClientManager.getInstance()
                        .isConversationOnForeground(conversation.getConversationId());

                if (isConversationForeground) {
                    //APP正处于该会话界面，此处便直接将该会话的未读数清零
                    IMClientManager.getInstance().clearUnread(conversation);
                }
                EventBus.getDefault().post(new ImNewMessageEvent(message, conversation));
                //通知 1：发消息的人不是自己，2：人不在该会话界面
                if (!TextUtils.isEmpty(message.getFrom()) &&
                        !message.getFrom().equalsIgnoreCase(IMClientManager.getInstance().getmImId())
                        && !isConversationForeground) {
                    //对应会话的未读数自增
                    IMClientManager.getInstance().increaseUnread(conversation);
                }
            }
        }
    }

    @Override
    public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        super.onMessageReceipt(message, conversation, client);
    }
}
