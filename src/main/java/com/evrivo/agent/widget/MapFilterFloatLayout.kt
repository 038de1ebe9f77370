/*
 * Shows a floating card on the map with four filter buttons and turns taps on them into picker
 * dialogs, then reports the picks through OnSelectListener. A region pick is written into a
 * ShopListInput, and its lat, lng and jumpType are passed to onSelectDistrict. Picks from the
 * three list buttons go into one shared filterMap, and the whole map is passed to onSelect after
 * each change. updateInfo supplies the data both paths read: it rebuilds the region menu, and on
 * first data it stores info and may apply preselected entries. List dialogs are built once per
 * title and cached until resetFilter clears them; the region dialog is created once and reused.
 */
package com.evrivo.agent.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.evrivo.agent.R
import com.evrivo.agent.dialog.MapChooseItemDialog
import com.evrivo.agent.dialog.SelectDistrictDialog
import com.evrivo.agent.entity.FilterInfo
import com.evrivo.agent.entity.MapFilterInfo
import com.evrivo.agent.event.Menu
import com.evrivo.agent.util.MenuUtils
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.nh.ddxf.option.input.business.ShopListInput
import com.quavanor.nh.ddxf.pojo.city.BlockModel
import com.quavanor.nh.ddxf.pojo.city.DistrictModel

import kotlinx.android.synthetic.main.agent_map_layout_filter.view.*

