/*
 * Tests the main shell, which chooses its bottom tabs from the indexType of the stored user
 * permission, together with the pages that hang off it. setUp puts a logged-in token and carrier
 * id in place and stubs the push device report. tearDown clears ConfigData so that a role set by
 * one test does not leak into the next. openMain navigates by ARouter route, so every test also
 * checks that the route resolves to MainActivity. The tests cover the org dashboard's figures, the
 * my tab, logout back to login, push registration and handling, and a screenshot observer that
 * must not hold the main thread.
 */
package com.evrivo.main.ui.main;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.push.PushProvider;
import com.evrivo.main.ui.home.DataCenterFragment;
import com.evrivo.main.ui.home.HomeMerchantOperationFragment;
import com.evrivo.main.ui.home.MarketingManagerHomeFragment;
import com.evrivo.main.ui.home.NewHomeFragment;
import com.evrivo.main.ui.home.OrgDataHomeFragment;
import com.evrivo.main.ui.home.ProjectManagerHomeFragment;
import com.evrivo.main.ui.home.UserFragment;
import com.evrivo.main.ui.home.UserSettingActivity;
import com.evrivo.main.ui.login.LoginActivity;
import com.evrivo.main.ui.notice.MarketNoticeFragment;
import com.evrivo.main.ui.notice.NoticeListTabFragment;
import com.evrivo.main.ui.tim.fragment.NewConversationListFragment;
import com.igexin.sdk.PushManager;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.bottomtab.BottomTabModel;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.utils.PushMessageManager;
import com.quavanor.nh.ddxf.option.output.user.UserRoleListOutput;
import com.quavanor.nh.ddxf.pojo.msg.PayLoad;

import androidx.fragment.app.DialogFragment;

