/*
 * Drives the sales-centre, listing, journal, channel, income and payback-warning screens under
 * Robolectric against a local stub backend. Each test checks two things: the validation toasts a
 * form shows, and the JSON or query string each submission sends. A test first registers canned
 * answers on the TestServer for the paths a screen calls, then builds the activity from an intent,
 * often the one the router produced for a path. It then acts through Finger taps, typed text and
 * dialog lookups, and waits with Await until the stub records the expected request. Answers must
 * be registered before the activity is built, because most screens request on creation.
 */
package com.evrivo.project;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.project.housemanage.ui.HouseDetailEditActivity;
import com.evrivo.project.housemanage.ui.HouseManageActivity;
import com.evrivo.order.income.PredictPaybackListActivity;
import com.evrivo.order.income.RecepitTicketAcitivity;
import com.evrivo.project.income.ui.IncomeManagermentActivity;
import com.evrivo.project.journal.ui.AddChannelActivity;
import com.evrivo.project.journal.ui.AddJournalActivity;
import com.evrivo.project.journal.ui.JournalDetailActivity;
import com.evrivo.project.sales_center.ui.AddDealCouponActivity;
import com.evrivo.project.sales_center.ui.CouponApplyManagerProcessDetailActivity;
import com.evrivo.project.sales_center.ui.CouponModuleActivity;
import com.evrivo.project.sales_center.ui.CouponCodeDealQueryActivity;
import com.evrivo.project.sales_center.ui.CouponOpenAddActivity;
import com.evrivo.project.sales_center.ui.SalesCenterActivity;
import com.evrivo.project.sales_center.ui.SelectMainCouponActivity;
import com.evrivo.project.sales_center.ui.VisitGiftActivity;
import com.evrivo.project.warning.ProjectPaybackWarningTabActivity;
import com.evrivo.project.warning.SearchPaybackWarningOrderActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.event.HandleIncomeRejectEvent;
import com.quavanor.mobile.utils.ARouterUtils;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.nh.ddxf.pojo.house.House;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.BackendStub;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the sales centre's coupons (viewing and deal coupons sent, code query and redemption, main
 * coupon choice, visit gifts, coupon approvals), listing edit, journal detail, payback warning
 * search, income management.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    /**
     * Created fresh for every test. Its stub both serves the registered answers and records every
     * request, which assertSent and the waits read back.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // The server exists before the router is pointed at this application, so routes built in a
        // test resolve against the Robolectric application whose started activities the tests
        // read.
        server = new TestServer();
        Await.routerUsesThisApplication();
    }

    @After
    public void tearDown() {
        // Stopped after every test, even a failed one, so one test's answers and request log never
        // reach the next.
        server.stop();
    }

    /** The intent that the app's navigation to the path started. */
    private static Intent navigated(com.alibaba.android.arouter.facade.Postcard postcard) {
        // Under Robolectric the router's start is only recorded, not run. The recorded intent,
        // still carrying the postcard's extras, is read back and the test builds the activity from
        // it.
        postcard.navigation();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Picks the dates of a start and an end field: each opens a picker over the screen, confirmed as shown. */
    private static void pickDates(FragmentActivity activity, int... fields) {
        // Each picker is added as the newest child of the content frame, so the last child is
        // always the one just opened.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int id : fields) {
            Finger.tap(activity.findViewById(id));
            // The picker's submit accepts its preselected date. Fields are handled in the order
            // given, so the start date is confirmed before the end date.
            Finger.tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btnSubmit));
        }
    }

    /**
     * Writes into the editable part of a NameValueLayout, which the forms read. setText fires text
     * watchers, so derived fields such as a total budget update at once.
     */
    private static void type(FragmentActivity activity, int id, String text) {
        ((NameValueLayout) activity.findViewById(id)).getEtValue().setText(text);
    }

    /** Taps the item of the shown choice dialog whose text is the given one. */
    private static void choose(FragmentActivity activity, String tag, String text) {
        // The dialog is found by its fragment tag. The caller must idle the main looper first, so
        // the fragment transaction has attached it.
        View root = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first view carrying the text is tapped.
        Finger.tap(found.get(0));
    }

    private void assertSent(String path, String... fields) throws InterruptedException {
        // If the request never arrives, the latest toast becomes the failure message, which
        // usually names the validation that blocked the send.
        assertTrue(ShadowToast.getTextOfLatestToast(), Await.until(() -> server.stub.last(path) != null));
        String body = server.stub.last(path).body;
        for (String field : fields) {
            // Fields are checked as raw substrings of the JSON body, so their exact number format
            // matters: a face amount of 50 must appear as 5000.0, not 5000.
            assertTrue(body, body.contains(field));
        }
    }

    @Test
    public void viewingCouponAsksForTaxPayerAndCapsThePerPersonCountThenIsSent() throws Exception {
        server.answer("POST", "/app/award/coupon/", "{\"code\":200,\"data\":true}");
        Intent intent = navigated(ARouter.getInstance().build("/project/sale_center/add_goupon")
                .withLong("projectId", 1001L).withInt("couponType", 1));
        CouponOpenAddActivity add = Robolectric.buildActivity(CouponOpenAddActivity.class, intent).setup().visible().get();
        // Submitting the empty form stops on the first missing field. Each later submit reaches
        // the next check, so the order of the expected toasts mirrors the form's own check order.
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals("请选择带看期限", ShadowToast.getTextOfLatestToast());
        pickDates(add, R.id.tv_start_date, R.id.tv_end_date);
        // A face amount of 0 is refused before the tax payer is even asked for.
        type(add, R.id.nvGounponAmount, "0");
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals("输入奖券面额不正确", ShadowToast.getTextOfLatestToast());
        type(add, R.id.nvGounponAmount, "50");
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals("请选择税费承担方", ShadowToast.getTextOfLatestToast());
        Finger.tap(add.findViewById(R.id.nvUnderTake));
        // The tax-payer chooser is a dialog fragment shown through a transaction; idling lets it
        // attach before choose looks it up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        choose(add, "choosee_item", "项目付税");
        type(add, R.id.nvGounponLimit, "30");
        // A per-person count of 6 is refused because the cap is 5; the later 2 passes.
        type(add, R.id.nvGounponPersonLimit, "6");
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals("每人可囤张数不支持大于5", ShadowToast.getTextOfLatestToast());
        type(add, R.id.nvGounponPersonLimit, "2");
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // The typed 50 goes out as couponBaseAmount 5000.0, a hundredfold. The chosen tax payer
        // goes out as 1 and the total limit 30 as gainUserMaxQuantities. For expireTime only its
        // presence is checked, since the picker supplies the date.
        assertSent("/app/award/coupon/", "\"couponType\":1", "\"projectId\":1001", "\"couponBaseAmount\":5000.0",
                "\"taxPayer\":1", "\"gainUserMaxQuantities\":30", "\"couponQuantitiesPerPerson\":2", "\"expireTime\":");
        // Success finishes the screen after the asynchronous reply, hence the wait rather than a
        // direct check.
        assertTrue(Await.until(add::isFinishing));
    }

    @Test
    public void dealCouponTakesTheProjectProgressAndIsSentInFull() throws Exception {
        // Served before the screen is built; these progress values feed the competitor and
        // commission period fields that are sent later.
        server.answer("GET", "/app/project/progress/1001",
                "{\"code\":200,\"data\":{\"largePlatformParticipation\":1,\"competitionAdvanceCommissionSituation\":0,\"commissionCycle\":1}}");
        server.answer("POST", "/app/award/deal/coupon", "{\"code\":200,\"data\":true}");
        Intent intent = navigated(ARouter.getInstance().build("/project/page/project_add_deal_coupon").withLong("projectId", 1001L));
        AddDealCouponActivity add = Robolectric.buildActivity(AddDealCouponActivity.class, intent).setup().visible().get();
        // Waiting for this selection proves the progress reply arrived and was applied. The same
        // selection is later sent as projectCommissionPeriod 2.
        assertTrue(Await.until(() -> add.findViewById(R.id.tv_commission_period_6).isSelected()));
        Finger.tap(add.findViewById(R.id.tv_submit));
        assertEquals("请输入奖券面额", ShadowToast.getTextOfLatestToast());
        type(add, R.id.nvGounponAmount, "2000");
        Finger.tap(add.findViewById(R.id.tv_submit));
        assertEquals("请选择活动期限", ShadowToast.getTextOfLatestToast());
        pickDates(add, R.id.tv_start_date, R.id.tv_end_date);
        // The total budget is the face amount times the target deal count: 2000 × 15 = 30000,
        // computed as soon as the count is typed.
        type(add, R.id.nvDealAmount, "15");
        assertEquals("30000", ((NameValueLayout) add.findViewById(R.id.nvTotalBudget)).getValue());
        // A profit typed with a trailing dot is accepted and later sent as 12.0.
        type(add, R.id.nvProjectProfit, "12.");
        // An average commission of 0 is refused, because it must be greater than 0.
        type(add, R.id.nvAvgCommission, "0");
        Finger.tap(add.findViewById(R.id.tv_submit));
        assertEquals("商户套均佣金必须大于0", ShadowToast.getTextOfLatestToast());
        type(add, R.id.nvAvgCommission, "8000");
        Finger.tap(add.findViewById(R.id.tv_submit));
        // The sent existCompetitor and competitor of 1 and competitorAdvance of 0 match the
        // progress answer's participation 1 and advance 0. exchangeNode is never typed by the
        // test, so it comes from the screen itself.
        assertSent("/app/award/deal/coupon", "\"projectId\":1001", "\"couponBaseAmount\":2000", "\"targetDealNum\":15",
                "\"existCompetitor\":1", "\"competitor\":1", "\"competitorAdvance\":0", "\"projectGrossProfit\":12.0",
                "\"commissionAverage\":8000", "\"projectCommissionPeriod\":2", "\"exchangeNode\":\"INCOME_CONFIRM\"");
        assertTrue(Await.until(add::isFinishing));
    }
    @Test
    public void couponCodesAreQueriedByAgentAndARejectNeedsItsReason() throws Exception {
        // One unredeemed code (exchange status 0) with id 71; that id forms the exchange path
        // answered next.
        server.answer("GET", "/app/award/couponCode/list", "{\"code\":200,\"data\":{\"pageData\":[{\"couponCodeId\":71,\"couponAmount\":5000,"
                + "\"couponExchangeStatus\":0,\"taxPayer\":\"项目付税\",\"project\":{\"name\":\"滨江花园\"},\"realtor\":{\"name\":\"李四\",\"mobile\":\"13900139000\"}}]}}");
        server.answer("POST", "/app/award/couponCode/71/exchange", "{\"code\":200,\"data\":true}");
        Intent intent = navigated(ARouter.getInstance().build("/project/sale_center/query_goupon")
                .withInt("couponType", 1).withLong("projectId", 1001L));
        CouponCodeDealQueryActivity query = Robolectric.buildActivity(CouponCodeDealQueryActivity.class, intent).setup().visible().get();
        EditText search = query.findViewById(R.id.et_search);
        // Typing alone does not search; the IME search action does. The wait then checks that the
        // list query carries realtorNameOrMobile, the key the typed text is sent under.
        search.setText("李四");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Await.until(() -> server.stub.last("/app/award/couponCode/list") != null
                && server.stub.last("/app/award/couponCode/list").query.contains("realtorNameOrMobile")));
        View agent = Await.text(query, "李四");
        // Await.shown supplies a failure message describing what is on screen if the name never
        // appears.
        assertNotNull(Await.shown(query), agent);
        // Climbs from the agent's name to the nearest ancestor holding the reject button, the same
        // walk rowOf makes.
        View row = agent;
        while (row.findViewById(R.id.tv_reject_deal) == null) {
            row = (View) row.getParent();
        }
        Finger.tap(row.findViewById(R.id.tv_reject_deal));
        // Lets the reject dialog's fragment transaction run so the tag lookup finds it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment reject = (DialogFragment) query.getSupportFragmentManager().findFragmentByTag("reject_dialog");
        // An empty reason is refused with a toast before any request is made.
        Finger.tap(reject.requireView().findViewById(R.id.tvSubmit));
        assertEquals("请输入拒绝兑换的原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reject.requireView().findViewById(R.id.etInput)).setText("带看单不实");
        Finger.tap(reject.requireView().findViewById(R.id.tvSubmit));
        // A reject goes to the same exchange path as a redemption. It is told apart by exchangeWay
        // 0 and carries the typed reason.
        assertSent("/app/award/couponCode/71/exchange", "\"exchangeWay\":0", "\"rejectReason\":\"带看单不实\"");
    }
    /** The sales centre of project 1001, its statistics served with the given main coupon type. */
    private SalesCenterActivity salesCentre(String mainCoupon) throws Exception {
        // mainCoupon is raw JSON appended after the empty statistics list. A caller passes either
        // empty text or a leading comma followed by a field.
        server.answer("GET", "/app/award/project/1001/marketingCenter",
                "{\"code\":200,\"data\":{\"couponStatisticsList\":[]" + mainCoupon + "}}");
        // These three counts are the numbers the visit gift test later finds on both screens.
        server.answer("GET", "/app/award/project/visitGift/1001/statistics",
                "{\"code\":200,\"data\":{\"visitGiftNum\":1,\"shareNum\":4,\"obtainNum\":3}}");
        // Opened by an explicit intent rather than the router; projectId goes in as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesCenterActivity.class).putExtra("projectId", 1001);
        SalesCenterActivity centre = Robolectric.buildActivity(SalesCenterActivity.class, intent).setup().visible().get();
        // Returns only once the statistics were requested, so callers tap a screen that has
        // started loading.
        assertTrue(Await.until(() -> server.stub.last("/app/award/project/1001/marketingCenter") != null));
        return centre;
    }

    @Test
    public void mainCouponMustBeChosenThenIsSetAndShownInTheSalesCentre() throws Exception {
        server.answer("POST", "/app/award/project/1001/main-push-coupon", "{\"code\":200,\"data\":true}");
        // The statistics carry no main coupon, so the selection starts empty and submitting at
        // once is refused.
        SalesCenterActivity centre = salesCentre("");
        Finger.tap(centre.findViewById(R.id.nvMainCoupon));
        // The tap only records the start; the selector is built from that recorded intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectMainCouponActivity select = Robolectric.buildActivity(SelectMainCouponActivity.class, started).setup().visible().get();
        Finger.tap(select.findViewById(R.id.llSubmit));
        assertEquals("请选择主推奖券类型", ShadowToast.getTextOfLatestToast());
        Finger.tap(Await.text(select, "现金券"));
        Finger.tap(select.findViewById(R.id.llSubmit));
        // The chosen option is sent as couponType 2.
        assertSent("/app/award/project/1001/main-push-coupon", "\"couponType\":2");
        assertTrue(Await.until(select::isFinishing));
        // The registered statistics answer still has no main coupon, so the name shown here can
        // only come from the selection just made, not from a reload.
        assertEquals("现金券", ((NameValueLayout) centre.findViewById(R.id.nvMainCoupon)).getValue());
    }

    @Test
    public void visitGiftsShowTheirCountsAndOnlyOneBatchRunsAtATime() throws Exception {
        // Batch 81 is running (activityStatus 1) and has one gift; batch 82 is not running (0).
        server.answer("GET", "/app/award/project/visitGift/1001", "{\"code\":200,\"data\":["
                + "{\"visitGiftActivityId\":81,\"activityStatus\":1,\"startTime\":1700000000000,\"expireTime\":1900000000000,"
                + "\"projectGiftDtoList\":[{\"giftTypeDesc\":\"实物\",\"giftDescription\":\"雨伞\"}]},"
                + "{\"visitGiftActivityId\":82,\"activityStatus\":0,\"startTime\":1700000000000,\"expireTime\":1900000000000}]}");
        // Closing batch 81 is a PUT on its id with target status 0.
        server.answer("PUT", "/app/award/project/visitGift/activityStatus/81/0", "{\"code\":200,\"data\":81}");
        SalesCenterActivity centre = salesCentre("");
        // obtainNum 3 from the statistics answer shows as the claimed-customer count.
        assertNotNull(Await.text(centre, "3位客户已领取"));
        Finger.tap(centre.findViewById(R.id.nvVisitGift));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VisitGiftActivity gifts = Robolectric.buildActivity(VisitGiftActivity.class, started).setup().visible().get();
        View first = Await.text(gifts, "发行批次ID: 81");
        assertNotNull(Await.shown(gifts), first);
        // shareNum 4 shows as the shared-agent count, and visitGiftNum 1 as the number of batches
        // issued.
        assertEquals("4", ((TextView) gifts.findViewById(R.id.tv_share_agent)).getText().toString());
        assertNotNull(Await.text(gifts, "当前共发行1批次到访礼"));
        // A gift shows as its type followed by its description in brackets.
        assertNotNull(Await.text(gifts, "实物(雨伞)"));
        // The second batch is further down the list.
        Finger.drag(gifts.findViewById(R.id.rv_list), new float[][]{{0.5f, 0.9f}, {0.5f, 0.1f}});
        // Opening batch 82 while 81 runs is refused on the device with a toast; no answer is
        // registered for such a request.
        Finger.tap(((View) Await.text(gifts, "发行批次ID: 82").getParent()).findViewById(R.id.tv_open_status));
        assertEquals("最多同时发一批客户到访礼哦", ShadowToast.getTextOfLatestToast());
        // Tapping the running batch's toggle closes it. The wait needs both the recorded PUT and
        // the closing toast, since the toast follows the reply.
        Finger.tap(((View) first.getParent()).findViewById(R.id.tv_open_status));
        assertTrue(Await.until(() -> server.stub.last("/app/award/project/visitGift/activityStatus/81/0") != null
                && "活动已关闭".equals(ShadowToast.getTextOfLatestToast())));
    }
    @Test
    public void dealCouponBudgetApprovalShowsTheApplicationAndSendsThePass() throws Exception {
        // With wfIsEnd 0 and canAudit true the workflow is still open and the user may act, so the
        // pass button is offered and the status reads as under review.
        server.answer("GET", "/app/award/budget/auditInfo/601", "{\"code\":200,\"data\":{\"content\":\"申请成交券预算20000元\","
                + "\"workflowInfo\":{\"applicant\":\"王五\",\"applyTime\":1700000000000,\"wfIsEnd\":0,\"canAudit\":true,"
                + "\"approveNodes\":[{\"nodeName\":\"发起申请\",\"operateUserName\":\"王五\",\"operateTime\":1700000000000}]}}}");
        server.answer("POST", "/app/trade/workflow/approve", "{\"code\":200,\"data\":1}");
        // A bare host activity is enough, because the redirect only needs a context to start from;
        // the start is recorded on that host's shadow.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Process type 24 opens the coupon approval detail with complaint_type 2, checked next;
        // 601 is the business whose auditInfo was answered.
        ARouterUtils.INSTANCE.redirectToPageByProcessType(host, 24, 601L, true);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(2, started.getIntExtra("complaint_type", 0));
        CouponApplyManagerProcessDetailActivity detail = Robolectric.buildActivity(CouponApplyManagerProcessDetailActivity.class, started).setup().visible().get();
        assertNotNull(Await.shown(detail), Await.text(detail, "申请成交券预算20000元"));
        assertEquals("王五", ((NameValueLayout) detail.findViewById(R.id.nvProposer)).getValue());
        assertEquals("审核中", ((NameValueLayout) detail.findViewById(R.id.nvReviewStatus)).getValue());
        Finger.tap(detail.findViewById(R.id.btnPass));
        // Lets the pass confirmation dialog attach before it is looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Finger.tap(((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("pass")).requireView().findViewById(R.id.btnSubmit));
        // approveAction 1 is a pass. businessType echoes the process type 24 and businessId echoes
        // 601.
        assertSent("/app/trade/workflow/approve", "\"approveAction\":1", "\"businessId\":601", "\"businessType\":24");
        assertTrue(Await.until(detail::isFinishing));
    }
    /** Walks up from a view to the ancestor that holds the given id. */
    private static View rowOf(View view, int id) {
        // Stops at the nearest ancestor containing the id. That ancestor's view with the id is
        // returned, not the ancestor itself, so a caller can reach a row's control from any label
        // inside that row.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    @Test
    public void listingEditAsksForTheExclusiveBasePricesThenSendsTheHousehold() throws Exception {
        // Household 55 is on sale (salesStatus 2) and exclusive (flag 1), the case in which base
        // prices are required.
        server.answer("GET", "/app/project/stock/2001/household", "{\"code\":200,\"data\":{\"floorNoHouseholdInfoList\":[{\"floorName\":\"12层\","
                + "\"houseHoldBaseInfoList\":[{\"householdId\":55,\"householdNo\":\"1201\",\"projectId\":1001,\"salesStatus\":2,"
                + "\"exclusiveHouseholdFlag\":1,\"specialPriceHouseholdFlag\":0}]}],\"onSaleNum\":1,\"soldNum\":0,\"totalNum\":1}}");
        server.answer("GET", "/app/project/project/house/2001/buildingNos",
                "{\"code\":200,\"data\":[{\"buildingId\":3,\"buildingName\":\"3号楼\",\"units\":[\"1单元\"]}]}");
        server.answer("POST", "/app/project/project/house/edit", "{\"code\":200,\"data\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseManageActivity.class).putExtra("estateId", 2001);
        HouseManageActivity houses = Robolectric.buildActivity(HouseManageActivity.class, intent).setup().visible().get();
        View household = Await.text(houses, "1201");
        assertNotNull(Await.shown(houses), household);
        // The tappable row container is found from the household number and opens the edit screen.
        Finger.tap(rowOf(household, R.id.ll_house_item));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HouseDetailEditActivity edit = Robolectric.buildActivity(HouseDetailEditActivity.class, started).setup().visible().get();
        assertEquals("在售", ((TextView) edit.findViewById(R.id.salesStatus)).getText().toString());
        // The first tap on the title's right text switches the screen into edit mode, and the
        // label changes to save.
        Finger.tap(((TitleBar) edit.findViewById(R.id.title_bar)).getRightTv());
        assertEquals("保存", ((TitleBar) edit.findViewById(R.id.title_bar)).getRightTv().getText().toString());
        // Calling the handler directly runs the save path each time, with the screen already in
        // edit mode.
        edit.onClickRightTv();
        assertEquals("请输入开发商底价", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.devBasePrice)).setText("0");
        edit.onClickRightTv();
        assertEquals("请输入大于0且小于等于10位的整数", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.devBasePrice)).setText("1800000");
        ((EditText) edit.findViewById(R.id.fddBasePrice)).setText("1750000");
        ((EditText) edit.findViewById(R.id.paidEarnest)).setText("20000");
        edit.onClickRightTv();
        // Prices are sent as JSON strings while salesStatus stays a number, so the quotes inside
        // these substrings matter.
        assertSent("/app/project/project/house/edit", "\"householdId\":55", "\"devBasePrice\":\"1800000\"",
                "\"fddBasePrice\":\"1750000\"", "\"paidEarnest\":\"20000\"", "\"salesStatus\":2");
        assertTrue(Await.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the success toast the title returns from save mode to edit mode.
        assertEquals("编辑", ((TitleBar) edit.findViewById(R.id.title_bar)).getRightTv().getText().toString());
    }
    @Test
    public void journalDetailShowsTheChannelsAndItsEditIsSentThenReloaded() throws Exception {
        // The answer holds one other channel (id 6, volume 4) and a remaining volume of 80, which
        // the edit below changes.
        server.answer("GET", "/app/ddxf/market/daily/31", "{\"code\":200,\"data\":{\"marketDailyId\":31,\"recordTime\":1700000000000,"
                + "\"estateName\":\"滨江花园\",\"totalVolume\":12,\"quavanorTradeVolume\":5,\"quavanorPercent\":\"41%\",\"otherChannelTradeVolume\":4,"
                + "\"otherChannelDataList\":[{\"channelId\":6,\"channelName\":\"自然到访\",\"tradeVolume\":4}],\"nonChannelTradeVolume\":3,"
                + "\"totalRemainingVolume\":80}}");
        server.answer("PUT", "/app/ddxf/market/daily/31", "{\"code\":200,\"data\":31}");
        // The journal screen takes a House extra; its house id 2001 later reappears as estateId in
        // the edit request.
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JournalDetailActivity.class)
                .putExtra("businessId", 31L).putExtra("house", house);
        JournalDetailActivity detail = Robolectric.buildActivity(JournalDetailActivity.class, intent).setup().visible().get();
        assertNotNull(Await.shown(detail), Await.text(detail, "自然到访"));
        // The percent string is shown verbatim in brackets, followed by the trade volume: 41% and
        // 5 give the shown value.
        assertEquals("(41%)5套", ((NameValueLayout) detail.findViewById(R.id.nvFddTrade)).getValue());
        assertEquals("80套", ((NameValueLayout) detail.findViewById(R.id.nvHouseRemainResource)).getValue());
        Finger.tap(detail.findViewById(R.id.btnEdit));
        // The edit screen is started for a result. Its recorded intent both builds the edit screen
        // and later identifies the request whose result is delivered back.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddJournalActivity add = Robolectric.buildActivity(AddJournalActivity.class, edit).setup().visible().get();
        ((NameValueLayout) add.findViewById(R.id.nvHouseRemainResource)).setValue("78");
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // The edit is a PUT on the same path as the detail GET. Channels are sent reduced to their
        // id and volume.
        assertSent("/app/ddxf/market/daily/31", "\"marketDailyId\":31", "\"totalRemainingVolume\":78", "\"nonChannelTradeVolume\":3",
                "{\"channelId\":6,\"tradeVolume\":4}", "\"estateId\":2001");
        assertTrue(Await.until(add::isFinishing));
        // Requests are counted before the result is delivered, so the request at index loads is
        // the first one the result causes.
        int loads = server.stub.requests().size();
        // Result code 200 makes the detail screen fetch the journal again; the last check proves
        // the first new request is that GET.
        shadowOf(detail).receiveResult(edit, 200, null);
        assertTrue(Await.until(() -> server.stub.requests().size() > loads));
        assertEquals("GET /app/ddxf/market/daily/31", server.stub.requests().get(loads).method + " " + server.stub.requests().get(loads).path);
    }
    @Test
    public void paybackWarningSearchWaitsForAWholePhoneOrASubmitAndOpensTheOrder() throws Exception {
        server.answer("GET", "/app/trade/receipt/alert/order", "{\"code\":200,\"data\":{\"pageData\":[{\"orderId\":9001,\"projectId\":1001,"
                + "\"remainDay\":5,\"develReceivableAmount\":500000,\"develUnReceiptAmount\":200000,\"paybackDate\":1700000000000}]}}");
        Intent intent = navigated(ARouter.getInstance().build("/project/page/search_payback_warning_order")
                .withLong("projectId", 1001L).withInt("from", 1));
        SearchPaybackWarningOrderActivity search = Robolectric.buildActivity(SearchPaybackWarningOrderActivity.class, intent).setup().visible().get();
        EditText key = search.findViewById(R.id.actvSearch);
        // Seven digits are not a whole phone number, so even after the looper runs no request is
        // made.
        key.setText("1390013");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(server.stub.last("/app/trade/receipt/alert/order"));
        // Eleven digits search on their own, without a submit.
        key.setText("13900139000");
        assertTrue(Await.until(() -> server.stub.last("/app/trade/receipt/alert/order") != null));
        String query = server.stub.last("/app/trade/receipt/alert/order").query;
        assertTrue(query, query.contains("customerKey=13900139000") && query.contains("projectId=1001"));
        // Non-digit text needs the IME search action, and the query carries it percent-encoded, so
        // the check matches the encoded form.
        key.setText("张三");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Await.until(() -> server.stub.last("/app/trade/receipt/alert/order").query.contains("customerKey=%E5%BC%A0%E4%B8%89")));
        View order = Await.text(search, "订单ID: 9001");
        assertNotNull(Await.shown(search), order);
        // The tapped row starts the order detail with its orderId 9001 and a pageIndex of 1.
        Finger.tap(order);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(9001L, detail.getLongExtra("orderId", 0));
        assertEquals(1, detail.getIntExtra("pageIndex", 0));
    }
    @Test
    public void incomeManagerShowsTheProjectReceiptsCountsDownHandledRejectsAndOpensTheDeveloperPayback() throws Exception {
        // receivableConfirmRejectNum 2 seeds the reject badge that the events below count down.
        server.answer("GET", "/app/trade/receipt/project/statistics", "{\"code\":200,\"data\":{\"purchaseNum\":8,"
                + "\"receivableAmountFormat\":\"120.50\",\"receiptDevelAmountFormat\":\"60.00\",\"receivableConfirmRejectNum\":2}}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        // The House travels through the router as a serializable extra; its house id, not its
        // project id, drives the statistics query.
        Intent intent = navigated(ARouter.getInstance().build("/project/page/income_manager").withSerializable("house", house));
        IncomeManagermentActivity income = Robolectric.buildActivity(IncomeManagermentActivity.class, intent).setup().visible().get();
        // The preformatted receivable string is shown verbatim inside the total-receivable line.
        assertNotNull(Await.shown(income), Await.text(income, "总应收 120.50万元"));
        // The query is exactly estateId=2001: the house id alone, with no project id.
        assertEquals("estateId=2001", server.stub.last("/app/trade/receipt/project/statistics").query);
        assertEquals("认购订单8笔", ((TextView) income.findViewById(R.id.tvProjectOrderNum)).getText().toString());
        assertEquals("未回款金额 0.00万元", ((TextView) income.findViewById(R.id.tvDevReceivable)).getText().toString());
        TextView rejects = income.findViewById(R.id.tvRejectDot);
        assertEquals("2", rejects.getText().toString());
        // Only events whose second id is this project's 1001 lower the badge, so this one for
        // project 1002 leaves it at 2.
        EventBus.getDefault().post(new HandleIncomeRejectEvent(9001L, 1002L));
        // Posting here is synchronous, so the badge is read right after each post; this event
        // drops it to 1.
        EventBus.getDefault().post(new HandleIncomeRejectEvent(9001L, 1001L));
        assertEquals("1", rejects.getText().toString());
        // A further event, for another order of the same project, brings the count to 0, which
        // hides the badge instead of showing 0.
        EventBus.getDefault().post(new HandleIncomeRejectEvent(9002L, 1001L));
        assertEquals(View.GONE, rejects.getVisibility());
        // The developer payback entry opens the receipt ticket screen with the same House.
        Finger.tap(income.findViewById(R.id.llDevPayback));
        Intent payback = shadowOf(income).getNextStartedActivity();
        assertEquals(RecepitTicketAcitivity.class.getName(), payback.getComponent().getClassName());
        assertEquals(2001, ((House) payback.getSerializableExtra("house")).getHouseId());
    }
    @Test
    public void incomeManagerOpensTheExpectedPaybacksOfItsProject() throws Exception {
        // The order count alone is enough for the screen to show and be tapped.
        server.answer("GET", "/app/trade/receipt/project/statistics", "{\"code\":200,\"data\":{\"purchaseNum\":8}}");
        server.answer("GET", "/app/trade/receipt/advance/ticket", "{\"code\":200,\"data\":{\"pageData\":[]}}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = navigated(ARouter.getInstance().build("/project/page/income_manager").withSerializable("house", house));
        IncomeManagermentActivity income = Robolectric.buildActivity(IncomeManagermentActivity.class, intent).setup().visible().get();
        assertNotNull(Await.shown(income), Await.text(income, "认购订单8笔"));
        Finger.tap(income.findViewById(R.id.llPredictPayback));
        Intent predict = shadowOf(income).getNextStartedActivity();
        assertEquals(PredictPaybackListActivity.class.getName(), predict.getComponent().getClassName());
        // The predicted payback list is built from the started intent and must query advance
        // tickets for house id 2001.
        Robolectric.buildActivity(PredictPaybackListActivity.class, predict).setup().visible();
        assertTrue(TestServer.await(() -> server.stub.last("/app/trade/receipt/advance/ticket") != null));
        assertTrue(server.stub.last("/app/trade/receipt/advance/ticket").query.contains("estateId=2001"));
    }
    @Test
    public void channelMissingFromTheSearchIsAddedByNameAndSentTicked() throws Exception {
        // Channel 5 is flagged as a project channel; channel 6 is not.
        server.answer("GET", "/app/ddxf/dict/market/channels", "{\"code\":200,\"data\":[{\"channelId\":5,\"channelName\":\"链家\",\"isProjectChannel\":1},"
                + "{\"channelId\":6,\"channelName\":\"自然到访\"}]}");
        server.answer("POST", "/app/ddxf/dict/market/channel", "{\"code\":200,\"data\":9}");
        server.answer("POST", "/app/ddxf/market/channels", "{\"code\":200,\"data\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddChannelActivity.class).putExtra("businessId", 1001L);
        AddChannelActivity add = Robolectric.buildActivity(AddChannelActivity.class, intent).setup().visible().get();
        View projectChannel = Await.text(add, "链家");
        assertNotNull(Await.shown(add), projectChannel);
        // Tapping a project channel adds nothing to the selection, so the button keeps its plain
        // label with no count.
        Finger.tap(projectChannel);
        assertEquals("确定添加", ((TextView) add.findViewById(R.id.btnSubmit)).getText().toString());
        ((EditText) add.findViewById(R.id.etSearch)).setText("安居");
        assertEquals(View.VISIBLE, add.findViewById(R.id.flNoResult).getVisibility());
        Finger.tap(add.findViewById(R.id.btnAddChannel));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("addChannel")).requireView();
        EditText name = dialog.findViewById(R.id.etResourceNum);
        // The add dialog opens prefilled with the search text.
        assertEquals("安居", name.getText().toString());
        // An emptied name is refused with a toast before any request is made.
        name.setText("");
        Finger.tap(dialog.findViewById(R.id.btnSubmit));
        assertEquals("请输入渠道名", ShadowToast.getTextOfLatestToast());
        name.setText("安居客");
        Finger.tap(dialog.findViewById(R.id.btnSubmit));
        // The create answer returns 9, which becomes the new channel's id.
        assertSent("/app/ddxf/dict/market/channel", "\"channelName\":\"安居客\"");
        // The new channel is ticked at once, so the button counts 1 and the final send lists only
        // 9.
        assertTrue(Await.until(() -> "确定添加(1)".contentEquals(((TextView) add.findViewById(R.id.btnSubmit)).getText())));
        assertNotNull(Await.text(add, "安居客"));
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertSent("/app/ddxf/market/channels", "\"projectId\":1001", "\"channelIdList\":[9]");
        assertTrue(Await.until(add::isFinishing));
        // The screen finishes with result code 512 for its caller.
        assertEquals(512, shadowOf(add).getResultCode());
    }
    @Test
    public void channelTickedBeforeASearchThatHidesItIsStillSent() throws Exception {
        server.answer("GET", "/app/ddxf/dict/market/channels", "{\"code\":200,\"data\":[{\"channelId\":5,\"channelName\":\"链家\"},"
                + "{\"channelId\":6,\"channelName\":\"自然到访\"}]}");
        server.answer("POST", "/app/ddxf/market/channels", "{\"code\":200,\"data\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddChannelActivity.class).putExtra("businessId", 1001L);
        AddChannelActivity add = Robolectric.buildActivity(AddChannelActivity.class, intent).setup().visible().get();
        View natural = Await.text(add, "自然到访");
        assertNotNull(Await.shown(add), natural);
        // Ticking channel 6 and then filtering to channel 5 hides the ticked row, yet the count
        // stays at 1: the selection is kept apart from the filtered list.
        Finger.tap(natural);
        ((EditText) add.findViewById(R.id.etSearch)).setText("链家");
        assertEquals("确定添加(1)", ((TextView) add.findViewById(R.id.btnSubmit)).getText().toString());
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // The hidden but ticked channel 6 is still the only id sent.
        assertSent("/app/ddxf/market/channels", "\"channelIdList\":[6]");
    }
    @Test
    public void shareCouponListOpensAClosedBatchAndOffersToShareIt() throws Exception {
        server.answer("GET", "/app/award/project/1001/couponStatistics", "{\"code\":200,\"data\":{}}");
        // Batch 77 is neither valid nor expired and shows its status button, so it can be opened.
        server.answer("GET", "/app/award/coupon/list", "{\"code\":200,\"data\":{\"pageInfo\":{\"validCouponNums\":0},\"pageData\":["
                + "{\"couponId\":77,\"couponType\":3,\"valid\":false,\"expired\":false,\"showConfigStatusBtn\":true,"
                + "\"startTime\":1700000000000,\"expireTime\":1900000000000}]}}");
        server.answer("POST", "/app/award/coupon/77/status", "{\"code\":200,\"data\":true}");
        Intent intent = navigated(ARouter.getInstance().build("/project/page/sales_center_coupon")
                .withInt("couponType", 3).withLong("projectId", 1001L));
        CouponModuleActivity coupons = Robolectric.buildActivity(CouponModuleActivity.class, intent).setup().visible().get();
        View batch = Await.text(coupons, "发行批次ID: 77");
        assertNotNull(Await.shown(coupons), batch);
        // The list request carries the couponType supplied by the route.
        assertTrue(server.stub.last("/app/award/coupon/list").query.contains("couponType=3"));
        // The issued batches are the second tab's page.
        Finger.tap(((SmartTabLayout) coupons.findViewById(R.id.viewPagerTab)).getTabAt(1));
        Finger.tap(rowOf(batch, R.id.tv_open_status));
        // Opening sends status 1 for batch 77.
        assertSent("/app/award/coupon/77/status", "\"status\":1");
        assertTrue(Await.until(() -> "活动发行成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the success toast the share dialog fragment is attached.
        assertNotNull(coupons.getSupportFragmentManager().findFragmentByTag("shareDialog"));
    }
    @Test
    public void couponBudgetApplicationChecksTheAmountAgainstThePlanBalanceThenIsSent() throws Exception {
        server.answer("GET", "/app/award/project/1001/couponStatistics", "{\"code\":200,\"data\":{}}");
        // remainBudget 100000 is displayed as a balance of 1000, a hundredth. The amount check
        // instead uses the plan's remaining 300000, that is 3000.
        server.answer("GET", "/app/award/budget/list", "{\"code\":200,\"data\":{\"pageInfo\":{\"applyingBudget\":0,\"remainBudget\":100000},"
                + "\"pageData\":[{\"budgetId\":601,\"externalBudgetId\":701,\"budgetAmount\":200000,\"budgetStatus\":0,\"budgetStatusDesc\":\"审核中\"}]}}");
        // Plan 41 carries budget 51; its remaining amount is the ceiling for an application.
        server.answer("GET", "/app/trade/budget/cost/expense/1001", "{\"code\":200,\"data\":[{\"businessId\":41,\"businessTitle\":\"一期合作方案\","
                + "\"budgetCostExpenseDetail\":{\"budgetId\":51,\"budgetType\":2,\"projectAwardAmount\":500000,\"projectAwardRemainAmount\":300000}}]}");
        server.answer("POST", "/app/award/budget/", "{\"code\":200,\"data\":true}");
        Intent intent = navigated(ARouter.getInstance().build("/project/page/sales_center_coupon")
                .withInt("couponType", 1).withLong("projectId", 1001L));
        CouponModuleActivity coupons = Robolectric.buildActivity(CouponModuleActivity.class, intent).setup().visible().get();
        View budget = Await.text(coupons, "预算申请 701");
        assertNotNull(Await.shown(coupons), budget);
        assertNotNull(Await.text(coupons, "预算余额: 1000元"));
        Finger.tap(rowOf(budget, R.id.tv_header_apply_opr));
        // The dialog attaches only after an asynchronous step, hence the wait for its tag.
        assertTrue(Await.until(() -> coupons.getSupportFragmentManager().findFragmentByTag("budget_dialog") != null));
        View dialog = ((DialogFragment) coupons.getSupportFragmentManager().findFragmentByTag("budget_dialog")).requireView();
        assertEquals("一期合作方案", ((NameValueLayout) dialog.findViewById(R.id.nvPlan)).getValue());
        EditText amount = dialog.findViewById(R.id.etApplyAmount);
        // Checked in order: empty, then zero, then above the plan's 3000; 3001 exceeds it, while
        // the 3000 below passes.
        String[][] refused = {{"", "未输入金额，无法提交"}, {"0", "申请金额必须大于0"}, {"3001", "申请金额超过预算余额，无法提交，建议调整金额或去PC申请超预算"}};
        for (String[] check : refused) {
            amount.setText(check[0]);
            Finger.tap(dialog.findViewById(R.id.btnSubmit));
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
        }
        amount.setText("3000");
        Finger.tap(dialog.findViewById(R.id.btnSubmit));
        // 3000 is sent as referralAmount 300000, a hundredfold. The plan's remaining 300000 goes
        // along as budgetRemainAmount.
        assertSent("/app/award/budget/", "\"projectId\":1001", "\"couponType\":1", "\"projectBusinessId\":41", "\"budgetId\":51",
                "\"referralAmount\":300000", "\"budgetRemainAmount\":300000");
        assertTrue(Await.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }
    @Test
    public void couponBudgetApplicationTakesAnAmountWithJiao() throws Exception {
        server.answer("GET", "/app/award/project/1001/couponStatistics", "{\"code\":200,\"data\":{}}");
        server.answer("GET", "/app/award/budget/list", "{\"code\":200,\"data\":{\"pageInfo\":{\"applyingBudget\":0,\"remainBudget\":100000},"
                + "\"pageData\":[{\"budgetId\":601,\"externalBudgetId\":701,\"budgetAmount\":200000,\"budgetStatus\":0}]}}");
        server.answer("GET", "/app/trade/budget/cost/expense/1001", "{\"code\":200,\"data\":[{\"businessId\":41,\"businessTitle\":\"一期合作方案\","
                + "\"budgetCostExpenseDetail\":{\"budgetId\":51,\"budgetType\":2,\"projectAwardAmount\":500000,\"projectAwardRemainAmount\":300000}}]}");
        server.answer("POST", "/app/award/budget/", "{\"code\":200,\"data\":true}");
        Intent intent = navigated(ARouter.getInstance().build("/project/page/sales_center_coupon")
                .withInt("couponType", 1).withLong("projectId", 1001L));
        CouponModuleActivity coupons = Robolectric.buildActivity(CouponModuleActivity.class, intent).setup().visible().get();
        View budget = Await.text(coupons, "预算申请 701");
        assertNotNull(Await.shown(coupons), budget);
        Finger.tap(rowOf(budget, R.id.tv_header_apply_opr));
        assertTrue(Await.until(() -> coupons.getSupportFragmentManager().findFragmentByTag("budget_dialog") != null));
        View dialog = ((DialogFragment) coupons.getSupportFragmentManager().findFragmentByTag("budget_dialog")).requireView();
        ((EditText) dialog.findViewById(R.id.etApplyAmount)).setText("12.5");
        Finger.tap(dialog.findViewById(R.id.btnSubmit));
        // 12.5 is accepted and scaled by 100 to 1250.
        assertSent("/app/award/budget/", "\"referralAmount\":1250");
    }
    @Test
    public void projectPaybackWarningsAskEachFactoringAndAlertLevelAndSearchThisProject() throws Exception {
        // The percent string is shown verbatim; it is what the screen is later checked for.
        server.answer("GET", "/app/trade/receipt/alert/project/summary", "{\"code\":200,\"data\":{\"develUnReceiptAmount\":1234500,"
                + "\"levelOneAlertUnReceiptAmount\":1000000,\"levelOneAlertUnReceiptPercentStr\":\"81%\"}}");
        // One empty page answers every filtered list request the tabs make.
        server.answer("GET", "/app/trade/receipt/alert/order", "{\"code\":200,\"data\":{\"pageData\":[]}}");
        Intent intent = navigated(ARouter.getInstance().build("/project/page/project_payback_warning")
                .withLong("projectId", 1001L).withInt("type", 2).withInt("from", 1));
        ProjectPaybackWarningTabActivity warnings = Robolectric.buildActivity(ProjectPaybackWarningTabActivity.class, intent).setup().visible().get();
        Set<String> filters = new HashSet<>();
        // Each matching request is reduced to its factoringFlag digit followed by its alertLevel
        // digit, so factoringFlag=2 with alertLevel=3 gives 23. The set is rebuilt on every poll,
        // and the wait ends once six distinct pairs have been seen.
        assertTrue(Await.until(() -> {
            filters.clear();
            for (BackendStub.Request request : server.stub.requests()) {
                if (request.path.equals("/app/trade/receipt/alert/order") && request.query.contains("projectId=1001")) {
                    filters.add(request.query.replaceAll(".*factoringFlag=(\\d).*", "$1") + request.query.replaceAll(".*alertLevel=(\\d).*", "$1"));
                }
            }
            return filters.size() == 6;
        }));
        // Both factoring flags 1 and 2 are each requested with alert levels 1 to 3.
        assertEquals(new HashSet<>(Arrays.asList("21", "22", "23", "11", "12", "13")), filters);
        assertNotNull(Await.shown(warnings), Await.text(warnings, "81%"));
        // The title's right text opens the search screen.
        Finger.tap(((TitleBar) warnings.findViewById(R.id.title_bar)).getRightTv());
        Intent search = shadowOf(warnings).getNextStartedActivity();
        assertEquals(SearchPaybackWarningOrderActivity.class.getName(), search.getComponent().getClassName());
        // The search receives this screen's projectId and from values.
        assertEquals(1001L, search.getLongExtra("projectId", 0));
        assertEquals(1, search.getIntExtra("from", 0));
    }
}
