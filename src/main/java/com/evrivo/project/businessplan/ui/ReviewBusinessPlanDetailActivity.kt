/*
 * Shows one project operating plan for review: it loads the plan by id, or by project and month
 * when no id is given, and fills a read-only form with its figures. It also shows monthly progress
 * against targets and a comment thread, and lets the viewer comment, approve, send back, re-edit
 * or delete the plan, depending on the launch flags and the server's flags. initExtras reads the
 * launch extras, then initViewsValue calls onRefresh, which asks the presenter for data; results
 * return through the contract callbacks (showBusinessPlan, showTargetMonthlyData,
 * reviewPlanSuccess, deletePlanSuccess, addCommentSuccess). mPlanDetail keeps the last loaded plan
 * for the comment and re-edit flows. Review and delete successes post BusinessPlanRefresh on
 * EventBus and close, while refreshPage listens for the same event type to reload or close.
 */
package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IReviewProjectPlanContract
import com.evrivo.project.businessplan.logic.ReviewProjectPlanPresenter
import com.evrivo.project.dialog.DeletePlanPopWindow
import com.evrivo.project.dialog.InputMsgDialog
import com.evrivo.project.event.BusinessPlanRefresh
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.utils.toPositiveString
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp
import com.quavanor.nh.ddxf.option.output.report.TargetMonthlyOutput

import kotlinx.android.synthetic.main.activity_review_business_plan_detail.*
import kotlinx.android.synthetic.main.pro_lv_item_plan_comment.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The route path lets the page be opened by path through ARouter; toHere opens it directly with an
 * explicit Intent instead.
 */
@Route(path = "/project/page/project_plan_business")
class ReviewBusinessPlanDetailActivity: BaseFrameActivity<ReviewProjectPlanPresenter, BusinessPlanModel>(), IReviewProjectPlanContract.View {

    companion object {

        /**
         * EXTRA_PROJECT and EXTRA_MONTH are read only when no plan id arrives; toHere never sets
         * them, so they matter only to callers that pass a project and a month.
         */
        private const val EXTRA_PROJECT = "plan_project"
        private const val EXTRA_MONTH = "plan_month"
        private const val EXTRA_TEAM = "team"

        /**
         * The plan id goes under "businessId", the key initExtras reads back. canEdit picks the
         * editor bottom bar over the reviewer one, and hasTeam decides whether a rejected plan may
         * be re-edited.
         */
        fun toHere(activity: Activity, planId: Long, canEdit: Boolean = false, hasTeam: Boolean = false) {
            val intent = Intent()
            intent.setClass(activity, ReviewBusinessPlanDetailActivity::class.java)
            intent.putExtra("businessId", planId)
            intent.putExtra("canEdit", canEdit)
            intent.putExtra(EXTRA_TEAM, hasTeam)
            activity.startActivity(intent)
        }

    }

    /**
     * A value of 0 after initExtras selects the project-and-month lookup; showBusinessPlan
     * replaces it with the server id, and refreshPage compares incoming events against it.
     */
    private var mPlanId: Long = System.currentTimeMillis()
    private var mProjectId: Long = 0L
    private var mPlanMonth: Long = 0L
    private var mCanEdit: Boolean = false
    private var mHasTeam: Boolean = false
    /**
     * Stays null until showBusinessPlan runs; addCommentSuccess and the re-edit button dereference
     * it with !!, so both assume a plan has already loaded.
     */
    private var mPlanDetail: OperationPlanOutput? = null

    override fun initExtras() {
        super.initExtras()
        mPlanId = getExtras("businessId", 0L)
        mCanEdit = getExtras("canEdit", false)
        mHasTeam = getExtras(EXTRA_TEAM, false)
        // The fallback keys are read only here, so a launch with a real id ignores them even if
        // present.
        if (mPlanId == 0L) {
            mProjectId = getExtras(EXTRA_PROJECT, 0L)
            mPlanMonth = getExtras(EXTRA_MONTH, 0L)
        }
    }

    override fun getViewById() = R.layout.activity_review_business_plan_detail

