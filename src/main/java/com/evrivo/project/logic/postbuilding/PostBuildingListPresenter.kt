/*
 * Builds the query for a paged feed of circle posts and passes results from mModel calls on to
 * mView. refresh resets pageNo and rebuilds the shared mParams map, and getDynamicList reads that
 * map, so the filters and pageSize are only present after refresh has run. Each operation hands a
 * model flowable and an IRequestResult callback to addNewFlowable, and that callback turns
 * success, failure and completion into view calls such as toasts, progress dialogs and list
 * updates. The post actions (delete, like, comment, delete comment) pass the caller's list
 * position back to the view alongside the result.
 */
package com.evrivo.project.logic.postbuilding

import androidx.fragment.app.FragmentActivity

import com.evrivo.project.entity.input.FabulousReq
import com.evrivo.project.husecircle.logic.IPostBuildingListContract
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.share.ShareEnum
import com.quavanor.mobile.dialog.share.ShareProjectDialog
import com.quavanor.mobile.entities.HouseCircleShareInfo
import com.quavanor.mobile.iface.IRequestResult
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.option.input.circle.CommentInput
import com.quavanor.nh.ddxf.option.output.circle.CommentOutput
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleListOutOption
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo
import com.quavanor.nh.ddxf.pojo.user.User

class PostBuildingListPresenter : IPostBuildingListContract.Presenter() {

    /**
     * Query map shared by refresh and getDynamicList. refresh owns the filter keys and pageSize,
     * while getDynamicList only overwrites pageNo before each request.
     */
    private val mParams: HashMap<String, Any> = HashMap()

    override fun refresh(houseId: Int, orgId: Long, themeId: Int, projectId: Int) {
        // Resetting to page 0 makes the next getDynamicList treat its response as a fresh list
        // rather than an appended page.
        pageNo = 0
        mParams.clear()
        // houseId wins over orgId, and branchId is sent, as a string, only when houseId is not
        // positive. For example, refresh(5, 9, 0, 0) yields houseId=5, pageNo=0 and pageSize=10
        // with no branchId, while refresh(0, 9, 0, 0) yields branchId="9".
        if (houseId > 0) {
            mParams["houseId"] = houseId;
        } else {
            mParams.remove("houseId")
            if (orgId > 0) {
                mParams["branchId"] = orgId.toString()
            }
        }
        // Zero or negative ids mean no filter, so their keys stay out of the map.
        if (projectId > 0) {
            mParams["projectId"] = projectId;
        }
        if (themeId > 0) {
            mParams["themeId"] = themeId;
        }
        mParams["pageNo"] = pageNo;
        // This size must stay in step with the "< 10" last-page check in getDynamicList.
        mParams["pageSize"] = 10;
    }

