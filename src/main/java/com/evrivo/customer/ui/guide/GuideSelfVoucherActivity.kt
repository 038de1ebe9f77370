/*
 * Shows a referral's customer, agent and house, loads its saved proof through the presenter, and
 * lets the user attach a developer QR-code image and other proof images. The shared referralInfo
 * is filled by the query result, changed by QR decoding, by deleting the QR image and by upload
 * callbacks, and is finally sent with addReferralProof. A submit uploads the QR images first and
 * the proof images second, one after the other, and then posts the record. When that post
 * succeeds, two events are posted and the screen closes.
 */
package com.evrivo.customer.ui.guide

import android.view.View

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.customer.R
import com.evrivo.customer.entity.AgentInfo
import com.evrivo.customer.entity.CustomerInfo
import com.evrivo.customer.entity.ReferralInfo
import com.evrivo.customer.event.UploadResultEvent
import com.evrivo.customer.logic.report.IImgUploadContract
import com.evrivo.customer.logic.report.ImgUploadPresenter
import com.evrivo.customer.logic.report.ReportModel
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.HorizonGallery
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.mobile.widget.loading.LoadingHelper

import kotlinx.android.synthetic.main.activity_guide_self_voucher.*

import org.greenrobot.eventbus.EventBus

@Route(path = "/customer/page/guide_self_voucher")
class GuideSelfVoucherActivity : BaseFrameActivity<ImgUploadPresenter, ReportModel>(), IImgUploadContract.View {

    /**
     * Read from the extras and passed to both the query and the add call.
     */
    private var referralId = 0L
    /**
     * False means adding new material; true means viewing an existing record, which the user can
     * then switch to editing.
     */
    private var isQuery = false
    private var houseName = ""
    /**
     * Stays null until the query succeeds; the non-null reads in initReferralInfo and the
     * scanButton handler depend on that result having arrived.
     */
    private var referralInfo: ReferralInfo? = null
    private var customer: CustomerInfo? = null
    private var agent: AgentInfo? = null

    override fun getViewById(): Int = R.layout.activity_guide_self_voucher

    override fun initViews() {
        super.initViews()
        lioperatorContainer.visibility = View.GONE
        mTitleBar.setTitleText("自助带看材料")

        tipValue.text = "当你不在案场时，可将获取的开发商带看二维码或报备开发商的其他证明上传，让经纪人自行跟开发商确认。"
        tvHouseName.text = houseName
        // These fields are set in initExtras, so that method must run before this one.
        customName.text = customer!!.customerName
        customPhone.text = customer!!.displayCustomerMobile
        agentName.text = agent!!.agentName
        agentPhone.text = agent!!.mobile

        agentPhone.setOnClickListener {
            CommonDialogUtils.showConfirmToCallDialog3(this@GuideSelfVoucherActivity,agent!!.mobile);
        }
        // The retry action of the loading view runs the same query again.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView) {
            onRefresh()
        }

        // In view mode the submit button is hidden, and initEvent uses that hidden state to tell
        // view mode from edit mode.
        if (isQuery) { //执行查看或修改逻辑
            scanButton.text = "修改"
            sureButton.isVisible(false);
        }

