/*
 * Validates a PackageInfo through the model's checkPackage request and, on success, hands the same
 * input back to the view so it can carry on with it.
 */
package com.evrivo.project.packagereview.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.pojo.packages.PackageInfo

class CheckPackagePresenter : ICheckPackageContract.Presenter() {
    override fun checkPackage(infoInput: PackageInfo) {
        mView.showProgressMsg("正在检查套餐信息...")
        addNewFlowable(mModel?.checkPackage(infoInput), object : IRequestResult<Int> {
            override fun onComplete() {
                mView.closeProgressMsg()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg ?: "套餐信息填写不正确")
            }

            override fun onSuccess(result: Int?) {
                // The Int result is ignored; reaching onSuccess alone counts as a passed check.
                mView.onCheckPackageSuccess(infoInput)
            }
        })
    }
}
