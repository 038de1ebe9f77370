package com.evrivo.project.main

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.dialog.WeiXinGroupDialog
import com.evrivo.project.entity.ProjectHouseholdStockInfo
import com.evrivo.project.entity.ProjectMarketInfo
import com.evrivo.project.entity.output.WechatGroup
import com.evrivo.project.main.adapter.ProjectDetailItemAdapter
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.plan.logic.IPlanContract
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.entities.MoreItem
import com.quavanor.mobile.event.HandleIncomeRejectEvent
import com.quavanor.mobile.event.ProjectLatLngEvent
import com.quavanor.mobile.event.RefreshProjectEvent
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.toDateString
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseEstateBasic
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Int = -1

    private lateinit var mHouse: House

    private var mAdapter = ProjectDetailItemAdapter(R.layout.item_project_detail_adapter)

    private var houseEstateBasic: HouseEstateBasic? = null
    private var supportCouponConfig: Boolean = false
    private var mPlanList: List<ProjectMarketInfo>? = null

    private var arrayOpView: Array<View>? = null

    // 商家运营
    private  fun toMerchantOperation(tab: Int) {
        val merchantOperationPageUrl = UserSpManager.getInstance(activity).getDdxfConfig("operationDashboardUrl")
        // If no dashboard URL is configured, the tap does nothing.
        if (merchantOperationPageUrl.isNullOrEmpty()) {
            return
        }
        // The project fields are appended as query parameters for the web page.
        val url = "$merchantOperationPageUrl?estateId=${mHouse.houseId}&projectId=${mHouse.projectId}&projectName=${mHouse.houseName}" +
                "&projectLifeCycle=${mHouse.projectLifeCycle}&projectLevel=${mHouse.projectLevel}"
        ARouter.getInstance().build("/common/page/webview")
                .withString("url", url)
                .withBoolean("viewPagerScroll", true)
                .navigation()
    }

    // 营销方案
    private fun toPlanActivity() {
        // The route depends on the number of plans. With no plans, the add page opens. With one
        // plan, its detail page opens directly. With several plans, the list page opens.
        if (mPlanList.isNullOrEmpty()) {
            ARouter.getInstance().build("/project/page/plan_add").withInt("projectId", mProjectId).navigation()
        } else if (mPlanList!!.size == 1) {
            val info = mPlanList!![0]
            ARouter.getInstance().build("/project/page/plan_detail")
                    .withInt("projectId", mProjectId)
                    .withString("marketTitle", info.marketTitle)
                    .withLong("marketId", info.marketId)
                    .withInt("marketStatus", info.marketStatus)
                    .withBoolean("isDefault", info.isDefault)
                    .withBoolean("supportCouponConfig", supportCouponConfig)
                    .navigation()
        } else {
            ARouter.getInstance().build("/project/page/plan_list")
                    .withInt("projectId", mHouse.projectId)
                    .withBoolean("supportCouponConfig", supportCouponConfig)
                    .navigation(this)
        }
    }

    // 处理跨度
    private fun fillItemBySpanCount(itemList: MutableList<MoreItem>): MutableList<MoreItem> {
        // Pads the list with MoreItem(-1) placeholders up to a multiple of SPAN_COUNT so the last
        // grid row is full. For example, 6 items with a span of 4 leaves a remainder of 2, so 2
        // placeholders are added, giving 8. The list passed in is changed in place and the same
        // list is returned.
        val mod = itemList.size % SPAN_COUNT
        if (mod == 0) return itemList
        val fillCount = SPAN_COUNT - mod
        for (index in 0 until fillCount) {
            itemList.add(MoreItem(-1))
        }
        return itemList
    }

    /**
     * Defaults give a small blue tag label. The 5dp right margin spaces the labels in a row.
     */
    private fun createLabelView(text: String, @ColorRes colorResId: Int = R.color.cm_text_10, @DrawableRes bgResId: Int = R.drawable.cm_rect_blue_2r): View {
        val labelView = TextView(this)
        val labelParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        labelParams.setMargins(0, 0, AndroidUtils.dip2px(this, 5f), 0)
        labelView.setPadding(AndroidUtils.dip2px(this, 2f), 0, AndroidUtils.dip2px(this, 2f), 0)
        labelView.layoutParams = labelParams
        labelView.gravity = Gravity.CENTER
        labelView.text = text
        labelView.textSize = 10f
        labelView.setTextColor(ContextCompat.getColor(this, colorResId))
        labelView.setBackgroundResource(bgResId)
        return labelView
    }

    // 金额除以 1000000，小数部分用小字号显示
    private fun convertAmountToText(amount: Long?, unit: String = ""): CharSequence? {
        if (amount == null) return "--"

        // The amount is divided by 1000000 as a string. If the result has a decimal point,
        // everything from the point to the end, including the unit, is shown at 12sp. A null
        // amount shows "--".
        val preference = amount.toString().div("1000000")
        val result = preference?.indexOf(".") ?: -1
        // For example, a result of "2.5" keeps "2" at the normal size, and ".5" plus the unit are
        // drawn smaller.
        if (result >= 0) {
            val spannableString = SpannableStringBuilder(preference + unit)
            val start = result
            val end = spannableString.length
            spannableString.setSpan(AbsoluteSizeSpan(AndroidUtils.sp2px(activity, 12f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return preference
    }

    private fun initOpTimeView() {
        // The tags are the period type sent to getMonthOperationalData: 1 is day and 3 is month.
        // updateOpTimeView reads the tag of whichever view is selected.
        findViewById<TextView>(R.id.tvOpDay).tag = 1
        findViewById<TextView>(R.id.tvOpMonth).tag = 3

        // The page opens on the current month with a span of 0. The right arrow starts disabled
        // because the view cannot move past the current period.
        mOpTimeSpan = 0
        findViewById<TextView>(R.id.tvOpMonth).isSelected = true
        findViewById<TextView>(R.id.tvOpDay).isSelected = false
        findViewById<ImageView>(R.id.ivTimeRight).isEnabled = false
        mOpTime = System.currentTimeMillis()
        findViewById<TextView>(R.id.tvOpTime).text = mOpTime.toDateString("yyyy.MM")
    }

    private fun initOpClickListener() {
        // 设置时间控制按钮点击事件
        arrayOpView = arrayOf<View>(findViewById<TextView>(R.id.tvOpDay), findViewById<TextView>(R.id.tvOpMonth))
        arrayOpView?.forEach { opView ->
            if (opView == findViewById<TextView>(R.id.tvOpDay)) {
                // 运营数据-日
                StatisticUtil.onEvent(activity, "1012_projectDetails_operationalDataDay_click")
            } else {
                // 运营数据-月
                StatisticUtil.onEvent(activity, "1012_projectDetails_operationalDataMonth_click")
            }
            opView.setOnClickListener {
                // 切换日/月时选中当前项并重置时间跨度
                arrayOpView?.forEach { other -> other.isSelected = other == opView }
                mOpTimeSpan = 0
                updateOpTimeView()
            }
        }
        // Each arrow shifts the span by one period of the selected type and reloads the data.
        findViewById<ImageView>(R.id.ivTimeRight).setOnClickListener {
            mOpTimeSpan += 1
            updateOpTimeView()
        }
        findViewById<ImageView>(R.id.ivTimeLeft).setOnClickListener {
            mOpTimeSpan -= 1
            updateOpTimeView()
        }
    }

    private var mOpTimeSpan = 0

    private var mOpTime: Long = 0

    // 更新运营时间视图
    fun updateOpTimeView() {
        // The right arrow is enabled only while a past period is shown, that is, while the span is
        // negative. Stepping forward therefore stops at the current day or month.
        findViewById<ImageView>(R.id.ivTimeRight).isEnabled = mOpTimeSpan < 0
        // If neither the day nor the month view is selected, the tag is not an Int and no data is
        // requested.
        var type: Any? = arrayOpView?.firstOrNull {
            it.isSelected
        }?.tag
        if (type is Int) {
            if (type == 1) {
                val time = DateUtils.getCalendar2Long(mOpTimeSpan)
                findViewById<TextView>(R.id.tvOpTime).text = time.toDateString()
                mOpTime = time
            } else if (type == 3) {
                val time = DateUtils.getTimesMonthmorning(DateUtils.getCalendarToMonth(mOpTimeSpan)).time
                findViewById<TextView>(R.id.tvOpTime).text = time.toDateString("yyyy.MM")
                mOpTime = time
            }
            mPresenter.getMonthOperationalData(mProjectId, mOpTime, type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeLocation(event: ProjectLatLngEvent) {
        // Events for other projects are ignored. Coordinates are dropped if the estate basics have
        // not been loaded yet.
        if (event.projectId == mProjectId) {
            houseEstateBasic?.salesOfficeMapLat = event.latitude
            houseEstateBasic?.salesOfficeMapLng = event.longitude
        }
    }

    /**
     * Item tag that identifies the income management entry inside the adapter's grouped items.
     */
    private val ITEM_INCOME_MANAGER = 6

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshIncomeRejectNum(event: HandleIncomeRejectEvent) {
        // When an income reject is handled for this project, the badge count on the income
        // management entry drops by one and the list is redrawn.
        if (mProjectId == event.projectId) {
            var incomeRejectItem: MoreItem? = null
            for (item in mAdapter.data) {
                if (!item.items.isNullOrEmpty()) {
                    incomeRejectItem = item.items.firstOrNull { moreItem ->
                        moreItem.itemTag == ITEM_INCOME_MANAGER
                    }
                }
            }
            if (incomeRejectItem != null) {
                incomeRejectItem.msgNum--
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProject(event: RefreshProjectEvent) {
        // Any project refresh event reloads the whole detail.
        mPresenter.getProjectDetail(mProjectId, mProjectId)
    }

    override fun showProjectCount(respone: ProjectHouseholdStockInfo) {
        findViewById<TextView>(R.id.tvProjectAllHouseResource).text = "" + respone.estateHouseholdTotalNum
        findViewById<TextView>(R.id.tvProjectHouseResource).text = "" + respone.estateHouseholdInstockNum
        findViewById<TextView>(R.id.tvOnSaleHouseResource).text = "" + respone.projectHouseholdInstockNum
        // A null update time is shown as empty text.
        if (StringUtils.isNull(respone.updateTime)) {
            findViewById<TextView>(R.id.tvCargoUpdateTime).text = ""
        } else {
            findViewById<TextView>(R.id.tvCargoUpdateTime).text = respone.updateTime
        }
    }

    override fun getValidWechatGroup4ProjectFail(msg: String?) {
        showToast(msg)
    }

    private var mWechat: WechatGroup? = null
    private val SPAN_COUNT = 4

    override fun getValidWechatGroup4ProjectSuccess(group: WechatGroup) {
        if (group.wechatGroupId != null) {
            // The dialog opens on the first result, or whenever the request was not a default one.
            // The group is stored afterwards, so a later default request does not reopen the
            // dialog.
            if (mWechat == null || !isDefaultRequest) {
                group.projectId = mProjectId.toLong()
                val weixin = WeiXinGroupDialog()
                weixin.group = group
                weixin.show(supportFragmentManager, "weixin_group")
            }
        } else {
            ARouter.getInstance().build("/project/page/project_weixin")
                    .withLong("projectId", mProjectId.toLong())
                    .navigation(activity)
        }
        this.mWechat = group
    }

    private var isDefaultRequest: Boolean = false

}
