/*
 * Shows a single house-circle post, fetched by the id passed in the launch extras, and reuses the
 * list screen behaviour from BaseBuildingRingListActivity. initExtras reads the post id and an
 * optional comment id, name and user id. initViews then builds the loading overlay and starts the
 * first fetch. When the first result reaches showDynamicList and a comment id was given, a reply
 * to that comment is opened once. Load-more is turned off, and deleting the post closes the
 * screen.
 */
package com.evrivo.project.husecircle.ui

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.logic.postbuilding.PostBuildingListPresenter
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput

@Route(path = "/project/page/building_ring_detail")
class BuildingRingDetailActivity : BaseBuildingRingListActivity() {
    var mHouseCircleId: String? = null

    private var mCommentId: String? = null
    private var mCommentName: String? = null
    private var mCommentUserId: Long = 0
    /**
     * Cleared after the first auto-reply, so later refreshes that call showDynamicList again do
     * not reopen the reply.
     */
    private var isFirstLoad = true

    override fun getViewById(): Int {
        return R.layout.pro_activity_house_circle_detail
    }

    override fun initExtras() {
        super.initExtras()
        mHouseCircleId = getExtras(EXTRA_ID) as String?
        mCommentId = getExtras(EXTRA_COMMENT_ID) as String?
        mCommentName = getExtras(EXTRA_COMMENT_NAME) as String?
        mCommentUserId = getExtras(EXTRA_COMMENT_USER_ID, 0L) as Long
    }

    override fun initViews() {
        super.initViews()
        // mReloadAction is declared below but is initialised at construction, so it is already set
        // when initViews runs; the helper's reload reruns onRefreshData.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, mReloadAction)
        mTitleBar.setTitleText("动态详情")
        onRefreshData()
    }

    private val mReloadAction = Runnable { onRefreshData() }

    /**
     * Unlike onRefresh, this also shows the loading overlay; it is used for the first load and for
     * reloads from the overlay.
     */
    private fun onRefreshData() {
        mLoadingHelper?.showLoading()
        mPresenter?.getHouseCircleDetail(mHouseCircleId)
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter?.getHouseCircleDetail(mHouseCircleId)
    }

    override fun showDynamicList(dataList: List<HouseCircleOutput>, isNew: Boolean) {
        super.showDynamicList(dataList, isNew)
        // The reply opens only on the first delivered result and only when a non-empty comment id
        // came in the extras.
        if (isFirstLoad && notEmpty(mCommentId)) {
            //评论id存在，直接调用回复
            isFirstLoad = false

            commentOrReply(0, mCommentId, mCommentName, mCommentUserId, false)


        }

    }

    /**
     * The detail has a single page, so the load-more footer is ended at once; true hides the
     * footer instead of showing an end message.
     */
    override fun finishLoading() {
        mBaseQuickAdapter.loadMoreEnd(true)
    }

    override fun onComplete() {
        super.onComplete()
        // The overlay shown by onRefreshData is hidden here once the request completes.
        mLoadingHelper?.hide()
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    /**
     * The only post on this screen is gone, so the position is ignored and the screen closes.
     */
    override fun delDynamicSuccess(pos: Int) {
        finish()
    }

    companion object {
        val EXTRA_ID = "id"
        val EXTRA_COMMENT_ID = "comment_id"
        val EXTRA_COMMENT_NAME = "comment_name"
        val EXTRA_COMMENT_USER_ID = "comment_user_id"

        /**
         * @param houseCircleId 楼圈Id
         * @param commentId 评论Id
         * @param name 被回复人名字
         * @param commentUserId 被回复人Uid
         */
        fun toHere(activity: Activity, houseCircleId: String, commentId: String?, name: String?, commentUserId: Long) {
            // commentId and name may be null; with a null commentId the detail opens without the
            // auto-reply.
            val intent = Intent()
            intent.setClass(activity, BuildingRingDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, houseCircleId)
            intent.putExtra(EXTRA_COMMENT_ID, commentId)
            intent.putExtra(EXTRA_COMMENT_NAME, name)
            intent.putExtra(EXTRA_COMMENT_USER_ID, commentUserId)
            activity.startActivity(intent)
        }
    }

}
