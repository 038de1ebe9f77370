/*
 * Shows the floors and households of one estate, narrowed by building, unit and three filter
 * groups (flat, status, type), with sold and unsold counts above the list. On start it asks the
 * presenter for the building list and the filter groups. When the buildings arrive it picks the
 * first building and its first unit, builds the building popup and the unit button row, and calls
 * onClickBtnReload. Each popup or unit choice first updates the shared fields mBuildingId,
 * mUnitName or mFilterStr, and onRefresh sends those fields with the list request. Answers come
 * back through onSuccess, onFail and onComplete, keyed by the presenter's request codes, and an
 * EventBus HouseManageRefresh also re-requests the list.
 */
package com.evrivo.project.housemanage.ui

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.EsfSearchFilterVo
import com.evrivo.project.entity.FloorInfo
import com.evrivo.project.entity.HouseBuildingVo
import com.evrivo.project.entity.HouseManageHouseInfo
import com.evrivo.project.entity.HouseManageListVo
import com.evrivo.project.event.HouseManageRefresh
import com.evrivo.project.housemanage.adapter.HouseManageListAdapter
import com.evrivo.project.housemanage.logic.HouseManageModel
import com.evrivo.project.housemanage.logic.HouseManagePresenter
import com.evrivo.project.housemanage.logic.IHouseManageContact
import com.evrivo.project.husecircle.adapter.FilterButtonGroupAdapter
import com.evrivo.project.util.EsfFilterEntityHelper
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.isVisible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through ARouter at this path. The estateId extra is written into mEstateId only when
 * ARouter.inject runs in initViews, so mEstateId keeps its default 0 until then.
 */
@Route(path = "/project/page/house_manage")
class HouseManageActivity : BaseSmartRefreshActivity<HouseManagePresenter, HouseManageModel>(), IHouseManageContact.View {

    //楼盘id
    @Autowired(name = "estateId")
    @JvmField
    var mEstateId = 0

    //楼栋id
    private var mBuildingId = 0;
    //单元
    private var mUnitName = ""

    //筛选条件
    private var mFilterStr = ""
    /**
     * Filter groups from the server, read by position: index 0 is flat, 1 is status and 2 is type.
     * Both initHouseManageFilter and initFilterStr rely on that order.
     */
    private var mFilterList = arrayListOf<EsfSearchFilterVo>()
    /**
     * Buildings in server order. The value carried by each building popup item is an index into
     * this list.
     */
    private var mBuildingList = arrayListOf<HouseBuildingVo>()
    /**
     * mFlatList, mStatusList and mTypeList hold the sub-items of groups 0, 1 and 2. Their
     * isSelected flags are changed in place, then written back into mFilterList before mFilterStr
     * is rebuilt.
     */
    private var mFlatList = arrayListOf<EsfSearchFilterVo>()
    private var mStatusList = arrayListOf<EsfSearchFilterVo>()
    private var mTypeList = arrayListOf<EsfSearchFilterVo>()

    /**
     * The same list instance backs the adapter for the activity's lifetime. It is cleared and
     * refilled rather than replaced, so notifyDataSetChanged sees the new rows.
     */
    private val mData = arrayListOf<FloorInfo>()
    private lateinit var mAdapter: HouseManageListAdapter

    /**
     * A null index means nothing has been chosen yet, and the header click handlers then pass 0.
     * mBuildingIndex becomes 0 as soon as a non-empty building list loads.
     */
    private var mBuildingIndex: Int? = null
    private var mFlatIndex: Int? = null
    private var mStatusIndex: Int? = null
    private var mTypeIndex: Int? = null

    /**
     * Each popup is built at most once, in initPopupWindow, and a later call for the same type
     * leaves it untouched. It stays null while its data has not loaded, and showFilterPop then
     * does nothing.
     */
    private var mBuildingPopupWindow: ChooseItemPopWindow? = null
    private var mFlatPopupWindow: ChooseItemPopWindow? = null
    private var mStatusPopupWindow: ChooseItemPopWindow? = null
    private var mTypePopupWindow: ChooseItemPopWindow? = null

    /**
     * These values also serve as positions in the popup list built in showFilterPop (building,
     * flat, status, type). Their order must match that list.
     */
    companion object {
        val TYPE_BUILDING = 0
        val TYPE_FLAT = 1
        val TYPE_STATUS = 2
        val TYPE_TYPE = 3
    }

