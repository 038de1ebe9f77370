/*
 * Shows a project's channels in a draggable list, lets the user delete, reorder and add channels,
 * and hands the current list back to the caller. initExtras reads the house, initViewsValue asks
 * the presenter for channels, and the presenter answers through showProjectChannels,
 * delChannelSuccess or onFail. The adapter is rebuilt each time a non-empty list arrives, and its
 * data list is the one copy that deleting, ranking and the result all read. Each change calls
 * setResult, so the caller receives the latest list with result code 512.
 */
package com.evrivo.project.journal.ui

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.evrivo.project.R
import com.evrivo.project.entity.input.sales.ChannelsInput
import com.evrivo.project.entity.output.sales.ProjectChannelOutput
import com.evrivo.project.journal.adapter.ProjectChannelAdapter
import com.evrivo.project.journal.logic.IProjectChannelsContract
import com.evrivo.project.journal.logic.JournalModel
import com.evrivo.project.journal.logic.ProjectChannelsPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.house.House
import kotlinx.android.synthetic.main.activity_channel_manager.*
import java.io.Serializable

/**
 *  Description：渠道管理
 */
class ChannelManagerActivity : BaseFrameActivity<ProjectChannelsPresenter, JournalModel>(), OnItemDragListener, IProjectChannelsContract.View {
    companion object {
        var REQUEST_ADD_CHANNELS = 4642
        /**
         * The house travels as a Serializable extra under "house", which initExtras reads back.
         */
        fun toHere(activity: Activity, house: House, requestCode: Int) {
            val intent = Intent()
            intent.setClass(activity, ChannelManagerActivity::class.java)
            intent.putExtra("house", house as Serializable)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var mHouse: House
    private lateinit var mBaseQuickAdapter: ProjectChannelAdapter
    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("渠道管理")
        rvChannel.layoutManager = LinearLayoutManager(this)
        // The listener reads mBaseQuickAdapter at click time, so it always uses the adapter from
        // the latest load.
        rvChannel.addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val item = mBaseQuickAdapter.getItem(position)
                when (view?.id) {
                    // The dialog appears only when isCanBeDeleted equals 1; other values ignore
                    // the tap, and the row leaves the list only once the presenter reports
                    // success.
                    R.id.ivDelete -> if (item.isCanBeDeleted == 1) {
                        val dialog = ConfirmDialog.Builder(getActivity())
                                .setTitle("确定要删除该渠道吗?")
                                .setOnConfirmListener {
                                    mPresenter.delProjectChannel(item.projectMarketChennelId)
                                }
                                .create()
                        dialog.show(supportFragmentManager, "del")
                    }
                }
            }
        })

        flAdd.setOnClickListener {
            AddChannelActivity.toHere(this, mHouse.projectId.toLong(), REQUEST_ADD_CHANNELS)

        }


    }


    override fun initViewsValue() {
        super.initViewsValue()
        mPresenter.getProjectChannels(mHouse.projectId.toLong())
    }

    /**
     * A null or empty list shows the empty state, and tapping it opens the add screen instead of
     * building the list.
     */
    override fun showProjectChannels(output: List<ProjectChannelOutput>?) {
        if (output.notEmpty()) {
            noData.isVisible(false)
            initRecyclerView(output!!)
            setResult()
        } else {
            noData.isVisible(true)
            noDataText.text = Html.fromHtml("暂无渠道 <font color='#1890FF'>立即添加渠道</font>")
            llData.setOnClickListener { AddChannelActivity.toHere(this, mHouse.projectId.toLong(), REQUEST_ADD_CHANNELS) }
        }
    }

    override fun delChannelSuccess(channelId: Long) {
        // Removal goes by projectMarketChennelId rather than the clicked position, since dragging
        // may have moved rows meanwhile.
        var index: Int = mBaseQuickAdapter.data.indexOfFirst { it.projectMarketChennelId == channelId }
        if (index >= 0) {
            mBaseQuickAdapter.data.removeAt(index)
            mBaseQuickAdapter.notifyItemRemoved(index)

            // With 5 rows and index 2, itemCount becomes 4 and rows 2 to 3 are rebound so their
            // positions refresh; removing the last row leaves nothing below to refresh.
            if (index < mBaseQuickAdapter.itemCount) {
                mBaseQuickAdapter.notifyItemRangeChanged(index, mBaseQuickAdapter.itemCount - index)
            }
        }
        setResult()
    }


    override fun onFail(rspCode: Int, rspMsg: String?) {

        noData.isVisible(true)
        noDataText.text = "Oops！数据好像迷路了\n点击刷新看看~"
        // setOnClickListener replaces the empty-state listener, so a tap now reloads instead of
        // opening the add screen.
        llData.setOnClickListener { mPresenter.getProjectChannels(mHouse.projectId.toLong()) }

    }

    override fun getViewById(): Int {
        return R.layout.activity_channel_manager
    }

    override fun initExtras() {
        super.initExtras()
        // A missing extra falls back to an empty House().
        mHouse = getExtras("house", House()) as House
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

        // The rank request sends channel ids in the adapter's current order, and setResult runs at
        // once without waiting for the server's reply.
        mPresenter.updateProjectChannelRank(getRankInput())

        setResult()

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; the returned list only decides whether to reload, and
        // the reload replaces the adapter with the server's list.
        if (requestCode == REQUEST_ADD_CHANNELS && null != data) {
            val list = data?.extras?.getSerializable("data") as? MutableList<ProjectChannelOutput?>
            if (list.notEmpty()) {
                noData.isVisible(false)
                mPresenter.getProjectChannels(mHouse.projectId.toLong())
            }
        }

    }

    /**
     * Each call attaches a new ItemTouchHelper to rvChannel and routes drag events to this
     * activity.
     */
    private fun initRecyclerView(data: List<ProjectChannelOutput>) {
        mBaseQuickAdapter = ProjectChannelAdapter(data)
        val callback = ItemDragAndSwipeCallback(mBaseQuickAdapter)
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(rvChannel)
        mBaseQuickAdapter.enableDragItem(itemTouchHelper)
        mBaseQuickAdapter.setOnItemDragListener(this)
        rvChannel.adapter = mBaseQuickAdapter
    }

    private fun setResult() {
        val intent = Intent()
        intent.putExtra("data", mBaseQuickAdapter.data as Serializable)
        // Later calls overwrite earlier ones, so the caller sees the list as of the last load,
        // delete or drag.
        setResult(512, intent)
    }

    private fun getRankInput(): ChannelsInput {
        var input = ChannelsInput()
        input.projectId = mHouse.projectId.toLong()
        // List order is the rank: rows with channelId 3, 1, 2 send [3, 1, 2]; this uses channelId,
        // not the projectMarketChennelId used for deletion.
        input.channelIdList = mBaseQuickAdapter.data.map { it.channelId }
        return input
    }


}
