/*
 * Fragment that shows an organisation's business metrics as one scrolling home page: a user
 * header, shortcut icons, a message flipper, a month picker and a stack of metric cards.
 * initViewsValue asks the presenter for the org tree and work orders. showOrgInfo then picks the
 * first org, and selectOrg requests metric data for that org's type, id and month; the show*
 * callbacks fill the cards. mOrgType selects one of two parallel view sets: type 5 uses the plain
 * set with three tabs, every other type uses the "Org" set with four tabs and a trend chart.
 * Scrolling drives a colour mask over the toolbar, a sticky copy of the tab strip and its
 * highlighted tab. Tapping a tab scrolls to its section.
 */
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
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import android.widget.ProgressBar
import android.widget.TextView
import com.quavanor.nh.data.resp.ManageTargetMetricCardResp
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrivo.main.layout.OrgTrendChartHelper
import com.evrivo.main.ui.home.adapter.TrendTitleAdapter
import com.evrivo.main.view.DataItemView
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.data.resp.MarketDevelopMetricCardResp
import com.quavanor.nh.data.resp.SortTitleEntity
import com.quavanor.nh.data.resp.TrendMetric
import com.quavanor.nh.data.resp.TrendMetricCardResp
import com.quavanor.nh.ddxf.option.output.report.TrendOutput
import com.github.mikephil.charting.charts.LineChart
import com.quavanor.nh.data.resp.OperateMetricCardResp
import com.quavanor.nh.data.resp.MerchantsMetricCardResp
import com.github.mikephil.charting.data.PieEntry
import android.annotation.SuppressLint
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.utils.asNumberFont
import com.quavanor.nh.data.resp.FundMetricCardResp
import com.quavanor.nh.ddxf.option.output.working.WorkOrderOutput
import com.elroro.hydrofoil.Hydrofoil
import android.os.Handler
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.core.widget.NestedScrollView
import com.evrivo.main.dialog.ChooseOrgDialog
import com.evrivo.main.dialog.OnSelectViewListener
import com.quavanor.mobile.event.UpdateAvatarEvent
import com.quavanor.mobile.pop.DownPopCustWindow
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.MonthChooseLayout
import com.quavanor.nh.ddxf.pojo.msg.CommonMessage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput

