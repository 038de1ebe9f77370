package com.evrivo.main.ui.home

import android.annotation.SuppressLint
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrivo.main.R
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.data.resp.FundMetricCardResp
import com.quavanor.nh.data.resp.OrgTreeResp
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput
import com.elroro.hydrofoil.Hydrofoil

class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(),
    IOrgHomeContract.View, SwipeRefreshLayout.OnRefreshListener {
    private var mLoadingHelper: LoadingHelper? = null
    private var selectOrg: OrgTreeResp? = null
    /**
     * The initial -1 matches no real type, so the first selectOrg call always counts as a type
     * change.
     */
    private var mOrgType: Int = -1
    private var mOrgId: Long = -1
    private var mTime: Long = System.currentTimeMillis()

    private fun updateTabView() {
        val imageViewArr = arrayOf(
            ivHeader1,
            ivHeader2,
            ivHeader3,
            ivHeader4
        )
        val tabItems = arrayOf(
            TabItem(
                "项目在线",
                R.drawable.main_ic_project_white,
                PermissionEnum.HOME_MY_PROJECT
            ),
            TabItem("商户地图", R.drawable.icon_shanghuditu, PermissionEnum.HOME_AGENT_MAP),
            TabItem(
                "经营计划",
                R.drawable.main_ic_business_plan_white,
                PermissionEnum.HOME_BUSINESS_PLAN
            ),
            TabItem("数据中心", R.drawable.main_ic_data_white, PermissionEnum.HOME_DATA_CENTER)
        )
        // The tag holds the permission enum, the same way the tab views below store theirs.
        tvOrgCheckMap.tag = PermissionEnum.HOME_AGENT_MAP
         // The image views, the text views and tabItems are matched by index. Each tabItems entry
         // must line up with the same view position, and tabItems needs at least as many entries
         // as each view array.
         for ((index, imageView) in imageViewArr.iterator().withIndex()) {
            imageView.tag = tabItems[index].tabPermission
            imageView.setImageResource(tabItems[index].tabIconRes)
        }

        val arrayView = arrayOf(
            tvTabProject,
            tvTabAgentShop,
            tvTabBusinessPlan,
            tvTabData
        )
        for ((index, tvView) in arrayView.iterator().withIndex()) {
            tvView.tag = tabItems[index].tabPermission
            tvView.text = tabItems[index].tabName
            tvView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                tabItems[index].tabIconRes,
                0,
                0
            )
        }

    }

    @SuppressLint("SetTextI18n")
    fun showFundMetricCar(timeDimension: Long, fundMetricCard: FundMetricCardResp) {
        // Type 5 only fills the profit and cost cards. Every other type fills the organization
        // cards, which also include commission and receipt.
        if (mOrgType == 5) {
            tvFundTime.text = timeDimension.toDateString("yyyy.MM")
            viewFundProfitCost1.updateView(
                "净增收入",
                fundMetricCard.fundProfitCostBlock?.netReceivableAmount ?: "--",
                "万"
            )
            viewFundProfitCost2.updateView(
                "综合成本",
                fundMetricCard.fundProfitCostBlock?.costExpenseAmount ?: "--",
                "万"
            )
            viewFundProfitCost3.updateView(
                "净增毛利",
                fundMetricCard.fundProfitCostBlock?.netGrossProfitAmount ?: "--",
                "万"
            )


        } else {
            tvOrgFundTime.text = timeDimension.toDateString("yyyy.MM")
            viewOrgFundProfitCost1.updateView(
                "净增收入",
                fundMetricCard.fundProfitCostBlock?.netReceivableAmount ?: "--",
                "万"
            )
            viewOrgFundProfitCost2.updateView(
                "综合成本",
                fundMetricCard.fundProfitCostBlock?.costExpenseAmount ?: "--",
                "万"
            )
            viewOrgFundProfitCost3.updateView(
                "净增毛利",
                fundMetricCard.fundProfitCostBlock?.netGrossProfitAmount ?: "--",
                "万"
            )

            viewOrgFundCommission1.updateView(
                "净增可结佣金",
                fundMetricCard.fundCommissionBlock?.newSettleableCommsiionAmount ?: "--",
                "万"
            )
            viewOrgFundCommission2.updateView(
                "总可结佣金",
                fundMetricCard.fundCommissionBlock?.totalSettleableCommsiionAmount ?: "--",
                "万"
            )
            viewOrgFundCommission3.updateView(
                "总未结佣金",
                fundMetricCard.fundCommissionBlock?.totalUnsettledCommsiionAmount ?: "--",
                "万"
            )

            viewOrgFundReceipt1.updateView(
                "新增回款",
                fundMetricCard.fundReceiptBlock?.newReceiptAmount ?: "--",
                "万"
            )
            viewOrgFundReceipt2.updateView(
                "新增已开票未回款",
                fundMetricCard.fundReceiptBlock?.newInvoiceUnreceiptAmount ?: "--",
                "万"
            )
            viewOrgFundReceipt3.updateView(
                "新增已开票未回单",
                fundMetricCard.fundReceiptBlock?.newInvoiceUnreceiptNum?.toString() ?: "--",
                "笔"
            )
            viewOrgFundReceipt4.updateView(
                "总未回款",
                fundMetricCard.fundReceiptBlock?.totalUnreceiptAmount ?: "--",
                "万",
                textColor = R.color.cm_text_orange
            )
            viewOrgFundReceipt5.updateView(
                "回款预警",
                fundMetricCard.fundReceiptBlock?.receiptAlertAmount ?: "--",
                "万",
                textColor = R.color.cm_text_orange
            )

            // These plain text fields use the same "--" fallback, with the unit appended directly.
            tvOrgTotalInvoiceUnreceiptAmount.text =
                "${fundMetricCard.fundReceiptBlock?.totalInvoiceUnreceiptAmount ?: "--"}万"
            tvOrgTotalInvoiceUnreceiptNum.text =
                "${fundMetricCard.fundReceiptBlock?.totalInvoiceUnreceiptNum ?: "--"}笔"

            tvOrgLevelOneReceiptAlert.text =
                "${fundMetricCard.fundReceiptBlock?.levelOneReceiptAlertAmount ?: "--"}万"
            tvOrgLevelTwoReceiptAlert.text =
                "${fundMetricCard.fundReceiptBlock?.levelTwoReceiptAlertAmount ?: "--"}万"
            tvOrgLevelThreeReceiptAlert.text =
                "${fundMetricCard.fundReceiptBlock?.levelThreeReceiptAlertAmount ?: "--"}万"

        }
    }

    private fun selectOrg(resp: OrgTreeResp) {
        tvOrgName.text = resp.orgName
        // The page layout is rebuilt only when the type crosses the boundary into or out of type
        // 5. Switching between two other types keeps the current layout.
        if (resp.orgType != mOrgType) {
            // A null orgType is treated as 0 here and below.
            if ((resp.orgType ?: 0) == 5 || mOrgType == 5) {
                // The id and type are set before updatePageViewByType so that it sees the new
                // organization rather than the previous one.
                mOrgId = resp.orgId ?: 0
                mOrgType = resp.orgType ?: 0
                updatePageViewByType()
            }
        }
        // These are assigned again on every call, so the id is updated even when the layout is not
        // rebuilt.
        mOrgId = resp.orgId ?: 0
        mOrgType = resp.orgType ?: 0
        tvOrgCheckCityDataDetail.text =
            if (mOrgType == 3) "项目目标完成情况" else "城市目标完成情况"
        // Metrics are requested after the fields are updated, so the request uses the newly
        // selected organization and the current mTime.
        mPresenter.getMetricData(mOrgType, mOrgId, mTime)

    }


    @SuppressLint("SetTextI18n")
    override fun showBeAuditOrders(orderOutput: WorkOrderOutput?) {
        tvCanAudit.asNumberFont().text = "${orderOutput?.toBeAuditCount ?: "--"}"
        showMessageList(orderOutput?.commonMessages ?: listOf())
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        onFailView(rspCode, rspMsg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the "choose_org" handler so that later calls on that channel no longer
        // reach this destroyed fragment.
        Hydrofoil.getInstance().removeMethodCallHandler("choose_org")
    }


    private fun onFailView(rspCode: Int, rspMsg: String?) {
        // Failures are shown only once a loading helper exists. Before that, the error is dropped.
        if (mLoadingHelper != null) {
            // 1002 shows the no-network image, 1006 shows the no-data image, and any other code
            // shows the generic error image.
            val loadRes = when (rspCode) {
                1002 -> {
                    R.drawable.ic_empty_no_net
                }
                1006 -> {
                    R.drawable.ic_empty_no_data
                }
                else -> {
                    R.drawable.ic_empty_error
                }
            }

            mLoadingHelper?.showLaderr(
                loadRes,
                rspMsg ?: "Oops！数据好像迷路了\n点击刷新看看~"
            )
        }
    }


    /**
     * Completion clears both indicators, the page loader and the pull-to-refresh spinner,
     * whichever one was started.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper?.hide()
        swipeLayout.isRefreshing = false
    }

    override fun showPageLoading() {
        mLoadingHelper?.showLoading()

    }

    override fun showRefreshLoading() {
        // The layout is measured first so the refresh spinner can appear even before the first
        // layout pass.
        swipeLayout.measure(0, 0)
        swipeLayout.isRefreshing = true
    }

    override fun stopRefreshLoading() {
        swipeLayout.isRefreshing = false
    }
}
