/*
 * Extension helpers that treat null as empty or false: emptiness checks, showing or hiding views,
 * comma-joining lists, formatting timestamps through DateUtils, and parsing money strings into
 * hundredths. The @JvmName wrappers expose two of them as plain static functions for Java callers.
 */
package com.quavanor.process

import android.view.View
import android.widget.TextView
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput
import java.math.BigDecimal

/**
 * Only null and the empty string count as empty; a blank string such as " " is not empty.
 */
fun  String?.notEmpty():Boolean{
    return this!=null && this!=""
}

fun <T> Collection<T>?.notEmpty():Boolean{
    return this != null && isNotEmpty()
}

fun <T> Collection<T>?.isNullOrEmpty():Boolean{
    return this == null || isEmpty()
}

fun TextView.displayText(text:String?){
    // Checks the trimmed text but displays the original, so " a " is shown with its spaces while "
    // " hides the view.
    if(text?.trim().notEmpty()){
        setText(text)
        setVisibility(View.VISIBLE)
    }else{
        setVisibility(View.GONE)
    }
}

/**
 * Null is treated as false, so the view becomes GONE rather than INVISIBLE.
 */
fun View.isVisible(isVisible:Boolean?){
    if(isVisible == true){
        visibility = View.VISIBLE
    }else{
        visibility = View.GONE
    }
}

@JvmName("setVisible")
fun isVisible(view: View, isVisible: Boolean?) = view.isVisible(isVisible)

/**
 * Appends each element's toString (null becomes "null") followed by a comma, then drops the
 * trailing comma. For example, [1, 2] builds "1,2," and returns "1,2"; a null or empty list
 * returns "".
 */
fun <T> List<T>?.toListString():String{
    val builder = StringBuilder()
    val list = this ?: listOf()
    for(index in 0 until list.size){
        builder.append(this?.get(index).toString())
        builder.append(",")
    }
    if(builder.lastIndex>0){
        builder.deleteCharAt(builder.lastIndex)
    }
    return builder.toString()
}

/**
 * A null timestamp is formatted as 0.
 */
fun Long?.toDateString(format:String? = ""):String{
    return DateUtils.getDateFromTimestamp(this?:0,format)
}

@JvmName("formatDate")
fun toDateString(time: Long?, format: String? = ""): String = time.toDateString(format)

fun HouseCircleOutput?.getDisplayTime(): String {
    return DateUtils.getRelativeDateTimeString(this?.createTime ?: 0)
}

/**
 * Scales by 100 and truncates: "12.34" gives 1234 and "1.999" gives 199. Text that doesn't parse
 * gives null.
 */
fun String.toAmountLong():Long?{
   return this.toBigDecimalOrNull()?.times(BigDecimal(100))?.toLong()
}
