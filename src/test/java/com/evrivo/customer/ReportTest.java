/*
 * Drives the report screens against a TestServer whose canned replies for the report list, the
 * deal texts and the deal post are registered in setUp. Each test opens the pending list through
 * the router, taps views with Finger, then checks both the rendered text and the query or body the
 * server recorded. Every activity goes through start so tearDown can destroy it. await pumps the
 * main looper until asynchronous replies reach the views. The two batch tests share manageAll,
 * which returns the batch page with both rows checked.
 */
package com.evrivo.customer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.customer.ui.report.BatchSharePreViewActivity;
import com.evrivo.customer.ui.report.ReportFeedBackActivity;
import com.evrivo.customer.ui.report.ReportHandleActivity;
import com.evrivo.customer.ui.report.ReportManageActivity;
import com.evrivo.customer.ui.report.ReporthandledSearchActivity;
import com.quavanor.mobile.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Report handling from its routed list: confirming a report, searching, the batch management with its
 * feedback to the agents and its preview of what goes to the developer.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Envelope with code 200 that answer wraps every payload in; %s takes the data JSON as is, so
     * "true" becomes "data":true.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":%s}";
    /**
     * Two reports on project 501, with referral ids 31 and 32 and clue ids 41 and 42; the later
     * request bodies are checked against these ids. Only the first has referralToDevTime and
     * needReferralSeq, and the second is the row the first test expects a prompt for.
     */
    private static final String REPORTS = "{\"pageData\":[{\"referralId\":31,\"clueId\":41,\"projectId\":501,\"referralToDevTime\":1700000000000,\"needReferralSeq\":true,"
            + "\"customer\":{\"customerId\":88,\"customerName\":\"王女士\",\"displayCustomerMobile\":\"138****5678\"},"
            + "\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"},\"estate\":{\"estateId\":12,\"estateName\":\"滨江花园\"}},"
            + "{\"referralId\":32,\"clueId\":42,\"projectId\":501,"
            + "\"customer\":{\"customerId\":89,\"customerName\":\"赵先生\",\"displayCustomerMobile\":\"137****0000\"},"
            + "\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"},\"estate\":{\"estateId\":12,\"estateName\":\"滨江花园\"}}]}";

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server; setUp registers the replies all tests use, and a test adds
        // its own before opening any screen.
        server = new TestServer();
        answer("GET", "/app/customer/ddxf/referral/list", REPORTS);
        answer("GET", "/app/customer/ddxf/referral/deal-text", "{\"referralValidText\":\"报备有效，请尽快带看\",\"referralInvalidText\":\"客户已在其他渠道报备\"}");
        answer("POST", "/app/customer/ddxf/referral/deal", "true");
    }

    @After
    public void tearDown() {
        // Screens that stay alive keep their event subscriptions, which later tests would wake up.
        for (ActivityController<?> screen : screens) {
            // Lifecycle is run down in order for every screen this test started; JUnit makes a new
            // instance per test, so the list only holds this test's screens.
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume so its views exist. The
        // controller is recorded before any assertion can fail, so tearDown still destroys it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private void answer(String method, String path, String data) throws Exception {
        // The data is put into %s unescaped, so it must already be valid JSON.
        server.answer(method, path, String.format(OK, data));
    }

    /** The report list of project 12 as the home grid opens it, with its pending tab loaded. */
    private ReportHandleActivity openPendingReports() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records the started intent instead of launching it, so the next line builds
        // ReportHandleActivity from that recorded intent, carrying the router's extras.
        ARouter.getInstance().build("/customer/page/record_list").withInt("houseId", 12).withInt("projectId", 501)
                .withString("houseName", "滨江花园").navigation(app);
        ReportHandleActivity handle = start(ReportHandleActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView rv = pendingList(handle);
        // A non-empty list is not enough; the first row must show the first report's customer,
        // which proves the server reply was bound.
        assertTrue(await(() -> rv.getChildCount() > 0 && "王女士".equals(text(rv.getChildAt(0), R.id.tvCustName))));
        return handle;
    }

    private static RecyclerView pendingList(ReportHandleActivity handle) {
        // Index 0 is taken to be the pending tab, the first fragment the handle screen holds.
        Fragment pending = handle.getSupportFragmentManager().getFragments().get(0);
        return pending.requireView().findViewById(R.id.rv_list);
    }

    @Test
    public void aForwardedReportOpensTheConfirmationAndAnotherFirstAsksThenBothSendTheChoice() throws Exception {
        ReportHandleActivity handle = openPendingReports();
        RecyclerView rv = pendingList(handle);
        // The projectId extra 501 must reach the list query as projectIds.
        assertTrue(server.stub.last("/app/customer/ddxf/referral/list").query.contains("projectIds=501"));

        Finger.tap(rv.getChildAt(0).findViewById(R.id.llReferralConfirm));
        // The confirmation dialog opens with the valid text from deal-text prefilled as feedback.
        DialogFragment confirm = dialog(handle, "ReferralConfirmDialog");
        assertEquals("报备有效，请尽快带看", text(confirm.requireView(), R.id.etFeedback));
        Finger.tap(confirm.requireView().findViewById(R.id.tvSubmit));
        assertTrue(await(() -> "报备确认成功".equals(ShadowToast.getTextOfLatestToast())));
        String body = server.stub.last("/app/customer/ddxf/referral/deal").body;
        // The body is the assertion message, so a failure prints the JSON that was actually sent.
        assertTrue(body, body.contains("\"referralIds\":[31]") && body.contains("\"valid\":true"));

        // The confirmed row left the list; the other one was never sent to the developer, so a prompt comes first.
        assertTrue(await(() -> "赵先生".equals(text(rv.getChildAt(0), R.id.tvCustName))));
        Finger.tap(rv.getChildAt(0).findViewById(R.id.llReferralConfirm));
        // Submitting the prompt leads to a second ReferralConfirmDialog. The await compares
        // against the first instance, so the earlier dialog still under that tag is not mistaken
        // for the new one.
        Finger.tap(dialog(handle, "ConfirmDialog").requireView().findViewById(R.id.btnSubmit));
        assertTrue(await(() -> handle.getSupportFragmentManager().findFragmentByTag("ReferralConfirmDialog") != confirm
                && handle.getSupportFragmentManager().findFragmentByTag("ReferralConfirmDialog") != null));
        View invalidDialog = dialog(handle, "ReferralConfirmDialog").requireView();
        // Choosing invalid replaces the prefilled feedback with the invalid text from deal-text.
        Finger.tap(invalidDialog.findViewById(R.id.tvReferralInValid));
        assertEquals("客户已在其他渠道报备", text(invalidDialog, R.id.etFeedback));
        Finger.tap(invalidDialog.findViewById(R.id.tvSubmit));
        // This waits on the body because last() already returns the earlier deal for 31 until the
        // new post arrives.
        assertTrue(await(() -> server.stub.last("/app/customer/ddxf/referral/deal").body.contains("\"referralIds\":[32]")));
        assertTrue(server.stub.last("/app/customer/ddxf/referral/deal").body.contains("\"valid\":false"));

        Finger.tap(handle.findViewById(R.id.flSearchContainer));
        // The search screen is built from the intent the search container tap started.
        ReporthandledSearchActivity search = start(ReporthandledSearchActivity.class, shadowOf(handle).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.actvSearch)).setText("13812345678");
        // Typing alone starts the search, with no submit tap; the query also carries
        // referralStatus=0 next to the mobile.
        assertTrue(await(() -> server.stub.last("/app/customer/ddxf/referral/list").query.contains("customerMobile=13812345678")));
        assertTrue(server.stub.last("/app/customer/ddxf/referral/list").query.contains("referralStatus=0"));
    }

    /** The batch page that the pending tab's batch button opens, with every row checked. */
    private ReportManageActivity manageAll() throws InterruptedException {
        ReportHandleActivity handle = openPendingReports();
        Fragment pending = handle.getSupportFragmentManager().getFragments().get(0);
        View batch = pending.requireView().findViewById(R.id.batchReport);
        // The batch button must be visible on the pending tab before it is tapped.
        assertTrue(batch.isShown());
        Finger.tap(batch);
        Intent toManage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ReportManageActivity manage = start(ReportManageActivity.class, toManage);
        Finger.tap(manage.findViewById(R.id.btnFeedback));
        // Feedback with nothing checked only shows a toast and opens no screen.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        Finger.tap(manage.findViewById(R.id.checkBoxAll));
        RecyclerView rows = manage.findViewById(R.id.rv_list);
        // Idling lets the adapter rebind its rows after select-all. The checkbox state is read
        // with isSelected, not isChecked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.getChildAt(0).findViewById(R.id.checkBoxReport).isSelected());
        return manage;
    }

    @Test
    public void theCheckedReportsGetOneFeedbackToTheirAgents() throws Exception {
        // Tag and feedback replies are registered before any screen starts, so the feedback page
        // finds them when it loads.
        answer("GET", "/app/customer/ddxf/feedback/tags", "[\"电话未接通\",\"客户无意向\"]");
        answer("POST", "/app/customer/ddxf/feedback", "true");
        ReportManageActivity manage = manageAll();
        Finger.tap(manage.findViewById(R.id.btnFeedback));
        Intent toFeedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the target class is checked here; the test then starts the activity itself from
        // this intent.
        assertEquals(ReportFeedBackActivity.class.getName(), toFeedback.getComponent().getClassName());

        ReportFeedBackActivity feedback = start(ReportFeedBackActivity.class, toFeedback);
        GridView tags = feedback.findViewById(R.id.gridTag);
        // The grid fills after the tags reply arrives: one child per tag, two here.
        assertTrue(await(() -> tags.getChildCount() == 2));
        // The count 2 in the tip comes from the two rows manageAll checked.
        assertEquals("您共选中2条报备记录，我们将批量反馈给所属经纪人", text(feedback.getWindow().getDecorView(), R.id.tipValue));
        Finger.tap(feedback.findViewById(R.id.btnSubmit));
        // Submitting with no tag and no text is rejected.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());

        // Tapping the second cell selects the second tag, which is the only tag the body must
        // carry.
        Finger.tap(tags.getChildAt(1).findViewById(R.id.tig));
        ((EditText) feedback.findViewById(R.id.editFeeBack)).setText("请补充客户意向");
        Finger.tap(feedback.findViewById(R.id.btnSubmit));
        assertTrue(await(feedback::isFinishing));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        String body = server.stub.last("/app/customer/ddxf/feedback").body;
        // Feedback addresses clues, so the body lists clueIds 41 and 42 rather than the referral
        // ids.
        assertTrue(body, body.contains("\"clueIds\":[41,42]") && body.contains("\"feedbackTags\":[\"客户无意向\"]")
                && body.contains("\"feedbackWords\":\"请补充客户意向\""));
    }

    @Test
    public void theDeveloperPreviewShowsTheTextsAndConfirmsTheWholeBatch() throws Exception {
        // The text reply for referral 31, the first checked row, and the texts reply for the whole
        // batch are both registered before sharing.
        answer("GET", "/app/customer/ddxf/referral/31/text", "{\"projectId\":501,\"agentId\":5,\"agentMobile\":\"13900000000\",\"dealStatus\":0}");
        answer("GET", "/app/customer/ddxf/referral/texts", "[\"客户王女士 138****5678\",\"客户赵先生 137****0000\"]");
        ReportManageActivity manage = manageAll();
        Finger.tap(manage.findViewById(R.id.btnShare));
        // The developer wants numbered reports: the number's prefix and first suffix are asked first.
        View number = dialog(manage, "showBatchShareDialog").requireView();
        ((EditText) number.findViewById(R.id.editNumber)).setText("BJ");
        // A prefix without a suffix is rejected; the dialog stays open for the suffix.
        Finger.tap(number.findViewById(R.id.btnSubmit));
        assertEquals("请输入编号后缀", ShadowToast.getTextOfLatestToast());
        ((EditText) number.findViewById(R.id.editNumberSuffix)).setText("007");
        Finger.tap(number.findViewById(R.id.btnSubmit));
        // Once the number is valid, the batch page finishes at once, with no await.
        assertTrue(manage.isFinishing());
        Intent toPreview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BatchSharePreViewActivity.class.getName(), toPreview.getComponent().getClassName());

        BatchSharePreViewActivity preview = start(BatchSharePreViewActivity.class, toPreview);
        RecyclerView texts = preview.findViewById(R.id.rv_list);
        assertTrue(await(() -> texts.getChildCount() == 2 && preview.findViewById(R.id.tvReferralConfirm).isShown()));
        assertEquals("客户赵先生 137****0000", text(texts.getChildAt(1), R.id.tvShareContent));
        // Numbers start at prefix plus suffix and count up per row: BJ with 007 gives BJ007 for
        // row 0 and BJ008 for row 1, keeping the three-digit zero padding.
        assertEquals("BJ007", text(texts.getChildAt(0), R.id.tvShareNumber));
        assertEquals("BJ008", text(texts.getChildAt(1), R.id.tvShareNumber));
        // The ids are joined by a comma, which the query encodes as %2C.
        assertTrue(server.stub.last("/app/customer/ddxf/referral/texts").query.contains("referralIds=31%2C32"));

        Finger.tap(preview.findViewById(R.id.tvReferralConfirm));
        View confirm = dialog(preview, "ReferralConfirmDialog").requireView();
        // The multi-select dialog states the batch size of 2.
        assertEquals("选中2条报备记录，我们将批量反馈给经纪人", text(confirm, R.id.tvMulti));
        Finger.tap(confirm.findViewById(R.id.tvSubmit));
        assertTrue(await(preview::isFinishing));
        // One deal request confirms the whole batch with both ids.
        assertTrue(server.stub.last("/app/customer/ddxf/referral/deal").body.contains("\"referralIds\":[31,32]"));
    }

    private static String text(View parent, int id) {
        // A null parent or a missing view gives an empty string, so awaits keep polling instead of
        // throwing while a row is not yet bound.
        TextView view = parent == null ? null : parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // The tag is the assertion message, naming which dialog never appeared.
        assertTrue(tag, await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }


    /** Runs the main looper (and its clock) until the condition holds; false after 5 s. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. Each round advances the looper clock 100 ms, and the 20
        // ms sleep gives background threads time to deliver replies. Callers wrap the result in
        // assertTrue.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
