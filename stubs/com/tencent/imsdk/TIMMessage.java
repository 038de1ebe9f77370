// Stand-in for the Tencent IM SDK (com.tencent.imsdk): one message, its elements, sender, time and delivery state.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import imserver.ImServerStub;

public class TIMMessage {

    private static final AtomicLong IDS = new AtomicLong();

    private final List<TIMElem> elems = new ArrayList<>();
    private final String msgId = "msg-" + IDS.incrementAndGet();
    private String sender = "";
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        // This always returns 0 here; the SDK returns a nonzero code when the element cannot be
        // added to the message.
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public int getElementCount() {
        return elems.size();
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /**
     * Deletes the message from its conversation.
     */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return conversation != null && ImServerStub.remove(conversation.getType(), conversation.getPeer(), this);
    }

    // Set by the conversation and the server stand-in when the message is sent or delivered.
    void stamp(String sender, TIMConversation conversation, TIMMessageStatus status) {
        this.sender = sender;
        this.conversation = conversation;
        this.status = status;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public static TIMMessage delivered(String sender, TIMConversation conversation, TIMElem elem) {
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        message.stamp(sender, conversation, TIMMessageStatus.SendSucc);
        return message;
    }
}
