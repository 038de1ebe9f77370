/*
 * Shows the receivable and settleable breakdown of an order's commission change, with the figures
 * requested through a presenter that calls back into updateView. Callers ask for figures either
 * with an order id and amount through fetchData, or with a rule request through fetchDataByRule.
 * clear cancels the presenter's work and hides the layout. The last response is kept in mData, and
 * devSettleable and isCommissionRatioError read only that stored response. The layout stays hidden
 * until a non-null response arrives.
 */
package com.evrivo.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.evrivo.order.R
import com.evrivo.order.logic.CommissionChangeReviewPresenter
import com.evrivo.order.logic.ICommissionChangeReview
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.constant.ReceivableTypeEnum
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableByRuleReq
import com.quavanor.nh.ddxf.pojo.order.CalculateReceivableSettleableResp
import com.quavanor.nh.ddxf.pojo.order.ReceivableSettleableAmountResp

import kotlinx.android.synthetic.main.layout_commission_change_review.view.*
import kotlinx.android.synthetic.main.layout_commission_change_review_item.view.*

class CommissionChangeReviewLayout
@JvmOverloads
constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), ICommissionChangeReview.View {

    private var mData: CalculateReceivableSettleableResp? = null
    init {
        initView()
    }
    // This is initialised after the init block runs, so initView must not use the presenter.
    private val mPresenter: ICommissionChangeReview.Presenter = CommissionChangeReviewPresenter(this)

    private fun initView(){
        View.inflate(context, R.layout.layout_commission_change_review, this)
        orientation = VERTICAL
        isVisible(false)
    }


    fun detachView(){
        mPresenter.detachVM()
    }

    /**
     * 根据订单id和金额计算应收、应结信息，金额无效时清空
     */
    fun fetchData(orderId: Long, amount: Long?){
        // A null, zero or negative amount clears the view instead of requesting a calculation.
        if (amount != null && amount > 0){
            mPresenter.calculateOrderReceivableSettleable(orderId, amount)
        }else {
            clear()
        }
    }

    /**
     * 按规则计算应收、应结信息
     */
    fun fetchDataByRule(req: CalculateReceivableSettleableByRuleReq){
        // Nine request fields are copied into a map and null entries are dropped, so the presenter
        // receives only the fields that were set.
        val reqMap = hashMapOf<String, Any?>().apply {
            this["orderId"] = req.orderId
            this["receivableSettleableTicketType"] = req.receivableSettleableTicketType
            this["receivableSettleableType"] = req.receivableSettleableType
            this["receivablePercentOfPrice"] = req.receivablePercentOfPrice
            this["receivableAmount"] = req.receivableAmount
            this["settleablePercentOfPrice"] = req.settleablePercentOfPrice
            this["settleableAmount"] = req.settleableAmount
            this["cashbackAmount"] = req.cashbackAmount
            this["dealAwardAmount"] = req.dealAwardAmount
        }.let {
            //过滤掉所有为null的数据
            val newMap = mutableMapOf<String, Any>()
            it.forEach {kv ->
                if (kv.value != null){
                    newMap[kv.key] = kv.value!!
                }
            }
            newMap
        }
        mPresenter.calculateOrderReceivableSettleableByRule(reqMap)
    }

    // This is the amount of the first settleable entry whose type matches the developer-commission
    // enum. It is 0 when there is no data, no such entry, or a null amount.
    val devSettleable: Long get() {
        return mData?.settleableList?.let {settleableList ->
            val devSettleAble = settleableList.firstOrNull {
                it.receivableSettleableType == ReceivableTypeEnum.DEVELOPER_COMMISSION.type
            }
            devSettleAble?.amount
        } ?: 0
    }

    /**
     * 提成比例输入是否有误 如果结佣金额大于应收
     */
    fun isCommissionRatioError(): Boolean{
        // Missing totals count as 0, so with no data the result is false.
        val totalSettleable = mData?.totalSettlementAmount ?: 0
        val totalReceivable = mData?.totalReceivableAmount ?: 0
        return totalSettleable > totalReceivable
    }

    fun clear(){
        // The presenter's cancelAll runs before updateView(null), which hides the layout and drops
        // mData.
        mPresenter.cancelAll()
        updateView(null)
    }

    override fun getMyContext(): Context {
        return context
    }

    override fun updateView(info: CalculateReceivableSettleableResp?) {
        // mData is replaced even with null, so after clear the getters above fall back to their
        // zero defaults.
        isVisible(info != null)
        mData = info
        if (info != null){
            tvTotalRecv.text = "总应收：${info.totalReceivableAmountFormat ?: "--"}" + '元'
            tvTotalSettlement.text = "总应结经纪佣金：${info.totalSettlementAmountFormat ?: "--"}" + '元'
            tvCommissionRatio.text = info.commissionRatio ?: "--"
            // Both containers are emptied before rows are added, so repeated updates do not stack
            // duplicate rows.
            llReceivable.removeAllViews()
            llSettleable.removeAllViews()
            info.receivableList.forEach {
                llReceivable.addView(createAmountLayout(0, it))
            }
            info.settleableList.forEach {
                llSettleable.addView(createAmountLayout(1, it))
            }
        }

    }

    private fun createAmountLayout(type: Int, resp: ReceivableSettleableAmountResp): View{
        val amountView = LayoutInflater.from(context).inflate(R.layout.layout_commission_change_review_item, null)
        // Type 0 labels the row as receivable and any other value as settleable. A type the enum
        // does not know gets the fallback label 其他.
        amountView.nvAmount.name = "${ if (type == 0) "应收" else "应结"}${ReceivableTypeEnum.findByValue(resp.receivableSettleableType)?.desc ?: "其他"}:"
        amountView.nvAmount.value = (resp.amountFormat ?: "--") + '元'
        // Only a negative settleable amount of type 2 is coloured red. A null amount counts as 0,
        // and every other row uses the normal text colour.
        if ((resp.amount ?: 0) < 0 &&
                type == 1 &&
                resp.receivableSettleableType == 2.toByte()) {
            amountView.nvAmount.setValueColor(context.getResColor(R.color.cm_text_red))
        }else{
            amountView.nvAmount.setValueColor(context.getResColor(R.color.cm_text_01))
        }
        return amountView
    }


    // Presenter messages are shown through AndroidUtils using this view's context.
    override fun showToast(msg: String?) {
        AndroidUtils.showMsg(context, msg)
    }

    override fun getPageCode(): String {
        return ""
    }

    // The keyboard, completion, failure and progress callbacks take no action in this layout.
    override fun showKeyboard() {

    }

    override fun hideKeyboard() {
    }

    override fun onComplete() {

    }

    override fun onFail(rspCode: Int, rspMsg: String?) {

    }

    override fun showProgressMsg(msg: String?) {

    }

    override fun closeProgressMsg() {

    }


}
