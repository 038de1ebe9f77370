/*
 * Shows a project's channel list, lets the user toggle channels by tapping rows, filter them by
 * name and create new ones, then submits the chosen IDs and returns them to the caller. The
 * presenter loads the channels into a master list, mAllChannels; the adapter shows either that
 * list or a filtered subset of it. Selection flags are kept on the channel objects, and the submit
 * button's count is always recomputed from the master list. A successful submit ends the screen
 * with result code 512 and the selected channels.
 */
package com.evrivo.project.journal.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.R
import com.evrivo.project.entity.input.sales.ChannelsInput
import com.evrivo.project.entity.output.sales.DictChannelOutput
import com.evrivo.project.journal.adapter.ChannelAdapter
import com.evrivo.project.journal.logic.DictChannelsPresenter
import com.evrivo.project.journal.logic.IDictChannelsContract
import com.evrivo.project.journal.logic.JournalModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.ClearEditText
import kotlinx.android.synthetic.main.activity_add_channel.*
import kotlinx.android.synthetic.main.pro_dialog_add_channel.view.*
import java.io.Serializable

/**
 * 添加渠道页
 */
class AddChannelActivity : BaseFrameActivity<DictChannelsPresenter, JournalModel>(), IDictChannelsContract.View {

    private lateinit var mAdapter: ChannelAdapter
    private var mProjectId: Long = 0L
    /**
     * Master copy of every loaded or newly created channel, which stays complete while the adapter
     * holds only the rows matching the search.
     */
    private var mAllChannels: MutableList<DictChannelOutput> = mutableListOf()

    companion object {

        // The extra key "businessId" must match the one read in initExtras, or the project ID
        // falls back to 0.
        fun toHere(activity: Activity, projectId: Long, requestCode: Int) {
            val intent = Intent()
            intent.setClass(activity, AddChannelActivity::class.java)
            intent.putExtra("businessId", projectId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun getViewById(): Int = R.layout.activity_add_channel

    override fun initExtras() {
        mProjectId = getExtras<Long>("businessId", 0L)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择渠道")

        rvChannel.layoutManager = LinearLayoutManager(this)
        mAdapter = ChannelAdapter()
        rvChannel.adapter = mAdapter
        rvChannel.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, pos: Int) {
                val item = adapter.getItem(pos) as DictChannelOutput
                //已加入项目的渠道不可点击
                if (item.isProjectChannel == 1) {
                    return
                }
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(pos)

                // Copies the new flag onto the same channel in the master list, found by
                // channelId, so submit and the counter see it even when a filter is active.
                val index = mAllChannels.indexOfFirst { it.channelId == item.channelId }
                mAllChannels[index].isSelected = item.isSelected

                updateSelectNum()
            }
        })

        initSearchViewEvent()

        btnAddChannel.setOnClickListener { showAddChannelDialog() }
        btnReset.setOnClickListener {
            etSearch.setText("")
            hideKeyboard()
            // Clears only the rows the adapter currently holds, and then recounts from the master
            // list.
            mAdapter.data.forEach {
                it.isSelected = false
            }
            mAdapter.notifyDataSetChanged()
            updateSelectNum()
        }
        btnSubmit.setOnClickListener {
            // Selections are read from the master list, so rows hidden by an active search filter
            // are sent too.
            val selectedList = mAllChannels.filter { it.isSelected }
            if (selectedList.notEmpty()) {
                val input = ChannelsInput()
                input.projectId = mProjectId
                input.channelIdList = selectedList.map { it.channelId }
                mPresenter.addProjectChannels(input)
            } else {
                showToast("请先选择渠道")
            }
        }
        // A click listener, even an empty one, makes the overlay consume taps so they do not reach
        // the list underneath; onFail later swaps in a retry action.
        flNoResult.setOnClickListener { }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        mPresenter.getAllChannels(mProjectId)
    }

