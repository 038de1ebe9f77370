package com.evrivo.project.main

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.main.adapter.ProjectDetailItemAdapter
import com.evrivo.project.main.logic.IProjectDetailContract
import com.evrivo.project.main.logic.ProjectDetailModel
import com.evrivo.project.main.logic.ProjectDetailPresenter
import com.evrivo.project.plan.logic.IPlanContract
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.smartrefresh.FddSmartRefreshLayout
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toHouse
import com.quavanor.mobile.widget.FddRoundedImageView
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.WrapLayout
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailIcon
import com.quavanor.nh.ddxf.option.output.project.ProjectInfo
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseEstateBasic
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlin.jvm.JvmField

@Route(path = "/project/page/project_detail")
class ProjectDetailActivity : BaseFrameActivity<ProjectDetailPresenter, ProjectDetailModel>(), IProjectDetailContract.View, OnRefreshListener, IPlanContract.View {

    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Int = 0

    private lateinit var mHouse: House
    private lateinit var mBranch: OrgModel

    private var supportCouponConfig: Boolean = false

    private var houseEstateBasic: HouseEstateBasic? = null

    private var mAdapter = ProjectDetailItemAdapter(R.layout.item_project_detail_adapter)


    override fun showBasicProjectInfo(projectInfo: ProjectInfo?, projectDetailIcon: ProjectDetailIcon?) {
        // A null result is replaced by an empty ProjectInfo, so every field below falls back to
        // its default and the page still renders with placeholder text.
        val projectInfo = projectInfo ?: ProjectInfo()
        mHouse = projectInfo.toHouse()
        mTitleBar.setRightIcon(R.string.icon_edit)
        mTitleBar.setRightSecondaryIcon(R.string.icon_share)

        // The refresh layout is shown and its spinner stopped here, since this callback is where a
        // load or pull-to-refresh completes.
        findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).visibility = View.VISIBLE
        findViewById<FddSmartRefreshLayout>(R.id.swipeLayout).finishRefresh()

        // toHouse() may leave projectId unset; a value of zero or below is treated as missing and
        // filled from projectInfo, together with the estate id and name when an estate is present.
        if (mHouse.projectId <= 0) {
            mHouse.projectId = projectInfo.projectId.toInt()
            val houseEstateBasic = projectInfo.houseEstateBasic
            if (houseEstateBasic != null) {
                mHouse.houseId = houseEstateBasic.estateId.toInt()
                mHouse.houseName = houseEstateBasic.estateName
            }
        }

        supportCouponConfig = projectInfo.supportCouponConfig

        // Icon counts are passed as nullable values, so a missing ProjectDetailIcon yields nulls
        // rather than zeros.
        mAdapter.setNewData(initOptItems(projectInfo, projectDetailIcon?.toBeHandleReferralNum, projectDetailIcon?.toBeHandleGuideNum, projectDetailIcon?.showHandoverButton))


        // mBranch is lateinit and this reads it before any assignment in this method, so it must
        // already be initialised before this runs or an UninitializedPropertyAccessException is
        // thrown. A zero orgId means no branch was chosen, and the branch from the project info is
        // used instead.
        if (mBranch.orgId == 0L) {
            mBranch = OrgModel(projectInfo.branchId, projectInfo.branchName)
        }
        mHouse.branchId = mBranch.orgId
        mHouse.branchName = mBranch.orgName

        // This assigns the field; the local of the same name inside the block above shadows it
        // only there.
        houseEstateBasic = projectInfo.houseEstateBasic
        val activity = activity
        val housePhotoUrl = houseEstateBasic?.albumCoverImageUrl
        GlideUtils.displayThumbnail(activity, findViewById<FddRoundedImageView>(R.id.ivHouse), housePhotoUrl)
        findViewById<TextView>(R.id.tvFactoringTag).isVisible(projectInfo.supportFactoring)
        findViewById<TextView>(R.id.tvHouseName).text = houseEstateBasic?.estateName ?: "--"
        // Caps the name width at the screen width minus 240dp, leaving room for the tags beside
        // it.
        findViewById<TextView>(R.id.tvHouseName).maxWidth = AndroidUtils.getScreenWidth() - AndroidUtils.dip2px(activity, 240f)
        findViewById<TextView>(R.id.tvHouseAddr).text = houseEstateBasic?.estateAddress ?: "--"
        mTitleBar.setTitleText(houseEstateBasic?.estateName ?: "项目运营")

        findViewById<TextView>(R.id.tvHousePrice).isVisible((projectInfo.houseEstateBasic?.showToAgentPrice ?: 0) > 0)
        // The text is set even when the label is hidden, so a missing price renders as "null元/m²"
        // in the hidden view; visibility alone decides whether it shows.
        findViewById<TextView>(R.id.tvHousePrice).text = "${projectInfo.houseEstateBasic?.showToAgentPrice}元/m²"

        findViewById<LinearLayout>(R.id.llLoc).setOnClickListener(LocationClickListener(this, projectInfo))
        findViewById<TextView>(R.id.tvLocHint).setOnClickListener() {
            findViewById<LinearLayout>(R.id.llLoc).performClick();
        }

