// Stand-in for LeanCloud IM 4.x: a text message (type -1); the text is its content.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMTextMessage extends AVIMTypedMessage {

    public AVIMTextMessage() {
        super(-1);
    }
}
