/*
 * Handles the record-reservation-code button. It logs an analytics event and shows an appointment
 * dialog whose confirmed text is passed to the activity's requestResult.
 */
package com.evrivo.customer.ui.guide

import android.view.View
import com.evrivo.customer.widget.AppointmentDialog
import com.quavanor.mobile.analytics.StatisticUtil

internal class RecordReservationClickListener(private val guideActivity: GuideDetailActivity) :
    View.OnClickListener {

    override fun onClick(view: View) {
        StatisticUtil.onEvent(guideActivity.activity, "1012_takeLookList_recordReservationCode_click")
        // Stored on the activity rather than in a local, so the activity holds the latest dialog;
        // the show call below reads it back from there.
        guideActivity.dialog = AppointmentDialog.Builder(guideActivity.activity)
            .setOnConfirmListener(object : AppointmentDialog.DialogListener {
            override fun onConfirmClick(s: String) {
                guideActivity.requestResult(s)
            }
        }).create()
        guideActivity.dialog!!.show((guideActivity.activity.supportFragmentManager.beginTransaction()),
            "settingDefault")
    }
}
