/*
 * Screen for writing a new building-circle post or editing an existing one. It collects a house, a
 * theme, a title, body text, a display scope and either images or one video, then submits them
 * through the presenter. The house comes from intent extras, ARouter-injected fields or an entity
 * being edited. Themes are fetched when the screen opens, and a chosen theme decides whether video
 * is allowed and whether images are required. On submit, images are uploaded first or a video is
 * transcoded and uploaded, and postCircle then sends an add or an edit request depending on
 * whether the entity has an id. Presenter callbacks such as uploadImgSucceed, success and failShow
 * carry the flow on.
 */
package com.evrivo.project.husecircle.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.event.RindRefresh
import com.evrivo.project.husecircle.adapter.FilterCircleButtonAdapter
import com.evrivo.project.husecircle.logic.AddPostBuildingListPresenter
import com.evrivo.project.husecircle.logic.AddPostBuildingModel
import com.evrivo.project.husecircle.logic.IAddPostBuildingListContract
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.entities.UploadTokenResponse
import com.quavanor.mobile.upload.UploadVideoUtil
import com.quavanor.mobile.upload.VideoUploadCallBack
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.FddProgressDialog
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.circle.HouseCircleInput
import com.quavanor.nh.ddxf.option.output.circle.HouseCircleOutput
import com.quavanor.nh.ddxf.pojo.circle.HouseCircleThemeVo
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.project.NativeVideoVo
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.pro_activity_add_building_ring.*
import org.greenrobot.eventbus.EventBus
import java.net.URISyntaxException

/**
 * 楼圈
 */
@Route(path = "/project/page/update_add_building")
class AddPostBuildingRingActivity :BaseFrameActivity<AddPostBuildingListPresenter, AddPostBuildingModel>(), IAddPostBuildingListContract.View,ImagePickerAdapter.OnMediaItemClickListener{


