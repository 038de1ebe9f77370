/*
 * Base activity for live chat screens. It wires a LivePresenter and LiveModel to itself as the
 * view and shows the chat messages in rvMessage through a LiveImAdapter built over imList. Work
 * runs through imHandler message codes. Code 1000 only re-posts itself every second, and 1001
 * redraws the list and scrolls to the newest message. Codes 1004 and 1005 ask the presenter for an
 * IM signature or a join signature. Among the callbacks, only the three-argument onFail does
 * anything, showing its message as a toast. Subclasses fill in the open hooks.
 */
package com.evrivo.project.live.ui

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.project.R
import com.evrivo.project.entity.LiveImMsg
import com.evrivo.project.im.FsSignature
import com.evrivo.project.live.adpater.LiveImAdapter
import com.evrivo.project.live.logic.ILiveContract
import com.evrivo.project.live.logic.LiveModel
import com.evrivo.project.live.logic.LivePresenter
import com.quavanor.mobile.base.BaseFrameNoTitleActivity

open class ProjectLiveImActivity : BaseFrameNoTitleActivity<LivePresenter, LiveModel>(), ILiveContract.View {

    protected var mBaseQuickAdapter: BaseQuickAdapter<*, *>? = null

    protected var conversationId: String? = ""

    protected var isLive: Boolean = false

    var response = FsSignature()

    protected var roomId: Long = 0L

    // 是否推流结束
    protected var isPushFinish: Boolean = false

    /**
     * The adapter holds this same list, so add messages in place and then send 1001; assigning a
     * new list would leave the adapter showing the old one.
     */
    protected var imList: MutableList<LiveImMsg> = mutableListOf()

    /**
     * mPresenter must be attached before the handler gets 1004 or 1005, which call it.
     */
    override fun initPresenter() {
        mPresenter = LivePresenter()
        mModel = LiveModel()
        mPresenter.attachVM(this, mModel)
    }

    override fun initViewsValue() {
        super.initViewsValue()

        initImView()
    }

    /**
     * Must run before any 1001 message, because that case dereferences mBaseQuickAdapter with !!.
     */
    fun initImView() {
        findViewById<RecyclerView>(R.id.rvMessage).layoutManager = LinearLayoutManager(getActivity())

        mBaseQuickAdapter = LiveImAdapter(imList)
        findViewById<RecyclerView>(R.id.rvMessage).adapter = mBaseQuickAdapter
    }

        /**
         * The no-argument Handler binds to the looper of the thread that creates the activity, so
         * handleMessage can touch views.
         */
        var imHandler: Handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)

                when (msg.what) {
                    1000 -> {
                        // Case 1000 does no work of its own; it re-posts itself every 1000 ms
                        // until the message is removed.
                        sendEmptyMessageDelayed(1000, 1000)
                    }
                    1001 -> {
                        mBaseQuickAdapter!!.notifyDataSetChanged()
                        findViewById<RecyclerView>(R.id.rvMessage)!!.scrollToPosition(imList.size - 1)
                    }
                    1004 -> {
                        mPresenter.getImSignature()
                    }
                    1005 -> {
                        // conversationId and roomId are read when the message is handled, so set
                        // them before sending 1005.
                        mPresenter.getImSignJoin(conversationId, roomId)
                    }
                }
            }
        }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        showToast(rspMsg)
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {

    }

    override fun onComplete(requestCode: Int) {

    }

    override fun onComplete() {
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
    }

    /**
     * These hooks do nothing here and exist for subclasses to override.
     */
    open fun showCompleteDialog() {
    }

    open fun toSendCloseLive(liveTime: Long?) {
    }

}
