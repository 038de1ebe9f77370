/*
 * An event carrying one int, the message type, set in the constructor and read back unchanged,
 * with no setter.
 */
package com.quavanor.mobile.event;

/**
 * Refreshes the message red dots; messageType names the message list concerned.
 */
public class MessageRedRefresh {
    private int messageType;

    public MessageRedRefresh(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }
}
