/*
 * A LinearLayout that lets the user switch an agent presentation on or off and send it to a
 * listener as a SettlementAgentPresentationDto. A toggle, tv_open_status, changes which section is
 * shown: the input area (ll_agent_show_add, llAddAgentInfo) or the read-only display
 * (llAgentShowView). submit builds a new DTO from the inputs when selectStatus is true, or a blank
 * one with presenting 0 when it is false. setViewShow loads an existing DTO and sets the toggle,
 * selectStatus and the text fields from it. The code keeps selectStatus and
 * tv_open_status.isSelected in step.
 */
package com.evrivo.project.packagereview.moduleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.evrivo.project.R
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.settlement.api.dto.SettlementAgentPresentationDto
import kotlinx.android.synthetic.main.rule_detail_agent_show_container.view.*

class RuleAgentShowModuleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr:Int = 0): LinearLayout(context, attrs,defStyleAttr) {


    // The click handlers skip submit while this is null, but a direct call to submit dereferences
    // it with !!, so it must be set first.
    var onUploadListener: OnUpLoadDataSuccessListener? = null
    interface OnUpLoadDataSuccessListener{

        fun onReviewSuccess(intput: SettlementAgentPresentationDto)
    }


    fun setListener(listener: OnUpLoadDataSuccessListener){
        onUploadListener = listener
    }


    // This is null until setViewShow stores a DTO here. The toggle handler reads its presenting
    // value, and submit never updates it.
    var settlementAgentPresentationDto: SettlementAgentPresentationDto? = null
    var selectStatus = false


    // This runs after the property initializers, so it overrides selectStatus = false to match the
    // toggle that initView selected.
    init {
        initView()
        selectStatus = true
    }


    private fun initView(){
        // The layout is inflated into this view, which must happen before any synthetic view
        // reference is used.
        View.inflate(context, R.layout.rule_detail_agent_show_container, this)

        initEvent()
        tv_open_status.isSelected=true
        setAgentShowStatus(true)
    }

    private fun initEvent() {
        tv_open_status.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View) {
                // This flips on every click, so when the toggle is on it becomes false before
                // either branch runs.
                selectStatus = !selectStatus
                if(tv_open_status.isSelected){
                    isVisible(llAgentShowView, false)

                    // If a loaded DTO has presenting 0, switching off only changes the UI. If no
                    // DTO is loaded, or it has presenting 1, submit sends presenting 0 and the
                    // toggle stays selected.
                    if(settlementAgentPresentationDto?.presenting != 1.toByte() && settlementAgentPresentationDto != null){
                        tv_open_status.isSelected = !tv_open_status.isSelected
                        setAgentShowStatus(tv_open_status.isSelected)
                    }else{
                        if(onUploadListener != null){
                            submit()
                        }
                    }

                }else{
                    // Switching on only shows the input area. Nothing is sent until the submit
                    // button is pressed.
                    tv_open_status.isSelected = !tv_open_status.isSelected
                    setAgentShowStatus(tv_open_status.isSelected)
                }
            }
        })
        btnPayCommissionItemSubmit.setOnClickListener(object :OnClickListener{
            override fun onClick(v: View) {
                if(onUploadListener != null){
                    submit()
                }
            }
        })
    }


    fun submit() {
        val settlementAgentPresentationDto = SettlementAgentPresentationDto()

        if(selectStatus){
            // A blank title or intro shows a message and returns without calling the listener.
            if(et_title.text.isEmpty()){
                AndroidUtils.showMsg(context, "请输入佣金标题")
                return
            }
            if(et_content.getText().isEmpty()){
                AndroidUtils.showMsg(context, "请输入佣金简介")
                return
            }
            settlementAgentPresentationDto.title = et_title.text.toString()
            settlementAgentPresentationDto.intro = et_content.getText()
            settlementAgentPresentationDto.presenting = 1
        }else{
            settlementAgentPresentationDto.presenting = 0
            settlementAgentPresentationDto.title = ""
            settlementAgentPresentationDto.intro = ""
        }

        onUploadListener!!.onReviewSuccess(settlementAgentPresentationDto)
    }

    // When show is true, the input sections are visible and the display is hidden. When false, the
    // reverse holds.
    private fun setAgentShowStatus(show: Boolean){
        isVisible(ll_agent_show_add, show)
        isVisible(llAgentShowView, !show)
        isVisible(llAddAgentInfo, show)
    }

    // This changes only visibility. The toggle and selectStatus are left unchanged.
    fun setAddShow() {
        isVisible(ll_agent_show_add, true)
        isVisible(llAgentShowView,false)
    }

    fun setAddShowFromDetail() {
        isVisible(ll_agent_show_add, true)
        isVisible(llAgentShowView,false)
    }

    // This sets the off state and hides both sections.
    fun setShowFromDetail(){
        tv_open_status.isSelected=false
        selectStatus = false
        isVisible(llAgentShowView, false)
        isVisible(ll_agent_show_add, false)
    }

    fun setViewShow(dto: SettlementAgentPresentationDto) {
        isVisible(ll_agent_show_add, false)
        isVisible(llAgentShowView, true)

        this.settlementAgentPresentationDto = dto
        isVisible(tv_status_show, this.settlementAgentPresentationDto!!.presenting != null && (this.settlementAgentPresentationDto!!.presenting == 1.toByte())  )
        // A null presenting, or any value other than 1, is treated as off.
        if(this.settlementAgentPresentationDto!!.presenting == null || this.settlementAgentPresentationDto!!.presenting != 1.toByte()){
            tv_open_status.isSelected=false
            selectStatus = false
            isVisible(tv_status_show, false)
            isVisible(tv_title, false)
            isVisible(tv_content, false)
        }else{
            tv_open_status.isSelected=true
            selectStatus = true
            isVisible(tv_status_show, false)
            tv_title.text = this.settlementAgentPresentationDto!!.title
            // An empty intro shows a placeholder in the display, while the editor below gets an
            // empty string.
            tv_content.text = if (this.settlementAgentPresentationDto!!.intro.isNullOrEmpty()) "暂无" else this.settlementAgentPresentationDto!!.intro
            isVisible(tv_title, true)
            isVisible(tv_content, true)


            // Filling the editors means a later submit resends the loaded values unless the user
            // edits them.
            et_title.setText(this.settlementAgentPresentationDto!!.title)
            et_content.setText(if (this.settlementAgentPresentationDto!!.intro.isNullOrEmpty()) "" else this.settlementAgentPresentationDto!!.intro)
        }
    }

    fun setDetailViewShow(dto: SettlementAgentPresentationDto) {
        setViewShow(dto)
    }
}
