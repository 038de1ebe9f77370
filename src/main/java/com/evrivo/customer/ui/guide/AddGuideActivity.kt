/*
 * Collects a guided-viewing entry (project, agent, customer, time, proof images and remark) and
 * submits it through ImgUploadPresenter. Preset values arrive as intent extras: ARouter injection
 * fills the customer and agent fields, and initExtras reads the project and org. initViews and
 * initEvent then copy these into the form. Listeners write the chosen project, time, gender and
 * looked-up agent into info as the user acts, while name, phone and remark are read from the views
 * only at submit. submitData validates the form and starts the voucher upload. uploadImgSucceed
 * attaches the URLs and sends info, and onSuccess opens the detail page for the returned guide id.
 */
package com.evrivo.customer.ui.guide

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.TimePickerView
import com.bigkoo.pickerview.Type
import com.evrivo.customer.R
import com.evrivo.customer.entity.Agent
import com.evrivo.customer.entity.GuideInputRequest
import com.evrivo.customer.logic.report.IImgUploadContract
import com.evrivo.customer.logic.report.ImgUploadPresenter
import com.evrivo.customer.logic.report.ReportModel
import com.evrivo.customer.ui.CustomerBaseActivity
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.DateUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.getResColor
import com.quavanor.mobile.utils.isVisible
import com.quavanor.mobile.widget.imagepicker.ImagePickerHelper
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.output.user.OrgModel
import com.quavanor.nh.ddxf.pojo.house.House

import java.util.Calendar

import kotlin.jvm.JvmField

@Route(path = "/customer/page/guide_add")
class AddGuideActivity : BaseFrameActivity<ImgUploadPresenter, ReportModel>(), IImgUploadContract.View {

    /**
     * Preset gender from the caller: 0 leaves both boxes unchecked, 1 checks checkBoxSex, and any
     * other positive value checks checkBoxSex1.
     */
    @Autowired(name = "customerGender")
    @JvmField
    var customerGender: Int = 0

    /**
     * Chooses the route in the tvHouseName handler: a non-zero orgId goes straight to that
     * branch's house list.
     */
    var mOrgModel: OrgModel? = null
    private var projectId: Int = 0
    @Autowired(name = "agentMobile")
    @JvmField
    var agentMobile: String? = ""
    @Autowired(name = "customerName")
    @JvmField
    var customerName: String? = ""
    @Autowired(name = "customerMobile")
    @JvmField
    var customerMobile: String? = ""

    var houseName: String = ""

    /**
     * Request built up across listeners and submitData; it is sent only from uploadImgSucceed,
     * after the images are uploaded.
     */
    var info: GuideInputRequest = GuideInputRequest()

    override fun getViewById(): Int {
        return R.layout.activity_add_guide
    }

    override fun initExtras() {
        // Fills the @Autowired fields from the intent; absent string extras become null, which the
        // isEmpty checks in initViews treat as empty.
        ARouter.getInstance().inject(this)
        projectId = getExtras("projectId",0)
        houseName = getExtras("houseName","")
        mOrgModel = getExtras("org",OrgModel())
    }



    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("录入带看单")
        // A name of "全部项目" (all projects) or a projectId of 0 leaves info.projectId unset, so the
        // user must pick a house before submitData passes its first check.
        if (houseName != null && "全部项目" != houseName && projectId > 0) {
            findViewById<TextView>(R.id.tvHouseName).text = houseName
            info.projectId = projectId
        }

        if(!TextUtils.isEmpty(agentMobile)){
            findViewById<EditText>(R.id.edAgentPhone).setText(agentMobile)
            // Looks up the preset agent at once, without the 11-character length check that the
            // text watcher applies.
            mPresenter.queryAgent(findViewById<EditText>(R.id.edAgentPhone).text.toString())
        }
        if(!TextUtils.isEmpty(customerName)){
            findViewById<EditText>(R.id.customName).setText(customerName)
        }
        if(!TextUtils.isEmpty(customerMobile)){
            findViewById<EditText>(R.id.customPhone).setText(customerMobile)
        }
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<TextView>(R.id.guideTime).setOnClickListener {

            // The picked date is stored as epoch milliseconds in info.guideTime, and submitData
            // rejects 0 or less, so a time must be picked at least once; selectable years run from
            // 2018 to the current year.
            TimePickerView.Builder(activity,TimePickerView.OnTimeSelectListener { date, v ->
                findViewById<TextView>(R.id.guideTime).text = DateUtils.getTimeMinute(date)
                info.guideTime = date.time
            })
                    .setType(Type.YEAR_MONTH_DAY_HOUR_MIN)
                    .setTitleText("选择带看时间")
                    .setTitleColor(getResColor(activity, R.color.cm_text_01))
                    .setSubmitColor(getResColor(activity, R.color.cm_text_blue))
                    .setRange(2018, Calendar.getInstance().get(Calendar.YEAR))
                    .setContentSize(15)
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isNear(true)
                    .isDialog(false)
                    .setCancelColor(getResColor(activity, R.color.cm_text_02))
                    .build()
                    .show()
        }

