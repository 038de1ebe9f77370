/*
 * Shows one project's house videos in a pull-to-refresh list. It also lets the user add, open,
 * delete or share entries. initExtras fills the route fields from the intent. initViews sets up
 * the title bar and a separate config presenter, and registers with EventBus. Each call to
 * onRefresh reloads the whole list through mPresenter. Results return through onSuccess, onFail
 * and onComplete, told apart by request code. A confirmed delete or a HouseVideoRefresh event
 * triggers another full reload. The EventBus registration made in initViews is released in
 * onDestroy.
 */
package com.evrivo.project.housevideo.ui

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.event.HouseVideoRefresh
import com.evrivo.project.housevideo.adapter.HouseVideoListAdapter
import com.evrivo.project.housevideo.logic.HouseVideoModel
import com.evrivo.project.housevideo.logic.HouseVideoPresenter
import com.evrivo.project.housevideo.logic.IHouseVideoContact
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.config.IProjectConfigContact
import com.quavanor.mobile.config.ProjectConfigModel
import com.quavanor.mobile.config.ProjectConfigPresenter
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.share.ShareEnum
import com.quavanor.mobile.dialog.share.ShareH5Dialog
import com.quavanor.mobile.dialog.share.ShareProjectDialog
import com.quavanor.mobile.entities.AppConfigVo
import com.quavanor.mobile.entities.HouseVideoListItemVo
import com.quavanor.mobile.entities.ProjectConfigVo
import com.quavanor.mobile.entities.ShareVideoInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.jvm.JvmField

/**
 * 楼盘视频列表
 */
@Route(path = "/project/page/house_video_list")
class HouseVideoListActivity : BaseSmartRefreshActivity<HouseVideoPresenter, HouseVideoModel>(), IHouseVideoContact.View, IProjectConfigContact.View {

    /**
     * This same list instance is handed to each HouseVideoListAdapter that getBaseQuickAdapter
     * creates. onSuccess changes it in place with clear and addAll instead of replacing it.
     */
    private var mData: MutableList<HouseVideoListItemVo> = ArrayList()

    @JvmField
    @Autowired(name = "projectId")
    var mProjectId: Int = 0

    @JvmField
    @Autowired(name = "estateId")
    var estateId: Int = 0

    @JvmField
    @Autowired(name = "houseName")
    var houseName: String? = ""

    /**
     * Both are assigned in initViews, so using them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mConfigModel: ProjectConfigModel
    lateinit var mConfigPresenter: ProjectConfigPresenter


    /**
     * 接收视频刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: HouseVideoRefresh) {
        // Delivered on the main thread and answered with a full list reload, not a partial update.
        onRefresh()
    }

    /**
     * A public switch that, when false, makes onLongClickRecyclerItem return before any confirm
     * dialog is shown.
     */
    var isCanDelete: Boolean = true



    override fun getViewById(): Int = R.layout.activity_house_video_list

    override fun initExtras() {
        // Fills mProjectId, estateId and houseName from the intent extras; these later feed the
        // list request and the navigation extras.
        ARouter.getInstance().inject(this)
    }

    override fun onClickRightTv() {
        // Opens the add-video page with the same three values that the empty-state action button
        // in initViews sends.
        ARouter.getInstance().build("/project/page/video_add")
                .withString("houseName", houseName)
                .withInt("estateId", estateId)
                .withInt("projectId", mProjectId)
                .navigation()
    }

