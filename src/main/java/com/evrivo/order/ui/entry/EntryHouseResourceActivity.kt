/*
 * Lets a user fill in the house-resource part of an order: building, unit and house number from a
 * three-level picker or free entry, a flat type from an expandable list, and optionally sale
 * amount, contract amount and contract area. Setup reads the House, the HouseResource and the
 * flags from the intent, then asks the presenter for the flat list and the project's resource map.
 * Those arrive through showFlatList and showHouseResource and are only cached until the user opens
 * the list or the picker. Every choice writes straight into the shared houseResource, which is
 * posted on EventBus once checkParam passes.
 */
package com.evrivo.order.ui.entry

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.dialog.EntryHouseResourceDialog
import com.evrivo.order.logic.house.HouseModel
import com.evrivo.order.logic.house.HouseResourcePresenter
import com.evrivo.order.logic.house.IHouseResourceContract
import com.evrivo.order.ui.adapter.SelectHouseTypeAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.ObjectTansUtils
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.utils.toAmountLong
import com.quavanor.mobile.utils.toAmountString
import com.quavanor.nh.ddxf.option.output.house.HouseResourceOutput
import com.quavanor.nh.ddxf.pojo.house.Flat
import com.quavanor.nh.ddxf.pojo.house.House
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import kotlinx.android.synthetic.main.activity_entry_house_type.*
import org.greenrobot.eventbus.EventBus
import kotlin.math.max

/**
 * 录入房源信息
 */
class EntryHouseResourceActivity : BaseFrameActivity<HouseResourcePresenter, HouseModel>(), IHouseResourceContract.View, View.OnFocusChangeListener {


    /**
     * House passed in by the caller; supplies the houseId, the projectId for the resource request
     * and the cooperation type.
     */
    private lateinit var mHouse: House

    /**
     * Holds the unit numbers of each building, at the same index as that building in bulidingList;
     * filled by initOptions.
     */
    private var unitList: ArrayList<List<String>>? = null

    private var bulidingList: ArrayList<String>? = null

    /**
     * Indexed by building and then unit, so houseNoList[b][u] holds the house numbers of the unit
     * at unitList[b][u].
     */
    private var houseNoList: ArrayList<MutableList<List<String>>>? = null

    /**
     * Built on the first successful open and then reused, so later opens only update its
     * selection.
     */
    private var optionsPickerView: EntryHouseResourceDialog<String>? = null

    /**
     * Picker indices of the last choice (building, unit, house), handed back to the picker each
     * time it opens.
     */
    private var buildingOption = 0

    private var unitOption = 0

    private var houseOption = 0

    /**
     * The one object that every selection and every passing check writes into; it is what gets
     * posted on confirm.
     */
    private lateinit var houseResource: HouseResource

    /**
     * Resource map from the presenter, keyed by building number and then unit number; null until
     * showHouseResource runs.
     */
    private var houseResourceOutput: HouseResourceOutput? = null

    /**
     * Flat list cached from the presenter; only copied into the adapter when the list is expanded.
     */
    private var mData: List<Flat>? = null

    /**
     * Resolved in initExtras from the House, or from the resource when the House carries 0.
     */
    private var houseId = -1

    /**
     * Flat id of the incoming resource, used to mark the matching flat as selected when the list
     * arrives.
     */
    private var flatId = 0L

    private var mBaseQuickAdapter: BaseQuickAdapter<Flat, BaseViewHolder>? = null

    //true  显示额外信息（销售总价、合同总价、合同面积）
    private var hasExtraInfo = false

    /**
     * When true, contract amount and contract area become required and are shown with a star.
     */
    private var isSign = false

    /**
     * Order id from the intent, -1 when none; above 0 it turns on the live commission review while
     * amounts are typed.
     */
    private var orderId = -1L

    /**
     * 包销项目（cooperationType == 7）：房源须从已有房源中选择，
     * 且总价不能低于保底总价
     */
    private var isUnderwrite = false

