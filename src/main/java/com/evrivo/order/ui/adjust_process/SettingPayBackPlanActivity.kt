/*
 * Lets the user edit the payback plan entries of one order and send them through the presenter.
 * The launcher passes an order id, an optional list of existing plans and a total amount as intent
 * extras. initExtras reads these, and initViews then either rebuilds one item view per existing
 * plan or adds a single empty item. Per-item state lives on the views themselves: the date field's
 * tag holds the picked time in milliseconds, and the item root's tag holds the existing plan's id.
 * Deleting renumbers the titles, and both adding and deleting refresh which delete icons show.
 * Submitting checks every item in order before the presenter is called.
 */
package com.evrivo.order.ui.adjust_process

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.order.R
import com.evrivo.order.logic.adjust.ISettingPayBackPlanContract
import com.evrivo.order.logic.adjust.SettingPayBackPlanModel
import com.evrivo.order.logic.adjust.SettingPayBackPlanPresent
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.FontIconView
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanDto
import com.quavanor.nh.ddxf.option.output.order.OrderPaybackPlanResp
import com.quavanor.nh.ddxf.option.output.order.UpdateOrderPaybackAndFactoringReq
import com.quavanor.nh.ddxf.option.output.order.UpdateOrderPaybackPlanDto
import java.io.Serializable

/**
 * Screen bound to SettingPayBackPlanPresent and SettingPayBackPlanModel, and the View side of the
 * contract that receives the presenter's success callback.
 */
class SettingPayBackPlanActivity : BaseFrameActivity<SettingPayBackPlanPresent, SettingPayBackPlanModel>(),ISettingPayBackPlanContract.View {

    /**
     * Stays 0 when the launch intent carries no order id.
     */
    private var mOrderId : Long = 0
    /**
     * Plans passed in by the caller; submitAllData later matches item tags against their ids.
     */
    var paybackPlans : List<OrderPaybackPlanResp>? = null
    /**
     * Total receivable text, shown in the header field.
     */
    var amount  : String = ""

    companion object{

        private val AMOUNT = "amount"

        private val EXTRA_ORDER_ID = "orderId"

        private val EXTRA_ENTITY = "entity"

        /**
         * The plan list is put as an extra only when it is non-null, so initExtras reads it with a
         * null default.
         */
        fun toHere(activity: Activity, orderId : Long, resp : List<OrderPaybackPlanResp>?, amount : String) {
            Intent(activity, SettingPayBackPlanActivity::class.java).apply {
                putExtra(EXTRA_ORDER_ID, orderId)
                resp?.let { putExtra(EXTRA_ENTITY, resp as Serializable) }
                putExtra(AMOUNT, amount)
            }.also {
                activity.startActivity(it)
            }
        }
    }

    override fun getViewById(): Int = R.layout.activity_setting_pay_back_plan

