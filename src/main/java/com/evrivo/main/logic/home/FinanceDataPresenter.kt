/*
 * Supplies the branch list to the view. The list is fetched from the model once and kept in
 * orgModels, so later calls answer from memory without a request or a progress message.
 */
package com.evrivo.main.logic.home

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.user.OrgModel

class FinanceDataPresenter : IFinanceDataContract.Presenter() {

	/**
	 * Filled only in onSuccess; it stays empty after a failure or an empty response, so the next
	 * call requests again.
	 */
	private val orgModels = mutableListOf<OrgModel>()

	override fun getBranchList() {
		if (notEmpty(orgModels)) {
			mView?.showBranchList(orgModels)
		} else {
			mView.showProgressMsg("获取分公司列表...")
			addNewFlowable((mModel).getBranchList(), object : IRequestResult<List<OrgModel>?> {
				override fun onSuccess(resultInfo: List<OrgModel>?) {
					(mView as IFinanceDataContract.View).showBranchList(resultInfo ?: emptyList())
					orgModels.clear()
					orgModels.addAll(resultInfo ?: emptyList())
				}

				override fun onFail(rspCode: Int, rspMsg: String) {
					mView.showToast("获取分公司列表失败")
				}

				override fun onComplete() {
					mView.closeProgressMsg()
				}
			})
		}
	}
}
