/*
 * Gives subclasses an AgentServiceApi built for the configured base URL, with headers combining
 * the base set, the current location and the agent branch id.
 */
package com.evrivo.agent.net

import com.evrivo.agent.util.LocateUtil
import com.quavanor.mobile.CommonConstant
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.iface.BaseImplModel
import com.quavanor.mobile.utils.NetworkUtils

open class AgentRequestModel : BaseImplModel() {
    /**
     * The getter runs on every access, so each request picks up the location and branch at that
     * moment.
     */
    protected val commonApi: AgentServiceApi
        get() {
            val headerMap = HashMap<String, Any>()
            headerMap.putAll(initHeader())
            val location = LocateUtil.getInstance()?.location
            // Coordinates are added only when a location exists with positive longitude; otherwise
            // both headers are absent.
            if (location != null && location.longitude > 0) {
                headerMap.put("longitude", location.longitude.toString())
                headerMap.put("latitude", location.latitude.toString())
            }
            val userSpManager = UserSpManager.getInstance(BaseApplication.getApplication())
            headerMap.put("orgId", "" + userSpManager.agentBranchId)
            return NetworkUtils.getInstance().configRetrofit(AgentServiceApi::class.java, CommonConstant.getInstance().getUrl(), headerMap, false) as AgentServiceApi
        }
}
