/*
 * Robolectric tests that drive the sojourn screens against a local TestServer, which answers each
 * method and path with a canned body. Each test registers its answers, builds an activity, types
 * or taps through Finger, and uses await to wait for asynchronous loads. It then checks the views,
 * the next started intent, or the request the server recorded. setUp makes a new server for each
 * test and tearDown stops it, so neither answers nor recorded requests carry over between tests.
 */
package com.evrivo.customer;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrivo.customer.ui.sojourn.ConfirmGuideActivity;
import com.evrivo.customer.ui.sojourn.ConfirmTravelActivity;
import com.evrivo.customer.ui.sojourn.SearchSojournActivity;
import com.evrivo.customer.ui.sojourn.SojournDetailActivity;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.quavanor.nh.ddxf.option.output.customer.TravelOrderResp;
import com.quavanor.nh.ddxf.pojo.city.CityModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import host.Finger;

import static com.evrivo.customer.GuideTest.pickTime;
import static com.evrivo.customer.GuideTest.text;
import static com.quavanor.mobile.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sojourn customers against the backend stand-in: the search, a trip's detail and confirmation,
 * and the guide sent for one of its projects.
 */
@RunWith(RobolectricTestRunner.class)
public class SojournTest {

    /**
     * The data is inserted raw into the envelope, so it must already be JSON: an object, or a bare
     * number such as "1" or "88".
     */
    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":%s}";

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Wraps data in the OK envelope; the upload token further down goes through server.answer
     * directly, so it is answered without the envelope.
     */
    private void answer(String method, String path, String data) throws Exception {
        server.answer(method, path, String.format(OK, data));
    }

    @Test
    public void theSearchSendsTheKeyAndOpensTheTrip() throws Exception {
        answer("GET", "/app/cross/invest_travel/app/orders", "{\"pageData\":[{\"travelOrderId\":61,\"customerName\":\"赵先生\","
                + "\"customerMobile\":\"13700000000\",\"travelStatus\":3,\"payStatus\":1,\"travelRouteName\":\"海南五日游\"}]}");
        SearchSojournActivity search = Robolectric.buildActivity(SearchSojournActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.actvSearch)).setText("赵");
        RecyclerView rv = search.findViewById(R.id.rv_list);
        // Typing alone starts the search, with no submit tap; the wait ends once the first row is
        // bound.
        assertTrue(await(() -> rv.getChildCount() > 0));
        // The request must carry the typed key, percent-encoded, as searchKey.
        assertTrue(server.stub.last("/app/cross/invest_travel/app/orders").query.contains("searchKey=%E8%B5%B5"));
        Finger.tap(rv.getChildAt(0));
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(SojournDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order id in the extra comes from the row's travelOrderId, 61.
        assertEquals(61L, detail.getLongExtra("order_id", 0));
    }

    @Test
    public void anArrivedTripSendsTheGuideOfItsProject() throws Exception {
        // travelStatus 3 must show as "客户已到达", and the single project must give exactly one row in
        // llTravelProjects.
        answer("GET", "/app/cross/invest_travel/order/61", "{\"travelOrderId\":61,\"customerName\":\"赵先生\",\"customerSex\":1,"
                + "\"customerMobile\":\"13700000000\",\"travelStatus\":3,\"payStatus\":1,\"travelRouteName\":\"海南五日游\","
                + "\"orderProjects\":[{\"projectId\":501,\"estateId\":12,\"estateName\":\"滨江花园\",\"status\":1,"
                + "\"statusDesc\":\"待带看\",\"cityName\":\"三亚市\",\"branchName\":\"海南分公司\",\"logs\":[]}]}");
        answer("POST", "/app/cross/invest_travel/order/guide", "1");
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        SojournDetailActivity detail = Robolectric.buildActivity(SojournDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SojournDetailActivity.class).putExtra("order_id", 61L)).setup().get();
        LinearLayout projects = detail.findViewById(R.id.llTravelProjects);
        assertTrue(await(() -> projects.getChildCount() == 1));
        assertEquals("赵先生", text(detail, R.id.tvCustName));
        assertEquals("客户已到达", text(detail, R.id.tvTravelStatus));
        Finger.tap(projects.getChildAt(0).findViewById(R.id.tvConfirmGuide));

        // The guide page is built from the intent the detail page actually started, so it gets the
        // project's extras in the same way the app passes them.
        ConfirmGuideActivity guide = Robolectric.buildActivity(ConfirmGuideActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("滨江花园", text(guide, R.id.tvHouseName));
        Finger.tap(guide.findViewById(R.id.btnSubmit));
        // With nothing filled in, the time is the first thing missing; once a time is picked, the
        // next submit complains about the missing proof image.
        assertEquals("请选择带看时间", ShadowToast.getTextOfLatestToast());
        Finger.tap(guide.findViewById(R.id.nvGuideTime));
        pickTime(guide);
        Finger.tap(guide.findViewById(R.id.btnSubmit));
        assertEquals("请提交带看凭证", ShadowToast.getTextOfLatestToast());
        ((ImagePickerLayout) guide.findViewById(R.id.image_picker_layout)).setMedias(Collections.singletonList(
                new ImageMedia(server.stub.url() + "/img/visit.png")));
        // With an image set whose URL is on the test server, the third submit gets past both
        // checks.
        Finger.tap(guide.findViewById(R.id.btnSubmit));
        assertTrue(await(guide::isFinishing));
        String body = server.stub.last("/app/cross/invest_travel/order/guide").body;
        // The posted body must name the trip, the project, the image path and a guide time.
        assertTrue(body, body.contains("\"travelOrderId\":61") && body.contains("\"projectId\":501")
                && body.contains("/img/visit.png") && body.contains("\"guideTime\":"));
    }

