/*
 * Holds one home-screen function entry: icon, description, route, optional callbacks and a mutable
 * message count.
 */
package com.evrivo.main.entity

class PmHomeFunction(var iconId: Int, var description: String, var route:String, var processCallback: ProcessCallback? = null, var callback: RouteCallback? = null) {

    var msgCount:Int? = null

    fun interface ProcessCallback {
        fun processBySelf()
    }

    fun interface RouteCallback {
        fun onRoute()
    }
}
