/*
 * Form screen for creating a coupon for a market. It reads the market id from the launching
 * intent, lets the user pick start and end dates in picker dialogs, and checks four numeric fields
 * and both dates on submit. A valid form becomes a CouponInfoReq, which goes to the presenter only
 * after the user accepts a confirm dialog. The presenter reports back through success, which posts
 * an AddPlanGoupnEvent and closes the screen. The picker callbacks fill startDate and
 * chooseEndDate, and the submit step reads them.
 */
package com.evrivo.project.plan.ui

import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.TimePickerView
import com.evrivo.order.logic.customer.AddGouponPresenter
import com.evrivo.order.logic.customer.IGouponAddContract
import com.evrivo.project.R
import com.evrivo.project.entity.ProjectProgressInfo
import com.evrivo.project.entity.projo.CouponInfoReq
import com.evrivo.project.event.AddPlanGoupnEvent
import com.evrivo.project.plan.logic.AddGouponModel
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.EventHelper
import com.quavanor.mobile.widget.NameValueLayout

import java.util.Date

/**
 * Registered under this route path for ARouter navigation; initExtras reads the projectId and
 * marketId extras, defaulting each to 0 when absent.
 */
@Route(path = "/project/page/plan_add_goupon")
class AddGouponActivity : BaseFrameActivity<AddGouponPresenter, AddGouponModel>(),IGouponAddContract.View{
    private var projectId = 0
    /**
     * Copied into the request as marketId; it stays 0 if the intent carries no marketId extra.
     */
    private var marketId = 0L
    /**
     * Start date; null until the start picker first opens, and read with !! when the request is
     * built.
     */
    var startDate:Date? = null
    /**
     * Date handed to the end picker: the chosen start date, or the current date when no start date
     * exists yet.
     */
    var startEndDate:Date? = null
    /**
     * End date chosen by the user; also passed back to the end picker, so reopening it gets the
     * last choice.
     */
    var chooseEndDate:Date? = null
    override fun getViewById(): Int {
        return R.layout.activity_add_goupon
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("新增奖券")
        //默认带看券
        val nvCouponType:NameValueLayout = findViewById(R.id.nvGouponType) as NameValueLayout
        // This only sets the displayed label; the request's type is a fixed value assigned in
        // uploadEntity.
        nvCouponType.setValue("带看券")
    }

    override fun initExtras() {
        projectId = intent.getIntExtra("projectId",0)
        marketId = intent.getLongExtra("marketId",0)
    }

    override fun initViewsValue() {
        // Each numeric field below is capped at nine characters, so 999999999 is the longest value
        // that can be typed.
        super.initViewsValue()
        (findViewById<NameValueLayout>(R.id.nvGounponAmount)).setMaxLength(9)
        (findViewById<NameValueLayout>(R.id.nvGounponAmount)).setMaxLength(9)
        (findViewById<NameValueLayout>(R.id.nvGounponNoticeCount)).setMaxLength(9)
        (findViewById<NameValueLayout>(R.id.nvGounponNoticeAmount)).setMaxLength(9)
        (findViewById<NameValueLayout>(R.id.nvGounponMostAmount)).setMaxLength(9)
    }

    override fun initEvent() {
        super.initEvent()
        (findViewById<TextView>(R.id.btnCancel)).setOnClickListener {
           // Cancel goes through the same back handling as the system back key.
           onBackPressed()
        }

        (findViewById<TextView>(R.id.btnSubmit)).setOnClickListener {
            // Nothing is sent here; uploadEntity validates, builds the request and asks for
            // confirmation first.
            uploadEntity()
        }

        (findViewById<TextView>(R.id.tv_start_date)).setOnClickListener {
            if(startDate == null){
              // Seeded before the picker opens, so startDate stays set even if the picker is
              // dismissed without a choice.
              startDate = DateUtils.getLong2Date(System.currentTimeMillis(),"yyyy.MM.dd")
            }
            CommonDialogUtils.showStartTimePickDialog(getActivity(),startDate,"选择开始日期"
                    , TimePickerView.OnTimeSelectListener {
                // The label is written in the same callback as startDate, and uploadEntity tests
                // that label for emptiness.
                date, v ->
                startDate = date
                (findViewById<TextView>(R.id.tv_start_date)).setText(DateUtils.getYearMounthDay(date))
            })
        }
        (findViewById<TextView>(R.id.tv_end_date)).setOnClickListener {
            // Recomputed on every tap, so a later change of start date also changes the date given
            // to the end picker.
            startEndDate = if(startDate != null) startDate else DateUtils.getLong2Date(System.currentTimeMillis(),"yyyy.MM.dd")
            CommonDialogUtils.showEndTimePickDialog(getActivity(),startEndDate,chooseEndDate
                    , TimePickerView.OnTimeSelectListener {
                date, v ->
                chooseEndDate = date
                (findViewById<TextView>(R.id.tv_end_date)).setText(DateUtils.getYearMounthDay(date))
            })

        }
    }


