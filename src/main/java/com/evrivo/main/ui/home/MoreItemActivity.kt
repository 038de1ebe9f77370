/*
 * Shows a five-column grid of feature shortcuts that the current user is permitted to open.
 * initViews sets up the grid and adapter, then loads entries from getItems. getItems checks each
 * entry's PermissionEnum against ConfigData, keeps only the permitted ones, and pads the list with
 * placeholders so every row is full. A tap goes from the RecyclerView touch listener to
 * onClickItemEvent. That method reads the item back from mAdapter and either routes by its
 * PermissionEnum tag through ARouterUtils or shows a no-permission toast.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.quavanor.mobile.adapter.MoreItemAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.entities.MoreItem
import com.quavanor.mobile.entities.PermissionEnum
import com.quavanor.mobile.utils.ARouterUtils

/**
 * @desc 更多界面
 */
@Route(path = "/common/page/module_more")
class MoreItemActivity : BaseTitleBarActivity() {
    /**
     * Assigned in initViews, and onClickItemEvent reads items back from it by position, so it must
     * be set before any tap can arrive.
     */
    private lateinit var mAdapter: MoreItemAdapter
    /**
     * This one value is both the grid's column count and the row width that fillItemBySpanCount
     * pads to, so the two always stay in step.
     */
    private val SPAN_COUNT = 5
    companion object {
        /**
         * No extras are passed because the screen builds its whole list from the current
         * permissions.
         */
        fun toHere(context: Activity) {
            context.startActivity(Intent(context, MoreItemActivity::class.java))
        }
    }

    override fun getViewById(): Int {
        return R.layout.main_activity_more_item
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("更多")
        mTitleBar.setStyleType(1)

        mAdapter = MoreItemAdapter(R.layout.main_item_grid_more_l)
        val lm = GridLayoutManager(this, SPAN_COUNT)
        lm.isSmoothScrollbarEnabled = false
        findViewById<RecyclerView>(R.id.rvList).layoutManager = lm
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        // getItems runs only here, so the grid reflects the permissions held when the screen was
        // created.
        mAdapter.setNewData(getItems())

        // The position passed on is the adapter position, which onClickItemEvent uses to look the
        // item up in mAdapter.
        findViewById<RecyclerView>(R.id.rvList).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                onClickItemEvent(position)
            }
        })
    }

    /**
     * The order of the add calls below is the display order. Each entry carries its PermissionEnum
     * as a tag and an availability flag taken from checkItemAvailable.
     */
    private fun getItems(): List<MoreItem> {
        var dataArray = ArrayList<MoreItem>()

        dataArray.add(MoreItem(R.drawable.icon_city_branch_blue, "城市公司", PermissionEnum.HOME_CITY_BRANCH, checkItemAvailable(PermissionEnum.HOME_CITY_BRANCH)))
        dataArray.add(MoreItem(R.drawable.main_ic_project_blue, "项目在线", PermissionEnum.HOME_MY_PROJECT, checkItemAvailable(PermissionEnum.HOME_MY_PROJECT)))
        dataArray.add(MoreItem(R.drawable.icon_shanghuditu_blue, "商户地图", PermissionEnum.HOME_AGENT_MAP, checkItemAvailable(PermissionEnum.HOME_AGENT_MAP)))
        dataArray.add(MoreItem(R.drawable.icon_jingyingjihua_blue, "经营计划", PermissionEnum.HOME_BUSINESS_PLAN, checkItemAvailable(PermissionEnum.HOME_BUSINESS_PLAN)))

        dataArray.add(MoreItem(R.drawable.main_ic_data_blue, getString(R.string.item_data), PermissionEnum.HOME_DATA_CENTER, checkItemAvailable(PermissionEnum.HOME_DATA_CENTER)))
        dataArray.add(MoreItem(R.drawable.main_ic_housering_blue, getString(R.string.item_house_circle), PermissionEnum.HOME_BUILDING_RING, checkItemAvailable(PermissionEnum.HOME_BUILDING_RING)))
        dataArray.add(MoreItem(R.drawable.main_ic_org_blue, getString(R.string.item_org), PermissionEnum.HOME_ORG_STRUCTURE, checkItemAvailable(PermissionEnum.HOME_ORG_STRUCTURE)))
        dataArray.add(MoreItem(R.drawable.main_ic_deal_blue, getString(R.string.item_order_deal), PermissionEnum.HOME_DEAL, checkItemAvailable(PermissionEnum.HOME_DEAL)))

        dataArray.add(MoreItem(R.drawable.main_ic_book_blue, getString(R.string.item_order_book), PermissionEnum.HOME_BOOK, checkItemAvailable(PermissionEnum.HOME_BOOK)))
        dataArray.add(MoreItem(R.drawable.main_ic_lvju_blue, "旅居客户", PermissionEnum.HOME_TRAVEL, checkItemAvailable(PermissionEnum.HOME_TRAVEL)))
        dataArray.add(MoreItem(R.drawable.main_icon_payback_warning_blue, "回款预警", PermissionEnum.PAYBACK_WARNING, checkItemAvailable(PermissionEnum.PAYBACK_WARNING)))
        dataArray.add(MoreItem(R.drawable.main_ic_posji_blue, "通联收款", PermissionEnum.TL_POS_PAY, checkItemAvailable(PermissionEnum.TL_POS_PAY)))

        // Dropping unpermitted entries closes the gaps, so the remaining items shift forward in
        // the same relative order.
        val filterData = dataArray.filter {
            it.isAvailable
        }
        // toMutableList gives a mutable list, so placeholders can be appended to it.
        return fillItemBySpanCount(filterData.toMutableList())
    }

    /**
     * 填充为整数倍
     */
    private fun fillItemBySpanCount(itemList: MutableList<MoreItem>) : List<MoreItem>{
        // Example: 7 permitted items gives 7 % 5 = 2, so 3 placeholders are added, making 10 cells
        // in two full rows. An empty list gives mod 0 and is returned unchanged.
        val size = itemList.size
        val mod = size % SPAN_COUNT
        if (mod == 0) return itemList

        for (i in 0 until SPAN_COUNT - mod) {
            // The placeholder fills an empty cell and is built with icon -1; its other fields take
            // MoreItem's defaults.
            itemList.add(MoreItem(-1)) // 占位
        }

        return itemList
    }

    private fun onClickItemEvent(position: Int) {
        val itemModel = mAdapter.getItem(position)
        // Any cell whose isAvailable is false, placeholders included, falls to the toast branch.
        if (itemModel!!.isAvailable) {
            // The tag is safe-cast, so a tag that is not a PermissionEnum reaches the router as
            // null.
            ARouterUtils.redirectPageByPermission(getActivity(), mAdapter.getItem(position)?.itemTag as? PermissionEnum)
        } else {
            toShowToast(getString(R.string.main_no_permisson))
        }

    }

    override fun isAppThemeForceWhite(): Boolean {
        return true
    }

    /**
     * Shared by every entry in getItems. A non-PermissionEnum argument becomes null before it
     * reaches hasPermission.
     */
    private fun checkItemAvailable(itemType: Any): Boolean {
        return ConfigData.getInstance().hasPermission(itemType as? PermissionEnum)
    }

}
