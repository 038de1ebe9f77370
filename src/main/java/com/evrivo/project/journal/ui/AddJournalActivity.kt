/*
 * Lets the user enter a new daily sales report for a House, or edit one passed in the detail
 * extra, and submits it through the presenter. In new mode the presenter loads the project's
 * channels and the month's existing records, which come back through updateChannels and
 * showMonthlyData. In edit mode the stored values fill the form and no date click listener is set.
 * Each channel row in llChannelTrade keeps its channel id in its view tag, and getChannelVolumes
 * reads the rows back from those tags when the form is submitted.
 */
package com.evrivo.project.journal.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.evrivo.project.R
import com.evrivo.project.dialog.ChooseDailyDateDialog
import com.evrivo.project.entity.input.sales.ChannelSalesInput
import com.evrivo.project.entity.input.sales.SalesDailyInput
import com.evrivo.project.entity.output.sales.ProjectChannelOutput
import com.evrivo.project.entity.output.sales.SalesDailyChannelOutput
import com.evrivo.project.entity.output.sales.SalesDailyDetailOutput
import com.evrivo.project.entity.output.sales.SalesDailyOutput
import com.evrivo.project.journal.logic.AddSaleDailyPresenter
import com.evrivo.project.journal.logic.IAddSaleDailyContract
import com.evrivo.project.journal.logic.JournalModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.pojo.house.House

import kotlinx.android.synthetic.main.activity_add_journal.*

