/*
 * Shows one project's coupons as a paged list. For couponType 2 it uses a DealCouponItemAdapter
 * over mDealList; otherwise it uses a CouponOpenItemAdapter over mDataList. onRefresh and loadMore
 * build the same request map for the presenter, which replies through success or onDealCouponList
 * (both fill the list the adapter wraps) or onFail, and onComplete ends the refresh state. Item
 * switches go through onOpenStatus to the presenter, whose updateCouponStatus reply may open a
 * share dialog and always reloads page one. Every cast of mBaseQuickAdapter relies on couponType
 * still matching the adapter that was created.
 */
package com.evrivo.project.sales_center.ui

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.logic.customer.CouponOpenPresenter
import com.evrivo.order.logic.customer.ICouponOpenContract
import com.evrivo.project.R
import com.evrivo.project.entity.projo.CouponInfoResp
import com.evrivo.project.entity.projo.CouponStatusReq
import com.evrivo.project.entity.projo.DealCouponInfo
import com.evrivo.project.event.AddPlanGoupnEvent
import com.evrivo.project.event.ShareCouponEvent
import com.evrivo.project.sales_center.adapter.CouponOpenItemAdapter
import com.evrivo.project.sales_center.adapter.DealCouponItemAdapter
import com.evrivo.project.sales_center.logic.CouponOpenModel
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponOpenFragment : BaseSmartFragment<CouponOpenPresenter, CouponOpenModel>(), ICouponOpenContract.View, CouponOpenItemAdapter.OnSaleCenterCouponSelectListener, DealCouponItemAdapter.OnSaleCenterCouponSelectListener {

    /**
     * Holds the status last sent by onOpenStatus, so updateCouponStatus can pass it to
     * showShareDialog, where 0 suppresses the dialog.
     */
    var changeStatus: Int = 0
    var projectId: Long = 0
    var couponType : Int = 1  //1:带看券 2:佣金券 3:分享券
    var mDataList: MutableList<CouponInfoResp> = mutableListOf()
    var mDealList : MutableList<DealCouponInfo> = mutableListOf()
    /**
     * True only while a loadMore request is pending; onFail uses it to roll PAGE_NO back so the
     * same page can be asked for again.
     */
    private var isLoadingMore = false

    /**
     * Both adapters wrap the fragment's own lists, so the reply handlers change those lists in
     * place and then notify the adapter rather than handing over new data.
     */
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return if(couponType != 2){
            CouponOpenItemAdapter(mDataList)
        }else{
            DealCouponItemAdapter(mDealList)
        }
    }

    override fun getViewById(): Int {
        return R.layout.fragment_coupon_common_list
    }

    override fun getHeadViewById(): Int {
        return R.layout.item_activity_coupon_open_header
    }

    override fun initExtras() {
        super.initExtras()
        // The !! throws if the fragment has no arguments; missing keys fall back to type 1 and
        // project 0.
        couponType = arguments!!.getInt("couponType", 1)
        projectId = arguments!!.getLong("projectId", 0)
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView.addItemDecoration(LineItemDecoration(context, 10F, R.color.cm_bg_app))
        isDefaultRefresh = true
        PAGE_NO = 1
        // Only types 1 and 3 get the extra 74dp bottom margin on the content frame.
        if(couponType==1||couponType==3) {
            initMarginBottom()
        }
    }

    /**
     * Resetting PAGE_NO to 1 makes the reply handler clear the list before adding. The couponType
     * key is left out for type 2, whose request goes to getDealCouponList instead.
     */
    override fun onRefresh() {
        super.onRefresh()
        isLoadingMore = false
        PAGE_NO = 1
        val map = HashMap<String, String>()
        if(couponType != 2) {
            map["couponType"] = "$couponType"
        }
        map["projectId"] = "$projectId"
        map["pageNo"] = "$PAGE_NO"
        map["pageSize"] = "$PAGE_SIZE"
        if (couponType == 2){
            mPresenter.getDealCouponList(map)
        }else{
            mPresenter.getCouponListByPage(map)
        }
    }

    override fun loadMore() {
        super.loadMore()
        // The page is advanced before the request. Example: going from page 2, PAGE_NO becomes 3,
        // and if that call fails onFail drops it back to 2, so the next scroll asks for 3 again.
        PAGE_NO++
        isLoadingMore = true
        val map = HashMap<String, String>()
        if(couponType != 2) {
            map["couponType"] = "$couponType"
        }
        map["projectId"] = "$projectId"
        map["pageNo"] = "$PAGE_NO"
        map["pageSize"] = "$PAGE_SIZE"
        if (couponType == 2){
            mPresenter.getDealCouponList(map)
        }else{
            mPresenter.getCouponListByPage(map)
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The cast has to follow the same couponType test as getBaseQuickAdapter, or it throws
        // ClassCastException.
        if (couponType == 2){
            (mBaseQuickAdapter as DealCouponItemAdapter).couponType = couponType
        }else{
            (mBaseQuickAdapter as CouponOpenItemAdapter).couponType = couponType
        }
    }


    override fun initEvent() {
        super.initEvent()
        // The header button and tv_jump_other open the same route for the current type; only the
        // non-deal route carries couponType.
        headView.findViewById<TextView>(R.id.btnJumpToOpenAdd).setOnClickListener {
            if (couponType==2){
                ARouter.getInstance()
                        .build("/project/page/project_add_deal_coupon")
                        .withLong("projectId", projectId)
                        .navigation()
            }else{
                ARouter.getInstance()
                        .build("/project/sale_center/add_goupon")
                        .withLong("projectId", projectId)
                        .withInt("couponType", couponType)
                        .navigation()
            }
        }
        tv_jump_other.setOnClickListener {
            if (couponType==2){
                ARouter.getInstance()
                        .build("/project/page/project_add_deal_coupon")
                        .withLong("projectId", projectId)
                        .navigation()
            }else{
                ARouter.getInstance()
                        .build("/project/sale_center/add_goupon")
                        .withLong("projectId", projectId)
                        .withInt("couponType", couponType)
                        .navigation()
            }
        }
        // Registers this fragment for the onSelect, onRemove and onOpenStatus callbacks of
        // whichever adapter was created.
        if (couponType==2){
            (mBaseQuickAdapter as DealCouponItemAdapter).setOnSelectListener(this)
        }else{
            (mBaseQuickAdapter as CouponOpenItemAdapter).setOnSelectListener(this)
        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }


    /**
     * Reloads from page 1 whenever an AddPlanGoupnEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: AddPlanGoupnEvent) {
        onRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shareCouponEvent(event: ShareCouponEvent) {
        if (mBaseQuickAdapter.data.isNullOrEmpty()) {
            showToast("当前未发行活动，请先打开活动")
            return
        }
        // The first item is a CouponInfoResp or, for couponType 2, a DealCouponInfo; either way
        // sharing is allowed only when the first coupon is valid.
        val first = mBaseQuickAdapter.getItem(0)
        // A null valid, or a first item of neither type, makes the expression null rather than
        // false, so sharing still goes ahead.
        if (((first as? CouponInfoResp)?.valid ?: (first as? DealCouponInfo)?.valid) == false) {
            showToast("当前未发行活动，请先打开活动")
            return
        }
        mPresenter.queryShareInfoByAct(event.projectId.toInt(), event.shareType)
    }

    override fun success(result: PageBusinessResultOutput<CouponInfoResp>) {
        isLoadingMore = false
        val data = result.pageData
        //刷新工能统计数据
        val num = result.pageInfo?.validCouponNums
        // A null pageInfo or a count of zero or less shows 0 batches.
        if (num != null && num > 0L) {
            headView.findViewById<TextView>(R.id.tv_open_num).text = "当前共发行${result.pageInfo?.validCouponNums}批次奖券"
        } else {
            headView.findViewById<TextView>(R.id.tv_open_num).text = "当前共发行0批次奖券"
        }

        //刷新列表
        if (PAGE_NO == 1) {
            mDataList.clear()
            if (!data.isNullOrEmpty()) {
                if (mBaseQuickAdapter.headerLayoutCount == 0) {
                    mBaseQuickAdapter.addHeaderView(headView)
                }
                mDataList.addAll(data)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (data.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
                noData_fragment.isVisible(false)
            } else {
                // An empty first page shows the empty-state view and stops paging.
                setDefaultStyleUI()
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        } else {
            // Later pages append; an empty one only ends paging and keeps what is shown.
            if (!data.isNullOrEmpty()) {
                mDataList.addAll(data)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (data.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.loadMoreEnd(true)
            }

        }
    }

    /**
     * Same flow as success for type 2, but it fills mDealList.
     */
    override fun onDealCouponList(result: PageBusinessResultOutput<DealCouponInfo>) {
        isLoadingMore = false
        val data = result.pageData
        //刷新工能统计数据
        val num = result.pageInfo?.validCouponNums
        if (num != null && num > 0L) {
            headView.findViewById<TextView>(R.id.tv_open_num).text = "当前共发行${result.pageInfo?.validCouponNums}批次奖券"
        } else {
            headView.findViewById<TextView>(R.id.tv_open_num).text = "当前共发行0批次奖券"
        }

        //刷新列表
        if (PAGE_NO == 1) {
            mDealList.clear()
            if (!data.isNullOrEmpty()) {
                if (mBaseQuickAdapter.headerLayoutCount == 0) {
                    mBaseQuickAdapter.addHeaderView(headView)
                }
                mDealList.addAll(data)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (data.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
                noData_fragment.isVisible(false)
            } else {
                setDefaultStyleUI()
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        } else {
            if (!data.isNullOrEmpty()) {
                mDealList.addAll(data)
                mBaseQuickAdapter.notifyDataSetChanged()
                if (data.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.loadMoreEnd(true)
            }

        }
    }

    override fun onFail(rspCode: Int, rspMsg: String?) {
        // A failed first page shows the empty state. A failed later page undoes the PAGE_NO
        // increment from loadMore.
        if (PAGE_NO == 1) {
            setDefaultStyleUI()
        } else if (isLoadingMore) {
            PAGE_NO--
        }
        isLoadingMore = false
    }

    override fun updateCouponStatus(b: Boolean) {
        // The dialog is considered only for types 1 and 3 and only when b is true; type 3 also
        // toasts, with changeStatus 1 counting as issued and anything else as closed. The list
        // reloads in every case, so switch states are redrawn from the server's answer.
        if((couponType==1)&&b){
            showShareDialog(changeStatus)
        }else if ((couponType==3)&&b){
            showShareDialog(changeStatus)
            showToast(if (changeStatus == 1) "活动发行成功" else "活动已关闭")
        }
        onRefresh()
    }

    /**
     * Shows the empty-state view and the frame around tv_jump_other, and sets their texts.
     */
    fun setDefaultStyleUI() {
        noData_fragment.isVisible(true)
        ll_sec_frame.isVisible(true)
        tv_jump_other.text = "发行奖券"
        noDataText_fragment.text = " 暂未发行奖券，快发行奖券吧!"
    }

    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
        closeProgressDialog()
    }

    /**
     * The couponType parameter shadows the field; only items reporting type 2 open the commission
     * page, with review turned off.
     */
    override fun onSelect(couponId: Long, position: Int, couponType: Int) {
        if (couponType == 2){
            ARouter.getInstance()
                    .build("/process/page/coupon_commission").withLong("businessId", couponId)
                    .withBoolean("canReview", false)
                    .navigation()
        }
    }

    override fun onRemove(couponId: Long, position: Int) {
    }

    /**
     * changeStatus is saved before the request so that the later updateCouponStatus reply knows
     * which status was sent.
     */
    override fun onOpenStatus(couponId: Long, openStatus: Int, position: Int) {
        val req = CouponStatusReq()
        req.couponId = couponId
        req.status = openStatus
        changeStatus = openStatus
        mPresenter.updateCouponStatus(couponId, this.couponType, req)
        // Only the type 3 switch logs a statistics event here.
        if (couponType == 3) {
            StatisticUtil.onEventParams(activity, "分享券页_奖券发行_开关", "houseId", projectId.toString())
        }
    }

    private fun showShareDialog(status: Int) {

        if (status == 0) {   //关闭活动不触发分享
            return
        }
        // Any type other than 1 gets the second label; updateCouponStatus only calls this for
        // types 1 and 3.
        val content = if (couponType == 1) "带看券" else "分享券"

        val dialog = ConfirmDialog.Builder(activity!!.applicationContext)
                .setCancelText("稍后转发")
                .setSubmitText("立即转发")
                .setTitle("发行成功")
                .setContent("${content}发行成功！转发到微信引导更多经纪人关注")
                .setGravity(Gravity.LEFT)
                .setOnConfirmListener(View.OnClickListener {

                    // 按类型区分
                    val shareType = when(couponType) {
                        // Maps the coupon type to the share type for queryShareInfoByAct: type 1
                        // gives 3, type 3 gives 4, and anything else gives 0. Types 1 and 3 also
                        // log a click event.
                        1 -> {
                            StatisticUtil.onEventParams(activity, "带看券发行页_发行成功_立即转发点击", "houseId", projectId.toString())
                            3
                        }
                        3 -> {
                            StatisticUtil.onEventParams(activity, "分享券发行页_发行成功_立即转发点击", "houseId", projectId.toString())
                            4
                        }
                        else -> 0
                    }

                    mPresenter.queryShareInfoByAct(projectId.toInt(), shareType)
                })
                .setOnCancelListener(View.OnClickListener {
                })
                .settouchOutside(false)
                .create()
        // fragmentManager!! throws if the fragment is no longer attached when the reply arrives.
        dialog.show(fragmentManager!!, "shareDialog")
    }

    private fun initMarginBottom(){
        // The cast assumes R.id.content sits inside a LinearLayout and throws otherwise. The
        // params are assigned back so the new bottom margin takes effect in the layout.
        val param = view!!.findViewById<FrameLayout>(R.id.content).layoutParams as LinearLayout.LayoutParams
        param.bottomMargin = AndroidUtils.dip2px(activity, 74F)
        view!!.findViewById<FrameLayout>(R.id.content).layoutParams = param
    }
}
