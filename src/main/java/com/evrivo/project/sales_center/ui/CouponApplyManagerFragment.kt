/*
 * Shows a paged list of coupon budget entries for one project and coupon type, under a header with
 * the applying and remaining budget totals, and lets the user apply for more budget through a
 * dialog. onRefresh and loadMore send page requests through the presenter, whose success callback
 * updates the header totals and fills or extends mDataList, and onComplete then stops the
 * indicators. Applying takes two rounds: a header tap with no plan selected fetches plans,
 * showBudgetCostExpense picks the first one and calls showApplyCouponDialog again, and later taps
 * on the plan row open a chooser. selectBudgetCostExpense, dialog and dialogContentView are shared
 * by these methods, and updateBudgetDialog needs dialogContentView to be inflated first.
 */
package com.evrivo.project.sales_center.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.logic.customer.ISalesCenterApplyContract
import com.evrivo.order.logic.customer.SalesCenterApplyPresenter
import com.evrivo.project.R
import com.evrivo.project.entity.output.ApplyBudgetReq
import com.evrivo.project.entity.output.CouponBudgetEntity
import com.evrivo.project.sales_center.adapter.CouponApplyManagerItemAdapter
import com.evrivo.project.sales_center.logic.SalesCenterApplyModel
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.fragment.BaseSmartFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountDynamicString
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.constant.PageBusinessResultOutput
import com.quavanor.nh.ddxf.option.output.project.ProjectBudgetCostExpenseResp

class CouponApplyManagerFragment : BaseSmartFragment<SalesCenterApplyPresenter, SalesCenterApplyModel>(), ISalesCenterApplyContract.View {
    /**
     * Remaining budget taken from the latest page info and shown in the header.
     */
    var remianBudget = 0L
    /**
     * Starts from the fragment arguments, but is overwritten by each page response that carries
     * page info.
     */
    var applyingBudget = 0L
    /**
     * Sent with every list request. It also picks the fee label in the dialog and the header
     * description, and types 1 and 3 get an extra bottom margin.
     */
    var couponType = 1
    var projectId = 0L
    var mDataList: MutableList<CouponBudgetEntity> = ArrayList()
    var mLoadingHelper: LoadingHelper? = null
    private val mReloadAction = Runnable { onRefresh() }
    override fun getHeadViewById(): Int {
        return R.layout.item_header_coupon_manager

    }

    override fun getViewById(): Int {
        return R.layout.fragment_coupon_common_list
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return CouponApplyManagerItemAdapter(mDataList)
    }

    override fun initExtras() {
        super.initExtras()
        // arguments!! throws if the fragment was created without arguments; missing keys fall back
        // to the defaults given here.
        couponType = arguments!!.getInt("couponType", 1)
        projectId = arguments!!.getLong("projectId", 0)
        applyingBudget = arguments!!.getLong("applyingBudget", 0)
    }

