// Stand-in for the Tencent IM SDK (com.tencent.imsdk): told when the server logs the user out.
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