    override fun initViews() {
        super.initViews()
        mTitleBar?.run {
            setTitleText("项目经营计划详情")
        }

        // The retry lambda calls onRefresh, so the loading helper's error state can trigger a
        // fresh request.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.flLoading) { onRefresh() }

        // The two arrays are paired by index: title view i opens tip layout i. Both hold eight
        // entries, so any addition or reordering must be made in both.
        val titleViews = arrayOf<TextView>(tvTitleSalePlan, tvTitleAgentGoal,
                tvTitleDealGoal, tvTitleIncomeGoal, tvTitleInvestCost, tvTitlePaybackCost,
                tvTitleProfit, tvTitlePaybackGoal)
        val tipLayoutArray = arrayOf<Int>(R.layout.layout_tip_project_plan_sale_plan,
                R.layout.layout_tip_project_plan_agent_goal, R.layout.layout_tip_project_plan_deal_goal,
                R.layout.layout_tip_project_plan_receivable_goal, R.layout.layout_tip_project_plan_invest,
                R.layout.layout_tip_project_plan_payback, R.layout.layout_tip_project_plan_profit,
                R.layout.layout_tip_project_plan_payback_goal)
        for (i in 0 until titleViews.size) {
            titleViews[i].setOnClickListener {
                CommonDialogUtils.showTipDialog(activity, tipLayoutArray[i], "我知道了")
            }
        }

        // Makes every EditText under llContainer non-editable, so the form is display-only.
        disableFocus(llContainer)
        btnComment.setOnClickListener { showCommentDialog() }

        // This btnSubmit listener is the approve flow; showBusinessPlan replaces it with the
        // re-edit action when the viewer can edit and the plan is rejected.
        btnCancel.setOnClickListener { showReviewRejectDialog() }
        btnSubmit.setOnClickListener { showReviewSubmitDialog() }

    }

    override fun initViewsValue() {
        super.initViewsValue()

        // The first load starts only after the views exist, because the callbacks write straight
        // into them.
        onRefresh()
    }

    /**
     * The right icon is set only when canDelete is 1 and mCanEdit is true, otherwise it is hidden.
     * The popup is anchored under the right title view, shifted up 15dp, and deletion waits for a
     * second confirmation before calling the presenter, which reports back through
     * deletePlanSuccess.
     */
    override fun onClickRightTv() {
        super.onClickRightTv()

        DeletePlanPopWindow(this)
                .setOnClickListener(View.OnClickListener {
                    val dialog = ConfirmDialog.Builder(activity)
                            .setContent("删除经营计划后，对应经营子表将会失效，请确认是否删除经营计划？")
                            .setOnConfirmListener(View.OnClickListener {
                                mPresenter.deletePlan(mPlanId)
                            })
                            .create()
                    dialog.show(supportFragmentManager, "del")
                }).show(mTitleBar.rightTv, 0, -dip2px(this, 15f))
    }

