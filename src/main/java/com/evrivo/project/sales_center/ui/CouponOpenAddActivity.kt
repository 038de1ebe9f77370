/*
 * Runs a form screen that creates one coupon for a project and submits it through the presenter.
 * Extras set couponType and projectId, and initViews relabels the form for that type. For types
 * other than 1 and 2, initViews also attaches watchers that keep a computed total in the
 * nvGounponPersonAllt row. Date pickers and the tax-payer dialog store their picks in the
 * activity's fields, and uploadEntity checks these along with the text fields before building a
 * CouponInfoReq and calling mPresenter.postGoupon. On success an AddPlanGoupnEvent is posted and
 * the screen closes; leaving with any entered value goes through showRuleConfirmBackDialog first.
 */
package com.evrivo.project.sales_center.ui

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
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
import com.quavanor.mobile.analytics.StatisticUtil
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.EventHelper
import com.quavanor.mobile.utils.NumberUtil
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.widget.NameValueLayout
import java.util.Date

/**
 * 销售中心-发行奖券信息
 */
@Route(path = "/project/sale_center/add_goupon")
class CouponOpenAddActivity : BaseFrameActivity<AddGouponPresenter, AddGouponModel>(), IGouponAddContract.View {

    /**
     * Selects the form variant: 1 and 2 get their own titles, any other value takes the
     * share-coupon layout, and several checks single out 3. It stays 1 when no extra is passed.
     */
    var couponType = 1

    /**
     * Project the coupon belongs to; it is sent in the request and used as the houseId analytics
     * parameter.
     */
    var projectId = 0L

    /**
     * End date from the end picker; uploadEntity reads it with !!, so it has to be set before
     * submit.
     */
    var chooseEndDate: Date? = null

    /**
     * Start date; the start picker seeds it with today on first open and replaces it with each
     * pick.
     */
    var startDate: Date? = null

    /**
     * Reference date handed to the end picker: the start date when one exists, otherwise today.
     */
    var startEndDate: Date? = null

    /**
     * Tax payer from the dialog, 1 for project and 2 for broker; -1 means nothing chosen, which
     * uploadEntity rejects for types other than 3 and the back checks treat as no input.
     */
    var checkPayer: Int = -1
    override fun getViewById(): Int {
        return R.layout.activity_coupon_open_add
    }

