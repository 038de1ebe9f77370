/*
 * Opens a chat screen for one conversation, either a group or one-to-one. initExtras has ARouter
 * fill id, title and isGroup from the launching intent. initViews turns these into a ChatInfo and
 * hands it to a ChatFragment placed in the empty_view container. Between initViews and onDestroy
 * the activity keeps an IM listener registered, marks IM as in the foreground and allows logout,
 * and onDestroy undoes each of these. Picked images go to any fragment that implements
 * IResultImgFragment, and a QuitChatEvent closes the screen.
 */
package com.evrivo.main.ui.tim.activity

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.main.R
import com.evrivo.main.event.QuitChatEvent
import com.evrivo.main.ui.tim.fragment.ChatFragment
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.GuideSpManager
import com.quavanor.mobile.base.BaseTitleBarActivity
import com.quavanor.mobile.iface.IResultImgFragment
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.GuideDialogFragment
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.media.model.ImageMedia
import com.prinonia.tim.FddTimUtil
import com.prinonia.tim.base.IMEventListener
import com.prinonia.tim.modules.chat.base.ChatInfo
import com.tencent.imsdk.TIMConversationType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des 腾讯IM聊天页
 */
@Route(path = "/common/page/im_tx_chat")
class TimChatActivity : BaseTitleBarActivity() {


    /**
     * Set only when id is non-empty; otherwise it stays null and no fragment is shown.
     */
    var mChatFragment: Fragment? = null
    /**
     * Used as the conversation id for ChatInfo and as cloudGroupId when opening the settings page.
     */
    @Autowired(name = "id")
    @JvmField
    var id: String? = ""
    @Autowired(name = "title")
    @JvmField
    var title: String? = null

    /**
     * A value of 1 gives a group conversation and any other value gives C2C. Injection replaces
     * this default with 0 when the extra is absent.
     */
    @Autowired(name = "isGroup")
    @JvmField
    var isGroup: Int = 1

    var mChatInfo: ChatInfo? = null

    /**
     * The same instance is added in initViews and removed in onDestroy, so the removal matches the
     * registration.
     */
    private val mIMEventListener = object : IMEventListener() {
        override fun onForceOffline() {
            // 强制下线时不做处理
        }
    }

    override fun getViewById() = R.layout.activity_tim_chat

    override fun initViews() {
        super.initViews()
        //添加事件监听
        FddTimUtil.getInstance().addIMEventListener(mIMEventListener)
        TencentIMUtil.timReconnect()
        TencentIMUtil.isCanLoginOut = true
        // With a null or empty id, only the listener, reconnect and foreground calls run, and no
        // chat view or title icons appear.
        if (!StringUtils.isNull(id)) {
            val intent = intent
            val bundle = intent.extras
            val chatInfo = ChatInfo().apply {
                type = if (isGroup == 1) TIMConversationType.Group else TIMConversationType.C2C //群聊还是单聊
                this.id = this@TimChatActivity.id
                chatName = title
            }
            // When id came from the "id" extra, the intent has extras, so the !! holds. The
            // fragment gets every launch extra plus "chatInfo".
            bundle!!.putSerializable("chatInfo", chatInfo)
            mChatFragment = ChatFragment().apply {
                this.arguments = bundle
            }
            // commitAllowingStateLoss lets the replace go ahead even after state has been saved,
            // but that change can be lost on restore.
            supportFragmentManager.beginTransaction().replace(com.prinonia.tim.R.id.empty_view, mChatFragment!!).commitAllowingStateLoss()
            mTitleBar.setRightSecondaryDrawable(com.prinonia.tim.R.drawable.ic_bar_right_tl)
            mTitleBar.setRightDrawable(R.drawable.ic_setting)
        }
        TencentIMUtil.doForeground()

    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // mChatInfo is nullable, so groupId is sent as null while it is unset.
        StatisticUtil.onEventParams(getActivity(), "1012_message_set_click", "groupId", mChatInfo?.id)
        ARouter.getInstance().build("/common/page/im_setting")
                .withString("cloudGroupId", id)
                .navigation()
    }

    override fun initExtras() {
        ARouter.getInstance().inject(this)
    }

    override fun initImagePickerHelper(): ImagePickerHelper {
        return ImagePickerHelper(17765,
                object : ImagePickerHelper.OnMediaCompleteListener {
                    override fun onMediaPickComplete(imageMediaList: ArrayList<ImageMedia>) {
                        val medias = imageMediaList
                        // An empty pick is ignored. Otherwise every IResultImgFragment in
                        // mFragmentList receives the same list.
                        if (medias.notEmpty()) {
                            for (fragment in mFragmentList) {
                                if (fragment is IResultImgFragment) {
                                    fragment.handleResult(medias)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Both image lists get an entry only while the auto-reply guide flag is false. With empty
     * lists the method returns early, and after the dialog is shown the flag is set so later calls
     * return early.
     */
    private fun showGuideDialog() {
        val h16v9List = ArrayList<Int>()
        val h18v9List = ArrayList<Int>()
        val guideSpManager = GuideSpManager.getInstance(getActivity())
        if (!guideSpManager.isIMAutoReplyGuideShow) {
            h16v9List.add(R.drawable.guide16v9_im_auto_reply)
            h18v9List.add(R.drawable.guide18v9_im_auto_reply)
        }

        if (h16v9List.size == 0 || h18v9List.size == 0) {
            return
        }

        GuideDialogFragment.Builder()
                .setData(h16v9List, h18v9List)
                .create()
                .show(supportFragmentManager, "guideDialog")

        val spManager = GuideSpManager.getInstance(getActivity())
        spManager.setImAutoReplyGuide(true)
    }

    /**
     * Delivered on the main thread because isEventBusEnable returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitChat(event: QuitChatEvent) {
        finish()
    }

    override fun isEventBusEnable() = true

    override fun onDestroy() {
        // The callback is cleared before teardown so nothing calls back into a finished activity.
        TencentIMUtil.loginCallback = null
        //移除事件监听
        FddTimUtil.getInstance().removeIMEventListener(mIMEventListener)
        TencentIMUtil.doBackground()
        TencentIMUtil.isCanLoginOut = false
        // super runs last, after all IM state this activity changed has been reset.
        super.onDestroy()
    }


}
