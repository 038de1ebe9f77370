/*
 * Shows the details of one payback receipt ticket. toHere passes the ticket id under "id", and
 * initExtras reads it back. initViewsValue then shows the loading view and asks the presenter for
 * the ticket. The presenter calls showReceiptTicketDetail, which hides the loading view and fills
 * every field from the response. Tapping a certificate image opens a preview. The add-image and
 * success callbacks do nothing.
 */
package com.evrivo.order.income

import android.app.Activity
import android.content.Intent

import com.evrivo.order.R
import com.evrivo.order.logic.OrderTradeModel
import com.evrivo.order.logic.income.ApplyPaybackPresenter
import com.evrivo.order.logic.income.IApplyPaybackContract
import com.quavanor.media.model.ImageMedia
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.toDateString
import com.quavanor.mobile.widget.imagepicker.ImagePickerAdapter
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.constant.ReceiptWayEnum
import com.quavanor.nh.trade.api.resp.ReceiptTicketDetailResp

import kotlinx.android.synthetic.main.activity_payback_detail.*

class PaybackDetailActivity : BaseFrameActivity<ApplyPaybackPresenter, OrderTradeModel>(),
        IApplyPaybackContract.View, ImagePickerAdapter.OnImageItemClickListener {

    companion object {

        fun toHere(activity: Activity, ticketId: Long) {
            val intent = Intent(activity, PaybackDetailActivity::class.java)
            intent.putExtra("id", ticketId)
            activity.startActivity(intent)
        }
    }

    // Stays -1 when the "id" extra is missing, and is then sent to the presenter unchanged.
    private var mTicketId = -1L


    override fun initExtras() {
        mTicketId = getExtras<Long>("id", -1L)
    }

    override fun getViewById(): Int = R.layout.activity_payback_detail

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("回款详情")
        iplCertificate.setOnImageItemClickListener(this)

        // The runnable calls initViewsValue again, so a retry from the loading view repeats the
        // whole detail request.
        mLoadingHelper = LoadingHelper(this.getActivity().supportFragmentManager, R.id.loadingView, Runnable { this.initViewsValue() })

    }

    override fun initViewsValue() {
        mLoadingHelper?.showLoading()
        mPresenter.getReceiptTicketDetail(mTicketId)
    }


    override fun onClickImageAdd() {
    }

    override fun onClickImage(position: Int) {
        // The preview opens at the tapped position within the list of images currently shown.
        previewMedia(iplCertificate.medias, position)
    }

    override fun success() {
    }

    override fun showReceiptTicketDetail(detailResp: ReceiptTicketDetailResp) {
        mLoadingHelper?.hide()
        // A null ticket id shows as 0, and a null formatted amount shows as "0.00".
        tvTitle.text = "回款申请单: ${detailResp.ticketId ?: 0L}"
        nvActualAmount.value = "${detailResp.receiptAmountFormat ?: "0.00"}元"

        // The listener captures this response, so each newly loaded detail replaces the one the
        // click opens.
        tvRecepitDetail.setOnClickListener {
            RecepitDetailInfoActivity.toHere(this.getActivity(), detailResp)
        }

        nvProject.value = detailResp.estateName
        nvPaybackDate.value = detailResp.paymentTime.toDateString()
        // The tag keeps the raw paymentTime next to the formatted text.
        nvPaybackDate.tag = detailResp.paymentTime

        //回款方式
        nvPaybackWay.value = ReceiptWayEnum.findByValue(detailResp.receiptWay)?.desc
        // The tag holds receiptWay as an Int, or null when the way is missing.
        nvPaybackWay.tag = detailResp.receiptWay?.toInt()
        //收款人账户
        nvPayeeAccount.value = detailResp.payeeAccountNo
        nvPayeeName.value = detailResp.payeeName
        nvPayeeBank.value = detailResp.payeeBankName
        nvPayeeSubBank.value = detailResp.payeeBankBranchName
        //汇款账号
        llPayerAccount.isVisible(detailResp.receiptWay== 2.toByte())
        nvPayerAccount.value = detailResp.payerAccountNo
        nvPayerName.value = detailResp.payerName
        nvPayerBank.value = detailResp.payerBankName
        nvPayerSubBank.value = detailResp.payerBankBranchName
        //支付凭证
        iplCertificate.medias = detailResp.ticketAttaches?.map { ImageMedia(it) }?: emptyList()
        //备注
        tvRemark .text = detailResp.ticketNote ?: "暂无备注"
    }


}
