package com.evrivo.main.ui.home

import android.view.View
import com.quavanor.mobile.event.TabEvent
import org.greenrobot.eventbus.EventBus

object UserRoleMyTabClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Posts TabEvent(3), the same event as AvatarMyTabClickListener.
        EventBus.getDefault().post(TabEvent(3))
    }
}
