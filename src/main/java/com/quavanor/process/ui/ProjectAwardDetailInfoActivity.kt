/*
 * Shows the award lines of one ExpensePaymentTicketResp as a list. toHere puts the object into the
 * Intent under the key "detail", initExtras reads it back under that key, and initViews gives its
 * awardDetails to an AwardAdapter with a spacer header and line dividers.
 */
package com.quavanor.process.ui

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.nh.trade.api.resp.ExpensePaymentTicketResp
import com.quavanor.process.R
import com.quavanor.process.ui.adpter.AwardAdapter
import kotlinx.android.synthetic.main.activity_detail_info_list.*

import java.io.Serializable

class ProjectAwardDetailInfoActivity : BaseTitleBarActivity() {

    /**
     * initViews reads this, so initExtras must assign it first; reading a lateinit property before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var mDetail: ExpensePaymentTicketResp

    companion object {
        fun toHere(activity: Activity, detail: ExpensePaymentTicketResp) {
            val intent = Intent(activity, ProjectAwardDetailInfoActivity::class.java)
            // The cast selects the Serializable overload of putExtra; the key must match the one
            // read in initExtras.
            intent.putExtra("detail", detail as Serializable)
            activity.startActivity(intent)
        }
    }

    override fun initExtras() {
        super.initExtras()
        // A default-constructed ExpensePaymentTicketResp is passed along with the key as the
        // fallback value.
        mDetail = getExtras("detail", ExpensePaymentTicketResp())
    }

    override fun getViewById(): Int {
        return R.layout.activity_detail_info_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("奖励明细")
        // getActivity()!! throws NullPointerException if it returns null, and the same holds for
        // the other two calls below.
        rvList.layoutManager = LinearLayoutManager(getActivity()!!)
        // The header is inflated against the list's parent for layout params, but with
        // attachToRoot false, so only the adapter adds it to the list.
        rvList.adapter = AwardAdapter(mDetail.awardDetails)
        (rvList.adapter as AwardAdapter).addHeaderView(
            getActivity()!!.layoutInflater.inflate(
                R.layout.cm_layout_div_10dp,
                rvList.parent as ViewGroup,
                false
            )
        )
        rvList.addItemDecoration(LineItemDecoration(getActivity()!!, 15F))
    }

}
