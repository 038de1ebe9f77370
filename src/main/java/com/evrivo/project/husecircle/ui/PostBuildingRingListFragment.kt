/*
 * Shows a paged list of building-circle posts that can be filtered by branch, project and theme.
 * initExtras reads the starting house and the back-button flag, and initViews then sets up the
 * title bar, asks for the project config and wires each filter tap to a router page or to the
 * theme popup. Picker results return through handleResult, and the theme popup returns through its
 * item listener; each updates mBranch, mHouse or mSelectTheme and its label, then calls
 * onClickBtnReload. onRefresh sends the current filters to the presenter, and loadMore stops
 * paging once a page comes back short.
 */
package com.evrivo.project.husecircle.ui

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.project.R
import com.evrivo.project.husecircle.logic.IAddPostBuildingListContract
import com.evrivo.project.logic.postbuilding.PostBuildingListPresenter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.config.IProjectConfigContact
import com.quavanor.mobile.config.ProjectConfigModel
import com.quavanor.mobile.config.ProjectConfigPresenter
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.entities.AppConfigVo
import com.quavanor.mobile.entities.ProjectConfigVo
import com.quavanor.mobile.entities.UploadTokenResponse
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.iface.IResultFragment
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo
import com.quavanor.nh.ddxf.pojo.house.House

import kotlinx.android.synthetic.main.pro_activity_house_circle_list.*

