/*
 * Shows a paged list of building-ring posts for one house, filtered by a horizontal theme strip.
 * The house comes from the fragment arguments. initViews wires the title bar's back, add and guide
 * buttons and starts a project-config fetch; its result is cached in UserSpManager so the guide
 * button can later open the guide URL. getHouseCircleTheme receives the themes and puts a "全部"
 * entry with id -1 first. Picking a theme stores it and reloads, and onRefresh sends the selected
 * theme id to the presenter. A positive result from the add or update screen also reloads.
 */
package com.evrivo.project.husecircle.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.project.R
import com.evrivo.project.husecircle.adapter.FilterCircleAdapter
import com.evrivo.project.logic.postbuilding.PostBuildingListPresenter
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.config.IProjectConfigContact
import com.quavanor.mobile.config.ProjectConfigModel
import com.quavanor.mobile.config.ProjectConfigPresenter
import com.quavanor.mobile.entities.AppConfigVo
import com.quavanor.mobile.entities.ProjectConfigVo
import com.quavanor.mobile.iface.IResultFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.widget.TitleBar
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo
import com.quavanor.nh.ddxf.pojo.house.House
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class ProjectBuildingRingListFragment : BaseBuildingRingListFragment(), IResultFragment,
        IProjectConfigContact.View {

    private var mSelectTheme: HouseCircleThemeVo? = null
    private lateinit var mConfigPresenter: ProjectConfigPresenter
    private lateinit var mConfigModel: ProjectConfigModel

    override fun getViewById(): Int {
        return R.layout.fragment_building_ring_list
    }

    override fun initExtras() {
        super.initExtras()
        val bundle = arguments
        // arguments!! throws when the fragment was built without arguments; toHere always sets
        // them. A missing or non-House value becomes a new House.
        mHouse = bundle!!.getSerializable("house") as? House ?: House()
    }

    override fun initViews() {
        super.initViews()
        (requireView().findViewById<View>(R.id.titleBar) as TitleBar).setTitleText("楼圈动态")
        (requireView().findViewById<View>(R.id.titleBar) as TitleBar).setLeftIcon(R.string.icon_back)
        (requireView().findViewById<View>(R.id.titleBar) as TitleBar).setRightIcon(R.string.icon_add)
        (requireView().findViewById<View>(R.id.titleBar) as TitleBar).setRightSecondaryIcon(R.string.icon_tip)
        // The presenter is attached to this view and its model before getProjectConfig is called,
        // so the response arrives in the getProjectConfig override below.
        mConfigPresenter = ProjectConfigPresenter()
        mConfigModel = ProjectConfigModel()
        mConfigPresenter.attachVM(this, mConfigModel)
        mConfigPresenter.getProjectConfig()
        (requireView().findViewById<View>(R.id.titleBar) as TitleBar)
                .rightTv.setOnClickListener { AddPostBuildingRingActivity.toHere(activity!!, mHouse, REQUEST_CODE_ADD, false) }
        (requireView().findViewById<View>(R.id.titleBar) as TitleBar)
                .rightSecondaryTv.setOnClickListener {
                    // Reads the config cached by getProjectConfig. If nothing is cached yet,
                    // because the fetch has not returned or gave null, the tap only retries the
                    // fetch and the user must tap again to open the guide.
                    val config = UserSpManager.getInstance(activity).projectConfig
                    if (config != null) {
                        ARouter.getInstance()
                                .build("/common/page/webview")
                                .withString("url", config.projectDynamicPublishGuideUrl)
                                .withString("title", "动态发布指南")
                                .navigation()
                    } else {
                        mConfigPresenter.getProjectConfig()
                    }
                }
        (requireView().findViewById<View>(R.id.titleBar) as TitleBar).leftTv
                .setOnClickListener { activity!!.finish() }
        mRecyclerView.addItemDecoration(LineItemDecoration(activity, 0.5f, R.color.cm_divider_color))
        // The cast throws unless the recycler's layout params are SmartRefreshLayout's. The top
        // margin is -8dp converted to pixels.
        val params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        params.setMargins(0, AndroidUtils.dip2px(activity, -8f), 0, 0)
    }

    private fun initTheme(themeList: List<HouseCircleThemeVo>?) {
        // A null list leaves the theme views as the layout defines them. A non-null empty list
        // arrives here with one element, because getHouseCircleTheme prepends its entry, so the
        // strip is shown.
        if (themeList != null && themeList.size != 0) {
            requireView().findViewById<View>(R.id.rv_theme_filer).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rv_theme).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.separator_theme).visibility = View.VISIBLE
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            (requireView().findViewById<View>(R.id.rv_theme) as RecyclerView).layoutManager = linearLayoutManager
            // The copy keeps themeList's order, so an adapter position maps to the same theme.
            val list = ArrayList<HouseCircleThemeVo>()
            for (vo in themeList) {
                list.add(vo)
            }
            val adapter = FilterCircleAdapter(
                    list,
                    R.drawable.bg_house_circle_theme_grid_white,
                    0xFF212121.toInt(), R.drawable.bg_house_circle_theme_list_select,
                    0xFF1890FF.toInt())
            adapter.setItemMargin(10f, 0f, 0f, 9f)
            adapter.setOnSelectListener(object : FilterCircleAdapter.onSelectListener {
                override fun onSelect(id: Int) {
                    // The selected id is used directly as an index into themeList.
                    mSelectTheme = themeList[id]
                    onClickBtnReload()
                }
            })
            // Marks position 0, the "全部" entry, as selected to match mSelectTheme.
            adapter.mSelectItem = 0
            (requireView().findViewById<View>(R.id.rv_theme) as RecyclerView).adapter = adapter
        }
    }

    override fun onRefresh() {
        // Clears the no-more-data flag set by loadMore, so paging can resume after a refresh.
        mSwipeRefreshLayout.setNoMoreData(false)
        // With the "全部" entry selected the theme id sent is -1. 0 is sent only when no theme is
        // stored at all.
        mPresenter?.refresh(mHouse?.houseId ?: 0, 0L, mSelectTheme?.themeId ?: 0, mHouse!!.projectId)
        mPresenter?.getDynamicList()
    }

    override fun loadMore() {
        // A short last page ends paging. With pageNo 2 the threshold is 20: 15 items sets no more
        // data, while 20 items requests another page.
        if (mBaseQuickAdapter.itemCount < (mPresenter as PostBuildingListPresenter).pageNo * 10) {
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            mPresenter?.getDynamicList()
        }
    }

    /**
     * Both request codes reload only on a positive resultCode. Zero or negative leaves the list as
     * it is.
     */
    override fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_UPDATE) {
            if (resultCode > 0) {
                onClickBtnReload()
            }
        } else if (requestCode == REQUEST_CODE_ADD) {
            if (resultCode > 0) {
                onClickBtnReload()
            }
        }
    }

    override fun showEmpty() {
        pageStateLayout.showEmpty(
                Html.fromHtml("暂无楼圈动态 " + "<font color='#1890FF'>发布动态</font>"))
        // The empty-state reload action opens the add screen with REQUEST_CODE_ADD, like the title
        // bar's add button.
        pageStateLayout.setOnReloadListener { v: View? -> AddPostBuildingRingActivity.toHere(activity!!, mHouse, REQUEST_CODE_ADD, false) }
        showEmptyView("")
    }

    override fun getHouseCircleTheme(themeList: MutableList<HouseCircleThemeVo>?) {
        val houseCircleThemeVo = HouseCircleThemeVo()
        houseCircleThemeVo.themeTag = "全部"
        houseCircleThemeVo.themeId = -1
        // When the list is null no entry is added and initTheme shows no strip. mSelectTheme still
        // becomes the -1 entry, so refreshes send -1.
        if (themeList != null) {
            themeList.add(0, houseCircleThemeVo)
        }
        mSelectTheme = houseCircleThemeVo
        initTheme(themeList)
    }

    override fun getProjectConfig(projectConfigVo: ProjectConfigVo?) {
        // A null response keeps any config cached earlier.
        if (projectConfigVo == null) {
            return
        }
        UserSpManager.getInstance(activity).projectConfig = projectConfigVo
    }

    override fun getDdxfAppConfig(appConfigVoList: List<AppConfigVo>?) {}

    companion object {
        /**
         * handleResult compares against this value to tell the update result apart from the add
         * result.
         */
        val REQUEST_CODE_UPDATE = 0x766

        /**
         * Stores the house under "house", the key initExtras reads. A null house becomes a new
         * House there.
         */
        fun toHere(house: House?): Fragment {
            val fragment = ProjectBuildingRingListFragment()
            val bundle = Bundle()
            bundle.putSerializable("house", house)
            fragment.arguments = bundle
            return fragment
        }
    }
}
