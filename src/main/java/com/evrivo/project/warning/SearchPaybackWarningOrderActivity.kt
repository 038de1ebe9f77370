/*
 * Searches payback-warning orders. A SearchChooseLayout supplies a search type and key, and
 * onSearchTextChanged turns them into one filter entry in selectMap. The presenter's
 * getReceiptAlertOrders reads selectMap together with an optional projectId. Results come back
 * through showReceiptAlertOrders: a refresh replaces the list and load-more appends to it. Tapping
 * an order logs an analytics event chosen by the from flag, then opens the order detail route.
 */
package com.evrivo.project.warning

import android.view.ViewGroup
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.warning.adapter.OrderPaybackWarningAdapter
import com.evrivo.project.warning.logic.IOrderPaybackWarningContract
import com.evrivo.project.warning.logic.OrderPaybackWarningPresenter
import com.evrivo.project.warning.logic.WarningModel
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.search.SearchChooseLayout
import com.quavanor.mobile.widget.search.SearchItemData
import com.quavanor.nh.ddxf.option.output.alert.OrderReceiptAlertResp
import kotlin.jvm.JvmField

/**
 * Description: <搜索预警单><br>
 */
@Route(path = "/project/page/search_payback_warning_order")
class SearchPaybackWarningOrderActivity : BaseSmartRefreshActivity<OrderPaybackWarningPresenter, WarningModel>(), IOrderPaybackWarningContract.View {

    private var mBaseSearchWidget: SearchChooseLayout? = null
    /**
     * Filters sent with every request: projectId when it is positive, plus at most one of the
     * customer, agent or order keys.
     */
    private val selectMap = hashMapOf<String , Any>()
    /**
     * The last key that actually triggered a search; automatic searches skip a key equal to it.
     */
    private var lastKey = ""

    @Autowired(name = "projectId")
    @JvmField
    var mProjectId: Long = 0L

    @Autowired(name = "from")
    @JvmField
    var mFromFlag: Int? = -1

    override fun initExtras() {
        super.initExtras()
        ARouter.getInstance().inject(this)
        // A project id of 0 or less adds no project filter.
        if(mProjectId > 0)selectMap["projectId"] = mProjectId
    }

    override fun getViewById(): Int {
        return R.layout.activity_search_payback_warning_order
    }

    override fun initViewsValue() {
    }

    override fun initViews() {
        super.initViews()
        initSearchLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mBaseSearchWidget?.hidePopWin()
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return OrderPaybackWarningAdapter()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Re-enables load-more, which finishLoading switches off, and passes true so the new
        // results replace the list.
        canLoadMore(true)
        mPresenter.getReceiptAlertOrders(selectMap , true)
    }

    override fun loadMore() {
        super.loadMore()
        // Sends the same filters as the last refresh, with false so that showReceiptAlertOrders
        // appends the results.
        mPresenter.getReceiptAlertOrders(selectMap , false)
    }

    override fun showReceiptAlertOrders(alertResps: MutableList<OrderReceiptAlertResp>?, isNew: Boolean) {
        if(isNew){
            mBaseQuickAdapter.setNewData(alertResps)
        }else{
            mBaseQuickAdapter?.addData(alertResps)
        }
    }


    override fun finishLoading() {
        // Load-more stays off until the next onRefresh turns it back on.
        canLoadMore(false)
    }

    private fun initSearchLayout() {
        // Height of the search bar: the search_height dimension passed through dip2px.
        val statusBarHeight = AndroidUtils.dip2px(getActivity() , resources.getDimension(R.dimen.search_height))
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , statusBarHeight)
        mBaseSearchWidget = SearchChooseLayout(getActivity(), arrayListOf(
                SearchItemData("客户", "输入客户姓名/手机号码全号或后四位" , 1),
                SearchItemData("经纪人", "输入经纪人手机号码全号" , 2),
                SearchItemData("订单编号", "输入订单编号" , 2)
                ))
        mBaseSearchWidget!!.setListener { searchKey, isMan ->
            if (searchKey.notEmpty()) {
                onSearchTextChanged(mBaseSearchWidget!!.searchType, searchKey, isMan)
            }
        }
        findViewById<FrameLayout>(R.id.searchLayout).addView(mBaseSearchWidget!!.view, lp)

        mBaseSearchWidget?.run {
            setOnCannelListener {
                toHideKeyboard()
                finish()
            }
        }
    }

    /**
     * A manual submit always searches. An automatic trigger searches only for a changed key that
     * suits the type: a phone number per RegexUtils.isPhone for types 1 and 2, or exactly 7
     * characters for type 3. For example, with type 3 the key "1234567" searches, "123456" does
     * not, and "1234567" again is skipped because it equals lastKey.
     */
    private fun onSearchTextChanged(searchType: Int, searchKey: String, isManual: Boolean) {
        var isSearch = false

        if (!isManual) {
            if (lastKey != searchKey) {
                when (searchType) {
                    1 -> isSearch = RegexUtils.isPhone(searchKey)
                    2 -> isSearch = RegexUtils.isPhone(searchKey)
                    3 -> isSearch = (searchKey.length == 7)
                }
            }
        } else {
            isSearch = true
        }

        if (isSearch) {
            // All three keys are cleared first so that only the current type filters. A type
            // outside 1 to 3 leaves only the project filter.
            selectMap.remove(KEY_CUST)
            selectMap.remove(KEY_ORDER)
            selectMap.remove(KEY_AGENT)
            when (searchType) {
                1 -> selectMap[KEY_CUST] = searchKey
                2 -> selectMap[KEY_AGENT] = searchKey
                3 -> selectMap[KEY_ORDER] = searchKey
            }
            // Updated only when a search actually runs.
            lastKey = searchKey
            onRefresh()
        }
    }

    companion object{
        private var KEY_CUST = "customerKey"
        private var KEY_ORDER = "orderId"
        private var KEY_AGENT = "agentKey"
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val t = mBaseQuickAdapter.getItem(position)
        // Only OrderReceiptAlertResp items open a detail page.
        if(t is OrderReceiptAlertResp){
            // A from value of 1 logs one event name; any other value, including null or 0, logs
            // the other.
            if(mFromFlag == 1) {
                StatisticUtil.onEvent(getActivity()!! , "项目项目详情页-回款预警-订单详情页")
            }else {
                StatisticUtil.onEvent(getActivity()!! , "多多新房首页-回款预警模块-订单详情页")
            }
            ARouter.getInstance().build("/order/page/subscribe_detail")
                    .withInt("pageIndex" , 1)
                    .withLong("orderId" , t.getOrderId())
                    .navigation(getActivity()!!)
        }
    }

}