    override fun showChannels(channelList: List<DictChannelOutput>) {
        if (channelList.notEmpty()) {
            // The adapter gets the list itself, while the master list is a new list holding the
            // same channel objects, so a selection flag set through either one is seen by both.
            mAdapter.setNewData(channelList)
            mAllChannels = channelList.toMutableList()
        } else {
            showEmpty()
            tvResultHint.text = "未找到渠道，您可以新增渠道"
        }
    }

    override fun addChannelSuccess(channelOutput: DictChannelOutput) {
        // The new channel goes to the head of the master list, and the count is redone because the
        // list has changed.
        mAllChannels.add(0, channelOutput)
        updateSelectNum()
        etSearch.setText("")
        hideKeyboard()
    }

    override fun addProjectChannelsSuccess() {
        val intent = Intent()
        val selectedList = mAllChannels.filter { it.isSelected }
        // The caller receives the selected channels under "data" with result code 512, and must
        // check for that code rather than RESULT_OK.
        intent.putExtra("data", selectedList as Serializable)
        setResult(512, intent)
        finish()
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        super.onFail(rspCode, rspMsg)
        // showEmpty runs first and resets the overlay, then the lines below replace its hint, hide
        // the add button and make a tap on the overlay reload the channels.
        showEmpty()
        tvResultHint.text = "加载失败"
        btnAddChannel.isVisible(false)
        flNoResult.setOnClickListener {
            mPresenter.getAllChannels(mProjectId)
        }
    }

    override fun showEmpty() {
        flNoResult.isVisible(true)
        tvResultHint.text = "未找到该渠道，您可以新增渠道"
        btnAddChannel.isVisible(true)
        flNoResult.setOnClickListener { }
    }

    /**
     * 更新选择数量
     */
    private fun updateSelectNum() {
        val selectList = mAllChannels.filter { it.isSelected }

        // For example, three selected channels give "确定添加(3)", and none gives the plain label.
        btnSubmit.text = if (selectList.size > 0) "确定添加(${selectList.size})" else "确定添加"
    }

    //------------搜索相关 start------------------

    private fun initSearchViewEvent() {
        etSearch.setOnSearchListener(object : ClearEditText.OnSearchListener {
            override fun onSearch(s: String): Boolean {
                if (s.isEmpty()) {
                    flNoResult.isVisible(false)
                    mAdapter.setNewData(mAllChannels)
                } else {
                    // The match is a case-sensitive substring test on the name, and an empty query
                    // restores the full master list.
                    val searchList = mAllChannels.filter { it.channelName.contains(s.toString()) }
                    mAdapter.setNewData(searchList)
                    if (searchList.notEmpty()) {
                        flNoResult.isVisible(false)
                    } else {
                        showEmpty()
                    }
                }
                return true
            }
        })
        etSearch.setListener(object : ClearEditText.OnClearListener {
            override fun OnClear() {
                hideKeyboard()
            }
        })
    }

    //------------搜索相关 end------------------

    private fun showAddChannelDialog() {
        val customerView = activity.layoutInflater?.inflate(R.layout.pro_dialog_add_channel, null, false)
                ?: throw TypeCastException("null cannot be cast to non-null type android.view.View")
        // The dialog opens with the current search text already entered and the cursor at its end,
        // so a failed search can be turned into a new channel.
        customerView.etResourceNum.setText(etSearch.text)
        customerView.etResourceNum.setSelection(etSearch.text?.length ?: 0)

        val dialog = ConfirmDialog.Builder(activity)
                .setCustomerView(customerView)
                .setAutoDismiss(false)
                .setOnConfirmListener(View.OnClickListener {
                    if (customerView.etResourceNum.text.isNotEmpty()) {
                        mPresenter.addChannel(customerView.etResourceNum.text.toString())
                        val fragment = supportFragmentManager.findFragmentByTag("addChannel")
                        (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                    } else {
                        showToast("请输入渠道名")
                    }
                })
                .create()
        // This tag must match the findFragmentByTag lookup in the confirm listener, or the dialog
        // will not close after a channel is added.
        dialog.show(activity.supportFragmentManager.beginTransaction(), "addChannel")
    }
}
