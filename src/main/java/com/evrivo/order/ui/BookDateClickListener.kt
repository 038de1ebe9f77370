/*
 * Shows a date picker preset to the order's booking date and hands the picked date to
 * BookDateSelectListener.
 */
package com.evrivo.order.ui

import android.view.View
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import java.util.Date

internal class BookDateClickListener(
        val activity: BookOrderDetailActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A missing booking date is passed as 0L; if this yields null, the picker opens at the
        // current date.
        val bookDate = DateUtils.getLong2Date(activity.detailOutput?.bookingDate ?: 0L, "yyyy.MM.dd")
        CommonDialogUtils.showTimePickDialog(activity.activity, bookDate ?: Date(), BookDateSelectListener(this))
    }
}
