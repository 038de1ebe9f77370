/*
 * Shows a project's WeChat groups in a pull-to-refresh list and lets the user add, edit, delete or
 * change the public status of each one. The project id comes from the launching intent and goes
 * with every presenter request and page navigation. Every change the presenter reports as
 * successful, and every WechatGroup event on the bus, leads back to onRefresh, which asks the
 * presenter for the whole list again. The adapter and the click callbacks share one mDatas list,
 * so adapter positions index straight into it.
 */
package com.evrivo.project.weixingroup.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.R
import com.evrivo.project.entity.output.WechatGroup
import com.evrivo.project.packagereview.adapter.WeixinGroupListAdapter
import com.evrivo.project.weixin.logic.IWeixinGroupContract
import com.evrivo.project.weixin.logic.WeixinGroupModel
import com.evrivo.project.weixin.logic.WeixinGroupPresent
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.isNullOrEmpty
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 项目微信群
 */
@Route(path = "/project/page/project_weixin")
class WeixinGroupListActivity : BaseSmartRefreshActivity<WeixinGroupPresent,WeixinGroupModel>(),IWeixinGroupContract.View, WeixinGroupListAdapter.OnCouponSelectListener {

    /**
     * Set in initExtras; stays 0 when the intent carries no projectId extra.
     */
    private var projectId = 0L

    /**
     * The same list instance is handed to the adapter in getBaseQuickAdapter, so positions from
     * the adapter and listener callbacks point into this list.
     */
    private var mDatas = mutableListOf<WechatGroup>()

    /**
     * The event's content is ignored; any posted WechatGroup only triggers a full reload. The
     * event is only received because isEventBusEnable returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefresh(customers: WechatGroup) {
        onRefresh()
    }

    override fun initEvent() {
        super.initEvent()
        (mBaseQuickAdapter as WeixinGroupListAdapter).setOnSelectListener(this)
        mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            }

            // Long press asks for confirmation before deleting the group
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                ConfirmDialog.Builder(activity)
                        .setContent("确定要删除该微信群吗？")
                        .setAutoDismiss(true)
                        .setOnConfirmListener(View.OnClickListener {
                            // The position is captured at the long press and read from mDatas only
                            // when the user confirms.
                            mPresenter.deleteWechatGroup4Project(projectId,mDatas[position].wechatGroupId)
                        })
                        .create()?.show(activity.supportFragmentManager.beginTransaction(), "del_coupon")
            }

            override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                return
            }

            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                return
            }
        })
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("项目微信群")
        mTitleBar.setRightIcon(R.string.icon_add)
        pageStateLayout.getActionView().text = "新增微信群"
        pageStateLayout.getActionView().setOnClickListener { onClickRightTv() }
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // Opens the add page with only the project id and no status or entity extras, unlike
        // onSelect.
        ARouter.getInstance().build("/project/page/project_weixin_add")
                .withSerializable("projectId", projectId)
                .navigation(activity)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = WeixinGroupListAdapter(mDatas)

    override fun getViewById(): Int = R.layout.activity_weixin_group

    override fun initExtras() {
        super.initExtras()
        projectId = intent.getLongExtra("projectId",0L)
    }

    override fun onRefresh() {
        super.onRefresh()
        mPresenter.getWechatGroup4Project(projectId)
    }

    override fun getWechatGroup4ProjectSuccess(groups: List<WechatGroup>) {
        // An empty result shows the empty view and stops here, before mDatas is touched.
        if(groups.isNullOrEmpty()){
            showEmptyView()
            return
        }
        mDatas.clear()
        mDatas.addAll(groups)
        mBaseQuickAdapter.setNewData(mDatas)
        // All groups arrive in one response, so load-more is ended at once.
        mBaseQuickAdapter.loadMoreEnd(true)
        onRefreshComplete()
    }

    override fun showEmptyView() {
        showEmptyView("暂无项目微信群，快去新增吧~")
    }

    override fun deleteWechatGroup4ProjectSuccess() {
        // Reloads from the presenter instead of removing the entry from mDatas locally.
        onRefresh()
    }

    override fun setWechatGroupPublicStatusSuccess() {
        onRefresh()
    }

    override fun isEventBusEnable(): Boolean = true

    override fun onSelect(p: Int) {
        // Opens the same page as adding, with status 1 and the selected group passed in, so that
        // page edits an existing group.
        ARouter.getInstance().build("/project/page/project_weixin_add")
            .withLong("projectId",projectId)
            .withInt("status",1)
            .withSerializable("wechatEntity",mDatas[p])
            .navigation(activity)
    }

    override fun onOpenStatus(status: Int,p: Int) {
        // The adapter's int status is widened to Long for the presenter call.
        mPresenter.setWechatGroupPublicStatus(projectId.toLong(),mDatas[p].wechatGroupId, status.toLong())
    }
}
