/*
 * Cleans up text typed into amount fields and turns it into numbers. setEditViewDigitNum rewrites
 * the EditText in place and moves the cursor after what it wrote. The two parsers return zero for
 * empty or unparseable text.
 */
package com.evrivo.order.util

import android.widget.EditText

import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toPerBigDecimal

import java.math.BigDecimal

object OrderAmountUtil {
    fun setEditViewDigitNum(text: CharSequence, editText: EditText, digitNum: Int){
        var str = text.toString()
        if (str.contains(".")){
            // With digitNum 2, "12.345" has lastIndex 5 minus dot index 2, giving 3 > 2, so it is
            // cut at 2 + 2 + 1 and becomes "12.34".
            if (text.lastIndex - str.indexOf(".") > digitNum){
                str = str.subSequence(0, str.indexOf(".") + digitNum + 1).toString()
                editText.setText(str)
                editText.setSelection(str.length)
            }
        }

        // A lone "." becomes "0." with the cursor after the dot.
        if (str.trim().substring(0).equals(".")){
            str =  "0$str"
            editText.setText(str)
            editText.setSelection(2)
        }
        if (str.startsWith("0")
            && str.trim().length > 1){
            // A leading zero followed by anything but a dot, such as "05", is cut back to "0".
            if (!str.substring(1, 2).equals(".")){
                editText.setText(str.subSequence(0, 1))
                editText.setSelection(1)
                return
            }
        }

    }

    /**
     * 百分比输入框对应的值
     */
    fun etPerValue(text: String) : BigDecimal{
        val errVal = BigDecimal.valueOf(0)
        // Empty text and any exception from parsing, including the one that !! throws on a null
        // result, give zero.
        if (text.isEmpty()) return errVal
        return try {
            text.toPerBigDecimal()!!
        } catch (e: Exception) {
            errVal
        }
    }

    /**
     * 输入金额对应的值
     */
    fun etValue(text: String) : Long{
        if (text.isEmpty()) return 0
        return try {
            text.toAmountLong()!!
        } catch (e: Exception) {
            0
        }
    }
}
