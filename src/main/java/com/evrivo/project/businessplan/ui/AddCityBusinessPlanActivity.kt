package com.evrivo.project.businessplan.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.evrivo.project.R
import com.evrivo.project.businessplan.logic.AddCityPlanPresenter
import com.evrivo.project.businessplan.logic.BusinessPlanModel
import com.evrivo.project.businessplan.logic.IAddCityPlanContract
import com.evrivo.project.dialog.DeletePlanPopWindow
import com.evrivo.project.entity.CityOperationPlan
import com.quavanor.mobile.base.BaseFrameActivity
import com.quavanor.mobile.utils.CommonDialogUtils
import com.quavanor.mobile.utils.dip2px
import com.quavanor.mobile.widget.NameValueLayout
import kotlinx.android.synthetic.main.activity_add_city_business_plan.*

class AddCityBusinessPlanActivity : BaseFrameActivity<AddCityPlanPresenter, BusinessPlanModel>(), IAddCityPlanContract.View {

    private val TYPE_VIEW = 1
    private val TYPE_ADD = 2
    private val TYPE_EDIT = 3

    companion object {
        private val EXTRA_DETAIL = "detail"
        private val EXTRA_EDIT = "isEdit"

        fun toHere(activity: Activity, detail: CityOperationPlan?, requestCode: Int = 888, isEdit: Boolean = false) {
            val intent = Intent()
            intent.setClass(activity, AddCityBusinessPlanActivity::class.java)
            intent.putExtra(EXTRA_DETAIL, detail)
            intent.putExtra(EXTRA_EDIT, isEdit)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var divBlockArrayList: Array<View>
    private lateinit var divItemArrayList: Array<View>
    private lateinit var llDividerList: Array<View>
    private lateinit var llEditBlockList: Array<Array<LinearLayout>>
    private lateinit var llShowBlockList: Array<View>
    private lateinit var mDetail: CityOperationPlan
    private var mStepIndex: Int = 0
    private lateinit var nvEditArrayList: Array<Array<NameValueLayout>>
    private lateinit var nvRefDivViewArray: Array<View>
    private lateinit var nvRefViewArray: Array<NameValueLayout>
    private var mType: Int = TYPE_ADD
    private var mCurrentType: Int = -1

    override fun initExtras() {
        super.initExtras()
        // When no detail is passed, an empty CityOperationPlan is used as the default, so mDetail
        // is always initialised.
        mDetail = getExtras<CityOperationPlan>(EXTRA_DETAIL, CityOperationPlan())!!
        // Only an explicit true switches the page to edit mode. Otherwise it stays in add mode.
        if (getExtras(EXTRA_EDIT, false) == true) {
            mType = TYPE_EDIT
        }
    }

    override fun getViewById(): Int {
        return R.layout.activity_add_city_business_plan
    }

    override fun initViews() {
        super.initViews()

        btnLeft.setText("取消")

        btnRight.setText("下一步")

        nvPlanBranches.setOnClickListener {
            ChoosePlanBranchActivity.toHere(getActivity())
        }

        //左边按钮
        btnLeft.setOnClickListener {
            // This only shows a toast. It does not stop the handler, so navigation below still
            // runs without a city company.
            if (nvPlanBranches.getTag() == null) {
                showToast("请选择城市公司")
            }
            // In the view state, left returns to the page's own mode (add or edit) rather than
            // stepping back.
            if (mCurrentType == TYPE_VIEW) {
                refreshPageByStatus(mType)
            } else {
                // On the first step there is nothing to go back to, so left asks whether to
                // cancel.
                if (mStepIndex > 0) {
                    mStepIndex--
                    showViewByStep(mStepIndex)
                } else {
                    showCancelDialog()
                }
            }
        }

        //右边按钮
        btnRight.setOnClickListener {
            if (mCurrentType == TYPE_VIEW) {
                if (checkData(1)) {
                    uploadData(2)
                }
            } else {
                if (checkData(0)) {
                    // The current step is uploaded with mode 1 before moving on. Pressing next in
                    // the view state uses check mode 1 and upload mode 2 instead.
                    uploadData(1)
                    // The steps are indexed 0 to 3. Pressing next on the last step switches to the
                    // read-only view instead of moving past index 3.
                    if (mStepIndex < 3) {
                        mStepIndex++
                        showViewByStep(mStepIndex)
                    } else {
                        refreshPageByStatus(TYPE_VIEW)
                    }
                }
            }
        }

        val tips = arrayOf(
            tvTitleProjectFunnel,
            tvTitleDealFunnel,
            tvTitleAgentDealFunnel,
            tvTitleOperatingProfit,
            tvTitleNoOperatingProfit,
            tvTitleNetProfit,
            tvTitleRegionProfit,
            tvTitleAgentProfit,
            tvTitleUnPayback)
        val hintResArray = intArrayOf(
            R.layout.layout_tip_city_plan_project_funnel,
            R.layout.layout_tip_city_plan_deal_funnel,
            R.layout.layout_tip_city_plan_agent_deal_funnel,
            R.layout.layout_tip_city_plan_operational_profit,
            R.layout.layout_tip_city_plan_nonoperational_profit,
            R.layout.layout_tip_city_plan_net_profit,
            R.layout.layout_tip_city_plan_region_profit,
            R.layout.layout_tip_city_plan_agent_profit,
            R.layout.layout_tip_city_plan_no_receipt)

        // Each title view at index i opens the tip layout at the same index in hintResArray, so
        // the two arrays must stay the same length and in the same order.
        for (i in tips.indices) {
            tips[i].setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tips_gray, 0)
            tips[i].setCompoundDrawablePadding(dip2px(5f))
            tips[i].setOnClickListener { CommonDialogUtils.showTipDialog(activity, hintResArray[i], "我知道了") }
        }

    }

    override fun onClickLeftTv() {
        showCancelDialog()
    }

    // Back is routed through the cancel dialog so in-progress plan input is not dropped silently.
    override fun onBackPressed() {
        showCancelDialog()
    }

    override fun onClickRightTv() {
        super.onClickRightTv()
        // The negative offsets move the popup left and up relative to the title bar's right text.
        DeletePlanPopWindow(this)
                .setOnClickListener(PlanRightClickListener(this))
                .show(mTitleBar.rightTv,
                        -dip2px(45f),
                        -dip2px(15f))
    }

}
