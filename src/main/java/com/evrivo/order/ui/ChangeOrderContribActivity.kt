/*
 * Shows a form for appealing an order's performance attribution, either changing it to another
 * agent or cancelling it. Typing a valid agent phone asks the presenter for that agent's referral
 * and guide records, which arrive in showOrderAgentGuide or are wiped by clearOrderAgentGuide. The
 * user either picks one record row or switches to manual entry with customer name, phone and two
 * picked times. On submit, checkParam builds a fresh OrderContribAppealInput, the presenter
 * uploads the certificate images, and uploadImgSucceed attaches their URLs and sends the appeal.
 * mReferralGuideOutput, mSelectReferralGuide, the adapter's selectPos and ivSelectCust's selected
 * state are kept in step by these methods.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.Type
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.event.ChangeOrderContribEvent
import com.evrivo.order.logic.ChangeContribPresenter
import com.evrivo.order.logic.ChangeOrderModel
import com.evrivo.order.logic.IChangeContribContract
import com.evrivo.order.ui.adapter.ReferralGuideAdapter
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.displayText
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.input.neworder.OrderContribAppealInput
import com.quavanor.nh.ddxf.option.output.neworder.AgentBaseReferralGuideOutput
import com.quavanor.nh.ddxf.option.output.neworder.AgentReferralGuideOutput
import kotlinx.android.synthetic.main.order_activity_change_contrib.*
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Date

/**
 * 变更业绩归属申诉界面
 */
class ChangeOrderContribActivity : BaseChangeOrderActivity<ChangeContribPresenter, ChangeOrderModel>(), IChangeContribContract.View {
    private var mHouseId: Long = 0
    /**
     * Current attribution text. When empty, cancelling is refused, and its exact match with the
     * typed phone is treated as no change.
     */
    private var mAgentInfo: String? = null
    /**
     * Customer info passed to the guide lookup; without it no lookup runs while typing.
     */
    private var mCustInfo: String? = null

    /**
     * Lookup result for the typed agent; non-null is required before a change can be submitted.
     */
    private var mReferralGuideOutput: AgentReferralGuideOutput? = null
    private var mGuideAdapter = ReferralGuideAdapter()

    private var mOrderId: Long = 0
    private var mOrderType: Int = 1
    /**
     * Chosen guide record: an adapter row, an object built from the manual-entry fields in
     * checkParam, or null when nothing is chosen.
     */
    private var mSelectReferralGuide: AgentBaseReferralGuideOutput? = null
    /**
     * Replaced on every checkParam call, so fields from an earlier failed or cancelled attempt
     * never carry over.
     */
    private var mContribAppealInput = OrderContribAppealInput()

    override fun getViewById(): Int {
        return R.layout.order_activity_change_contrib
    }

