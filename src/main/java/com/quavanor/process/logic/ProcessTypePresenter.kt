/*
 * Supplies the process type list, using the copy cached in the ConfigData singleton when it is
 * non-empty. Otherwise it fetches the list with a progress message and caches a non-empty result
 * for later calls.
 */
package com.quavanor.process.logic

import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.output.working.ProcessTypeOutput

class ProcessTypePresenter : IProcessTypeContract.Presenter() {

    override fun getProcessTypeList() {
        val res = ConfigData.getInstance()
        if (notEmpty(res.processTypeOutputList)) {
            mView.showProcessTypeList(ConfigData.getInstance().processTypeOutputList)
        } else {
            mView.showProgressMsg("获取流程类型列表")
            addNewFlowable((mModel as IProcessTypeContract.Model).getProcessTypeList(), object : IRequestResult<List<ProcessTypeOutput>> {
                override fun onSuccess(result: List<ProcessTypeOutput>) {
                    // An empty result is neither shown nor cached, so the next call fetches again.
                    if (notEmpty(result)) {
                        (mView as IProcessTypeContract.View).showProcessTypeList(result)
                        ConfigData.getInstance().processTypeOutputList = result
                    }
                }

                // The server message is ignored in favour of a fixed failure text.
                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.showToast("获取流程类型列表失败")
                }

                override fun onComplete() {
                    mView.closeProgressMsg()
                }

            })
        }
    }
}
