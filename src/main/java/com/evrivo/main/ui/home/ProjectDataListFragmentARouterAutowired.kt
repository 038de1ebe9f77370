/*
 * Sets ProjectDataListFragment.isAutoRefresh from the "autoRefresh" boolean in the fragment's
 * arguments when ARouter injects it. The arguments must not be null, and a missing key reads as
 * false.
 */
package com.evrivo.main.ui.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProjectDataListFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProjectDataListFragment
        substitute.isAutoRefresh = substitute.arguments!!.getBoolean("autoRefresh")
    }
}
