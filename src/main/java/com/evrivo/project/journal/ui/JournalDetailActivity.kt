/*
 * Shows one daily sales record. initExtras reads the record id and the House, and initViews reads
 * mHouse, so it relies on initExtras having run first. initViewsValue shows the loading view and
 * asks the presenter for the record. The presenter answers through showSaleDaily, and onComplete
 * hides the loading view. The edit button opens AddJournalActivity with the loaded output. A
 * result code of 200 from it reloads this screen and passes 200 on to this screen's caller.
 */
package com.evrivo.project.journal.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.project.R
import com.evrivo.project.entity.output.sales.SalesDailyDetailOutput
import com.evrivo.project.journal.logic.ISaleDailyDetailContract
import com.evrivo.project.journal.logic.JournalModel
import com.evrivo.project.journal.logic.SaleDailyDetailPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.mobile.widget.ExpandableLayout
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.pojo.house.House

/**
 * 销售日报详情
 */
class JournalDetailActivity : BaseFrameActivity<SaleDailyDetailPresenter, JournalModel>(), ISaleDailyDetailContract.View {
    companion object {
        fun toHere(activity: Activity, house: House, journalId: Long) {
            Intent().also {
                it.setClass(activity, JournalDetailActivity::class.java)
                it.putExtra("businessId", journalId)
                it.putExtra("house", house)
                // The caller gets the result in its onActivityResult, which checks only the result
                // code and not this request code.
                activity.startActivityForResult(it, 4645)
            }
        }
    }

    private var mJournalId = 0L
    private lateinit var mHouse: House

    override fun initExtras() {
        // If the extra is missing, the id stays 0, and that 0 is still sent to getSaleDaily.
        mJournalId = getExtras("businessId", 0L)
        // An empty House stands in when the extra is absent, so the lateinit field is always set
        // before any later reads.
        mHouse = getExtras("house", House())
    }

    override fun getViewById(): Int {
        return R.layout.activity_journal_detail
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("销售日报详情")
        // cooperation type 7 always shows the remaining resource row
        findViewById<NameValueLayout>(R.id.nvFddRemainResource).isVisible(mHouse.cooperationType == 7)
        // The helper's reload action runs onRefresh again, so a retry repeats the same request.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loading, mReloadAction)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The loading view stays up until the presenter's onComplete hides it.
        mLoadingHelper.showLoading()
        onRefresh()

    }

    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    private val mReloadAction = Runnable {
        onRefresh()
    }

    private fun onRefresh() {
        mPresenter.getSaleDaily(mJournalId)
    }

    @SuppressLint("SetTextI18n")
    override fun showSaleDaily(output: SalesDailyDetailOutput) {
        findViewById<TextView>(R.id.tvRecordDate).text = output.recordTime.toDateString()
        findViewById<TextView>(R.id.tvHouseName).text = output.estateName
        findViewById<NameValueLayout>(R.id.nvTotalTrade).setValue(output.totalVolume.toPositiveString() + "套")

        // A null percent leaves empty brackets. For example, if the percent prints as 30% and the
        // volume is 3, the text is (30%)3套, and with a null percent it is ()3套.
        findViewById<NameValueLayout>(R.id.nvFddTrade).setValue(
                "(${output.quavanorPercent ?: ""})${output.quavanorTradeVolume.toPositiveString()}套")

        findViewById<TextView>(R.id.tvOtherChannelNum).text =
                "(${output.otherChannelPercent ?: ""})${output.otherChannelTradeVolume.toPositiveString()}套"
        // Both branches clear the container, so a reload after an edit does not stack rows from
        // the earlier load.
        if (output.otherChannelDataList.notEmpty()) {
            findViewById<ExpandableLayout>(R.id.expandLayout).isExpand(true)
            findViewById<LinearLayout>(R.id.expandContent).removeAllViews()
            output.otherChannelDataList.forEach {

                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The row is inflated with attachToRoot false, so it takes the container's layout
                // params but is added only by the addView below.
                val view = inflater.inflate(R.layout.lv_daily_detail_channel_item,
                        findViewById<LinearLayout>(R.id.expandContent), false)
                view.findViewById<TextView>(R.id.tvName).text = it.channelName
                view.findViewById<TextView>(R.id.tvValue).text = "${it.tradeVolume.toPositiveString()}套"

                findViewById<LinearLayout>(R.id.expandContent).addView(view)
            }
        } else {
            findViewById<ExpandableLayout>(R.id.expandLayout).isExpand(false)
            findViewById<LinearLayout>(R.id.expandContent).removeAllViews()
        }
        findViewById<NameValueLayout>(R.id.nvNoChannelTrade).setValue("(${output.nonChannelTradeVolumePercent ?: ""}" +
                ")${output.nonChannelTradeVolume.toPositiveString()}套")

        // This overrides the visibility set in initViews. A null remaining volume counts as 0, so
        // with a type other than 7 and a remaining volume of 0 or null, the row is hidden.
        findViewById<NameValueLayout>(R.id.nvFddRemainResource).isVisible(
                mHouse.cooperationType == 7
                        || (output.quavanorRemainingVolume ?: 0) > 0)
        findViewById<NameValueLayout>(R.id.nvFddRemainResource).setValue(
                output.quavanorRemainingVolume.toPositiveString() + "套")
        findViewById<NameValueLayout>(R.id.nvHouseRemainResource).setValue(
                output.totalRemainingVolume.toPositiveString() + "套")

        // The listener is replaced on each load, so the edit screen always gets the output from
        // the latest load.
        findViewById<TextView>(R.id.btnEdit).setOnClickListener {
            AddJournalActivity.toHere(getActivity(), mHouse, output)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so a 200 from any launched screen triggers a reload.
        if (resultCode == 200) {
            onRefresh()
            // Passing 200 on lets the list screen that opened this one refresh as well.
            setResult(200)
        }
    }

}
