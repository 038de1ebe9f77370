// Stand-in for the QQ open SDK: the entry object for an app id (the stand-in does no QQ sign-in or share).
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
