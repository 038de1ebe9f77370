package com.evrivo.main.ui.home

import android.view.View
import com.quavanor.mobile.event.TabEvent
import org.greenrobot.eventbus.EventBus

object AvatarMyTabClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Posts TabEvent(3) to the default bus; any subscriber to TabEvent gets it.
        EventBus.getDefault().post(TabEvent(3))
    }
}
