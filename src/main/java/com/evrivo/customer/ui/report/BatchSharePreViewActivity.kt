/*
 * Shows a preview of the referral texts for one or several referral ids, and lets the user remove
 * entries, share the combined text, confirm the referrals or contact the agent. The ids, number
 * prefix, number suffix and batch flag come from the intent extras. The suffix is split into
 * leading zeros and a starting integer so each entry can get a running number. Presenter calls
 * start from refresh and click handlers, and every result returns through onSuccess, where the
 * request code picks the branch. mData is the list the adapter displays, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.evrivo.customer.ui.report

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.dialog.ReferralConfirmDialog
import com.evrivo.customer.entity.BatchShareInfo
import com.evrivo.customer.entity.GroupChatEntity
import com.evrivo.customer.entity.ReferralDealText
import com.evrivo.customer.entity.ReferralShareInfo
import com.evrivo.customer.entity.ReferralStatusInfo
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.report.view.BatchSharePreViewAdapter
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.ReportCallMerchantDialog
import com.quavanor.mobile.dialog.share.ShareDialog
import com.quavanor.mobile.dialog.share.ShareEnum
import com.quavanor.mobile.event.ReportRefreshEvent
import com.quavanor.mobile.tim.TencentIMUtil
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the adapter's delete listener and as the report contract view, so both row clicks and
 * presenter results arrive here.
 */
