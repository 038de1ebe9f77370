/*
 * Lists the apportionment lines of an advance receipt ticket. toHere packs the ticket into the
 * launch intent, initExtras reads it back, and initViews hands its details list to a vertical
 * RecyclerView adapter.
 */
package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp
import com.quavanor.process.R
import com.quavanor.process.ui.adpter.ApportionAdapter

class ApportionDetailInfoActivity : BaseTitleBarActivity() {
    companion object {
        fun toHere(activity: Activity, detail: AdvanceReceiptTicketDetailResp) {
            val intent = Intent(activity, ApportionDetailInfoActivity::class.java)
            intent.putExtra("detail", detail)
            activity.startActivity(intent)
        }
    }

    private lateinit var mDetail: AdvanceReceiptTicketDetailResp

    override fun initExtras() {
        super.initExtras()
        // Falls back to an empty response when the extra is missing, so mDetail is set before
        // initViews reads it.
        mDetail = getExtras("detail", AdvanceReceiptTicketDetailResp())
    }

    override fun getViewById(): Int {
        return R.layout.activity_detail_info_list
    }

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitleText("分摊明细")
        // The non-null assertion throws if getActivity returns null at this point.
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(getActivity()!!)
        findViewById<RecyclerView>(R.id.rvList).adapter = ApportionAdapter(mDetail.details)
    }
}