// Organisation data home screen: sets up the views, click handlers and
// the tab and card lists.
class OrgDataHomeFragment : BaseFrameFragment<OrgHomePresenter, HomeModel>(), IOrgHomeContract.View,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initViewsValue with a retry action that reloads the org tree. It is null before
     * that, so onFailView shows no error state for failures reported earlier.
     */
    private var mLoadingHelper: LoadingHelper? = null
    /**
     * Base colour for the three toolbar masks in onOffsetChanged. Only its red, green and blue
     * channels are used there; the alpha is always replaced with a value derived from the scroll
     * offset.
     */
    private var mMaskColor: Int = 0
    /**
     * Comes from the user permission's indexType and is 0 when the permission or the value is
     * null. Value 2 shows the org map link, and value 3 makes mShowCardTabListView false.
     */
    private var mIndexType: Int = 0
    private var mShowCardTabListView: Boolean = false
    /**
     * Assigned by updatePageViewByType, which initOnClickListener already calls from initViews. It
     * wraps pieChart for type 5 and pieChartOrg otherwise. It is rebuilt each time the page
     * switches into or out of type 5, so the merchant pie always targets the visible chart.
     */
    private lateinit var pieChartHelper: PieChartHelper
    /**
     * Internal, so other classes in this module can read or set it. showOrgInfo sets it to the
     * first root of a new tree, or to a new OrgTreeResp when the tree is empty.
     */
    internal var selectFlutterOrg: OrgTreeResp? = null
    /**
     * Set back to null by showOrgInfo whenever a new tree arrives.
     */
    internal var selectFlutterOrgArray: Array<Int>? = null
    /**
     * Passed into ChooseOrgDialog each time the dialog opens, together with selectOrgArray, and
     * replaced from the dialog's callback. showOrgInfo resets them to the first root and null.
     */
    private var selectOrg: OrgTreeResp? = null
    /**
     * The dialog's selection list stored as an array. It is null until the user picks something in
     * the dialog, and after each new tree.
     */
    private var selectOrgArray: Array<Int>? = null
    /**
     * Set by the UpdateAvatarEvent subscriber and consumed in onResume. The avatar therefore
     * reloads once, when the fragment next resumes, not at the moment the event arrives.
     */
    private var updateAvatar: Boolean = false
    /**
     * Starts at -1 and is set in selectOrg. Type 5 switches the page to its separate view set.
     * Type 3 changes the target-detail label and is the only type for which the org map link
     * navigates. A null orgType from the server is stored as 0.
     */
    private var mOrgType: Int = -1
    /**
     * Starts at -1 and is set in selectOrg; a null orgId becomes 0. The org map link navigates
     * only when this is positive.
     */
    private var mOrgId: Long = -1L
    /**
     * Timestamp of the month passed to getMetricData. It starts at now, is reset to now on
     * pull-to-refresh and is replaced by the month picker's selection.
     */
    private var mTime: Long = System.currentTimeMillis()
    /**
     * Roots of the last org tree received by showOrgInfo. Empty means no tree has loaded yet:
     * refresh and the org chooser then request the tree instead of using it.
     */
    internal var mOrgList: ArrayList<OrgTreeResp> = ArrayList()

    override fun getViewById(): Int{
        return R.layout.main_fragment_org_manager_home
    }

    /**
     * Fills the user header, wires click handlers, registers the Flutter handler and hooks up the
     * tip titles. Through initOnClickListener it also builds the first layout while mOrgType is
     * still -1, which selects the non-type-5 set.
     */
    override fun initViews() {
        super.initViews()
        // The elvis fallback covers both a null permission object and a null indexType.
        mIndexType = ConfigData.getInstance().userPermission?.indexType?:0
        mShowCardTabListView = mIndexType != 3
        mMaskColor = resources.getColor(R.color.cm_blue_108EE9)

        // Shows the stored avatar URL with a default drawable. onResume repeats this call after an
        // avatar update event.
        ivAvatar.displayImage(activity as Activity, spManager.imageUrl, R.drawable.cm_ic_default_avatar)
        tvUserName.text = spManager.userName

        val userRoleInfo = ConfigData.getInstance().userRoleInfo
        // Missing role parts become empty strings but the separating spaces stay. For example,
        // role A, a null city scope and carrier B show as "A  B" with two spaces.
        val maxRoleName = userRoleInfo?.maxRoleName ?: ""
        val cityScope = userRoleInfo?.cityScope ?: ""
        val carrierShortName = userRoleInfo?.carrierShortName ?: ""
        tvUserRole.text = "$maxRoleName $cityScope $carrierShortName"
        tvUserRole.alpha = 0.9f
        // The fragment itself is the refresh listener, and onRefresh decides what gets reloaded.
        swipeLayout.setOnRefreshListener(this)
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189))

        // Must run before anything uses pieChartHelper, because initOnClickListener ends with
        // updatePageViewByType, which assigns it.
        initOnClickListener()
        addFlutterMethodHandler()
        // Tip layouts are paired by position with the title views in userFeatureTab. Each title's
        // listener receives its own index and the whole array, so reordering one array without the
        // other shows the wrong tip.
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
        userFeatureTab.forEachIndexed { index, textView ->
            textView.setOnClickListener(OrgTitleTipClickListener(index, this, layoutRes))
        }

        // Same pairing for the four department titles: each index into layoutResDepartment must
        // match its position in departmentTargetTab.
        val layoutResDepartment = arrayOf<Int>(R.layout.layout_tip_department_operation_target,
            R.layout.layout_tip_department_operation,
            R.layout.layout_tip_department_agent,
            R.layout.layout_tip_department_fund_data)

        val departmentTargetTab = arrayOf(
            tvTargetTitle,
            tvOperateTitle,
            tvAgentTitle,
            tvFundTitle)
        departmentTargetTab.forEachIndexed { index, textView ->
            textView.setOnClickListener(DepartmentTitleTipClickListener(index, this, layoutResDepartment))
        }
        // The fixed start date is parsed with the default locale and time zone, so its millisecond
        // value is local midnight of that day. That value is what setDateSpan receives.
        val languageDate: Date = SimpleDateFormat("yyyyMMdd").parse("20200101")
        monthChooseLayout.setDateSpan(languageDate.time)
    }


    override fun initImmersionBar() {
        // The toolbar serves as the status bar spacer view for the immersive status bar.
        ImmersionBar.with(this).statusBarView(toolbar).init()
    }

    //初始化一些按钮点击事件
    private fun initOnClickListener() {
        //点击头像事件
        ivAvatar.setOnClickListener(OrgHomeAvatarMyTabClickListener)
        //显示角色
        tvUserRole.setOnClickListener(OrgHomeUserRoleMyTabClickListener)
        //显示角色
        tvUserName.setOnClickListener(OrgHomeUserNameMyTabClickListener)
        //扫一扫事件
        ivScan.setOnClickListener { ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity) }
        // ivScan and ivScan2 open the same scan route, just as iconMenu and iconMenu2 both open
        // the same popup from savePage.
        ivScan2.setOnClickListener { ARouter.getInstance().build("/customer/page/scan_qr").navigation(activity) }

        // Whichever menu icon is tapped, savePage anchors the popup to ivScan.
        iconMenu.setOnClickListener { savePage() }
        iconMenu2.setOnClickListener { savePage() }


        // Each of the four header icons gets its own listener built from that view. updateTabView,
        // which runs later in initViewsValue, sets each icon's tag to a PermissionEnum and its
        // image.
        arrayOf<ImageView>(ivHeader1, ivHeader2, ivHeader3, ivHeader4).forEach {
            it.setOnClickListener(ActionTagClickListener(it, this@OrgDataHomeFragment))
        }
        ivHeaderMore.setOnClickListener {
            MoreItemActivity.toHere(activity as Activity)
        }

        // This class never shows the check-all-data entry again after hiding it here.
        flCheckAllData.isVisible(false)
        // Both tab strips scroll to a section on tap. The tapped position is the adapter index,
        // which only matches moveToPosition's section array while the adapter titles and the
        // section list have the same count: three for type 5, four otherwise.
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

        // Horizontal manager for the trend series titles that showTrendMetricCard fills.
        // Auto-measure lets the list size itself to its content.
        val manager = LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false)
        manager.isAutoMeasureEnabled = true
        rvOrgTrendTitle.layoutManager = manager

        // The map link is shown only for indexType 2. Even when shown, it navigates only if the
        // current org is type 3 with a positive id; otherwise the tap does nothing.
        tvOrgCheckMap.isVisible(mIndexType == 2)
        tvOrgCheckMap.setOnClickListener {
            if ( mOrgType == 3 && mOrgId > 0 ) {
                ARouter.getInstance().build("/agent/page/new_agent_shop_map")
                    .withSerializable("branch", OrgModel(mOrgId, null))
                    .navigation(context, LostNavigationCallback())
            }
        }
        // Unlike tvOrgCheckMap, this link has no type or id check. It always opens the branch list
        // route, with a redirect_url extra pointing to the agent shop map.
        tvCheckMap.setOnClickListener {
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withString("redirect_url", "/agent/page/new_agent_shop_map?branchId&checkPermission")
                .navigation(context, LostNavigationCallback())
        }
        // On this first call mOrgType is still -1, so the non-type-5 sections and the four-tab
        // adapters are set up before any data arrives.
        updatePageViewByType()
    }


    /**
     * Shows one section set, hides the other, and rebuilds both tab adapters and the pie helper.
     * selectOrg calls it again only when the type moves into or out of 5, and the new adapters
     * then start with no selection.
     */
    private fun updatePageViewByType() {
        // Type-5 sections. Their top positions are also read by the scroll listener and by
        // moveToPosition.
        arrayOf<View>(llTopData, llOperate, llMerchant, llFund).forEach {
            it.isVisible(mOrgType == 5)
        }
        arrayOf<View>(llOrgTrend, llOrgTopData, llOrgTuoPan, llOrgOperate, llOrgMerchant, llOrgFund).forEach {
            it.isVisible(mOrgType != 5)
        }

        // In each branch the number of titles equals the grid span count, so the titles fill
        // exactly one row. It also equals the number of sections that moveToPosition and the
        // scroll listener index.
        if(mOrgType == 5){
            pieChartHelper = PieChartHelper(pieChart)
            rvStickTitle.layoutManager =  GridLayoutManager(activity,3).apply { isSmoothScrollbarEnabled = false }
            // The sticky strip is always created white. rvTabTitle starts non-white, and the
            // scroll listener flips its isWhite flag.
            rvStickTitle.adapter = CardDataTitleAdapter(arrayListOf("运营","商户","资金")).apply { isWhite = true }
            rvTabTitle.layoutManager =  GridLayoutManager(activity,3).apply { isSmoothScrollbarEnabled = false }
            rvTabTitle.adapter = CardDataTitleAdapter(arrayListOf("运营","商户","资金"))
        } else {
            pieChartHelper = PieChartHelper(pieChartOrg)
            rvStickTitle.layoutManager =  GridLayoutManager(activity,4).apply { isSmoothScrollbarEnabled = false }
            rvStickTitle.adapter = CardDataTitleAdapter(arrayListOf("拓盘","运营","商户","资金")).apply { isWhite = true }
            rvTabTitle.layoutManager =  GridLayoutManager(activity,4).apply { isSmoothScrollbarEnabled = false }
            rvTabTitle.adapter = CardDataTitleAdapter(arrayListOf("拓盘","运营","商户","资金"))
        }
    }

    /**
     * Runs after initViews. It installs the scroll listener, wires the header, creates the loading
     * helper and then starts the first requests.
     */
    override fun initViewsValue() {
        super.initViewsValue()
        scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            onOffsetChanged(AndroidUtils.dip2px(activity, 90.0f), scrollY)
            // Beyond 70dp of scroll the month picker, arrow and org name turn white; at or below
            // 70dp they use the dark text colour. All three colours are set again on every scroll
            // event.
            if (scrollY > activity!!.dip2px(70.0f)) {
                monthChooseLayout.setTextColor(getResColor(activity!!, R.color.white))
                tvOrgArrow.setTextColor(getResColor(activity!!, R.color.white))
                tvOrgName.setTextColor(getResColor(activity!!, R.color.white))
            } else {
                monthChooseLayout.setTextColor(getResColor(activity!!, R.color.cm_text_01))
                tvOrgArrow.setTextColor(getResColor(activity!!, R.color.cm_text_01))
                tvOrgName.setTextColor(getResColor(activity!!, R.color.cm_text_01))
            }

            // While the tab strip is hidden, the sticky strip, its background and the tab
            // highlight keep their last state.
            if (!rvTabTitle.isVisible()) {
                return@setOnScrollChangeListener
            }
            // The sticky strip and its background appear once the tab strip's top has scrolled
            // above the top of the scroll view's viewport.
            val isStick = if (rvTabTitle.isVisible()) rvTabTitle.top < scrollY else false

            rvStickTitle.isVisible(isStick)
            viewTitleBg2.isVisible(isStick)

            // Example at density 2, where 115dp is 230 px: a tab strip top of 900 with scrollY 820
            // gives an offset of 80, which is below 230, so the strip turns white.
            val offset = rvTabTitle.top - scrollY
            if (offset < activity!!.dip2px(115.0f)) {
                // notifyDataSetChanged runs only when isWhite actually flips, so steady scrolling
                // does not rebind the adapter on every event.
                if ((rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite != true) {
                    (rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite = true
                    rvTabTitle.adapter?.notifyDataSetChanged()
                }
            } else {
                if ((rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite == true) {
                    (rvTabTitle.adapter as? CardDataTitleAdapter)?.isWhite = false
                    rvTabTitle.adapter?.notifyDataSetChanged()
                }
            }

            //判断标题是哪一个
            if (mOrgType == 5) {
                // Only tops drives the highlight here; its three entries line up with the three
                // sticky tabs.
                val tops = arrayOf(
                        llOperate.top - scrollY,
                        llMerchant.top - scrollY,
                        llFund.top - scrollY - activity!!.dip2px(30.0f)
                )

                // Scans from the last section upward and takes the first one whose top is within
                // 80dp of the viewport top, meaning the lowest section that has reached the
                // header. Example at density 2 (160 px): tops of -300, 100 and 700 pick index 1.
                // If no section qualifies, stick stays -1 and the highlight is cleared.
                var stick = -1
                for (i in tops.size - 1 downTo 0) {
                    if (tops[i] < activity!!.dip2px(80.0f)) {
                        stick = i
                        break
                    }
                }
                // The adapter is rebound only when the highlighted index changes.
                if ((rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos != stick) {
                    (rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos = stick
                    rvStickTitle.adapter?.notifyDataSetChanged()
                }
            } else {
                // The fund section's top is reduced by a further 30dp here as in the type-5
                // branch. It therefore counts as reached once its real top is within 110dp, 30dp
                // earlier than the other sections.
                val tops = arrayOf(
                        llOrgTuoPan.top - scrollY,
                        llOrgOperate.top - scrollY,
                        llOrgMerchant.top - scrollY,
                        llOrgFund.top - scrollY - activity!!.dip2px(30.0f)
                )

                // Same scan over four sections. Index 0 is llOrgTuoPan, which lines up with the
                // first title of the four-tab adapter.
                var stick = -1
                for (i in tops.size - 1 downTo 0) {
                    if (tops[i] < activity!!.dip2px(80.0f)) {
                        stick = i
                        break
                    }
                }
                if ((rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos != stick) {
                    (rvStickTitle.adapter as? CardDataTitleAdapter)?.selectPos = stick
                    rvStickTitle.adapter?.notifyDataSetChanged()
                }
            }
        }

        // Header handlers are wired first. updateTabView then sets the tags and icons of the
        // shortcut views that those handlers and the icon listeners are given.
        initHeaderView()
        updateTabView()

        // Retry action for the error state. It shows loading again and re-requests only the org
        // tree; work orders are not requested again here.
        mLoadingHelper = LoadingHelper(childFragmentManager, R.id.loadingView, Runnable {
            mLoadingHelper?.showLoading()
            mPresenter.getUserOrgTree()
        })

        // The loader stays up until onComplete hides it or onFailView replaces it with an error
        // image.
        mLoadingHelper?.showLoading()


        // No metric data is requested here. Metrics are requested from selectOrg once an org is
        // chosen, for example after showOrgInfo receives the tree.
        mPresenter.getUserOrgTree()
        mPresenter.getWorkOrderList()
    }


    override fun onResume() {
        super.onResume()
        // The avatar is reloaded once per update event, and the flag is cleared straight after.
        if (updateAvatar) {
            ivAvatar.displayImage(activity as Activity, spManager.imageUrl, R.drawable.cm_ic_default_avatar)
            updateAvatar = false
        }


    }

    /**
     * With an org tree loaded, a pull resets the month to the current time and reloads metrics and
     * work orders for the current org. Without a tree, it only retries the org tree.
     */
    override fun onRefresh() {
        if (mOrgList.notEmpty()) {
            mTime = System.currentTimeMillis()
            // The month picker is also moved to now, so a refresh discards whatever month the user
            // had chosen.
            monthChooseLayout.setDate(mTime)
            mPresenter.getMetricData(mOrgType, mOrgId, mTime)
            mPresenter.getWorkOrderList()
        } else {
            mPresenter.getUserOrgTree()
        }
    }


    /**
     * Replaces the org list and resets both selections to the first root. selectOrg then reloads
     * the metrics. With an empty tree a fresh OrgTreeResp is selected, and selectOrg turns its
     * null type and id into 0 if they are null.
     */
    override fun showOrgInfo(orgTreeResps: List<OrgTreeResp>) {
        mOrgList.clear()
        mOrgList.addAll(orgTreeResps)
        selectFlutterOrg = orgTreeResps.firstOrNull() ?: OrgTreeResp()
        selectOrg = selectFlutterOrg
        // Clearing the stored selection paths means the chooser dialog gets no previous path on
        // its next open.
        selectOrgArray = null
        selectFlutterOrgArray = null
        selectOrg(selectFlutterOrg!!)
    }

    // Fills the manage-target metric cards with target, actual, percentage and progress
    // values: org type 5 uses one set of views, every other org type uses the "Org" set.
    override fun showManageTargetMetricCard(
        timeDimension: Long,
        manageTargetMetricCard: ManageTargetMetricCardResp
    ) {
        if (mOrgType == 5) {
            view!!.findViewById<TextView>(R.id.tvPredictPayback).text =
                manageTargetMetricCard.receipt?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvActualPayback).text =
                manageTargetMetricCard.receipt?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvPaybackPercent).text =
                manageTargetMetricCard.receipt?.percentStr ?: "--"
            // The percent unit shows only when percentStr parses as a float. A placeholder such as
            // "--", or a null value, hides the unit.
            view!!.findViewById<TextView>(R.id.tvPaybackPercentUnit).isVisible(
                manageTargetMetricCard.receipt?.percentStr?.toFloatOrNull() != null
            )
            // proportion is a fraction that gets scaled and truncated: 0.756 gives progress 75,
            // and a null proportion gives 0.
            view!!.findViewById<ProgressBar>(R.id.progressPayback).progress =
                ((manageTargetMetricCard.receipt?.proportion ?: 0.0) * 100).toInt()

            view!!.findViewById<TextView>(R.id.tvPredictIncome).text =
                manageTargetMetricCard.revenue?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvActualIncome).text =
                manageTargetMetricCard.revenue?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvIncomePercent).text =
                manageTargetMetricCard.revenue?.percentStr ?: "--"
            view!!.findViewById<TextView>(R.id.tvIncomePercentUnit).isVisible(
                manageTargetMetricCard.revenue?.percentStr?.toFloatOrNull() != null
            )
            view!!.findViewById<ProgressBar>(R.id.progressBarIncome).progress =
                ((manageTargetMetricCard.revenue?.proportion ?: 0.0) * 100).toInt()

            // A label name sent by the server takes priority; the literal is only the fallback.
            view!!.findViewById<TextView>(R.id.tvGrossProfitLabel).text =
                manageTargetMetricCard.grossProfit?.name ?: "毛利(万)"
            view!!.findViewById<TextView>(R.id.tvGrossProfitTarget).text =
                manageTargetMetricCard.grossProfit?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvGrossProfitActual).text =
                manageTargetMetricCard.grossProfit?.actual ?: "--"
            // Appending % and then replacing "--%" with "--" keeps the placeholder bare. A null
            // value shows "--", and "12.5" shows "12.5%".
            view!!.findViewById<TextView>(R.id.tvGrossProfitPercent).text =
                "${manageTargetMetricCard.grossProfit?.percentStr ?: "--"}%".replace(
                    "--%",
                    "--"
                )


            view!!.findViewById<TextView>(R.id.tvPurchaseLabel).text =
                manageTargetMetricCard.purchase?.name ?: "成交套数"
            view!!.findViewById<TextView>(R.id.tvPurchaseTarget).text =
                manageTargetMetricCard.purchase?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvPurchaseActual).text =
                manageTargetMetricCard.purchase?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvPurchasePercent).text =
                "${manageTargetMetricCard.purchase?.percentStr ?: "--"}%".replace("--%", "--")


            view!!.findViewById<TextView>(R.id.tvDealAgentLabel).text =
                manageTargetMetricCard.dealAgent?.name ?: "成交经纪人"
            view!!.findViewById<TextView>(R.id.tvDealAgentTarget).text =
                manageTargetMetricCard.dealAgent?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvDealAgentActual).text =
                manageTargetMetricCard.dealAgent?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvDealAgentPercent).text =
                "${manageTargetMetricCard.dealAgent?.percentStr ?: "--"}%".replace("--%", "--")
        } else {
            // Same fields as the type-5 branch, written to the Org-prefixed ids. The groups are
            // written in a different order, which has no visible effect.
            view!!.findViewById<TextView>(R.id.tvOrgPredictPayback).text =
                manageTargetMetricCard.receipt?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgActualPayback).text =
                manageTargetMetricCard.receipt?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgPaybackPercent).text =
                manageTargetMetricCard.receipt?.percentStr ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgPaybackPercentUnit).isVisible(
                manageTargetMetricCard.receipt?.percentStr?.toFloatOrNull() != null
            )
            view!!.findViewById<ProgressBar>(R.id.progressOrgPayback).progress =
                ((manageTargetMetricCard.receipt?.proportion ?: 0.0) * 100).toInt()

            view!!.findViewById<TextView>(R.id.tvOrgPredictIncome).text =
                manageTargetMetricCard.revenue?.target ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgActualIncome).text =
                manageTargetMetricCard.revenue?.actual ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgIncomePercent).text =
                manageTargetMetricCard.revenue?.percentStr ?: "--"
            view!!.findViewById<TextView>(R.id.tvOrgIncomePercentUnit).isVisible(
                manageTargetMetricCard.revenue?.percentStr?.toFloatOrNull() != null
            )
            view!!.findViewById<ProgressBar>(R.id.progressBarOrgIncome).progress =
                ((manageTargetMetricCard.revenue?.proportion ?: 0.0) * 100).toInt()

            // The root view is taken once and reused for the remaining lookups in this branch.
            val view1 = view!!
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitLabel).text =
                manageTargetMetricCard.grossProfit?.name ?: "毛利(万)"
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitTarget).text =
                manageTargetMetricCard.grossProfit?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitActual).text =
                manageTargetMetricCard.grossProfit?.actual ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgGrossProfitPercent).text =
                "${manageTargetMetricCard.grossProfit?.percentStr ?: "--"}%".replace(
                    "--%",
                    "--"
                )


            view1.findViewById<TextView>(R.id.tvOrgDealAgentLabel).text =
                manageTargetMetricCard.dealAgent?.name ?: "成交经纪人"
            view1.findViewById<TextView>(R.id.tvOrgDealAgentTarget).text =
                manageTargetMetricCard.dealAgent?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgDealAgentActual).text =
                manageTargetMetricCard.dealAgent?.actual ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgDealAgentPercent).text =
                "${manageTargetMetricCard.dealAgent?.percentStr ?: "--"}%".replace("--%", "--")


            view1.findViewById<TextView>(R.id.tvOrgPurchaseLabel).text =
                manageTargetMetricCard.purchase?.name ?: "成交套数"
            view1.findViewById<TextView>(R.id.tvOrgPurchaseTarget).text =
                manageTargetMetricCard.purchase?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgPurchaseActual).text =
                manageTargetMetricCard.purchase?.actual ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgPurchasePercent).text =
                "${manageTargetMetricCard.purchase?.percentStr ?: "--"}%".replace("--%", "--")

            // Only the non-type-5 branch fills the cooperation-project row.
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectLabel).text =
                manageTargetMetricCard.cooperationProject?.name ?: "合作项目"
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectTarget).text =
                manageTargetMetricCard.cooperationProject?.target ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectActual).text =
                manageTargetMetricCard.cooperationProject?.actual ?: "--"
            view1.findViewById<TextView>(R.id.tvOrgOnlineProjectPercent).text =
                "${manageTargetMetricCard.cooperationProject?.percentStr ?: "--"}%".replace(
                    "--%",
                    "--"
                )
        }
    }

    private var lastSelectTimeDimension: Long = 0
    /**
     * The touch listener currently attached to rvOrgTrendTitle, kept so the next
     * showTrendMetricCard call can detach it.
     */
    private var trendTitleClickListener: OnItemClickListener? = null

    private var optionPeopleId: Long? = null
    private var optionPeopleName: String? = null
    private var optionBuildingId: Long? = null
    private var optionBuildingName: String? = null

    /**
     * Builds one title per trend series with the first one selected, draws series 0, and redraws
     * the tapped series on each title tap. An empty list clears the titles, hides the unit and
     * draws an empty chart.
     */
    override fun showTrendMetricCard(timeDimension: Long, trendMetricCard: TrendMetricCardResp) {
        if (trendMetricCard.trendList.notEmpty()) {
            val sortList = trendMetricCard.trendList.map {
                SortTitleEntity(it.name)
            }
            // The list was checked to be non-empty, so index 0 exists.
            sortList[0].selected = 1
            view!!.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).adapter = TrendTitleAdapter(sortList)
            // The previous touch listener is removed before a new one is added, so one tap runs
            // the handler once, with the latest sortList and card.
            trendTitleClickListener?.let { view!!.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).removeOnItemTouchListener(it) }
            // The listener captures this call's sortList and trendMetricCard, so every later tap
            // reads data from this card until the listener is replaced.
            trendTitleClickListener = object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    val rootView = this@OrgDataHomeFragment.view!!
                    // Every flag is cleared and then the tapped position is set, so exactly one
                    // title is selected. The same list object is then handed back to the adapter.
                    sortList.forEach {
                        it.selected = 0
                    }
                    sortList[position].selected = 1
                    (rootView.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).adapter as TrendTitleAdapter).setNewData(sortList)
                    this@OrgDataHomeFragment.updateTrend(
                        trendMetricCard.trendList[position].trendList
                    )
                    // The unit text is always built, even for an empty unit; the next statement
                    // hides the label in that case.
                    rootView.findViewById<TextView>(R.id.tvOrgTrendUnit).text =
                        "单位：${trendMetricCard.trendList[position].unit ?: ""}"
                    rootView.findViewById<TextView>(R.id.tvOrgTrendUnit)
                        .isVisible(trendMetricCard.trendList[position].unit.notEmpty())
                }

            }
            view!!.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).addOnItemTouchListener(trendTitleClickListener!!)
            // The unit label starts with the first series, matching the title that is preselected.
            view!!.findViewById<TextView>(R.id.tvOrgTrendUnit).text = "单位：${trendMetricCard.trendList[0].unit ?: ""}"
            view!!.findViewById<TextView>(R.id.tvOrgTrendUnit).isVisible(trendMetricCard.trendList[0].unit.notEmpty())
            // Draws the first series; a null point list is drawn as an empty chart.
            this@OrgDataHomeFragment.updateTrend( trendMetricCard.trendList[0].trendList ?: emptyList())

        } else {
            view!!.findViewById<TextView>(R.id.tvOrgTrendUnit).isVisible(false)
            // A new empty adapter clears the previous titles. The earlier touch listener stays
            // attached, but there are no items left to tap.
            view!!.findViewById<RecyclerView>(R.id.rvOrgTrendTitle).adapter = TrendTitleAdapter(arrayListOf())
            this@OrgDataHomeFragment.updateTrend( arrayListOf())
        }
    }

    /**
     * A new LineChart is created on every call and replaces whatever flOrgTrend held, so no
     * entries, zoom or highlight carry over from the previous series.
     */
    private fun updateTrend(dataList: List<TrendMetric>) {
        val chart = LineChart(activity!!)
        view!!.findViewById<FrameLayout>(R.id.flOrgTrend).removeAllViews()
        view!!.findViewById<FrameLayout>(R.id.flOrgTrend).addView(chart)
        // Each point keeps its time. A value that does not parse as a float is plotted as 0, so
        // "--" becomes 0f.
        val list: MutableList<TrendOutput> = dataList.map {
            TrendOutput(
                it.time,
                it.value.toFloatOrNull() ?: 0f
            )
        }.toMutableList()
        OrgTrendChartHelper(chart, list).updateChart()
    }

    /**
     * Unlike the other card methods, this one has no mOrgType branch and always writes the
     * Org-prefixed views. Null counts show "--", and the time label uses the year.month pattern.
     */
    override fun showMarketDevelopMetricCard(
        timeDimension: Long,
        marketDevelopMetricCard: MarketDevelopMetricCardResp
    ) {
        view!!.findViewById<TextView>(R.id.tvOrgTouPanTime).text = timeDimension.toDateString("yyyy.MM")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData1)
            .updateView("新签项目", marketDevelopMetricCard.newProjectNum?.toString() ?: "--")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData2)
            .updateView("新增货量", marketDevelopMetricCard.newInstockNum?.toString() ?: "--")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData3).updateView(
            "新增独家货量",
            marketDevelopMetricCard.newExclusiveInstockNum?.toString() ?: "--"
        )
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData4)
            .updateView("可售房源量", marketDevelopMetricCard.saleInstockNum?.toString() ?: "--")
        view!!.findViewById<DataItemView>(R.id.viewOrgTPData5).updateView(
            "可售独家房源量",
            marketDevelopMetricCard.saleExclusiveInstockNum?.toString() ?: "--"
        )
    }

    /**
     * Type 5 writes the plain views, including channel views 1 and 2 and the SOP block. Other
     * types write the Org views, skip channel views 1 and 2 and the SOP block, and add three
     * online-project counts.
     */
    override fun showOperateMetricCard(
            timeDimension: Long,
            operateMetricCard: OperateMetricCardResp
    ) {
        // 类型5使用单独的一组视图
        if (mOrgType == 5){
            tvOperateTime.text = timeDimension.toDateString("yyyy.MM")

            viewOperateConversion1.updateView("净增成交",operateMetricCard.operateLeadCustomerConversionBlock?.netPurchaseNum?.toString() ?: "--")
            viewOperateConversion2.updateView("净增预约",operateMetricCard.operateLeadCustomerConversionBlock?.netBookingNum?.toString() ?: "--")
            // Null counts are shown as "--" after toString on the non-null values.
            tvOperateReferral.text = operateMetricCard.operateLeadCustomerConversionBlock?.referralNum?.toString() ?: "--"
            tvOperateGuide.text = operateMetricCard.operateLeadCustomerConversionBlock?.guideNum?.toString() ?: "--"
            tvOperateDeal.text = operateMetricCard.operateLeadCustomerConversionBlock?.newPurchaseNum?.toString() ?: "--"

            // Same "--%" to "--" cleanup as on the target card, so a missing rate shows without a
            // percent sign.
            tvOperateReferralGuide.text = "报备-带看转化率${operateMetricCard.operateLeadCustomerConversionBlock?.referralGuideConversionRate ?: "--"}%".replace("--%","--")
            tvOperateGuidePurchase.text = "带看-成交转化率${operateMetricCard.operateLeadCustomerConversionBlock?.guidePurchaseConversionRate ?: "--"}%".replace("--%","--")

            // The circular progress takes the integer part of the rate string, so "63.8" gives 63.
            // An unparsable or missing rate gives 0, while the text below still shows the raw
            // string or "--".
            cpbProjectActive.progress = operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull()?.toInt() ?: 0
            tvProjectActive.text = operateMetricCard.operateProjectActiveBlock?.projectActiveRate ?: "--"
            tvOperateCooperationProject.text = operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum?.toString() ?: "--"
            tvOperateReferralProject.text = operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum?.toString() ?: "--"
            tvOperateGuideProject.text = operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum?.toString() ?: "--"
            tvOperatePurchaseProject.text = operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum?.toString() ?: "--"

            // Sub-bars are shares of the cooperating projects, computed with integer division: 7
            // of 20 referral projects gives 7*100/20 = 35. A zero or missing total sets all four
            // bars to 0, so the divisions below only run with a positive divisor.
            if((operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum ?: 0) > 0L){
                pbOperateCooperationProject.progress = 100
                pbOperateReferralProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOperateGuideProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOperatePurchaseProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
            }else{
                pbOperateCooperationProject.progress = 0
                pbOperateReferralProject.progress = 0
                pbOperateGuideProject.progress = 0
                pbOperatePurchaseProject.progress = 0
            }

            tvProjectUnit.isVisible(operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull() != null)

            // A percent unit is added only when the rate parses as a number, so a "--" rate shows
            // with no unit. The two amounts always get their fixed unit.
            viewOperateCommission1.updateView("分佣比例",operateMetricCard.operateCommissionBlock?.commissionReceivableRate ?: "--",if (operateMetricCard.operateCommissionBlock?.commissionReceivableRate?.toFloatOrNull() == null) "" else "%")
            viewOperateCommission2.updateView("新增经纪收入",operateMetricCard.operateCommissionBlock?.newAgentReceivableAmount ?: "--","万")
            viewOperateCommission3.updateView("新增应结佣金",operateMetricCard.operateCommissionBlock?.newSettlementAmount ?: "--","万")

            viewOperateChannel1.updateView("FDD成交套数",operateMetricCard.operateChannelMetricBlockResp?.fddDealNum?.toString() ?: "--")
            viewOperateChannel2.updateView("FDD收入",operateMetricCard.operateChannelMetricBlockResp?.fddReceivableAmount ?: "--","万")
            viewOperateChannel3.updateView("FDD项目成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion?.toFloatOrNull() == null) "" else "%")
            viewOperateChannel4.updateView("FDD渠道成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion?.toFloatOrNull() == null) "" else "%")

            viewOperateChannel5.updateView("FDD成交/开发商目标",operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion?.toFloatOrNull() == null) "" else "%")
            viewOperateChannel6.updateView("项目总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.totalDealNum?.toString() ?: "--")
            viewOperateChannel7.updateView("渠道总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.channelTotalDealNum?.toString() ?: "--")
            viewOperateChannel8.updateView("开发商销售目标",operateMetricCard.operateChannelMetricBlockResp?.developerSaleTarget?.toString() ?: "--")
            viewOperateChannel9.updateView("开发商可售房源量",operateMetricCard.operateChannelMetricBlockResp?.saleInstockNum?.toString() ?: "--")
            viewOperateChannel10.updateView("开发商销售目标达成率",operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate?.toFloatOrNull() == null) "" else "%")
            viewOperateChannel11.updateView("货量目标去化率",operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate?.toFloatOrNull() == null) "" else "%")

            // The SOP values are passed without a "--" fallback, and each always carries its fixed
            // unit.
            viewSOP1.updateView("平均报备确认时长",operateMetricCard.operateMajorSopMetricBlockResp?.referralConfirmAverageDuration,"分钟")
            viewSOP2.updateView("报备确认率",operateMetricCard.operateMajorSopMetricBlockResp?.referralConfirmRate,"%")
            viewSOP3.updateView("IM平均回复率",operateMetricCard.operateMajorSopMetricBlockResp?.imAnswerAverageRate,"%")
            viewSOP4.updateView("平均带看确认时长",operateMetricCard.operateMajorSopMetricBlockResp?.guideConfirmAverageDuration,"小时")
            viewSOP5.updateView("带看确认率",operateMetricCard.operateMajorSopMetricBlockResp?.guideConfirmRate,"%")

        }else{
            tvOrgOperateTime.text = timeDimension.toDateString("yyyy.MM")

            viewOrgOperateConversion1.updateView("净增成交",operateMetricCard.operateLeadCustomerConversionBlock?.netPurchaseNum?.toString() ?: "--")
            viewOrgOperateConversion2.updateView("净增预约",operateMetricCard.operateLeadCustomerConversionBlock?.netBookingNum?.toString() ?: "--")
            tvOrgOperateReferral.text = operateMetricCard.operateLeadCustomerConversionBlock?.referralNum?.toString() ?: "--"
            tvOrgOperateGuide.text = operateMetricCard.operateLeadCustomerConversionBlock?.guideNum?.toString() ?: "--"
            tvOrgOperateDeal.text = operateMetricCard.operateLeadCustomerConversionBlock?.newPurchaseNum?.toString() ?: "--"

            tvOrgOperateReferralGuide.text = "报备-带看转化率${operateMetricCard.operateLeadCustomerConversionBlock?.referralGuideConversionRate ?: "--"}%".replace("--%","--")
            tvOrgOperateGuidePurchase.text = "带看-成交转化率${operateMetricCard.operateLeadCustomerConversionBlock?.guidePurchaseConversionRate ?: "--"}%".replace("--%","--")

            cpbOrgProjectActive.progress = operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull()?.toInt() ?: 0
            tvOrgProjectActive.text = operateMetricCard.operateProjectActiveBlock?.projectActiveRate ?: "--"
            tvOrgOperateCooperationProject.text = operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum?.toString() ?: "--"
            tvOrgOperateReferralProject.text = operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum?.toString() ?: "--"
            tvOrgOperateGuideProject.text = operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum?.toString() ?: "--"
            tvOrgOperatePurchaseProject.text = operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum?.toString() ?: "--"

            // Same integer-percentage rule and zero guard as the type-5 bars.
            if((operateMetricCard.operateProjectActiveBlock?.cooperationProjectNum ?: 0) > 0L){
                pbOrgOperateCooperationProject.progress = 100
                pbOrgOperateReferralProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasReferralProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOrgOperateGuideProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasGuideProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
                pbOrgOperatePurchaseProject.progress = ((operateMetricCard.operateProjectActiveBlock?.hasPurchaseProjectNum ?: 0) * 100 / operateMetricCard.operateProjectActiveBlock.cooperationProjectNum).toInt()
            }else{
                pbOrgOperateCooperationProject.progress = 0
                pbOrgOperateReferralProject.progress = 0
                pbOrgOperateGuideProject.progress = 0
                pbOrgOperatePurchaseProject.progress = 0
            }

            tvOrgProjectUnit.isVisible(operateMetricCard.operateProjectActiveBlock?.projectActiveRate?.toFloatOrNull() != null)

            // The online-project counts exist only in this branch.
            viewOnlineProject1.updateView("当前在线项目",operateMetricCard.operateProjectActiveBlock?.currentOnlineProjectNum?.toString() ?: "--")
            viewOnlineProject2.updateView("当前在线A级项目",operateMetricCard.operateProjectActiveBlock?.currentOnlineLevelAProjectNum?.toString() ?: "--")
            viewOnlineProject3.updateView("有认购A级项目",operateMetricCard.operateProjectActiveBlock?.hasPurchaseLevelAProjectNum?.toString() ?: "--")

            viewOrgOperateCommission1.updateView("分佣比例",operateMetricCard.operateCommissionBlock?.commissionReceivableRate ?: "--",if (operateMetricCard.operateCommissionBlock?.commissionReceivableRate?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateCommission2.updateView("新增经纪收入",operateMetricCard.operateCommissionBlock?.newAgentReceivableAmount ?: "--","万")
            viewOrgOperateCommission3.updateView("新增应结佣金",operateMetricCard.operateCommissionBlock?.newSettlementAmount ?: "--","万")

            // Channel views 1 and 2 are not written for non-type-5 orgs.
            viewOrgOperateChannel3.updateView("FDD项目成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddProjectDealProportion?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateChannel4.updateView("FDD渠道成交占比",operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddChannelDealProportion?.toFloatOrNull() == null) "" else "%")

            viewOrgOperateChannel5.updateView("FDD成交/开发商目标",operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.fddDealDeveloperTargetProportion?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateChannel6.updateView("项目总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.totalDealNum?.toString() ?: "--")
            viewOrgOperateChannel7.updateView("渠道总体成交套数",operateMetricCard.operateChannelMetricBlockResp?.channelTotalDealNum?.toString() ?: "--")
            viewOrgOperateChannel8.updateView("开发商销售目标",operateMetricCard.operateChannelMetricBlockResp?.developerSaleTarget?.toString() ?: "--")
            viewOrgOperateChannel9.updateView("开发商可售房源量",operateMetricCard.operateChannelMetricBlockResp?.saleInstockNum?.toString() ?: "--")
            viewOrgOperateChannel10.updateView("开发商销售目标达成率",operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.developerSaleAchievementRate?.toFloatOrNull() == null) "" else "%")
            viewOrgOperateChannel11.updateView("货量目标去化率",operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate ?: "--",if (operateMetricCard.operateChannelMetricBlockResp?.instockTargetAchievementRate?.toFloatOrNull() == null) "" else "%")

        }
    }

    /**
     * Both branches fill the three active-agent counts and feed the pie; they differ only in view
     * ids. The pie target was already fixed by updatePageViewByType for the current type.
     */
    override fun showMerchantsMetricCard(
        timeDimension: Long,
        merchantsMetricCard: MerchantsMetricCardResp
    ) {
        //商家经纪人数据
        if(mOrgType == 5){
            view!!.findViewById<TextView>(R.id.tvMerchantTime).text = timeDimension.toDateString("yyyy.MM")
            view!!.findViewById<DataItemView>(R.id.viewMerchant1).updateView("报备经纪人", merchantsMetricCard.merchantsActiveBlock?.referralAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewMerchant2).updateView("带看经纪人", merchantsMetricCard.merchantsActiveBlock?.guideAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewMerchant3).updateView("成交经纪人", merchantsMetricCard.merchantsActiveBlock?.dealAgentNum?.toString() ?: "--")
            // Stores whose rate is missing, unparsable or not positive are dropped before
            // charting, so every slice has a positive size. A null block or list gives an empty
            // pie.
            pieChartHelper.addData(merchantsMetricCard.merchantsDistributionBlock?.merchantsStoreList?.filter {
                (it.storeRate?.toFloatOrNull() ?: 0f) > 0
            }?.map {
                // Grades 1, 2 and 3 map to S, A and B. Any other grade, including null or 0, falls
                // to C.
                val type = when (it.storeGrade?.toInt()) {
                    1 -> "S"
                    2 -> "A"
                    3 -> "B"
                    else -> "C"
                }
                // Slice size is the rate and the label is the grade plus the store suffix. The
                // data string is "count/rate%", so 12 stores at 30.5 give "12/30.5%", and a null
                // count gives "--/30.5%".
                PieEntry(
                    it.storeRate?.toFloatOrNull() ?: 0f,
                    "${type}级门店",
                    "${it.storeNum?.toString() ?: "--"}/${it.storeRate}%"
                )
            } ?: emptyList())
        }else{
            view!!.findViewById<TextView>(R.id.tvOrgMerchantTime).text = timeDimension.toDateString("yyyy.MM")
            view!!.findViewById<DataItemView>(R.id.viewOrgMerchant1).updateView("报备经纪人", merchantsMetricCard.merchantsActiveBlock?.referralAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewOrgMerchant2).updateView("带看经纪人", merchantsMetricCard.merchantsActiveBlock?.guideAgentNum?.toString() ?: "--")
            view!!.findViewById<DataItemView>(R.id.viewOrgMerchant3).updateView("成交经纪人", merchantsMetricCard.merchantsActiveBlock?.dealAgentNum?.toString() ?: "--")
            pieChartHelper.addData(merchantsMetricCard.merchantsDistributionBlock?.merchantsStoreList?.filter {
                (it.storeRate?.toFloatOrNull() ?: 0f) > 0
            }?.map {
                val type = when (it.storeGrade?.toInt()) {
                    1 -> "S"
                    2 -> "A"
                    3 -> "B"
                    else -> "C"
                }
                PieEntry(
                    it.storeRate?.toFloatOrNull() ?: 0f,
                    "${type}级门店",
                    "${it.storeNum?.toString() ?: "--"}/${it.storeRate}%"
                )
            } ?: emptyList())
        }
    }

    /**
     * Gives the four header icons and the four tab labels the same names, icons and permissions,
     * matched by position. Each view's tag holds its PermissionEnum.
     */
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
        // The org map link also gets the agent-map permission as its tag, although its own
        // listener navigates without reading it.
        tvOrgCheckMap.tag = PermissionEnum.HOME_AGENT_MAP
         // tabItems is indexed by view position, so neither view array may be longer than
         // tabItems, which has four entries.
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
            // The icon is placed above the text as a top compound drawable, at its intrinsic size.
            tvView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                tabItems[index].tabIconRes,
                0,
                0
            )
        }

    }

    /**
     * Type 5 fills only the profit and cost trio. Other types also fill the commission, receipt
     * and alert views. Amounts are passed as strings with a unit, and null amounts show "--".
     */
    @SuppressLint("SetTextI18n")
    override fun showFundMetricCar(timeDimension: Long, fundMetricCard: FundMetricCardResp) {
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
            // This value is a count, so it is converted with toString and uses the count unit
            // instead of the money unit.
            viewOrgFundReceipt3.updateView(
                "新增已开票未回单",
                fundMetricCard.fundReceiptBlock?.newInvoiceUnreceiptNum?.toString() ?: "--",
                "笔"
            )
            // The total-unreceived and alert values are drawn in the orange text colour.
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

            // These concatenate the unit directly, so a null amount shows "--" followed by the
            // unit, not a bare "--" as the DataItemView fields do.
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

    /**
     * Shows the org name, switches layouts when needed and requests metric data for this org with
     * the current mTime.
     */
    private fun selectOrg(resp: OrgTreeResp) {
        tvOrgName.text = resp.orgName
        // The layout is rebuilt only when the type moves into or out of 5. A change between two
        // non-5 types, such as 2 to 3, keeps the current layout. On the first call, going from -1
        // to 5 rebuilds, while going from -1 to 2 does not, because initViews already built the
        // non-5 set.
        if (resp.orgType != mOrgType) {
            if ((resp.orgType ?: 0) == 5 || mOrgType == 5) {
                // The id and type are assigned before updatePageViewByType because that method
                // reads mOrgType.
                mOrgId = resp.orgId ?: 0
                mOrgType = resp.orgType ?: 0
                updatePageViewByType()
            }
        }
        mOrgId = resp.orgId ?: 0
        mOrgType = resp.orgType ?: 0
        // Type 3 gets the project label; every other type gets the city label.
        tvOrgCheckCityDataDetail.text =
            if (mOrgType == 3) "项目目标完成情况" else "城市目标完成情况"
        mPresenter.getMetricData(mOrgType, mOrgId, mTime)

    }


    /**
     * Shows the to-be-audited count in the number font, or "--" when the output or the count is
     * null. The messages, or an empty list when missing, go to the flipper.
     */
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
        // Removes the handler registered in addFlutterMethodHandler, using the same name, so the
        // shared Hydrofoil instance stops calling into this fragment.
        Hydrofoil.getInstance().removeMethodCallHandler("choose_org")
    }


    private fun onFailView(rspCode: Int, rspMsg: String?) {
        if (mLoadingHelper != null) {
            // Code 1002 shows the no-network image, 1006 the no-data image, and any other code the
            // generic error image. A null message falls back to the built-in text.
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
     * Hides the page loader and stops the pull-to-refresh spinner.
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
        // The layout is measured before the spinner is switched on.
        swipeLayout.measure(0, 0)
        swipeLayout.isRefreshing = true
    }

    override fun stopRefreshLoading() {
        swipeLayout.isRefreshing = false
    }

    /**
     * Binds the header click handlers and the month picker listener. It runs in initViewsValue,
     * before updateTabView sets the tags on the same tab labels.
     */
    private fun initHeaderView() {
        arrayOf(
            view!!.findViewById<TextView>(R.id.tvTabProject),
            view!!.findViewById<TextView>(R.id.tvTabAgentShop),
            view!!.findViewById<TextView>(R.id.tvTabBusinessPlan),
            view!!.findViewById<TextView>(R.id.tvTabData)
        ).forEach { it.setOnClickListener(TabClickListener(it, this)) }
        // The more entry here and ivHeaderMore in initOnClickListener open the same screen.
        view!!.findViewById<TextView>(R.id.tvTabMore).setOnClickListener { MoreItemActivity.toHere(activity!!) }

        view!!.findViewById<LinearLayout>(R.id.llMessage).setOnClickListener {
            // The message area opens the review list route; it is not tied to a single message.
            ARouter.getInstance().build("/process/page/process_review_list").navigation(activity!!)
        }

        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).attachActivity(activity!!)
        // Picking a month shows a progress message and reloads metrics for the current org only.
        // Work orders are not reloaded, and the month is kept in mTime for later refreshes of the
        // org.
        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).onSelectListener = object : MonthChooseLayout.OnDateChooseListener {
            override fun onSelect(timestamp: Long) {
                showProgressMsg("正在加载...")
                mTime = timestamp
                mPresenter.getMetricData(mOrgType, mOrgId, timestamp)
            }
        }
        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).showSmallMode()

        view!!.findViewById<LinearLayout>(R.id.llChooseOrg).setOnClickListener {
            // Before the tree has loaded, tapping the org name requests the tree instead of
            // opening an empty chooser.
            if (mOrgList.notEmpty()) {
                showSelectOrgDiaolog()
            } else
                mPresenter.getUserOrgTree()
        }
        view!!.findViewById<LinearLayout>(R.id.llOrgCheckCityDataDetail).setOnClickListener {
            // Both detail links open the same Flutter route with the current org id and type as
            // arguments.
            Hydrofoil.getInstance().open(
                activity!!, "flutter://operate_plan_progress", mapOf(
                    Pair("orgId", mOrgId), Pair("orgType", mOrgType)
                )
            )
        }
        view!!.findViewById<LinearLayout>(R.id.llCheckCityDataDetail).setOnClickListener {
            Hydrofoil.getInstance().open(
                activity!!, "flutter://operate_plan_progress", mapOf(
                    Pair("orgId", mOrgId), Pair("orgType", mOrgType)
                )
            )
        }
    }

    private fun showSelectOrgDiaolog() {
        // The dialog gets the whole tree plus the last stored path and org.
        ChooseOrgDialog(
            activity!!, mOrgList, selectOrgArray, selectOrg,
            object : OnSelectViewListener {
                override fun onOrgSelect(list: List<Int>, resp: OrgTreeResp) {
                    // The chosen path and org are stored before selectOrg runs, so the next dialog
                    // receives them.
                    selectOrgArray = list.toTypedArray()
                    selectOrg = resp
                    showProgressMsg("正在加载...")
                    selectOrg(resp)
                }
            }).show()
    }

    /**
     * Pages messages into the ViewFlipper, two to each inflated item. A null or empty list shows
     * the empty text instead.
     */
    private fun showMessageList(commonMessageList: List<CommonMessage>?) {
        if (commonMessageList.notEmpty()) {
            view!!.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(false)
            view!!.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(true)
            // Old pages are removed first, so repeated calls do not stack pages.
            view!!.findViewById<ViewFlipper>(R.id.vfMessage).removeAllViews()
            // Two messages per flipper page
            var row = (commonMessageList!!.size + 1) / 2
            // (size + 1) / 2 rounds up: 5 messages give 3 pages, and the last page holds only
            // message 5.
            for (index in 0 until row) {
                val msgView: View = LayoutInflater.from(activity).inflate(R.layout.main_bm_vf_item_msg, null)
                msgView.findViewById<TextView>(R.id.tvMessage1).text = commonMessageList[2 * index].content
                msgView.findViewById<TextView>(R.id.tvTime1).text = parseDate(commonMessageList[2 * index].createTime)
                // The second slot is filled only when a following message exists; otherwise the
                // whole second row is hidden.
                if (2 * index + 1 < commonMessageList.size) {
                    msgView.findViewById<TextView>(R.id.tvMessage2).text = commonMessageList[2 * index + 1].content
                    msgView.findViewById<TextView>(R.id.tvTime2).text = parseDate(commonMessageList[2 * index + 1].createTime)
                } else {
                    msgView.findViewById<LinearLayout>(R.id.llMessage2).isVisible(false)
                }
                view!!.findViewById<ViewFlipper>(R.id.vfMessage).addView(msgView)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tvEmptyMsg).isVisible(true)
            view!!.findViewById<ViewFlipper>(R.id.vfMessage).isVisible(false)
        }

    }

    /**
     * Turns a millisecond timestamp into a relative label based on elapsed minutes, rounded up.
     */
    private fun parseDate(createTime: Long): String {
        val time =
            Math.ceil(((System.currentTimeMillis() - createTime).toDouble() / 60000))
        return when {
            time < 1 -> "刚刚"
            time < 60 -> time.toInt().toString() + "分钟前"
            time <= 24 * 60 -> Math.floor(time / 60).toInt().toString() + "小时前"
            time <= 30 * 24 * 60 -> Math.floor(time / (24 * 60)).toInt().toString() + "天前"
            else -> {
                "1个月前"
            }
        }
    }

    /**
     * verticalOffset is used by magnitude only, so its sign does not matter. Its absolute value in
     * pixels serves directly as mask alpha, capped at 255.
     */
    private fun onOffsetChanged(total: Int, verticalOffset: Int) {
        val percentage: Int = Math.abs(verticalOffset)
        // diffTop falls from 200 at the top of the page to 0 once 200 px have been scrolled.
        var diffTop = 200 - percentage //扩张态距离顶部 像素偏移量
        if (diffTop < 0) diffTop = 0
        // Color.argb expects channels in 0..255 and does not clamp, so the alpha from the offset
        // is capped at 255.
        val colorMask = Color.argb(
            Math.min(percentage, 255), Color.red(mMaskColor),
            Color.green(mMaskColor), Color.blue(mMaskColor)
        )
        // The expanded-header mask rises twice as fast and reaches full alpha at 128 px of scroll.
        val expandColorMask = Color.argb(
            Math.min(percentage * 2, 255), Color.red(mMaskColor),
            Color.green(mMaskColor), Color.blue(mMaskColor)
        )
        val expandTopColorMask = Color.argb(
            diffTop * 2, Color.red(mMaskColor),
            Color.green(mMaskColor), Color.blue(mMaskColor)
        )
        // The expanded toolbar shows up to a third of total, and the collapsed one after that.
        // With total at 90dp and density 3 (270 px), the switch happens at 90 px.
        if (percentage <= total / 3) {
            view!!.findViewById<FrameLayout>(R.id.tl_expand)!!.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.tl_collapse)!!.visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.flExpandMask)?.setBackgroundColor(expandColorMask)
        } else {
            view!!.findViewById<FrameLayout>(R.id.tl_expand)!!.visibility = View.GONE
            view!!.findViewById<FrameLayout>(R.id.tl_collapse)!!.visibility = View.VISIBLE
            view!!.findViewById<FrameLayout>(R.id.flCollapseMask)?.setBackgroundColor(expandTopColorMask)
        }
        // The tool mask is set on every call, whichever toolbar is showing.
        view!!.findViewById<FrameLayout>(R.id.flToolMask).setBackgroundColor(colorMask)
    }

    private fun moveToPosition(pos: Int) {
        // pos indexes the visible sections (three for type 5, four otherwise), so it must be in
        // range or the array access throws.
        val target = (if (mOrgType == 5) arrayOf<LinearLayout>(
            view!!.findViewById<LinearLayout>(R.id.llOperate),
            view!!.findViewById<LinearLayout>(R.id.llMerchant),
            view!!.findViewById<LinearLayout>(R.id.llFund)
        ) else arrayOf<LinearLayout>(
            view!!.findViewById<LinearLayout>(R.id.llOrgTuoPan),
            view!!.findViewById<LinearLayout>(R.id.llOrgOperate),
            view!!.findViewById<LinearLayout>(R.id.llOrgMerchant),
            view!!.findViewById<LinearLayout>(R.id.llOrgFund)
        ))[pos]

        // Jumps without animation to 58dp above the section's top.
        view!!.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, target.top - activity!!.dip2px(58f))

        // The scroll listener recomputes selectPos from the section tops whenever the scroll
        // position changes. Setting the tapped index 150 ms later makes the tab the user tapped
        // the one left highlighted.
        Handler().postDelayed({
            (view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter as? CardDataTitleAdapter)?.selectPos = pos
            view!!.findViewById<RecyclerView>(R.id.rvStickTitle).adapter?.notifyDataSetChanged()
        }, 150)
    }

    /**
     * Internal, so other classes in this module can call it. It resets the scroll position, the
     * month picker's text colour and the tab strip's white state directly.
     */
    internal fun moveToTop() {
        view!!.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)
        view!!.findViewById<MonthChooseLayout>(R.id.monthChooseLayout).setTextColor(activity!!.getResColor(R.color.cm_text_01))
        (view!!.findViewById<RecyclerView>(R.id.rvTabTitle)?.adapter as? CardDataTitleAdapter)?.isWhite = false
        view!!.findViewById<RecyclerView>(R.id.rvTabTitle)?.adapter?.notifyDataSetChanged()
    }

    /**
     * Navigates only if the user's permission list has an entry whose resourceName equals the
     * enum's key and whose hasPermission is 1. A null list or no match shows the no-permission
     * toast.
     */
    internal fun redirectPage(permissionEnum: PermissionEnum?) {
        val pemission = ConfigData.getInstance().userPermissionList?.find {
            it.resourceName == permissionEnum?.key && it.hasPermission == 1
        }

        if (pemission != null) {
            ARouterUtils.redirectPageByPermission(activity!!, permissionEnum)
        } else {
            showToast(getString(R.string.main_no_permisson))
        }
    }

    /**
     * Builds a drop-down popup with save and export actions, anchored to ivScan and raised by
     * 10dp.
     */
    private fun savePage() {
        val popupWindow = DownPopCustWindow(activity!!)
        // This local view shadows the fragment's view; this.view is used below for the anchor.
        val view: View = activity!!.layoutInflater.inflate(R.layout.mian_layout_down_org, null, false)

        view.findViewById<FontIconView>(R.id.tvSavePage).setOnClickListener(
            OrgSavePageClickListener(this, popupWindow)
        )

        view.findViewById<FontIconView>(R.id.tvExport).setOnClickListener {
            // Export opens its Flutter route with no arguments, then closes the popup.
            Hydrofoil.getInstance().open(activity!!, "flutter://export_org_data", null)
            popupWindow.dismiss()
        }

        popupWindow.init(view)
        popupWindow.show(this.view!!.findViewById<ImageView>(R.id.ivScan), 0, -activity!!.dip2px(10f))
    }

    /**
     * Delivered on the main thread. It only sets the flag, because the image is reloaded in
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateAvatar(event: UpdateAvatarEvent) {
        updateAvatar = true
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun isEventBusEnable() = true

    /**
     * The event payload is not read. The role text is rebuilt from ConfigData, and the org tree is
     * requested again; when that tree reaches showOrgInfo, the selection resets to its first root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserRoleListOutput) {
        val userRoleInfo = ConfigData.getInstance().userRoleInfo
        view!!.findViewById<TextView>(R.id.tvUserRole)?.let {
            it.text = "${userRoleInfo?.maxRoleName ?: ""} ${userRoleInfo?.cityScope ?: ""} ${userRoleInfo?.carrierShortName ?: ""}"
        }
        mPresenter.getUserOrgTree()
    }

    /**
     * The handler name must stay equal to the one removed in onDestroy.
     */
    private fun addFlutterMethodHandler() {
        // Handles the "choose_org" call coming from the Flutter side
        Hydrofoil.getInstance().addMethodCallHandler("choose_org", FlutterMethodHandler(this))
    }

    /**
     * Name, icon and permission for one shortcut. updateTabView indexes an array of four of these
     * by view position.
     */
    private data class TabItem(
            val tabName: String,
            val tabIconRes: Int,
            val tabPermission: PermissionEnum
    )
}
