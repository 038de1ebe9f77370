/*
 * Shows one household's details and lets the user edit them on the same screen, switching between
 * a read-only view and an edit view. The title bar's right button drives the mode: the first press
 * calls initHouseEdit and sets isSave, the second runs saveHouseDetail, which checks the inputs,
 * writes them into info and passes info to the presenter's editHousehold. info is the live record
 * that tag clicks, the status dialog and the package event change directly. detailInfo is a cloned
 * snapshot of the last saved state; onSuccess refreshes it, and it is copied back into info when
 * the user confirms leaving unsaved edits. initHouseDetail redraws the screen from info and ends
 * with initPriceView, which shows or hides price rows by the two household flags.
 */
package com.evrivo.project.housemanage.ui

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.project.R
import com.evrivo.project.entity.HouseManageHouseInfo
import com.evrivo.project.event.ChiosePackageEvent
import com.evrivo.project.event.HouseManageRefresh
import com.evrivo.project.housemanage.logic.HouseManageModel
import com.evrivo.project.housemanage.logic.HouseManagePresenter
import com.evrivo.project.housemanage.logic.IHouseManageContact
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.StringUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened through ARouter by this path. The caller must supply the extras read in initExtras.
 */
@Route(path = "/project/page/house_detail_update")
class HouseDetailEditActivity : BaseFrameActivity<HouseManagePresenter, HouseManageModel>(), IHouseManageContact.View {

    /**
     * Mode flag: false means the read-only detail view, true means edit mode. Only onClickRightTv
     * sets it to true, and only onSuccess and the confirm button in backDialog set it back to
     * false.
     */
    var isSave = false
    /**
     * Working copy that every edit writes into and that saveHouseDetail sends. It is replaced by
     * the intent extra in initExtras.
     */
    var info: HouseManageHouseInfo = HouseManageHouseInfo()
    /**
     * Snapshot of the last saved state, kept as a clone so that later edits to info do not change
     * it.
     */
    var detailInfo: HouseManageHouseInfo = HouseManageHouseInfo()
    /**
     * Shown with unit and householdNo as the heading. For example, building "3", unit "2" and
     * householdNo "1101" give "3-2-1101".
     */
    var building: String? = ""
    var unit: String? = ""


    /**
     * Created on the first tap on the sales status and reused after that. Its listener and
     * key-value list are set only once.
     */
    var chioseDialog: ChooseItemDialog? = null

    /**
     * Runs on the main thread because it writes to views. Receiving it depends on isEventBusEnable
     * returning true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun packageIdEvent(event: ChiosePackageEvent) {
        // A null info in the event clears the choice: packageId becomes 0 and the name becomes
        // empty.
        if (event.info != null) {
            findViewById<TextView>(R.id.tvPackageName).text = event.info.packageName
            info.packageId = event.info.packageId
            info.packageName = event.info.packageName
        } else {
            findViewById<TextView>(R.id.tvPackageName).text = ""
            info.packageId = 0
            info.packageName = ""
        }

    }

    override fun getViewById(): Int {
        return R.layout.activity_house_detail_edit
    }

    /**
     * The "info" extra must be present and of type HouseManageHouseInfo, because a null result
     * cast to a non-null type throws. The clone taken right after it becomes the first saved
     * snapshot.
     */
    override fun initExtras() {
        ARouter.getInstance().inject(this)
        info = intent.getSerializableExtra("info") as HouseManageHouseInfo
        detailInfo = info.clone() as HouseManageHouseInfo
        building = intent.getStringExtra("building")
        unit = intent.getStringExtra("unit")

    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("房源详情")
        mTitleBar.setRightText("编辑")

    }

    /**
     * The first press switches to edit mode, and every press after that tries to save. The mode
     * goes back to read-only only after a successful save or a confirmed discard.
     */
    override fun onClickRightTv() {

        if (!isSave) {
            mTitleBar.setRightText("保存")
            initHouseEdit()
            isSave = true
        } else {
            saveHouseDetail()
        }
    }

    override fun initViewsValue() {
        initHouseDetail()
    }

