/*
 * Presenter for the personal mini store screen. Each method sends one request through mModel,
 * registers it with addNewFlowable together with an IRequestResult callback, and passes the
 * outcome back to mView. Methods that show a progress message before sending close it in
 * onComplete, so each open is paired with a close for that request. The share flows build UI from
 * the response: share(activity) opens a preview dialog on the given activity, while
 * queryShareInfoByAct either opens the poster template page or returns the data to the view,
 * depending on the request code. Every view call in this class uses a safe call, so when mView is
 * null the result is dropped.
 */
package com.evrivo.project.mymini.logic

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.entity.StoreDataInfo
import com.evrivo.project.entity.input.ProjectAdvantageEditReq
import com.evrivo.project.entity.input.ProjectRecommendationEditReq
import com.evrivo.project.entity.projo.SortProjectReq
import com.quavanor.mobile.dialog.share.ShareMiniStorePreViewDialog
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.myminiprogram.PersonalStoreShareResp
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp
import com.quavanor.nh.ddxf.option.myminiprogram.SetContactIsPublicRequest
import com.quavanor.nh.ddxf.option.myminiprogram.StoreDetailResp

class MyminiPresent : IMyMiniContract.Presenter() {

    override fun queryShareInfo(projectId: Int, paramMap: Map<String, Any>) {
    }

    override fun sortProject4Store(sortProjectReq: SortProjectReq) {
        // The reorder result reaches sortProject4StoreSuccess on both paths. onSuccess passes the
        // server's Boolean, and onFail passes false after the toast, so the view handles either
        // outcome through one method.
        addNewFlowable(mModel.sortProject4Store(sortProjectReq),
                object : IRequestResult<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        mView?.sortProject4StoreSuccess(result)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)
                        mView?.sortProject4StoreSuccess(false)
                    }

