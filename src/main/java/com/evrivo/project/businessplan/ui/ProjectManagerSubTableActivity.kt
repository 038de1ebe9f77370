/*
 * Loads one project operation sub-table by id and lets the user view it, comment on it, approve or
 * reject it, discard it or email it. Route extras are injected in initExtras, initViews wires the
 * buttons and carrier labels, and initViewsValue calls onRefresh, which asks
 * ManageSubTablePresenter for the record. The presenter answers through the
 * IManagerSubTableContract.View callbacks such as showManagerSubTable, addCommentSuccess,
 * reviewSuccess and deleteSuccess. The last loaded record is held in mDetail, which
 * addCommentSuccess and the re-edit button read. A successful review or discard posts
 * ManageSubTableRefresh and closes the screen.
 */
package com.evrivo.project.businessplan.ui

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IManagerSubTableContract
import com.evrivo.project.businessplan.logic.ManageSubTablePresenter
import com.evrivo.project.dialog.DeletePlanPopWindow
import com.evrivo.project.dialog.InputMsgDialog
import com.evrivo.project.event.PlanStatusEnum
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.event.ManageSubTableRefresh
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toBigAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.utils.toWebView
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessEventResp
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessResp
import com.quavanor.nh.ddxf.option.output.project.ProjectOperatePlanProcessCompetitorResp
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/project/page/manage_sub_table")
class ProjectManagerSubTableActivity : BaseFrameActivity<ManageSubTablePresenter, BusinessPlanModel>(), IManagerSubTableContract.View {

    /**
     * EXTRA_MONTH is the route-extra name that is injected into mProcessMonth.
     */
    companion object {
        private const val EXTRA_PROJECT = "plan_project"
        private const val EXTRA_MONTH = "plan_month"
    }

    /**
     * Id of the sub-table record, read from the businessId extra. It stays 0 when that extra is
     * absent. Every presenter call here passes it: load, comment, review, delete and email.
     */
    @Autowired(name = "businessId")
    @JvmField
    var mProcessId: Long = 0L
    @Autowired(name = EXTRA_MONTH)
    @JvmField
    var mProcessMonth: Long = 0L
    /**
     * Reviewer flag from the canReview extra. In showManagerSubTable it decides whether the bottom
     * bar offers approve and reject, or re-edit for a rejected record.
     */
    @Autowired(name = "canReview")
    @JvmField
    var mCanAudit = false
    /**
     * Record from the latest showManagerSubTable call. It is null until the first load returns.
     */
    private var mDetail: OperationPlanProcessResp? = null
    /**
     * Ordinal words for competitor headings. addCompetitorView indexes this only for positions 0
     * to 4.
     */
    val NUM_DESC_ARR = arrayOf("一", "二", "三", "四", "五")
    /**
     * Carrier label used in several headings. initExtras replaces the default when the stored
     * short name is non-empty.
     */
    private var mCarrierName = "运营商"

    override fun getViewById(): Int = R.layout.pro_activity_manager_sub_table

    override fun initExtras() {
        super.initExtras()
        ARouter.getInstance().inject(this)
        // Keeps the default label when the stored short name is null or empty. The !! is reached
        // only after notEmpty has returned true.
        mCarrierName = spManager.carrierInfo.carrierShortName.run { if (notEmpty()) this!! else "运营商" }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("项目经营子表")
        mTitleBar.setRightIcon(R.string.icon_email)
        // The loading helper's retry action runs onRefresh again, so a failed load can be retried
        // from the loading area.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.flLoading, Runnable { onRefresh() })
        findViewById<FontIconView>(R.id.btnComment).setOnClickListener { showCommentDialog() }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { showReviewRejectDialog() }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { showReviewSubmitDialog() }
        // These two labels embed the carrier name resolved in initExtras.
        findViewById<TextView>(R.id.tvCarrierIncomeLabel).text = "${mCarrierName}收入"
        findViewById<TextView>(R.id.tvPredictDealLabel).text = "预计${mCarrierName}成交量"
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Starts the first load. The data arrives later through showManagerSubTable.
        onRefresh()
    }