    /**
     * Runs on the main thread whenever a HouseManageRefresh is posted. Delivery depends on
     * isEventBusEnable returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: HouseManageRefresh) {
        onRefresh()
    }

    override fun getViewById(): Int {
        return R.layout.activity_house_manage_list
    }

    override fun initViews() {
        super.initViews()

        // Must run before mEstateId is read, since initViewsValue and onRefresh both send it to
        // the presenter.
        ARouter.getInstance().inject(this)

        mTitleBar.setTitleText("房源管理")
        mTitleBar.showBottomLine(false)

        // Each header passes its last chosen index, or 0 before any choice, to showFilterPop.
        findViewById<LinearLayout>(R.id.flBuilding).setOnClickListener {
            showFilterPop(TYPE_BUILDING, if (mBuildingIndex != null)
                mBuildingIndex as Int
            else
                0)
        }

        findViewById<LinearLayout>(R.id.flFlat).setOnClickListener {
            showFilterPop(TYPE_FLAT, if (mFlatIndex != null)
                mFlatIndex as Int
            else
                0)
        }

        findViewById<LinearLayout>(R.id.flStatus).setOnClickListener {
            showFilterPop(TYPE_STATUS, if (mStatusIndex != null)
                mStatusIndex as Int
            else
                0)
        }

        findViewById<LinearLayout>(R.id.flType).setOnClickListener {
            showFilterPop(TYPE_TYPE, if (mTypeIndex != null)
                mTypeIndex as Int
            else
                0)
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()

        // Only buildings and filter groups are requested here. The house list itself is requested
        // by onRefresh, and each answer is routed by its request code in onSuccess.
        mPresenter.getHouseBuildingList(mEstateId)
        mPresenter.getHouseManageFilter()
    }

    override fun onRefresh() {
        super.onRefresh()

        // Sends whatever the shared fields hold now. Before the buildings load this is building id
        // 0, unit "" and filter "".
        mPresenter.getHouseManageList(mEstateId, mBuildingId, mUnitName, mFilterStr)
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Builds the list adapter and keeps it in mAdapter. A click on a household opens the detail
     * screen with that household, the building label and the current unit.
     */
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = HouseManageListAdapter(mData)
        mAdapter.setOnItemClickListener(object : HouseManageListAdapter.onItemClickListener {
            override fun onItemClickListener(data: HouseManageHouseInfo) {

                // The building name comes from the tvBuilding label, which the building popup and
                // initHouseBuildingInfo keep in step with mBuildingId.
                ARouter.getInstance().build("/project/page/house_detail_update")
                        .withSerializable("info", data)
                        .withString("building", findViewById<TextView>(R.id.tvBuilding).text.toString())
                        .withString("unit", mUnitName)
                        .navigation()
            }

        })
        return mAdapter
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun isAutoLoading(): Boolean {
        return false
    }

    /**
     * An empty building list hides the filter bar and the sale summary and does not reload.
     * Otherwise the first building and its first unit become the current selection.
     */
    private fun initHouseBuildingInfo(infoList: List<HouseBuildingVo>) {
        if (infoList.isEmpty()) {
            findViewById<LinearLayout>(R.id.ll_filter).isVisible(false)
            findViewById<RelativeLayout>(R.id.rl_sale_info).isVisible(false)
        } else {
            findViewById<LinearLayout>(R.id.ll_filter).isVisible(true)
            findViewById<RelativeLayout>(R.id.rl_sale_info).isVisible(true)

            // The cast does not copy, so mBuildingList is the presenter's list object itself, and
            // the cast needs the result to be an ArrayList.
            mBuildingList = infoList as ArrayList<HouseBuildingVo>
            findViewById<TextView>(R.id.tvBuilding).text = infoList[0].buildingName
            findViewById<TextView>(R.id.tvBuilding).isSelected = true
            mBuildingIndex = 0
            mBuildingId = infoList[0].buildingId.toInt()
            // When the first building has no units, mUnitName keeps its earlier value, which is ""
            // on first load.
            if (infoList[0].units != null && infoList[0].units.size > 0) {
                mUnitName = infoList[0].units[0]
            }

            val buildingName = infoList[0].buildingName
            // For building "B2" and unit "U1" the header shows "B2-U1".
            setUnitInfo(buildingName, mUnitName)

            val dataList = arrayListOf<String>()
            for (info in mBuildingList) {
                dataList.add(info.buildingName)
            }
            // Popup items are built from names in list order, so the index returned on selection
            // points back into mBuildingList.
            initPopupWindow(dataList, TYPE_BUILDING)

            initHouseUnitInfo(infoList[0].units)

            onClickBtnReload()
        }
    }

