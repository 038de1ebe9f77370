/*
 * Shows a paged list of coupon codes for one project and lets the user reject a code, exchange it
 * online or exchange it offline. Fragment arguments set couponType, couponCodeType and couponUI,
 * and these pick the request, the status filter and how empty and failed states look. onRefresh
 * and loadMore fill the shared map and call the presenter, which answers through success or
 * onDealCouponCodeList; these write the page into mDataList and keep the budget totals. exchange
 * confirms through a dialog and then calls the presenter; the exchange(flag) callback posts
 * CouponCodeRefresh, which refreshList receives to reload. The map is reused between requests, and
 * its keys are overwritten but never removed.
 */
package com.evrivo.project.sales_center.ui

import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.logic.customer.ICouponCodeDealContract
import com.evrivo.project.R
import com.evrivo.project.entity.output.CouponCodeInfoResp
import com.evrivo.project.entity.output.DealCouponCodeInfo
import com.evrivo.project.event.CouponCodeRefresh
import com.evrivo.project.sales_center.adapter.CouponDealItemAdapter
import com.evrivo.project.sales_center.logic.CouponCodeDealModel
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput
import com.quavanor.nh.ddxf.pojo.project.CouponExchangeRequest
import com.evrivo.order.logic.customer.CouponCodeDealPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponDealFragment : BaseSmartFragment<CouponCodeDealPresenter, CouponCodeDealModel>(), ICouponCodeDealContract.View, CouponDealItemAdapter.OnCouponCodeSelectListener {

    /**
     * When couponType is 2, requests go to getDealCouponCodeList and online exchanges skip the
     * budget check; any other value uses getCouponCodeList.
     */
    var couponType: Int = 1//优惠券类型
    var projectId: Long = 0
    /**
     * Sent as the status filter, except "-1" when couponType is 2 and "9" otherwise, where no
     * status key is written.
     */
    var couponCodeType: String = "3"//优惠券码状态
    /**
     * 0 turns on the loading overlay at start, the realtor search filter and the base empty and
     * error views; other values use the in-fragment no-data text.
     */
    var couponUI = 0//优惠券界面类型
    var dialog: InputTextDialog? = null
    var mLoadingHelper: LoadingHelper? = null
    var exchangedAmounts = 0L//已兑换金额
    /**
     * Remaining budget taken from the last response's pageInfo and read by the online exchange
     * over-budget check.
     */
    var totalBudget = 0L//剩余预算
    var waitingExchangeAmounts=0L//待兑换金额
    var mDataList: MutableList<CouponCodeInfoResp> = ArrayList()
    var map: HashMap<String, String> = HashMap()
    /**
     * Given to LoadingHelper so that its reload action reruns onRefresh.
     */
    private val mReloadAction = Runnable { onRefresh() }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CouponDealItemAdapter(mDataList)
    }

    override fun getViewById(): Int {
        return R.layout.fragment_coupon_common_list
    }

    override fun initExtras() {
        super.initExtras()
        // Each read throws if the fragment was created without arguments.
        couponType = arguments!!.getInt("couponType", 1)
        projectId = arguments!!.getLong("projectId", 0)
        couponCodeType = arguments!!.getString("couponCodeType")
        couponUI = arguments!!.getInt("couponUI", 0)
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView.addItemDecoration(LineItemDecoration(context, 10f, R.color.cm_bg_app))
        mLoadingHelper = LoadingHelper(activity!!.supportFragmentManager, R.id.content_loading, mReloadAction)
        // couponUI 0 shows the loading overlay, and onComplete hides it again.
        if (couponUI > 0) {
            isDefaultRefresh = true
        } else {
            isVisible(view!!.findViewById<FrameLayout>(R.id.content_loading), true)
            mLoadingHelper?.showLoading()
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        if (null != noData_fragment) {
            isVisible(noData_fragment, false)//隐藏没数据的UI
        }
        // With page 1, the response handlers replace mDataList instead of appending to it.
        PAGE_NO = 1
        // Example: couponType 2 with "-1", or couponType 1 with "9", writes no status, but a
        // status left by an earlier request stays in the map.
        if (couponType == 2 && "-1" != couponCodeType) {
            map["status"] = couponCodeType
        } else {
            if (couponType != 2 && "9" != couponCodeType) {
                map["status"] = couponCodeType
            }
        }
        map["projectId"] = "$projectId"
        map["pageNo"] = "$PAGE_NO"
        map["pageSize"] = "$PAGE_SIZE"
        map["couponType"] = "$couponType"
        if (couponType == 2) {
            mPresenter?.getDealCouponCodeList(map)
        } else {
            mPresenter?.getCouponCodeList(map)
        }
    }

    override fun loadMore() {
        // The page number goes up before the request, so a handler that sees PAGE_NO above 1
        // appends.
        PAGE_NO++
        if (couponType == 2 && "-1" != couponCodeType) {
            map["status"] = "$couponCodeType"
        } else {
            if (couponType != 2 && "9" != couponCodeType) {
                map["status"] = "$couponCodeType"
            }
        }
        map["projectId"] = "$projectId"
        map["pageNo"] = "$PAGE_NO"
        map["pageSize"] = "$PAGE_SIZE"
        map["couponType"] = "$couponType"
        if (couponType == 2) {
            mPresenter.getDealCouponCodeList(map)
        } else {
            mPresenter.getCouponCodeList(map)
        }
    }

    override fun initEvent() {
        super.initEvent()
    }

    override fun initViewsValue() {
        super.initViewsValue()
        (mBaseQuickAdapter as CouponDealItemAdapter).couponType = couponType
        (mBaseQuickAdapter as CouponDealItemAdapter).uiType = couponUI
        (mBaseQuickAdapter as CouponDealItemAdapter).selectListener = this
    }

    /**
     * Missing pageInfo totals become 0. Page 1 replaces the list and later pages append. A page
     * shorter than PAGE_SIZE ends load-more; for example, 7 items with PAGE_SIZE 20 calls
     * loadMoreEnd.
     */
    override fun success(resultOutput: PageBusinessResultOutput<CouponCodeInfoResp>) {
        val pageData = resultOutput.pageData
        exchangedAmounts = resultOutput.pageInfo?.exchangedAmounts ?: 0L
        waitingExchangeAmounts = resultOutput.pageInfo?.waitingExchangeAmounts ?: 0L
        totalBudget = resultOutput.pageInfo?.remainBudget ?: 0L
        if (PAGE_NO == 1) {
            mDataList.clear()
            if (!isNullOrEmpty(pageData)) {
                // The list is notified after the addAll so the adapter redraws from mDataList, the
                // list it was built with.
                mDataList.addAll(pageData as MutableList<CouponCodeInfoResp>)
                mBaseQuickAdapter.notifyDataSetChanged()
                // 如果元素不满一页,显示无更多数据
                if (pageData.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.notifyDataSetChanged()
                // An empty first page shows the empty state and also stops load-more.
                setDefaultStyleUI()
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        } else if (PAGE_NO > 1) {
            if (!isNullOrEmpty(pageData)) {
                mDataList.addAll(pageData as MutableList<CouponCodeInfoResp>)
                mBaseQuickAdapter.notifyDataSetChanged()
                // 如果元素不满一页,显示无更多数据
                if (pageData.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        }
    }

    /**
     * Follows the same replace, append and end rules as success, but waitingExchangeAmounts is not
     * updated here.
     */
    override fun onDealCouponCodeList(resultOutput: PageBusinessResultOutput<DealCouponCodeInfo>) {
        val pageData = resultOutput.pageData
        exchangedAmounts = resultOutput.pageInfo?.exchangedAmounts ?: 0L
        totalBudget = resultOutput.pageInfo?.remainBudget ?: 0L
        if (PAGE_NO == 1) {
            mDataList.clear()
            if (!isNullOrEmpty(pageData)) {
                mDataList.addAll(pageData as MutableList<CouponCodeInfoResp>)
                mBaseQuickAdapter.notifyDataSetChanged()
                // 如果元素不满一页,显示无更多数据
                if (pageData.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.notifyDataSetChanged()
                setDefaultStyleUI()
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        } else if (PAGE_NO > 1) {
            if (!isNullOrEmpty(pageData)) {
                mDataList.addAll(pageData as MutableList<CouponCodeInfoResp>)
                mBaseQuickAdapter.notifyDataSetChanged()
                // 如果元素不满一页,显示无更多数据
                if (pageData.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        }
    }

    /**
     * Called after either result; it ends the pull-refresh state, the progress message and the
     * loading overlay.
     */
    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
        toCloseProgressMsg()
        mLoadingHelper?.hide()
    }

    /**
     * Only a failure on page 1 changes the UI; on later pages the items already shown stay as they
     * are.
     */
    override fun onFail(rspCode: Int, rspMsg: String?) {
        if (PAGE_NO == 1) {
            if (couponUI != 0) {
                if (null != noData_fragment) {
                    isVisible(noData_fragment, true)//重置没数据的UI为可见
                }
                noDataText_fragment.text = "Oops！数据好像迷路了\n点击刷新看看~"
            } else {
                super.onFail(rspCode, rspMsg)
            }
        }
    }

    /**
     * 设置默认界面
     */
    fun setDefaultStyleUI() {
        // Uses the same couponUI split as onFail, with the text for an empty result.
        if (couponUI != 0) {
            if (null != noData_fragment) {
                isVisible(noData_fragment, true)//重置没数据的UI为可见
            }
            noDataText_fragment.text = "暂无该状态的奖券哦\n点击刷新看看~"
        } else {
            showEmptyView("未找到相关经纪人的奖券信息")
        }
    }

    override fun exchange(couponCodeId: Long, exchangeWay: Int, position: Int) {
        // The label names one coupon kind when couponType is 1 and the other for every other
        // couponType.
        val str = if (couponType == 1) "带看券吗？" else "现金券吗？"
        if (exchangeWay == 0) {//拒绝兑换
            // Rejection needs a non-empty reason, and the dialog is built with autoDismiss off so
            // that it stays open after the empty-reason toast.
            dialog = InputTextDialog.Builder()
                    .setTitle("拒绝兑换")
                    .setContent("")
                    .setMaxLength(100)
                    .setHint("输入拒绝兑换的原因")
                    .setOnConfirmListener(object : InputTextDialog.OnSubmitClickListener {
                        override fun onSubmit(reason: String) {
                            if (reason.isEmpty()) {
                                showToast("请输入拒绝兑换的原因")
                            } else {
                                // The dialog is closed by hand only after a reason is entered, and
                                // then the reject request is sent.
                                dialog?.dismissAllowingStateLoss()
                                val req = CouponExchangeRequest()
                                req.exchangeWay = 0
                                req.rejectReason = reason
                                mPresenter.exchange(couponCodeId, req, couponType)
                            }
                        }
                    }).setAutoDismiss(false).create()
            dialog?.show(activity!!.supportFragmentManager, "reject_dialog")
        } else if (exchangeWay == 1) {//线上兑换
            // This guards the mDataList[position] lookup below; an index out of range ends the
            // call without any request.
            if (position < 0 || position >= mDataList.size) {
                return
            }

            val req = CouponExchangeRequest()
            req.exchangeWay = 1
            req.overBudget = false
            // Coupons with couponType 2 are exchanged at once, with no confirmation and no budget
            // check.
            if (couponType == 2) {
                mPresenter.exchange(couponCodeId, req, couponType)
            } else {
                //这里判断超预算需要分两种情况
                //1、如果读到的totalBudget>0,则计算couponAmount>totalBudget
                //2、如果读到的totalBudget=0,则直接算超预算
                val couponAmount = mDataList[position].couponAmount ?: 0L
                if (totalBudget>0) {
                    // Example: couponAmount 300 with totalBudget 200 remaining gives 300 > 200,
                    // so the exchange is sent as over budget and the dialog warns about
                    // review.
                    if (couponAmount >totalBudget) {
                        req.overBudget = true
                    }
                } else if (totalBudget.toInt()==0) {
                    req.overBudget = true
                }

                var builder=StringBuilder()
                if (req.overBudget) {
                    builder.append("已超预算，兑换需经数据专员审核，确定继续线上给经纪人兑换$str")
                } else {
                    builder.append("确定要线上给经纪人兑换$str")
                }

                // The request is sent only from the confirm listener, and it uses the req built
                // above with its overBudget flag.
                var dialog=ConfirmDialog.Builder(activity!!)
                        .setContent(builder.toString())
                        .setAutoDismiss(true)
                        .setOnConfirmListener {
                            mPresenter.exchange(couponCodeId, req, couponType)
                        }
                        .create()
                        dialog?.show(activity!!.supportFragmentManager.beginTransaction(), "online_coupon")
            }
        } else if (exchangeWay == 2) {//线下兑换
            // Offline exchange has no budget check and only asks for confirmation before sending.
            val req = CouponExchangeRequest()
            req.exchangeWay = 2
            var builder=StringBuilder()
            builder.append("确定要线下给经纪人兑换$str")

            var dialog=ConfirmDialog.Builder(activity!!)
                    .setContent(builder.toString())
                    .setAutoDismiss(true)
                    .setOnConfirmListener {
                        mPresenter.exchange(couponCodeId, req, couponType)
                    }
                    .create()
            dialog?.show(activity!!.supportFragmentManager.beginTransaction(), "offline_coupon")
        }
    }

    /**
     * After an exchange result comes back, a refresh event is posted so that subscribed lists,
     * this one included through refreshList, reload.
     */
    override fun exchange(flag: Boolean) {
        refreshOtherStatus()//刷新其他状态UI
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * With couponUI 0, the event text is stored as realtorNameOrMobile so that later requests
     * filter by it; both branches then call setRefreshStyle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshList(event: CouponCodeRefresh) {
        if (couponUI == 0) {
            val content = event.content
            map["realtorNameOrMobile"] = content
            setRefreshStyle()
        } else {
            setRefreshStyle()
        }
    }

    /**
     * 刷新其他状态UI
     */
    fun refreshOtherStatus() {
        // The current search text goes with the event so that subscribers with couponUI 0 keep the
        // same filter; otherwise it is sent empty.
        val event = CouponCodeRefresh()
        event.content = ""
        if (couponUI == 0 && map.containsKey("realtorNameOrMobile")) {
            event.content = map["realtorNameOrMobile"]
        }
        EventBus.getDefault().post(event)
    }

}
