/*
 * Requests the project list for one branch id from the model and hands the result to the view. On
 * failure it shows the message as a toast and forwards both the code and the message to the view's
 * onFail.
 */
package com.evrivo.main.logic.housecondition

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.house.ProjectListOutput

class HouseListByBranchPresenter : IHouseListByBranchContract.Presenter() {
    override fun getProjectList(branchId: Long) {
        addNewFlowable(mModel.getProjectList(branchId), object : IRequestResult<ProjectListOutput> {
            override fun onSuccess(result: ProjectListOutput) {
                mView?.showProjectList(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView?.showToast(rspMsg)
                mView?.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }
}
