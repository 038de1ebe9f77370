/*
 * Drives the project editor screens under Robolectric and checks that each one refuses to submit
 * while a required field is empty or inconsistent, reading the refusal from the latest toast. Each
 * screen is built from an intent carrying the extras it reads, set up and made visible. Then
 * either its submit control is tapped through Finger, or the activity's own check and calculation
 * methods are called directly. Values go in through NameValueLayout.setValue, and derived fields
 * come back from getValue as formatted strings. One test instead destroys a screen and checks that
 * its presenter has dropped the view.
 */
package com.evrivo.project;

import android.content.Intent;

import com.evrivo.project.businessplan.ui.AddCityBusinessPlanActivity;
import com.evrivo.project.businessplan.ui.AddProjectBusinessPlanActivity;
import com.evrivo.project.housevideo.ui.HouseVideoAddActivity;
import com.evrivo.project.husecircle.ui.AddPostBuildingRingActivity;
import com.evrivo.project.live.ui.AddProjectLiveActivity;
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity;
import com.evrivo.project.rule.ImportRuleActivity;
import com.evrivo.project.sales_center.ui.CouponOpenAddActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.iface.BasePresenter;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanOutput;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: business plans, settlement rules, live rooms, building-ring posts, house videos and
 * sales-centre coupons refuse empty or inconsistent fields; the plans' sums; the import rules
 * screen lets go of its presenter when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleEditorsTest {

    /**
     * Opens the project business plan editor with an OperationPlanOutput under the "detail" extra,
     * carrying a project id and a plan month in epoch milliseconds; the screen is set up and made
     * visible so its views can be found and tapped.
     */
    private static AddProjectBusinessPlanActivity openPlan() {
        OperationPlanOutput detail = new OperationPlanOutput();
        detail.setProjectId(1001L);
        detail.setPlanMonth(1700000000000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProjectBusinessPlanActivity.class)
                .putExtra("detail", detail);
        return Robolectric.buildActivity(AddProjectBusinessPlanActivity.class, intent).setup().visible().get();
    }

    /**
     * Writes a value into the NameValueLayout with this id the way typing would, without running
     * any check by itself.
     */
    private static void type(AddProjectBusinessPlanActivity plan, int id, String value) {
        ((NameValueLayout) plan.findViewById(id)).setValue(value);
    }

    @Test
    public void businessPlanAsksForTheFirstEmptyField() {
        AddProjectBusinessPlanActivity plan = openPlan();
        // With every field empty, the submit check stops at the first field it tests, the
        // project's total house count, and toasts that field's prompt.
        Finger.tap(plan.findViewById(R.id.btnSubmit));
        assertEquals("请填写项目总房源", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessPlanCountsMustNarrowStepByStep() {
        AddProjectBusinessPlanActivity plan = openPlan();
        type(plan, R.id.nvAddHouseResource, "10");
        type(plan, R.id.nvAddHousehold, "20");
        // Ten houses but 20 sellable units fails, because the sellable count may not exceed the
        // total.
        assertFalse(plan.checkAndUpdateSellPlanInfo(false));
        assertEquals("项目总可售套数不能大于项目总房源", ShadowToast.getTextOfLatestToast());
        type(plan, R.id.nvAddHousehold, "8");
        type(plan, R.id.nvAddPurchase, "9");
        // Eight sellable but 9 expected deals fails the next link of the chain, total ≥ sellable ≥
        // expected deals.
        assertFalse(plan.checkAndUpdateSellPlanInfo(false));
        assertEquals("预计成交套数不能大于项目总可售套数", ShadowToast.getTextOfLatestToast());
        type(plan, R.id.nvAddPurchase, "6");
        type(plan, R.id.nvAddPurchaseChannel, "3");
        // With 10 ≥ 8 ≥ 6 and 3 channel deals the chain holds and the check passes.
        assertTrue(plan.checkAndUpdateSellPlanInfo(false));
        plan.updateSellPlanInfo();
        // The channel ratio is channel deals over expected deals, 3 / 6, shown with two decimals
        // and a percent sign as 50.00%.
        assertEquals("50.00%", ((NameValueLayout) plan.findViewById(R.id.nvAddPurchaseChannelRatio)).getValue());

        type(plan, R.id.nvAddAgentRecord, "5");
        type(plan, R.id.nvAddAgentGuide, "8");
        // Agent figures follow the same narrowing rule: 8 expected viewings exceed 5 expected
        // reports.
        assertFalse(plan.checkAndUpdateAgentInfo(false));
        assertEquals("预计带看量不能大于预计报备量", ShadowToast.getTextOfLatestToast());
        type(plan, R.id.nvAddAgentGuide, "4");
        type(plan, R.id.nvAddRecordShop, "3");
        type(plan, R.id.nvAddGuideShop, "2");
        type(plan, R.id.nvAddClosedLoopShop, "3");
        // Viewings 4 ≤ reports 5 now pass, so the check reaches the merchants, where 3 closed-loop
        // merchants exceed 2 viewing merchants.
        assertFalse(plan.checkAndUpdateAgentInfo(false));
        assertEquals("预计闭环商户不能大于预计带看商户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cityPlanSumsPaybackAndTakesTaxOffTheIncome() {
        // The city plan editor is opened without extras.
        AddCityBusinessPlanActivity plan = Robolectric.buildActivity(AddCityBusinessPlanActivity.class).setup().visible().get();
        NameValueLayout receivable = plan.findViewById(R.id.nvEditNewReceivable);
        ((NameValueLayout) plan.findViewById(R.id.nvEditAfterCommissionPayback)).setValue("30");
        ((NameValueLayout) plan.findViewById(R.id.nvEditBeforeCommissionPayback)).setValue("20");
        receivable.setValue("80");
        // The calculation runs for the field passed in; from the new receivable it gives total
        // payback 30 + 20 = 50.00 and net receivable 80 − 50 = 30.00.
        plan.doCalculateAction(receivable);
        assertEquals("50.00", ((NameValueLayout) plan.findViewById(R.id.nvTotalPayback)).getValue());
        assertEquals("30.00", ((NameValueLayout) plan.findViewById(R.id.nvNetReceivable)).getValue());

        NameValueLayout income = plan.findViewById(R.id.nvIncome);
        income.setValue("106");
        // Recalculating from the income field fills the tax-free income: 106 in gives 100.00 out.
        plan.doCalculateAction(income);
        assertEquals("100.00", ((NameValueLayout) plan.findViewById(R.id.nvIncomeNoTax)).getValue());
    }

    @Test
    public void settlementRuleNeedsANameThenACooperationPlan() {
        House house = new House();
        house.setProjectId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPackageRuleActivity.class)
                .putExtra("house", house);
        // The rule editor reads a House from the "house" extra; only its project id is set.
        AddPackageRuleActivity rule = Robolectric.buildActivity(AddPackageRuleActivity.class, intent).setup().visible().get();
        // The rule name is checked before anything else on submit.
        Finger.tap(rule.findViewById(R.id.add_rule_submit));
        assertEquals("请填写规则名称", ShadowToast.getTextOfLatestToast());
        ((NameValueLayout) rule.findViewById(R.id.nvlPackageName)).setValue("成交3%");
        // Once a name is given, the next gap reported is the cooperation plan, which shows the
        // order of the checks.
        Finger.tap(rule.findViewById(R.id.add_rule_submit));
        assertEquals("请选择合作方案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveRoomWithoutThemeIsNotCreated() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProjectLiveActivity.class)
                .putExtra("houseId", 2001L).putExtra("projectId", 1001L);
        // The live editor gets both the house id and the project id as long extras.
        AddProjectLiveActivity add = Robolectric.buildActivity(AddProjectLiveActivity.class, intent).setup().visible().get();
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals("请填写直播主题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void houseVideoWithoutTypeIsRefused() throws Exception {
        TestServer server = new TestServer();
        // The server answers the video tag list request with an empty list, so no type is chosen
        // when the title bar's right text is tapped as submit.
        server.answer("GET", "/app/project/project/video/tag/list", "{\"code\":200,\"data\":[]}");
        HouseVideoAddActivity add = Robolectric.buildActivity(HouseVideoAddActivity.class).setup().visible().get();
        Finger.tap(((TitleBar) add.findViewById(R.id.title_bar)).getRightTv());
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void dealCouponAsksForItsValidityByType() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponOpenAddActivity.class)
                .putExtra("couponType", 2).putExtra("projectId", 1001L);
        // With coupon type 2, the first missing field reported is the deal deadline.
        CouponOpenAddActivity add = Robolectric.buildActivity(CouponOpenAddActivity.class, intent).setup().visible().get();
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals("请选择成交期限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buildingRingPostWithoutProjectIsRefused() {
        AddPostBuildingRingActivity post = Robolectric.buildActivity(AddPostBuildingRingActivity.class).setup().visible().get();
        // The post is submitted from the title bar's right text, and with no project chosen it
        // toasts the project prompt.
        Finger.tap(((TitleBar) post.findViewById(R.id.title_bar)).getRightTv());
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importRuleScreenLetsGoOfItsPresenterWhenClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportRuleActivity.class).putExtra("projectId", 1001);
        // setup() takes the screen from create through resume, so the presenter exists and is
        // attached before it is read.
        ActivityController<ImportRuleActivity> rules = Robolectric.buildActivity(ImportRuleActivity.class, intent).setup();
        // The presenter is read from the private mPresenter field by reflection and kept, because
        // it is still needed after the activity is gone.
        BasePresenter<?, ?> presenter = ReflectionHelpers.getField(rules.get(), "mPresenter");
        rules.destroy();
        // Destroying the activity must clear the presenter's mView, so the presenter keeps no
        // reference to the dead screen.
        assertNull(presenter.mView);
    }
}
