/*
 * Shows a bottom dialog for picking regions from a two-level list of parents and their child
 * regions. setMainMenu loads the tree and gathers already checked children into selected. When the
 * views are initialised, two adapters are built: tapping a parent swaps the child list, and
 * toggling a child updates selected, the submit label and the parents' checked flags. The clear
 * button unchecks everything, while submit closes the dialog and calls the listener's onSubmit.
 */
package com.evrivo.project.mymini.view

import android.annotation.SuppressLint
import android.os.Message
import android.view.View
import com.evrivo.project.R
import com.evrivo.project.entity.RegionInfo
import com.quavanor.mobile.dialog.BaseBottomDialogFragment
import com.quavanor.mobile.utils.WeakReferenceHandler
import com.quavanor.mobile.utils.notEmpty
import kotlinx.android.synthetic.main.layout_pop_select_district_view_list.view.*

/**
 * 主营区域选择弹窗
 */
@SuppressLint("ValidFragment")
class SelectCityDistrictWindow : BaseBottomDialogFragment() {
    // The region tree: parents with their childNodes, shared with both adapters, which change
    // isChecked on these same objects.
    var mList: List<RegionInfo> = mutableListOf()
    // Checked child regions, kept in step with the children's isChecked flags; parents are never
    // added.
    var selected: MutableList<RegionInfo> = mutableListOf()

    /**
     * 区域列表适配器
     */
    var menuAdapter: SelectDistrictListAdapter? = null

    /**
     * 子区域列表适配器
     */
    var itemAdapter: SelectDistrictListAdapter? = null

    /**
     * 监听器
     */
    var mOnSelectListener: OnSelectDistrictListener? = null

    override fun getLayoutId(): Int = R.layout.layout_pop_select_district_view_list

    /**
     * 设置监听器
     */
    fun setOnSelectListener(mOnSelectListener: OnSelectDistrictListener) {
        this.mOnSelectListener = mOnSelectListener
    }

    // Replaces the tree and rebuilds selected from second-level nodes only; for example, two
    // parents with one and two checked children give three entries.
    fun setMainMenu(menu: List<RegionInfo>) {
        this.mList = menu
        selected.clear()
        mList.forEach { mainItem ->
            mainItem.childNodes?.forEach { mainChild ->
                if (mainChild.isChecked) {
                    selected.add(mainChild)
                }
            }
        }
    }

    override fun initDialogViews(view: View?) {
        setTitle("我的主营区域")

        requireView().list_view_menu.setSelected(true)
        requireView().list_view_item.setSelected(true)
        requireView().list_view_menu.visibility = View.GONE
        requireView().iv_sub_menu_divider.visibility = View.GONE
        requireView().list_view_item.visibility = View.VISIBLE

        initAdapters()

        // 清空选择
        requireView().chioseCancel.setOnClickListener {
            // Unchecks every child, then empties selected, resets the label and recomputes the
            // parent flags so that no parent stays marked.
            mList.forEach { mainItem ->
                mainItem.childNodes?.forEach { mainChild ->
                    if (mainChild.isChecked) {
                        mainChild.isChecked = false
                    }
                }
            }
            itemAdapter!!.notifyDataSetChanged()
            selected.clear()
            initSumbmit()
            menuData()
        }


        // 提交
        requireView().chioseSubmit.setOnClickListener {
            // setOnSelectListener must have been called before submit is tapped, since the
            // listener is dereferenced with !!.
            dismissAllowingStateLoss()
            mOnSelectListener!!.onSubmit()

        }
        // Must run after initAdapters, because initSumbmit dereferences itemAdapter.
        initSumbmit()

    }

    /**
     * 持有弱引用的Handler
     *
     */
    class CustomHandler(reference: SelectCityDistrictWindow) :
        WeakReferenceHandler<SelectCityDistrictWindow>(reference) {
        override fun handleMessage(reference: SelectCityDistrictWindow, msg: Message) {

        }
    }


    /**
     * 实例化适配器
     */
    private fun initAdapters() {
        requireView().list_view_menu.visibility = View.VISIBLE

        // Adapters are built only on the first call; later calls just reattach them, so they keep
        // the lists they were created with.
        if (itemAdapter == null) {
            menuAdapter = SelectDistrictListAdapter(context, mList)
            itemAdapter = if (mList.notEmpty()) {
                SelectDistrictListAdapter(
                    context,
                    if (mList[0].childNodes != null && mList[0].childNodes.size != 0) mList[0].childNodes else (mList.getOrNull(1)?.childNodes ?: mutableListOf<RegionInfo>())
                )
            } else {
                SelectDistrictListAdapter(context, mutableListOf())
            }
            menuAdapter!!.setmOnSelectViewListener(object : OnSelectDistrictListener {
                override fun onItemMenuListener(menu: RegionInfo?) {
                    menu ?: throw NullPointerException()

                    // A parent whose childNodes is null leaves the current child list on screen.
                    if (menu.childNodes != null) {
                        itemAdapter!!.setList(menu.childNodes)
                    }
                }

                override fun onItemItemSelectListener(item: RegionInfo?) {
                }

                override fun onSubmit() {
                }
            })
            itemAdapter!!.selectSize = selected.size
            itemAdapter!!.setmOnSelectViewListener(object : OnSelectDistrictListener {
                override fun onItemItemSelectListener(item: RegionInfo?) {
                    item ?: throw NullPointerException()
                    // Adds or removes the item according to its isChecked flag; the contains
                    // checks keep selected free of duplicates and ignore a removal of an absent
                    // item.
                    if (item.isChecked) {
                        if (!selected.contains(item)) {
                            selected.add(item)
                        }
                    } else {
                        if (selected.contains(item)) {
                            selected.remove(item)
                        }
                    }
                    initSumbmit()
                    itemAdapter!!.selectSize = selected.size
                    menuData()
                }

                override fun onItemMenuListener(menu: RegionInfo?) {
                }

                override fun onSubmit() {
                }
            })
        }

        requireView().list_view_menu.adapter = menuAdapter
        requireView().list_view_item.adapter = itemAdapter
    }


    /**
     * 根据子区域的选中状态刷新父区域的选中状态
     */
    fun menuData() {
        // A parent is checked when at least one child is; for example, children unchecked, checked
        // and unchecked leave the parent checked.
        mList.forEach { mainItem ->
            mainItem.isChecked = false
            mainItem.childNodes?.forEach { mainChild ->
                if (mainChild.isChecked) {
                    mainItem.isChecked = true
                }
            }
        }
        menuAdapter?.notifyDataSetChanged()
    }

    /**
     * 返回如果在选中元素里返回相关元素，否则返回null
     */
    fun isInSelect(regionId: Long): RegionInfo? {
        // Linear search by regionId that returns the first match in selected, or null when none
        // matches.
        for (info in selected) {
            if (info.regionId == regionId) {
                return info
            }
        }
        return null
    }

    fun initSumbmit() {
        // Shows the count only when it is non-zero; three selections give "确定(3)".
        if (selected.size > 0) {
            requireView().chioseSubmit.text = "确定(" + selected.size + ")"
        } else {
            requireView().chioseSubmit.text = "确定"

        }
        // Keeps the adapter's selectSize equal to selected.size after every label refresh.
        itemAdapter!!.selectSize = selected.size
    }

}
