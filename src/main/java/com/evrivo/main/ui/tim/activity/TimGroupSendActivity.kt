/*
 * Composes one message and sends it to a whole list of receivers at once. initExtras injects the
 * routing extras and parses the receivers JSON; initViews then closes on an empty list, wraps the
 * receivers in a MassReceiverDto and wires the input layout, whose callbacks come back to this
 * class. Typed text, a picked image (uploaded first, then sent when the upload result reaches
 * onSuccess) and the guide item each become an ImMsgInput handed to the presenter's sendGroupMsg,
 * all carrying the same massReceiverDto and receiverTitle. A successful send posts
 * TimGroupSendSucEvent, which this activity also subscribes to, so it opens the assistant list and
 * closes itself.
 */
package com.evrivo.main.ui.tim.activity

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.entity.request.AddImVisitNoteRequest
import com.evrivo.main.event.TimGroupSendSucEvent
import com.evrivo.main.ui.tim.data.ImTypeEnum
import com.evrivo.main.ui.tim.helper.XfChatLayoutGroupHelper
import com.evrivo.main.ui.tim.logic.ITimContract
import com.evrivo.main.ui.tim.logic.TimModel
import com.evrivo.main.ui.tim.logic.TimPresenter
import com.evrivo.main.ui.tim.utils.ImInputSend
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.EventHelper
import com.quavanor.mobile.utils.LogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput
import com.quavanor.nh.ddxf.option.input.im.MassReceiverDto
import com.quavanor.nh.ddxf.option.input.im.ReceiversInfo
import com.prinonia.tim.base.business.BusinessInfo
import com.prinonia.tim.base.business.IBusinessBack
import com.prinonia.tim.template.CustomMessageData
import com.prinonia.tim.template.bean.ImEstateInfo
import com.prinonia.tim.utils.ImageUtil
import com.prinonia.tim.utils.InputMoreClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.Serializable
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_group_im_send.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/common/page/im_tx_chat_group")
class TimGroupSendActivity : BaseFrameActivity<TimPresenter, TimModel>(), ITimContract.View, IBusinessBack, InputMoreClick, ImInputSend {

    @Autowired(name = "projectId")
    @JvmField
    var projectId: Long = 0

    @Autowired(name = "projectName")
    @JvmField
    var projectName: String? = ""


    @Autowired(name = "receiverTitle")
    @JvmField
    var receiverTitle: String? = ""


    /**
     * Raw JSON text; initExtras turns it into receivers, and only the parsed list is used
     * afterwards.
     */
    @Autowired(name = "receivers")
    @JvmField
    var receiversStr: String? = ""


    /**
     * Decides whether the reselect link opens the agent selection page before the screen closes;
     * in both cases the screen closes.
     */
    @Autowired(name = "needToAgentList")
    @JvmField
    var needToAgentList: Boolean = false

    @Autowired(name = "estateId")
    @JvmField
    var estateId: Long = 0


    @Autowired(name = "visitNote")
    @JvmField
    var visitNote: String = ""


    @Autowired(name = "visitType")
    @JvmField
    var visitType: Int = 0

    /**
     * Comma-separated numbers; addImVisitNote parses each part with toLong.
     */
    @Autowired(name = "dynamicIds")
    @JvmField
    var dynamicIds: String = ""

    var receiverName:String? = ""

    /**
     * The picked images; onSuccess reads the path of the first one to measure the uploaded image,
     * so this must be set before the upload result arrives.
     */
    var medias:List<ImageMedia>? = null

    /**
     * Built once in initViews and shared by every outgoing message; it is also passed as a
     * Serializable extra to the recommendation list screens.
     */
    var massReceiverDto: MassReceiverDto? = null

    var receivers: List<ReceiversInfo>? = null

    var mChatLayoutHelper = XfChatLayoutGroupHelper()

    /**
     * Filled by parseReceiverName with one fddId per receiver, including receivers that have no
     * name.
     */
    var agentIdList = ArrayList<Long>()

