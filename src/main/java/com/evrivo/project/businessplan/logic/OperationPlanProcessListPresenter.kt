/*
 * Loads the operation plan process list page by page for refresh and load-more, with a fixed page
 * size of 20. A refresh resets the shared pageNo to 1, and each non-empty page advances it, so the
 * next load-more call asks for the following page. A page shorter than the page size tells the
 * view there is nothing more to load.
 */
package com.evrivo.project.businessplan.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.trade.OperationPlanProcessListResp

class OperationPlanProcessListPresenter : IOperationPlanProcessListContract.Presenter() {

    val pageSize = 20

    override fun getOperationPlanProcessList(projectId: Long, isNew: Boolean) {
        val parmMap = HashMap<String, Any>()
        // Only this one filter is set; callers that need other filters use the map overload
        // directly.
        parmMap["projectIds"] = projectId
        getOperationPlanProcessList(parmMap, isNew)
    }

    override fun getOperationPlanProcessList(map: HashMap<String, Any>, isNew: Boolean) {
        map.apply {
            if (isNew) {
                pageNo = 1
            }

            // The caller's map is mutated, so the paging keys stay in it between calls.
            put("pageNo", pageNo)
            put("pageSize", pageSize)
        }

        addNewFlowable(mModel?.getOperationPlanProcessList(map),
                object : IRequestResult<PageResultOutput<OperationPlanProcessListResp>> {
                    override fun onSuccess(result: PageResultOutput<OperationPlanProcessListResp>?) {

                        if (result?.pageData.notEmpty()) {
                            // Example: 13 rows on page 1 are shown, loading is finished and pageNo
                            // becomes 2; a full page of 20 rows leaves load-more open.
                            if (result!!.pageData.size < pageSize) {
                                mView.showOperationPlanProcessList(result.pageData, isNew)
                                mView.finishLoading()
                            } else {
                                mView.showOperationPlanProcessList(result.pageData, isNew)
                            }
                            pageNo++
                        } else {
                            if (isNew) {
                                mView.showEmpty("暂无项目经营子表～")
                            } else {
                                mView.finishLoading()
                            }
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {

                        // pageNo is not advanced on failure, so a retry requests the same page.
                        if (isNew) {
                            mView.onFail(rspCode, rspMsg)
                        } else {
                            // 上拉加载更多
                            mView.loadFail()
                        }
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                })
    }
}