@Route(path = "/project/page/building_ring_fragment")
class PostBuildingRingListFragment : BaseBuildingRingListFragment(),
    IResultFragment, IAddPostBuildingListContract.View, IProjectConfigContact.View {
    override fun getViewById() = R.layout.pro_activity_house_circle_list
    lateinit var mConfigModel: ProjectConfigModel
    lateinit var mConfigPresenter: ProjectConfigPresenter
    private var mBranch: OrgModel? = null
    private var mPopupWindow: ChooseItemPopWindow? = null
    private var mThemeData: List<HouseCircleThemeVo>? = null
    private var mSelectTheme: HouseCircleThemeVo? = null

    // Only when this is true does initViews add a back icon that finishes the host activity.
    private var mCanGoBack = false

    override fun initExtras() {
        super.initExtras()
        // The safe cast leaves mHouse null when the argument is missing or is not a House.
        this.mHouse = arguments?.getSerializable("house") as? House
        mCanGoBack = arguments?.getBoolean(EXTRA_BACK) ?: false
    }

    override fun initViews() {
        super.initViews()
        StatisticUtil.onEvent(activity, "楼圈页")
        titleBar.setTitleText("楼圈动态")
        titleBar.setRightSecondaryIcon(R.string.icon_tip)
        titleBar.setRightIcon(R.string.icon_add)
        titleBar.showBottomLine(false)
        mConfigPresenter = ProjectConfigPresenter()
        mConfigModel = ProjectConfigModel()
        mConfigPresenter.attachVM(this, mConfigModel)
        // The config that comes back is stored by getProjectConfig, and the help icon reads it
        // from UserSpManager.
        mConfigPresenter.getProjectConfig()
        if (mCanGoBack) {
            titleBar.setLeftIcon(R.string.icon_back)
            titleBar.leftTv.setOnClickListener {
                activity!!.finish()
            }
        }
        titleBar.rightTv.setOnClickListener {
            StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_whatsNew_click")
            AddPostBuildingRingActivity.toHere(
                activity!!,
                mHouse,
                REQUEST_CODE_ADD
            )
        }
        titleBar.rightSecondaryTv.setOnClickListener {
            StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_help_click")
            val mConfig = UserSpManager.getInstance(activity).getProjectConfig()
            // With no cached config, a tap only requests it again and does not navigate; the user
            // must tap again after the result is stored.
            if (mConfig != null) {
                ARouter.getInstance().build("/common/page/webview")
                    .withString("url", mConfig.projectDynamicPublishGuideUrl)
                    .withString("title", "动态发布指南").navigation()
            } else {
                mConfigPresenter.getProjectConfig()
            }
        }
        var oldBranch = ConfigData.getInstance().orgModelList
        // A branch is preselected only when exactly one org exists; otherwise mBranch stays null
        // and project picking goes through ARouterUtils.chooseProject.
        if (oldBranch.size == 1) {
            mBranch = oldBranch.get(0)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(activity).apply {
            isSmoothScrollbarEnabled = true
            isAutoMeasureEnabled = true
        }
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.addItemDecoration(LineItemDecoration(activity, 0.5f, R.color.cm_divider_color))
        flBranchName.setOnClickListener {
            StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_screeningCompany_click")
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withSerializable("branch", mBranch)
                .navigation(this@PostBuildingRingListFragment.activity, REQUEST_CODE_BRANCH)
        }
        flProjectName.setOnClickListener {
            StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_screeningProject_click")
            // With a known branch, the project list opens scoped to that branch.
            if (mBranch != null) {
                ARouter.getInstance().build("/common/page/house_list_by_branch")
                    .withSerializable("branch", mBranch)
                    .withBoolean("needResult", true)
                    .withBoolean("hasAllChoice", true)
                    .navigation(activity, REQUEST_CODE_PROJECT)
            } else {
                ARouterUtils.chooseProject(activity!!,
                    REQUEST_CODE_PROJECT, needResult = true,
                    hasAllChoice = true
                )
            }
        }
        flType.setOnClickListener {
            StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_screeningTheme_click")
            showHouseCirclePop()
        }
    }

    private fun showHouseCirclePop() {
        // Taps do nothing until getHouseCircleTheme has supplied the theme list.
        if (mThemeData == null)
            return
        // The popup is built once and reused, so its key list and starting selection come from the
        // theme data at first use.
        if (mPopupWindow == null) {
            val list = mThemeData!!.mapIndexed { index, houseCircleThemeVo ->
                KeyValue(houseCircleThemeVo.themeTag, index)
            }
            // Just after getHouseCircleTheme, mSelectTheme is the inserted "all themes" entry, so
            // this index is 0; it is -1 if no tag matches.
            var selectedIndex = mThemeData!!.indexOfFirst {
                it.themeTag == mSelectTheme?.themeTag
            }
            mPopupWindow = ChooseItemPopWindow.Builder(activity!!)
                .setKeyValues(list)
                .setSelectValue(selectedIndex)
                .setDefaultValue(0)
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        // keyValue.value is the list index set by mapIndexed above, so it maps
                        // straight back to the chosen theme.
                        mSelectTheme = mThemeData!![keyValue.value]
                        tvType.text = mSelectTheme?.themeTag
                        onClickBtnReload()
                    }
                }).build()
            mPopupWindow?.anchorView = flType
        }
        mPopupWindow?.show(divFilter, 0, 0)
    }

    override fun onRefresh() {
        // Clears the no-more-data state that loadMore may have set, so paging can resume after a
        // reload.
        mSwipeRefreshLayout.setNoMoreData(false)
        // Any unset filter is sent as 0. The default "all themes" entry has themeId -1, so that
        // value is sent instead of 0 when it is selected.
        this.mPresenter?.refresh(
            mHouse?.houseId ?: 0,
            mBranch?.orgId ?: 0,
            mSelectTheme?.themeId ?: 0,
            mHouse?.projectId ?: 0
        )
        this.mPresenter?.getDynamicList()
    }

    override fun loadMore() {
        // This assumes 10 items per page. For example, with pageNo 2 and 15 items, 15 < 20, so the
        // page was short and paging stops. With 20 items, another page is requested.
        if (mBaseQuickAdapter.itemCount < (mPresenter as PostBuildingListPresenter).pageNo * 10) {
            mSwipeRefreshLayout.setNoMoreData(true)
        } else
            this.mPresenter?.getDynamicList()
    }

    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request codes from the companion object tell apart the branch picker, the project
        // picker and the add-post screen.
        if (requestCode == REQUEST_CODE_BRANCH) {
            val mBranchData = data?.extras?.getSerializable("branch")
            if (mBranchData is OrgModel) {
                mBranch = mBranchData
                tvBranchName.text = if (mBranch!!.orgName.notEmpty()) mBranch!!.orgName else "全部分公司"
                // Choosing a branch resets the project filter to a placeholder House with id 0 and
                // the "all projects" title.
                this.mHouse = House(0, DEFAULT_TITLE)
                // The label is highlighted only for a real branch, meaning an orgId above 0.
                tvBranchName.isSelected = mBranch!!.orgId > 0
                tvProjectName.text = DEFAULT_TITLE
                onClickBtnReload()
            }
        } else if (requestCode == REQUEST_CODE_PROJECT) {
            val mHouseData = data?.extras?.getSerializable("house")
            if (mHouseData is House) {
                // The project picker also returns the branch it used. A missing branch becomes
                // null, which the label below shows as "all branches".
                this.mBranch = data!!.extras!!.getSerializable("branch") as OrgModel?
                tvBranchName.text =
                    if (mBranch?.orgName.notEmpty()) mBranch?.orgName else "全部分公司"
                this.mHouse = mHouseData
                tvProjectName.isSelected = mHouse!!.houseId > 0
                tvProjectName.text = mHouseData.houseName ?: DEFAULT_TITLE
                onClickBtnReload()
            }
        } else if (requestCode == REQUEST_CODE_ADD && resultCode > 0) {
            onClickBtnReload()
        }
    }

    /**
     * 楼圈程序主题
     */
    override fun getHouseCircleTheme(themeList: MutableList<HouseCircleThemeVo>?) {
        // Inserts a synthetic "all themes" entry with id -1 at the front and selects it. If
        // themeList is null, mThemeData stays null and the theme popup stays disabled.
        val vo = HouseCircleThemeVo()
        vo.themeTag = "全部主题"
        vo.themeId = -1
        themeList?.add(0, vo)
        mSelectTheme = vo
        mThemeData = themeList
    }

    companion object {
        /**
         * These codes are passed to the router navigations and matched in handleResult.
         */
        val REQUEST_CODE_PROJECT = 1893
        val REQUEST_CODE_BRANCH = 1894
        val DEFAULT_TITLE = "全部项目"
        val EXTRA_BACK = "canGoBack"

        /**
         * Packs the arguments that initExtras reads back, using the same "house" and EXTRA_BACK
         * keys.
         */
        fun toHere(house: House?, canGoBack: Boolean = false): Fragment = PostBuildingRingListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("house", house)
                putBoolean(EXTRA_BACK, canGoBack)
            }
        }
    }

    // A null config is ignored, and a config that arrives after the fragment is detached is not
    // cached.
    override fun getProjectConfig(projectConfig: ProjectConfigVo?) {
        if (projectConfig != null) {
            if (activity != null) {
                UserSpManager.getInstance(activity).setProjectConfig(projectConfig)
            }
        }
    }

    // This callback and the ones below are left empty here; they exist only to satisfy the
    // implemented view contracts.
    override fun success(houseCricleId: String) {
    }

    override fun getDdxfAppConfig(appConfigList: MutableList<AppConfigVo>?) {
    }

    override fun uploadToken(info: UploadTokenResponse?) {
    }

    override fun uploadImgSucceed(strings: MutableList<String>?) {
    }

    override fun uploadImgFailed(urlList: List<String>?) {
    }

    override fun failShow(code: String?, errorMsg: String?) {
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }
}
