// Stand-in for the Getui push SDK: a pass-through message and its payload bytes.
package com.igexin.sdk.message;

/**
 * Holds only the payload; the SDK's class also carries task and message ids.
 */
public class GTTransmitMessage {

    private final byte[] mPayload;

    public GTTransmitMessage(byte[] payload) {
        mPayload = payload;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    @Override
    public String toString() {
        return "GTTransmitMessage[" + (mPayload == null ? 0 : mPayload.length) + " bytes]";
    }
}