    /**
     * A plan counts as loaded only when its projectOperatePlanId is above zero. Otherwise a
     * staging plan is forwarded to the add page and this page closes; every other case goes to the
     * empty state.
     */
    override fun showBusinessPlan(detail: OperationPlanOutput?) {
        mPlanDetail = detail

        mLoadingHelper.hide()
        // The Elvis operator binds before the comparison, so this reads (id ?: 0) > 0 and a null
        // id fails the check.
        if (detail != null && detail.projectOperatePlanId ?: 0L > 0L) {

            // Adopting the server id means a page opened by project and month now has an id for
            // delete, review, comment and refresh matching.
            mPlanId = detail?.projectOperatePlanId?:0L

            if (detail?.canDelete == 1 && mCanEdit) {
                mTitleBar?.setRightIcon(R.string.icon_menu)
            } else {
                mTitleBar?.hideRightTv()
            }

            tvHouseName.text = detail?.estateName?:"--"
            tvProjectId.text = detail?.projectId?.toString()?:"--"
            tvHouseId.text = detail?.estateId?.toString()?:"--"
            tvBranchName.text = detail?.branchName?:""
            tvCityName.text = detail?.cityName?:""
            tvPlanMonth.text = "${detail?.planMonth.toDateString("yyyy.MM")} 项目经营计划"
            tvManager.text = "项目经理: ${detail?.projectManagerName?:"--"}"
            tvApplyTime.text = detail.lastTime.toFullDateString()
            nvBusinessStatus.setValue(detail?.businessStatus)
            nvInstockType.setValue(detail?.instockType?:"--")
            nvExclusive.setValue(when (detail?.isExclusive) { 0 -> "否"; 1 -> "是"; else -> "--" })
            nvMarketingMode.setValue(detail?.marketingMode?:"--")

            tvTips.setOnClickListener {
                CommonDialogUtils.showTipDialog(activity, R.layout.layout_tip_pro_plan_month_target, "我知道了")
            }

            // pse is null when the status is not one PlanStatusEnum recognizes; the status colour
            // then falls back to cm_text_09 and the reviewer bar stays hidden.
            val pse = PlanStatusEnum.get(detail.status)

            // In editor mode only a rejected plan shows the bottom bar, with a single re-edit
            // button. Re-editing also needs mHasTeam; without a team the user gets a toast
            // instead.
            if (mCanEdit) {

                if (pse == PlanStatusEnum.REJECTED) {
                    // The bottom padding is 35dp when the button row is shown and 20dp when it is
                    // hidden, in both branches.
                    bottomView.setPadding(0, dip2px(this, 20f), 0, dip2px(this, 35f))
                    llEditOpt.isVisible(true)
                    divBottomEdit.isVisible(true)
                    btnSubmit.text = "重新编辑"
                    btnSubmit.isVisible(true)
                    btnCancel.isVisible(false)
                    btnSubmit.setOnClickListener {
                        if (mHasTeam) {
                            AddProjectBusinessPlanActivity.toHere(activity, mPlanDetail!!)
                        } else {
                            showToast("没有关联部门团队的项目，无法编辑项目经营计划")
                        }
                    }
                } else {
                    bottomView.setPadding(0, dip2px(this, 20f), 0, dip2px(this, 20f))
                    llEditOpt.isVisible(false)
                    divBottomEdit.isVisible(false)
                }

            } else {
                // In reviewer mode the bar appears when canAudit is 1 and the status is known and
                // not rejected. btnSubmit (approve) is visible only for TBC, so a CONFIRMED plan
                // with canAudit 1 shows the bar without the approve button.
                if (detail?.canAudit == 1 && pse != null && pse != PlanStatusEnum.REJECTED) {
                    bottomView.setPadding(0, dip2px(this, 20f), 0, dip2px(this, 35f))
                    llEditOpt.isVisible(true)
                    divBottomEdit.isVisible(true)
                    btnSubmit.isVisible(pse == PlanStatusEnum.TBC)
                } else {
                    bottomView.setPadding(0, dip2px(this, 20f), 0, dip2px(this, 20f))
                    llEditOpt.isVisible(false)
                    divBottomEdit.isVisible(false)
                }
            }

            // Staging and TBC share orange, confirmed is green, rejected is red, and anything else
            // uses cm_text_09.
            tvBranchStatus.setTextColor(getResColor(this, when(pse) {
                PlanStatusEnum.STAGING -> R.color.cm_status_orange
                PlanStatusEnum.TBC -> R.color.cm_status_orange
                PlanStatusEnum.CONFIRMED -> R.color.cm_status_green
                PlanStatusEnum.REJECTED -> R.color.cm_status_red
                else -> R.color.cm_text_09
            }))
            tvBranchStatus.text = detail?.statusDesc?:"--"

            tvApplyTime.text = detail.lastTime.toFullDateString().toString()
            tvManager.text = "项目经理: ${detail?.projectManagerName?:"--"}"

            // The count fields go through toPositiveString, while the percentage in
            // nvPurchaseChannelRatio and the three ratio text views are set as received, with no
            // formatting.
            nvHouseResource.setValue(detail?.developerHousingResources.toPositiveString())
            nvHousehold.setValue(detail?.developerHousehold.toPositiveString())
            nvFddHousehold.setValue(detail?.developerFddHousehold.toPositiveString())
            nvPurchase.setValue(detail?.developerPurchase.toPositiveString())
            nvPurchaseChannel.setValue(detail?.developerPurchaseChannel.toPositiveString())
            nvPurchaseChannelRatio.setValue(detail?.developerPurchaseChannelPct)

            nvAgentRecord.setValue(detail?.carrierAgentReferral.toPositiveString())
            nvAgentGuide.setValue(detail?.carrierAgentGuide.toPositiveString())
            nvRecordShop.setValue(detail?.carrierReferralAgent.toPositiveString())
            nvGuideShop.setValue(detail?.carrierGuideAgent.toPositiveString())
            nvClosedLoopShop.setValue(detail?.carrierClosedLoopAgent.toPositiveString())
            nvAgentPurchase.setValue(detail?.carrierAgentPurchase.toPositiveString())
            nvOnsitePurchase.setValue(detail?.carrierOnsitePurchase.toPositiveString())
            nvTotalPurchase.setValue(detail?.carrierTotalPurchase.toPositiveString())

            tvChannelRatio.text = detail?.carrierAgentPct
            tvPurchaseRatio.text = detail?.carrierDeveloperPurchasePct
            tvSaleRatio.text = detail?.carrierSellPct

            // Every amount uses the same pattern, "###,##0.00", so all money fields render with
            // grouping and two decimals.
            nvIncomeHouseholdAvg.setValue(toAmountString(detail?.carrierIncomeHouseholdAmountAvg, "###,##0.00"))
            nvTotalIncome.setValue(toAmountString(detail?.carrierIncomeAmount, "###,##0.00"))
            nvIncomeNoTax.setValue(toAmountString(detail?.carrierIncomeNoTaxAmount, "###,##0.00"))
            nvAgentIncomeNoTax.setValue(toAmountString(detail?.carrierIncomeAgentNoTaxAmount, "###,##0.00"))
            nvOnsiteIncomeNoTax.setValue(toAmountString(detail?.carrierIncomeOnsiteNoTaxAmount, "###,##0.00"))
            nvCostInvestAgent.setValue(toAmountString(detail?.carrierCostInvestAgentAmount, "###,##0.00"))
            nvCostInvestFund.setValue(toAmountString(detail?.carrierCostInvestFundAmount, "###,##0.00"))
            nvCostInvestOther.setValue(toAmountString(detail?.carrierCostInvestOtherAmount, "###,##0.00"))
            nvTotalInvest.setValue(toAmountString(detail?.carrierCostInvestTotalAmount, "###,##0.00"))
            nvCostRebateAgent.setValue(toAmountString(detail?.carrierCostRebateAgentAmount, "###,##0.00"))
            nvCostRebateFund.setValue(toAmountString(detail?.carrierCostRebateFundAmount, "###,##0.00"))
            nvCostRebateOther.setValue(toAmountString(detail?.carrierCostRebateOtherAmount, "###,##0.00"))
            nvTotalRebate.setValue(toAmountString(detail?.carrierCostRebateTotalAmount, "###,##0.00"))
            nvGrossProfit.setValue(toAmountString(detail?.carrierGrossProfitAmount, "###,##0.00"))
            nvGrossProfitNoAgent.setValue(toAmountString(detail?.carrierGrossProfitNoAgentAmount, "###,##0.00"))
            nvReceiptMember.setValue(toAmountString(detail?.carrierReceiptMemberAmount, "###,##0.00"))
            nvReceiptDeveloper.setValue(toAmountString(detail?.carrierReceiptDeveloperAmount, "###,##0.00"))
            nvTotalReceipt.setValue(toAmountString(detail?.carrierReceiptAmount, "###,##0.00"))

            // takeIf with notEmpty sends both null and empty remarks to the "暂无" placeholder.
            tvRemark.text = detail?.remark.takeIf { it.notEmpty() } ?: "暂无"
            // The comment list is rebuilt from the server copy each time the plan loads.
            updateCommentView(detail?.projectOperatePlanEventList)

        } else {
            //暂存状态的计划跳转到新增页
            if (detail != null && detail.status == PlanStatusEnum.STAGING.type) {
                // A staging plan is still a draft, so it is handed to the add page and this
                // activity finishes, which keeps Back from returning to an empty detail page.
                AddProjectBusinessPlanActivity.toHere(activity, detail)
                this@ReviewBusinessPlanDetailActivity.finish()
            } else {
                // The code 1006 and message are passed to onFail, which drives the failure
                // display.
                onFail(1006, "暂无数据哦～")
            }
        }
    }

