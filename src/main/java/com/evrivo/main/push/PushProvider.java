/*
 * A routable push contract: initPush starts push registration from an Activity, and unregister
 * stops it.
 */
package com.evrivo.main.push;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PushProvider extends IProvider {

    void initPush(Activity context);

    void unregister(Context context);
}
