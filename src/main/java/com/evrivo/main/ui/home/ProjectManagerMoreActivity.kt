/*
 * Builds the "更多" screen as a five-column grid of function tiles. initViews sets the title bar and
 * then fills the grid from initFunctionItems. That method adds tiles in a fixed order and appends
 * three more only when ConfigData grants the matching PermissionEnum, so how many tiles appear
 * depends on the user's permissions when the screen is built. Tiles with a route path pair it with
 * a trailing lambda that at most records an analytics event. Tiles with an empty path do their
 * work, such as opening a Flutter page or a webview, inside a PmHomeFunction.ProcessCallback.
 * redirectUrlByProject is a separate public helper that routes either straight to a branch's house
 * list or through a branch picker.
 */
package com.evrivo.main.ui.home

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import callback.LostNavigationCallback

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.entity.PmHomeFunction
import com.evrivo.main.ui.home.adapter.PmHomeFunctionAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.nh.ddxf.pojo.house.House
import com.elroro.hydrofoil.Hydrofoil

import kotlinx.android.synthetic.main.activity_project_manager_more.*

/**
 * @Description 更多
 */
@Route(path = "/common/page/project_manager_module_more")
class ProjectManagerMoreActivity : BaseTitleBarActivity() {

    // Created in initFunctionList and declared lateinit, so touching it before initViews has run
    // throws.
    private lateinit var mFunctionAdapter: PmHomeFunctionAdapter

    // Selector read by onNewIntent's when; it starts at 0.
    private var mType: Int = 0

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    override fun getViewById(): Int {
        return R.layout.activity_project_manager_more
    }

    // super.initViews() runs first so whatever the base class prepares is in place before
    // mTitleBar and rvFunction are touched.
    override fun initViews() {
        super.initViews()
        mTitleBar.titleText = "更多"
        mTitleBar.styleType = 1
        initFunctionList()
    }

    private fun initFunctionList() {
        mFunctionAdapter = PmHomeFunctionAdapter()
        // Five columns: 12 unconditional tiles plus up to three permission tiles gives 12 to 15
        // items, which is three rows either way (5, 5, 2 up to 5, 5, 5).
        val gridLayoutManager = GridLayoutManager(activity, 5)
        gridLayoutManager.isSmoothScrollbarEnabled = false
        rvFunction.layoutManager = gridLayoutManager
        rvFunction.adapter = mFunctionAdapter
        // The list is built once here, so a permission granted later shows up only when the screen
        // is built again.
        mFunctionAdapter.setNewData(initFunctionItems())
    }

