/*
 * Reads orderId and an optional starting tab from the launch intent and asks
 * PurchaseOrderDetailPresenter for the order. showOrderDetail builds a fresh set of tab fragments
 * on every load and hands each one the whole order. When toHereClearTop brings the screen back,
 * onNewIntent saves the tab currently shown so that the reload reopens on it. Of the view
 * callbacks, only showOrderDetail does anything here.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.IPurchaseOrderDetailContract
import com.evrivo.order.logic.OrderDetailModel
import com.evrivo.order.logic.PurchaseOrderDetailPresenter
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicCashBackFragment
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicNewsFragment
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicRuleNewsFragment
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicTradeNewsFragment
import com.google.android.material.tabs.TabLayout
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.order.OrderContrib

/**
 * 认购单详情: loads the purchase order and shows it in four tabs (basic, trade, commission,
 * cash back), each fragment getting the loaded order as its "entity" argument.
 */
@Route(path = "/order/page/subscribe_detail")
class PurchaseOrderNewDetailActivity : BaseFrameActivity<PurchaseOrderDetailPresenter, OrderDetailModel>(), IPurchaseOrderDetailContract.View {

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_PAGE_INDEX = "pageIndex"
        private const val EXTRA_REFRESH = "refresh"
        /**
         * Tab titles by pager position; their order must match the fragments array built in
         * showOrderDetail.
         */
        private val TITLES = arrayOf("基本信息", "交易信息", "结佣信息", "返佣信息")

        fun toHere(activity: Activity, orderId: Long) {
            val intent = Intent(activity, PurchaseOrderNewDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            activity.startActivity(intent)
        }

        /**
         * Goes back to the detail already open under the caller, which reloads its order.
         */
        fun toHereClearTop(activity: Activity, refresh: Int) {
            val intent = Intent(activity, PurchaseOrderNewDetailActivity::class.java)
            // Only refresh is sent; the reopened screen keeps its original orderId, because
            // onNewIntent does not read this intent.
            intent.putExtra(EXTRA_REFRESH, refresh)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }

    private var orderId: Long = 0
    private var pageIndex = 0

    override fun getViewById(): Int = R.layout.activity_purchase_order_new_detail

    override fun initExtras() {
        super.initExtras()
        orderId = getExtras(EXTRA_ORDER_ID, 0L)
        // Tab to open, 0 (basic) when the extra is absent; it is applied on every showOrderDetail.
        pageIndex = getExtras(EXTRA_PAGE_INDEX, 0)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("认购单详情")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mPresenter.getOrderDetail(orderId)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Saves the tab the user is on, so the reload below reopens it rather than the launch
        // index.
        pageIndex = findViewById<ViewPager>(R.id.viewPager).currentItem
        mPresenter.getOrderDetail(orderId)
    }

    override fun showOrderDetail(output: PurchaseOrderDetailOutput) {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val fragments = arrayOf(
                // a rejected receivable confirmation can be sent back to finance from the basic tab
                PurchaseOrderBasicNewsFragment.toHere(output.receivableConfirmStatus == 3.toByte()),
                PurchaseOrderBasicTradeNewsFragment(),
                PurchaseOrderBasicRuleNewsFragment(),
                PurchaseOrderBasicCashBackFragment())
        fragments.forEach {
            // Keeps any arguments the fragment already has, such as the flag the basic tab gets
            // through toHere, and adds the order beside them.
            val args = it.arguments ?: Bundle()
            args.putSerializable("entity", output)
            it.arguments = args
        }
        // All four pages are kept alive across tab switches. The adapter below resumes only the
        // visible tab's fragment, and the others stay started.
        viewPager.offscreenPageLimit = fragments.size
        // A new adapter replaces the fragments of an earlier load.
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            override fun getPageTitle(position: Int): CharSequence = TITLES[position]
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)
        // Set after the adapter so the saved index applies to the new pages; ViewPager clamps an
        // index beyond the last tab.
        viewPager.currentItem = pageIndex
    }

    override fun showCustomerInfo(customer: List<Customer>?, houseId: Int) {
    }

    override fun updateCustomers(isSuccess: Boolean) {
    }

    override fun showOrderContrib(orderContrib: OrderContrib?) {
    }

    override fun showImageMedias(medias: List<ImageMedia>) {
    }

    override fun updateRemark(isSuccess: Boolean) {
    }

    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
    }

    override fun doOrderContribAppealing(hasSettlement: Boolean) {
    }

    override fun updateHouseResource(isSuccess: Boolean) {
    }

    override fun changePurchaseAgentStatusSuccess(isShow: Boolean) {
    }

    override fun showOrderCommissionSatisfyResult(isSuccess: Boolean) {
    }

    override fun handleReceivableRejectSuccess() {
    }
}
