// Stand-in for the card reader's communication library (com.landicorp.robert.comm): the device's answers.
package com.landicorp.robert.comm.api;

public interface CommunicationCallBack {
    void onError(int code, String message);

    void onProgress(byte[] data);

    void onReceive(byte[] data);

    void onSendOK();

    void onTimeout();
}
