/*
 * Lets the user pick a cooperation plan for a settlement package and submit a factoring status
 * change through PackageFactoringPresenter. Tapping the plan row asks the presenter for the
 * project's plans, and the presenter answers through showCooperationPlans. That method opens a
 * choice dialog and records the chosen plan in mSelectProjectBusiness. The submit button checks
 * that plan and calls enableSettlementFactoringStatus, and the success callback posts the plan on
 * the default EventBus and closes the screen. mPackageInfo comes from the "detail" extra that
 * toHere writes.
 */
package com.evrivo.project.packagereview.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.evrivo.project.R
import com.evrivo.project.packagereview.logic.IPackageFactoringContract
import com.evrivo.project.packagereview.logic.NewPackageDetailModel
import com.evrivo.project.packagereview.logic.PackageFactoringPresenter
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.dialog.ChooseItemDialog
import com.quavanor.mobile.event.KeyValue
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.utils.notEmpty
import com.quavanor.mobile.widget.NameValueLayout
import com.quavanor.nh.settlement.api.dto.SettlementBaseInfoDto
import com.quavanor.nh.trade.api.dto.CooperationPlanDto

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * 调整为走闪佣，选择合作方案后提交
 */
class ChangeFactoringStatusActivity : BaseFrameActivity<PackageFactoringPresenter, NewPackageDetailModel>(), IPackageFactoringContract.View {

    private lateinit var mPackageInfo: SettlementBaseInfoDto
    /**
     * Null until a plan is picked in the dialog; submit refuses to proceed while it is null, and
     * this same object is posted on success.
     */
    private var mSelectProjectBusiness: CooperationPlanDto? = null

    override fun initExtras() {
        super.initExtras()
        mPackageInfo = getExtras("detail", SettlementBaseInfoDto()) as SettlementBaseInfoDto
    }


    override fun getViewById(): Int {
        return R.layout.activity_package_factoring_status
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleText("调整为走闪佣")
        mTitleBar.setLeftText("取消")

        // Puts a tip icon right of the row label; tapping the label opens an explanation dialog,
        // separate from tapping the row, which loads the plans.
        findViewById<NameValueLayout>(R.id.nvlCoopPlan).tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tips_gray, 0)
        findViewById<NameValueLayout>(R.id.nvlCoopPlan).tvName.compoundDrawablePadding = dip2px(5f)
        findViewById<NameValueLayout>(R.id.nvlCoopPlan).tvName.setOnClickListener {
            CommonDialogUtils.showTipDialog(this as AppCompatActivity, "合作方案", "选择走闪佣宝时，结算规则必须有对应的合作方案和合作协议，以提供风控审核必须的支持", "coopPlan")
        }

        findViewById<NameValueLayout>(R.id.nvlCoopPlan).setOnClickListener {
            val projectId = mPackageInfo.projectId
            // A missing project id is sent as 0L rather than skipping the request.
            mPresenter.getCooperationPlans(projectId ?: 0L)
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val selected = mSelectProjectBusiness ?: run {
                showToast("请选择合作方案")
                return@setOnClickListener
            }

            // A null average contract price counts as 0, so null, 0 or a negative price stops the
            // submit with a tip dialog, while 1 passes.
            if ((selected.contractAvgPrice ?: 0) <= 0) {
                CommonDialogUtils.showTipDialog(getActivity() as FragmentActivity, "", "销售合同均价不能为空，请移步PC端项目合作方案进行添加。", "tips")
                return@setOnClickListener
            }

            // A missing settlementId is sent as -1 and a missing status as 0; status is converted
            // with toInt before sending.
            mPresenter.enableSettlementFactoringStatus(mPackageInfo.settlementId
                    ?: -1, selected.businessId, mPackageInfo.status?.toInt() ?: 0)
        }
    }

    override fun showCooperationPlans(cooperationPlans: MutableList<CooperationPlanDto>?) {

        // When notEmpty is false, no dialog opens and nothing else happens.
        if (cooperationPlans.notEmpty()) {
            val dialog = ChooseItemDialog()
            dialog.setTitle("选择合作方案")
            val keyValues = mutableListOf<KeyValue>()
            // Each label is the plan title (empty when null) followed by its business id, and each
            // value is the list index, so a selection maps back by position: picking the second
            // entry yields value 1 and cooperationPlans[1].
            cooperationPlans!!.forEachIndexed { index, cooperationPlanDto ->
                val keyValue = KeyValue("${cooperationPlanDto.businessTitle
                        ?: ""} (ID: ${cooperationPlanDto.businessId})", index)
                keyValues.add(keyValue)
            }
            dialog.setKeyValues(keyValues)
            // Preselects the earlier choice from the index kept in the row's tag, or -1 when
            // nothing has been chosen; that index refers to the list shown last time.
            dialog.setSelectValue((findViewById<NameValueLayout>(R.id.nvlCoopPlan).tag as? KeyValue)?.value
                    ?: -1)
            dialog.setOnItemClickListener(object : ChooseItemDialog.OnDialogItemClickListener {
                override fun onItemSelect(keyValue: KeyValue) {
                    findViewById<NameValueLayout>(R.id.nvlCoopPlan).value = keyValue.key
                    // The tag keeps the chosen KeyValue so that the next dialog can preselect it.
                    findViewById<NameValueLayout>(R.id.nvlCoopPlan).tag = keyValue

                    mSelectProjectBusiness = cooperationPlans[keyValue.value]
                    findViewById<NameValueLayout>(R.id.nvlContractAvgPrice).value = cooperationPlans[keyValue.value].contractAvgPrice?.toString()
                }
            })
            dialog.show(supportFragmentManager, "choose_sort")
        }
    }

    override fun enableFactoringStatusSuccess() {
        showToast("操作成功")
        // Posts the selected CooperationPlanDto itself, so subscribers receive the plan that was
        // submitted.
        EventBus.getDefault().post(mSelectProjectBusiness)
        finish()
    }


    companion object {
        fun toHere(activity: Activity, packageInfo: SettlementBaseInfoDto) {
            val intent = Intent(activity, ChangeFactoringStatusActivity::class.java)
            intent.putExtra("detail", packageInfo as Serializable)
            activity.startActivity(intent)
        }
    }
}
