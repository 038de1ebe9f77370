/*
 * Lets the user publish a video for a housing project by picking a tag, typing a title and
 * description, and choosing a cover image and one video, then confirming. On confirm the video
 * goes through UploadVideoUtil, and that call's success callback starts the cover upload through
 * the presenter. The cover result in onSuccess builds a ProjectVideoVo and posts it. The add
 * result then opens the detail page, posts HouseVideoRefresh and closes the screen. Shared state
 * ties these steps: videoLocalInfo from onActivityResult, voidTag and lastPosition from the tag
 * grid, fileVideoPath from the upload callback, and isCompressVideo, which blocks a second
 * transcode while one runs.
 */
package com.evrivo.project.housevideo.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.event.HouseVideoRefresh
import com.evrivo.project.housevideo.adapter.TagVideoAdapter
import com.evrivo.project.housevideo.logic.HouseVideoModel
import com.evrivo.project.housevideo.logic.HouseVideoPresenter
import com.evrivo.project.housevideo.logic.IHouseVideoContact
import com.evrivo.project.husecircle.ui.SelectVideoActivity
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.HouseVideoTag
import com.quavanor.mobile.entities.ProjectVideoVo
import com.quavanor.mobile.upload.UploadVideoUtil
import com.quavanor.mobile.upload.VideoUploadCallBack
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StorageUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.FddProgressDialog
import com.quavanor.mobile.widget.NoScrollGridView
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.pojo.project.NativeVideoVo
import org.greenrobot.eventbus.EventBus
import java.net.URISyntaxException

@Route(path = "/project/page/video_add")
class HouseVideoAddActivity : BaseFrameActivity<HouseVideoPresenter, HouseVideoModel>(), IHouseVideoContact.View {


    /**
     * Route extras filled by ARouter.inject in initExtras; an absent estateId or projectId becomes
     * 0.
     */
    @Autowired(name = "estateId")
    @JvmField
    var estateId: Int = 0
    @Autowired(name = "projectId")
    @JvmField
    var projectId: Int = 0
    /**
     * The injector overwrites this empty default with getStringExtra, so houseName is null when
     * the extra is absent.
     */
    @Autowired(name = "houseName")
    @JvmField
    var houseName: String? = ""
    /**
     * Request code that pairs both picker launches with onActivityResult.
     */
    private val REQUEST_FOR_VIDEO_FILE = 1000
    /**
     * Tag list shared with mTagAdapter; it is refilled in place so the adapter keeps its
     * reference.
     */
    private var mData = ArrayList<HouseVideoTag>()

    /**
     * Video chosen in the picker; its path, size and duration feed the transcode, and its duration
     * also goes into the published record.
     */
    var videoLocalInfo: NativeVideoVo? = null
    /**
     * Index in mData of the selected tag, -1 until the first tap.
     */
    var lastPosition = -1

    /**
     * Selected tag; onClickRightTv refuses to publish while it is null.
     */
    var voidTag: HouseVideoTag? = null
    private var progressUpDialog: FddProgressDialog? = null

    override fun getViewById(): Int {
        return R.layout.activity_house_vodeo_add
    }

    override fun initExtras() {
        // Fills the @Autowired fields from the intent before the base class continues its own
        // extras handling.
        ARouter.getInstance().inject(this)
        super.initExtras()
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("发布楼盘视频")
        mTitleBar.setRightText("发布")
        findViewById<TextView>(R.id.house_name).text = houseName
        // The counters start from the current lengths of the two fields, shown over 20 and 200;
        // the text watchers below keep them in step.
        findViewById<TextView>(R.id.tv_title_count).text = Html.fromHtml(" <font color='#FE6D12'>" + findViewById<EditText>(R.id.tv_title).length() + "</font>/20")
        findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>" + findViewById<EditText>(R.id.tv_content).length() + "</font>/200")
        // The tvSendToc toggle starts selected; choosing a tag may later clear and disable it.
        findViewById<TextView>(R.id.tvSendToc).isSelected = true
    }


