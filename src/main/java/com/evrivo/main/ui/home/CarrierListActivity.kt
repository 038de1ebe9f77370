/*
 * Lets the user pick a carrier from a list the presenter loads, then saves that carrier and
 * restarts the main screen. initViews sets up the header, the list and the click handlers, then
 * calls onRefresh, which shows the loading view and asks mPresenter for data. The presenter
 * answers through getCarrierList, which builds the adapter. The chosen row is kept in the
 * adapter's selectPos, where -1 means none, and tvSubmit's enabled state follows it. Submit writes
 * the carrier fields to spManager, clears cached state, launches MainActivity and finishes.
 */
package com.evrivo.main.ui.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evrivo.main.R
import com.evrivo.main.event.FinishMainEvent
import com.evrivo.main.logic.home.UserLogicModel
import com.evrivo.main.logic.carrier.CarrierPresenter
import com.evrivo.main.logic.carrier.ICarrierContract
import com.evrivo.main.ui.home.adapter.CarrierAdapter
import com.evrivo.main.ui.main.MainActivity
import com.quavanor.mobile.CommonConstant
import com.quavanor.mobile.app.ConfigData
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.FWebViewUtil
import com.quavanor.mobile.utils.displayImage
import com.quavanor.mobile.widget.loading.LoadingHelper
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput
import kotlinx.android.synthetic.main.activity_carrier_list.*
import org.greenrobot.eventbus.EventBus

class CarrierListActivity : BaseFrameActivity<CarrierPresenter, UserLogicModel>(), ICarrierContract.View {

    companion object {
        fun toHere(activity: Activity) {
            activity.startActivity(Intent(activity, CarrierListActivity::class.java))
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_carrier_list
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择运营商")
        // A stored carrierId of zero or less means no carrier has been saved yet, so the left
        // title bar item is hidden.
        if (spManager.carrierId <= 0) {
            mTitleBar.hideLeftTv()
        }
        mTitleBar.showBottomLine(false)

        ivAvatar.displayImage(activity, spManager.imageUrl, R.drawable.cm_ic_default_avatar)
        tvUserName.text = spManager.userName

        // The retry runnable runs onRefresh again, so a failed load can be requested anew from the
        // loading view.
        mLoadingHelper = LoadingHelper(supportFragmentManager, R.id.loadingView, Runnable { onRefresh() })
        // Submit stays disabled until a tap selects a row or getCarrierList finds the stored
        // carrier in the list.
        tvSubmit.isEnabled = false
        rvCarrier.layoutManager = LinearLayoutManager(activity)
        rvCarrier.addItemDecoration(LineItemDecoration(activity, 20f, R.color.cm_transparent))
        rvCarrier.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // tapping the selected carrier again clears the selection
                if ((rvCarrier.adapter as? CarrierAdapter)?.selectPos == position) {
                    (rvCarrier.adapter as? CarrierAdapter)?.selectPos = -1
                    tvSubmit.isEnabled = false
                } else {
                    (rvCarrier.adapter as? CarrierAdapter)?.selectPos = position
                    tvSubmit.isEnabled = true
                }
                // A full refresh is used so that both the old selected row and the new one redraw.
                rvCarrier.adapter?.notifyDataSetChanged()
            }
        })
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val selectPos = (rvCarrier.adapter as? CarrierAdapter)?.selectPos ?: -1
                // Elvis binds tighter than <=, so this reads (itemCount ?: 0) <= selectPos. For
                // example, with 3 items and selectPos 3 it returns. With no adapter the count is
                // 0, so every position returns.
                if (selectPos < 0 || rvCarrier.adapter?.itemCount?:0 <= selectPos) {
                    return
                }
                // Headers are cleared first, then the new carrier fields are written, then the
                // event is posted, the cookies and ConfigData are cleared, and the fresh
                // MainActivity is started.
                CommonConstant.getInstance().clearHeader()
                // A null carrierId is stored as -1, which the <= 0 check in initViews treats as no
                // carrier.
                spManager.carrierId = (rvCarrier.adapter as CarrierAdapter).getItem(selectPos).carrierId ?: -1
                spManager.carrierType = (rvCarrier.adapter as CarrierAdapter).getItem(selectPos).carrierType
                spManager.carrierInfo = (rvCarrier.adapter as CarrierAdapter).getItem(selectPos)
                EventBus.getDefault().post(FinishMainEvent())
                FWebViewUtil.clearWebViewCookies()
                ConfigData.getInstance().clearData()
                MainActivity.toHere(activity)
                finish()
            }
        })

        onRefresh()
    }

    override fun getCarrierList(orgModels: List<CarrierOutput>) {
        // The index is -1 when the stored carrier is missing. For example, a stored id 7 in ids
        // [3, 7, 9] gives 1, so submit is enabled. Each load replaces the adapter, which drops any
        // earlier tap selection.
        val index = orgModels.indexOfFirst { it.carrierId == spManager.carrierId }
        tvSubmit.isEnabled = (index >= 0)
        rvCarrier.adapter = CarrierAdapter(orgModels, index)
        mLoadingHelper?.hide()
    }

    private fun onRefresh() {
        mLoadingHelper?.showLoading()
        mPresenter.getCarrierList()
    }
}
