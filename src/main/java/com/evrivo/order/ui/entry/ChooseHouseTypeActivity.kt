/*
 * Lets the user pick a house type from flats loaded for houseId and enter a customer requirement,
 * then posts the result through EventBus and finishes. initExtras reads the earlier CustomerIntent
 * and its layout id. initViewsValue asks the presenter for flats. showFlatList marks the flat
 * matching that id and stores the list without showing it. Tapping nvHouseType toggles the list,
 * and the adapter's item count holds whether the list is open. The confirm button requires
 * non-blank requirement text.
 */
package com.evrivo.order.ui.entry

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.itemdecoration.LineItemDecoration
import com.evrivo.order.R
import com.evrivo.order.logic.house.HouseTypeListModel
import com.evrivo.order.logic.house.HouseTypeListPresenter
import com.evrivo.order.logic.house.IHouseTypeListContract
import com.evrivo.order.ui.adapter.SelectHouseTypeAdapter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.InputTools
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.nh.ddxf.pojo.house.CustomerIntent
import com.quavanor.nh.ddxf.pojo.house.Flat
import com.quavanor.nh.ddxf.pojo.house.Layout
import kotlinx.android.synthetic.main.activity_house_type_list.*
import org.greenrobot.eventbus.EventBus

class ChooseHouseTypeActivity : BaseFrameActivity<HouseTypeListPresenter, HouseTypeListModel>(),
        IHouseTypeListContract.View {

    private var isMultiSelect = false
    private var houseId = 0
    private var flatId = 0
    private var mBaseQuickAdapter: BaseQuickAdapter<Flat, BaseViewHolder>? = null
    private var mData: List<Flat>? = null
    private var customerIntent: CustomerIntent? = null

    override fun getViewById(): Int = R.layout.activity_house_type_list

    /**
     * Collects flats flagged isSelect in list order, and returns an empty list before any flats
     * have loaded.
     */
    private fun getSelectFlats(): List<Flat> {
        val result = ArrayList<Flat>()
        mData?.forEach {
            if (it.isSelect) {
                result.add(it)
            }
        }
        return result
    }

    override fun initExtras() {
        super.initExtras()
        // toHere puts no multi-select extra, so activities started through it get the false
        // default.
        isMultiSelect = getExtras(EXTRA_IS_MULTI, false) as Boolean
        customerIntent = getExtras(EXTRA_SELECT) as CustomerIntent?
        houseId = getExtras(EXTRA_HOUSE_ID, 0)
        // Falls back to 0 when there is no earlier intent or no intent flat. showFlatList matches
        // against this value.
        flatId = customerIntent?.intentFlat?.layoutId ?: 0
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("选择户型")
        mTitleBar.setRightText("确定")

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(LineItemDecoration(applicationContext, 15f))
        mBaseQuickAdapter = SelectHouseTypeAdapter(isMultiSelect, object : SelectHouseTypeAdapter.OnSelectListener {
            override fun onSelect(flat: Flat) {
                nvHouseType.setValue(flat.flatName)
            }
        })
        mBaseQuickAdapter?.setEnableLoadMore(false)//取消自动加载更多
        recyclerView.adapter = mBaseQuickAdapter

        // Pre-fills the earlier layout name, or null when no CustomerIntent was passed.
        nvHouseType.setValue(customerIntent?.run {
            intentFlat?.run { layoutName }
        })
        etCustIntent.setText(customerIntent?.custRequirement)
        llIntentHint.isVisible(etCustIntent.getText().isEmpty())
        etCustIntent.getEtView().clearFocus()

        // An empty adapter means the list is closed, so the tap shows it. A non-empty adapter
        // means it is open, so the tap hides it.
        nvHouseType.setOnClickListener {
            if (mBaseQuickAdapter != null && mBaseQuickAdapter!!.itemCount == 0) {
                showHouseTypeList()
            } else if ((mBaseQuickAdapter?.itemCount ?: 0) > 0) {
                hideHouseTypeList()
            }
        }

        // Focusing the text field hides the hint overlay and collapses the list. Losing focus
        // brings the hint back only if the text is empty.
        etCustIntent.getEtView().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                llIntentHint.isVisible(false)
                hideHouseTypeList()
            } else {
                llIntentHint.isVisible(etCustIntent.getText().isEmpty())
            }
        }

        etCustIntent.getEtView().addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()){
                    llIntentHint.isVisible(true)
                    InputTools.KeyBoard(etCustIntent.getEtView(), "close")
                    etCustIntent.getEtView().clearFocus()
                }
            }
        })

        llIntentHint.setOnClickListener {
            etCustIntent.getEtView().requestFocus()
        }
        tvSetDefaultIntent.setOnClickListener {
            // Requesting and then clearing focus runs the focus listener's loss branch, which
            // hides the hint because the text is now non-empty.
            etCustIntent.setText("无")
            etCustIntent.getEtView().requestFocus()
            etCustIntent.getEtView().clearFocus()
        }
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The presenter's result comes back through showFlatList.
        mPresenter.getFlatList(houseId)
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        val selects = getSelectFlats()
        val custRequirement=etCustIntent.getText()
        // Whitespace-only text is rejected here, so nothing is posted and the screen stays open.
        if (custRequirement.trim().isEmpty()){
            showToast("请填写客户需求")
            return
        }
        if (isMultiSelect) {
            EventBus.getDefault().post(selects as Any)
        } else {
            val intent = CustomerIntent()
            if (selects.notEmpty()) {
                // Only the first selected flat is used. With no selection, Layout(0, null) is
                // posted with the requirement text.
                intent.intentFlat = Layout(selects[0].flatId.toInt(), selects[0].flatName)
            } else {
                intent.intentFlat = Layout(0, null)
            }
            intent.custRequirement = custRequirement
            EventBus.getDefault().post(intent as Any)
        }

        finish()
    }

    override fun showFlatList(flats: List<Flat>) {
        flats.forEach {
            // Selects only the flat whose id equals flatId. For example, with no earlier choice
            // flatId is 0, so only a flat with id 0 would be marked.
            it.isSelect = it.flatId.toInt() == flatId
        }
        mData = flats
    }

    private fun hideHouseTypeList() {
        // Resets the height so that a later show with three or fewer flats wraps its content
        // instead of keeping the 290dp cap.
        recyclerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mBaseQuickAdapter?.setNewData(ArrayList<Flat>())
    }

    private fun showHouseTypeList() {

        // With 4 or more flats the list is fixed at 290dp. With 3 or fewer it keeps its current
        // height.
        if ((mData?.size ?: 0) > 3) {
            //超过3项时限制列表高度
            recyclerView.layoutParams.height = AndroidUtils.dip2px(applicationContext, 290f)
        }
        mBaseQuickAdapter?.setNewData(mData)
    }

    companion object {

        private val EXTRA_IS_MULTI = "isMultiSelect"
        private val EXTRA_HOUSE_ID = "houseId"
        private val EXTRA_SELECT = "select"
        /**
         * customerIntent may be null. The screen then opens without a preselected flat or
         * pre-filled text.
         */
        fun toHere(activity: FragmentActivity, houseId: Int, customerIntent: CustomerIntent?) {
            val intent = Intent(activity, ChooseHouseTypeActivity::class.java)
            intent.putExtra(EXTRA_HOUSE_ID, houseId)
            intent.putExtra(EXTRA_SELECT, customerIntent)
            activity.startActivity(intent)
        }
    }
}
