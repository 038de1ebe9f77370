/*
 * Opens several home screens by route under Robolectric and checks each against a TestServer. The
 * feedback and org lists fill from served JSON, the web container loads the passed URL, the two
 * tabbed web containers reject a missing title list, and global search sends the typed key and
 * shows matches. setUp stores a user id through UserSpManager, and tearDown stops the server. The
 * open helper always adds a url extra pointing at the stub, so every screen built through it
 * receives one, whether or not it reads it.
 */
package com.evrivo.main.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.webx5.FddTabWebActivity;
import com.evrivo.main.webx5.FddTitleTabWebActivity;
import com.evrivo.main.webx5.FddWebActivity;
import com.prinonia.web.jsbridge.BridgeWebView;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.nh.ddxf.option.output.ticket.TicketResp;
import com.quavanor.nh.ddxf.option.output.org.BranchOutput;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: feedback, the org chart, the web container and global search, each opened by its route. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
        // A stored user id is in place before any screen is created.
        UserSpManager.getInstance(app).setUserId(1001);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Navigates from the application context, so the started Intent is read from the application's
     * shadow. It asserts the target class, then builds the activity with that Intent through
     * setup.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(String path, Class<T> type) {
        ARouter.getInstance().build(path).withString("url", server.stub.url() + "/h5/page.html").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void feedbackListShowsTheUsersTickets() throws Exception {
        // Two tickets are served; index 1 is the second one.
        server.answer("GET", "/app/infrastructure/ticket/tickets", "{\"code\":200,\"data\":{\"pageData\":["
                + "{\"ticketId\":31,\"title\":\"列表加载慢\",\"statusDesc\":\"处理中\"},{\"ticketId\":32,\"title\":\"无法上传图片\",\"statusDesc\":\"已解决\"}]}}");
        BaseSmartRefreshActivity<?, ?> page = open("/common/page/user_feedback", FeedBackActivity.class);

        // Rows appear only after the request returns, so the count is polled rather than read
        // once.
        assertTrue(TestServer.await(() -> page.mBaseQuickAdapter.getData().size() == 2));
        assertEquals("无法上传图片", ((TicketResp) page.mBaseQuickAdapter.getData().get(1)).getTitle());
        // The first load asks for page 1.
        assertTrue(server.stub.last("/app/infrastructure/ticket/tickets").query.contains("pageNo=1"));
    }

    @Test
    public void orgChartListsTheBranchesServed() throws Exception {
        // The branch answer puts a plain JSON array under data, unlike the paged pageData shape
        // the other lists are served.
        server.answer("GET", "/app/ddxf/org/manage/branch", "{\"code\":200,\"data\":["
                + "{\"branchId\":7,\"branchName\":\"示例分公司\",\"employeeNum\":12},{\"branchId\":8,\"branchName\":\"样例分公司\",\"employeeNum\":5}]}");
        BaseSmartRefreshActivity<?, ?> page = open("/common/page/app_org", OrganizationListActivity.class);

        assertTrue(TestServer.await(() -> page.mBaseQuickAdapter.getData().size() == 2));
        assertEquals("样例分公司", ((BranchOutput) page.mBaseQuickAdapter.getData().get(1)).getBranchName());
    }

    @Test
    public void webContainerLoadsTheLinkedPage() throws Exception {
        FddWebActivity page = open("/common/page/webview", FddWebActivity.class);
        // The web view is polled for first, then read.
        assertTrue(TestServer.await(() -> page.findViewById(com.evrivo.main.R.id.bridgeWebView) != null));
        BridgeWebView web = page.findViewById(com.evrivo.main.R.id.bridgeWebView);
        // getUrl must equal the url extra the open helper passed: the stub's base URL plus
        // /h5/page.html.
        assertTrue(TestServer.await(() -> (server.stub.url() + "/h5/page.html").equals(web.getUrl())));
    }

    @Test
    public void tabbedWebContainersWithoutTitlesSayTheParametersAreWrongAndClose() {
        // Both routes get only a urls extra and no titles, so each activity must finish during
        // setup and toast the parameter-error text.
        for (String path : new String[]{"/common/page/combine_webview", "/common/page/title_webview"}) {
            ARouter.getInstance().build(path).withString("urls", server.stub.url() + "/h5/page.html").navigation(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            // The class is picked from the path: the combine route maps to FddTabWebActivity, the
            // other to FddTitleTabWebActivity.
            Class<? extends Activity> type = path.contains("combine") ? FddTabWebActivity.class : FddTitleTabWebActivity.class;
            Activity page = Robolectric.buildActivity(type, intent).setup().get();
            // The path is the failure message, so a failing assertion names the route that broke.
            assertTrue(path, page.isFinishing());
            assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void globalSearchSendsTheKeyAndListsTheMatches() throws Exception {
        server.answer("GET", "/app/customer/search/business/order", "{\"code\":200,\"data\":{\"pageData\":["
                + "{\"id\":5,\"customerId\":51,\"customerName\":\"张三\",\"customerMobile\":\"13800000001\",\"projectName\":\"示例花园\"}]}}");
        GlobalSearchActivity page = open("/common/page/global_search", GlobalSearchActivity.class);
        EditText key = page.findViewById(com.evrivo.main.R.id.actvSearch);
        key.setText("张三");
        // The keyboard's search action submits the typed key.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // Uses the clocked wait, because the refresh animations only progress when the main
        // looper's time moves on.
        assertTrue(awaitWithClock(() -> server.stub.last("/app/customer/search/business/order") != null));
        assertTrue(server.stub.last("/app/customer/search/business/order").query.contains("pageNo=1"));
        // Results land in one of the page's fragments. The check passes once any visible fragment
        // holds a RecyclerView with at least one item.
        assertTrue(awaitWithClock(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : findList(f.getView());
                if (f.isVisible() && list != null && list.getAdapter().getItemCount() > 0) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** Like TestServer.await, with the main looper's clock moving on (refresh animations). */
    private static boolean awaitWithClock(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds, each advancing the looper clock 100 ms and then sleeping 30 ms of real
        // time. That allows about 10 s of looper time and 3 s of wall time before it returns
        // false.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order, counting the view
     * itself. It returns null when the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
