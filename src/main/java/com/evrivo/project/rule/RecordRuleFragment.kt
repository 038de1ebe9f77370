/*
 * Fragment that shows and edits a project's reporting rules: three yes/no toggles, a rule
 * description and an optional hidden-number format picked from a RecyclerView. All state sits in
 * mProjectConfig, which is replaced by a copy whenever a ProjectConfig event arrives. updateView
 * redraws it in read or edit mode according to isEdit. btnEdit first switches to edit mode; a
 * second press validates the input, writes it back into mProjectConfig and passes it to the
 * presenter's updateRule. onSuccess then leaves edit mode and posts the config on EventBus so that
 * ProjectConfig subscribers refresh.
 */
package com.evrivo.project.rule

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectConfig
import com.evrivo.project.rule.adapter.RecordRuleAdapter
import com.quavanor.mobile.fragment.BaseFrameFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import kotlinx.android.synthetic.main.fragment_record_rule.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecordRuleFragment:BaseFrameFragment<RulePresenter,RuleModel>(), IRuleContract.View{

    /**
     * Starts as a default config and is replaced in updateConfig; the submit path mutates this
     * object before sending it.
     */
    private var mProjectConfig:ProjectConfig=ProjectConfig()

    /**
     * Also forced to true by updateView when the rule text is blank, so an empty config opens
     * directly as a form.
     */
    private var isEdit:Boolean=false

    override fun getViewById(): Int {
        return R.layout.fragment_record_rule
    }

    override fun initViews() {
        super.initViews()
        tvNeedGuide.setOnClickListener {
            tvNeedGuide.isSelected=!tvNeedGuide.isSelected
        }

        tvAllowHidePhone.setOnClickListener {
            tvAllowHidePhone.isSelected=!tvAllowHidePhone.isSelected

            // Turning hiding on reloads the adapter with the config's formats and resizes the list
            // before notifying it; turning it off only hides the block, and the data stays in
            // place.
            if (tvAllowHidePhone.isSelected) {
                ll_hide_content.visibility=View.VISIBLE
                val adapter: RecordRuleAdapter = rcy_view.adapter as RecordRuleAdapter
                adapter.datas = mProjectConfig.hideNumberFormats
                fitRecyclerViewHeight()
                rcy_view.adapter?.notifyDataSetChanged()
            } else {
                ll_hide_content.visibility=View.GONE
            }
        }
        tvAutoReceive.setOnClickListener {
            tvAutoReceive.isSelected=!tvAutoReceive.isSelected
        }

        btnEdit.setOnClickListener {
            if (isEdit) {
                // A blank description is rejected before any field of mProjectConfig is touched.
                val trim:String = etRuleContent.getText().trim().toString();
                if (TextUtils.isEmpty(trim)) {
                    toShowToast("请输入规则描述")
                    return@setOnClickListener
                }
                // supportHiddenreferral must be set before getSelectFormat and getSelectFormatDesc
                // run, because both return an empty string while it is false.
                mProjectConfig.supportHiddenreferral=tvAllowHidePhone.isSelected
                mProjectConfig.needApplyGuideTime=tvNeedGuide.isSelected
                mProjectConfig.autoAccept=tvAutoReceive.isSelected//是否自动通过
                mProjectConfig.guideReportRule=etRuleContent.getText().trim()
                mProjectConfig.hideNumberFormat=getSelectFormat()
                mProjectConfig.hideNumberFormatDesc=getSelectFormatDesc()
                // With hiding enabled, a submission where no format is selected produces an empty
                // hideNumberFormat and is refused.
                if (mProjectConfig.supportHiddenreferral && TextUtils.isEmpty(mProjectConfig.hideNumberFormat)) {
                    toShowToast("必须选择一种隐号格式")
                    return@setOnClickListener
                }
                mPresenter.updateRule(mProjectConfig)

            } else {
                isEdit=true
                updateView()
            }
        }

        rcy_view.layoutManager=LinearLayoutManager(activity)
        rcy_view.adapter= RecordRuleAdapter()
        fitRecyclerViewHeight()
    }

    override fun onSuccess() {
        toShowToast("修改报备规则成功")
        // isEdit is cleared before posting, so if updateConfig receives this event, it calls
        // updateView and redraws in read mode.
        isEdit=false
        EventBus.getDefault().post(mProjectConfig)
    }
    /**
     * Returns the value of the first selected format, or an empty string when the list is null,
     * hiding is off or nothing is selected; for example, with hiding off it returns an empty
     * string even if an item is selected.
     */
    private fun getSelectFormat():String{
        val formats = mProjectConfig.hideNumberFormats
        formats?.let {
            if (mProjectConfig.supportHiddenreferral) {
                formats.firstOrNull { it.selected }?.let { return it.value }
            }
        }
        return ""
    }
    private fun getSelectFormatDesc():String{
        val formats = mProjectConfig.hideNumberFormats
        formats?.let {
            if (mProjectConfig.supportHiddenreferral) {
                formats.firstOrNull { it.selected }?.let { return it.desc }
            }
        }
        return ""
    }

    private fun updateView() {
        // A null or whitespace-only rule counts as empty here.
        if (mProjectConfig.guideReportRule?.trim().isNullOrEmpty()) {
            isEdit=true
        }

        tvNeedGuide.isSelected=mProjectConfig.needApplyGuideTime
        tvAllowHidePhone.isSelected=mProjectConfig.supportHiddenreferral
        tvAutoReceive.isSelected=mProjectConfig.autoAccept
        // In edit mode the toggles are enabled, show only the selector icon, and the EditText
        // replaces the read-only text, with divBottom anchored below it.
        if (isEdit) {
            updateTextView(tvNeedGuide,true)
            updateTextView(tvAllowHidePhone,true)
            updateTextView(tvAutoReceive,true)

            tvRuleContent.isVisible(false)
            etRuleContent.isVisible(true)

            etRuleContent.setText(mProjectConfig.guideReportRule)
            btnEdit.text="提交"
            btnEdit.setTextColor(ContextCompat.getColor(activity!!,R.color.cm_white))
            btnEdit.setBackgroundResource(R.drawable.shape_btn_round_blue)

            val layoutParams = divBottom.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, R.id.etRuleContent)

            rcy_view.visibility = View.VISIBLE
            tv_select_format.visibility = View.GONE
        } else {
            updateTextView(tvNeedGuide)
            updateTextView(tvAllowHidePhone)
            updateTextView(tvAutoReceive)

            etRuleContent.isVisible(false)
            tvRuleContent.isVisible(true)
            tvRuleContent.text=mProjectConfig.guideReportRule?:""
            btnEdit.text="修改"
            btnEdit.setTextColor(ContextCompat.getColor(activity!!,R.color.cm_text_blue))
            btnEdit.setBackgroundResource(R.drawable.shape_btn_round_white)
            btnEdit.forceLayout()
            val layoutParams = divBottom.layoutParams as RelativeLayout.LayoutParams
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tvRuleContent)
            rcy_view.visibility = View.GONE
            tv_select_format.visibility = View.VISIBLE
            tv_select_format.text = getSelectFormatDesc()
        }

        // The hidden-format block is shown in both modes only when hiding is on and formats exist;
        // within it, the mode chooses between the list and the description text.
        if (mProjectConfig.supportHiddenreferral && mProjectConfig.hideNumberFormats != null) {
            ll_hide_content.visibility = View.VISIBLE
            val adapter: RecordRuleAdapter = rcy_view.adapter as RecordRuleAdapter
            adapter.datas = mProjectConfig.hideNumberFormats
            fitRecyclerViewHeight()
            rcy_view.adapter?.notifyDataSetChanged()
        } else {
            ll_hide_content.visibility = View.GONE
        }
    }

    // Sizes the list to its items, capped at a fixed height once it holds more than two
    private fun fitRecyclerViewHeight() {
        // Runs on the next layout pass and removes itself, so each call resizes once. Heights: 1
        // item gives 13+35=48dp, 2 items give 83dp, and 3 or more are capped at 118dp.
        rcy_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val adapter: RecordRuleAdapter = rcy_view.adapter as RecordRuleAdapter
                if (adapter.itemCount > 2) {
                    val params: LinearLayout.LayoutParams =
                            rcy_view.layoutParams as LinearLayout.LayoutParams
                    params.height = AndroidUtils.dip2px(activity, 118f)
                } else {
                    val params: LinearLayout.LayoutParams =
                            rcy_view.layoutParams as LinearLayout.LayoutParams
                    params.height =
                            AndroidUtils.dip2px(activity, 13 + 35 * (rcy_view.adapter as RecordRuleAdapter).itemCount.toFloat())
                }
                // Reassigning the params object is what makes the view request a layout with the
                // new height.
                rcy_view.layoutParams = rcy_view.layoutParams as LinearLayout.LayoutParams
                rcy_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * The default isEnable=false gives the read-only form; true restores the toggle icon and
     * clears the text.
     */
    private fun updateTextView(tv: TextView, isEnable: Boolean = false) {
        if (isEnable) {
            tv.isEnabled = true
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_toggle_selector, 0)
            tv.text = ""
        } else {
            tv.isEnabled = false
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            tv.text = if (tv.isSelected) "是" else "否"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateConfig(config:ProjectConfig) {
        // Stores a copy of the posted config. While editing, the view is not redrawn, so input in
        // progress is not overwritten even though the stored config changes.
        mProjectConfig=config.copy()
        if (!isEdit) {
            updateView()
        }
    }

    /**
     * Opts this fragment into EventBus delivery, which updateConfig depends on.
     */
    override fun isEventBusEnable():Boolean {
        return true
    }
}
