/*
 * Carries one package id, so equality depends only on that Long.
 */
package com.quavanor.mobile.event

data class PackageFactoringStatusEvent(val packageId: Long)
