// Stand-in for LeanCloud IM 4.x: a message with its conversation, sender, id, time, content and send status.
package com.avos.avoscloud.im.v2;

import java.util.UUID;

public class AVIMMessage {

    /**
     * Only two statuses exist here; the SDK also has sending, sent and receipt states, which this
     * stub never sets.
     */
    public enum AVIMMessageStatus { AVIMMessageStatusNone, AVIMMessageStatusFailed }

    private String mConversationId;
    private String mFrom;
    private String mMessageId;
    private long mTimestamp;
    private String mContent;
    private AVIMMessageStatus mMessageStatus = AVIMMessageStatus.AVIMMessageStatusNone;
    private final String mUniqueToken = UUID.randomUUID().toString();

    public String getConversationId() {
        return mConversationId;
    }

    public void setConversationId(String conversationId) {
        mConversationId = conversationId;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public void setMessageId(String messageId) {
        mMessageId = messageId;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public AVIMMessageStatus getMessageStatus() {
        return mMessageStatus;
    }

    public void setMessageStatus(AVIMMessageStatus status) {
        mMessageStatus = status;
    }

    /** The message's local identity, made when it is created (read by reflection to store unsent messages). */
    private String getUniqueToken() {
        return mUniqueToken;
    }
}
