/*
 * Shows the customers of a purchase order and lets the user add, edit or delete them. Each change
 * builds a new full list and hands it to the presenter. On success, updateCustomers copies the
 * presenter's list back into output, redraws the rows and posts the list on EventBus. The first
 * customer is special: its row has no delete button, its edit dialog is not editable, and its
 * change button starts the appeal check. That check can end in ChangeOrderMobileActivity for this
 * order.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.evrivo.order.R
import com.evrivo.order.dialog.EditCustomerDialog
import com.evrivo.order.logic.customer.IOperaterCustomerContract
import com.evrivo.order.logic.customer.OperateCustomerModel
import com.evrivo.order.logic.customer.OperateCustomerPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.layout.TextBasicItemLayout
import com.quavanor.nh.ddxf.option.output.order.PurchaseOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer

import org.greenrobot.eventbus.EventBus

/**
 * Description:客户信息
 */
class PurchaseOperateCustomerActivity : BaseFrameActivity<OperateCustomerPresenter, OperateCustomerModel>(), IOperaterCustomerContract.View {
    /**
     * Set in initExtras; any method that reads it before then throws, since it is lateinit.
     */
    lateinit var output: PurchaseOrderDetailOutput

    /**
     * Contract callback for the appeal check; with showDialog false it skips the confirmation and
     * goes straight on.
     */
    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
        if (showDialog) {
            ConfirmDialog.Builder(activity)
                    .setContent(appealTypeDes)
                    .setGravity(Gravity.LEFT)
                    .setOnConfirmListener {
                        doAppeal(appealType)
                    }.create().show(activity.supportFragmentManager.beginTransaction(), "del_dynamic")
        } else {
            doAppeal(appealType)
        }

    }

    private fun doAppeal(appealType: Int) {
        // Passes only the first customer on; with an empty or null list nothing happens.
        if (output.customers.notEmpty()) {
            ChangeOrderMobileActivity.toHere(activity, 2, output.orderId, output.customers[0])
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_operate_customer
    }

    override fun initExtras() {
        super.initExtras()
        // The cast throws if the intent lacks a PurchaseOrderDetailOutput under this key; toHere
        // is the shown way to supply it.
        output = getExtras(EXTRA_ORDER) as PurchaseOrderDetailOutput
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("客户")
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.tv_add_buyer).setOnClickListener {
            val dialog = EditCustomerDialog()
            dialog.setCustomer(null)
            dialog.setTitle("添加客户信息")
            dialog.setOnCallBack(object : EditCustomerDialog.CallBack {
                override fun onChange(customer: Customer): Boolean {
                    val customers = output.customers
                    // Works on a copy, so output.customers stays unchanged until the presenter
                    // reports success; for example, 2 existing customers plus the new one send a
                    // list of 3.
                    val list: ArrayList<Customer> = if (customers != null) {
                        ArrayList(customers)
                    } else {
                        ArrayList<Customer>()
                    }
                    list.add(customer)
                    mPresenter.updateCustomers(list)
                    return true
                }
            })
            dialog.show(activity.supportFragmentManager, this@PurchaseOperateCustomerActivity.javaClass.simpleName)
        }
    }


    override fun initViewsValue() {
        super.initViewsValue()
        // Shares the order with the presenter, whose customers list is later read back in
        // updateCustomers.
        mPresenter.detailOutput = output
        setCustomerList()
    }

    private fun setCustomerList() {
        // Clears old rows first, so each redraw after an update does not stack duplicates.
        findViewById<LinearLayout>(R.id.ll_customer_frame).removeAllViews()
        if (output.customers != null) {
            if (output.customers.size > 0) {
                val size = output.customers.size
                // Position i is captured by the row's listeners and used as the list index in
                // onEdit and onDelete. It stays valid because the rows are rebuilt from the new
                // list after each successful update.
                for (i in 0..size - 1) {
                    val text = output.customers[i]
                    val view = LayoutInflater.from(this).inflate(R.layout.purchase_customer_item, null)
                    val cusPhone = AndroidUtils.getCusPhone(false,text.custMobile)
                    view.findViewById<TextBasicItemLayout>(R.id.tvCustName).setRightText(text.custName + " " + cusPhone)
                    view.findViewById<TextView>(R.id.tvCustRemark).text = text.custNote
                    view.findViewById<TextBasicItemLayout>(R.id.nvCustCardId).setRightText(if (StringUtils.isNull(text.custIdCardNo)) "--" else RegexUtils.setCardHide(text.custIdCardNo))
                    view.tag = text.getCustId()
                    // With 3 customers, rows 1 and 2 show delete while row 0 shows the change
                    // button instead.
                    view.findViewById<TextView>(R.id.tvDelCust).isVisible(i > 0)
                    view.findViewById<TextView>(R.id.tv_change_detail).isVisible(i == 0)
                    view.findViewById<TextView>(R.id.tv_change_detail).setOnClickListener {
                        checkAppeal(8)
                    }
                    view.findViewById<TextView>(R.id.tvDelCust).setOnClickListener {
                        ConfirmDialog.Builder(myContext).setContent("确定删除客户${text.custName}的信息吗？")
                                .setOnConfirmListener { onDelete(i) }
                                .create().show(supportFragmentManager, "delCust")
                    }
                    view.findViewById<TextView>(R.id.tvEditCust).setOnClickListener {
                        val dialog = EditCustomerDialog()
                        dialog.setCustomer(text)
                        dialog.setTitle("编辑客户信息")
                        // The first customer opens read-only; the others can be edited.
                        dialog.setEditable(i > 0)
                        dialog.setOnCallBack(object : EditCustomerDialog.CallBack {
                            override fun onChange(customer: Customer): Boolean {
                                onEdit(i, customer)
                                return true
                            }
                        })
                        dialog.show(supportFragmentManager, "editCust")
                    }

                    findViewById<LinearLayout>(R.id.ll_customer_frame).addView(view)
                }
            }
        }
    }

    private fun checkAppeal(type: Int) {
        mPresenter.checkAppealEnable(type)
    }


    /**
     * Replaces the entry at pos in a copy of the list and sends the whole list, not just the
     * changed customer.
     */
    fun onEdit(pos: Int, customer: Customer) {
        val list = ArrayList(output.customers)
        list[pos] = customer
        mPresenter.updateCustomers(list)
    }

    fun onDelete(pos: Int) {
        val list = ArrayList(output.customers)
        // Removes by position; pos is never 0 here because row 0 hides its delete button.
        list.removeAt(pos)
        mPresenter.updateCustomers(list)
    }

    override fun showCustomerInfo(customer: MutableList<Customer>?, houseId: Int) {
        setCustomerList()
    }

    override fun updateCustomers(isSuccess: Boolean) {
        if (isSuccess) {
            // The !! throws if the presenter's detailOutput was cleared; it is set in
            // initViewsValue.
            output.customers = mPresenter.detailOutput!!.customers
            showCustomerInfo(output.customers, output.estateId)
            // Finds the first view with this id in the whole layout, which is in the first
            // customer row.
            val checkBox = findViewById<TextView>(R.id.tvEditCust)
            checkBox.isEnabled = true
            // Posts the list itself as the event, so subscribers for that list type receive the
            // new customers.
            EventBus.getDefault().post(output.customers)
        }
    }

    companion object {
        private var EXTRA_ORDER = "order"
        fun toHere(activity: Activity, order: PurchaseOrderDetailOutput) {
            val intent = Intent(activity, PurchaseOperateCustomerActivity::class.java)
            // The order goes in under EXTRA_ORDER, the key initExtras reads it back with.
            intent.putExtra(EXTRA_ORDER, order)
            activity.startActivity(intent)
        }
    }
}
