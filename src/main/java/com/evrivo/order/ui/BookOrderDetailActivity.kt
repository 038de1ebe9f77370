/*
 * Reads orderId once from the launch intent, then asks BookOrderDetailPresenter for the booking
 * detail and its event log, and the presenter answers through the IBookOrderDetailContract.View
 * callbacks that fill the views. The presenter's detailOutput is the one shared copy of the order.
 * Customer edits are built from it and sent back through the presenter, and the update callbacks
 * redraw from it whatever their isSuccess value. Returning through onNewIntent reloads both the
 * detail and the log. Whether the booking can still be edited is worked out from orderStatus and
 * purchaseStatus each time the detail is shown.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.order.R
import com.evrivo.order.logic.BookOrderDetailPresenter
import com.evrivo.order.logic.IBookOrderDetailContract
import com.evrivo.order.logic.OrderDetailModel
import com.evrivo.order.ui.adapter.JointPurchaserAdapter
import com.evrivo.order.ui.adapter.OrderEventAdapter
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.dialog.InputTextDialog
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.output.order.BookingOrderDetailOutput
import com.quavanor.nh.ddxf.pojo.customer.Customer
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.order.OrderContrib
import com.quavanor.nh.ddxf.pojo.order.OrderEvent
import com.quavanor.nh.ddxf.pojo.order.OrderEventResp

/**
 * 预约单详情: the booking order with its customers, booking date, intent, remark and event log;
 * from here the booking is cancelled, paid for, given its documents or turned into a purchase.
 */
@Route(path = "/order/page/book_detail")
class BookOrderDetailActivity : BaseFrameActivity<BookOrderDetailPresenter, OrderDetailModel>(), IBookOrderDetailContract.View {

    companion object {
        /**
         * How many events showBookEvents lists before the rest are folded behind the footer; for
         * example, 5 events show 3 rows plus the footer.
         */
        const val LOG_ITEM_COUNT = 3
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_REFRESH = "refresh"

        fun toHere(activity: Activity, orderId: Long) {
            val intent = Intent(activity, BookOrderDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            activity.startActivity(intent)
        }

        /**
         * Goes back to the detail already open under the caller, which reloads its order.
         */
        fun toHereClearTop(activity: Activity, refresh: Int) {
            val intent = Intent(activity, BookOrderDetailActivity::class.java)
            // Only the refresh flag is sent; an existing detail keeps the orderId it read at
            // creation, because onNewIntent does not read this intent.
            intent.putExtra(EXTRA_REFRESH, refresh)
            // CLEAR_TOP finishes the screens above an existing instance, and SINGLE_TOP hands it
            // this intent through onNewIntent; if no instance exists, a new one starts without
            // orderId, which then stays 0.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
        }
    }

    private var orderId: Long = 0
    var inputRemarkDialog: InputTextDialog? = null
    var mOrderPayView: OrderPayView? = null
    /**
     * Edits and deletes never change the adapter directly: they rebuild the list from
     * detailOutput, change one entry and send the whole list to the presenter, and the list is
     * redrawn only in the updateCustomers callback.
     */
    private val customerAdapter = JointPurchaserAdapter(0, object : JointPurchaserAdapter.OnCustomerChangeListener {
        override fun onEdit(pos: Int, customer: Customer) {
            val customers = currentCustomers()
            customers[pos] = customer
            mPresenter.updateCustomers(customers)
        }

        override fun onDelete(pos: Int) {
            val customers = currentCustomers()
            customers.removeAt(pos)
            mPresenter.updateCustomers(customers)
        }
    })

    /**
     * Nullable, so every action below does nothing until the presenter holds a detail.
     */
    val detailOutput: BookingOrderDetailOutput?
        get() = mPresenter.detailOutput

    override fun getViewById(): Int = R.layout.activity_book_order_detail

    override fun initExtras() {
        super.initExtras()
        // Read only here; a missing extra leaves 0, which is then passed to every presenter call.
        orderId = getExtras(EXTRA_ORDER_ID, 0L)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("预约单详情")
        findViewById<RecyclerView>(R.id.rvCustomers).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvCustomers).adapter = customerAdapter
        findViewById<RecyclerView>(R.id.rvOrderLog).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvOrderLog).isNestedScrollingEnabled = false
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<View>(R.id.tvAddCustomer).setOnClickListener(AddCustomerClickListener(this))
        findViewById<View>(R.id.nvEditBookDate).setOnClickListener(BookDateClickListener(this))
        findViewById<View>(R.id.tvEditRemark).setOnClickListener(RemarkClickListener(this))
        findViewById<View>(R.id.tvReceiveMoney).setOnClickListener(EntryOrderClickListener(this))
        // The presenter is called only after the user confirms, and cancelOrderSuccess then
        // redraws from detailOutput.
        findViewById<View>(R.id.tvCancelOrder).setOnClickListener {
            ConfirmDialog.Builder(this)
                    .setContent("确定取消该预约单吗？")
                    .setOnConfirmListener { mPresenter.cancelOrder(orderId) }
                    .create()
                    .show(supportFragmentManager, "cancel_order")
        }
        findViewById<View>(R.id.tvUploadData).setOnClickListener {
            detailOutput?.let { UploadBookDataActivity.toHere(this, it.orderId, it.estateId, it.orderAttaches) }
        }
        findViewById<View>(R.id.tvToPurchase).setOnClickListener {
            detailOutput?.let {
                val house = House()
                house.houseId = it.estateId
                house.houseName = it.estateName
                house.projectId = it.projectId.toInt()
                // Only the first customer of the booking is carried over, or null when it has
                // none.
                OrderToPurchaseActivity.toHere(this, house, it.orderId, it.orderCustomers?.firstOrNull()?.let { c -> Customer(c) }, it.orderNote)
            }
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        loadOrder()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Reloads with the orderId kept from creation, which is how toHereClearTop refreshes a
        // detail already open.
        loadOrder()
    }