    override fun initViewsValue() {
        // The adapter is bound to mData before the tag request, so onSuccess only has to refill
        // the list and notify.
        mTagAdapter = TagVideoAdapter(this@HouseVideoAddActivity, mData)
        findViewById<NoScrollGridView>(R.id.gridTag).adapter = mTagAdapter

        // Asks for the tag list; the answer arrives in onSuccess or onFail under
        // REQUEST_HOUSE_VIDEO_TAG.
        mPresenter.getHouseVideoTag()
        //清空已有视频
        StorageUtils.deleteFilePath(StorageUtils.getVideoPath())
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.tvSendToc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping flips the selection, which sendHouseVideo reads as cAccess 1 or 0; a
                // view disabled by the tag grid does not deliver clicks.
                findViewById<TextView>(R.id.tvSendToc).isSelected = !findViewById<TextView>(R.id.tvSendToc).isSelected
            }
        })
        findViewById<EditText>(R.id.tv_title).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Counts characters after each edit and rewrites the counter; the /20 is only
                // displayed, and no limit is set here.
                val value = findViewById<EditText>(R.id.tv_title).length()
                findViewById<TextView>(R.id.tv_title_count).text = Html.fromHtml(" <font color='#FE6D12'>" + value + "</font>/20")
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<EditText>(R.id.tv_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same counter update for the description, shown over 200.
                val value = findViewById<EditText>(R.id.tv_content).length()
                findViewById<TextView>(R.id.tv_content_count).text = Html.fromHtml(" <font color='#FE6D12'>" + value + "</font>/200")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo).setOnImageItemClickListener(object : ImagePickerAdapter.OnImageItemClickListener {
            override fun onClickImageAdd() {
                // Opens the video picker with EXTRA_MAX_SIZE 0, a 10000 ms minimum and a 7 * 60 *
                // 1000 = 420000 ms maximum duration; the result returns to onActivityResult under
                // REQUEST_FOR_VIDEO_FILE.
                ARouter.getInstance().build("/project/page/select_video")
                        .withLong(SelectVideoActivity.EXTRA_MAX_SIZE, 0)
                        .withLong(SelectVideoActivity.EXTRA_MIN_DURATION, 10000)
                        .withLong(SelectVideoActivity.EXTRA_MAX_DURATION, 7 * 60 * 1000)
                        .withString(SelectVideoActivity.EXTRA_FILTER_TITLE, "当前已过滤时长少于10秒和超过7分钟的视频")
                        .navigation(activity, REQUEST_FOR_VIDEO_FILE)
            }

            override fun onClickImage(position: Int) {
                // A tap on an item in the video picker previews the media of the video picker.
                previewMediaDelete(findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo).medias, position)
            }
        })
        findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo).setOnMediaItemClickListener(object : ImagePickerAdapter.OnMediaItemClickListener {
            override fun onClickMediaAdd() {
                // Same picker launch for the media add slot with identical limits, so both entry
                // points end in onActivityResult.
                ARouter.getInstance().build("/project/page/select_video")
                        .withLong(SelectVideoActivity.EXTRA_MAX_SIZE, 0)
                        .withLong(SelectVideoActivity.EXTRA_MIN_DURATION, 10000)
                        .withLong(SelectVideoActivity.EXTRA_MAX_DURATION, 7 * 60 * 1000)
                        .withString(SelectVideoActivity.EXTRA_FILTER_TITLE, "当前已过滤时长少于10秒和超过7分钟的视频")
                        .navigation(this@HouseVideoAddActivity, REQUEST_FOR_VIDEO_FILE)
            }
        })
        findViewById<NoScrollGridView>(R.id.gridTag).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Clears the previous tag's flag first so only one tag shows as chosen; with
                // lastPosition -1 there is nothing to clear.
                if (lastPosition != -1) {
                    val lastinfo = mData.get(lastPosition)
                    lastinfo.setChiose(false)
                }
                var lastinfo = mData.get(position)
                lastinfo.setChiose(true)
                if (mTagAdapter != null)
                    mTagAdapter!!.notifyDataSetChanged()
                voidTag = mData.get(position)
                lastPosition = position

                // A tag with cAccess 1 selects and enables tvSendToc, and any other value
                // deselects and disables it, so that video is sent with cAccess 0. For example,
                // choosing a cAccess 0 tag after a cAccess 1 tag turns the toggle off and locks
                // it.
                if (voidTag != null && voidTag!!.getcAccess() == 1) {
                    findViewById<TextView>(R.id.tvSendToc).isSelected = true
                    findViewById<TextView>(R.id.tvSendToc).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.tvSendToc).isSelected = false
                    findViewById<TextView>(R.id.tvSendToc).isEnabled = false
                }


            }
        }

    }

    var mTagAdapter: TagVideoAdapter? = null


    /**
     * Only the cover picker is handed to the helper; the video picker is filled by
     * onActivityResult instead.
     */
    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(arrayListOf<ImagePickerLayout>(
                findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo_cover)))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful return from the video picker that carries data.
        if (requestCode == REQUEST_FOR_VIDEO_FILE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // Keeps the picked video for the later transcode and duration, and wraps its path
                // as a single media item typed video.
                videoLocalInfo = data.getSerializableExtra(SelectVideoActivity.EXTRA_VIDEO) as NativeVideoVo
                var videoPathTemp = videoLocalInfo!!.path
                var media = ImageMedia(videoPathTemp)
                media.miniType = "video"
                var medias = ArrayList<ImageMedia>()
                medias.add(media)
                // A max count of 1 and a fresh list replace any earlier pick, so a second choice
                // swaps the video rather than adding one.
                findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo).setMaxCount(1)
                findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo).medias = medias
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Checks in order for a tag, a non-blank title, a non-blank description, a cover and a video.
     * The first gap shows a toast and stops, so only a complete form reaches the confirm dialog.
     */
    override fun onClickRightTv() {
        if (voidTag == null) {
            toShowToast("请选择类型")
            return
        }
        val tvTitle = findViewById<EditText>(R.id.tv_title).text.toString()
        if (StringUtils.isNull(tvTitle.trim())) {
            toShowToast("请填写标题")
            return
        }
        val tvContent = findViewById<EditText>(R.id.tv_content).text.toString()
        if (StringUtils.isNull(tvContent.trim())) {
            toShowToast("请填写简介")
            return
        }
        if (findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo_cover).medias.isEmpty()) {
            toShowToast("请选择视频封面图")
            return
        }
        if (findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo).medias.isEmpty()) {
            toShowToast("请填选择视频")
            return
        }
        showSendTipDialog()
    }

    /**
     * Dismisses the dialog only if it is showing and always drops the reference, so repeated calls
     * do nothing.
     */
    fun closeUpProgressDialog() {
        if (progressUpDialog != null) {
            if (progressUpDialog!!.isShowing) {
                progressUpDialog!!.dismiss()
            }
        }
        progressUpDialog = null
    }

    /**
     * True from the start of a transcode until its callback fires; the confirm dialog checks it so
     * repeated confirms do not start a second run.
     */
    var isCompressVideo = false

    private fun videoTranscoder() {
        // Set before any work begins, so a quick second confirm already sees it.
        isCompressVideo = true
        var compressVideo = UploadVideoUtil(this)
        val isCompress = true
        compressVideo.setLoading(isCompress)
        var compressBit: Long
        compressBit = 10_000_000
        // Bit rate handed to UploadVideoUtil before transcoding starts.
        compressVideo.setVideoBitRate(compressBit)
        compressVideo.setCallback(object : VideoUploadCallBack {
            override fun onUploadVideoSuccess(isSucess: Boolean, filepath: String?) {
                // Cleared on both outcomes, so a failed attempt can be retried from the confirm
                // dialog.
                isCompressVideo = false

                if (isSucess) {
                    // On success, filepath is kept and later sent as videoUrl; the cover upload
                    // then starts on the UI thread, and its result comes back as
                    // REQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD.
                    fileVideoPath = filepath
                    runOnUiThread {
                        toShowToast("上传视频成功")
                        closeUpProgressDialog()
                        showProgressMsg("正在发布楼盘视频...")
                        mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo_cover).medias)
                    }
                } else {
                    //上传视频失败，tip错误。
                    runOnUiThread {
                        // On failure, filepath is shown as the toast text.
                        toShowToast(filepath)
                    }
                }
            }
        })
        // Path, size and duration all come from the video kept in onActivityResult.
        val videoPath = videoLocalInfo!!.path
        var videoSize = videoLocalInfo!!.size
        //开始转码操作。
        compressVideo.videoTranscoder(videoPath, videoSize, videoLocalInfo!!.duration)
    }

    /**
     * Builds the record from the current form: trimmed title and description, the toggle as
     * cAccess, both ids widened to Long, the cover URL passed in, and the video path from the
     * upload callback.
     */
    private fun sendHouseVideo(imgCove: String?) {
        var vo = ProjectVideoVo()
        val tvTitle = findViewById<EditText>(R.id.tv_title).text.toString()
        vo.videoTitle = tvTitle.trim()
        val tvContent = findViewById<EditText>(R.id.tv_content).text.toString()
        vo.videoDescription = tvContent.trim()
        vo.setcAccess(if (findViewById<TextView>(R.id.tvSendToc).isSelected) 1 else 0)
        vo.projectId = this.projectId.toLong()
        vo.estateId = this.estateId.toLong()
        vo.videoCoverUrl = imgCove
        vo.videoUrl = fileVideoPath
        // Duration is divided by 1000, so a 95000 ms clip is sent as 95.
        vo.videoDuration = videoLocalInfo?.duration!! / 1000
        var tagIds = ArrayList<Int>()
        // Only the single selected tag is sent, as a one-element list.
        tagIds.add(voidTag?.videoTagId!!)
        vo.setVideoTagIds(tagIds)

        // The result returns to onSuccess or onFail under REQUEST_ADD_HOUSE_VIDEO.
        mPresenter.addHouseVideo(vo)
    }


    var fileVideoPath: String? = null
    var fileVideoScoderPath: String? = ""
    var fileVideoScoderPathShui: String? = ""
    var progress: Float? = 0f //视频转码或者上传的进度
    /**
     * Dispatches on the presenter request code; each branch either refreshes the tags or continues
     * the publish chain.
     */
    override fun onSuccess(requestCode: Int, msg: String, result: Any) {
        if (requestCode == HouseVideoPresenter.REQUEST_HOUSE_VIDEO_TAG) {
            // Refilled in place so the adapter bound to mData sees the new tags after notify; an
            // empty result only shows a toast.
            mData.clear()
            mData.addAll(result as Collection<HouseVideoTag>)
            if (mTagAdapter != null)
                mTagAdapter!!.notifyDataSetChanged()
            if (mData.size == 0) {
                toShowToast("还没有相关视频标签")
            }
        } else if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO_TOKEN) {

        } else if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD) {
            // The returned URLs replace the cover paths position by position, up to the shorter of
            // the two lists. For example, 1 URL and 1 cover gives one replacement, and the first
            // URL becomes the record's cover.
            var imgs = result as MutableList<String>
            var size = imgs!!.size
            var imgSize = Math.min(size, findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo_cover).medias.size)
            (0 until imgSize).forEach {
                (findViewById<ImagePickerLayout>(R.id.image_picker_layout_vodeo_cover).medias.get(it) as ImageMedia).path = imgs.get(it)
            }
            sendHouseVideo(imgs[0])
        } else if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO) {
            try {
                // Removes fileVideoScoderPath when it holds a path; a failed delete is only
                // logged, so navigation still happens.
                if (!StringUtils.isNull(fileVideoScoderPath)) {
                    StorageUtils.deleteFile(activity, fileVideoScoderPath)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
            // The result is the new video id: the detail page opens, listeners get
            // HouseVideoRefresh, and this screen closes.
            ARouter.getInstance().build("/project/page/house_video_detail")
                    .withInt("videoId", result as Int)
                    .withInt("projectId", projectId)
                    .navigation()
            EventBus.getDefault().post(HouseVideoRefresh())
            finish()
        }
    }

    override fun onComplete(requestCode: Int) {
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String) {
        // A failed tag query closes the screen, since no tag can be chosen. Every other failure
        // closes the progress message and shows the server text.
        if (requestCode == HouseVideoPresenter.REQUEST_HOUSE_VIDEO_TAG) {
            toShowToast("视频标签查询失败")
            finish()
        } else if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO_IMG_UPLOAD) {
            toCloseProgressMsg()
            toShowToast(rspMsg)
        } else if (requestCode == HouseVideoPresenter.REQUEST_ADD_HOUSE_VIDEO_TOKEN) {
            toCloseProgressMsg()
            toShowToast(rspMsg)
        } else {
            toCloseProgressMsg()
            toShowToast(rspMsg)
        }

    }


    private fun showSendTipDialog() {
        // Confirming starts the transcode unless one is already running.
        ConfirmDialog.Builder(activity)
                .setContent("发布后不可修改，只可删除，是否确定发布？")
                .setOnConfirmListener(View.OnClickListener {
                    if (!isCompressVideo) videoTranscoder()
                })
                .create().show(activity.supportFragmentManager.beginTransaction(), "dalog_back")
    }

    override fun onClickLeftTv() {
        backDialog()
    }

    /**
     * The back key and the left title button both go through the same confirm, so leaving always
     * asks first and only confirming finishes.
     */
    override fun onBackPressed() {
        backDialog()
    }

    fun backDialog() {
        ConfirmDialog.Builder(activity)
                .setContent("您的视频还未发布，返回将清除已填写的内容，是否确定返回？")
                .setOnConfirmListener(View.OnClickListener {
                    finish()
                })
                .create().show(activity.supportFragmentManager.beginTransaction(), "backDialog")
    }

}