    /**
     * The checks run in screen order and stop at the first failure with a toast. Each check writes
     * its field into info when it passes, so fields checked before a failure already hold the new
     * text. Every number check parses the text with toLongOrNull and treats a null result as 0,
     * then rejects anything up to 0. For example, "-5", "abc" and a value too long for a Long all
     * fail, while "100" passes and is stored as the raw text "100", not as the parsed number.
     */
    fun saveHouseDetail() {
        // The exclusive tag makes both base prices required. If the tag is not selected, both are
        // set to null so that the saved record drops them.
        if (findViewById<TextView>(R.id.exclusiveTag).isSelected) {
            if (StringUtils.isNull(findViewById<EditText>(R.id.devBasePrice).text.toString())) {
                toShowToast("请输入开发商底价")
                return
            } else {
                val value = findViewById<EditText>(R.id.devBasePrice).text.toString().toLongOrNull() ?: 0
                if (value <= 0) {
                    toShowToast("请输入大于0且小于等于10位的整数")
                    return
                }
                info.devBasePrice = findViewById<EditText>(R.id.devBasePrice).text.toString()
            }

            if (StringUtils.isNull(findViewById<EditText>(R.id.fddBasePrice).text.toString())) {
                toShowToast("请输入房多多底价")
                return
            } else {
                val value = findViewById<EditText>(R.id.fddBasePrice).text.toString().toLongOrNull() ?: 0
                if (value <= 0) {
                    toShowToast("请输入大于0且小于等于10位的整数")
                    return
                }
                info.fddBasePrice = findViewById<EditText>(R.id.fddBasePrice).text.toString()

            }
        } else {
            info.devBasePrice = null
            info.fddBasePrice = null
        }

        // The special-price tag makes the original and discount prices required in the same way,
        // and clears both when it is not selected.
        if (findViewById<TextView>(R.id.specialPriceTag).isSelected) {

            if (StringUtils.isNull(findViewById<EditText>(R.id.devOriginalPrice).text.toString())) {
                toShowToast("请输入原价")
                return
            } else {
                val value = findViewById<EditText>(R.id.devOriginalPrice).text.toString().toLongOrNull() ?: 0
                if (value <= 0) {
                    toShowToast("请输入大于0且小于等于10位的整数")
                    return
                }
                info.devOriginalPrice = findViewById<EditText>(R.id.devOriginalPrice).text.toString()
            }

            if (StringUtils.isNull(findViewById<EditText>(R.id.devDiscountPrice).text.toString())) {
                toShowToast("请输入开发商优惠价")
                return
            } else {
                val value = findViewById<EditText>(R.id.devDiscountPrice).text.toString().toLongOrNull() ?: 0

                if (value <= 0) {
                    toShowToast("请输入大于0且小于等于10位的整数")
                    return

                }
                info.devDiscountPrice = findViewById<EditText>(R.id.devDiscountPrice).text.toString()
            }

        } else {
            info.devOriginalPrice = null
            info.devDiscountPrice = null
        }

        // The purchase price is optional: empty text stores null, and non-empty text must still
        // pass the positive-number check.
        if (!StringUtils.isNull(findViewById<EditText>(R.id.purchasePrice).text.toString())) {
            val value = findViewById<EditText>(R.id.purchasePrice).text.toString().toLongOrNull() ?: 0

            if (value <= 0) {
                toShowToast("请输入大于0且小于等于10位的整数")
                return
            }
            info.purchasePrice = findViewById<EditText>(R.id.purchasePrice).text.toString()
        } else {
            info.purchasePrice = null
        }

        // The paid earnest amount follows the same optional rule as the purchase price.
        if (!StringUtils.isNull(findViewById<EditText>(R.id.paidEarnest).text.toString())) {
            val value = findViewById<EditText>(R.id.paidEarnest).text.toString().toLongOrNull() ?: 0

            if (value <= 0) {
                toShowToast("请输入大于0且小于等于10位的整数")
                return
            }
            info.paidEarnest = findViewById<EditText>(R.id.paidEarnest).text.toString()
        } else {
            info.paidEarnest = null
        }

        // The status is checked by the text shown in the salesStatus view, which is set either by
        // initHouseDetail or by a pick in the dialog.
        if (StringUtils.isNull(findViewById<TextView>(R.id.salesStatus).text.toString())) {
            toShowToast("请选择状态")
            return
        }

        // The outcome comes back through onSuccess or onFail below. Until then the screen stays in
        // edit mode.
        mPresenter.editHousehold(info)
    }

