/*
 * Checks the ways into the project screens from outside the hub: the PM "more" grid, the PM home
 * and new home fragments, the project and branch lists, and push messages. Each test queues canned
 * JSON on a TestServer, sets permissions and branch lists in ConfigData, and opens screens through
 * open so tearDown can destroy them. tap finds a shown text, taps it and returns the next intent
 * the application started, failing if none was started. Intents a tap records are often fed back
 * into open to build the next screen, so one test walks a chain of screens. Fragments are hosted
 * in a bare FragmentActivity. Taps on the same list are spaced more than a second apart on the
 * main looper.
 */
package com.evrivo.project;

import host.Finger;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.main.ui.home.NewHomeFragment;
import com.evrivo.main.ui.home.ProjectManagerHomeFragment;
import com.evrivo.main.ui.home.ProjectManagerMoreActivity;
import com.evrivo.main.ui.main.BranchListActivity;
import com.evrivo.main.ui.main.ProjectListActivity;
import com.evrivo.main.ui.main.ProjectListByBranchActivity;
import com.evrivo.project.businessplan.ui.CityBusinessPlanActivity;
import com.evrivo.project.husecircle.ui.AddPostBuildingRingActivity;
import com.evrivo.project.husecircle.ui.ProjectBuildingRingListActivity;
import com.evrivo.project.husecircle.ui.PostBuildingRingListActivity;
import com.evrivo.project.income.ui.IncomeManageActivity;
import com.evrivo.project.journal.ui.SaleJournalActivity;
import com.evrivo.project.live.ui.AddProjectLiveSuccessActivity;
import com.evrivo.project.live.ui.ProjectLiveListActivity;
import com.evrivo.project.main.ProjectDetailActivity;
import com.evrivo.project.mymini.MyMiniProgramActivity;
import com.evrivo.project.plan.ui.MerchantCommissionActivity;
import com.evrivo.project.plan.ui.ProjectCouponActivity;
import com.evrivo.project.sales_center.ui.CouponModuleActivity;
import com.evrivo.project.warning.ProjectPaybackWarningTabActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.AppConfigVo;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.entities.UserPermissionVo;
import com.quavanor.mobile.utils.PushMessageManager;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import host.Finger;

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
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the app reaches the project part from the home grid, the PM "more" grid, the project lists and the push types. */
@RunWith(RobolectricTestRunner.class)
public class ProjectHomeEntriesTest {

    /**
     * One page holding project 1001 of branch 11, estate 2001. Tests that reach a project list
     * serve it on "/app/project/project".
     */
    private static final String LIST = "{\"code\":200,\"data\":{\"pageInfo\":{\"pageNo\":1,\"total\":1},\"pageData\":["
            + "{\"projectId\":1001,\"branchId\":11,\"estateInfo\":{\"estateId\":2001,\"estateName\":\"滨江花园\"}}]}}";

    private TestServer server;
    /**
     * Typed as wildcards because one test opens screens of many classes.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Tests pass a null intent where the screen needs no extras, and pass a recorded intent to
     * open the screen a tap started.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Done in every test before any screen opens.
        Await.routerUsesThisApplication();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : opened) {
            // destroyed, so that no screen of this test stays registered for events
            screen.pause().stop().destroy();
        }
        // ConfigData is a singleton; clearing it drops the permissions and branch lists a test
        // set.
        ConfigData.getInstance().clearData();
        server.stop();
    }

    private static Intent next() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test at once when a tap or push started nothing, instead of passing null on.
        assertNotNull("nothing started", started);
        return started;
    }

    private static UserPermissionOutput granted(PermissionEnum... permissions) {
        ArrayList<UserPermissionVo> list = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            UserPermissionVo vo = new UserPermissionVo();
            vo.setResourceName(permission.getKey());
            vo.setHasPermission(1);
            list.add(vo);
        }
        UserPermissionOutput out = new UserPermissionOutput();
        out.setUserResourceList(list);
        return out;
    }

    /** Taps the shown text with a finger; the screen it starts. */
    private static Intent tap(Activity screen, String text) throws InterruptedException {
        View item = Await.text(screen, text);
        assertNotNull(text + " not shown in " + Await.shown(screen), item);
        Finger.tap(item);
        return next();
    }

