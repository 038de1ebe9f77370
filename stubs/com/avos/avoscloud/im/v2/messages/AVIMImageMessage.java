// Stand-in for LeanCloud IM 4.x: an image message (type -2) made from a local file.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMImageMessage extends AVIMTypedMessage {

    private String mLocalFilePath;

    public AVIMImageMessage() {
        super(-2);
    }

    public AVIMImageMessage(String localPath) {
        this();
        mLocalFilePath = localPath;
    }

    public String getLocalFilePath() {
        return mLocalFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        mLocalFilePath = localFilePath;
    }
}