    override fun initExtras() {
        super.initExtras()
        // Defaults to 0L when the extra is absent.
        mOrderId = getExtras(EXTRA_ORDER_ID,0L ).toLong()
        amount = getExtras(AMOUNT) as String
        paybackPlans = getExtras(EXTRA_ENTITY,null)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<LinearLayout>(R.id.ll_add_pay_back_plan).setOnClickListener {
            addSinglePlanItem()
        }

        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            submitAllData()
        }
    }


    private fun submitAllData(){
        var submitReq = UpdateOrderPaybackPlanDto()
        submitReq.orderId = mOrderId
        val listUpdate = ArrayList<UpdateOrderPaybackAndFactoringReq>()
        // Each child of the container is one plan item, read in display order.
        for (index in 0 until findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount) {
            val updateReq = UpdateOrderPaybackAndFactoringReq()
            val view = findViewById<LinearLayout>(R.id.ll_setting_plan_container).getChildAt(index)

            // A null tag means no date was ever picked: only the picker listener or initViews sets
            // it.
            if (view.findViewById<NameValueLayout>(R.id.nvBackPlanDate).tag == null) {
                AndroidUtils.showMsg(this, "请选择回款日期")
                return
            }

            if (view.findViewById<NameValueLayout>(R.id.nvBackPlanAmount).value.isEmpty()) {
                AndroidUtils.showMsg(this, "请输入回款金额")
                return
            }

            if (view.findViewById<EditText>(R.id.tv_person).text.isEmpty()) {
                AndroidUtils.showMsg(this, "请输入责任人")
                return
            }

            if (view.findViewById<EditText>(R.id.tv_person_mobile).text.isEmpty()) {
                AndroidUtils.showMsg(this, "请输入责任人电话")
                return
            }

            // Treats a missing text as length 0; for example, a 10-character number is rejected
            // and anything of 11 or more passes.
            if (view.findViewById<EditText>(R.id.tv_person_mobile).text?.length ?: 0 < 11) {
                AndroidUtils.showMsg(this, "输入的责任人电话长度不正确")
                return
            }

            // The item view's tag holds the id of the existing plan it was loaded from
            val rule = paybackPlans?.firstOrNull { it.id != null && it.id == view.tag }
            val backPlan = OrderPaybackPlanDto().apply {

                this.paybackAmount = view.findViewById<NameValueLayout>(R.id.nvBackPlanAmount).value.toAmountLong()

                // The cast holds because the null check above passed, and both places that set
                // this tag store a Long.
                this.paybackDate = view.findViewById<NameValueLayout>(R.id.nvBackPlanDate).tag as Long

                this.responsibleUserName = view.findViewById<EditText>(R.id.tv_person).text.toString()

                this.responsibleUserMobile = view.findViewById<EditText>(R.id.tv_person_mobile).text.toString()

                this.id = rule?.id
            }

            updateReq.run {
                this.orderPaybackPlan = backPlan
                // Only the payback part of the combined request is filled here.
                this.orderFactoringSettleableRuleResp = null
            }
            listUpdate.add(updateReq)
        }


        // Any failed check returns early, so reaching here means every item produced an entry.
        if (listUpdate.size == findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount) {
            showProgressMsg("正在提交...")
            submitReq.updateOrderPaybackPlanAndOrderFactoringSettleableRuleReqs = listUpdate
            mPresenter.settingPayBackPlan(submitReq)
        }
    }


    /**
     * Finds the item whose delete icon is the tapped one, removes it, then renumbers every
     * title from 1 so the order stays continuous.
     */
    internal fun del_back_amount(item_view: View) {
        // Falls back to the first item when no delete button matches
        var removeIndex = 0
        for (index in 0 until findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount) {
            // Compares by reference, so it matches only the exact icon instance inside the tapped
            // item.
            if (item_view.findViewById<FontIconView>(R.id.tv_plan_Delete) === findViewById<LinearLayout>(R.id.ll_setting_plan_container).getChildAt(index).findViewById<FontIconView>(R.id.tv_plan_Delete)) {
                removeIndex = index
                break
            }
        }
        findViewById<LinearLayout>(R.id.ll_setting_plan_container).removeViewAt(removeIndex)
        // Titles are renumbered after removal; for example, deleting plan 2 of 3 turns the old
        // plan 3 into plan 2.
        for (i in 0 until findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount) {
            val titleView = findViewById<LinearLayout>(R.id.ll_setting_plan_container).getChildAt(i).findViewById<TextView>(R.id.tvBackPlanTitle)
            titleView.text = "回款计划" + (i + 1)
        }
        setDelShow()
    }


    /**
     * With more than one item, every delete icon is shown. With exactly one, its icon is hidden.
     * Callers run this only after at least one item exists, because getChildAt(0) would otherwise
     * be null.
     */
    private fun setDelShow() {
        if (findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount > 1) {
            for (i in 0 until findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount) {
                val deleteIcon = findViewById<LinearLayout>(R.id.ll_setting_plan_container).getChildAt(i).findViewById<FontIconView>(R.id.tv_plan_Delete)
                isVisible(deleteIcon, true)
            }
            findViewById<LinearLayout>(R.id.ll_setting_plan_container).getChildAt(findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount - 1)

        } else {
            val deleteIcon = findViewById<LinearLayout>(R.id.ll_setting_plan_container).getChildAt(0).findViewById<FontIconView>(R.id.tv_plan_Delete)
            isVisible(deleteIcon, false)
        }
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("设置回款计划")
        mTitleBar.setLeftText("取消")
        findViewById<NameValueLayout>(R.id.nvReceiveAmount).value = "总应收${amount}元"

        // A fresh screen starts with one empty item, so the container is never empty.
        if (paybackPlans.isNullOrEmpty()) {
            addSinglePlanItem()
        } else {
            for (i in 0 until paybackPlans!!.size) {
                val backPlan = paybackPlans!![i]
                // initPaybackView numbers the title from the container's current size. The
                // explicit title set below uses the loop index instead.
                val itemView = initPaybackView()
                // The delete icon tag records when this item was built.
                itemView.findViewById<FontIconView>(R.id.tv_plan_Delete).tag = System.currentTimeMillis()
                itemView.findViewById<TextView>(R.id.tvBackPlanTitle).text =
                        "回款计划" + (i + 1)

                itemView.findViewById<NameValueLayout>(R.id.nvBackPlanDate).value =
                        toFullDateString(backPlan.paybackDate,"yyyy.MM.dd")
                // Stores the raw date so a reloaded item passes the date check without reopening
                // the picker.
                itemView.findViewById<NameValueLayout>(R.id.nvBackPlanDate).tag =
                        backPlan.paybackDate


                itemView.findViewById<NameValueLayout>(R.id.nvBackPlanAmount).value = backPlan.getPaybackAmountFormat()


                itemView.findViewById<EditText>(R.id.tv_person).setText(backPlan.responsibleUserName)
                itemView.findViewById<EditText>(R.id.tv_person_mobile).setText(backPlan.responsibleUserMobile)

                // Links this item back to its source plan so submitAllData can reuse that plan's
                // id.
                itemView.tag = backPlan.id
                // Hides the only item's delete icon before it is added. setDelShow below applies
                // the same rule to the whole container.
                if (paybackPlans!!.size == 1) {
                    isVisible(itemView.findViewById<FontIconView>(R.id.tv_plan_Delete), false)
                }
                findViewById<LinearLayout>(R.id.ll_setting_plan_container).addView(itemView)
            }

            setDelShow()

        }

    }

    /**
     * Inflated without a parent; the caller decides where to add it.
     */
    private fun initPaybackView() : View{
        val view = LayoutInflater.from(this).inflate(R.layout.item_pay_back_plan, null)
        // The current time is kept as a tag on the delete icon.
        view.findViewById<FontIconView>(R.id.tv_plan_Delete).tag = System.currentTimeMillis()
        // The title number is the item count plus one, since the view has not been added yet.
        view.findViewById<TextView>(R.id.tvBackPlanTitle).text = "回款计划" + (findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount + 1)
        view.findViewById<NameValueLayout>(R.id.nvBackPlanDate).setOnClickListener {
            // Each pick replaces both the shown text and the stored millisecond value.
            CommonDialogUtils.showTimePickDialog(getActivity(), Type.YEAR_MONTH_DAY, false, TimePickerView.OnTimeSelectListener { date, _ ->
                view.findViewById<NameValueLayout>(R.id.nvBackPlanDate).value = DateUtils.getYearMounthDay(date)
                view.findViewById<NameValueLayout>(R.id.nvBackPlanDate).tag = date.time
            })
        }
        view.findViewById<FontIconView>(R.id.tv_plan_Delete).setOnClickListener {
            // Deleting is refused when only one item remains, which keeps at least one plan on
            // screen.
            if (findViewById<LinearLayout>(R.id.ll_setting_plan_container).childCount > 1) {
                // An untouched item is removed without asking
                if (view.findViewById<NameValueLayout>(R.id.nvBackPlanDate).tag == null && view.findViewById<NameValueLayout>(
                                R.id.nvBackPlanAmount
                        ).value.isEmpty() && view.findViewById<EditText>(R.id.tv_person).text.isEmpty()) {
                    del_back_amount(it)
                }else {
                    // Asks for confirmation once any of the date, amount or person fields has
                    // content. The confirm action locates this item through its own delete icon.
                    ConfirmDialog.Builder(this).setContent("确定要删除回款计划？").setAutoDismiss(true).setOnConfirmListener {
                        del_back_amount(view.findViewById<FontIconView>(R.id.tv_plan_Delete))
                    }.create().show(supportFragmentManager.beginTransaction(), "del_sigle_commission")


                }
            }else{
                showToast("回款计划必须有一项")
            }
        }

        return view
    }

    /**
     * Appends an item to the end, then refreshes the delete icons, since the count may have grown
     * from one to two.
     */
    private fun addSinglePlanItem(){
        findViewById<LinearLayout>(R.id.ll_setting_plan_container).addView(initPaybackView())
        setDelShow()

    }

    /**
     * The result value is not used; the order detail screen is opened with a fixed argument.
     */
    override fun success(result: Int) {
        PurchaseOrderNewDetailActivity.toHereClearTop(this, 123)
    }

    /**
     * Back presses go to showRuleConfirmBackDialog instead of the default finish.
     */
    override fun onBackPressed() {
        showRuleConfirmBackDialog()
    }
}