    @Test
    public void moreGridOpensTheProjectPagesAndItsProjectListsOpenTheHub() throws Exception {
        // Business-plan permission and a single branch (11) are set before the screen opens, so
        // the grid is built with them.
        ConfigData.getInstance().setUserPermission(granted(PermissionEnum.HOME_BUSINESS_PLAN));
        ConfigData.getInstance().setOrgModelList(Collections.singletonList(new OrgModel(11L, "上海分公司")));
        ProjectManagerMoreActivity more = open(ProjectManagerMoreActivity.class, null);
        Object[][] items = {
                {"楼圈", PostBuildingRingListActivity.class}, {"优惠奖券", ProjectCouponActivity.class},
                {"商户结佣", MerchantCommissionActivity.class}, {"收入管理", IncomeManageActivity.class},
                {"微信推盘", MyMiniProgramActivity.class}, {"经营计划", CityBusinessPlanActivity.class},
        };
        // Keeps the intent the "微信推盘" tap started, so the store screen can be opened later with
        // its exact extras.
        Intent mini = null;
        for (Object[] item : items) {
            Intent started = tap(more, (String) item[0]);
            assertEquals((String) item[0], ((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            // Only the coupon, commission and income screens must receive a "branch" extra, and
            // the other three must not. With one branch configured, none of these taps opens a
            // branch picker.
            assertEquals((String) item[0], item[1] == ProjectCouponActivity.class || item[1] == MerchantCommissionActivity.class
                    || item[1] == IncomeManageActivity.class, started.hasExtra("branch"));
            mini = item[1] == MyMiniProgramActivity.class ? started : mini;
        }

        // Queued before the store screen opens, so its first list request gets this project.
        server.answer("GET", "/app/personal/ddxf/store/projects", "{\"code\":200,\"data\":{\"pageData\":[{\"projectId\":1001,"
                + "\"estateId\":2001,\"estateName\":\"滨江花园\",\"onlineStatus\":1,\"projectManager\":{\"userName\":\"张三\"}}]}}");
        MyMiniProgramActivity store = open(MyMiniProgramActivity.class, mini);
        Intent fromStore = tap(store, "滨江花园");
        assertEquals(ProjectDetailActivity.class.getName(), fromStore.getComponent().getClassName());
        // The store passes projectId as an int.
        assertEquals(1001, fromStore.getIntExtra("projectId", 0));

        // Queued before the "我的项目" tap, whose list screen loads it.
        server.answer("GET", "/app/project/project", LIST);
        Intent list = tap(more, "我的项目");
        assertEquals(ProjectListActivity.class.getName(), list.getComponent().getClassName());
        // Opens the list with the intent the tap produced, so it gets the same extras the app
        // would give it.
        ProjectListActivity projects = open(ProjectListActivity.class, list);
        Object[][] buttons = {{"直播", ProjectLiveListActivity.class}, {"楼圈", ProjectBuildingRingListActivity.class},
                {"日报", SaleJournalActivity.class}};
        for (Object[] button : buttons) {
            // apart in time, so that the list's gesture detector sees no double tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            // Each button sits on the project's row in the list.
            Intent started = tap(projects, (String) button[0]);
            assertEquals((String) button[0], ((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // Each button's screen receives the row's project as a House.
            assertEquals(1001, ((House) started.getSerializableExtra("house")).getProjectId());
        }
        // Same spacing before tapping the row itself, since the last button tap was on the same
        // list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent hub = tap(projects, "滨江花园");
        assertEquals(ProjectDetailActivity.class.getName(), hub.getComponent().getClassName());
        House house = (House) hub.getSerializableExtra("house");
        assertEquals(1001, house.getProjectId());
        // The House's house id is taken from the estateId (2001) of the list entry.
        assertEquals(2001, house.getHouseId());
    }

    @Test
    public void sopInfoOfAProjectWithoutEstateOpensItsTaskPage() throws Exception {
        // This project has no estateInfo, so it has no estate id.
        server.answer("GET", "/app/project/project", "{\"code\":200,\"data\":{\"pageInfo\":{\"pageNo\":1,\"total\":1},"
                + "\"pageData\":[{\"projectId\":1001,\"branchId\":11}]}}");
        AppConfigVo sop = new AppConfigVo();
        sop.setKey("projectSopDetailUrl");
        // The SOP URL has two placeholders: ":estateId" and ":projectId".
        sop.setValue("http://127.0.0.1/sop/:estateId/:projectId");
        UserSpManager.getInstance(RuntimeEnvironment.getApplication()).setDdxfConfig(Collections.singletonList(sop));
        ProjectListActivity projects = open(ProjectListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectListActivity.class).putExtra("branch", new OrgModel(11L, "上海分公司")));
        Intent web = tap(projects, "本月任务已完成，很棒哦");
        // The missing estate id leaves an empty path segment: ":estateId" becomes nothing and
        // ":projectId" becomes 1001, giving "sop//1001".
        assertEquals("http://127.0.0.1/sop//1001", web.getStringExtra("url"));
    }

    @Test
    public void pmHomeOpensTheProjectCouponsAndFromItsProjectListTheHub() throws Exception {
        server.answer("GET", "/app/project/project", LIST);
        ConfigData.getInstance().setOrgModelList(Collections.singletonList(new OrgModel(11L, "上海分公司")));
        FragmentActivity host = open(FragmentActivity.class, null);
        // commitNow adds the fragment synchronously, so its views exist before the first tap looks
        // for text.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProjectManagerHomeFragment()).commitNow();
        assertEquals(ProjectCouponActivity.class.getName(), tap(host, "优惠奖券").getComponent().getClassName());
        // The project list lies below the home's shortcuts: a finger swipes it up to the project.
        RecyclerView home = host.findViewById(R.id.rvProject);
        // At most five swipes; the loop stops as soon as the project's name is shown.
        for (int swipe = 0; swipe < 5 && !Await.shown(host).contains("滨江花园"); swipe++) {
            // Each drag runs from 90% to 10% of the list's height at its horizontal middle, moving
            // the content upward.
            Finger.drag(home, new float[][]{{0.5f, 0.9f}, {0.5f, 0.1f}});
        }
        Intent hub = tap(host, "滨江花园");
        assertEquals(ProjectDetailActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(1001, ((House) hub.getSerializableExtra("house")).getProjectId());
    }

    @Test
    public void pmHomeOpensTheCommissionsThroughTheBranchPickerAndTheOnlyBranchsIncome() throws Exception {
        server.answer("GET", "/app/projectoperation/projectManager/project/commissions",
                "{\"code\":200,\"data\":[{\"projectId\":1001,\"estateName\":\"滨江花园\",\"onlineStatus\":1}]}");
        server.answer("GET", "/app/projectoperation/projectManager/project/receipt",
                "{\"code\":200,\"data\":[{\"projectId\":1001,\"estateName\":\"滨江花园\",\"branchId\":11,\"onlineStatus\":1,"
                        + "\"income\":{\"receivableAmountFormat\":\"120.50\"}}]}");
        // Two branches are configured, so the commission shortcut must ask which branch to use.
        ConfigData.getInstance().setOrgModelList(Arrays.asList(new OrgModel(11L, "上海分公司"), new OrgModel(12L, "杭州分公司")));
        FragmentActivity host = open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ProjectManagerHomeFragment()).commitNow();

        Intent picker = tap(host, "商户结佣");
        assertEquals(BranchListActivity.class.getName(), picker.getComponent().getClassName());
        BranchListActivity branches = open(BranchListActivity.class, picker);
        // Picking the second branch (id 12) opens the commissions screen with that branch.
        MerchantCommissionActivity commissions = open(MerchantCommissionActivity.class, tap(branches, "杭州分公司"));
        assertNotNull(Await.shown(commissions), Await.text(commissions, "滨江花园"));
        // Confirms the chosen branch reached the server: the last commissions request carries
        // branchId=12, not 11.
        assertTrue(server.stub.last("/app/projectoperation/projectManager/project/commissions").query.contains("branchId=12"));

        // Only one branch now, so the income shortcut skips the picker and opens the income screen
        // directly.
        ConfigData.getInstance().setOrgModelList(Collections.singletonList(new OrgModel(11L, "上海分公司")));
        IncomeManageActivity income = open(IncomeManageActivity.class, tap(host, "收入管理"));
        // The receivable "120.50" from the answer is shown with "万元" appended.
        assertNotNull(Await.shown(income), Await.text(income, "120.50万元"));
    }

    @Test
    public void homeGridOpensTheRingThePlansAndThroughItsProjectPickerTheHub() throws Exception {
        // Three home-grid permissions are granted before the fragment is built, so it shows the
        // matching items.
        ConfigData.getInstance().setUserPermission(granted(PermissionEnum.HOME_PROJECT_OPERATION,
                PermissionEnum.HOME_BUILDING_RING, PermissionEnum.HOME_BUSINESS_PLAN));
        ConfigData.getInstance().setOrgModelList(Collections.singletonList(new OrgModel(11L, "上海分公司")));
        FragmentActivity host = open(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewHomeFragment()).commitNow();
        assertEquals(PostBuildingRingListActivity.class.getName(), tap(host, "楼圈").getComponent().getClassName());
        // Spacing between taps on the same grid, so the next tap is not read as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(CityBusinessPlanActivity.class.getName(), tap(host, "经营计划").getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        server.answer("GET", "/app/project/project", LIST);
        Intent picker = tap(host, "项目运营");
        assertEquals(ProjectListByBranchActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is told where to go after a project is chosen; that route leads to the hub,
        // as the last asserts check.
        assertEquals("/project/page/project_detail", picker.getStringExtra("redirect_url"));
        ProjectListByBranchActivity projects = open(ProjectListByBranchActivity.class, picker);
        Intent hub = tap(projects, "滨江花园");
        assertEquals(ProjectDetailActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals(1001, ((House) hub.getSerializableExtra("house")).getProjectId());
    }

    @Test
    public void pushTypesOpenTheProjectPagesWithTheirIds() throws Exception {
        server.answer("GET", "/app/project/project/app/1001", "{\"code\":200,\"data\":{\"projectInfo\":{\"projectId\":1001,"
                + "\"houseEstateBasic\":{\"estateId\":2001,\"estateName\":\"滨江花园\"}}}}");
        // A bare Activity is enough as the context push handling starts screens from.
        Activity main = open(Activity.class, null);
        PushMessageManager push = PushMessageManager.getInstance();

        // Push type 31 opens the hub for the given projectId.
        push.handleMessageDetail(main, "{\"pushType\":31,\"projectId\":1001}");
        Intent toHub = next();
        assertEquals(ProjectDetailActivity.class.getName(), toHub.getComponent().getClassName());
        ProjectDetailActivity hub = open(ProjectDetailActivity.class, toHub);
        TextView name = hub.findViewById(R.id.tvHouseName);
        // Waits for the hub's house name, which comes from the project answer served above.
        assertEquals(true, Await.until(() -> "滨江花园".contentEquals(name.getText())));

        // Type 14 passes roomId on as a long.
        push.handleMessageDetail(main, "{\"pushType\":14,\"roomId\":77}");
        Intent live = next();
        assertEquals(AddProjectLiveSuccessActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(77L, live.getLongExtra("roomId", 0));

        // Type 25 needs no ids and opens the post editor.
        push.handleMessageDetail(main, "{\"pushType\":25}");
        assertEquals(AddPostBuildingRingActivity.class.getName(), next().getComponent().getClassName());

        push.handleMessageDetail(main, "{\"pushType\":29,\"projectId\":1001,\"couponType\":2}");
        Intent coupons = next();
        assertEquals(CouponModuleActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(1001L, coupons.getLongExtra("projectId", 0));
        assertEquals(2, coupons.getIntExtra("couponType", 0));
        // Type 29 sends no tabIndex, yet the coupon screen gets tabIndex 1 alongside couponType 2.
        assertEquals(1, coupons.getIntExtra("tabIndex", 0));

        // Type 49 also opens the coupon screen, and it passes tabInnerIndex through.
        push.handleMessageDetail(main, "{\"pushType\":49,\"projectId\":1001,\"couponType\":3,\"tabIndex\":1,\"tabInnerIndex\":2}");
        Intent giftCoupons = next();
        assertEquals(CouponModuleActivity.class.getName(), giftCoupons.getComponent().getClassName());
        assertEquals(2, giftCoupons.getIntExtra("tabInnerIndex", 0));

        push.handleMessageDetail(main, "{\"pushType\":33,\"projectId\":1001,\"factoringFlag\":2}");
        Intent warning = next();
        assertEquals(ProjectPaybackWarningTabActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals(1001L, warning.getLongExtra("projectId", 0));
        // Type 33 turns factoringFlag 2 into the "type" extra.
        assertEquals(2, warning.getIntExtra("type", 0));
    }
}