    /**
     * Collapses the flat type list whenever a view using this listener gains focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            hideHouseTypeList()
        }
    }


    override fun getViewById() = R.layout.activity_entry_house_type

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("房源信息")

        // Validation runs first; on any failure a toast has already been shown and the screen
        // stays open.
        btnConfirm.setOnClickListener {
            toHideKeyboard()
            if (checkParam()) {
                EventBus.getDefault().post(houseResource)
                finish()
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(LineItemDecoration(applicationContext, 15f))
        // Picking a flat shows its name and copies its fields into houseResource through
        // onSelectFlat.
        mBaseQuickAdapter = SelectHouseTypeAdapter(false, object : SelectHouseTypeAdapter.OnSelectListener {
            override fun onSelect(flat: Flat) {
                nvHouseType.value=flat.flatName
                onSelectFlat(flat)
            }
        })
        mBaseQuickAdapter?.setEnableLoadMore(false)
        recyclerView.adapter = mBaseQuickAdapter
        nvHouseResource.setOnClickListener {
            showSelectPop()
        }
        // The adapter's item count serves as the open/closed state: hideHouseTypeList empties the
        // adapter, so a tap while it is empty opens the list and a tap while it is filled closes
        // it. For underwrite projects the flat type cannot be chosen on its own; tapping it opens
        // the house picker, whose chosen house brings its own flat data.
        if (!isUnderwrite) {
            nvHouseType.setOnClickListener {
                if (mBaseQuickAdapter?.itemCount == 0) {

                    showHouseTypeList()
                } else if ((mBaseQuickAdapter?.itemCount ?: 0) > 0) {
                    hideHouseTypeList()
                }
            }
        } else {
            nvHouseType.setOnClickListener {
                showSelectPop()
            }
        }

        nvHouseResource.value = houseResource.buildingStr
        if (houseResource.flatName.notEmpty()) {
            nvHouseType.value = houseResource.flatName
        }
        llExtraInfo.isVisible(hasExtraInfo)
        if (hasExtraInfo) {
            if (houseResource.salesAmount > 0) {
                nvSaleAmount.value = houseResource.salesAmount.toAmountString("##0.00")
            }
            // A contract amount already above 0 is shown read-only in another color; only when it
            // is unset can it be typed, and then, for an existing order, both amount fields feed
            // the commission review.
            if ((houseResource.contractAmount ?: 0L) > 0L) {
                nvContractAmount.setValueColor(ContextCompat.getColor(activity, R.color.cm_text_09))
                nvContractAmount.setControlEnable(false)
                nvContractAmount.value = houseResource.contractAmount.toAmountString("##0.00")
            } else {
                if (orderId > 0) {
                    // The review always receives the amount that counts: the typed contract
                    // amount, or the sale amount once the contract field is cleared. Example:
                    // typing a contract amount sends that text through toAmountLong; deleting it
                    // sends the sale field instead.
                    nvContractAmount.etValue.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            if (nvContractAmount.value.notEmpty()) {
                                layoutCommissionChangeReview.fetchData(orderId, s?.toString()?.toAmountLong() ?: 0)
                            } else {
                                layoutCommissionChangeReview.fetchData(orderId, nvSaleAmount.value?.toAmountLong() ?: 0)
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }

                    })
                    // Sale amount edits reach the review only while no contract amount is entered,
                    // because a contract amount takes precedence.
                    nvSaleAmount.etValue.addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            if (nvContractAmount.value.isNullOrEmpty()) {
                                layoutCommissionChangeReview.fetchData(orderId, s?.toString()?.toAmountLong() ?: 0)
                            }
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }

                    })
                }
            }
            if (houseResource.contractArea.notEmpty()) {
                nvContractArea.value = houseResource.contractArea
            }
            if (isSign) {
                nvContractAmount.setNeedStar(true)
                nvContractArea.setNeedStar(true)
            }
        }
    }

    override fun initExtras() {
        super.initExtras()
        // Missing extras fall back to new default objects, -1 for the order id and false for both
        // flags.
        mHouse = getExtras("house", House())
        orderId = getExtras("id", -1L)
        houseResource = getExtras(EXTRA_RESOURCE, HouseResource())
        hasExtraInfo = getExtras(EXTRA_INFO, false)
        isSign = getExtras(EXTRA_IS_SIGN, false)
        flatId = houseResource.flatId
        houseId = mHouse.houseId
        // A houseId of 0 on the House means none was given, so the resource's own id is used;
        // otherwise the House id wins and is copied into the resource so both agree.
        if (houseId == 0) {
            houseId = houseResource.houseId
        } else {
            houseResource.houseId = houseId
        }
        // Values below 1 show a toast and close the screen; finish does not stop the rest of this
        // method from running.
        if (houseId < 1) {
            toShowToast("房源数据异常，请重新录入订单")
            finish()
        }
        isUnderwrite=mHouse.cooperationType==7
        if (houseId == -1) {
            finish()
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Both requests report back through showFlatList and showHouseResource.
        mPresenter.getFlatList(houseId)
        mPresenter.getHouseResource(mHouse.projectId)

    }

    /**
     * Checks stop at the first failure, but each check stores its parsed value into houseResource
     * as it passes, so earlier fields may already be updated when a later one fails.
     */
    private fun checkParam(): Boolean {
        if (isUnderwrite) {
            if (nvHouseResource.value.isEmpty()) {
                showToast("请选择房源信息")
                return false
            }
        }
        if (hasExtraInfo) {
            if (!checkSaleAmount()) {
                return false
            }
            if (!checkContractAmount()) {
                return false
            }
            if(!checkContractArea()){
                return false
            }
        }
        return true
    }


