/*
 * Lists guide records filtered by a set of guide ids and lets the user pick one to attach a
 * customer's appointment code to. initExtras reads a prepared GuideVerifyConfirmTypeRequest and,
 * when present, a guideIds list that becomes the query filter. onRefresh then loads page 1 through
 * the presenter's guides call. Tapping a row copies its guideId into the request and, after a
 * confirm dialog, calls verifyGuideConfirmType. onSuccess handles two request codes: a 1012 result
 * is treated as a list of guide ids and leads to a detail page, another instance of this screen,
 * or an error toast; a 1010 result fills the list.
 */
package com.evrivo.customer.ui.guide

import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evrivo.customer.R
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest
import com.evrivo.customer.entity.ReportInfo
import com.evrivo.customer.entity.ReportListRespone
import com.evrivo.customer.logic.report.IReportContract
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.logic.report.ReportPresenter
import com.evrivo.customer.ui.report.view.GuideAppointmentCodeAdapter
import com.quavanor.mobile.base.BaseSmartRefreshActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption

import java.io.Serializable

@Route(path = "/customer/page/guide_appointment_code")
class GuideAppointmentCodeActivity : BaseSmartRefreshActivity<ReportPresenter, ReportModel>(), IReportContract.View {

    /**
     * mData is the same list instance handed to the adapter in getBaseQuickAdapter, so it is
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private var mData: ArrayList<ReportInfo> = arrayListOf()
    private var guideIds: ArrayList<Long> = arrayListOf()

    var guideVerifyRequest = GuideVerifyConfirmTypeRequest()

    var mInputParam = CustomerListInOption()

    override fun getViewById(): Int = R.layout.activity_guide_appontment_code

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("预约码对应带看单")
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        return GuideAppointmentCodeAdapter(activity!!, mData);
    }

    override fun onRefresh() {
        super.onRefresh()
        // Load-more is switched off in isOnLoadMoreListener, so every refresh requests page 1, and
        // onSuccess clears the list before adding rows.
        PAGE_NO = 1
        mPresenter.guides(mInputParam, 0, 0, PAGE_NO)
    }

    override fun onClickRecyclerItem(position: Int) {
        super.onClickRecyclerItem(position)
        val info: ReportInfo = mData[position]
        // Only guideId is overwritten; the request's other fields keep what initExtras read from
        // the intent.
        guideVerifyRequest.guideId = info.guideId
        showCodeDialog()
    }

    override fun initEvent() {
    }

    override fun isOnLoadMoreListener(): Boolean = false

    override fun initExtras() {
        super.initExtras()

        guideVerifyRequest = getExtras("guideVerifyRequest", GuideVerifyConfirmTypeRequest())
        if (intent.hasExtra("guideIds")) {
            // Without this extra, mInputParam keeps its default guideIds.
            guideIds = getExtras("guideIds") as ArrayList<Long>
            mInputParam.guideIds = guideIds
        }
    }

    private fun showCodeDialog() {
        val dialog = ConfirmDialog.Builder(activity!!)
                .setTitle("提示")
                .setContent("确认要将客户预约码录入该带看吗?")
                .setOnConfirmListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        mPresenter!!.verifyGuideConfirmType(guideVerifyRequest)
                    }

                }).create()
        dialog.show(activity!!.supportFragmentManager, dialog.javaClass.simpleName)
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        if (requestCode == 1012) {
            if (result != null) {
                val guideIds = result as List<Long>
                // Exactly one id opens that guide's detail page and closes this screen. Several
                // ids reopen this screen with the ids and the current request, without finishing
                // this one. An empty or null result shows an error toast whose wording depends
                // only on whether confirmType is 6.
                if (guideIds.size == 1) {
                    ARouter.getInstance().build("/customer/page/guide_detail")
                            .withLong("guideId", guideIds[0])
                            .navigation()
                    finish()
                } else if (guideIds.size > 1) {
                    ARouter.getInstance().build("/customer/page/guide_appointment_code")
                            .withSerializable("guideIds", guideIds as Serializable)
                            .withSerializable("guideVerifyRequest", guideVerifyRequest)
                            .navigation()
                } else {
                    if (guideVerifyRequest.confirmType == 6) toShowToast("二维码有误，请核对后重试")
                    else toShowToast("预约码有误，请核对后重试")
                }
            } else {
                if (guideVerifyRequest.confirmType == 6) toShowToast("二维码有误，请核对后重试")
                else toShowToast("预约码有误，请核对后重试")
            }

        } else if (requestCode == 1010) {
            // The list is cleared only when PAGE_NO is 1; a null result or null pageData leaves it
            // empty, which then shows the empty view.
            if (PAGE_NO == 1) mData.clear()
            if (result != null) {
                val reportListRespone = result as ReportListRespone
                if (reportListRespone.pageData != null) mData.addAll(reportListRespone.pageData)
            }
            if (mData.isEmpty()) {
                showEmptyView("暂无带看数据")
            }
            mBaseQuickAdapter.notifyDataSetChanged()
        }
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        if (requestCode == 1010) {
            // List-load failures go to the base class's two-argument onFail; any other request
            // only shows the server message.
            onFail(rspCode, rspMsg)
        } else {
            toShowToast(rspMsg)
        }
    }

    override fun onComplete(requestCode: Int) {
        // Every request code stops the refresh indicator, including the verification call.
        onRefreshComplete()
    }
}
