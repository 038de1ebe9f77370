/*
 * Lets a user ask for a change of the settlement package on one order. toHere puts the order id
 * and current plan into the intent, and initExtras reads them back. Tapping the new-package row
 * opens a package list route, and the chosen PackageListItem returns through EventBus to
 * receiveHousePackage. Submitting checks the form and has the presenter upload the picked images.
 * uploadImgSucceed then builds the appeal and sends it through changePackageAppeal, and success
 * posts a HouseResource event before the base class finishes.
 */
package com.evrivo.order.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evrivo.order.R
import com.evrivo.order.event.SettlementPlanEvent
import com.evrivo.order.logic.tochange.ChangePackageModel
import com.evrivo.order.logic.tochange.ChangePackagePresenter
import com.evrivo.order.logic.tochange.IChangePackageContract
import com.quavanor.mobile.dialog.ConfirmDialog
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.StringUtils
import com.quavanor.mobile.utils.UtilKt
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout
import com.quavanor.nh.ddxf.option.order.OrderPackageAppealInput
import com.quavanor.nh.ddxf.option.output.packages.PackageListItem
import com.quavanor.nh.ddxf.pojo.house.HouseResource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class ChangePackageActivity : BaseChangeOrderActivity<ChangePackagePresenter, ChangePackageModel>(), IChangePackageContract.View {

    companion object {
        private val EXTRA_ORDER_ID = "orderId"
        private val EXTRA_PLAN = "SettlementPlanEvent"

        /**
         * The event is cast to Serializable so putExtra stores it under EXTRA_PLAN, the same key
         * initExtras reads.
         */
        fun toHere(activity: Activity, orderId: Long, event: SettlementPlanEvent) {
            var intent = Intent(activity, ChangePackageActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_PLAN, event as Serializable)
            activity.startActivity(intent)
        }
    }

    private lateinit var houseResource: HouseResource
    var mOrderId: Long = 0
    var plan: SettlementPlanEvent? = null
    /**
     * Id of the package picked in the list screen. It stays 0 until receiveHousePackage sets it,
     * and uploadEntity refuses to submit while it is 0.
     */
    var nowPackageId: Long=0

    override fun getViewById(): Int {
        return R.layout.activity_change_package
    }

    override fun initExtras() {
        super.initExtras()
        mOrderId = getExtras(EXTRA_ORDER_ID, 0L)
        plan = getExtras(EXTRA_PLAN, null)
        setMAX_IMG_COUNT(20)
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("变更结算规则")
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // The old-package row is filled only when a plan arrived with a non-empty package name;
        // otherwise it keeps the layout's value.
        if (plan != null && !StringUtils.isNull(plan?.packageName)) {
            findViewById<NameValueLayout>(R.id.nvOldPackage).value = plan!!.packageName
        }
        findViewById<NameValueLayout>(R.id.nvOrderId).value = "" + mOrderId
        val textView = findViewById<TextView>(R.id.tv_content_count)
        // Starts the counter at 0 of 200; the watcher in initEvent rewrites it after every edit.
        textView.text = Html.fromHtml(" <font color='#FE6D12'>0</font>/200")
    }

    override fun getImageLayout(): ImagePickerLayout? {
        return findViewById<ImagePickerLayout>(R.id.image_picker_layout)
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImagePickerLayout>(R.id.image_picker_layout).setOnImageItemClickListener(this)

        findViewById<EditText>(R.id.tv_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reads the field's current length rather than s, so 12 typed characters show as
                // 12/200.
                val str = findViewById<EditText>(R.id.tv_content).length().toString()
                val textView = findViewById<TextView>(R.id.tv_content_count)
                textView.text = Html.fromHtml(" <font color='#FE6D12'>$str</font>/200")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<TextView>(R.id.tv_post).setOnClickListener { uploadEntity() }
        findViewById<NameValueLayout>(R.id.nvChangePackage).setOnClickListener {
            // The list route opens only when a plan exists with a positive packageId. The plan's
            // packageId and the last chosen nowPackageId are both sent as route params, along with
            // projectId, the order id and comeStatus 1.
            if (plan != null&&plan!!.packageId>0) {
                ARouter.getInstance()
                        .build("/common/page/package_list")
                        .withInt("projectId", plan!!.projectId)
                        .withLong("packageId", plan!!.packageId.toLong())
                        .withLong("nowPackageId", nowPackageId)
                        .withInt("comeStatus", 1)
                        .withLong("orderIdStatus", mOrderId)
                        .navigation(this)
            }
        }
        findViewById<TextView>(R.id.tv_tips).setOnClickListener {
            val content = "<font color=\"#4A4A4A\">1.选择了错误的产品结算规则。所需材料：</font><br />" +

                "<font color=\"#9B9B9B\">（1）如果仅因为和甲方商定或是经由总经理批准，某个时间段的商务条款变化导致的收佣/结佣金额变化，请附上总经理事先审批的截图（必需）<br />" +

                "（2）如果仅因为购房面积/合同总价变化导致的收佣/结佣金额有变化，请附上商品房买卖合同（必需）<br />" +

                        "（3）原产品结算规则、新产品结算规则的详细内容描述 (必需) <br />" +

                        "（4）如果涉及到中介跳点，请附上中介成交明细截图（必需）</font><br />"
            CommonDialogUtils.showTitleContentKnownDialog(getActivity(), "证明文件说明", content)

        }
    }

    override fun isEventBusEnable(): Boolean {
        return true
    }

    /**
     * Back press always asks first; only the dialog's confirm listener calls the superclass back
     * handling.
     */
    override fun onBackPressed() {
        showConfirmBackDialog()
    }

    private fun showConfirmBackDialog() {
        val dialog = ConfirmDialog.Builder(activity)
            .setTitle("温馨提示")
            .setContent("您的变更结算规则还未提交，返回将清除已填写的内容，是否确定返回？")
            .setOnConfirmListener { super.onBackPressed() }.create()
        dialog.show(activity.supportFragmentManager.beginTransaction(), "back")
    }

    /**
     * Runs after the presenter's image upload; the returned URLs become the appeal's attachments.
     */
    override fun uploadImgSucceed(imgs: MutableList<String>) {
        postPackage(imgs.toMutableList())
    }

    override fun success() {
        houseResource = HouseResource()
        // This is the only place houseResource is assigned. It gets comeType 998 and is posted on
        // the default EventBus before the base success handling runs.
        houseResource.comeType = 998
        EventBus.getDefault().post(houseResource)
        super.success()
    }

    private fun uploadEntity() {
        // Checks run in order and stop at the first failure: a chosen package (non-zero id and
        // non-empty row value), then a non-empty reason, then at least one image. Without images
        // nothing is sent.
        if (nowPackageId==0L||StringUtils.isNull(findViewById<NameValueLayout>(R.id.nvChangePackage).value)) {
            showToast("请选择结算结算规则")
            return
        }
        if (findViewById<EditText>(R.id.tv_content).text.toString().length == 0) {
            showToast("请填写变更原因和说明")
            return
        }
        if (UtilKt.notEmpty(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)) {
            showProgressMsg("正在提交变更结算规则...")
            mPresenter.uploadImg(findViewById<ImagePickerLayout>(R.id.image_picker_layout).medias)
        } else {
            showToast("请上传变更凭证")
        }

    }


    private fun postPackage(strings: MutableList<String>) {
        var input = OrderPackageAppealInput()
        // attachUrls is set only for a non-empty list, while the order id, reason text and
        // nowPackageId are always filled.
        if (UtilKt.notEmpty(strings)) {
            input.attachUrls = strings
        }
        input.orderId = mOrderId
        input.applyRemark = findViewById<EditText>(R.id.tv_content).text.toString()
        input.toPackageId = nowPackageId
        mPresenter.changePackageAppeal(input)

    }

    /**
     * Runs on the main thread because it writes to a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHousePackage(productPackage: PackageListItem) {
        findViewById<NameValueLayout>(R.id.nvChangePackage).value = productPackage.packageName
        // The row always shows the new name, but nowPackageId changes only when a plan was passed
        // in. Without a plan, uploadEntity keeps rejecting the submission.
        if (plan != null) {

            nowPackageId = productPackage.packageId
        }
    }
}
