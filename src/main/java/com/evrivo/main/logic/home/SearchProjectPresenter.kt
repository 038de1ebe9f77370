/*
 * Searches projects by keyword within a branch, page by page, and opens a share preview dialog for
 * a chosen project. searchProjectList uses the pageNo counter with pages of six. A new search
 * calls cancelAll and restarts at page 1, and each non-empty page advances pageNo.
 * queryShareInfoByAct fetches a SharePreView and shows it in a SharePreViewDialog on the given
 * activity.
 */
package com.evrivo.main.logic.home

import androidx.fragment.app.FragmentActivity

import com.quavanor.mobile.dialog.share.SharePreViewDialog
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity

class SearchProjectPresenter : ISearchProjectContract.Presenter() {
    /**
     * Page size for search; a shorter page ends paging, so 4 results on page 1 are shown and the
     * list is marked complete at once.
     */
    val SIZE = 6

    public override fun searchProjectList(branchId: Long, key: String, isNew: Boolean) {
        if (isNew) {
            // Only a new search calls cancelAll, before pageNo is reset and its own request is
            // added; load-more calls leave earlier flowables in place.
            cancelAll()
            pageNo = 1
        }
        addNewFlowable(mModel.searchProjectList(branchId, key, pageNo, SIZE),
            object : IRequestResult<PageResultOutput<ProjectListEntity>> {
                override fun onSuccess(result: PageResultOutput<ProjectListEntity>?) {
                    val list = result?.pageData
                    if (CollectionUtils.isEmpty(list)) {
                        if (isNew) {
                            mView.emptyProjectList()
                        } else {
                            mView.showProjectListComplete()
                        }
                    } else {
                        // The total count comes from pageInfo and falls back to -1 when pageInfo
                        // or its total is missing.
                        mView.showProjectList(list, isNew, result!!.pageInfo?.total ?: -1)
                        if (list!!.size < SIZE) {
                            mView.showProjectListComplete()
                        }
                        // Only a non-empty page moves pageNo forward, so an empty or failed load
                        // leaves it on the same page.
                        pageNo++
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    // Every failure is toasted, then routed by page: the first page goes to
                    // onFail, later pages go to showProjectListFail.
                    mView.showToast(rspMsg)
                    if (isNew) {
                        mView.onFail(rspCode, rspMsg)
                    } else {
                        mView.showProjectListFail()
                    }
                }

                override fun onComplete() {
                    mView?.onComplete()
                }
            })
    }


    /**
     * 获取需要的分享预览的参数，然后再拉起分享弹窗
     */
    fun queryShareInfoByAct(
        activity: FragmentActivity,
        projectId: Int,
        map: Map<String, Any>
    ) {
        mView.showProgressMsg("正在获取推广信息...")
        addNewFlowable(
            mModel.queryShareInfo(projectId, map),
            object : IRequestResult<SharePreView> {
                override fun onSuccess(result: SharePreView?) {
                    if (result != null) {
                        val sharePreViewDialog = SharePreViewDialog()
                        sharePreViewDialog.setSharePreView(result)
                        // All setters run before show, so the dialog already holds the preview,
                        // the from-mini flag and the title when it is added under the tag
                        // share_dialog.
                        sharePreViewDialog.setSharePreViewIsFromMini(true)
                        sharePreViewDialog.setContentTitle("推广楼盘")
                        try {
                            val supportFragmentManager = activity.supportFragmentManager
                            sharePreViewDialog.show(supportFragmentManager, "share_dialog")
                        } catch (e: Exception) {
                            // If showing the dialog throws, the exception is only logged and the
                            // user gets no toast.
                            LogUtils.logException(e)
                        }

                    } else {
                        // A null preview reuses onFail with code -1, which toasts the fixed
                        // message.
                        onFail(-1, "获取分享数据失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.showToast(rspMsg)
                }

                override fun onComplete() {
                    mView.closeProgressMsg()
                }
            }
        )

    }

}
