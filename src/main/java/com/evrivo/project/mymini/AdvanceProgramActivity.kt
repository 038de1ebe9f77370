/*
 * Lets a user edit a store's profile: contact phone and WeChat account, a remark, up to four short
 * tags and a set of main business areas. The store detail comes in as an intent extra and fills in
 * the form. Tags exist only as child views of cr_layout, and chosen areas are kept in regionsList.
 * To pick areas, the code first asks the presenter for the city tree, flattens it into selectCitys
 * for a picker dialog, and turns checked leaves back into regionsList on submit. Saving validates
 * the input, packs it into one request for the presenter, and on success broadcasts a refresh
 * event and closes.
 */
package com.evrivo.project.mymini

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.entity.RegionInfo
import com.evrivo.project.event.CommonRefreshEventBus
import com.evrivo.project.mymini.logic.AdvantageModel
import com.evrivo.project.mymini.logic.AdvantagePresent
import com.evrivo.project.mymini.logic.IMyMiniAdvanageContract
import com.evrivo.project.mymini.view.OnSelectDistrictListener
import com.evrivo.project.mymini.view.SelectCityDistrictWindow
import com.quavanor.mobile.app.BaseApplication
import com.quavanor.mobile.app.UserSpManager
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.AndroidUtils
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.isNullOrEmpty
import com.quavanor.mobile.utils.isVisible
import com.quavanor.nh.ddxf.option.myminiprogram.StoreAdvantageReq
import com.quavanor.nh.ddxf.option.myminiprogram.StoreDetailResp
import com.quavanor.nh.ddxf.option.myminiprogram.StoredCityInfo
import kotlinx.android.synthetic.main.activity_advance_program.*
import org.greenrobot.eventbus.EventBus