    override fun initViews() {
        super.initViews()
        mRecyclerView.addItemDecoration(LineItemDecoration(context, 10f, R.color.cm_bg_app))
        isDefaultRefresh = true
        // initMarginBottom calls requireView(), so it can only run once the view exists, as it
        // does here in initViews.
        if (couponType == 1 || couponType == 3) {
            initMarginBottom()
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        (mBaseQuickAdapter as CouponApplyManagerItemAdapter).couponType = couponType
        setCouponManagerData()
    }


    override fun initEvent() {
        super.initEvent()
        headView.findViewById<TextView>(R.id.tv_header_apply_opr).setOnClickListener {
            showApplyCouponDialog()
        }
    }


    /**
     * Resets the page number and the no-more-data flag, so loadMore works again and success
     * replaces the list instead of appending to it.
     */
    override fun onRefresh() {
        mSwipeRefreshLayout.setNoMoreData(false)
        PAGE_NO = 1
        val map = HashMap<String, String>()
        map["couponType"] = couponType.toString() + ""
        map["projectId"] = projectId.toString() + ""
        map["pageNo"] = PAGE_NO.toString() + ""
        map["pageSize"] = PAGE_SIZE.toString() + ""
        mPresenter.getBudgetList(map)

    }

    override fun loadMore() {
        // A full list holds PAGE_NO * PAGE_SIZE items. For example, with a page size of 20 on page
        // 2, 35 items means the last page was short, so loading stops; 40 items requests page 3.
        if (mBaseQuickAdapter.itemCount < PAGE_NO * PAGE_SIZE) {
            mSwipeRefreshLayout.finishLoadMore()
            mSwipeRefreshLayout.setNoMoreData(true)
        } else {
            PAGE_NO++
            val map = HashMap<String, String>()
            map["couponType"] = couponType.toString() + ""
            map["projectId"] = projectId.toString() + ""
            map["pageNo"] = PAGE_NO.toString() + ""
            map["pageSize"] = PAGE_SIZE.toString() + ""
            mPresenter.getBudgetList(map)
        }
    }


    override fun success(result: PageBusinessResultOutput<CouponBudgetEntity>) {
        // pageData may be null, which the isNullOrEmpty checks below handle.
        val data = result.pageData
        // The totals come with every page, so each response refreshes the header, not only the
        // first one.
        if (result.pageInfo != null) {
            applyingBudget = result.pageInfo.applyingBudget ?: 0L
            remianBudget = result.pageInfo.remainBudget ?: 0L
            setCouponManagerData()
        }
        // On the first page the list is cleared even when the response is empty, so stale rows
        // never survive a refresh.
        if (PAGE_NO == 1) {
            mDataList.clear()
            if (!data.isNullOrEmpty()) {
                mDataList.addAll(data)
                mBaseQuickAdapter.notifyDataSetChanged()
                // A page shorter than PAGE_SIZE is taken as the last one and ends load-more.
                if (data.size < PAGE_SIZE) {
                    mBaseQuickAdapter.loadMoreEnd(true)
                }
            } else {
                mBaseQuickAdapter.notifyDataSetChanged()
                mBaseQuickAdapter.loadMoreEnd(true)
            }
        } else if (PAGE_NO > 1) {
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
     * Stops the refresh and load indicators and hides the progress message that
     * showApplyCouponDialog shows while submitting.
     */
    override fun onComplete() {
        super.onComplete()
        onRefreshComplete()
        closeProgressMsg()
    }

    override fun applySuccess(amount: Long) {
        // Adds the submitted amount to the previous total. The header text is later replaced when
        // the refresh below reaches success and setCouponManagerData.
        val l = amount + applyingBudget
        headView.findViewById<TextView>(R.id.tv_apply_amount).text = "申请中预算: ${l}元"
        // Clearing the plan makes the next header tap fetch plans again and auto-select the first
        // one.
        selectBudgetCostExpense = null
        onRefresh()
    }

    var dialog: ConfirmDialog? = null
    var dialogContentView: View? = null
    var selectBudgetCostExpense: ProjectBudgetCostExpenseResp? = null

    @SuppressLint("SetTextI18n")
    private fun showApplyCouponDialog() {
        // First round: the plan list is requested, and showBudgetCostExpense calls this method
        // again once a plan is selected.
        if (selectBudgetCostExpense == null) {
            mPresenter.getBudgetCostExpense(projectId)
            return
        }

        // The lookup only finds a dialog that is still attached under this tag. Otherwise the
        // dialog and its content view are built fresh, with inputs empty.
        dialog = activity!!.supportFragmentManager.findFragmentByTag("budget_dialog") as? ConfirmDialog
        if (dialog == null) {
            dialogContentView = activity!!.layoutInflater?.inflate(R.layout.dialog_deal_coupon_apply_amount, null, false) as View
            val applyAmount: EditText = dialogContentView!!.findViewById(R.id.etApplyAmount)
            val layout = dialogContentView!!.findViewById<NameValueLayout>(R.id.nvFeeType)
            layout.setValue(
                when (couponType) {
                    1 -> "项目奖励-带看券费用"
                    2 -> "项目奖励-现金券费用"
                    3 -> "项目奖励-分享券费用"
                    else -> "项目奖励"
                }
            )
            // Because a plan is already selected by now, this fetch ends in the chooser dialog
            // rather than in auto-selection.
            dialogContentView!!.findViewById<NameValueLayout>(R.id.nvPlan).setOnClickListener {
                mPresenter.getBudgetCostExpense(projectId)
            }
            // Auto-dismiss is off so that a failed check below keeps the dialog open with its
            // input; every dismissal is done explicitly.
            dialog =
                ConfirmDialog.Builder(activity!!).setSubmitText("提交申请")
                    .setCustomerView(dialogContentView!!).setAutoDismiss(false)
                    .setSubmitText("提交申请")
                    .setOnConfirmListener {
                        // The checks run in order: negative remainder, empty text, zero amount,
                        // then an amount above the remainder. With a remainder of 500 and text
                        // that converts to 600, only the last check fails. A missing budget detail
                        // counts as 0.
                        if ((selectBudgetCostExpense!!.budgetCostExpenseDetail?.projectAwardRemainAmount ?: 0L) < 0) {
                            showToast("余额为负，请更换合作方案或者至PC端申请超预算")
                            return@setOnConfirmListener
                        }
                        if (!StringUtils.hasText(applyAmount.text.toString())) {
                            showToast("未输入金额，无法提交")
                            return@setOnConfirmListener
                        }
                        if (applyAmount.text.toString().toAmountLong() == 0L) {
                            showToast("申请金额必须大于0")
                            return@setOnConfirmListener
                        }
                        if ((selectBudgetCostExpense!!.budgetCostExpenseDetail?.projectAwardRemainAmount  ?: 0L)< applyAmount.text.toString().toAmountLong() ?: 0L) {
                            showToast("申请金额超过预算余额，无法提交，建议调整金额或去PC申请超预算")
                            return@setOnConfirmListener
                        }
                        // The dialog closes before submitting. The outcome arrives through
                        // applySuccess and onComplete.
                        dialog?.dismissAllowingStateLoss()
                        showProgressMsg("正在提交申请预算...")
                        // Every budget field comes from the selected plan's detail, so fields are
                        // left null when that detail is missing.
                        val req = ApplyBudgetReq()
                        req.projectId = projectId
                        req.couponType = couponType
                        req.projectBusinessId = selectBudgetCostExpense!!.businessId
                        req.budgetId = selectBudgetCostExpense!!.budgetCostExpenseDetail?.budgetId
                        req.budgetType = selectBudgetCostExpense!!.budgetCostExpenseDetail?.budgetType
                        req.budgetAmount = selectBudgetCostExpense!!.budgetCostExpenseDetail?.projectAwardAmount
                        req.budgetRemainAmount =
                            selectBudgetCostExpense!!.budgetCostExpenseDetail?.projectAwardRemainAmount
                        // The amount is converted with toAmountLong() here, as in the checks above
                        // that compare the budget against the same text, so the units match.
                        req.referralAmount = applyAmount.text.toString().toAmountLong()
                        mPresenter.applyBudget(req)
                    }.setOnCancelListener {
                        dialog?.dismissAllowingStateLoss()
                    }
                    .create()
        }
        // Runs on every opening, so the dialog always shows the plan that is currently selected.
        updateBudgetDialog()
        // The tag matches the lookup above, so a dialog that is still showing is found again and
        // reused.
        dialog?.show(activity!!.supportFragmentManager.beginTransaction(), "budget_dialog")
    }


    @SuppressLint("SetTextI18n")
    fun setCouponManagerData(){
        // Both totals are formatted with toAmountDynamicString, unlike the raw sum written in
        // applySuccess.
        headView.findViewById<TextView>(R.id.tv_apply_amount).text = "申请中预算: ${applyingBudget.toAmountDynamicString()}元"
        headView.findViewById<TextView>(R.id.tv_remain_amount).text = "预算余额: ${remianBudget.toAmountDynamicString()}元"
        // Text stored in the preference manager wins, and the built-in text is used only when that
        // stored value is empty. Type 3 uses the share-coupon text; every other type uses the
        // guide-coupon text.
        if(couponType == 3){
            headView.findViewById<TextView>(R.id.tv_des1).setText(
                    if(!TextUtils.isEmpty(getSpManager().getShareCouponBudget())) getSpManager().getShareCouponBudget() else "1、单批次的领券人数，达到或超过最高领券人数时，自动停止发放该奖券。")
        }else{
            headView.findViewById<TextView>(R.id.tv_des1).setText(
                    if(!TextUtils.isEmpty(getSpManager().getGuideCouponBudget())) getSpManager().getGuideCouponBudget() else "1、总待兑金额和已兑金额之和，达到或超过总预算金额时，自动停止发放所有奖券。超预算兑换需经城市数据专员审核。" +
                            "\n 2、单批次的领券人数，达到或超过最高领券人数时，自动停止发放该奖券。")
        }

    }


    override fun showBudgetCostExpense(list: List<ProjectBudgetCostExpenseResp>) {
        // With no plan selected yet, the first entry is taken without a chooser. An empty list
        // leaves the selection unset.
        if (selectBudgetCostExpense == null) {
            selectBudgetCostExpense = list.firstOrNull() ?: return
            showApplyCouponDialog()
        } else {
            val getPlanDialog = ChooseItemDialog()
            getPlanDialog.setTitle("合作方案")
            // Each entry is labelled with the plan title and its formatted remainder, and its
            // value is the businessId as an Int. onItemSelect converts that value back to Long to
            // find the plan.
            val keys = list.map {
                KeyValue("${it.businessTitle ?: ""} (余额: ${it.budgetCostExpenseDetail?.projectAwardRemainAmountFormat ?: "--"}元)", it.businessId.toInt())
            }
            getPlanDialog.setKeyValues(keys)
            // The chooser stays open so that a plan without a budget detail can be rejected while
            // the user picks another.
            getPlanDialog.autoDismiss = false
            // The current plan is preselected, or -1 when there is none.
            getPlanDialog.setSelectValue(selectBudgetCostExpense?.businessId?.toInt() ?: -1)
            getPlanDialog.setOnItemClickListener(object :ChooseItemDialog.OnDialogItemClickListener{
                override fun onItemSelect(keyValue: KeyValue) {
                    val info = list.firstOrNull { it.businessId == keyValue.value.toLong() }
                    // Only plans that have a budget detail become the selection and update the
                    // open dialog; otherwise the selection is unchanged.
                    if(info?.budgetCostExpenseDetail != null ){
                        selectBudgetCostExpense = info
                        updateBudgetDialog()
                        getPlanDialog.dismissAllowingStateLoss()
                    }else{
                        showToast("根据合作方案获取不到预算，请添加预算")
                    }

                }

            })
            getPlanDialog.show(activity!!.supportFragmentManager, "choose_plan")
        }


    }


    /**
     * Fills the plan title, the cooperation date range, the total amount and the remaining amount
     * from the selected plan. Both the plan and dialogContentView must be set before this runs.
     */
    private fun updateBudgetDialog() {
        val layout = dialogContentView!!.findViewById<NameValueLayout>(R.id.nvPlan)
        layout.setValue(selectBudgetCostExpense!!.businessTitle)
        val layout1 = dialogContentView!!.findViewById<NameValueLayout>(R.id.nvCoopDuration)
        layout1.setValue(
            "${selectBudgetCostExpense!!.businessArrangedBeginDate.toDateString()}-${selectBudgetCostExpense!!.businessArrangedEndDate.toDateString()}"
        )
        val oldAmount = dialogContentView!!.findViewById<NameValueLayout>(R.id.nvOldAmount)
        oldAmount.setValue(selectBudgetCostExpense!!.budgetCostExpenseDetail?.projectAwardAmountFormat)
        val remainAmount = dialogContentView!!.findViewById<NameValueLayout>(R.id.nvRemainAmount)
        remainAmount.setValue(selectBudgetCostExpense!!.budgetCostExpenseDetail?.projectAwardRemainAmountFormat)
        // A missing detail counts as 0, which shows the input. This matches the first check in the
        // confirm listener.
        val value = selectBudgetCostExpense!!.budgetCostExpenseDetail?.projectAwardRemainAmount ?: 0L
        // A remainder of zero or more keeps the normal colour and shows the input; a negative one
        // turns red, hides the input and shows the hint.
        if (value >= 0) {
            dialogContentView!!.findViewById<NameValueLayout>(R.id.nvRemainAmount).setValueColor(getResColor(activity!!, R.color.cm_text_01))
            dialogContentView!!.findViewById<FrameLayout>(R.id.flInput).isVisible(true)
            dialogContentView!!.findViewById<TextView>(R.id.tvHint).isVisible(false)
        } else {
            dialogContentView!!.findViewById<NameValueLayout>(R.id.nvRemainAmount).setValueColor(getResColor(activity!!, R.color.cm_text_red))
            dialogContentView!!.findViewById<FrameLayout>(R.id.flInput).isVisible(false)
            dialogContentView!!.findViewById<TextView>(R.id.tvHint).isVisible(true)
        }
    }

    /**
     * Pushes the content frame up by 74dp. The cast requires the frame's parent to be a
     * LinearLayout, otherwise it throws ClassCastException.
     */
    private fun initMarginBottom() {
        val frameLayoutContent: FrameLayout = requireView().findViewById(R.id.content)
        val paramsC = frameLayoutContent.layoutParams
        val lp = paramsC as LinearLayout.LayoutParams
        lp.bottomMargin = AndroidUtils.dip2px(activity, 74f)
        frameLayoutContent.layoutParams = lp
    }
}
