package com.evrivo.main.ui.home

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.LostNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.isVisible
import com.evrivo.main.logic.home.HomeModel
import com.evrivo.main.logic.home.IOrgHomeContract
import com.evrivo.main.logic.home.OrgHomePresenter
import com.evrivo.main.ui.home.adapter.CardDataTitleAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.helper.PieChartHelper
import com.quavanor.mobile.utils.displayImage
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.data.resp.OrgTreeResp
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.main_fragment_org_manager_home.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.collections.arrayListOf

// Organisation data home screen: sets up the views, click handlers and
// the tab and card lists.
class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(), IOrgHomeContract.View,
    SwipeRefreshLayout.OnRefreshListener {
    private var mLoadingHelper: LoadingHelper? = null
    private var mMaskColor: Int = 0
    private var mIndexType: Int = 0
    private var mShowCardTabListView: Boolean = false
    private var pieChartHelper: PieChartHelper? = null
    private var selectFlutterOrg: OrgTreeResp? = null
    private var selectFlutterOrgArray: Array<Int>? = null
    private var selectOrg: OrgTreeResp? = null
    private var selectOrgArray: Array<Int>? = null
    private var updateAvatar: Boolean = false
    /**
     * The type and id start at -1. Until they are set, the map check does nothing, and
     * updatePageViewByType shows the non-type-5 layout.
     */
    private var mOrgType: Int = -1
    private var mOrgId: Long = -1L
    private var mTime: Long = System.currentTimeMillis()
    private var mOrgList: ArrayList<OrgTreeResp> = ArrayList()

    override fun getViewById(): Int{
        return R.layout.main_fragment_org_manager_home
    }

    override fun initViews() {
        super.initViews()
        mIndexType = ConfigData.getInstance().userPermission?.indexType?:0
        // Index type 3 is the only value that hides the card tab list; a missing permission or
        // index type falls back to 0, which shows it.
        mShowCardTabListView = mIndexType != 3
        mMaskColor = resources.getColor(R.color.cm_blue_108EE9)

        ivAvatar.displayImage(activity as Activity, spManager.imageUrl, R.drawable.cm_ic_default_avatar)
        tvUserName.text = spManager.userName

        val userRoleInfo = ConfigData.getInstance().userRoleInfo
        val maxRoleName = userRoleInfo?.maxRoleName ?: ""
        val cityScope = userRoleInfo?.cityScope ?: ""
        val carrierShortName = userRoleInfo?.carrierShortName ?: ""
        tvUserRole.text = "$maxRoleName $cityScope $carrierShortName"
        tvUserRole.alpha = 0.9f
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))

        initOnClickListener()
        addFlutterMethodHandler()
        val layoutRes = arrayOf<Int>(R.layout.layout_tip_org_operation_target,
            R.layout.layout_tip_org_trend,
            R.layout.layout_tip_org_tuopan,
            R.layout.layout_tip_org_operation,
            R.layout.layout_tip_org_agent,
            R.layout.layout_tip_org_fund_data)
        val userFeatureTab = arrayOf(
            tvOrgTargetTitle,
            tvOrgTrendTitle,
            tvOrgTuoPanTitle,
            tvOrgOperateTitle,
            tvOrgAgentTitle,
            tvOrgFundTitle)
        // The index of each title view is the index into layoutRes, so both arrays must stay in
        // the same order and have the same length.
        userFeatureTab.forEachIndexed { index, textView ->
            textView.setOnClickListener(OrgTabClickListener(index, this, layoutRes))
        }

        val layoutResDepartment = arrayOf<Int>(R.layout.layout_tip_department_operation_target,
            R.layout.layout_tip_department_operation,
            R.layout.layout_tip_department_agent,
            R.layout.layout_tip_department_fund_data)

        val departmentTargetTab = arrayOf(
            tvTargetTitle,
            tvOperateTitle,
            tvAgentTitle,
            tvFundTitle)
        // Department titles pair with layoutResDepartment by index the same way. Both arrays hold
        // four entries.
        departmentTargetTab.forEachIndexed { index, textView ->
            textView.setOnClickListener(OrgDepartmentClickListener(index, this, layoutResDepartment))
        }
        // The month picker's span starts from a fixed date parsed with the pattern yyyyMMdd. The
        // parse uses the default locale and time zone, and it throws if the text does not match
        // the pattern.
        val languageDate: Date = SimpleDateFormat("yyyyMMdd").parse("20200101")
        monthChooseLayout.setDateSpan(languageDate.time)
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarView(toolbar).init()
    }

    //初始化一些按钮点击事件
    private fun initOnClickListener() {
        //点击头像事件
        ivAvatar.setOnClickListener(AvatarClickListener)
        //显示角色
        tvUserRole.setOnClickListener(UserRoleClickListener)
        //显示角色
        tvUserName.setOnClickListener(UserNameClickListener)
        //扫一扫事件
        ivScan.setOnClickListener { ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity) }
        ivScan2.setOnClickListener { ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity) }

        iconMenu.setOnClickListener { savePage() }
        iconMenu2.setOnClickListener { savePage() }


        arrayOf<ImageView>(ivHeader1, ivHeader2, ivHeader3, ivHeader4).forEach {
            it.setOnClickListener(OrgHeaderClickListener(it, this@OrgDataHomeFragment))
        }
        ivHeaderMore.setOnClickListener {
            MoreItemActivity.toHere(activity as Activity)
        }

        flCheckAllData.isVisible(false)
        // A tap on either title bar scrolls to the section at the tapped position, so both bars
        // need matching title order.
        rvTabTitle.addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                moveToPosition(position)
            }
        })
        rvStickTitle.addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                moveToPosition(position)
            }
        })

        val manager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        // Auto-measure lets the horizontal list take its height from its items.
        manager.isAutoMeasureEnabled = true
        rvOrgTrendTitle.layoutManager = manager

        tvOrgCheckMap.isVisible(mIndexType == 2)
        tvOrgCheckMap.setOnClickListener {
            // Shop map navigation needs type 3 and a real id greater than 0. Any other state
            // ignores the tap.
            if ( mOrgType == 3 && mOrgId > 0 ) {
                ARouter.getInstance().build("/agent/page/new_agent_shop_map")
                    .withSerializable("branch", OrgModel(mOrgId, null))
                    .navigation(context, LostNavigationCallback())
            }
        }
        tvCheckMap.setOnClickListener {
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withString("redirect_url", "/agent/page/new_agent_shop_map?branchId&checkPermission")
                .navigation(context, LostNavigationCallback())
        }
        // This runs from initViews, while the type is still -1, so the non-type-5 layout is set up
        // first.
        updatePageViewByType()
    }


    /**
     * Org type 5 and every other type get separate sets of sections. The two lists of views are
     * toggled with opposite conditions, so exactly one set is visible at a time.
     */
    private fun updatePageViewByType() {
        arrayOf<View>(llTopData, llOperate, llMerchant, llFund).forEach {
            it.isVisible(mOrgType == 5)
        }
        arrayOf<View>(llOrgTrend, llOrgTopData, llOrgTuoPan, llOrgOperate, llOrgMerchant, llOrgFund).forEach {
            it.isVisible(mOrgType != 5)
        }

        // The tab count must match the grid span. Type 5 has three titles in three columns, and
        // the others have four titles in four columns, so each title gets one cell.
        if(mOrgType == 5){
            // The pie chart helper is rebuilt on the chart inside whichever section is visible.
            // Binding it to the hidden chart would draw data nobody sees.
            pieChartHelper = PieChartHelper(pieChart)
            rvStickTitle.layoutManager =  GridLayoutManager(activity,3).apply { isSmoothScrollbarEnabled = false }
            // The sticky title bar and the in-page tab bar use the same titles, so a position
            // picked in either one maps to the same section. Only the sticky copy is drawn white.
            rvStickTitle.adapter = CardDataTitleAdapter(arrayListOf("运营","商户","资金")).apply { setWhite(true) }
            rvTabTitle.layoutManager =  GridLayoutManager(activity,3).apply { isSmoothScrollbarEnabled = false }
            rvTabTitle.adapter = CardDataTitleAdapter(arrayListOf("运营","商户","资金"))
        } else {
            pieChartHelper = PieChartHelper(pieChartOrg)
            rvStickTitle.layoutManager =  GridLayoutManager(activity,4).apply { isSmoothScrollbarEnabled = false }
            rvStickTitle.adapter = CardDataTitleAdapter(arrayListOf("拓盘","运营","商户","资金")).apply { setWhite(true) }
            rvTabTitle.layoutManager =  GridLayoutManager(activity,4).apply { isSmoothScrollbarEnabled = false }
            rvTabTitle.adapter = CardDataTitleAdapter(arrayListOf("拓盘","运营","商户","资金"))
        }
    }
}
