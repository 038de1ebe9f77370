/*
 * Shows a paged list of factoring applications filtered by a selected branch and project, and
 * opens the detail page of a tapped item. The branch and project start from the extras, then come
 * from result screens opened by the two filter rows; each new choice updates the header labels and
 * reloads from the first page. Refresh requests page one with isNew, load-more appends the next
 * page, and the presenter reports back through showFactoringList, showEmpty, finishLoading or
 * loadFail. A work process event not coming from home marks the list stale, so it reloads on the
 * next resume.
 */
package com.quavanor.process.ui

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.base.BaseRecyclerActivity
import com.quavanor.mobile.event.WorkProcessRefreshEvent
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.nh.ddxf.constant.ComplaintTypeEnum
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.settlement.api.dto.FactoringDto
import com.quavanor.process.R
import com.quavanor.process.logic.FactoringListPresenter
import com.quavanor.process.logic.FactoringModel
import com.quavanor.process.logic.IFactoringListContract
import com.quavanor.process.ui.adpter.FactoringAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/process/page/factoring_list")
class FactoringListActivity : BaseRecyclerActivity<FactoringListPresenter, FactoringModel>(), IFactoringListContract.View {

    companion object {
        /**
         * Request codes that let onActivityResult tell the project picker's reply from the branch
         * picker's.
         */
        private const val REQUEST_CODE_PROJECT = 30289
        private const val REQUEST_CODE_BRANCH = 30305
        private const val DEFAULT_BRANCH = "全部分公司"
        private const val DEFAULT_TITLE = "全部项目"
    }

    /**
     * Set by refresh() when a work process event does not come from home, and cleared when
     * onRefresh runs, so a later resume does not reload again.
     */
    private var needRefresh = false

    private lateinit var mHouse: House

    private lateinit var mBranch: OrgModel

    override fun getViewById(): Int = R.layout.activity_factoring_list

    override fun initExtras() {
        super.initExtras()
        // Missing extras fall back to empty House and OrgModel objects.
        mHouse = getExtras("house", House())!!
        mBranch = getExtras("branch", OrgModel())!!
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("闪佣宝准入")
        mTitleBar.showBottomLine(false)

        findViewById<TextView>(R.id.tvBranchName).text = mBranch.orgName ?: DEFAULT_BRANCH
        findViewById<TextView>(R.id.tvProjectName).text = mHouse.houseName ?: DEFAULT_TITLE
    }

    override fun initEvent() {
        super.initEvent()

        findViewById<LinearLayout>(R.id.llBranchName).setOnClickListener {
            ARouter.getInstance().build("/common/page/app_branch_list")
                .withSerializable("branch", mBranch)
                .navigation(getActivity(), REQUEST_CODE_BRANCH)
        }

        findViewById<LinearLayout>(R.id.llProjectName).setOnClickListener {
            // With a branch chosen, projects are listed for that branch; otherwise the general
            // project chooser is used. Both reply under REQUEST_CODE_PROJECT.
            if (mBranch.orgId > 0) {//前置条件
                ARouter.getInstance().build("/common/page/house_list_by_branch")
                    .withSerializable("branch", mBranch)
                    .withBoolean("needResult", true)//返回结果
                    .withBoolean("hasAllChoice", true)
                    .navigation(getActivity(), REQUEST_CODE_PROJECT)
            } else {
                ARouterUtils.chooseProject(getActivity(), REQUEST_CODE_PROJECT, true, true)
            }
        }

        findViewById<LinearLayout>(R.id.llSearch).setOnClickListener {
            SearchFactoringActivity.toHere(getActivity(), mHouse, mBranch)
        }
    }


    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return FactoringAdapter()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            onReload()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        needRefresh = false
        // isNew makes showFactoringList replace the adapter data instead of appending.
        mPresenter?.getFactoringList(mHouse.projectId, mBranch.orgId, isNew = true)
    }

    override fun loadMore() {
        super.loadMore()
        mPresenter?.getFactoringList(mHouse.projectId, mBranch.orgId)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        // An item that is not a FactoringDto opens the page with id 0.
        var id: Long = (mBaseQuickAdapter.getItem(position) as? FactoringDto)?.factoringApplyId ?: 0L
        ARouterUtils.redirectToPageByProcessType(this, ComplaintTypeEnum.FACTORING_COMMISSION.type, id)
    }

    override fun showFactoringList(workList: List<FactoringDto>, isNew: Boolean) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(workList)
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<FactoringDto, BaseViewHolder>).addData(workList)
        }
    }

    override fun showEmpty() {
        showEmptyView("暂无数据")
    }

    override fun finishLoading() {
        onRefreshComplete()
        // The argument is true when fewer than three rows are loaded, so the end-of-list footer is
        // hidden, for example after a first page of two rows.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.data.size < 3)
    }

    override fun loadFail() {
        mBaseQuickAdapter.loadMoreFail()
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        showEmptyView(rspMsg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_PROJECT -> {
                val house = data?.extras?.getSerializable("house")
                if (house is House) {
                    // Choosing a project also replaces the branch with the one returned alongside
                    // it, or with an empty branch if none came back.
                    mBranch = (data!!.extras!!.getSerializable("branch") as? OrgModel) ?: OrgModel()
                    mHouse = house
                    onReload()
                }
            }
            REQUEST_CODE_BRANCH -> {
                val result = data?.extras?.getSerializable("branch")
                if (result is OrgModel) {
                    mBranch = result
                    // A new branch resets the project to an empty House, whose projectId is then
                    // used for the next request.
                    mHouse = House()
                    onReload()
                }
            }
        }
    }

    override fun isEventBusEnable(): Boolean = true

    private fun onReload() {
        findViewById<TextView>(R.id.tvBranchName).text = mBranch.orgName ?: DEFAULT_BRANCH
        findViewById<TextView>(R.id.tvProjectName).text = mHouse.houseName ?: DEFAULT_TITLE
        // Hides the failure view and shows the loading indicator, then runs onRefresh after 300 ms
        // through a Handler; if onRefresh throws, the failure view replaces the indicator.
        loadFailed.visibility = View.GONE
        dataLoading.visibility = View.VISIBLE
        loading.start()
        Handler().postDelayed({
            try {
                onRefresh()
            } catch (e: Exception) {
                loadFailed.visibility = View.VISIBLE
                dataLoading.visibility = View.GONE
            }
        }, 300)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: WorkProcessRefreshEvent) {
        // Events flagged as from home are ignored; others only mark the list stale, and the reload
        // waits for onResume.
        if (!event.isFromHome) {
            needRefresh = true
        }
    }
}