    private fun loadOrder() {
        mPresenter.getOrderDetail(orderId)
        mPresenter.getBookEvents(orderId)
    }

    private fun currentCustomers(): ArrayList<Customer> =
            detailOutput?.orderCustomers?.mapTo(ArrayList()) { Customer(it) } ?: ArrayList()

    override fun showOrderDetail(output: BookingOrderDetailOutput) {
        // Each shown detail gets its own OrderPayView, and the one from an earlier load is
        // detached first.
        mOrderPayView?.detachView()
        mOrderPayView = OrderPayView(this, output)
        // Cancelled is checked first, so orderStatus 1 shows 已取消 even when purchaseStatus is also
        // 1.
        findViewById<TextView>(R.id.tvOrderStatus).text = when {
            output.orderStatus == 1 -> "已取消"
            output.purchaseStatus == 1 -> "已认购"
            else -> "待认购"
        }
        findViewById<NameValueLayout>(R.id.nvOrderId).setValue("${output.orderId}")
        findViewById<NameValueLayout>(R.id.nvProject).setValue("${output.estateName ?: "--"}(${output.projectId})")
        findViewById<TextView>(R.id.tvBookDate).text = output.bookingDate.toDateString()
        findViewById<NameValueLayout>(R.id.nvEditBookDate).setControlEnable(output.orderStatus != 1)
        showIntent(output)
        findViewById<NameValueLayout>(R.id.nvReceiptAmount).setValue("${output.receiptAmount.toAmountString()}元")
        findViewById<TextView>(R.id.tvRemark).text = output.orderNote ?: "--"
        // A cancelled or purchased booking only shows its data.
        val active = output.orderStatus != 1 && output.purchaseStatus != 1
        findViewById<View>(R.id.llBottomBtn).isVisible(active)
        findViewById<View>(R.id.tvAddCustomer).isVisible(active)
        findViewById<View>(R.id.tvEditRemark).isVisible(active)
        customerAdapter.setEditable(active)
    }

