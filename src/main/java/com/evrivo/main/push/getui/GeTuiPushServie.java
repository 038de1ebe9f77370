package com.evrivo.main.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui SDK runs its push connection in (PushManager.initialize); it offers no
 * binding of its own.
 */
public class GeTuiPushServie extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