@Route(path = "/customer/page/batch_share")
class BatchSharePreViewActivity: BaseSmartRefreshActivity<ReportPresenter, ReportModel>(), BatchSharePreViewAdapter.BatchShareListing,IReportContract.View {
    /**
     * When false, the contact-agent link is shown and a share fetches the deal status of the first
     * id. When true, the link is hidden and the confirm dialog gets a selected-count tip.
     */
    var isBatch = false
    private var mReportShareInfo : ReferralShareInfo? = null
    private var reportNumber = ""
    private var reportNumberSuffix = ""
    /**
     * Leading zeros of the suffix, which toInt() drops; "0052" gives "00".
     */
    private var numberSuffixf = ""
    /**
     * Start of the running number parsed from the suffix. It stays -1 when the suffix is empty or
     * not an integer, and then entries get no number.
     */
    private var numberSuffixb = -1
    /**
     * Counter advanced once per entry; it is reset from numberSuffixb on every numbering pass.
     */
    private var numberSuffixbValue = -1
    /**
     * Single-id calls use the first element, so this list must not be empty.
     */
    var referralIds = arrayListOf<Long>()
    /**
     * Same list instance the adapter displays, so edits here show after notifyDataSetChanged.
     */
    var mData = arrayListOf<BatchShareInfo>()
    /**
     * Tip for the confirm dialog. It is set on the confirm click and read only when the deal texts
     * arrive.
     */
    private var mTips = ""

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // The adapter holds mData itself, and this activity receives its delete callbacks.
        return BatchSharePreViewAdapter(activity!!, mData, this)
    }

    override fun getViewById() = R.layout.activity_batch_share_preview

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("报备开发商预览")
        try {
            // Relies on reportNumberSuffix already holding the extra read in initExtras.
            if(!StringUtils.isNull(reportNumberSuffix)) {
                // keep the leading zeros of the suffix, they are lost by toInt()
                for (index in reportNumberSuffix.indices) {
                    val digit = reportNumberSuffix.substring(index, index + 1)
                    if("0" != digit) {
                        break
                    }
                    numberSuffixf += digit
                }
                // A non-numeric suffix throws here and the exception is swallowed, leaving
                // numberSuffixb at -1 so initNumberFix assigns nothing.
                numberSuffixb = reportNumberSuffix.toInt()
            }
        }catch (e:Exception) {

        }
        isVisible(findViewById<TextView>(R.id.tvContactAgent),!isBatch)

    }

    override fun initViewsValue() {
        super.initViewsValue()
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.btnBatchShare).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_reportDeveloperShare_click")
                // Each entry adds its number line, when it has one, then its content line, e.g.
                // "R0052\ntext A\nR0053\ntext B\n".
                var buffers = StringBuffer()
                mData.forEach {
                    if(!StringUtils.isNull(it.number)) {
                        buffers.append(it.number)
                        buffers.append("\n")
                    }
                    buffers.append(it.content)
                    buffers.append("\n")
                }
                var sharePicDialog = ShareDialog()
                sharePicDialog.setReferralId(referralIds)
                sharePicDialog.setShareContent(buffers.toString())
                sharePicDialog.setOnShareListener(object : ShareDialog.onShareListener {
                    override fun shareByType(shareType: ShareEnum) {
                        when(shareType){
                            ShareEnum.DINGDING-> StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_reportDeveloperShareDingtalk_click")
                            ShareEnum.COPY-> StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_reportDeveloperShareCopy_click")
                            ShareEnum.MSG-> StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_reportDeveloperShareMessage_click")
                            ShareEnum.WEIXIN-> StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_reportDeveloperShareWechat_click")
                            ShareEnum.QQ-> StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_reportDeveloperShareQQ_click")
                            else -> {}
                        }
                        // In single mode the deal status of the only referral is requested; a
                        // result with dealStatus 0 leads to showProcessDialog.
                        if(isBatch){
                            showProcessDialog()
                        }else{
                            mPresenter.getRefferalDealStatus(referralIds[0])
                        }
                    }
                })
                // Any exception from showing the dialog is ignored, so the click then has no
                // visible effect.
                try {
                    sharePicDialog.show(activity!!.supportFragmentManager.beginTransaction(), "share_dialog")
                }catch (e:Exception) {

                }
            }
        })

        findViewById<TextView>(R.id.tvReferralConfirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_reportForConfirmation_click")
                // For a batch of three ids the tip reads "选中3条报备记录，我们将批量反馈给经纪人"; a single referral
                // gets an empty tip.
                mTips  = if(isBatch) {
                    "选中"+referralIds.size +"条报备记录，我们将批量反馈给经纪人"
                }else{
                    ""
                }
                // Needs mReportShareInfo from the share-info result, since the !! throws while it
                // is null. The confirm dialog opens only after the deal texts come back.
                mPresenter.getReferralDealText(mReportShareInfo!!.projectId)
            }
        })
        // Loads share info for the first referral. Its result decides whether the confirm button
        // is visible and supplies the agent and project used by the contact dialog.
        mPresenter.getReferralShareInfo(referralIds[0])
        findViewById<TextView>(R.id.tvContactAgent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_contactMerchant_click")
                showContactDialog()
            }
        })
    }
    fun showProcessDialog() {

    }
    fun showReferralConfirmDialog(
            referralIds: ArrayList<Long>, tip: String) {
        val dialog = ReferralConfirmDialog.Builder()
                .setMultiReferral(tip)
                .setOnReferralConfirmListener(object : ReferralConfirmDialog.OnReferralConfirmListener {
                    override fun onReferralConfirm(valid: Boolean, remark: String, tagList: List<String>) {
                        // The chosen validity and remark apply to every id in the list; a success
                        // result posts a refresh event and closes the page.
                        mPresenter.dealReferral(referralIds, valid, remark)
                    }
                })
                .build()
        dialog.show(supportFragmentManager, "ReferralConfirmDialog")
    }

    override fun initExtras() {
        super.initExtras()
        referralIds = getExtras("referralIds", arrayListOf<Long>())
        reportNumber = getExtras("reportNumber","")
        reportNumberSuffix = getExtras("reportNumberSuffix","")
        // The extra is read with a false default and cast to Boolean.
        isBatch = getExtras("isBatch",false)as Boolean
    }

    override fun onDelete(item: BatchShareInfo) {
        StatisticUtil.onEvent(applicationContext, "1012_reportDeveloperPreview_delete_click")
        showDeleteDialog(item)
    }

    /**
     * Reloads all texts in one request; load-more is disabled, so there is no paging.
     */
    override fun onRefresh() {
        mPresenter.referralText(referralIds)
    }

    private fun showContactDialog() {
        // Tapping contact does nothing until the share info has loaded.
        if(mReportShareInfo==null) {
            return
        }
        val dialog = ReportCallMerchantDialog.Builder()
                .setPhoneNum(mReportShareInfo!!.agentMobile)
                .setAgentId(mReportShareInfo!!.agentId)
                .setProjectId(mReportShareInfo!!.projectId)
                .setOnClickImListener(object : ReportCallMerchantDialog.OnClickImListener {
                    override fun onClickIm(agentId: Long?, projectId: Long?) {
                        // When the IM session is down, only a reconnect is started, and the user
                        // must tap again to open the group chat.
                        if (!TencentIMUtil.timIsLogin()) {
                            TencentIMUtil.timReconnect()
                        } else {
                            mPresenter.startGroupChat(mReportShareInfo!!.agentId, mReportShareInfo!!.projectId)
                        }
                    }

                })
                .build()
        dialog.show(supportFragmentManager, "ContactDialog")
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        if(requestCode == 1003) {
            mData.clear()
            // Replaces the list with one entry per returned string, then numbers the entries.
            var list = result as ArrayList<String>
            for(content in list) {
                var batchShareInfo = BatchShareInfo()
                batchShareInfo.content = content
                mData.add(batchShareInfo)
            }
            if(mData.isEmpty()) {
                showEmptyView("暂无模板数据")
            }else{
                initNumberFix()
            }
            mBaseQuickAdapter.notifyDataSetChanged()
            // The share button bar is revealed only when there is something to share.
            if(mData.size > 0) {
                var relativeLayout = findViewById<RelativeLayout>(R.id.batchShareBtn)
                relativeLayout.visibility = View.VISIBLE
            }

        }else if(requestCode == 1024) {
            if (result != null) {
                val statusInfo = result as ReferralStatusInfo
                // Only dealStatus 0 leads to showProcessDialog; other statuses do nothing.
                if (statusInfo.dealStatus == 0) {
                    showProcessDialog()
                }
            }
        }else if(requestCode == 1004) {
            // Tells other screens to reload their reports before this page closes.
            EventBus.getDefault().post(ReportRefreshEvent(true))
            finish()
        }else if(requestCode == 1026) {
            mReportShareInfo = result as ReferralShareInfo
            if(mReportShareInfo!=null) {
                // The confirm button stays visible only while the deal status is 0.
                isVisible(findViewById<TextView>(R.id.tvReferralConfirm),mReportShareInfo!!.dealStatus == 0 )
            }
        }else if(requestCode == 1022) {
            var entity = result as GroupChatEntity
            // Opens the group chat using the returned group id and name, flagged as a group with
            // isGroup 1.
            ARouter.getInstance().build("/common/page/im_tx_chat")
                    .withString("id", entity.cloudGroupId)
                    .withString("title", entity.groupName)
                    .withInt("isGroup", 1)
                    .navigation()
        }else if(requestCode == 1025)  {
            val entity = result as ReferralDealText
            val userSpManager = UserSpManager.getInstance(activity)
            // Both texts are saved to user preferences before the confirm dialog opens.
            userSpManager.spfReferralValidText = entity.referralValidText
            UserSpManager.getInstance(activity).spfReferralInvalidText = entity.referralInvalidText
            showReferralConfirmDialog(referralIds, mTips)
        }
    }
    /**
     * Gives each entry reportNumber + leading zeros + counter. With reportNumber "R", suffix
     * "0052" and three entries, the numbers are R0052, R0053 and R0054. Each call restarts at
     * numberSuffixb, so after a delete the remaining entries are renumbered without a gap.
     */
    fun initNumberFix() {
        if(numberSuffixb < 0) {
            return
        }
        numberSuffixbValue = numberSuffixb
        mData.forEach {
            it.number = reportNumber + numberSuffixf +numberSuffixbValue++
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        // Failures are surfaced only when nothing is on screen; they pass silently while entries
        // are shown.
        if(mData.isEmpty()){
            onFail(rspCode,rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        // Ends the refresh state for every request code, including requests started by clicks.
        onRefreshComplete()
    }

    private fun showDeleteDialog(item: BatchShareInfo) {
        val confirmDialog = ConfirmDialog.Builder(activity!!)
                .setTitle("确定要移除此报备信息吗?")
                .setOnConfirmListener(View.OnClickListener {
                    // Renumbering right after removal keeps the running numbers contiguous.
                    mData.remove(item)
                    initNumberFix()
                    mBaseQuickAdapter.notifyDataSetChanged()
                    // Removing the last entry hides the button bar and closes the page.
                    if(mData.size == 0) {
                        var relativeLayout = findViewById<RelativeLayout>(R.id.batchShareBtn)
                        relativeLayout.visibility = View.GONE
                        finish()
                    }
                    // Two or more entries get the counted batch label from resources; otherwise
                    // the single-confirm label is used.
                    if(mData.size > 1) {
                        findViewById<TextView>(R.id.btnBatchShare).text = resources.getString(R.string.cust_submit_guide_batch, "" + mData.size)
                    }else{
                        findViewById<TextView>(R.id.btnBatchShare).text ="确认报备开发商"
                    }
                }).create()
        confirmDialog.show(activity!!.supportFragmentManager, confirmDialog.javaClass.simpleName)
    }
    /**
     * All entries come from one request, so load-more is turned off.
     */
    override fun isOnLoadMoreListener(): Boolean {
        return false
    }

}
