/*
 * Checks that each item in ProjectDetailActivity's grids starts the right screen and hands it
 * project 1001, using Robolectric and canned JSON answers. setUp serves the project and its share
 * data, grants three project permissions, stores three config URLs with a ":projectId" placeholder
 * and grants location permissions. Each test then builds the hub through openHub, which waits
 * until the served project shows. Taps go through tapItem, which drains earlier started intents,
 * idles the main looper past the grid's double-tap window and taps the label inside an rvItems
 * grid. tearDown destroys every opened controller and clears ConfigData so no state reaches the
 * next test.
 */
package com.evrivo.project;

import host.Finger;
import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.DialogFragment;

import com.evrivo.agent.ui.ShopMapAgentActivity;
import com.evrivo.customer.ui.AllCustomerListActivity;
import com.evrivo.customer.ui.guide.GuideHandleActivity;
import com.evrivo.customer.ui.job.JobSwitchActivity;
import com.evrivo.customer.ui.report.ReportHandleActivity;
import com.evrivo.flutter.NewFlutterActivity;
import com.evrivo.main.ui.home.HouseDetailActivity;
import com.evrivo.main.webx5.FddWebActivity;
import com.evrivo.order.ui.PurchaseTabListActivity;
import com.evrivo.project.businessplan.ui.ProjectPlanListActivity;
import com.evrivo.project.faq.ui.FaqListActivity;
import com.evrivo.project.housemanage.ui.HouseManageActivity;
import com.evrivo.project.housevideo.ui.HouseVideoListActivity;
import com.evrivo.project.husecircle.ui.ProjectBuildingRingListActivity;
import com.evrivo.project.live.ui.ProjectLiveListActivity;
import com.evrivo.project.main.ProjectDetailActivity;
import com.evrivo.project.mymini.SharePosterNewActivity;
import com.evrivo.project.packagereview.ui.SettlementPackageListActivity;
import com.evrivo.project.plan.ui.AddPlanActivity;
import com.evrivo.project.plan.ui.HousePlanListActivity;
import com.evrivo.project.plan.ui.PlanDetailActivity;
import com.evrivo.project.sales_center.ui.SalesCenterActivity;
import com.evrivo.project.sellpoint.SellPointActivity;
import com.evrivo.project.warning.ProjectPaybackWarningTabActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.entities.UserPermissionVo;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: each item of the project detail hub opens its page with the served project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectEntriesTest {

    /**
     * Project 1001 in branch 11, estate 2001, with supportCouponConfig true; the ids the tests
     * expect (1001 in extras, 2001 in the operations URL, the estate name on House extras) come
     * from this body.
     */
    private static final String PROJECT = "{\"code\":200,\"data\":{\"projectInfo\":{\"projectId\":1001,\"branchId\":11,\"supportCouponConfig\":true,"
            + "\"branchName\":\"上海分公司\",\"cityId\":21,\"cityName\":\"上海\",\"houseEstateBasic\":{\"estateId\":2001,"
            + "\"estateName\":\"滨江花园\",\"estateAddress\":\"浦东新区滨江大道1号\"}},\"projectDetailIcon\":{\"showHandoverButton\":true}}}";

    private TestServer server;
    private ProjectDetailActivity hub;
    /**
     * Holds every controller openHub builds, including the second hub of the plan test, so
     * tearDown can destroy them all.
     */
    private final List<ActivityController<ProjectDetailActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // The path ends in the same 1001 that openHub puts in the intent, so the hub's load gets
        // this body.
        server.answer("GET", "/app/project/project/app/1001", PROJECT);
        // The share data has an empty template list; only the poster test reaches it.
        server.answer("GET", "/app/project/ddxf/share/1001",
                "{\"code\":200,\"data\":{\"projectId\":1001,\"estateName\":\"滨江花园\",\"templates\":[]}}");
        Await.routerUsesThisApplication();
        // Only these three grants are set, and they are set before any hub is built, so every
        // test's hub sees the same permissions.
        ConfigData.getInstance().setUserPermission(permissions(PermissionEnum.PROJECT_VIDEO,
                PermissionEnum.PROJECT_HOUSE_MANAGE, PermissionEnum.PROJECT_APARTMENT_MANAGE));
        UserSpManager.getInstance(RuntimeEnvironment.getApplication()).setDdxfConfig(Arrays.asList(
                config("operationDashboardUrl", "http://127.0.0.1/ops"), config("projectVrListUrl", "http://127.0.0.1/vr/:projectId"),
                config("projectInfoUrl", "http://127.0.0.1/project/:projectId")));
        // Location permissions are granted on the shadow application, so any screen that checks
        // them finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void openHub() throws InterruptedException {
        // The projectId extra is put as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("projectId", 1001);
        // setup() drives create, start and resume, and visible() attaches the window, so views can
        // be found by text and tapped.
        ActivityController<ProjectDetailActivity> controller = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().visible();
        opened.add(controller);
        hub = controller.get();
        // Fails the test if the handover label never appears; once it shows, the served project
        // has reached the hub, so later taps see its ids.
        assertNotNull(Await.text(hub, "工作交接"));
    }

    @After
    public void tearDown() {
        // Each screen goes through pause, stop and destroy in lifecycle order, whether or not the
        // test failed.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // ConfigData is a singleton, so the permissions set in setUp would otherwise stay set for
        // the next test class.
        ConfigData.getInstance().clearData();
        server.stop();
    }

    @Test
    public void eachHubItemOpensItsPageWithTheProject() throws Exception {
        openHub();
        // In the order shown: the grid drops a tap on the same place in a group as the tap before, within a second.
        Object[][] items = {
                {"报备处理", ReportHandleActivity.class}, {"带看确认", GuideHandleActivity.class},
                {"认购认筹", PurchaseTabListActivity.class}, {"收入管理", "flutter://income_manager"},
                {"商户结佣", "flutter://agent_commission"}, {"项目运营", "http://127.0.0.1/ops?estateId=2001&projectId=1001"},
                {"商户地图", ShopMapAgentActivity.class}, {"营销中心", SalesCenterActivity.class},
                {"回款预警", ProjectPaybackWarningTabActivity.class}, {"工作交接", JobSwitchActivity.class},
                {"客户运营", AllCustomerListActivity.class}, {"楼圈动态", ProjectBuildingRingListActivity.class},
                {"楼盘视频", HouseVideoListActivity.class}, {"现场直播", ProjectLiveListActivity.class},
                {"推广方案", AddPlanActivity.class}, {"结算规则", SettlementPackageListActivity.class},
                {"拓客卖点", SellPointActivity.class}, {"房源管理", HouseManageActivity.class},
                {"户型管理", "flutter://flat_list"}, {"项目问答", FaqListActivity.class},
                {"VR视频", "http://127.0.0.1/vr/1001"}, {"看房笔记", "flutter://reading_note"},
                {"项目数据", HouseDetailActivity.class}, {"项目经营", ProjectPlanListActivity.class},
        };
        // Each row pairs a label with one of three expectations. A Class is the exact component to
        // start. A "flutter:" string is the exact url extra on NewFlutterActivity. Any other
        // string is a prefix of the url on FddWebActivity.
        for (Object[] item : items) {
            String text = (String) item[0];
            Intent started = tapItem(text);
            assertNotNull(text + " opens nothing", started);
            if (item[1] instanceof Class) {
                assertEquals(text, ((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            } else if (((String) item[1]).startsWith("flutter:")) {
                // A Flutter page opens through the stand-in container, which only records its URL.
                assertEquals(text, NewFlutterActivity.class.getName(), started.getComponent().getClassName());
                // The Flutter URL must match in full, unlike web URLs, which only need the prefix.
                assertEquals(text, item[1], started.getStringExtra("url"));
            } else {
                assertEquals(text, FddWebActivity.class.getName(), started.getComponent().getClassName());
                assertTrue(text + ": " + started.getStringExtra("url"), started.getStringExtra("url").startsWith((String) item[1]));
            }
            // Any single extra naming 1001 passes, whether it is an id, a House, a URL or Flutter
            // params; see carriesProject.
            assertTrue(text + " gets the project: " + started.getExtras(), carriesProject(started.getExtras()));
        }
    }

    @Test
    public void posterItemSharesTheProjectThroughThePosterTemplates() throws Exception {
        openHub();
        // The poster item opens a share dialog rather than a screen, so no started intent is read
        // here.
        Finger.tap(item("海报管理"));
        // The dialog is added asynchronously, so the test polls for the "share_dialog" tag instead
        // of reading it at once.
        assertTrue(Await.until(() -> hub.getSupportFragmentManager().findFragmentByTag("share_dialog") != null));
        DialogFragment share = (DialogFragment) hub.getSupportFragmentManager().findFragmentByTag("share_dialog");
        // The button lives in the dialog's own view, not the hub's, so it is looked up through
        // requireView.
        Finger.tap(share.requireView().findViewById(R.id.tvWeixinPre));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SharePosterNewActivity.class.getName(), started.getComponent().getClassName());
        // Unlike the hub's int extra, the poster screen's projectId is read as a long;
        // getLongExtra returns 0 if the extra was put as an int.
        assertEquals(1001L, started.getLongExtra("projectId", 0));
    }

    @Test
    public void commissionRowOpensTheRulesCommissionTabAndEditOpensTheProjectsPage() throws Exception {
        openHub();
        // The commission row sits outside the item grids, so it is tapped by id instead of through
        // item().
        Finger.tap(hub.findViewById(R.id.rlCommission));
        Intent rules = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettlementPackageListActivity.class.getName(), rules.getComponent().getClassName());
        // Tab 2 is the commission tab of the settlement rules screen; the item-grid entry for the
        // same screen is not checked for it.
        assertEquals(2, rules.getIntExtra("tab", 0));
        // The House name comes from the estateName in PROJECT.
        assertEquals("滨江花园", ((House) rules.getSerializableExtra("house")).getHouseName());

        // The title bar's right text opens the project edit page.
        Finger.tap(((TitleBar) hub.findViewById(R.id.title_bar)).getRightTv());
        // The intent from the previous tap was already consumed, so this reads only the edit tap's
        // intent.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FddWebActivity.class.getName(), edit.getComponent().getClassName());
        // projectInfoUrl from setUp with ":projectId" replaced by 1001.
        assertEquals("http://127.0.0.1/project/1001", edit.getStringExtra("url"));
    }

    /**
     * The server keeps every request across the test, so the count is cumulative. The first hub
     * makes it 1, and the second hub in the same test makes it 2.
     */
    private void plansLoaded(int hubs) throws InterruptedException {
        assertTrue(Await.until(() -> server.stub.requests().stream()
                .filter(request -> request.path.equals("/app/project/project/market/a/list")).count() == hubs));
        // Seeing the request on the server does not mean the hub has its answer yet, hence the
        // extra wait.
        Thread.sleep(200); // the answer reaches the hub with the next idle of its looper
    }

    @Test
    public void planItemOpensTheOnlyPlanOrTheListOfSeveral() throws Exception {
        // A single plan with marketId 501.
        String plan = "{\"marketId\":501,\"marketTitle\":\"滨江花园推广方案\",\"marketStatus\":1}";
        // Set before openHub so the hub's first plan request gets this answer.
        server.answer("GET", "/app/project/project/market/a/list", "{\"code\":200,\"data\":[" + plan + "]}");
        openHub();
        plansLoaded(1);
        // With exactly one plan, the item opens that plan's detail directly.
        Intent detail = tapItem("推广方案");
        assertEquals(PlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501L, detail.getLongExtra("marketId", 0));
        // The detail screen gets supportCouponConfig from the project in PROJECT, not from the
        // plan.
        assertEquals(true, detail.getBooleanExtra("supportCouponConfig", false));

        // replace("501", "502") changes only the marketId, since no other "501" occurs in the plan
        // text. The answer then holds two plans, 501 and 502.
        server.answer("GET", "/app/project/project/market/a/list", "{\"code\":200,\"data\":[" + plan + "," + plan.replace("501", "502") + "]}");
        // A second hub replaces the hub field, so tapItem and item() now work on it. The first hub
        // stays in opened until tearDown.
        openHub();
        plansLoaded(2);
        // With two or more plans, the same item opens the list instead of a detail.
        Intent list = tapItem("推广方案");
        assertEquals(HousePlanListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1001, list.getIntExtra("projectId", 0));
    }

    /** Taps the hub's item (group titles and other labels share some item texts); returns what it started. */
    private Intent tapItem(String text) throws InterruptedException {
        // Drains every intent left by earlier steps, so the one read after the tap belongs to this
        // tap alone.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what an earlier step left
        }
        // Quick taps side by side would make a double tap for the grid's gesture detector.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // item() insists on a view inside an rvItems grid, so a header or group title with the
        // same text is never tapped.
        Finger.tap(item(text));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the application recorded nothing, the test falls back to intents recorded on the
        // hub's own shadow. It returns null when neither has one, which the caller reports as
        // "opens nothing".
        return started != null ? started : shadowOf(hub).getNextStartedActivity();
    }

    /** The view of the text inside one of the hub's item grids. */
    private View item(String text) throws InterruptedException {
        // Waits until the text is shown; on failure the message lists what is shown instead.
        assertNotNull(text + " not shown in " + Await.shown(hub), Await.text(hub, text));
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case, so
        // several views can come back.
        hub.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Walks up the parent chain until it leaves the view tree. The first match that has
            // rvItems as an ancestor wins, in the order findViewsWithText returned them.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (((View) parent).getId() == R.id.rvItems) {
                    return view;
                }
            }
        }
        // Reached when the label is shown only outside the grids, such as in a title.
        throw new AssertionError(text + " is in no item grid");
    }

    /** Whether an extra holds project 1001: as an id, in a House, in a URL or in Flutter's params. */
    private static boolean carriesProject(Bundle extras) {
        // Returns false when the bundle has no keys.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // A House is reduced to its project id.
            if (value instanceof House) {
                value = ((House) value).getProjectId();
            } else if (value instanceof Map) {
                value = ((Map<?, ?>) value).get("projectId");
            }
            // Requires 1001 with a non-digit or the end of the string on each side. So "1001",
            // ".../vr/1001" and "estateId=2001&projectId=1001&x" match, but "10010" and "21001" do
            // not.
            if (value != null && String.valueOf(value).matches("(.*\\D)?1001(\\D.*)?")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a permission output in which every given enum is granted: the resource name is the
     * enum's key and hasPermission is 1.
     */
    private static UserPermissionOutput permissions(PermissionEnum... granted) {
        ArrayList<UserPermissionVo> list = new ArrayList<>();
        for (PermissionEnum permission : granted) {
            UserPermissionVo vo = new UserPermissionVo();
            vo.setResourceName(permission.getKey());
            vo.setHasPermission(1);
            list.add(vo);
        }
        UserPermissionOutput out = new UserPermissionOutput();
        out.setUserResourceList(list);
        return out;
    }

    /**
     * One key/value config entry, as stored with setDdxfConfig.
     */
    private static AppConfigVo config(String key, String value) {
        AppConfigVo vo = new AppConfigVo();
        vo.setKey(key);
        vo.setValue(value);
        return vo;
    }
}
