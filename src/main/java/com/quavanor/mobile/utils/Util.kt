/*
 * Top-level functions that pass their first argument on as the receiver of the matching extension,
 * so callers get plain call syntax. The format and scale defaults declared here apply only when a
 * caller leaves them out.
 */
package com.quavanor.mobile.utils

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import java.math.BigDecimal

/*
 * The plain-function forms of the UtilKt extensions, in the form their callers use them
 * (toAmountString(amount), isVisible(view), getResColor(context, id), add(a, b)...).
 */

fun toAmountString(amount: Long?, format: String = "##0.00"): String = amount.toAmountString(format)

fun toDateString(time: Long?, format: String? = ""): String = time.toDateString(format)

fun toFullDateString(time: Long?, format: String? = "yyyy.MM.dd HH:mm"): String = time.toFullDateString(format)

/**
 * A null amount returns null at once and never reaches the extension.
 */
fun toAmountLong(amount: String?): Long? = amount?.toAmountLong()

fun getResColor(context: Context, @ColorRes colorResId: Int): Int = context.getResColor(colorResId)

/**
 * Gives false for a null view, and also for a view the extension reports as not visible.
 */
fun isVisible(view: View?): Boolean = view?.isVisible() == true

/**
 * The result is asserted non-null, so a null from the extension throws NullPointerException here
 * instead of reaching the caller.
 */
fun add(value1: String?, value2: String?): String = value1.add(value2)!!

fun minus(value1: String?, value2: String?, scale: Int = 2): String? = value1.minus(value2, scale)

fun times(value1: String?, value2: String?): String? = value1.times(value2)

fun div(value1: String?, value2: String?, scale: Int = 2): String? = value1.div(value2, scale)

fun toString(value: BigDecimal?, format: String?): String = value.toString(format)