        // Picking an image starts QR decoding. Deleting the preview clears both the decoded text
        // and the URL, so neither value from the removed image is submitted.
        imageScan.setMediaCompleteListener(object : ImagePickerLayout.OnMediaCompleteListener {
            override fun onMediaPickComplete() {
                scanImage(imageScan.medias)
            }

            override fun onMediaPreviewDeleteComplete() {
                referralInfo!!.qrCode = ""
                referralInfo!!.qrCodeUrl = ""
            }
        });
        onRefresh()
    }

    /**
     * Runs after the query result arrives. Add mode only decides whether the QR section is shown.
     * View mode shows saved images in read-only galleries and also loads them into the hidden
     * pickers, so switching to edit mode starts with them already in place.
     */
    fun initReferralInfo(){
        if(!isQuery){ //执行新增操作 判断是否需要拍二维码
            liScan.isVisible(referralInfo!!.isNeedGuideQrCode)
        }else{
            if (referralInfo!!.isNeedGuideQrCode){
                // If a QR image is required but no URL is stored, the whole QR section is hidden.
                if(!StringUtils.isNull(referralInfo!!.qrCodeUrl)) { //查询到已上传
                    val imageMedia = ImageMedia(referralInfo!!.qrCodeUrl)
                    var mList = ArrayList<ImageMedia>();
                    mList.add(imageMedia);
                    imageScan.medias = mList // 1.隐藏上传图片控件 2.回显图片
                    liScan.isVisible(true)
                    imageScan.isVisible(false)
                    scanImg.isVisible(true);
                    var urls = ArrayList<String>();
                    urls.add(referralInfo!!.qrCodeUrl);
                    scanImg.setData(urls);
                }else{
                    liScan.isVisible(false)
                }
            }else{
                liScan.isVisible(false)
            }

            // Same pattern for the other proof images: load them into the picker, show the
            // gallery, and hide the section when the list is null or empty.
            if(referralInfo!!.referralProofList != null&&referralInfo!!.referralProofList.size>0){ //如果有其他证明
                imageProve.medias = getMediaListByUrls(referralInfo!!.referralProofList)
                liProve.isVisible(true);
                imageProve.isVisible(false)
                proveImg.isVisible(true)
                proveImg.setData(referralInfo!!.referralProofList);

            }else{
                liProve.isVisible(false)
            }
        }

    }


    /**
     * A null or empty input gives a new empty list; otherwise each URL is wrapped in an
     * ImageMedia.
     */
    private fun getMediaListByUrls(urls: List<String>?): java.util.ArrayList<ImageMedia> {
        return if (isNullOrEmpty(urls)) {
            java.util.ArrayList()
        } else urls!!.map { ImageMedia(it) } as java.util.ArrayList<ImageMedia>
    }

    override fun initExtras() {
        super.initExtras()
        referralId = getExtras("referralId", 0L)
        isQuery = getExtras("isQuery", false)
        houseName = getExtras("houseName", "")
        customer = getExtras("customer", CustomerInfo())
        agent = getExtras("agent", AgentInfo())
    }

    override fun initEvent() {
        super.initEvent()
        // The visibility of the submit button serves as the mode flag. GONE means view mode, so
        // the first press switches to editing and relabels the button. Any later press, or any
        // press in add mode, closes the screen.
        scanButton.setOnClickListener {
            if (sureButton.visibility == View.GONE) {
                sureButton.isVisible(true)
                liScan.isVisible(referralInfo!!.isNeedGuideQrCode)
                imageScan.isVisible(true)  //控制图片显示
                scanImg.isVisible(false)
                liProve.isVisible(true)
                imageProve.isVisible(true);
                proveImg.isVisible(false)
                scanButton.text = "取消"
            } else {
                finish()
            }
        }

        sureButton.setOnClickListener {
            submitData()
        }
        // Tapping an image previews the whole list, starting at the tapped index.
        scanImg.setPictureSelectListener(object : HorizonGallery.onPictureSelectListener {  //点击二维码
            override fun onPictureSelect(selectIndex: Int, selectUrl: String?, imageUrls: MutableList<String>?) {
                previewMedia(getMediaListByUrls(imageUrls), selectIndex);
            }
        });
        proveImg.setPictureSelectListener(object : HorizonGallery.onPictureSelectListener {  //点击其他证明
            override fun onPictureSelect(selectIndex: Int, selectUrl: String?, imageUrls: MutableList<String>?) {
                previewMedia(getMediaListByUrls(imageUrls), selectIndex);
            }
        });
    }

    /**
     * Needs at least one image. The uploads are chained through uploadImgSucceed. For example, one
     * QR image and two proof images lead to: upload the QR image, then the two proofs, then
     * addReferralProof. With proofs only, the QR step is skipped.
     */
    fun submitData(){
        if (imageScan.mediaCount == 0&&imageProve.mediaCount == 0) {
            toShowToast("请选择开发商二维码或报备开发商证明")
            return
        }

        if(imageScan.mediaCount > 0){//优先上传二维码
            mPresenter.uploadImg(imageScan, imageScan.medias)
        }else{
            mPresenter.uploadImg(imageProve, imageProve.medias)
        }
    }

    /**
     * The helper is given both pickers so that it can serve either of them.
     */
    override fun initImagePickerHelper(): ImagePickerHelper {
        val helper = ImagePickerHelper(arrayListOf(
                imageProve as ImagePickerLayout,
                imageScan as ImagePickerLayout))
        return helper
    }

    private fun onRefresh() {
        mLoadingHelper.showLoading()
        mPresenter.queryReferralProof(referralId)
    }

    /**
     * For code 1014 the result is cast to ReferralInfo and shown. Any other code is taken as the
     * end of a submit: a toast, a refresh event and an upload event are posted, and the screen
     * closes.
     */
    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        if (requestCode == 1014) {
            referralInfo = result as ReferralInfo
            initReferralInfo()
        } else {
            toShowToast("上传成功")
            EventBus.getDefault().run {
                post(UploadResultEvent(null, referralInfo, false))
                post(ReportRefreshEvent(true))
            }
            finish()
        }
    }

    /**
     * A failure with code 1014 goes to the base handler; other failures only show the server
     * message.
     */
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        if (requestCode == 1014) {
            super.onFail(rspCode, rspMsg)
        } else {
            toShowToast(rspMsg)
        }
    }

    /**
     * Only code 1014 ends the loading state that onRefresh started.
     */
    override fun onComplete(requestCode: Int) {
        if (requestCode == 1014) {
            mLoadingHelper.hide()
        }
    }

    /**
     * The reference comparison with imageScan decides which picker finished. Only the first
     * returned URL becomes qrCodeUrl, while the proof list keeps every returned URL.
     */
    override fun uploadImgSucceed(chioseImg: ImagePickerLayout?, imgs: MutableList<String>) {
        if(referralInfo == null) referralInfo = ReferralInfo();
        if(chioseImg == imageScan){
            imageScan.medias = getMediaListByUrls(imgs)
            referralInfo!!.qrCodeUrl = imgs[0]
            if(imageProve.mediaCount > 0){//上传其他证明
                mPresenter.uploadImg(imageProve, imageProve.medias)
            }else{//上传接口
                mPresenter.addReferralProof(referralId, referralInfo)
            }
        }else{
            imageProve.medias = getMediaListByUrls(imgs)
            referralInfo!!.referralProofList = imgs
            mPresenter.addReferralProof(referralId, referralInfo)
        }
    }

    override fun uploadImgFailed(chioseImg: ImagePickerLayout?, urlList: MutableList<String>?) {
    }

    /**
     * Only the first picked image is decoded. The blocking decoder runs on a new thread, and only
     * a non-null result is written to referralInfo.qrCode. A null result or an exception leaves
     * any earlier value in place.
     */
    fun scanImage(medias:List<ImageMedia>){
        if(notEmpty(medias)){
            var photoPath = medias[0].path
            var thread = Thread(object : Runnable{
                override fun run() {
                    try {
                        var result = QRCodeDecoder.syncDecodeQRCode(photoPath);
                        if(result!= null){
                            if(referralInfo == null) referralInfo = ReferralInfo();
                            referralInfo!!.qrCode = result
                        }
                    }catch (e:Exception){
                    }
                }
            });
            thread.start();
        }

    }
}