    override fun initExtras() {
        super.initExtras()
        mHouseId = getExtras(EXTRA_HOUSE_ID, 0L)
        mAgentInfo = getExtras(EXTRA_AGENT_INFO)
        mCustInfo = getExtras(EXTRA_CUST_INFO)
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L)
        // Falls back to 0 when the extra is missing, replacing the field's initial 1.
        mOrderType = getExtras(EXTRA_ORDER_TYPE, 0)
    }

    override fun onClickLeftTv() {
        onBackPressed()
    }

    /**
     * Asks for confirmation only if the phone, the trimmed reason or the certificate list holds
     * something. The phone is not trimmed, so spaces alone count as content; the manual customer
     * fields are not checked.
     */
    override fun onBackPressed() {
        val etAgentPhoneIsEmpty = etAgentPhone.text.isEmpty()
        val etChangeReasonIsEmpty = etChangeReason.text.trim().isEmpty()
        val iplCertificateIsEmpty = iplCertificate.medias.isNullOrEmpty()
        if (!(etAgentPhoneIsEmpty && etChangeReasonIsEmpty && iplCertificateIsEmpty)) {
            val dialog = ConfirmDialog.Builder(activity)
                    .setTitle("温馨提示")
                    .setContent("您变更业绩归属操作还未提交，返回将清除已填写的内容，是否确定返回？")
                    .setOnConfirmListener(View.OnClickListener {
                        // Inside the listener this still reaches the activity's own super
                        // implementation, so confirming skips the dialog check.
                        super.onBackPressed()
                    })
                    .create()
            dialog.show(activity.supportFragmentManager, javaClass.simpleName)
        } else {
            super.onBackPressed()
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("变更业绩归属")
        // The form opens in change mode.
        rbChange.isSelected = true
        rvGuideRecord.layoutManager = LinearLayoutManager(this)
        rvGuideRecord.adapter = mGuideAdapter
        mGuideAdapter.setSelectListener(object : ReferralGuideAdapter.OnSelectListener {
            override fun onSelect(pos: Int) {
                // Picking a row clears the manual-entry marker, so a list choice and manual entry
                // never stay selected together.
                mSelectReferralGuide = mGuideAdapter.getItem(pos)
                ivSelectCust.isSelected = false
            }
        })
        rvGuideRecord.addItemDecoration(LineItemDecoration(this, 10F, R.color.transparent))
        rbChange.setOnClickListener {
            rbChange.isSelected = true
            rbCancel.isSelected = false
            showContribInfo(true)
        }

        rbCancel.setOnClickListener {
            // Cancel mode is only allowed when an existing attribution was passed in.
            if (mAgentInfo.notEmpty()) {
                rbChange.isSelected = false
                rbCancel.isSelected = true
                showContribInfo(false)
            } else {
                toShowToast("无业绩归属，不可取消")
            }
        }

        tvCertificateHint.setOnClickListener {
            showCertificateTipsDialog()

        }

        etAgentPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Compares the trimmed input with the whole attribution string. On a match it
                // clears any earlier lookup so the current agent cannot be chosen again.
                if (mAgentInfo.notEmpty() && mAgentInfo == s?.trim().toString()) {
                    clearOrderAgentGuide()
                    toShowToast("业绩归属人无变更，请输入需要变更的经纪人手机号")
                    return
                }
                // Uses the untrimmed text. Any edit that makes the number invalid clears stale
                // results instead of leaving the previous agent on screen.
                if (RegexUtils.isPhone(s.toString()) && mCustInfo.notEmpty()) {
                    mPresenter.getOrderAgentGuide(s.toString(), mHouseId, mCustInfo)
                } else {
                    clearOrderAgentGuide()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        etAgentPhone.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done looks up the trimmed text without the phone-format check.
                // Returning true consumes the action.
                mPresenter.getOrderAgentGuide(etAgentPhone.text.toString().trim(), mHouseId, mCustInfo)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        ivSelectCust.setOnClickListener {
            // Switches to manual entry: the list selection is dropped, and notifyDataSetChanged
            // redraws the rows without a highlight.
            mSelectReferralGuide = null
            mGuideAdapter.selectPos = -1
            mGuideAdapter.notifyDataSetChanged()
            ivSelectCust.isSelected = true
        }


        tvRecordTime.setOnClickListener {
            // Touching either time field or the customer block first switches to manual entry, so
            // the typed values are the ones validated.
            ivSelectCust.performClick()
            chooseRecordTime()
        }

        tvGuideTime.setOnClickListener {
            ivSelectCust.performClick()
            chooseGuideTime()
        }

        rlCustInfo.setOnClickListener {
            ivSelectCust.performClick()
        }

        btnSubmit.setOnClickListener {
            if (checkParam()) {
                // Only the upload starts here; the appeal is sent from uploadImgSucceed once the
                // images have URLs.
                mPresenter.uploadImg(iplCertificate.medias)
            }
        }

        btnCancel.setOnClickListener {
            onBackPressed()
        }
    }

    override fun getImageLayout(): ImagePickerLayout = iplCertificate

    override fun appealContribSuccess() {
        toShowToast("发起业绩变更申诉成功")
        // Lets other screens react to the appeal, then closes this one.
        EventBus.getDefault().post(ChangeOrderContribEvent())
        finish()
    }

    override fun showOrderAgentGuide(output: AgentReferralGuideOutput) {
        mReferralGuideOutput = output
        rlAgentInfo.isVisible(true)
        llGuideRecord.isVisible(true)
        tvAgent.text = "${output.agentName ?: "--"} ${output.agentMobile ?: ""}"
        // The trim removes the leading space when the city is null, e.g. a null city and company
        // "X" give "X" rather than " X".
        tvShop.text = "${output.companyCityName ?: ""} ${output.companyName}".trim()
        tvStore.displayText(output.storeName)
        tvBroker.text = "${output.staffName ?: "--"} ${output.staffMobile ?: ""}"
        output.run {
            // The record list and its hint show only when the lookup returned records.
            rvGuideRecord.isVisible(this.guideDetailRespList.notEmpty())
            tvGuideRecordHint.isVisible(this.guideDetailRespList.notEmpty())
        }
        // A selection made against a previous agent's list is dropped, so it cannot be submitted
        // with the new agent.
        mSelectReferralGuide = null
        mGuideAdapter.selectPos = -1
        mGuideAdapter.setNewData(output.guideDetailRespList)

    }

    override fun clearOrderAgentGuide() {
        mReferralGuideOutput = null
        mSelectReferralGuide = null
        mGuideAdapter.selectPos = -1
        rlAgentInfo.isVisible(false)
        llGuideRecord.isVisible(false)
        // Empties the list as well as hiding it, so a hidden row cannot stay selected.
        mGuideAdapter.setNewData(mutableListOf())
        rvGuideRecord.isVisible(false)
    }

    private fun showContribInfo(show: Boolean) {
        // Cancel mode hides the agent and record sections; checkParam then skips all target
        // fields.
        llAgentInfo.isVisible(show)
        llGuideRecord.isVisible(show)
    }

    override fun uploadImgSucceed(imgs: MutableList<String>) {
        // Depends on mContribAppealInput having just been filled by checkParam before the upload
        // started.
        mContribAppealInput.attachUrls = imgs
        mPresenter.appealContrib(mContribAppealInput)
    }

    /**
     * Returns false after showing the first failing message. In change mode it fills the target
     * customer, referral, guide, agent, company, staff and store fields; in both modes it requires
     * a reason and at least one image.
     */
    private fun checkParam(): Boolean {
        mContribAppealInput = OrderContribAppealInput()
        //选择变更时才填写
        if (rbChange.isSelected) {
            // This submit check uses isPhoneContains10, a different rule from the isPhone check
            // that triggers lookups while typing.
            if (!RegexUtils.isPhoneContains10(etAgentPhone.text.toString())) {
                showToast("请输入正确的经纪人手机号码")
                return false
            }
            if (mReferralGuideOutput == null) {
                showToast("找不到对应的经纪人")
                return false
            }

            if (ivSelectCust.isSelected) {
                // Manual entry always builds a new record, so referralId and guideId come from the
                // new object's defaults rather than from any list row.
                mSelectReferralGuide = AgentBaseReferralGuideOutput()
                if (etCustName.text.isEmpty()) {
                    showToast("请输入客户姓名")
                    return false
                }
                if (etCustPhone.text.isEmpty()) {
                    showToast("请输入客户号码")
                    return false
                }
                // The tags are only set by the time pickers, so a null tag means no time was
                // picked.
                if (tvRecordTime.tag == null) {
                    showToast("请选择报备时间")
                    return false
                }
                if (tvGuideTime.tag == null) {
                    showToast("请选择带看时间")
                    return false
                }
                mSelectReferralGuide!!.customerName = etCustName.text.toString()
                mSelectReferralGuide!!.customerMobile = etCustPhone.text.toString()
                // The Date stored by the picker is sent as milliseconds since the epoch.
                mSelectReferralGuide!!.referralTime = (tvRecordTime.tag as Date).time
                mSelectReferralGuide!!.confirmGuideTime = (tvGuideTime.tag as Date).time
            } else {
                //未选择以下列表的时候检查
                if (mSelectReferralGuide == null) {
                    showToast("请选择或完善带看记录")
                    return false
                }
            }


            mContribAppealInput.toCustomerMobile = mSelectReferralGuide!!.customerMobile
            mContribAppealInput.toCustomerName = mSelectReferralGuide!!.customerName
            mContribAppealInput.toReferralTime = mSelectReferralGuide!!.referralTime
            mContribAppealInput.toGuideTime = mSelectReferralGuide!!.confirmGuideTime
            mContribAppealInput.toReferralId = mSelectReferralGuide!!.referralId
            mContribAppealInput.toGuideId = mSelectReferralGuide!!.guideId

            mContribAppealInput.toAgentId = mReferralGuideOutput!!.agentId
            mContribAppealInput.toCompanyId = mReferralGuideOutput!!.companyId
            mContribAppealInput.toStaffId = mReferralGuideOutput!!.staffId
            mContribAppealInput.toStoreId = mReferralGuideOutput!!.storeId
        }
        if (etChangeReason.text.trim().isEmpty()) {
            showToast("请填写变更原因和说明")
            return false
        }
        if (iplCertificate.medias.isNullOrEmpty()) {
            showToast("请上传变更凭证")
            return false
        }
        mContribAppealInput.orderId = mOrderId
        mContribAppealInput.orderType = mOrderType
        // Only the emptiness check trims; the reason is sent exactly as typed.
        mContribAppealInput.applyRemark = etChangeReason.text.toString()
        return true
    }


    private fun chooseRecordTime() {
        val calendar = Calendar.getInstance()
        // Opens on the previously picked time when there is one, otherwise on the current time.
        calendar.time = (tvRecordTime.tag as? Date) ?: Date()
        CommonDialogUtils.initTimePickDialog(this, { date: Date, v: View ->
            tvRecordTime.text = DateUtils.getDate(date, "yyyy.MM.dd HH:mm:ss")
            // The tag holds the picked Date, and checkParam reads the tag rather than the display
            // text.
            tvRecordTime.tag = date
        })
                .setType(Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setTitleText("选择报备时间")
                .setDate(calendar)
                .build()
                .show()
    }

    private fun chooseGuideTime() {
        val calendar = Calendar.getInstance()
        // Same seeding and tag rule as the record time, for the guide time.
        calendar.time = (tvGuideTime.tag as? Date) ?: Date()
        CommonDialogUtils.initTimePickDialog(this, { date: Date, v: View ->
            tvGuideTime.text = DateUtils.getDate(date, "yyyy.MM.dd HH:mm:ss")
            tvGuideTime.tag = date
        })
                .setType(Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setTitleText("选择带看时间")
                .setDate(calendar)
                .build()
                .show()
    }

    private fun showCertificateTipsDialog() {
        // The help text is HTML with font colours, listing the materials needed for a changed
        // customer number or a relative's purchase.
        CommonDialogUtils.showTitleContentKnownDialog(activity, "证明文件说明", """<font color="#4A4A4A">1.甲经纪人确认带看了客户的A号码，实际成交时，项目助理录入订单的是客户B号码。所需材料：</font><br /><font color="#9B9B9B">（1）A号码的机主证明（营业厅打印的话费发票/营业厅提供的查询截图/支付宝截图均可以）（必需）<br />（2）客户商品房买卖合同（必需）</font><br /> <br /> <font color="#4A4A4A">2.甲经纪人确认带看客户A，实际购买人B是A的以下亲属（父母、夫妻、子女）中一人。所需材料：</font><br /><font color="#9B9B9B">（1）A号码的机主证明（营业厅打印的话费发票/营业厅提供的查询截图/支付宝截图均可以）（必需）<br />（2）关系证明（若为父母、子女请提供户口复印件；若为夫妻提供结婚证复印件）（必需）<br />（3）客户商品房买卖合同（必需）</font>""")
    }

    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_HOUSE_ID = "houseId"
        private const val EXTRA_ORDER_TYPE = "orderType"
        private const val EXTRA_AGENT_INFO = "agent"
        private const val EXTRA_CUST_INFO = "cust"

        /**
         * Starts the screen for a result. A null or empty agentInfo disables cancel mode; custInfo
         * feeds every guide lookup.
         */
        fun toHere(activity: Activity, orderId: Long, houseId: Long, orderType: Int, agentInfo: String?, custInfo: String, requestCode: Int) {
            val intent = Intent(activity, ChangeOrderContribActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_ORDER_TYPE, orderType)
            intent.putExtra(EXTRA_HOUSE_ID, houseId)
            intent.putExtra(EXTRA_CUST_INFO, custInfo)
            intent.putExtra(EXTRA_AGENT_INFO, agentInfo)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