    @Test
    public void aConfirmedTripIsMarkedArrivedAndReloads() throws Exception {
        // travelStatus 1 with a confirm block must show "行程已确认", and the transport line is built
        // from travelWayDesc and travelNumber as "高铁(G1234)".
        answer("GET", "/app/cross/invest_travel/order/61", "{\"travelOrderId\":61,\"customerName\":\"赵先生\","
                + "\"customerMobile\":\"13700000000\",\"travelStatus\":1,\"payStatus\":1,\"orderProjects\":[],"
                + "\"confirm\":{\"travelWay\":2,\"travelWayDesc\":\"高铁\",\"travelNumber\":\"G1234\",\"cityName\":\"三亚市\"}}");
        answer("POST", "/app/cross/invest_travel/order/confirm/arrive", "1");
        SojournDetailActivity detail = Robolectric.buildActivity(SojournDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SojournDetailActivity.class).putExtra("order_id", 61L)).setup().get();
        assertTrue(await(() -> "行程已确认".equals(text(detail, R.id.tvTravelStatus))));
        assertEquals("高铁(G1234)", text(detail, R.id.tvTrac));
        assertEquals("确认到达", text(detail, R.id.tvConfirmTravel));
        Finger.tap(detail.findViewById(R.id.tvConfirmTravel));
        // Tapping the confirm button shows a dialog fragment tagged "confirm", and its own submit
        // button sends the arrival.
        assertTrue(await(() -> detail.getSupportFragmentManager().findFragmentByTag("confirm") != null));
        Finger.tap(((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("confirm"))
                .requireView().findViewById(R.id.btnSubmit));
        assertTrue(await(() -> server.stub.last("/app/cross/invest_travel/order/confirm/arrive") != null));
        assertTrue(server.stub.last("/app/cross/invest_travel/order/confirm/arrive").body.contains("\"travelOrderId\":61"));
        // At least two GETs of the order, the first load and one more after the arrival is posted,
        // show that the page reloads.
        assertTrue(await(() -> server.stub.requests().stream().filter(r -> r.path.equals("/app/cross/invest_travel/order/61")).count() >= 2));
    }

    @Test
    public void aLateAnswerForAnEarlierKeyDoesNotReplaceTheResults() throws Exception {
        // Each key has its own answer, so the row that ends up shown tells which reply was
        // applied.
        answer("GET", "/app/cross/invest_travel/app/orders@searchKey=137",
                "{\"pageData\":[{\"travelOrderId\":61,\"customerName\":\"赵先生\",\"travelStatus\":3,\"payStatus\":1}]}");
        answer("GET", "/app/cross/invest_travel/app/orders@searchKey=138",
                "{\"pageData\":[{\"travelOrderId\":62,\"customerName\":\"钱女士\",\"travelStatus\":3,\"payStatus\":1}]}");
        SearchSojournActivity search = Robolectric.buildActivity(SearchSojournActivity.class).setup().get();
        List<Runnable> calls = new ArrayList<>();
        // The IO scheduler now only collects its tasks into calls, so no request runs until the
        // loop below runs it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(calls::add));
        try {
            ((EditText) search.findViewById(R.id.actvSearch)).setText("137");
            ((EditText) search.findViewById(R.id.actvSearch)).setText("138");
            // the answer for 138 comes back first, the one for 137 after it
            for (int i = calls.size() - 1; i >= 0; i--) {
                calls.get(i).run();
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Reset in finally, so the other tests get the real schedulers even when this one
            // fails.
            RxJavaPlugins.reset();
        }
        RecyclerView rv = search.findViewById(R.id.rv_list);
        assertTrue(await(() -> rv.getChildCount() > 0));
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // A single row with id 62 shows that the later key's result stayed, even though the 137
        // reply arrived last.
        assertEquals(1, rows.size());
        assertEquals(62L, ((TravelOrderResp) rows.get(0)).getTravelOrderId().longValue());
    }

    @Test
    public void aNewTripConfirmedReturnsTheOrderIdTheServerGave() throws Exception {
        answer("POST", "/app/cross/invest_travel/order/confirm", "88");
        ConfirmTravelActivity confirm = Robolectric.buildActivity(ConfirmTravelActivity.class).setup().get();
        ((NameValueLayout) confirm.findViewById(R.id.nvTracNumber)).getEtValue().setText("CA1234");
        // The page receives the chosen city through the default EventBus.
        EventBus.getDefault().post(new CityModel(460200, "三亚市"));
        Finger.tap(confirm.findViewById(R.id.nvChooseTime));
        pickTime(confirm);
        Finger.tap(confirm.findViewById(R.id.btnSubmit));
        assertTrue(await(confirm::isFinishing));
        // The default of -1 makes a missing extra fail; the id must be the 88 the server answered.
        assertEquals(88L, shadowOf(confirm).getResultIntent().getLongExtra("businessId", -1));
    }
}
