/*
 * Lets the user edit the note on a purchase order and save it. The order arrives as an intent
 * extra and is shown in the text field. The same object is handed to the presenter, and the
 * presenter is asked to save the typed text. When the presenter reports success, the screen reads
 * the presenter's order back, posts a ChangeRemarkEvent carrying its note and closes. The steps
 * depend on order: initExtras must fill output before initViews and initViewsValue read it.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.evrivo.order.R
import com.evrivo.order.event.ChangeRemarkEvent
import com.evrivo.order.logic.remark.IOperaterRemarkContract
import com.evrivo.order.logic.remark.OperateRemarkModel
import com.evrivo.order.logic.remark.OperateRemarkPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import org.greenrobot.eventbus.EventBus

public class AddPurchaseRemarkActivity : BaseFrameActivity<OperateRemarkPresenter,OperateRemarkModel>()
    , IOperaterRemarkContract.View{

    companion object {
        private  var EXTRA_ORDER="order"
        public fun toHere(activity: Activity, order:PurchaseOrderDetailOutput){
            activity.startActivity(Intent(activity,AddPurchaseRemarkActivity::class.java).apply {
                putExtra(EXTRA_ORDER,order)
            })
        }
    }

    /**
     * Set only in initExtras. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var output:PurchaseOrderDetailOutput


    /**
     * Called back by the presenter after a save attempt. On failure nothing happens, so the screen
     * stays open with the text still editable.
     */
    override fun updateRemark(isSuccess: Boolean) {
        if (isSuccess == true){
            // Takes the presenter's detailOutput, which initViewsValue pointed at this order, so
            // the event carries whatever note the presenter stored. The !! throws if the presenter
            // cleared that field.
            output=mPresenter.detailOutput!!;
            EventBus.getDefault().post(ChangeRemarkEvent(output.orderNote))
            finish()
        }
    }



    override fun getViewById(): Int =R.layout.content_add_purchase_remark

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.btnRemarkCancel).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.btnRemarkSubmit).setOnClickListener {
            // Only a zero-length entry is rejected, so a note made only of spaces is still
            // submitted.
            if(findViewById<NumEditView>(R.id.et_content).getText().length==0){
                showToast("请填写备注")
                return@setOnClickListener
            }
            mPresenter.updateRemark(findViewById<NumEditView>(R.id.et_content).getText().toString())
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("备注")
        findViewById<NumEditView>(R.id.et_content).apply {
            this.setText(output.orderNote)
        }
    }

    override fun initExtras() {
        super.initExtras()
        getExtras<PurchaseOrderDetailOutput>(EXTRA_ORDER).run {
            // The non-null cast makes a missing extra throw here, before any view reads output.
            output=this as PurchaseOrderDetailOutput

        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Shares the order with the presenter, which updateRemark later reads back.
        mPresenter.detailOutput = output

    }
}
