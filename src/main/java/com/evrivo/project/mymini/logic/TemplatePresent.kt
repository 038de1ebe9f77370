/*
 * Presenter that loads the poster templates for one project and hands the list to the view.
 */
package com.evrivo.project.mymini.logic

import android.app.Activity

import com.quavanor.mobile.entities.TempLateInfo
import com.quavanor.mobile.iface.IRequestResult

class TemplatePresent : ITemplateContract.Presenter() {

    override fun queryTemplates(projectId: Long) {
        mView.showProgressMsg("正在加载...")
        addNewFlowable(mModel.queryTemplates(projectId),
                object : IRequestResult<List<TempLateInfo>> {
                    override fun onSuccess(result: List<TempLateInfo>) {
                        mView?.queryTemplates(result)
                    }

                    // A failed load ends the screen: the progress message is closed, the error is
                    // toasted, and myContext is cast to Activity and finished. myContext must
                    // therefore be an Activity, or the cast throws.
                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.closeProgressMsg()
                        mView?.showToast(rspMsg)
                        (mView.myContext as Activity).finish()
                    }

                    override fun onComplete() {
                        mView?.onComplete()
                    }
                })
    }
}
