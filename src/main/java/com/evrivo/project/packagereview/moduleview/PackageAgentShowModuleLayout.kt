/*
 * Custom LinearLayout that edits or displays one SettlementAgentPresentationDto (title, intro and
 * a presenting flag). The host calls setAddShow, setAddShowFromDetail or setViewEdit to show the
 * editable panel, or setViewShow or setDetailViewShow to show the read-only panel. submit builds a
 * fresh dto from the toggle and text fields. In detail mode with a listener set, the dto goes to
 * that listener; otherwise it is posted on the default EventBus and the host Activity is finished.
 * The isFromDetail flag, set only by the two detail entry points, decides how submit delivers the
 * dto and whether llAddAgentInfo follows the toggle.
 */
package com.evrivo.project.packagereview.moduleview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.evrivo.project.R
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity
import com.evrivo.project.packagereview.ui.AgentShowRuleOperateActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto

import kotlinx.android.synthetic.main.package_rule_agent_show_container.view.*

import org.greenrobot.eventbus.EventBus

/**
 * @Description: 套餐菜单规则 经纪人展示规则
 *
 */
class PackageAgentShowModuleLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The submit button calls submit only when this listener is non-null, and submit hands the dto
     * to it only when isFromDetail is true.
     */
    var onUploadListener: OnUpLoadDataSuccessListener? = null
    /**
     * 返回结果
     */
    var settlementAgentPresentationDto: SettlementAgentPresentationDto? = null

    /**
     * 是否来自详情
     */
    var isFromDetail: Boolean = false

    init {

        // Runs during construction, so the layout is inflated before any synthetic view property
        // is read.
        initView()
    }

    fun setListener(listener: OnUpLoadDataSuccessListener) {
        onUploadListener = listener
    }

    private fun initView() {

        // Inflating with this as root attaches the layout as children, which lets the synthetic
        // view properties resolve against this view.
        View.inflate(context, R.layout.package_rule_agent_show_container, this)
        initEvent()
        tv_open_status.isSelected = true
        // isFromDetail is still false here, so only llEdit is shown and llAddAgentInfo is left
        // unchanged.
        setAgentShowStatus(true)

    }

    fun submit() {

        // Assigned before validation: if the title is empty, the method returns but the field
        // still holds this new empty dto instead of the previous one.
        settlementAgentPresentationDto = SettlementAgentPresentationDto()

        if (tv_open_status.isSelected) {

            if (et_title.getText().isEmpty()) {
                AndroidUtils.showMsg(context, "请输入佣金标题")
                return
            }
            if (et_content.getText().isEmpty()) {

                AndroidUtils.showMsg(context, "请输入佣金简介")
                return
            }
            settlementAgentPresentationDto!!.title = et_title.getText()
            settlementAgentPresentationDto!!.intro = et_content.getText()
            settlementAgentPresentationDto!!.presenting = 1.toByte()
        } else {

            // When switched off, presenting becomes 0 and title and intro are cleared to empty
            // strings, whatever the fields contain.
            settlementAgentPresentationDto!!.presenting = 0.toByte()
            settlementAgentPresentationDto!!.title = ""
            settlementAgentPresentationDto!!.intro = ""
        }
        // Detail mode with a listener returns the dto to the caller without posting it or closing
        // the screen.
        if (isFromDetail && onUploadListener != null) {
            onUploadListener!!.onReviewSuccess(settlementAgentPresentationDto!!)
            return
        }

        // Posts the dto itself as the event, then finishes the host, which must be an Activity for
        // the cast to succeed.
        EventBus.getDefault().post(settlementAgentPresentationDto)
        (context as Activity).finish()
    }

    private fun initEvent() {

        iv_delete_other_city.setOnClickListener {
            ConfirmDialog.Builder(context)
                    .setContent("确定要删除经纪端展示规则？")
                    .setAutoDismiss(true)
                    .setOnConfirmListener {
                        // Cleared before the host is told, so the host sees no rule afterward; the
                        // host must be an AddPackageRuleActivity.
                        settlementAgentPresentationDto = null

                        (context as AddPackageRuleActivity).setAgentShowDel()
                        // Hides this whole layout along with both inner panels.
                        isVisible(false)
                        ll_agent_show_add.isVisible(false)
                        llAgentShowView.isVisible(false)
                    }
                    .create()?.show((context as AddPackageRuleActivity).supportFragmentManager.beginTransaction(), "del_agent")

        }
        iv_update_other_city.setOnClickListener {

            AgentShowRuleOperateActivity.toHere(context as Activity, settlementAgentPresentationDto)
        }
        tv_open_status.setOnClickListener {

            tv_open_status.isSelected = !tv_open_status.isSelected
            setAgentShowStatus(tv_open_status.isSelected)

        }
        btnSubmit.setOnClickListener {

            if (onUploadListener != null) {
                submit()

            }

        }
    }

    /**
     * llAddAgentInfo follows the toggle only in detail mode, so isFromDetail must be set before
     * this runs.
     */
    private fun setAgentShowStatus(b: Boolean) {
        llEdit.isVisible(b)
        if (isFromDetail) {
            llAddAgentInfo.isVisible(b)
        }
    }

    fun setAddShow() {
        ll_agent_show_add.isVisible(true)
        llAgentShowView.isVisible(false)
    }

    fun setAddShowFromDetail() {

        isFromDetail = true

        ll_agent_show_add.isVisible(true)
        llAgentShowView.isVisible(false)
    }

    /**
     * When presenting is 1, the toggle is selected and the texts are filled. Any other value turns
     * the toggle off and hides llEdit, leaving the existing text unchanged.
     */
    fun setViewEdit(dto: SettlementAgentPresentationDto) {

        ll_agent_show_add.isVisible(true)
        llAgentShowView.isVisible(false)
        settlementAgentPresentationDto = dto
        if (settlementAgentPresentationDto != null) {
            when (settlementAgentPresentationDto!!.presenting) {
                1.toByte() -> {
                    tv_open_status.isSelected = true
                    llEdit.isVisible(true)
                    et_content.setText(settlementAgentPresentationDto!!.intro)
                    et_title.setText(settlementAgentPresentationDto!!.title)
                }
                else -> {
                    tv_open_status.isSelected = false
                    llEdit.isVisible(false)
                }
            }
        }

    }

    fun setViewShow(dto: SettlementAgentPresentationDto) {

        ll_agent_show_add.isVisible(false)
        llAgentShowView.isVisible(true)
        settlementAgentPresentationDto = dto
        tv_status_show.isVisible(settlementAgentPresentationDto!!.presenting != null && settlementAgentPresentationDto!!.presenting == 1.toByte())
        // presenting equal to 1 shows the title and intro. Any other value, including null, shows
        // the status message instead and clears both texts.
        when (settlementAgentPresentationDto!!.presenting) {
            1.toByte() -> {
                tv_status_show.isVisible(false)
                tv_title.text = settlementAgentPresentationDto!!.title
                tv_content.text = settlementAgentPresentationDto!!.intro
                tv_title.isVisible(true)
                ll_title.isVisible(true)
                tv_content.isVisible(true)
                ll_content.isVisible(true)
            }
            else -> {
                tv_status_show.isVisible(true)
                tv_status_show.text = "当前设置为经纪端不展示，如需展示请重新设置"
                ll_content.isVisible(false)
                ll_title.isVisible(false)
                tv_title.isVisible(false)
                tv_content.isVisible(false)
                tv_title.text = ""
                tv_content.text = ""
            }
        }

    }

    fun setDetailViewShow(dto: SettlementAgentPresentationDto) {

        isFromDetail = true

        setViewShow(dto)

        iv_delete_other_city.isVisible(false)

        // Tapping llTitle triggers the same action as the edit icon, opening the edit screen with
        // the current dto.
        llTitle.setOnClickListener {

            iv_update_other_city.performClick()
        }
    }

    interface OnUpLoadDataSuccessListener {

        fun onReviewSuccess(intput: SettlementAgentPresentationDto)


    }
}
