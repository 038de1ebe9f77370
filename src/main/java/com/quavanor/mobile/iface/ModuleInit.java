/*
 * A hook that lets each module initialise itself with a Context.
 */
package com.quavanor.mobile.iface;

import android.content.Context;

/**
 * 各模块初始化接口
 */

public interface ModuleInit {
    void initModule(Context context);
}
