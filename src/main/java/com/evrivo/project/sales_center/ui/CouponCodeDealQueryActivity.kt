/*
 * Shows coupon-code deal records as one tab per status, with a search box that filters every tab.
 * The coupon type and project id come from the launch extras and are copied into each tab's
 * arguments. The coupon type picks the tab set. A search action calls each tab's
 * CouponDealFragment directly. Clearing the box posts a CouponCodeRefresh event over EventBus
 * instead. Selecting a page logs analytics for type 3 and reloads the page for type 2.
 */
package com.evrivo.project.sales_center.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.event.CouponCodeRefresh
import com.quavanor.mobile.adapter.FragmentPagerItem
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseTabActivity
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.activity_couponcode_deal_query.*
import org.greenrobot.eventbus.EventBus

/**
 * 奖券兑换码查询结果
 */

@Route(path = "/project/sale_center/query_goupon")
class CouponCodeDealQueryActivity : BaseTabActivity() {

    /**
     * Chooses the tab set in generateTabs: 3 gives five tabs, 2 gives eight tabs and any other
     * value gives five tabs. Defaults to 1 when no extra is given.
     */
    var couponType = 1

    lateinit var et_search: EditText
    lateinit var iv_remove: ImageView
    lateinit var tv_cancel: TextView
    /**
     * Passed to every tab as an argument and sent as the "houseId" analytics parameter. It is 0
     * when no extra is given.
     */
    var projectId: Long = 0
    lateinit var tv_query_jump: TextView

    override fun getViewById(): Int {
        return R.layout.activity_couponcode_deal_query
    }

    override fun setSmartTabLayout() {
        // Sets the off-screen limit to the tab count so no tab page is destroyed when off screen.
        // For example, with the eight type-2 tabs no page is ever dropped.
        viewPage.offscreenPageLimit = adapter.count
        viewPage.addOnPageChangeListener(this)
        viewPage.adapter = adapter
        stl_tab.setViewPager(viewPage)
    }

    override fun getViewPage(): ViewPager {
        return viewPager
    }

    /**
     * Each key string is passed to the page as "couponCodeType". Types 1 and 3 use numeric
     * strings. Type 2 uses upper-case names.
     */
    override fun generateTabs(): ArrayList<out FragmentPagerItem> {
        val mList = ArrayList<FragmentPagerItem>()

        if (couponType == 3) {
            mList.add(iniFragmentPagerItem("9", "全部"))
            mList.add(iniFragmentPagerItem("1", "已领券"))
            mList.add(iniFragmentPagerItem("3", "待兑换"))
            mList.add(iniFragmentPagerItem("4", "已兑换"))
            mList.add(iniFragmentPagerItem("5", "已过期"))
        } else if (couponType == 2) {
            mList.add(iniFragmentPagerItem("GAINED", "已领取"))
            mList.add(iniFragmentPagerItem("ACTIVE", "已激活"))
            mList.add(iniFragmentPagerItem("WAITING_PAYED", "待兑换"))
            mList.add(iniFragmentPagerItem("EXCHANGING", "兑换中"))
            mList.add(iniFragmentPagerItem("WAITING_CASHED", "待提现"))
            mList.add(iniFragmentPagerItem("PAYED", "已提现"))
            mList.add(iniFragmentPagerItem("REJECT_PAYED", "已拒绝"))
            mList.add(iniFragmentPagerItem("INVALID", "已失效"))
        } else {
            mList.add(iniFragmentPagerItem("9", "全部"))
            mList.add(iniFragmentPagerItem("3", "待兑换"))
            mList.add(iniFragmentPagerItem("0", "待审核"))
            mList.add(iniFragmentPagerItem("4", "已兑换"))
            mList.add(iniFragmentPagerItem("8", "已拒绝"))
        }
        return mList
    }

    /**
     * Every page uses the same CouponDealFragment class and differs only in its arguments. This
     * makes the casts to CouponDealFragment elsewhere hold for every position.
     */
    private fun iniFragmentPagerItem(couponCodeType: String, title: String): FragmentPagerItem {
        val bundle = Bundle()
        bundle.putInt("couponType", couponType)
        bundle.putLong("projectId", projectId)
        bundle.putString("couponCodeType", couponCodeType)
        bundle.putInt("couponUI", 0)
        return FragmentPagerItem(title, CouponDealFragment::class.java, bundle)
    }

    /**
     * The tab arguments read couponType and projectId, so these extras must be loaded before
     * generateTabs builds its list.
     */
    override fun initExtras() {
        super.initExtras()
        couponType = getExtras("couponType", 1)
        projectId = getExtras("projectId", 0L)

    }

    override fun initViews() {
        super.initViews()
        et_search = findViewById(R.id.et_search)
        tv_query_jump = findViewById(R.id.tv_query_jump)
        iv_remove = findViewById(R.id.iv_remove)
        tv_cancel = findViewById(R.id.tv_cancel)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        et_search.visibility = View.VISIBLE
        tv_query_jump.visibility = View.GONE
        tv_cancel.visibility = View.VISIBLE
        iv_remove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the text triggers the TextWatcher. The explicit onSearchTextChanged
                // call updates the clear button in the same step.
                et_search.setText("")
                onSearchTextChanged()
                val couponCodeRefresh = CouponCodeRefresh()
                // The trim drops leading and trailing characters up to the space character, so "
                // ab " becomes "ab". Here the posted content is always empty.
                couponCodeRefresh.setContent(et_search.text.toString().trim { it <= ' ' })
                EventBus.getDefault().post(couponCodeRefresh)
            }
        })
        tv_cancel.setOnClickListener { finish() }

        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onSearchTextChanged()
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputTools.HideKeyboard(et_search)
                    val couponCodeRefresh = CouponCodeRefresh()
                    couponCodeRefresh.setContent(et_search.text.toString().trim { it <= ' ' })
                    // Passes one shared CouponCodeRefresh instance to every tab, so all tabs
                    // filter on the same trimmed text.
                    for (i in 0 until adapter.count) {
                        run {
                            val fragment = getSpecificFragment(i) as CouponDealFragment
                            fragment.refreshList(couponCodeRefresh)
                        }

                    }
                    return true
                }
                return false
            }
        })

    }

    private fun onSearchTextChanged() {
        // Text made only of spaces counts as empty, so the clear button stays hidden for it.
        val isVisible = et_search.text.toString().trim { it <= ' ' }.isNotEmpty()
        iv_remove.isVisible(isVisible)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (couponType == 3) {
            // Position 0 is the first tab and logs nothing. Positions 1 to 4 match the remaining
            // four type-3 tabs in generateTabs order.
            when (position) {
                1 -> StatisticUtil.onEventParams(activity, "分享券页_奖券兑换_已领券", "houseId", projectId.toString())
                2 -> StatisticUtil.onEventParams(activity, "分享券页_奖券兑换_待兑换", "houseId", projectId.toString())
                3 -> StatisticUtil.onEventParams(activity, "分享券页_奖券兑换_已兑换", "houseId", projectId.toString())
                4 -> StatisticUtil.onEventParams(activity, "分享券页_奖券兑换_已过期", "houseId", projectId.toString())
            }
        } else if (couponType == 2) {
            // For type 2 the newly selected page reloads every time it is shown.
            val fragment = getSpecificFragment(position) as CouponDealFragment
            fragment.onRefresh()
        }
    }
}
