/*
 * Lets the user attach subscription or signing documents to an order, chooses which document types
 * are required from a finance standard and a combination number, and uploads the picked images.
 * The caller supplies a PurchaseAttachmentInfo whose standard, type and stored attachments seed
 * the screen. updateNeedUploadDataType rebuilds the seven data rows whenever the standard or
 * combination changes, and the combination is received asynchronously as a DataCombinationEvent.
 * On confirm, onClickRightTv validates the pickers and hands AttachInfo items to the presenter,
 * whose uploadImgSucceed callback either updates the order or returns the result to the caller.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.evrivo.order.R
import com.evrivo.order.event.DataCombinationEvent
import com.evrivo.order.logic.IUploadSubscribeAttachContract
import com.evrivo.order.logic.UploadSubscribeAttachPresent
import com.evrivo.order.logic.UploadSubscribeAttachUpdateOrderModel
import com.evrivo.order.ui.entry.ChooseDataCombinationActivity
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.pojo.order.AttachInfo
import com.quavanor.nh.ddxf.pojo.order.PurchaseAttachmentInfo
import kotlinx.android.synthetic.main.activity_upload_subscribe_data.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadSubscribeDataActivity : BaseFrameActivity<UploadSubscribeAttachPresent, UploadSubscribeAttachUpdateOrderModel>(), IUploadSubscribeAttachContract.View {

    companion object {
        private var SUBCRIBE_PARAM = "subcribe_param"
        private var PARAM_IS_SIGN = "sign"
        private var MAX_IMG_COUNT = 12
        /**
         * Starts the screen without a result; canEdit is not put in the intent, so initExtras
         * reads it as false.
         */
        fun toHere(activity: Activity, orderAttachment: PurchaseAttachmentInfo? = null, isSign: Boolean = false) {
            val intent = Intent(activity, UploadSubscribeDataActivity::class.java)
            intent.putExtra(SUBCRIBE_PARAM, orderAttachment)
            intent.putExtra(PARAM_IS_SIGN, isSign)
            activity.startActivity(intent)
        }

        /**
         * Same as the first overload but starts for a result and passes canEdit, which lets
         * initViews enable the standard radios even when the stored standard is 1.
         */
        fun toHere(activity: Activity, orderAttachment: PurchaseAttachmentInfo? = null, isSign: Boolean = false, requestCode: Int, canEdit: Boolean = false) {
            val intent = Intent(activity, UploadSubscribeDataActivity::class.java)
            intent.putExtra(SUBCRIBE_PARAM, orderAttachment)
            intent.putExtra(PARAM_IS_SIGN, isSign)
            intent.putExtra("canEdit", canEdit)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_upload_subscribe_data
    }

    override fun initExtras() {
        super.initExtras()
        orderAttach = getExtras(SUBCRIBE_PARAM, PurchaseAttachmentInfo())
        canEdit = getExtras("canEdit", false)
        isSign = getExtras(PARAM_IS_SIGN, false)
        // Standard and type are stored as bytes on the attachment and widened here, so 0 means
        // non-standard and 0 as a type means no combination chosen yet.
        financeStandard = orderAttach.receivableConfirmStandard.toInt()
        dataType = orderAttach.receivableConfirmType.toInt()
        //标准资料但尚未选择组合时，先进入组合选择
        if (financeStandard == 1 && dataType == 0) {
            // The chooser answers through onSelectDataType; isFirst stays true on this path, so a
            // reply with no type closes this screen too.
            ChooseDataCombinationActivity.toHere(getActivity()!!)
        } else {
            isFirst = false
        }

    }

    override fun initViews() {
        super.initViews()
        if (isSign) {
            mTitleBar.setTitleText("上传签约资料")
        } else {
            mTitleBar.setTitleText("上传认购资料")
        }

        rbNonStandard.isSelected = (financeStandard == 0)
        rbStandard.isSelected = financeStandard == 1
        //可编辑或非标准时才可更改财务资料标准
        //确认状态为2时不可进行更改
        if ((canEdit || orderAttach.receivableConfirmStandard == 0.toByte()) && (orderAttach.receivableConfirmStatus == null || orderAttach.receivableConfirmStatus != 2.toByte())) {
            rbNonStandard.setOnClickListener {
                if (!rbNonStandard.isSelected) {
                    rbNonStandard.isSelected = true
                    rbStandard.isSelected = false
                    financeStandard = 0
                    updateNeedUploadDataType()
                }

            }
            rbStandard.setOnClickListener {
                if (!rbStandard.isSelected) {
                    rbNonStandard.isSelected = false
                    rbStandard.isSelected = true
                    financeStandard = 1
                    updateNeedUploadDataType()
                }
            }
        } else {
            // Read-only mode shows only the stored choice and strips the radio drawables so it
            // reads as a label.
            rbNonStandard.isVisible(orderAttach.receivableConfirmStandard == 0.toByte())
            rbStandard.isVisible(orderAttach.receivableConfirmStandard != 0.toByte())
            rbStandard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            rbNonStandard.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        mTitleBar.setRightText("确定")



        // Index 0 is the signing picker and indexes 1 to 7 line up with llData1 to llData7, which
        // the required-type loops in onClickRightTv and updateNeedUploadDataType rely on.
        iplArray = arrayListOf(iplSignData, iplData1, iplData2, iplData3, iplData4, iplData5, iplData6, iplData7)
        updateNeedUploadDataType(true)
        if (orderAttach.receivableConfirmStatus == null || orderAttach.receivableConfirmStatus != 2.toByte()) {
            //点击打开资料选择
            nvPicsGroup.setOnClickListener {
                ChooseDataCombinationActivity.toHere(getActivity()!!)
            }
        } else {
            // Status 2 locks the combination, so the arrow drawable is removed and no click
            // listener is set.
            nvPicsGroup.tvValue.setCompoundDrawables(null, null, null, null)
        }

        llSignData.isVisible(isSign)
        tvContractStar.isVisible(isSign)
        // The signing picker's tag is its attach type; onClickRightTv casts every tag to Int, and
        // later rebuilds use it to keep the picker's media grouped as type 7.
        iplArray[0].tag = 7
    }


    private lateinit var iplArray: ArrayList<ImagePickerLayout>


    private lateinit var orderAttach: PurchaseAttachmentInfo
    private var canEdit = false
    private var isSign = false
    private var isExpandData = false
    private var financeStandard = 0
    private var dataType = 0

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(iplArray)
    }

    override fun onClickLeftTv() {
        showConfirmBackDialog()
    }

    override fun onBackPressed() {
        showConfirmBackDialog()
    }


    override fun onClickRightTv() {
        if (isSign) {
            // The signing picker is required only in signing mode, and this check runs before the
            // per-type checks.
            if (iplSignData.medias.isNullOrEmpty()) {
                toShowToast("请上传完整必填资料")
                return
            }
        }
        needUploadType.let {
            // updateNeedUploadDataType places required types first, so the first size pickers
            // after index 0 are exactly the required ones; for combination 3, needUploadType is
            // [3,4], so iplArray[1] and iplArray[2] must be non-empty.
            for (i in 1..it.size) {
                //index 0 为签约资料，必传资料从 index 1 开始
                if (iplArray[i].medias.isNullOrEmpty()) {
                    toShowToast("请上传完整必填资料")
                    return
                }
            }
        }

        if (financeStandard == 1 && dataType == 0) {
            toShowToast("请选择认购资料组合")
            return
        }
        var isOk: Boolean = false
        //是否至少有一份资料
        iplArray.forEach {
            if (!isOk) {
                isOk = it.medias.notEmpty()
            } else {
                isOk = true
            }
            //是否超过限制数量
            if (it.medias.size > MAX_IMG_COUNT) {
                toShowToast("每种资料不能超过${MAX_IMG_COUNT}张，请确认")
                return
            }
        }
        if (isOk) {
            // Every picker's media is flattened into one list, each item carrying its picker's tag
            // as the attach type, e.g. a picker tagged 10 yields AttachInfo(10, path, cachePath).
            val list = iplArray.flatMap { ipl ->
                ipl.medias.map {
                    AttachInfo(ipl.tag as Int, it.path, it.cachePath)
                }
            }
            mPresenter.uploadImg(list)
        } else {
            toShowToast("请选择认购资料")
        }
    }


    /**
     * 根据财务资料标准和组合类型更新需要上传的资料
     *
     * 非标准 : [1]
     * 组合 1 : [1,2]
     * 组合 2 : [1]
     * 组合 3 : [3,4]
     * 组合 4 : [5]
     * 组合 5 : [6]
     */
    @Suppress("MISSING_DEPENDENCY_SUPERCLASS_WARNING", "MISSING_DEPENDENCY_CLASS")
    private fun updateNeedUploadDataType(_isFirst: Boolean = false) {
        // Types 1 to 5 map to a label; 0 and anything else show no value.
        nvPicsGroup.setValue(when (dataType) {
            0 -> null
            1 -> "组合一"
            2 -> "组合二"
            3 -> "组合三"
            4 -> "组合四"
            5 -> "组合五"
            else -> null
        })
        //非标不需要选资料
        nvPicsGroup.isVisible(financeStandard == 1)
        // Values are indexes into dataTitleArray, dataHintArray and attachTypeArray, not attach
        // types; a standard with no combination yields an empty array, so no row is required.
        needUploadType = if (financeStandard == 1) {
            when (dataType) {
                1 -> {
                    arrayOf(1, 2)
                }
                2 -> {
                    arrayOf(1)
                }
                3 -> {
                    arrayOf(3, 4)
                }
                4 -> {
                    arrayOf(5)
                }
                5 -> {
                    arrayOf(6)
                }
                else -> {
                    arrayOf()
                }
            }
        } else {
            arrayOf(1)
        }
        val llDataArray = arrayOf(llData1, llData2, llData3, llData4, llData5, llData6, llData7)
        val tvDataTitle: Array<TextView> = arrayOf(tvDataTitle1, tvDataTitle2, tvDataTitle3, tvDataTitle4, tvDataTitle5, tvDataTitle6, tvDataTitle7)
        val tvDataHint: Array<TextView> = arrayOf(tvDataHint1, tvDataHint2, tvDataHint3, tvDataHint4, tvDataHint5, tvDataHint6, tvDataHint7)
        val needTypeNum: Int = needUploadType.size
        // The second row's required marker appears only when two types are required, which only
        // combination 1 produces.
        tvDataStar2.isVisible(needTypeNum == 2)


        val currMediaList = mutableListOf<ImageMedia>()
        // On first load media come from the stored attachments, with id set to the attach type;
        // later calls collect the pickers' current media and overwrite each id with its picker's
        // tag, so images follow their type when rows are reordered.
        if (_isFirst) {
            currMediaList.addAll(orderAttach.orderAttaches?.map {
                ImageMedia(it.attachType.toString(), it.attachUrl, it.cacheUrl)
            } ?: ArrayList())
        } else {
            iplArray.forEach { ipl ->
                currMediaList.addAll(ipl.medias.map {
                    it.id = ipl.tag?.toString()
                    it
                })
            }
        }
        // Appending 1 to 7 and removing duplicates puts the required indexes first and fills the
        // seven rows with the rest, e.g. [3,4] becomes [3,4,1,2,5,6,7]; index 0 is never produced,
        // because the signing slot is handled separately.
        needUploadType.plus(arrayOf(1, 2, 3, 4, 5, 6, 7)).distinct().forEachIndexed { index, i ->
            val realIndex = index + 1
            tvDataHint[index].displayText(dataHintArray[i])
            tvDataTitle[index].text = dataTitleArray[i]
            // Only the first needTypeNum rows are shown here; the expand block below may show all
            // of them.
            llDataArray[index].isVisible(index < needTypeNum)
            //设置tag ， 在保存时候有用
            iplArray[realIndex].tag = attachTypeArray[i]
            // Each row receives the collected media whose id parses to that row's attach type, so
            // combination 3 gives row 1 the type 10 images and row 2 the type 11 images.
            iplArray[realIndex].setMedias(currMediaList.filter { it1 -> it1.id?.toIntOrNull() == attachTypeArray[i] })
            getMediaListByUrls(attachTypeArray[i])
        }
        // The signing picker is filled from the order's stored type-7 attachments on first load
        // only, so its in-session picks are kept on later calls.
        if (_isFirst) {
            iplArray[0].setMedias(getMediaListByUrls(7))
        }

        if (isExpandData) {
            tvExpand.text = "收起所有资料填写"
            llDataArray.forEach {
                it.isVisible(true)
            }
        } else {
            tvExpand.text = "展开所有资料填写"
            llDataArray.forEachIndexed { index, ll ->
                ll.isVisible(index < needTypeNum)
            }
        }
        // The listener is set again on each rebuild, so it uses the current needTypeNum and flips
        // isExpandData, switching between all rows and only the required rows.
        tvExpand.setOnClickListener {
            isExpandData = if (isExpandData) {
                tvExpand.text = "展开所有资料填写"
                llDataArray.forEachIndexed { index, ll ->
                    ll.isVisible(index < needTypeNum)
                }
                !isExpandData
            } else {
                tvExpand.text = "收起所有资料填写"
                llDataArray.forEach {
                    it.isVisible(true)
                }
                !isExpandData
            }
        }
    }

    /**
     * 与 dataTitleArray 按下标对应的附件类型
     */
    var attachTypeArray: Array<Int> = arrayOf(7, 6, 9, 10, 11, 12, 13, 0)

    /**
     * 必传资料在 dataTitleArray 中的下标
     */
    var needUploadType: Array<Int> = arrayOf(1)


    /**
     * Returns the stored attachments of one attach type as media with an empty id, or an empty
     * list when the order has none.
     */
    private fun getMediaListByUrls(tyep: Int): ArrayList<ImageMedia> {
        if (orderAttach.orderAttaches.isNullOrEmpty()) {
            return arrayListOf()
        }
        return orderAttach.orderAttaches
                .filter { it.attachType == tyep }
                .map {
                    ImageMedia("", it.attachUrl, it.cacheUrl)
                }
                .let {
                    ArrayList(it)
                }
    }

    val dataTitleArray = arrayOf("签约资料", "认购资料", "确认单", "开发商合作协议（结佣资料）", "结佣资料", "佣金结算清单", "抵房协议", "其他")
    val dataHintArray = arrayOf("至少包括首页、房源信息页、签字页", "商品房买卖合同/认购书/定金合同及收据", "带看确认单/成交确认单+开发商签字确认人员的名片/工牌等身份证明资料", "示例平台与开发商签订的协议（包含结佣资料条款）", "开发商合作协议中约定的结佣资料", "由开发商出具，列明已结及未及结佣金明细", "列明未结佣金明细", "不属于以上六种的其他资料")
    /**
     * A path not starting with http marks media picked on the device rather than loaded from the
     * stored order URLs.
     */
    private fun showConfirmBackDialog() {
        if (iplArray.isNotEmpty()) {
            var isUpdate = false
            iplArray.forEach {
                it.medias.forEach {
                    if (!it.path.startsWith("http")) {
                        isUpdate = true
                    }
                }
                if (isUpdate) {
                    setDialog()
                    return
                }
            }
            if (isUpdate) {
                setDialog()
                return
            }
        }
        setDialog()
    }

    /**
     * Confirming calls super.onBackPressed, which skips this class's override so the dialog does
     * not open again.
     */
    fun setDialog() {
        ConfirmDialog.Builder(getActivity()!!)
                .setContent("您的资料还未提交，是否确定返回？")
                .setOnConfirmListener {
                    super.onBackPressed()
                }
                .create().show(getActivity()!!.supportFragmentManager.beginTransaction(), "back")
    }

    private var isFirst = true

    /**
     * A null type from the chooser closes the screen only while isFirst holds, so backing out of
     * the initial forced choice leaves, while cancelling a later change keeps the current
     * combination.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectDataType(event: DataCombinationEvent) {
        if (event.type != null) {
            dataType = event.type!!
            isFirst = false
            updateNeedUploadDataType()
        } else {
            if (isFirst) {
                finish()
            }
        }
    }

    /**
     * 更新Order的接口
     */
    override fun uploadImgSucceed(orderAttachmentInput: PurchaseAttachmentInfo?) {
        // With no returned attachment, the progress dialog is closed and the screen stays open so
        // the user can try again.
        if (orderAttachmentInput == null) {
            closeProgressDialog()
            return
        }
        orderAttachmentInput.orderId = orderAttach.orderId
        // The standard and type come from the radio state, not the incoming extras, and the type
        // is forced to 0 for non-standard.
        orderAttachmentInput.receivableConfirmStandard = if (rbStandard.isSelected) 1.toByte() else 0.toByte()
        orderAttachmentInput.receivableConfirmType = if (rbStandard.isSelected) dataType.toByte() else 0.toByte()

        // An order id above 0 means the order already exists and is updated through the presenter;
        // otherwise the attachment goes back to the caller with result code 819 under the "data"
        // key.
        if (orderAttach.orderId > 0L) {
            (mPresenter as UploadSubscribeAttachPresent).updateOrder(orderAttachmentInput)
        } else {
            val intent = Intent()
            intent.putExtra("data", orderAttachmentInput)
            setResult(819, intent)
            finish()
        }
    }

    /**
     * Returns true so the base frame's EventBus handling is enabled, which onSelectDataType relies
     * on to receive the chooser's reply.
     */
    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun close(input: PurchaseAttachmentInfo) {
        // Posts the updated attachment on EventBus before finishing, so subscribers receive it
        // even though no activity result is set on this path.
        EventBus.getDefault().post(input)
        finish()
    }
}
