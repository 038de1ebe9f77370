/*
 * Drives the expansion map against a BackendStub with a fixed host location. The map is started
 * the way the app starts it: through its ARouter path, with a serializable branch. One test walks
 * from the map to the estate search, then to the estate card, then taps a shop marker to reach the
 * shop card, checking each request the stub records. The other confirms the region picker at once
 * and expects it closed without an exception. Here await also advances the looper clock, so
 * delayed posts fire while it waits.
 */
package com.evrivo.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evrivo.agent.ui.SearchEstatesActivity;
import com.evrivo.agent.ui.ShopMapExpandActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The expansion map against the backend stand-in: the located city, the estate search, the
 * searched estate's card and a shop marker's card.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpansionMapTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start(new File("src/test/resources/backend"));
        Context app = RuntimeEnvironment.getApplication();
        UserSpManager.getInstance(app).setIP(backend.url());
        CommonConstant.getInstance().setUrlDefault(backend.url());
        BDLocation here = new BDLocation();
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setCity("上海市");
        LocationClient.setHostLocation(here);
    }

    @After
    public void tearDown() {
        LocationClient.setHostLocation(null);
        // Also clears the default base URL, so later tests do not send requests to this stopped
        // stub.
        CommonConstant.getInstance().setUrlDefault(null);
        backend.stop();
    }

    @Test
    public void aSearchedEstateOpensItsCardOnTheMap() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // As the home grid's branch picker hands it on.
        OrgModel branch = new OrgModel();
        branch.setOrgId(7L);
        ARouter.getInstance().build("/agent/page/shop_map").withSerializable("branch", branch).navigation(app);
        // The Intent the router started is replayed into a real activity, so the activity gets
        // exactly the extras the route delivered.
        ShopMapExpandActivity map = Robolectric.buildActivity(ShopMapExpandActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> "上海".equals(((TextView) map.findViewById(R.id.tvName)).getText().toString())));
        // The cities request must carry the OrgModel's id as branchId=7.
        assertTrue(backend.last("/app/market_dev/maps/cities").query.contains("branchId=7"));

        Finger.tap(map.findViewById(R.id.btnSearch));
        ShadowActivity.IntentForResult toSearch = shadowOf(map).getNextStartedActivityForResult();
        assertEquals(SearchEstatesActivity.class.getName(), toSearch.intent.getComponent().getClassName());
        SearchEstatesActivity search = Robolectric.buildActivity(SearchEstatesActivity.class, toSearch.intent).setup().get();
        ((EditText) search.findViewById(R.id.actvSearch)).setText("滨江");
        RecyclerView rv = search.findViewById(R.id.rv_list);
        // Waits for a request carrying the typed text, percent-encoded, and then for result rows.
        // The same request must also carry cityId=21 from the map's city.
        assertTrue(await(() -> backend.last("/app/market_dev/maps/estates").query.contains("keyword=%E6%BB%A8%E6%B1%9F")));
        assertTrue(await(() -> rv.getChildCount() > 0));
        assertTrue(backend.last("/app/market_dev/maps/estates").query.contains("cityId=21"));
        Finger.tap(rv.getChildAt(0));
        // This is checked without waiting, so a row tap must finish the search at once.
        assertTrue(search.isFinishing());

        // Hands the search's own result Intent back to the map, the way the framework does when
        // the search returns.
        shadowOf(map).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // The estate card is a dialog fragment tagged "estate". The idle after it is found lets
        // its view fill before the title is read.
        assertTrue(await(() -> map.getSupportFragmentManager().findFragmentByTag("estate") != null));
        DialogFragment card = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("estate");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("滨江花园", ((TextView) card.requireView().findViewById(R.id.tv_name_title)).getText().toString());
        // The card's data request must use the picked estate's id, 601.
        assertTrue(backend.last("/app/market_dev/maps/estate-data").query.contains("estateId=601"));

        // The served shop's marker opens the shop's card.
        card.dismiss();
        // The shop markers exist only after the points request has run, so the tap waits for that
        // request.
        assertTrue(await(() -> backend.last("/app/market_dev/maps/points") != null));
        MapView mapView = map.findViewById(R.id.mMapView);
        // Projects the shop's coordinate to screen pixels on this map, so the tap lands where the
        // marker is drawn at whatever zoom the map has.
        Point shop = mapView.getMap().getProjection().toScreenLocation(new LatLng(31.2312, 121.4751));
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, form the tap that must open the shop
        // card.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shop.x, shop.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shop.x, shop.y, 0));
        assertTrue(await(() -> map.getSupportFragmentManager().findFragmentByTag("store") != null));
        // The store-data request must name the tapped shop's id, 901.
        assertTrue(backend.last("/app/market_dev/maps/store-data").query.contains("901"));
        DialogFragment shopCard = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("store");
        assertEquals("安居置业陆家嘴店", ((TextView) shopCard.requireView().findViewById(R.id.tv_name_title)).getText().toString());
    }


    @Test
    public void theRegionPickerConfirmedAtOnceClosesWithoutACrash() throws InterruptedException {
        OrgModel branch = new OrgModel();
        branch.setOrgId(7L);
        ARouter.getInstance().build("/agent/page/shop_map").withSerializable("branch", branch).navigation(RuntimeEnvironment.getApplication());
        ShopMapExpandActivity map = Robolectric.buildActivity(ShopMapExpandActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> "上海".equals(((TextView) map.findViewById(R.id.tvName)).getText().toString())));

        // The picker is confirmed as soon as it shows, before its lists have scrolled into place.
        map.findViewById(R.id.flFilterSection).performClick();
        // Commits the picker's dialog transaction so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("choose_region");
        picker.requireView().findViewById(R.id.btnSubmit).performClick();
        // Runs 500 ms of looper time so the dismissal and any delayed work after the submit
        // complete. An exception in that work fails the test here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(map.getSupportFragmentManager().findFragmentByTag("choose_region"));
    }

    /**
     * Each pass moves the looper clock 100 ms. At most about 250 passes fit in 5 s, so tasks
     * delayed up to about 25 s of looper time can fire.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
