package com.evrivo.main.entity

/**
 * Either callback may be null; route is always required.
 */
class PmHomeFunction(var iconId: Int, var description: String, var route:String, var callback: ProcessCallback?,var routeCallback: RouteCallback?) {

    /**
     * Null means no count is known, which is different from zero.
     */
    var msgCount:Int? = null

    interface ProcessCallback {
        fun processBySelf()
    }

    interface RouteCallback {
        fun onRoute()
    }
}
