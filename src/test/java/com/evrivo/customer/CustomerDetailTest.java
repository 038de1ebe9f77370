/*
 * Walks the customer detail and follow-up screens against a TestServer loaded with canned JSON for
 * each test. Activities are started through start, which records their controllers so tearDown can
 * take each one through pause, stop and destroy before the server stops. The test opens the detail
 * by its router path and checks the header and the process rows. It then opens the follow-up list
 * from the latest follow-up and adds a new one, first empty and then with text.
 */
package com.evrivo.customer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.customer.ui.FollowLogListActivity;
import com.evrivo.customer.ui.customer.CustomerDetailNewActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;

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
 * Customer detail with its follow-ups: the detail shows the served customer and the latest follow-up, its
 * follow-up list shows every served record and sends a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {

    /**
     * answer wraps every body in this code-200 envelope, with String.format filling the data slot.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":%s}";

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        // Screens that stay alive keep their event subscriptions, which later tests would wake up.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume, so the returned activity is live and visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private void answer(String method, String path, String data) throws Exception {
        server.answer(method, path, String.format(OK, data));
    }

    @Test
    public void theDetailShowsTheLatestFollowUpAndItsListShowsEveryRecordAndSendsANewOne() throws Exception {
        // The first followRecords remark is the one the header must show as the latest follow-up.
        answer("GET", "/app/customer/ddxf/customer/detail", "{\"customerId\":88,\"customerName\":\"王女士\","
                + "\"customerMobile\":\"13812345678\",\"followRecords\":[{\"remark\":\"预算三百万\"}],"
                + "\"processes\":[{\"estate\":{\"estateName\":\"滨江花园\"},\"agent\":{\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"},"
                + "\"events\":[{\"eventDesc\":\"报备\",\"eventTime\":1700000000000}]}]}");
        // Three records, newest first, with eventTime falling by 100000 ms each time. The list
        // must keep this order, which puts the oldest record in row 2.
        answer("GET", "/app/customer/ddxf/customer/follows", "[{\"remark\":\"预算三百万\",\"eventTime\":1700000300000,\"createUserName\":\"张三\"},"
                + "{\"remark\":\"想要三居\",\"eventTime\":1700000200000,\"createUserName\":\"张三\"},"
                + "{\"remark\":\"首次来电\",\"eventTime\":1700000100000,\"createUserName\":\"张三\"}]");
        answer("POST", "/app/customer/ddxf/customer/follow", "true");
        Application app = RuntimeEnvironment.getApplication();
        // The extras are typed: customerId as the long 88 and houseId as the int 12. The detail
        // request must then carry customerId=88.
        ARouter.getInstance().build("/customer/page/customer_detail").withLong("customerId", 88)
                .withString("custMobile", "13812345678").withInt("houseId", 12).navigation(app);
        CustomerDetailNewActivity detail = start(CustomerDetailNewActivity.class, shadowOf(app).getNextStartedActivity());
        NameValueLayout followLog = detail.headView.findViewById(R.id.nvFollowLog);
        assertTrue(await(() -> "预算三百万".equals(followLog.getValue())));
        assertTrue(server.stub.last("/app/customer/ddxf/customer/detail").query.contains("customerId=88"));
        assertEquals("王女士", ((TextView) detail.headView.findViewById(R.id.tvCustName)).getText().toString());
        RecyclerView processes = detail.findViewById(R.id.rv_list);
        // At least two children are needed because the project row under test is at index 1.
        assertTrue(await(() -> processes.getChildCount() > 1));
        View project = processes.getChildAt(1);
        assertEquals("滨江花园", ((TextView) project.findViewById(R.id.houseName)).getText().toString());
        // The project row holds its own list of events, and its first row shows the served
        // eventDesc.
        RecyclerView events = project.findViewById(R.id.foolowList);
        assertEquals("报备", ((TextView) events.getChildAt(0).findViewById(R.id.foolowName)).getText().toString());

        Finger.tap(followLog);
        Intent toLogs = shadowOf(detail).getNextStartedActivity();
        FollowLogListActivity logs = start(FollowLogListActivity.class, toLogs);
        RecyclerView rows = logs.findViewById(R.id.rv_list);
        // Exactly three rows, one for each served record.
        assertTrue(await(() -> rows.getChildCount() == 3));
        assertEquals("首次来电", ((TextView) rows.getChildAt(2).findViewById(R.id.tvDesc)).getText().toString());
        assertTrue(server.stub.last("/app/customer/ddxf/customer/follows").query.contains("customerId=88"));

        Finger.tap(logs.findViewById(R.id.tvAdd));
        // Commits the input dialog so it can be looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment input = (DialogFragment) logs.getSupportFragmentManager().findFragmentByTag("add_follow_log_dialog");
        Finger.tap(input.requireView().findViewById(R.id.tvSubmit));
        // This is read without waiting, so an empty submit must be refused with a toast straight
        // away.
        assertEquals("跟进信息不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.requireView().findViewById(R.id.etInput)).setText("周末带家人来看");
        Finger.tap(input.requireView().findViewById(R.id.tvSubmit));
        // Waits for the success toast, then checks that the POST body carries the typed remark and
        // customer 88.
        assertTrue(await(() -> "添加跟进客户日志成功".equals(ShadowToast.getTextOfLatestToast())));
        String body = server.stub.last("/app/customer/ddxf/customer/follow").body;
        assertTrue(body, body.contains("\"remark\":\"周末带家人来看\"") && body.contains("\"customerId\":88"));
    }

    /** Runs the main looper (and its clock) until the condition holds; false after 5 s. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The 20 ms pause lets background threads deliver responses between looper runs. At
            // most about 250 passes fit in the 5 s.
            Thread.sleep(20);
        }
        return false;
    }
}