    private fun checkSaleAmount(): Boolean {
        if (nvSaleAmount.value.isEmpty()) {
            showToast("请输入销售总价")
            return false
        }
        // Parsed from the raw field text with ObjectTansUtils.String2Long.
        val salesAmount = ObjectTansUtils.String2Long(nvSaleAmount.value)
        // The floor price check applies only when a floor price above 0 is known; a freely entered
        // house resets it to 0 and so skips this check.
        if (isUnderwrite) {
            if (houseResource.floorPrice > 0L) {
                if (salesAmount < houseResource.floorPrice) {
                    showToast("销售总价不能低于保底总价，请重新录入")
                    return false
                }
            }
        }
        // Accepts raw values from 1,000,000 to 100,000,000,000 inclusive; the toast states the
        // allowed range to the user.
        if (1000000L > salesAmount || 100000000000L < salesAmount) {
            showToast("输入的销售总价应在1万到10亿之间")
            return false
        }

        houseResource.salesAmount = salesAmount
        return true
    }

    private fun checkContractAmount(): Boolean {
        if (nvContractAmount.value.notEmpty()) {
            val contractAmount = ObjectTansUtils.String2Long(nvContractAmount.value)
            if (isUnderwrite) {
                if (houseResource.floorPrice > 0L) {
                    if (contractAmount < houseResource.floorPrice) {
                        showToast("合同总价不能低于保底总价，请重新录入")
                        return false
                    }
                }
            }
            if (1000000L > contractAmount || 100000000000L < contractAmount) {
                showToast("合同总价应在1万~10亿之间")
                return false
            }
            // Both values come from layoutCommissionChangeReview, which the text watchers set up
            // in initViews keep updated with the typed amounts.
            if (layoutCommissionChangeReview.devSettleable < 0) {
                showToast("失败！调整后应结开发商基本佣金<0元，请先作废返现券之后再调整")
                return false
            }
            if (layoutCommissionChangeReview.isCommissionRatioError()) {
                showToast("失败！修改后总应结>总应收，无法提交。")
                return false
            }
            houseResource.contractAmount = contractAmount
        } else {
            // An empty contract amount is an error only when signing; otherwise it is stored as
            // null.
            if (isSign) {
                showToast("请输入合同总价")
                return false
            } else {
                houseResource.contractAmount = null
            }
        }
        return true
    }

    private fun checkContractArea(): Boolean {
        if (nvContractArea.value.notEmpty()) {
            // toFloatOrNull turns non-numeric text into null, which is rejected. Example: "4.5"
            // parses but is below 5 and fails, while "88.5" passes and the text itself, not the
            // float, is stored.
            val area= nvContractArea.value.toFloatOrNull()
            if(area==null||area<5||area>1000){
                toShowToast("合同面积需要5-1000平米之内")
               return false
            }
            houseResource.contractArea = nvContractArea.value
        } else {
            if(isSign){
                showToast("请输入合同面积")
                return false
            }
            // When not required, an empty area is stored as an empty string.
            houseResource.contractArea = ""
        }
        return true
    }


