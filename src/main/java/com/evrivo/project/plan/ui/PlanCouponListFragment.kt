/*
 * Shows the coupons set up for one market as a refreshable list, and lets the user add, delete,
 * switch status or open a coupon. The arguments supply marketId and projectId. onRefresh shows the
 * loading view and asks the presenter for the list, and the presenter answers through success,
 * onFail, delSuccess, updateSuccess or updateFail. The adapter sends row actions back through the
 * listener callbacks, and positon carries the tapped row index from a delete request to its
 * result. An AddPlanGoupnEvent on the event bus reloads the list.
 */
package com.evrivo.project.plan.ui

import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.order.logic.customer.GouponListPresenter
import com.evrivo.order.logic.customer.IGouponListContract
import com.evrivo.project.R
import com.evrivo.project.entity.projo.CouponInfoResp
import com.evrivo.project.event.AddPlanGoupnEvent
import com.evrivo.project.packagereview.adapter.GouponListAdapter
import com.evrivo.project.plan.logic.GouponListModel
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.fragment.BaseRecyFragment
import com.quavanor.mobile.utils.ARouterUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.widget.loading.LoadingHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlanCouponListFragment : BaseRecyFragment<GouponListPresenter, GouponListModel>(),
  IGouponListContract.View, GouponListAdapter.OnCouponSelectListener {

  private var titleValue = ""
  private var marketId = 0L
  private var projectId = 0

  private var tabType = 0
  /**
   * Backing list given to the adapter; success replaces its contents and delSuccess removes from
   * it, so this list and the adapter rows must stay in step.
   */
  private val mDatas = mutableListOf<CouponInfoResp>()

  override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
    return GouponListAdapter(mDatas)
  }

  override fun getViewById(): Int {
    return R.layout.fragment_plan_goupon_manager
  }

  override fun isEventBusEnable(): Boolean {
    return true
  }

  /**
   * Runs on the main thread because onRefresh touches views; it is delivered because
   * isEventBusEnable returns true.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun refreshList(event: AddPlanGoupnEvent) {
    onRefresh()
  }

  var mLoadingHelper: LoadingHelper? = null
  override fun initViews() {
    super.initViews()
    // mReloadAction is a field initializer, so it already exists when this runs; the loading
    // view's reload action calls onRefresh.
    mLoadingHelper = LoadingHelper(requireActivity().supportFragmentManager, R.id.loading, mReloadAction)
    isDefaultRefresh = true
  }

  override fun initExtras() {
    super.initExtras()
    // Missing values fall back to an empty title and zero ids; requireArguments throws if the
    // fragment has no arguments at all.
    titleValue = requireArguments().getString("titleValue") ?: ""
    marketId = requireArguments().getLong("marketId", 0)
    projectId = requireArguments().getInt("projectId", 0)
  }

  override fun initEvent() {
    requireView().findViewById<LinearLayout>(R.id.ll_operate).setOnClickListener {
      // The add page gets the same projectId and marketId, so the new coupon belongs to this
      // market.
      ARouter.getInstance().build("/project/page/plan_add_goupon").withInt("projectId", projectId)
        .withLong("marketId", marketId).navigation()
    }
    (mBaseQuickAdapter as GouponListAdapter).setOnSelectListener(this)
  }


  override fun onRefresh() {
    mLoadingHelper!!.showLoading()
    mPresenter.getGouponList(marketId)
  }

  override fun success(req: List<CouponInfoResp>) {
    // An empty or null result only switches the loading view to its empty state.
    if (req.isNullOrEmpty()) {
      mLoadingHelper!!.showLaderr(R.drawable.ic_no_data_down, "暂未配置奖券，您可新增奖券")
    } else {
      mDatas.clear()
      mDatas.addAll(req)
      mLoadingHelper!!.hide()
      mBaseQuickAdapter.setNewData(mDatas)
      // All coupons arrive in one response, so loading more is ended at once; passing true hides
      // the load-more footer.
      mBaseQuickAdapter.loadMoreEnd(true)
      onRefreshComplete()
    }
  }

  override fun onFail(rspCode: Int, rspMsg: String?) {
    super.onFail(rspCode, rspMsg)
    mLoadingHelper!!.showLaderr(R.drawable.ic_no_data_down, "Oops！数据好像迷路了\n点击刷新看看~")
  }

  override fun delSuccess(result: Boolean) {
    if (result)
      // positon stays -1 until a delete is confirmed, and the guard skips removal when no row was
      // recorded.
      if (positon > -1) {
        mDatas.removeAt(positon)
        mBaseQuickAdapter.notifyItemRemoved(positon)
      }
  }

  override fun onRemove(couponId: Long, p: Int) {
    ConfirmDialog.Builder(requireContext()).setContent("确定要删除此奖券配置吗？").setAutoDismiss(true)
      .setOnConfirmListener {
        // The row index is stored only when the user confirms, so a cancelled dialog leaves
        // positon unchanged.
        this.positon = p
        mPresenter.delGoupon(couponId)
      }.create()?.show(requireActivity().supportFragmentManager.beginTransaction(), "del_coupon")

  }

  override fun onSelect(couponId: Long, p: Int) {
    ARouterUtils.redirectToPageByProcessType(requireActivity(), 20, couponId)
  }

  private var positon = -1
  override fun onOpenStatus(couponId: Long, status: Int, p: Int) {
    positon = p
    mPresenter.updateCouponStatus(couponId, status, marketId)
  }

  override fun updateSuccess(result: Boolean) {
    onRefresh()
  }

  override fun updateFail(message: String) {
    // Redraws every row from mDatas, so after a failed change the rows again match the unchanged
    // data.
    mBaseQuickAdapter.notifyDataSetChanged()
  }

  private val mReloadAction = Runnable {
    onRefresh()
  }
}
