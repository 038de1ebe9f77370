package com.evrivo.project.main

import android.Manifest

import callback.LostNavigationCallback

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.husecircle.ui.ProjectBuildingRingListActivity
import com.evrivo.project.live.ui.ProjectLiveListActivity
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.packagereview.ui.SettlementPackageListActivity
import com.evrivo.project.plan.logic.IPlanContract
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.entities.MoreItem
import com.quavanor.mobile.permission.Acp
import com.quavanor.mobile.permission.AcpListener
import com.quavanor.mobile.permission.AcpOptions
import com.quavanor.nh.ddxf.constant.CustomerStatus
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.elroro.hydrofoil.Hydrofoil
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Project detail screen.
 */
@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    /**
     * Menu item tags, stored in MoreItem.itemTag and matched in onClickOptItemEvent. Values step
     * by 0x100; a new entry needs a value no other tag uses.
     */
    private val ITEM_RECORD = 0x100
    private val ITEM_GUIDE = 0x200
    private val ITEM_CUSTOMER = 0x300
    private val ITEM_ORDER_BOOK = 0x400
    private val ITEM_ORDER_DEAL = 0x500
    private val ITEM_PLAN = 0x600
    private val ITEM_PACKAGE = 0x700
    private val ITEM_HOUSE_CIRCLE = 0x800
    private val ITEM_LIVE = 0x900
    private val ITEM_DATA = 0xa00
    private val ITEM_JOURNAL = 0xb00
    private val ITEM_OPERATION_PLAN = 0xc00
    private val ITEM_JOB_SWITCH = 0xd00
    private val ITEM_HOUSE_VIDEO = 0xe00
    private val ITEM_FLAT_MANAGE = 0x1000
    private val ITEM_HOUSE_MANAGE = 0x1100
    private val ITEM_MECHANT_OPERATE = 0x1200
    private val ITEM_SALES_CENTER = 0x1300
    private val ITEM_FACTORING = 0x1400
    private val ITEM_INCOME_MANAGER = 0x1500
    private val ITEM_SELL_POINT = 0x1600
    private val ITEM_FAQ = 0x1700
    private val ITEM_RECEIPT_WARNING = 0x1800
    private val ITEM_VR_VIDEO = 0x1900//VR视频
    private val ITEM_ORDER_PURCHASE = 0x1A00//认购操作
    private val ITEM_MERCHANT_MAP = 0x1B00//商家地图
    private val ITEM_PROJECT_POSTER = 0x1C00//项目拓客海报
    private val ITEM_VISIT_NOTE = 0x1D00//项目笔记

    //点击更多icon
    private fun onClickOptItemEvent(item: MoreItem?) {
        // A null item or a non-Int itemTag becomes -1, which matches no branch, so the click does
        // nothing. Each tag below must stay unique, because `when` runs only the first branch that
        // matches.
        when (item?.itemTag as? Int ?: -1) {
            ITEM_RECORD -> {//待报备
                    onEvent("ProjectDetail_handleReport")
                    ARouter.getInstance().build("/customer/page/record_list").withInt("type", CustomerStatus.RECORD.status)
                            .withSerializable("house", mHouse)
                            .withSerializable("branch", mBranch).navigation(getActivity())
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_processingReport_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_GUIDE -> {//待带看
                    onEvent("ProjectDetail_confirmVisit")
                    ARouter.getInstance().build("/customer/page/guide_list").withInt("type", CustomerStatus.GUIDE.status)
                            .withSerializable("house", mHouse).navigation(getActivity())
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_takeAway_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_CUSTOMER -> {//客户
                    onEvent("ProjectDetail_CRM")
                    ARouter.getInstance().build("/customer/page/customer_list")//客户列表
                            .withSerializable("house", mHouse)
                            .withSerializable("branch", mBranch).navigation(getActivity())
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_customerOperations_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_ORDER_BOOK -> {//认筹
                onEvent("ProjectDetail_deposit")
                // Deposit list; the subscription branch below sends the same statistic event key.
                ARouter.getInstance().build("/order/page/book_list").withSerializable("house", mHouse).navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_subscription_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_ORDER_DEAL -> {//认购
                    onEvent("ProjectDetail_subscription")
                    ARouter.getInstance().build("/order/page/purchase_list").withSerializable("house", mHouse).navigation(getActivity())
                    // Shares its event key with ITEM_ORDER_BOOK and ITEM_ORDER_PURCHASE, so those
                    // clicks cannot be told apart in statistics.
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_subscription_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_PLAN -> {//营销方案
                onEvent("ProjectDetail_program")
                // Screen-level event first, then navigation, then the per-house statistic, which
                // matches the order in most branches.
                toPlanActivity()
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_promotionProgram_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_PACKAGE -> {//结佣规则
                onEvent("ProjectDetail_viewCombo")
                SettlementPackageListActivity.toHere(activity, mHouse)
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_settlementRules_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_HOUSE_CIRCLE -> {//楼盘圈
                    onEvent("ProjectDetail_viewDynamic")
                    ProjectBuildingRingListActivity.toHere(activity, mHouse)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_buildingCircle_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_LIVE -> {
                    onEvent("ProjectDetail_viewLive")
                    // This branch passes the activity itself as the context rather than activity.
                    ProjectLiveListActivity.toHere(this,mHouse)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_liveBroadcast_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_DATA -> {//项目数据
                    onEvent("ProjectDetail_data")
                    ARouter.getInstance().build("/common/page/data_project_detail")
                            .withSerializable("house", mHouse)
                            .withSerializable("branch", mBranch)
                            .withBoolean("canChangeProject", false)
                            .navigation(this)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectData_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_JOURNAL -> {//销售日报
                    ARouter.getInstance().build("/project/page/sale_journal").withSerializable("house", mHouse).navigation(this)
                    StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_salesDaily_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_OPERATION_PLAN -> {
                // activity!! throws if activity is null, and the same holds for the other branches
                // that use it.
                ARouter.getInstance().build("/project/page/project_manager").withSerializable("house", mHouse).navigation(activity!!)
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectManagement_click", "houseId", "${mHouse.projectId}")
            }
            ITEM_JOB_SWITCH -> {//员工调岗
                // Only the project id is passed. No statistic event is sent for this item.
                ARouter.getInstance().build("/customer/page/job_switch")
                        .withInt("projectId", mProjectId).navigation(getActivity())
            }
            ITEM_MECHANT_OPERATE -> {
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectOperation_click", "houseId", "${mHouse.projectId}")
                // Passes 0 to toMerchantOperation, after the statistic event.
                toMerchantOperation(0)
            }
            //实勘视频
            ITEM_HOUSE_VIDEO -> {
                // The stored open count is read and incremented before navigating, so it rises on
                // every click even if the video page fails to open.
                UserSpManager.getInstance(this).intoHouseVideoTimes = UserSpManager.getInstance(this).intoHouseVideoTimes + 1
                ARouter.getInstance().build("/project/page/house_video_list").withInt("projectId", mProjectId)
                        .withInt("estateId", mHouse.houseId).withString("houseName", mHouse.houseName).navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_realEstateVideo_click", "houseId", "${mHouse.projectId}")
            }
            //户型管理 原生项目id
            ITEM_FLAT_MANAGE -> {
                // The Flutter route receives only the project id, not the house id.
                Hydrofoil.getInstance().open(activity!!, "flutter://flat_list",
                        mapOf("projectId" to mHouse.projectId))
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_houseTypeManagement_click", "houseId", "${mHouse.projectId}")
            }
            //房源管理
            ITEM_HOUSE_MANAGE -> {
                // The "estateId" extra carries mProjectId here, while the house video branch sends
                // mHouse.houseId under that same key.
                ARouter.getInstance().build("/project/page/house_manage")
                        .withInt("estateId", mProjectId)
                        .navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_housingManagement_click", "houseId", "${mHouse.projectId}")
            }
            //营销中心
            ITEM_SALES_CENTER -> {
                ARouter.getInstance().build("/project/sales_center")
                        .withInt("projectId", mProjectId)
                        .navigation(getActivity())
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_MarketingCenter_click", "houseId", "${mHouse.projectId}")
            }
            //我的收益
            ITEM_INCOME_MANAGER -> {
                onEvent("ProjectDetail_incomeManager")
                // The "new income" flag is cleared before the Flutter page opens, so it is reset
                // whether or not the page loads.
                getSpManager().newIncome = false
                // The Flutter page receives four keys: projectId, estateId (the house id),
                // estateName and branchId.
                Hydrofoil.getInstance().open(activity!!, "flutter://income_manager",
                        mapOf("projectId" to mHouse.projectId,
                                "estateId" to mHouse.houseId,
                                "estateName" to mHouse.houseName,
                                "branchId" to mHouse.branchId))
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_income_click", "houseId", "${mHouse.projectId}")

            }
            //保理佣金
            ITEM_FACTORING -> {
                // Like the flat list route, this one receives only the project id.
                Hydrofoil.getInstance().open(activity!!, "flutter://agent_commission",
                        mapOf("projectId" to mHouse.projectId))
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_commission2_click", "houseId", "${mHouse.projectId}")
            }
            //项目问答
            ITEM_FAQ -> {
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_projectQA_click", "houseId", "${mHouse.projectId}")
                // This page takes both ids as Long, so the Int values are widened. It navigates
                // without an explicit context.
                ARouter.getInstance().build("/project/page/project_faq_list")
                        .withLong("projectId", mProjectId.toLong())
                        .withString("projectName", mHouse.houseName)
                        .withLong("estateId", mHouse.houseId.toLong())
                        .navigation()
            }
            //卖点管理
            ITEM_SELL_POINT->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_sellingPoints_click", "houseId", "${mHouse.projectId}")
                ARouter.getInstance().build("/project/page/house_character")
                        .withInt("projectId", mHouse.projectId)
                        .withString("houseName", mHouse.houseName)
                        .navigation()
            }
            //回款预警
            ITEM_RECEIPT_WARNING->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_alarm_click", "houseId", "${mHouse.projectId}")
                // projectId is sent as Long here, while the selling-point page receives it as Int.
                ARouter.getInstance().build("/project/page/project_payback_warning")
                        .withLong("projectId", mHouse.projectId.toLong())
                        .withInt("type", if(mHouse.isSupportFactoring == 1.toByte()){
                            2
                        }else{
                            1
                        })
                        .withInt("from",1)
                        .navigation(activity!!)
            }
            ITEM_VR_VIDEO->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_VRVideo_click", "houseId", "${mHouse.projectId}")
                // Only the statistic event is sent before toVRList() is called.
                toVRList()
            }
            ITEM_VISIT_NOTE->{
                // Sends the same four keys as the income page.
                Hydrofoil.getInstance().open(activity!!, "flutter://reading_note",
                    mapOf("projectId" to mHouse.projectId,
                        "estateId" to mHouse.houseId,
                        "estateName" to mHouse.houseName,
                        "branchId" to mHouse.branchId))
                // This event name does not use the "1012_projectDetails_" prefix the other events
                // share.
                StatisticUtil.onEventParams(getActivity(), "项目详情页_看房笔记", "houseId", "${mHouse.projectId}")
            }
            ITEM_ORDER_PURCHASE->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_subscription_click", "houseId", "${mHouse.projectId}")
                // LostNavigationCallback receives ARouter's result for this route, including when
                // no route is found.
                ARouter.getInstance().build("/order/page/purchase_book").withSerializable("house", mHouse).navigation(activity!!,LostNavigationCallback())
            }
            ITEM_PROJECT_POSTER->{
                // 项目拓客海报
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_posterManagement_click", "houseId", "${mHouse.projectId}")
                // Nothing is navigated here. The presenter queries share info for mProjectId with
                // this view.
                mPresenter.queryShareInfo(this, mProjectId)
            }
            ITEM_MERCHANT_MAP ->{
                StatisticUtil.onEventParams(getActivity(), "1012_projectDetails_MerchantMap_click", "houseId", "${mHouse.projectId}")
                // The branch id is widened to Long into a local OrgModel so the permission
                // callback below can read it after the request returns.
                var orgModel = OrgModel()
                orgModel.orgId = mHouse.branchId.toLong()
                // The map opens only after both location permissions are granted. On denial the
                // callback is empty, so nothing opens and no message is shown.
                Acp.getInstance(getActivity()).request(AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .build(), object : AcpListener {
                    override fun onGranted() {
                        ARouter.getInstance().build("/agent/page/new_agent_shop_map")
                                .withLong("orgId",orgModel.orgId)
                                .withLong("projectId", mHouse.projectId.toLong())
                                .withInt("cityId", mHouse.cityId)
                                .withString("cityName", mHouse.cityName)
                                .navigation()
                    }

                    override fun onDenied(permissions: MutableList<String>) {

                    }
                })
            }

        }
    }

    @field:Autowired(name = "projectId")
    @JvmField
    var mProjectId = 0 //楼盘id
    /**
     * Set before any menu click is handled. Nearly every branch reads mHouse, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mHouse: House //楼盘
    /**
     * Only the record, customer and data branches pass this along, so it must be assigned before
     * those are clicked.
     */
    private lateinit var mBranch:OrgModel //分公司

}
