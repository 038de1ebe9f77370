/*
 * Shows a paged customer list filtered by a string query map that every request sends to the
 * presenter. initExtras builds that map from router-injected fields and bundle extras. initViews
 * wires the search bar and the filter panel, and a filter change replaces the map and reloads from
 * the first page. Refresh and load-more reuse the current map. The presenter answers through
 * showCustomerList, updateTotalHint and showEmptyView. mBranch is set in initExtras and later
 * dereferenced with !!, so initExtras must run before the view callbacks.
 */
package com.evrivo.customer.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.customer.R
import com.evrivo.customer.logic.CustomerModel
import com.evrivo.customer.logic.ISearchCustomerContract
import com.evrivo.customer.logic.SearchCustomerPresenter
import com.evrivo.customer.ui.adapter.CustomerAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toListString
import com.quavanor.mobile.widget.SelectOptionLayout
import com.quavanor.nh.ddxf.option.output.customer.CustomerListOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

@Route(path = "/customer/page/customer_list")
class AllCustomerListActivity : BaseSmartRefreshActivity<SearchCustomerPresenter, CustomerModel>(), ISearchCustomerContract.View  {

    companion object {
        /**
         * Bundle keys read in initExtras for preset status and time filters.
         */
        val EXTRA_TYPE_LIST = "type_list"
        val EXTRA_START_PARAM: String = "start_time"
        val EXTRA_END_PARAM: String = "end_time"

        /**
         * Sends "type" and a "house" extra, which initExtras reads. A positive type becomes a
         * preselected status.
         */
        fun toHere(activity: Activity, houseId: Int, houseName: String, type: Int){
            var intent: Intent = Intent(activity, AllCustomerListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("house", House(houseId,houseName))
            activity.startActivity(intent)
        }
    }

    /**
     * Router-injected fields keep these defaults when launched by toHere. A 0 id means no
     * override, and 0 flags mean the filter is shown, the mobile type is shown and dialing is
     * enabled.
     */
    @Autowired(name = "agentMobile")
    @JvmField
    var agentMobile = ""

    @Autowired(name = "branchId")
    @JvmField
    var branchId:Int = 0

    @Autowired(name = "estateId")
    @JvmField
    var houseId:Int = 0

    @Autowired(name = "title")
    @JvmField
    var houseName:String = ""

    @Autowired(name = "hideFilter")
    @JvmField
    var hideFilter:Int = 0

    @Autowired(name = "hideMobileType")
    @JvmField
    var hideMobileType:Int = 0

    @Autowired(name = "disableDial")
    @JvmField
    var disableDial:Int = 0


    /**
     * A value of 0 means no time bound.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var mType: Int = 0

    private var mBranch: OrgModel? = null

    private val mDataList: ArrayList<CustomerListOutput> = arrayListOf()
    private var mTypeList : ArrayList<String> = arrayListOf()

    /**
     * Query sent with every search request. The filter panel replaces it wholesale.
     */
    private var selectMap: MutableMap<String, String> = hashMapOf()
    private var mHouse = House()

    override fun getViewById(): Int = R.layout.activity_all_customer_list

    override fun initExtras() {
        super.initExtras()
        // Must run before the checks below, which read the injected fields.
        ARouter.getInstance().inject(this)
        mBranch = getExtras("branch", OrgModel())
        mHouse = getExtras("house", House()) as House

        // Positive router ids override the bundle's branch and house. For example, branchId 12
        // sets orgId to 12 whatever the "branch" extra held.
        if (branchId > 0){
            mBranch!!.orgId = branchId.toLong()
        }
        if (houseId > 0){
            mHouse.houseId = houseId
        }
        if (!TextUtils.isEmpty(houseName)){
            mHouse.houseName = houseName
        }

        StatisticUtil.onEventParams(activity, "客户运营页_项目筛选", "houseId", "${mHouse.projectId}")

        startTime = getExtras(EXTRA_START_PARAM, 0L)
        endTime = getExtras(EXTRA_END_PARAM, 0L)
        mType = getExtras("type", 0)
        mTypeList = getExtras(EXTRA_TYPE_LIST, arrayListOf())

        // Adds the launch type as a status without duplicating it. For example, type 3 with ["1"]
        // gives ["1","3"], and type 1 leaves ["1"] unchanged.
        if (mType > 0 && !mTypeList.contains(mType.toString())){
            mTypeList.add(mType.toString())
        }

        if (mBranch!!.orgId > 0){
            selectMap.put("branchId", mBranch!!.orgId.toString())
        }
        // houseId is sent even when it is 0, while branchId is sent only when positive.
        selectMap.put("houseId", mHouse.houseId.toString())

        // source "0" is only sent alongside a status filter.
        if (mTypeList.notEmpty()){
            selectMap.put("statusList" , toListString(mTypeList))
            selectMap.put("source" , "0")
        }
        // If only one bound is set, the other is sent as "0".
        if (startTime > 0 || endTime > 0){
            selectMap.put("startTime", startTime.toString())
            selectMap.put("endTime" , endTime.toString())
        }
        if (!agentMobile.isNullOrEmpty()){
            selectMap.put("agentMobile", agentMobile)
        }

    }

    override fun initViews() {
        super.initViews()
        StatisticUtil.onEvent(activity, "客户运营页")
        findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
            // Search opens scoped to the current branch and house ids.
            SearchCustomerActivity.toHere(activity, mBranch!!.orgId, mHouse.houseId)
            StatisticUtil.onEvent(activity, "客户运营页_搜索点击")
        }
        mRecyclerView.addItemDecoration(LineItemDecoration(activity, 15f))
        mTitleBar.setTitleText(mHouse.houseName ?: "客户运营")
        mTitleBar.showBottomLine(false)

        // A nonzero hideFilter hides both the filter panel and the search bar.
        findViewById<SelectOptionLayout>(R.id.selectOptionLayout).isVisible(hideFilter == 0)
        findViewById<FrameLayout>(R.id.ll_search).isVisible(hideFilter == 0)

        // Seeds the panel with the launch time range so its later maps can reflect it.
        findViewById<SelectOptionLayout>(R.id.selectOptionLayout).setTime(startTime, endTime)
        findViewById<SelectOptionLayout>(R.id.selectOptionLayout).setOnSelectChangeListener(
                object : SelectOptionLayout.OnSelectOptionChangeListener {
                    override fun onChange(map: HashMap<String, String>) {
                        // The panel's map replaces everything initExtras built. Only agentMobile,
                        // houseId and branchId are re-added, and branchId only when houseId is
                        // positive.
                        selectMap = map
                        if (!agentMobile.isNullOrEmpty()){
                            selectMap.put("agentMobile", agentMobile)
                        }
                        if (mHouse.houseId > 0){
                            selectMap.put("houseId", mHouse.houseId.toString())
                            if (mBranch!!.orgId > 0){
                                selectMap.put("branchId", mBranch!!.orgId.toString())
                            }
                        }
                        val statusList = selectMap["statusList"] ?: ""
                        if (statusList.isNotEmpty()) {
                            StatisticUtil.onEventParams(activity, "客户运营页_状态筛选", "statusList", statusList)
                        }
                        // all six statuses selected means no status filter
                        if (statusList.split(",").size == 6) {
                            selectMap.remove("statusList")
                        }

                        // Passing true restarts from the first page, and showCustomerList then
                        // replaces the list.
                        showLoadingView()
                        mPresenter.searchCustomerList(selectMap, true)
                    }
                })
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // Non-customer items are ignored.
        mBaseQuickAdapter.getItem(position)?.let {
            if (it is CustomerListOutput){
                // Opens the detail page. customerId falls back to 0 when the item has no customer.
                ARouter.getInstance().build("/customer/page/customer_detail")
                        .withString("custMobile", it.customer?.customerMobile)
                        .withInt("houseId", mHouse.houseId)
                        .withLong("customerId", it.customer?.customerId ?: 0L)
                        .navigation(activity)
                StatisticUtil.onEvent(activity, "客户运营页_详情点击")
            }
        }
    }

