/*
 * Runs the order search screen for booking or purchase orders: it hosts one order list fragment
 * chosen by the passed-in OrderSearchInput.type and a three-tab search bar above it. Typed text
 * goes from the widget listener to onSearchTextChanged, which decides whether the key is worth a
 * load and then passes a filter map to the fragment through IOrderListCallBack.updateList. The
 * filter map starts with only the incoming branchId and holds at most one search criterion on top
 * of it. initExtras must run before initViews, because the fragment choice depends on the parsed
 * input.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.evrivo.order.R
import com.evrivo.order.event.OrderSearchInput
import com.evrivo.order.logic.IOrderListCallBack
import com.quavanor.mobile.base.BaseActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.mobile.widget.search.SearchChooseLayout
import com.quavanor.mobile.widget.search.SearchItemData

import java.io.Serializable

/**
 * 通用
 * 购房订单、成交订单 搜索
 */
open class SearchOrderListActivity : BaseActivity() {

    override fun initExtras() {
        super.initExtras()

        // Reads back the value that toHere stored under the same key; a missing extra leaves the
        // input null, so no fragment is created and searches never load.
        orderSearchInput = getExtras(HOUSE_ORDER_PARAM) as OrderSearchInput?

        if (orderSearchInput?.type == 2) {
            KEY_CUST = "customerKey"
            KEY_AGENT = "contributorAgentMobile"
        }

        //保留外层传入的 筛选项
        selectMap = HashMap()
        orderSearchInput?.map?.get("branchId")?.let {
            selectMap["branchId"] = it
        }
    }

    private var orderSearchInput: OrderSearchInput? = null
    private var mBaseSearchWidget: SearchChooseLayout? = null

    /**
     * 由外层传入，保留做发射值
     */
    private lateinit var selectMap: MutableMap<String, String>
    private var KEY_CUST = "customerKey"
    private var KEY_ORDER = "orderId"
    private var KEY_AGENT = "contributorAgentMobile"

    /**
     * 上个搜索值，用于对比
     */
    private var lastKey: String? = ""

    override fun initViews() {
        super.initViews()

        // The fragment is set up before the search bar, so a search event never sees an unset
        // orderListFragment for types 1 and 2.
        initOrderListFragment()
        initSearchLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Closes the search widget's popup so it does not outlive the window.
        mBaseSearchWidget?.hidePopWin()
    }

    override fun getViewById(): Int {
        return R.layout.activity_search_order_list
    }

    private fun initSearchLayout() {

        val height = AndroidUtils.dip2px(getActivity(), resources.getDimension(R.dimen.search_height))
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        mBaseSearchWidget = SearchChooseLayout(getActivity(), arrayListOf(
                SearchItemData("客户", "输入客户姓名/手机号码全号或后四位", 1),
                SearchItemData("经纪人", "输入经纪人手机号码全号", 2),
                SearchItemData("订单编号", "输入订单编号", 2)))

        mBaseSearchWidget!!.setListener(object : BaseSearchWidget.OnTextChangeListener {
            override fun OnChange(wardName: String?, isManital: Boolean) {

                // Empty text is dropped here, so clearing the box neither reloads nor resets
                // lastKey.
                if (wardName.notEmpty()) {
                    onSearchTextChanged(
                            mBaseSearchWidget!!.searchType,
                            wardName!!,
                            isManital)
                }
            }
        })

        val layout = findViewById<FrameLayout>(R.id.searchLayout)
        layout.addView(mBaseSearchWidget!!.getView(), params)

        mBaseSearchWidget?.setOnCannelListener(object : BaseSearchWidget.OnCannelListener {
            override fun OnCannel() {
                // Hides the keyboard before finish() so it does not stay on screen after the
                // activity closes.
                toHideKeyboard()
                finish()
            }
        })
    }

    private var orderListFragment: Fragment? = null
    private fun initOrderListFragment() {
        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of being added twice over the same container.
        orderListFragment = supportFragmentManager.findFragmentById(R.id.content_container)
        if (orderListFragment != null) return

        orderListFragment = when (orderSearchInput?.type) {

            1 -> {
                BookOrderListFragment.toHere(false, true)
            }
            2 -> {
                PurchaseOrderListFragment.toHere(false)
            }
            else -> {
                // Any other type shows no list, and the IOrderListCallBack check below then blocks
                // all loads.
                null
            }
        }

        if (orderListFragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.content_container, orderListFragment!!)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * 搜索值变化
     */
    private fun onSearchTextChanged(searchType: Int, searchKey: String, isManital: Boolean) {

        /*正常验证*/
        var isNeedLoad = if (!isManital) {

            // Auto-triggered searches skip a key identical to the last loaded one. The key must
            // also pass that tab's format check: a phone number for tabs 1 and 2, or exactly seven
            // characters for tab 3, so "1234567" loads and "123456" does not.
            if (lastKey != searchKey) {
                when (searchType) {
                    1 -> {
                        /*客户搜索 需满足手机号*/
                        RegexUtils.isPhone(searchKey)
                    }
                    2 -> {

                        /*经纪人搜索 需满足手机号*/
                        RegexUtils.isPhone(searchKey)
                    }
                    3 -> {

                        /*精准订单编号搜索  需满足订单编号 */
                        searchKey.length == 7
                    }
                    else -> {
                        false
                    }
                }
            } else {
                false
            }
        } else {

            /*手动触发*/
            true
        }

        if (isNeedLoad && orderListFragment is IOrderListCallBack) {
            // All three search keys are cleared first, so switching tabs never sends an old
            // criterion together with the new one.
            selectMap.remove(KEY_CUST)
            selectMap.remove(KEY_ORDER)
            selectMap.remove(KEY_AGENT)
            when (searchType) {
                1 -> {
                    /*客户搜索 需满足手机号*/
                    selectMap[KEY_CUST] = searchKey
                }
                2 -> {

                    /*经纪人搜索 需满足手机号*/
                    selectMap[KEY_AGENT] = searchKey
                }
                3 -> {

                    /*精准订单编号搜索  需满足订单编号 */
                    selectMap[KEY_ORDER] = searchKey
                }
                else -> {
                }
            }

            (orderListFragment as IOrderListCallBack).updateList(selectMap)
            // lastKey is updated only after a real load, so a rejected key does not block the same
            // text from loading later.
            lastKey = searchKey
        }
    }

    companion object {
        val HOUSE_ORDER_PARAM = "house_order_param"

        fun toHere(context: Activity, input: OrderSearchInput) {
            context.startActivity(Intent(context, SearchOrderListActivity::class.java)
                    .putExtra(HOUSE_ORDER_PARAM, input as Serializable))
        }
    }
}
