/*
 * Tests the feedback screens: the ticket list, adding a ticket from it and a ticket's detail.
 * setUp stores user id 1001 and has the TestServer answer the ticket list with one ticket, id 31,
 * which list() waits for before returning the live activity. Adding a ticket checks the toast
 * order of the form checks and the posted body, then feeds the add screen's result back to the
 * list to trigger a reload.
 */
package com.evrivo.main.ui.home;

import host.Finger;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.widget.NumEditView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: feedback, adding a ticket from the list and reading one's detail. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
        // The stored user id reappears as initiatorId in the add request's body.
        UserSpManager.getInstance(app).setUserId(1001);
        server.answer("GET", "/app/infrastructure/ticket/tickets", "{\"code\":200,\"data\":{\"pageData\":[{\"ticketId\":31,\"title\":\"列表加载慢\"}]}}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Navigates to the feedback route, builds FeedBackActivity from the intent the application
     * recorded and waits until the single stub ticket is loaded.
     */
    private FeedBackActivity list() throws Exception {
        ARouter.getInstance().build("/common/page/user_feedback").navigation(app);
        FeedBackActivity list = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(TestServer.await(() -> list.mBaseQuickAdapter.getData().size() == 1));
        return list;
    }

    @Test
    public void anAddedTicketIsSentWithItsTypeAndTitleAndTheListReloads() throws Exception {
        server.answer("POST", "/app/infrastructure/ticket/tickets/add", "{\"code\":200,\"data\":41}");
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        FeedBackActivity list = list();
        list.onClickRightTv();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class, addIntent).setup().get();

        // The checks run in order: with nothing chosen the time prompt comes first; once a time is
        // picked, the type prompt follows.
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertTrue(TestServer.await(() -> "请选择发生时间".equals(ShadowToast.getTextOfLatestToast())));
        Finger.tap(add.findViewById(R.id.nvTime));
        // The time picker's confirm view carries the tag "submit" and is found by a depth-first
        // search of the window.
        Finger.tap(withTag(add.getWindow().getDecorView(), "submit"));
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertTrue(TestServer.await(() -> "请选择问题类型".equals(ShadowToast.getTextOfLatestToast())));
        Finger.tap(add.findViewById(R.id.tvBugType2));
        ((NumEditView) add.findViewById(R.id.netReason)).getEtView().setText("列表页面加载很慢请尽快处理");
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertTrue(TestServer.await(add::isFinishing));
        assertEquals(512, shadowOf(add).getResultCode());
        String body = server.stub.last("/app/infrastructure/ticket/tickets/add").body;
        assertTrue(body, body.contains("\"type\":1") && body.contains("\"title\":\"列表页面加载很慢请尽\"") && body.contains("\"initiatorId\":1001"));
        // Feeding result 512 back to the list makes it reload, so the list endpoint ends up
        // requested twice.
        shadowOf(list).receiveResult(addIntent, 512, null);
        assertTrue(TestServer.await(() -> server.stub.requests().stream().filter(r -> r.path.equals("/app/infrastructure/ticket/tickets")).count() == 2));
    }

    @Test
    public void aTicketsDetailShowsItsReply() throws Exception {
        server.answer("GET", "/app/infrastructure/ticket/tickets/31", "{\"code\":200,\"data\":{\"ticketId\":31,\"title\":\"列表加载慢\","
                + "\"content\":\"打开列表要等很久\",\"statusDesc\":\"已解决\",\"statusColor\":\"#33AA55\",\"remark\":\"已优化查询\"}}");
        FeedBackActivity list = list();
        // Position 0 is ticket 31, whose detail is fetched from /tickets/31.
        list.onClickRecyclerItem(0);
        FeedbackDetailActivity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        TextView reply = detail.findViewById(R.id.tvResult);
        assertTrue(TestServer.await(() -> "已优化查询".contentEquals(reply.getText())));
        assertEquals("打开列表要等很久", ((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
        // The reply row shows because the answer has a remark; the image row stays hidden with no
        // images in the answer.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llReply).getVisibility());
        assertFalse(detail.findViewById(R.id.llImgs).getVisibility() == View.VISIBLE);
    }

    /**
     * Depth-first search that returns the first view whose tag equals tag, or null when none does;
     * tag must be non-null since equals is called on it.
     */
    private static View withTag(View view, Object tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withTag(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
