/*
 * A filter bar for a merchant map, with three tappable sections that each open a picker: region,
 * activity time range and merchant status. Each pick updates that section's label and the matching
 * field, then is forwarded to the single OnSelectListener. The region window and its builder are
 * created on the first region tap and reused afterwards. updateInfo supplies the region menu, and
 * needRefreshRegions asks the builder to reload it on the next show. resetFilter returns the two
 * pop-up filters to their defaults without notifying the listener.
 */
package com.evrivo.agent.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evrivo.agent.R
import com.evrivo.agent.dialog.SelectDistrictWindow
import com.evrivo.agent.event.Menu
import com.evrivo.agent.util.MenuUtils
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.pop.ChooseItemPopWindow
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.nh.ddxf.option.output.business.Filter
import com.quavanor.nh.ddxf.pojo.city.BlockModel
import com.quavanor.nh.ddxf.pojo.city.DistrictModel
import kotlinx.android.synthetic.main.agent_map_layout_filter_new.view.*

class MapFilterLayout constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Arrow shown at the right of every label; setCompoundDrawables draws nothing without bounds,
    // so they are set once in init.
    private var mRightDrawable: Drawable? = null
    // Holds 1, 2 or 3, matching the three entries offered in showSelectDayTypePop; resetFilter
    // restores 2.
    var dayType = 2 //默认为近30天
    // Holds 1 or 2, matching the entries in showSelectStoreStatusPop; resetFilter restores 1.
    var storeStatus = 1  //默认活跃商户

    private var mChooseRegionDialog: SelectDistrictWindow? = null
    // The builder is kept so a fresh main menu can be handed to it before every show.
    private var mChooseRegionDialogBuid: SelectDistrictWindow.Builder? = null

    // Set by updateRegions and updateInfo, and cleared only after a non-null mRegionMenu has been
    // passed to the builder.
    private var needRefreshRegions: Boolean = false
    // Stays null until updateInfo receives non-null districts; until then showRegionDialog builds
    // a one-entry placeholder menu.
    private var mRegionMenu: Menu? = null

    private var mOnSelectListener: OnSelectListener? = null

    /**
     * 是否使用默认的筛选
     */
    private var isDefult: Boolean = false

    init {
        init(context, attrs)
        isDefult = true
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val systemService = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes
        // this FrameLayout's only child.
        val view = systemService.inflate(R.layout.agent_map_layout_filter_new, this, false)
        addView(view)
        mRightDrawable =
            resources.getDrawable(R.drawable.cm_ic_arrow_down_black)
        mRightDrawable!!.setBounds(
            0,
            0,
            mRightDrawable!!.intrinsicWidth,
            mRightDrawable!!.intrinsicHeight
        )
        view.findViewById<FrameLayout>(R.id.flFilterSection)?.setOnClickListener {
            showRegionDialog()
            StatisticUtil.onEvent(context, "商户地图_点击筛选区域")
        }
        view.findViewById<FrameLayout>(R.id.flFilterTime).setOnClickListener {
            StatisticUtil.onEvent(context, "商户地图_点击筛选活跃")
            showSelectDayTypePop()
        }

        view.findViewById<FrameLayout>(R.id.flFilterActive)?.setOnClickListener {
            StatisticUtil.onEvent(context, "商户地图_点击筛选商户")
            showSelectStoreStatusPop()
        }
    }

    /**
     * 选择活跃天数范围
     */
    private fun showSelectDayTypePop() {

        // A new pop-up is built on every tap with the current dayType preselected. The field is
        // updated before the listener runs, so the listener can also read dayType.
        ChooseItemPopWindow.Builder(context)
                .setKeyValues(arrayListOf(KeyValue("近7天", 1), KeyValue("近30天", 2), KeyValue("近90天", 3)))
                .setSelectValue(dayType)
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        dayType = keyValue.value
                        mOnSelectListener?.onSelectDayType(dayType)
                        tvFilterTime.text = keyValue.key
                    }
                }).build().apply {
                    anchorView = flFilterTime
                    show(flFilterTime, 0, 0)
                }
    }

    /**
     * 选择商家状态
     */
    private fun showSelectStoreStatusPop() {

        // Same flow as the day picker: storeStatus is preselected, updated on pick, forwarded, and
        // the label shows the chosen key.
        ChooseItemPopWindow.Builder(context)
                .setKeyValues(arrayListOf(KeyValue("活跃商户", 1), KeyValue("成交商户", 2)))
                .setSelectValue(storeStatus)
                .setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                    override fun onItemSelect(keyValue: KeyValue) {
                        storeStatus = keyValue.value
                        mOnSelectListener?.onSelectStoreStatus(storeStatus)
                        tvFilterActive.text = keyValue.key
                    }
                }).build().apply {
                    anchorView = flFilterActive
                    show(flFilterActive, 0, 0)
                }
    }

    // Only one listener is held; a later call replaces the earlier one.
    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.mOnSelectListener = onSelectListener
    }

    /**
     * 更新区域
     */
    fun updateRegions() {
        // Restores the placeholder label and flags a refresh, but keeps mRegionMenu, so the next
        // show reloads the existing menu.
        tvFilterSection.text = "区域板块"
        tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
        tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)
        needRefreshRegions = true
    }

    /**
     * 重置筛选条件
     */
    fun resetFilter() {
        // Only resets the UI text and fields; no OnSelectListener callback fires, so the caller
        // must apply the defaults itself.
        tvFilterTime.text = "近30天"
        tvFilterTime.setTextColor(resources.getColor(R.color.color_212121))
        tvFilterTime.setCompoundDrawables(null, null, mRightDrawable, null)
        tvFilterActive.text = "活跃商户"
        tvFilterActive.setTextColor(resources.getColor(R.color.color_212121))
        tvFilterActive.setCompoundDrawables(null, null, mRightDrawable, null)
        dayType = 2
        storeStatus = 1
        isDefult = false
    }

    /**
     * 根据地图条件更新区域信息
     */
    fun updateInfo(filterInfo: Filter) {
        // Null districts leave the previous menu, label and refresh flag untouched.
        if (filterInfo.getDistricts() != null) {
            mRegionMenu = MenuUtils.createRegionMenu(filterInfo.getDistricts())
            tvFilterSection.text = "区域片区"
            tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
            tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)
            needRefreshRegions = true
        }

    }

    /**
     * 显示条件筛选框
     */
    private fun showRegionDialog() {
        // Built once; its select listener maps the chosen Menu into the values passed to
        // onSelectDistrict.
        if (mChooseRegionDialogBuid == null) {
            mChooseRegionDialogBuid = SelectDistrictWindow.Builder(context)
                    .setMaxHeight(AndroidUtils.dip2px(context, 340f))
                    .setOnSelectListener(object : SelectDistrictWindow.OnSelectListener {
                        override fun onSelect(menu: Menu) {
                            // Stays 0 for a top-level or whole-parent pick, and becomes 1 only
                            // when a specific child item is chosen.
                            var jumpType = 0 //1代表三级跳转
                            val districtId: Long?
                            val districtName: String?
                            val districtLatitude: Double
                            val districtLongtitude: Double

                            // A pId of null, "0" or "-1" counts as a top-level pick: id and name
                            // are null and the label returns to the placeholder.
                            if (menu.pId == null || menu.pId == "0" || menu.pId == "-1") {
                                tvFilterSection.text = "区域片区"
                                districtId = null
                                districtName = null
                                // Coordinates that are missing or unparsable fall back to 0.0 in
                                // all three branches.
                                districtLatitude = menu.lat?.toDoubleOrNull() ?: 0.0
                                districtLongtitude = menu.lng?.toDoubleOrNull() ?: 0.0
                                tvFilterSection.setTextColor(resources.getColor(R.color.color_212121))
                                tvFilterSection.setCompoundDrawables(null, null, mRightDrawable, null)

                            } else if (menu.value == "0") {
                                tvFilterSection.text = menu.parentName
                                // toLongOrNull gives a null id if pId is not numeric.
                                districtId = menu.pId?.toLongOrNull()
                                districtName = menu.parentName
                                districtLatitude = menu.lat?.toDoubleOrNull() ?: 0.0
                                districtLongtitude = menu.lng?.toDoubleOrNull() ?: 0.0

                            } else {
                                jumpType = 1
                                // Example: parent "A" and child "B" give the label "A B", with the
                                // id still taken from pId.
                                tvFilterSection.text = "${menu.parentName} ${menu.name}"
                                districtId = menu.pId?.toLongOrNull()
                                districtName = menu.parentName
                                districtLatitude = menu.lat?.toDoubleOrNull() ?: 0.0
                                districtLongtitude = menu.lng?.toDoubleOrNull() ?: 0.0

                            }

                            // Called once for every branch, including the top-level reset.
                            mOnSelectListener?.onSelectDistrict(districtId, districtName, districtLatitude, districtLongtitude, jumpType)
                        }
                    })
        }

        if (mRegionMenu != null) {
            this.mChooseRegionDialogBuid!!.setMainMenu(mRegionMenu!!, needRefreshRegions)
            // Clearing the flag here means later shows reuse the menu until updateInfo or
            // updateRegions sets it again.
            needRefreshRegions = false
        } else {
            // Placeholder: one district with id 0 holding one block with id 0, both labeled with
            // the same text. The refresh flag is not cleared on this path.
            val emptyModel = BlockModel().apply {
                this.blockId = 0
                this.blockName = "不限"
            }
            val emptyDistrict = DistrictModel().apply {
                this.districtName = "不限"
                this.districtId = 0
                this.blockModelList = arrayListOf(emptyModel)
            }
            val emptyRegionMeus = MenuUtils.createRegionMenu(arrayListOf(emptyDistrict))
            this.mChooseRegionDialogBuid!!.setMainMenu(emptyRegionMeus, needRefreshRegions)
        }

        // The first tap builds the window; later taps reuse it and call initDate on it before
        // showing.
        if (mChooseRegionDialog == null) {
            mChooseRegionDialog = mChooseRegionDialogBuid!!.build()
        } else {
            mChooseRegionDialog?.initDate()
        }

        // Shown anchored to the region section with no offset.
        mChooseRegionDialog?.show(flFilterSection, 0, 0)

    }

    // Receives the three filter changes; lat and lng are 0.0 when the chosen menu has no parsable
    // coordinates.
    interface OnSelectListener {
        fun onSelectDistrict(districtId: Long?, districtName: String?, lat: Double, lng: Double, jumpType: Int)
        fun onSelectDayType(dayType: Int)
        fun onSelectStoreStatus(status: Int)
    }
}
