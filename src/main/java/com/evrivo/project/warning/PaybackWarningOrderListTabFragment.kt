/*
 * Shows a receipt-alert summary header above three order-list tabs, one tab per alert level, for a
 * single project. initExtras reads the project id and flag. initViews attaches the presenter to
 * this view and its model and wires the tip icon, and initViewsValue asks the presenter for the
 * summary. The presenter replies through showProjectReceiptAlertSummary, which fills the amount
 * and percent texts and sizes a three-part bar in proportion to each level's amount. onDestroy
 * detaches the presenter again. Each tab gets its own bundle carrying the project, the flag and
 * its alert level.
 */
package com.evrivo.project.warning

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evrivo.project.R
import com.evrivo.project.warning.logic.IPaybackWarningSummaryContract
import com.evrivo.project.warning.logic.PaybackAlertSummaryPresenter
import com.evrivo.project.warning.logic.WarningModel
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.fragment.BaseTabFragment
import com.quavanor.mobile.smartlayout.SmartTabLayout
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.nh.ddxf.option.output.alert.ReceiptAlertSummaryResp
import kotlin.math.max

class PaybackWarningOrderListTabFragment : BaseTabFragment(), IPaybackWarningSummaryContract.View {

    private var mProjectId: Long = 0
    private var mFactoringFlag = 0

    /**
     * A presenter and model are created for each fragment instance; attachVM pairs them with this
     * view.
     */
    private var mPresenter: IPaybackWarningSummaryContract.Presenter = PaybackAlertSummaryPresenter()
    private var mModel: IPaybackWarningSummaryContract.Model = WarningModel();

    override fun initExtras() {
        super.initExtras()
        arguments?.let {
            mFactoringFlag = it.getInt("type")
            mProjectId = it.getLong("projectId")
        }
    }

    override fun initViews() {
        super.initViews()
        mPresenter.attachVM(this, mModel)
        // The tip icon opens a dialog built from the warning tip layout with a single confirm
        // label.
        view!!.findViewById<FontIconView>(R.id.tvTips)
                .setOnClickListener { CommonDialogUtils.showTipDialog(activity!!, R.layout.layout_warning_order_tip, "我知道了") }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches so that a late summary reply is not delivered to a destroyed fragment.
        mPresenter.detachVM()
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mPresenter.getProjectReceiptAlertSummary(mProjectId, mFactoringFlag)
    }

    override fun getViewById(): Int {
        return R.layout.pro_fragment_payback_warning_order;
    }

    override fun setSmartTabLayout() {
        // The limit equals the tab count, so all three level lists stay alive and are not rebuilt
        // when the user switches tabs.
        viewPage.offscreenPageLimit = adapter.count
        viewPage.adapter = adapter
        viewPage.addOnPageChangeListener(this)
        view!!.findViewById<SmartTabLayout>(R.id.viewPagerTab).setViewPager(viewPage)
    }

    override fun getViewPage(): ViewPager {
        return view!!.findViewById(R.id.viewPager)
    }

    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        return arrayListOf<FragmentPagerItem>().apply {
            // Tabs are ordered by level: tab index 0 gets alertLevel 1, index 1 gets 2, and index
            // 2 gets 3.
            add(FragmentPagerItem("超严重预警", PaybackWarningOrderListFragment::class.java, getTypeBundle(1)))
            add(FragmentPagerItem("严重预警", PaybackWarningOrderListFragment::class.java, getTypeBundle(2)))
            add(FragmentPagerItem("回款预警", PaybackWarningOrderListFragment::class.java, getTypeBundle(3)))
        }
    }

    override fun showProjectReceiptAlertSummary(summaryResp: ReceiptAlertSummaryResp?) {
        view!!.findViewById<TextView>(R.id.tvTotalAmount).text = toAmountString(summaryResp?.develUnReceiptAmount, "###,##0.##")
        // A null summary, or a null percent string, leaves the percent text empty.
        view!!.findViewById<TextView>(R.id.tvPercent1).text = summaryResp?.levelOneAlertUnReceiptPercentStr ?: ""
        view!!.findViewById<TextView>(R.id.tvValue1).text = toAmountString(summaryResp?.levelOneAlertUnReceiptAmount, "###,##0.##") + '元'
        view!!.findViewById<TextView>(R.id.tvPercent2).text = summaryResp?.levelTwoAlertUnReceiptAmountPercentStr ?: ""
        view!!.findViewById<TextView>(R.id.tvValue2).text = toAmountString(summaryResp?.levelTwoAlertUnReceiptAmount, "###,##0.##") + '元'
        view!!.findViewById<TextView>(R.id.tvPercent3).text = summaryResp?.levelThreeAlertUnReceiptAmountPercentStr ?: ""
        view!!.findViewById<TextView>(R.id.tvValue3).text = toAmountString(summaryResp?.levelThreeAlertUnReceiptAmount, "###,##0.##") + '元'

        var totalWeightSum = 0.0
        // A missing summary or a missing level amount counts as 0.
        var weights = longArrayOf(summaryResp?.levelOneAlertUnReceiptAmount ?: 0,
                summaryResp?.levelTwoAlertUnReceiptAmount ?: 0,
                summaryResp?.levelThreeAlertUnReceiptAmount ?: 0)
        weights.forEach {
            // Negative amounts are clamped to 0, so they cannot shrink the total. For example,
            // amounts 300, -50 and 100 give a total of 400.
            totalWeightSum += max(it, 0)
        }

        var view1 = view!!.findViewById<View>(R.id.viewPart1)
        var view2 = view!!.findViewById<View>(R.id.viewPart2)
        var view3 = view!!.findViewById<View>(R.id.viewPart3)

        // Each bar segment's layout weight is its clamped amount, so widths are proportional. With
        // 300, -50 and 100 the segments take 3/4, none and 1/4 of the bar.
        listOf(view1, view2, view3).forEachIndexed { index, view ->
            var linearLayoutParams = view.layoutParams as LinearLayout.LayoutParams
            linearLayoutParams.weight = max(weights[index].toFloat(), 0f)
            view.layoutParams = linearLayoutParams
        }

        // When every amount is zero or negative, all weights are 0 and no segment has width, so
        // the bar shows a grey background as an empty track instead of white.
        if (totalWeightSum > 0) {
            view!!.findViewById<LinearLayout>(R.id.llViewParts).setBackgroundColor(getResColor(activity!!, R.color.cm_white))
        } else {
            view!!.findViewById<LinearLayout>(R.id.llViewParts).setBackgroundColor(getResColor(activity!!, R.color.gray_cc))
        }
    }

    /**
     * The keys match what PaybackWarningOrderListFragment reads. No "from" key is set, so the
     * child's origin flag becomes 0.
     */
    private fun getTypeBundle(type: Int): Bundle {
        return Bundle().apply {
            putLong("projectId", mProjectId)
            putInt("type", mFactoringFlag)
            putInt("alertLevel", type)
        }
    }


}
