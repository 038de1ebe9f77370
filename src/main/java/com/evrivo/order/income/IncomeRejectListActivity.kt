/*
 * Shows the list of receivables that finance rejected for one project, reloading it in full
 * through the presenter on each refresh with no paging. The project id comes from the routed
 * "projectId" parameter or from a House extra passed by toHere. Tapping a row opens that order's
 * detail page. A HandleIncomeRejectEvent for an order in the list triggers a reload.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.income.adpater.IncomeRejectAdapter
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.IncomeRejectContract
import com.evrivo.order.logic.income.IncomeRejectPresenter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.event.HandleIncomeRejectEvent
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.trade.api.resp.ReceivableConfirmationRejectResp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

/*
    财务驳回应收列表
 */
@Route(path = "/order/page/receivable_confirmation_reject_list")
class IncomeRejectListActivity : BaseSmartRefreshActivity<IncomeRejectPresenter, OrderTradeModel>(), IncomeRejectContract.View {

    /**
     * Filled by ARouter injection in initExtras and stays 0 if neither the route parameter nor a
     * house extra supplies it.
     */
    @Autowired(name = "projectId") @JvmField
    var mProjectId: Long = 0

    override fun initExtras() {
        super.initExtras()
        // Injection runs first, so a "house" extra, when present, overrides the injected
        // projectId.
        ARouter.getInstance().inject(this)
        (intent.getSerializableExtra("house") as? House)?.let { mProjectId = it.projectId.toLong() }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("财务已驳回应收列表")
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return IncomeRejectAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Reloads the whole list for mProjectId, since load-more is turned off below.
        mPresenter.getIncomeRejectList(mProjectId)
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun showIncomeRejectList(list: List<ReceivableConfirmationRejectResp>?) {
        // Replaces all adapter rows with the new list, which may be null.
        mBaseQuickAdapter.setNewData(list)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position)
        // Rows of any other type are ignored; pageIndex 0 opens the detail page on its first tab.
        if (item is ReceivableConfirmationRejectResp) {
            ARouter.getInstance()
                    .build("/order/page/subscribe_detail")
                    .withInt("pageIndex", 0)
                    .withLong("orderId", item.orderId)
                    .navigation(getActivity())
        }
    }

    companion object {
        fun toHere(activity: Activity, house: House) {
            val intent = Intent(activity, IncomeRejectListActivity::class.java)
            // Stored under "house", the key initExtras reads back.
            intent.putExtra("house", house as Serializable)
            activity.startActivity(intent)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIncomeRejectNum(event: HandleIncomeRejectEvent) {
        // Gives -1 when no row has the event's orderId, or null if the adapter data is null.
        val position = mBaseQuickAdapter.data?.indexOfFirst {
            val bean = it as? ReceivableConfirmationRejectResp
            bean?.orderId == event.orderId
        }
        // For example, a matching order at row 3 reloads the list with a loading indicator, while
        // an unknown orderId does nothing.
        if (position != null && position >= 0) {
            showLoading()
            onRefresh()
        }
    }
}