    override fun onClickItemChild(view: View?, position: Int) {
        super.onClickItemChild(view, position)
        mBaseQuickAdapter.getItem(position)?.let {
            if (it is CustomerListOutput){
                // Only the phone view reacts, by asking for confirmation before calling.
                when(view?.id){
                    R.id.tvCustPhone -> {
                        CommonDialogUtils.showConfirmToCallDialog(activity, it.customer!!.customerMobile, false)
                    }
                }
            }
        }
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter starts on mDataList, and the router flags control dialing and mobile display
        // per row.
        var adapter = CustomerAdapter(mDataList)
        adapter.setDisableDial(disableDial)
        adapter.setHideMobileType(hideMobileType)

        return adapter
    }

    override fun onRefresh() {
        // Clears the no-more-data state so load-more works again after the first page reloads.
        mSwipeRefreshLayout.setNoMoreData(false)
        mPresenter.searchCustomerList(selectMap, true)
    }

    override fun loadMore() {
        // Assumes pages of 10. For example, with pageNo 2, 17 items are fewer than 20, so the last
        // page was short and loading stops, while 20 items request the next page.
        if (mBaseQuickAdapter.itemCount < mPresenter.pageNo * 10){
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            mPresenter.searchCustomerList(selectMap, false)
        }
    }

    override fun finishLoading() {
        // Turns off load-more until a refresh or filter change reloads the list.
        canLoadMore(false)
    }

    override fun showCustomerList(listOutputs: List<CustomerListOutput>?, isNew: Boolean) {
        // A new result replaces the list. Otherwise rows are appended, and a null append adds
        // nothing.
        if (isNew){
            mBaseQuickAdapter.setNewData(listOutputs)
        } else {
            (mBaseQuickAdapter as CustomerAdapter).addData(listOutputs ?: emptyList())
        }
        // Ends both the load-more and the pull-to-refresh indicators.
        mBaseQuickAdapter.loadMoreComplete()
        onRefreshComplete()
    }

    override fun updateTotalHint(total: Int) {
        // Stores the server's total in the inherited counter.
        TOTAL_COUNTER = total
    }

    override fun showEmptyView() {
        // Shown when the presenter reports no customers.
        showEmptyView("暂无客户数据哦～")
    }
}