    // The order of the add calls is the display order, so the permission-gated tiles always come
    // after 客户运营.
    private fun initFunctionItems(): List<PmHomeFunction> {
        val list = ArrayList<PmHomeFunction>()
        // The trailing lambda is empty, so tapping this tile records no analytics event.
        list.add(
            PmHomeFunction(R.drawable.icon_project_list, "我的项目", "/common/page/project_list_status?branchId", null) {}
        )
        list.add(PmHomeFunction(
            R.drawable.icon_operate_data, "数据中心",
            "/common/page/app_data_center_tab", null
        ) {
            StatisticUtil.onEvent(
                activity,
                "1012_homePage_moreDataCenter_click"
            )
        })
        list.add(
            PmHomeFunction(
                R.drawable.icon_merchant_operation,
                "楼圈", "/project/page/building_ring", null
            ) {
                StatisticUtil.onEvent(
                    activity,
                    "1012_homePage_moreBuildingCircle_click"
                )
            }
        )
        list.add(
            PmHomeFunction(
                R.drawable.icon_merchant_map,
                "商户地图", "/agent/page/new_agent_shop_map?branchId&checkPermission", null
            ) {
                StatisticUtil.onEvent(
                    activity,
                    "1012_homePage_moreMerchantMap_click"
                )
            }
        )
        list.add(
            PmHomeFunction(R.drawable.icon_my_review,
                "我的审批",
                "/process/page/process_list", null
            ) {
                StatisticUtil.onEvent(activity, " 1012_homePage_moreMyApproval_click")
            }
        )
        list.add(
            PmHomeFunction(R.drawable.icon_redenvelop, "红包推广", "", PmHomeFunction.ProcessCallback {
                Hydrofoil.getInstance().open(activity!!, "flutter://envelop_promotion", null)
            }, null)
        )
        list.add(
            PmHomeFunction(R.drawable.icon_coupon, "优惠奖券", "/project/page/project_coupon?branchId", null) {
                StatisticUtil.onEvent(activity, "1012_homePage_moreLottery_click")
            }
        )
        list.add(
            PmHomeFunction(
                R.drawable.icon_merchant_commission,
                "商户结佣", "/project/page/merchant_commission?branchId", null
            ) {
                StatisticUtil.onEvent(
                    activity,
                    "1012_homePage_moreCommission_click"
                )
            }
        )
        list.add(
            PmHomeFunction(
                R.drawable.icon_income_manage,
                "收入管理", "/project/page/income_manage_list?branchId", null
            ) {
                StatisticUtil.onEvent(activity, "1012_homePage_moreIncome_click")
            }
        )
        list.add(PmHomeFunction(R.drawable.icon_wechat_push,
            "微信推盘",
            "/project/page/my_mini", null
        ) {
            StatisticUtil.onEvent(activity, "1012_homePage_moreWechat_click")
        })
        list.add(
            PmHomeFunction(R.drawable.icon_calculate, "房贷计算器", "", PmHomeFunction.ProcessCallback {
                // Reads the mortgageUrl entry of the stored config and passes it to the shared
                // webview route with a fixed title, then logs the click.
                val houseLoad =
                    UserSpManager.getInstance(activity).getDdxfConfig("mortgageUrl")
                ARouter.getInstance()
                    .build("/common/page/webview")
                    .withString("url", houseLoad)
                    .withString("title", "房贷计算器")
                    .navigation()
                StatisticUtil.onEvent(
                    activity,
                    "1012_homePage_moreCalculator_click"
                )
            }, null)
        )
        list.add(
            PmHomeFunction(R.drawable.icon_customer_list, "客户运营", "/customer/page/customer_list?projectId", null) {
                StatisticUtil.onEvent(activity, "1012_homePage_moreCustomerOperations_click")
            }
        )

        //回款预警
        if (ConfigData.getInstance().hasPermission(PermissionEnum.PAYBACK_WARNING)) {
            // Added only when ConfigData grants PAYBACK_WARNING; the callback lets
            // ARouterUtils.redirectPageByPermission pick the destination for that same enum.
            list.add(
                PmHomeFunction(
                    R.drawable.main_icon_payback_warning,
                    "回款预警", "", PmHomeFunction.ProcessCallback {
                        ARouterUtils.redirectPageByPermission(
                            activity,
                            PermissionEnum.PAYBACK_WARNING
                        )
                        StatisticUtil.onEvent(activity, "1012_homePage_moreAlarm_click")
                    }, null
                )
            )
        }

        //通联收款
        if (ConfigData.getInstance().hasPermission(PermissionEnum.TL_POS_PAY)) {
            // Same pattern as 回款预警, keyed on TL_POS_PAY.
            list.add(
                PmHomeFunction(
                    R.drawable.icon_posji_green,
                    "通联收款", "", PmHomeFunction.ProcessCallback {
                        ARouterUtils.redirectPageByPermission(
                            activity,
                            PermissionEnum.TL_POS_PAY
                        )
                        StatisticUtil.onEvent(activity, "1012_homePage_moreCollection_click")
                    }, null
                )
            )
        }
        //经营计划
        if (ConfigData.getInstance().hasPermission(PermissionEnum.HOME_BUSINESS_PLAN)) {
            // Gated on HOME_BUSINESS_PLAN and routed by path; its lambda is empty, so no event is
            // logged.
            list.add(PmHomeFunction(
                R.drawable.cm_ic_operation_plan_solid,
                "经营计划", "/project/page/plan_business", null
            ) {
            })
        }
        return list
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent or a missing "house" extra both yield null here, and then nothing further
        // runs.
        val house = intent?.getSerializableExtra("house") as House?
        if (house != null) {
            when (mType) {
                1 -> {
                }

                7 -> {
                }
            }
        }
    }

    // Picks the route by how many organisations ConfigData holds, and attaches a
    // LostNavigationCallback in both branches.
    fun redirectUrlByProject(
        context: Context, path: String, url: String, title: String, titles: String, canScroll: Boolean,
    ) {
        // With exactly one entry in orgModelList, that entry is passed as "branch" and the house
        // list opens directly with path as redirect_url. A null list, an empty list, or two or
        // more entries all take the else branch.
        if (ConfigData.getInstance().orgModelList != null && ConfigData.getInstance().orgModelList.size == 1) {
            ARouter.getInstance()
                .build("/common/page/house_list_by_branch")
                .withSerializable("branch", ConfigData.getInstance().orgModelList[0])
                .withString("redirect_url", path)
                .withString("url", url)
                .withString("title", title)
                .withString("urls", url)
                .withString("titles", titles)
                .withBoolean("viewPagerScroll", canScroll)
                .navigation(context, LostNavigationCallback())
        } else {
            // Opens the branch picker instead, with house_list_by_branch as its redirect_url, the
            // caller's path under "2nd_url", and autoData set to true.
            ARouter.getInstance()
                .build("/common/page/app_branch_list")
                .withString("redirect_url", "/common/page/house_list_by_branch")
                .withString("2nd_url", path)
                .withString("url", url)
                .withString("title", title)
                .withString("urls", url)
                .withString("titles", titles)
                .withBoolean("autoData", true)
                .withBoolean("viewPagerScroll", canScroll)
                .navigation(context, LostNavigationCallback())
        }
    }
}
