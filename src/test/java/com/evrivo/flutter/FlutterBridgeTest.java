/*
 * Drives the Flutter bridge end to end under Robolectric by acting as both sides. Tests open pages
 * through Hydrofoil.open, read the intents the opener started and build those activities. They
 * play Dart by invoking methods on the FlutterBoost engine's binary messenger under the
 * "hydrofoil" channel, and Answer collects whatever the Java handlers reply. Process-wide
 * singletons (ConfigData role and permissions, the UserSpManager token, the CommonConstant header
 * and base URL) are set before the screens that read them are built. The until helper polls the
 * main looper for results that arrive asynchronously from the test servers.
 */
package com.evrivo.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elroro.hydrofoil.Hydrofoil;
import com.evrivo.main.ui.home.DepartmentDataHomeFragment;
import com.evrivo.main.ui.home.OrgDataHomeFragment;
import com.evrivo.main.ui.home.ProjectManagerMoreActivity;
import com.evrivo.main.ui.home.UserFragment;
import com.evrivo.main.webx5.FddWebActivity;
import com.evrivo.order.ui.BookOrderDetailActivity;
import com.evrivo.project.main.ProjectDetailActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.entities.UserPermissionVo;
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import host.Finger;
import host.Host;

/** Jobs: Hydrofoil opens pages by URL and their results come back to the screens that asked; the "__common__" handler answers Dart's calls. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {

    /** What the Dart side hears back. */
    private static class Answer implements MethodChannel.Result {
        /**
         * Replies are appended in arrival order, so values.get(0) is the first answer; a handler
         * that holds its answer until a tap leaves the list empty until then.
         */
        final List<Object> values = new ArrayList<>();

        @Override
        public void success(Object result) {
            values.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // An error is stored as the string "error " plus its code, so a test reading values
            // sees a failure as a plain string rather than as an exception.
            values.add("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            // An unhandled method name shows up as the marker string "notImplemented" in values
            // instead of passing silently.
            values.add("notImplemented");
        }
    }

    /**
     * Sends the method and arguments as if Dart had called them on the "hydrofoil" channel and
     * returns the Answer at once. Whether values is already filled depends on whether the handler
     * answers synchronously.
     */
    private static Answer callFromDart(String method, Object arguments) {
        Answer answer = new Answer();
        FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger()
                .invokeFromDart("hydrofoil", method, arguments, answer);
        return answer;
    }

    /**
     * Opens url for a result and asserts that the opener started NewFlutterActivity with the same
     * requestCode. It then builds and sets up that activity from the captured intent, so the
     * page's fragment and view exist when the caller inspects them.
     */
    private static NewFlutterActivity openFlutterPage(String url, Map<String, Object> params, int requestCode, Activity opener) {
        // open returns true only when some route took the URL, so an unknown scheme fails here
        // rather than later.
        assertTrue(Hydrofoil.getInstance().open(opener, url, params, requestCode));
        ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(NewFlutterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(NewFlutterActivity.class, started.intent).setup().get();
    }

    @Test
    public void flutterUrlOpensItsPageWithParamsAndThePageResultComesBack() {
        // A bare BaseActivity serves as the opener so that startActivityForResult is recorded on
        // its shadow.
        Activity opener = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", 12);
        // Params reach the page from two places: estateName from the URL's query and projectId
        // from the map.
        NewFlutterActivity page = openFlutterPage("flutter://income_manager?estateName=东区", params, 5, opener);

        FlutterFragment fragment = (FlutterFragment) page.getSupportFragmentManager().getFragments().get(0);
        // The fragment's first child is a TextView that starts with the URL cut at the "?" plus a
        // newline, followed by the merged params. Only containment is checked, so the order of the
        // params does not matter.
        String shown = ((TextView) ((ViewGroup) fragment.getView()).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.startsWith("flutter://income_manager\n"));
        assertTrue(shown, shown.contains("projectId=12") && shown.contains("estateName=东区"));

        Map<String, Object> result = new HashMap<>();
        result.put("saved", true);
        // finishContainer with a map finishes the activity with RESULT_OK and puts the map under
        // the "_flutter_result_" extra, which is where the opener reads the page's result.
        fragment.finishContainer(result);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(result, shadowOf(page).getResultIntent().getSerializableExtra("_flutter_result_"));
    }

    @Test
    public void aNativePathOpensItsScreenThroughTheRouterAndAnHttpUrlTheWebContainer() {
        Activity opener = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // A path starting with "/" is handed to the router, which starts BookOrderDetailActivity;
        // the full path with its query travels in the extras and is checked only by substring.
        assertTrue(Hydrofoil.getInstance().open(opener, "/order/page/book_detail?orderId=3", null, 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().toString(), started.getExtras().toString().contains("book_detail?orderId=3"));

        Map<String, Object> params = new HashMap<>();
        params.put("id", 4);
        // An http URL opens FddWebActivity for a result. The params are appended to the url extra
        // as a query, so {id=4} becomes "?id=4", and requestCode 3 is kept.
        assertTrue(Hydrofoil.getInstance().open(opener, "http://127.0.0.1/help", params, 3));
        ShadowActivity.IntentForResult web = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(FddWebActivity.class.getName(), web.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help?id=4", web.intent.getStringExtra("url"));
        assertEquals(3, web.requestCode);
    }

    @Test
    public void homeScreensOpenTheirFlutterPages() throws Exception {
        // visible() attaches the window, so findViewsWithText and taps reach laid-out views.
        ProjectManagerMoreActivity more = Robolectric.buildActivity(ProjectManagerMoreActivity.class).setup().visible().get();
        ArrayList<View> found = new ArrayList<>();
        more.getWindow().getDecorView().findViewsWithText(found, "红包推广", View.FIND_VIEWS_WITH_TEXT);
        View tile = found.get(0);
        // The text match finds the tile's label. Climbing parents until one has a click listener
        // reaches the view that handles the tap, which assumes such an ancestor exists.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        Finger.tap(tile);
        // The promotion tile passes an empty params map, which prints as "{}".
        assertFlutterPage(shadowOf(more).getNextStartedActivityForResult().intent, "flutter://envelop_promotion", "{}");

        // The token is stored and the header cleared before UserFragment is built, so the feedback
        // page's params carry "tok-7" and the current base URL.
        UserSpManager.getInstance(more).setToken("tok-7");
        CommonConstant.getInstance().clearHeader();
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        Finger.tap(host.findViewById(com.elroro.ddxf.R.id.ll_feedback));
        Intent feedback = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("flutter://feedback_list", feedback.getStringExtra("url"));
        Map<?, ?> params = (Map<?, ?>) feedback.getSerializableExtra("params");
        assertEquals("tok-7", params.get("token"));
        assertEquals(CommonConstant.getInstance().getUrl(), params.get("baseUrl"));

        // The department board opens the plan progress for the org its served tree starts with; the org board's menu the export.
        TestServer server = new TestServer().answer("GET", "/app/data/user/org/tree",
                "{\"code\":200,\"data\":[{\"orgId\":31,\"orgType\":2,\"orgName\":\"华东区域\"}]}");
        try {
            UserRoleListOutput role = new UserRoleListOutput();
            role.setMaxRoleKey("city_manager");
            ConfigData.getInstance().setUserRoleInfo(role);
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new DepartmentDataHomeFragment()).commitNow();
            TextView org = host.findViewById(com.elroro.ddxf.R.id.tvOrgName);
            // The org tree arrives asynchronously from the TestServer answer; the board shows the
            // first org in the tree, id 31 with type 2.
            assertTrue(until(() -> "华东区域".contentEquals(org.getText())));
            Finger.tap(host.findViewById(com.elroro.ddxf.R.id.llCheckCityDataDetail));
            // Plan progress takes orgId and orgType from that first org, giving {orgId=31,
            // orgType=2}.
            assertFlutterPage(shadowOf(host).getNextStartedActivityForResult().intent, "flutter://operate_plan_progress", "{orgId=31, orgType=2}");

            // the org board on its own screen (the department board's end would take the org picker's handler away)
            androidx.fragment.app.FragmentActivity board = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
            board.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrgDataHomeFragment()).commitNow();
            Finger.tap(board.findViewById(com.elroro.ddxf.R.id.iconMenu));
            // The menu is a PopupWindow; the test finds it as the application's latest popup and
            // taps tvExport inside its content view.
            Finger.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(com.elroro.ddxf.R.id.tvExport));
            Intent export = shadowOf(board).getNextStartedActivityForResult().intent;
            assertFlutterPage(export, "flutter://export_org_data", "{}");
            // The export page asks for an org: the picker opens on the board's org tree and the picked org is the answer.
            TextView boardOrg = board.findViewById(com.elroro.ddxf.R.id.tvOrgName);
            assertTrue(until(() -> "华东区域".contentEquals(boardOrg.getText())));
            // The export page is built from the captured intent so the org picker has a visible
            // activity to show on. The select_data_org call is answered only after a row is
            // tapped.
            NewFlutterActivity page = Robolectric.buildActivity(NewFlutterActivity.class, export).setup().visible().get();
            Answer answer = callFromDart("select_data_org", new HashMap<>());
            ArrayList<View> rows = new ArrayList<>();
            // Idling the main looper lets the picker lay out its rows before the search for the
            // org name.
            ShadowLooper.idleMainLooper();
            page.getWindow().getDecorView().findViewsWithText(rows, "华东区域", View.FIND_VIEWS_WITH_TEXT);
            Finger.tap(rows.get(0));
            // Copying the answer into a TreeMap sorts its keys, so the string comparison does not
            // depend on HashMap order.
            assertEquals("{orgId=31, orgName=华东区域, orgType=2}", new java.util.TreeMap<>((Map<?, ?>) answer.values.get(0)).toString());
        } finally {
            // Runs even when an assertion fails, so the role and the server do not outlive this
            // test.
            ConfigData.getInstance().setUserRoleInfo(null);
            server.stop();
        }
    }

    @Test
    public void headerAndEmailComeFromTheLoggedInUser() {
        // The activity is built only to get a context; UserSpManager stores the values the bridge
        // reads back.
        UserSpManager sp = UserSpManager.getInstance(Robolectric.buildActivity(BaseActivity.class).get().getApplicationContext());
        sp.setToken("tok-7");
        sp.setUserId(7L);
        sp.setSpfEMail("sales@example.com");
        // Clearing the header makes get_common_header use the token and user id set just above;
        // the userId 7L comes back as the string "7".
        CommonConstant.getInstance().clearHeader();

        // The header call answers synchronously with baseUrl and a nested header map, so
        // values.get(0) is ready straight after the call.
        Map answer = (Map) callFromDart("get_common_header", null).values.get(0);
        assertEquals(CommonConstant.getInstance().getUrl(), answer.get("baseUrl"));
        assertEquals("tok-7", ((Map) answer.get("header")).get("token"));
        assertEquals("7", ((Map) answer.get("header")).get("userId"));
        assertEquals("sales@example.com", callFromDart("get_user_email", null).values.get(0));
    }

    @Test
    public void aPickedDateIsAnsweredInMilliseconds() throws Exception {
        // A Flutter page is opened first so the date picker has a foreground activity to appear
        // in.
        NewFlutterActivity page = openFlutterPage("flutter://operate_plan_progress", null, 0,
                Robolectric.buildActivity(BaseActivity.class).setup().get());
        // Parsed in the default time zone, so day is local midnight in milliseconds, and the
        // answer must be that exact instant.
        long day = new SimpleDateFormat("yyyy-MM-dd").parse("2023-05-17").getTime();
        Map<String, Object> args = new HashMap<>();
        args.put("select_date", day);
        // date_format is passed, but the answer stays in raw milliseconds rather than a formatted
        // string.
        args.put("date_format", "yyyyMMdd");
        Answer answer = callFromDart("select_date", args);
        // Nothing is answered while the picker is open; the reply is held until btnSubmit is
        // tapped.
        assertTrue(answer.values.isEmpty());

        View submit = page.getWindow().getDecorView().findViewById(com.elroro.ddxf.R.id.btnSubmit);
        Finger.tap(submit);
        assertEquals(day, answer.values.get(0));
    }

    @Test
    public void shareMethodsOpenTheShareDialogAndAnEmptyLinkIsRefused() {
        openFlutterPage("flutter://envelop_promotion", null, 0, Robolectric.buildActivity(BaseActivity.class).setup().get());
        Map<String, Object> args = new HashMap<>();
        args.put("shareUrl", "https://h5.example/p/1");
        args.put("shareTitle", "分享楼盘");
        // With a shareUrl present, the share dialog opens and shows shareTitle in tvShareTitle.
        callFromDart("shareWechatMethodName", args);
        TextView title = ShadowDialog.getLatestDialog().findViewById(com.elroro.ddxf.R.id.tvShareTitle);
        assertEquals("分享楼盘", title.getText().toString());

        args.remove("shareUrl");
        // Without shareUrl, the same call is refused and a toast reports the empty share content.
        callFromDart("shareWechatMethodName", args);
        assertEquals("分享内容为空", ShadowToast.getTextOfLatestToast());

        // redEnvelopShare needs no arguments; its dialog shows a fixed title.
        callFromDart("redEnvelopShare", new HashMap<>());
        title = ShadowDialog.getLatestDialog().findViewById(com.elroro.ddxf.R.id.tvShareTitle);
        assertEquals("转发红包", title.getText().toString());
    }

    @Test
    public void eventsGoBothWaysAndARemovedListenerHearsNoMore() {
        List<Object> heard = new ArrayList<>();
        // Listeners are keyed by event name. A "__event__" call from Dart carries the name and the
        // arguments, and the listener receives the arguments.
        Hydrofoil.getInstance().addEventListener("onRefreshQuantityInfo", (name, arguments) -> heard.add(arguments));
        Map<String, Object> event = new HashMap<>();
        event.put("name", "onRefreshQuantityInfo");
        event.put("arguments", new HashMap<>());
        callFromDart("__event__", event);
        assertEquals(1, heard.size());
        // Removal is by name only; the identical second event reaches no listener, and heard stays
        // at 1.
        Hydrofoil.getInstance().removeEventListener("onRefreshQuantityInfo");
        callFromDart("__event__", event);
        assertEquals(1, heard.size());

        // sendEvent goes the other way: it is recorded as a "__event__" call to Dart on the same
        // channel, with the name inside the arguments map. get(0) takes the first call recorded to
        // Dart.
        Hydrofoil.getInstance().sendEvent("refresh-feedback-list", null);
        io.flutter.plugin.common.MethodCall sent = FlutterBoost.instance().engineProvider().getDartExecutor()
                .getBinaryMessenger().getCallsToDart("hydrofoil").get(0);
        assertEquals("__event__", sent.method);
        assertEquals("refresh-feedback-list", ((Map) sent.arguments).get("name"));
    }

    @Test
    public void projectDetailOpensTheHubWhoseItemsOpenTheirFlutterPagesAndAQuantityEditReloadsTheStock() throws Exception {
        // The base URL points at Host.backend(), so the hub's requests land in the stub log that
        // stockLoads reads.
        CommonConstant.getInstance().setUrlDefault(Host.backend().url());
        UserPermissionOutput permissions = new UserPermissionOutput();
        // House and apartment management permissions are granted so that the hub shows the items
        // tapped below.
        permissions.setUserResourceList(Arrays.asList(
                permission(PermissionEnum.PROJECT_HOUSE_MANAGE), permission(PermissionEnum.PROJECT_APARTMENT_MANAGE)));
        ConfigData.getInstance().setUserPermission(permissions);

        Map<String, Object> args = new HashMap<>();
        args.put("projectId", 1001);
        // projectDetail from Dart starts ProjectDetailActivity with no opener of the test's, so
        // the intent is taken from the application's record.
        callFromDart("projectDetail", args);
        Intent toHub = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), toHub.getComponent().getClassName());
        ProjectDetailActivity hub = Robolectric.buildActivity(ProjectDetailActivity.class, toHub).setup().visible().get();
        TextView name = hub.findViewById(com.elroro.ddxf.R.id.tvHouseName);
        // The project loads asynchronously; once its name shows, the hub has the estate data that
        // the items pass on.
        assertTrue(until(() -> "滨江花园".contentEquals(name.getText())));

        String estate = "{branchId=11, estateId=2001, estateName=滨江花园, projectId=1001}";
        // Items at different grid positions one after another: the hub drops a second tap at the same position within a second.
        String[][] items = {{"收入管理", "flutter://income_manager", estate}, {"户型管理", "flutter://flat_list", "{projectId=1001}"},
                {"看房笔记", "flutter://reading_note", estate}, {"商户结佣", "flutter://agent_commission", "{projectId=1001}"}};
        // Items that need the estate pass branchId, estateId, estateName and projectId from the
        // loaded project; the others pass only projectId.
        for (String[] item : items) {
            ArrayList<View> found = new ArrayList<>();
            // The grid fills asynchronously, so each label is searched for until it appears; found
            // keeps the matches for the tap.
            assertTrue(item[0], until(() -> {
                hub.getWindow().getDecorView().findViewsWithText(found, item[0], View.FIND_VIEWS_WITH_TEXT);
                return !found.isEmpty();
            }));
            Finger.tap(found.get(0));
            assertFlutterPage(shadowOf(hub).getNextStartedActivityForResult().intent, item[1], item[2]);
        }

        Finger.tap(hub.findViewById(com.elroro.ddxf.R.id.tv_edit_goods_number));
        assertFlutterPage(shadowOf(hub).getNextStartedActivityForResult().intent, "flutter://quantity_edit", "{projectId=1001}");
        // Stock requests are counted before the event, so the check below waits for exactly one
        // more load.
        int stockLoads = stockLoads();
        Map<String, Object> event = new HashMap<>();
        event.put("name", "onRefreshQuantityInfo");
        event.put("arguments", new HashMap<>());
        callFromDart("__event__", event);
        assertTrue(until(() -> stockLoads() == stockLoads + 1));
        ConfigData.getInstance().setUserPermission(null);
    }

    /**
     * Builds a granted permission entry: the resource name is the enum's key, and hasPermission 1
     * marks it as granted.
     */
    private static UserPermissionVo permission(PermissionEnum which) {
        UserPermissionVo vo = new UserPermissionVo();
        vo.setResourceName(which.getKey());
        vo.setHasPermission(1);
        return vo;
    }

    /**
     * Checks that the intent targets NewFlutterActivity with the given url extra. Its params,
     * sorted by key in a TreeMap, must print exactly as given, for example "{orgId=31,
     * orgType=2}"; a missing params extra makes the TreeMap constructor throw.
     */
    private static void assertFlutterPage(Intent intent, String url, String params) {
        assertEquals(NewFlutterActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(params, new java.util.TreeMap<>((Map<?, ?>) intent.getSerializableExtra("params")).toString());
    }

    /**
     * Counts the requests the backend stub logged for project 1001's stock path, rescanning the
     * whole log on every call.
     */
    private static int stockLoads() {
        int n = 0;
        for (backend.BackendStub.Request r : Host.backend().requests()) {
            n += "/app/project/stock/1001".equals(r.path) ? 1 : 0;
        }
        return n;
    }

    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 8000 ms, sleeping 20 ms between checks and idling the main looper before
        // each one, so work posted to the main thread gets to run. It returns false on timeout,
        // which callers turn into a failed assertTrue.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