    /**
     * A null percentage text leaves "--%" in the string, and the replace reduces it to "--". For
     * example, "分佣比例：--%" becomes "分佣比例：--".
     */
    override fun showTargetMonthlyData(planProgress: TargetMonthlyOutput?) {
        tvCommissionRatio.text = "分佣比例：${planProgress?.settleableReceivablePercentFormat ?: "--"}%".replace("--%", "--")
        // Progress values are fractions scaled to 0–100 and truncated by toInt: 0.456 becomes 45,
        // and null becomes 0.
        pbDeal.progress = ((planProgress?.purchaseOrderProgress ?: 0.0) * 100).toInt()
        pbIncome.progress = ((planProgress?.receivableProgress ?: 0.0) * 100).toInt()
        pbGrossProfit.progress = ((planProgress?.grossProfitProgress ?: 0.0) * 100).toInt()
        pbReceipt.progress = ((planProgress?.receiptProgress ?: 0.0) * 100).toInt()
        tvDealfinished.text = "实际: ${planProgress?.purchaseOrderNum.toPositiveString()}套 (${planProgress?.purchaseOrderProgressFormat ?: "--" }%)".replace("--%", "--")
        // The amounts are labelled 万元 and formatted by toBigAmountString with "###.#"; the same
        // "--%" clean-up applies to the progress suffix.
        tvIncomeFinished.text = "实际: ${planProgress?.receivableAmount.toBigAmountString("###.#")}万元 (${planProgress?.receivableProgressFormat ?: "--" }%)".replace("--%", "--")
        tvGrossProfitFinished.text = "实际: ${planProgress?.grossProfitAmount.toBigAmountString("###.#")}万元 (${planProgress?.grossProfitProgressFormat ?: "--" }%)".replace("--%", "--")
        tvReceiptFinished.text = "实际: ${planProgress?.receiptAmount.toBigAmountString("###.#")}万元 (${planProgress?.receiptProgressFormat ?: "--" }%)".replace("--%", "--")

        // The target lines have no percentage part, so they need no replace.
        tvDealTarget.text = "目标: ${planProgress?.targetPurchaseOrderNum.toPositiveString()}套"
        tvIncomeTarget.text = "目标: ${planProgress?.targetReceivableAmount.toBigAmountString("###.#")}万元"
        tvGrossProfitTarget.text = "目标: ${planProgress?.targetGrossProfitAmount.toBigAmountString("###.#")}万元"
        tvReceiptTarget.text = "目标: ${planProgress?.targetReceiptAmount.toBigAmountString("###.#")}万元"
    }

