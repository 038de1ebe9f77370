/*
 * Presenter that fetches one page of audit processes for a work type and status. It passes only
 * the page's total count to the view.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.working.AuditProcessOutput

class WorkBenchPresenter : IWorkBenchContract.Presenter() {
    override fun getWorkList(workType: Int, auditStatus: Int) {
        // A counter of 0 is treated as page 1; any other value is sent as it stands.
        if (pageNo == 0) {
            pageNo = 1
        }
        // Only the total count is used, so a single item per page is requested
        addNewFlowable((mModel as IWorkBenchContract.Model).getWorkList(workType, 0, 0, auditStatus, pageNo, 1), object : IRequestResult<PageResultOutput<AuditProcessOutput>> {
            override fun onSuccess(result: PageResultOutput<AuditProcessOutput>?) {
                // A missing result or page info shows a total of 0.
                mView?.showTotal(workType, result?.pageInfo?.total ?: 0)
            }

            // Failures are silent, so the view receives no total for that work type.
            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }
}
