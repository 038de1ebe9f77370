/*
 * Handles the WeChat groups attached to a project: it lists them, removes one, and sets a group's
 * public status. Each operation calls the matching model method and, on success, calls the
 * matching view method. Deleting and setting status show a progress message before the request and
 * close it in onComplete. Listing opens no progress message but still closes one in onComplete.
 */
package com.evrivo.project.weixin.logic

import com.evrivo.project.entity.output.WechatGroup
import com.quavanor.mobile.iface.IRequestResult

class WeixinGroupPresent : IWeixinGroupContract.Presenter () {

    override fun getWechatGroup4Project(projectId: Long){
        addNewFlowable(mModel.getWechatGroup4Project(projectId), object : IRequestResult<List<WechatGroup>> {
            override fun onSuccess(t: List<WechatGroup>) {
                // Passes the returned list to the view unchanged; an empty list is passed on like
                // any other.
                mView?.getWechatGroup4ProjectSuccess(t)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // Listing failures go to the view's onFail handler, while the other operations
                // only show a toast.
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }

    override fun deleteWechatGroup4Project(projectId: Long, wechatGroupId: Long){
        mView?.showProgressMsg("正在移除微信群...")
        addNewFlowable(mModel.deleteWechatGroup4Project(projectId, wechatGroupId), object : IRequestResult<Boolean> {
            // The Boolean result is not checked, so any successful response shows the delete
            // confirmation.
            override fun onSuccess(t: Boolean) {
                mView?.showToast("删除成功")
                mView?.deleteWechatGroup4ProjectSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }

        })
    }

    override fun setWechatGroupPublicStatus(projectId: Long, wechatGroupId: Long, status: Long){
        mView?.showProgressMsg("正在设置微信群...")
        // status is forwarded to the model unchanged; no valid range is enforced here.
        addNewFlowable(mModel.setWechatGroupPublicStatus(projectId, wechatGroupId,
                status), object : IRequestResult<Boolean> {
            // As with delete, the returned Boolean is not checked before reporting success.
            override fun onSuccess(t: Boolean) {
                mView?.showToast("设置成功")
                mView?.setWechatGroupPublicStatusSuccess()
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
