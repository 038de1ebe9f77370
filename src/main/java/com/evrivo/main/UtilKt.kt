package com.evrivo.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavanor.mobile.utils.GlideUtils
import java.math.BigDecimal
import java.text.DecimalFormat

fun String?.notEmpty(): Boolean {
    return this != null && this != ""
}

fun <T> Collection<T>?.notEmpty(): Boolean {
    return this != null && this.isNotEmpty()
}

fun TextView.displayText(text: String?) {
    // Whitespace-only text hides the view and leaves its old text in place.
    if (text?.trim().notEmpty()) {
        this.text = text
        this.visibility = View.VISIBLE
    } else {
        this.visibility = View.GONE
    }
}

fun View.isVisible(isVisible: Boolean?) {
    if (isVisible == true)
        this.visibility = View.VISIBLE
    else
        this.visibility = View.GONE
}

/**
 * Divides the value by 100 before formatting. For example, 12345 gives "123.45" and null gives
 * "0.00".
 */
fun Long?.toAmountString(format: String = "##0.00"): String {
    return DecimalFormat(format).format(BigDecimal(this?.toString() ?: "0")
            .divide(BigDecimal("".plus(100L))).toDouble())
}

/**
 * Plain-call forms of the checks above, for callers that write notEmpty(x) and isVisible(view).
 */
@JvmName("notEmptyOf")
fun notEmpty(text: String?): Boolean = text.notEmpty()

@JvmName("notEmptyOf")
fun <T> notEmpty(collection: Collection<T>?): Boolean = collection.notEmpty()

@JvmName("setVisible")
fun isVisible(view: View, isVisible: Boolean?) = view.isVisible(isVisible)

fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

/**
 * Loads the image at url into this view, showing res until it arrives or when it fails.
 */
fun ImageView.displayImage(url: String?, res: Int) = GlideUtils.displayImage(context, this, url, res)
