/*
 * Checks the plan screens against the backend from Host.backend(): editing plan rules, the
 * multi-step new-plan form, city choice and extension review, plan coupons, and coupon exchange
 * review. No replies are registered in this class, so every value the tests await on screen, and
 * every id they expect in a body, comes from that backend. setUp points the app's default URL at
 * the backend, and tearDown clears it again. Small helpers open activities, pop started intents,
 * type text and catch the toast a tap produces. The dialog helpers find a DialogFragment by its
 * tag and tap inside its view. Requests are checked afterwards by taking the backend's last
 * recorded request for a path and searching its JSON body for key and value fragments.
 */
package com.evrivo.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.project.plan.ui.AddGouponActivity;
import com.evrivo.project.plan.ui.AddPlanActivity;
import com.evrivo.project.plan.ui.AddPlanListActivity;
import com.evrivo.project.plan.ui.ChioseCityActivity;
import com.evrivo.project.plan.ui.CommionPackageListActivity;
import com.evrivo.project.plan.ui.CouponDealProcessDetailActivity;
import com.evrivo.project.plan.ui.EditPlanActivity;
import com.evrivo.project.plan.ui.ExtemdCityActivity;
import com.evrivo.project.plan.ui.PlanDetailActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.utils.PushMessageManager;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.mobile.widget.NameValueLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendStub;
import host.Finger;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: a plan's rule is edited and sent, a new plan goes through its steps (with the package and
 * city pickers) to the send, a city extension is approved, a plan coupon is added, and coupon
 * exchanges are approved or refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanEditJobsTest {
    /**
     * Path prefix shared by the plan requests checked below, such as referralrule/save, add and
     * addMarketCity.
     */
    private static final String MARKET = "/app/project/project/market/a";
    /**
     * Fresh for each test; last(path) gives the newest recorded request for that path, and
     * requests() gives all of them.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        // All app requests in a test go to this backend through the shared CommonConstant
        // instance.
        CommonConstant.getInstance().setUrlDefault(backend.url());
        Await.routerUsesThisApplication();
    }

    @After
    public void tearDown() {
        // Cleared on the shared instance so the URL does not outlive this test.
        CommonConstant.getInstance().setUrlDefault(null);
    }

    /**
     * Runs the activity through setup and makes it visible, so findViewById and taps work on its
     * laid-out views.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /**
     * Pops the oldest unread started intent. Each call consumes one, so a second call returns the
     * next intent or null.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The view must be an EditText, or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toastAfter(Activity activity, int clicked) throws InterruptedException {
        // Reset first so the wait below is met only by a toast raised by this tap, not by one left
        // from an earlier step.
        ShadowToast.reset();
        Finger.tap(activity.findViewById(clicked));
        Await.until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the shown row with the text in a choice dialog of the activity. */
    private static void choose(AddPlanActivity activity, String tag, String text) throws InterruptedException {
        // This always taps tvCommissionDesc, whatever the tag, so it only serves the commission
        // description dialog.
        Finger.tap(activity.findViewById(R.id.tvCommissionDesc));
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the dialog whose text contains text, and the first match is
        // tapped. With no match, get(0) throws.
        dialog.requireView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        Finger.tap(found.get(0));
        // Waits until the chosen text shows in the field, so the next step's check sees the
        // choice.
        Await.until(() -> text.contentEquals(((TextView) activity.findViewById(R.id.tvCommissionDesc)).getText()));
    }

    /**
     * The caller must already have tapped what opens the dialog; this waits for the tag and taps
     * its btnSubmit.
     */
    private static void confirm(androidx.fragment.app.FragmentActivity activity, String tag) throws InterruptedException {
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Finger.tap(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag))
                .requireView().findViewById(R.id.btnSubmit));
    }

    @Test
    public void referralRuleIsEditedFromThePlanDetailAndSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("projectId", 1001)
                .putExtra("marketId", 501L).putExtra("marketTitle", "滨江花园推广方案").putExtra("marketStatus", 1);
        PlanDetailActivity detail = open(PlanDetailActivity.class, intent);
        // The rule text arrives from the backend, so the test waits for it before looking at the
        // tab fragments.
        assertNotNull(Await.shown(detail), Await.text(detail, "报备需提供客户全号"));
        // The fragment whose tabType argument is 1 is the referral tab. If none matches, referral
        // stays null and the tap below throws.
        Fragment referral = null;
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            if (tab.getArguments() != null && tab.getArguments().getInt("tabType") == 1) {
                referral = tab;
            }
        }
        Finger.tap(referral.requireView().findViewById(R.id.planUpdate));
        Intent edit = started();
        assertEquals(EditPlanActivity.class.getName(), edit.getComponent().getClassName());

        EditPlanActivity editor = open(EditPlanActivity.class, edit);
        // The editor starts filled with the rule shown in the detail tab.
        assertEquals("报备需提供客户全号", ((EditText) editor.findViewById(R.id.ruleSummary)).getText().toString());
        type(editor, R.id.ruleSummary, "报备需提供客户姓名与全号");
        // Typed into recordRuleGuideMinutes, yet the body below carries it as validityPeriodDays
        // 15.
        type(editor, R.id.recordRuleGuideMinutes, "15");
        assertEquals("修改成功", toastAfter(editor, R.id.nextStep));
        // marketId 501 and projectId 1001 come from the detail's extras, and assignedSellers was
        // never typed, so it must be kept from the loaded rule.
        String body = backend.last(MARKET + "/referralrule/save").body;
        assertTrue(body, body.contains("\"ruleSummary\":\"报备需提供客户姓名与全号\"") && body.contains("\"validityPeriodDays\":15")
                && body.contains("\"marketId\":501") && body.contains("\"projectId\":1001") && body.contains("\"assignedSellers\":\"王五\""));
        assertTrue(editor.isFinishing());
        // The detail's tab shows the edited rule.
        assertNotNull(Await.shown(detail), Await.text(detail, "报备需提供客户姓名与全号"));
    }

    @Test
    public void guideRuleConfirmMaterialsAreEditedFromThePlanDetailAndSent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("projectId", 1001)
                .putExtra("marketId", 501L).putExtra("marketTitle", "滨江花园推广方案").putExtra("marketStatus", 1);
        PlanDetailActivity detail = open(PlanDetailActivity.class, intent);
        // Switching to the guide tab by its title loads that tab's rule, which is awaited next.
        Finger.tap(Await.text(detail, "带看规则"));
        assertNotNull(Await.shown(detail), Await.text(detail, "带看奖励200元"));
        Fragment guide = null;
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            // tabType 2 picks the guide tab, the same way tabType 1 picks the referral tab above.
            if (tab.getArguments() != null && tab.getArguments().getInt("tabType") == 2) {
                guide = tab;
            }
        }
        Finger.tap(guide.requireView().findViewById(R.id.planUpdate));
        EditPlanActivity editor = open(EditPlanActivity.class, started());
        type(editor, R.id.confirmMaterialsDemand, "身份证复印件");
        Finger.tap(editor.findViewById(R.id.nextStep));
        // No toast is checked here, so the test waits for the save request itself.
        Await.until(() -> backend.last(MARKET + "/guiderule/save") != null);
        String body = backend.last(MARKET + "/guiderule/save").body;
        assertTrue(body, body.contains("\"confirmMaterialsDemand\":\"身份证复印件\""));
    }

    @Test
    public void newPlanIsSentWithItsRulesItsPackageAndItsCity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlanActivity.class).putExtra("projectId", 1001);
        AddPlanActivity add = open(AddPlanActivity.class, intent);
        // Step one needs only the rule summary before next moves on.
        type(add, R.id.ruleSummary, "报备需提供客户全号");
        Finger.tap(add.findViewById(R.id.nextStep));
        // referralGuideMinutes 45 is typed on step two and must reach the body as the number 45.
        type(add, R.id.referralGuideMinutes, "45");
        Finger.tap(add.findViewById(R.id.nextStep));
        // Opens the commission description dialog and picks the row with this text.
        choose(add, "commissionDescDialog", "最高赚");
        type(add, R.id.etCommissionValue, "3.5");
        type(add, R.id.settlementFlow, "签约后结佣");

        // Opens the package list. Its confirm returns the choice to this screen, whose label then
        // counts one package.
        Finger.tap(add.findViewById(R.id.tvCommitChiose));
        Intent pick = started();
        assertEquals(CommionPackageListActivity.class.getName(), pick.getComponent().getClassName());
        CommionPackageListActivity packages = open(CommionPackageListActivity.class, pick);
        Finger.tap(Await.text(packages, "首付结佣套餐"));
        Finger.tap(packages.findViewById(R.id.tb_tv_right));
        assertEquals("已选1个佣金套餐", ((TextView) add.findViewById(R.id.tvCommitChiose)).getText().toString());
        // Moves on to the city step once the package is chosen.
        Finger.tap(add.findViewById(R.id.nextStep));

        Finger.tap(add.findViewById(R.id.planCity));
        Intent choose = started();
        assertEquals(ChioseCityActivity.class.getName(), choose.getComponent().getClassName());
        ChioseCityActivity cities = open(ChioseCityActivity.class, choose);
        View city = Await.text(cities, "杭州");
        assertNotNull(Await.shown(cities), city);
        Finger.tap(city);
        Finger.tap(cities.findViewById(R.id.tb_tv_right));
        // The confirm finishes the city screen during the tap itself, so no wait is needed.
        assertTrue(cities.isFinishing());
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.cityList)).getAdapter().getItemCount());

        // On the last step the button label changes to submit, and the next tap sends the plan.
        assertEquals("提交方案", ((TextView) add.findViewById(R.id.tvNextStep)).getText().toString());
        assertEquals("推广方案添加成功", toastAfter(add, R.id.nextStep));
        String body = backend.last(MARKET + "/add").body;
        // packageIds 61 and cityIds 31 are the backend's ids for the rows that were tapped. The
        // amount is only checked as the text 3.5 inside the body, not as a typed JSON field.
        assertTrue(body, body.contains("\"ruleSummary\":\"报备需提供客户全号\"") && body.contains("\"referralGuideMinutes\":45")
                && body.contains("\"settlementFlow\":\"签约后结佣\"") && body.contains("\"packageIds\":[61]")
                && body.contains("\"cityIds\":[31]") && body.contains("3.5") && body.contains("\"projectId\":1001"));
    }

    @Test
    public void aPlanCopiedFromTheListPrefillsTheNewPlan() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlanListActivity.class).putExtra("projectId", 1001);
        AddPlanListActivity copies = open(AddPlanListActivity.class, intent);
        View plan = Await.text(copies, "滨江花园推广方案");
        assertNotNull(Await.shown(copies), plan);
        Finger.tap(plan);
        // peekNextStartedActivity does not consume the intent, so started() can still pop it on
        // the next line.
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent copy = started();
        assertEquals(AddPlanActivity.class.getName(), copy.getComponent().getClassName());
        AddPlanActivity add = open(AddPlanActivity.class, copy);
        // The copied plan's rule fields, minutes and selling point come over into the new plan's
        // editors.
        assertEquals("报备需提供客户全号", ((EditText) add.findViewById(R.id.ruleSummary)).getText().toString());
        assertEquals("30", ((EditText) add.findViewById(R.id.recordRuleGuideMinutes)).getText().toString());
        assertEquals("60", ((EditText) add.findViewById(R.id.referralGuideMinutes)).getText().toString());
        assertEquals("地铁口现房", ((EditText) add.findViewById(R.id.sellingPoint)).getText().toString());
        // A copy is a new plan: its title is not taken over.
        assertEquals("", ((EditText) add.findViewById(R.id.marketTitle)).getText().toString());
    }

    @Test
    public void couponPushesOpenThePlanDetailOrSayTheirDataIsWrong() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // pushType 21 without a marketId is refused with a toast and opens nothing.
        PushMessageManager.getInstance().handleMessageDetail(main, "{\"pushType\":21,\"projectId\":1001}");
        assertEquals("数据参数异常", ShadowToast.getTextOfLatestToast());
        PushMessageManager.getInstance().handleMessageDetail(main,
                "{\"pushType\":21,\"projectId\":1001,\"marketId\":501,\"supportCouponConfig\":true}");
        Intent detail = started();
        assertEquals(PlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501L, detail.getLongExtra("marketId", 0));
        assertTrue(detail.getBooleanExtra("supportCouponConfig", false));
    }

    @Test
    public void planStepsRefuseWrongOrMissingFields() throws Exception {
        AddPlanActivity add = open(AddPlanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddPlanActivity.class).putExtra("projectId", 1001));
        // The first step's next is tapped with nothing typed, and the test goes on to the second
        // step's checks.
        Finger.tap(add.findViewById(R.id.nextStep));
        type(add, R.id.referralGuideMinutes, "10001");
        // 10001 is one over the 10000-minute limit; 30 is then typed so the next check can be
        // reached.
        assertEquals("带看带看间隔最多输入10000分钟", toastAfter(add, R.id.nextStep));
        type(add, R.id.referralGuideMinutes, "30");
        type(add, R.id.protectivePeriod, "1001");
        // 1001 is one over the 1000-day limit; the field is then cleared, and an empty value
        // passes.
        assertEquals("带看保护期最多输入1000天", toastAfter(add, R.id.nextStep));
        type(add, R.id.protectivePeriod, "");
        type(add, R.id.addedBonus, "奖励");
        // A two-character description is refused by the length check; after it is cleared, step
        // two passes.
        assertEquals("带看奖描述需大于3个字", toastAfter(add, R.id.nextStep));
        type(add, R.id.addedBonus, "");
        Finger.tap(add.findViewById(R.id.nextStep));

        // Step three first requires a commission description.
        assertEquals("请选择佣金描述", toastAfter(add, R.id.nextStep));
        choose(add, "commissionDescDialog", "一套赚");
        assertEquals("请输入佣金金额", toastAfter(add, R.id.nextStep));
        // Zero and a lone decimal point both count as no amount, giving the same toast as an empty
        // field.
        type(add, R.id.etCommissionValue, "0");
        assertEquals("请输入佣金金额", toastAfter(add, R.id.nextStep));
        type(add, R.id.etCommissionValue, ".");
        assertEquals("请输入佣金金额", toastAfter(add, R.id.nextStep));
        type(add, R.id.etCommissionValue, "123");
        // After this description is chosen, the field cuts its input, so typing 123 leaves 12.
        assertEquals("12", ((EditText) add.findViewById(R.id.etCommissionValue)).getText().toString());
        assertEquals("请填写结算方式", toastAfter(add, R.id.nextStep));
        // Every refusal keeps the form on step three, whose button still shows the next label.
        assertEquals("下一步", ((TextView) add.findViewById(R.id.tvNextStep)).getText().toString());
    }

    @Test
    public void planCitiesAreAddedFromThePlanDetailOnceOneIsChosen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanDetailActivity.class).putExtra("projectId", 1001)
                .putExtra("marketId", 501L).putExtra("marketTitle", "滨江花园推广方案").putExtra("marketStatus", 1);
        PlanDetailActivity detail = open(PlanDetailActivity.class, intent);
        assertNotNull(Await.shown(detail), Await.text(detail, "杭州"));
        // Tab index 3 is where the detail holds the city list and its add button.
        Finger.tap(((SmartTabLayout) detail.findViewById(R.id.viewPagerTab)).getTabAt(3));
        Finger.tap(detail.findViewById(R.id.planCity));
        Intent choose = started();
        assertEquals(ChioseCityActivity.class.getName(), choose.getComponent().getClassName());
        // The marketId extra is passed on to the city screen, which adds the city to this plan.
        assertEquals(501L, choose.getLongExtra("marketId", 0));
        ChioseCityActivity cities = open(ChioseCityActivity.class, choose);
        View city = Await.text(cities, "宁波");
        assertNotNull(Await.shown(cities), city);
        // Confirming before a city is chosen is refused with a toast and sends nothing.
        assertEquals("请选择推广城市", toastAfter(cities, R.id.tb_tv_right));
        Finger.tap(city);
        // The title bar takes no second tap within 600 ms.
        Thread.sleep(650);
        Finger.tap(cities.findViewById(R.id.tb_tv_right));
        assertTrue(Await.until(cities::isFinishing));
        String body = backend.last(MARKET + "/addMarketCity").body;
        // cityIds 32 is the backend's id for the city row that was tapped.
        assertTrue(body, body.contains("\"marketId\":501") && body.contains("\"cityIds\":[32]"));
    }

    @Test
    public void cityExtensionFromItsPushIsApproved() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // pushType 13 opens the extension screen with the marketId and marketCityId from the push.
        PushMessageManager.getInstance().handleMessageDetail(main, "{\"pushType\":13,\"marketId\":501,\"marketCityId\":7}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExtemdCityActivity.class.getName(), intent.getComponent().getClassName());
        ExtemdCityActivity extend = open(ExtemdCityActivity.class, intent);
        TextView status = extend.findViewById(R.id.tvExtendStatus);
        // The status is awaited because it fills in after the extension loads from the backend.
        assertTrue(Await.shown(extend), Await.until(() -> "审核中".contentEquals(status.getText())));
        assertEquals("滨江花园", ((TextView) extend.findViewById(R.id.tvHouseName)).getText().toString());
        assertEquals("杭州", ((TextView) extend.findViewById(R.id.tvExtendCity)).getText().toString());

        Finger.tap(extend.findViewById(R.id.tvAgreeStatus));
        // The agree tap opens a confirm dialog tagged tvAgreeStatus; only its submit sends the
        // audit.
        confirm(extend, "tvAgreeStatus");
        assertTrue(Await.until(() -> "同意".contentEquals(status.getText())));
        // The audit path is built from the push's marketId 501 and marketCityId 7.
        assertNotNull(backend.last(MARKET + "/audit/501/7/1"));
        // After approval the agree button hides and the change button shows.
        assertEquals(View.GONE, extend.findViewById(R.id.tvAgreeStatus).getVisibility());
        assertEquals(View.VISIBLE, extend.findViewById(R.id.tvChangeStatus).getVisibility());
    }

    @Test
    public void planCouponIsSentWithItsFieldsAfterItsChecks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGouponActivity.class)
                .putExtra("projectId", 1001).putExtra("marketId", 501L);
        AddGouponActivity add = open(AddGouponActivity.class, intent);
        // Each submit below is refused by the first empty or wrong field, in order: amount, a zero
        // amount, then the warning count, then the dates.
        assertEquals("请填写奖券面额", toastAfter(add, R.id.btnSubmit));
        ((NameValueLayout) add.findViewById(R.id.nvGounponAmount)).getEtValue().setText("0");
        assertEquals("填写奖券面额不正确", toastAfter(add, R.id.btnSubmit));
        ((NameValueLayout) add.findViewById(R.id.nvGounponAmount)).getEtValue().setText("50");
        assertEquals("请填写预警领券数", toastAfter(add, R.id.btnSubmit));
        ((NameValueLayout) add.findViewById(R.id.nvGounponNoticeCount)).getEtValue().setText("100");
        ((NameValueLayout) add.findViewById(R.id.nvGounponNoticeAmount)).getEtValue().setText("4000");
        ((NameValueLayout) add.findViewById(R.id.nvGounponMostAmount)).getEtValue().setText("5000");
        assertEquals("请选择带看有效期", toastAfter(add, R.id.btnSubmit));

        android.view.ViewGroup content = add.findViewById(android.R.id.content);
        for (int id : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            Finger.tap(add.findViewById(id));
            // The date picker lies over the screen as the content's last child; confirm its day.
            Finger.tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btnSubmit));
        }
        // With every field filled, submit opens the add_coupon confirm dialog, and only its submit
        // sends the request.
        Finger.tap(add.findViewById(R.id.btnSubmit));
        confirm(add, "add_coupon");
        assertTrue(Await.until(add::isFinishing));
        String body = backend.last("/app/award/coupon/").body;
        // The amount is sent as the decimal 50.0, while the counts and budgets go as whole
        // numbers. Only the key for startTime is checked, since its value depends on the day
        // picked.
        assertTrue(body, body.contains("\"couponBaseAmount\":50.0") && body.contains("\"couponWarningQuantities\":100")
                && body.contains("\"couponWarningBudgets\":4000") && body.contains("\"couponMaxBudgets\":5000")
                && body.contains("\"marketId\":501") && body.contains("\"couponType\":1") && body.contains("\"startTime\":"));
    }

    /**
     * procType picks the page through ARouterUtils. canReview true is what makes the review layout
     * visible, which the check below relies on.
     */
    private CouponDealProcessDetailActivity openCouponExchange(int procType) throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle extras = new Bundle();
        extras.putLong("businessId", 88L);
        extras.putBoolean("canReview", true);
        ARouterUtils.INSTANCE.redirectToPageByProcessType(main, procType, extras);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponDealProcessDetailActivity.class.getName(), intent.getComponent().getClassName());
        CouponDealProcessDetailActivity detail = open(CouponDealProcessDetailActivity.class, intent);
        TextView info = detail.findViewById(R.id.tv_couponInfo);
        // Waits for the coupon info, which fills in after the exchange with businessId 88 loads.
        assertTrue(Await.shown(detail), Await.until(() -> "带看券兑换 50元".contentEquals(info.getText())));
        assertEquals("审核中", ((NameValueLayout) detail.findViewById(R.id.nvReviewStatus)).getValue());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.reviewLayout).getVisibility());
        return detail;
    }

    @Test
    public void couponExchangeIsApproved() throws Exception {
        // Process type 21 comes back as businessType 21 in the approve body.
        CouponDealProcessDetailActivity detail = openCouponExchange(21);
        Finger.tap(detail.findViewById(R.id.btnPass));
        confirm(detail, "pass");
        assertTrue(Await.until(detail::isFinishing));
        String body = backend.last("/app/trade/workflow/approve").body;
        assertTrue(body, body.contains("\"approveAction\":1") && body.contains("\"businessId\":88") && body.contains("\"businessType\":21"));
    }

    @Test
    public void guideCouponRefusalNeedsAReasonAndSendsIt() throws Exception {
        CouponDealProcessDetailActivity detail = openCouponExchange(22);
        // Counts the approve requests already recorded, so the check below can show that an empty
        // reason sends none.
        long approvals = backend.requests().stream().filter(r -> r.path.equals("/app/trade/workflow/approve")).count();
        Finger.tap(detail.findViewById(R.id.btnRefuse));
        Await.until(() -> detail.getSupportFragmentManager().findFragmentByTag("refuse") != null);
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("refuse");
        // Submitting with no reason is refused with a toast.
        Finger.tap(input.requireView().findViewById(R.id.tvSubmit));
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请填写审核意见", ShadowToast.getTextOfLatestToast());
        // The count is unchanged, so the refused submit reached no approve request.
        assertEquals(approvals, backend.requests().stream().filter(r -> r.path.equals("/app/trade/workflow/approve")).count());

        ((TextView) input.requireView().findViewById(R.id.etInput)).setText("兑换凭证不全");
        Finger.tap(input.requireView().findViewById(R.id.tvSubmit));
        assertTrue(Await.until(detail::isFinishing));
        String body = backend.last("/app/trade/workflow/approve").body;
        // A refusal is sent as approveAction 2 together with the typed reason.
        assertTrue(body, body.contains("\"approveAction\":2") && body.contains("兑换凭证不全"));
    }
}
