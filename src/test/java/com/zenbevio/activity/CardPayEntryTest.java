/*
 * Robolectric tests that drive the card-pay entry from the pay kit's payer through to the swipe
 * screen, against a local TestServer stub. setUp points the static RequestHelper.serverUrl at the
 * stub and turns off the GPS provider, and tearDown restores the URL, clears CallbackFactory and
 * stops the server, so no test inherits another's state. nextStarted waits for an activity to
 * start a screen of a given class, and each test then builds that screen from the captured intent,
 * chaining screens by hand. Canned answers are registered up front, before any screen posts to
 * those paths.
 */
package com.zenbevio.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.fddpay.offline.entity.PayOrder;
import com.quavanor.fddpay.offline.pay.lianlian.MobileSecurePayer;
import com.quavanor.mobile.R;
import com.quavanor.mobile.TestServer;
import com.zenbevio.http.RequestHelper;
import com.zenbevio.llservice.PayService;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.storage.PreferenceStore;
import com.zenbevio.util.CallbackFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the pay kit's payer binds the LianLian pay service, which opens the index screen; the
 * order loads from the pay server and the cashier shows it; a card payment with no bound reader
 * goes through binding the reader found over Bluetooth, then on to the swipe screen; leaving the
 * cashier hands the pay kit a cancelled result. Unbinding clears the stored reader.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPayEntryTest {
    /**
     * A fragment of JSON fields rather than a whole object, spliced into each canned json body
     * after its opening brace.
     */
    static final String OK = "\"ret_code\":\"000000\",\"ret_msg\":\"成功\"";
    TestServer server;
    private String defaultUrl;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // serverUrl is static and shared by every test, so the default is saved here and put back
        // in tearDown; otherwise later tests would post to a stopped stub.
        defaultUrl = RequestHelper.serverUrl;
        RequestHelper.serverUrl = server.stub.url();
        // no location fix here: the pay service's location thread ends at once instead of waiting
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    @After
    public void tearDown() {
        RequestHelper.serverUrl = defaultUrl;
        CallbackFactory.clear();
        server.stop();
    }

    /**
     * getNextStartedActivity hands out started intents one at a time, in order, so intents for
     * other classes are read and dropped while polling; for example, if the cashier started X and
     * then BindBlueTooth, asking for BindBlueTooth discards X. If no match shows up before
     * TestServer.await gives up, the assertion fails with the class's simple name as its message.
     */
    static Intent nextStarted(Activity activity, Class<?> type) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        assertTrue(type.getSimpleName(), TestServer.await(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(type.getName())) {
                next.set(intent);
            }
            return next.get() != null;
        }));
        return next.get();
    }

    @Test
    public void paymentOpensCashierBindsTheFoundReaderAndGoesOnToSwipe() throws Exception {
        // The empty mpos_id and pos_mac leave the agent with no bound reader, which is why tapping
        // the swipe entry below goes to BindBlueTooth.
        server.answer("POST", "/sdk_init.htm", "{\"token\":\"tk1\",\"json\":{" + OK
                + ",\"oid_goodsorder\":\"G1001\",\"name_trader\":\"收款台\",\"price_goods\":\"12.50\","
                + "\"name_goods\":\"新房销售\",\"type_pay\":\"1\",\"bind_type\":\"1\",\"mpos_id\":\"\",\"pos_mac\":\"\","
                + "\"user_login\":\"agent01\",\"oid_trader\":\"201800000000000001\"}}");
        // channel_order C9 from this answer is what the swipe screen later receives as
        // CHANNEL_ORDER.
        server.answer("POST", "/createpaybill.htm", "{\"json\":{" + OK
                + ",\"dimension_url\":\"\",\"oid_goodsorder\":\"G1001\",\"channel_order\":\"C9\"}}");
        // These mpos_id and pos_mac values are the ones later read back from PreferenceStore once
        // binding succeeds.
        server.answer("POST", "/machinebind.htm", "{\"json\":{" + OK
                + ",\"mpos_id\":\"M36000001\",\"pos_mac\":\"00:11:22:33:44:55\"}}");

        Activity payer = Robolectric.buildActivity(Activity.class).setup().get();
        PayService service = Robolectric.setupService(PayService.class);
        // Maps the service's component to its real binder, so the payer's bindService connects
        // in-process, with no separate service process.
        shadowOf(payer.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(payer, PayService.class), service.onBind(new Intent()));
        // The trader number and price match the sdk_init answer, and outside_goodsorder P20240003
        // is checked later in the sdk_init request body.
        PayOrder order = new PayOrder();
        order.setSign_type("RSA");
        order.setSign("sig");
        order.setOid_trader("201800000000000001");
        order.setOutside_goodsorder("P20240003");
        order.setPrice_goods("12.50");
        order.setUser_login("agent01");
        AtomicReference<String> reply = new AtomicReference<>();
        // Collects msg.obj on the main looper; the cancelled result that ends the test arrives
        // here.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set((String) msg.obj);
            }
        };
        assertTrue(new MobileSecurePayer().pay1(PayOrder.toJSONString(order), handler, 1, payer, false));

        // Each screen is built from the intent its predecessor started, so extras pass along
        // exactly as the app set them.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class,
                nextStarted(payer, IndexActivity.class)).setup().get();
        ActivityController<SelectPayState> cashierController = Robolectric.buildActivity(SelectPayState.class,
                nextStarted(index, SelectPayState.class)).setup();
        SelectPayState cashier = cashierController.get();
        // 12.50 is price_goods, passed from the order through the sdk_init answer to the cashier's
        // amount field.
        assertEquals("12.50", ((TextView) cashier.findViewById(R.id.ll_index_money)).getText().toString());
        assertTrue(server.stub.last("/sdk_init.htm").body.contains("P20240003"));

        Finger.tap(cashier.findViewById(R.id.ll_index_swiping));
        Intent bindIntent = nextStarted(cashier, BindBlueTooth.class);
        assertEquals("1", bindIntent.getStringExtra("COME_TYPE"));
        BindBlueTooth bind = Robolectric.buildActivity(BindBlueTooth.class, bindIntent).setup().get();
        // Advances the main looper clock by three seconds, so tasks the bind page posted with a
        // delay have run before the scan broadcasts are sent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Same MAC as pos_mac in the machinebind answer, and the request body is checked for it
        // below.
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(reader).setName("M36 刷卡器");
        bind.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        // Sending discovery-finished after the found device lets the page list exactly the one
        // reader, asserted once idle() has delivered both broadcasts.
        bind.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bind.deviceList.getAdapter().getCount());
        // The row has to be laid out before getChildAt(0) returns it.
        Finger.reveal(bind.deviceList);
        Finger.tap(bind.deviceList.getChildAt(0));

        // The amount comes from the order, and C9 comes from the createpaybill answer.
        Intent swipe = nextStarted(bind, SwipingCard.class);
        assertEquals("12.50", swipe.getStringExtra("SWIP_MONEY"));
        assertEquals("C9", swipe.getStringExtra("CHANNEL_ORDER"));
        OrderInfo account = PreferenceStore.getAccount(bind);
        assertEquals("M36000001", account.mposId);
        assertEquals("00:11:22:33:44:55", account.posMac);
        assertTrue(server.stub.last("/machinebind.htm").body.contains("00:11:22:33:44:55"));

        // The cashier is still alive behind the bind and swipe screens, so its back button can
        // still end the payment.
        Finger.tap(cashier.findViewById(R.id.ll_title_back));
        ViewGroup foot = ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_foot);
        // 确定 (after 取消 and the divider) abandons the payment
        Finger.tap(foot.getChildAt(2));
        assertTrue(TestServer.await(() -> reply.get() != null));
        // 1006 is the ret_code the payer receives for the abandoned payment, wrapped in a json
        // member like every other reply.
        assertEquals("1006", new JSONObject(reply.get()).getJSONObject("json").getString("ret_code"));
    }

    @Test
    public void leavingTheBindPageAfterARescanLeavesNoScanReceiverBehind() throws Exception {
        // COME_TYPE 1 is the value the cashier sends, so the page behaves as it does in the
        // payment flow.
        ActivityController<BindBlueTooth> bind = Robolectric.buildActivity(BindBlueTooth.class, new Intent(
                RuntimeEnvironment.getApplication(), BindBlueTooth.class).putExtra("COME_TYPE", "1")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        bind.get().sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        // After discovery has finished, this tap starts a rescan, which registers an ACTION_FOUND
        // receiver again; the next assertion checks that it is there.
        Finger.tap(bind.get().findViewById(R.id.ll_bind_bt_button));
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(found));
        // Running the full pause, stop and destroy sequence must unregister the rescan's receiver
        // as well.
        bind.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(found));
    }
}
