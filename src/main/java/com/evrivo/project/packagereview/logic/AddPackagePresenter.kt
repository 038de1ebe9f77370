/*
 * Sends a new PackageInfo to the model's addPackage request and reports the result to the view,
 * which shows a progress message until the request's onComplete closes it.
 */
package com.evrivo.project.packagereview.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.pojo.packages.PackageInfo

class AddPackagePresenter : IAddPackageContract.Presenter() {
    override fun addPackage(infoInput: PackageInfo) {
        mView.showProgressMsg("正在新增套餐...")
        addNewFlowable(mModel?.addPackage(infoInput), object : IRequestResult<Int> {
            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // A null server message falls back to a fixed failure text.
                mView.showToast(rspMsg ?: "新增套餐失败")
            }

            override fun onSuccess(result: Int?) {
                mView.onAddPackageSuccess()
                mView.showToast("新增套餐成功")
            }
        })
    }


}
