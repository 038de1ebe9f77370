/*
 * Shows a bottom-anchored dialog with two lists: a menu list of the main menu's submenus and an
 * item list of the children of one of those menus. setMainMenu must supply the main menu before
 * the view is created, because onViewCreated builds the adapters from menus and then calls show.
 * show restores the previous confirmed choice from lastSelected, fills the item list with the
 * siblings of that choice and scrolls both lists to it after a delay. Taps arrive through
 * OnSelectViewListener and change selected. Only the submit button copies selected into
 * lastSelected and reports it through OnSelectListener.
 */
package com.evrivo.agent.dialog

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.evrivo.agent.R
import com.evrivo.agent.event.Menu
import com.quavanor.mobile.utils.WeakReferenceHandler
import com.quavanor.mobile.utils.notEmpty

class SelectDistrictDialog : DialogFragment(), OnSelectViewListener {
    /**
     * 最大深度
     */
    private var deep = 2

    private var itemAdapter: SelectViewListAdapter? = null
    private var menuAdapter: SelectViewListAdapter? = null
    private var menus: List<Menu> = arrayListOf()
    /**
     * Working selection; each tap replaces it with one entry, and cancel discards it.
     */
    private var selected: MutableList<Menu> = arrayListOf()
    private lateinit var mHandler: CustomHandler
    private var mMainMenu: Menu? = null
    private var mOnSelectListener: OnSelectListener? = null
    /**
     * 上次选择的项目
     */
    private var lastSelected: MutableList<Menu> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.dialog_bottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.agent_pop_select_view_list, container, false)
        val params = WindowManager.LayoutParams()
        // Widens the dialog window to full width at the bottom; the dialog must already exist,
        // which holds once onCreateView runs for a shown DialogFragment.
        val window = dialog!!.window!!
        params.copyFrom(window.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mHandler = CustomHandler(this@SelectDistrictDialog)
        initViews()
        show()
    }

    fun setOnSelectListener(mOnSelectListener: OnSelectListener) {
        this.mOnSelectListener = mOnSelectListener
    }

    /**
     * With needRefreshRegions false nothing changes and the earlier menus, adapters and choice
     * stay. With true, nulling both adapters makes the next initAdapters build new ones from the
     * new menus.
     */
    fun setMainMenu(menu: Menu, needRefreshRegions: Boolean) {
        if (needRefreshRegions) {
            this.mMainMenu = menu
            menus = mMainMenu!!.submenus
            selected.clear()
            if (notEmpty(mMainMenu!!.submenus)) {
                selected.add(mMainMenu!!.submenus[0])
            } else {
                selected.add(Menu())
            }

            lastSelected.clear()
            menuAdapter = null
            itemAdapter = null
        }
    }

    /**
     * Runs after initViews, so the adapters exist; it reuses them unless setMainMenu nulled them.
     */
    private fun show() {
        initAdapters()
        /**
         * 初始化选择项目
         */
        selected.clear()
        selected.addAll(lastSelected)
        // With no earlier choice, the first submenu of the main menu is used, or an empty Menu
        // when there is none.
        if (selected.isEmpty()) {
            if (notEmpty(mMainMenu?.submenus)) {
                selected.add(mMainMenu!!.submenus[0])
            } else {
                selected.add(Menu())
            }
        }
        // The selection's pId names its parent: the entry in menus whose value equals pId supplies
        // the item list, and an empty Menu is used when no entry matches.
        var pId = selected[0].pId
        var selectValue = selected[0].value

        var menu = menus.find { it.value == pId } ?: Menu()
        itemAdapter!!.setList(menu.submenus)

        if (itemAdapter != null) {
            itemAdapter!!.setSelected(selected)

            itemAdapter!!.positionMap.clear()
            itemAdapter!!.positionMap.putAll(itemAdapter!!.lastPositionMap)

            // find yields null when no submenu has the selected value, so currentPostion falls
            // back to 0.
            var position: Int? = menu.submenus?.withIndex()?.find { it.value.value == selectValue }?.index
            if (position != null && position == -1) {
                position = 0
            }
            itemAdapter!!.currentPostion = position ?: 0
            // The scroll runs 200 ms later through mHandler; view is read again inside the
            // runnable, so the scroll is skipped if the view is gone.
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    val listItem = view?.findViewById<ListView>(R.id.list_view_item)
                    listItem?.setSelection(itemAdapter!!.currentPostion)
                }
            }, 200)
        }

        if (menuAdapter != null) {
            // Index of the parent menu, mapped to 0 when it is not in menus; for example a pId
            // matching the third entry gives 2.
            val positionCurrent: Int = menus.withIndex().find { it.value.value == pId }?.index ?: -1
            menuAdapter!!.currentPostion = if (positionCurrent == -1) 0 else positionCurrent
            mHandler.postDelayed(object : Runnable {
                override fun run() {
                    val listMenu = view?.findViewById<ListView>(R.id.list_view_menu)
                    listMenu?.setSelection(menuAdapter!!.currentPostion)
                }
            }, 200)
        }
    }

    override fun onItemMenuListener(menu: Menu) {
        if (deep == 2) {
            itemAdapter!!.setList(menu.submenus)
        }
    }

    /**
     * Picks the first child of the tapped submenu, or the submenu itself when it has no children,
     * then scrolls the item list back to the top.
     */
    override fun onItemSubMenuSelectListener(subMenu: Menu) {
        itemAdapter!!.setList(subMenu.submenus)
        if (notEmpty(subMenu.submenus)) {
            onItemItemSelectListener(subMenu.submenus[0])
        } else {
            onItemItemSelectListener(subMenu)
        }
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                val listItem = view?.findViewById<ListView>(R.id.list_view_item)
                listItem?.setSelection(0)
            }
        }, 200)
    }

    /**
     * Single choice: the list is cleared so selected holds exactly the tapped item.
     */
    override fun onItemItemSelectListener(item: Menu) {
        selected.clear()
        selected.add(item)
        itemAdapter!!.setSelected(selected)
    }

    private fun initViews() {


        val listMenu = view!!.findViewById(R.id.list_view_menu) as ListView
        listMenu.isSelected = true

        val listItem = view!!.findViewById(R.id.list_view_item) as ListView
        listItem.isSelected = true

        // Same view as listMenu; it is hidden here, but initAdapters makes it visible again when
        // deep is 2.
        val listMenu2 = view!!.findViewById(R.id.list_view_menu) as ListView
        listMenu2.visibility = View.GONE
        val listSubMenu = view!!.findViewById(R.id.iv_sub_menu_divider) as ImageView
        listSubMenu.visibility = View.GONE
        val listItem2 = view!!.findViewById(R.id.list_view_item) as ListView
        listItem2.visibility = View.VISIBLE

        val emptyView = view!!.findViewById(R.id.blankView) as View
        emptyView.visibility = View.GONE

        initAdapters()

        //确定选择
        (view!!.findViewById(R.id.btnSubmit) as TextView).setOnClickListener {
            lastSelected.clear()
            lastSelected.addAll(selected)

            // The listener receives the first selected entry, or a new empty Menu when nothing is
            // selected.
            mOnSelectListener?.onSelect(if (selected.isEmpty()) Menu() else selected[0])
            // Saves the item adapter's position map so the next show can restore it through
            // positionMap.
            itemAdapter!!.lastPositionMap.clear()
            itemAdapter!!.lastPositionMap.putAll(itemAdapter!!.positionMap)
            itemAdapter!!.setLastPosition(itemAdapter!!.currentPostion)
            menuAdapter!!.setLastPosition(itemAdapter!!.currentPostion)
            dismissAllowingStateLoss()
        }

        (view!!.findViewById(R.id.btnCancel) as TextView).setOnClickListener {
            dismissAllowingStateLoss()
        }

    }

    private fun initAdapters() {
        if (deep == 1) {
            if (itemAdapter == null) {
                itemAdapter = SelectViewListAdapter(activity as Context, menus)
                itemAdapter!!.setmOnSelectViewListener(this)
            }
            val listItem = view!!.findViewById(R.id.list_view_item) as ListView

            listItem.adapter = itemAdapter
            // Appends lastSelected to selected; show clears selected right after, so no duplicates
            // reach it.
            selected.addAll(lastSelected)
        } else if (deep == 2) {

            val listMenu = view!!.findViewById(R.id.list_view_menu) as ListView
            listMenu.visibility = (View.VISIBLE)

            // Both adapters are built together only when itemAdapter is null, which is the first
            // time or after setMainMenu reset them; the item list starts with the first menu's
            // children.
            if (itemAdapter == null) {
                menuAdapter = SelectViewListAdapter(activity as Context, menus)
                itemAdapter = if (notEmpty(menus))
                    SelectViewListAdapter(activity as Context, menus[0].submenus) else
                    SelectViewListAdapter(activity as Context, ArrayList<Menu>())
                menuAdapter!!.setmOnSelectViewListener(this)
                itemAdapter!!.setmOnSelectViewListener(this)
            }
            val listMenu2 = view!!.findViewById(R.id.list_view_menu) as ListView
            listMenu2.adapter = menuAdapter
            val listItem = view!!.findViewById(R.id.list_view_item) as ListView
            listItem.adapter = itemAdapter
            selected.addAll(lastSelected)
        }
    }


    /**
     * Used only to post the delayed scroll runnables; handleMessage ignores messages.
     */
    private class CustomHandler(context: SelectDistrictDialog) : WeakReferenceHandler<SelectDistrictDialog>(context) {

        override fun handleMessage(reference: SelectDistrictDialog, msg: Message) {
        }
    }

    interface OnSelectListener {

        fun onSelect(menu: Menu)
    }
}
