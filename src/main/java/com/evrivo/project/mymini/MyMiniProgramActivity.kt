/*
 * Shows the user's mini program store as a header with profile, city, label and statistics views
 * above a draggable list of projects, and lets the user reorder, pin to the top, remove,
 * recommend, annotate and share those projects. onRefresh asks the presenter for the store detail,
 * the statistics and the project list, and the presenter answers through the View callbacks below,
 * which fill the header and the list. The callbacks share storeDetailResp, mDataList,
 * mDataListTemp and sortProjectReq. Edit, recommend and highlight actions dereference
 * storeDetailResp, so they assume a store detail has loaded. Reorders are applied locally first,
 * then sent as a sort request, and the list is rolled back from mDataListTemp when the server
 * reports false.
 */
package com.evrivo.project.mymini

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.evrivo.project.R
import com.evrivo.project.entity.StoreDataInfo
import com.evrivo.project.entity.projo.SortProjectReq
import com.evrivo.project.event.CommonRefreshEventBus
import com.evrivo.project.mymini.logic.IMyMiniContract
import com.evrivo.project.mymini.logic.MyminiModel
import com.evrivo.project.mymini.logic.MyminiPresent
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.dialog.share.ShareEnum
import com.quavanor.mobile.dialog.share.ShareH5Dialog
import com.quavanor.mobile.entities.SharePreView
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.GlideUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.widget.CircleImageView
import com.quavanor.mobile.widget.ComposeRelativeLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.myminiprogram.PersonalStoreShareResp
import com.quavanor.nh.ddxf.option.myminiprogram.ProjectBriefDetailResp
import com.quavanor.nh.ddxf.option.myminiprogram.StoreDetailResp
import com.quavanor.nh.ddxf.option.myminiprogram.StoredCityInfo

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached through this route path; it is at once the presenter's view and the listener for
 * selection and row operations coming from MiniProjectAdapter.
 */
@Route(path = "/project/page/my_mini")
class MyMiniProgramActivity : BaseSmartRefreshActivity<MyminiPresent, MyminiModel>(), IMyMiniContract.View, MiniProjectAdapter.OnMiniSelectListener, MiniProjectAdapter.OnOperateListener {

    /**
     * Keeps the open highlight dialog so editProjectAdvantageSuccess can dismiss it once the
     * presenter confirms the edit.
     */
    var dailog: InputTextDialog? = null
    /**
     * Created in initEvent from the adapter; together with mItemTouchHelper it turns long-press
     * gestures on the list into item drags.
     */
    private var mItemDragAndSwipeCallback: ItemDragAndSwipeCallback? = null
    private var mItemTouchHelper: ItemTouchHelper? = null

    private val TAG = "welcome"

    override fun shareSuccess(resp: PersonalStoreShareResp?) {

    }


    override fun initExtras() {
        super.initExtras()
    }

    override fun getHeadViewById(): Int {
        return R.layout.item_mymini_header
    }

    override fun setContactWayIsPublicSuccess(b: Boolean, type: Int) {

    }

    override fun getViewById(): Int {
        return R.layout.activity_my_mini_program
    }

