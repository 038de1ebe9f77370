/*
 * Drives the data-centre flow under Robolectric. Each test stubs backend answers on a TestServer,
 * opens a screen by its ARouter route, then reads the next started Intent and builds that activity
 * to go on. setUp grants three permission entries through the ConfigData singleton before any
 * screen starts. tearDown clears that singleton and stops the server, so permissions and stubs
 * never carry into the next test. Private click handlers are reached by reflection, and results
 * that arrive after a request are polled with TestServer.await.
 */
package com.evrivo.main.ui.home;

import host.Finger;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.ui.main.BranchListActivity;
import com.evrivo.main.ui.main.ProjectListByBranchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.base.BaseSmartRefreshActivity;
import com.quavanor.mobile.entities.MoreItem;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.quavanor.mobile.entities.PermissionEnum;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.entities.UserPermissionVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: all functions, the data centre, and the branch and project pickers. */
@RunWith(RobolectricTestRunner.class)
public class DataCenterTest {

    /**
     * Created fresh for each test; answer registers canned JSON by method and path, and
     * stub.last(path) gives the most recent request seen for that path, with its query.
     */
    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
        // One entry per key, each with hasPermission set to 1; these three are the only entries
        // the grid in the first test is expected to show.
        List<UserPermissionVo> granted = new ArrayList<>();
        for (PermissionEnum key : new PermissionEnum[]{PermissionEnum.HOME_MY_PROJECT, PermissionEnum.HOME_DATA_CENTER, PermissionEnum.OPERATION_DATA}) {
            UserPermissionVo vo = new UserPermissionVo();
            vo.setResourceName(key.getKey());
            vo.setHasPermission(1);
            granted.add(vo);
        }
        UserPermissionOutput permission = new UserPermissionOutput();
        permission.setIndexType(2);
        permission.setUserResourceList(granted);
        // Must be stored before any navigation, since the grid asserted later reflects exactly
        // these entries.
        ConfigData.getInstance().setUserPermission(permission);
    }

    @After
    public void tearDown() {
        // The singleton lives for the whole process, so without this the granted set would leak
        // into later tests.
        ConfigData.getInstance().clearData();
        server.stop();
    }

    /**
     * Returns the activity the previous step asked to start. It reads the next started Intent from
     * the source activity's shadow, or from the application's when from is null or that shadow has
     * none, since ARouter navigation with the application context lands there. It then asserts the
     * target class and builds the activity with that Intent through setup, which runs it up to
     * resume.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = from == null ? shadowOf(app).getNextStartedActivity() : shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void allFunctionsLeadThroughTheDataCentreAndBranchPickerToABranchsData() throws Exception {
        // Two branches, ids 7 and 8, feed both the branch-count label in the data centre and the
        // rows of the picker.
        server.answer("GET", "/app/boai/boai/user/resource/org/list", "{\"code\":200,\"data\":{\"pageData\":["
                + "{\"id\":7,\"shortName\":\"示例分公司\"},{\"id\":8,\"shortName\":\"样例分公司\"}]}}");
        ARouter.getInstance().build("/common/page/module_more").navigation(app);
        MoreItemActivity more = next(null, MoreItemActivity.class);

        // Only the granted entries show, padded to full rows of five.
        BaseQuickAdapter<?, ?> grid = (BaseQuickAdapter<?, ?>) ((RecyclerView) more.findViewById(R.id.rvList)).getAdapter();
        // Three granted entries take three cells, and padding to a full row of five gives 5.
        assertEquals(5, grid.getData().size());
        assertEquals("项目在线", ((MoreItem) grid.getData().get(0)).getName());
        assertEquals(PermissionEnum.HOME_DATA_CENTER, ((MoreItem) grid.getData().get(1)).getItemTag());
        // Looked up by reflection so the click runs without a view tap; position 1 is the
        // data-centre entry checked just above.
        Method click = MoreItemActivity.class.getDeclaredMethod("onClickItemEvent", int.class);
        click.setAccessible(true);
        click.invoke(more, 1);

        DataCenterActivity centre = next(more, DataCenterActivity.class);
        TextView branches = centre.findViewById(R.id.tvOperationBranchNum);
        // The label is set only after the branch request returns, so it is polled; two served
        // branches give the expected count text.
        assertTrue(TestServer.await(() -> "共2个分公司".contentEquals(branches.getText())));
        Finger.tap(centre.findViewById(R.id.tvOperationData));
        BranchListActivity picker = next(centre, BranchListActivity.class);
        // Upcast so the shared base class's mBaseQuickAdapter field can be read.
        BaseSmartRefreshActivity<?, ?> list = picker;
        assertTrue(TestServer.await(() -> list.mBaseQuickAdapter.getData().size() == 2));
        // getDeclaredMethod is called on BaseSmartRefreshActivity because onClickRecyclerItem is
        // declared there, not on the picker; position 1 is the second served branch, id 8.
        Method pick = BaseSmartRefreshActivity.class.getDeclaredMethod("onClickRecyclerItem", int.class);
        pick.setAccessible(true);
        pick.invoke(picker, 1);

        // The picker itself starts FinanceDataActivity, so the Intent is read from its shadow; the
        // chosen OrgModel rides under the branch key.
        Intent data = shadowOf(picker).getNextStartedActivity();
        assertEquals(FinanceDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals(8L, ((OrgModel) data.getSerializableExtra("branch")).getOrgId());
    }

    @Test
    public void branchPickerSearchesTheBranchesItLoaded() throws Exception {
        server.answer("GET", "/app/boai/boai/user/resource/org/list", "{\"code\":200,\"data\":{\"pageData\":["
                + "{\"id\":7,\"shortName\":\"示例分公司\"},{\"id\":8,\"shortName\":\"样例分公司\"}]}}");
        // The route extras are passed directly, which opens the picker without going through the
        // data centre.
        ARouter.getInstance().build("/common/page/app_branch_list").withString("redirect_url", "/common/page/data_operation")
                .withString("permissionUrl", PermissionEnum.OPERATION_DATA.getKey()).navigation(app);
        BranchListActivity picker = next(null, BranchListActivity.class);
        BaseSmartRefreshActivity<?, ?> list = picker;
        assertTrue(TestServer.await(() -> list.mBaseQuickAdapter.getData().size() == 2));

        // The search box is looked up inside the RecyclerView, because findViewById on the
        // activity root is not used to find it.
        TextView search = ((RecyclerView) picker.findViewById(R.id.rv_list)).findViewById(R.id.tvSearch);
        // Filtering works on the rows already loaded: typing the second branch's name leaves one
        // row, id 8, and no new request is awaited.
        search.setText("样例");
        assertEquals(1, list.mBaseQuickAdapter.getData().size());
        assertEquals(8L, ((OrgModel) list.mBaseQuickAdapter.getData().get(0)).getOrgId());
        // An empty key restores both loaded rows.
        search.setText("");
        assertEquals(2, list.mBaseQuickAdapter.getData().size());
    }

    @Test
    public void projectPickerListsTheBranchsProjectsAndReturnsTheChoice() throws Exception {
        // One project is served; this test checks only the request query and the returned result,
        // not the row.
        server.answer("GET", "/app/project/project", "{\"code\":200,\"data\":{\"pageData\":["
                + "{\"projectId\":1001,\"projectName\":\"示例花园\",\"onlineStatus\":1}]}}");
        OrgModel branch = new OrgModel(8);
        ARouter.getInstance().build("/common/page/house_list_by_branch").withSerializable("branch", branch).withBoolean("hasAllChoice", true).navigation(app);
        ProjectListByBranchActivity picker = next(null, ProjectListByBranchActivity.class);

        // Waits until the project request is sent, then checks it was scoped to the branch passed
        // in, id 8.
        assertTrue(TestServer.await(() -> server.stub.last("/app/project/project") != null));
        assertTrue(server.stub.last("/app/project/project").query.contains("branchId=8"));
        // With hasAllChoice true, the right-hand title action must finish with result code 512, a
        // House whose id is 0, and the same branch echoed back.
        picker.onClickRightTv();
        assertEquals(512, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(0, ((House) result.getSerializableExtra("house")).getHouseId());
        assertEquals(8L, ((OrgModel) result.getSerializableExtra("branch")).getOrgId());
    }

    @Test
    public void aFilterChosenWhileTheProjectListIsHiddenIsUsedWhenItShows() throws Exception {
        ARouter.getInstance().build("/common/page/house_list_by_branch").withSerializable("branch", new OrgModel(8)).navigation(app);
        ProjectListByBranchActivity picker = next(null, ProjectListByBranchActivity.class);
        assertTrue(TestServer.await(() -> server.stub.last("/app/project/project") != null));

        // fragment_content is the tag under which the picker adds its project list fragment.
        ProjectListFragment projects = (ProjectListFragment) picker.getSupportFragmentManager().findFragmentByTag("fragment_content");
        // The filter arrives while the fragment is hidden; once it is shown again, a request
        // carrying onlineStatus=0 must be sent.
        projects.setUserVisibleHint(false);
        projects.onChangeMap(Collections.singletonMap("onlineStatus", "0"));
        projects.setUserVisibleHint(true);
        assertTrue(TestServer.await(() -> server.stub.last("/app/project/project").query.contains("onlineStatus=0")));
    }
}
