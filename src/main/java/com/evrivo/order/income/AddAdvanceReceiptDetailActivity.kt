/*
 * Lets the user pick a receivable type, look up the matching receivable line for an
 * advance-receipt ticket, enter an advance amount and hand the line back over EventBus. The ticket
 * arrives in the launching intent. Its apportion flag switches the screen between a lookup by
 * estate and type and a lookup by subscription order number. Choosing a type starts the search,
 * and a returned line reaches showDetail. Its submit handler rejects duplicate lines and amounts
 * over the limit before posting the DTO and closing. mDetail must be read in initExtras before
 * initViews uses it.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.order.R
import com.evrivo.order.event.RefreshAdvanceRecepitEvent
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.AddPredictDetailPresenter
import com.evrivo.order.logic.income.IAddPredictDetailContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.ClearEditText
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.trade.api.dto.AdvanceReceiptTicketDetailDto
import com.quavanor.nh.trade.api.req.AdvanceReceiptTicketReq
import com.quavanor.nh.trade.api.resp.AdvanceReceiptTicketDetailResp
import org.greenrobot.eventbus.EventBus

class AddAdvanceReceiptDetailActivity : BaseFrameActivity<AddPredictDetailPresenter, OrderTradeModel>(), IAddPredictDetailContract.View {

    /**
     * Ticket passed in by toHere; its apportionFlag, estateId, ticketId and existing details drive
     * each step here.
     */
    private lateinit var mDetail:AdvanceReceiptTicketDetailResp;

    /**
     * Selected receivable type code; -1 means none is chosen yet, which doSearch refuses and the
     * dialog treats as no selection.
     */
    private var mReceiableType = -1;

    /**
     * Line being submitted; it is set in the submit click before checkOrder reads it, and
     * changeSuccess posts it again.
     */
    private lateinit var mDetailItem:AdvanceReceiptTicketDetailDto;

    companion object {
        /**
         * Puts the ticket under the "detail" key that initExtras reads back.
         */
        fun toHere(activity:Activity,detail:AdvanceReceiptTicketDetailResp){
            val intent = Intent(activity,AddAdvanceReceiptDetailActivity::class.java);
            intent.putExtra("detail",detail);
            activity.startActivity(intent);
        }
    }

    override fun initExtras() {
        super.initExtras()
        // Falls back to an empty response when the extra is absent.
        mDetail = getExtras("detail",AdvanceReceiptTicketDetailResp()) as AdvanceReceiptTicketDetailResp
    }

    override fun getViewById(): Int {
        return R.layout.activity_add_payback_order
    }



    override fun initViews() {
        super.initViews()
        // An apportionFlag of 1 ties lines to subscription orders, so the order search, customer
        // and purchase date views are shown only then.
        val isApportion = mDetail.apportionFlag == 1.toByte();
        mTitleBar.setTitleText(if(isApportion) "添加认购订单" else "添加应收明细")
        mTitleBar.setLeftText("取消");

        val views = arrayOf<View>(
                findViewById<FrameLayout>(R.id.flDiv),
                findViewById<LinearLayout>(R.id.llSearchOrder),
                findViewById<TextView>(R.id.tvOrderId),
                findViewById<NameValueLayout>(R.id.nvCust),
                findViewById<NameValueLayout>(R.id.nvPurchaseDate)
        )
        views.forEach {
            it.isVisible(isApportion);
        }

        findViewById<NameValueLayout>(R.id.nvReceiableType).setOnClickListener {
            showChooseTypeDialog();
        }

        findViewById<NameValueLayout>(R.id.nvTicketAmount).let {
            // Signed input is allowed only for apportioned tickets, so negative amounts can be
            // typed there; otherwise only unsigned decimals are accepted.
            it.etValue.inputType = if(isApportion) { InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
            }  else { InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER }
        }

        findViewById<TextView>(R.id.btnSearchOrder).setOnClickListener {
            val text = findViewById<ClearEditText>(R.id.etSearchOrder);
            // An empty order number gets a toast here instead of reaching doSearch.
            if(text.text.toString().notEmpty()){
                doSearch();
            } else {
                showToast("请输入认购订单号")
            }
        }
    }

    /**
     * Returns true when no existing line on the ticket has the same receivable type and order id;
     * when both order ids are null, this allows one line per receivable type.
     */
    private fun checkOrder():Boolean{
        var orderItem = mDetail.details?.find {
            it.receivableType == mDetailItem.receivableType && it.orderId == mDetailItem.orderId;
        }
        return orderItem == null;
    }

    /**
     * Posts the edited line and a refresh event, then closes.
     */
    override fun changeSuccess(input: AdvanceReceiptTicketReq) {
        EventBus.getDefault().post(mDetailItem);
        EventBus.getDefault().post(RefreshAdvanceRecepitEvent());
        finish()
    }

    override fun showDetail(dto: AdvanceReceiptTicketDetailDto?) {
        if (dto != null) {
            findViewById<LinearLayout>(R.id.llDetail).isVisible(true);

            findViewById<FrameLayout>(R.id.llBottom).isVisible(true);

            // Clears any amount typed for a previously shown line.
            findViewById<NameValueLayout>(R.id.nvTicketAmount).value = null;


            findViewById<TextView>(R.id.tvOrderId).text = "认购订单: ${dto.orderId}"

            findViewById<NameValueLayout>(R.id.nvCust).value = "${dto.customerName?:"--"} ${StringUtils.phoneHide(dto.customerMobile)}"

            findViewById<NameValueLayout>(R.id.nvPurchaseDate).value = dto.purchaseDate.toDateString()

            findViewById<NameValueLayout>(R.id.nvReceivableType).value = ReceivableTypeEnum.findByValue(dto.receivableType)?.desc;

            findViewById<NameValueLayout>(R.id.nvReceivableAmount).value = "${dto.receivableAmountFormat ?: "0.00"}元";

            findViewById<NameValueLayout>(R.id.nvInvoiceAmount).value = "${dto.historyInvoiceAmountFormat ?: "0.00"}元";

            findViewById<NameValueLayout>(R.id.nvReceiptAmount).value = "${dto.historyReceiptAmountFormat ?: "0.00"}元";

            findViewById<NameValueLayout>(R.id.nvHistoryAmount).value = "${dto.historyAdvanceReceiptAmountFormat ?: "0.00"}元";

            // Stamps the current ticket's id onto the line before it can be posted.
            dto.ticketId = mDetail.ticketId;

            findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
                // Must be set before checkOrder, which compares the ticket's lines against it.
                mDetailItem = dto;
                if(checkOrder()){
                    if(findViewById<NameValueLayout>(R.id.nvTicketAmount).value.notEmpty() && findViewById<NameValueLayout>(R.id.nvTicketAmount).value.toAmountLong() != null) {
                        dto.advanceReceiptAmount = findViewById<NameValueLayout>(R.id.nvTicketAmount).value.toAmountLong();
                        dto.advanceReceiptAmountFormat = dto.advanceReceiptAmount.toAmountString();
                        if(dto.advanceReceiptAmount == null){
                            showToast("请输入预计回款金额");
                            return@setOnClickListener;
                        } else if ((dto.advanceReceiptAmount ?: 0) > dto.receivableAmount - dto.historyAdvanceReceiptAmount) {
                            showToast("预计回款金额不能大于可录入的剩余金额");
                            return@setOnClickListener;
                        }
                        // Hands the line back through EventBus and closes without calling the
                        // presenter.
                        EventBus.getDefault().post(dto);
                        finish();
                    } else {
                        showToast("请输入预计回款金额");
                    }
                } else {
                    // A positive order id means the same order already has this type; otherwise
                    // the clash is on receivable type alone.
                    if((dto.orderId?:0) > 0){
                        showToast("已存在同一个订单同一种应收类型的回款明细")
                    } else {
                        showToast("已存在该应收类型的回款明细")
                    }
                }
            }
        } else {
            findViewById<LinearLayout>(R.id.llDetail).isVisible(false);

            findViewById<FrameLayout>(R.id.llBottom).isVisible(false);
        }
    }

    private fun doSearch(){
        val isApportion = mDetail.apportionFlag == 1.toByte();
        // Apportion mode needs both a type and an order number, while non-apportion mode looks up
        // by estate and type only.
        if(mReceiableType == -1){
            showToast("请选择应收类型");
        } else if(!isApportion){
            mPresenter.getReceiptAdvanceAmount(mDetail.estateId,mReceiableType);
        } else {
            // This is also reached from the type dialog, so an empty order number here does
            // nothing instead of showing a warning.
            if(findViewById<ClearEditText>(R.id.etSearchOrder).text.toString().notEmpty()){
                mPresenter.getAdvanceReceiptOrder(mDetail.estateId,mReceiableType,findViewById<ClearEditText>(R.id.etSearchOrder).text.toString())
            }
        }
    }


    private fun showChooseTypeDialog() {
        val dialog = ChooseItemDialog();
        dialog.setTitle("选择应收类型");
        val isApportion = mDetail.apportionFlag == 1.toByte();
        // Offers only the receivable types valid for the ticket's mode.
        val receivableTypes = ReceivableTypeEnum.values().filter { if (isApportion) ReceivableTypeEnum.isApportionReceivable(it.type) else ReceivableTypeEnum.isNotApportionReceivable(it.type) };

        val collect = receivableTypes.map {
            KeyValue(it.desc, it.type.toInt())
        };

        dialog.setKeyValues(collect);

        // Highlights the current choice; -1 matches no item.
        dialog.setSelectValue(mReceiableType);

        dialog.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
            override fun onItemSelect(keyValue: KeyValue) {
                mReceiableType = keyValue.value;
                findViewById<NameValueLayout>(R.id.nvReceiableType).value = keyValue.key;
                // Searching right after selection refreshes the shown line for the new type.
                this@AddAdvanceReceiptDetailActivity.doSearch();
            }
        })
        dialog.show(supportFragmentManager, "choosee_item")
    }




}
