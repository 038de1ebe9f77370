/*
 * Unchecked, so it passes through RxJava chains without being declared. errCode keeps the
 * envelope's code beside the message.
 */
package com.prinonia.net.api;

/**
 * A response whose envelope code reports a failure; the message is the server's msg.
 */
public class NetFault extends RuntimeException {

    private final int errCode;

    public NetFault(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
