/*
 * Dialog fragment that edits one house's robot configuration: a URL, an on/off choice and an
 * optional robot id. Builder collects the starting values, and create() hands itself to a new
 * fragment, which onViewCreated copies into the views and state. On submit, the shared
 * RobotConfigInput is filled and passed to the presenter attached in onCreateView. In
 * successWithId, the builder's confirm listener runs, a RobotConfigOutput is posted on the default
 * EventBus and the dialog closes.
 */
package com.evrivo.setting.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evrivo.setting.R
import com.evrivo.setting.logic.IReportDingContract
import com.evrivo.setting.logic.ReportDingModel
import com.evrivo.setting.logic.ReportDingPresent
import com.quavanor.mobile.dialog.BaseDialogFragment
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.nh.ddxf.option.input.customer.RobotConfigInput
import com.quavanor.nh.ddxf.option.output.customer.RobotConfigOutput
import org.greenrobot.eventbus.EventBus

class SetDingDialog : BaseDialogFragment() ,IReportDingContract.View{

    /**
     * Set only by Builder.create() and not stored in fragment arguments, so an instance made any
     * other way keeps it null and onViewCreated leaves every default in place.
     */
    private var dialogBuilder:Builder?=null
    var mHouseId=0
    var mPresent: ReportDingPresent? =null
    /**
     * 1 means open and 0 means closed; it always matches which of btn_open or btn_close is
     * selected and is sent as isOpen.
     */
    var dingUsedStatus=1
    /**
     * One instance is kept for the fragment's life, so a robotId written on an earlier submit
     * stays set if a later submit skips that assignment.
     */
    var robotConfigInput=RobotConfigInput()


    override fun onCreateDialog(savedInstanceState: Bundle?) :Dialog{
        // The style is set before the base dialog is built so the no-title theme applies to it.
        super.setStyle(STYLE_NO_TITLE, R.style.MaterialConfirmDialog)
        val onCreateDialog= super.onCreateDialog(savedInstanceState)
        onCreateDialog.setCanceledOnTouchOutside(true)
        return onCreateDialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A new presenter with a fresh model is attached each time the view is created, before any
        // submit click can reach mPresent.
        mPresent= ReportDingPresent()
        mPresent?.attachVM(this,ReportDingModel())
        return inflater.inflate(R.layout.set_ding_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (dialogBuilder != null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text=dialogBuilder?.title
            requireView().findViewById<EditText>(R.id.tvContent).setText(dialogBuilder?.content)
            mHouseId=dialogBuilder?.houseId?:0

            // Only status 1 selects open; any other value, such as the Builder default 0, selects
            // closed.
            if(dialogBuilder!=null &&dialogBuilder!!.status == 1){
                dingUsedStatus=1
                requireView().findViewById<TextView>(R.id.btn_open).isSelected=true
                requireView().findViewById<TextView>(R.id.btn_close).isSelected=false
            }else{
                dingUsedStatus=0
                requireView().findViewById<TextView>(R.id.btn_open).isSelected=false
                requireView().findViewById<TextView>(R.id.btn_close).isSelected=true
            }

        }
        initViewEvent()
    }

    private fun initViewEvent() {
        requireView().findViewById<TextView>(R.id.btnSubmit).setOnClickListener { view ->
           var content= requireView().findViewById<EditText>(R.id.tvContent)?.text;
            // Only null or zero-length text is rejected, so text made only of spaces is still
            // submitted.
            if(!content.isNullOrEmpty()){
                toShowSimpleProgressMsg()
                robotConfigInput.houseId=mHouseId
                robotConfigInput.url=requireView().findViewById<EditText>(R.id.tvContent)?.text.toString()
                robotConfigInput.isOpen=dingUsedStatus
                // The if guards only the robotId line, so with robotId 0 the input keeps its
                // current id, while robotType is set to 1 on every submit.
                if((dialogBuilder?.robotId?:0L)>0L)
                robotConfigInput.robotId = dialogBuilder?.robotId!!
                robotConfigInput.robotType = 1
                mPresent?.setRotbotConfig(robotConfigInput)
            } else{
                AndroidUtils.showMsg(context,"地址不能为空")
            }
        }

        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener { view ->
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.btn_close).setOnClickListener { view ->
            requireView().findViewById<TextView>(R.id.btn_open).isSelected=false
            requireView().findViewById<TextView>(R.id.btn_close).isSelected=true
            dingUsedStatus=0
        }
        requireView().findViewById<TextView>(R.id.btn_open).setOnClickListener { view ->
            requireView().findViewById<TextView>(R.id.btn_open).isSelected=true
            requireView().findViewById<TextView>(R.id.btn_close).isSelected=false
            dingUsedStatus=1
        }

    }

    class Builder {
        internal var title: String? = null
        internal var status = 0
        internal var content: String? = null
        internal var hint: String? = null
        internal var houseId: Int = 0
        internal var robotId:Long=0
        internal var customerView: View? = null
        internal var confirmListener: View.OnClickListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setStatus(status: Int): Builder {
            this.status = status
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setHint(hint: String?): Builder {
            this.hint = hint
            return this
        }
        fun setHouseId(houseId: Int): Builder {
            this.houseId = houseId
            return this
        }
        fun setRobotId(robotId: Long): Builder {
            this.robotId = robotId
            return this
        }

        fun setCustomerView(customerView: View?): Builder {
            this.customerView = customerView
            return this
        }

        /**
         * Called with btnSubmit as its view in successWithId once a save succeeds.
         */
        fun setOnConfirmListener(listener: View.OnClickListener): Builder {
            this.confirmListener = listener
            return this
        }

        /**
         * The builder itself is stored, not copied, so changes made to it after create() but
         * before onViewCreated still show up.
         */
        fun create(): SetDingDialog {
            val fragment = SetDingDialog()
            fragment.dialogBuilder = this
            return fragment
        }
    }

    interface DialogListener {
        fun onConfirmClick()
        fun onCancelClick()
    }

    /**
     * A null id throws here, before any success handling runs.
     */
    override fun success(t: Long?) {
        successWithId(t!!)
    }
    /**
     * The output is built from the last submitted input plus the id passed in, for example houseId
     * 5 and isOpen 1 with robotId 42, and posted before the dialog is dismissed.
     */
    fun successWithId(robotId: Long) {
        if(dialogBuilder!=null&&dialogBuilder?.confirmListener!=null){
            dialogBuilder?.confirmListener?.onClick(requireView().findViewById<TextView>(R.id.btnSubmit))
        }

        AndroidUtils.showMsg(activity,"钉钉机器人配置成功")
        var rotbotConfigOutput=RobotConfigOutput()
        rotbotConfigOutput.isOpen=robotConfigInput.isOpen
        rotbotConfigOutput.url=robotConfigInput.url
        rotbotConfigOutput.robotId= robotId
        rotbotConfigOutput.houseId=robotConfigInput.houseId
        rotbotConfigOutput.robotType=1
        EventBus.getDefault().post(rotbotConfigOutput)
        dismissAllowingStateLoss()
    }

    /**
     * Only a message is shown, so the dialog stays open with its fields intact for another try.
     */
    override fun failShow(code: String?, message: String?) {
        AndroidUtils.showMsg(activity,message)
    }

    /**
     * Hides the progress message that the submit click showed.
     */
    override fun onComplete() {
        toCloseSimpleProgressMsg()
    }
}