    override fun getDynamicList() {
        // pageNo is written again on every call because it advances after each successful page.
        mParams["pageNo"] = pageNo;
        // Captured before the request, so the callback still knows this was the first page even
        // after pageNo changes.
        val isNew = pageNo == 0
        val flowable = mModel?.getHouseCircleList(mParams)
        addNewFlowable<HouseCircleListOutOption>(flowable, object : IRequestResult<HouseCircleListOutOption> {
            override fun onSuccess(result: HouseCircleListOutOption?) {
                // An empty first page shows the empty state. An empty later page only ends
                // loading. For every non-null response other than an empty first page, pageNo
                // advances, so the next call asks for the following page.
                if (isNew && result?.pageData.isNullOrEmpty()) {
                    mView.showEmpty()
                } else result?.apply {
                    if (result.pageData.notEmpty()) {
                        mView.showDynamicList(result.pageData, isNew)
                        // A short page means nothing more can follow. With 23 posts, pages 0 and 1
                        // return 10 each and page 2 returns 3, which is under 10 and ends loading.
                        if (result.pageData.size < 10) {//last page
                            mView.finishLoading()
                        }
                    } else {
                        mView.finishLoading()
                    }
                    pageNo++
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                // Only a failed first page replaces the list with the failure view. Later pages
                // keep the items already shown and only show a toast.
                if (isNew) {
                    mView.failShow(rspCode, rspMsg)
                }
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    override fun delHouseCircle(pos: Int, dynamicId: String) {
        mView.showProgressMsg("删除楼圈...")
        // pos is handed back unchanged so the view can remove that row. The progress dialog opened
        // above is closed in onComplete.
        addNewFlowable<Int>(mModel.deleteHouseCircle(dynamicId),
                object : IRequestResult<Int> {
                    override fun onSuccess(result: Int?) {
                        mView?.delDynamicSuccess(pos)
                        mView?.showToast("删除楼圈成功")
                    }

                    override fun onFail(rspCode: Int, rspMsg: String) {
                        mView?.showToast(rspMsg)
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }

                })
    }

    override fun praiseHouseCircle(pos: Int, houseCricleId: String, type: Int) {
        // type 1 means the post is currently liked, so action 2 is sent to undo the like. Any
        // other type sends action 1. On success, the new state t (0 for unliked, 1 for liked) goes
        // to the view with pos.
        var action: Int = if (type == 1) {
            2
        } else {
            1
        }
        val e = FabulousReq()
        e.action = action
        e.dynamicKey = houseCricleId
        addNewFlowable(mModel.praiseHouseCircle(e), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean?) {
                var t: Int
                if (type == 1) {
                    mView?.showToast("取消点赞成功")
                    t = 0
                } else {
                    mView?.showToast("点赞成功")
                    t = 1
                }
                mView.thumbUpSuccess(pos, t)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.showToast(rspMsg)
            }

            override fun onComplete() {

            }
        })
    }

    override fun commentHouseCircle(pos: Int, input: CommentInput, replyName: String?, replyUserId: Long) {
        // The server returns only the new comment's id. The view's comment item is assembled
        // locally from the input plus the reply name and user id. An empty id is treated as a
        // failed comment.
        addNewFlowable<String>(mModel.commentHouseCircle(input), object : IRequestResult<String> {

            override fun onSuccess(result: String?) {
                if (result.notEmpty()) {
                    val o = CommentOutput()
                    o.apply {
                        commentContent = input.commentContent
                        // The request's dynamicKey becomes the comment's houseCircleId.
                        houseCircleId = input.dynamicKey
                        user = input.user
                        replyUserName = replyName
                        this.replyUserId = replyUserId
                        commentId = result
                    }
                    mView?.commentOrReplySuccess(pos, o)
                    mView?.showToast("点评成功")
                } else {
                    mView?.showToast("点评失败")
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
            }
        })
    }

    override fun deleteHouseCircleComment(pos: Int, commentId: String) {
        // Both pos and commentId are passed to the view, so it can locate the removed comment.
        addNewFlowable(mModel.deleteHouseCircleComment(commentId), object : IRequestResult<Boolean> {
            override fun onSuccess(result: Boolean?) {

                mView?.delCommentSuccess(pos, commentId)
                mView?.showToast("删除评论成功")

            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {

            }
        })
    }

    override fun getHouseCircleDetail(houseCricleId: String?) {
        // The single post goes through the same path as a fresh first page. Loading is finished at
        // once because there is nothing to page. A null result leaves the view untouched.
        addNewFlowable(mModel.getHouseCircle(houseCricleId), object : IRequestResult<HouseCircleOutput> {
            override fun onSuccess(result: HouseCircleOutput?) {
                result?.apply {
                    val list = mutableListOf<HouseCircleOutput>()
                    list.add(this)
                    mView.showDynamicList(list, true)
                    mView.finishLoading()
                }
            }

            override fun onFail(rspCode: Int, rspMsg: String?) {
                mView.failShow(rspCode, rspMsg)
                mView.showToast(rspMsg)
            }

            override fun onComplete() {
                mView.onComplete()
            }
        })
    }

    override fun getUserInfo(userId: Long) {
        // A null user gets the same toast as a failed request, and the progress dialog is closed
        // in onComplete.
        mView?.showProgressMsg("获取用户信息...")
        val flowable = mModel?.getUserInfo(userId)
        addNewFlowable(flowable,
                object : IRequestResult<User> {
                    override fun onSuccess(result: User?) {
                        if (result != null) {
                            mView?.showUserInfo(result)
                        } else {
                            mView?.showToast("获取信息失败")
                        }
                    }

                    override fun onFail(rspCode: Int, rspMsg: String?) {
                        mView?.showToast("获取信息失败")
                    }

                    override fun onComplete() {
                        mView?.closeProgressMsg()
                    }

                })
    }

    override fun getHouseCircleTheme() {
        addNewFlowable(mModel.getHouseCircleTheme(), object : IRequestResult<List<HouseCircleThemeVo>> {
            // The theme list is passed straight to the view. A failure shows the failure view
            // without a toast.
            override fun onSuccess(result: List<HouseCircleThemeVo>) {
                mView.getHouseCircleTheme(result)
            }

            override fun onFail(rspCode: Int, rspMsg: String) {
                mView.failShow(rspCode, rspMsg)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Fetches share info for one post, then opens a share dialog that logs an analytics event for
     * the chosen share type. scene 0 selects the first event name and any other scene selects the
     * second. A projectId of -1 skips logging, and otherwise the id is sent under the "houseId"
     * key. Share types not listed log nothing.
     */
    fun queryProjectDynamicShare(houseCricleId: String, activity: FragmentActivity, scene: Int, projectId: Int) {
        mView?.showProgressMsg("正在获取数据...")
        addNewFlowable(mModel.queryProjectDynamicShare(houseCricleId), object : IRequestResult<HouseCircleShareInfo> {
            override fun onSuccess(result: HouseCircleShareInfo) {
                if (activity.supportFragmentManager == null) {
                    return
                } else {
                    try {
                        // The dialog is filled with the fetched info and text before show(). The
                        // share listener is attached after show(). Any exception thrown in this
                        // block is caught, and no further action is taken.
                        val dialog = ShareProjectDialog()
                        dialog.setHouseCircleInfo(result)
                        dialog.setDialogTitle("分享动态")
                        dialog.setDialogContent("通过以下方式将动态分享出去")
                        dialog.show(activity.supportFragmentManager, "share_dialog")
                        dialog.setShareListener(object : ShareProjectDialog.OnShareListener {
                            override fun onShare(shareType : ShareEnum) {
                                when (shareType) {
                                    ShareEnum.WEIXIN -> {
                                        if (projectId != -1) {
                                            StatisticUtil.onEventParams(activity, if (scene == 0)
                                                "楼圈动态页_转发给微信好友" else
                                                "1012_buildingCircleDynamic_whatsNewForwardWechatForward_click", "houseId", projectId.toString())
                                        }
                                    }
                                    ShareEnum.WEIXINCIRCLE -> {
                                        if (projectId != -1) {
                                            StatisticUtil.onEventParams(activity, if (scene == 0) "楼圈动态页_转发到朋友圈" else
                                                "1012_buildingCircleDynamic_whatsNewForwardCircleOfFriendsForward_click", "houseId", projectId.toString())
                                        }
                                    }
                                    ShareEnum.WEIXINSMALL -> {
                                        if (projectId != -1) {
                                            StatisticUtil.onEventParams(activity, if (scene == 0) "楼圈动态页_分享小程序" else
                                                "1012_buildingCircleDynamic_whatsNewForwardAppletsForward_click","houseId", projectId.toString())
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                        })
                    } catch (e: Exception) {

                    }
                }

            }
            override fun onFail(rspCode: Int, rspMsg: String) {
                mView?.showToast(rspMsg)
            }

            override fun onComplete() {
                mView?.closeProgressMsg()
            }
        })
    }
}