    /**
     * Called with picker indices that address the three parallel lists built by initOptions; the
     * house index is applied to the unit's collection in the map, relying on it iterating in the
     * same order as when initOptions read it.
     */
    private fun onOptionsSelect(options1: Int, options2: Int, options3: Int) {
        buildingOption = options1
        unitOption = options2
        houseOption = options3
        val building = bulidingList!![options1]
        val unit = unitList!![options1][options2]
        val houseNo = houseResourceOutput!!.houseResourceMap[building]!![unit]!!.toTypedArray()[options3]

        // The chosen house also carries its flat data, so the flat type follows the picked house.
        if (houseNo != null) {
            houseResource.houseNo = houseNo.houseNo
            houseResource.houseArea = houseNo.houseArea
            houseResource.flatId = houseNo.flatId.toLong()
            houseResource.flatShi = houseNo.flatShi
            houseResource.flatTing = houseNo.flatTing
            houseResource.flatWei = houseNo.flatWei
            houseResource.flatName = houseNo.flatName
            houseResource.area = houseNo.flatArea
            houseResource.floorPrice = houseNo.floorPrice
            houseResource.floorAvgPrice = houseNo.floorAvgPrice
            houseResource.houseResourceId = houseNo.houseResourceId
        }

        houseResource.buildingNo = building
        houseResource.unitNo = unit
        nvHouseResource.value = houseResource.buildingStr
        // A house without a flat name clears the flat type field instead of keeping a value from
        // an earlier choice.
        if (houseResource.flatName.notEmpty()) {
            nvHouseType.value = houseResource.flatName
        } else {
            nvHouseType.resetValue()
        }
    }

    /**
     * Free-entry path: only the typed numbers are stored. houseResourceId and both floor prices
     * are reset to 0 and the house area to null, so nothing from a previously picked house stays
     * attached.
     */
    private fun onOptionsSelect(building: String, unit: String, houseNo: String) {
        houseResource.houseResourceId = 0
        houseResource.buildingNo = building
        houseResource.unitNo = unit
        houseResource.houseNo = houseNo
        houseResource.floorPrice = 0
        houseResource.floorAvgPrice = 0
        houseResource.houseArea = null
        nvHouseResource.value = houseResource.buildingStr
    }

    override fun showHouseResource(houseResourceOutput: HouseResourceOutput?) {
        this.houseResourceOutput = houseResourceOutput
    }

    override fun showFlatList(data: List<Flat>?) {
        if (data.notEmpty()) {
            // Marks the flat whose id matches the incoming resource, so the list opens with it
            // selected; a null or empty result becomes an empty list.
            data!!.forEach { it.isSelect = it.flatId == flatId }
            mData = data
        } else {
            mData = ArrayList()
        }

    }

    /**
     * The picker is selectable only if the resource map has entries. For underwrite projects
     * without entries a tip dialog is shown instead and nothing is cached, so a later open checks
     * again; otherwise the dialog is built once and allows free entry only outside underwrite
     * projects.
     */
    private fun showOptionsPickerView() {
        if (optionsPickerView == null) {
            val isSelectable = houseResourceOutput != null && houseResourceOutput!!.houseResourceMap != null && houseResourceOutput!!.houseResourceMap.isNotEmpty()
            if (!isSelectable&&isUnderwrite) {
                CommonDialogUtils.showTipDialog(activity!!, null, "本项目为包销项目，需执行以下操作，补充房源信息后才可录单：\n" +
                        "1. 楼盘-房源信息-新增房源\n2. 项目-项目信息-房源信息-添加房源", "show_tip")
                return
            }
            optionsPickerView = EntryHouseResourceDialog.Builder(getActivity(), object : EntryHouseResourceDialog.OnOptionsSelectListener {
                override fun onSubmitSelect(options1: Int, option2: Int, options3: Int) {
                    onOptionsSelect(options1, option2, options3)
                }

                override fun onSubmitEdit(building: String, unit: String, houseNo: String) {
                    onOptionsSelect(building, unit, houseNo)
                }
            }).setOutSideCancelable(true)
                    .setSelectable(isSelectable)
                    .setEditable(!isUnderwrite).build()
            // Picker lists are built only when selectable; the stored indices and values are
            // pushed on every open to restore the last choice.
            if (isSelectable) {
                initOptions(houseResourceOutput!!)
                optionsPickerView?.setPicker(bulidingList, unitList, houseNoList)
            }
        }
        optionsPickerView?.setSelectOptions(buildingOption, unitOption, houseOption)
        optionsPickerView?.setSelectValue(houseResource.buildingNo,houseResource.unitNo,houseResource.houseNo)
        optionsPickerView?.show()
    }


