/*
 * Walks the project data drill-down against stubbed report endpoints: the branch's project list,
 * one project's detail with its channel tab, and a district row's store list. At each hop it
 * checks that the branch, house and event filters carry into the next request. A second test
 * checks that a project row's figure cells open a customer list only when their count is above
 * zero. Each hop is a started intent replayed into a freshly built activity; waits go through
 * await, and frames draws the detail window so tab and pager scrolls finish before any tap.
 */
package com.evrivo.main.ui.home;

import host.Finger;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.entity.HouseAllSummary;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.smartlayout.SmartTabLayout;
import com.quavanor.nh.ddxf.option.input.customer.CustomerListInOption;
import com.quavanor.nh.ddxf.option.output.report.AgentStoreSummaryOutput;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.house.House;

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

/** Job: the project data drill-down (branch's project list, a project's data tabs, the stores behind a channel figure). */
@RunWith(RobolectricTestRunner.class)
public class ProjectDataTest {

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
    public void projectListOpensAProjectsDataAndAChannelRowItsStores() throws Exception {
        // The first entry, houseId 0, is the all-projects summary and is expected as item type 0;
        // the second is project 21, which the drill-down follows.
        server.answer("GET", "/app/ddxf/report/house/summary", "{\"code\":200,\"data\":{\"houseSummaryList\":["
                + "{\"houseId\":0,\"houseName\":\"全部项目\",\"recordNum\":9},{\"houseId\":21,\"houseName\":\"示例花园\",\"projectId\":31,\"recordNum\":4}]}}");
        // shopTotal 3 is the value tvStoreNum shows, and the single district 11 becomes the only
        // channel row.
        server.answer("GET", "/app/ddxf/report/channel/summary", "{\"code\":200,\"data\":{\"shopTotal\":3,\"agentTotal\":6,"
                + "\"channelDistributions\":[{\"cityId\":1,\"cityName\":\"示例市\",\"districtId\":11,\"districtName\":\"东区\",\"total\":6}]}}");
        server.answer("GET", "/app/ddxf/report/stores", "{\"code\":200,\"data\":[{\"storeId\":5,\"storeName\":\"东区门店\",\"recordNum\":2}]}");
        // This test enters through the router path with branch 8 as a serializable extra, unlike
        // the second test, which uses an explicit intent.
        ARouter.getInstance().build("/common/page/data_project_list").withSerializable("branch", new OrgModel(8, "示例分公司")).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ProjectDataListActivity list = Robolectric.buildActivity(ProjectDataListActivity.class, intent).setup().get();

        assertTrue(await(() -> list.mBaseQuickAdapter.getData().size() == 2));
        assertTrue(server.stub.last("/app/ddxf/report/house/summary").query.contains("branchId=8"));
        // Row 0 must be the summary row type.
        assertEquals(0, ((HouseAllSummary) list.mBaseQuickAdapter.getData().get(0)).getItemType());
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The row's view holder has to exist before findViewHolderForAdapterPosition can return it
        // for the tap.
        Finger.reveal(rows);
        // Tapping the project name in row 1 opens its detail page carrying House 21.
        Finger.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_house_name));

        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(21, ((House) detailIntent.getSerializableExtra("house")).getHouseId());
        HouseDetailActivity detail = Robolectric.buildActivity(HouseDetailActivity.class, detailIntent).setup().get();
        // The detail page requests the channel summary by itself after setup.
        assertTrue(await(() -> server.stub.last("/app/ddxf/report/channel/summary") != null));
        String query = server.stub.last("/app/ddxf/report/channel/summary").query;
        // All three filters must be present: house 21 from the tapped row, branch 8 from the
        // list's extra, and eventType 1.
        assertTrue(query, query.contains("houseIds=21") && query.contains("branchId=8") && query.contains("eventType=1"));
        RecyclerView channel = detail.findViewById(R.id.recyclerView);
        assertTrue(await(() -> channel.getAdapter().getItemCount() == 1));
        assertEquals("3", ((TextView) detail.findViewById(R.id.tvStoreNum)).getText().toString());

        // On the channel tab, a tap on a district row opens the stores behind it.
        frames(detail);
        // Tab index 2 is the channel tab; drawing frames before and after the tap lets the pager
        // settle so that the channel list's first child is on screen to tap.
        Finger.tap(((SmartTabLayout) detail.findViewById(R.id.viewPagerTab)).getTabAt(2));
        frames(detail);
        Finger.tap(channel.getChildAt(0));
        // The stores intent is recorded on the detail activity's shadow, not on the application's.
        Intent storesIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(StoreListActivity.class.getName(), storesIntent.getComponent().getClassName());
        StoreListActivity stores = Robolectric.buildActivity(StoreListActivity.class, storesIntent).setup().get();
        assertTrue(await(() -> stores.mBaseQuickAdapter.getData().size() == 1));
        assertEquals("东区门店", ((AgentStoreSummaryOutput) stores.mBaseQuickAdapter.getData().get(0)).getStoreName());
        String storeQuery = server.stub.last("/app/ddxf/report/stores").query;
        // District 11 from the tapped row, house 21 and eventType 1 must all reach the stores
        // query.
        assertTrue(storeQuery, storeQuery.contains("districtId=11") && storeQuery.contains("houseId=21") && storeQuery.contains("eventType=1"));
    }

    @Test
    public void aFigureOpensItsListOnlyWhenAboveZero() throws Exception {
        // guideNum 0 next to recordNum 4 sets up one cell that must not open anything and one that
        // must.
        server.answer("GET", "/app/ddxf/report/house/summary", "{\"code\":200,\"data\":{\"houseSummaryList\":["
                + "{\"houseId\":21,\"houseName\":\"示例花园\",\"projectId\":31,\"recordNum\":4,\"guideNum\":0}]}}");
        // Built directly with an explicit intent instead of through the router.
        Intent intent = new Intent(app, ProjectDataListActivity.class).putExtra("branch", new OrgModel(8, "示例分公司"));
        ProjectDataListActivity list = Robolectric.buildActivity(ProjectDataListActivity.class, intent).setup().get();
        assertTrue(await(() -> list.mBaseQuickAdapter.getData().size() == 1));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        Finger.reveal(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;

        Finger.tap(row.findViewById(R.id.ll_guide));
        // Tapping a zero figure starts no activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        Finger.tap(row.findViewById(R.id.ll_report));
        Intent records = shadowOf(app).getNextStartedActivity();
        CustomerListInOption option = (CustomerListInOption) records.getSerializableExtra("input");
        assertEquals(21, option.getHouseId());
        // The record cell passes status 3 with house 21 and branch 8; branchId is a long, hence
        // 8L.
        assertEquals(3, option.getStatus());
        assertEquals(8L, option.getBranchId());
    }


    /** Draws the window frame by frame for a while, as a screen does, so that tab and page scrolls settle. */
    private static void frames(Activity activity) {
        // Needs a laid-out decor view, because Bitmap.createBitmap throws when the width or height
        // is zero.
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Draws 60 frames of 16 ms each, about one second of looper time, so scroll animations
        // that advance during drawing can finish.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /**
     * Same polling as the other screens' helpers, but with 60 rounds, about 6 s of looper time.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
