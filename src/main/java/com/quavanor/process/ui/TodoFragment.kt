/*
 * Shows one paged list of work-process items, filtered by work type and audit status from the
 * fragment arguments and by process type and branch from updateList. Loading is lazy: needRefresh
 * and userVisibleHint decide whether onResume or updateList fetches now or waits. onRefresh clears
 * the list, asks the presenter for the first page and clears needRefresh. The presenter replies
 * through showWorkList, showEmpty, finishLoading, loadFial and onComplete. isLoading is set when a
 * request starts, cleared in onComplete, and checked after a delay to decide whether to show the
 * loading view.
 */
package com.quavanor.process.ui

import android.os.Build
import android.os.Handler
import android.util.Log
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput
import com.quavanor.process.R
import com.quavanor.process.callback.IWorkListCallback
import com.quavanor.process.isVisible
import com.quavanor.process.logic.IProcessListContract
import com.quavanor.process.logic.ProcessListPresenter
import com.quavanor.process.logic.ProcessModel
import com.quavanor.process.ui.adpter.ApplyWorkAdapter
import com.quavanor.process.ui.adpter.AuditWorkAdapter

class TodoFragment : BaseSmartFragment<ProcessListPresenter, ProcessModel>(), IProcessListContract.View, IWorkListCallback {
    private var workType = 1
    // 审核状态
    private var auditStatus = 0
    private var processType: Int = 0
    private var branchId: Long = 0
    /**
     * Set in onRefresh and loadMore and cleared only in onComplete, and read by the delayed check
     * in initViews.
     */
    private var isLoading: Boolean = false

    override fun getViewById(): Int {
        return R.layout.fragment_todo_list
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // workType 1 uses ApplyWorkAdapter with the audit status, and any other value uses
        // AuditWorkAdapter.
        return if (workType == 1) {
            ApplyWorkAdapter(auditStatus)
        } else {
            AuditWorkAdapter()
        }
    }

    override fun initExtras() {
        super.initExtras()
        // Missing arguments or keys give 0. With workType 0, the fragment uses AuditWorkAdapter
        // and the second branch of showEmpty.
        workType = arguments?.getInt("workType") ?: 0
        auditStatus = arguments?.getInt("auditStatus") ?: 0
    }

    override fun initViewsValue() {

    }

    override fun initViews() {
        super.initViews()

        mRecyclerView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val shadowView = requireView().findViewById<TextView>(R.id.shadowView)
                    // canScrollVertically(-1) is true once the list is scrolled away from its top,
                    // and that flag is passed to isVisible for the shadow view.
                    val v = recyclerView.canScrollVertically(-1)
                    isVisible(shadowView, v)
                }
            }
        })

        // After 800 ms the loading view is shown only if the request is still pending, so quick
        // responses skip it.
        Handler().postDelayed(
                {
                    if (isLoading)
                        showLoading()
                },
                800
        )
    }

    /**
     * When a pager tab becomes visible after it has already resumed, onResume is called again so
     * the needRefresh check runs for that tab.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.e("setUserVisibleHint$auditStatus", isVisibleToUser.toString())
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    /**
     * Starts true so the first resume while visible loads data.
     */
    private var needRefresh: Boolean = true

    override fun onResume() {
        super.onResume()
        Log.e("onResume$auditStatus", "$needRefresh, $userVisibleHint")
        if (needRefresh && userVisibleHint) {
            showLoading()
            onRefresh()
        }
    }

    override fun updateList(processType: Int, branchId: Long) {
        this.branchId = branchId
        this.processType = processType
        // A hidden tab only marks itself, and fetches on its next onResume while visible.
        if (userVisibleHint) {
            showLoading()
            onRefresh()
        } else {
            needRefresh = true
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        Log.e("onRefresh$auditStatus", "$needRefresh, $userVisibleHint")
        isLoading = true
        // The old rows are cleared before the request so they do not stay under the loading view.
        mBaseQuickAdapter?.setNewData(ArrayList<AuditProcessOutput>())
        // The trailing true asks for a new first page, and loadMore omits it.
        mPresenter?.getWorkList(workType, branchId, processType, auditStatus, true)

        needRefresh = false
        mSwipeRefreshLayout?.setNoMoreData(false)
    }

    override fun loadMore() {
        isLoading = true
        mPresenter.getWorkList(workType, branchId, processType, auditStatus)
    }

    override fun showWorkList(workList: List<AuditProcessOutput>, isNew: Boolean) {
        if (isNew) {
            // Null entries are filtered out before the list reaches the adapter.
            mBaseQuickAdapter.setNewData(workList.filter { it != null })
        } else {
            (mBaseQuickAdapter as BaseQuickAdapter<AuditProcessOutput, BaseViewHolder>)
                    .addData(workList.filter { it != null })
        }
    }

    override fun showEmpty() {
        // The message depends on workType first and auditStatus second. For example, workType 1
        // with status 2 and workType 2 with status 1 each get their own text, and any other pair
        // gets the generic text.
        val emptyText = when (workType) {
            1 -> {
                when (auditStatus) {
                    0 -> {
                        "暂无审核中的流程"
                    }

                    1 -> {
                        "暂无已通过的流程"
                    }

                    2 -> {
                        "暂无已拒绝的流程"
                    }

                    3 -> {
                        "暂无已撤销的流程"
                    }
                    else -> "暂无数据"
                }
            }
            else -> {
                when (auditStatus) {
                    1 -> {
                        "暂无待审核流程，今天工作很高效哦！"
                    }
                    2 -> {
                        "暂无已审核流程"
                    }
                    else -> "暂无数据"
                }
            }
        }

        showEmptyView(emptyText)
    }

    override fun finishLoading() {
        onRefreshComplete()
        // Fewer than 3 rows passes true, so a list of 2 items gets loadMoreEnd(true).
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.data.size < 3)
    }

    override fun onComplete() {
        super.onComplete()
        // This ends the pending state, so the delayed loading check in initViews no longer shows
        // the loading view.
        isLoading = false
    }

    override fun loadFial() {
        mBaseQuickAdapter.loadMoreFail()
    }

}
