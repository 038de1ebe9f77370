/*
 * Applies a date picked in the picker: shows it in the booking-date text, disables the edit row,
 * then asks the presenter to save it.
 */
package com.evrivo.order.ui

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.evrivo.order.R
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.widget.NameValueLayout
import java.util.Date

internal class BookDateSelectListener(
        private val owner: BookDateClickListener
) : TimePickerView.OnTimeSelectListener {

    override fun onTimeSelect(date: Date?, v: View?) {
        // The activity is reached through the click listener that created this callback.
        owner.activity.findViewById<TextView>(R.id.tvBookDate).text = DateUtils.getYearMounthDay(date)
        owner.activity.findViewById<NameValueLayout>(R.id.nvEditBookDate).setControlEnable(false)
        // 更新预约时间
        (owner.activity.mPresenter).updateBookDate(date!!.time)
    }
}