    /**
     * type echoes the status passed to reviewPlan; only REJECTED and CONFIRMED get a toast. Either
     * way the refresh event is posted and the page closes.
     */
    override fun reviewPlanSuccess(type: Int) {
        if (type == PlanStatusEnum.REJECTED.type) {
            showToast("打回修改成功")
        } else if (type == PlanStatusEnum.CONFIRMED.type) {
            showToast("确认通过成功")
        }

        EventBus.getDefault().post(BusinessPlanRefresh())

        finish()
    }

    /**
     * As with review, other listeners are told to refresh before this page closes, since the
     * deleted plan can no longer be shown.
     */
    override fun deletePlanSuccess() {
        showToast("废弃计划成功")
        EventBus.getDefault().post(BusinessPlanRefresh())
        finish()
    }

    /**
     * The returned comment is stamped with the current user's id and name from spManager before
     * display, so its footer shows who wrote it.
     */
    override fun addCommentSuccess(comment: OperationPlanProcessEventResp) {

        comment.operatorId = spManager.userId
        comment.operatorName = spManager.userName

        tvNoComment.isVisible(false)
        llCommentContent.isVisible(true)

        val commentList = mPlanDetail!!.projectOperatePlanEventList ?: ArrayList()

        // A divider goes in before the new item only when earlier comments exist, which matches
        // the between-items layout of updateCommentView.
        if (commentList.notEmpty()) {
            llCommentContent.addView(layoutInflater.inflate(R.layout.cm_layout_divider_left_15, llCommentContent, false))
        }

        commentList.add(comment)
        llCommentContent.addView(createCommentView(comment))
    }

    /**
     * With no plan id the presenter looks up by project and month; once showBusinessPlan has set
     * mPlanId, later refreshes use the id.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        if (mPlanId == 0L) {
            mPresenter.getBusinessPlanInfo(mProjectId, mPlanMonth)
        } else {
            mPresenter.getBusinessPlanInfo(mPlanId)
        }
    }



    /**
     * A null or empty list shows the placeholder and hides the container. Otherwise the list is
     * rebuilt with dividers only between items: three comments give c0, divider, c1, divider, c2.
     */
    private fun updateCommentView(commentList: List<OperationPlanProcessEventResp>?) {
        tvNoComment.isVisible(!commentList.notEmpty())
        llCommentContent.isVisible(commentList.notEmpty())

        if (commentList.notEmpty()) {
            // Clearing first keeps a reload from duplicating entries already on screen.
            llCommentContent.removeAllViews()
            commentList?.forEachIndexed { index, comment ->
                llCommentContent.addView(createCommentView(comment))
                if (index != commentList.size - 1) {
                    llCommentContent.addView(layoutInflater.inflate(R.layout.cm_layout_divider_left_15, llCommentContent, false))
                }
            }
        }
    }