    /**
     * 奖券对象组装
     */
    private fun uploadEntity(){

        // Each amount is checked empty first, then zero. A value that is not numeric, or a count or
        // budget that exceeds the Long range, makes the parse throw instead of showing a toast. The first failing
        // field shows its message and stops the submit.
        when{
            (findViewById<NameValueLayout>(R.id.nvGounponAmount)).getValue().isEmpty() ->{
                showToast("请填写奖券面额")
                return
            }
            (findViewById<NameValueLayout>(R.id.nvGounponAmount)).getValue().toFloat() == 0f ->{
                showToast("填写奖券面额不正确")
                return
            }
            else ->
                (findViewById<NameValueLayout>(R.id.nvGounponAmount)).getValue().toFloat()
        }
        //预警领券数
        when{
            (findViewById<NameValueLayout>(R.id.nvGounponNoticeCount)).getValue().isEmpty() ->{
                showToast("请填写预警领券数")
                return
            }
            (findViewById<NameValueLayout>(R.id.nvGounponNoticeCount)).getValue().toLong() == 0L ->{
                showToast("填写预警领券数不正确")
                return
            }
            else ->(findViewById<NameValueLayout>(R.id.nvGounponNoticeCount)).getValue().toLong()
        }
        //预警兑换预算
        when{
            (findViewById<NameValueLayout>(R.id.nvGounponNoticeAmount)).getValue().isEmpty() ->{
                showToast("请填写预警兑换预算")
                return
            }
            (findViewById<NameValueLayout>(R.id.nvGounponNoticeAmount)).getValue().toLong() == 0L ->{
                showToast("填写预警兑换预算不正确")
                return
            }
            else ->(findViewById<NameValueLayout>(R.id.nvGounponNoticeAmount)).getValue().toLong()
        }

        //最高兑换预算
        when{
            (findViewById<NameValueLayout>(R.id.nvGounponMostAmount)).getValue().isEmpty() ->{
                showToast("请填写最高兑换预算")
                return
            }
            (findViewById<NameValueLayout>(R.id.nvGounponMostAmount)).getValue().toLong() == 0L ->{
                showToast("填写最高兑换预算不正确")
                return
            }
            else ->(findViewById<NameValueLayout>(R.id.nvGounponMostAmount)).getValue().toLong()
        }
        when{
            (findViewById<TextView>(R.id.tv_start_date)).text.isEmpty() ->{
                // Both date checks show the same message, so the user is not told which date is
                // missing.
                showToast("请选择带看有效期")
                return
            }
            else ->(findViewById<TextView>(R.id.tv_start_date)).text
        }
        when{
            (findViewById<TextView>(R.id.tv_end_date)).text.isEmpty() ->{
                showToast("请选择带看有效期")
                return
            }
            else ->(findViewById<TextView>(R.id.tv_end_date)).text
        }
        // Copied into locals so Kotlin can smart-cast them to non-null for the comparison.
        val endDate = chooseEndDate
        val beginDate = startDate
        if(beginDate != null && endDate  != null){
              // Only a strictly earlier end is rejected; an end equal to the start passes.
              if(endDate.time < beginDate.time){
                  showToast("结束时间不能小于开始时间")
                  return
              }
        }

        val couponInfoReq = CouponInfoReq()
        // The fields are parsed again here, because the when branches above discard their parsed
        // values.
        couponInfoReq.couponBaseAmount = (findViewById<NameValueLayout>(R.id.nvGounponAmount)).getValue().toFloat()
        couponInfoReq.couponMaxBudgets = (findViewById<NameValueLayout>(R.id.nvGounponMostAmount)).getValue().toLong()
        // Fixed type code, written whatever the form shows.
        couponInfoReq.couponType = 1
        couponInfoReq.couponWarningBudgets = (findViewById<NameValueLayout>(R.id.nvGounponNoticeAmount)).getValue().toLong()
        couponInfoReq.couponWarningQuantities = (findViewById<NameValueLayout>(R.id.nvGounponNoticeCount)).getValue().toLong()
        couponInfoReq.marketId = marketId
        // The !! relies on both labels being non-empty, and the picker callbacks set each label
        // together with its date.
        couponInfoReq.startTime = startDate!!.time
        couponInfoReq.expireTime = chooseEndDate!!.time
        // On confirm, a progress message is shown and the prebuilt request goes to the presenter.
        val changeStaffDialog = ConfirmDialog.Builder(this)
                .setContent("确定提交后，将发起奖券配置审核流 程，审核通过经纪人即可领券")
                .setAutoDismiss(true)
                .setOnConfirmListener {
                    showProgressMsg("正在提交...")
                    mPresenter.postGoupon(couponInfoReq)
                }.create()

        // Shown through a new fragment transaction under the tag "add_coupon".
        changeStaffDialog?.show(activity.supportFragmentManager.beginTransaction(), "add_coupon")


    }

    /**
     * This form shows no project progress; only the deal coupon form reads it.
     */
    override fun getProjectProgressInfo(info: ProjectProgressInfo) {
    }

    /**
     * The flag is not read; every call posts AddPlanGoupnEvent so listeners can refresh, then
     * closes this screen.
     */
    override fun success(req:Boolean){
        EventHelper.postEvent(AddPlanGoupnEvent())
        finish()
    }

    /**
     * Only delegates to the default back behaviour.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
