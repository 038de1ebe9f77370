/*
 * Shows a popup with one or two list columns for picking a Menu from a main menu's tree, and
 * reports the confirmed pick through OnSelectListener. The Builder holds the state that outlives a
 * single window: the menus, the working and confirmed selections, and both adapters. Building a
 * window runs initViews and then show, which restore the last confirmed selection and scroll
 * positions. Taps on the adapters call back into this window's OnSelectViewListener methods, which
 * refill the item column and replace the working selection. Submit copies that selection into
 * lastSelected, so the next window built from the same Builder reopens on it unless setMainMenu
 * resets it.
 */
package com.evrivo.agent.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Message
import android.view.View
import com.evrivo.agent.R
import com.evrivo.agent.event.Menu
import com.quavanor.mobile.pop.BasePopupBuyWindow
import com.quavanor.mobile.utils.WeakReferenceHandler
import com.quavanor.mobile.utils.notEmpty
import kotlinx.android.synthetic.main.agent_pop_select_view_list.view.*

open class SelectDistrictWindow(context: Context?, builder: Builder) :
    BasePopupBuyWindow(context), OnSelectViewListener {

    var b: Builder? = builder

    // Used only to post the delayed scroll runnables; handleMessage does nothing.
    private lateinit var mHandler: CustomHandler

    class CustomHandler(reference: SelectDistrictWindow) :
        WeakReferenceHandler<SelectDistrictWindow>(reference) {
        override fun handleMessage(reference: SelectDistrictWindow, msg: Message) {

        }
    }

    init {
        // Must be assigned before initDate, because show posts on mHandler and reading an unset
        // lateinit throws.
        mHandler =
                CustomHandler(
                    this
                )
        initDate()
    }

    open class Builder(private val context: Context) {
        /**
         * 1 shows only the item column; 2 also shows the parent column. In show, the first column
         * holds main-menu entries and the second holds the chosen parent's submenus.
         */
        var deep: Int = 2
        var mMainMenu: Menu? = null
        /**
         * The selection confirmed by Submit. show copies it into selected, so a new window opens
         * on it.
         */
        var lastSelected = mutableListOf<Menu>()
        /**
         * The working selection changed by taps. Only its first element is read or reported.
         */
        var selected = mutableListOf<Menu>()
        var menus: List<Menu> = arrayListOf()
        var mOnSelectListener: OnSelectListener? = null
        var menuAdapter: SelectViewListAdapter? = null
        var itemAdapter: SelectViewListAdapter? = null

        var maxHeight: Int = 0

        fun setOnSelectListener(mOnSelectListener: OnSelectListener): Builder {
            this.mOnSelectListener = mOnSelectListener
            return this
        }

        /**
         * With needRefreshRegions false the call changes nothing, so the earlier selection and
         * adapters stay. With true it selects the first submenu, or an empty Menu when there are
         * none, and nulls both adapters so initAdapters rebuilds them for the new menus.
         */
        fun setMainMenu(menu: Menu, needRefreshRegions: Boolean): Builder {
            if (needRefreshRegions) {
                mMainMenu = menu
                menus = menu.submenus
                selected.clear()
                if (menu.submenus.notEmpty()) {
                    selected.add(menu.submenus[0])
                } else {
                    selected.add(Menu())
                }
                lastSelected.clear()
                menuAdapter = null
                itemAdapter = null
            }
            return this
        }

        fun setMaxHeight(px: Int): Builder {
            // Pixels. The default 0 leaves the container's layout height untouched.
            maxHeight = px
            return this
        }

        fun build(): SelectDistrictWindow {
            return SelectDistrictWindow(
                context,
                this
            )
        }
    }

    interface OnSelectListener {
        fun onSelect(menu: Menu)
    }

    override fun getLayoutId(): Int {
        return R.layout.agent_pop_select_view_list
    }

    open fun initDate() {
        initViews()
        show()
    }

    private fun show() {
        initAdapters()
        b!!.apply {
            // initAdapters has just appended lastSelected to selected, so the list is cleared
            // first to avoid duplicates.
            selected.clear()
            selected.addAll(lastSelected)

            //初始化默认值
            if (selected.isEmpty()) {
                val submenus = mMainMenu?.submenus
                if (submenus.notEmpty()) {
                    selected.add(submenus!![0])
                } else {
                    selected.add(Menu())
                }
            }

            // Example with deep 2: menus with values A, B, C and selected[0].pId equal to B give
            // parent position 1. If B's submenus have values b1, b2 and selected[0].value is b2,
            // the item position is 1. An unmatched value falls back to 0.
            val parentId = selected[0].pId
            val value = selected[0].value
            // With deep 1 the single column lists the main menu's submenus. Otherwise, when no menu
            // matches parentId, an empty Menu is used, so the item column is empty and the
            // position falls back to 0.
            val selectParentMenu =
                (if (deep == 1) mMainMenu else menus.firstOrNull { menu -> menu.value == parentId })
                    ?: Menu()
            //选中子菜单项
            itemAdapter!!.setList(selectParentMenu.submenus)
            itemAdapter?.apply {
                setSelected(selected)

                //移动滚动条
                positionMap.clear()
                // Restores the position map saved by the last Submit, replacing whatever this
                // window's taps stored.
                positionMap.putAll(lastPositionMap)
                setCurrentPostion(
                    selectParentMenu.submenus?.indexOfFirst { it.value == value }
                        ?.takeIf { it != -1 } ?: 0
                )
                // The runnable reads the adapter's current position when it runs 200 ms later, not
                // when it is posted.
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        contentView.list_view_item
                            ?.setSelection(b!!.itemAdapter!!.getCurrentPostion())
                    }

                }, 200)


            }
            //选中父菜单
            menuAdapter?.apply {
                //移动滚动条
                val currentPosition =
                    menus.indexOfFirst { it.value == parentId }.takeIf { it != -1 } ?: 0

                setCurrentPostion(currentPosition)
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        contentView.list_view_menu
                            ?.setSelection(b!!.menuAdapter!!.getCurrentPostion())
                    }

                }, 200)
            }

        }
    }

    override fun onItemMenuListener(menu: Menu) {
        b!!.apply {
            // With deep 2, tapping a parent only refills the item column. selected keeps its
            // previous entry until an item is tapped.
            if (deep == 2) {
                itemAdapter!!.apply {
                    setList(menu.submenus)
                }
            }
        }
    }

    override fun onItemSubMenuSelectListener(subMenu: Menu) {
        b!!.apply {
            itemAdapter!!.apply {
                setList(subMenu.submenus)
            }

            // Selects the first child, or the tapped menu itself when it has no children. The
            // selection always holds exactly one entry.
            if (subMenu.submenus.notEmpty()) {
                onItemItemSelectListener(subMenu.submenus[0])
            } else {
                onItemItemSelectListener(subMenu)
            }


            // The item list has just been replaced, so it is scrolled back to its top.
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    contentView.list_view_item
                        ?.setSelection(0)
                }

            }, 200)
        }
    }

    override fun onItemItemSelectListener(item: Menu) {
        b!!.apply {
            // Single selection: any earlier entry is dropped before the tapped item is added.
            selected.clear()
            selected.add(item)
            itemAdapter!!.setSelected(selected)
        }
    }

    private fun initViews() {
        // 设置背景色
        val color = context.resources.getColor(R.color.cm_pop_bg)
        setBackgroundDrawable(ColorDrawable(color))
        contentView.list_view_menu.isSelected = true
        contentView.list_view_item.isSelected = true
        // The parent column starts hidden; initAdapters shows it only when deep is 2.
        contentView.list_view_menu.visibility = View.GONE
        contentView.iv_sub_menu_divider.visibility = View.GONE
        contentView.list_view_item.visibility = View.VISIBLE

        initAdapters()

        contentView.btnSubmit.setOnClickListener {
            b!!.apply {
                lastSelected.clear()
                // Copies the working selection so that show can restore it later.
                lastSelected.addAll(selected)
                // An empty selection is reported as a new empty Menu, so the listener never
                // receives null.
                mOnSelectListener?.onSelect(if (selected.isEmpty()) Menu() else selected[0])
                itemAdapter!!.apply {
                    lastPositionMap.clear()
                    // Saves the item adapter's positions for the next show, which copies them back
                    // into positionMap.
                    lastPositionMap.putAll(positionMap)
                    setLastPosition(currentPostion)
                }
                // The parent adapter's last position is set from the item adapter's current
                // position.
                menuAdapter?.setLastPosition(itemAdapter!!.currentPostion)
                dismiss()
            }

        }
        contentView.btnCancel.setOnClickListener { dismiss() }

        //调整高度
        if (b!!.maxHeight > 0) {
            contentView.selectContainer.run {
                this.layoutParams.height = b!!.maxHeight
            }
        }
    }

    private fun initAdapters() {
        b!!.apply {
            if (deep == 1) {
                // Adapters are created only once per Builder. Later calls from show, or from
                // windows reusing the Builder, just rebind the existing ones.
                if (itemAdapter == null) {
                    itemAdapter = SelectViewListAdapter(
                        context,
                        menus
                    )
                    itemAdapter!!.setmOnSelectViewListener(this@SelectDistrictWindow)
                }
                contentView.list_view_item.adapter = itemAdapter
                selected.addAll(lastSelected)

            } else if (deep == 2) {
                contentView.list_view_menu.visibility = View.VISIBLE
                // The null check is on itemAdapter, so both adapters are rebuilt together after
                // setMainMenu nulls them.
                if (itemAdapter == null) {
                    menuAdapter = SelectViewListAdapter(
                            context,
                            menus
                    )
                    // The item column starts on the first parent's submenus, or an empty list when
                    // there are no menus.
                    itemAdapter = if (menus.notEmpty()) {
                        SelectViewListAdapter(
                            context,
                            menus[0].submenus
                        )
                    } else {
                        SelectViewListAdapter(
                            context,
                            mutableListOf()
                        )
                    }
                    menuAdapter!!.setmOnSelectViewListener(this@SelectDistrictWindow)
                    itemAdapter!!.setmOnSelectViewListener(this@SelectDistrictWindow)
                }
                contentView.list_view_menu.adapter = menuAdapter
                contentView.list_view_item.adapter = itemAdapter
                selected.addAll(lastSelected)
            }
        }
    }
}
