/*
 * Tests two gateway flows against a TestBackend that serves as Api.BASE_URL for each test. The web
 * payment test builds WebViewActivity from an order and checks the gateway URL it loads. It then
 * hands the page-finished callback the gateway's callback URL and listens for the "pay_result"
 * local broadcast. The reprint test goes from llReprint on a host activity through the search box
 * and a record list filled by llReprintData. It ends with a tap on a record that binds PayService,
 * which opens its own page and is unbound once that page reports a result.
 */
package com.quavanor.fddpay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.network.api.Api;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.network.response.LlReprintResp;
import com.quavanor.fddpay.offline.pay.lianlian.LlReprintActivity;
import com.quavanor.fddpay.offline.pay.lianlian.WebViewActivity;
import com.quavanor.fddpay.sdk.FddPay;
import com.zenbevio.activity.IndexActivity;
import com.zenbevio.llservice.PayService;
import com.zenbevio.model.PayResult;
import com.zenbevio.util.CallbackFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the LianLian H5 payment and the LianLian reprint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LianLianTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, stopped in tearDown.
        backend = new TestBackend();
        Api.BASE_URL = backend.url();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void h5PageOpensTheGatewayAndItsCallbackReportsPaid() {
        FddOrder order = new FddOrder();
        order.amount = "0.01";
        order.subject = "新房收款";
        order.orderId = "P20240005";
        final List<FddPayResult> results = new ArrayList<>();
        Activity any = Robolectric.buildActivity(Activity.class).get();
        // Registered on the application context before the page exists, so a result broadcast
        // while the page closes is still caught.
        LocalBroadcastManager.getInstance(any.getApplicationContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                results.add((FddPayResult) intent.getSerializableExtra(FddPayResult.TAG));
            }
        }, new IntentFilter("pay_result"));

        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra(FddOrder.TAG, order)).setup();
        WebView web = controller.get().findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must begin with the gateway path and bankChannel=11; the order id must
        // appear later in the query.
        assertTrue(url, url.startsWith(backend.url() + "/payservice/payGateway.htm?bankChannel=11&"));
        assertTrue(url, url.contains("orderId=P20240005"));

        // the page ends on the gateway's callback, then the user leaves
        shadowOf(web).getWebViewClient().onPageFinished(web, backend.url() + "/callback.htm?no_order=P20240005");
        // Runs the page to destruction and idles the looper before counting, so any result sent
        // while it closes has been delivered.
        controller.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).code);
        // Code 1 marks a paid result, and "7" is the channel this page reports.
        assertEquals("7", results.get(0).payChannel);
    }

    @Test
    public void reprintSearchesThroughTheHostListsItsRecordsAndSendsOneToThePayService() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> searched = new ArrayList<>();
        // searched::add receives the text that the reprint page's search passes to the caller.
        FddPay.getInstance().llReprint(host, searched::add);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LlReprintActivity.class.getName(), started.getComponent().getClassName());
        LlReprintActivity reprint = Robolectric.buildActivity(LlReprintActivity.class, started).setup().get();

        EditText search = reprint.findViewById(R.id.et_search);
        search.setText("13800000000");
        // Firing the search action is what hands the typed text to the callback in this test.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("13800000000", searched.get(0));

        LlReprintResp.LlReprintData record = new LlReprintResp.LlReprintData();
        record.merchantId = "201601010000000001";
        record.tranId = "T202401010002";
        record.amount = "0.01";
        record.sign = "sig";
        record.signType = "RSA";
        ArrayList<LlReprintResp.LlReprintData> records = new ArrayList<>();
        records.add(record);
        // The caller returns the found records through llReprintData. Idling the looper lets the
        // list show the single record.
        FddPay.getInstance().llReprintData(reprint, records);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView list = reprint.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());

        PayService service = Robolectric.setupService(PayService.class);
        // Binding PayService from this application now returns the service's own binder, so the
        // bind made by the tap reaches the real service in the same process.
        shadowOf(reprint.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(reprint, PayService.class), service.onBind(new Intent()));
        Finger.reveal(list);
        Finger.tap(list.getChildAt(0));
        // an order without a price is a reprint: the service opens its own pages for it
        final Intent[] page = new Intent[1];
        // The service starts its page asynchronously, so the test polls for the next started
        // activity and keeps it in page[0].
        assertTrue(TestBackend.awaitMain(() -> (page[0] = shadowOf(reprint).getNextStartedActivity()) != null, 10000));
        assertEquals(IndexActivity.class.getName(), page[0].getComponent().getClassName());
        // those pages end the session (here: the user leaves); the payer then unbinds
        CallbackFactory.get(page[0].getIntExtra("CallingPid", 0)).setPayResult(new PayResult(PayResult.USER_CANCELLED));
        // The test passes once the payer unbinds from the service after the result arrives.
        assertTrue(TestBackend.awaitMain(() -> !shadowOf(reprint.getApplication()).getUnboundServiceConnections().isEmpty(), 10000));
    }
}
