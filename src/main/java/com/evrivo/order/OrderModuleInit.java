/*
 * Module startup hook that only writes an error-level log message and does no other setup.
 */
package com.evrivo.order;

import android.content.Context;
import android.util.Log;

import com.quavanor.mobile.iface.ModuleInit;

public class OrderModuleInit implements ModuleInit {
    @Override
    public void initModule(Context context) {
        Log.e("init", "order module init");
    }
}
