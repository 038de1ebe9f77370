/*
 * Covers the older map, shop list and shop search screens against a TestServer that answers each
 * method and path with a fixed JSON body. setUp fixes the host location and serves one authorised
 * city (id 21), one store (id 901) and one estate (id 601), each wrapped in the OK envelope. The
 * single test goes from the map to the estate search, then to the shop list, then to the shop
 * search, checking the names shown and the query each request carried.
 */
package com.evrivo.agent;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.evrivo.agent.ui.AgentSearchShopActivity;
import com.evrivo.agent.ui.AgentShopListActivity;
import com.evrivo.agent.entity.MapPropertyEntity;
import com.evrivo.agent.ui.AgentShopMapActivity;
import com.evrivo.agent.ui.SearchPropertyActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import host.Finger;

import static com.quavanor.mobile.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old shop map and list against the backend stand-in: the authorised city, the estate search,
 * the shop list and the shop search by name.
 */
@RunWith(RobolectricTestRunner.class)
public class OldShopMapTest {

    /**
     * The envelope has code 200, and String.format fills its data slot. For example, format(OK,
     * "true") gives {"code":200,"msg":"ok","data":true}.
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":%s}";

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        BDLocation here = new BDLocation();
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setCity("上海市");
        LocationClient.setHostLocation(here);
        // Every later request must carry this city's id as cityId=21.
        server.answer("GET", "/app/ddxf/business/data/auth/cities", String.format(OK,
                "[{\"cityId\":21,\"cityName\":\"上海\",\"latitude\":\"31.2304\",\"longitude\":\"121.4737\"}]"));
        // answer takes no query, so this one-store page answers the name search below as well.
        // Only the recorded query shows that the name was sent.
        server.answer("GET", "/app/ddxf/business/data/store/list", String.format(OK, "{\"pageData\":[{\"storeId\":901,"
                + "\"name\":\"安居置业陆家嘴店\",\"cityName\":\"上海\",\"districtName\":\"浦东新区\",\"userCount\":15}]}"));
        server.answer("GET", "/app/market_dev/maps/estates", String.format(OK, "{\"pageData\":[{\"estateId\":601,"
                + "\"estateName\":\"滨江花园\",\"cityId\":21,\"latitude\":31.2304,\"longitude\":121.4737}]}"));
    }

    @After
    public void tearDown() {
        LocationClient.setHostLocation(null);
        server.stop();
    }

    @Test
    public void theMapsListShowsTheCitysShopsAndSearchesThemByName() throws Exception {
        OrgModel branch = new OrgModel();
        branch.setOrgId(7L);
        // Here the branch goes straight in as an extra, not through a router path.
        AgentShopMapActivity map = Robolectric.buildActivity(AgentShopMapActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AgentShopMapActivity.class).putExtra("branch", branch)).setup().get();
        assertTrue(await(() -> "上海".equals(((TextView) map.findViewById(R.id.tvName)).getText().toString())));
        Finger.tap(map.findViewById(R.id.btnSearch));
        ShadowActivity.IntentForResult toSearch = shadowOf(map).getNextStartedActivityForResult();
        SearchPropertyActivity estates = Robolectric.buildActivity(SearchPropertyActivity.class, toSearch.intent).setup().get();
        ((EditText) estates.findViewById(R.id.actvSearch)).setText("滨江");
        RecyclerView estateRows = estates.findViewById(R.id.rv_list);
        // last is null before the first request on a path, hence the null check before its query
        // is read.
        assertTrue(await(() -> server.stub.last("/app/market_dev/maps/estates") != null
                && server.stub.last("/app/market_dev/maps/estates").query.contains("keyword=%E6%BB%A8%E6%B1%9F")));
        assertTrue(await(() -> estateRows.getChildCount() > 0));
        assertTrue(server.stub.last("/app/market_dev/maps/estates").query.contains("cityId=21"));
        Finger.tap(estateRows.getChildAt(0));
        // The picked estate comes back as a MapPropertyEntity under its simple class name. The
        // test only reads this result and never hands it back to the map.
        assertEquals(601L, ((MapPropertyEntity) shadowOf(estates).getResultIntent()
                .getSerializableExtra(MapPropertyEntity.class.getSimpleName())).estateId.longValue());

        // Called directly instead of through a view tap. It must start the shop list screen.
        map.onClickRightTv();
        Intent toList = shadowOf(map).getNextStartedActivity();
        assertEquals(AgentShopListActivity.class.getName(), toList.getComponent().getClassName());

        AgentShopListActivity list = Robolectric.buildActivity(AgentShopListActivity.class, toList).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        assertTrue(await(() -> rv.getChildCount() > 0));
        assertEquals("安居置业陆家嘴店", ((TextView) rv.getChildAt(0).findViewById(R.id.tvShopName)).getText().toString());
        assertTrue(server.stub.last("/app/ddxf/business/data/store/list").query.contains("cityId=21"));

        Finger.tap(list.findViewById(R.id.btnSearch));
        AgentSearchShopActivity search = Robolectric.buildActivity(AgentSearchShopActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.actvSearch)).setText("安居");
        RecyclerView found = search.findViewById(R.id.rv_list);
        assertTrue(await(() -> found.getChildCount() > 0));
        String query = server.stub.last("/app/ddxf/business/data/store/list").query;
        // The typed name must go out percent-encoded together with the city id.
        assertTrue(query, query.contains("name=%E5%AE%89%E5%B1%85") && query.contains("cityId=21"));
        // Runs the remaining main-looper work before tearDown stops the server.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
