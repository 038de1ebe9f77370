/*
 * Shows a searchable list of branch organisations and passes the chosen one either back to the
 * caller as a result or on to an ARouter route. Launch extras set the mode. A permission URL picks
 * an org list cached per URL in ConfigData or fetched through the presenter; otherwise the list
 * comes from the extras, then ConfigData's global list, then a presenter fetch. Both result
 * callbacks fill the adapter and select the branch automatically when exactly one exists. Search
 * filters the held list in memory, and a House returned by the redirect target is handed back
 * together with the branch.
 */
package com.evrivo.main.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.main.R
import com.evrivo.main.notEmpty
import com.evrivo.main.logic.shop.HouseShopModel
import com.evrivo.main.logic.shop.HouseShopPresenter
import com.evrivo.main.logic.shop.IHouseShopContract
import com.evrivo.main.ui.other.adpater.HouseShopListAdapter
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.entities.OrgPermissionVo
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

/**
 * 分公司列表
 */
@Route(path = "/common/page/app_branch_list")
class BranchListActivity : BaseSmartRefreshActivity<HouseShopPresenter, HouseShopModel>(), IHouseShopContract.View {

    /**
     * Full unfiltered list: search always filters from this, not from the adapter data, so
     * clearing the search can restore every row.
     */
    private var orgModels: List<OrgModel>? = null
    private var etSearch: EditText? = null
    /**
     * Read from the "branchId" extra and given to the adapter when it is created.
     */
    private var agentId: Long = 0L
    private var hasAllChoice: Boolean = false
    private var needResult: Boolean = false
    /**
     * When true, this screen closes right after navigating to the redirect route.
     */
    private var autoFinish: Boolean = false
    private var orgType:Int = 0

    /**
     * When set, the list is the permission-scoped one for this URL instead of the global branch
     * list.
     */
    private var permissionUrl: String? = null

    private var redirectUrl: String? = null
    /**
     * Forwarded to the redirect target under the "redirect_url" key, so that page can route on
     * again.
     */
    private var redirectSecondaryUrl: String? = null

    /**
     * 当此赋值为true，整个bundle会直接交给跳转的页面
     */
    private var autoData = false
    private var bundle: Bundle? = null

