/*
 * Bundles a project id with a latitude and a longitude as Double values.
 */
package com.quavanor.mobile.event

data class ProjectLatLngEvent(val projectId:Long,val latitude:Double,val longitude:Double)
