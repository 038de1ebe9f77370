// Stand-in for the Tencent IM SDK (com.tencent.imsdk): told when the connection to the IM server comes and goes.
package com.tencent.imsdk;

public interface TIMConnListener {

    void onConnected();

    void onDisconnected(int code, String desc);
}