    /**
     * The right title icon is the email icon set in initViews, so tapping it opens the email
     * dialog.
     */
    override fun onClickRightTv() {
        super.onClickRightTv()
        showSendEmailDialog()
    }

    /**
     * This action belongs to the delete icon that showManagerSubTable may add. It opens a small
     * pop-up just under the icon, and tapping the pop-up asks for confirmation before the
     * presenter discards the record. deleteSuccess then closes the screen.
     */
    override fun onClickRightSecondaryTv() {
        super.onClickRightSecondaryTv()
        DeletePlanPopWindow(this, dip2px(35f))
                .setOnClickListener {
                    ConfirmDialog.Builder(activity)
                            .setContent("确定要废弃该项目经营子表吗?")
                            .setOnConfirmListener { mPresenter.deleteManagerSubTable(mProcessId) }
                            .create()
                            .show(supportFragmentManager, "del")
                }
                .show(mTitleBar.mTvRightSecondary, 0, -dip2px(15f))
    }

    /**
     * Hides the loading overlay that onRefresh showed.
     */
    override fun onComplete() {
        super.onComplete()
        mLoadingHelper.hide()
    }

    /**
     * Fills every section from the record and then decides which actions appear. Status 2, 3 and 4
     * get the pending, confirmed and rejected tags, each with its own colour. Any other status
     * hides the tag.
     */
    override fun showManagerSubTable(detail: OperationPlanProcessResp) {
        mDetail = detail
        // The tag is made visible first so that the else branch can hide it again.
        findViewById<TextView>(R.id.tvTagStatus).isVisible(true)
        when (detail.processStatus) {
            2 -> {
                findViewById<TextView>(R.id.tvTagStatus).text = "待确认"
                findViewById<TextView>(R.id.tvTagStatus).setTextColor(getResColor(R.color.cm_text_orange))
                findViewById<TextView>(R.id.tvTagStatus).setBackgroundResource(R.drawable.btn_stroke_orange_r2)
            }
            3 -> {
                findViewById<TextView>(R.id.tvTagStatus).text = "已确认"
                findViewById<TextView>(R.id.tvTagStatus).setTextColor(getResColor(R.color.cm_text_green))
                findViewById<TextView>(R.id.tvTagStatus).setBackgroundResource(R.drawable.btn_stroke_green_r2)
            }
            4 -> {
                findViewById<TextView>(R.id.tvTagStatus).text = "已打回"
                findViewById<TextView>(R.id.tvTagStatus).setTextColor(getResColor(R.color.cm_status_red))
                findViewById<TextView>(R.id.tvTagStatus).setBackgroundResource(R.drawable.btn_stroke_red_r2)
            }
            else -> {
                findViewById<TextView>(R.id.tvTagStatus).isVisible(false)
            }
        }
        findViewById<TextView>(R.id.tvProjectName).text = detail.projectName ?: "--"
        // Ids are shown as they come, so a null id leaves the text empty instead of showing the
        // '--' placeholder used for names.
        findViewById<TextView>(R.id.tvHouseId).text = detail.estateId?.toString()
        findViewById<TextView>(R.id.tvCityName).text = detail.cityName ?: "--"
        findViewById<TextView>(R.id.tvProjectId).text = detail.projectId?.toString()
        findViewById<TextView>(R.id.tvBranchName).text = detail.branchName ?: "--"
        // Codes 1 to 3 become not started, cooperating and ended. Any other code reads as
        // non-cooperation. Only code 2 is coloured orange.
        findViewById<NameValueLayout>(R.id.nvCoopStatus).value = when (detail.businessStatus.toInt()) {
            1 -> "未开始"
            2 -> "合作中"
            3 -> "已结束"
            else -> "非合作"
        }
        findViewById<NameValueLayout>(R.id.nvCoopStatus).setValueColor(getResColor(when (detail.businessStatus.toInt()) {
            1 -> R.color.cm_text_01
            2 -> R.color.cm_text_orange
            3 -> R.color.cm_text_01
            else -> R.color.cm_text_01
        }))
        // A null mode makes ?.toInt() return null, which matches only else and shows '--'.
        findViewById<NameValueLayout>(R.id.nvSaleMode).value = when (detail.marketingMode?.toInt()) {
            1 -> "团购"
            2 -> "分销"
            else -> "--"
        }
        findViewById<NameValueLayout>(R.id.nvInstockType).value = when (detail.instockType?.toInt()) {
            0 -> "普通"
            1 -> "小房源宝"
            2 -> "大房源宝"
            else -> "--"
        }
        // Comparing with true makes a null flag read as not exclusive.
        findViewById<NameValueLayout>(R.id.nvIsExclusive).value = if (detail.isExclusive == true) "独家" else "否"
        findViewById<NameValueLayout>(R.id.nvCoopDuration).value = "${detail.businessArrangedBeginDate.toDateString()}-${detail.businessArrangedEndDate.toDateString()}"

        // The plan-month row is written only for a positive month timestamp. With 0, the row keeps
        // its layout default.
        if (detail.processMonth > 0) {
            findViewById<NameValueLayout>(R.id.nvBusinessPlan).value = "${detail.processMonth.toDateString("yyyy.MM")} 项目经营计划"
        }

        findViewById<NameValueLayout>(R.id.nvProcessTime).value = detail.dataStartTime.toDateString("yyyy.MM.dd", true) + " - " + detail.dataEndTime.toDateString("yyyy.MM.dd", true)
        // The hint is shown unless the operation plan status equals the CONFIRMED type. A null
        // status also shows it.
        findViewById<TextView>(R.id.tvPlanHint).isVisible(detail.operationPlanStatus == null || detail.operationPlanStatus != PlanStatusEnum.CONFIRMED.type)

        //项目数据
        findViewById<TextView>(R.id.tvAgentGuide).text = detail.carrierAgentGuide?.toString() ?: "--"
        findViewById<TextView>(R.id.tvDeveloperHousehold).text = detail.developerHousehold?.toString() ?: "--"
        findViewById<TextView>(R.id.tvDeveloperPurchase).text = detail.developerPurchase?.toString() ?: "--"
        findViewById<TextView>(R.id.tvPurchaseChannel).text = detail.developerPurchaseChannel?.toString() ?: "--"
        findViewById<TextView>(R.id.tvCarrierPurchase).text = detail.carrierTotalPurchase?.toString() ?: "--"
        // Amounts are formatted by toBigAmountString and followed by the unit character 万.
        findViewById<TextView>(R.id.tvCarrierIncomeAmount).text = "${detail.carrierIncomeAmount.toBigAmountString()}万"
        findViewById<TextView>(R.id.tvCarrierGrossProfitAmount).text = "${detail.carrierGrossProfitAmount.toBigAmountString()}万"
        findViewById<TextView>(R.id.tvAgentGuideNum).text = detail.agentGuideNum?.toString() ?: "--"
        findViewById<TextView>(R.id.tvEnterPurchaseNum).text = detail.enterPurchaseNum?.toString() ?: "--"
        findViewById<TextView>(R.id.tvEnterPurchaseAmount).text = "${detail.enterPurchaseAmount.toBigAmountString()}万"
        findViewById<TextView>(R.id.tvCostAgentCommissionAmount).text = "${detail.costAgentCommissionAmount.toBigAmountString()}万"
        // The same commission amount is repeated in the cost breakdown, without the unit suffix.
        findViewById<NameValueLayout>(R.id.nvCostAgentCommissionAmount).value = detail.costAgentCommissionAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostGuideCouponAmount).value = detail.costGuideCouponAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostProjectDealAwardAmount).value = detail.costProjectDealAwardAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvCostProjectOperationAmount).value = detail.costProjectOperationAmount.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvMonthGrossProfit).value = detail.monthGrossProfit.toBigAmountString()
        findViewById<NameValueLayout>(R.id.nvTotalDeal).value = detail.totalPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvChannelDeal).value = detail.channelPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvFddDeal).value = detail.carrierPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvCompetitorNum).value = detail.onsiteCompetitorNum?.toString()
        findViewById<NameValueLayout>(R.id.nvFddRank).value = detail.carrierRanking?.toString()
        //运营商名字
        findViewById<TextView>(R.id.tvFddRankCarrier).text = mCarrierName
        findViewById<TextView>(R.id.tvFddDealCarrier).text = mCarrierName
        //竞对列表
        detail.processCompetitorResps?.forEachIndexed { index, resp -> addCompetitorView(index, resp) }
        //是否佣金递增
        findViewById<NameValueLayout>(R.id.nvJumpPointStatus).value = if (detail.commissionIncreamentStatus == 1) "是" else "否"
        // The commission-increase block is shown only when the status is exactly 1. Null or any
        // other value hides the block, and the status row reads 'no'.
        findViewById<LinearLayout>(R.id.llJumpPoint).isVisible(detail.commissionIncreamentStatus != null && detail.commissionIncreamentStatus == 1)
        // The detail rows are written only when the block is visible. Hidden rows keep their
        // earlier values.
        if (detail.commissionIncreamentStatus == 1) {
            findViewById<NameValueLayout>(R.id.nvStandardJumpPoint).value = detail.commissionIncreamentPurchaseNum?.toString()
            findViewById<NameValueLayout>(R.id.nvFailJumpPoint).value = detail.commissionIncreamentExceedPurchaseNum?.toString()
            findViewById<NameValueLayout>(R.id.nvJumpPointCheckDate).value = detail.commissionIncreamentCheckDate.toDateString()
        }
        //是否项目成交奖
        findViewById<NameValueLayout>(R.id.nvDealAwardStatus).value = if (detail.projectDealAwardStatus == 1) "是" else "否"
        findViewById<LinearLayout>(R.id.llDealAward).isVisible(detail.projectDealAwardStatus != null && detail.projectDealAwardStatus == 1)
        if (detail.projectDealAwardStatus == 1) {
            findViewById<NameValueLayout>(R.id.nvAwardAmount).value = detail.projectDealAwardAmountFormat
            // Grant-condition codes 1 to 5 map to subscription, down payment, signing, payment
            // collection and performance confirmation. An unmatched code sets the row to null.
            val grantConAry = arrayOf(KeyValue("认购", 1), KeyValue("首付", 2), KeyValue("签约", 3), KeyValue("回款", 4), KeyValue("业绩确认", 5))
            findViewById<NameValueLayout>(R.id.nvExchangeCondition).value = grantConAry.find { it.value == detail.projectDealAwardGrantCondition }?.key
            findViewById<NameValueLayout>(R.id.nvDistributedTarget).value = when (detail.projectDealAwardGrantTarget?.toInt()) {
                1 -> "经纪公司"
                2 -> "经纪人"
                else -> null
            }
            // A null attribution id shows nothing, and id 0 shows the developer. Any other id
            // shows the returned name, or the carrier name when that name is null.
            findViewById<NameValueLayout>(R.id.nvCostBelong).value = when {
                detail.projectDealAwardCostAttributionId == null -> null
                detail.projectDealAwardCostAttributionId == 0L -> "开发商"
                else -> detail.projectDealAwardCostAttributionName ?: mCarrierName
            }
            // The shown text is written back into the record, so mDetail holds the resolved name.
            // For example, id 5 with a null name stores mCarrierName.
            detail.projectDealAwardCostAttributionName = findViewById<NameValueLayout>(R.id.nvCostBelong).value
        }
        findViewById<NameValueLayout>(R.id.nvPredictNum).value = detail.monthExpectPurchaseNum?.toString()
        findViewById<NameValueLayout>(R.id.nvPredictAmount).value = detail.monthExpectPurchaseAmount.toBigAmountString()

        //未达预期原因
        findViewById<TextView>(R.id.tvFailReason).text = detail.unExpectReason.run { if (notEmpty()) this!! else "无" }
        //运营策略
        findViewById<TextView>(R.id.tvOperationStrategy).text = detail.operationStrategy.run { if (notEmpty()) this!! else "无" }
        //备注
        findViewById<TextView>(R.id.tvRemark).text = detail.remark.run { if (notEmpty()) this!! else "无" }

        //经营评论
        updateCommentView(detail.operationPlanEventResps)
        // For reviewers, status 2 shows the review bar with both buttons when approveFlag is set.
        // Status 3 shows only the reject button, so a confirmed record can still be sent back.
        // Other statuses leave the bar at its layout default.
        if (mCanAudit) {
            when (detail.processStatus) {
                2 -> {
                    findViewById<LinearLayout>(R.id.llReviewContainer).isVisible(detail.approveFlag)
                }
                3 -> {
                    findViewById<LinearLayout>(R.id.llReviewContainer).isVisible(detail.approveFlag)
                    findViewById<TextView>(R.id.btnCancel).isVisible(true)
                    findViewById<TextView>(R.id.btnSubmit).isVisible(false)
                }
            }
        } else {
            // For non-reviewers, a rejected record turns the submit button into re-edit. The new
            // listener replaces the approve listener set in initViews.
            if (detail.processStatus == 4) {
                findViewById<LinearLayout>(R.id.llReviewContainer).isVisible(true)
                findViewById<TextView>(R.id.btnCancel).isVisible(false)
                findViewById<TextView>(R.id.btnSubmit).text = "重新编辑"
                findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
                    //经营计划已确认才可重新编辑
                    if (detail.operationPlanStatus != null && detail.operationPlanStatus == PlanStatusEnum.CONFIRMED.type) {
                        // Opens the page stored under projectIndicatorEditUrl, passing the project
                        // id and the process id. The project id becomes 0 when the record has
                        // none.
                        toWebView("projectIndicatorEditUrl", mapOf("projectId" to (mDetail?.projectId ?: 0L), "processId" to mProcessId))
                    } else {
                        showToast("项目经营计划未被确认通过，无法重新编辑")
                    }
                }
                // A rejected record also gets the delete icon, whose tap is handled by
                // onClickRightSecondaryTv.
                mTitleBar?.setRightSecondaryIcon(R.string.icon_del)
            }
        }
        // Non-reviewers get the delete icon whenever the operation plan status is anything other
        // than 11, including null.
        if (detail.operationPlanStatus != 11 && !mCanAudit) {
            mTitleBar?.setRightSecondaryIcon(R.string.icon_del)
        }
    }

    /**
     * Adds the new comment to the screen without reloading. It builds an event with the current
     * time, the current user name and type 2, then adds it to the record's list and to the
     * container.
     */
    override fun addCommentSuccess(comment: String) {
        val clickResp = OperationPlanProcessEventResp().apply {
            createTime = System.currentTimeMillis()
            operatorName = spManager.userName
            eventNote = comment
            eventTypeDesc = "评论"
            eventType = 2
        }
        findViewById<TextView>(R.id.tvNoComment).isVisible(false)
        findViewById<LinearLayout>(R.id.llCommentContent).isVisible(true)
        // Needs a loaded record. When the record has no list, a new local list is used in its
        // place.
        val eventList = mDetail!!.operationPlanEventResps ?: arrayListOf<OperationPlanProcessEventResp>()
        // A divider is placed before the new row only when earlier comments exist. This matches
        // the between-item dividers from updateCommentView.
        if (eventList.notEmpty()) {
            findViewById<LinearLayout>(R.id.llCommentContent).addView(layoutInflater.inflate(R.layout.cm_layout_divider_left_15, findViewById<LinearLayout>(R.id.llCommentContent), false))
        }
        eventList.add(clickResp)
        findViewById<LinearLayout>(R.id.llCommentContent).addView(createCommentView(clickResp))
    }

    /**
     * Type 3 is approval and type 4 is rejection, matching the values sent by the two review
     * dialogs. The refresh event is posted before the screen closes.
     */
    override fun reviewSuccess(reviewType: Int) {
        when (reviewType) {
            3 -> showToast("确认通过成功")
            4 -> showToast("打回修改成功")
        }
        EventBus.getDefault().post(ManageSubTableRefresh())
        finish()
    }

    override fun deleteSuccess() {
        showToast("废弃经营子表成功")
        EventBus.getDefault().post(ManageSubTableRefresh())
        finish()
    }

    override fun emailSuccess() {
        AndroidUtils.showToastWithImg(activity, "发送成功", R.drawable.cm_ic_success)
    }

    /**
     * Shows the loading overlay and asks the presenter for the record by mProcessId.
     */
    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        mPresenter.getManagerSubTable(mProcessId)
    }

    /**
     * With comments, it clears the container and adds one row per item, with a divider only
     * between items. For example, three comments give row, divider, row, divider, row. With none,
     * it shows the empty text and hides the container.
     */
    private fun updateCommentView(commentList: List<OperationPlanProcessEventResp>?) {
        findViewById<TextView>(R.id.tvNoComment).isVisible(!commentList.notEmpty())
        findViewById<LinearLayout>(R.id.llCommentContent).isVisible(commentList.notEmpty())
        if (commentList.notEmpty()) {
            findViewById<LinearLayout>(R.id.llCommentContent).removeAllViews()
            commentList!!.forEachIndexed { index, operationPlanProcessEventResp ->
                findViewById<LinearLayout>(R.id.llCommentContent).addView(createCommentView(operationPlanProcessEventResp))
                if (index != commentList.size - 1) {
                    findViewById<LinearLayout>(R.id.llCommentContent).addView(layoutInflater.inflate(R.layout.cm_layout_divider_left_15, findViewById<LinearLayout>(R.id.llCommentContent), false))
                }
            }
        }
    }

    /**
     * Inflates one comment row using the container's layout params but does not attach it, so the
     * caller adds it. The event is kept as the view's tag.
     */
    private fun createCommentView(comment: OperationPlanProcessEventResp): View {
        return layoutInflater.inflate(R.layout.pro_lv_item_plan_comment, findViewById<LinearLayout>(R.id.llCommentContent), false).apply {
            findViewById<TextView>(R.id.tvComment).text = comment.eventNote
            // The footer shows the timestamp and operator name, with '--' when the name is null.
            findViewById<TextView>(R.id.tvExtraInfo).text = "${comment.createTime.toDateString("yyyy.MM.dd HH:mm:ss")} ${comment.operatorName ?: "--"} "
            tag = comment
        }
    }

    /**
     * Empty input keeps the dialog open and shows a toast. Otherwise the presenter posts the
     * comment and the dialog closes. The keyboard is hidden 300 ms after a submit and after a
     * dismiss.
     */
    private fun showCommentDialog() {
        InputMsgDialog().apply {
            setHint("评论:")
            onSubmitClickListener = (object : InputMsgDialog.OnSubmitClickListener {
                override fun onSubmit(msg: String) {
                    if (msg.notEmpty()) {
                        mPresenter.addComment(mProcessId, msg)
                        Handler().postDelayed({ toHideKeyboard() }, 300)
                        dismissAllowingStateLoss()
                    } else {
                        showToast("请输入评论内容")
                    }
                }
            })
            onDismissListener = (object : InputMsgDialog.OnDismissListener {
                override fun onDismiss() {
                    Handler().postDelayed({ toHideKeyboard() }, 300)
                }
            })
        }.show(supportFragmentManager, "comment_reply")
    }

    /**
     * Approval needs no text, so it sends review type 3 with a null reason.
     */
    private fun showReviewSubmitDialog() {
        mPresenter.reviewManagerSubTable(mProcessId, 3, null)
    }

    /**
     * Reuses a reject dialog already registered under its tag, or builds one limited to 100
     * characters. An empty reason keeps it open with a toast. A filled reason closes it and sends
     * review type 4 with that reason.
     */
    private fun showReviewRejectDialog() {
        (supportFragmentManager.findFragmentByTag("add_reject_reason") as? InputTextDialog ?: InputTextDialog.Builder()
                .setTitle("打回修改")
                .setMaxLength(100)
                .setHint("输入打回修改的原因")
                .setOnConfirmListener(object : InputTextDialog.OnSubmitClickListener {
                    override fun onSubmit(reason: String) {
                        if (!reason.notEmpty()) {
                            showToast("请输入打回修改的原因")
                        } else {
                            (supportFragmentManager.findFragmentByTag("add_reject_reason") as? InputTextDialog)?.dismissAllowingStateLoss()
                            mPresenter.reviewManagerSubTable(mProcessId, 4, reason)
                        }
                    }
                }).create()).show(supportFragmentManager, "add_reject_reason")
    }

    /**
     * Builds one read-only competitor card, with the edit and delete icons hidden, and appends it
     * to llCompetitor. Index 2 gives the third-competitor title, and an index above 4 gets the
     * generic title.
     */
    private fun addCompetitorView(index: Int, item: ProjectOperatePlanProcessCompetitorResp) {
        activity.layoutInflater.inflate(R.layout.pro_lv_item_competitor, null).apply {
            findViewById<TextView>(R.id.tvCompetitorTitle).text = if (index in 0..4) "第${NUM_DESC_ARR[index]}竞对" else "竞对名称"
            findViewById<FontIconView>(R.id.tvEditCompetitor).isVisible(false)
            findViewById<FontIconView>(R.id.tvDelCompetitor).isVisible(false)
            findViewById<NameValueLayout>(R.id.nvCompanyName).value = item.competitorName
            findViewById<NameValueLayout>(R.id.nvCommissionRatio).value = item.commissionPercentOfPrice?.toString()
            // Only the value 1 reads as yes. Null or any other value reads as no.
            findViewById<NameValueLayout>(R.id.nvIsAdvancePaymentCommission).value = if (item.isAdvancePaymentCommission == 1) "是" else "否"
            findViewById<NameValueLayout>(R.id.nvPurchaseNum).value = item.purchaseNum?.toString()
            this@ProjectManagerSubTableActivity.findViewById<LinearLayout>(R.id.llCompetitor).addView(this)
        }

    }

    /**
     * The email dialog starts with the stored address. Auto-dismiss is off so that validation
     * messages keep it open.
     */
    private fun showSendEmailDialog() {
        val view = activity.layoutInflater.inflate(R.layout.pro_dialog_emial_process, null, false)
        (view.findViewById(R.id.etEmail) as EditText).setText(spManager.spfEMail)
        val dialog = ConfirmDialog.Builder(activity)
                .setCustomerView(view)
                .setAutoDismiss(false)
                .setOnConfirmListener {
                    // The empty check runs before the format check, so a blank field asks for an
                    // address instead of reporting a bad format.
                    val email = (view.findViewById(R.id.etEmail) as EditText).text.toString()
                    when {
                        email.isEmpty() -> showToast("请输入邮箱")
                        !StringUtils.isEmail(email) -> showToast("邮箱格式不正确")
                        else -> {
                            // Only a non-empty, well-formed address reaches the presenter, and the
                            // dialog is then closed through its editEmail tag.
                            mPresenter.emailProjectProcessPlan(mProcessId, (view.findViewById(R.id.etEmail) as EditText).text.toString())
                            (supportFragmentManager.findFragmentByTag("editEmail") as? DialogFragment)?.dismissAllowingStateLoss()
                        }
                    }

                }.create()
        // Shown under the editEmail tag, which the confirm listener uses to find and dismiss the
        // dialog.
        dialog.show(activity.supportFragmentManager.beginTransaction(), "editEmail")
    }

    /**
     * Turns on EventBus events for this screen, which refreshPage relies on.
     */
    override fun isEventBusEnable(): Boolean = true

    /**
     * Runs on the main thread. Only an event of type 2 closes the screen, and other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPage(event: ManageSubTableRefresh) {
        if (event.type == 2) {
            finish()
        }
    }
}