class MapFilterFloatLayout(context: Context, attrs: AttributeSet? = null)
    : CardView(context, attrs) {

    private var mOnSelectListener: OnSelectListener? = null
    // Cleared only in showRegionDialog's branch that has a menu; the fallback branch passes it on
    // but leaves it set.
    private var needRefreshRegions = false // 是否刷新区域选择器

    // Replaced only by updateInfo, and only while its activeItems is null; the list buttons read
    // its lists at tap time.
    var info = MapFilterInfo()

    // Built by updateInfo from districts; while null, the region dialog gets a one-entry fallback
    // menu instead.
    private var mRegionMenu: Menu? = null
    // Holds the current region choice; this class reads back only lat, lng and jumpType from it.
    private val mShopListInput = ShopListInput()
    private var mChooseRegionDialog: SelectDistrictDialog? = null
    // Arrow drawables for the neutral and chosen label states. Their bounds are set in init
    // because setCompoundDrawables draws them at whatever bounds they already have.
    private var mRightDrawable: Drawable? = null
    private var mRightDrawableSelect: Drawable? = null

    // True after construction, replaced by updateInfo's flag on first data, and false after
    // resetFilter. A cached dialog keeps the value it was built with.
    private var isDefult=false

    init {
        init(context, attrs);
        isDefult = true
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflated with attachToRoot false and then added explicitly, so the layout root's params
        // are applied against this card.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.agent_map_layout_filter, this, false)
        addView(view)
        mRightDrawable = resources.getDrawable(R.drawable.cm_ic_arrow_down_black)
        mRightDrawable!!.setBounds(0, 0, mRightDrawable!!.intrinsicWidth, mRightDrawable!!.intrinsicHeight)
        mRightDrawableSelect = resources.getDrawable(R.drawable.cm_ic_arrow_down_blue)
        mRightDrawableSelect!!.setBounds(0, 0, mRightDrawableSelect!!.intrinsicWidth, mRightDrawableSelect!!.intrinsicHeight)
        // Set once here; nothing else in this class changes these two values.
        mShopListInput.setActiveType(2)
        mShopListInput.setSortType(2)
        // The safe-call lets a layout lacking a container leave that button inert. Each handler
        // passes info's list as read at tap time, so a replaced info reaches a dialog only if that
        // dialog isn't cached yet.
        view.findViewById<FrameLayout>(R.id.flFilterSection)?.let{
            it.setOnClickListener {
                showRegionDialog()
                StatisticUtil.onEvent(context, "多多拓盘_商户地图_点击筛选区域")
            }
        }
        view.findViewById<FrameLayout>(R.id.storeCooperationItems)?.let{
            it.setOnClickListener {
                showSortDialog(findViewById<TextView>(R.id.tvStoreCooperationItems),"商户合作",info.storeCooperationItems)
                StatisticUtil.onEvent(context, "多多拓盘_商户地图_点击筛选商户")
            }
        }
        view.findViewById<FrameLayout>(R.id.activeItems)?.let{
            it.setOnClickListener {
                showSortDialog(findViewById<TextView>(R.id.tvActiveItems),"商户活跃",info.activeItems)
                StatisticUtil.onEvent(context, "多多拓盘_商户地图_点击筛选商户活跃")
            }
        }
        view.findViewById<FrameLayout>(R.id.estateCooperationItems)?.let{
            it.setOnClickListener {
                showSortDialog(findViewById<TextView>(R.id.tvEstateCooperationItems),"项目合作",info.estateCooperationItems)
                StatisticUtil.onEvent(context, "多多拓盘_商户地图_点击筛选项目")
            }
        }

    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        mOnSelectListener = onSelectListener
    }

    /**
     * 区域信息更新了
     */
    fun updateRegions() {
        // Resets the label and clears district and section, but keeps lat, lng, jumpType and
        // mRegionMenu; the flag makes the next dialog show refresh.
        tvFilterSection.text = "区域板块"
        tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
        tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)
        mShopListInput.setDistrictId(null)
        mShopListInput.setSectionIds(null)
        needRefreshRegions = true
    }



    // Clearing dialogMap makes the next tap build fresh dialogs from the current info and
    // isDefult. filterMap is emptied without notifying the listener.
    fun resetFilter(){
        tvStoreCooperationItems.text = "商户合作"
        tvStoreCooperationItems.setTextColor(resources.getColor(R.color.color_212121))
        tvStoreCooperationItems.setCompoundDrawables(null, null, mRightDrawable, null)
        tvActiveItems.text = "商户活跃"
        tvActiveItems.setTextColor(resources.getColor(R.color.color_212121))
        tvActiveItems.setCompoundDrawables(null, null, mRightDrawable, null)
        tvEstateCooperationItems.text = "项目合作"
        tvEstateCooperationItems.setTextColor(resources.getColor(R.color.color_212121))
        tvEstateCooperationItems.setCompoundDrawables(null, null, mRightDrawable, null)
        dialogMap.clear()
        filterMap.clear()
        isDefult = false
    }

    /**
     * 更新筛选、区域内容
     */
    fun updateInfo(filterInfo: MapFilterInfo, isDefult: Boolean) {
        // New districts rebuild the menu and drop any region choice, just as updateRegions does.
        if (filterInfo.districts != null) {
            mRegionMenu = MenuUtils.createMapRegionMenu(filterInfo.districts)
            tvFilterSection.text = "区域板块"
            tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
            tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)
            mShopListInput.setDistrictId(null)
            mShopListInput.setSectionIds(null)
            needRefreshRegions = true

        }
        // Once an info with non-null activeItems is stored, later calls only update the region
        // menu. When the flag is true, entries flagged as selected are applied to the labels and
        // to filterMap.
        if(this.info.activeItems==null){
            this.info=filterInfo
            this.isDefult=isDefult
            if(isDefult){
                filterDefultData(tvStoreCooperationItems, this.info.storeCooperationItems)
                filterDefultData(tvActiveItems, this.info.activeItems)
                filterDefultData(tvEstateCooperationItems, this.info.estateCooperationItems)
            }
        }
    }


    // Keyed by dialog title, which is also the button's default label.
    private var dialogMap= HashMap<String,MapChooseItemDialog>()
    // Keyed by FilterInfo.key, so a later pick for the same key overwrites the earlier value.
    private var filterMap= HashMap<String,String>()

    // Every selected entry is added to filterMap, but if several are selected the label shows the
    // last one. onSelect fires once per call, so updateInfo notifies the listener three times with
    // a growing map.
    private fun filterDefultData(tvFilterSort: TextView, mData: List<FilterInfo>){
        if (mData != null) {
            for (keyValue in mData) {
                if (keyValue.isSelected) {
                    tvFilterSort.text = keyValue.showName
                    tvFilterSort.setTextColor(resources.getColor(R.color.cm_text_blue))
                    tvFilterSort.setCompoundDrawables(null, null, mRightDrawableSelect, null)
                    filterMap.put(keyValue.key,keyValue.value)
                }
            }
        }
        mOnSelectListener?.onSelect(filterMap)
    }

    // The dialog is created lazily and reused, so its select listener is replaced on each show
    // that has a menu.
    private fun showRegionDialog() {
        if (mChooseRegionDialog == null) {
            mChooseRegionDialog = SelectDistrictDialog()
        }
        if (mRegionMenu != null) {
            mChooseRegionDialog!!.setMainMenu(mRegionMenu!!, needRefreshRegions)
            needRefreshRegions = false
            mChooseRegionDialog!!.setOnSelectListener(object : SelectDistrictDialog.OnSelectListener {
                override fun onSelect(menu: Menu) {
                    val id = menu.pId
                    // A null pId, "0" or "-1" means no region: the label is reset and the
                    // coordinates and jumpType go to zero.
                    if (id == null || id == "0" || id == "-1") {
                        tvFilterSection.text = "区域板块"
                        mShopListInput.setDistrictId(null)
                        mShopListInput.setSectionIds(null)
                        mShopListInput.setLat(0.0);
                        mShopListInput.setLng(0.0);
                        mShopListInput.setJumpType(0)
                        tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
                        tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)
                    } else {
                        tvFilterSection.setTextColor(resources.getColor(R.color.cm_text_blue))
                        tvFilterSection.setCompoundDrawables(null, null, mRightDrawableSelect, null)
                        // A value of "0" means a whole district; any other value is a section. For
                        // example, pId "12" with value "305" gives districtId 12, sectionIds 305
                        // and jumpType 1. Unparsable coordinates fall back to 0.0.
                        if (menu.value == "0"){
                        tvFilterSection.text = menu.parentName
                        mShopListInput.setDistrictId(id.toIntOrNull())
                        mShopListInput.setSectionIds(null)
                        mShopListInput.setLat(menu.lat?.toDoubleOrNull() ?: 0.0);
                        mShopListInput.setLng(menu.lng?.toDoubleOrNull() ?: 0.0);
                        mShopListInput.setJumpType(0)
                            }else{

                            tvFilterSection.text = "${menu.parentName} ${menu.name}"
                            mShopListInput.setDistrictId(id.toIntOrNull())
                            mShopListInput.setSectionIds(menu.value.toIntOrNull())
                            mShopListInput.setLat(menu.lat?.toDoubleOrNull() ?: 0.0);
                            mShopListInput.setLng(menu.lng?.toDoubleOrNull() ?: 0.0);
                            mShopListInput.setJumpType(1)
                        }
                    }
                    // Called in every branch, including the reset case, which reports 0.0, 0.0 and
                    // 0.
                    mOnSelectListener?.onSelectDistrict(mShopListInput.lat, mShopListInput.lng,mShopListInput.jumpType)
                }
            })
        } else {
            // A single district and block, both with id 0 and the "不限" name. No select listener is
            // set here, so a pick is reported only through a listener attached on an earlier show.
            val blockModel = BlockModel()
            blockModel.setBlockId(0)
            blockModel.setBlockName("不限")
            val districtModel = DistrictModel()
            districtModel.setDistrictName("不限")
            districtModel.setDistrictId(0)
            val list = arrayListOf<BlockModel>()
            list.add(blockModel)
            districtModel.setBlockModelList(list)
            mChooseRegionDialog!!.setMainMenu(MenuUtils.createRegionMenu(arrayListOf(districtModel)), needRefreshRegions)
        }
        // Nothing is shown when the view's context isn't a FragmentActivity.
        if (context is FragmentActivity)
            mChooseRegionDialog!!.show((context as FragmentActivity).supportFragmentManager, "choose_region")
    }

    // Returns quietly for a null list. The listener captures this label and title, so both stay
    // bound to the cached dialog for its whole life.
    private fun showSortDialog(tvFilterSort: TextView,title:String,mData: List<FilterInfo>?) {
        if(mData==null) return
        if (dialogMap[title] == null) {
            val chooseSortDialog = MapChooseItemDialog()
            chooseSortDialog.setTitle(title)
            chooseSortDialog.setDefult(isDefult)
            chooseSortDialog.setKeyValues(mData)
            chooseSortDialog.setOnItemClickListener(object : MapChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: FilterInfo) {
                    // A "不限" pick restores the title label, yet its key and value are still stored
                    // in filterMap below.
                    if ("不限" == keyValue.showName) {
                        tvFilterSort.text = title
                        tvFilterSort.setTextColor(resources.getColor(R.color.color_212121))
                        tvFilterSort.setCompoundDrawables(null, null, mRightDrawable, null)
                    } else {
                        tvFilterSort.text = keyValue.showName
                        tvFilterSort.setTextColor(resources.getColor(R.color.cm_text_blue))
                        tvFilterSort.setCompoundDrawables(null, null, mRightDrawableSelect, null)
                    }
                    filterMap.put(keyValue.key,keyValue.value)
                    mOnSelectListener?.onSelect(filterMap)
                }
            })
            dialogMap.put(title,chooseSortDialog)
        }
        if (context is FragmentActivity)
            dialogMap[title]!!.show((context as FragmentActivity).supportFragmentManager, "choose_sort")
    }


    // onSelect receives the same filterMap instance each time, so the listener sees later puts and
    // clears.
    interface OnSelectListener {
        fun onSelect(result: HashMap<String,String>?)
        fun onSelectDistrict(lat: Double,lng: Double,jumpType: Int)
    }


}
