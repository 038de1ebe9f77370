/*
 * Every request goes the same way: a Flowable from mModel is passed to addNewFlowable together
 * with an IRequestResult callback, and that callback forwards the outcome to mView. Main data such
 * as the index figures, the operation and target data and the project lists reports failures to
 * the view. Unread counts, banners and the SOP score drop failures silently, so the view keeps
 * whatever it showed before. Both project-list methods share the pageNo counter and advance it
 * only after a non-empty page. Only some callbacks call mView.onComplete, so the view cannot rely
 * on it arriving after every request.
 */
package com.evrivo.main.logic.home

import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.entity.BannerReferralInfo
import com.evrivo.main.entity.UserSopMonthInfo
import com.quavanor.mobile.entities.BannerInfo
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.CollectionUtils
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.nh.ddxf.constant.PageResultOutput
import com.quavanor.nh.ddxf.option.output.index.IndexOutput
import com.quavanor.nh.ddxf.option.output.index.NewIndexOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectDetailOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectListEntity
import com.quavanor.nh.ddxf.option.output.report.OperationalDataOutput
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput
import com.quavanor.nh.ddxf.option.output.user.CommonMessageOutput

/**
 * Presenter of the project manager's home and its operation data pages: the index figures, the
 * monthly operation and target data, messages and unread counts, banners, the SOP score and the
 * paged online project list (a page shorter than SIZE is the last one).
 */
class PMHomePresenter : IPMHomeContract.Presenter() {

    companion object {
        /**
         * SIZE is both the pageSize sent and the cut-off for the last page: a page of 7 rows is
         * shown and then ends loading more, while a page of exactly 10 leaves loading more open.
         */
        const val SIZE = 10
    }

    public override fun getNotice() {
        // Always asks for the first page of ten notices, with both values passed as strings.
        val map = hashMapOf("pageNo" to "1", "pageSize" to "10")
        addNewFlowable(mModel.getNotice(map), object : IRequestResult<CommonMessageOutput> {
            override fun onSuccess(result: CommonMessageOutput?) {
                // A null result or a null list reaches the view as an empty list, never as null.
                mView.getMessageList(result?.commonMessageList ?: emptyList())
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // The code and message are dropped here; the view only learns that loading failed.
                mView.getMessageListFail()
            }

            // Left empty, so this request never calls mView.onComplete.
            override fun onComplete() {
            }
        })
    }

