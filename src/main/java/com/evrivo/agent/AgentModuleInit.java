/*
 * Initializes the Baidu map SDK with the given context first, then starts location tracking
 * through the LocateUtil singleton.
 */
package com.evrivo.agent;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.evrivo.agent.util.LocateUtil;
import com.quavanor.mobile.iface.ModuleInit;

public class AgentModuleInit implements ModuleInit {

    @Override
    public void initModule(Context context) {
        SDKInitializer.initialize(context);
        LocateUtil.getInstance(context).startLocate();
    }
}
