/*
 * A stateless singleton that posts a TabEvent carrying 3 to the default EventBus whenever it is
 * clicked.
 */
package com.evrivo.main.ui.home

import android.view.View

import com.quavanor.mobile.event.TabEvent

import org.greenrobot.eventbus.EventBus

internal object TabClickListenerThree : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.getDefault().post(TabEvent(3))
    }
}
