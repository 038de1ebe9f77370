/*
 * Shows a paged list of agent shops for one city. A city picker in the search bar and three filter
 * popups (region and section, active period, sort order) all write into one shared ShopListInput.
 * Each city or filter change mutates that request and calls onRefresh, which resets pageNum to 0
 * and asks ShopListPresenter for stores. Results come back through the IShopListContract.View
 * overrides: showStoreList, updateFilter, updateCityList, showEmpty and finishLoading. The chosen
 * city id and name are persisted in spManager. The region menu is rebuilt whenever the city
 * changes or new filter data arrives.
 */
package com.evrivo.agent.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.agent.R
import com.evrivo.agent.adapter.AgentShopAdapter
import com.evrivo.agent.adapter.CityListAdapter
import com.evrivo.agent.dialog.SelectDistrictWindow
import com.evrivo.agent.entity.CityEntity
import com.evrivo.agent.event.AgentFinishEvent
import com.evrivo.agent.event.Menu
import com.evrivo.agent.logic.IShopListContract
import com.evrivo.agent.logic.ShopListPresenter
import com.evrivo.agent.logic.ShopModel
import com.evrivo.agent.util.LocateUtil
import com.evrivo.agent.util.MenuUtils
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.pop.SelectListPopupWindow
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.business.ShopListInput
import com.quavanor.nh.ddxf.option.output.business.Filter
import com.quavanor.nh.ddxf.option.output.business.StoreInfo
import com.quavanor.nh.ddxf.pojo.city.BlockModel
import com.quavanor.nh.ddxf.pojo.city.DistrictModel

