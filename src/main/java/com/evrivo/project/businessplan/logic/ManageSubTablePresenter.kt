/*
 * Presenter for a manager sub-table screen: it loads one sub-table by plan id and submits email,
 * review, delete and comment actions. Each method hands a model Flowable to addNewFlowable with a
 * callback object that routes success, failure and completion to the view. The four write actions
 * show a progress message first and close it in onComplete. Their results arrive as nullable
 * Booleans, and only an exact true counts as success.
 */
package com.evrivo.project.businessplan.logic

import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessResp

class ManageSubTablePresenter : IManagerSubTableContract.Presenter() {

    /**
     * Read-only load: no progress message is shown here, and failure and completion go to the
     * view's generic onFail and onComplete handlers.
     */
    override fun getManagerSubTable(planId: Long) {
        addNewFlowable(mModel?.getManagerSubTable(planId),
                object : IRequestResult<OperationPlanProcessResp> {
                    override fun onSuccess(result: OperationPlanProcessResp) {
                        mView.showManagerSubTable(result)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.onFail(rspCode, rspMsg)
                    }

                    override fun onComplete() {
                        mView.onComplete()
                    }
                })
    }

    override fun emailProjectProcessPlan(processId: Long, email: String?) {
        mView.showProgressMsg("正在提交申请...")
        addNewFlowable(mModel.emailProjectProcessPlan(processId, email),
                object : IRequestResult<Boolean?> {
                    override fun onSuccess(result: Boolean?) {
                        // A null or false result is routed into this callback's own onFail with a
                        // null message, so the user sees the fallback toast text defined in onFail
                        // below.
                        if (result == true) {
                            mView.emailSuccess()
                        } else {
                            onFail(-1, null)
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg ?: "操作失败")
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }

    override fun reviewManagerSubTable(planId: Long, reviewType: Int, opinion: String?) {
        mView.showProgressMsg("提交申请...")
        addNewFlowable(mModel.auditManagerSubTable(planId, reviewType, opinion),
                object : IRequestResult<Boolean?> {
                    override fun onSuccess(aBoolean: Boolean?) {
                        // Null counts as failure; on true the view gets back the same reviewType
                        // that was submitted, so it can tell which review decision succeeded.
                        if (aBoolean != null && aBoolean) {
                            mView?.reviewSuccess(reviewType)
                        } else {
                            mView?.showToast("操作失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        // The server message is passed through as is and may be null, unlike the
                        // email action, which substitutes a default text.
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }

    override fun deleteManagerSubTable(planId: Long) {
        mView.showProgressMsg("提交申请...")
        addNewFlowable(mModel.deleteManagerSubTable(planId),
                object : IRequestResult<Boolean?> {
                    override fun onSuccess(aBoolean: Boolean?) {
                        if (aBoolean != null && aBoolean) {
                            mView?.deleteSuccess()
                        } else {
                            mView?.showToast("操作失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg()
                    }
                })
    }

    override fun addComment(planId: Long, msg: String) {
        mView.showProgressMsg("正在添加...")
        addNewFlowable(mModel?.addOperationProcessComment(planId, msg),
                object : IRequestResult<Boolean?> {
                    override fun onSuccess(result: Boolean?) {
                        if (result == true) {
                            // The view receives the submitted text itself, since the model reply
                            // is only a success flag.
                            mView.addCommentSuccess(msg);
                        } else {
                            mView.showToast("操作失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView.closeProgressMsg();
                    }
                })

    }

}