        findViewById<TextView>(R.id.scanButton).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.sureButton).setOnClickListener {
            submitData()
        }

        findViewById<TextView>(R.id.tvHouseName).setOnClickListener {
            // Both routes ask for a result with REQUEST_HOUSE_CODE, and onActivityResult reads the
            // chosen House. Without an org whose id is non-zero, the branch list is shown first,
            // and redirect_url sends it on to the house list.
            if(mOrgModel != null && mOrgModel?.orgId != 0L)
                ARouter.getInstance()
                        .build("/common/page/house_list_by_branch")
                        .withSerializable("branch", mOrgModel)
                        .withBoolean("needResult",true)
                        .withBoolean("hasAllChoice",false)
                        .navigation(this@AddGuideActivity, CustomerBaseActivity.REQUEST_HOUSE_CODE)
            else{
                ARouter.getInstance()
                        .build("/common/page/app_branch_list")
                        .withString("redirect_url", "/common/page/house_list_by_branch")
                        .withBoolean("needResult",true)
                        .navigation(this@AddGuideActivity, CustomerBaseActivity.REQUEST_HOUSE_CODE)
            }
        }

        findViewById<EditText>(R.id.edAgentPhone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only a full 11-character number triggers a lookup; any other length clears the
                // agent panel, e.g. deleting one digit from a found number resets info.agentId
                // through initAgentView.
                if (findViewById<EditText>(R.id.edAgentPhone).text.toString().length == 11) {
                    mPresenter.queryAgent(findViewById<EditText>(R.id.edAgentPhone).text.toString())
                } else {
                    initAgentView(ArrayList<Agent>())
                }
            }
        })


        val mBoxFemale: CheckBox = findViewById(R.id.checkBoxSex)
        switchCheckBox(mBoxFemale)

        val mBoxMale: CheckBox = findViewById(R.id.checkBoxSex1)
        switchCheckBox(mBoxMale)

        val inputText = findViewById<EditText>(R.id.voucherExplain)
        val inputTextSize = findViewById<TextView>(R.id.sellingPointSize)
        initAddTextChanged(inputText, inputTextSize)

        // Runs after switchCheckBox has installed the listeners, so setting isChecked here also
        // writes info.customerGender.
        if (customerGender > 0) {
            if(customerGender == 1)
                findViewById<CheckBox>(R.id.checkBoxSex).isChecked = true
            else
                findViewById<CheckBox>(R.id.checkBoxSex1).isChecked = true
        }
    }

    fun initAddTextChanged(inputText: EditText, inputTextSize: TextView) {
        inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Shows the current character count, e.g. "12" for a 12-character remark.
                inputTextSize.text = "" + inputText.text.toString().length
            }
        })
    }

    fun switchCheckBox(mBox: CheckBox) {
        // Keeps the two boxes mutually exclusive and records 1 or 2 in info.customerGender.
        // Unchecking a box leaves info unchanged, which is why submitData tests the boxes rather
        // than the stored gender.
        mBox.setOnCheckedChangeListener { buttonView, isChecked ->
            mBox.isChecked = isChecked
            if (mBox == findViewById<CheckBox>(R.id.checkBoxSex) && isChecked) {
                findViewById<CheckBox>(R.id.checkBoxSex1).isChecked = false
                info.customerGender = 1
            } else if (mBox == findViewById<CheckBox>(R.id.checkBoxSex1) && isChecked) {
                findViewById<CheckBox>(R.id.checkBoxSex).isChecked = false
                info.customerGender = 2
            }

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast; nothing is sent
     * here, only the image upload is started.
     */
    fun submitData() {
        if (info.projectId <= 0) {
            toShowToast("请选择项目")
            return
        }

        if (StringUtils.isNull(findViewById<EditText>(R.id.edAgentPhone).text.toString())) {
            toShowToast("请填写经纪人电话")
            return
        }

        // agentId is set only by initAgentView from a lookup result, so a typed phone that found
        // no agent fails here.
        if(info.agentId <= 0){
            toShowToast("未查询到经纪人")
            return
        }

        if (StringUtils.isNull(findViewById<EditText>(R.id.customName).text.toString())) {
            toShowToast("请填写客户姓名")
            return
        }
        info.customerName = findViewById<EditText>(R.id.customName).text.toString()

        if (StringUtils.isNull(findViewById<EditText>(R.id.customPhone).text.toString())) {
            toShowToast("请填写客户电话")
            return
        }

        // Accepts lengths 8 to 16 inclusive: a 7-digit number is rejected and a 16-digit one
        // passes.
        if (findViewById<EditText>(R.id.customPhone).text.toString().length < 8 || findViewById<EditText>(R.id.customPhone).text.toString().length > 16) {
            toShowToast("客户电话错误")
            return
        }

        info.customerMobile = findViewById<EditText>(R.id.customPhone).text.toString()

        if (!findViewById<CheckBox>(R.id.checkBoxSex).isChecked && !findViewById<CheckBox>(R.id.checkBoxSex1).isChecked) {
            toShowToast("请选择客户性别")
            return
        }

        if (info.guideTime <= 0) {
            toShowToast("请选择带看时间")
            return
        }

        if (findViewById<ImagePickerLayout>(R.id.voucherImg).mediaCount == 0){
            toShowToast("请选择开带看凭证")
            return
        }


        info.remark = findViewById<EditText>(R.id.voucherExplain).text.toString()
        // The presenter answers through uploadImgSucceed or uploadImgFailed; the guide itself is
        // submitted only on success.
        mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.voucherImg),findViewById<ImagePickerLayout>(R.id.voucherImg).medias)

    }

    /**
     * Registers voucherImg as the only picker layout handed to the image picker helper.
     */
    override fun initImagePickerHelper() = ImagePickerHelper(
            arrayListOf(
                    findViewById<ImagePickerLayout>(R.id.voucherImg)
            )
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without result data the current project stays as it is.
        if (data == null) return
        if (requestCode == CustomerBaseActivity.REQUEST_HOUSE_CODE) {
            // The !! throws NullPointerException if the result intent carries no extras.
            val extras = data.extras!!
            val serializable = extras.getSerializable("house")
            if (serializable is House) {
                houseName = serializable.houseName
                projectId = serializable.projectId
                findViewById<TextView>(R.id.tvHouseName).text = houseName
                info.projectId = projectId
            }
        }
    }

    fun initAgentView(agents: List<Agent>) {
        // For an empty list, the panel is hidden and agentId is reset only while agentLine is
        // visible; if it is already hidden, info.agentId keeps its current value.
        if (agents.size == 0) {
            if (findViewById<View>(R.id.agentLine).visibility == View.VISIBLE) {
                isVisible(findViewById(R.id.agentLine), false)
                isVisible(findViewById<TableLayout>(R.id.agentTab), false)
                info.agentId = 0
            }
        } else {
            isVisible(findViewById(R.id.agentLine), true)
            isVisible(findViewById<TableLayout>(R.id.agentTab), true)
            // Only the first agent in the list is shown and used.
            agents[0].apply {
                if (agent != null) {
                    // When agent is null, agentId is not touched, so a previous lookup's id stays
                    // in info.
                    info.agentId = agent!!.agentId.toLong()
                    findViewById<TextView>(R.id.tvAgentName).text = agent!!.agentName
                    findViewById<TextView>(R.id.tvAgentPhone).text = agent!!.mobile
                } else {
                    findViewById<TextView>(R.id.tvAgentName).text = ""
                    findViewById<TextView>(R.id.tvAgentPhone).text = ""
                }

                if (store != null && !StringUtils.isNull(store!!.storeName)) {
                    // Example: storeName "A", cityName empty and storeId 5 give "A\n ID :5"; with
                    // cityName "B" the text is "A\nB ID :5".
                    findViewById<TextView>(R.id.storeName).text = store!!.storeName + "\n" + (if (StringUtils.isNull(store!!.cityName)) "" else store!!.cityName) + " " + "ID :" + store!!.storeId
                } else {
                    findViewById<TextView>(R.id.storeName).text = ""
                }

                if (company != null) {
                    findViewById<TextView>(R.id.branchName).text = company!!.companyName
                } else {
                    findViewById<TextView>(R.id.branchName).text = ""
                }
            }


        }
    }


    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {
        // 1021: agent lookup by phone; anything else: guide submitted
        if (requestCode == 1021) {
            // A null result is treated as an empty list, which shows the not-found toast and
            // clears the agent panel.
            val agents = (result as List<Agent>?) ?: ArrayList<Agent>()
            if (agents == null || agents.isEmpty()) {
                toShowToast("该经纪人不存在")
            }
            initAgentView(agents)
        } else {
            // The submission result must be a Long guide id, or the cast throws; the form closes
            // after opening the detail page.
            ARouter.getInstance()
                    .build("/customer/page/guide_detail")
                    .withLong("guideId", result as Long)
                    .navigation()
            finish()
        }
    }

    override fun onComplete(requestCode: Int) {
    }

    /**
     * Nothing is submitted when the upload fails, and no message is shown here.
     */
    override fun uploadImgFailed(chioseImg: ImagePickerLayout?, urlList: MutableList<String>?) {

    }

    override fun uploadImgSucceed(chioseImg: ImagePickerLayout?, imgs: MutableList<String>?) {
        // The uploaded URLs become proofUrlList before the request is sent, so inputGuide carries
        // the images from this upload.
        info.proofUrlList = imgs
        mPresenter.inputGuide(info)
    }

    override fun onFail(requestCode: Int, rspCode: Int, rspMsg: String?) {
        toShowToast(rspMsg)
        // A failed agent lookup clears the panel, which also resets info.agentId if the panel was
        // shown.
        if (requestCode == 1021) {
            initAgentView(ArrayList<Agent>())
        }
    }
}