    /**
     * The view is inflated against llContainer's comment list for layout params but not attached;
     * the caller adds it. The tag carries the comment object.
     */
    private fun createCommentView(comment: OperationPlanProcessEventResp): View {
        val itemView = layoutInflater.inflate(R.layout.pro_lv_item_plan_comment, llCommentContent, false)
        itemView.tvComment.text = comment.eventNote
        itemView.tvExtraInfo.text = "${comment.createTime.toDateString("yyyy.MM.dd HH:mm:ss")} ${comment.operatorName?:"--"} "
        itemView.tag = comment
        return itemView
    }

    /**
     * An empty message keeps the dialog open with a toast. A successful submit sends the comment
     * and dismisses the dialog, and both submit and dismiss hide the keyboard after a 300ms delay.
     */
    private fun showCommentDialog(replyComment: OperationPlanProcessEventResp? = null) {
        val dialog = InputMsgDialog()
        dialog.setHint("评论:")

        dialog.onSubmitClickListener = (
                object : InputMsgDialog.OnSubmitClickListener {
                    override fun onSubmit(msg: String) {
                        if (msg.notEmpty()) {
                            mPresenter.addPlanComment(mPlanId, msg)
                            //延迟隐藏键盘
                            Handler().postDelayed({ toHideKeyboard() }, 300)
                            dialog.dismissAllowingStateLoss()
                        } else {
                            showToast("请输入评论内容")
                        }
                    }
                }
        )
        dialog.onDismissListener = (object : InputMsgDialog.OnDismissListener {
            override fun onDismiss() {
                Handler().postDelayed({ toHideKeyboard() }, 300)
            }
        })
        dialog.show(supportFragmentManager, "comment_reply")
    }

    /**
     * Confirming calls reviewPlan with CONFIRMED and no reason; the result arrives in
     * reviewPlanSuccess.
     */
    private fun showReviewSubmitDialog() {
        ConfirmDialog.Builder(activity)
                .setTitle("提示")
                .setContent("通过后，本计划将不可再修改，您确认要通过该计划吗？")
                .setCancelText("取消")
                .setSubmitText("确认通过")
                .setGravity(Gravity.LEFT)
                .setOnConfirmListener(View.OnClickListener {
                    mPresenter.reviewPlan(mPlanId, PlanStatusEnum.CONFIRMED.type, null)
                })
                .create().show(supportFragmentManager.beginTransaction(), "back")
    }

    /**
     * The dialog opens only for a loaded plan with a positive id. An existing dialog under the
     * same tag is reused rather than built again.
     */
    private fun showReviewRejectDialog() {
        val planId = mPlanDetail?.projectOperatePlanId ?: 0L
        if (planId > 0L) {

            val dialog = supportFragmentManager.findFragmentByTag("add_reject_reason") as? InputTextDialog
                    ?: InputTextDialog.Builder()
                    .setTitle("打回修改")
                    .setMaxLength(100)
                    .setHint("输入打回修改的原因")
                    .setOnConfirmListener(object : InputTextDialog.OnSubmitClickListener {
                        override fun onSubmit(reason: String) {
                            // A reason is required, and the builder limits it to 100 characters.
                            // The dialog is found by tag and dismissed before the rejection
                            // request goes out.
                            if (reason.notEmpty()) {

                                (supportFragmentManager.findFragmentByTag("add_reject_reason") as? InputTextDialog)?.dismissAllowingStateLoss()

                                mPresenter.reviewPlan(mPlanId, PlanStatusEnum.REJECTED.type, reason)
                            } else {
                                showToast("请输入打回修改的原因")
                            }
                        }
                    })
                    .create()

            dialog.show(supportFragmentManager, "add_reject_reason")
        }
    }

    /**
     * Walks the tree depth first: nested ViewGroups are descended into, and each EditText loses
     * focus, input type and enabled state, so taps cannot open a keyboard.
     */
    private fun disableFocus(viewGroup: ViewGroup) {
        var childCount = viewGroup.childCount
        var view: EditText
        for (i in 0 until childCount) {
            var child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                disableFocus(child)
            } else if (child is EditText) {
                view = child
                view.setFocusable(false)
                view.setFocusableInTouchMode(false)
                view.setInputType(EditorInfo.TYPE_NULL)
                view.setEnabled(false)
            }
        }
    }

    /**
     * Only events whose businessId matches this plan act. Type 4 closes the page, types below 4
     * reload it, and higher types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: BusinessPlanRefresh) {
        if (event.businessId == mPlanId) {
            if (event.type == 4) {
                finish()
            } else if (event.type < 4) {
                onRefresh()
            }
        }
    }

    /**
     * Enables EventBus for this page; refreshPage depends on it to receive BusinessPlanRefresh.
     */
    override fun isEventBusEnable() = true
}
