/*
 * Screen for confirming a trip on an order: the user picks a travel mode, enters a travel number,
 * chooses a destination city and an expected arrival time, and adds a remark. The extras passed by
 * toHere provide mOrderId and, optionally, an earlier TravelOrderConfirmReq, which initViews uses
 * to fill in the widgets. The chosen mode lives in the isSelected flags of rbList, while the city
 * and time are kept as view tags (a CityModel and a Date) on their NameValueLayouts. checkParam
 * reads that state before confirmTravel builds a request for the presenter. The city comes back
 * through an event bus subscription, and confirmTravelSuccess returns the id to the caller before
 * finishing.
 */
package com.evrivo.customer.ui.sojourn

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.customer.R
import com.evrivo.customer.event.ConfirmTravelEvent
import com.evrivo.customer.logic.sojourn.ConfirmTravelPresenter
import com.evrivo.customer.logic.sojourn.IConfirmTravelContract
import com.evrivo.customer.logic.sojourn.SojournModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toFullDateString
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.NumEditView
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmReq
import com.quavanor.nh.ddxf.pojo.city.CityModel

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfirmTravelActivity : BaseFrameActivity<ConfirmTravelPresenter, SojournModel>(), IConfirmTravelContract.View {

    /**
     * Mode views in plane, train, other order; the position plus one is the travelWay value sent
     * in the request, and selectTracWay keeps only the tapped one selected.
     */
    private lateinit var rbList: Array<TextView>
    /**
     * Stays 0 when no id was passed; a prefilled request's travelOrderId replaces it in initViews.
     */
    private var mOrderId = 0L
    private var mConfirmInfo: TravelOrderConfirmReq? = null

    companion object {
        private const val EXTRA_ORDER = "order_id"
        private const val EXTRA_TRAVEL_INFO = "cust_info"

        fun toHere(activity: Activity, orderId: Long? = null, travelInfo: TravelOrderConfirmReq? = null, requestCode: Int? = null) {
            val intent = Intent(activity, ConfirmTravelActivity::class.java)
            intent.putExtra(EXTRA_ORDER, orderId)
            intent.putExtra(EXTRA_TRAVEL_INFO, travelInfo)
            // With a request code the screen is started for a result and the early return stops a
            // second, plain start.
            requestCode?.let {
                activity.startActivityForResult(intent, it)
                return
            }
            activity.startActivity(intent)
        }
    }

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras(EXTRA_ORDER, 0L)
        mConfirmInfo = getExtras(EXTRA_TRAVEL_INFO)
    }

    override fun getViewById(): Int {
        return R.layout.cust_activity_confirm_travel
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("确认行程")

        val rbTracPlane = findViewById<TextView>(R.id.rbTracPlane)
        // Plane is the default mode; a prefilled travelWay may move the selection below.
        rbTracPlane.isSelected = true
        rbList = arrayOf(
                findViewById<TextView>(R.id.rbTracPlane),
                findViewById<TextView>(R.id.rbTracTrain),
                findViewById<TextView>(R.id.rbTracOther))

        mConfirmInfo?.let {
            mOrderId = it.travelOrderId ?: 0
            // travelWay is 1-based, matching the order of rbList
            val index = (it.travelWay?.toInt() ?: -1) - 1
            val len = rbList.size
            // For example, travelWay 2 gives index 1, so train is selected and the number field
            // gets its train label. A null travelWay gives -2, which is out of range, so the plane
            // default stays.
            if (index in 0..(len - 1)) {
                rbList[index].isSelected = true
                selectTracWay(index)
            }
            findViewById<NameValueLayout>(R.id.nvTracNumber).setValue(it.travelNumber)
            findViewById<NameValueLayout>(R.id.nvChooseCity).setValue(it.cityName)
            // These tags are what checkParam and confirmTravel read, so a prefilled screen can be
            // submitted without picking the city or time again.
            findViewById<NameValueLayout>(R.id.nvChooseCity).setTag(CityModel(it.cityId.toInt(), it.cityName))
            findViewById<NameValueLayout>(R.id.nvChooseTime).setValue(it.expectedArrivalTime.toFullDateString())
            findViewById<NameValueLayout>(R.id.nvChooseTime).setTag(Date(it.expectedArrivalTime!!))
            findViewById<NumEditView>(R.id.etRemark).setText(it.remark)
        }


        findViewById<NameValueLayout>(R.id.nvTracNumber).setMaxLength(20)
        // Tapping the mode that is already selected does nothing, so selectTracWay, which relabels
        // the number field, only runs on a real change.
        findViewById<TextView>(R.id.rbTracPlane).setOnClickListener {
            if (!it.isSelected) selectTracWay(0)
        }
        findViewById<TextView>(R.id.rbTracTrain).setOnClickListener {
            if (!it.isSelected) selectTracWay(1)
        }
        findViewById<TextView>(R.id.rbTracOther).setOnClickListener {
            if (!it.isSelected) selectTracWay(2)
        }
        findViewById<NameValueLayout>(R.id.nvChooseCity).setOnClickListener {
            // The chosen city does not come back as an activity result; it arrives in
            // onSelectCityEvent.
            ARouter.getInstance().build("/order/page/choose_city").navigation(activity)
        }
        findViewById<NameValueLayout>(R.id.nvChooseTime).setOnClickListener {
            // The picked Date is stored as the tag and shown formatted; selectable years run from
            // 2018 through the year after the current one.
            CommonDialogUtils.initTimePickDialog(activity, object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View?) {
                    findViewById<NameValueLayout>(R.id.nvChooseTime).setTag(date)
                    findViewById<NameValueLayout>(R.id.nvChooseTime).setValue(DateUtils.getTimeMinute(date))
                }
            }).setType(Type.YEAR_MONTH_DAY_HOUR_MIN).setTitleText("选择预计到达时间").setRange(2018, Calendar.getInstance().get(Calendar.YEAR) + 1).setContentSize(15).build().show()
        }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener { confirmTravel() }
    }

    /**
     * Ways 0 and 1 show the number block and give it a flight or train name and hint, way 2 hides
     * it, and any other value changes nothing.
     */
    private fun selectTracWay(way: Int) {
        when (way) {
            0 -> {
                rbList.forEachIndexed { index, textView -> textView.isSelected = index == 0 }
                findViewById<LinearLayout>(R.id.llTracInfo).isVisible(true)
                findViewById<NameValueLayout>(R.id.nvTracNumber).setName("航班号")
                findViewById<NameValueLayout>(R.id.nvTracNumber).setDefaultValue("填写客户的航班号")
                findViewById<NameValueLayout>(R.id.nvTracNumber).getEtValue().hint = "填写客户的航班号"
                findViewById<NameValueLayout>(R.id.nvTracNumber).resetNoValue()
            }
            1 -> {
                rbList.forEachIndexed { index, textView -> textView.isSelected = index == 1 }
                findViewById<LinearLayout>(R.id.llTracInfo).isVisible(true)

                findViewById<NameValueLayout>(R.id.nvTracNumber).setName("车次")
                findViewById<NameValueLayout>(R.id.nvTracNumber).setDefaultValue("填写客户的车次")
                findViewById<NameValueLayout>(R.id.nvTracNumber).getEtValue().hint = "填写客户的车次"
                findViewById<NameValueLayout>(R.id.nvTracNumber).resetNoValue()
            }
            2 -> {
                rbList.forEachIndexed { index, textView -> textView.isSelected = index == 2 }
                findViewById<LinearLayout>(R.id.llTracInfo).isVisible(false)
            }
        }
    }

    /**
     * Returns result code 512 with the confirmed order's id. It also posts the id through the event
     * bus so that listeners outside the caller are updated.
     */
    override fun confirmTravelSuccess(travelOrderId: Long) {
        val intent = Intent()
        intent.putExtra("businessId", travelOrderId)
        setResult(512, intent)
        EventBus.getDefault().post(ConfirmTravelEvent(travelOrderId, 1))
        finish()
    }

    private fun confirmTravel() {
        if (checkParam()) {
            val req = TravelOrderConfirmReq()
            req.travelOrderId = mOrderId
            // Maps the selection to 1 for plane, 2 for train and 3 for other; if nothing were
            // selected, indexOfFirst gives -1 and the value becomes 0.
            val index = rbList.indexOfFirst { it.isSelected }.plus(1)
            req.travelWay = index.toByte()
            // The number is sent only for plane or train and only if filled in, so text left over
            // from an earlier mode is dropped when other is chosen.
            if (findViewById<NameValueLayout>(R.id.nvTracNumber).getValue().notEmpty() && ((1..2).contains(req.travelWay?.toInt()))) {
                req.travelNumber = findViewById<NameValueLayout>(R.id.nvTracNumber).getValue()
            }
            // These casts rely on checkParam having already confirmed that both tags hold a
            // CityModel and a Date.
            req.cityId = (findViewById<NameValueLayout>(R.id.nvChooseCity).getTag() as CityModel).cityId
            req.expectedArrivalTime = (findViewById<NameValueLayout>(R.id.nvChooseTime).getTag() as Date).time
            req.remark = findViewById<NumEditView>(R.id.etRemark).getText()
            mPresenter.doConfirmTravel(req)
        }
    }

    /**
     * A travel number is required only for plane or train, while city and time are required for
     * every mode; the first failing check shows a toast and returns false, so no request is built.
     */
    private fun checkParam(): Boolean {
        if (findViewById<TextView>(R.id.rbTracPlane).isSelected) {
            if (findViewById<NameValueLayout>(R.id.nvTracNumber).getValue().isEmpty()) {
                showToast("请输入航班号")
                return false
            }
        }
        if (findViewById<TextView>(R.id.rbTracTrain).isSelected) {
            if (findViewById<NameValueLayout>(R.id.nvTracNumber).getValue().isEmpty()) {
                showToast("请输入车次")
                return false
            }
        }
        val cityModel = findViewById<NameValueLayout>(R.id.nvChooseCity).getTag()
        if (cityModel !is CityModel) {
            showToast("请选择目的地城市")
            return false
        }
        val date = findViewById<NameValueLayout>(R.id.nvChooseTime).getTag()
        if (date !is Date) {
            showToast("请选择到达时间")
            return false
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCityEvent(cityModel: CityModel?) {
        // A null city is ignored, and the shown name and tag are kept.
        cityModel ?: return
        // The tag is updated together with the name because confirmTravel reads the cityId from
        // the tag, not from the text.
        findViewById<NameValueLayout>(R.id.nvChooseCity).setValue(cityModel.cityName)
        findViewById<NameValueLayout>(R.id.nvChooseCity).setTag(cityModel)
    }

    override fun isEventBusEnable() = true
}
