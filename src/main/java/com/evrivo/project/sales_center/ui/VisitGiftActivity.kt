/*
 * Shows a project's visit-gift campaigns as a header of four statistics above a list of gift
 * entries, with pull-to-refresh but no load-more. Every resume calls onRefresh, which requests
 * both the statistics and the list from the presenter. onSuccess routes each reply by request code
 * to initHeaderData or initListData. Toggling an entry in the adapter calls onOpenStatus, which
 * remembers the requested status and sends the update; a successful update shows a toast and
 * refreshes again. The header's add button and the empty-state action both open the common web
 * view at addUrl.
 */
package com.evrivo.project.sales_center.ui

import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.project.R
import com.evrivo.project.entity.VisitGiftEntity
import com.evrivo.project.entity.VisitGiftStatisticEntity
import com.evrivo.project.sales_center.adapter.VisitGiftItemAdapter
import com.evrivo.project.sales_center.logic.IVisitGiftContact
import com.evrivo.project.sales_center.logic.VisitGiftModel
import com.evrivo.project.sales_center.logic.VisitGiftPresenter
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.utils.isVisible
import kotlin.jvm.JvmField

@Route(path = "/project/page/project_visit_gift")
class VisitGiftActivity : BaseSmartRefreshActivity<VisitGiftPresenter,VisitGiftModel>(),
		IVisitGiftContact.View,VisitGiftItemAdapter.OnVisitGiftSelectListener {

	@Autowired(name = "projectId")
	@JvmField var projectId : Long = 0

	/**
	 * Holds the status last sent by onOpenStatus; in onSuccess, 0 selects the closed message and
	 * any other value the issued message.
	 */
	private var mSetState: Int = 0

	/**
	 * The adapter holds this same list instance, and initListData clears and refills it in place,
	 * so reassigning it would disconnect the adapter.
	 */
	private var mDataList: ArrayList<VisitGiftEntity> = arrayListOf()

	/**
	 * Web page for adding a gift, read from config in initViewsValue with the project id filled
	 * in; it is empty until then.
	 */
	private var addUrl: String = ""

	override fun initViews() {
		ARouter.getInstance().inject(this)

		super.initViews()
		mTitleBar.setTitleText("客户到访礼")
		mRecyclerView.addItemDecoration(LineItemDecoration(this, 10.0f, R.color.cm_bg_app))
		//不支持分页加载，将加载更多禁用
		mSwipeRefreshLayout.setEnableLoadMore(false)
	}

	override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> = VisitGiftItemAdapter(mDataList)

	override fun getViewById(): Int = R.layout.activity_visit_gift_list

	override fun getHeadViewById(): Int = R.layout.header_activity_visit_gift

	override fun initViewsValue() {
		super.initViewsValue()
		(mBaseQuickAdapter as VisitGiftItemAdapter).setOnSelectListener(this)
		addUrl = UserSpManager.getInstance(getActivity()).getDdxfConfig("addProjectVisitGiftUrl")
		// Example: a config value "a/:projectId/add" with projectId 42 becomes "a/42/add"; a value
		// without the placeholder is used unchanged.
		if (addUrl.contains(":projectId")) {
			addUrl = addUrl.replace(":projectId", projectId.toString())
		}
	}

	override fun onResume() {
		super.onResume()
		// Reloading on every resume also shows gifts added in the web view once the user returns.
		onRefresh()
	}

	override fun onRefresh() {
		super.onRefresh()
		mPresenter.getProjectVisitGiftStatistic(projectId)
		mPresenter.getVisitGiftList(projectId)
	}

	override fun initEvent() {
		super.initEvent()
		headView.findViewById<TextView>(R.id.btnJumpToOpenAdd).setOnClickListener {
			ARouter.getInstance().build("/common/page/webview").withString("url", addUrl)
					.withString("title", "客户到访礼").withBoolean("viewPagerScroll", true).navigation()
		}
	}

	private fun initHeaderData(result: Any?) {
		// A null success result resets all four counters to "--" instead of leaving the previous
		// numbers.
		if (result == null) {
			findViewById<TextView>(R.id.tv_share_agent).text = "--"
			findViewById<TextView>(R.id.tv_receive_customer).text = "--"
			findViewById<TextView>(R.id.tv_report_customer).text = "--"
			findViewById<TextView>(R.id.tv_guide_customer).text = "--"
			return
		}
		val until = result as VisitGiftStatisticEntity
		findViewById<TextView>(R.id.tv_share_agent).text = until.shareNum.toString()
		findViewById<TextView>(R.id.tv_receive_customer).text = until.obtainNum.toString()
		findViewById<TextView>(R.id.tv_report_customer).text = until.referralNum.toString()
		findViewById<TextView>(R.id.tv_guide_customer).text = until.guideNum.toString()
	}

	private fun initListData(result: Any?) {
		if (result == null) {
			showEmpty()
			return
		}
		val until = result as List<VisitGiftEntity>
		mDataList.clear()
		var currentActivitys: Int
		if (until.isNotEmpty()) {
			findViewById<LinearLayout>(R.id.ll_total_number).isVisible(true)
			// The count comes from the first entry alone: 1 when its activityStatus is 1,
			// otherwise 0, whatever the list length.
			currentActivitys = if (until[0].activityStatus == 1) 1 else 0
			headView.findViewById<TextView>(R.id.tv_open_num).text = "当前共发行${currentActivitys}批次到访礼"
			mDataList.addAll(until)
			findViewById<LinearLayout>(R.id.ll_empty).isVisible(false)
		}else{
			// An empty list hides the totals row and shows the empty page with its add action.
			findViewById<LinearLayout>(R.id.ll_total_number).isVisible(false)
			showEmpty()
		}
		mBaseQuickAdapter.notifyDataSetChanged()
	}

	override fun onSuccess(requestCode: Int, msg: String, result: Any?) {
		// 成功时返回的 result 可以是 null
		when (requestCode) {
			VisitGiftPresenter.PROJECT_VISIT_GIFT_STATISTIC -> {
				initHeaderData(result)
			}
			VisitGiftPresenter.VISIT_GIFT_LIST_REQUEST -> {
				initListData(result)
			}
			VisitGiftPresenter.UPDATE_VISIT_GIFT_STATUS -> {
				showToast(if (mSetState == 0) "活动已关闭" else "活动发行成功")
				onRefresh()
			}
		}
	}

	override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String) {
		// Only a failed list request switches to the empty page; a failed statistics request or
		// status update leaves the screen unchanged.
		if (requestCode == VisitGiftPresenter.VISIT_GIFT_LIST_REQUEST) {
			showEmpty()
		}
	}

	/**
	 * Runs for each request, so the progress dialog and the refresh indicator both end after every
	 * reply or failure.
	 */
	override fun onComplete(requestCode: Int) {
		closeProgressDialog()
		mSwipeRefreshLayout.finishRefresh()
	}

	override fun onOpenStatus(activityId: Long, status: Int,p: Int) {
		mSetState = status
		mPresenter.updateVisitGiftStatus(activityId, status)
	}

	private fun showEmpty() {
		findViewById<LinearLayout>(R.id.ll_empty).isVisible(true)
		findViewById<LinearLayout>(R.id.ll_total_number).isVisible(false)
		pageStateLayout.getActionView().text = "发行到访礼"
		pageStateLayout.getActionView().setOnClickListener {
			ARouter.getInstance().build("/common/page/webview")
					.withString("url", addUrl).withString("title", "客户到访礼")
					.withBoolean("viewPagerScroll", true).navigation()
		}
		pageStateLayout.showEmpty("暂未发行客户到访礼，快发行吧!", R.drawable.ic_empty_no_data)
	}

}
