package com.evrivo.main.ui.home

import android.view.View
import com.quavanor.mobile.event.TabEvent
import org.greenrobot.eventbus.EventBus

/**
 * Posts TabEvent(3) so EventBus subscribers switch to that tab.
 */
internal object ProjectManagerUserNameMyTabClickListener: View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(TabEvent(3))
    }
}
