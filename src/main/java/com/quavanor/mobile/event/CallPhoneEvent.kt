/*
 * Carries one phone number string, which is empty when no value is given.
 */
package com.quavanor.mobile.event

data class CallPhoneEvent(val phone:String = "")
