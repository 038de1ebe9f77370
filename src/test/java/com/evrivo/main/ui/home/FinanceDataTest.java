/*
 * Drives the branch finance data page under Robolectric against a stubbed HTTP server. Canned
 * receivable summary and trend replies are registered first, and the page is built with a branch
 * extra. The test then checks the rendered deal count, the branch filter on the request, the
 * ten-row cap on the project list, and the hand-off to the full project list, which must show all
 * eleven projects. Replies arrive off the main thread, so every check that depends on them goes
 * through await, which advances the main looper clock and polls.
 */
package com.evrivo.main.ui.home;

import host.Finger;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.main.R;
import com.evrivo.main.ui.main.FinanceProjectActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the finance data pages (/common/page/data_operation: receivable, payback, placeholders) and the full project list. */
@RunWith(RobolectricTestRunner.class)
public class FinanceDataTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so stubbed answers never carry over from one
     * test to the next.
     */
    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void branchReceivablesShowTheTopTenAndMoreOpensEveryProject() throws Exception {
        // Builds eleven project objects, one more than the page's top list shows, so both the row
        // cap and the more link have something to prove; project i gets receivable i * 100000, so
        // project 11 has 1100000.
        StringBuilder projects = new StringBuilder();
        for (int i = 1; i <= 11; i++) {
            // The comma goes before every element but the first, which keeps the joined text a
            // valid JSON array body.
            projects.append(i > 1 ? "," : "").append("{\"projectId\":").append(i).append(",\"estateName\":\"示例项目").append(i)
                    .append("\",\"receivableTotalAmount\":").append(i * 100000).append('}');
        }
        // Answers must be registered before the activity is built, because the page requests them
        // during setup; purchaseAmount 12 is the value later expected in tvSubscribeNum.
        server.answer("GET", "/app/ddxf/report/receivable/summary", "{\"code\":200,\"data\":{\"dataCutoffTime\":1700000000000,"
                + "\"recvMonthOutput\":{\"increaseRecvAmount\":1234567,\"purchaseAmount\":12},\"recvMonthProjectOutputs\":[" + projects + "]}}");
        server.answer("GET", "/app/ddxf/report/receivable/trend", "{\"code\":200,\"data\":[{\"time\":1700000000000,\"recvAmount\":5000000}]}");
        // OrgModel id 8 must come back as branchId=8 in the summary query checked below.
        Intent intent = new Intent(app, FinanceDataActivity.class).putExtra("branch", new OrgModel(8, "示例分公司"));
        FinanceDataActivity page = Robolectric.buildActivity(FinanceDataActivity.class, intent).setup().get();

        TextView deals = page.findViewById(R.id.tvSubscribeNum);
        // The result of await is ignored here; the assertEquals below is what fails if the text
        // never arrives, and it fails with the actual text.
        await(() -> "12".contentEquals(deals.getText()));
        assertEquals("12", deals.getText().toString());
        assertTrue(server.stub.last("/app/ddxf/report/receivable/summary").query.contains("branchId=8"));
        // Eleven projects were sent, but only ten rows are shown.
        assertEquals(10, ((RecyclerView) page.findViewById(R.id.rvRecvProject)).getAdapter().getItemCount());
        TextView more = page.findViewById(R.id.tvMoreProjectInfo);
        assertEquals(View.VISIBLE, more.getVisibility());
        Finger.tap(more);
        // The tap only records a started intent, so the next activity is built by hand from it.
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(FinanceProjectActivity.class.getName(), all.getComponent().getClassName());
        FinanceProjectActivity list = Robolectric.buildActivity(FinanceProjectActivity.class, all).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvList);
        // The full list loads its own data and must reach all eleven projects.
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 11));
    }

    /**
     * Polls up to 50 times. Each round advances the main looper's clock by 100 ms, which runs
     * posted work that has come due, checks the condition, and then sleeps 20 ms of real time so
     * background threads can deliver. After about 5 s of looper time it returns false instead of
     * throwing, so the caller decides whether to assert.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
