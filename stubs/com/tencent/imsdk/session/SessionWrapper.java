// Stand-in for the Tencent IM SDK (com.tencent.imsdk.session): process check; the app runs in one process here.
package com.tencent.imsdk.session;

import android.content.Context;

public final class SessionWrapper {

    private SessionWrapper() {
    }

    public static boolean isMainProcess(Context context) {
        return true;
    }
}