    private fun showIntent(output: BookingOrderDetailOutput) {
        val need = output.customerNeed
        // Missing parts become empty and trim drops the joining space, so a need with only
        // customerReq shows just that text, and a need with neither shows an empty value rather
        // than "--".
        findViewById<NameValueLayout>(R.id.nvIntent).setValue(
                if (need == null) "--" else "${need.layoutName ?: ""} ${need.customerReq ?: ""}".trim())
    }

    override fun showCustomerInfo(customer: List<Customer>?, houseId: Int) {
        customerAdapter.setNewData(customer ?: ArrayList())
    }

    override fun showOrderContrib(orderContrib: OrderContrib?) {
        findViewById<NameValueLayout>(R.id.nvAgent).setValue(
                if (orderContrib == null) "--" else "${orderContrib.personnelName ?: ""} ${orderContrib.personnelMobile ?: ""}")
    }

    override fun showImageMedias(medias: List<ImageMedia>) {
    }

    override fun showBookEvents(events: List<OrderEventResp>) {
        // Each response becomes the OrderEvent that OrderEventAdapter lists; its createTime is
        // used as eventTime.
        val orderEvents = events.map {
            val event = OrderEvent()
            event.eventNote = it.eventNote
            event.eventTime = it.createTime
            event.eventUserName = it.eventUserName
            event
        }
        findViewById<View>(R.id.tvNoLog).isVisible(orderEvents.isEmpty())
        val rvOrderLog = findViewById<RecyclerView>(R.id.rvOrderLog)
        // A new adapter on every call, so a reload never adds a second footer to an old one.
        val adapter = OrderEventAdapter()
        rvOrderLog.adapter = adapter
        // More than LOG_ITEM_COUNT events list only the first three, with the rest handed to the
        // footer's listener; for example, 3 events list all 3 and get no footer.
        if (orderEvents.size > LOG_ITEM_COUNT) {
            val footerView = layoutInflater.inflate(R.layout.order_lv_footer_open_close, rvOrderLog.parent as ViewGroup, false)
            footerView.findViewById<TextView>(R.id.tvExpand).text = "展开全部"
            footerView.setOnClickListener(LogFooterClickListener(footerView, this, rvOrderLog, orderEvents))
            adapter.addFooterView(footerView)
            adapter.setNewData(orderEvents.subList(0, LOG_ITEM_COUNT))
        } else {
            adapter.setNewData(orderEvents)
        }
        // The count includes the footer: 5 events with a footer give 6, and 2 events without one
        // give 2.
        adapter.setAllCount(orderEvents.size + adapter.footerLayoutCount)
    }

    override fun cancelOrderSuccess() {
        // Redraws from detailOutput, so the buttons hide only if the presenter's copy now shows
        // the order as cancelled.
        detailOutput?.let { showOrderDetail(it) }
    }

    override fun updateCustIntent(isSuccess: Boolean) {
        detailOutput?.let { showIntent(it) }
    }

    override fun updateBookDate(isSuccess: Boolean) {
        // Re-enables the date row whatever isSuccess says, and shows the date now held in
        // detailOutput.
        findViewById<NameValueLayout>(R.id.nvEditBookDate).setControlEnable(true)
        detailOutput?.let { findViewById<TextView>(R.id.tvBookDate).text = it.bookingDate.toDateString() }
    }

    override fun updateCustomers(isSuccess: Boolean) {
        customerAdapter.setNewData(currentCustomers())
    }

    override fun updateRemark(isSuccess: Boolean) {
        findViewById<TextView>(R.id.tvRemark).text = detailOutput?.orderNote ?: "--"
    }

    override fun showAppealSubmitDialog(appealType: Int, appealTypeDes: String, showDialog: Boolean) {
    }

    override fun doOrderContribAppealing(hasSettlement: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        mOrderPayView?.detachView()
    }
}
