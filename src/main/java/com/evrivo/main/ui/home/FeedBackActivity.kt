/*
 * Lists the current user's feedback tickets with pull-to-refresh and paging. The user id is read
 * from spManager in initExtras, before any load. Refresh and loadMore ask the presenter for data,
 * which answers through addFeedbackList and finishLoading. The add icon opens the add page for a
 * result, and item taps open the ticket detail page.
 */
package com.evrivo.main.ui.home

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.main.R
import com.evrivo.main.logic.home.FeedBackPresenter
import com.evrivo.main.logic.home.FeedbackModel
import com.evrivo.main.logic.home.IFddBackContract
import com.evrivo.main.ui.home.adapter.FeedbackAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp

@Route(path = "/common/page/user_feedback")
class FeedBackActivity : BaseSmartRefreshActivity<FeedBackPresenter, FeedbackModel>(), IFddBackContract.View {

    /**
     * Stays 0 until initExtras runs, so loads must not start before then.
     */
    private var mUserId: Long = 0

    override fun initExtras() {
        super.initExtras()
        mUserId = spManager.userId
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("用户反馈")
        mTitleBar.setRightIcon(R.string.icon_add)
    }

    override fun onClickRightTv() {
        ARouter.getInstance().build("/common/page/feedback_add").navigation(this, 1911)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return FeedbackAdapter()
    }

    /**
     * isNew true replaces the whole list, as on refresh. False appends a further page.
     */
    override fun addFeedbackList(isNew: Boolean, dataList: List<TicketResp>) {
        if (isNew) {
            mBaseQuickAdapter.setNewData(dataList)
        } else {
            (mBaseQuickAdapter as FeedbackAdapter).addData(dataList)
        }
    }

    /**
     * Stops further load-more requests, for example when the presenter reports the list has ended.
     */
    override fun finishLoading() {
        canLoadMore(false)
    }

    override fun onRefresh() {
        // Re-enables paging, which finishLoading may have turned off at the end of a previous
        // list.
        canLoadMore(true)
        mPresenter.getFeedbackList(mUserId, true)
    }

    override fun loadMore() {
        mPresenter.getFeedbackList(mUserId, false)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val item = mBaseQuickAdapter.getItem(position)
        // Items of any other type are ignored.
        if (item is TicketResp) {
            ARouter.getInstance().build("/common/page/feedback_detail").withSerializable("ticketId", item.ticketId).navigation(activity!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not request code 1911, so any child screen returning
        // 512 triggers a refresh.
        if (resultCode == 512) {
            onRefresh()
        }
    }
}
