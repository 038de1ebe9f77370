/*
 * Reuses the add-plan screen to edit one section of an existing plan, chosen by the "tabType"
 * extra. initExtras reads the tab and title. initViews attaches its own presenter and model, shows
 * only that tab's section and relabels the step buttons as confirm and cancel. The next-step
 * button validates and saves only that tab's data through the presenter. onSuccess either handles
 * the hint-mobile list for request 122 or posts update and refresh events and closes the screen.
 */
package com.evrivo.project.plan.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrivo.project.R
import com.evrivo.project.entity.PlanBaseInfo
import com.evrivo.project.event.PlanRefresh
import com.evrivo.project.event.UpdatePlanDetailEvent
import com.evrivo.project.plan.logic.PlanModel
import com.evrivo.project.plan.logic.PlanPresenter
import com.quavanor.mobile.entities.HintMobileEntity
import com.quavanor.mobile.utils.isVisible
import org.greenrobot.eventbus.EventBus

@Route(path = "/project/page/plan_edit")
class EditPlanActivity : AddPlanActivity() {

    /**
     * Selects which section is edited and saved; the default 0 is the base plan info.
     */
    private var tabType = 0
    /**
     * Maps each tab type to its section view and is filled in initViews.
     */
    private var mapView = mutableMapOf<Int, View>()
    private var titleValue = ""

    override fun getViewById(): Int {
        return R.layout.activity_plan_edit
    }

    override fun initViews() {
        // The presenter and model are attached before super.initViews, so they already exist when
        // the base class's view setup runs.
        mPresenter = PlanPresenter()
        mModel = PlanModel()
        mPresenter.attachVM(this, mModel)
        super.initViews()

        mTitleBar.setTitleText(titleValue)
        // Keys are tab types: 1 referral, 2 guide, 3 commission, 5 city; tabType 0 and 4 have no
        // entry here, so the lookup below shows no extra section for them.
        mapView[1] = findViewById<LinearLayout>(R.id.planRecord)
        mapView[2] = findViewById<LinearLayout>(R.id.planGuide)
        mapView[3] = findViewById<LinearLayout>(R.id.planCommission)
        mapView[5] = findViewById<LinearLayout>(R.id.planCity)
        // planRecord is hidden first, and the next line shows it again only when tabType is 1.
        findViewById<LinearLayout>(R.id.planRecord).isVisible(false)
        mapView[tabType]?.isVisible(true)
        findViewById<LinearLayout>(R.id.lastStep).isVisible(true)
        findViewById<TextView>(R.id.tvNextStep).text = "确定"
        findViewById<TextView>(R.id.tvLastStep).text = "取消"
    }

    /**
     * Left empty without calling super, so the add flow's page value setup is skipped on this
     * screen.
     */
    override fun initPageValue() {
        // 不需要初始化
    }

    override fun initNextButtonEvent() {
        // 不需要初始化
    }

    override fun initExtras() {
        super.initExtras()
        tabType = intent.getIntExtra("tabType", 0)
        titleValue = intent.getStringExtra("titleValue")

    }

    override fun initEvent() {
        super.initEvent()
        // Each tab validates its own section first and sends nothing when the check fails. The
        // referral, guide and settlement rules get the plan's marketId and projectId copied in
        // before saving. For example, tabType 2 runs checkRuleGuide and then saveGuideRule.
        findViewById<LinearLayout>(R.id.nextStep).setOnClickListener {
            when (tabType) {
                0 -> {
                    if (checkBaseInfo()) {
                        mPresenter.editMarket(housePlanInfo as PlanBaseInfo)
                    }
                }
                1 -> {
                    if (checkRuleReferral()) {
                        housePlanInfo.ruleReferral.marketId = housePlanInfo.marketId
                        housePlanInfo.ruleReferral.projectId = projectId.toLong()
                        mPresenter.saveReferralRule(housePlanInfo.ruleReferral)
                    }
                }
                2 -> {
                    if (checkRuleGuide()) {
                        housePlanInfo.ruleGuide.marketId = housePlanInfo.marketId
                        housePlanInfo.ruleGuide.projectId = projectId.toLong()
                        mPresenter.saveGuideRule(housePlanInfo.ruleGuide)
                    }
                }
                3 -> {
                    if (checkRuleSettlement()) {
                        housePlanInfo.ruleSettlement.marketId = housePlanInfo.marketId
                        housePlanInfo.ruleSettlement.projectId = projectId.toLong()
                        mPresenter.saveSettlementRule(housePlanInfo.ruleSettlement)
                    }
                }
                4 -> {
                    // Unlike the other tabs, saving the manual does not depend on the result of a
                    // check, and only marketId is copied in.
                    checkManual()
                    housePlanInfo.manual.marketId = housePlanInfo.marketId
                    mPresenter.saveManual(housePlanInfo.manual)
                }
            }
        }
        // Cancel closes the screen without saving anything.
        findViewById<LinearLayout>(R.id.lastStep).setOnClickListener {
            finish()
        }
    }

    override fun onSuccess(requestCode: Int, msg: String?, result: Any?) {

        // Request code 122 carries the hint-mobile list; any other success code is treated as a
        // finished save.
        if (requestCode == 122) {
            result as List<HintMobileEntity>
            if (result.isNotEmpty()) {
                // A non-empty list is cached in spManager; an empty result leaves the cache as it
                // was.
                spManager.setHintMobileList(result)
            }
            // isGetFormatUi marks a lookup of the name for tempFormat, and it is reset so the next
            // 122 result goes to showHintMobileList instead.
            if (isGetFormatUi) {
                isGetFormatUi = false
                if (result.isNotEmpty()) {
                    for (item in result) {
                        // If several items share tempFormat, the last matching item's name is the
                        // one left on screen.
                        if (item.format == tempFormat) {
                            findViewById<TextView>(R.id.phoneNumberFormat).text = item.name
                        }
                    }
                }
            } else {
                showHintMobileList(result)
            }
        } else {
            toShowToast("修改成功")
            // Posts UpdatePlanDetailEvent with the tab type and the edited plan, then PlanRefresh,
            // which HousePlanListActivity answers by reloading its list one second later.
            EventBus.getDefault().post(UpdatePlanDetailEvent(this.tabType,housePlanInfo))
            EventBus.getDefault().post(PlanRefresh())
            this.finish()
        }
    }

}
