/*
 * Switches among four data panels in R.id.data_container using four TextView tabs, each tagged
 * with a string key. A tab click calls onTabChange, which marks only the matching tab selected and
 * calls switchFragment. switchFragment reuses the child fragment found by that tag, or creates one
 * through initFragmentByTag and adds it under the tag. initViewsValue opens the receive panel
 * first, and the cost and profit panels are placeholder NoDataFragments with a hint.
 */
package com.evrivo.main.ui.home

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrivo.main.R
import com.evrivo.main.callback.StringCallBack
import com.evrivo.main.logic.home.OperationDataModel
import com.evrivo.main.logic.home.ReceiveDataPresenter
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.fragment.NoDataFragment
import kotlinx.android.synthetic.main.main_farment_finance_data.*

class FinanceDataFragment : BaseFrameFragment<ReceiveDataPresenter, OperationDataModel>(), StringCallBack{
    override fun getViewById(): Int {
        return R.layout.main_farment_finance_data
    }

    override fun initViews() {
        super.initViews()
        // These tags are the keys shared by onTabChange, findFragmentByTag and initFragmentByTag,
        // so a tab and its fragment must use the same constant.
        tabReceive.tag = TAG_RECEIVE
        tabPayback.tag = TAG_PAYBACK
        tabCost.tag = TAG_COST
        tabProfit.tag = TAG_PROFIT
        tabArray = arrayOf<TextView>(tabReceive, tabPayback, tabCost, tabProfit)

        tabArray.
        forEach { tabTv ->
            tabTv.setOnClickListener { view -> onTabChange(tabTv.tag as String) }
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        onTabChange(TAG_RECEIVE)
    }

    private lateinit var tabArray:Array<TextView>

    private fun onTabChange(type:String){
        tabArray.forEach {
            // For example, type "payback" leaves only tabPayback selected and clears the other
            // three.
            it.isSelected = it.tag == type
        }
        switchFragment(type)
    }

    private var currentFragment: Fragment? = null

    // 1. 定义4个唯一的 tag 常量
    private val TAG_RECEIVE = "receive"
    private val TAG_PAYBACK = "payback"
    private val TAG_COST = "cost"
    private val TAG_PROFIT = "profit"

    private fun switchFragment(tag:String) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // 2. 查找是否已经存在该 Fragment 实例
        var targetFragment = fragmentManager.findFragmentByTag(tag)

        // A fragment found by tag but not added is treated like a missing one and replaced by a
        // new instance.
        if (targetFragment == null || !targetFragment!!.isAdded) {
            // 3. 如果没找到，创建新的 Fragment 实例
            targetFragment = initFragmentByTag(tag)
            // 4. 隐藏当前的 Fragment
            currentFragment?.let { transaction.hide(it) }
            // 5. 添加进去并指定 tag
            transaction.add(R.id.data_container, targetFragment!!, tag)
        } else {
            // 6. 找到了! 隐藏容器中其余的，显示目标
            fragmentManager.fragments.forEach { if (it !== targetFragment && it.id == R.id.data_container) transaction.hide(it) }
            // Every other fragment in data_container is hidden, not only currentFragment, so no
            // stale panel stays visible under the target.
            transaction.show(targetFragment!!)
        }
        // Remembered so the next newly created panel can hide this one before it is added.
        currentFragment = targetFragment
        // commit() schedules the transaction on the main thread rather than running it at once.
        transaction.commit()
    }

    private fun initFragmentByTag(tag:String):Fragment{
        return when(tag){
            TAG_RECEIVE -> ReceiveDataFragment()
            TAG_PAYBACK -> PaybackDataFragment()
            TAG_COST -> NoDataFragment.toHere("成本数据建设中，敬请期待")
            // Any tag outside the four constants gets a NoDataFragment with no hint.
            TAG_PROFIT -> NoDataFragment.toHere("利润数据建设中，敬请期待")
            else -> NoDataFragment()
        }
    }

    override fun setStringInfo(info: String?) {
    }

}
