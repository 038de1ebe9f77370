/*
 * Shared screen behind the house, video and file pickers: the subclass sets the title, message
 * type and adapter, and this class loads the list, tracks the selection and sends. The presence of
 * massReceiverDto in the intent decides the mode. Without it, items go to cloudGroupId. With it,
 * the send also carries projectId and receiverTitle, and success posts TimGroupSendSucEvent before
 * the page closes.
 */
package com.evrivo.main.ui.tim.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrivo.main.R
import com.evrivo.main.event.TimGroupSendSucEvent
import com.evrivo.main.ui.tim.adapter.BaseImRecommendAdapter
import com.evrivo.main.ui.tim.adapter.iface.OnSelectListener
import com.evrivo.main.ui.tim.data.ImTypeEnum
import com.evrivo.main.ui.tim.logic.ImRecommendListContract
import com.evrivo.main.ui.tim.logic.ImRecommendListPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.nh.ddxf.option.input.im.ImMsgInput
import com.quavanor.nh.ddxf.option.input.im.MassReceiverDto
import org.greenrobot.eventbus.EventBus

/**
 * One recommend picker (house, video or file, fixed by the subclass): pick items to send into the
 * chat ("cloudGroupId"), or, from the group send page, to the receivers of "massReceiverDto".
 * P and M come first, as BaseFrameActivity builds its presenter and model from the subclass's
 * first two type arguments; T is the item type.
 */
abstract class ImRecommendListActivity<P : ImRecommendListPresenter<T>, M : ImRecommendListContract.Model<T>, T>(
        private val pickerTitle: String, private val msgType: ImTypeEnum, private val mAdapter: BaseImRecommendAdapter<T>)
    : BaseFrameActivity<P, M>(), ImRecommendListContract.View<T> {

    companion object {
        /**
         * Puts only cloudGroupId, which may be null, into the intent, so pickers opened this way
         * always run in chat mode.
         */
        fun start(activity: Activity, screen: Class<out Activity>, cloudGroupId: String?) {
            val intent = Intent(activity, screen)
            intent.putExtra("cloudGroupId", cloudGroupId)
            activity.startActivity(intent)
        }
    }

    private var cloudGroupId: String? = null
    /**
     * Stays 0 when the intent has no "projectId", and is sent only in group-send mode.
     */
    private var projectId: Long = 0
    private var receiverTitle: String? = null
    private var massReceiverDto: MassReceiverDto? = null

    override fun getViewById(): Int = R.layout.activity_im_recommend_list

    override fun initExtras() {
        cloudGroupId = intent.getStringExtra("cloudGroupId")
        projectId = intent.getLongExtra("projectId", 0)
        receiverTitle = intent.getStringExtra("receiverTitle")
        // A missing extra, or one of another type, leaves null because of the safe cast, and that
        // keeps chat mode.
        massReceiverDto = intent.getSerializableExtra("massReceiverDto") as? MassReceiverDto
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText(pickerTitle)
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        rvList.adapter = mAdapter
        val tvSend = findViewById<TextView>(R.id.tvSend)
        // Send starts disabled and then follows the selection: it is enabled while at least one id
        // is selected and disabled again when none are.
        tvSend.isEnabled = false
        mAdapter.setOnSelectListener(OnSelectListener { ids -> tvSend.isEnabled = ids.isNotEmpty() })
        tvSend.setOnClickListener { send() }
        // Requested last, once the adapter is attached, so the result has a list to fill.
        mPresenter.getRecommendList(cloudGroupId, projectId)
    }

    private fun send() {
        val input = ImMsgInput()
        input.msgType = msgType.type
        // Takes a copy of the ids selected at the moment of the tap.
        input.businessIds = ArrayList(mAdapter.selectIds)
        input.cloudGroupId = cloudGroupId
        // Only group send carries projectId, receiverTitle and the receivers; cloudGroupId is set
        // in both modes.
        if (massReceiverDto != null) {
            input.projectId = projectId
            input.receiverTitle = receiverTitle
            input.massReceiverDto = massReceiverDto
        }
        mPresenter.sendRecommendList(input)
    }

    override fun showRecommendList(list: List<T>) {
        findViewById<View>(R.id.tvEmpty).visibility = View.GONE
        mAdapter.setNewData(list)
    }

    override fun showEmpty() {
        // Rows shown earlier stay in place; only the empty view appears.
        findViewById<View>(R.id.tvEmpty).visibility = View.VISIBLE
    }

    override fun sendRecommendListSuccess() {
        showToast("发送成功")
        if (massReceiverDto != null) {
            EventBus.getDefault().post(TimGroupSendSucEvent())
        }
        finish()
    }
}