class AddJournalActivity : BaseFrameActivity<AddSaleDailyPresenter, JournalModel>(), IAddSaleDailyContract.View {
    private lateinit var mHouse: House
    // Null means a new report is being entered; non-null switches initViewsValue to edit mode and
    // supplies marketDailyId on submit.
    private var mDaily: SalesDailyDetailOutput? = null
    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House())
        mDaily = getExtras(EXTRA_DETAIL)
    }

    override fun getViewById(): Int = R.layout.activity_add_journal
    private var mDateDialog: ChooseDailyDateDialog? = null
    override fun initViews() {
        super.initViews()
        tvChooseDate.text = System.currentTimeMillis().toDateString()
        // The tag holds the selected date as epoch millis, and submit and checkParam read the date
        // from it; the text is only for display.
        tvChooseDate.tag = System.currentTimeMillis()
        tvHouseName.text = mHouse.houseName
        tvManagerChannel.setOnClickListener {
            ChannelManagerActivity.toHere(this, mHouse, REQUEST_UPDATE_CHANNEL)
        }
        btnSubmit.setOnClickListener {
            if (checkParam()) {
                val daily = SalesDailyInput()
                // Falls back to the current time if the tag is not a Long.
                daily.recordTime = tvChooseDate.tag as? Long ?: System.currentTimeMillis()
                daily.marketDailyId = mDaily?.marketDailyId
                daily.projectId = mHouse.projectId.toLong()
                daily.estateId = mHouse.houseId.toLong()
                daily.channelTradeList = getChannelVolumes()
                // Blank or non-numeric input becomes null rather than failing.
                daily.nonChannelTradeVolume = nvNoChannelTrade.value.toIntOrNull()
                daily.totalRemainingVolume = nvHouseRemainResource.value.toIntOrNull()
                daily.quavanorRemainingVolume = nvFddRemainResource.value.toIntOrNull()
                mPresenter.addSaleDaily(daily)
            }
        }
    }

    // The dialog and its listeners are created once and reused, so month data pushed through
    // showMonthlyData reaches the same instance.
    private fun showChooseDataDialog() {
        if (mDateDialog == null) {
            mDateDialog = ChooseDailyDateDialog()
            mDateDialog?.setOnDateSelectListener(object : ChooseDailyDateDialog.OnDateSelectListener {
                override fun onSelect(date: Long) {
                    tvChooseDate.text = date.toDateString()
                    tvChooseDate.tag = date
                }
            })
            mDateDialog?.setOnMonthChangeListener(object : ChooseDailyDateDialog.OnMonthChangeListener {
                override fun onChange(date: Long) {
                    mPresenter.getProjectSaleRecords(mHouse.projectId.toLong(), date)
                }
            })
        }
        mDateDialog?.show(supportFragmentManager, "chooseDate")
        // Runs the show transaction immediately so the dialog is attached before any month data
        // arrives.
        supportFragmentManager.executePendingTransactions()
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // New mode: channels and the current month's records are requested, and only here can the
        // date be changed.
        if (mDaily == null) {
            mTitleBar.setTitleText("录入销售日报")
            mPresenter.getProjectChannel(mHouse.projectId.toLong())
            mPresenter.getProjectSaleRecords(mHouse.projectId.toLong(), System.currentTimeMillis())
            tvChooseDate.setOnClickListener { showChooseDataDialog() }
        } else {
            mTitleBar.setTitleText("编辑销售日报")
            tvChooseDate.text = mDaily!!.recordTime.toDateString()
            tvChooseDate.tag = mDaily!!.recordTime
            // The fixed channel takes its volume from quavanorTradeVolume and is put first;
            // distinctBy keeps that first entry if the stored list repeats its id.
            val fddChannel = createFddChannel()
            fddChannel.tradeVolume = mDaily!!.quavanorTradeVolume
            val channelList = mDaily!!.otherChannelDataList?.toMutableList() ?: mutableListOf()
            channelList.add(0, fddChannel)
            updateChannelVolumeView(channelList.distinctBy { it.channelId })
            nvNoChannelTrade.value = mDaily!!.nonChannelTradeVolume?.toString()
            nvHouseRemainResource.value = mDaily!!.totalRemainingVolume?.toString()
            nvFddRemainResource.value = mDaily!!.quavanorRemainingVolume?.toString()
            // Changes the text colour and removes the compound drawables so the date does not look
            // selectable.
            tvChooseDate.setTextColor(getResColor(R.color.cm_text_01))
            tvChooseDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The remaining-volume field shows for cooperation type 7, or when editing a report whose
        // stored remaining volume is above 0, so a value saved earlier stays visible.
        var fddRemain = mHouse.cooperationType == 7
        if (mDaily != null && fddRemain.not()) {
            fddRemain = (mDaily!!.quavanorRemainingVolume ?: 0) > 0
        }
        nvFddRemainResource.isVisible(fddRemain)
        divRemain.isVisible(fddRemain)
    }

    // Sets result code 200 so the launching activity can tell that a report was saved.
    override fun addDailySuccess() {
        setResult(200)
        finish()
    }

    // Ignored if the date dialog has never been opened.
    override fun showMonthlyData(date: Long, list: List<SalesDailyOutput>?) {
        mDateDialog?.updateData(date, list)
    }

    override fun onClickLeftTv() {
        onBackPressed()
    }

    // Does not call super; the activity only finishes if the user confirms the dialog.
    override fun onBackPressed() {
        ConfirmDialog.Builder(this)
            .setContent("信息还未提交，确定返回吗?")
            .setOnConfirmListener(View.OnClickListener{ finish() })
            .create()
            .show(supportFragmentManager, "finish")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads channels only when the channel screen returned data; the result code is not
        // checked.
        if (requestCode == REQUEST_UPDATE_CHANNEL && data != null) {
            mPresenter.getProjectChannel(mHouse.projectId.toLong())
        }
    }

    // Rebuilds the channel rows with the fixed channel first, followed by the project's channels
    // with no volumes.
    override fun updateChannels(result: List<ProjectChannelOutput>?) {
        val list = mutableListOf<SalesDailyChannelOutput>()
        list.add(createFddChannel())
        result?.forEach {
            list.add(SalesDailyChannelOutput().apply {
                channelId = it.channelId
                channelName = it.channelName
            })
        }
        updateChannelVolumeView(list)
    }

    private fun createFddChannel(): SalesDailyChannelOutput {
        return SalesDailyChannelOutput().apply {
            channelId = 1
            channelName = "优居"
        }
    }

    // Volumes already typed are read before the rows are cleared. A row whose incoming tradeVolume
    // is null gets back the value typed under the same channel id. For example, if 3 was typed for
    // channel 5, a reload keeps 3 in that row.
    private fun updateChannelVolumeView(dataList: List<SalesDailyChannelOutput>?) {
        val channelList = getChannelVolumes()
        llChannelTrade.removeAllViews()
        // Duplicate channel ids keep only their first entry, so each id has one row.
        dataList?.distinctBy { it.channelId }?.forEach {
            val root: View = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.lv_add_daily_channel_item, llChannelTrade, false)
            root.findViewById<NameValueLayout>(R.id.nvTrade).name = it.channelName
            root.findViewById<NameValueLayout>(R.id.nvTrade).etValue.hint = "输入${it.channelName}成交套数"
            root.tag = it.channelId
            if (it.tradeVolume == null) {
                val sales = channelList.find { v -> v.channelId == it.channelId }
                root.findViewById<NameValueLayout>(R.id.nvTrade).value = sales?.tradeVolume?.toString()
            } else {
                root.findViewById<NameValueLayout>(R.id.nvTrade).value = it.tradeVolume.toString()
            }
            llChannelTrade.addView(root)
        }
    }

    // Rows whose tag is not a Long are skipped; an empty or non-numeric volume is sent as null.
    private fun getChannelVolumes(): ArrayList<ChannelSalesInput> {
        val list = arrayListOf<ChannelSalesInput>()
        for (index in 0 until llChannelTrade.childCount) {
            val child = llChannelTrade.getChildAt(index)
            if (child?.tag is Long) {
                list.add(ChannelSalesInput().apply {
                    channelId = child.tag as Long
                    tradeVolume = child.findViewById<NameValueLayout>(R.id.nvTrade).value.toIntOrNull()
                })
            }
        }
        return list
    }

    // Checks run in order and the first failure shows a toast and blocks submit.
    private fun checkParam(): Boolean {
        val daily = tvChooseDate.tag as? Long ?: System.currentTimeMillis()
        // The presenter looks up an existing report id for this date; any id above 0 counts as a
        // duplicate.
        val exitDailyId = mPresenter.getMarketDailyIdByDate(daily)
        return when {
            exitDailyId > 0 -> {
                val content = "${daily.toDateString("yyyy年MM月dd日")}的销售日报已存在，不能重复录入"
                showToast(content)
                false
            }
            nvHouseRemainResource.value.isEmpty() -> {
                showToast("请输入楼盘剩余总房源套数")
                false
            }
            // The remaining-volume field is required only for cooperation type 7, the same case in
            // which initViewsValue always shows it.
            mHouse.cooperationType == 7 && nvFddRemainResource.value.isEmpty() -> {
                showToast("请输入优居剩余房源套数")
                false
            }
            else -> true
        }
    }

    companion object {
        val EXTRA_DETAIL = "detail"
        var REQUEST_UPDATE_CHANNEL = 4643
        /**
         * Omitting daily opens the screen in new mode; passing one opens it in edit mode.
         */
        fun toHere(activity: Activity, house: House, daily: SalesDailyDetailOutput? = null) {
            val intent = Intent()
            intent.setClass(activity, AddJournalActivity::class.java)
            intent.putExtra("house", house)
            if (daily != null) {
                intent.putExtra(EXTRA_DETAIL, daily)
            }
            // Started for a result with request code 4644, so the caller receives the code 200 set
            // in addDailySuccess.
            activity.startActivityForResult(intent, 4644)
        }
    }
}