    override fun getViewById(): Int {
        return R.layout.activity_group_im_send
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun initViews() {
        super.initViews()
        // A missing or unparsable receivers extra leaves receivers null, so the screen closes here
        // instead of offering a send to nobody.
        if (receivers == null || receivers!!.size == 0) {
            toShowToast("接收人为空")
            finish()
            return
        }

        mTitleBar.setTitleText("群发-$projectName")
        mChatLayoutHelper.mIBusinessBack = this
        chat_input_layout.setmImInputSend(this)
        mChatLayoutHelper.initInputLayout(activity,chat_input_layout)
        chat_input_layout.mInputMoreClick = this
        // Touching the scroll area hides the keyboard; returning false leaves the touch
        // unconsumed, so scrolling still works.
        tv_group_scroll.setOnTouchListener { v, event ->
            chat_input_layout.hideSoftInput()
            false
        }

        tv_im_tip.text= "你将发送消息给$receiverTitle"
        tv_group_name.text =  parseReceiverName(receivers!!)
        tv_reselect_agent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if(needToAgentList){
                    toSelectAgentPage(estateId.toInt(),projectId.toInt())
                    finish()
                }else{
                    finish()
                }
            }
        })
        // The result comes back to onSuccess under request code 100 and fills the shortcut menu of
        // the input layout.
        mPresenter.queryShortcuts(2)

        // Created only after the empty check above, so every send path finds a non-null DTO
        // holding the parsed receivers.
        massReceiverDto = MassReceiverDto()
        massReceiverDto!!.setReceivers(receivers)
    }

    // Joins the receiver names for display and collects their agent ids
    private fun parseReceiverName(receivers: List<ReceiversInfo>?): String {
        if (receivers == null || receivers.size == 0) {
            return ""
        }

        var result = StringBuilder()
        var size = receivers.size
        // Example: receivers named A, B and C give "A，B，C"; the separator goes before every name
        // except the one at index 0, while an fddId is added for every receiver.
        for (i in 0 until size) {
            var receiver = receivers[i]
            if (!StringUtils.isNull(receiver.fddName)) {
                if (i == 0) {
                    result.append(receiver.fddName)
                } else {
                    result.append("，" + receiver.fddName)
                }
            }
            agentIdList.add(receiver.fddId)
        }

        return result.toString()
    }

    override fun onPhoneCallBack() {
        StatisticUtil.onEventParams(activity,"群发内容页_操作_图片点击","houseId","$projectId")
        getImagePickerHelper()?.startMultiChoiceImage(activity!!, 1)
    }

    override fun initExtras() {
        ARouter.getInstance().inject(this)
        if (!TextUtils.isEmpty(receiversStr)) {
            try {
                // The TypeToken keeps the generic element type, so Gson builds ReceiversInfo
                // elements; a parse failure leaves receivers null, which initViews then rejects.
                var listType = object : TypeToken<List<ReceiversInfo>>() {}.type
                receivers = Gson().fromJson(receiversStr, listType)
            } catch (e: Exception) {

            }
        }
    }


    override fun onameraACallBack() {
        StatisticUtil.onEventParams(activity,"群发内容页_操作_拍照点击","houseId","$projectId")
        getImagePickerHelper()?.startCamera(activity!!)
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        val helper = ImagePickerHelper(17765, object : ImagePickerHelper.OnMediaCompleteListener {

            // An empty selection is ignored; otherwise the images are kept in medias and uploaded,
            // and the upload result returns through onSuccess.
            override fun onMediaPickComplete(_medias: ArrayList<ImageMedia>) {
                if (_medias.notEmpty()) {
                    medias = _medias;
                    mPresenter.uploadImg(medias)
                }
            }
        }
        )
        return helper
    }

    /**
     * Runs on the main thread after onSuccess posts the event for a successful group send, so a
     * successful send always ends with this screen closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initTimGroupSendSucEvent(event: TimGroupSendSucEvent) {
        ARouter.getInstance().build("/common/page/group_assistant_list").navigation()
        finish()
    }

    /**
     * Dispatches on the request code the presenter reports; codes other than 204, 100 and 205 are
     * ignored.
     */
    override fun onSuccess(requestCode: Int, msg: String?, obj: Any?) {
        if (requestCode == 204) {
            // The result is taken as a list of strings whose first entry becomes imageUrl; the
            // dimensions come from the first local file in medias, with index 0 as width and index
            // 1 as height.
            var result = obj as List<String>
            var msgInput = ImMsgInput()
            msgInput.projectId = projectId
            msgInput.msgType = 7
            msgInput.imageUrl = result[0]
            var size = ImageUtil.getImageSize(Uri.fromFile(File(medias!![0].path)))
            msgInput.height = size[1]
            msgInput.width = size[0]
            msgInput.massReceiverDto = massReceiverDto
            msgInput.receiverTitle = receiverTitle
            mPresenter.sendGroupMsg(msgInput)
        } else if (requestCode == 100) {
            mChatLayoutHelper.initMessageLayout(chat_input_layout, obj as List<BusinessInfo>, "想发送")
        } else if (requestCode == 205) {
            // Posting the event hands navigation and closing to initTimGroupSendSucEvent.
            toShowToast("群发成功")
            EventHelper.postEvent(TimGroupSendSucEvent())
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Only failures of request 205 reach the user as a toast; other failed requests stay
        // silent.
        if (requestCode == 205) {
            toShowToast(rspMsg)
        }
    }

    override fun onAddHouse(mList: List<ImEstateInfo>?) {

    }

    override fun onBatchReport(mList: List<ImEstateInfo>?) {

    }

    /**
     * Collects the estate id, the agent ids from parseReceiverName, the carrier id from the user
     * preferences and the visit fields into one request. Example: dynamicIds "12,34" becomes [12,
     * 34]. A part that is not a number throws, and the catch then skips the request entirely.
     */
    private fun addImVisitNote() {
        try {
            var addImVisitNoteRequest = AddImVisitNoteRequest()
            addImVisitNoteRequest.estateId = estateId
            addImVisitNoteRequest.agentIds = agentIdList
            if (!dynamicIds.isNullOrEmpty()) {
                var splitIds = dynamicIds.split(",")
                var dynamicIdList = ArrayList<Long>()
                for (dynamicId in splitIds) {
                    dynamicIdList.add(dynamicId.toLong())
                }
                addImVisitNoteRequest.dynamicIds = dynamicIdList
            }
            var userSpManager = UserSpManager.getInstance(this)
            addImVisitNoteRequest.carrierId = userSpManager.getCarrierId()
            addImVisitNoteRequest.visitType = visitType
            addImVisitNoteRequest.visitNote = visitNote
            mPresenter.addImVisitNote(addImVisitNoteRequest)
        } catch (e: Exception) {

        }
    }

    override fun onComplete(requestCode: Int) {

    }

    override fun onClickItem(type: Int, info: Any?) {


    }

    override fun onClickView(info: CustomMessageData<*>?) {

    }

    override fun onClickRecyclerView(info: BusinessInfo?) {
        try {
            // The item code is a numeric string mapped to ImTypeEnum; a non-numeric code throws
            // and is logged by the catch below, while an unknown value or a missing activity
            // returns silently.
            var `val` = info!!.code.toInt()
            var imEnum = ImTypeEnum.get(`val`)
            if (imEnum == null || activity == null) {
                return
            }
            var intent = Intent()
            when (imEnum) {
                ImTypeEnum.RECOMMEND_HOUSE -> {
                    StatisticUtil.onEventParams(activity,"群发内容页_想发送_推荐楼盘点击","houseId","$projectId")
                    intent.setClass(activity, ImRecommendHouseListActivity::class.java)
                }
                ImTypeEnum.PROJECT_VIDEO -> {
                    StatisticUtil.onEventParams(activity,"群发内容页_想发送_推荐视频点击","houseId","$projectId")
                    intent.setClass(activity, ImRecommendVideoListActivity::class.java)
                }
                ImTypeEnum.PROJECT_ATTACH -> {
                    StatisticUtil.onEventParams(activity,"群发内容页_想发送_项目资料点击","houseId","$projectId")
                    intent.setClass(activity, ImRecommendFileListActivity::class.java)
                }
                // The guide item is sent at once, with no extra screen; the return skips the
                // intent below.
                ImTypeEnum.GUIDE -> {
                    StatisticUtil.onEventParams(activity,"群发内容页_想发送_带看券点击","houseId","$projectId")
                    var massReceiverInput = ImMsgInput()
                    massReceiverInput.projectId = projectId
                    massReceiverInput.msgType = 2
                    massReceiverInput.massReceiverDto = massReceiverDto
                    massReceiverInput.receiverTitle = receiverTitle
                    mPresenter.sendGroupMsg(massReceiverInput)
                    return;
                }
                else -> {
                }
            }
            // All list screens get the same three extras, so each one can send to the same
            // receivers; the cast picks the Serializable overload of putExtra.
            intent.putExtra("projectId", projectId)
            intent.putExtra("receiverTitle", receiverTitle)
            intent.putExtra("massReceiverDto",massReceiverDto as Serializable?)
            activity?.startActivity(intent)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    override fun onInputLayout(type: Int) {

    }

    //输入框布局发送文本
    override fun inputSendText(value: String?) {
        // The text goes out the same way as images and guides, as an ImMsgInput carrying
        // massReceiverDto and receiverTitle.
        StatisticUtil.onEventParams(activity,"群发内容页_操作_发送文字","houseId","$projectId")
        var sendMsgBean = ImMsgInput()
        sendMsgBean.projectId = projectId
        sendMsgBean.msgType = 6
        sendMsgBean.text = value
        sendMsgBean.massReceiverDto = massReceiverDto
        sendMsgBean.receiverTitle = receiverTitle
        mPresenter.sendGroupMsg(sendMsgBean)
    }


    /**
     * Example: a configured URL ending in "/:projectId/list" with projectId 5 and estateId 9
     * becomes ".../5/list?estateId=9" and opens in the webview route. Nothing opens when the
     * config value is missing or empty.
     */
    private fun toSelectAgentPage(estateId: Int, projectId: Int) {
        var userSpManager = UserSpManager.getInstance(this)
        var url = userSpManager.getDdxfConfig("receiversSelectListUrl")
        if (!url.isNullOrEmpty()) {
            if (url!!.contains(":projectId")) {
                url = url.replace(":projectId", "$projectId")
            }
            url = url + "?estateId=$estateId"
            ARouter.getInstance().build("/common/page/webview").withString("url", url).navigation()
        }
    }
}
