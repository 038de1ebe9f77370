/*
 * Shows the device's local videos in a three-column grid, limited by minimum and maximum duration
 * and maximum size, and lets the user pick one and hand it back. initExtras reads the limits from
 * the launching intent. If a key is missing, the default is kept. onRefresh passes the limits to
 * the presenter, which delivers the matches through selectVideoResult and then ends loading
 * through finishLoading. Tapping a cell stores the chosen video. The right title-bar button then
 * posts it on EventBus, returns it as the activity result and finishes.
 */
package com.evrivo.project.husecircle.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.project.R
import com.evrivo.project.husecircle.adapter.SelectVideoAdapter
import com.evrivo.project.husecircle.logic.ISelectVideoContract
import com.evrivo.project.husecircle.logic.SelectVideoModel
import com.evrivo.project.husecircle.logic.SelectVideoPresenter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.event.SelectVideoEvent
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.widget.decoration.GridItemDecoration
import com.quavanor.nh.ddxf.pojo.project.NativeVideoVo

import org.greenrobot.eventbus.EventBus

@Route(path = "/project/page/select_video")
class SelectVideoActivity : BaseSmartRefreshActivity<SelectVideoPresenter, SelectVideoModel>(), ISelectVideoContract.View {

    /**
     * Intent extra keys; durations and size must be put as Long, since they are read with
     * getLongExtra.
     */
    companion object {
        //短视频最小时长
        val EXTRA_MIN_DURATION = "extra_min_duration"
        //短视频最大时长
        val EXTRA_MAX_DURATION = "extra_max_duration"
        //短视频最大大小
        val EXTRA_MAX_SIZE = "extra_max_size"
        //过滤后的标题
        val EXTRA_FILTER_TITLE = "extra_filter_title"
        //选择的短视频
        val EXTRA_VIDEO = "extra_video"
    }

    private val DEFAULT_MIN_DURATION: Long = 0
    private val DEFAULT_MAX_DURATION: Long = 15000
    private val DEFAULT_MAX_SIZE: Long = 15728640

    /**
     * The current limits start at the defaults and are overwritten in initExtras.
     */
    private var mMinDuration = DEFAULT_MIN_DURATION
    private var mMaxDuration = DEFAULT_MAX_DURATION
    private var mMaxSize = DEFAULT_MAX_SIZE
    private var mFilterTitle = "当前已过滤时长超过15s的视频"
    /**
     * Stays null until the user taps a cell; onClickRightTv will not finish while it is null.
     */
    private var mSelectVideo: NativeVideoVo? = null
    /**
     * Assigned only in getBaseQuickAdapter, so touching it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: SelectVideoAdapter

    override fun getViewById(): Int {
        return R.layout.activity_select_video
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择视频")
        mTitleBar.setRightText("确定")

        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        addItemDecoration(GridItemDecoration(this, AndroidUtils.dip2px(this, 7f), R.color.white))

        // The presenter returns the whole list at once, so paging is turned off here and in
        // isOnLoadMoreListener.
        mBaseQuickAdapter.setEnableLoadMore(false)
        val view = findViewById<TextView>(R.id.tv_limit)
        // Shows whatever mFilterTitle holds when initViews runs, so a title read from extras after
        // this point would not appear.
        view.text = mFilterTitle

        mRecyclerView.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Each tap replaces the previous choice, and the adapter is told so it can mark
                // the new cell.
                mSelectVideo = mAdapter.getItem(position) as NativeVideoVo
                mAdapter.setSelectVideo(mSelectVideo!!)
            }
        })
    }

    override fun initExtras() {
        super.initExtras()
        // getLongExtra falls back to the default when the key is absent or was stored with another
        // type, such as Int.
        mMinDuration = intent.getLongExtra(EXTRA_MIN_DURATION, DEFAULT_MIN_DURATION)
        mMaxDuration = intent.getLongExtra(EXTRA_MAX_DURATION, DEFAULT_MAX_DURATION)
        mMaxSize = intent.getLongExtra(EXTRA_MAX_SIZE, DEFAULT_MAX_SIZE)
        mFilterTitle = intent.getStringExtra(EXTRA_FILTER_TITLE) ?: mFilterTitle
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        mAdapter = SelectVideoAdapter(mutableListOf())
        return mAdapter
    }

    /**
     * Clearing before adding makes every refresh replace the list instead of appending to it.
     */
    override fun selectVideoResult(result: MutableList<NativeVideoVo>) {
        mAdapter.clear()
        mAdapter.addData(result)
    }

    override fun onClickRightTv() {
        if (mSelectVideo == null) {
            showToast("请选择视频")
            return
        }

        // The same video is delivered twice: as an event to EventBus subscribers and as
        // EXTRA_VIDEO in the result intent.
        val event = SelectVideoEvent()
        event.duration = mSelectVideo!!.duration
        event.path = mSelectVideo!!.path
        event.size = mSelectVideo!!.size
        event.thumbPath = mSelectVideo!!.thumbPath
        EventBus.getDefault().post(event)

        val intent = Intent()
        intent.putExtra(EXTRA_VIDEO, mSelectVideo)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finishLoading() {
        onRefreshComplete()
    }

    /**
     * Each pull-to-refresh queries again with the current limits.
     */
    override fun onRefresh() {
        mPresenter.selectVideo(mMinDuration, mMaxDuration, mMaxSize)
    }

    override fun onComplete() {
        super.onComplete()
        // If nothing matched, for example all videos exceed mMaxSize, the list is empty and the
        // no-video empty view is shown.
        if (mAdapter.data.size == 0) {
            showEmptyView(resources.getString(R.string.no_video))
        }
    }

    override fun getEmptyViewId(): Int {
        return R.drawable.icon_no_video
    }

    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

}
