// Stand-in for LeanCloud IM 4.x: a message of a known type (-1 text, -2 image).
package com.avos.avoscloud.im.v2;

public abstract class AVIMTypedMessage extends AVIMMessage {

    private final int mMessageType;

    protected AVIMTypedMessage(int messageType) {
        mMessageType = messageType;
    }

    public int getMessageType() {
        return mMessageType;
    }
}
