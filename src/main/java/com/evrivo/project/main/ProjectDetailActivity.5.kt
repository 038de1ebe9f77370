package com.evrivo.project.main

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectDetailItem
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.plan.logic.IPlanContract
import com.evrivo.project.widget.TrendChartHelper
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.MoreItem
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.nh.ddxf.option.output.project.ProjectInfo
import com.quavanor.nh.ddxf.option.output.project.ProjectRebatePolicy
import com.quavanor.nh.ddxf.option.output.report.GuideNumTrend
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput
import com.quavanor.nh.ddxf.option.output.report.PurchaseNumTrend
import com.quavanor.nh.ddxf.option.output.report.ReferralNumTrend
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    /**
     * These ids tag each grid entry so a click can be routed to its page; each must stay unique
     * within this screen.
     */
    private val ITEM_RECORD: Int
    private val ITEM_GUIDE: Int
    private val ITEM_CUSTOMER: Int

    private val ITEM_PLAN: Int
    private val ITEM_PACKAGE: Int
    private val ITEM_HOUSE_CIRCLE: Int
    private val ITEM_LIVE: Int
    private val ITEM_DATA: Int

    private val ITEM_JOURNAL: Int
    private val ITEM_OPERATION_PLAN: Int
    private val ITEM_JOB_SWITCH: Int

    private val ITEM_HOUSE_VIDEO: Int
    private val ITEM_FLAT_MANAGE: Int
    private val ITEM_HOUSE_MANAGE: Int
    private val ITEM_MECHANT_OPERATE: Int

    private val ITEM_SALES_CENTER: Int
    private val ITEM_FACTORING: Int
    private val ITEM_INCOME_MANAGER: Int

    private val ITEM_SELL_POINT: Int
    private val ITEM_FAQ: Int
    private val ITEM_RECEIPT_WARNING: Int

    private val ITEM_VR_VIDEO: Int
    private val ITEM_ORDER_PURCHASE: Int
    private val ITEM_MERCHANT_MAP: Int

    private val ITEM_PROJECT_POSTER: Int

    private val ITEM_VISIT_NOTE: Int // 看房笔记

    override fun showOperationalData(date: Long, operationalDataOutput: OperationalDataOutput?) {

        // A null output still runs every line; toPositiveString receives null for each field.
        findViewById<TextView>(R.id.tvMonthRecordNum).asNumberFont().text = operationalDataOutput?.referralCount.toPositiveString()
        findViewById<TextView>(R.id.tvMonthGuideNum).asNumberFont().text = operationalDataOutput?.guideCount.toPositiveString()
        findViewById<TextView>(R.id.tvMonthBookNumber).asNumberFont().text = operationalDataOutput?.bookNum.toPositiveString()
        findViewById<TextView>(R.id.tvMonthSubscribeNumber).asNumberFont().text = operationalDataOutput?.purchaseCount.toPositiveString()

        findViewById<TextView>(R.id.tvOpRecordShop).asNumberFont().text = operationalDataOutput?.referralMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvOpGuideShop).asNumberFont().text = operationalDataOutput?.guideMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvOpPurchaseShop).asNumberFont().text = operationalDataOutput?.purchaseMerchantCount.toPositiveString()
        findViewById<TextView>(R.id.tvOpBookShop).asNumberFont().text = operationalDataOutput?.bookingMerchantCount.toPositiveString()

        // Amounts go through convertAmountToText, while counts use toPositiveString.
        val receivable = convertAmountToText(operationalDataOutput?.receivableTotal)
        findViewById<TextView>(R.id.tvMonthReceiveAmount).asNumberFont().text = receivable

        val commission = convertAmountToText(operationalDataOutput?.confirmTotal)
        findViewById<TextView>(R.id.tvMonthConfirmAmount).asNumberFont().text = commission

        val gross = convertAmountToText(operationalDataOutput?.grossProfit)
        findViewById<TextView>(R.id.tvGrossProfitAmount).asNumberFont().text = gross

        val receipt = convertAmountToText(operationalDataOutput?.receiptTotal)
        findViewById<TextView>(R.id.tvMonthReceiptAmount).asNumberFont().text = receipt
    }

    override fun showBusinessTrend(referralNumTrends: MutableList<ReferralNumTrend>?,
                                   guideNumTrends: MutableList<GuideNumTrend>?,
                                   purchaseNumTrends: MutableList<PurchaseNumTrend>?) {

        // The order here (record, guide, deal) is the index order shared with nodeList and
        // lineResIds; reordering one array without the others pairs a label with the wrong line
        // and colour.
        val tvTrends = arrayOf(findViewById<TextView>(R.id.tvTrendRecord), findViewById<TextView>(R.id.tvTrendGuide), findViewById<TextView>(R.id.tvTrendDeal))

        referralNumTrends?.sortBy { it.time }
        guideNumTrends?.sortBy { it.time }
        purchaseNumTrends?.sortBy { it.time }

        // Each list is mapped only after its sort, so chart nodes are in time order; a null list
        // stays a null entry in the array, and its position still matches its label and colour.
        val nodeList = arrayOf(
            referralNumTrends?.mapTo(ArrayList()) { TrendChartHelper.TrendNode(it.time, it.referralNum) },
            guideNumTrends?.mapTo(ArrayList()) { TrendChartHelper.TrendNode(it.time, it.guideNum) },
            purchaseNumTrends?.mapTo(ArrayList()) { TrendChartHelper.TrendNode(it.time, it.purchaseNum) }
        )

        val lineResIds = arrayOf(R.color.cm_chart_blue, R.color.cm_chart_orange, R.color.cm_chart_green)

        // Each call adds fresh listeners that capture this call's nodeList, so clicks always show
        // the latest trend data.
        tvTrends.forEach { tv ->
            tv.setOnClickListener {
                tvTrends.forEach { it.isSelected = false }
                tv.isSelected = true

                // The chart is only redrawn when the trend view exists in the current layout;
                // otherwise a click just changes the selected label.
                if (findViewById<View>(R.id.svBusinessTrend) != null) {
                    // The selected label's position picks which of the three lines the chart
                    // highlights, so it relies on tvTrends keeping the same order as nodeList.
                    val lineIndex = tvTrends.indexOf(tv)
                    trendHelper.updateChartView(nodeList, lineResIds, lineIndex)
                }
            }
        }

        // Guide is selected by default; the click runs the listener set above, so the chart draws
        // once with the guide line highlighted.
        findViewById<TextView>(R.id.tvTrendGuide).performClick()
    }

    override fun updateMyHouseResourceSuccess(houseResourceNum: String) {
        findViewById<TextView>(R.id.tvOnSaleHouseResource).asNumberFont().text = houseResourceNum
        (supportFragmentManager.findFragmentByTag("changeMyResource") as? ConfirmDialog)?.apply {
            dismissAllowingStateLoss()
        }
    }

    override fun updateAllHouseResourceSuccess(houseResourceNum: String?) {
        findViewById<TextView>(R.id.tvProjectHouseResource).asNumberFont().text = houseResourceNum
        (supportFragmentManager.findFragmentByTag("changeHouseResource") as? ConfirmDialog)?.apply {
            dismissAllowingStateLoss()
        }
    }

    override fun showCommissionInfo(commissionStr: String?) {
        // A null or empty commission string shows a prompt to set up a commission plan instead of
        // a blank field.
        findViewById<TextView>(R.id.tvCommissionRule).text = if (commissionStr.isNullOrEmpty()) "无佣金方案，请设置" else commissionStr
    }

    override fun showProjectRebateInfo(projectRebatePolicy: ProjectRebatePolicy?) {
        // The rebate row shows only when a policy exists and its rebateStatus is 1; any other
        // status or a null policy hides the row.
        if(projectRebatePolicy == null || projectRebatePolicy.rebateStatus != 1) {
            findViewById<LinearLayout>(R.id.ll_project_rebate).isVisible(false)
            return
        }
        findViewById<LinearLayout>(R.id.ll_project_rebate).isVisible(true)
        findViewById<TextView>(R.id.tv_rebate_content).text = projectRebatePolicy.rebateContent
        findViewById<LinearLayout>(R.id.ll_project_rebate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The target address is read from config at click time, not when the row is bound.
                var url = UserSpManager.getInstance(activity).getDdxfConfig("projectRebateInfoUrl")
                ARouter.getInstance().build("/common/page/webview")
                    .withString("url", url)
                    .navigation()
            }
        })
    }

    /**
     * Builds the operation grid as five titled groups. Items within a group appear in the order
     * added, and each group passes through fillItemBySpanCount before it is stored.
     */
    private fun initOptItems(output: ProjectInfo,
                                   unRecordNum: Int?,
                                   unGuideNum: Int?,
                                   isShowHandoverButton: Boolean?): List<ProjectDetailItem> {

        val itemList = ArrayList<ProjectDetailItem>()
        // 订单处理
        val item = ProjectDetailItem()
        val dealRoomList = ArrayList<MoreItem>()
        // A null pending count becomes 0 for the badge on record and guide items.
        dealRoomList.add(MoreItem(R.drawable.pro_ic_record, "报备处理", ITEM_RECORD, unRecordNum ?: 0))
        dealRoomList.add(MoreItem(R.drawable.pro_ic_guide, "带看确认", ITEM_GUIDE, unGuideNum ?: 0))
        dealRoomList.add(MoreItem(R.drawable.ic_book_purchase, "认购认筹", ITEM_ORDER_PURCHASE))
        dealRoomList.add(MoreItem(R.drawable.ic_income_managerment, "收入管理", ITEM_INCOME_MANAGER,output.receivableConfirmRejectNum))
        dealRoomList.add(MoreItem(R.drawable.cm_ic_factoring_manager, "商户结佣", ITEM_FACTORING))
        item.title = "订单处理"
        item.items = fillItemBySpanCount(dealRoomList)
        itemList.add(item)

        // 项目运营
        val item2 = ProjectDetailItem()
        val shopList = ArrayList<MoreItem>()
        shopList.add(MoreItem(R.drawable.icon_shanghu, "项目运营", ITEM_MECHANT_OPERATE))
        shopList.add(MoreItem(R.drawable.ic_merchant_map, "商户地图", ITEM_MERCHANT_MAP))
        shopList.add(MoreItem(R.drawable.cm_icon_yingxiaozhongxin, "营销中心", ITEM_SALES_CENTER))
        shopList.add(MoreItem(R.drawable.pro_ic_payback_warn, "回款预警", ITEM_RECEIPT_WARNING))
        // The handover entry is added only when the flag is exactly true; null counts as false.
        if (isShowHandoverButton == true) {
            shopList.add(MoreItem(R.mipmap.job_switch, "工作交接", ITEM_JOB_SWITCH))
        }
        shopList.add(MoreItem(R.drawable.pro_ic_customer, "客户运营", ITEM_CUSTOMER))
        item2.title = "项目运营"
        item2.items = fillItemBySpanCount(shopList)
        itemList.add(item2)

        // 我要获客
        val item3 = ProjectDetailItem()
        val propertyList = ArrayList<MoreItem>()
        propertyList.add(MoreItem(R.drawable.pro_ic_house_circle, "楼圈动态", ITEM_HOUSE_CIRCLE))
        // Optional entries depend on the user's permissions, so group sizes and item positions
        // vary between users; look items up by their ITEM_ id, not by index.
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PROJECT_VIDEO)) {
            propertyList.add(MoreItem(R.drawable.pro_ic_house_video, "楼盘视频", ITEM_HOUSE_VIDEO))
        }
        propertyList.add(MoreItem(R.drawable.pro_ic_live, "现场直播", ITEM_LIVE))
        propertyList.add(MoreItem(R.drawable.ic_poster_manage, "海报管理", ITEM_PROJECT_POSTER))
        item3.title = "我要获客"
        item3.items = fillItemBySpanCount(propertyList)
        itemList.add(item3)

        // 项目信息
        val item5 = ProjectDetailItem()
        val propertyList3 = ArrayList<MoreItem>()
        propertyList3.add(MoreItem(R.drawable.pro_ic_plan, "推广方案", ITEM_PLAN))
        propertyList3.add(MoreItem(R.drawable.pro_ic_package, "结算规则", ITEM_PACKAGE))
        propertyList3.add(MoreItem(R.drawable.icon_sell_point, "拓客卖点", ITEM_SELL_POINT))
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PROJECT_HOUSE_MANAGE)) {
            propertyList3.add(MoreItem(R.drawable.pro_ic_house_manage, "房源管理", ITEM_HOUSE_MANAGE))
        }
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PROJECT_APARTMENT_MANAGE)) {
            propertyList3.add(MoreItem(R.drawable.pro_ic_flat_manage, "户型管理", ITEM_FLAT_MANAGE))
        }
        propertyList3.add(MoreItem(R.drawable.icon_faq, "项目问答", ITEM_FAQ))
        propertyList3.add(MoreItem(R.drawable.ic_vr_video, "VR视频", ITEM_VR_VIDEO))
        propertyList3.add(MoreItem(R.drawable.icon_visit_note, "看房笔记", ITEM_VISIT_NOTE))
        item5.title = "项目信息"
        item5.items = fillItemBySpanCount(propertyList3)
        itemList.add(item5)

        // 项目数据
        val item6 = ProjectDetailItem()
        val dataList = ArrayList<MoreItem>()
        dataList.add(MoreItem(R.drawable.pro_ic_data, "项目数据", ITEM_DATA))
        dataList.add(MoreItem(R.drawable.pro_ic_sale_journal, "销售日报", ITEM_JOURNAL))
        dataList.add(MoreItem(R.drawable.cm_ic_operation_plan, "项目经营", ITEM_OPERATION_PLAN))
        item6.title = "项目数据"
        item6.items = fillItemBySpanCount(dataList)
        itemList.add(item6)
        return itemList
    }

}
