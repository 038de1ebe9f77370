/*
 * Builds the player page from the intent extras. In initViews a center-cropped cover, loaded with
 * Glide and falling back to the default house image, becomes the player's thumbnail, and then the
 * player is set up, seeked and started. The lifecycle callbacks pause, resume and release the
 * current player, and Back first leaves the full-screen window if GSYVideoManager reports one.
 */
package com.evrivo.project.play

import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evrivo.project.R
import com.quavanor.mobile.base.BaseActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 视频播放页: plays the video of "url" from "position" (ms), with "title" and the cover "urlCover".
 */
@Route(path = "/project/page/video_play")
class VideoPlayActivity : BaseActivity() {

    /**
     * The lookup is lazy, so it happens on first use, after the layout has been set.
     */
    private val videoPlayer by lazy { findViewById<VideoPlay>(R.id.video_player) }

    override fun getViewById(): Int {
        return R.layout.activity_video_play
    }

    override fun initViews() {
        super.initViews()
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this).load(getExtras<String>("urlCover")).apply(RequestOptions().placeholder(R.drawable.cm_ic_default_house).error(R.drawable.cm_ic_default_house)).into(imageView)
        videoPlayer.setThumbImageView(imageView)
        videoPlayer.setUp(getExtras<String>("url"), true, getExtras("title", ""))
        videoPlayer.backButton.setOnClickListener { onBackPressed() }
        // position is read as an Int with a default of 0, so playback starts from the beginning
        // when the extra is absent.
        videoPlayer.setSeekOnStart(getExtras("position", 0).toLong())
        videoPlayer.startPlayLogic()
    }

    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        // Pausing here and resuming in onResume tie playback to the page being in the foreground.
        videoPlayer.currentPlayer.onVideoPause()
        super.onPause()
    }

    override fun onResume() {
        videoPlayer.currentPlayer.onVideoResume(false)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.currentPlayer.release()
    }
}
