/*
 * Shows two text rules of a ProjectConfig, a settlement rule and a guide-deal commission rule, and
 * switches each between a read-only text view and an edit field. The config arrives through
 * EventBus in updateConfig, which stores a copy and redraws through updateView unless the user is
 * editing. The first button press turns on edit mode. The next press writes the trimmed texts into
 * the copy and hands it to the presenter. onSuccess reposts that copy so this fragment and other
 * subscribers redraw.
 */
package com.evrivo.project.rule

import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.evrivo.project.R
import com.evrivo.project.entity.ProjectConfig
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.isVisible

import kotlinx.android.synthetic.main.fragment_commission_rule.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommissionRuleFragment : BaseFrameFragment<RulePresenter, RuleModel>(), IRuleContract.View {

    /**
     * True while the edit fields are shown; it stops incoming configs from redrawing over text the
     * user has not yet submitted.
     */
    private var isEdit = false

    private lateinit var mProjectConfig: ProjectConfig

    override fun getViewById() = R.layout.fragment_commission_rule

    override fun isEventBusEnable() = true

    override fun initViews() {
        super.initViews()

        // When the empty settlement field gains focus, it is filled with the hint text as a
        // default rule.
        etAccountRuleContent.getEtView().onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && etAccountRuleContent.getText().isEmpty()) {
                val hint = getString(R.string.pro_hint_commision_rule)
                etAccountRuleContent.setText(hint)
                //填入默认规则后将光标移到末尾
                mHandler.postDelayed(object : Runnable {
                    override fun run() {
                        etAccountRuleContent.getEtView().apply {
                            // Runs 200 ms after setText and puts the cursor at the trimmed text
                            // length, which is the end unless the hint has surrounding whitespace.
                            setSelection(getText().toString().trim().length)
                        }
                    }
                }, 200)
            }
        }

        btnEdit.setOnClickListener {
            if (isEdit) {
                // Both fields must hold non-blank text; if either is blank, the submit stops with
                // a toast.
                if (etAccountRuleContent.getText().trim().isEmpty() || etDealRuleContent.getText().trim().isEmpty()) {
                    toShowToast("请输入规则描述")
                } else {
                    // Writes into the copy kept by updateConfig, so the object that was posted is
                    // left unchanged.
                    mProjectConfig.settlementRule = etAccountRuleContent.getText().trim()
                    mProjectConfig.guideDealCommissionRule = etDealRuleContent.getText().trim()
                    mPresenter.updateRule(mProjectConfig)
                }
            } else if (::mProjectConfig.isInitialized) {
                isEdit = true
                updateView()
            }
        }
    }

    /**
     * isEdit is cleared without a redraw here; the redraw happens when the post below comes back
     * to this fragment's own updateConfig subscriber, which now sees isEdit false.
     */
    override fun onSuccess() {
        toShowToast("修改结佣规则成功")
        isEdit = false
        //通知更新数据
        EventBus.getDefault().post(mProjectConfig)
    }

    private fun updateView() {
        // A missing or blank value in either rule forces edit mode; for example, a settlementRule
        // of "  " trims to empty, so both fields open for input.
        if (mProjectConfig.settlementRule?.trim().isNullOrEmpty()
                || mProjectConfig.guideDealCommissionRule?.trim().isNullOrEmpty()) {
            //当其中一个为空,都进入编辑状态
            isEdit = true
        }

        if (isEdit) {
            tvAccountRuleContent.isVisible(false)
            etAccountRuleContent.isVisible(true)
            tvDealRuleContent.isVisible(false)
            etDealRuleContent.isVisible(true)

            // Both fields are refilled from the config each time, and the dividers are re-anchored
            // below the visible edit fields so the spacing follows them.
            etDealRuleContent.setText(mProjectConfig.guideDealCommissionRule)
            etAccountRuleContent.setText(mProjectConfig.settlementRule)
            btnEdit.setText("提交")
            btnEdit.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_white))
            btnEdit.setBackgroundResource(R.drawable.shape_btn_round_blue)
            (divBottom.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.etAccountRuleContent)
            (divDeal.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.etDealRuleContent)
        } else {
            tvDealRuleContent.isVisible(true)
            etDealRuleContent.isVisible(false)
            tvAccountRuleContent.isVisible(true)
            etAccountRuleContent.isVisible(false)

            // Read mode mirrors the edit branch: the text views show the rules, and the dividers
            // are anchored below them.
            tvDealRuleContent.text = mProjectConfig.guideDealCommissionRule
            tvAccountRuleContent.text = mProjectConfig.settlementRule
            btnEdit.text = "修改"
            btnEdit.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_text_blue))
            btnEdit.setBackgroundResource(R.drawable.shape_btn_round_white)
            (divBottom.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.tvAccountRuleContent)
            (divDeal.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.tvDealRuleContent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfig(config: ProjectConfig) {
        // A copy is kept so that edits made before a submit do not alter the object other
        // subscribers received.
        mProjectConfig = config.copy()
        if (!isEdit) {
            updateView()
        }
    }
}
