/*
 * Loads a paged list of agent stores around a chosen project for a map screen, and the list of
 * projects the user can pick from. getAgentMapStoreData merges the caller's params with the
 * project id, its coordinates, the city and paging values, then hands the model request to
 * addNewFlowable with a callback that pushes results to the view. pageNo advances after each
 * non-empty page and returns to 1 when isNew is true. getAuthProjects keeps the first non-empty
 * project list in projectList, so later calls show it without a new request.
 */
package com.evrivo.agent.logic

import com.evrivo.agent.entity.AgentStoreResp
import com.evrivo.agent.entity.ProjectResp
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput

class NearbyShopListPresenter : INearbyShopListContract.Presenter() {

    /**
     * Filled only by a successful non-empty getAuthProjects response and never cleared elsewhere
     * here, so once filled the branchId and cityId of later calls no longer change what is shown.
     */
    private val projectList = ArrayList<ProjectResp>()

    override fun getAgentMapStoreData(cityId: Int, projectResp: ProjectResp, paramsMap: Map<String, Any>, isNew: Boolean) {
        // Copying into a fresh map keeps the keys added below out of the caller's paramsMap.
        val params: MutableMap<String, Any> = HashMap()
        params.putAll(paramsMap)
        // Reset before params are built so a new search always asks for page 1.
        if (isNew) pageNo = 1
        params["targetProjectId"] = projectResp.projectId
        // Coordinates are sent only when the project has a location; otherwise the request carries
        // just targetProjectId.
        if (projectResp.location != null) {
            projectResp.location?.let {
                params["targetProjectLat"] = it.lat
                params["targetProjectLng"] = it.lng
            }
        }
        params["cityId"] = cityId
        params.put("pageNo", pageNo)
        // The page size of 10 must match the check below: a page with fewer items, e.g. 7, is
        // treated as the last one.
        params.put("pageSize", 10)
        addNewFlowable(mModel.getAgentMapStoreData(params), object : IRequestResult<PageResultOutput<AgentStoreResp>> {
            override fun onSuccess(result: PageResultOutput<AgentStoreResp>?) {
                if (result?.pageData.notEmpty()) {
                    mView.showStoreList(result!!.pageData, isNew)
                    if (result!!.pageData.size < 10) {
                        mView.finishLoading()
                    }
                    // Only a non-empty page advances pageNo, so a later load after an empty or
                    // failed page asks for the same page again.
                    pageNo++
                } else {
                    // An empty first page shows the empty state, while an empty later page only
                    // stops further loading.
                    if (isNew) {
                        mView.showEmpty()
                    } else {
                        mView.finishLoading()
                    }
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // A failed first page goes to the view's onFail; on later pages only a toast is
                // shown and the list already shown stays.
                if (isNew) {
                    mView.onFail(rspCode, rspMsg)
                } else {
                    mView.showToast("")
                }
            }

            override fun onComplete() {
                mView.onComplete()
            }

        })
    }

    override fun getAuthProjects(branchId: Long, cityId: Int) {
        // Any cached list wins, whatever branchId or cityId is passed.
        if (projectList.notEmpty()) {
            mView.showProjectList(projectList)
        } else {
            mView.showProgressMsg("加载项目列表...")
            addNewFlowable(mModel.getMapAuthProjects(branchId, cityId), object : IRequestResult<List<ProjectResp>> {
                override fun onSuccess(result: List<ProjectResp>) {
                    if (result.notEmpty()) {
                        projectList.clear()
                        projectList.addAll(result)
                        mView.showProjectList(result)
                    } else {
                        // An empty list is routed through onFail so the user gets a toast;
                        // projectList stays empty, so the next call requests again.
                        onFail(-1, "项目列表为空")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView.showToast(rspMsg ?: "获取项目列表失败")
                }

                override fun onComplete() {
                    mView.closeProgressMsg()
                }
            })
        }
    }
}
