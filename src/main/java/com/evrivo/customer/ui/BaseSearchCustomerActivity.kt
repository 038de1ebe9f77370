/*
 * Abstract base screen that puts a two-option search bar above a refreshable list and turns valid
 * phone input into query parameters. The query object comes from the "input" extra.
 * onSearchTextChanged writes the customer or agent mobile into it, then calls showLoadingView and
 * onRefresh. The widget's popup is hidden when the window detaches.
 */
package com.evrivo.customer.ui

import android.widget.FrameLayout

import com.evrivo.customer.R
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.widget.BaseSearchWidget
import com.quavanor.mobile.widget.search.SearchChooseLayout
import com.quavanor.mobile.widget.search.SearchItemData
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput

/**
 * 基类： 搜索客户信息
 */
abstract class
BaseSearchCustomerActivity<P : ReportPresenter, M : ReportModel> : BaseSmartRefreshActivity<P, M>(), IReportContract.View {
    private var mBaseSearchWidget: SearchChooseLayout? = null
    private var mType = 0
    private val mData = ArrayList<CustomerListOutput>()
    private var searchType: Int = 1
    private var mSearchKey = ""
    // Taken from the "input" extra, or a new default object when the extra is absent. The search
    // handler dereferences it with !!, so it relies on initExtras having run first.
    var mInputParam: CustomerListInOption? = null
    internal var isFirst = true

    override fun getViewById(): Int {
        return R.layout.activity_search_pengding_customer
    }

    override fun initExtras() {
        super.initExtras()
        mInputParam = getExtras("input", CustomerListInOption())
    }

    override fun initViews() {
        super.initViews()
        // The widget fills the width, and its height is the search_height dimension passed through
        // AndroidUtils.dip2px.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                AndroidUtils.dip2px(activity, resources.getDimension(R.dimen.search_height)))
        findViewById<FrameLayout>(R.id.search).addView(initSearchArea().view, params)
        // The page state view stays hidden here, and showLoadingView is only called after a valid
        // search.
        pageStateLayout.hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Closes the widget's popup so it is not left showing once the window is gone.
        mBaseSearchWidget?.hidePopWin()
    }

    // No automatic load is requested, so in this class loading starts only from a valid search.
    override fun isAutoLoading(): Boolean {
        return false
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun loadMore() {
        super.loadMore()
    }

    /**
     * 初始化 搜索条
     */
    protected fun initSearchArea(): BaseSearchWidget {
        val dataList = arrayListOf(SearchItemData("客户", "输入客户手机号码全号或后四位", 2)
                , SearchItemData("经纪人", "输入经纪人手机号码全号", 2))
        mBaseSearchWidget = SearchChooseLayout(activity, dataList)
        mBaseSearchWidget?.setListener { keywords, isMan -> this.onSearchTextChanged(mBaseSearchWidget?.searchType, keywords, isMan) }
        mBaseSearchWidget?.setOnCannelListener {
            hideKeyboard()
            finish()
        }
        return mBaseSearchWidget!!
    }

    private fun onSearchTextChanged(searchType: Int?, searchKey: String, isMan: Boolean) {
        // A null type is stored as 1, but the branch below tests the nullable argument, so null
        // also falls into the customer branch.
        this.searchType = searchType ?: 1
        // Input is accepted when typed by hand with exactly four characters, or when
        // RegexUtils.isPhone passes. For example, manual "1234" with type 1 sets custMobile to
        // "1234" and clears agentMobile. Manual "123" only shows a toast, and invalid input that
        // was not typed by hand is ignored.
        if ((isMan && searchKey.length == 4) || RegexUtils.isPhone(searchKey)) {
            if (searchType == 2) {
                mInputParam!!.agentMobile = searchKey
                mInputParam!!.custMobile = ""
            } else {
                mInputParam!!.agentMobile = ""
                mInputParam!!.custMobile = searchKey
            }
            showLoadingView()
            onRefresh()
        } else if (isMan) {
            if (searchType == 2) {
                toShowToast("请输入经纪人手机号码全号")
            } else {
                toShowToast("请输入客户手机号码全号或后四位")
            }
        }
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
    }

    override fun onComplete(requestCode: Int) {
    }
}
