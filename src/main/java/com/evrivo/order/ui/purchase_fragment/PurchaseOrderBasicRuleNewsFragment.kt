/*
 * Shows the commission settlement of one purchase order and routes the actions on its commission
 * rows. The order comes from the fragment arguments; onRefresh asks the presenter for the
 * commission detail. The presenter answers through the View callbacks, and
 * showCommissionDetailRespInfo fills the totals, two cash-back panels and the row list. Row
 * buttons in the adapter call back into this fragment, which either starts another screen or makes
 * a presenter request whose reply arrives in a later callback. initExtras must run before any
 * refresh, because orderId is read from the arguments there.
 */
package com.evrivo.order.ui.purchase_fragment

import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.event.RefreshCommissionEvent
import com.evrivo.order.logic.commission.OperateCommissionModel
import com.evrivo.order.logic.customer.IOperaterCommissionContract
import com.evrivo.order.logic.customer.OperateCommissionPresenter
import com.evrivo.order.ui.adapter.CommisionDetailListAdapter
import com.evrivo.order.ui.adjust_process.AdjustPackageConditionActivity
import com.evrivo.order.ui.adjust_process.AdjustPaymentActivity
import com.evrivo.order.ui.commission.CommisionDetailActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseDetailFragment
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.commission.ApplyFactoringInfoDto
import com.quavanor.nh.ddxf.option.commission.CalGrossProfitMarginResp
import com.quavanor.nh.ddxf.option.commission.CommissionDetailDto
import com.quavanor.nh.ddxf.option.commission.CommissionDetailResp
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import kotlinx.android.synthetic.main.fragment_purchase_order_basic_rule_news.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's view and as the adapter's row-action listener, so both network replies
 * and row taps land here.
 */
class PurchaseOrderBasicRuleNewsFragment : BaseDetailFragment<OperateCommissionPresenter, OperateCommissionModel>(), IOperaterCommissionContract.View, CommisionDetailListAdapter.ISetJumpEvent {

    /**
     * Stays 0 until initExtras copies it from the entity; every request and navigation uses it.
     */
    private var orderId: Long = 0

    /**
     * Set by setAdjustEvent and read later in doAppeal, after the appeal-check round trip, so it
     * holds the last adjusted row's type.
     */
    var commissionType: Int = 0

    var eventType: Int = 0

    lateinit var mPurchaseOrderDetailOutput: PurchaseOrderDetailOutput

    var mResponse: CommissionDetailResp? = null

    /**
     * Given to LoadingHelper so its retry reruns the same load.
     */
    private val mReloadAction = Runnable { onRefresh() }

    var mBaseQuickAdapter: CommisionDetailListAdapter = CommisionDetailListAdapter()

    protected var mLoadingHelper: LoadingHelper? = null

    override fun getViewById(): Int {
        return R.layout.fragment_purchase_order_basic_rule_news
    }

    override fun initExtras() {
        super.initExtras()
        // The arguments must hold a PurchaseOrderDetailOutput under "entity", or the !! or the
        // cast throws.
        mPurchaseOrderDetailOutput = arguments!!.getSerializable("entity") as PurchaseOrderDetailOutput
        orderId = mPurchaseOrderDetailOutput.orderId
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Delivered on the main thread because onRefresh shows loading and later updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshCommissionEvent){
        onRefresh()
    }

    override fun onRefresh() {
        showLoading()
        // The id is handed to the presenter as a property as well as in the request.
        mPresenter.orderId = orderId
        mPresenter.getCommissionDetail(orderId)
    }

    override fun onDestroyView() {
        mLoadingHelper?.apply {
        }
        super.onDestroyView()
    }

    override fun initViews() {
        super.initViews()
        // The loader lives in the activity's fragment manager, inside the content_loading
        // container.
        mLoadingHelper = LoadingHelper(activity!!.supportFragmentManager, R.id.content_loading, mReloadAction)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The first load starts once the views are ready; later loads come from events or the
        // retry action.
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()
        // Without this, the adapter's row buttons would have no listener for the jump, adjust,
        // confirm and quick-commission callbacks.
        mBaseQuickAdapter.setEvent(this)
    }

    override fun showCommissionDetailRespInfo(response: CommissionDetailResp) {
        mLoadingHelper?.hide()
        onRefreshComplete()
        mResponse = response

        tv_receive_amount.text = "总应结: ${toAmountString(response.allCommissionAmount)}元"

        tv_receive_last_amount.text = "应结余额: ${toAmountString(response.allCommissionAmountLeft)}元"
        tv_other_city_amount.text = "${toAmountString(response.guideSettleableAmount)}元"
        // Types 31 and 30 fill the two cash-back sections; types below 10 go into the list
        var dealCashBackInfo = response.commissionDetailResponseList?.find { it.commissionType == 31.toByte() }
        showCashBackInfo1(dealCashBackInfo)
        var orderCashBackInfo = response.commissionDetailResponseList?.find { it.commissionType == 30.toByte() }
        showCashBackInfo2(orderCashBackInfo)
        // The layout manager and adapter are set again on every response; setNewData replaces all
        // rows.
        val manager = LinearLayoutManager(context)
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        commissionProgramsList.layoutManager = manager
        // Example: rows typed 1, 5, 30 and 31 give a list of 1 and 5, while 30 and 31 fill the
        // panels.
        mBaseQuickAdapter.setNewData(response.commissionDetailResponseList?.filter { it.commissionType < 10 })
        // Row controls are turned off when purchaseStatus is 2.
        mBaseQuickAdapter.setDisplay(mPurchaseOrderDetailOutput.purchaseStatus != 2)
        commissionProgramsList.adapter = mBaseQuickAdapter
        commissionProgramsList.setHasFixedSize(true)
        // Disabling nested scrolling lets the list scroll with its parent instead of by itself.
        commissionProgramsList.isNestedScrollingEnabled = false
    }

