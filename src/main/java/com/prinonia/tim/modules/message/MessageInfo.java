/*
 * A plain holder that the chat list reads and MessageInfoUtil fills, either for a message being
 * sent or once per element of a received SDK message. The two derived getters read through to the
 * wrapped TIMMessage and fall back when none is attached.
 */
package com.prinonia.tim.modules.message;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

/**
 * One message as the chat list shows it: its type, the text it shows (extra), the local path of
 * its image, and the SDK message it comes from.
 */
public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_CUSTOM = 0x80;
    /**
     * Types from here on are system notices, not user messages.
     */
    public static final int MSG_TYPE_TIPS = 0x100;

    private TIMMessage timMessage;
    private int msgType;
    /**
     * Holds the typed text for text messages, a fixed placeholder for image and custom ones, and
     * the tips element's text for notices.
     */
    private Object extra;
    /**
     * MessageInfoUtil sets this local file path only for image messages and leaves it null
     * otherwise.
     */
    private String dataPath;
    private boolean self;
    private boolean group;

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getFromUser() {
        // Returns an empty string, not null, when no SDK message is attached.
        return timMessage == null ? "" : timMessage.getSender();
    }

    public boolean isSendFailed() {
        // False when no SDK message is attached.
        return timMessage != null && timMessage.status() == TIMMessageStatus.SendFail;
    }
}