    /**
     * Only flat fields change; building, unit and house number are kept.
     */
    private fun onSelectFlat(flat: Flat) {
        houseResource.flatId = flat.flatId
        houseResource.flatName = flat.flatName
        houseResource.area = flat.area
        houseResource.flatShi = flat.shi
        houseResource.flatTing = flat.ting
        houseResource.flatWei = flat.wei
    }

    /**
     * Emptying the adapter is what marks the list as closed for the nvHouseType toggle.
     */
    private fun hideHouseTypeList() {
        recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        divHouseType.isVisible(false)
        mBaseQuickAdapter?.setNewData(ArrayList())
    }

    private fun showHouseTypeList() {
        // More than three flats caps the list at 290dp; with three or fewer the height stays as
        // last set, which is WRAP_CONTENT after a hide.
        if ((mData?.size ?: 0) > 3) {
            recyclerView.layoutParams.height = AndroidUtils.dip2px(applicationContext, 290f)
        }
        divHouseType.isVisible(mData.notEmpty())
        mBaseQuickAdapter?.setNewData(mData)
    }

    private fun showSelectPop() {
        hideHouseTypeList()
        showOptionsPickerView()
    }

    /**
     * Flattens the building, unit and houses map into the three parallel lists the picker needs,
     * then finds the indices that match the current resource.
     */
    private fun initOptions(houseResourceOutput: HouseResourceOutput) {
        houseResourceOutput.run {
            val houseResourceMapMap = houseResourceMap
            val bulidingNoSet = houseResourceMapMap.keys
            bulidingList = ArrayList()
            unitList = ArrayList()
            houseNoList = ArrayList()
            bulidingNoSet.forEach {
                val unitHouseMap = houseResourceMapMap[it]
                val unitNoSet = unitHouseMap?.keys
                val unitList1 = ArrayList<String>()
                val houseNoList1 = ArrayList<List<String>>()
                unitNoSet?.forEach { unitNo ->
                    unitList1.add(unitNo)
                    unitHouseMap[unitNo]?.let {
                        // Units with no houses add an empty house number list, so houseNoList1
                        // stays aligned with unitList1.
                        if (it.isNotEmpty()) {
                            val houseNoList2 = ArrayList<String>()
                            it.forEach { houseNo ->
                                houseNoList2.add(houseNo.houseNo)
                            }
                            houseNoList1.add((houseNoList2))
                        } else {
                            houseNoList1.add(ArrayList<String>())
                        }

                    }
                }
                bulidingList!!.add(it)
                unitList!!.add(unitList1)

                houseNoList!!.add(houseNoList1)
            }
            val currentBuilding = houseResource.buildingNo
            // indexOfFirst returns -1 when the stored value is absent, and max with 0 turns that
            // into the first entry. Example: building "5" against ["1","2"] gives -1, so index 0.
            buildingOption = max(bulidingList!!.indexOfFirst {
                it == currentBuilding
            }, 0)
            // The size checks keep both lookups in range when a building has no units or a unit
            // has no houses list.
            if (unitList!!.size > buildingOption) {
                val currentUnit = houseResource.unitNo
                unitOption = max(unitList!![buildingOption].indexOfFirst {
                    it == currentUnit
                }, 0)
                if (houseNoList!!.size > buildingOption && houseNoList!![buildingOption].size > unitOption) {
                    val currentHouseNo = houseResource.houseNo
                    houseOption = max(houseNoList!![buildingOption][unitOption].indexOfFirst {
                        it == currentHouseNo
                    }, 0)
                }
            }
        }
    }

    companion object {
        /**
         * Intent keys shared by toHere and initExtras.
         */
        val EXTRA_RESOURCE = "houseResource"
        val EXTRA_INFO = "hasExtra"
        val EXTRA_IS_SIGN = "isSign"

        /**
         * Starts this screen with the extras that initExtras reads; a null orderId is sent as -1.
         */
        fun toHere(
                activity: Activity, house: House, houseResource: HouseResource?,
                hasExtraInfo: Boolean = false,
                isSign: Boolean = false, orderId: Long? = null
        ) {
            val intent = Intent()
            intent.setClass(activity, EntryHouseResourceActivity::class.java)
            intent.putExtra("house", house)
            intent.putExtra(EXTRA_RESOURCE, houseResource)
            intent.putExtra(EXTRA_INFO, hasExtraInfo)
            intent.putExtra(EXTRA_IS_SIGN, isSign)
            intent.putExtra("id", orderId ?: -1L)
            activity.startActivity(intent)
        }
    }

}