import kotlinx.android.synthetic.main.agent_activity_shop_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AgentShopListActivity : BaseSmartRefreshActivity<ShopListPresenter, ShopModel>(), IShopListContract.View {

    /**
     * The single request object for the whole screen. The filter popups, the city picker,
     * onNewIntent and updateCityList mutate it in place. The same instance goes to queryStoreList
     * and to AgentSearchShopActivity.
     */
    private val mShopListInput = ShopListInput()
    private var mChooseRegionDialog: SelectDistrictWindow? = null
    /**
     * The builder is kept between openings so showRegionDialog can hand it a new main menu after
     * the city changes, without recreating the listener.
     */
    private var mChooseRegionDialogBuid: SelectDistrictWindow.Builder? = null
    /**
     * Built by updateRegions from the current city's districts. While it is null, showRegionDialog
     * falls back to a one-entry menu.
     */
    private var mRegionMenu: Menu? = null
    private var cityListPopWin: SelectListPopupWindow? = null
    private var cityListAdapter: CityListAdapter? = null
    private var mCityData: MutableList<CityEntity>? = null
    /**
     * Arrow drawables for the region label: the black one when no district is chosen, the blue one
     * when a district or section filter is active.
     */
    private var mRightDrawable: Drawable? = null
    private var mRightDrawableSelect: Drawable? = null
    private var mChooseSortItemDialog: ChooseItemPopWindow? = null
    private var mChooseTimeItemDialog: ChooseItemPopWindow? = null

    companion object {
        fun toHere(activity: Activity) {
            activity.startActivity(Intent(activity, AgentShopListActivity::class.java))
        }
    }


    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return AgentShopAdapter()
    }

    override fun getViewById(): Int {
        return R.layout.agent_activity_shop_list
    }


    /**
     * The request defaults here (activeType 2, sortType 2) match setSelectValue(2) in both filter
     * popups, so the first query agrees with what the popups show as selected.
     */
    override fun initViews() {
        super.initViews()

        mTitleBar.setRightText("地图")
        mTitleBar.setTitleText("经纪商户")
        mTitleBar.setStyleType(1)

        LocateUtil.getInstance(this).startLocate()

        mShopListInput.activeType = 2
        mShopListInput.sortType = 2
        mShopListInput.cityId = spManager.agentCityID


        // cityId comes straight from spManager and is force-unwrapped, so agentCityID must be
        // non-null. When it is 0 or less, no filter or list request is made here, and the first
        // load is left to updateCityList's auto branch.
        if (mShopListInput.cityId!! > 0) {
            tvName.text = spManager.agentCityName
            mPresenter.getAgentShopFilter(mShopListInput.cityId)
            onRefresh()
        }
        mPresenter.getAuthoritiedCity(true)

        mRecyclerView.addItemDecoration(LineItemDecoration(myContext, 10f, R.color.transparent))

        // The city list is fetched lazily. If nothing is cached yet, the click asks the presenter
        // again with auto false, and updateCityList then opens the popup itself.
        tvName.setOnClickListener {
            if (mCityData.notEmpty()) {
                showCityList()
            } else {
                mPresenter.getAuthoritiedCity(false)
            }
        }

        btnSearch.setOnClickListener {
            AgentSearchShopActivity.toHere(activity, mShopListInput)
        }
        initFilter()
    }

    private fun initFilter() {
        // setCompoundDrawables draws a drawable using its own bounds, so both arrows get bounds
        // equal to their intrinsic size before they are used on the label.
        mRightDrawable = resources.getDrawable(R.drawable.cm_ic_arrow_down_black)
        mRightDrawable!!.setBounds(0, 0, mRightDrawable!!.intrinsicWidth, mRightDrawable!!.intrinsicHeight)

        mRightDrawableSelect = resources.getDrawable(R.drawable.cm_ic_arrow_down_blue)
        mRightDrawableSelect!!.setBounds(0, 0, mRightDrawableSelect!!.intrinsicWidth, mRightDrawableSelect!!.intrinsicHeight)

        // Repeats the defaults from initViews, so a call to initFilter alone still leaves the
        // request matching the popups' preselected value 2.
        mShopListInput.activeType = 2
        mShopListInput.sortType = 2

        flFilterSection.setOnClickListener { showRegionDialog() }
        flFilterTime.setOnClickListener { showChooseTimeDialog() }
        flFilterSort.setOnClickListener { showSortDialog() }
    }

    /**
     * Reloads only when the stored city differs from the request's city, or the request has none.
     * For example, a stored id 5 against a request id 3 clears the district and section, rebuilds
     * the region menu, fetches the new filter and refreshes. A matching id leaves the current list
     * and filters untouched.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val singleCityId = spManager.agentCityID
        if (mShopListInput.cityId == null || singleCityId != mShopListInput.cityId) {
            tvName.text = spManager.agentCityName
            mShopListInput.cityId = singleCityId
            mShopListInput.districtId = null
            mShopListInput.sectionIds = null
            updateRegions(null)
            mPresenter.getAgentShopFilter(mShopListInput.cityId)
            onRefresh()
        }

    }


    /**
     * The left title action does not finish directly. It posts AgentFinishEvent, which
     * onAgentFinish in this activity receives on the main thread and answers with finish().
     */
    override fun onClickLeftTv() {
        EventBus.getDefault().post(AgentFinishEvent())

    }

    override fun onClickRightTv() {
        super.onClickRightTv()
    }

    /**
     * Clears the no-more-data flag first so paging can resume after an earlier end of list.
     * pageNum is set back to 0 on the shared request before querying.
     */
    override fun onRefresh() {
        mSwipeRefreshLayout.setNoMoreData(false)
        showLoadingView()
        mShopListInput.pageNum = 0
        mPresenter.queryStoreList(mShopListInput)
    }

    /**
     * Ends paging when the adapter holds fewer items than pageNum pages of 10. For example,
     * pageNum 2 with 15 items gives 15 < 20, so load-more stops and is marked as having no more
     * data. 20 or more items sends the next query.
     */
    override fun loadMore() {
        if (mBaseQuickAdapter.itemCount < mShopListInput.pageNum * 10) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else
            mPresenter.queryStoreList(mShopListInput)
    }

    override fun finishLoading() {
        onRefreshComplete()
        mBaseQuickAdapter.loadMoreEnd(true)
    }

    /**
     * newData true replaces the whole list and scrolls to the top, after telling the adapter the
     * current activeType, or 2 when unset. false appends the page to the existing items.
     */
    override fun showStoreList(pageData: MutableList<StoreInfo>, newData: Boolean) {
        if (newData) {
            (mBaseQuickAdapter as AgentShopAdapter).update(mShopListInput.activeType ?: 2)
            mBaseQuickAdapter.setNewData(pageData)
            mRecyclerView.scrollToPosition(0)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<StoreInfo, BaseViewHolder>).addData(pageData)
        }
    }

    /**
     * A null filter or null districts still reaches updateRegions, which resets the region label
     * and the district and section ids.
     */
    override fun updateFilter(filter: Filter?) {
        updateRegions(filter?.districts)
    }

    /**
     * An empty list is ignored and leaves any cached mCityData. With auto false the popup opens.
     * With auto true a city is picked only when the request's cityId is exactly 0.
     */
    override fun updateCityList(cities: MutableList<CityEntity>, auto: Boolean) {
        if (cities.notEmpty()) {
            this.mCityData = cities
            if (!auto) showCityList()
            else {
                if (mShopListInput.cityId == 0) {
                    // The device location's city name is preferred, with the stored agent city
                    // name as fallback. The first entry whose cityName is contained in that name
                    // wins.
                    val curName = LocateUtil.getInstance()?.location?.city
                            ?: spManager.agentCityName
                    val notEmpty = curName.notEmpty()
                    var defaultIndex = -1
                    if (notEmpty) {
                        for ((index, cityEntity) in cities.withIndex()) {
                            if (curName!!.contains(cityEntity.cityName)) {
                                defaultIndex = index
                                break
                            }
                        }
                    }
                    // With no match, or no name at all, defaultIndex stays -1 and is raised to 0,
                    // so the first city in the list is used.
                    defaultIndex = defaultIndex.coerceAtLeast(0)
                    mShopListInput.cityId = cities[defaultIndex].cityId
                    tvName.text = cities[defaultIndex].cityName

                    spManager.agentCityID = cities[defaultIndex].cityId
                    spManager.agentCityName = cities[defaultIndex].cityName
                    mPresenter.getAgentShopFilter(mShopListInput.cityId)
                    // Queries directly instead of through onRefresh, so no loading view is shown
                    // and pageNum is not reset here.
                    mPresenter.queryStoreList(mShopListInput)

                }
            }
        }
    }

    override fun showEmpty() {
        showEmptyView("筛选无结果，请重新筛选")
    }

    /**
     * The popup and its adapter are built once, with the city list held at that moment. Each later
     * opening only moves the selection mark to the current cityId, which must be non-null here.
     */
    private fun showCityList() {
        if (cityListPopWin == null) {
            cityListAdapter = CityListAdapter(mShopListInput.cityId ?: -1)
            cityListPopWin = SelectListPopupWindow.Builder<CityEntity>(activity)
                    .setSearchEnable(false)
                    .setAdapter(cityListAdapter)
                    .setData(mCityData)
                    .setMaxHeight(AndroidUtils.dip2px(activity, 300f))
                    .setOnSelectItemListener(object : SelectListPopupWindow.OnSelectItemListener<CityEntity> {
                        // A city choice is persisted to spManager, drops any district or section
                        // filter, rebuilds an empty region menu until the new filter arrives, and
                        // reloads the list.
                        override fun onSelect(select: CityEntity) {
                            tvName.setText(select.cityName)
                            spManager.agentCityName = select.cityName
                            spManager.agentCityID = select.cityId
                            mShopListInput.districtId = null
                            mShopListInput.sectionIds = null
                            mShopListInput.cityId = select.cityId
                            updateRegions(null)
                            mPresenter.getAgentShopFilter(mShopListInput.cityId)
                            onRefresh()
                        }
                    }).build()
        }
        cityListAdapter?.setSelectId(mShopListInput.cityId!!)
        cityListPopWin?.show(searchDivView)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    fun onAgentFinish(event: AgentFinishEvent) {
        finish()
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    override fun isAutoLoading(): Boolean {
        return false
    }


    /**
     * Set by updateRegions and consumed by the next showRegionDialog. setMainMenu therefore
     * receives true exactly once after each rebuild of mRegionMenu.
     */
    private var needRefreshRegions: Boolean = false
    /**
     * Also clears the district and section ids on the request, so any caller that passes new
     * districts drops the old region filter too.
     */
    fun updateRegions(districts: MutableList<DistrictModel>?) {
        mRegionMenu = MenuUtils.createRegionMenu(districts)
        tvFilterSection.text = "区域片区"
        mShopListInput.districtId = null
        mShopListInput.sectionIds = null
        tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
        tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)
        needRefreshRegions = true
    }

    private fun showRegionDialog() {
        if (mChooseRegionDialogBuid == null) {
            mChooseRegionDialogBuid = SelectDistrictWindow.Builder(activity)
                    .setMaxHeight(AndroidUtils.dip2px(activity, 340f))
                    .setOnSelectListener(object : SelectDistrictWindow.OnSelectListener {
                        override fun onSelect(menu: Menu) {
                            // A pId of null, "0" or "-1" means no district was picked, and the
                            // filter is cleared in the else branch. A value of "0" under a real
                            // district means the whole district (jumpType 0). Any other value
                            // selects one section (jumpType 1), and the label then shows both
                            // names. Unparseable coordinates become 0.0.
                            if (menu.pId != null && menu.pId != "0" && menu.pId != "-1") {
                                tvFilterSection.setTextColor(resources.getColor(R.color.cm_text_blue))
                                tvFilterSection.setCompoundDrawables(null, null, mRightDrawableSelect, null)
                                if (menu.value == "0") {
                                    tvFilterSection.text = menu.parentName
                                    mShopListInput.districtId = menu.pId.toIntOrNull()
                                    mShopListInput.sectionIds = null
                                    mShopListInput.lat = (menu.lat?.toDoubleOrNull() ?: 0.0)
                                    mShopListInput.lng = (menu.lng?.toDoubleOrNull() ?: 0.0)
                                    mShopListInput.jumpType = 0
                                } else {
                                    tvFilterSection.text = menu.parentName + " " + menu.name
                                    mShopListInput.districtId = menu.pId.toIntOrNull()
                                    mShopListInput.sectionIds = menu.value.toIntOrNull()
                                    mShopListInput.lat = (menu.lat?.toDoubleOrNull() ?: 0.0)
                                    mShopListInput.lng = (menu.lng?.toDoubleOrNull() ?: 0.0)
                                    mShopListInput.jumpType = 1
                                }
                            } else {
                                tvFilterSection.text = "区域片区"
                                mShopListInput.districtId = null
                                mShopListInput.sectionIds = null
                                mShopListInput.lat = (menu.lat?.toDoubleOrNull() ?: 0.0)
                                mShopListInput.lng = (menu.lng?.toDoubleOrNull() ?: 0.0)
                                mShopListInput.jumpType = 0

                                tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
                                tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)
                            }
                            // Passes the shared request to itself, so onSelect's four copies leave
                            // the values unchanged, and the effect is the onRefresh at its end.
                            onSelect(mShopListInput)
                        }
                    })
        }
        mRegionMenu?.let {
            mChooseRegionDialogBuid!!.setMainMenu(mRegionMenu!!, needRefreshRegions)
            needRefreshRegions = false
        } ?: kotlin.run {
            // no regions loaded yet: offer a single "unlimited" entry
            val blockModel = BlockModel().apply {
                blockId = 0
                blockName = "不限"
            }
            val districtModel = DistrictModel().apply {
                districtName = "不限"
                districtId = 0
                blockModelList = arrayListOf(blockModel)
            }
            // needRefreshRegions is passed through but not cleared on this path.
            mChooseRegionDialogBuid!!.setMainMenu(MenuUtils.createRegionMenu(arrayListOf(districtModel)), needRefreshRegions)
        }

        // The window is built on first use. Later openings reuse it and call initDate() instead of
        // building again.
        if (mChooseRegionDialog == null) {
            mChooseRegionDialog = mChooseRegionDialogBuid!!.build()
        } else {
            mChooseRegionDialog!!.initDate()
        }
        mChooseRegionDialog?.show(flFilterSection, 0, 0)
    }

    private fun showSortDialog() {
        if (mChooseSortItemDialog == null) {
            // Each option's value becomes the request's sortType, from 0 for distance to 3 for
            // deals. Value 2 is preselected to match the default set in initViews.
            mChooseSortItemDialog = ChooseItemPopWindow.Builder(activity).setKeyValues(
                    arrayListOf(
                            KeyValue("距离由近到远", 0),
                            KeyValue("报备由多到少", 1),
                            KeyValue("带看由多到少", 2),
                            KeyValue("成交由多到少", 3)
                    )).setSelectValue(2).setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    tvFilterSort.text = keyValue.key
                    mShopListInput.sortType = keyValue.value
                    onSelect(mShopListInput)
                }
            }).build()
        }
        // Runs on every open of the sort popup. The request's sortType falls back to 2 only when
        // unset, so dismissing the popup without a choice keeps the earlier pick shown on the label.
        mShopListInput.sortType = mShopListInput.sortType ?: 2
        mChooseSortItemDialog!!.show(flFilterTime, 0, 0)
    }

    private fun showChooseTimeDialog() {
        if (mChooseTimeItemDialog == null) {
            // Each option's value becomes activeType, from 0 for one month to 3 for one year.
            // activeType also reaches the adapter through showStoreList.
            mChooseTimeItemDialog = ChooseItemPopWindow.Builder(activity).setKeyValues(
                    arrayListOf(
                            KeyValue("近1个月活跃", 0),
                            KeyValue("近3个月活跃", 1),
                            KeyValue("近6个月活跃", 2),
                            KeyValue("近1年活跃", 3)
                    )
            )
                    .setSelectValue(2)
                    .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        override fun onItemSelect(keyValue: KeyValue) {
                            tvFilterTime.text = keyValue.key
                            mShopListInput.activeType = keyValue.value
                            onSelect(mShopListInput)
                        }
                    })
                    .build()
        }
        mChooseTimeItemDialog!!.show(flFilterSort, 0, 0)
    }

    /**
     * Copies the section, district, activeType and sortType fields from result into the shared
     * request, then reloads from page 0. Latitude, longitude and jumpType are not copied.
     */
    fun onSelect(result: ShopListInput) {
        mShopListInput.sectionIds = result.sectionIds
        mShopListInput.districtId = result.districtId
        mShopListInput.activeType = result.activeType
        mShopListInput.sortType = result.sortType
        onRefresh()
    }
}