import host.Finger;
import host.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the role-tab shell (/common/page/app_main), the org home dashboard, the my tab with its logout and push (/common/page/provider_push). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
        // Stubbed for every test; the push test reads back what was posted here.
        server.answer("POST", "/app/ddxf/push/report/device", "{\"code\":200,\"data\":1}");
        // The stored token and carrier id are the logged-in state that the shell starts from.
        UserSpManager.getInstance(app).setToken("token-1001");
        UserSpManager.getInstance(app).setCarrierId(11);
    }

    @After
    public void tearDown() {
        // ConfigData is a singleton, so without this the permission and role info set in one test
        // would carry into the next.
        ConfigData.getInstance().clearData();
        server.stop();
    }

    /**
     * Only indexType is set, and in these tests it alone picks the tab set: 2 is the org set, 5
     * the marketing set, 1 the project-manager set, and no permission gives the default.
     */
    private static UserPermissionOutput role(int indexType) {
        UserPermissionOutput permission = new UserPermissionOutput();
        permission.setIndexType(indexType);
        return permission;
    }

    private MainActivity openMain() {
        // Navigating by path checks that the route is registered to MainActivity. The intent it
        // starts is then built into a real activity.
        ARouter.getInstance().build("/common/page/app_main").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Reduces tab models to their fragment classes, so a whole tab list, order included, can be
     * compared with one assertEquals.
     */
    private static List<Class<?>> tabs(List<BottomTabModel> models) {
        List<Class<?>> classes = new ArrayList<>();
        for (BottomTabModel model : models) {
            classes.add(model.getClazz());
        }
        return classes;
    }

    @Test
    public void orgRoleGetsOrgHomeNoticesDataAndMyTabs() {
        ConfigData.getInstance().setUserPermission(role(2));
        MainActivity main = openMain();

        List<BottomTabModel> shown = new ArrayList<>();
        // Reads the models back from the child views' tags, which is what was actually laid out
        // rather than what generateTabs would return now.
        for (int i = 0; i < main.getBottomTabLayout().getChildCount(); i++) {
            shown.add((BottomTabModel) main.getBottomTabLayout().getChildAt(i).getTag());
        }
        assertEquals(Arrays.asList(OrgDataHomeFragment.class, NoticeListTabFragment.class, DataCenterFragment.class, UserFragment.class), tabs(shown));
        assertEquals(1, main.getBottomTabLayout().getCurrentTab());
        // The org home fragment is added under its class name as tag, which the dashboard test
        // also relies on.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(OrgDataHomeFragment.class.getName()) instanceof OrgDataHomeFragment);
    }

    @Test
    public void eachRoleGetsItsOwnTabs() {
        MainActivity main = openMain();

        // generateTabs reads the current permission on each call, so one shell can be asked for
        // every role without being reopened.
        ConfigData.getInstance().setUserPermission(role(5));
        assertEquals(Arrays.asList(MarketingManagerHomeFragment.class, MarketNoticeFragment.class, UserFragment.class), tabs(main.generateTabs()));
        ConfigData.getInstance().setUserPermission(role(1));
        assertEquals(Arrays.asList(ProjectManagerHomeFragment.class, HomeMerchantOperationFragment.class, NewConversationListFragment.class, UserFragment.class), tabs(main.generateTabs()));
        // With no permission stored, the default three-tab set comes back.
        ConfigData.getInstance().clearData();
        assertEquals(Arrays.asList(NewHomeFragment.class, NoticeListTabFragment.class, UserFragment.class), tabs(main.generateTabs()));
    }

    @Test
    public void pushProviderReportsTheClientIdAndPayloadsReachTheShell() throws Exception {
        ConfigData.getInstance().setUserPermission(role(2));
        MainActivity main = openMain();
        PushProvider provider = (PushProvider) ARouter.getInstance().build("/common/page/provider_push").navigation();
        // initPush takes the running shell as its context.
        provider.initPush(main);
        assertTrue(TestServer.await(() -> server.stub.last("/app/ddxf/push/report/device") != null));
        // The reported body must carry the client id that the push SDK gives this app.
        assertTrue(server.stub.last("/app/ddxf/push/report/device").body.contains(PushManager.getInstance().getClientid(app)));

        // A pushed customer record (type 2) counts on the record tab through the shell's receiver.
        UserSpManager.getInstance(app).setReceiveRecordCount(0);
        // deliverPayload returns whether the payload was taken. The count then rises from 0 to 1
        // asynchronously, which is why it is awaited.
        assertTrue(PushManager.deliverPayload(app, "{\"pushType\":2}".getBytes(StandardCharsets.UTF_8)));
        assertTrue(TestServer.await(() -> UserSpManager.getInstance(app).getReceiveRecordCount() == 1));

        // A chat push (type 32) opens the shell.
        shadowOf(app).clearNextStartedActivities();
        // The payload goes straight to PushMessageManager, bypassing the push SDK, with the shell
        // as the context that starts the next screen.
        PayLoad chat = new PayLoad();
        chat.setPushType(32);
        PushMessageManager.getInstance().handleMessageDetail(main, chat);
        // Read from the shell's own shadow because the shell is what starts it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // it is the running shell that takes it (the chat then opens over it), not a second one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, next.resolveActivityInfo(app.getPackageManager(), 0).launchMode);
    }

    @Test
    public void orgHomeShowsTheNumbersServedForTheFirstOrg() throws Exception {
        // A single org with id 7 and type 5. The dashboard is expected to ask for metrics for this
        // first org.
        server.answer("GET", "/app/data/user/org/tree", "{\"code\":200,\"data\":[{\"orgId\":7,\"orgType\":5,\"orgName\":\"示例分公司\"}]}");
        // Receipt card with target 120, actual 96, percentStr 80 and proportion 0.8. The test
        // expects the text 96 and a progress of 80.
        server.answer("GET", "/app/data/metric/data", "{\"code\":200,\"data\":{\"manageTargetMetricCard\":{\"receipt\":{\"target\":\"120\",\"actual\":\"96\",\"percentStr\":\"80\",\"proportion\":0.8}}}}");
        // The role that login stored: the org tree is asked for by its key.
        UserRoleListOutput roleInfo = new UserRoleListOutput();
        roleInfo.setMaxRoleKey("CityManager");
        ConfigData.getInstance().setUserRoleInfo(roleInfo);
        // The permission is set after the role info, and both are set before the shell opens,
        // because the dashboard is created as the shell sets up.
        ConfigData.getInstance().setUserPermission(role(2));
        MainActivity main = openMain();
        OrgDataHomeFragment home = (OrgDataHomeFragment) main.getSupportFragmentManager().findFragmentByTag(OrgDataHomeFragment.class.getName());

        // Waiting on the shown text covers both requests, since the metrics can only be asked for
        // once the org tree has answered.
        assertTrue(TestServer.await(() -> "96".contentEquals(((TextView) home.getView().findViewById(R.id.tvActualPayback)).getText())));
        // Extracts the orgId value from the metrics query; 7 proves the first org from the tree
        // was used.
        assertEquals("7", server.stub.last("/app/data/metric/data").query.replaceAll(".*orgId=(\\d+).*", "$1"));
        // A progress of 80 matches percentStr 80, and proportion 0.8 scaled by 100 gives the same
        // value.
        assertEquals(80, ((ProgressBar) home.getView().findViewById(R.id.progressPayback)).getProgress());
    }

    @Test
    public void myTabShowsTheUserAndTheRoleServed() throws Exception {
        // Role name, city scope and carrier short name, which the my tab is expected to join with
        // single spaces.
        server.answer("GET", "/app/boai/boai/user/role/list", "{\"code\":200,\"data\":{\"maxRoleName\":\"城市总经理\",\"cityScope\":\"示例市\",\"carrierShortName\":\"示例运营\"}}");
        UserSpManager.getInstance(app).setUserName("张明");
        ConfigData.getInstance().setUserPermission(role(2));
        MainActivity main = openMain();
        // The shell fetches the role list when it opens and stores it in ConfigData, so the my tab
        // is read only after it has arrived.
        assertTrue(TestServer.await(() -> ConfigData.getInstance().getUserRoleInfo() != null));

        // Index 3 is the my tab in the org role's four-tab set.
        main.getBottomTabLayout().selectTab(3);
        // Selecting a tab adds its fragment through posted work, and idling lets the fragment's
        // view exist before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View my = main.getBottomTabLayout().getFragmentByTab(3).getView();
        assertEquals("张明", ((TextView) my.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("城市总经理 示例市 示例运营", ((TextView) my.findViewById(R.id.tv_userRole)).getText().toString());
    }

    @Test
    public void logoutFromTheMySettingsComesBackToTheLoginScreen() throws Exception {
        ConfigData.getInstance().setUserPermission(role(2));
        MainActivity main = openMain();
        main.getBottomTabLayout().selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings entry on the my tab starts UserSettingActivity through the application, so
        // it is read from the app's shadow.
        Finger.tap(main.getBottomTabLayout().getFragmentByTab(3).getView().findViewById(R.id.tvSetting));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserSettingActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so the confirm dialog shown by logout has a view to tap.
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, next).setup().visible().get();

        Finger.tap(settings.findViewById(R.id.btn_logout));
        // The logout confirmation is found by its fragment tag, logout.
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logout");
        Finger.tap(confirm.requireView().findViewById(R.id.btnSubmit));
        // Drains the work that logout posts before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent login = shadowOf(app).getNextStartedActivity();
        // The login screen is asked for by action, not by class, so its class is checked through
        // the package manager's resolution.
        assertEquals("action.login", login.getAction());
        assertEquals(LoginActivity.class.getName(), login.resolveActivity(app.getPackageManager()).getClassName());
        // every open screen asks for the login screen: one login screen takes them all
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, login.resolveActivityInfo(app.getPackageManager(), 0).launchMode);
        // Logout finishes both the shell and the settings screen that opened over it.
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScreenshotThatCannotBeReadLeavesTheShellFree() throws Exception {
        ConfigData.getInstance().setUserPermission(role(2));
        openMain();
        // the screenshot is on the store, but its file never decodes (it was removed or not written)
        File shot = new File(app.getCacheDir(), "Screenshot_20240101-101010.png");
        // An empty file, present on disk but with nothing in it to decode.
        assertTrue(shot.createNewFile());
        // Registers the shot with the test media store so an image query finds it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY).add(shot);
        // a real picture only comes much later, so a shell still waiting for it then has hung till then
        Thread later = new Thread(() -> {
            try {
                // Fifteen seconds is past the ten-second limit asserted below, so a shell that
                // kept waiting for a decodable picture would fail the test.
                Thread.sleep(15000);
                ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", shot);
            } catch (Exception e) {
                // the test is over
            }
        });
        // As a daemon the thread cannot keep the JVM alive, and it is interrupted once the timing
        // is done.
        later.setDaemon(true);
        later.start();
        long start = System.nanoTime();
        // The change notification on external images is what reaches the shell's screenshot
        // observer. The time taken to idle the work it posts is what gets measured.
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Nanoseconds divided by 1,000,000 give milliseconds.
        long waited = (System.nanoTime() - start) / 1_000_000;
        later.interrupt();
        assertTrue("the main thread was held " + waited + " ms", waited < 10000);
    }
}
