/*
 * A dialog fragment for adding or editing one custom parameter of a record template; on confirm it
 * posts the result as a RecordTemplateOutput on the default EventBus. A caller configures a
 * Builder and calls create(), which hands the Builder to the fragment. onViewCreated reads that
 * Builder to prefill fields and choose which sections to show. Submit runs getControlStatus() to
 * validate, then builds a new output from the inputs. phoneStatus is shared state: the two format
 * buttons write it and submit reads it.
 */
package com.evrivo.setting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.setting.R
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.nh.ddxf.option.output.customer.RecordTemplateOutput

import org.greenrobot.eventbus.EventBus

class SetModuleMappingDialog : BaseDialogFragment() {

    /**
     * Set only by Builder.create; when null, all prefill is skipped and submit treats the entry as
     * new, with an empty paramId and position -1.
     */
    private var builder: Builder? = null

    /**
     * Holds 1 (btn_deal) or 2 (btn_full); it is copied into mobileFormat on submit, but only for
     * the CUSTOMER_PHONE parameter.
     */
    var phoneStatus:Byte = 1  //处理中手机号状态

    var mHouseId: Int = 0
    /**
     * Compared against outPut.isSysParam throughout; a null outPut or isSysParam falls back to 2,
     * so it never counts as a system parameter.
     */
    var sysStatus:Byte = 1   //系统自带参数
    /**
     * These two paramIds are the only system parameters with extra inputs: a phone format toggle
     * or a required default value.
     */
    var CUSTOMER_PHONE_PARAM:String = "CUSTOMER_PHONE"   //手机号自定义参数
    var PLATFORM_IDENTIFIER_PARAM:String = "PLATFORM_IDENTIFIER"   //数据来源

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the dialog is built with it.
        setStyle(STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.set_mapping_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (builder != null) {
            // With no template the title falls back to the add-parameter text; when editing, it
            // shows the parameter's name.
            requireView().findViewById<TextView>(R.id.tvTitle).text = builder?.outPut?.paramName?:"添加自定义参数"
            mHouseId = builder?.houseId?:0
            // A new parameter needs a value, so the value section is shown; the phone section
            // keeps its visibility from the layout.
            if (builder?.outPut == null) {
                requireView().findViewById<LinearLayout>(R.id.ll_mapping_value).visibility = View.VISIBLE

            } else {
                requireView().findViewById<EditText>(R.id.tvContent).setText(builder?.outPut?.paramName)
                if (!TextUtils.isEmpty((requireView().findViewById<EditText>(R.id.tvContent)
                        .text.trim().toString()))
                ) {
                    // Moves the cursor to the end of the prefilled name; a blank name is skipped.
                    requireView().findViewById<EditText>(R.id.tvContent)
                        .setSelection(requireView().findViewById<EditText>(R.id.tvContent).text?.length?:0)
                }

                // paramId is copied from the entity in setTemplateOutPut, so an entity with an
                // empty paramId falls through to the plain custom-value branch below.
                if (builder?.paramId?.isNotEmpty() == true){
                    // System parameters other than the phone and platform ones open neither extra
                    // section, so only the name can be edited.
                    if((builder?.outPut?.isSysParam ?: 2) == sysStatus && (builder?.outPut?.isSysParam ?: 2) == sysStatus){
                        if (CUSTOMER_PHONE_PARAM == builder?.outPut?.paramId){
                            requireView().findViewById<LinearLayout>(R.id.ll_set_phone).visibility = View.VISIBLE
                            // phoneStatus is still 1 here, so mobileFormat 1 selects btn_deal and
                            // keeps 1; any other value, e.g. 2, selects btn_full and sets
                            // phoneStatus to 2.
                            if (builder?.outPut?.mobileFormat == phoneStatus){
                                phoneStatus = 1
                                requireView().findViewById<TextView>(R.id.btn_deal).isSelected = true
                                requireView().findViewById<TextView>(R.id.btn_full).isSelected = false
                            } else {
                                phoneStatus = 2
                                requireView().findViewById<TextView>(R.id.btn_deal).isSelected = false
                                requireView().findViewById<TextView>(R.id.btn_full).isSelected = true
                            }
                        } else if (PLATFORM_IDENTIFIER_PARAM == builder?.outPut?.paramId){
                            requireView().findViewById<LinearLayout>(R.id.ll_mapping_value).visibility = View.VISIBLE
                            requireView().findViewById<EditText>(R.id.tvValueContent).setText(builder?.outPut?.defaultValue)
                            // The value field is relabelled as a default value for the platform
                            // identifier.
                            requireView().findViewById<TextView>(R.id.tvValueName).text = "缺省值"
                        }
                    }else{
                        // A non-system parameter shows its editable default value with the cursor
                        // at the end.
                        requireView().findViewById<LinearLayout>(R.id.ll_mapping_value).visibility = View.VISIBLE
                        requireView().findViewById<EditText>(R.id.tvValueContent).setText(builder?.outPut?.defaultValue)
                        if (!TextUtils.isEmpty((requireView().findViewById<EditText>(R.id.tvValueContent)
                                .text.trim().toString()))
                        ) {
                            requireView().findViewById<EditText>(R.id.tvValueContent)
                                .setSelection(requireView().findViewById<EditText>(R.id.tvValueContent).text?.length?:0)
                        }
                    }
                }else{
                    requireView().findViewById<LinearLayout>(R.id.ll_mapping_value).visibility = View.VISIBLE
                    requireView().findViewById<EditText>(R.id.tvValueContent).setText(builder?.outPut?.defaultValue)
                    if (!TextUtils.isEmpty((requireView().findViewById<EditText>(R.id.tvValueContent)
                            .text.trim().toString()))
                    ) {
                        requireView().findViewById<EditText>(R.id.tvValueContent)
                            .setSelection(requireView().findViewById<EditText>(R.id.tvValueContent).text?.length?:0)
                    }
                }
            }
        }
        // Listeners are attached after prefill, so the selection set above is already in place
        // when the buttons first respond.
        initViewEvent()
    }

