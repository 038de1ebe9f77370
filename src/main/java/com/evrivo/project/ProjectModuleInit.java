/*
 * Module initializer whose initModule hook sets up the streaming environment with the given
 * context.
 */
package com.evrivo.project;

import android.content.Context;

import com.quavanor.mobile.iface.ModuleInit;
import com.qiniu.pili.droid.streaming.StreamingEnv;

public class ProjectModuleInit implements ModuleInit {

    @Override
    public void initModule(Context context) {
        StreamingEnv.init(context);
    }
}
