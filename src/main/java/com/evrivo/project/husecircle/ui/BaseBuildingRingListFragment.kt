/*
 * Shows a building circle's posts in a list, keeps them in mData and sends each row action to
 * PostBuildingListPresenter. The overrides of IPostBuildingListContract.View get the results back.
 * Each one changes mData at the row position it was given and then notifies the adapter. Positions
 * go to the presenter and come back unchanged, so rows must not shift while a request is running.
 * onCreate must attach the presenter and model before any presenter call.
 */
package com.evrivo.project.husecircle.ui

import android.os.Bundle
import android.os.Handler
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.dialog.InputMsgDialog
import com.evrivo.project.event.RindRefresh
import com.evrivo.project.husecircle.adapter.PostBuildingRingAdapter
import com.evrivo.project.husecircle.logic.IPostBuildingListContract
import com.evrivo.project.husecircle.logic.PostBuildingModel
import com.evrivo.project.logic.postbuilding.PostBuildingListPresenter
import com.quavanor.media.FddMedia
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.CallAgentDialog
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImageDataPreviewActivity
import com.quavanor.nh.ddxf.option.input.circle.CommentInput
import com.quavanor.nh.ddxf.option.output.circle.CommentOutput
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.user.User

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseBuildingRingListFragment : BaseSmartFragment<PostBuildingListPresenter, PostBuildingModel>(), IPostBuildingListContract.View {


    /**
     * Can be null; then sharing uses projectId -1 and the add or edit screen gets a blank House().
     */
    protected var mHouse : House? = null

    /**
     * This same list object is handed to the adapter, so changes made here plus notify calls
     * update the screen; giving the field a new list would cut that link.
     */
    protected var mData: MutableList<HouseCircleOutput> = ArrayList()
    protected val REQUEST_CODE_ADD = 1895

    override fun isEventBusEnable(): Boolean {
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both are created and attached before the theme request below, which would otherwise run
        // on a presenter with nothing attached.
        mPresenter = PostBuildingListPresenter()
        mModel = PostBuildingModel()
        mPresenter?.attachVM(this, mModel)
        //获取主题
        mPresenter.getHouseCircleTheme()

    }

    //刷新列表，并按事件中的房圈id查询分享
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addCityEvent(event: RindRefresh) {

        // The refresh runs 1000 ms later through a Handler on this (main) thread, while the share
        // query below starts at once.
        Handler().postDelayed({
            onRefresh()
        },1000)

        // The share query runs only when the event carries a circle id; its third argument is 1
        // here but 0 for a row's share button.
        if(!StringUtils.isNull(event.houseCricleId)) {
           mPresenter.queryProjectDynamicShare(event.houseCricleId,
                    activity!!,1,mHouse?.projectId ?: -1)
        }
    }

    /**
     * Left empty, so the theme list is ignored here; the class is open, so subclasses can override
     * it.
     */
    override fun getHouseCircleTheme(themeList: MutableList<HouseCircleThemeVo>?) {

    }

    /**
     * isNew true replaces the list (first page or refresh); false appends the next page.
     */
    override fun showDynamicList(dataList: MutableList<HouseCircleOutput>, isNew: Boolean) {
        if(isNew)
            mData.clear()
        mData.addAll(dataList)
        mBaseQuickAdapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        pageStateLayout.getActionView().text = "发布动态"
        showEmptyView("暂无楼圈动态，快去发布动态吧~")
        pageStateLayout.getActionView().setOnClickListener {
           // The empty-state button opens the add screen with null as the post, unlike onUpdate,
           // which passes the existing post.
           AddPostBuildingRingActivity.toHere(activity!!, mHouse ?: House(),REQUEST_CODE_ADD,null,false)
        }
    }

    override fun finishLoading() {
        // Passes true when the adapter has fewer than 3 items (2 gives true, 5 gives false), which
        // BaseQuickAdapter uses to hide the end-of-list footer.
        mBaseQuickAdapter.loadMoreEnd(mBaseQuickAdapter.itemCount < 3)
    }

    override fun failShow(code: Int, error: String?) {
        showFailView(code, error)
    }

    override fun showUserInfo(user: User) {
        val dialog = CallAgentDialog()
        dialog.user = user
        dialog.show(activity!!.supportFragmentManager.beginTransaction(), "call_agent")
    }

    override fun delDynamicSuccess(pos: Int) {
        mData.removeAt(pos)
        // After the removal, the rows from pos onward are rebound so their positions are current;
        // removing pos 2 of 5 leaves 4 items and rebinds 2 rows.
        mBaseQuickAdapter.notifyItemRemoved(pos)
        if (pos < mBaseQuickAdapter.itemCount)
            mBaseQuickAdapter.notifyItemRangeChanged(pos, mBaseQuickAdapter.itemCount - pos)

        // Deleting the last post switches to the empty state.
        if (mBaseQuickAdapter.itemCount == 0)
            showEmpty()

    }

    override fun thumbUpSuccess(pos: Int, praised: Int) {
        val item = mData[pos]
        item.praised = praised

        // The like list can arrive null or empty, so a fresh list is set before it is changed.
        if (isNullOrEmpty(item.praisedUserList))
            item.praisedUserList = ArrayList()

        // 取消点赞时移除当前用户，点赞时添加当前用户
        if (praised != 1) {
            val userId = getSpManager().userId
            val user = item.praisedUserList.lastOrNull { it.userId == userId }
            item.praisedUserList.remove(user)

        } else {
            val user = User()
            user.userName = getSpManager().userName
            user.userId = getSpManager().userId
            item.praisedUserList.add(user)
        }

        try {
            // Payload 1 marks a like change and 2 a comment change, so the adapter can do a
            // partial rebind. An IllegalArgumentException here is caught and ignored, leaving the
            // data updated but the row not rebound.
            mBaseQuickAdapter.notifyItemChanged(pos, 1)
        } catch (e: IllegalArgumentException) {

        }

    }

    override fun delCommentSuccess(pos: Int, commentId: String) {
        // first throws NoSuchElementException if no comment has this id.
        val comment = mData[pos].commentList.first { it.commentId == commentId }
        mData[pos].commentList.remove(comment)
        try {
            mBaseQuickAdapter.notifyItemChanged(pos, 2)
        } catch (e: IllegalArgumentException) {

        }
    }

    override fun commentOrReplySuccess(pos: Int, comment: CommentOutput) {
        // Creates the comment list when it is null or empty, then appends the new comment.
        if (isNullOrEmpty(mData[pos].commentList)) mData[pos].commentList = ArrayList()
        mData[pos].commentList.add(comment)
        try {
            mBaseQuickAdapter.notifyItemChanged(pos, 2)
        } catch (e: IllegalArgumentException) {

        }
    }



    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        val adapter = PostBuildingRingAdapter(mData)
        // Each row event either calls the presenter, whose result arrives through the View
        // overrides above, or opens a dialog or another screen.
        adapter.onItemHandleListener = (object : PostBuildingRingAdapter.OnItemHandleListener {

            override fun onReply(pos: Int, commentId: String?, replyName: String?, userId: Long) {
                StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_dynamicComment_click")
                commentOrReply(pos, commentId, replyName, userId)
            }

            override fun onThumbUp(pos: Int) {
                StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_dynamicFabulous_click")
                // Sends the current praised state; the result comes back through thumbUpSuccess.
                mPresenter.praiseHouseCircle(pos, mData[pos].id, mData[pos].praised)
            }

            override fun onDelete(pos: Int) {
                // Ignores a position that is past the end of the list.
                if (mData.size > pos)
                    delDynamic(pos, mData[pos].id)
            }

            override fun onDelComment(pos: Int, commentId: String) {
                mPresenter.deleteHouseCircleComment(pos, commentId)
            }

            override fun onImageClick(medias: List<ImageMedia>, position: Int) {
                // This cast fails with ClassCastException unless medias really is an ArrayList.
                FddMedia.get().preview(activity, ImageDataPreviewActivity::class.java,
                        medias as ArrayList<ImageMedia>, position)
            }

            override fun onInfoClick(userId: Long) {
                // Zero, negative and the logged-in user's own id are ignored; any other id loads
                // the user and opens the call dialog through showUserInfo.
                if (userId > 0 && userId != getSpManager().userId)
                    mPresenter.getUserInfo(userId)
            }
            override fun onUpdate(pos: Int) {
                AddPostBuildingRingActivity.toHere(activity!!, mHouse ?: House(), REQUEST_CODE_ADD,mData[pos],false)
            }


            override fun onWxShare(pos: Int) {
                StatisticUtil.onEvent(activity, "1012_buildingCircleDynamic_dynamicForward_click")
                mPresenter.queryProjectDynamicShare(mData[pos].id, activity!!,0,mData[pos].projectId)
            }
        })
        return adapter
    }

    /**
     * 发表评论或回复评论
     */
    protected fun commentOrReply(pos: Int, commentId: String?, replyName: String?, userId: Long, showKeyBoard: Boolean = true) {
        val dialog = InputMsgDialog()
        if (replyName.notEmpty()) {
            dialog.setHint("回复$replyName:")
        } else {
            dialog.setHint("评论:")
        }
        dialog.showKeyBoard(showKeyBoard)
        dialog.onSubmitClickListener = (object : InputMsgDialog.OnSubmitClickListener {
            override fun onSubmit(msg: String) {
                val commentInput = CommentInput()
                // mData[pos] is read when the message is submitted, not when the dialog opens.
                commentInput.dynamicKey = mData[pos].id
                commentInput.commentParentId = commentId
                commentInput.commentContent = msg
                val user = User()
                user.userId = getSpManager().userId
                user.userName = getSpManager().userName
                commentInput.user = user
                mPresenter.commentHouseCircle(pos, commentInput, replyName, userId)
                // dismissAllowingStateLoss does not throw if the activity state has already been
                // saved.
                dialog.dismissAllowingStateLoss()
            }
        })
        dialog.show(activity!!.supportFragmentManager.beginTransaction(), "comment_reply")

    }

    private fun delDynamic(pos: Int, dynamicId: String) {
        val dialog = ConfirmDialog.Builder(activity!!).setTitle("删除动态")
                .setContent("确定删除这条动态嘛？")
                .setOnConfirmListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        // Runs only after the user confirms; on success delDynamicSuccess removes
                        // the row.
                        mPresenter.delHouseCircle(pos, dynamicId)
                    }
                })
                .create()
        dialog.show(activity!!.supportFragmentManager.beginTransaction(), "del_dynamic")
    }

}