    /**
     * Turns the detail layout into input fields. It keeps the row visibility that initHouseDetail
     * already set through initPriceView, because the flags have not changed yet.
     */
    fun initHouseEdit() {
        mTitleBar.setTitleText("编辑房源")


        findViewById<TextView>(R.id.specialPriceHouseholdFlag).visibility = View.GONE
        findViewById<TextView>(R.id.exclusiveHouseholdFlag).visibility = View.GONE

        // The tag selector row only appears in edit mode. The flag badges hidden above take its
        // place in the detail view.
        findViewById<View>(R.id.housetejiadujiaLine).visibility = View.VISIBLE

        findViewById<LinearLayout>(R.id.housetejiadujia).visibility = View.VISIBLE

        // The tag selection states are set from the flags each time edit mode starts. The tag
        // click listeners then keep the flags in sync with them.
        findViewById<TextView>(R.id.specialPriceTag).isSelected = info.specialPriceHouseholdFlag == 1
        findViewById<TextView>(R.id.exclusiveTag).isSelected = info.exclusiveHouseholdFlag == 1

        // Each call passes isEnabled = true, so initEditText does not overwrite the text. The
        // fields therefore start with the values that initHouseDetail placed in them, or empty
        // when the stored value was empty or "0".
        initEditText(findViewById<EditText>(R.id.devOriginalPrice), "", "请输入原价", true, findViewById<TextView>(R.id.house_star1), View.VISIBLE)
        initEditText(findViewById<EditText>(R.id.devDiscountPrice), "", "请输入开发商优惠价", true, findViewById<TextView>(R.id.house_star2), View.VISIBLE)
        initEditText(findViewById<EditText>(R.id.devBasePrice), "", "请输入开发商底价", true, findViewById<TextView>(R.id.house_star3), View.VISIBLE)
        initEditText(findViewById<EditText>(R.id.fddBasePrice), "", "请输入房多多底价", true, findViewById<TextView>(R.id.house_star4), View.VISIBLE)
        initEditText(findViewById<EditText>(R.id.purchasePrice), "", "请输入实际成交价", true, findViewById<TextView>(R.id.house_star5), View.VISIBLE)
        initEditText(findViewById<EditText>(R.id.paidEarnest), "", "请输入金额", true, findViewById<TextView>(R.id.house_star5), View.VISIBLE)

        findViewById<TextView>(R.id.devOriginalPriceUnit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.devDiscountPriceUnit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.devBasePriceUnit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.fddBasePriceUnit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.purchasePriceUnit).visibility = View.VISIBLE
        findViewById<TextView>(R.id.paidEarnestUnit).visibility = View.VISIBLE


        findViewById<TextView>(R.id.devOriginalPriceText).visibility = View.GONE
        findViewById<TextView>(R.id.devDiscountPriceText).visibility = View.GONE
        findViewById<TextView>(R.id.devBasePriceText).visibility = View.GONE
        findViewById<TextView>(R.id.fddBasePriceText).visibility = View.GONE
        findViewById<TextView>(R.id.purchasePriceText).visibility = View.GONE
        findViewById<TextView>(R.id.paidEarnestText).visibility = View.GONE

        // A disabled view does not fire its click listener, so enabling these two views is what
        // lets the status dialog and the package picker open.
        findViewById<TextView>(R.id.salesStatus).hint = "请选择状态"
        findViewById<TextView>(R.id.salesStatus).isEnabled = true

        findViewById<TextView>(R.id.tvPackageName).hint = "请选择该房源适用的结算规则"
        findViewById<TextView>(R.id.tvPackageName).isEnabled = true


        findViewById<TextView>(R.id.tvPackageNameRight).visibility = View.VISIBLE
        findViewById<TextView>(R.id.salesStatusRight).visibility = View.VISIBLE

    }

    /**
     * Redraws the read-only view from info. It runs at startup, after a successful save and after
     * a discard.
     */
    fun initHouseDetail() {

        if (info == null) {
            return
        }

        mTitleBar.setTitleText("房源详情")


        findViewById<TextView>(R.id.building_name).text = building + "-" + unit + "-" + info.householdNo


        findViewById<TextView>(R.id.specialPriceHouseholdFlag).visibility = if (info.specialPriceHouseholdFlag == 1) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.exclusiveHouseholdFlag).visibility = if (info.exclusiveHouseholdFlag == 1) View.VISIBLE else View.GONE

        // Joins the structure and the area, with each part left out when it is empty. For example,
        // layoutStructure "A" with area "89" gives "A 89㎡", and an empty structure with area "89"
        // gives "89㎡".
        findViewById<TextView>(R.id.house_area).text = (if (StringUtils.isNull(info.layoutStructure)) "" else info.layoutStructure + " ") + (if (StringUtils.isNull(info.area)) "" else "${info.area}㎡")