class AdvanceProgramActivity : BaseFrameActivity<AdvantagePresent, AdvantageModel?>(),
    IMyMiniAdvanageContract.View {
    /**
     * Built on first use and then kept, so its listener and menu list are set only once.
     */
    var mSelectCityDistrictWindow: SelectCityDistrictWindow? = null
    /**
     * Reused across save attempts; each attempt overwrites every field it sends.
     */
    var req: StoreAdvantageReq? = null
    /**
     * Set from the launching intent; most handlers dereference it with a non-null assertion, so it
     * must be set before views are filled or clicks are handled.
     */
    var info: StoreDetailResp? = null
    var mStoreId: Long = 0
    override fun getViewById(): Int {
        return R.layout.activity_advance_program
    }

    override fun initEvent() {
        super.initEvent()
        // Adds the typed text as a removable tag, capped at four. Clearing the input afterwards
        // fires the watcher, which disables the button again because the field is now empty.
        findViewById<View>(R.id.tv_add).setOnClickListener {
            if (TextUtils.isEmpty(tv_tag_value.text)) return@setOnClickListener
            if (cr_layout.childCount < 4) {
                cr_layout.addView(createLabelView(tv_tag_value.text.toString()))
                tv_tag_value.setText("")
            } else {
                showToast("最多可以添加4个标签")
            }
        }
        findViewById<EditText>(R.id.tv_tag_value).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // The add button is enabled only when fewer than four tags exist and the input is
            // non-empty, and it is dimmed to 0.3 alpha otherwise. For example, with 3 tags and
            // "abc" typed it is enabled; after adding, 4 tags and empty text disable it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (cr_layout.childCount == 4) {
                    tv_add.isEnabled = false
                    tv_add.alpha = 0.3f
                } else {
                    tv_add.isEnabled = !TextUtils.isEmpty(tv_tag_value.text)
                    if (!TextUtils.isEmpty(tv_tag_value.text)) {
                        tv_add.alpha = 1f
                    } else {
                        tv_add.alpha = 0.3f
                    }
                }
            }

            // Shows the current input length as an orange number over 5.
            override fun afterTextChanged(s: Editable?) {
                val length = if (tv_tag_value.text == null) 0 else tv_tag_value.text.length
                tv_limit.text = Html.fromHtml(" <font color='#FE6D12'>$length</font>/5")
            }
        })
        findViewById<View>(R.id.btnSubmit).setOnClickListener { uploadData() }
        findViewById<LinearLayout>(R.id.li_district).setOnClickListener {
            // An empty selectCitys means the picker tree was never built, so the city list is
            // fetched first and the dialog opens from getMyCitysSuccess. Later clicks reuse the
            // built list and keep its check states.
            if (selectCitys.size == 0) {
                //加载城市列表
                val cityIds: MutableList<Long> = ArrayList()
                // City ids come from the store's masterCityList with duplicates dropped; when that
                // list is null or empty, only the agent's city from user preferences is used.
                if (info!!.masterCityList != null && info!!.masterCityList.isNotEmpty()) {
                    for (city in info!!.masterCityList) {
                        if (!cityIds.contains(city.cityId)) {
                            cityIds.add(city.cityId)
                        }
                    }
                } else {
                    cityIds.add(UserSpManager.getInstance(BaseApplication.getApplication()).agentCityID.toLong())
                }
                mPresenter.getMyCitys(cityIds)
            } else {
                showDistrictDialog(null)
            }
        }
    }

    /**
     * Each tag view carries its own delete button. Removing a tag frees a slot, so the add button
     * is re-enabled here if text is already typed, because the watcher reacts only to text
     * changes.
     */
    private fun createLabelView(msg: String): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.tag_item_operate, null)
        val tv_tag_name = view.findViewById<TextView>(R.id.tv_tag_name)
        tv_tag_name.text = msg
        isVisible(view.findViewById(R.id.iv_delete), true)
        view.findViewById<View>(R.id.iv_delete).setOnClickListener {
            cr_layout.removeView(view)
            if (!TextUtils.isEmpty(tv_tag_value.text)) {
                tv_add.isEnabled = true
                tv_add.alpha = 1f
            }
        }
        return view
    }

    override fun initExtras() {
        super.initExtras()
        // The key must match the one used by toHere; a missing extra makes the storeId assertion
        // below throw.
        info = intent.getSerializableExtra("StoreAdvantageReq") as StoreDetailResp?
        mStoreId = info?.storeId!!
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("编辑个人介绍")
        mTitleBar.setLeftText("取消")
        tv_add.isEnabled = false
        tv_limit.text = Html.fromHtml(" <font color='#FE6D12'>0</font>/5")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        cr_layout.setChildMargins(0, AndroidUtils.dip2px(this, 5f), AndroidUtils.dip2px(this, 5f), 0)
        // The phone input is capped at 11 characters and the WeChat input at 30.
        myPhone.etValue.filters = arrayOf<InputFilter>(LengthFilter(11))
        myWx.etValue.filters = arrayOf<InputFilter>(LengthFilter(30))
        if (info?.contact != null) {
            myPhone.setValue(info?.contact?.mobile)
            myWx.setValue(info?.contact?.wechatAccount)
        }
        if (info != null) {
            etChangeReason.setText(if (info!!.remark != null) info!!.remark else "")
            if (info!!.labels != null && !isNullOrEmpty(info!!.labels)) {
                val size = info!!.labels.size
                for (i in 0 until size) {
                    // Null or empty labels are skipped, so no blank tags appear.
                    if (info!!.labels[i] == null || info!!.labels[i].length == 0) continue
                    cr_layout.addView(createLabelView(info!!.labels[i]))
                }
            }
        }
        //主营区域
        regionsList = (if (info!!.regions == null) ArrayList() else info!!.regions).toMutableList()
        // Renders the saved areas through the same method the picker calls after submit;
        // regionsList above is a fresh mutable copy, or an empty list when there are no regions.
        editStoreRegionSuccess(info!!.regions)
    }

    /**
     * Areas sent on save; the whole list is replaced each time the picker is submitted.
     */
    var regionsList: MutableList<StoredCityInfo> = ArrayList()
    /**
     * Checks run in order: at least one area, a non-empty phone, then a valid phone format. The
     * first failure shows a message and nothing is sent.
     */
    private fun uploadData() {
        if (regionsList == null || regionsList.size == 0) {
            toShowToast("请选择主营区域")
            return
        }
        if (myPhone.value.length == 0) {
            toShowToast("请输入手机号")
            return
        }
        if (!RegexUtils.isPhone(myPhone.value)) {
            showToast("手机号格式有误，请重新输入")
            return
        }
        if (req == null) {
            req = StoreAdvantageReq()
        }
        req!!.mobile = myPhone.value
        req!!.wechatAccount = myWx.value
        req!!.remark = etChangeReason.text.toString()
        req!!.storeId = info!!.storeId
        val labels: MutableList<String> = ArrayList()
        // Tags are read back from the views in display order, so the layout is the only store of
        // the tag list.
        for (i in 0 until cr_layout.childCount) {
            val view = cr_layout.getChildAt(i)
            val tv_tag_name = view.findViewById<TextView>(R.id.tv_tag_name)
            labels.add(tv_tag_name.text.toString())
        }
        req!!.labels = labels
        req!!.regionInfoList = regionsList
        mPresenter.editStoreAdvantage(req!!)
    }

    /**
     * Posts a refresh event so other screens can reload, then closes this one.
     */
    override fun editSuccess() {
        toShowToast("保存成功")
        EventBus.getDefault().post(CommonRefreshEventBus())
        finish()
    }

    override fun getMyCitysSuccess(citys: List<RegionInfo>) {
        showDistrictDialog(citys)
    }

    /**
     * Stores the list back into info, then shows the non-null section names joined by "  #  " (for
     * example "A  #  B"), passing the separator to StringUtils for colouring. A null or empty list
     * restores the prompt text and hides the value view.
     */
    override fun editStoreRegionSuccess(regionInfoList: List<StoredCityInfo>?) {
        info!!.regions = regionInfoList
        if (regionInfoList != null && regionInfoList.size > 0) {
            findViewById<TextView>(R.id.tv_distance).text = ""
            isVisible(findViewById(R.id.tv_mycity_value), true)
            val buffer = StringBuffer()
            var i = 0
            for (info in regionInfoList) {
                if (!StringUtils.isNull(info.sectionName)) {
                    buffer.append(info.sectionName)
                    if (i != regionInfoList.size - 1) {
                        buffer.append("  #  ")
                    }
                    i++
                }
            }
            findViewById<TextView>(R.id.tv_mycity_value).text =
                Html.fromHtml(
                    StringUtils.getDiffColorHtmlText(
                        buffer.toString(),
                        "#", "|", "#E5E5E5"
                    )
                )
        } else {
            findViewById<TextView>(R.id.tv_distance).text = "请选择主营区域"
            isVisible(findViewById(R.id.tv_mycity_value), false)
        }
    }

    var selectCitys: ArrayList<RegionInfo> = ArrayList()
    fun showDistrictDialog(citys: List<RegionInfo>?) {
        // The flattened menu is built only once. Each city becomes a type 0 menu entry that copies
        // only its id and name, followed by its districts as type 1 entries that keep their plate
        // children, which are marked type 2.
        if (selectCitys.size == 0) {
            for (info in citys!!) {
                val city = RegionInfo()
                city.regionId = info.regionId
                city.isMenu = true
                city.type = 0
                city.regionName = info.regionName
                selectCitys.add(city)
                if (info.childNodes != null) {
                    for (region in info.childNodes) {
                        if (region.childNodes != null) {
                            for (plate in region.childNodes) {
                                plate.type = 2
                                // A plate is pre-checked when a saved region has its id as
                                // sectionId, and its district is checked too, so the dialog opens
                                // showing the current choice.
                                if (this.info!!.regions != null && this.info!!.regions
                                        .isNotEmpty()
                                ) {
                                    for (selectCity in this.info!!.regions) {
                                        if (selectCity.sectionId == plate.regionId) {
                                            plate.isChecked = true
                                            region.isChecked = true
                                        }
                                    }
                                }
                            }
                        }
                        region.type = 1
                        region.isMenu = true
                        // Districts record their parent city, which onSubmit copies into each
                        // chosen area.
                        region.cityId = info.regionId
                        region.cityName = info.regionName
                        selectCitys.add(region)
                    }
                }
            }
        }
        if (mSelectCityDistrictWindow == null) {
            mSelectCityDistrictWindow = SelectCityDistrictWindow()
            mSelectCityDistrictWindow!!.setOnSelectListener(object : OnSelectDistrictListener {
                override fun onItemMenuListener(city: RegionInfo?) {}
                override fun onItemItemSelectListener(info: RegionInfo?) {}
                // Rebuilds regionsList from scratch, skipping entries whose childNodes is null;
                // each checked child becomes one area. For example, district D of city C with
                // plate P1 checked and P2 unchecked yields a single entry {C, D, P1}.
                override fun onSubmit() {
                    regionsList.clear()
                    for (city in selectCitys) {
                        for (info in city.childNodes ?: continue) {
                            if (info.isChecked) {
                                val regionInfo = StoredCityInfo()
                                regionInfo.cityId = city.cityId
                                regionInfo.cityName = city.cityName
                                regionInfo.districtId = city.regionId
                                regionInfo.districtName = city.regionName
                                regionInfo.sectionId = info.regionId
                                regionInfo.sectionName = info.regionName
                                regionsList.add(regionInfo)
                            }
                        }
                    }
                    editStoreRegionSuccess(regionsList)
                }
            })
            // The menu list is handed over only when the window is created; later opens reuse the
            // same window and the list it was given.
            mSelectCityDistrictWindow!!.setMainMenu(selectCitys)
        }
        if (mSelectCityDistrictWindow != null) {
            mSelectCityDistrictWindow!!.show(supportFragmentManager, "district_dialog")
        }
    }

    companion object {
        /**
         * Starts this screen for a result with request code 110, passing the store detail under
         * the key that initExtras reads.
         */
        fun toHere(activity: Activity, req: StoreDetailResp) {
            val intent = Intent()
            intent.setClass(activity, AdvanceProgramActivity::class.java)
            intent.putExtra("StoreAdvantageReq", req)
            activity.startActivityForResult(intent, 110)
        }
    }
}
