// Stand-in for LeanCloud 4.x: an SDK error with its code.
package com.avos.avoscloud;

public class AVException extends Exception {

    private final int mCode;

    public AVException(int code, String message) {
        super(message);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
