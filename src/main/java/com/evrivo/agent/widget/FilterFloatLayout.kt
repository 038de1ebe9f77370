/*
 * Draws a card-style filter bar with three tappable sections: region, merchant active time and
 * sort. Each section opens a dialog, and each dialog writes its choice into one shared
 * ShopListInput. That same object is passed to the registered listener after every pick, so the
 * listener always sees all the filters together. Defaults of active type 2 and sort type 2 are set
 * in init. The region dialog shows a one-entry "不限" placeholder until updateRegions supplies a
 * real menu.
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
import com.evrivo.agent.dialog.SelectDistrictDialog
import com.evrivo.agent.event.Menu
import com.evrivo.agent.util.MenuUtils
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.input.business.ShopListInput
import com.quavanor.nh.ddxf.pojo.city.BlockModel
import com.quavanor.nh.ddxf.pojo.city.DistrictModel

/**
 * 筛选—浮动布局
 */
class FilterFloatLayout constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    /**
     * Set by updateRegions and cleared the next time the real region menu is handed to the dialog,
     * so the dialog is told to reload only once per update.
     */
    private var needRefreshRegions: Boolean = false

    /**
     * Plain arrow for an unfiltered region label; the blue one below marks an active district or
     * section filter.
     */
    private var mRightDrawable: Drawable? = null
    private var mRightDrawableSelect: Drawable? = null

    /**
     * Each dialog is created on first tap and then reused. The time and sort dialogs keep the
     * options and listener they were given at creation.
     */
    private var mChooseRegionDialog: SelectDistrictDialog? = null
    private var mChooseTimeItemDialog: ChooseItemDialog? = null
    private var mChooseSortItemDialog: ChooseItemDialog? = null

    private var mRegionMenu: Menu? = null

    /**
     * A single mutable instance shared by all three dialogs; the listener receives this same
     * object on every selection.
     */
    private val mShopListInput = ShopListInput()

    private var mOnSelectListener: OnSelectListener? = null

    /**
     * Called after each region, time or sort pick with the accumulated filter input.
     */
    interface OnSelectListener {
        fun onSelect(result: ShopListInput)
    }

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching and then added explicitly, so the layout becomes the card's
        // only inflated child.
        val mRootView = mLayoutInflater.inflate(R.layout.agent_layout_filter, this, false)
        this.addView(mRootView)
        mRightDrawable = resources.getDrawable(R.drawable.cm_ic_arrow_down_black)
        // Bounds must be set here because setCompoundDrawables uses each drawable's bounds as they
        // are and does not apply intrinsic size.
        mRightDrawable!!.setBounds(0, 0, mRightDrawable!!.intrinsicWidth, mRightDrawable!!.intrinsicHeight)
        mRightDrawableSelect = resources.getDrawable(R.drawable.cm_ic_arrow_down_blue)
        mRightDrawableSelect!!.setBounds(0, 0, mRightDrawableSelect!!.intrinsicWidth, mRightDrawableSelect!!.intrinsicHeight)

        // These defaults match value 2, which the time and sort dialogs preselect when they are
        // built.
        mShopListInput.setActiveType(2)
        mShopListInput.setSortType(2)

        val flFilterSection = mRootView.findViewById<FrameLayout>(R.id.flFilterSection)
        // Safe call: if the layout has no such id, the section simply gets no click handler.
        flFilterSection?.setOnClickListener { showRegionDialog() }


        val flFilterTime = mRootView.findViewById<FrameLayout>(R.id.flFilterTime)
        flFilterTime?.setOnClickListener { showChooseTimeDialog() }


        val flFilterSort = mRootView.findViewById<FrameLayout>(R.id.flFilterSort)
        flFilterSort?.setOnClickListener { showSortDialog() }

    }

    fun setOnSelectListener(onSelectListener: OnSelectListener) {
        this.mOnSelectListener = onSelectListener
    }

    /**
     * 更新区域menu
     *
     * 重置区域筛选，并标记下次打开区域弹窗时要重新加载区域
     */
    fun updateRegions(districts: List<DistrictModel>?) {
        // Replaces the region menu and resets the region label, colour and arrow. It clears
        // district and section ids but leaves lat/lng and jump type unchanged, and it does not
        // notify the listener.
        this.mRegionMenu = MenuUtils.createRegionMenu(districts)
        findViewById<TextView>(R.id.tvFilterSection).text = "区域片区"
        findViewById<TextView>(R.id.tvFilterSection).setTextColor(resources.getColor(R.color.color_212121))
        findViewById<TextView>(R.id.tvFilterSection).setCompoundDrawables(null, null, mRightDrawable, null)
        mShopListInput.setDistrictId(null)
        mShopListInput.setSectionIds(null)
        needRefreshRegions = true
    }

    fun hideSortFilter() {
        // Hides only the sort section; the sort type already in mShopListInput stays as it is.
        findViewById<FrameLayout>(R.id.flFilterSort).isVisible(false)
    }

    private fun showRegionDialog() {
        if (null == mChooseRegionDialog)
            mChooseRegionDialog = SelectDistrictDialog()
        if (mRegionMenu != null) {
            // Passes the pending refresh flag once, then clears it so later openings reuse the
            // loaded menu.
            mChooseRegionDialog!!.setMainMenu(mRegionMenu!!, needRefreshRegions)
            needRefreshRegions = false
            mChooseRegionDialog!!.setOnSelectListener(object : SelectDistrictDialog.OnSelectListener {
                override fun onSelect(menu: Menu) {
                    val parentId = menu.pId
                    // A parent id of null, "0" or "-1" means "不限". District and section are
                    // cleared, the menu's coordinates are kept, and the jump type becomes 0. Lat
                    // or lng that cannot be parsed falls back to 0.0.
                    if (parentId == null || menu.pId == "0" || menu.pId == "-1") {//选择不限
                        findViewById<TextView>(R.id.tvFilterSection).text = "区域片区"
                        mShopListInput.setDistrictId(null)
                        mShopListInput.setSectionIds(null)
                        mShopListInput.setLat(menu.lat?.toDoubleOrNull() ?: 0.0)
                        mShopListInput.setLng(menu.lng?.toDoubleOrNull() ?: 0.0)
                        mShopListInput.setJumpType(0)
                        findViewById<TextView>(R.id.tvFilterSection).setTextColor(resources.getColor(R.color.color_212121))
                        findViewById<TextView>(R.id.tvFilterSection).setCompoundDrawables(null, null, mRightDrawable, null)
                    } else {
                        findViewById<TextView>(R.id.tvFilterSection).setTextColor(resources.getColor(R.color.cm_text_blue))
                        findViewById<TextView>(R.id.tvFilterSection).setCompoundDrawables(null, null, mRightDrawableSelect, null)

                        // A value of "0" means the whole district is picked with no section and
                        // jump type 0. Otherwise a section is picked: for pId "12" and value "34",
                        // districtId is 12, sectionIds is 34 and jumpType is 1. Non-numeric ids
                        // become null through toIntOrNull.
                        if (menu.value == "0") {
                            findViewById<TextView>(R.id.tvFilterSection).text = menu.parentName
                            mShopListInput.setDistrictId(parentId.toIntOrNull())
                            mShopListInput.setSectionIds(null)
                            mShopListInput.setLat(menu.lat?.toDoubleOrNull() ?: 0.0)
                            mShopListInput.setLng(menu.lng?.toDoubleOrNull() ?: 0.0)
                            mShopListInput.setJumpType(0)
                        } else {
                            findViewById<TextView>(R.id.tvFilterSection).text = menu.parentName + " " + menu.name
                            mShopListInput.setDistrictId(parentId.toIntOrNull())
                            mShopListInput.setSectionIds(menu.value.toIntOrNull())
                            mShopListInput.setLat(menu.lat?.toDoubleOrNull() ?: 0.0)
                            mShopListInput.setLng(menu.lng?.toDoubleOrNull() ?: 0.0)
                            mShopListInput.setJumpType(1)
                        }
                    }
                    // Fires after every region pick, including the "不限" case.
                    if (mOnSelectListener != null)
                        mOnSelectListener!!.onSelect(mShopListInput)
                }
            })
        } else {
            // With no region menu yet, this builds a placeholder of one district "不限" (id 0)
            // holding one block "不限" (id 0). This branch attaches no select listener and leaves
            // needRefreshRegions set.
            val mRegionBlockModel = BlockModel()
            mRegionBlockModel.blockId = 0
            mRegionBlockModel.blockName = "不限"
            val mRegionModel = DistrictModel()
            mRegionModel.districtName = "不限"
            mRegionModel.districtId = 0
            mRegionModel.blockModelList = arrayListOf(mRegionBlockModel)
            mChooseRegionDialog!!.setMainMenu(MenuUtils.createRegionMenu(arrayListOf(mRegionModel)), needRefreshRegions)
        }
        // The dialog appears only when the view's context is a FragmentActivity; in any other
        // context a tap does nothing visible.
        if (context is FragmentActivity)
            mChooseRegionDialog!!.show((context as FragmentActivity).supportFragmentManager, "choose_region")
    }

    private fun showSortDialog() {
        // Built once with four options valued 0 to 3. At creation it preselects 2 and sets the
        // sort type back to 2, matching the init default.
        if (mChooseSortItemDialog == null) {
            mChooseSortItemDialog = ChooseItemDialog()
            mChooseSortItemDialog!!.setTitle("排序")
            val times: MutableList<KeyValue> = arrayListOf()
            times.add(KeyValue("距离由近到远", 0))
            times.add(KeyValue("报备由多到少", 1))
            times.add(KeyValue("带看由多到少", 2))
            times.add(KeyValue("成交由多到少", 3))
            mChooseSortItemDialog!!.setKeyValues(times)
            mChooseSortItemDialog!!.setSelectValue(2)
            mShopListInput.setSortType(2)
            mChooseSortItemDialog!!.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    // The section label shows the chosen option's text, and its numeric value
                    // becomes the sort type.
                    findViewById<TextView>(R.id.tvFilterSort).text = keyValue.key;
                    mShopListInput.setSortType(keyValue.value)
                    if (mOnSelectListener != null)
                        mOnSelectListener!!.onSelect(mShopListInput)
                }
            })

        }
        if (context is FragmentActivity)
            mChooseSortItemDialog!!.show((context as FragmentActivity).supportFragmentManager, "choose_sort")
    }

    private fun showChooseTimeDialog() {
        // Built once with four options valued 0 to 3, for one, three and six months and one year.
        // Value 2 (six months) is preselected and written back as the active type.
        if (mChooseTimeItemDialog == null) {
            mChooseTimeItemDialog = ChooseItemDialog()
            mChooseTimeItemDialog!!.setTitle("商户活跃时间")
            val times: MutableList<KeyValue> = arrayListOf()
            times.add(KeyValue("近1个月活跃", 0))
            times.add(KeyValue("近3个月活跃", 1))
            times.add(KeyValue("近6个月活跃", 2))
            times.add(KeyValue("近1年活跃", 3))
            mChooseTimeItemDialog!!.setKeyValues(times)
            mChooseTimeItemDialog!!.setSelectValue(2)
            mShopListInput.setActiveType(2)
            mChooseTimeItemDialog!!.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    findViewById<TextView>(R.id.tvFilterTime).text = keyValue.key;
                    mShopListInput.setActiveType(keyValue.value)
                    if (mOnSelectListener != null)
                        mOnSelectListener!!.onSelect(mShopListInput)
                }
            })
        }
        if (context is FragmentActivity)
            // Shown under its own fragment tag, separate from the region and sort dialogs.
            mChooseTimeItemDialog!!.show((context as FragmentActivity).supportFragmentManager, "choosee_item")
    }


}
