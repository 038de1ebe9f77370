/*
 * Shows an income summary dashboard for one house and routes to the detailed order pages.
 * initExtras reads the House, and initViews wires six tiles that each open an order page with that
 * house. initViewsValue shows a loading overlay and requests receipt statistics by houseId. The
 * presenter fills the labels through showDetail, and onComplete hides the overlay. An EventBus
 * subscription keeps the rejection badge in step with rejections handled elsewhere, matched by
 * projectId rather than houseId.
 */
package com.evrivo.project.income.ui

import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.income.logic.IncomeHomeContact
import com.evrivo.project.income.logic.IncomeHomePresenter
import com.evrivo.project.income.logic.IncomeModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.HandleIncomeRejectEvent
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.ProjectReceiptStatisticsResp

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/page/income_manager")
class IncomeManagermentActivity : BaseFrameActivity<IncomeHomePresenter, IncomeModel>(),IncomeHomeContact.View {

    /**
     * Count shown on the rejection badge. It stays -1 until showDetail copies it from the
     * response, and each matching HandleIncomeRejectEvent then lowers it by one. For example, a
     * response of 3 followed by two events leaves 1, and the badge shows "1".
     */
    private var rejectNum = -1
    /**
     * Comes from the "house" extra, with an empty House as the fallback. Every routed page
     * receives it, and its houseId and projectId drive the request and the event filter.
     */
    private lateinit var mHouse: House
    override fun initExtras() {
        super.initExtras()
        mHouse = getExtras("house", House()) as House
    }


    override fun getViewById() = R.layout.activity_income_home

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("收入管理")
        // initViewsValue is passed as the helper's Runnable, so whatever the helper triggers
        // reruns the full statistics load.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView,
                Runnable { initViewsValue() })
        // The project-income tile and the customer-income tile below both open the same purchase
        // list page with the same house.
        findViewById<LinearLayout>(R.id.llProjectIncome).setOnClickListener {
            ARouter.getInstance().build("/order/page/purchase_list").
                    withSerializable("house",mHouse).navigation(activity)
        }
        findViewById<LinearLayout>(R.id.llIncomeReject).setOnClickListener {
            ARouter.getInstance().build("/order/page/receivable_confirmation_reject_list")
                    .withSerializable("house",mHouse).navigation(activity)
        }
        findViewById<LinearLayout>(R.id.llCustIncom).setOnClickListener {
            ARouter.getInstance().build("/order/page/purchase_list").
                    withSerializable("house",mHouse).navigation(activity)
        }
        // This is the only tile that records an analytics event before navigating.
        findViewById<LinearLayout>(R.id.llPredictPayback).setOnClickListener {
            onEvent("advanced_receipt")
            ARouter.getInstance().build("/order/page/receivable_expected_payback")
                    .withSerializable("house",mHouse).navigation(activity)
        }
        findViewById<LinearLayout>(R.id.llInvoice).setOnClickListener {
            ARouter.getInstance().build("/order/page/receivable_developer_ticket")
                    .withSerializable("house",mHouse).navigation(activity)
        }
        findViewById<LinearLayout>(R.id.llDevPayback).setOnClickListener {
            ARouter.getInstance().build("/order/page/receivable_developer_payback")
                    .withSerializable("house",mHouse).navigation(activity)
        }
    }

    /**
     * The houseId is converted to Long for the request. The result arrives in showDetail, and
     * onComplete hides the overlay shown here.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        mLoadingHelper?.showLoading()
        mPresenter.getReceiptProjectStatstics(mHouse.houseId.toLong())
    }

    override fun isEventBusEnable(): Boolean = true

    /**
     * Runs on the main thread because it updates views. Events for other projects are ignored. A
     * matching event decrements the count and redraws the badge, which shows "99+" above 99 and is
     * hidden at 0 or below. For example, 100 becomes 99, and the badge shows "99".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIncomeRejectNum(event: HandleIncomeRejectEvent) {
        if (mHouse.projectId.toLong() == event.projectId) {
            rejectNum--
            findViewById<TextView>(R.id.tvRejectDot).displayText(if (rejectNum > 99) "99+" else "$rejectNum")
            findViewById<TextView>(R.id.tvRejectDot).isVisible(rejectNum > 0)
        }
    }

    /**
     * Only hides the loading overlay and does not call the base implementation.
     */
    override fun onComplete() {
        mLoadingHelper.hide()
    }

    /**
     * Each amount arrives as a preformatted string and is shown in 万元 units. Any null amount falls
     * back to "0.00", while purchaseNum is inserted as it is.
     */
    override fun showDetail(resp: ProjectReceiptStatisticsResp) {
        findViewById<TextView>(R.id.tvProjectOrderNum).text =
                "认购订单${resp.purchaseNum}笔"

        findViewById<TextView>(R.id.tvTotalIncome).text =
                "总应收 ${resp.receivableAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvTotalIncomeInfo).text =
                "应收客户 ${resp.receivableCustAmountFormat ?: "0.00"}万元, 应收开发商 ${resp.receivableDevelAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvFinanceConfirmAmount).text =
                "财务已确认 ${resp.receivableConfirmedAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvFinanceUnconfirmAmount).text =
                "财务未确认 ${resp.receivableWaitingConfirmAmountFormat ?: "0.00"}万元"

        findViewById<TextView>(R.id.tvCustReceived).text =
                "前佣已收款 ${resp.receiptCustAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvCustReceivable).text =
                "前佣未收款 ${resp.unReceiptCustAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvDevConfirm).text =
                "有确认单金额 ${resp.confirmedAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvDevUnconfirm).text =
                "无确认单金额 ${resp.unConfirmedAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvPredictReceivable).text =
                "已达到回款条件 ${resp.advanceReceiptDevelAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvPredictUnreceivable).text =
                "未达到回款条件 ${resp.unAdvanceReceiptDevelAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvInvoiceAmount).text =
                "已开票金额 ${resp.invoiceDevelAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvNoInvoiceAmount).text =
                "未开票金额 ${resp.unInvoiceDevelAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvDevReceived).text =
                "已回款金额 ${resp.receiptDevelAmountFormat ?: "0.00"}万元"
        findViewById<TextView>(R.id.tvDevReceivable).text =
                "未回款金额 ${resp.unReceiptDevelAmountFormat ?: "0.00"}万元"
        // A null count becomes 0, which hides the badge. For example, 120 shows as "99+" and 5
        // shows as "5".
        rejectNum = resp.receivableConfirmRejectNum ?: 0;
        findViewById<TextView>(R.id.tvRejectDot).displayText(if (rejectNum > 99) "99+" else "$rejectNum")
        findViewById<TextView>(R.id.tvRejectDot).isVisible(rejectNum > 0)

    }
}