    public override fun getIndexData() {
        addNewFlowable(mModel.indexData, object : IRequestResult<IndexOutput> {
            override fun onSuccess(result: IndexOutput?) {
                // The result is passed through as is and may be null; unlike newGetIndexData, no
                // null check happens here.
                mView.getIndexDataSuccess(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.onFail(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    public override fun newGetIndexData() {
        addNewFlowable(mModel.newIndexData, object : IRequestResult<NewIndexOutput> {
            override fun onSuccess(result: NewIndexOutput?) {
                // A null body is treated as a failure with code -1, so getNewIndexDataSuccess only
                // ever receives a non-null result.
                if (result != null) {
                    mView.getNewIndexDataSuccess(result)
                } else {
                    mView.getNewIndexDataFailed(-1, "暂无数据")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.getNewIndexDataFailed(rspCode, rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    public override fun getMonthOperationalData(branchId: Long, timeNode: Int) {
        addNewFlowable(mModel.getMonthOperationalData(branchId, timeNode), object : IRequestResult<OperationalDataOutput> {
            override fun onSuccess(result: OperationalDataOutput?) {
                // branchId goes back to the view with the result, pairing the figures with the
                // branch they were requested for.
                mView.showOperationalData(branchId, result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // A failure only shows its message as a toast; nothing on screen is cleared.
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    public override fun getTargetMonthly(branchId: Long) {
        addNewFlowable(mModel.getTargetMonthly(branchId), object : IRequestResult<TargetMonthlyOutput> {
            override fun onSuccess(result: TargetMonthlyOutput?) {
                // As with the monthly operation data, the branch id travels back to the view with
                // the result.
                mView.showTargetMonthlyData(branchId, result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    override fun getOnlineProjectList(requestMap: MutableMap<String, String>, loadMore: Boolean) {
        // true starts again from the first page, false asks for the next one.
        if (loadMore) {
            // true resets the counter to 0 before the request, while false sends whatever pageNo
            // the last successful page left behind. Example: a reset asks for page 0; 10 rows come
            // back and pageNo becomes 1; the next call with false asks for page 1, and if 4 rows
            // come back they are shown, loading more ends and pageNo becomes 2.
            pageNo = 0
        }
        addNewFlowable(mModel.getOnlineProjectList(requestMap, pageNo, SIZE),
            object : IRequestResult<PageResultOutput<ProjectDetailOutput>> {
                override fun onSuccess(result: PageResultOutput<ProjectDetailOutput>?) {
                    val list = result?.pageData
                    if (CollectionUtils.isEmpty(list)) {
                        // An empty first page shows the empty state, while an empty later page
                        // only ends loading more.
                        if (loadMore) mView.emptyOnlineProjectList() else mView.showOnlineProjectListComplete()
                    } else {
                        mView.showOnlineProjectList(list, loadMore)
                        if (list!!.size < SIZE) mView.showOnlineProjectListComplete()
                        // The counter moves only after rows arrive, so an empty or failed request
                        // leaves pageNo where it was and the next call asks for the same page.
                        pageNo++
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    // pageNo is left untouched here, so a retry asks for the same page again.
                    mView.showOnlineProjectListFail()
                }

                override fun onComplete() {
                    mView.onComplete()
                }
            })
    }

    override fun getPMOnlineProjectList(requestMap: MutableMap<String, String>, loadMore: Boolean) {
        if (loadMore) {
            // Same flow as getOnlineProjectList and on the same pageNo counter, except that a
            // reset sets it to 1; calls to the two methods therefore move one shared page number.
            pageNo = 1
        }
        addNewFlowable(mModel.getPMOnlineProjectList(requestMap, pageNo, SIZE),
            object : IRequestResult<PageResultOutput<ProjectListEntity>> {
                override fun onSuccess(result: PageResultOutput<ProjectListEntity>?) {
                    val list = result?.pageData
                    if (CollectionUtils.isEmpty(list)) {
                        if (loadMore) mView.emptyOnlineProjectList() else mView.showOnlineProjectListComplete()
                    } else {
                        mView.showPMOnlineProjectList(list, loadMore)
                        // A page shorter than SIZE is both shown and taken as the end of the list.
                        if (list!!.size < SIZE) mView.showOnlineProjectListComplete()
                        pageNo++
                    }
                }

                override fun onFail(rspCode: Int, rspMsg: String?) {
                    mView.showOnlineProjectListFail()
                }

                override fun onComplete() {
                    mView.onComplete()
                }
            })
    }

    override fun getUnReadNum() {
        addNewFlowable(mModel.unReadNum, object : IRequestResult<Long> {
            override fun onSuccess(result: Long?) {
                // A null count shows as 0; failures and completion are ignored, so on error the
                // view keeps its last count.
                mView.getUnReadNum(result ?: 0L)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun getUnReadWorkOrderNum() {
        addNewFlowable(mModel.unReadWorkOrderNum, object : IRequestResult<Long> {
            override fun onSuccess(result: Long?) {
                // Handled the same way as getUnReadNum, here for the work-order count.
                mView.getUnReadWorkOrderNum(result ?: 0L)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun setTopProject(shopId: Long, isTop: Int) {
        addNewFlowable(mModel.setTopProject(shopId, isTop), object : IRequestResult<Int> {
            override fun onSuccess(result: Int?) {
                // The returned Int is ignored; success alone tells the view that the top flag was
                // changed.
                mView.setTopProjectSuccess()
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                // A failure only shows its message as a toast.
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
            }
        })
    }

    override fun getReferralBannerInfo() {
        addNewFlowable(mModel.referralBannerInfo, object : IRequestResult<List<BannerReferralInfo>> {
            override fun onSuccess(result: List<BannerReferralInfo>?) {
                // A null list arrives as an empty one, and a failure calls nothing, so the
                // previous banners stay in place.
                mView.getReferralBannerInfo(result ?: emptyList())
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun getUserSopMonthInfo() {
        // statMonth is the current time in milliseconds as a string, taken fresh on each call.
        val map = mutableMapOf("statMonth" to System.currentTimeMillis().toString())
        addNewFlowable(mModel.getUserSopMonthInfo(map), object : IRequestResult<UserSopMonthInfo> {
            override fun onSuccess(result: UserSopMonthInfo?) {
                mView.getUserSopMonthInfo(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }

    override fun getBannerInfo(bannerType: Int) {
        // Unlike the other maps in this class, bannerType is passed as an Int rather than a
        // String.
        addNewFlowable(mModel.getBannerByType(mapOf("bannerType" to bannerType)), object : IRequestResult<List<BannerInfo>> {
            override fun onSuccess(result: List<BannerInfo>?) {
                mView.getBannerInfo(result ?: emptyList())
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Loads a project's share content, then opens the poster templates with it.
     */
    fun queryShareInfoByAct(projectId: Int, map: Map<String, Any>) {
        // The progress message opened here is closed again in onComplete.
        mView.showProgressMsg("正在获取分享数据...")
        addNewFlowable(mModel.queryShareInfo(projectId, map), object : IRequestResult<SharePreView> {
            override fun onSuccess(result: SharePreView?) {
                if (result != null) {
                    try {
                        // Every value comes from the share result; the titles, the mini program
                        // description and the template lists are built by StringUtils helpers,
                        // while the route path and shareFromPage are fixed strings.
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
                            .withString("shareFromPage", "首页_推广楼盘")
                            .navigation()
                    } catch (e: Exception) {
                        // A navigation error is only logged, and the user gets no toast.
                        LogUtils.logException(e)
                    }
                } else {
                    // A null result goes through this callback's own onFail with code -1, so it
                    // ends in the same toast as a failed request.
                    onFail(-1, "获取分享数据失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.closeProgressMsg()
            }
        })
    }
}
