/*
 * Presenter for adding a project to the mini store. getProjectOptions loads the selectable
 * projects for a query map, and addProject submits the chosen AddProjectReq; each goes through
 * mModel and addNewFlowable, with results passed to mView.
 */
package com.evrivo.project.mymini.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.myminiprogram.AddProjectReq
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectOptionResp

class MyminiProjectPresent : IMyMiniProjectContract.Presenter() {

    override fun getProjectOptions(req: Map<String, String>) {
        addNewFlowable(mModel.getProjectOptions(req), object : IRequestResult<List<ProjectOptionResp>> {
            override fun onSuccess(result: List<ProjectOptionResp>) {
                mView?.getProjectOptionsSuccess(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
                // A failure is both toasted and forwarded with its code and message to the view's
                // onFail, so the view receives the code as well as the toast.
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.onComplete()
            }
        })
    }

    override fun addProject(req: AddProjectReq) {
        mView?.showProgressMsg("正在添加楼盘...")
        // The progress message opened above is closed in onComplete. onSuccess calls
        // addProjectSuccess whatever Boolean the server returns.
        addNewFlowable((mModel.addProject(req)), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                mView?.addProjectSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }


}