    /**
     * Wires the adapter's select and operate listeners to this activity and enables drag sorting
     * on the rv_list RecyclerView.
     */
    override fun initEvent() {
        super.initEvent()


        val listener = object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag start")

                // Records where the drag began and which project was dragged; any exception here
                // is swallowed, leaving the previous start id in sortProjectReq.
                try {
                    originP = pos
                    sortProjectReq.startPositionProjectId = (mBaseQuickAdapter.data.get(pos) as ProjectBriefDetailResp).projectId
                } catch (e: Exception) {
                } finally {
                }


            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) {
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition())
            }

            // By the time this runs the adapter data is already in the new order, so the target
            // project is found by looking next to the drop position.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                Log.d(TAG, "drag end")
                //调用 mBaseQuickAdapter.notifyDataSetChanged() 后已经改变了顺序
                (mBaseQuickAdapter as MiniProjectAdapter).notifyDataSetChanged()
                // Points mDataList at the adapter's own list so later reads see the reordered
                // data.
                mDataList = mBaseQuickAdapter.data as MutableList<ProjectBriefDetailResp>

                try {
                    changeP = pos
                    // Picks the project that originally sat in the drop slot; it has shifted one
                    // step away from the dragged item. Example: dragging from 4 to 1 shifts old
                    // rows 1..3 down, so the old row 1 is now at 2 (changeP + 1). Dragging from 1
                    // to 4 shifts old rows 2..4 up, so the old row 4 is now at 3 (changeP - 1).
                    val index = if (changeP < originP) changeP + 1 else changeP - 1
                    sortProjectReq.endPositionProjectId = mDataList.get(index).projectId

                    // No request goes out when both ids match; an exception such as an
                    // out-of-range index is caught and also leaves the request unsent.
                    if (sortProjectReq.startPositionProjectId != sortProjectReq.endPositionProjectId) {
                        showProgressMsg("正在更新排序...")
                        mPresenter.sortProject4Store(sortProjectReq)
                    }

                } catch (e: Exception) {
                } finally {

                }


            }
        }

        (mBaseQuickAdapter as MiniProjectAdapter).selectListener = this
        (mBaseQuickAdapter as MiniProjectAdapter).operateListener = this
        // enableDragItem below needs this helper, so the helper must be attached to the
        // RecyclerView before dragging is enabled.
        mItemDragAndSwipeCallback = ItemDragAndSwipeCallback(mBaseQuickAdapter as MiniProjectAdapter)
        mItemTouchHelper = ItemTouchHelper(mItemDragAndSwipeCallback!!)
        mItemTouchHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_list))
        // enable drag
        (mBaseQuickAdapter as MiniProjectAdapter).enableDragItem(mItemTouchHelper!!)
        (mBaseQuickAdapter as MiniProjectAdapter).setOnItemDragListener(listener)


    }


    /**
     * Sets the title and a loading helper whose reload action reruns onRefresh.
     */
    override fun initViews() {
        super.initViews()
        com.quavanor.mobile.analytics.StatisticUtil.onEvent(activity, "微信推盘页")
        mTitleBar.setTitleText("微信推盘")
        mTitleBar.showBottomLine(false)


        this.mLoadingHelper = LoadingHelper(activity.supportFragmentManager, R.id.loading, mReloadAction)

        // A page size of 1000 means a single request normally returns every project in the store.
        this.PAGE_SIZE = 1000

    }

    /**
     * Resets PAGE_NO to 0 before requesting projects; getMyStoreProjectsSuccess reads page 0 as a
     * refresh and clears the list.
     */
    override fun onRefresh() {
        super.onRefresh()
        mSwipeRefreshLayout.setNoMoreData(false)
        mPresenter.getMyStoreDetail()
        mPresenter.getStoreDataStatistics()

        val params = HashMap<String, String>()
        PAGE_NO = 0
        params.put("pageNo", "" + PAGE_NO)
        params.put("pageSize", "" + PAGE_SIZE)
        mPresenter.getMyStoreProjects(params)

    }//获取楼盘列表

    /**
     * Stops when the list holds fewer items than the pages requested so far would fill. Example:
     * with PAGE_SIZE 1000 and PAGE_NO 0 the test is itemCount < 0, which is false, so page 1 is
     * requested. If PAGE_NO is then 1 and 800 items are shown, 800 < 1000 and loading ends.
     */
    override fun loadMore() {
        if (mBaseQuickAdapter.itemCount < PAGE_NO * PAGE_SIZE) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {


            val params = HashMap<String, String>()
            PAGE_NO++
            params.put("pageNo", "" + PAGE_NO)
            params.put("pageSize", "" + PAGE_SIZE)
            mPresenter.getMyStoreProjects(params)
        }
    }

    /**
     * Called when a presenter request finishes, whatever the outcome; it closes the
     * pull-to-refresh state, the progress message and the loading view.
     */
    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
        toCloseProgressMsg()
        mLoadingHelper.hide()
    }


    /**
     * The last good store detail; the click handlers read it lazily, and remove, recommend and
     * highlight use it with !!.
     */
    var storeDetailResp: StoreDetailResp? = null

    override fun getMyStoreDetailSuccess(resp: StoreDetailResp?) {

        // A reply with no project manager counts as empty. The error view is shown only when no
        // earlier detail exists; otherwise the header keeps its old data.
        if (resp == null || resp.projectManager == null) {
            if (storeDetailResp == null) {
                onFail(-1, "抱歉，系统开小差啦～")
            }
            return
        }
        storeDetailResp = resp

        //编辑按钮
        findViewById<LinearLayout>(R.id.li_edit).setOnClickListener {
            // Ignores the click until a store with a positive id has loaded.
            if (storeDetailResp == null || storeDetailResp!!.storeId == null || storeDetailResp!!.storeId <= 0) {
                return@setOnClickListener
            }

            AdvanceProgramActivity.toHere(activity, storeDetailResp!!)
        }
        // 分享
        findViewById<TextView>(R.id.btnShare).setOnClickListener {
            StatisticUtil.onEvent(activity, "我的小程序_推广")
            mPresenter.share(this as AppCompatActivity)
        }

        //选项
        val flowLayout = findViewById<ComposeRelativeLayout>(R.id.cr_layout)
        // Label chips get 5dp right and top spacing, converted to pixels for this screen.
        flowLayout.setChildMargins(0, AndroidUtils.dip2px(this, 5f), AndroidUtils.dip2px(this, 5f), 0)
        //经纪人信息
        val storeManagerUser = resp.projectManager
        if (storeManagerUser != null) {
            GlideUtils.displayImage(activity, findViewById<CircleImageView>(R.id.iv_avatar), storeManagerUser.avatarUrl, R.drawable.cm_ic_default_avatar)
            findViewById<TextView>(R.id.tv_my_name).setText(if (storeManagerUser.userName == null) "--" else storeManagerUser.userName)
        } else {
            findViewById<TextView>(R.id.tv_my_name).setText("--")
        }

        //在售楼盘
        findViewById<TextView>(R.id.tv_sale_count).setText((if (resp.count4EstateOnSale == null) 0 else resp.count4EstateOnSale).toString() + "个")
        //联系电话
        findViewById<TextView>(R.id.tv_phone_hint).setText("${(if (resp.contact == null || resp.contact.mobile == null) "" else resp.contact.mobile)}")
        //微信号
        val wechatAccount = resp.contact?.wechatAccount?.trim()
        // The WeChat account is trimmed first, so an account made only of spaces shows as an empty
        // string.
        findViewById<TextView>(R.id.tv_wx_hint).setText("${(if (notEmpty(wechatAccount)) wechatAccount!! else "")}")
        // 个性签名与选项
        if ((resp.remark == null || resp.remark.length == 0) && isNullOrEmpty(resp.labels)) {
            findViewById<TextView>(R.id.tv_describe).setVisibility(View.GONE)
            findViewById<ComposeRelativeLayout>(R.id.cr_layout).removeAllViews()
            findViewById<ComposeRelativeLayout>(R.id.cr_layout).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tv_describe).displayText(resp.remark)
            findViewById<ComposeRelativeLayout>(R.id.cr_layout).removeAllViews()
            findViewById<ComposeRelativeLayout>(R.id.cr_layout).setVisibility(View.VISIBLE)
            if (notEmpty(resp.labels)) {
                // Adds one inflated tag view per label and skips empty entries.
                for (i in 0..resp.labels.size - 1) {
                    if (notEmpty(resp.labels[i])) {
                        val flower = LayoutInflater.from(activity).inflate(R.layout.tag_item_operate, null)
                        val kk = flower.findViewById<View>(R.id.tv_tag_name) as TextView
                        kk.text = resp.labels[i]
                        findViewById<ComposeRelativeLayout>(R.id.cr_layout).addView(flower)
                    }
                }
            } else {
                findViewById<ComposeRelativeLayout>(R.id.cr_layout).removeAllViews()
                findViewById<ComposeRelativeLayout>(R.id.cr_layout).setVisibility(View.GONE)
            }
        }

        //添加楼盘
        findViewById<RelativeLayout>(R.id.ll_operate).setOnClickListener {
            // Collects the ids of the projects already listed and passes them to the add page as
            // "hasCheckIds"; an empty list navigates without a bundle.
            val hasCheckIds = ArrayList<Long?>()
            for (i in mDataList.indices) {
                hasCheckIds.add(mDataList.get(i).projectId)
            }
            if (hasCheckIds.size > 0) {
                val bundle = Bundle()
                bundle.putSerializable("hasCheckIds", hasCheckIds)
                ARouterUtils.redirectUrlByBranchWithBundle(this@MyMiniProgramActivity, "/project/page/my_mini_add", bundle)
            } else {
                ARouterUtils.redirectUrlByBranch(this@MyMiniProgramActivity, "/project/page/my_mini_add")
            }

        }

        initRegionValue(resp.regions)
    }

    /**
     * Hides the city row for a null or empty list. Otherwise it joins the non-empty section names
     * with "  #  " and passes the result, with its "#" separators, to getDiffColorHtmlText, then
     * renders it as HTML.
     */
    fun initRegionValue(regionInfoList: List<StoredCityInfo>?) {
        if (regionInfoList == null || regionInfoList.size <= 0) {
            isVisible(findViewById<LinearLayout>(R.id.li_my_city), false)
            return
        }
        isVisible(findViewById<LinearLayout>(R.id.li_my_city), true)
        val cityListStr = StringBuffer()


        var cityIndex = 0
        for (info in regionInfoList) {

            if (!StringUtils.isNull(info.sectionName)) {

                cityListStr.append(info.sectionName)

                // The separator test compares a count of appended names against the size of the
                // full list, so entries with empty names are skipped without moving the count.
                if (cityIndex != regionInfoList.size - 1) {
                    cityListStr.append("  #  ")
                }
                cityIndex++
            }
        }
        findViewById<TextView>(R.id.tv_mycity_value).setText(Html.fromHtml(StringUtils.getDiffColorHtmlText(cityListStr.toString(), "#", "|", "#E5E5E5")))
    }

    /**
     * The remove call is made only after the user confirms; the position is carried through so
     * removeProject4StoreSuccess can drop that exact row.
     */
    override fun remove(projectId: Long, positon: Int) {
        var dialog = ConfirmDialog.Builder(activity)
                .setTitle("移除楼盘")
                .setContent("确定要移除该楼盘吗？")
                .setAutoDismiss(true)
                .setOnConfirmListener {
                    mPresenter.removeProject4Store(projectId, positon)
                }
                .create()
        dialog?.show(activity.supportFragmentManager.beginTransaction(), "del_project")

    }

    /**
     * Both share paths send shareSource "1". The coupon path also sends shareType "1", and each
     * passes its own MyminiPresent constant to queryShareInfoByAct.
     */
    override fun shareInfo(projectId: Long, positon: Int) {
        val params = HashMap<String, String>()
        params.put("shareSource", "1")
        mPresenter.queryShareInfoByAct(projectId.toInt(), params, MyminiPresent.SHARE_PROJECT)
        com.quavanor.mobile.analytics.StatisticUtil.onEventParams(this, "微信推盘页_推广我的楼盘点击", "houseId", projectId.toString())
    }

    override fun shareCoupon(projectId: Long, positon: Int) {
        val params = HashMap<String, String>()
        params.put("shareSource", "1")
        params.put("shareType", "1")
        mPresenter.queryShareInfoByAct(projectId.toInt(), params, MyminiPresent.SHARE_COUPON)
        com.quavanor.mobile.analytics.StatisticUtil.onEventParams(this, "微信推盘页_分享奖券点击", "houseId", projectId.toString())
    }

    /**
     * The adapter is built over mDataList; the drag end and sort success handlers later reassign
     * mDataList to the adapter's data so both names refer to the displayed list.
     */
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return MiniProjectAdapter(mDataList)
    }

    /**
     * Page 0 replaces the list and page 1 or higher appends. A result shorter than PAGE_SIZE, or
     * an empty one, marks loading as finished.
     */
    override fun getMyStoreProjectsSuccess(rsp: List<ProjectBriefDetailResp>) {
        if (PAGE_NO == 0) {//下拉刷新
            mDataList.clear()
            if (!isNullOrEmpty(rsp)) {
                isVisible(findViewById<LinearLayout>(R.id.ll_list_title), true)
                mDataList.addAll(rsp)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (rsp.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.loadMoreEnd(true)//显示暂无更多
            }
        } else if (PAGE_NO > 0) {
            if (!isNullOrEmpty(rsp)) {
                mDataList.addAll(rsp)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (rsp.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        }
        // Snapshots the loaded order; sortProject4StoreSuccess restores this copy when the server
        // rejects a reorder.
        mDataListTemp.clear()
        mDataListTemp.addAll(mDataList)
    }

    /**
     * Only a refresh (page 0) clears the list; a failure while appending keeps the rows already
     * shown.
     */
    override fun getMyStoreDetailFail() {
        if (PAGE_NO == 0) {//下拉刷新
            mDataList.clear()
            mBaseQuickAdapter.notifyDataSetChanged()
        }
    }

    override fun removeProject4StoreSuccess(p: Int) {
        // Decrements the on-sale count; a null count stays null and shows as 0.
        storeDetailResp!!.count4EstateOnSale = storeDetailResp!!.count4EstateOnSale?.let { it - 1 }
        findViewById<TextView>(R.id.tv_sale_count).setText(" " + (storeDetailResp!!.count4EstateOnSale ?: 0) + "个")

        mDataList.removeAt(p)
        mBaseQuickAdapter.notifyDataSetChanged()
    }

    override fun queryShareInfoSuccess(sharePreView: SharePreView?) {
        // Without a coupon, the user is asked to configure one; confirming opens the coupon page
        // for the project with couponType 1. With a coupon, a share dialog opens instead, with
        // copying turned off.
        if (sharePreView?.coupon == null) {
            val dialog = ConfirmDialog.Builder(activity!!)
                    .setContent("未配置奖券，是否去配置?")
                    .setOnConfirmListener(View.OnClickListener {
                        if (sharePreView == null) return@OnClickListener
                        ARouter.getInstance().build("/project/page/sales_center_coupon")
                                .withInt("couponType", 1)
                                .withLong("projectId", sharePreView!!.projectId).navigation()
                    })
                    .create()
            dialog.show(getSupportFragmentManager(), "addCoupon")
        } else {
            val dialog = ShareH5Dialog()
            dialog.shareCopy = false
            dialog.share("通过以下方式将奖券分享出去", sharePreView.shareTitle, sharePreView.shareText,
                    sharePreView.estateDetailUrlH5, R.mipmap.icon_share_coupon_h5)
            dialog.setTitle("分享奖券")
            // Only WeChat friend and moments shares are recorded, each tagged with the project id.
            dialog.setShareListener(object : ShareH5Dialog.OnShareListener{
                override fun onShare(shareType: ShareEnum) {
                    when (shareType) {
                        ShareEnum.WEIXIN -> com.quavanor.mobile.analytics.StatisticUtil.onEventParams(getActivity(), "微信推盘页_分享奖券_分享到微信好友", "houseId", sharePreView.projectId.toString())
                        ShareEnum.WEIXINCIRCLE -> com.quavanor.mobile.analytics.StatisticUtil.onEventParams(getActivity(), "微信推盘页_分享奖券_分享到朋友圈", "houseId", sharePreView.projectId.toString())
                        else -> {
                        }
                    }
                }
            })

            // Any exception while showing the share dialog is swallowed, so in that case no dialog
            // appears.
            try {
                dialog.show(getActivity()!!.getSupportFragmentManager().beginTransaction(), "share_dialog")
            } catch (e: Exception) {
            }

        }
    }

    /**
     * Carries the start and end project ids for a reorder. It is filled by the drag listener or
     * onTopProject and reset to 0 after the server answers.
     */
    var sortProjectReq = SortProjectReq()

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Any CommonRefreshEventBus event triggers a full reload on the main thread; isEventBusEnable
     * returns true so the activity takes part in the event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: CommonRefreshEventBus) {
        onRefresh()
    }

    /**
     * Drag start and drop positions, read together in onItemDragEnd to find the target project.
     */
    var originP = -1
    var changeP = -1
    private val mReloadAction = Runnable { onRefresh() }

    /**
     * On false, the list reverts to the snapshot from the last project load and the local reorder
     * is undone; on true, the local order stands.
     */
    override fun sortProject4StoreSuccess(b: Boolean) {
        sortProjectReq.startPositionProjectId = 0
        sortProjectReq.endPositionProjectId = 0

        mDataList = mBaseQuickAdapter.data as MutableList<ProjectBriefDetailResp>
        if (!b) {
            mDataList.clear()
            mDataList.addAll(mDataListTemp)
            mBaseQuickAdapter.notifyDataSetChanged()
        }
    }





    var mDataList: MutableList<ProjectBriefDetailResp> = ArrayList()
    var mDataListTemp: MutableList<ProjectBriefDetailResp> = ArrayList()

    /**
     * The input is capped at 20 characters. Newlines are stripped and the text trimmed before it
     * is sent along with the store id, the project id and the row position.
     */
    override fun pointProject(projectId: Long, positon: Int, content: String?) {
        dailog = InputTextDialog.Builder()
                .setTitle("楼盘亮点")
                .setContent(content)
                .setHint("一句话让商户快速了解楼盘优势，范例：\n• 宝山唯一在售联排别墅，带看送中华、面膜！\n• 临近龙岗万科广场，带看奖100元/组，垫佣！ \n• 南桥标杆作品，直面4.78平方公里中央公园！")
                .setMaxLength(20)
                .setOnConfirmListener(object : InputTextDialog.OnSubmitClickListener{
                    override fun onSubmit(reason: String ) {
                        mPresenter.editProjectAdvantage(storeDetailResp!!.storeId, projectId,reason.trim().replace("\n",""), positon)
                    }
                }).create()
        dailog!!.show(getSupportFragmentManager(), "point_dialog")

    }

    override fun recommendProject(item: ProjectBriefDetailResp, positon: Int) {
        // Toggles recommendation: a stored byte of 1 sends 0, and any other value, null included,
        // sends 1.
        mPresenter.editProjectRecommendation(storeDetailResp!!.storeId, item.projectId, if (item.isRecommended != null && item.isRecommended.equals(1.toByte())) 0 else 1, positon)
    }

    /**
     * Updates only the local flag of the row at p, then redraws; getItem returning null or another
     * type leaves the data unchanged.
     */
    override fun reditProjectRecommendationSuccess(isRecommend: Int, p: Int) {
        (mBaseQuickAdapter.getItem(p) as? ProjectBriefDetailResp)?.isRecommended = isRecommend.toByte()
        mBaseQuickAdapter.notifyDataSetChanged()
    }

    override fun editProjectAdvantageSuccess(advantage: String?, p: Int) {
        // Closes the dialog held in dailog from pointProject before writing the new highlight into
        // row p.
        dailog!!.dismissAllowingStateLoss()

        (mBaseQuickAdapter.getItem(p) as? ProjectBriefDetailResp)?.advantage = advantage
        mBaseQuickAdapter.notifyDataSetChanged()

    }

    /**
     * Returns without changes when there is no data or the layout has no statistics view;
     * otherwise it fills the four counters.
     */
    override fun getStoreDataStatisticsSuc(info: StoreDataInfo?) {
        if (info == null || findViewById<View>(R.id.viewStatistics) == null) {
            return
        }
        isVisible(findViewById<View>(R.id.viewStatistics), true)
        isVisible(findViewById<LinearLayout>(R.id.statistics), true)
        findViewById<TextView>(R.id.visitorCount).setText(info.pv.toString())
        findViewById<TextView>(R.id.commendCount).setText(info.commendCount.toString())
        findViewById<TextView>(R.id.newsPv).setText(info.newsPv.toString())
        findViewById<TextView>(R.id.miniReferralCount).setText(info.miniReferralCount.toString())
        // A showFlag of 1 shows the ranking block. The rank and percent are wrapped in orange font
        // tags, placed into the my_mini_range string and rendered as HTML. When pv is 0 or the
        // percent is empty, a plain prompt is shown instead.
        if (info.showFlag == 1) {
            isVisible(findViewById<RelativeLayout>(R.id.re_range), true)
            // 排名
            if (info.pv > 0 && !StringUtils.isNull(info.percent)) {
                if (StringUtils.isNull(info.percent)) {
                    info.percent = "0%"
                }
                val exceddarkPersontText = resources.getString(R.string.my_mini_range, "<font color='#F86E21'><big>" + info.range + "</big></font>",
                        "<font color='#F86E21'><big>" + info.percent + "</big></font>")
                findViewById<TextView>(R.id.tv_range).setText(Html.fromHtml(exceddarkPersontText))
            } else {
                findViewById<TextView>(R.id.tv_range).setText("本周还没有商户访问过你的楼盘，快去推广一波~")
            }
        } else {
            isVisible(findViewById<RelativeLayout>(R.id.re_range), false)
        }
        // Both links go through filterRouter with the URLs from this response. The visitor-list
        // link is made visible only when its URL is non-empty, though its click listener is set
        // either way.
        findViewById<LinearLayout>(R.id.to_h5_range).setOnClickListener { ARouterUtils.filterRouter(getApplicationContext(), info.rangeListUrl) }
        //查看名单
        findViewById<LinearLayout>(R.id.to_h5_wx).setOnClickListener { ARouterUtils.filterRouter(getApplicationContext(), info.visitorRecordUrl) }
        if (!StringUtils.isNull(info.visitorRecordUrl)) {
            findViewById<LinearLayout>(R.id.to_h5_wx).setVisibility(View.VISIBLE)
        }


    }

    /**
     * Delegates to remove, so deleting goes through the same confirmation dialog.
     */
    override fun onDeleteProject(projectId: Long, positon: Int) {

        remove(projectId, positon)
    }

    override fun onTopProject(projectId: Long, positon: Int) {

        showProgressMsg("正在置顶...")
        // Moving to the top is sent as a sort from this project to the current first project,
        // while the topped row is moved to the top locally before the server answers.
        sortProjectReq.startPositionProjectId = projectId
        sortProjectReq.endPositionProjectId = (mBaseQuickAdapter.data.get(0) as ProjectBriefDetailResp).projectId

        // Keeps the row before removing it so it can be reinserted at index 0.
        var pDataPos = mBaseQuickAdapter.data.get(positon) as ProjectBriefDetailResp
        // This is a shift, not a swap: the items above the topped item each move down one.
        mBaseQuickAdapter.data.removeAt(positon)
        mBaseQuickAdapter.data.add(0, pDataPos)
        mBaseQuickAdapter.notifyDataSetChanged()
        // The request is sent after the local move; a false answer reverts the list through
        // sortProject4StoreSuccess.
        mPresenter.sortProject4Store(sortProjectReq)
    }

}
