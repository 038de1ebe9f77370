/*
 * Screen for submitting an add-city business plan application, built on BaseFrameActivity, which
 * supplies the action bar, the title, a right-hand "提交" button and the layout. Pressing that
 * button first checks that the presenter reports every form field as filled, then runs
 * checkAuditStatus. Only if both pass does it show a loading message and subscribe to
 * model.serverApplyCustomer, reached through obtainData. Success and error are reported with
 * toasts, and most lifecycle hooks are left empty.
 */
package com.evrivo.project.businessplan.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.add
import com.quavanor.mobile.utils.div
import com.quavanor.mobile.utils.minus
import com.quavanor.mobile.utils.times
import com.quavanor.mobile.widget.NameValueLayout
import java.text.DecimalFormat

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {

    enum class OperateType {
        //加盟城市-代理商
        OPERATE_ADD_CITY,
        //直辖市新增校区
        OPERATE_ADD_DISTRICT,
        //省会城市新增校区
        OPERATE_ADD_REGION
    }

    companion object {
        const val HOLDER_DISTRICT_IDS = "holder_district_ids"
        const val TYPE_DEFAULT = 0
        const val TYPE_APPROVED = 1
        const val TYPE_CHECKING = 2
        const val TYPE_PASSED = 3
    }

    override fun isActionBar(): Boolean {
        return true
    }

    override fun getFragment(): Fragment? {
        return null
    }

    override fun getTitleText(): String? {
        return getString(R.string.businessPlan_addCity_apply)
    }

    override fun getRightText(): CharSequence? {
        return "提交"
    }

    override fun canBackPress(): Boolean {
        return true
    }

    override fun onLeftClicked(v: View) {
        super.onLeftClicked(v)
    }

    /**
     * The bounds are set to 6 by 8 dp before the icon is attached, which fixes its size. If the
     * drawable can't be loaded, the text view is left unchanged.
     */
    fun addCollectionFlag(textView: TextView) {

        val drawable = getDrawable(R.drawable.ic_collection)
        drawable?.let {
            drawable.setBounds(0, 0, DensityUtils.dp2px(this, 6f), DensityUtils.dp2px(this, 8f))
            textView.addHeadIcon(drawable)
        }
    }

    /**
     * Each failed gate logs a message and returns, so the request is never sent unless both the
     * form and the audit checks pass.
     */
    override fun onRightClicked(v: View) {
        if (mPresenter.isAllEdited()){
            Log.e(tag,"填写了所有的表单")
        }else{
            Log.e(tag,"未填写所有的表单")
            return
        }

        if (checkAuditStatus()){
            Log.e(tag,"审核通过")
        }else{
            Log.e(tag,"审核未通过")
            return
        }
        var loadingTips = SpannableString("加载中...")
        showLoading(loadingTips)
        // The lambda turns the model into the request. The result is force-unwrapped, so a null
        // from obtainData throws NullPointerException here.
        obtainData { holder, model ->
            model.serverApplyCustomer(getUserId(), getAgentId())
        }!!.subscribe({ result ->
            loadingTips = SpannableString("申请成功！")
            val image = getDrawable(R.drawable.ic_tips)
            // The span runs over index 0 to 1, so the icon replaces the first character of the
            // success text.
            loadingTips.setSpan(ImageSpan(image), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ToastUtils.show(this, getString(R.string.businessPlan_addCity_summitSuccess))
            finish()
        }, { err ->
            loadingTips = SpannableString("申请失败！")
            // On error the loading message is hidden before err.message is shown in a toast.
            dismissLoading()

            ToastUtils.show(this, err.message)
        }, {
            // The third callback shows the same success toast and hides the loading message.
            ToastUtils.show(this, getString(R.string.businessPlan_addCity_summitSuccess))
            dismissLoading()
        }, {

        })
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onFragmentsResumed() {

    }

    override fun onClick(v: View) {

        when (v.id) {

        }
    }

    override fun getContentView(): Int {
        return R.layout.activity_add_city_bp
    }

    override fun updateView(presenter: AddCityPlanPresenter?, model: BusinessPlanModel?) {

    }

    override fun saveInstance(outState: Bundle?) {

    }
}
