package com.evrivo.main.ui.home

import android.view.View
import com.quavanor.mobile.event.TabEvent
import org.greenrobot.eventbus.EventBus

internal object OrgHomeUserNameMyTabClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        // Requests a switch to tab index 3.
        EventBus.getDefault().post(TabEvent(3))
    }
}