        findViewById<TextView>(R.id.tvDistrict).text = "${houseEstateBasic?.cityName ?: ""} ${houseEstateBasic?.districtName ?: ""}"
        findViewById<TextView>(R.id.tvDevName).text = houseEstateBasic?.developerName ?: ""
        findViewById<TextView>(R.id.tvDevBranch).text = houseEstateBasic?.developerBranchName ?: ""
        // The divider sits between developer and branch, so it only shows when both texts are
        // non-empty.
        findViewById<View>(R.id.divDev).isVisible(findViewById<TextView>(R.id.tvDevBranch).text.isNotEmpty() && findViewById<TextView>(R.id.tvDevName).text.isNotEmpty());//开发商和分公司都有的，才显示这个分割线
        findViewById<TextView>(R.id.tvPM).text = projectInfo.projectManager ?: "--"
        // The dash is only added when an end time exists, e.g. begin only gives "合作时间: <begin>"
        // with no trailing dash. When both times are zero or below the label is left empty.
        val time = if (projectInfo.validEndTime > 0) "-" else ""
        findViewById<TextView>(R.id.tvCoopDuration).text = if (projectInfo.validBeginTime <= 0 && projectInfo.validEndTime <= 0) "" else "合作时间: ${projectInfo.validBeginTime.toDateString()}$time${projectInfo.validEndTime.toDateString()}"

        findViewById<TextView>(R.id.tvProjectId).text = "项目ID: ${projectInfo.projectId}"
        findViewById<TextView>(R.id.tvHouseId).text = "楼盘ID: ${houseEstateBasic?.estateId ?: "--"}"
        // Any status outside 0, 1 and 2 hides the label. The other branches never make it visible
        // again, so a reused view stays hidden once hidden.
        when (projectInfo.onlineStatus) {
            0 -> {
                findViewById<TextView>(R.id.lblStatus).text = "未上线"
                findViewById<TextView>(R.id.lblStatus).setTextColor(this@ProjectDetailActivity.getResColor(R.color.cm_text_orange))
                findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            1 -> {
                findViewById<TextView>(R.id.lblStatus).text = "在线"
                findViewById<TextView>(R.id.lblStatus).setTextColor(this@ProjectDetailActivity.getResColor(R.color.cm_text_green))
                findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_green_r2)
            }
            2 -> {
                findViewById<TextView>(R.id.lblStatus).text = "已下线"
                findViewById<TextView>(R.id.lblStatus).setTextColor(this@ProjectDetailActivity.getResColor(R.color.cm_text_09))
                findViewById<TextView>(R.id.lblStatus).setBackgroundResource(R.drawable.btn_stroke_999_r2)
            }
            else -> findViewById<TextView>(R.id.lblStatus).isVisible(false)

        }

        //添加重点项目标签
        findViewById<FontIconView>(R.id.tvImportantProject).isVisible(projectInfo.importantProject)
        findViewById<TextView>(R.id.tvProjectLevel).isVisible(!projectInfo.projectLevel.isNullOrEmpty())
        findViewById<TextView>(R.id.tvProjectLevel).text = projectInfo.projectLevel
        findViewById<RelativeLayout>(R.id.rlProjectLevel).isVisible(!projectInfo.projectLevel.isNullOrEmpty())
        findViewById<RelativeLayout>(R.id.rlProjectLevel).setOnClickListener {
            val context = activity
            StatisticUtil.onEventParams(context, "1012_projectDetails_level_click", "houseProjectId", "${mHouse.projectId}")
            // Nothing happens on click when no projectLevelUrl is configured.
            val url = UserSpManager.getInstance(context).getDdxfConfig("projectLevelUrl")
            if (!url.isNullOrEmpty()) {
                // The ":projectId" placeholder is filled from mProjectId, the route argument,
                // while the statistics event above reports mHouse.projectId; the two can differ
                // when the route argument is zero.
                val u = if (url.contains(":projectId")) url.replace(":projectId", "$mProjectId") else url
                ARouter.getInstance().build("/common/page/webview").withString("url", u).navigation()
            }

        }
        findViewById<View>(R.id.separatorLevel).isVisible(!projectInfo.projectLevel.isNullOrEmpty())
        findViewById<TextView>(R.id.tvProjectLevelValue).text = projectInfo.projectLevel
        //项目生命周期
        findViewById<TextView>(R.id.tvProjectTurnPeriod).isVisible(!projectInfo.projectLifeCycle.isNullOrEmpty())
        findViewById<TextView>(R.id.tvProjectTurnPeriod).text = projectInfo.projectLifeCycle
        // Tags are cleared first because this method runs again on every refresh and would
        // otherwise append duplicates.
        findViewById<WrapLayout>(R.id.llTags).removeAllViews()
        if (!isNullOrEmpty(projectInfo.tagList)) {
            for (s in projectInfo.tagList) {
                findViewById<WrapLayout>(R.id.llTags).addView(createLabelView(s))
            }
        }

    }

}