    /**
     * 触发事件
     */
    private fun initViewEvent() {

        requireView().findViewById<TextView>(R.id.btnSubmit)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Nothing is posted or dismissed unless validation passes; the failing
                        // check shows its own message.
                        if (getControlStatus()) {
                            var templateOutput: RecordTemplateOutput = RecordTemplateOutput()
                            // A new parameter is posted with an empty paramId.
                            templateOutput.paramId = builder?.outPut?.paramId?:""
                            templateOutput.paramName = requireView().findViewById<EditText>(R.id.tvContent)
                                .text.trim().toString()
                            var isSysParam: Boolean
                            // True only when an existing template has isSysParam equal to 1; a new
                            // entry (outPut null) counts as custom and must supply a value.
                            isSysParam = builder?.outPut != null && (builder?.outPut?.isSysParam ?: 2) == sysStatus
                            if (!isSysParam){
                                templateOutput.defaultValue = requireView().findViewById<EditText>(R.id.tvValueContent).text.trim()
                                    .toString()
                            }
                            // Returns the caller's list position, or -1 when setPosition was never
                            // called.
                            templateOutput.position = builder?.position ?: -1
                            if (builder?.outPut != null){
                                if ((builder?.outPut?.isSysParam ?: 2) == sysStatus){
                                    if (CUSTOMER_PHONE_PARAM == builder?.outPut?.paramId){
                                        // The phone parameter posts no defaultValue, only the
                                        // format chosen with the toggle.
                                        templateOutput.mobileFormat = phoneStatus
                                    }else if (PLATFORM_IDENTIFIER_PARAM == builder?.outPut?.paramId){
                                        // System parameters skipped the value copy above; the
                                        // platform identifier is the only one whose default value
                                        // is taken back from the field.
                                        templateOutput.defaultValue = requireView().findViewById<EditText>(R.id.tvValueContent).text.trim()
                                            .toString()
                                    }

                                }
                            }
                            EventBus.getDefault().post(templateOutput)
                            // State loss is allowed so dismissing after the host has saved its
                            // state does not throw.
                            dismissAllowingStateLoss()
                        }
                    }
                })

        requireView().findViewById<TextView>(R.id.btnCancel)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dismissAllowingStateLoss()
                    }
                })

        requireView().findViewById<TextView>(R.id.btn_deal)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<TextView>(R.id.btn_deal).isSelected = true
                    requireView().findViewById<TextView>(R.id.btn_full).isSelected = false
                    // 1 marks the btn_deal format; btn_deal and btn_full are kept mutually
                    // exclusive by hand.
                    phoneStatus = 1
                }
                })

        requireView().findViewById<TextView>(R.id.btn_full)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<TextView>(R.id.btn_full).isSelected = true
                    requireView().findViewById<TextView>(R.id.btn_deal).isSelected = false
                    // 2 marks the btn_full format.
                    phoneStatus = 2
                }
            })
    }

    /**
     * 对话框的状态联动，内容空判断等处理
     */
    fun getControlStatus():Boolean{
        // Checks run in order and stop at the first failure: a non-blank name, then a value for
        // custom parameters, then a default value for the platform identifier.
        if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.tvContent).text.trim())) {
            AndroidUtils.showMsg(context, "请输入参数名称")
            return false
        }
        var isSysParam: Boolean
        isSysParam = builder?.outPut != null && (builder?.outPut?.isSysParam ?: 2) == sysStatus
        if (!isSysParam){
            if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.tvValueContent).text.trim())) {
                AndroidUtils.showMsg(context, "请输入参数值")
                return false
            }
        }
        // For a new entry isSysParam falls back to 2, so this block only applies when editing an
        // existing system parameter.
        if ((builder?.outPut?.isSysParam ?: 2) == sysStatus){
            if (builder?.outPut != null && PLATFORM_IDENTIFIER_PARAM == builder?.outPut?.paramId){
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.tvValueContent).text.trim())) {
                    AndroidUtils.showMsg(context, "请输入缺省值")
                    return false
                }
            }
        }
        return true
    }

    /**
     * 添加字段到某个自定义详情页，某个位置
     */
    class Builder(internal var context: Context) {
        /**
         * Read in onViewCreated into mHouseId; submit does not use it.
         */
        internal var houseId: Int = 0  //详情ID
        internal var paramId = ""   //字段ID
        /**
         * Passed through unchanged into the posted output so the receiver knows where to place it.
         */
        internal var position = -1 //主页面上，显示的位置
        internal var outPut: RecordTemplateOutput? = null  //完整的事件数据类型

        /**
         * Also copies the entity's paramId, which decides the prefill branch in onViewCreated.
         */
        fun setTemplateOutPut(entity:RecordTemplateOutput):Builder{
            outPut = entity
            paramId = entity.paramId
            return this
        }

        fun setHouseId(houseId: Int):Builder{
            this.houseId = houseId
            return this
        }

        fun setPosition(position: Int):Builder{
            this.position = position
            return this
        }

        /**
         * Only attaches this Builder; the caller still has to show the returned fragment.
         */
        fun create(): SetModuleMappingDialog {
            val dialog = SetModuleMappingDialog()
            dialog.builder = this
            return dialog
        }
    }

    interface DialogListener{
        fun onCancelClick()
        fun onConfirmClick()
    }
}