                    override fun onComplete() {
                        mView?.onComplete()
                    }
                })
    }

    override fun getMyStoreDetail() {
        addNewFlowable(mModel.getMyStoreDetail(),
                object : IRequestResult<StoreDetailResp> {
                    override fun onSuccess(result: StoreDetailResp) {
                        mView?.getMyStoreDetailSuccess(result)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        // A failure is reported as a null detail before the toast, so
                        // getMyStoreDetailSuccess in the view must accept null.
                        mView?.getMyStoreDetailSuccess(null)
                        mView?.showToast(rspMsg)
                    }

                    // Left empty because getMyStoreDetail opens no progress message, so there is
                    // nothing to close. Unlike sortProject4Store, it also never calls
                    // mView.onComplete.
                    override fun onComplete() {

                    }
                })
    }

    override fun getMyStoreProjects(paramMap: Map<String, Any>) {
        addNewFlowable(mModel.getMyStoreProjects(paramMap),
                object : IRequestResult<PageResultOutput<ProjectBriefDetailResp>> {
                    override fun onSuccess(result: PageResultOutput<ProjectBriefDetailResp>) {
                        // Only the pageData list of the paged response reaches the view, and the
                        // other PageResultOutput fields are not passed on.
                        mView?.getMyStoreProjectsSuccess(result.pageData)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.getMyStoreDetailFail()
                    }

                    override fun onComplete() {
                        mView?.onComplete()
                    }
                })
    }

    /**
     * position is the row index in the view's list. It is not sent to the server; it is handed
     * back on success so the view can remove that row.
     */
    override fun removeProject4Store(projectId: Long, position: Int) {
        mView?.showProgressMsg("正在移除...")
        addNewFlowable(mModel.removeProject4Store(projectId),
                object : IRequestResult<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        mView?.removeProject4StoreSuccess(position)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                })
    }

    /**
     * Unlike the share() override below, this overload needs an activity because it shows the
     * preview dialog through that activity's supportFragmentManager.
     */
    fun share(activity: AppCompatActivity) {
        mView?.showProgressMsg("正在获取分享数据...")
        addNewFlowable(mModel.share(),
                object : IRequestResult<PersonalStoreShareResp> {
                    override fun onSuccess(result: PersonalStoreShareResp) {
                        // The view is told first. Then a new ShareMiniStorePreViewDialog is filled
                        // with the same response and shown under the tag share_dialog, so the
                        // activity must still be able to show fragments when the response arrives.
                        mView?.shareSuccess(result)
                        val dialog = ShareMiniStorePreViewDialog()
                        dialog.setSharePreMiniView(result)

                        dialog.show(activity.supportFragmentManager, "share_dialog")
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }

                })
    }

    companion object {
        // Request codes for queryShareInfoByAct; SHARE_PROJECT opens the poster template page
        val SHARE_PROJECT = 100
        val SHARE_COUPON = 101
    }

    override fun share() {

    }

    override fun setContactWayIsPublic(request: SetContactIsPublicRequest) {
        mView?.showProgressMsg("正在设置联系方式...")
        addNewFlowable(mModel.setContactWayIsPublic(request),
                object : IRequestResult<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        mView?.showToast("设置成功")
                        // request.contactType is echoed back on both paths, so the view knows
                        // which contact way the true or false result applies to.
                        mView?.setContactWayIsPublicSuccess(true, request.contactType)
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        // On failure, two toasts are shown: the fixed failure text first, then the
                        // server message.
                        mView?.showToast("设置失败")
                        mView?.setContactWayIsPublicSuccess(false, request.contactType)
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }

                })
    }

    /**
     * requestCode chooses the outcome. SHARE_PROJECT opens the template page with the share data
     * as extras, and any other value, such as SHARE_COUPON, hands the SharePreView to
     * queryShareInfoSuccess. map is passed unchanged to mModel.queryShareInfo.
     */
    fun queryShareInfoByAct(projectId: Int, map: MutableMap<String, String>, requestCode: Int) {
        mView?.showProgressMsg("正在获取推广数据...")
        addNewFlowable(mModel.queryShareInfo(projectId, map),
                object : IRequestResult<SharePreView> {
                    override fun onSuccess(result: SharePreView) {
                        // Any exception thrown while building the route, inside the StringUtils
                        // helpers or from the view call is logged by LogUtils and not rethrown
                        // from onSuccess.
                        try {
                            if (requestCode == SHARE_PROJECT) {
                                // Each extra is stored under a named key, copied from the response
                                // or built by StringUtils. The receiving page reads ARouter extras
                                // by these key names, so renaming a key here must be matched
                                // there.
                                ARouter.getInstance()
                                        .build("/project/page/templates")
                                        .withLong("projectId", result.projectId)
                                        .withString("shareUrl", result.estateDetailUrlH5)
                                        .withString("wxAppId", result.wxAppId)
                                        .withString("wxAppPath", result.wxAppPath)
                                        .withInt("miniprogramType", result.miniprogramType)
                                        .withString("wxWebpageUrl", result.webpageUrl)
                                        .withString("wxCircleTitle", StringUtils.getShareProjectTitle(result))
                                        .withString("wxCircleDescription", result.recommendReason)
                                        .withString("wxMiniProgramTitle", result.shareText)
                                        .withString("wxMiniProgramDescription", StringUtils.getShareProjectMiniProgramTitle(result))
                                        .withString("wxShareImgUrl", result.shareImgUrl)
                                        .withString("shareUserName", result.userName)
                                        .withString("shareUserTel", result.userTel)
                                        .withString("templateList", StringUtils.getPosterTemplateList(result.templates, 0))
                                        .withString("templateTypeList", StringUtils.getShareTemplateTypeList(result))
                                        .withString("shareFromPage", "微信推盘页_推广楼盘")
                                        .navigation()
                            } else {

                                mView?.queryShareInfoSuccess(result)
                            }

                        } catch (e: Exception) {
                            LogUtils.logException(e)
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast(rspMsg)

                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }
                })
    }

    /**
     * isRecommended and position are captured by the callback and returned to the view only when
     * the server answers true. A false answer leaves the view unchanged and shows no message.
     */
    override fun editProjectRecommendation(storeId: Long, projectId: Long, isRecommended: Int, position: Int) {
        mView?.showProgressMsg("正在保存数据...")

        val req = ProjectRecommendationEditReq()
        req.projectId = projectId
        req.storeId = storeId
        req.isRecommended = isRecommended

        addNewFlowable(mModel.editProjectRecommendation(req), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean) {
                if (result)
                    mView?.reditProjectRecommendationSuccess(isRecommended, position)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    /**
     * advantage may be null and is stored in the request as given. As with recommendation, the
     * view receives the new text and row position only when the server returns true.
     */
    override fun editProjectAdvantage(storeId: Long, projectId: Long, advantage: String?, position: Int) {
        mView?.showProgressMsg("正在保存数据...")
        val req = ProjectAdvantageEditReq()
        req.advantage = advantage
        req.projectId = projectId
        req.storeId = storeId
        addNewFlowable(mModel.editProjectAdvantage(req), object : IRequestResult<Boolean> {

            override fun onSuccess(result: Boolean) {
                if (result)
                    mView?.editProjectAdvantageSuccess(advantage, position)

            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView?.showToast(rspMsg)

            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }

    /**
     * Fetches store statistics without a progress message. A failure is only printed to standard
     * output, so the user sees no error.
     */
    fun getStoreDataStatistics() {
        addNewFlowable(mModel.getStoreDataStatistics(), object : IRequestResult<StoreDataInfo> {
            override fun onSuccess(result: StoreDataInfo) {
                mView?.getStoreDataStatisticsSuc(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                println(rspMsg)
            }

            override fun onComplete() {
            }

        })
    }
}