        if (!StringUtils.isNull(info.layoutName)) {
            findViewById<TextView>(R.id.householdSummary).text = info.layoutName
            findViewById<View>(R.id.householdSummaryLine).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.householdSummary).text = ""
            findViewById<View>(R.id.householdSummaryLine).visibility = View.GONE
        }


        findViewById<View>(R.id.housetejiadujiaLine).visibility = View.GONE

        findViewById<LinearLayout>(R.id.housetejiadujia).visibility = View.GONE

        // Each price field follows the same pattern: hide the input, its star and its unit, and
        // show the text view. An empty value or "0" shows "--" and clears the input. Any other
        // value is shown formatted by numberFormatMoney with the yuan suffix, and the raw value is
        // put into the input so that edit mode starts from it.
        findViewById<EditText>(R.id.devOriginalPrice).visibility = View.GONE
        findViewById<TextView>(R.id.house_star1).visibility = View.GONE
        findViewById<TextView>(R.id.devOriginalPriceUnit).visibility = View.GONE
        findViewById<TextView>(R.id.devOriginalPriceText).visibility = View.VISIBLE
        if (StringUtils.isNull(info.devOriginalPrice) || "0" == info.devOriginalPrice) {
            findViewById<TextView>(R.id.devOriginalPriceText).text = "--"
            findViewById<EditText>(R.id.devOriginalPrice).setText("")
        } else {
            findViewById<TextView>(R.id.devOriginalPriceText).text = StringUtils.numberFormatMoney(info.devOriginalPrice) + "元"
            findViewById<EditText>(R.id.devOriginalPrice).setText(info.devOriginalPrice)
        }

        findViewById<EditText>(R.id.devDiscountPrice).visibility = View.GONE
        findViewById<TextView>(R.id.house_star2).visibility = View.GONE
        findViewById<TextView>(R.id.devDiscountPriceUnit).visibility = View.GONE
        findViewById<TextView>(R.id.devDiscountPriceText).visibility = View.VISIBLE
        if (StringUtils.isNull(info.devDiscountPrice) || "0" == info.devDiscountPrice) {
            findViewById<TextView>(R.id.devDiscountPriceText).text = "--"
            findViewById<EditText>(R.id.devDiscountPrice).setText("")

        } else {
            findViewById<TextView>(R.id.devDiscountPriceText).text = StringUtils.numberFormatMoney(info.devDiscountPrice) + "元"
            findViewById<EditText>(R.id.devDiscountPrice).setText(info.devDiscountPrice)
        }

        findViewById<EditText>(R.id.devBasePrice).visibility = View.GONE
        findViewById<TextView>(R.id.house_star3).visibility = View.GONE
        findViewById<TextView>(R.id.devBasePriceUnit).visibility = View.GONE
        findViewById<TextView>(R.id.devBasePriceText).visibility = View.VISIBLE
        if (StringUtils.isNull(info.devBasePrice) || "0" == info.devBasePrice) {
            findViewById<TextView>(R.id.devBasePriceText).text = "--"
            findViewById<EditText>(R.id.devBasePrice).setText("")

        } else {
            findViewById<TextView>(R.id.devBasePriceText).text = StringUtils.numberFormatMoney(info.devBasePrice) + "元"
            findViewById<EditText>(R.id.devBasePrice).setText(info.devBasePrice)
        }

        findViewById<EditText>(R.id.fddBasePrice).visibility = View.GONE
        findViewById<TextView>(R.id.house_star4).visibility = View.GONE
        findViewById<TextView>(R.id.fddBasePriceUnit).visibility = View.GONE
        findViewById<TextView>(R.id.fddBasePriceText).visibility = View.VISIBLE
        if (StringUtils.isNull(info.fddBasePrice) || "0" == info.fddBasePrice) {
            findViewById<TextView>(R.id.fddBasePriceText).text = "--"
            findViewById<EditText>(R.id.fddBasePrice).setText("")

        } else {
            findViewById<TextView>(R.id.fddBasePriceText).text = StringUtils.numberFormatMoney(info.fddBasePrice) + "元"
            findViewById<EditText>(R.id.fddBasePrice).setText(info.fddBasePrice)
        }

        findViewById<EditText>(R.id.purchasePrice).visibility = View.GONE
        findViewById<TextView>(R.id.house_star5).visibility = View.GONE
        findViewById<TextView>(R.id.purchasePriceUnit).visibility = View.GONE
        findViewById<TextView>(R.id.purchasePriceText).visibility = View.VISIBLE
        if (StringUtils.isNull(info.purchasePrice) || "0" == info.purchasePrice) {
            findViewById<TextView>(R.id.purchasePriceText).text = "--"
            findViewById<EditText>(R.id.purchasePrice).setText("")

        } else {
            findViewById<TextView>(R.id.purchasePriceText).text = StringUtils.numberFormatMoney(info.purchasePrice) + "元"
            findViewById<EditText>(R.id.purchasePrice).setText(info.purchasePrice)
        }

        findViewById<EditText>(R.id.paidEarnest).visibility = View.GONE
        findViewById<TextView>(R.id.paidEarnestUnit).visibility = View.GONE
        findViewById<TextView>(R.id.paidEarnestText).visibility = View.VISIBLE
        if (StringUtils.isNull(info.paidEarnest) || "0" == info.paidEarnest) {
            findViewById<TextView>(R.id.paidEarnestText).text = "--"
            findViewById<EditText>(R.id.paidEarnest).setText("")

        } else {
            findViewById<TextView>(R.id.paidEarnestText).text = StringUtils.numberFormatMoney(info.paidEarnest) + "元"
            findViewById<EditText>(R.id.paidEarnest).setText(info.paidEarnest)
        }

        if (!StringUtils.isNull(info.packageName)) {

            findViewById<TextView>(R.id.tvPackageName).text = info.packageName
        } else {
            findViewById<TextView>(R.id.tvPackageName).text = "--"
        }


        // Called here so that after a save or a discard the rows match the current flags, not the
        // flags from earlier tag clicks.
        initPriceView()

        // Disabling these views blocks their click listeners, so the dialog and the picker cannot
        // open in detail mode.
        findViewById<TextView>(R.id.salesStatus).hint = ""
        findViewById<TextView>(R.id.salesStatus).isEnabled = false

        findViewById<TextView>(R.id.tvPackageName).hint = ""
        findViewById<TextView>(R.id.tvPackageName).isEnabled = false

        findViewById<TextView>(R.id.tvPackageNameRight).visibility = View.GONE
        findViewById<TextView>(R.id.salesStatusRight).visibility = View.GONE

        // The presenter maps the stored status value to the label shown. salesStatus itself is
        // never edited as text.
        findViewById<TextView>(R.id.salesStatus).text = mPresenter.getSalesStatusValue(info.salesStatus)

    }


    /**
     * value is applied only when the field is disabled. An enabled field keeps whatever text it
     * already holds. The field itself is always made visible, and only the star follows the given
     * visibility.
     */
    fun initEditText(inputText: EditText, value: String?, hint: String?, isEnabled: Boolean, house_star: TextView, visibility: Int) {
        if (!isEnabled) {
            inputText.setText(value)
        }
        inputText.hint = hint
        inputText.isEnabled = isEnabled

        house_star.visibility = visibility
        inputText.visibility = View.VISIBLE

    }

    fun initEditMoney(inputText: EditText) {
    }

    override fun initEvent() {
        super.initEvent()

        // Opens the package picker with the current packageId as a one-item list, with single
        // choice on and the household's projectId. The choice is applied by packageIdEvent.
        findViewById<TextView>(R.id.tvPackageName).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var ids = arrayListOf<Long>()
                ids.add(info.packageId)
                ARouter.getInstance().build("/project/page/plan_commion_package").withSerializable("chiosePackageIds", ids).withBoolean("chioseOne", true).withInt("projectId", info.projectId).navigation()
            }
        })


        findViewById<TextView>(R.id.specialPriceTag).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap toggles the tag and mirrors it into the flag as 1 or 0. initPriceView
                // then uses that flag to show or hide the matching price rows at once.
                findViewById<TextView>(R.id.specialPriceTag).isSelected = !findViewById<TextView>(R.id.specialPriceTag).isSelected
                info.specialPriceHouseholdFlag = if (findViewById<TextView>(R.id.specialPriceTag).isSelected) 1 else 0

                initPriceView()

            }
        })

        findViewById<TextView>(R.id.exclusiveTag).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<TextView>(R.id.exclusiveTag).isSelected = !findViewById<TextView>(R.id.exclusiveTag).isSelected
                info.exclusiveHouseholdFlag = if (findViewById<TextView>(R.id.exclusiveTag).isSelected) 1 else 0

                initPriceView()

            }
        })

        findViewById<TextView>(R.id.salesStatus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current status is passed to the dialog only when it is created, so later
                // opens reuse the same dialog instance.
                if (chioseDialog == null) {
                    chioseDialog = ChooseItemDialog()
                    chioseDialog!!.setSelectValue(info.salesStatus)
                    chioseDialog!!.setKeyValues(mPresenter.getSalesStatus_2())
                    chioseDialog!!.setTitle("选择销售状态")
                    chioseDialog!!.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                        // The key is the label shown and the value is what gets stored in
                        // info.salesStatus.
                        override fun onItemSelect(keyValue: KeyValue) {
                            findViewById<TextView>(R.id.salesStatus).text = keyValue.key
                            info.salesStatus = keyValue.value

                        }

                    })
                }

                chioseDialog!!.show(supportFragmentManager, "choosee_item")

            }
        })
    }

    /**
     * The exclusive flag controls the two base-price rows. The special-price flag controls the
     * original and discount price rows and the package row. devBasePriceLine is shown only when
     * both flags are 1. For example, flags 1 and 0 show the base-price rows but not
     * devBasePriceLine.
     */
    fun initPriceView() {
        if (info.exclusiveHouseholdFlag == 1) {
            findViewById<LinearLayout>(R.id.liDevBasePrice).visibility = View.VISIBLE
            findViewById<View>(R.id.fddBasePriceLine).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.liFddBasePrice).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.liDevBasePrice).visibility = View.GONE
            findViewById<View>(R.id.fddBasePriceLine).visibility = View.GONE
            findViewById<LinearLayout>(R.id.liFddBasePrice).visibility = View.GONE
        }

        if (info.specialPriceHouseholdFlag == 1) {
            findViewById<LinearLayout>(R.id.devOriginalPriceLine).visibility = View.VISIBLE
            findViewById<View>(R.id.devDiscountPriceLine).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.liDevDiscountPrice).visibility = View.VISIBLE
            findViewById<View>(R.id.tvPackageNameLine).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lipackageName).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.devOriginalPriceLine).visibility = View.GONE
            findViewById<View>(R.id.devDiscountPriceLine).visibility = View.GONE
            findViewById<LinearLayout>(R.id.liDevDiscountPrice).visibility = View.GONE
            findViewById<View>(R.id.tvPackageNameLine).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lipackageName).visibility = View.GONE
        }


        if (info.exclusiveHouseholdFlag == 1 && info.specialPriceHouseholdFlag == 1) {
            findViewById<View>(R.id.devBasePriceLine).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.devBasePriceLine).visibility = View.GONE

        }


    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * A successful save takes a new snapshot before leaving edit mode, so a later discard returns
     * to the saved values. It then posts HouseManageRefresh so that other EventBus subscribers can
     * reload.
     */
    override fun onSuccess(requestCode: Int, msg: String, result: Any) {
        toShowToast("修改成功")
        mTitleBar.setRightText("编辑")
        detailInfo = info.clone() as HouseManageHouseInfo
        isSave = false
        initHouseDetail()

        EventBus.getDefault().post(HouseManageRefresh())
    }

    /**
     * On failure the screen stays in edit mode with the inputs kept, so the user can correct them
     * and save again.
     */
    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String) {
        toShowToast(rspMsg)
    }

    override fun onComplete(requestCode: Int) {
    }

    /**
     * The title bar's back button and the system back key share the same rule: ask for
     * confirmation only while in edit mode.
     */
    override fun onClickLeftTv() {
        if (isSave) {
            backDialog()
        } else {
            finish()
        }

    }

    override fun onBackPressed() {
        if (isSave) {
            backDialog()
        } else {
            finish()
        }

    }

    /**
     * Confirming discards the edits: info becomes a fresh clone of detailInfo, and the view is
     * redrawn and returned to read-only mode. Cancelling keeps the user in edit mode with nothing
     * changed.
     */
    fun backDialog() {
        var dialog = ConfirmDialog.Builder(activity).setContent("信息还未提交，确认要离开吗").setOnConfirmListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Discard the edits by restoring the last saved copy
                info = detailInfo.clone() as HouseManageHouseInfo
                // Redrawing also resets the inputs from the restored values. The tag selection
                // states are set again the next time initHouseEdit runs.
                initHouseDetail()
                isSave = false
                mTitleBar.setRightText("编辑")
            }

        }).create()
        dialog.show(activity.supportFragmentManager.beginTransaction(), "backDialog")
    }


}