    /**
     * Each access inflates a new header and attaches fresh listeners, and etSearch then points at
     * that newest view; initViews reads it once.
     */
    private val searchView: View
        get() {
            val searchView = layoutInflater.inflate(R.layout.list_header_search, mRecyclerView.parent as ViewGroup, false)
            etSearch = searchView.findViewById(R.id.tvSearch)
            etSearch!!.hint = "输入分公司名称搜索"
            // Both the keyboard search action and every text change run the same filter; the
            // action returns true so the event stops here.
            etSearch!!.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchTextChanged(etSearch!!.text.toString())
                    return@setOnEditorActionListener true
                }
                false
            }
            etSearch!!.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    onSearchTextChanged(etSearch!!.text.toString())
                }
            })
            return searchView
        }

    override fun getViewById(): Int {
        return R.layout.activity_common_list
    }

    override fun isAutoLoading(): Boolean {
        return false
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return HouseShopListAdapter(agentId)
    }

    override fun initExtras() {
        super.initExtras()
        if (intent != null) {
            agentId = getExtras(EXTRA_ID, 0L) as Long
            orgModels = getExtras("branchList") as List<OrgModel>?
            hasAllChoice = getExtras("hasAllChoice", false) as Boolean
            needResult = getExtras("needResult", false) as Boolean
            autoFinish = getExtras("autoFinish", false) as Boolean
            orgType = getExtras("orgType", 0) as Int
            permissionUrl = getExtras("permissionUrl") as String?

            redirectUrl = getExtras("redirect_url", null)
            redirectSecondaryUrl = getExtras("2nd_url", null)
            autoData = getExtras("autoData", false) as Boolean
            if (autoData) {
                // The whole incoming extras bundle is kept so onSelectBranch can forward it
                // unchanged with the branch added.
                bundle = intent.extras
            }
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择分公司")
        mRecyclerView.setBackgroundResource(0)
        // The header is attached before any data arrives, so it stays above both the empty view
        // and the rows.
        mBaseQuickAdapter.addHeaderView(searchView)
        hideKeyboard()
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Auto-loading is off, so this explicit call is the only initial load.
        onRefresh()
    }

    override fun onRefresh() {
        if (permissionUrl.notEmpty()) {
            orgModels = ConfigData.getInstance().getPermissionOrgModel(permissionUrl)
            if (orgModels.isNullOrEmpty()) {
                showLoadingView()
                mPresenter.getUserResourceOrgList(permissionUrl)
            } else {
                getHouseShopList(orgModels!!)
            }
        } else {
            // ConfigData's global list is used only when no list came in the extras.
            if (orgModels == null) {
                orgModels = ConfigData.getInstance().orgModelList.orEmpty().toMutableList()
            }
            if (orgModels.isNullOrEmpty()) {
                showLoadingView()
                // The global cache is reset to empty while the presenter fetch runs.
                ConfigData.getInstance().orgModelList = emptyList()
                mPresenter.getHouseShopList()
            } else {
                // A non-empty list, including one passed as an extra, is written back as the
                // global cache.
                ConfigData.getInstance().orgModelList = orgModels
                getHouseShopList(orgModels!!)
            }
        }

    }

    override fun onComplete() {
        toCloseProgressMsg()
        super.onComplete()
    }


    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        if (CollectionUtils.isNotEmpty(mBaseQuickAdapter.data)) {
            // Position indexes the adapter's current data, which after a search is the filtered
            // list, so the pick matches the visible row.
            val branch = mBaseQuickAdapter.data[position] as OrgModel
            (mBaseQuickAdapter as HouseShopListAdapter).selectShopId = branch.orgId
            onSelectBranch(branch)
        }
    }

    override fun getHouseShopList(orgModels: List<OrgModel>?) {
        onComplete()
        if (orgModels == null) {
            showEmptyView("暂无分公司数据")
        } else {
            (mBaseQuickAdapter as HouseShopListAdapter).setSearchKey("")
            this.orgModels = orgModels
            val data = orgModels.toMutableList()
            mBaseQuickAdapter.setNewData(data)
            mBaseQuickAdapter.setEnableLoadMore(false)
            mBaseQuickAdapter.loadMoreEnd(true)
            // A single branch leaves nothing to choose, so it is selected at once and this screen
            // closes, unless it waits for the redirect target's result.
            if (data.size == 1) {
                onSelectBranch(data[0])
                if (!(needResult && redirectUrl.notEmpty())) finish()
            }
        }
    }

    override fun showUserResourceOrgList(url: String, userResourceOrgList: PageResultOutput<OrgPermissionVo>?) {
        onComplete()
        if (userResourceOrgList?.pageData.notEmpty()) {
            // Each permission entry becomes an OrgModel built from its id and short name.
            val data = userResourceOrgList!!.pageData!!.map {
                OrgModel(it.id, it.shortName)
            }
            orgModels = data

            // Cached under the URL, so the next refresh with the same permission URL skips the
            // network call.
            ConfigData.getInstance().setPermissionOrgModel(url, data)

            // Unlike getHouseShopList, a single branch here always closes the screen, even when a
            // result from the redirect target is expected.
            if (data.size == 1) {
                onSelectBranch(data[0])
                finish()
            } else if (data.notEmpty()) {
                mBaseQuickAdapter.setNewData(data)
                mBaseQuickAdapter.setEnableLoadMore(false)
                mBaseQuickAdapter.loadMoreEnd(true)
            } else {
                showEmptyView("暂无分公司数据")
            }

        } else {
            showEmptyView("暂无分公司数据")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for REQUEST_CODE that carry data are handled, and nothing happens unless a
        // House comes back.
        if (data != null && requestCode == REQUEST_CODE) {
            val bundle = data.extras
            val house = bundle!!.getSerializable("house")
            val branch = data.getSerializableExtra("branch") as OrgModel?
            if (house is House) {
                val intent = Intent()
                intent.putExtra("branch", branch)
                intent.putExtra("house", house)
                // Uses the same code 512 as a direct pick, so the caller always gets "branch" and,
                // on this path, "house" as well.
                setResult(
                        512, intent)
                finish()
            }
        }
    }


    private fun onSearchTextChanged(key: String) {
        if (key.trim().notEmpty()) {
            // Matching is case-sensitive and uses the untrimmed key: "Bei " with a trailing space
            // matches only names that contain that space, while the highlight uses the trimmed
            // "Bei".
            val activities = orgModels?.filter { activity -> activity.orgName.notEmpty() && activity.orgName.contains(key) }
            (mBaseQuickAdapter as HouseShopListAdapter).setSearchKey(key.trim())
            mBaseQuickAdapter.setNewData(activities)
        } else {
            // A blank key restores the full list and closes the keyboard.
            mBaseQuickAdapter.setNewData(orgModels)
            hideKeyboard()
        }
        mBaseQuickAdapter.setEnableLoadMore(false)
        mBaseQuickAdapter.loadMoreEnd(true)
    }

    private fun onSelectBranch(branch: OrgModel) {
        if (redirectUrl.notEmpty()) {
            if (autoData) {
                // With autoData, every original extra is forwarded, the branch is added to it, and
                // "redirect_url" is replaced by the secondary URL.
                bundle!!.putSerializable("branch", branch)
                ARouter.getInstance().build(redirectUrl!!).with(bundle).withString("redirect_url", redirectSecondaryUrl)
                        .navigation(this, if (needResult) REQUEST_CODE else -1)
            } else {
                // Without autoData, only the secondary URL, the branch and hasAllChoice reach the
                // target; a request code of -1 starts it without expecting a result.
                ARouter.getInstance().build(redirectUrl!!).withString("redirect_url", redirectSecondaryUrl)
                        .withSerializable("branch", branch).withBoolean("hasAllChoice", hasAllChoice)
                        .navigation(this,
                                if (needResult) REQUEST_CODE else -1)
            }
            if (autoFinish) finish()
        } else {
            // With no redirect route, the branch goes straight back to the caller with result code
            // 512.
            val intent = Intent()
            intent.putExtra("branch", branch)
            setResult(512, intent)
            finish()
        }
    }

    companion object {

        /**
         * 0x1001 is 4097; onActivityResult accepts only this code.
         */
        var REQUEST_CODE = 0x1001
            private set
        private const val EXTRA_ID = "branchId"
    }
}
