/*
 * One search type: a label, an input hint, and an Android input type that defaults to plain text.
 */
package com.quavanor.mobile.widget.search

import android.text.InputType

data class SearchItemData(val label:String,val hint:String,val inputType:Int = InputType.TYPE_CLASS_TEXT)
