/*
 * Previews a list of report template parameters in a dialog and lets the user confirm or cancel
 * saving them. A Builder collects a title and the templates, and create() hands the builder to a
 * new dialog. When the view is made, a fixed table of sample text per parameter id is filled, then
 * one text row per template is inflated into the container. Confirm calls uploadSetting on the
 * hosting activity and closes the dialog; cancel only closes it.
 */
package com.evrivo.setting.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.evrivo.setting.R
import com.evrivo.setting.ui.ReportSettingActivity
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.nh.ddxf.option.output.customer.RecordTemplateOutput

class SaveParamDialog : BaseDialogFragment() {
    private var builder: SaveParamDialog.Builder? = null
    private var mDataDialog: MutableList<RecordTemplateOutput> = mutableListOf()
    public var map: MutableMap<String, String>? = null
    /**
     * Templates whose mobileFormat equals this value show the CUSTOMER_PHONE parameter with a
     * different, unmasked sample instead of the table entry.
     */
    var phoneStatus: Byte = 2


    interface DialogListener {
        fun onCancelClick()
        fun onConfirmClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog so the new dialog is built with it and
        // without a title bar.
        super.setStyle(DialogFragment.STYLE_NO_TITLE, com.evrivo.setting.R.style.MaterialConfirmDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.set_system_param_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The table must be filled before the rows are built, since each row's text is looked up
        // in it.
        setMapping()
        // Without a builder, no title or rows are set, but the buttons are still wired below.
        if (builder != null) {
            val title = requireView().findViewById<TextView>(R.id.tvTitle)
            title.text = builder?.title

            if (builder?.mData == null) {
                dismissAllowingStateLoss()
            } else {
                mDataDialog = builder?.mData!!
                for (data in mDataDialog) {
                    val textView = (requireActivity().layoutInflater.inflate(
                        R.layout.item_set_system_layout,
                        null,
                        false
                    ) as TextView)
                    // Table values already begin with a colon, so they are appended straight after
                    // the parameter name. Ids missing from the table fall back to the name, a
                    // colon and the template's default value.
                    if (map != null && !map!!.isEmpty()) {
                        if (map!!.containsKey(data.paramId)) {
                            textView.text = data.paramName +map!!.getValue(data.paramId)
                            if("CUSTOMER_PHONE" == data.getParamId()&&data.mobileFormat == phoneStatus){
                                textView.text = data.paramName +": 13888888888"
                            }
                        }else{
                            textView.text = data.paramName +": "+data.defaultValue
                        }
                    }
                    // Clears any drawables the row layout defines so only the text shows.
                    textView.setCompoundDrawables(null, null, null, null)
                    requireView().findViewById<LinearLayout>(R.id.ll_item_container).addView(
                        textView
                    )
                }
                // A list longer than seven gets one extra spacer row after the last item, so eight
                // templates give nine children.
                if (mDataDialog.size > 7) {
                    val textViewEmpty = (requireActivity().layoutInflater.inflate(
                        R.layout.item_set_empty_layout,
                        null,
                        false
                    ) as TextView)
                    requireView().findViewById<LinearLayout>(R.id.ll_item_container).addView(
                        textViewEmpty
                    )
                }
            }
        }
        initViewEvent()
    }

    /**
     * A new map is assigned on every call, so any map set from outside before the view is created
     * is replaced.
     */
    private fun setMapping() {
        map = mutableMapOf()
        map?.put("AGENT_NAME", "：张红")//经纪人姓名
        map?.put("AGENT_PHONE", "：13900009999")//经纪人手机号
        map?.put("AGENT_COMPANY_NAME", "：青峰地产白山分公司")//经纪人公司名称
        map?.put("AGENT_STORE_NAME", "：青峰地产浑江分店") //经纪人门店名称
        map?.put("CUSTOMER_GENDER", "：男")//客户性别
        map?.put("CUSTOMER_NAME", ": 王晓明")//客户名称
        map?.put("CUSTOMER_PHONE", "：138****8888") // 客户手机号码
        map?.put("PLATFORM_IDENTIFIER", "：示例平台")//平台标识
        map?.put("POSSIBLE_ARRIVAL_TIME", "：2017-01-01 14:00")//可能到访时间
        map?.put("PROJECT_NAME", "：大彩虹雅苑")//项目名称
        map?.put("CUSTOMER_ID_NO", "：后六位076666")//客户证件号码
        map?.put("ASSIGNED_SELLERS", "：雅典娜")//已派置售楼
        map?.put("REFERRAL_SEQUENCE_NUMBER", "：20181118-18")//带看序号
        map?.put("REFERRAL_TIME", "：2017-01-01 13:00")//带看时间
    }

    private fun initViewEvent() {
        // The host must be a ReportSettingActivity; otherwise the cast throws when confirm is
        // tapped.
        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            (requireActivity() as ReportSettingActivity).uploadSetting()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Collects the dialog's title and template list. create() stores this builder in the dialog,
     * which reads it only in onViewCreated.
     */
    class Builder(internal var context: Context) {
        internal var title: String? = null
        internal var mData: MutableList<RecordTemplateOutput> = mutableListOf()

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * Appends rather than replaces, so calling it twice shows both lists in order.
         */
        fun setDataList(data: List<RecordTemplateOutput>): Builder {
            mData.addAll(data)
            return this
        }

        fun create(): SaveParamDialog {
            val dialog = SaveParamDialog()
            dialog.builder = this
            return dialog
        }
    }
}
