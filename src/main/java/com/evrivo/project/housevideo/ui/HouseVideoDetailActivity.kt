/*
 * Shows one project video with a player, a header of its details and a list of the project's other
 * videos. ARouter fills projectId and videoId, and onRefresh passes them to the presenter.
 * onSuccess stores the HouseVideoDetail in info, and initViewData sets up the GSY player, fills
 * the header and loads mData for HouseVideoListAdapter. Tapping a list item opens this same route
 * for that video, and the fullscreen button opens a separate playback route. The isPlay and
 * isPause flags, set by player callbacks and lifecycle methods, decide when rotation is handled
 * and when the player is released.
 */
package com.evrivo.project.housevideo.ui

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.HouseVideoDetail
import com.evrivo.project.housevideo.adapter.HouseVideoListAdapter
import com.evrivo.project.housevideo.logic.HouseVideoModel
import com.evrivo.project.housevideo.logic.HouseVideoPresenter
import com.evrivo.project.housevideo.logic.IHouseVideoContact
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.share.ShareEnum
import com.quavanor.mobile.dialog.share.ShareH5Dialog
import com.quavanor.mobile.entities.HouseVideoListItemVo
import com.quavanor.mobile.entities.HouseVideoTag
import com.quavanor.mobile.entities.ProjectVideoVo
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.activity_house_video_detail.*

@Route(path = "/project/page/house_video_detail")
class HouseVideoDetailActivity : BaseSmartRefreshActivity<HouseVideoPresenter, HouseVideoModel>(), IHouseVideoContact.View {

    // Filled from the "projectId" extra only after inject runs in initExtras and stays 0 if the
    // extra is absent; it is also sent with analytics events and passed on when a list item opens
    // another video.
    @Autowired(name = "projectId")
    @JvmField var projectId : Int = 0

    @Autowired(name = "videoId")
    @JvmField var videoId : Int = 0

    // Assigned only in onSuccess, so it is null until the detail request succeeds and every read
    // uses safe calls.
    var info: HouseVideoDetail? = null

    private var orientationUtils: OrientationUtils? = null

    // Becomes true in the player's onPrepared; onDestroy releases the player only then, and
    // onConfigurationChanged needs it before forwarding rotation.
    var isPlay: Boolean = false

    var isPause: Boolean = false

    // The adapter is built over this exact list, so initViewData clears and refills it in place;
    // assigning a new list here would leave the adapter showing the old one.
    private var mData : MutableList<HouseVideoListItemVo> = ArrayList()

    override fun getViewById(): Int {
        return R.layout.activity_house_video_detail
    }

    override fun getHeadViewById(): Int {
        return R.layout.item_house_video_detail_head
    }

    // Must run before projectId or videoId are read, or both keep their default of 0.
    override fun initExtras() {
        ARouter.getInstance().inject(this)
    }

    // The share icon this handles is shown only when shareConfig is non-null; any missing
    // shareConfig field is passed to share as null.
    override fun onClickRightTv() {
        StatisticUtil.onEventParams(activity, "视频详情页_分享点击", "houseId", projectId.toString())

        val dialog = ShareH5Dialog()
        dialog.share("", info?.shareConfig?.title, info?.shareConfig?.content
                , info?.shareConfig?.webPageUrl, info?.shareConfig?.imageUrl)
        dialog.setTitle("分享视频")
        // The listener only records one analytics event per channel; any other share type records
        // nothing.
        dialog.setShareListener(object : ShareH5Dialog.OnShareListener { override fun onShare(type: ShareEnum) {
            when (type) {
                ShareEnum.WEIXIN ->
                    //微信好友
                    StatisticUtil.onEventParams(activity, "视频详情页_分享到微信好友", "houseId", projectId.toString())
                ShareEnum.WEIXINCIRCLE ->
                    //朋友圈
                    StatisticUtil.onEventParams(activity, "视频详情页_分享到朋友圈", "houseId", projectId.toString())
                ShareEnum.COPY ->
                    //复制连接
                    StatisticUtil.onEventParams(activity, "视频详情页_分享复制链接", "houseId", projectId.toString())
                else -> {
                }
            }
        } })

        // Any exception from showing the dialog, including a null activity hitting the !!
        // operator, is swallowed, and the general share event below is still logged.
        try {
            dialog.show(activity!!.supportFragmentManager
                    .beginTransaction(), "share_dialog")
        } catch (e: Exception) {
        }

        StatisticUtil.onEvent(activity, "视频详情页_分享")
    }

