/*
 * Drives the app's business plan and settlement rule screens under Robolectric and checks both
 * what each screen shows and which requests it sends. Most tests start an activity from a push
 * message, a route or an explicit intent. They fill its fields through type() or direct EditText
 * access, press its buttons with Finger, then fetch the matching request with sent() and look for
 * JSON fragments in its body. Requests pile up in the backend reached through Host.backend()
 * across tests, so each test first records how many already exist, and sent() only searches past
 * that mark. Tests that need their own answers start a TestServer, read its stub's requests
 * directly and stop it at the end.
 */
package com.evrivo.project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.project.businessplan.ui.AddCityBusinessPlanActivity;
import com.evrivo.project.businessplan.ui.AddProjectBusinessPlanActivity;
import com.evrivo.project.businessplan.ui.AddProjectManagerSubTableActivity;
import com.evrivo.project.businessplan.ui.ChoosePlanBranchActivity;
import com.evrivo.project.businessplan.ui.CityBusinessPlanDetailActivity;
import com.evrivo.project.businessplan.ui.ProjectManagerSubTableActivity;
import com.evrivo.project.businessplan.ui.ProjectManagerSubTableListFragment;
import com.evrivo.project.businessplan.ui.ProjectPlanListActivity;
import com.evrivo.project.businessplan.ui.ProjectPlanListFragment;
import com.evrivo.project.businessplan.ui.ProjectPlanOverviewActivity;
import com.evrivo.project.businessplan.ui.SearchCityPlanActivity;
import com.evrivo.project.businessplan.ui.SearchProjectPlanActivity;
import com.evrivo.project.businessplan.ui.ReviewBusinessPlanDetailActivity;
import com.evrivo.project.entity.CityOperationPlan;
import com.evrivo.project.entity.output.CityOperatePlanBranchResp;
import com.evrivo.project.packagereview.ui.AddPackageRuleActivity;
import com.evrivo.project.packagereview.ui.AgentShowRuleOperateActivity;
import com.evrivo.project.packagereview.ui.ChangeFactoringStatusActivity;
import com.evrivo.project.packagereview.ui.CustomerRuleOperateActivity;
import com.evrivo.project.packagereview.ui.CustomerRulePlanOperateActivity;
import com.evrivo.project.packagereview.ui.DevRuleBackAmountPlanOperateActivity;
import com.evrivo.project.packagereview.ui.DevRuleOperateActivity;
import com.evrivo.project.packagereview.ui.DevRulePlanOperateActivity;
import com.evrivo.project.packagereview.ui.OtherCityRuleOperateActivity;
import com.evrivo.project.packagereview.ui.PackageRuleDetailActivity;
import com.evrivo.project.packagereview.ui.PassedPackageListFragment;
import com.evrivo.project.packagereview.ui.SettlementPackageListActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.utils.PushMessageManager;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.NumEditView;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.nh.ddxf.option.output.carrier.CarrierOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.quavanor.nh.ddxf.option.output.project.OperationPlanProcessResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendStub;
import host.Finger;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: business plans (city and project) added, shown and reviewed; a settlement rule put on factoring. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPlanJobsTest {

    /**
     * Number of backend requests already recorded when the current test began. sent() skips
     * everything before this index, so a request left by an earlier test can never satisfy a later
     * test's lookup.
     */
    private int seen;

    /**
     * Runs before each test: takes the request mark, points the app's default URL at the backend
     * and sets up the router, so pushes and route navigations below resolve to activities.
     */
    @Before
    public void useTheBackend() throws Exception {
        // Must be read before any screen of the test is built. If it were read later, requests
        // made by this test could fall before the mark and never be found.
        seen = Host.backend().requests().size();
        CommonConstant.getInstance().setUrlDefault(Host.backend().url());
        // Needed before the ARouter navigations in the sub-table tests, which read the started
        // intent from the application.
        Await.routerUsesThisApplication();
    }

    /**
     * Feeds a push payload to PushMessageManager and returns the Intent it started, or null if
     * nothing was started. The started intent is looked for first on the throwaway host activity
     * and then on the application, covering both places a start can be recorded.
     */
    private static Intent pushed(String push) {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // Payloads are written with single quotes and turned into JSON by swapping every ' for ",
        // so a value that itself contains a single quote cannot be written this way.
        PushMessageManager.getInstance().handleMessageDetail(main, push.replace('\'', '"'));
        Intent started = shadowOf(main).getNextStartedActivity();
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Confirms the ConfirmDialog the screen shows. */
    private static void confirm(FragmentActivity screen) throws InterruptedException {
        // One-element array so the polling lambda can store the dialog it finds; a plain local
        // could not be assigned from inside it.
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(Await.until(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Matched by simple class name, and only once its view exists, because the button
                // below is looked up in that view. If several fragments match, the last one in the
                // manager's list wins.
                if (fragment.getClass().getSimpleName().equals("ConfirmDialog") && fragment.getView() != null) {
                    shown[0] = (DialogFragment) fragment;
                }
            }
            return shown[0] != null;
        }));
        Finger.tap(shown[0].requireView().findViewById(R.id.btnSubmit));
    }

    /** The first request of this test with the method and path (and the body parts), after waiting for it. */
    private BackendStub.Request sent(String method, String path, String... parts) throws InterruptedException {
        // One-slot holder filled by the polling lambda, as in confirm.
        BackendStub.Request[] found = new BackendStub.Request[1];
        // The wait's result is ignored here; a miss is reported instead by the assertNotNull
        // below, with the method and path as the message.
        Await.until(() -> {
            List<BackendStub.Request> all = Host.backend().requests();
            // Scans from the mark to the current end in recorded order. The earliest matching
            // request of this test is therefore returned, even when later ones also match.
            for (BackendStub.Request request : all.subList(seen, all.size())) {
                // Every part must occur in the body as a plain substring; with no parts, method
                // and path alone decide. For example, sent("PUT",
                // "/app/trade/operation-plan/city", "\"status\":2") skips an earlier PUT to that
                // path whose body lacks that fragment.
                if (request.method.equals(method) && request.path.equals(path)
                        && java.util.Arrays.stream(parts).allMatch(request.body::contains)) {
                    found[0] = request;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(method + " " + path, found[0]);
        return found[0];
    }

    /**
     * Sets the value of a NameValueLayout field found by id. The cast throws ClassCastException if
     * the id belongs to another kind of view.
     */
    private static void type(Activity screen, int id, String value) {
        ((NameValueLayout) screen.findViewById(id)).getEtValue().setText(value);
    }

    /**
     * A push with pushType 37 must open CityBusinessPlanDetailActivity. The loaded plan must show
     * 待确认 and the branch manager line, and the right button plus the confirm dialog must PUT plan
     * 3701 with status 3.
     */
    @Test
    public void cityPlanOfAPushIsShownAndApproved() throws Exception {
        Intent intent = pushed("{'pushType':37,'cityOperatePlanId':3701}");
        assertEquals(CityBusinessPlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        CityBusinessPlanDetailActivity detail = Robolectric.buildActivity(CityBusinessPlanDetailActivity.class, intent).setup().visible().get();
        TextView status = detail.findViewById(R.id.tvReviewStatus);
        // The first argument is only the failure message: Await.shown's result is printed if the
        // status text never reaches the expected value.
        assertTrue(Await.shown(detail), Await.until(() -> "待确认".contentEquals(status.getText())));
        assertEquals("分公司负责人: 李经理", ((TextView) detail.findViewById(R.id.tvBranchManager)).getText().toString());
        Finger.tap(detail.findViewById(R.id.btnRight));
        confirm(detail);
        String body = sent("PUT", "/app/trade/operation-plan/city/status").body;
        assertTrue(body, body.contains("\"cityOperatePlanId\":3701") && body.contains("\"status\":3"));
        detail.finish();
    }

    /**
     * A push with pushType 38 must open ReviewBusinessPlanDetailActivity. It must show manager 王五
     * and a visible submit button, and confirming must send plan 3801 with status 3 to the project
     * status endpoint.
     */
    @Test
    public void projectPlanOfAPushIsShownAndApproved() throws Exception {
        Intent intent = pushed("{'pushType':38,'projectOperatePlanId':3801}");
        assertEquals(ReviewBusinessPlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        ReviewBusinessPlanDetailActivity detail = Robolectric.buildActivity(ReviewBusinessPlanDetailActivity.class, intent).setup().visible().get();
        TextView manager = detail.findViewById(R.id.tvManager);
        assertTrue(Await.shown(detail), Await.until(() -> "项目经理: 王五".contentEquals(manager.getText())));
        assertTrue(detail.findViewById(R.id.btnSubmit).isShown());
        Finger.tap(detail.findViewById(R.id.btnSubmit));
        confirm(detail);
        String body = sent("PUT", "/app/trade/operation-plan/project/status").body;
        assertTrue(body, body.contains("\"projectOperatePlanId\":3801") && body.contains("\"status\":3"));
        detail.finish();
    }

    /**
     * Opens the review screen by intent with businessId 3801 and refuses the plan. An empty reason
     * must be turned away with a toast, and the typed reason must then arrive as remark together
     * with status 4.
     */
    @Test
    public void projectPlanIsRefusedOnlyWithAReason() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewBusinessPlanDetailActivity.class).putExtra("businessId", 3801L);
        ReviewBusinessPlanDetailActivity detail = Robolectric.buildActivity(ReviewBusinessPlanDetailActivity.class, intent).setup().visible().get();
        View refuse = detail.findViewById(R.id.btnCancel);
        assertTrue(Await.shown(detail), Await.until(refuse::isShown));
        Finger.tap(refuse);
        DialogFragment[] reason = new DialogFragment[1];
        // The assignment inside the condition keeps the dialog found under tag add_reject_reason.
        // The view check makes sure its fields exist before they are tapped.
        assertTrue(Await.until(() -> (reason[0] = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("add_reject_reason")) != null
                && reason[0].getView() != null));
        Finger.tap(reason[0].requireView().findViewById(R.id.tvSubmit));
        // The first submit has no reason typed, so the toast must ask for one. If that empty
        // submit had also sent a PUT to the status path, sent() would return it first and the
        // remark check would fail.
        assertEquals("请输入打回修改的原因", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) reason[0].requireView().findViewById(R.id.etInput)).setText("预计成交偏低");
        Finger.tap(reason[0].requireView().findViewById(R.id.tvSubmit));
        String body = sent("PUT", "/app/trade/operation-plan/project/status").body;
        assertTrue(body, body.contains("\"status\":4") && body.contains("\"remark\":\"预计成交偏低\""));
        detail.finish();
    }

    /**
     * A push with pushType 11 and processType 12 must open the settlement rule detail of business
     * 71. From there the factoring screen must send factoring 1 with the picked cooperation plan's
     * businessId 81.
     */
    @Test
    public void settlementRuleOfAProcessIsPutOnFactoringWithACooperationPlan() throws Exception {
        Intent intent = pushed("{'pushType':11,'processType':12,'businessId':71}");
        assertEquals(PackageRuleDetailActivity.class.getName(), intent.getComponent().getClassName());
        PackageRuleDetailActivity detail = Robolectric.buildActivity(PackageRuleDetailActivity.class, intent).setup().visible().get();
        NameValueLayout name = detail.findViewById(R.id.nvlPackageName);
        assertTrue(Await.shown(detail), Await.until(() -> "成交3%".equals(name.getValue())));
        Finger.tap(detail.findViewById(R.id.tvFactoringStatus));
        // The tap must start the activity synchronously, since the intent is read right away
        // without waiting.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChangeFactoringStatusActivity.class.getName(), started.getComponent().getClassName());

        ChangeFactoringStatusActivity change = Robolectric.buildActivity(ChangeFactoringStatusActivity.class, started).setup().visible().get();
        // This submit happens before any plan is picked. sent() returns the first matching PUT, so
        // a request from this tap would be the one checked, and it lacks the plan.
        Finger.tap(change.findViewById(R.id.tvSubmit));
        Finger.tap(change.findViewById(R.id.nvlCoopPlan));
        assertTrue(Await.until(() -> change.getSupportFragmentManager().findFragmentByTag("choose_sort") != null));
        pick(change.getSupportFragmentManager().findFragmentByTag("choose_sort"), 0);
        // Picking the first plan fills the contract average price with 20000 from the chosen
        // entry.
        assertEquals("20000", ((NameValueLayout) change.findViewById(R.id.nvlContractAvgPrice)).getValue());
        Finger.tap(change.findViewById(R.id.tvSubmit));
        String body = sent("PUT", "/app/trade/settlement/71/factoring").body;
        assertTrue(body, body.contains("\"factoring\":1") && body.contains("\"businessId\":81"));
        // The change screen closes itself once the send succeeds; the test waits for that.
        assertTrue(Await.until(change::isFinishing));
        detail.finish();
    }

    /** Taps an entry of a ChooseItemDialog's list. */
    private static void pick(Fragment dialog, int index) {
        // Finds the list of the chooser fragment and taps the tvContent of the row at index.
        RecyclerView list = dialog.requireView().findViewById(R.id.rvChooseItems);
        Finger.reveal(list);
        // findViewHolderForAdapterPosition returns null for a position without a laid-out view,
        // which would throw here, so the list is revealed first.
        Finger.tap(list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tvContent));
    }

    /**
     * A city plan opened with a preset month and branch 31 must let the branch be rechosen on
     * ChoosePlanBranchActivity and POST the first step. It must then cache the next three steps
     * and finally PUT the whole plan with status 2.
     */
    @Test
    public void cityPlanTakesItsCompanyAndIsSentStepByStep() throws Exception {
        CityOperatePlanBranchResp branch = new CityOperatePlanBranchResp();
        branch.setBranchId(31);
        branch.setBranchName("杭州公司");
        CityOperationPlan plan = new CityOperationPlan();
        // Epoch milliseconds; every plan month in this file uses this same value.
        plan.setPlanMonth(1700000000000L);
        plan.setBranchList(Collections.singletonList(branch));
        // The preset branch 31 is expected to be replaced: after 宁波公司 is chosen, the POST must
        // carry branchIds ["32"], as strings.
        plan.setBranchIds(Collections.singletonList(31L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCityBusinessPlanActivity.class).putExtra("detail", plan);
        AddCityBusinessPlanActivity add = Robolectric.buildActivity(AddCityBusinessPlanActivity.class, intent).setup().visible().get();
        Finger.tap(add.findViewById(R.id.nvPlanBranches));
        Intent started = shadowOf(add).getNextStartedActivity();
        assertEquals(ChoosePlanBranchActivity.class.getName(), started.getComponent().getClassName());

        ChoosePlanBranchActivity choose = Robolectric.buildActivity(ChoosePlanBranchActivity.class, started).setup().visible().get();
        View ningbo = Await.text(choose, "宁波公司");
        assertNotNull(Await.shown(choose), ningbo);
        Finger.tap(ningbo);
        // Submitting finishes the chooser. The add screen's branch field must then read 宁波公司,
        // although the test never delivers an activity result itself.
        Finger.tap(choose.findViewById(R.id.btnSubmit));
        assertTrue(choose.isFinishing());
        assertEquals("宁波公司", ((NameValueLayout) add.findViewById(R.id.nvPlanBranches)).getValue());

        // Ids of the first step, paired with values by index. The values keep each funnel no wider
        // than the one before it: 100 ≥ 80 ≥ 50 ≥ 30 projects, 1000 ≥ 800 ≥ 500 deals, and 100
        // platform deals ≤ 500 channel deals. This lets the checks tested in
        // cityPlanFunnelsMustNarrowBeforeTheNextStep pass.
        int[] ids = {R.id.nvEditMarketProjectNum, R.id.nvEditOpenProjectNum, R.id.nvEditFddProjectNum, R.id.nvEditActiveProjectNum,
                R.id.nvEditMarketDealNum, R.id.nvEditOpenProjectDeal, R.id.nvEditOpenChannelDeal, R.id.nvProjectDeal,
                R.id.nvChannelDeal, R.id.nvFddDeal};
        String[] values = {"100", "80", "50", "30", "1000", "800", "500", "300", "200", "100"};
        for (int i = 0; i < ids.length; i++) {
            type(add, ids[i], values[i]);
        }
        // Leaving the first step sends it as a POST with status 1. The typed numbers arrive
        // unscaled, for example marketProjectNum 100 and fddTotalPurchaseNum 100.
        Finger.tap(add.findViewById(R.id.btnRight));
        String body = sent("POST", "/app/trade/operation-plan/city").body;
        for (String field : new String[]{"\"branchIds\":[\"32\"]", "\"status\":1", "\"marketProjectNum\":100",
                "\"fddActiveProjectNum\":30", "\"dealOpenProjectChannelNum\":500", "\"fddTotalPurchaseNum\":100"}) {
            assertTrue(body, body.contains(field));
        }

        // The other three steps, each cached (as an update of the plan) as it is left; the last one shows the whole plan, whose
        // right button submits it.
        int[][] steps = {
                {R.id.nvEditClosedLoopAgent, R.id.nvEditClosedLoop, R.id.nvEditGuidePurchasePct, R.id.nvEditGuideAvg,
                        R.id.nvEditReferralGuideAgentPct, R.id.nvEditReferralAgentAvg},
                {R.id.nvEditRegionFieldStaff, R.id.nvEditProjectDevStaff, R.id.nvEditOperationalStaff, R.id.nvEditAgentServiceStaff,
                        R.id.nvEditManagementStaff, R.id.nvEditOffStaff, R.id.nvEditBranchManagerStaff, R.id.nvEditRegionFieldCost,
                        R.id.nvEditProjectDevCost, R.id.nvEditOperationalCost, R.id.nvEditAgentServiceCost, R.id.nvEditManagementCost,
                        R.id.nvEditOffStaffCost, R.id.nvEditBranchManagerCost},
                {R.id.nvIncome, R.id.nvGrossProfit, R.id.nvEditBonusAmount, R.id.nvEditFixedCost, R.id.nvEditVAT, R.id.nvEditFundCost,
                        R.id.nvEditDailyCost, R.id.nvEditTrafficCost, R.id.nvEditNewBadDebt, R.id.nvEditBadDebtBack, R.id.nvEditNotReturn,
                        R.id.nvEditNotPay, R.id.nvEditRegionBonus, R.id.nvEditRegionDailyCost, R.id.nvEditAgentBonus,
                        R.id.nvEditAgentDailyCost, R.id.nvAgentIncomeNoTax, R.id.nvAgentCommissionBonus,
                        R.id.nvEditBeforeCommissionPayback, R.id.nvEditAfterCommissionPayback, R.id.nvEditUnderwriteIncomePayback,
                        R.id.nvEditUnderwriteDepositPayback, R.id.nvEditNewReceivable}};
        // Every field of each step is typed as 20 before the right button moves on to the next
        // step.
        for (int[] step : steps) {
            for (int id : step) {
                type(add, id, "20");
            }
            Finger.tap(add.findViewById(R.id.btnRight));
        }
        // One more press on the final overview submits the plan, after which the screen must
        // finish.
        Finger.tap(add.findViewById(R.id.btnRight));
        assertTrue(Await.shown(add), Await.until(add::isFinishing));
        // The status fragment picks the final PUT out of the cached step updates, which go to the
        // same path.
        body = sent("PUT", "/app/trade/operation-plan/city", "\"status\":2").body;
        // The test never sets 3702, so the plan id must come from the backend's answer to the
        // earlier POST. A typed 20 arrives as 20 for customerClosedLoop but as 2000 for the cost
        // and receivable fields, a factor of 100.
        for (String field : new String[]{"\"cityOperatePlanId\":3702", "\"customerClosedLoop\":20", "\"costRegionEmploy\":2000",
                "\"increasedUnrecieve\":2000"}) {
            assertTrue(body, body.contains(field));
        }
    }

    /**
     * From a house's plan list, the second tab's title bar action and a confirm button must open
     * AddProjectBusinessPlanActivity. Its 21 fields must then be POSTed together with the house's
     * projectId 1001.
     */
    @Test
    public void projectPlanIsAddedFromTheProjectsPlanListAndSent() throws Exception {
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        house.setTeamId(5L);
        house.setIsExclusive(false);
        house.setCooperationStatus(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanListActivity.class).putExtra("house", house);
        ProjectPlanListActivity plans = Robolectric.buildActivity(ProjectPlanListActivity.class, intent).setup().visible().get();
        Finger.tap(((SmartTabLayout) plans.findViewById(R.id.viewPagerTab)).getTabAt(1));
        Finger.tap(((TitleBar) plans.findViewById(R.id.title_bar)).getRightTv());
        ViewGroup content = plans.findViewById(android.R.id.content);
        // The newest child of android.R.id.content is taken as the overlay the title action added,
        // and its btnSubmit is tapped.
        Finger.tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btnSubmit));
        // The start can come after the tap returns, so the test polls with peek, which leaves the
        // intent queued for the get below.
        Await.until(() -> shadowOf(plans).peekNextStartedActivity() != null);
        Intent started = shadowOf(plans).getNextStartedActivity();
        assertNotNull(Await.shown(plans), started);
        assertEquals(AddProjectBusinessPlanActivity.class.getName(), started.getComponent().getClassName());

        AddProjectBusinessPlanActivity add = Robolectric.buildActivity(AddProjectBusinessPlanActivity.class, started).setup().visible().get();
        int[] ids = {R.id.nvAddHouseResource, R.id.nvAddHousehold, R.id.nvAddFddHousehold, R.id.nvAddPurchase,
                R.id.nvAddPurchaseChannel, R.id.nvAddAgentRecord, R.id.nvAddAgentGuide, R.id.nvAddRecordShop,
                R.id.nvAddGuideShop, R.id.nvAddClosedLoopShop, R.id.nvAddAgentPurchase, R.id.nvAddOnsitePurchase,
                R.id.nvAddIncomeHouseholdAvg, R.id.nvAddCostInvestAgent, R.id.nvAddCostInvestFund, R.id.nvAddCostInvestOther,
                R.id.nvAddCostRebateAgent, R.id.nvAddCostRebateFund, R.id.nvAddCostRebateOther, R.id.nvAddReceiptMember,
                R.id.nvAddReceiptDeveloper};
        // Paired by index with ids. For example, the sixth value, 500 for nvAddAgentRecord, must
        // come back as carrierAgentReferral 500, and the twelfth, 40 for nvAddOnsitePurchase, as
        // carrierOnsitePurchase 40.
        String[] values = {"200", "150", "100", "80", "40", "500", "300", "50", "30", "20", "30", "40",
                "10000", "1000", "500", "200", "800", "300", "100", "5000", "6000"};
        for (int i = 0; i < ids.length; i++) {
            type(add, ids[i], values[i]);
        }
        Finger.tap(add.findViewById(R.id.btnSubmit));
        String body = sent("POST", "/app/trade/operation-plan/project").body;
        for (String field : new String[]{"\"projectId\":1001", "\"developerHousingResources\":200", "\"carrierAgentReferral\":500",
                "\"carrierOnsitePurchase\":40"}) {
            assertTrue(body, body.contains(field));
        }
        assertTrue(Await.until(add::isFinishing));
        add.finish();
        plans.finish();
    }
    /**
     * The overview for branch 31 and the month must show 12 plans and 8 confirmed. It must query
     * the summary with statuses 2, 3 and 4, even though the intent passes plan_status -1.
     */
    @Test
    public void projectPlanOverviewSumsTheMonthsPlansOfTheBranch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanOverviewActivity.class)
                .putExtra("branch", new OrgModel(31, "杭州公司")).putExtra("plan_month", 1700000000000L).putExtra("plan_status", -1);
        ProjectPlanOverviewActivity overview = Robolectric.buildActivity(ProjectPlanOverviewActivity.class, intent).setup().visible().get();
        TextView total = overview.findViewById(R.id.tvPlanNum);
        assertTrue(Await.shown(overview), Await.until(() -> "共12份".contentEquals(total.getText())));
        assertEquals("8", ((NameValueLayout) overview.findViewById(R.id.nvConfirmNum)).getValue());
        String query = sent("GET", "/app/trade/operation-plan/project/summary").query;
        // %2C is the URL-encoded comma, so the query carries statuses=2,3,4 as one value.
        assertTrue(query, query.contains("branchId=31") && query.contains("statuses=2%2C3%2C4") && query.contains("planMonth=1700000000000"));
        overview.finish();
    }

    /**
     * Typing 滨江 on the project plan search must request plans with that keyword, list the answered
     * plan and open its review with businessId 3801.
     */
    @Test
    public void projectPlansAreSearchedByNameAndOneOpensItsReview() throws Exception {
        TestServer server = new TestServer();
        // This test's own server answers the plan list. Its requests are read from server.stub
        // rather than through sent(), so the request mark plays no part here.
        server.answer("GET", "/app/trade/operation-plan/project", "{\"code\":200,\"data\":{\"pageData\":[{\"projectOperatePlanId\":3801,"
                + "\"projectName\":\"滨江花园\",\"estateName\":\"滨江花园\",\"planMonth\":1700000000000,\"status\":3}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchProjectPlanActivity.class).putExtra("branch", new OrgModel(31, "杭州公司"));
        SearchProjectPlanActivity search = Robolectric.buildActivity(SearchProjectPlanActivity.class, intent).setup().visible().get();
        // The search field is taken as the first EditText found inside flSearch.
        EditText key = firstEditText(search.findViewById(R.id.flSearch));
        key.setText("滨江");
        View plan = Await.text(search, "滨江花园");
        assertNotNull(Await.shown(search), plan);
        // The query is URL-decoded first so the keyword can be compared as typed, whether or not
        // it was percent-encoded on the wire.
        assertTrue(server.stub.requests().stream().anyMatch(request -> request.path.equals("/app/trade/operation-plan/project")
                && java.net.URLDecoder.decode(request.query, java.nio.charset.StandardCharsets.UTF_8).contains("keyword=滨江")));
        Finger.tap(plan);
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(ReviewBusinessPlanDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3801L, started.getLongExtra("businessId", 0));
        search.finish();
        server.stop();
    }

    /**
     * The city plan search must query the project plan path with the typed keyword and show the
     * answered plan's manager line.
     */
    @Test
    public void cityPlansAreSearchedByTheTypedName() throws Exception {
        TestServer server = new TestServer();
        server.answer("GET", "/app/trade/operation-plan/project", "{\"code\":200,\"data\":{\"pageData\":[{\"projectOperatePlanId\":3801,"
                + "\"projectName\":\"滨江花园\",\"projectManagerName\":\"张三\",\"planMonth\":1700000000000,\"status\":3}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchCityPlanActivity.class).putExtra("branch", new OrgModel(31, "杭州公司"));
        SearchCityPlanActivity search = Robolectric.buildActivity(SearchCityPlanActivity.class, intent).setup().visible().get();
        firstEditText(search.findViewById(R.id.flSearch)).setText("滨江");
        assertTrue(Await.until(() -> server.stub.requests().stream().anyMatch(request -> request.path.equals("/app/trade/operation-plan/project")
                && java.net.URLDecoder.decode(request.query, java.nio.charset.StandardCharsets.UTF_8).contains("keyword=滨江"))));
        assertNotNull(Await.shown(search), Await.text(search, "项目经理: 张三"));
        search.finish();
        server.stop();
    }

    /**
     * The companion toHere helpers must start their host activities. Both project fragments open
     * ProjectPlanListActivity with the house, and the passed package list opens
     * SettlementPackageListActivity on tab 2.
     */
    @Test
    public void tabHelpersOpenTheirHostScreens() {
        House house = new House();
        house.setProjectId(1001);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProjectManagerSubTableListFragment.Companion.toHere(caller, house);
        Intent table = shadowOf(caller).getNextStartedActivity();
        ProjectPlanListFragment.Companion.toHere(caller, house);
        // Started intents stay queued until read. The first one is taken before the second helper
        // runs, so each variable holds its own start.
        for (Intent plans : new Intent[]{table, shadowOf(caller).getNextStartedActivity()}) {
            assertEquals(ProjectPlanListActivity.class.getName(), plans.getComponent().getClassName());
            assertEquals(1001, ((House) plans.getSerializableExtra("house")).getProjectId());
        }
        PassedPackageListFragment.Companion.toHere(caller);
        Intent passed = shadowOf(caller).getNextStartedActivity();
        assertEquals(SettlementPackageListActivity.class.getName(), passed.getComponent().getClassName());
        // The default of 0 makes a missing tab extra fail just as a wrong value would.
        assertEquals(2, passed.getIntExtra("tab", 0));
    }

    /**
     * Fills a new settlement rule with its cross-city, agent display, member fee and fee plan
     * parts, each on its own screen that must finish on success. It then sends the rule past the
     * unset-parts notice and checks the POST body.
     */
    @Test
    public void settlementRuleIsSentWithItsCustomerAgentShowAndCrossCityParts() throws Exception {
        AddPackageRuleActivity rule = namedRuleWithItsPlan();
        // The contract party is filled from the cooperation plan picked in namedRuleWithItsPlan.
        assertEquals("滨江置业", ((NameValueLayout) rule.findViewById(R.id.nvlContractParty)).getValue());

        Finger.tap(Await.text(rule, "跨城通分利"));
        Intent started = shadowOf(rule).getNextStartedActivity();
        assertEquals(OtherCityRuleOperateActivity.class.getName(), started.getComponent().getClassName());
        OtherCityRuleOperateActivity part = Robolectric.buildActivity(OtherCityRuleOperateActivity.class, started).setup().visible().get();
        ((EditText) part.findViewById(R.id.etAmount)).setText("500");
        Finger.tap(part.findViewById(R.id.btnOtherCitySubmit));
        assertTrue(part.isFinishing());

        Finger.tap(Await.text(rule, "经纪端展示"));
        AgentShowRuleOperateActivity show = Robolectric.buildActivity(AgentShowRuleOperateActivity.class,
                shadowOf(rule).getNextStartedActivity()).setup().visible().get();
        Finger.tap(show.findViewById(R.id.btnAgentShowSubmit));
        // Submitting without a title must be refused with a toast while the screen stays open; the
        // finish check comes only after both texts are set.
        assertEquals("请输入佣金标题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((NumEditView) show.findViewById(R.id.et_title)).getEtView().setText("成交奖3%");
        ((NumEditView) show.findViewById(R.id.et_content)).getEtView().setText("认购后结佣");
        Finger.tap(show.findViewById(R.id.btnAgentShowSubmit));
        assertTrue(show.isFinishing());

        Finger.tap(Await.text(rule, "会员服务费"));
        CustomerRuleOperateActivity fee = Robolectric.buildActivity(CustomerRuleOperateActivity.class,
                shadowOf(rule).getNextStartedActivity()).setup().visible().get();
        Finger.tap(fee.findViewById(R.id.btnCustomerSubmit));
        // With nothing filled yet, the fee screen must refuse to submit and show the
        // required-fields toast.
        assertEquals("有必填内容未填写", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) fee.findViewById(R.id.llCustAmount).findViewById(R.id.etAmount)).setText("3000");
        Finger.tap(fee.findViewById(R.id.btnCustomerSubmit));
        assertTrue(fee.isFinishing());

        Finger.tap(rule.findViewById(R.id.customerModlue).findViewById(R.id.tv_plan));
        CustomerRulePlanOperateActivity plan = Robolectric.buildActivity(CustomerRulePlanOperateActivity.class,
                shadowOf(rule).getNextStartedActivity()).setup().visible().get();
        // The plan screen starts with one step row, and the amounts are typed into that row's
        // sub-layouts.
        View step = ((ViewGroup) plan.findViewById(R.id.rl_add_package_plan_container)).getChildAt(0);
        ((EditText) step.findViewById(R.id.llRecvPlan).findViewById(R.id.etAmount)).setText("4000");
        ((EditText) step.findViewById(R.id.llCustomerPlanPayAmount).findViewById(R.id.etAmount)).setText("1000");
        Finger.tap(plan.findViewById(R.id.btnPayCommissionItemSubmit));
        // A receipt of 4000 exceeds the 3000 fee typed before, so the sum check must refuse it;
        // 3000 then fits exactly.
        assertEquals("收款金额之和不能大于总应收", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.llRecvPlan).findViewById(R.id.etAmount)).setText("3000");
        Finger.tap(plan.findViewById(R.id.btnPayCommissionItemSubmit));
        assertTrue(plan.isFinishing());

        Finger.tap(rule.findViewById(R.id.add_rule_submit));
        // The parts left unset are listed in a notice; its left button sends the rule anyway.
        DialogFragment[] notice = new DialogFragment[1];
        assertTrue(Await.until(() -> (notice[0] = (DialogFragment) rule.getSupportFragmentManager().findFragmentByTag("package")) != null
                && notice[0].getView() != null));
        Finger.tap(notice[0].requireView().findViewById(R.id.btnCancel));
        String body = sent("POST", "/app/trade/settlement").body;
        // The accepted step must come back with its 3000 receipt as 300000 and its 1000 payment as
        // settleableAmount 100000, under sequenceNo 1.
        for (String field : new String[]{"\"settlementName\":\"成交3%\"", "\"projectId\":1001", "\"projectBusinessId\":81",
                "\"contractParty\":\"滨江置业\"", "\"settlementGuideSettleableRule\":{\"settleableAmount\":50000",
                "\"title\":\"成交奖3%\",\"intro\":\"认购后结佣\",\"presenting\":1",
                "\"receivableSettleableRules\":[{\"commissionType\":1,\"receivableAmount\":300000",
                "\"settlementAgentSettleableRules\":[{\"sequenceNo\":1,\"commissionType\":1,\"receivableAmount\":300000,\"settleableAmount\":100000"}) {
            assertTrue(body, body.contains(field));
        }
        rule.finish();
    }

    /**
     * A new sub-table must take its plan from a chooser and fill entered purchases from the month
     * report. It must add the non-entered ones, demand the required fields and POST the result.
     */
    @Test
    public void subTableSumsTheMonthAndIsSentWithItsPlan() throws Exception {
        TestServer server = new TestServer();
        server.answer("GET", "/app/trade/operation-plan/project", "{\"code\":200,\"data\":{\"pageData\":[{\"projectOperatePlanId\":3801,"
                + "\"planMonth\":1700000000000,\"status\":3}]}}");
        // Report amounts are 1,000,000 times what the screen shows. 300000000 entered shows as
        // 300, and the four costs, 50000000 + 30000000 + 10000000 + 10000000, add up to 100.
        server.answer("GET", "/app/transaction/operation-plan/project/month-report", "{\"code\":200,\"data\":{\"enterPurchaseNum\":5,"
                + "\"enterPurchaseAmount\":300000000,\"costAgentCommissionAmount\":50000000,\"costGuideCouponAmount\":30000000,"
                + "\"costProjectDealAwardAmount\":10000000,\"costProjectOperationAmount\":10000000}}");
        server.answer("POST", "/app/trade/operation-plan/project/process", "{\"code\":200,\"data\":1}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        // Opened through the router, so the started intent is read from the application, since no
        // activity launched it.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/project/page/add_manage_sub_table").withSerializable("house", house).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddProjectManagerSubTableActivity add = Robolectric.buildActivity(AddProjectManagerSubTableActivity.class, intent).setup().visible().get();
        Finger.tap(add.findViewById(R.id.tvDisableJumpPoint));
        Finger.tap(add.findViewById(R.id.tvDisableDealAward));
        Finger.tap(add.findViewById(R.id.nvBusinessPlan));
        assertTrue(Await.until(() -> add.getSupportFragmentManager().findFragmentByTag("choose_business_plan") != null));
        pick(add.getSupportFragmentManager().findFragmentByTag("choose_business_plan"), 0);
        TextView entered = add.findViewById(R.id.tvEnterPurchaseNum);
        // Choosing the plan loads the month report, whose enterPurchaseNum 5 must reach this
        // field.
        assertTrue(Await.until(() -> "5".contentEquals(entered.getText())));
        Finger.tap(add.findViewById(R.id.llTime));
        ViewGroup content = add.findViewById(android.R.id.content);
        // The time row added a picker on top of the content; tapping its btnSubmit accepts the
        // shown month.
        Finger.tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btnSubmit));

        ((EditText) add.findViewById(R.id.etNoEntryNum)).setText("2");
        ((EditText) add.findViewById(R.id.etNoEntryAmount)).setText("20");
        // 5 entered plus the 2 typed here gives 7, later sent as monthPurchaseNum 7.
        assertEquals("7", ((EditText) add.findViewById(R.id.etFinishNum)).getText().toString());
        // 300 entered plus the 20 typed gives 320.00, shown with two decimals.
        assertEquals("320.00", ((EditText) add.findViewById(R.id.etFinishAmount)).getText().toString());
        // 320 minus the report's 100 of costs gives 220.00. The body must carry it as 220000000,
        // on the same 1,000,000 scale as the report.
        assertEquals("220.00", ((NameValueLayout) add.findViewById(R.id.nvMonthGrossProfit)).getValue());
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // With the totals still empty, the submit must be refused with a toast naming the total
        // deals.
        assertEquals("请输入总成交套数", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.nvTotalDeal, R.id.nvChannelDeal, R.id.nvFddDeal, R.id.nvCompetitorNum, R.id.nvFddRank, R.id.nvPredictNum, R.id.nvPredictAmount};
        String[] values = {"20", "10", "5", "3", "1", "8", "400"};
        for (int i = 0; i < ids.length; i++) {
            type(add, ids[i], values[i]);
        }
        ((NumEditView) add.findViewById(R.id.nevFailReason)).getEtView().setText("竞品降价");
        ((NumEditView) add.findViewById(R.id.nevOperationStrategy)).getEtView().setText("加推带看券");
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // the list behind reloads the same path with a GET once the sub-table is sent
        java.util.function.Supplier<String> posted = () -> server.stub.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("/app/trade/operation-plan/project/process"))
                .map(r -> r.body).findFirst().orElse(null);
        // Waits for the POST and takes the first one to that path, leaving aside the GETs the list
        // makes on the same path.
        assertTrue(Await.until(() -> posted.get() != null));
        String body = posted.get();
        for (String field : new String[]{"\"projectOperatePlanId\":3801", "\"monthPurchaseNum\":7", "\"totalPurchaseNum\":20",
                "\"monthGrossProfit\":220000000", "\"commissionIncreamentStatus\":0", "\"unExpectReason\":\"竞品降价\""}) {
            assertTrue(body, body.contains(field));
        }
        add.finish();
        server.stop();
    }

    /**
     * A sub-table opened with an existing detail must keep its processId 51 and send a PUT to the
     * process path carrying the newly typed predicted count.
     */
    @Test
    public void subTableOpenedForEditingIsResentAsAnUpdate() throws Exception {
        TestServer server = new TestServer();
        server.answer("PUT", "/app/trade/operation-plan/project/process", "{\"code\":200,\"data\":true}");
        // The detail prefills the form. Its amounts follow the 1,000,000 scale seen in the
        // previous test, for example 220000000 for a gross profit of 220.
        OperationPlanProcessResp detail = new OperationPlanProcessResp();
        detail.setProcessId(51L);
        detail.setCarrierId(7L);
        detail.setProjectName("滨江花园");
        detail.setIsExclusive(false);
        detail.setMarketingMode((byte) 1);
        detail.setInstockType((byte) 0);
        detail.setBusinessArrangedBeginDate(1690000000000L);
        detail.setBusinessArrangedEndDate(1710000000000L);
        detail.setProjectId(1001L);
        detail.setEstateId(2001L);
        detail.setProcessMonth(1700000000000L);
        detail.setProjectOperatePlanId(3801L);
        detail.setEnterPurchaseNum(5);
        detail.setEnterPurchaseAmount(300000000L);
        detail.setUnEnterPurchaseNum(2);
        detail.setUnEnterPurchaseAmount(200000000L);
        detail.setMonthPurchaseNum(7);
        detail.setMonthPurchaseAmount(500000000L);
        detail.setMonthGrossProfit(220000000L);
        detail.setTotalPurchaseNum(20);
        detail.setChannelPurchaseNum(10);
        detail.setCarrierPurchaseNum(5);
        detail.setOnsiteCompetitorNum(3);
        detail.setCarrierRanking(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddProjectManagerSubTableActivity.class).putExtra("detail", detail);
        AddProjectManagerSubTableActivity edit = Robolectric.buildActivity(AddProjectManagerSubTableActivity.class, intent).setup().visible().get();
        type(edit, R.id.nvPredictNum, "8");
        type(edit, R.id.nvPredictAmount, "400");
        ((NumEditView) edit.findViewById(R.id.nevFailReason)).getEtView().setText("竞品降价");
        ((NumEditView) edit.findViewById(R.id.nevOperationStrategy)).getEtView().setText("加推带看券");
        Finger.tap(edit.findViewById(R.id.btnSubmit));
        // reduce keeps the last matching PUT, so the newest send is the one checked if the screen
        // sent more than one.
        java.util.function.Supplier<String> put = () -> server.stub.requests().stream()
                .filter(r -> r.method.equals("PUT") && r.path.equals("/app/trade/operation-plan/project/process"))
                .map(r -> r.body).reduce((a, b) -> b).orElse(null);
        // The latest toast serves as the failure message, showing why the form refused to send if
        // no PUT arrives.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), Await.until(() -> put.get() != null));
        String body = put.get();
        assertTrue(body, body.contains("\"processId\":51") && body.contains("\"monthExpectPurchaseNum\":8"));
        edit.finish();
        server.stop();
    }

    /**
     * Each press of the right button checks the first step's funnel rules and reports the first
     * broken one as a toast. Each round fixes only the reported pair, which exposes the next rule.
     */
    @Test
    public void cityPlanFunnelsMustNarrowBeforeTheNextStep() throws Exception {
        AddCityBusinessPlanActivity add = Robolectric.buildActivity(AddCityBusinessPlanActivity.class).setup().visible().get();
        Finger.tap(add.findViewById(R.id.btnRight));
        // With nothing typed, the market project count is the field reported.
        assertEquals("请填写市场项目量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        int[] ids = {R.id.nvEditMarketProjectNum, R.id.nvEditOpenProjectNum, R.id.nvEditFddProjectNum, R.id.nvEditActiveProjectNum,
                R.id.nvEditMarketDealNum, R.id.nvEditOpenProjectDeal, R.id.nvEditOpenChannelDeal, R.id.nvProjectDeal,
                R.id.nvChannelDeal, R.id.nvFddDeal};
        // Market 50 against open 80 breaks the first rule. The platform's 600 deals above 500
        // channel deals is left for later.
        String[] values = {"50", "80", "50", "30", "1000", "800", "500", "300", "200", "600"};
        for (int i = 0; i < ids.length; i++) {
            type(add, ids[i], values[i]);
        }
        Finger.tap(add.findViewById(R.id.btnRight));
        // 80 open projects exceed 50 market projects.
        assertEquals("开放项目量不能大于市场项目量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(add, R.id.nvEditMarketProjectNum, "100");
        // Market 100 clears the first rule, and active 60 above the platform's 50 projects trips
        // the next one.
        type(add, R.id.nvEditActiveProjectNum, "60");
        Finger.tap(add.findViewById(R.id.btnRight));
        assertEquals("活跃项目量不能大于示例平台合作项目量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(add, R.id.nvEditActiveProjectNum, "30");
        Finger.tap(add.findViewById(R.id.btnRight));
        // Active 30 now passes, so the next rule is reached: the platform's 600 deals exceed 500
        // open channel deals.
        assertEquals("示例平台总成交不能大于开放项目渠道成交", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(add, R.id.nvFddDeal, "100");
        // Platform 100 now passes, while open channel 900 exceeds the 800 open project deals, the
        // last rule the test reaches.
        type(add, R.id.nvEditOpenChannelDeal, "900");
        Finger.tap(add.findViewById(R.id.btnRight));
        assertEquals("开放项目渠道成交不能大于开放项目总成交", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        add.finish();
    }

    /**
     * A sub-table opened through the router with canReview must show the approve button and the
     * no-comment label. Approving must POST approveStatus 3 for process 91 and close the screen.
     */
    @Test
    public void subTableOfTheCityListIsShownAndApproved() throws Exception {
        // The signed-in user's operator, as the login keeps it.
        CarrierOutput carrier = new CarrierOutput();
        carrier.setCarrierShortName("城市运营");
        // Stored before navigating, so the operator is already in place when the screen is built.
        UserSpManager.getInstance(RuntimeEnvironment.getApplication()).setCarrierInfo(carrier);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/project/page/manage_sub_table")
                .withLong("businessId", 91).withBoolean("canReview", true).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProjectManagerSubTableActivity table = Robolectric.buildActivity(ProjectManagerSubTableActivity.class, intent).setup().visible().get();
        View approve = table.findViewById(R.id.btnSubmit);
        assertTrue(Await.shown(table), Await.until(approve::isShown));
        assertTrue(table.findViewById(R.id.tvNoComment).isShown());
        Finger.tap(approve);
        String body = sent("POST", "/app/trade/operation-plan/project/process/91/approve").body;
        assertTrue(body, body.contains("\"approveStatus\":3"));
        assertTrue(Await.until(table::isFinishing));
    }

    /** The rule form as the settlement rule list opens it, named and with the project's cooperation plan picked. */
    private static AddPackageRuleActivity namedRuleWithItsPlan() throws Exception {
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPackageRuleActivity.class).putExtra("house", house);
        AddPackageRuleActivity rule = Robolectric.buildActivity(AddPackageRuleActivity.class, intent).setup().visible().get();
        ((NameValueLayout) rule.findViewById(R.id.nvlPackageName)).getEtValue().setText("成交3%");
        // The plan is picked before callers open any part. The contract party 滨江置业 and the
        // projectBusinessId 81 checked in the bodies follow this pick.
        Finger.tap(rule.findViewById(R.id.nvlCoopPlan));
        assertTrue(Await.until(() -> rule.getSupportFragmentManager().findFragmentByTag("choose_sort") != null));
        pick(rule.getSupportFragmentManager().findFragmentByTag("choose_sort"), 0);
        return rule;
    }

    /**
     * The developer commission part needs a payback plan before the rule can be sent. Payback must
     * add up to the 5000 receivable, and the commission plan may not exceed the 2000 payable.
     */
    @Test
    public void developerCommissionIsSentWithPaybackAndCommissionPlansWithinIt() throws Exception {
        AddPackageRuleActivity rule = namedRuleWithItsPlan();
        Finger.tap(Await.text(rule, "开发商佣金"));
        DevRuleOperateActivity commission = Robolectric.buildActivity(DevRuleOperateActivity.class,
                shadowOf(rule).getNextStartedActivity()).setup().visible().get();
        ((EditText) commission.findViewById(R.id.llDevAmount).findViewById(R.id.etAmount)).setText("5000");
        ((EditText) commission.findViewById(R.id.llDevPayAmount).findViewById(R.id.etAmount)).setText("2000");
        Finger.tap(commission.findViewById(R.id.btnCustomerSubmit));
        assertTrue(commission.isFinishing());
        Finger.tap(rule.findViewById(R.id.add_rule_submit));
        // A commission without a payback plan must stop the send with the payback toast.
        assertEquals("请填写回款计划", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        Finger.tap(rule.findViewById(R.id.devModlue).findViewById(R.id.tv_back_plan));
        DevRuleBackAmountPlanOperateActivity payback = Robolectric.buildActivity(DevRuleBackAmountPlanOperateActivity.class,
                shadowOf(rule).getNextStartedActivity()).setup().visible().get();
        View row = ((ViewGroup) payback.findViewById(R.id.rl_add_package_back_plan_container)).getChildAt(0);
        // The date field opens a cycle dialog under tag circle. Accepting it unchanged must give
        // 1个月, which is sent as cycleLength 1.
        Finger.tap(row.findViewById(R.id.nvPayBackDate));
        DialogFragment[] cycle = new DialogFragment[1];
        assertTrue(Await.until(() -> (cycle[0] = (DialogFragment) payback.getSupportFragmentManager().findFragmentByTag("circle")) != null
                && cycle[0].getView() != null));
        Finger.tap(cycle[0].requireView().findViewById(R.id.tvSubmit));
        assertEquals("1个月", ((NameValueLayout) row.findViewById(R.id.nvPayBackDate)).getValue());
        ((EditText) row.findViewById(R.id.llBackAmount).findViewById(R.id.etAmount)).setText("3000");
        ((EditText) row.findViewById(R.id.tv_person)).setText("王五");
        ((EditText) row.findViewById(R.id.tv_person_mobile)).setText("13800000000");
        Finger.tap(payback.findViewById(R.id.btnPayBackItemSubmit));
        // 3000 paid back against 5000 receivable breaks the equality rule; 5000 then passes.
        assertEquals("回款金额之和必须等于总应收", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) row.findViewById(R.id.llBackAmount).findViewById(R.id.etAmount)).setText("5000");
        Finger.tap(payback.findViewById(R.id.btnPayBackItemSubmit));
        assertTrue(payback.isFinishing());

        Finger.tap(rule.findViewById(R.id.devModlue).findViewById(R.id.tv_plan));
        DevRulePlanOperateActivity plan = Robolectric.buildActivity(DevRulePlanOperateActivity.class,
                shadowOf(rule).getNextStartedActivity()).setup().visible().get();
        View step = ((ViewGroup) plan.findViewById(R.id.rl_add_package_plan_container)).getChildAt(0);
        ((EditText) step.findViewById(R.id.llRecvPlan).findViewById(R.id.etAmount)).setText("5000");
        ((EditText) step.findViewById(R.id.llCustomerPlanPayAmount).findViewById(R.id.etAmount)).setText("3000");
        Finger.tap(plan.findViewById(R.id.btnPayCommissionItemSubmit));
        // A payment of 3000 in the plan exceeds the 2000 payable; 1000 then fits.
        assertEquals("结佣金额之和不能大于总应结", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) step.findViewById(R.id.llCustomerPlanPayAmount).findViewById(R.id.etAmount)).setText("1000");
        Finger.tap(plan.findViewById(R.id.btnPayCommissionItemSubmit));
        assertTrue(plan.isFinishing());

        Finger.tap(rule.findViewById(R.id.add_rule_submit));
        DialogFragment[] notice = new DialogFragment[1];
        assertTrue(Await.until(() -> (notice[0] = (DialogFragment) rule.getSupportFragmentManager().findFragmentByTag("package")) != null
                && notice[0].getView() != null));
        Finger.tap(notice[0].requireView().findViewById(R.id.btnCancel));
        String body = sent("POST", "/app/trade/settlement").body;
        // The body must carry 5000 as receivableAmount 500000, and the accepted 1000 payment as
        // settleableAmount 100000.
        for (String field : new String[]{"{\"commissionType\":2,\"receivableAmount\":500000", "\"cycleLength\":1",
                "\"responsibleUserName\":\"王五\"", "\"settlementAgentSettleableRules\":[{\"sequenceNo\":1,\"commissionType\":2,\"receivableAmount\":500000,\"settleableAmount\":100000"}) {
            assertTrue(body, body.contains(field));
        }
        rule.finish();
    }

    /**
     * Depth-first, pre-order search for the first EditText in a view tree. It returns the view
     * itself if that is one, and null when the tree holds none, which would make a caller's
     * setText throw.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
