/*
 * Shows a read-only list of RecvMonthProjectOutput records handed over by another screen, with a
 * title and a data timestamp. toHere packs the title, the list (as a Serializable) and the time
 * into the Intent, and initExtras reads them back. initViews sets up the RecyclerView and the
 * hidden hint, and onResume fills the adapter after a 100 ms delay.
 */
package com.evrivo.main.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Handler

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.ui.main.adapter.ReceiveProjectAdapter
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.nh.ddxf.option.output.report.RecvMonthProjectOutput

import kotlinx.android.synthetic.main.main_activity_receive_project.*

import java.io.Serializable

class FinanceProjectActivity : BaseTitleBarActivity() {

    private lateinit var mTitle: String
    private var updateTime: Long = 0
    private lateinit var mData: List<RecvMonthProjectOutput>
    private lateinit var mBaseQuickAdapter: BaseQuickAdapter<RecvMonthProjectOutput, BaseViewHolder>


    override fun getViewById(): Int {
        return R.layout.main_activity_receive_project
    }

    override fun initExtras() {
        super.initExtras()
        // Unlike the list and the time, the title is read with no default value, and the cast
        // expects a String.
        mTitle = getExtras(EXTRA_TITLE) as String
        mData = getExtras(EXTRA_DATA, emptyList<RecvMonthProjectOutput>()
        ) as List<RecvMonthProjectOutput>
        updateTime = getExtras(EXTRA_TIME, 0L) as Long
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.titleText = mTitle
        val layoutManager = LinearLayoutManager(this)
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        rvList.layoutManager = layoutManager
        rvList.setHasFixedSize(true)
        rvList.isNestedScrollingEnabled = false
        // 不允许嵌套滑动
        mBaseQuickAdapter = ReceiveProjectAdapter()
        rvList.adapter = mBaseQuickAdapter
        // A missing time falls back to 0, and that 0 timestamp is formatted with this pattern.
        tvBottomHint.text = "以上数据截止至：" + DateUtils.getDateFromTimestamp(updateTime, "yyyy.MM.dd HH:mm")
        // Kept hidden until onResume loads the data, so the hint never sits under an empty list.
        tvBottomHint.isVisible(false)
    }

    override fun onResume() {
        super.onResume()
        // Fill the list shortly after resuming, only if it is still empty
        Handler().postDelayed({
            // Loading only while the adapter is empty means a later resume, such as returning from
            // another screen, does not reset the list.
            if(mBaseQuickAdapter.itemCount == 0) {
                mBaseQuickAdapter.setNewData(mData)
                tvBottomHint.isVisible(true)
            }
        }, 100)
    }

    companion object {
        private val EXTRA_TITLE = "title"
        private val EXTRA_DATA = "data"
        private val EXTRA_TIME = "time"
        fun toHere(activity: Activity, title: String,
                   projectList: List<RecvMonthProjectOutput>,
                   time: Long) {
            val intent = Intent(activity, FinanceProjectActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            // The cast requires the list's runtime type to be Serializable; otherwise it throws
            // ClassCastException here.
            intent.putExtra(EXTRA_DATA, projectList as Serializable)
            intent.putExtra(EXTRA_TIME, time)
            activity.startActivity(intent)
        }
    }
}
