/*
 * Drives the agent map screens under Robolectric against a BackendStub that serves files from test
 * resources. setUp points both base-URL holders at the stub and hands LocationClient a fixed
 * location and city. Each screen test opens an activity, uses await to wait for its asynchronous
 * loads, and then checks the views and the last request the stub recorded for a path. The
 * shop-list test calls the model directly and blocks on it instead. tearDown clears the location
 * and stops the stub, so each test starts with a fresh one.
 */
package com.evrivo.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.evrivo.agent.entity.Location;
import com.evrivo.agent.entity.MapPropertyEntity;
import com.evrivo.agent.entity.StoreProjectResp;
import com.evrivo.agent.logic.ShopModel;
import com.evrivo.agent.ui.AdjustProjectMapLocationActivity;
import com.evrivo.agent.ui.ShopMapAgentActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.widget.scroll.ScrollLayout;
import com.quavanor.nh.ddxf.option.input.business.ShopListInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agent maps against the backend stand-in: the merchant map's markers and cards, the site calibration.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentMapTest {

    /**
     * A new stub for each test. last(path) gives its most recent request on that path, or null
     * before there is one.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start(new File("src/test/resources/backend"));
        Context app = RuntimeEnvironment.getApplication();
        // Both the user-preferences IP and the common default URL point at the stub, so requests
        // built from either one reach it.
        UserSpManager.getInstance(app).setIP(backend.url());
        CommonConstant.getInstance().setUrlDefault(backend.url());
        BDLocation here = new BDLocation();
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setCity("上海市");
        // The map screens read this fixed location instead of a real fix. tearDown sets it back to
        // null.
        LocationClient.setHostLocation(here);
    }

    @After
    public void tearDown() {
        LocationClient.setHostLocation(null);
        backend.stop();
    }

    @Test
    public void merchantMapOpensTheSearchedProjectWithItsCard() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMapAgentActivity.class)
                .putExtra("orgId", 7L);
        ShopMapAgentActivity activity = Robolectric.buildActivity(ShopMapAgentActivity.class, intent).setup().get();
        TextView city = activity.findViewById(R.id.tvName);
        // The header must read "上海", not the located "上海市".
        assertTrue(await(() -> "上海".equals(city.getText().toString())));
        // The district detail of the located city fills the bottom sheet.
        assertTrue(await(() -> "6".equals(((TextView) activity.findViewById(R.id.tvOnlineProjectNum)).getText().toString())));

        // A project picked in the search opens the map at it, selected, with its card.
        Finger.tap(activity.findViewById(R.id.tvSearchProStore));
        // The search opens for a result. Its Intent is kept so the reply below is matched to that
        // request.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        StoreProjectResp picked = new StoreProjectResp();
        picked.setId(501L);
        picked.setType(2);
        picked.setName("滨江花园");
        Location at = new Location();
        at.setLat(31.2304);
        at.setLng(121.4737);
        picked.setLocation(at);
        // The picked project travels under StoreProjectResp's simple class name.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK,
                new Intent().putExtra(StoreProjectResp.class.getSimpleName(), picked));
        assertTrue(await(() -> activity.findViewById(R.id.llProjectInfo).getVisibility() == View.VISIBLE));
        // The project list must carry the orgId extra as branchId=7, and the store list must carry
        // the resolved city as cityId=21.
        assertTrue(backend.last("/app/data/agent/map/project/list").query.contains("branchId=7"));
        assertTrue(backend.last("/app/data/agent/map/agentStore/list").query.contains("cityId=21"));
        assertEquals("滨江花园", ((TextView) activity.findViewById(R.id.tvProjectName)).getText().toString());
    }

    @Test
    public void theOpenDistrictPanelScrollsToItsLastRowAndClosesOnlyFromTheListsTop() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopMapAgentActivity.class).putExtra("orgId", 7L);
        ShopMapAgentActivity activity = Robolectric.buildActivity(ShopMapAgentActivity.class, intent).setup().get();
        ViewGroup stores = activity.findViewById(R.id.llStorePurchaseList);
        assertTrue(await(() -> stores.getChildCount() > 0));
        ScrollLayout sheet = activity.findViewById(R.id.scroll_down_layout);
        View list = activity.findViewById(R.id.list_view);
        View store = stores.findViewById(R.id.tvStoreName);
        assertFalse(Finger.visible(store));
        // a drag up on the open sheet scrolls its list, to the panel's last row
        for (int i = 0; i < 4 && !Finger.visible(store); i++) {
            Finger.swipe(list, 1);
        }
        assertTrue(Finger.visible(store));
        // a drag down scrolls the list back; the sheet moves only once the list is at its top
        while (list.canScrollVertically(-1)) {
            assertEquals(ScrollLayout.Status.OPENED, sheet.getCurrentStatus());
            Finger.swipe(list, -1);
        }
        assertEquals(ScrollLayout.Status.OPENED, sheet.getCurrentStatus());
        // With the list now at its top, this one further downward swipe must move the sheet out of
        // OPENED.
        Finger.swipe(list, -1);
        assertNotEquals(ScrollLayout.Status.OPENED, sheet.getCurrentStatus());
    }

    @Test
    public void siteCalibrationSendsTheMapCentre() throws InterruptedException {
        MapPropertyEntity estate = new MapPropertyEntity();
        // These ids must come back in the PUT body: estateId 601 and officeId 9.
        estate.estateId = 601L;
        estate.officeId = 9L;
        estate.projectId = 501L;
        estate.estateName = "滨江花园";
        estate.setLatitude(31.2304);
        estate.setLongtitude(121.4737);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdjustProjectMapLocationActivity.class)
                .putExtra("entity", estate);
        AdjustProjectMapLocationActivity activity = Robolectric.buildActivity(AdjustProjectMapLocationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(activity.findViewById(R.id.btnSubmit));
        // last stays null until the submit reaches the stub, so this waits for the request itself.
        assertTrue(await(() -> backend.last("/app/ddxf/business/data/map") != null));
        BackendStub.Request sent = backend.last("/app/ddxf/business/data/map");
        assertEquals("PUT", sent.method);
        // The substring "mapLat":31.23 matches any latitude that begins with those digits, e.g.
        // 31.2304 or 31.2311. It therefore holds for a map centre near the estate's latitude.
        assertTrue(sent.body, sent.body.contains("\"estateId\":601") && sent.body.contains("\"officeId\":9")
                && sent.body.contains("\"mapLat\":31.23"));
        assertTrue(await(activity::isFinishing));
    }

    @Test
    public void shopListFilterSendsOnlyTheChosenFiltersAndTheSectionAsBlockIds() {
        ShopListInput input = new ShopListInput();
        // Only the city, the section and the page carry values. The empty name must not appear in
        // the query.
        input.setCityId(21);
        input.setName("");
        // Goes out as blockIds=2111, and pageNum 2 goes out as pageNo=2.
        input.setSectionIds(2111);
        input.setPageNum(2);
        input.setPageSize(10);
        // blockingFirst waits for the first emission, so the stub has recorded the query before it
        // is read.
        new ShopModel().queryStoreList(input).blockingFirst();
        String query = backend.last("/app/ddxf/business/data/store/list").query;
        assertTrue(query, query.contains("blockIds=2111") && query.contains("cityId=21") && query.contains("pageNo=2"));
        // storeId and districtId were never set and must not appear, not even as empty parameters.
        assertTrue(query, !query.contains("name=") && !query.contains("storeId") && !query.contains("districtId"));
    }

    /**
     * Polls for up to 5 s of wall time. Each pass runs the main looper's due tasks and then sleeps
     * 20 ms so background threads can post their results, which allows at most about 250 passes.
     * idle() does not move the looper clock, so delayed tasks never fire here.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
