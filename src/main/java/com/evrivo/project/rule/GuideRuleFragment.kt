/*
 * Shows a project's guide-viewing rules and lets the user edit them on a screen that switches
 * between a read-only mode and an edit mode, tracked by isEdit. Field clicks open dialogs whose
 * callbacks write straight into mProjectConfig. The edit button either enters edit mode or
 * validates the input and passes the config to the presenter. The presenter's onSuccess leaves
 * edit mode and posts the config on EventBus. updateConfig takes ProjectConfig events on the main
 * thread, replaces the held config with a copy and redraws only outside edit mode.
 */
package com.evrivo.project.rule

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evrivo.project.R
import com.evrivo.project.dialog.ChooseConfirmMethodDialog
import com.evrivo.project.entity.ProjectConfig
import com.quavanor.mobile.dialog.EnterNumDialog
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NumEditView
import kotlinx.android.synthetic.main.fragment_guide_rule.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GuideRuleFragment : BaseFrameFragment<RulePresenter, RuleModel>(), IRuleContract.View {
    /**
     * Working config that the dialog callbacks change in place; updateConfig replaces it with a
     * copy of each event's config.
     */
    var mProjectConfig: ProjectConfig = ProjectConfig()

    /**
     * True while editing; updateView also forces it to true whenever the rule text is blank.
     */
    private var isEdit = false

    override fun getViewById(): Int {
        return R.layout.fragment_guide_rule
    }

    override fun initViews() {
        super.initViews()
        tvAllowHide.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Only the view's selected state flips here; it is copied into mProjectConfig when
                // the user submits.
                tvAllowHide.isSelected = !tvAllowHide.isSelected
            }
        })
        tvConfirmMethod.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val chooseDialog = ChooseConfirmMethodDialog()
                // Opens the dialog with the current three flags already selected, so a submit with
                // no changes keeps them.
                chooseDialog.setSelections(mProjectConfig.supportShortmsgGuide, mProjectConfig.supportScan, mProjectConfig.suppoetCertificate)
                chooseDialog.setOnSubmitClickListener(object : ChooseConfirmMethodDialog.OnSubmitClickListener {
                    override fun onSubmit(supportMsm: Boolean, supportScan: Boolean, supportCertificate: Boolean) {
                        mProjectConfig.supportShortmsgGuide = supportMsm
                        mProjectConfig.supportScan = supportScan
                        mProjectConfig.suppoetCertificate = supportCertificate
                        updateConfirmMethodView()
                    }
                })
                chooseDialog.show(childFragmentManager, "chooseMethod")
            }
        })
        tvInterval.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = EnterNumDialog.Builder()
                        .setTitle("报备带看间隔时间")
                        .setOnSubmitClickListener(object : EnterNumDialog.OnSubmitClickListener {
                            override fun onSubmit(num: Int) {
                                // Stores the raw number. Only the label swaps in 30 for a negative
                                // value: -1 is saved as -1 but shows "30分钟".
                                mProjectConfig.reportIntervalTime = num
                                // updateView prints reportIntervalTime without this substitution,
                                // so a later redraw can show the negative value itself.
                                val showNum = if (num < 0) 30 else num
                                tvInterval.text = "${showNum}分钟"
                            }
                        })
                        .setHint("输入报备带看间隔时间")
                        .setUnit("分钟")
                        .setContent(if (mProjectConfig.reportIntervalTime > 0) mProjectConfig.reportIntervalTime.toString() else "")
                        .create()
                // Prefills the dialog only when the value is positive, so 0 or a negative value
                // opens it empty.
                dialog.show(childFragmentManager, this@GuideRuleFragment.javaClass.simpleName)
            }
        })
        tvProtection.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = EnterNumDialog.Builder()
                        .setTitle("经纪人带看保护期")
                        .setOnSubmitClickListener(object : EnterNumDialog.OnSubmitClickListener {
                            override fun onSubmit(num: Int) {
                                mProjectConfig.showProtectTime = num
                                // Same as the interval, with 20 days shown for a negative value
                                // while the raw number is stored.
                                val showNum = if (num < 0) 20 else num
                                tvProtection.text = "${showNum}天"
                            }
                        })
                        .setHint("输入经纪人带看保护期")
                        .setContent(if (mProjectConfig.showProtectTime > 0) mProjectConfig.showProtectTime.toString() else "")
                        .setUnit("天")
                        .create()
                // Prefills only a positive protection period.
                dialog.show(childFragmentManager, this@GuideRuleFragment.javaClass.simpleName)
            }
        })
        btnEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isEdit) {
                    // A submit needs at least one confirmation method.
                    if (!mProjectConfig.supportShortmsgGuide && !mProjectConfig.supportScan && !mProjectConfig.suppoetCertificate) {
                        toShowToast("请选择带看确认方式")
                        return
                    }
                    val content = etRuleContent.getText()
                    // Whitespace-only text counts as empty.
                    if (content.trim().isEmpty()) {
                        toShowToast("请输入规则描述")
                        return
                    }
                    // The toggle state and the trimmed rule text are written into the config only
                    // now, just before the update request.
                    mProjectConfig.supportHiddenguidesee = tvAllowHide.isSelected
                    mProjectConfig.guideSeeRule = etRuleContent.getText().trim()
                    // isEdit stays true until onSuccess, so a failed update leaves the user in
                    // edit mode with their input.
                    mPresenter.updateRule(mProjectConfig)
                } else {
                    // updateView reads isEdit, so it must be set first for the views to switch to
                    // the editable layout.
                    isEdit = true
                    updateView()
                }
            }
        })
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    override fun onSuccess() {
        toShowToast("修改带看规则成功")
        // isEdit is cleared before the post, so if the event reaches updateConfig it redraws the
        // read-only view.
        isEdit = false
        EventBus.getDefault().post(mProjectConfig)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfig(projectConfig: ProjectConfig) {
        // Working on a copy keeps later dialog edits from changing the instance that was posted.
        val copyProject = projectConfig.copy()
        // While editing, the user's unsaved confirmation methods, interval and protection period
        // win over the incoming values. The rule text and the allow-hide flag come from the event.
        if (isEdit) {
            copyProject.supportShortmsgGuide = mProjectConfig.supportShortmsgGuide
            copyProject.supportScan = mProjectConfig.supportScan
            copyProject.suppoetCertificate = mProjectConfig.suppoetCertificate

            copyProject.reportIntervalTime = mProjectConfig.reportIntervalTime
            copyProject.showProtectTime = mProjectConfig.showProtectTime
        }
        mProjectConfig = copyProject
        // Redrawing in edit mode would reset the input controls, so the new config is only stored
        // here.
        if (!isEdit) {
            updateView()
        }
    }

    private fun updateView() {
        // A null or blank rule forces edit mode, so a project with no rule opens straight into the
        // editable form.
        if (mProjectConfig.guideSeeRule?.trim().isNullOrEmpty()) {
            isEdit = true
        }
        tvAllowHide.isSelected = mProjectConfig.supportHiddenguidesee
        tvInterval.text = "${mProjectConfig.reportIntervalTime}分钟"
        tvProtection.text = "${mProjectConfig.showProtectTime}天"
        // Runs after isEdit may have been forced above, so the confirmation-method label uses the
        // mode actually shown.
        updateConfirmMethodView()
        if (isEdit) {
            // The toggle keeps its selector drawable and loses its text, so its state is shown
            // only by the drawable.
            updateTextView(tvAllowHide, true, R.drawable.ic_toggle_selector)
            tvAllowHide.text = ""
            updateTextView(tvConfirmMethod, true)
            updateTextView(tvProtection, true)
            updateTextView(tvInterval, true)
            tvRuleContent.isVisible(false)
            etRuleContent.isVisible(true)
            etRuleContent.setText(mProjectConfig.guideSeeRule ?: "")
            tvConfirmMethod.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_gray, 0)
            tvProtection.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_gray, 0)
            tvInterval.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_gray, 0)
            btnEdit.text = "提交"
            btnEdit.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_white))
            btnEdit.setBackgroundResource(R.drawable.shape_btn_round_blue)
            (divBottom.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.etRuleContent)
        } else {
            // Disabling also removes the toggle's drawable; its state is then shown as text
            // instead.
            updateTextView(tvAllowHide, false, R.drawable.ic_toggle_selector)
            // Read-only mode shows 是 or 否 based on the toggle's selected state, which was just
            // loaded from the config.
            tvAllowHide.text = if (tvAllowHide.isSelected) "是" else "否"
            // Disabled fields lose their arrow and, being disabled, do not open their dialogs.
            updateTextView(tvConfirmMethod)
            updateTextView(tvProtection)
            updateTextView(tvInterval)
            etRuleContent.isVisible(false)
            tvRuleContent.isVisible(true)
            tvRuleContent.text = mProjectConfig.guideSeeRule ?: ""
            btnEdit.text = "修改"
            btnEdit.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_text_blue))
            btnEdit.setBackgroundResource(R.drawable.shape_btn_round_white)
            btnEdit.forceLayout()
            (divBottom.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.tvRuleContent)
        }
    }

    /**
     * Enabled views show resId as a right-hand drawable, and disabled views show no drawable. The
     * defaults give a disabled view with the gray arrow.
     */
    private fun updateTextView(tv: TextView, isEnable: Boolean = false, resId: Int = R.drawable.ic_arrow_gray) {
        if (isEnable) {
            tv.isEnabled = true
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        } else {
            tv.isEnabled = false
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    /**
     * Builds a label from the enabled methods joined by 、, e.g. SMS and certificate without scan
     * gives "短信、凭证", all three give "短信、二维码、凭证", and scan with certificate gives "二维码、凭证".
     */
    fun updateConfirmMethodView() {
        val builder = StringBuilder()
        if (mProjectConfig.supportShortmsgGuide) {
            builder.append("短信")
        }
        if (mProjectConfig.supportScan) {
            if (mProjectConfig.supportShortmsgGuide) {
                builder.append("、")
            }
            builder.append("二维码")
            if (mProjectConfig.suppoetCertificate) {
                builder.append("、")
            }
        } else if (mProjectConfig.supportShortmsgGuide && mProjectConfig.suppoetCertificate) {
            builder.append("、")
        }
        if (mProjectConfig.suppoetCertificate) {
            builder.append("凭证")
        }
        // With no method enabled, edit mode shows the 请选择 prompt in another color, while read-only
        // mode shows "--".
        if (isEdit) {
            if (builder.isNotEmpty()) {
                tvConfirmMethod.text = builder.toString()
                tvConfirmMethod.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_text_01))
            } else {
                tvConfirmMethod.text = "请选择"
                tvConfirmMethod.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_text_06))
            }
        } else {
            val method = builder.toString()
            tvConfirmMethod.text = if (method.notEmpty()) method else "--"
            tvConfirmMethod.setTextColor(ContextCompat.getColor(activity!!, R.color.cm_text_01))
        }

    }
}