    override fun onClickRightSecondaryTv() {
        // The guide URL is read from the cached config. If nothing is cached, the config is
        // requested instead, and the user must tap again once getProjectConfig has stored it,
        // because that callback only caches and does not navigate.
        val config = UserSpManager.getInstance(this).projectConfig
        if(config != null) {
            ARouter.getInstance().build("/common/page/webview")
                    .withString("url", config.projectVideoPublishGuideUrl)
                    .withString("title", "视频拍摄指南")
                    .navigation()
        } else {
            mConfigPresenter.getProjectConfig()
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("楼盘视频")
        mTitleBar.setRightSecondaryIcon(R.string.icon_tip)
        mTitleBar.setRightIcon(R.string.icon_add)
        // This presenter is separate from mPresenter; after attachVM, its results arrive in
        // getProjectConfig(vo).
        mConfigPresenter = ProjectConfigPresenter()
        mConfigModel = ProjectConfigModel()
        mConfigPresenter.attachVM(this, mConfigModel)
        mConfigPresenter.getProjectConfig()
        pageStateLayout.getActionView().text = "立即发布"
        pageStateLayout.getActionView().setOnClickListener {
            ARouter.getInstance().build("/project/page/video_add")
                    .withString("houseName", houseName)
                    .withInt("estateId", estateId)
                    .withInt("projectId", mProjectId)
                    .navigation()
        }
        EventBus.getDefault().register(this)
    }



    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = HouseVideoListAdapter(mData)

    override fun onRefresh() {
        // Reloads everything, since isOnLoadMoreListener returns false and there is no paging.
        mPresenter.getHouseVideoList(mProjectId)
    }

    override fun onClickRecyclerItem(position: Int) {
        ARouter.getInstance().build("/project/page/house_video_detail")
                .withInt("videoId", mData[position].projectVideo.videoId)
                .withInt("projectId", mProjectId)
                .navigation()
    }

    /**
     * Holds the position of the last confirmed delete, used only for the range check in onSuccess.
     */
    var mDeleteVideoPosition: Int = 0
    override fun onLongClickRecyclerItem(position: Int) {
        if(!isCanDelete){
            return
        }
        ConfirmDialog.Builder(getActivity()!!)
                .setContent("确定要删除所选的楼盘视频吗?")
                .setOnConfirmListener {
                    // Set inside the confirm listener, so a cancelled dialog leaves the previous
                    // position in place.
                    mDeleteVideoPosition = position
                    mPresenter.deleteHouseVideo(mData[position].projectVideo.videoId)
                }
                .create()
                .show(getActivity()!!.supportFragmentManager.beginTransaction(), "deleteDialog")
    }

    override fun onSuccess(requestCode: Int, msg: String, result: Any) {
        if(requestCode == HouseVideoPresenter.REQUEST_HOUSE_VIDEO_LIST){
            // For example, with 3 rows showing and an empty result, the list is cleared, the
            // adapter is notified and the empty view is shown.
            mData.clear()
            mData.addAll(result as Collection<HouseVideoListItemVo>)
            mBaseQuickAdapter.notifyDataSetChanged()
            if (mData.size == 0) {
                showEmptyView("还没有相关视频，立即来一个")
            }
        } else if(requestCode == HouseVideoPresenter.REQUEST_DELETE_HOUSE_VIDEO){
            // For example, position 2 with 2 items gives 2 > 1 and returns without a reload.
            // Otherwise, the list is fetched again instead of removing the row locally.
            if (mDeleteVideoPosition < 0 || mDeleteVideoPosition > mData.size - 1) {
                return
            }
            mPresenter.getHouseVideoList(mProjectId)
        } else if(requestCode == HouseVideoPresenter.REQUEST_SHARE_HOUSE_VIDEO) {
            val dialog = ShareProjectDialog()
            dialog.setHouseVideoInfo(result as ShareVideoInfo)
            dialog.setDialogTitle("分享视频")
            dialog.setDialogContent("通过以下方式将视频分享出去")
            dialog.show(getActivity()!!.supportFragmentManager, "share_dialog")
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String) {
        if(requestCode == HouseVideoPresenter.REQUEST_HOUSE_VIDEO_LIST){
            // A failed list load goes to the two-argument onFail overload; failed deletes or
            // shares only show the message as a toast.
            onFail(rspCode, rspMsg)
        } else {
            showToast(rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        // Only the list request ends the refresh indicator; completed deletes and shares leave it
        // alone.
        if(requestCode == HouseVideoPresenter.REQUEST_HOUSE_VIDEO_LIST)
        onRefreshComplete()
    }

    override fun getProjectConfig(vo: ProjectConfigVo?) {
        // A null result is ignored, so any previously cached config stays in use.
        if (vo == null) {
            return
        }
        UserSpManager.getInstance(this).setProjectConfig(vo)
    }

    override fun getDdxfAppConfig(vo: MutableList<AppConfigVo>?) {
        TODO("not implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRegistered check keeps unregister from running if registration never happened.
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onClickItemChild(view: View, position: Int) {
        if(view.id == R.id.video_share) {
            val video = (getBaseQuickAdapter().data[position] as HouseVideoListItemVo)
            // If projectVideo is null, the safe call yields null, and toString then sends the text
            // "null" as houseId.
            StatisticUtil.onEventParams(getActivity(), "楼盘视频列表页_分享点击", "houseId", video.projectVideo?.projectId.toString())
            // Without shareConfig, a toast is shown and no dialog opens.
            if(video.shareConfig == null){
                showToast("未查询到分享信息")
                return
            }
            val dialog = ShareH5Dialog()
            dialog.share("通过以下方式将视频分享出去", video.shareConfig?.title, video.shareConfig?.content, video.shareConfig?.webPageUrl, video.shareConfig?.imageUrl)
            dialog.setTitle("分享视频")
            dialog.setShareListener(object : ShareH5Dialog.OnShareListener {
                override fun onShare(shareType: ShareEnum) {
                    // Moments, WeChat friend and copy-link shares each log their own event; any
                    // other channel logs nothing.
                    when(shareType) {
                        ShareEnum.WEIXINCIRCLE -> StatisticUtil.onEventParams(getActivity(), "楼盘视频列表页_分享到朋友圈", "houseId", video.projectVideo?.projectId.toString())
                        ShareEnum.WEIXIN -> StatisticUtil.onEventParams(getActivity(), "楼盘视频列表页_分享到微信好友", "houseId", video.projectVideo?.projectId.toString())
                        ShareEnum.COPY -> StatisticUtil.onEventParams(getActivity(), "楼盘视频列表页_复制链接", "houseId", video.projectVideo?.projectId.toString())
                        else -> {}
                    }
                }
            })
            try {
                dialog.show(getActivity()!!.supportFragmentManager.beginTransaction(), "share_dialog")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returning false turns off load-more, so onRefresh alone fills the list.
     */
    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

}