    // The player's own title and back button are hidden because the page title bar shows the
    // title.
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("视频详情")
        detail_player.titleTextView.visibility = View.GONE//隐藏标题文字
        detail_player.backButton.visibility = View.GONE

        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, detail_player)
        //初始化不打开外部的旋转
        orientationUtils?.isEnable = false
    }

    // With no projectVideo it shows the empty view and stops; otherwise it sets up the player,
    // fills the header, loads the other videos and then starts playback.
    fun initViewData() {
        if (info?.projectVideo == null){
            showEmptyView("数据迷路了，请点击重新加载")
            return
        }

        if (info?.shareConfig != null)
            mTitleBar.setRightIcon(R.string.icon_share)

        // The cover image becomes the player's thumbnail, and Glide shows the same default
        // drawable while loading and on failure.
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        Glide.with(this).load(info?.projectVideo?.videoCoverUrl).apply(RequestOptions().placeholder(R.drawable.cm_ic_default_house).error(R.drawable.cm_ic_default_house)).into(imageView)

        // Auto-rotation and the Wi-Fi tip are off and playback caches as it streams; the lock
        // listener turns orientation handling back on only while the screen is unlocked.
        GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setNeedShowWifiTip(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setUrl(info?.projectVideo?.videoUrl)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    // Orientation stays disabled on prepare, and isPlay marks the player as safe
                    // to release and rotate.
                    override fun onPrepared(url: String?, vararg objects: Any) {
                        super.onPrepared(url, *objects)
                        orientationUtils?.isEnable = false
                        isPlay = true
                    }

                    // When the player leaves fullscreen, the screen is returned to portrait.
                    override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                        super.onQuitFullscreen(url, *objects)
                        // 全屏返回
                        orientationUtils?.backToProtVideo()
                    }
                }).setLockClickListener { view, lock ->
                    //配合下方的onConfigurationChanged
                    orientationUtils?.isEnable = !lock
                }
                .build(detail_player)

        //全屏按钮跳转到视频播放页
        detail_player.fullscreenButton.setOnClickListener {
            // Fullscreen is handled by another route that receives the current position so
            // playback can continue there.
            ARouter.getInstance().build("/project/page/video_play")
                    .withString("url", info?.projectVideo?.videoUrl)
                    .withInt("position", detail_player.currentPositionWhenPlaying)
                    .withString("title", info?.projectVideo?.videoTitle)
                    .withString("urlCover", info?.projectVideo?.videoCoverUrl)
                    .navigation()
        }

        //填充数据
        findViewById<TextView>(R.id.videoTitle).text = info?.projectVideo?.videoTitle
        // The tag row shows if tags exist or cAccess is 1; for example, with tags null and cAccess
        // 1, an empty list is created and one "C端可见" tag is appended, giving a single chip.
        if (info?.projectVideo?.videoTags != null || info?.projectVideo?.getcAccess() == 1) {
            if (info?.projectVideo?.videoTags == null){
                info?.projectVideo?.videoTags = ArrayList()
            }
            if (info?.projectVideo?.getcAccess() == 1){
                //增加一个c端可见的tag在末尾
                val tag = HouseVideoTag()
                tag.videoTagName = "C端可见"
                // Colors are stored without "#" because initVideoTag adds it before parsing.
                tag.backgroundColor = "1A666666"
                tag.fontColor = "666666"
                info?.projectVideo?.videoTags?.add(tag)
            }

            // The list passed here is the model's own list, so the added tag stays in info.
            initVideoTag(headView.findViewById(R.id.ll_video_tag), info?.projectVideo?.videoTags!!)
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_video_tag).visibility = View.GONE
        }
        // The view count and its separator are hidden together when the description is null by
        // StringUtils.isNull or is "0".
        if (StringUtils.isNull(info?.projectVideo?.playCountDesc) || "0" == info?.projectVideo?.playCountDesc){
            headView.findViewById<TextView>(R.id.tv_video_view_count).visibility = View.GONE
            headView.findViewById<View>(R.id.separator_view_count).visibility = View.GONE
        } else {
            headView.findViewById<TextView>(R.id.tv_video_view_count).text = "浏览" + info?.projectVideo?.playCountDesc
        }
        headView.findViewById<TextView>(R.id.tv_video_date).text = info?.projectVideo?.publishTimeFormat
        headView.findViewById<TextView>(R.id.tv_videodescription).text = info?.projectVideo?.videoDescription

        detail_player.setThumbPlay(true)

        // Both branches refresh the adapter and start playback, but only the non-empty branch
        // replaces mData, so with no other videos the list keeps its earlier contents (empty on
        // first load).
        if (info?.otherProjectVideos == null || info?.otherProjectVideos?.size == 0){
            headView.findViewById<TextView>(R.id.video_other_title).visibility = View.GONE
            mBaseQuickAdapter.notifyDataSetChanged()
            detail_player.startPlayLogic()
        } else {
            mData.clear()
            mData.addAll(parseVideoList(info?.otherProjectVideos!!))
            mBaseQuickAdapter.notifyDataSetChanged()
            detail_player.startPlayLogic()
        }
    }

    // Wraps each ProjectVideoVo in a new list item, keeping the input order; an empty input gives
    // an empty list.
    fun parseVideoList(videoList: List<ProjectVideoVo>) : List<HouseVideoListItemVo>{
        val result : MutableList<HouseVideoListItemVo> = ArrayList()
        for (item in videoList){
            val videoInfo = HouseVideoListItemVo()
            videoInfo.projectVideo = item
            result.add(videoInfo)
        }

        return result
    }

    // Clears the layout first so repeated calls do not stack chips, then adds one TextView chip
    // per tag.
    fun initVideoTag(layout: LinearLayout, tagList: List<HouseVideoTag>) {
        layout.removeAllViews()

        //显示标签
        for (i in tagList.indices) {
            val textView = TextView(activity)
            textView.textSize = 10f
            textView.setPadding(AndroidUtils.dip2px(activity, 3f), AndroidUtils.dip2px(activity, 1f), AndroidUtils.dip2px(activity, 3f), AndroidUtils.dip2px(activity, 1f))
            textView.text = tagList[i].videoTagName
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the first chip has no left margin; each later chip is spaced 5dp from the one
            // before it.
            if (i == 0) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(AndroidUtils.dip2px(activity, 5f), 0, 0, 0)
            }
            // Color.parseColor throws on a malformed color and the cast fails if the background is
            // not a GradientDrawable; either way the fallback resets the background and uses a
            // fixed text color so the chip is still added.
            try {
                textView.setBackgroundResource(R.drawable.bg_video_tag)
                (textView.background.mutate() as GradientDrawable).setColor(Color.parseColor("#" + tagList[i].backgroundColor))
                textView.setTextColor(Color.parseColor("#" + tagList[i].fontColor))

                layout.addView(textView, layoutParams)
            } catch (e: Exception) {
                textView.setBackgroundResource(R.drawable.bg_video_tag)
                textView.setTextColor(0xFFF25643.toInt())
                layout.addView(textView, layoutParams)
            }

        }
    }

    // The adapter reads mData directly, so clicks report positions into that list.
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return HouseVideoListAdapter(mData)
    }

    // Pull-to-refresh and load-more are both off, so the other-videos list is a single page.
    override fun isRefreshEnable(): Boolean {
        return false
    }

    // This is the only place this screen requests the detail from the presenter.
    override fun onRefresh() {
        mPresenter.getHouseVideoDetail(projectId, videoId)
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

    // Results for other request codes are ignored; this one is cast to HouseVideoDetail and
    // rendered.
    override fun onSuccess(requestCode: Int, msg: String, result: Any) {
        if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO_DETAIL){
            info = result as HouseVideoDetail
            initViewData()
        }
    }

    // The server's message is shown as the empty-view text.
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String) {
        if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO_DETAIL){
            showEmptyView(rspMsg)
        }
    }

    // Runs after both success and failure, so the refresh state always ends.
    override fun onComplete(requestCode: Int) {
        if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO_DETAIL){
            onRefreshComplete()
        }
    }

    // Portrait is restored first; if the player was in window fullscreen, backFromWindowFull exits
    // it and the back press stops there.
    override fun onBackPressed() {
        orientationUtils?.backToProtVideo()
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    // The player pauses before the activity does, and isPause then blocks rotation handling.
    override fun onPause() {
        detail_player.currentPlayer.onVideoPause()

        super.onPause()
        isPause = true
    }

    override fun onResume() {
        detail_player.currentPlayer.onVideoResume(false)

        super.onResume()
        isPause = false
    }

    // Only a prepared player is released, and the orientation listener is always released if it
    // was created.
    override fun onDestroy() {
        super.onDestroy()
        if (isPlay) {
            detail_player.currentPlayer.release()
        }
        if (orientationUtils != null) orientationUtils!!.releaseListener()
    }

    // Rotation is passed to the player only while it is playing and not paused.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detail_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }
    }

    // Opens a new copy of this screen for the tapped video, keeping the same projectId.
    override fun onClickRecyclerItem(position: Int) {
        ARouter.getInstance().build("/project/page/house_video_detail")
                .withInt("videoId", mData[position].projectVideo!!.videoId)
                .withInt("projectId", projectId)
                .navigation()
    }
}