    /**
     * The dash is added only when both parts are non-empty. For "B2" with "" the text is just
     * "B2", and for "" with "U1" it is "U1".
     */
    private fun setUnitInfo(buildingName: String?, unit: String?) {
        val separator = if (buildingName != null && buildingName.isNotEmpty() && unit != null && unit.isNotEmpty()) {
            "-"
        } else {
            ""
        }
        val des = buildingName + separator + unit
        findViewById<TextView>(R.id.tv_unit).text = des
    }

    /**
     * Rebuilds the horizontal unit button row with a new adapter on every call. A null or empty
     * unit list hides the row and its separator.
     */
    private fun initHouseUnitInfo(infoList: List<String>?) {
        if (infoList.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.rv_unit).isVisible(false)
            findViewById<View>(R.id.separator_sale_info).isVisible(false)
        } else {
            findViewById<RecyclerView>(R.id.rv_unit).isVisible(true)
            findViewById<View>(R.id.separator_sale_info).isVisible(true)

            // This local mAdapter shadows the list adapter field, so the house list adapter is not
            // touched here.
            val mAdapter = FilterButtonGroupAdapter(infoList as ArrayList<String>,
                    R.drawable.rect_stroke_ccc_r2, 0xFF212121.toInt(),
                    R.drawable.rect_solid_blue_r2, 0xFFFFFFFF.toInt())
            mAdapter.setItemMargin(10.toFloat(), 0.toFloat(), 0.toFloat(), 9.toFloat())
            mAdapter.setOnSelectListener(object : FilterButtonGroupAdapter.onSelectListener {
                override fun onSelect(index: Int) {
                    // Selecting a unit changes only mUnitName and the header, then reloads. The
                    // building id stays as it was.
                    mUnitName = infoList[index]
                    setUnitInfo(findViewById<TextView>(R.id.tvBuilding).text.toString(), mUnitName)

                    onClickBtnReload()
                }
            })
            // Marks the first unit as selected, matching the callers, which set mUnitName to the
            // first unit before calling this.
            mAdapter.mSelectItem = 0

            val mLayoutManager = LinearLayoutManager(this)
            mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            findViewById<RecyclerView>(R.id.rv_unit).layoutManager = mLayoutManager
            findViewById<RecyclerView>(R.id.rv_unit).adapter = mAdapter
        }
    }

    /**
     * Each group is handled by position. If a group is absent or has no sub-items its popup is
     * never built, and a click on that header is then ignored.
     */
    private fun initHouseManageFilter(filterList: List<EsfSearchFilterVo>) {
        mFilterList = filterList as ArrayList<EsfSearchFilterVo>

        if (filterList.size > 0 && filterList[0].subItems.isNotEmpty()) {
            mFlatList = filterList[0].subItems as ArrayList<EsfSearchFilterVo>

            val flatList = getFilterStrList(filterList[0].subItems)
            // getFilterStrList returns null only for an empty list, and the isNotEmpty check above
            // rules that out, so the !! holds here.
            initPopupWindow(flatList!!, TYPE_FLAT)
        }

        if (filterList.size > 1 && filterList[1].subItems.isNotEmpty()) {
            mStatusList = filterList[1].subItems as ArrayList<EsfSearchFilterVo>

            val statusList = getFilterStrList(filterList[1].subItems)
            initPopupWindow(statusList!!, TYPE_STATUS)
        }

        if (filterList.size > 2 && filterList[2].subItems.isNotEmpty()) {
            mTypeList = filterList[2].subItems as ArrayList<EsfSearchFilterVo>

            val typeList = getFilterStrList(filterList[2].subItems)
            initPopupWindow(typeList!!, TYPE_TYPE)
        }
    }

    /**
     * Returns the sub-item names in order, so a name's position equals its index in the matching
     * sub-item list. An empty input gives null instead of an empty list.
     */
    private fun getFilterStrList(filterList: List<EsfSearchFilterVo>): List<String>? {
        if (filterList.isEmpty()) {
            return null
        }

        val filterStrList = arrayListOf<String>()
        for (search in filterList) {
            filterStrList.add(search.name)
        }

        return filterStrList
    }

    /**
     * Null data hides the total, sold and on-sale blocks. Otherwise it fills them from totalNum,
     * soldNum and onSaleNum and shows them.
     */
    private fun initSaleInfo(data: HouseManageListVo?) {
        if (data == null) {
            findViewById<LinearLayout>(R.id.ll_total_number).isVisible(false)
            findViewById<LinearLayout>(R.id.ll_already_sale).isVisible(false)
            findViewById<LinearLayout>(R.id.ll_wait_sale).isVisible(false)
        } else {
            findViewById<TextView>(R.id.tv_total_number).text = "${data.totalNum}"
            findViewById<TextView>(R.id.tv_already_sale).text = "${data.soldNum}"
            findViewById<TextView>(R.id.tv_wait_sale).text = "${data.onSaleNum}"

            findViewById<LinearLayout>(R.id.ll_total_number).isVisible(true)
            findViewById<LinearLayout>(R.id.ll_already_sale).isVisible(true)
            findViewById<LinearLayout>(R.id.ll_wait_sale).isVisible(true)
        }
    }

    /**
     * Null data shows an empty message chosen by whether any building exists. Otherwise the floor
     * rows are replaced.
     */
    private fun initHouseManageList(data: HouseManageListVo?) {
        Log.e("manager", "----------")
        initSaleInfo(data)

        // On null the previous rows stay in mData, and only the empty view is shown.
        if (data == null) {
            if (mBuildingList.isNotEmpty()) {
                showEmptyView("暂无数据哦～")
            } else {
                showEmptyView("暂无数据，请及时到PC端添加房源")
            }
        } else {
            mData.clear()
            mData.addAll(data.floorNoHouseholdInfoList)
            mBaseQuickAdapter.notifyDataSetChanged()
            // A non-null result with no floors also shows the empty view, after the adapter has
            // been cleared.
            if (mData.size == 0) {
                showEmptyView("暂无数据哦～")
            }
        }
    }

    /**
     * Each cast depends on the presenter returning the matching type for that request code: a list
     * of buildings, a list of filter groups, or one list object.
     */
    override fun onSuccess(requestCode: Int, msg: String, result: Any) {
        if (requestCode == HouseManagePresenter.REQUEST_GET_HOUSE_BUILDING_LIST) {
            initHouseBuildingInfo(result as List<HouseBuildingVo>)
        } else if (requestCode == HouseManagePresenter.REQUEST_GET_HOUSE_FILTER) {
            initHouseManageFilter(result as List<EsfSearchFilterVo>)
        } else if (requestCode == HouseManagePresenter.REQUEST_GET_HOUSE_MANAGE_LIST) {
            initHouseManageList(result as HouseManageListVo)
        }
    }

    /**
     * List failures go to the base class onFail, while building or filter failures only show a
     * toast.
     */
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String) {
        if (requestCode == HouseManagePresenter.REQUEST_GET_HOUSE_MANAGE_LIST) {
            onFail(rspCode, rspMsg)
        } else {
            showToast(rspMsg)
        }
    }

    /**
     * Only the list request calls onRefreshComplete. Completing the building or filter request
     * does not.
     */
    override fun onComplete(requestCode: Int) {
        when (requestCode) {
            HouseManagePresenter.REQUEST_GET_HOUSE_MANAGE_LIST -> {
                onRefreshComplete()
            }
        }
    }

    /**
     * Each name becomes KeyValue(name, index). That index is what onItemSelect later receives as
     * keyValue.value and uses as a position.
     */
    private fun initPopupWindow(dataList: List<String>, type: Int) {
        val list = dataList.mapIndexed(transform = { index, values ->
            KeyValue(values, index)
        })
        if (type == TYPE_BUILDING) {
            if (mBuildingPopupWindow == null) {
                mBuildingPopupWindow = ChooseItemPopWindow.Builder(activity)
                        .setKeyValues(list)
                        .setSelectValue(mBuildingIndex ?: 0)
                        .setDefaultValue(-1)
                        .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                            override fun onItemSelect(keyValue: KeyValue) {
                                val position = keyValue.value
                                mBuildingIndex = position
                                // The position indexes mBuildingList directly, so the popup items
                                // and mBuildingList must stay in the same order.
                                mBuildingId = mBuildingList[position].buildingId.toInt()
                                findViewById<TextView>(R.id.tvBuilding).text = mBuildingList[position].buildingName

                                // A building with no units clears mUnitName to "", and
                                // initHouseUnitInfo then hides the unit row. Otherwise the first
                                // unit is selected, as on first load.
                                if (!mBuildingList[position].units.isNullOrEmpty()) {
                                    mUnitName = mBuildingList[position].units[0]
                                    setUnitInfo(mBuildingList[position].buildingName, mBuildingList[position].units[0])
                                } else {
                                    mUnitName = ""
                                    setUnitInfo(mBuildingList[position].buildingName, "")
                                }
                                initHouseUnitInfo(mBuildingList[position].units)
                                onClickBtnReload()
                            }
                        })
                        .build()
                mBuildingPopupWindow?.anchorView = findViewById<LinearLayout>(R.id.flBuilding)
            }
        } else if (type == TYPE_FLAT) {
            if (mFlatPopupWindow == null) {
                val list = dataList.mapIndexed(transform = { index, values ->
                    KeyValue(values, index)
                })
                mFlatPopupWindow = ChooseItemPopWindow.Builder(activity)
                        .setKeyValues(list)
                        .setSelectValue(mFlatIndex ?: 0)
                        .setDefaultValue(0)
                        .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                            override fun onItemSelect(keyValue: KeyValue) {
                                val position = keyValue.value
                                mFlatIndex = position

                                // Exactly one sub-item, the chosen one, ends up with isSelected
                                // true. EsfFilterEntityHelper builds mFilterStr from these flags.
                                for ((index, value) in mFlatList.withIndex()) {
                                    value.isSelected = position == index
                                }

                                // A filterValue of -1 marks the catch-all item. The header then
                                // shows fixed text instead of the item's name. The status passed
                                // to updateFilterStatus (0 here, 1 for a specific item) goes to a
                                // method whose body is empty.
                                if (mFlatList[position].filterValue.toInt() == -1) {
                                    findViewById<TextView>(R.id.tvFlat).text = "全部户型"
                                    updateFilterStatus(TYPE_FLAT, 0)
                                } else {
                                    findViewById<TextView>(R.id.tvFlat).text = mFlatList[position].name
                                    updateFilterStatus(TYPE_FLAT, 1)
                                }

                                // The filter string must be rebuilt before the reload, or the
                                // request would still carry the previous filter.
                                initFilterStr(TYPE_FLAT)

                                onClickBtnReload()
                            }
                        })
                        .build()
                mFlatPopupWindow?.anchorView = findViewById<LinearLayout>(R.id.flFlat)
            }
        } else if (type == TYPE_STATUS) {
            if (mStatusPopupWindow == null) {
                mStatusPopupWindow = ChooseItemPopWindow.Builder(activity)
                        .setKeyValues(list)
                        .setSelectValue(mStatusIndex ?: 0)
                        .setDefaultValue(0)
                        .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                            override fun onItemSelect(keyValue: KeyValue) {
                                val position = keyValue.value
                                mStatusIndex = position

                                // Same single-selection update as the flat popup, applied to the
                                // status group.
                                for ((index, value) in mStatusList.withIndex()) {
                                    value.isSelected = position == index
                                }

                                // -1 again marks the catch-all status, shown as fixed text.
                                if (mStatusList[position].filterValue.toInt() == -1) {
                                    findViewById<TextView>(R.id.tvState).text = "全部状态"
                                    updateFilterStatus(TYPE_STATUS, 0)
                                } else {
                                    findViewById<TextView>(R.id.tvState).text = mStatusList[position].name
                                    updateFilterStatus(TYPE_STATUS, 1)
                                }

                                initFilterStr(TYPE_STATUS)

                                onClickBtnReload()
                            }
                        })
                        .build()
                mStatusPopupWindow?.anchorView = findViewById<LinearLayout>(R.id.flStatus)
            }
        } else if (type == TYPE_TYPE) {
            if (mTypePopupWindow == null) {
                mTypePopupWindow = ChooseItemPopWindow.Builder(activity)
                        .setKeyValues(list)
                        .setSelectValue(mTypeIndex ?: 0)
                        .setDefaultValue(0)
                        .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                            override fun onItemSelect(keyValue: KeyValue) {
                                val position = keyValue.value
                                mTypeIndex = position

                                // Same single-selection update, applied to the type group.
                                for ((index, value) in mTypeList.withIndex()) {
                                    value.isSelected = position == index
                                }

                                // -1 marks the catch-all type, shown as fixed text.
                                if (mTypeList[position].filterValue.toInt() == -1) {
                                    findViewById<TextView>(R.id.tvType).text = "全部类型"
                                    updateFilterStatus(TYPE_TYPE, 0)
                                } else {
                                    findViewById<TextView>(R.id.tvType).text = mTypeList[position].name
                                    updateFilterStatus(TYPE_TYPE, 1)
                                }

                                initFilterStr(TYPE_TYPE)

                                onClickBtnReload()
                            }
                        })
                        .build()
                mTypePopupWindow?.anchorView = findViewById<LinearLayout>(R.id.flType)
            }
        }
    }

    /**
     * Picks the popup for the given type. Nothing happens while that popup is still null because
     * its data has not loaded.
     */
    private fun showFilterPop(type: Int, selectIndex: Int) {
        var popupWindow: ChooseItemPopWindow? = null
        if (type == TYPE_BUILDING) {
            popupWindow = mBuildingPopupWindow
        } else if (type == TYPE_FLAT) {
            popupWindow = mFlatPopupWindow
        } else if (type == TYPE_STATUS) {
            popupWindow = mStatusPopupWindow
        } else if (type == TYPE_TYPE) {
            popupWindow = mTypePopupWindow
        }

        if (popupWindow == null) {
            return
        }

        //关闭其他显示的弹窗
        val list = arrayListOf(mBuildingPopupWindow, mFlatPopupWindow, mStatusPopupWindow, mTypePopupWindow)
        // The list index equals the type constant, so every open popup except the requested one is
        // dismissed, and at most one stays open.
        for (index in 0 until list.size) {
            if (list[index] != null && index != type && list[index]!!.isShowing) {
                list[index]!!.dismiss()
            }
        }

        //显示弹窗时更新筛选状态
        if (!popupWindow.isShowing) {
            updateFilterStatus(type, 2)
        }

        // Always shown under divFilter with zero offsets, whichever header was clicked.
        popupWindow.show(findViewById(R.id.divFilter), 0, 0)
    }

    /**
     * mFlatList, mStatusList and mTypeList were taken from mFilterList without copying, so these
     * assignments put back the same lists. Each is guarded by the group count to avoid going past
     * the end of mFilterList.
     */
    private fun initFilterStr(type: Int) {
        if (type == TYPE_FLAT && mFilterList.size > 0) {
            mFilterList[0].subItems = mFlatList
        }
        if (type == TYPE_STATUS && mFilterList.size > 1) {
            mFilterList[1].subItems = mStatusList
        }
        if (type == TYPE_TYPE && mFilterList.size > 2) {
            mFilterList[2].subItems = mTypeList
        }

        // The string is built from all groups' selected sub-items, not only the changed group, so
        // earlier choices in other groups are kept.
        mFilterStr = EsfFilterEntityHelper.convertSelectedFilterToString(mFilterList)
    }

    /**
     * Maps a type to 1 when that type has a chosen index and to 0 otherwise, then passes it to
     * updateFilterStatus. An unknown type counts as unchosen.
     */
    private fun updateDismissStatus(type: Int) {
        val hasSelectedValue = if (type == TYPE_BUILDING) {
            mBuildingIndex != null
        } else if (type == TYPE_FLAT) {
            mFlatIndex != null
        } else if (type == TYPE_STATUS) {
            mStatusIndex != null
        } else if (type == TYPE_TYPE) {
            mTypeIndex != null
        } else {
            false
        }

        if (hasSelectedValue) {
            updateFilterStatus(type, 1)
        } else {
            updateFilterStatus(type, 0)
        }
    }

    /**
     * Picks the blue arrow for a checked state and the black one otherwise. Setting the bounds to
     * the drawable's minimum size gives it a size, which a drawable must have before it can be
     * drawn beside text.
     */
    private fun getRightDrawable(isChecked: Boolean): Drawable {
        val drawable = resources.getDrawable(if (isChecked)
            R.drawable.cm_ic_arrow_down_blue
        else
            R.drawable.cm_ic_arrow_down_black)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    //空实现，不更新筛选项样式
    private fun updateFilterStatus(type: Int, status: Int) {
    }

}
