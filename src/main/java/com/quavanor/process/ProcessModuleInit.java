/*
 * Module start-up hook: when initModule is called with a Context, it only writes one error-level
 * log line tagged "init".
 */
package com.quavanor.process;

import android.content.Context;
import android.util.Log;

import com.quavanor.mobile.iface.ModuleInit;

public class ProcessModuleInit implements ModuleInit {

    @Override
    public void initModule(Context context) {
        Log.e("init", "process module init");
    }
}
