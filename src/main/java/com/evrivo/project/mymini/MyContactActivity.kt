/*
 * Lets the user edit a store's contact phone number and WeChat account. toHere launches it with a
 * store id and the current ContactResp, which initExtras reads back. initViewsValue caps and
 * prefills the two input fields. On submit, the phone number is validated and a ContactInfoEditReq
 * goes to the presenter. When the presenter calls editSuccess, the screen posts a
 * CommonRefreshEventBus on the default EventBus and finishes. The two region callbacks of the
 * shared view contract do nothing here.
 */
package com.evrivo.project.mymini

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import com.evrivo.project.R
import com.evrivo.project.entity.RegionInfo
import com.evrivo.project.entity.input.ContactInfoEditReq
import com.evrivo.project.event.CommonRefreshEventBus
import com.evrivo.project.mymini.logic.AdvantageModel
import com.evrivo.project.mymini.logic.AdvantagePresent
import com.evrivo.project.mymini.logic.IMyMiniAdvanageContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.RegexUtils
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.ddxf.option.myminiprogram.ContactResp
import com.quavanor.nh.ddxf.option.myminiprogram.StoredCityInfo
import kotlinx.android.synthetic.main.activity_my_contact.*
import org.greenrobot.eventbus.EventBus

/**
 * desc: 我的联系方式
 */
class MyContactActivity : BaseFrameActivity<AdvantagePresent, AdvantageModel>(), IMyMiniAdvanageContract.View {


    companion object {

        private const val EXTRA_STORE = "store"
        private const val EXTRA_RESP = "contact"

        /**
         * Starts this screen for a result with request code 0x78, passing the store id and
         * ContactResp as extras under the keys that initExtras reads.
         */
        fun toHere(activity: Activity, storeId: Long, req: ContactResp) {
            val intent = Intent()
            intent.setClass(activity, MyContactActivity::class.java)
            intent.putExtra(EXTRA_STORE, storeId)
            intent.putExtra(EXTRA_RESP, req)
            activity.startActivityForResult(intent, 0x78)
        }
    }
    /**
     * Stays 0 if the store extra is absent, because initExtras reads it with a default of 0L.
     */
    var mStoreId: Long = 0;
    var mContactResp: ContactResp? = null

    override fun getViewById(): Int {
        return R.layout.activity_my_contact
    }

    override fun initExtras() {
        super.initExtras()
        mContactResp = getExtras(EXTRA_RESP) as ContactResp?
        mStoreId = getExtras(EXTRA_STORE, 0L) as Long
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("我的联系方式")
        mTitleBar.setLeftText("取消");
        mTitleBar.showBottomLine(false)
    }

    override fun initViewsValue() {
        super.initViewsValue()
        // Limits the phone field to 11 characters and the account field to 30; the prefill uses
        // the safe-call operator, so a null mContactResp passes null to setValue.
        myPhone.etValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        myWx.etValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        myPhone.setValue(mContactResp?.mobile)
        myWx.setValue(mContactResp?.wechatAccount)
    }

    override fun initEvent() {
        super.initEvent()

        // Checks run in order: an empty phone stops with one toast, and a phone that fails
        // RegexUtils.isPhone stops with another. The account is sent as entered, even when empty.
        btnSubmit.setOnClickListener {
            val phone = myPhone.value
            if (phone.isEmpty()) {
                toShowToast("请输入手机号")
                return@setOnClickListener
            }
            if (!RegexUtils.isPhone(myPhone.value)) {
                showToast("手机号格式有误，请重新输入")
                return@setOnClickListener
            }
            val req = ContactInfoEditReq();
            req.storeId = mStoreId
            req.mobile = myPhone.value
            req.wechatAccount = myWx.value
            mPresenter.editContactInfo(req)
        }
    }

    /**
     * 我的联系方式编辑成功
     */
    override fun editSuccess() {
        // Posts the refresh event before finish so that subscribers are told about the saved
        // contact.
        EventBus.getDefault().post(CommonRefreshEventBus())
        finish()
    }

    override fun getMyCitysSuccess(citys: MutableList<RegionInfo>?) {

    }

    override fun editStoreRegionSuccess(regionInfoList: List<StoredCityInfo>?) {

    }
}