    companion object {

        /**
         * Request code passed to the project chooser; onActivityResult matches it to read the
         * chosen House back.
         */
        internal var REQUEST_CODE = 0x1007
        val EXTRA_CAN_CHANGE = "chengeHouse"
        val EXTRA_ENTITY = "entity"
        /**
         * @param canChangeHouse 是否可以修改楼盘
         */
        fun toHere(activity: Activity, house: House?, requestCode: Int?=null, canChangeHouse:Boolean = true) {
            // Opens the screen for a new post with a whole House. Passing a requestCode starts the
            // screen for a result, otherwise it starts plainly.
            val intent = Intent()
            intent.setClass(activity, AddPostBuildingRingActivity::class.java)
            intent.putExtra(EXTRA_CAN_CHANGE, canChangeHouse)
            intent.putExtra("house", house)
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }



        /**
         * Same launch as above, but also passes the existing post as EXTRA_ENTITY so the form
         * opens pre-filled for editing.
         */
        fun toHere(activity: Activity, house: House?, requestCode: Int?=null, obj: HouseCircleOutput?, canChangeHouse:Boolean = true) {
            val intent = Intent()
            intent.setClass(activity, AddPostBuildingRingActivity::class.java)
            intent.putExtra(EXTRA_CAN_CHANGE, canChangeHouse)
            intent.putExtra("house", house)
            intent.putExtra(EXTRA_ENTITY, obj)
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }

        /**
         * Passes the house as separate id and name extras, which the autowired injector reads into
         * houseId and houseName. No projectId extra is put, so projectId stays 0 unless it is
         * routed in.
         */
        fun toHere(activity: Activity, houseId: Int, houseName: String?, requestCode: Int?=null, obj: HouseCircleOutput) {
            val intent = Intent()
            intent.setClass(activity, AddPostBuildingRingActivity::class.java)
            intent.putExtra(EXTRA_CAN_CHANGE, true)
            intent.putExtra("houseId", houseId)
            intent.putExtra("houseName", houseName)
            intent.putExtra(EXTRA_ENTITY, obj)
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Filled by ARouter.inject in initExtras; a value above 0 overrides the house taken from the
     * "house" extra.
     */
    @JvmField @Autowired(name = "houseId")
    var houseId: Int = 0
    @JvmField @Autowired(name = "projectId")
    var projectId: Int = 0
    @JvmField @Autowired(name = "houseName")
    var houseName: String = ""

    /**
     * Assigned in initExtras and replaced when a project is picked in onActivityResult; every
     * later step reads the house id, name and projectId from it.
     */
    private lateinit var mHouse: House
    private var progressUpDialog: FddProgressDialog? = null

    var strList: MutableList<String> = ArrayList()
    private val REQUEST_FOR_VIDEO_FILE = 1000
    private val MAX_IMG_COUNT = 9
    private var canChangeHouse = true
    var entity: HouseCircleOutput? = null
    //视频信息
    var videoLocalInfo: NativeVideoVo? = null

    var houseThemeList:List<HouseCircleThemeVo>? = null
    var houseTheme:HouseCircleThemeVo? = null
    // 上传的视频
    var fileVideoPath: String? = null
    var fileVideoScoderPath: String? = ""
    //进度条
    var progress:Float? = 0f
    /**
     * Time in milliseconds of the last submit click, used by uploadEntity to ignore repeated
     * clicks.
     */
    var lastTime = 0L
    /**
     * True while a video transcode and upload is running, so a second submit does not start
     * another one.
     */
    var isCompressVideo = false

    override fun getViewById(): Int {
        return R.layout.pro_activity_add_building_ring
    }

    override fun initExtras() {
        // The injection has to come first, because the houseId check below reads the fields it
        // fills.
        ARouter.getInstance().inject(this)
        super.initExtras()
        mHouse = getExtras("house", House())!!
        // Defaults to true, so callers that omit the flag get an editable house row.
        canChangeHouse = getExtras<Boolean>(EXTRA_CAN_CHANGE, true)!!
        if(houseId>0){
            mHouse.houseId = houseId
            mHouse.houseName = houseName
            mHouse.projectId = projectId
        }
        // When editing, a post with a positive houseId takes priority over both the house extra
        // and the routed id.
        entity = getExtras(EXTRA_ENTITY)
        entity?.let {
            if (it.houseId> 0) {
                // Rebuilding the House from the entity keeps id and name, and carries over the
                // passed or routed projectId.
                val passedProjectId = mHouse.projectId
                mHouse = House(it.houseId, it.houseName ?: "")
                mHouse.projectId = passedProjectId
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // With a fixed house the row's drawables and padding are cleared, and initEvent attaches
        // no chooser click listener to it.
        if (!canChangeHouse) {
            ll_choose_building.tvValue.setCompoundDrawables(null, null, null, null)
            ll_choose_building.tvValue.compoundDrawablePadding = 0
        }

        // A fixed house with no valid id leaves nothing to post to, so the screen shows a toast
        // and closes.
        if (mHouse.houseId > 0) {
            ll_choose_building.setValue(mHouse.houseName)
        }else{
            if (!canChangeHouse) {
                toShowToast("请先选择项目")
                finish()
            }
        }
        tv_title_show!!.text = Html.fromHtml("标题 <font color='#FF0000'>*</font> ")
        tv_content_show!!.text = Html.fromHtml("正文 <font color='#FF0000'>*</font> ")
        tv_can_share!!.text = Html.fromHtml("允许经纪人转发给客户 <font color='#FF0000'>*</font> ")
        tv_pingtai!!.text = Html.fromHtml("展示端口 <font color='#FF0000'>*</font> ")
        tv_theme.text = Html.fromHtml("主题 <font color='#FF0000'>*</font> ")
        mTitleBar.setTitleText("发布楼圈动态")
        mTitleBar.setRightText("发布")
        mTitleBar.rightTv.setOnClickListener({
            StatisticUtil.onEvent(getActivity(),"1012_buildingCircleDynamic_whatsNewRelease_click")
            uploadEntity()
        })
        // Loads the themes asynchronously; the result arrives in getHouseCircleTheme, which builds
        // the theme grid.
        mPresenter.getHouseCircleTheme()

        entity?.let {
            if (it.houseId > 0) {
                tv_title.setText(it.title)
                tv_content.setText(it.content)

                // Saved images are shown as plain media items. A saved video is shown as its cover
                // marked "video" with a max count of 1. videoLocalInfo stays null, so uploadEntity
                // reuses the saved video URL instead of transcoding.
                if (it.imageList != null && it.imageList.size>0) {
                    image_picker_layout!!.medias = getMediaListByUrls(it.imageList)
                    image_picker_layout!!.setImgAndMedia(1)
                }else if(!StringUtils.isNull(it.videoUrl)){
                    val imageMedia = ImageMedia(it.videoCoverUrl)
                    imageMedia.miniType = "video"
                    var list = ArrayList<ImageMedia>()
                    list.add(imageMedia)
                    image_picker_layout!!.setMaxCount(1)
                    image_picker_layout!!.medias = list
                }

                // A saved scope without "2" selects the cancel option; otherwise confirm is
                // selected. For example, "1,2" selects confirm and "1" selects cancel.
                var openScopes = it.openScopes  // 展示端口
                if (openScopes != null && openScopes.length>0) {
                    if (it.openScopes.indexOf("2") == -1) {
                        tv_share_cancel.isSelected = true
                    } else {
                        tv_share_confirm.isSelected = true
                    }
                }
            }
        }
        // 初始字数统计
        tv_title_count.text = Html.fromHtml(" <font color='#FE6D12'>"+tv_title.length()+"</font>/20" )

        // Shows the starting counts, so pre-filled edit text is counted before the user types
        // anything.
        tv_content_count.text = Html.fromHtml(" <font color='#FE6D12'>"+tv_content.length()+"</font>/500" )
    }

    /**
     * 初始化主题列表
     */
    private fun initThemeList(themeList: List<HouseCircleThemeVo>?){
        // Does nothing until the presenter has returned a theme list; a null list leaves the grid
        // unset.
        themeList?:return
        //支持滚动的grid
        val mLayoutManager = GridLayoutManager(this, 4)
        rv_theme.layoutManager = mLayoutManager
        var list:ArrayList<HouseCircleThemeVo> = arrayListOf()
        list.addAll(themeList)
        val adapter = FilterCircleButtonAdapter(list,
                R.drawable.bg_house_circle_theme_grid_normal, 0xFF212121.toInt(),R.drawable.bg_house_circle_theme_grid_select, 0xFF108EE9.toInt()
        )
        rv_theme.adapter = adapter
        adapter.setOnSelectListener(object :FilterCircleButtonAdapter.onSelectListener{
            override fun onSelect(index: Int) {
               // Picking a theme swaps the title and body hints to that theme's suggestions and
               // reconfigures the picker for its video support. The poster tip is shown only for
               // themeId 6.
               with(themeList[index]){
                   tv_title.setHint(topicTitle)
                   tv_content.setHint(topicContent)
                   houseTheme = themeList[index]
                   updateImagePicker(houseTheme)
                   if(themeId == 6){
                       tvPosterTips.isVisible(true)
                   }else{
                       tvPosterTips.isVisible(false)
                   }
               }
            }
        })
        // When editing, the saved theme is preselected by its position in the fetched list. This
        // depends on HouseCircleThemeVo equality matching the saved object.
        entity?.let {
            var vo =  it.dynamicThemeInfo
            if(vo != null){
                houseTheme = vo
                adapter.setSelect(themeList.indexOf(vo))
                updateImagePicker(houseTheme)
            }
        }
    }

    /**
     * 更新图片区域
     */
    private fun updateImagePicker(theme:HouseCircleThemeVo?){
        // Reconfigures the media picker for a theme and does nothing for null.
        theme?:return
        // Video-capable themes allow one item if a video is already picked, else 9 items. Other
        // themes drop the list when its first item is a video, because a video cannot be kept
        // under them.
        if(theme.isSupportVideo){
            image_picker_layout.setImgAndMedia(2)
            image_picker_layout.setResetAdapterImageAndVideo(true)
            if(isContainVideo(image_picker_layout.medias)){
                image_picker_layout.setMaxCount(1)
            }else{
                image_picker_layout.setMaxCount(9)
            }

        }else{
            image_picker_layout.setImgAndMedia(1)
            image_picker_layout.setResetAdapterImageAndVideo(false)
            image_picker_layout.medias?.let{
                if(it.size>0&&it[0]?.miniType == "video"){
                    it.clear()
                }
            }
            image_picker_layout.setMaxCount(9)
        }
    }

    /**
     * 是否包含视频
     */
    private fun isContainVideo(medias: List<ImageMedia?>?):Boolean{
        // Returns true as soon as any item is marked "video", and false for a null or empty list.
        medias?:return false
        for (media in medias) {
            if("video" == media?.miniType){
                return true
            }
        }
        return false
    }

    private fun getMediaListByUrls(urls: MutableList<String>?):ArrayList<ImageMedia>{
        // Wraps each saved URL in an ImageMedia, and returns an empty list for null or empty
        // input.
        if(urls.isNullOrEmpty()){
            return arrayListOf()
        }
        var list = ArrayList<ImageMedia>()
        for (url in urls) {
            list.add(ImageMedia(url))
        }
        return list
    }



    fun uploadEntity() {
        super.onClickRightTv()
        //防止一秒内重复点击
        if (System.currentTimeMillis() - lastTime < 1000){
            // A click within 1000 ms of the previous one is ignored and also resets the timer. So
            // clicks at 0, 600 and 1400 ms send only the first, because 1400 − 600 is under 1000.
            lastTime = System.currentTimeMillis()
            return
        }
        lastTime = System.currentTimeMillis()
        if (mHouse.houseId < 1) {
            showToast("请选择项目")
            return
        }
        // If the themes failed to load, the click only retries the fetch; the user has to press
        // publish again after they arrive.
        if (houseThemeList == null) {
            mPresenter.getHouseCircleTheme()
            return
        }
        //选择主题
        if (houseTheme == null) {
            showToast("请选择主题")
            return
        }

        if (!tv_share_confirm.isSelected && !tv_share_cancel.isSelected) {
            showToast("请选择展示端")
            return
        }
        if (TextUtils.isEmpty(tv_title.text.toString()) || TextUtils.isEmpty(tv_title.text.trim())) {
            showToast("请填写标题")
            return
        }
        if (TextUtils.isEmpty(tv_content.text.toString()) || TextUtils.isEmpty(tv_content.text.trim())) {
            showToast("请填写正文")
            return
        }
        // 主题要求必须上传图片
        houseTheme?.apply {
            // Themes flagged isImageRequest need at least one media item; other themes may post
            // text only.
            if(isImageRequest){
                if(image_picker_layout.medias.size == 0){
                    showToast("请上传图片")
                    return
                }
            }
        }

        // A second cap on top of the picker's own max count, in case more than nine items reached
        // the list.
        if (image_picker_layout.medias.size>MAX_IMG_COUNT){
            showToast("图片选择不能超过9张")
            return
        }
        // Routing depends on the first item. A video goes through transcoding or is reused, images
        // are uploaded first, and an empty list posts at once.
        if(notEmpty(image_picker_layout?.medias)) {
            if("video" == image_picker_layout?.medias!!.get(0)?.miniType) {//发送视频
                // With no local video picked, the video is the one already saved on the entity
                // being edited. Its URL is reused and its cover is passed only so that postCircle
                // sees a non-empty value.
                if(videoLocalInfo == null || videoLocalInfo!!.path == null){
                    showProgressMsg("正在发布楼圈动态...")
                    fileVideoPath =  entity!!.videoUrl
                    if(entity!!.videoCoverUrl != null){
                        var videoImageCove = entity!!.videoCoverUrl
                        postCircle(null,videoImageCove)
                    }else{
                        postCircle(null, "")
                    }
                    return
                }

                // Skips starting a second transcode while one is already running; the running one
                // posts when it finishes.
                if(!isCompressVideo) {
                    videoTranscoder()
                }
            } else {// 发送图片
                showProgressMsg("正在发布楼圈动态...")
                // Posting continues in uploadImgSucceed once the presenter returns the uploaded
                // URLs.
                mPresenter.uploadImg(image_picker_layout.medias)
            }
        } else {
            showProgressMsg("正在发布楼圈动态...")
            // A text-only post needs no upload step.
            postCircle(null, "")
        }
    }

    override fun initEvent() {
        super.initEvent()
        // Without this listener a fixed house row does nothing when tapped.
        if (canChangeHouse) {// 楼盘信息
            ll_choose_building.setOnClickListener({
                ARouterUtils.chooseProject(getActivity(), REQUEST_CODE, true)
            })
        }




        //允许经纪人转发客户
        tv_share_confirm.setOnClickListener({
            // The two share options act as a pair where exactly one is selected once the user
            // taps; postCircle reads only tv_share_confirm.
            tv_share_confirm.isSelected = true
            tv_share_cancel.isSelected = false
        })
        tv_share_cancel.setOnClickListener({
            tv_share_confirm.isSelected = false
            tv_share_cancel.isSelected = true
        })

        // The in-form publish button and the title bar's right text both lead to uploadEntity.
        tv_publish.setOnClickListener {
            onSourceClick(tv_publish)
        }

        //编辑框
        //标题输入
        tv_title.addTextChangedListener(object : TextWatcher{

            override fun afterTextChanged(s: Editable) {
                var text_length = tv_title.length()
                tv_title_count.text = Html.fromHtml(" <font color='#FE6D12'>"+text_length+"</font>/20" )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
        //内容输入
       tv_content.addTextChangedListener(object : TextWatcher{

            override fun afterTextChanged(s: Editable?) {
                var text_length = tv_content.length()
                tv_content_count.text = Html.fromHtml(" <font color='#FE6D12'>"+text_length+"</font>/500" )
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        tv_title.setOnEditorActionListener(object :TextView.OnEditorActionListener{

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
               // Enter is swallowed so the title stays one line. A null event, e.g. an IME action
               // without a key event, is not swallowed.
               if(event?.keyCode == KeyEvent.KEYCODE_ENTER){
                   return  true
               }
                return false
            }
        })
        // The activity receives the picker's add-media tap through onClickMediaAdd.
        image_picker_layout.setOnMediaItemClickListener(this)
    }

    override fun onClickMediaAdd() {
        // Opens the video picker with no size limit, no minimum duration and a 120-second maximum.
        // The result returns to onActivityResult under REQUEST_FOR_VIDEO_FILE.
        ARouter.getInstance()
                .build("/project/page/select_video").withLong(SelectVideoActivity.EXTRA_MAX_SIZE, 0)
                .withLong(SelectVideoActivity.EXTRA_MIN_DURATION, 0)
                .withLong(SelectVideoActivity.EXTRA_MAX_DURATION, 120*1000L)
                .withString(SelectVideoActivity.EXTRA_FILTER_TITLE, "当前已过滤时长超过2分钟的视频")
                .navigation(this, REQUEST_FOR_VIDEO_FILE)
    }

    //获取字符串长度
    fun getTextLength(text:String):Int{
        // Counts characters with a code above 255 as 2 and all others as 1, so "a中" gives 3. The
        // total is kept in the length field as well as returned.
        length = 0
        for (i in 0 until text.length) {
            if (text[i].toInt() shr 8 > 0) {
                length += 2
            } else {
                length += 1
            }
        }

        return length
    }

    private fun onSourceClick(view: TextView) {
        if (view == tv_publish) {
            uploadEntity()
        }
    }

    var houseCircle: HouseCircleInput? = null
    var length = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chooser result is accepted whenever data is present, whatever the resultCode. The
        // house is replaced only when the extra really is a House.
        if (data != null && requestCode == REQUEST_CODE) {
            val house = data.extras!!.getSerializable("house")
            if (house is House) {
                ll_choose_building.setValue(house.houseName ?: "")
                mHouse = house
            }
        } else if (requestCode == REQUEST_FOR_VIDEO_FILE && resultCode == Activity.RESULT_OK && data != null) {
            // A picked local video replaces whatever media was chosen. It then becomes the only
            // item, and uploadEntity's video branch transcodes it.
            try {
                //本地信息
                videoLocalInfo = data.getSerializableExtra(SelectVideoActivity.EXTRA_VIDEO) as NativeVideoVo
                val imageMedia = ImageMedia(videoLocalInfo!!.path)
                imageMedia.miniType = "video"
                var list = ArrayList<ImageMedia>()
                list.add(imageMedia)
                image_picker_layout.setMaxCount(1)
                image_picker_layout.medias = list
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
        }
    }


    override fun failShow(code: String?, error: String?) {
        // Both error paths end in onComplete, so the progress dialog opened by uploadEntity is
        // closed.
        showToast(error)
        onComplete()
    }

    override fun success(houseCricleId:String) {
        // Sends a refresh event for other screens before deciding whether to close this one.
        EventBus.getDefault().post(RindRefresh())
        // The share prompt appears only for a new post (no id) whose scope includes "2". Edits,
        // and posts without "2", close straight away.
        if (houseCircle!!.openScopes?.contains("2") == true) {
            // 新发布的动态才弹出分享
            if (houseCircle!!.id.isNullOrEmpty()) {
                showShareDialog(houseCricleId)
                return
            }
        }
        finish()
    }

    override fun onComplete() {
        super.onComplete()
        closeProgressDialog()
    }


    override fun uploadImgFailed(urlList: List<String>?) {

    }

    override fun uploadImgSucceed(urlList: List<String>?) {
        // Writes each uploaded URL back into the media item at the same index, up to the shorter
        // list. For example, 3 items and 2 URLs update the first two.
        var size = urlList?.size ?:0
        val j = Math.min(size, image_picker_layout.medias.size)
        for (i in 0 until j) {
            val url = urlList?.get(i)
            image_picker_layout.medias.get(i)?.path = url
        }
        postCircle(urlList,"")
    }

    fun postCircle(urlList: List<String>?,imgCove:String?) {
        // A fresh request object is built for each post, so nothing from an earlier failed attempt
        // is sent again.
        houseCircle = HouseCircleInput()
        // 编辑楼圈的内容
        with(houseCircle!!){
            content = tv_content.text.toString().trim()
            houseId = mHouse.houseId
            setHouseName(mHouse.houseName)
            userName = getSpManager().userName
            // When no theme is chosen, 0 is sent; uploadEntity normally blocks that case.
            themeId = houseTheme?.themeId ?: 0
            projectId = mHouse.projectId
            // imgCove only switches on sending fileVideoPath as the video URL; its value is not
            // copied into the request.
            if(!StringUtils.isNull(imgCove)){
                videoCoverUrl = ""
                videoUrl = fileVideoPath
            }
            // Removes every literal "/n" sequence from the title before trimming.
            title = tv_title.text.toString().replace("/n","").trim()
            // Copying the entity's id is what makes the request below an edit instead of an add.
            entity?.let {
                if(!it.id.isNullOrEmpty()){
                    id = it.id
                }
            }
        }
        // Scope "1" is always sent, and ",2" is added when forwarding to clients is allowed,
        // giving "1" or "1,2".
        var openScopes = StringBuilder()
        openScopes.append("1")
        if ((tv_share_confirm.isSelected)) //公开
            openScopes.append(",2")
        houseCircle!!.openScopes = openScopes.toString()
        // Image URLs are set only for the image path; video and text-only posts leave the image
        // list unset.
        if (urlList != null && urlList.size>0) {
            houseCircle!!.setImageList(urlList)
        }
        // The outcome returns through success or failShow.
        if(houseCircle!!.id.isNullOrEmpty()){
            mPresenter.addBuilding(houseCircle)
        }else{
            mPresenter.editBuilding(houseCircle)
        }

    }

    //关闭进度条
    fun closeUpProgressDialog() {
        // Does nothing when the dialog is null or already hidden.
        progressUpDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }



    override fun uploadToken(response: UploadTokenResponse?) {

    }

    /**
     * 视频压缩
     */
    private fun videoTranscoder() {
        //视频转码
        isCompressVideo = true
        // The flag set just above blocks a second transcode from uploadEntity, and the callback
        // below clears it on success and on failure.
        var uploadVideo = UploadVideoUtil(this)
        uploadVideo.setLoading(true)
        uploadVideo.setVideoBitRate(2500000)
        uploadVideo.setCallback(object:VideoUploadCallBack{
            override fun onUploadVideoSuccess(success: Boolean, url:String?) {
                // The callback may run off the main thread, so toasts are posted with
                // runOnUiThread.
                isCompressVideo = false
                if(success){
                    fileVideoPath = url
                    runOnUiThread({
                        toShowToast("上传视频成功")
                    })
                    closeUpProgressDialog()
                    showProgressMsg("正在发布楼圈动态...")
                    // The cover string is the uploaded URL with a fixed suffix added. postCircle
                    // needs it to be non-empty so that the video URL is included.
                    var url =  fileVideoPath + "?vframe/png/offset/3/w/480/h/480" + "|imageView2/1/w/480/h/360"
                    postCircle(null,url)
                }else{
                    // On failure nothing is posted and the progress state is left as it was; the
                    // user has to submit again.
                    runOnUiThread({
                        toShowToast(url)
                    })
                }
            }
        })
        // Relies on videoLocalInfo, which uploadEntity checked is non-null with a path before
        // calling this.
        uploadVideo.videoTranscoder(videoLocalInfo!!.path,videoLocalInfo!!.size,videoLocalInfo!!.duration)
    }

    /**
     * 显示弹框
     */
    private fun showShareDialog(houseCricleId:String) {
        // Dismissing the dialog in any way closes the screen through the dismiss listener, so
        // "later" also finishes the activity.
        var warnInfo = ConfirmDialog.Builder(getActivity())
                .setTitle("转发到微信")
                .setContent("动态发布成功！转发到微信可以获得更多经纪人关注，还可以快速报备。")
                .setSubmitText("现在转发")
                .setCancelText("稍后转发")
                .setOnConfirmListener(View.OnClickListener {

                    StatisticUtil.onEventParams(getActivity(), "楼圈动态页_发布成功_现在转发点击","houseId","${mHouse.projectId}");

                    // "Share now" also posts a refresh carrying the new post's id, which receivers
                    // can use to start sharing it.
                    finish()
                    var refresh :RindRefresh = RindRefresh()
                    refresh.houseCricleId = houseCricleId
                    EventBus.getDefault().post(refresh)
                })
                .setOnCancelListener(View.OnClickListener {

                    StatisticUtil.onEventParams(getActivity(), "楼圈动态页_发布成功_稍后转发点击","houseId","${mHouse.projectId}");

                })
                .settouchOutside(false).create()
        // Touching outside is disabled, so the screen closes only through a button that dismisses
        // the dialog.
        warnInfo.setOnDismissListener(DialogInterface.OnDismissListener { finish() })
        try {
            warnInfo.show(getActivity().supportFragmentManager.beginTransaction(), "dalog_back")
        } catch (e: Exception) {
        }
    }

    /**
     * 点击返回按键
     */
    override fun onBackPressed() {
        // The back key and the title-bar close both go through showRuleConfirmBackDialog instead
        // of finishing directly.
        showRuleConfirmBackDialog()
    }

    /**
     * 标题栏点击关闭页面
     */
    override fun onClickLeftTv() {
        showRuleConfirmBackDialog()
    }

    /**
     * 拉取发布主题成功
     */
    override fun getHouseCircleTheme(themeList: List<HouseCircleThemeVo>?) {
        // Storing the list lets uploadEntity tell that loading has finished; a null result keeps
        // the submit path retrying the fetch.
        houseThemeList = themeList
        initThemeList(themeList)
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        image_picker_layout.setMediaCompleteListener(object: ImagePickerLayout.OnMediaCompleteListener {
            override fun onMediaPickComplete() {
                // After a pick or a delete, an empty picker goes back to the layout's default
                // mode, otherwise it uses mode 1. The max count goes back to 9.
                image_picker_layout.setImgAndMedia(if(image_picker_layout.medias.size == 0)ImagePickerLayout.imgAndMedia else 1)
                image_picker_layout.setMaxCount(9)
            }

            //删除图片
            override fun onMediaPreviewDeleteComplete() {
                onMediaPickComplete()
            }

        })
        // The helper is built around this one picker layout, after its completion listener has
        // been set.
        return ImagePickerHelper(arrayListOf(image_picker_layout))
    }
}
