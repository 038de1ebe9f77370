/*
 * Drives customer screens end to end under Robolectric. Each test queues JSON answers on a
 * TestServer, opens a screen through its ARouter route or an explicit Intent, and taps views with
 * Finger. It then checks both the screen and the request the server recorded. Every answer goes
 * through answer, which wraps the data in the success envelope held in OK. The screens load
 * asynchronously, so checks poll through await, which runs the main looper until a condition
 * holds; rowText, sent and dialog are read-only helpers built to be polled that way. A fresh
 * server is made before each test and stopped after it, so recorded requests never carry over.
 */
package com.evrivo.customer;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.customer.ui.AllCustomerListActivity;
import com.evrivo.customer.ui.GuideConfirmDetailActivity;
import com.evrivo.customer.ui.SearchCustomerActivity;
import com.evrivo.customer.ui.customer.CustomerDetailNewActivity;
import com.evrivo.customer.ui.guide.AddGuideActivity;
import com.evrivo.customer.ui.job.JobSwitchActivity;
import com.evrivo.customer.ui.sojourn.ConfirmTravelActivity;
import com.evrivo.customer.ui.sojourn.SojournListActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.nh.ddxf.option.input.customer.TravelOrderConfirmReq;

import backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer part's jobs against the backend stand-in, each started the way the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * String.format inserts the data raw, so it must already be JSON: a number such as 1 or a
     * literal true stays bare, while text needs its own quotes.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":%s}";

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Every test starts with a new server, so last and requests only ever see this test's
        // traffic.
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void answer(String method, String path, String data) throws Exception {
        // For example, data "1" gives {"code":200,"msg":"ok","data":1}.
        server.answer(method, path, String.format(OK, data));
    }

    @Test
    public void customerListLoadsTheRoutedProjectAndOpensADetail() throws Exception {
        answer("GET", "/app/customer/ddxf/customer", "{\"pageData\":[{\"customer\":{\"customerId\":88,"
                + "\"customerName\":\"王女士\",\"displayCustomerMobile\":\"138****5678\",\"customerMobile\":\"13812345678\"}}]}");
        Application app = RuntimeEnvironment.getApplication();
        // The route passes estateId 12, and the check after the list loads expects the list
        // request to carry it as houseId=12.
        ARouter.getInstance().build("/customer/page/customer_list").withInt("estateId", 12).withString("title", "滨江花园").navigation(app);
        // ARouter starts the activity from the application context, so the routed Intent is taken
        // from the application's shadow and then fed to a real activity build.
        Intent routed = shadowOf(app).getNextStartedActivity();
        AllCustomerListActivity list = Robolectric.buildActivity(AllCustomerListActivity.class, routed).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Polled because the list fills only after the answer arrives; until the first row is
        // bound, rowText returns an empty string and the condition is simply false.
        assertTrue(await(() -> rowText(rv, 0, R.id.tvCustName).equals("王女士")));
        assertTrue(server.stub.last("/app/customer/ddxf/customer").query.contains("houseId=12"));

        // The detail Intent is started by the list activity, so it is read from that activity's
        // shadow; customerId must arrive as a long, 88L, or getLongExtra falls back to 0.
        Finger.tap(rv.getChildAt(0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomerDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(88L, detail.getLongExtra("customerId", 0));

        // The search screen is built from the Intent the list started, so it inherits the project
        // the list was routed with.
        Finger.tap(list.findViewById(R.id.llSearch));
        SearchCustomerActivity search = Robolectric.buildActivity(SearchCustomerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.actvSearch)).setText("13812345678");
        // Typing alone must trigger the request; the next check shows the search still carries
        // houseId=12 from the original route.
        assertTrue(await(() -> server.stub.last("/app/customer/ddxf/customer").query.contains("keyword=13812345678")));
        assertTrue(server.stub.last("/app/customer/ddxf/customer").query.contains("houseId=12"));
    }

    @Test
    public void aGuideEntryLooksUpTheAgentAndAsksForTheCustomerName() throws Exception {
        // The agent lookup is answered for the agentMobile passed in the route; the entry screen
        // fills the agent name from the first entry.
        answer("GET", "/app/customer/ddxf/agent/list", "[{\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"}}]");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/customer/page/guide_add").withString("agentMobile", "13900000000")
                .withInt("customerGender", 2).withInt("projectId", 501).withString("houseName", "滨江花园").navigation(app);
        AddGuideActivity add = Robolectric.buildActivity(AddGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> "李经纪".equals(((TextView) add.findViewById(R.id.tvAgentName)).getText().toString())));

        // With the customer name left empty, submitting stops at the name check and only raises a
        // toast.
        Finger.tap(add.findViewById(R.id.sureButton));
        assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPendingGuideIsConfirmedWithItsCodeAndOwner() throws Exception {
        // The guide's single detail has confirmCode 4321, and the agent has agentId 5; the accept
        // request must echo both.
        answer("GET", "/app/ddxf/customer/guide/confirm/71", "{\"guideId\":71,\"guideRecordId\":7001,\"houseId\":12,"
                + "\"houseName\":\"滨江花园\",\"guideConfirmStatus\":0,\"confirmWay\":7,"
                + "\"customer\":{\"custMobile\":\"13812345678\",\"hideMobileFlag\":0},"
                + "\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"agentMobile\":\"13900000000\"},"
                + "\"guideTypeDetailList\":[{\"guideType\":7,\"confirmCode\":\"4321\"}]}");
        // The status update is answered with a bare 1.
        answer("PUT", "/app/ddxf/customer/status", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideConfirmDetailActivity.class)
                .putExtra(GuideConfirmDetailActivity.Companion.getEXTRA_GUIDE_ID(), 71L);
        GuideConfirmDetailActivity confirm = Robolectric.buildActivity(GuideConfirmDetailActivity.class, intent).setup().get();
        // The reserve code line is built from the confirmCode in the detail list, here 4321, so
        // the text is the prefix followed by that code.
        assertTrue(await(() -> "客户预约码: 4321".equals(((TextView) confirm.findViewById(R.id.tvReserveCode)).getText().toString())));

        Finger.tap(confirm.findViewById(R.id.tvAccept));
        assertTrue(await(() -> "确认带看成功".equals(ShadowToast.getTextOfLatestToast())));
        String body = server.stub.last("/app/ddxf/customer/status").body;
        // Traced: status 1 comes from accepting, dynamicId 71 is the guide id from the Intent,
        // confirmCode 4321 comes from the detail list and ownerId 5 from the agent. The body is
        // the assertion message, so a failure shows what was sent.
        assertTrue(body, body.contains("\"status\":1") && body.contains("\"dynamicId\":71")
                && body.contains("\"confirmCode\":\"4321\"") && body.contains("\"ownerId\":5"));
        // The screen finishes itself after a successful confirmation.
        assertTrue(await(confirm::isFinishing));
    }

    @Test
    public void myQrShowsACode() {
        ImageView qr = Robolectric.buildActivity(com.evrivo.customer.ui.MyQRActivity.class).setup().get().findViewById(R.id.myQr);
        // The QR image is set by a task posted to the main looper, so the looper is drained before
        // the drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(qr.getDrawable());
    }

    @Test
    public void aSojournOrderAwaitingReceptionOpensTheTravelConfirmationWhichSendsTheTrip() throws Exception {
        answer("GET", "/app/cross/invest_travel/app/orders", "{\"pageData\":[{\"travelOrderId\":61,\"customerName\":\"赵先生\","
                + "\"customerMobile\":\"13700000000\",\"travelStatus\":0,\"payStatus\":0,\"travelRouteName\":\"海南五日游\"}]}");
        answer("POST", "/app/cross/invest_travel/order/confirm", "1");
        SojournListActivity sojourn = Robolectric.buildActivity(SojournListActivity.class).setup().get();
        // The first fragment is the tab of orders awaiting reception; its list request is expected
        // with handleStatus=0.
        Fragment waiting = sojourn.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = waiting.requireView().findViewById(R.id.rv_list);
        // The row's confirm button must be shown for an order with travelStatus 0 and payStatus 0;
        // await waits for the row to bind.
        assertTrue(await(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_sure).isShown()));
        assertTrue(sent("/app/cross/invest_travel/app/orders", "handleStatus=0"));
        Finger.tap(rv.getChildAt(0).findViewById(R.id.tv_sure));
        // The confirmation screen is started for a result, so it is read from the
        // started-for-result queue rather than the plain one.
        Intent toConfirm = shadowOf(sojourn).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmTravelActivity.class.getName(), toConfirm.getComponent().getClassName());

        // Built from the bare Intent with no trip attached, so submitting fails at the first field
        // check.
        ConfirmTravelActivity empty = Robolectric.buildActivity(ConfirmTravelActivity.class, toConfirm).setup().get();
        Finger.tap(empty.findViewById(R.id.btnSubmit));
        assertEquals("请输入航班号", ShadowToast.getTextOfLatestToast());

        // The trip goes in through the cust_info extra, so every field the submit check needs is
        // already filled without using the pickers.
        TravelOrderConfirmReq trip = new TravelOrderConfirmReq();
        trip.setTravelOrderId(61L);
        trip.setTravelWay((byte) 2);
        trip.setTravelNumber("G1234");
        trip.setCityId(21);
        trip.setCityName("三亚市");
        trip.setExpectedArrivalTime(1700000000000L);
        // new Intent(toConfirm) copies the routed Intent, so the filled screen sees the same
        // extras plus the trip.
        ConfirmTravelActivity filled = Robolectric.buildActivity(ConfirmTravelActivity.class,
                new Intent(toConfirm).putExtra("cust_info", trip)).setup().get();
        Finger.tap(filled.findViewById(R.id.btnSubmit));
        assertTrue(await(filled::isFinishing));
        String body = server.stub.last("/app/cross/invest_travel/order/confirm").body;
        // Each field of the trip reappears in the request: travelOrderId 61, travelWay 2,
        // travelNumber G1234 and cityId 21.
        assertTrue(body, body.contains("\"travelOrderId\":61") && body.contains("\"travelWay\":2")
                && body.contains("\"travelNumber\":\"G1234\"") && body.contains("\"cityId\":21"));
        // The screen hands 512 back as the result code of the confirmation the sojourn list
        // started.
        assertEquals(512, shadowOf(filled).getResultCode());
    }

    @Test
    public void theOtherSojournTabsAskWithTheirOwnStatusAndShowTheServedRows() throws Exception {
        answer("GET", "/app/cross/invest_travel/app/orders", "{\"pageData\":[{\"travelOrderId\":62,\"customerName\":\"钱女士\","
                + "\"customerMobile\":\"13700000001\",\"travelStatus\":3,\"payStatus\":1,\"travelRouteName\":\"三亚三日游\"}]}");
        SojournListActivity sojourn = Robolectric.buildActivity(SojournListActivity.class).setup().get();
        androidx.viewpager.widget.ViewPager pager = sojourn.findViewById(R.id.viewpager12);
        // Tabs 1 and 2 are checked in turn. The fragment index and handleStatus both equal the tab
        // index, so tab 2 must be the third fragment and send handleStatus=2.
        for (int tab = 1; tab <= 2; tab++) {
            pager.setCurrentItem(tab);
            final String status = "handleStatus=" + tab;
            // Looked up only after the pager moves, since the tab's fragment must already have its
            // view; requireView throws otherwise.
            RecyclerView rv = sojourn.getSupportFragmentManager().getFragments().get(tab).requireView().findViewById(R.id.rv_list);
            // sent scans every request rather than only the last, because another tab's load may
            // come after the one being checked. The same answer serves every status, so each tab
            // shows the same row.
            assertTrue(status, await(() -> sent("/app/cross/invest_travel/app/orders", status) && rv.getChildCount() > 0));
            assertEquals("钱女士", rowText(rv, 0, R.id.tv_customer));
        }
    }

    @Test
    public void handingTheSiteOverSendsTheSwitchedStage() throws Exception {
        // GET and POST share one path; the GET reports both stages off.
        answer("GET", "/app/customer/ddxf/config/project/501", "{\"onTheScene\":false,\"transferToServiceStaff\":false}");
        answer("POST", "/app/customer/ddxf/config/project/501", "true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JobSwitchActivity.class).putExtra("projectId", 501);
        JobSwitchActivity job = Robolectric.buildActivity(JobSwitchActivity.class, intent).setup().get();
        // Any request on the path means the config load has happened; the looper is then idled so
        // the loaded state reaches the views.
        assertTrue(await(() -> server.stub.last("/app/customer/ddxf/config/project/501") != null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!job.findViewById(R.id.saleStage).isSelected());

        Finger.tap(job.findViewById(R.id.saleStage));
        // The stage change takes effect only after it is confirmed in the dialog tagged
        // backDialog.
        Finger.tap(dialog(job, "backDialog").requireView().findViewById(R.id.btnSubmit));
        assertTrue(await(() -> "切换成功".equals(ShadowToast.getTextOfLatestToast())));
        // last returns the newest request on the path, so after the switch it is the POST and not
        // the initial GET.
        BackendStub.Request sent = server.stub.last("/app/customer/ddxf/config/project/501");
        assertEquals("POST", sent.method);
        assertTrue(sent.body, sent.body.contains("\"onTheScene\":true"));
        assertTrue(job.findViewById(R.id.saleStage).isSelected());
    }

    /** Whether a request to the path with the query part went out (the tabs of a screen each load their list). */
    private boolean sent(String path, String query) {
        // The query matches by substring, so "handleStatus=1" would also match handleStatus=10;
        // the tabs tested here stay single-digit.
        return server.stub.requests().stream().anyMatch(r -> r.path.equals(path) && r.query.contains(query));
    }

    /**
     * A missing row and a row without the view both give an empty string, so a polled condition
     * returns false instead of throwing.
     */
    private static String rowText(RecyclerView rv, int row, int id) {
        View child = rv.getChildAt(row);
        TextView text = child == null ? null : child.findViewById(id);
        return text == null ? "" : text.getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // The tag doubles as the failure message; the cast throws ClassCastException if the
        // fragment found is not a DialogFragment.
        assertTrue(tag, await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }


    /** Runs the main looper (and its clock) until the condition holds; false after 5 s. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The limit is measured in wall-clock time: 5000 ms from the first call.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock forward 100 ms, so work posted with a delay of,
            // say, 300 ms runs within three rounds, even though only real time counts against the
            // limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The short real sleep lets background threads finish between rounds.
            Thread.sleep(20);
        }
        return false;
    }
}
