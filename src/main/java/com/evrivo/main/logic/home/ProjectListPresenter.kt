/*
 * Loads paged project lists for the home screen and fetches share-preview data for promoting a
 * project. getProjectList and getPMProjectList follow the same flow: a call with isNew resets the
 * shared pageNo counter, and the model is asked for one page of SIZE items with blank filter
 * values dropped. The callback then hands the page to the view, signals the end of the list and
 * advances pageNo. The two list methods reset pageNo to different starting values, 0 and 1.
 * queryShareInfoByAct fetches a SharePreView and routes to the share template page with its fields
 * as extras, and shareAnalysis maps a share channel to an analytics event.
 */
package com.evrivo.main.logic.home

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.share.ShareEnum
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity

class ProjectListPresenter : IProjectListContract.Presenter() {

    companion object {
        /**
         * Page size requested from the model; a returned page with fewer items than this is taken
         * as the last page.
         */
        const val SIZE = 10
    }

    /**
     * isNew means start over from the first page and have the view replace its list; otherwise the
     * next page is requested with the current pageNo.
     */
    override fun getProjectList(branchId: Long, status: Int, paramMap: Map<String, String>?, isNew: Boolean) {
        if (isNew) {
            // This endpoint restarts at 0 while getPMProjectList restarts at 1; both methods read
            // and advance the same pageNo, so interleaving them shifts each other's paging.
            pageNo = 0
        }
        // A null paramMap becomes an empty map, so the filter always runs on a real map.
        addNewFlowable(
            // 过滤掉值为空的查询参数
            mModel?.getProjectList(branchId, status, (paramMap ?: HashMap()).filter { it.value.notEmpty() }, pageNo, SIZE),
            object : IRequestResult<PageResultOutput<ProjectDetailOutput>> {
                override fun onSuccess(result: PageResultOutput<ProjectDetailOutput>?) {
                    val list = result?.pageData
                    // An empty or null page on the first load shows the empty state; on a later
                    // load it only means there are no more pages.
                    if (CollectionUtils.isEmpty(list)) {
                        if (isNew) {
                            mView.emptyProjectList()
                        } else {
                            mView.showProjectListComplete()
                        }
                    } else {
                        mView.showProjectList(list, isNew)
                        // With SIZE 10, a page of 7 items is shown and then marked complete; a
                        // full page of 10 leaves loading open for the next call.
                        if (list!!.size < SIZE) {
                            mView.showProjectListComplete()
                        }
                        // pageNo advances only after a non-empty page, so an empty or failed
                        // request asks for the same page next time.
                        pageNo++
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    // A first-page failure goes to the view's general onFail, while a failure
                    // during a later page only reports that the extra page failed.
                    if (isNew) {
                        mView.onFail(rspCode, rspMsg)
                    } else {
                        mView.showProjectListFail()
                    }
                }

                override fun onComplete() {
                    mView.onComplete()
                }
            })
    }

    override fun getPMProjectList(branchId: Long, status: Int, paramMap: Map<String, String>?, isNew: Boolean) {
        if (isNew) {
            // This endpoint starts at page 1; paging, end detection and error routing match
            // getProjectList, but entries are ProjectListEntity and go to showPMProjectList.
            pageNo = 1
        }
        addNewFlowable(
            // 过滤掉值为空的查询参数
            mModel?.getPMProjectList(branchId, status, (paramMap ?: HashMap()).filter { it.value.notEmpty() }, pageNo, SIZE),
            object : IRequestResult<PageResultOutput<ProjectListEntity>> {
                override fun onSuccess(result: PageResultOutput<ProjectListEntity>?) {
                    val list = result?.pageData
                    if (CollectionUtils.isEmpty(list)) {
                        if (isNew) {
                            mView.emptyProjectList()
                        } else {
                            mView.showProjectListComplete()
                        }
                    } else {
                        mView.showPMProjectList(list, isNew)
                        if (list!!.size < SIZE) {
                            mView.showProjectListComplete()
                        }
                        pageNo++
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    if (isNew) {
                        mView.onFail(rspCode, rspMsg)
                    } else {
                        mView.showProjectListFail()
                    }
                }

                override fun onComplete() {
                    mView.onComplete()
                }
            })
    }

    /**
     * 获取需要的分享预览的参数，然后跳转到分享模板页
     */
    fun queryShareInfoByAct(projectId: Int, map: Map<String, Any>) {
        // The progress message opened here is closed in onComplete.
        mView.showProgressMsg("正在获取分享数据...")
        addNewFlowable(
            mModel.queryShareInfo(projectId, map),
            object : IRequestResult<SharePreView> {
                override fun onSuccess(result: SharePreView?) {
                    if (result != null) {
                        try {
                            // Each field the template page uses is passed as a route extra; the
                            // circle title, the mini-program description and both template lists
                            // are derived through StringUtils rather than read directly.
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
                                .withString("shareFromPage", "项目运营页_推广楼盘")
                                .navigation()
                        } catch (e: Exception) {
                            // A failure while building or navigating the route is only logged, and
                            // no toast is shown.
                            LogUtils.logException(e)
                        }

                    } else {
                        // A null preview is reported through this callback's own onFail with code
                        // -1, so the user sees the same kind of toast as for a request failure.
                        onFail(-1, "获取分享数据失败")
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String) {
                    mView.showToast(rspMsg)
                }

                override fun onComplete() {
                    mView.closeProgressMsg()
                }
            }
        )
    }

    /**
     * Records one analytics event per share channel, with the estate id as the houseId parameter;
     * channels other than the five listed record nothing.
     */
    private fun shareAnalysis(context: Context, shareEnum: ShareEnum, shareInfo: SharePreView) {
        if (shareEnum == ShareEnum.WEIXINSMALL) {
            StatisticUtil.onEventParams(
                context,
                "项目运营页_推广楼盘_分享小程序",
                "houseId",
                shareInfo.estateId.toString() + ""
            )
        } else if (shareEnum == ShareEnum.WEIXIN) {
            StatisticUtil.onEventParams(
                context,
                "项目运营页_推广楼盘_分享到微信好友",
                "houseId",
                shareInfo.estateId.toString() + ""
            )
        } else if (shareEnum == ShareEnum.WEIXINCIRCLE) {
            StatisticUtil.onEventParams(
                context,
                "项目运营页_推广楼盘_分享到朋友圈",
                "houseId",
                shareInfo.estateId.toString() + ""
            )
        } else if (shareEnum == ShareEnum.DOWN) {
            StatisticUtil.onEventParams(
                context,
                "项目运营页_推广楼盘_分享二维码",
                "houseId",
                shareInfo.estateId.toString() + ""
            )
        } else if (shareEnum == ShareEnum.COPY) {
            StatisticUtil.onEventParams(
                context,
                "项目运营页_推广楼盘_分享复制链接",
                "houseId",
                shareInfo.estateId.toString() + ""
            )
        }
    }
}