    private fun showCashBackInfo1(info: CommissionDetailDto?) {
        ll_cashback_1.isVisible(info != null)
        info?.apply {
            tvDealAllCashback.text = "${toAmountString(allCommissionAmount)}元"
            tvDealPayAmount.text = "${toAmountString(settledCommissionAmount)}元"
            tvDealUnpayAmount.text = "${toAmountString(noPayedCommissionAmount)}元"
        }
    }

    private fun showCashBackInfo2(info: CommissionDetailDto?) {
        ll_cashback_2.isVisible(info != null)
        info?.apply {
            tvSettlementAmount.text = "${toAmountString(allCommissionAmount)}元"
            tvPayAmount.text = "${toAmountString(settledCommissionAmount)}元"
            tvUnpayAmount.text = "${toAmountString(noPayedCommissionAmount)}元"
            tvCityAmount.text = "${toAmountString(cityDiscountAmount)}元"
            // The tip listener is attached only when the panel has data.
            tv_cashback_tips.setOnClickListener {
                CommonDialogUtils.showTipDialog(activity!!,"什么是获客通应结佣金？","获客通应结佣金=获客通商户让利金额","dialog_tips")
            }
        }
    }

    override fun setJumpEvent(item: CommissionDetailDto) {
        CommisionDetailActivity.toHere(context!!, item, orderId)
    }

    override fun setAdjustEvent(item: CommissionDetailDto) {
        // Kept in fields because the appeal path finishes in doAppeal, after the presenter
        // replies.
        commissionType = item.commissionType.toInt()
        eventType = item.eventType.toInt()
        // eventType 1 opens the package-condition adjustment; any other value first asks the
        // presenter whether an appeal is allowed, and the reply comes back through
        // showAppealSubmitDialog.
        if (eventType == 1) {
            AdjustPackageConditionActivity.toHere(context!!, orderId, commissionType)
        } else {
            checkAppeal(100)

        }
    }

    override fun setConfirmCompleteEvent(item: CommissionDetailDto) {
        // With a contract amount of 0 or less, only a toast is shown and no request is sent.
        if (mPurchaseOrderDetailOutput.houseResource.contractAmount > 0) {
            // The last argument is 1 here and 2 in checkFactoringSuccess, which tells the two
            // flows apart.
            mPresenter.getApplyFactoringInfo(orderId, item.commissionType.toInt(), 1)
        } else {
            showToast("请填写合同总价")
        }
    }

    override fun setApplyQuickCommissionEvent(item: CommissionDetailDto) {
        // The quick-commission flow starts with a check; on success the presenter calls
        // checkFactoringSuccess, which fetches the info.
        mPresenter.checkFactoring(orderId, item.commissionType.toInt())
    }

    override fun checkFactoringSuccess(commissionType: Int) {
        mPresenter.getApplyFactoringInfo(orderId, commissionType, 2)
    }

    override fun applyFactoringSuccess() {
    }

    override fun confirmSettleableSuccess() {
    }

    override fun applyFactoringFail(rspMsg: String?) {
        // The server's message, which may be null, is shown as-is in a tip dialog.
        CommonDialogUtils.showTipDialog(activity, "提示", rspMsg, "failMsg")
    }

    override fun doSubmit() {

    }

    override fun uploadImgSucceed(urlList: List<String>) {
    }

    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
        // When showDialog is false, the confirmation is skipped and the adjustment screen opens at
        // once.
        if(showDialog) {
            ConfirmDialog.Builder(activity!!)
                    .setContent(appealTypeDes)
                    .setGravity(Gravity.LEFT)
                    .setOnConfirmListener {
                        doAppeal(appealType)
                    }.create().show(activity!!.supportFragmentManager.beginTransaction(), "del_dynamic")
        }else{
            doAppeal(appealType)
        }
    }

    override fun showOrderProfitRateValue(profitRateLis: List<CalGrossProfitMarginResp>) {

    }

    override fun showOrderProfitRateValueFail() {

    }

    override fun showConfirmSettleableInfo(response: ApplyFactoringInfoDto) {
        // The fetched info is passed to the routed page as a serializable extra.
        ARouter.getInstance().build("/order/page/commission_confirm_complete")
                .withSerializable("info", response)
                .navigation()
    }

    override fun showApplyFactoringInfo(response: ApplyFactoringInfoDto) {
        ARouter.getInstance().build("/order/page/apply_quick_commission")
                .withSerializable("info", response)
                .navigation()
    }

    private fun checkAppeal(type: Int) {
        mPresenter.checkAppealEnable(type)
    }

    private fun doAppeal(appealType: Int) {
        AdjustPaymentActivity.toHere(context!!, orderId, commissionType)
    }

    override fun getPredictValue(value: String, index: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, so a fragment that never reached initExtras is left
        // alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