    override fun initExtras() {
        super.initExtras()
        // getExtras falls back to the given default when the key is absent; the casts expect the
        // caller to have passed an Int and a Long.
        couponType = getExtras("couponType", 1) as Int
        projectId = getExtras("projectId", 0L) as Long
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setStyleType(1)
        // Besides the title, the validity label changes per type: viewing period for 1, deal
        // period for 2, activity time for any other value.
        when (couponType) {
            1 -> {
                mTitleBar.setTitleText("发行带看券")
                findViewById<TextView>(R.id.tv_valid_title).text = "带看期限"
            }
            2 -> {
                mTitleBar.setTitleText("发行现金券")
                findViewById<TextView>(R.id.tv_valid_title).text = "成交期限"
            }
            else -> {
                // The page-view analytics event is sent only from this branch.
                StatisticUtil.onEventParams(activity, "发行分享券页", "houseId", projectId.toString())
                mTitleBar.setTitleText("发行分享券")
                findViewById<TextView>(R.id.tv_valid_title).text = "活动时间"
                // Share coupons have no per-person limit and no tax payer, so those rows are
                // hidden and nvGounponLimit is relabelled as the number of coupons issued, counted
                // in sheets.
                findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).visibility = View.GONE
                findViewById<NameValueLayout>(R.id.nvUnderTake).visibility = View.GONE
                findViewById<View>(R.id.nvUnderTakeLine).visibility = View.GONE
                findViewById<NameValueLayout>(R.id.nvGounponLimit).setName("发行券数")
                findViewById<NameValueLayout>(R.id.nvGounponLimit).getTvUnit().text = "张"
                findViewById<NameValueLayout>(R.id.nvGounponLimit).setHint("发行券数")
                findViewById<TextView>(R.id.coupon_hint).visibility = View.VISIBLE
                findViewById<NameValueLayout>(R.id.nvGounponAmount).let {
                    // Decimal input is allowed here; the watcher below trims it to one decimal
                    // place.
                    it.etValue.inputType = (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                }
                // Attached only in this branch, so types 1 and 2 never show a computed total.
                findViewById<NameValueLayout>(R.id.nvGounponAmount).etValue.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // 去除首尾空白字符
                        val temp = s.toString()
                        val len = temp.length
                        var st = 0
                        var end = len - 1
                        val el = ' '
                        var check = false
                        // The loop first moves st past leading characters at or below a space,
                        // then, once check flips, moves end back past trailing ones; empty or
                        // all-blank text leaves st beyond end, so num comes out empty.
                        while (st <= end) {
                            val index = if (!check) st else end
                            val sta = temp[index] <= el
                            if (!check) {
                                if (!sta) {
                                    check = true
                                } else {
                                    st += 1
                                }
                            } else {
                                if (!sta) {
                                    break
                                }
                                end -= 1
                            }
                        }
                        val num = temp.subSequence(st, end + 1).toString()

                        // substring(0) is the whole string, so this fires only when the trimmed
                        // text is exactly a dot: "." becomes "0." with the cursor after the dot.
                        // setText re-enters this watcher, which then finds nothing to change.
                        if (num.substring(0) == ".") {
                            val stringBuilder = StringBuilder()
                            stringBuilder.append('0').append(s)
                            findViewById<NameValueLayout>(R.id.nvGounponAmount).etValue.setText(stringBuilder.toString())
                            findViewById<NameValueLayout>(R.id.nvGounponAmount).etValue.setSelection(2)

                        }
                        // Keeps at most one digit after the dot: for "12.34", 5 - 1 - 2 = 2 > 1,
                        // so the text becomes "12.3" and the cursor moves to its end.
                        if (s != null && s.toString().contains(".") && s.length - 1 - s.toString().indexOf(".") > 1) {
                            val s1 = s.toString().subSequence(0, s.toString().indexOf(".") + 2).toString()
                            findViewById<NameValueLayout>(R.id.nvGounponAmount).etValue.setText(s1)
                            findViewById<NameValueLayout>(R.id.nvGounponAmount).etValue.setSelection(s1.length)
                        }

                    }

                    override fun afterTextChanged(s: Editable?) {

                        // A total needs both amount and count; if StringUtils.isNull reports
                        // either field as empty, the total row is cleared and hidden.
                        if (StringUtils.isNull(findViewById<NameValueLayout>(R.id.nvGounponAmount).etValue.text.toString()) ||
                                StringUtils.isNull(findViewById<NameValueLayout>(R.id.nvGounponLimit).etValue.text.toString())) {
                            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).tvValue.text = ""
                            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).visibility = View.GONE
                        } else {
                            // Type 3 uses the exact BigDecimal total; any other type reaching this
                            // branch uses NumberUtil.multiplication with the amount as a Double
                            // and the count as a Long.
                            if (couponType == 3) {
                                setShareCouponAll()
                            } else {
                                setAllMoney(NumberUtil.multiplication(findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue().toDouble(), findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().toLong()))
                            }
                        }

                    }
                })

                // Repeats the amount watcher's recalculation, so editing either field refreshes
                // the total.
                findViewById<NameValueLayout>(R.id.nvGounponLimit).etValue.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (StringUtils.isNull(findViewById<NameValueLayout>(R.id.nvGounponAmount).etValue.text.toString()) ||
                                StringUtils.isNull(findViewById<NameValueLayout>(R.id.nvGounponLimit).etValue.text.toString())) {
                            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).tvValue.text = ""
                            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).visibility = View.GONE
                        } else {
                            if (couponType == 3) {
                                setShareCouponAll()
                            } else {
                                setAllMoney(NumberUtil.multiplication(findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue().toDouble(), findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().toLong()))
                            }
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                })
            }
        }
    }

    /**
     * Makes the total row visible if it was hidden and writes the caller's product string into it
     * after formatting.
     */
    fun setAllMoney(money: String) {
        if (findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).visibility == View.GONE) {
            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).visibility = View.VISIBLE
        }
        if (money.contains(".")) {
            // Cuts right after the first decimal digit, then removes ".0": "37.56" gives "37.5"
            // and "25.0" gives "25".
            if (money.length - 1 - money.indexOf(".") > 0) {
                val sub = money.toString().subSequence(0, money.indexOf(".") + 2)
                findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).tvValue.text = sub.toString().replace(".0", "")

            } else {
                findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).tvValue.text = money.substring(0, money.length - 2)
            }
        } else {
            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).tvValue.text = money
        }
    }

    /**
     * Share-coupon total: face amount times issued count, shown in the same row that setAllMoney
     * uses.
     */
    fun setShareCouponAll() {
        if (findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).visibility == View.GONE) {
            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).visibility = View.VISIBLE
        }
        val couponAmount = findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue().toBigDecimal()
        val couponAccount = findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().toBigDecimal()
        // The total comes from an exact decimal product shown in plain notation, not from
        // NumberUtil. For example, 2.5 × 4 gives "10".
        val money = couponAmount.multiply(couponAccount).stripTrailingZeros().toPlainString()
        val isNumber = StringUtils.isInteger(money)

        // Cuts at the dot only when StringUtils.isInteger accepts the string and it contains ".0".
        // Otherwise the product text is shown as it is.
        if (isNumber && money.contains(".0")) {
            val sub = money.subSequence(0, money.indexOf("."))
            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).tvValue.text = sub.toString()

        } else {
            findViewById<NameValueLayout>(R.id.nvGounponPersonAllt).tvValue.text = money
        }

    }

    /**
     * Caps typed lengths. Nine digits keep the counts under Int.MAX_VALUE, so the toInt calls in
     * uploadEntity cannot overflow (999999999 < 2147483647). The amount cap counts the dot too, so
     * 4 allows "9999" or "12.5".
     */
    override fun initViewsValue() {
        super.initViewsValue()
        if (couponType == 3) {
            findViewById<NameValueLayout>(R.id.nvGounponAmount).setMaxLength(4) //分享券的面额1万以内
        } else {
            findViewById<NameValueLayout>(R.id.nvGounponAmount).setMaxLength(3)
        }
        findViewById<NameValueLayout>(R.id.nvGounponLimit).setMaxLength(9)
        findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).setMaxLength(9)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // The submit event name refers to the share-coupon page, but it is logged for every
            // type and before any check runs.
            StatisticUtil.onEventParams(activity, "发行分享券页_提交", "houseId", projectId.toString())
            uploadEntity()
        }

        findViewById<TextView>(R.id.tv_start_date).setOnClickListener {

            // Seeds the picker with today only on first open; later opens start from the last
            // pick.
            if (startDate == null) {
                startDate = DateUtils.getLong2Date(System.currentTimeMillis(), "yyyy.MM.dd")
            }
            CommonDialogUtils.showStartTimePickDialog(activity, startDate, "选择开始日期", object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    startDate = date
                    findViewById<TextView>(R.id.tv_start_date).text = DateUtils.getYearMounthDay(date)
                }
            })
        }
        findViewById<TextView>(R.id.tv_end_date).setOnClickListener {
            // The end picker gets the start date, or today when none is chosen, plus the current
            // end pick; startDate itself is left unchanged here.
            startEndDate = if (startDate != null) startDate else DateUtils.getLong2Date(System.currentTimeMillis(), "yyyy.MM.dd")
            CommonDialogUtils.showEndTimePickDialog(activity, startEndDate, chooseEndDate, object : TimePickerView.OnTimeSelectListener {
                override fun onTimeSelect(date: Date, v: View) {
                    chooseEndDate = date
                    findViewById<TextView>(R.id.tv_end_date).text = DateUtils.getYearMounthDay(date)
                }
            })
        }

        findViewById<NameValueLayout>(R.id.nvUnderTake).setOnClickListener {
            val dialog = ChooseItemDialog()
            // Values 2 and 1 are what end up in checkPayer and later req.taxPayer; the labels
            // written back carry a trailing space.
            dialog.setKeyValues(arrayListOf(KeyValue("经纪人付税", 2), KeyValue("项目付税", 1)))
            dialog.setTitle("选择税费承担方")
            dialog.setSelectValue(checkPayer)
            dialog.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    checkPayer = keyValue.value
                    if (checkPayer == 1) {
                        findViewById<NameValueLayout>(R.id.nvUnderTake).value = "项目付税 "
                    } else {
                        findViewById<NameValueLayout>(R.id.nvUnderTake).value = "经纪人付税 "
                    }
                }
            })
            dialog.show(supportFragmentManager, "choosee_item")
        }

    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast; only when all
     * pass does it build the request, show progress and call the presenter. The date toasts depend
     * on couponType: viewing period for 1, deal period for 2, activity time otherwise.
     */
    private fun uploadEntity() {
        val startTime = findViewById<TextView>(R.id.tv_start_date).text
        if (startTime.isEmpty()) {
            if (couponType == 1) {
                showToast("请选择带看期限")
            } else if (couponType == 2) {
                showToast("请选择成交期限")
            } else {
                showToast("请选择活动时间")
            }
            return
        }
        val endTime = findViewById<TextView>(R.id.tv_end_date).text
        if (endTime.isEmpty()) {
            if (couponType == 1) {
                showToast("请选择带看期限")
            } else if (couponType == 2) {
                showToast("请选择成交期限")
            } else {
                showToast("请选择活动时间")
            }
            return
        }
        // Equal start and end times pass; only an end strictly before the start is refused.
        if (startDate != null && chooseEndDate != null) {
            if (chooseEndDate!!.time < startDate!!.time) {
                showToast("结束时间不能小于开始时间")
                return
            }
        }
        if (findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue().isEmpty()) {
            showToast("请输入奖券面额")
            return
        }
        // String.toFloat throws NumberFormatException on non-numeric text; a zero amount such as
        // "0.0" parses and is refused here.
        if (findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue().toFloat() == 0.0f) {
            showToast("输入奖券面额不正确")
            return
        }
        // Share coupons skip the tax payer; other types need a dialog pick, since the initial -1
        // is below 1.
        if (checkPayer < 1 && couponType != 3) {
            showToast("请选择税费承担方")
            return
        }
        // For type 3 nvGounponLimit holds the issued count, for other types the receive limit, so
        // the same field gets different messages and later lands in different request fields.
        if (couponType == 3) {
            if (findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().isEmpty()) {
                showToast("请输入发行券数")
                return
            }

            if (findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().toLong() == 0L) {
                showToast("输入发行券数不正确")
                return
            }

        } else {
            if (findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().isEmpty()) {
                showToast("请输入领券限数")
                return
            }
            if (findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().toLong() == 0L) {
                showToast("输入领券限数不正确")
                return
            }
        }
        // The per-person hoard limit applies only outside type 3, and type 1 also caps it at 5, so
        // 6 is refused.
        if (couponType != 3 && findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).getValue().isEmpty()) {
            showToast("请输入每人可囤张数")
            return
        }
        if (couponType != 3 && findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).getValue().toLong() == 0L) {
            showToast("输入每人可囤张数不正确")
            return
        }
        if (couponType == 1 && findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).getValue().toLong() > 5) {
            showToast("每人可囤张数不支持大于5")
            return
        }
        val req = CouponInfoReq()
        // taxPayer and couponQuantitiesPerPerson are filled only for non-share types; for type 3
        // they keep whatever a new CouponInfoReq holds.
        if (couponType != 3) {
            req.taxPayer = checkPayer
            req.couponQuantitiesPerPerson = findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).getValue().toInt()
        }
        req.couponType = couponType
        val tempAmount = findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue()
        // The amount is sent multiplied by 100. Example: "12.5" becomes 1250.0.
        req.couponBaseAmount = tempAmount.toBigDecimal().movePointRight(2).toFloat()
        req.projectId = projectId
        // The !! reads follow the non-empty date label checks above, since both labels are written
        // in the same picker callbacks that set these fields. Times are sent as epoch milliseconds
        // from Date.time.
        req.startTime = startDate!!.time
        req.expireTime = chooseEndDate!!.time
        if (couponType == 3) {
            req.couponQuantity = findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().toInt()
        } else {
            req.gainUserMaxQuantities = findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().toInt()

        }
        // The progress message stays up until the presenter responds; on success the activity
        // finishes.
        showProgressMsg("正在提交...")
        mPresenter.postGoupon(req)
    }

    override fun success(req: Boolean) {
        // Notifies subscribers of AddPlanGoupnEvent through EventHelper before the screen closes.
        EventHelper.postEvent(AddPlanGoupnEvent())
        finish()
    }

    override fun onBackPressed() {
        // The form counts as filled if the amount, tax payer, end date, count or per-person limit
        // has a value; a start date alone does not bring up the confirm dialog.
        if (findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue().isNotEmpty() ||
                checkPayer > 0 ||
                findViewById<TextView>(R.id.tv_end_date).text.isNotEmpty() ||
                findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().isNotEmpty() ||
                findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).getValue().isNotEmpty()) {
            showRuleConfirmBackDialog()
        } else {
            finish()
        }
    }

    override fun onClickLeftTv() {
        // Same filled-form check as onBackPressed, here for the title bar's left button; the two
        // conditions have to stay in step.
        if (findViewById<NameValueLayout>(R.id.nvGounponAmount).getValue().isNotEmpty() ||
                checkPayer > 0 ||
                findViewById<TextView>(R.id.tv_end_date).text.isNotEmpty() ||
                findViewById<NameValueLayout>(R.id.nvGounponLimit).getValue().isNotEmpty() ||
                findViewById<NameValueLayout>(R.id.nvGounponPersonLimit).getValue().isNotEmpty()) {
            showRuleConfirmBackDialog()
        } else {
            finish()
        }
    }

    override fun getProjectProgressInfo(info: ProjectProgressInfo) {

    }


}
