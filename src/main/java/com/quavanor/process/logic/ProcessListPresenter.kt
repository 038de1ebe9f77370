/*
 * Presenter for the paged audit-process list. Each call clears mRxManager, resets to page 1 when
 * isNew is true and requests pageSize rows. After a non-empty page it advances the inherited page
 * counter.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput

class ProcessListPresenter : IProcessListContract.Presenter() {
    /**
     * Defaults to 10; setPageSize must run before getWorkList to affect the next request.
     */
    private var pageSize = 10

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    override fun getWorkList(workType: Int, branchId: Long, processType: Int, auditStatus: Int, isNew: Boolean) {
        mRxManager.clear()
        if (isNew) {
            pageNo = 1
        }
        addNewFlowable(mModel?.getWorkList(workType, branchId, processType, auditStatus, pageNo, pageSize), object : IRequestResult<PageResultOutput<AuditProcessOutput>> {
            override fun onSuccess(result: PageResultOutput<AuditProcessOutput>?) {
                // An empty first page shows the empty state, and an empty later page ends loading.
                if (result?.pageData.isNullOrEmpty()) {
                    if (isNew) {
                        mView?.showEmpty()
                    } else {
                        mView?.finishLoading()
                    }
                } else {
                    mView?.showWorkList(result!!.pageData!!, isNew)
                    // With no short-page check here, the end is only found when a later page comes
                    // back empty.
                    pageNo++
                }

            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                if (isNew) {
                    // On a first-page failure the server's code and message reach the view
                    // unchanged.
                    mView?.onFail(rspCode, rspMsg)
                } else {
                    mView?.loadFial()
                }
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }
}
