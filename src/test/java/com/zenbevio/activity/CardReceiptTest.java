/*
 * Covers the receipt, reprint and unbind screens under Robolectric with the same stub-server setup
 * as the pay-entry test: the static server URL is redirected for each test and restored
 * afterwards, and CallbackFactory is cleared. Screens report to the PaySession registered in
 * CallbackFactory under the number passed as the CallingPid extra, so each test registers a
 * session first and reads its pay result. The print flow starts from the pay kit's payer and walks
 * the started intents with nextStarted, while the other two build their screen directly from a
 * prepared intent or stored account.
 */
package com.zenbevio.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.widget.TextView;

import com.quavanor.fddpay.offline.entity.PayOrder;
import com.quavanor.fddpay.offline.pay.lianlian.MobileSecurePayer;
import com.quavanor.mobile.R;
import com.quavanor.mobile.TestServer;
import com.zenbevio.http.RequestHelper;
import com.zenbevio.llservice.PayService;
import com.zenbevio.model.OrderDetails;
import com.zenbevio.model.OrderInfo;
import com.zenbevio.model.PaySession;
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
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import host.Finger;

import static com.zenbevio.activity.CardPayEntryTest.OK;
import static com.zenbevio.activity.CardPayEntryTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: the paid order's receipt screen shows the bill and hands the pay kit the paid result;
 * a print request from the pay kit (an order with no amount) loads the bill from the pay server,
 * and its print button goes to the reprint screen, which lists the reader found over Bluetooth;
 * unbinding the reader clears it from the stored account.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReceiptTest {
    /**
     * The JSON fields of a bill as the pay server returns it, spliced after OK. Here file is empty
     * and signedBill fills it. The masked bank_account is what the receipt shows as the card
     * number.
     */
    static final String BILL = "\"oid_goodsorder\":\"G1001\",\"trader_name\":\"收款台\",\"tf_merchant_id\":\"898100012340001\","
            + "\"terminal_id\":\"T0000001\",\"bank_account\":\"622202******0123\",\"batch_num\":\"000001\","
            + "\"low_order_id\":\"000123\",\"up_order_id\":\"R7788\",\"dt_finish\":\"20241201103000\","
            + "\"price_goods\":\"RMB 12.50\",\"pay_type\":\"消费\",\"file\":\"\"";
    TestServer server;
    private String defaultUrl;

    /** BILL with the signature kept with the order: a small PNG, Base64. */
    static String signedBill() {
        // A 40x16 white image with one black pixel at (20, 8) is enough to make a real, decodable
        // signature image.
        Bitmap ink = Bitmap.createBitmap(40, 16, Bitmap.Config.ARGB_8888);
        ink.eraseColor(Color.WHITE);
        ink.setPixel(20, 8, Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        ink.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text on one line, so it can sit inside the JSON string without
        // line breaks.
        return BILL.replace("\"file\":\"\"", "\"file\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"");
    }

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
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

    @Test
    public void receiptShowsTheBillAndReportsThePaidOrder() throws Exception {
        PaySession session = new PaySession();
        // The receipt screen finds this session through CallingPid 7 in the intent.
        CallbackFactory.put(7, session);
        OrderDetails bill = new OrderDetails();
        bill.goodsOrderId = "G1001";
        bill.traderName = "收款台";
        // Kept with the RMB prefix; the reported result below carries only 12.50.
        bill.priceGoods = "RMB 12.50";
        bill.upOrderId = "R7788";
        bill.file = "";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardConsumeSuccess.class)
                .putExtra("CallingPid", 7).putExtra("newbillDetails", bill).putExtra("REPRINT_OR_PRINT", "PRINT_PRINT");
        CardConsumeSuccess receipt = Robolectric.buildActivity(CardConsumeSuccess.class, intent).setup().get();
        assertEquals("收款台", ((TextView) receipt.findViewById(R.id.ll_card_print_busname)).getText().toString());

        // Leaving the receipt sets the pay result at once, so it is read without waiting.
        Finger.tap(receipt.findViewById(R.id.ll_title_back));
        JSONObject paid = new JSONObject(session.getPayResult().toJsonString()).getJSONObject("json");
        assertEquals("0000", paid.getString("ret_code"));
        assertEquals("G1001", paid.getString("oid_goodsorder"));
        assertEquals("12.50", paid.getString("price_goods"));
        assertEquals("R7788", paid.getString("up_order_id"));
    }

    @Test
    public void printRequestLoadsTheBillAndReprintListsTheFoundReader() throws Exception {
        // The print request is answered with the signed bill, so the receipt has an image in file.
        server.answer("POST", "/reprint.htm", "{\"json\":{" + OK + "," + signedBill() + "}}");
        Activity payer = Robolectric.buildActivity(Activity.class).setup().get();
        PayService service = Robolectric.setupService(PayService.class);
        shadowOf(payer.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(payer, PayService.class), service.onBind(new Intent()));
        // No price is set on this order, which makes it a print request rather than a payment.
        PayOrder order = new PayOrder();
        order.setSign_type("RSA");
        order.setSign("sig");
        order.setOid_trader("201800000000000001");
        order.setOutside_goodsorder("P20240003");
        AtomicReference<String> reply = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set((String) msg.obj);
            }
        };
        assertTrue(new MobileSecurePayer().pay1(PayOrder.toJSONString(order), handler, 1, payer, false));

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class,
                nextStarted(payer, IndexActivity.class)).setup().get();
        Intent receiptIntent = nextStarted(index, CardConsumeSuccess.class);
        // The pay kit's print request opens the receipt as a reprint, unlike the PRINT_PRINT extra
        // the first test passes by hand.
        assertEquals("PRINT_REPRINT", receiptIntent.getStringExtra("REPRINT_OR_PRINT"));
        // The outside order number from the PayOrder must reach the reprint request.
        assertTrue(server.stub.last("/reprint.htm").body.contains("P20240003"));
        CardConsumeSuccess receipt = Robolectric.buildActivity(CardConsumeSuccess.class, receiptIntent).setup().get();
        assertEquals("622202******0123", ((TextView) receipt.findViewById(R.id.ll_card_print_cardno)).getText().toString());

        Finger.tap(receipt.findViewById(R.id.ll_card_print_button));
        // A second session, under 9, receives the reprint screen's own result, apart from the pay
        // kit's reply.
        PaySession printed = new PaySession();
        CallbackFactory.put(9, printed);
        ReprintOrder reprint = Robolectric.buildActivity(ReprintOrder.class,
                nextStarted(receipt, ReprintOrder.class).putExtra("CallingPid", 9)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(reader).setName("M35 刷卡器");
        // Unlike the bind screen, only ACTION_FOUND is sent here, and the list still holds the
        // reader after idling.
        reprint.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reprint.deviceList.getAdapter().getCount());
        Finger.reveal(reprint.deviceList);
        Finger.tap(reprint.deviceList.getChildAt(0));
        assertTrue(TestServer.await(() -> printed.getPayResult() != null));
        assertEquals("0000", new JSONObject(printed.getPayResult().toJsonString()).getJSONObject("json").getString("ret_code"));

        // Going back from the receipt ends the print request, and the pay kit gets its reply
        // through the handler.
        Finger.tap(receipt.findViewById(R.id.ll_title_back));
        assertTrue(TestServer.await(() -> reply.get() != null));
        assertEquals("1006", new JSONObject(reply.get()).getJSONObject("json").getString("ret_code"));
    }

    @Test
    public void unbindClearsTheStoredReader() throws Exception {
        server.answer("POST", "/machineunbind.htm", "{\"json\":{" + OK + "}}");
        OrderInfo account = new OrderInfo();
        account.userLogin = "agent01";
        account.traderOid = "201800000000000001";
        account.mposId = "M36000001";
        account.posMac = "00:11:22:33:44:55";
        // A stored account with a bound reader is needed, because the unbind screen shows its mpos
        // id and sends it to the server.
        PreferenceStore.saveAccount(RuntimeEnvironment.getApplication(), account);
        UnBindpos unbind = Robolectric.buildActivity(UnBindpos.class).setup().get();
        assertEquals("M36000001", ((TextView) unbind.findViewById(R.id.ll_unbind_pos_id)).getText().toString());

        Finger.tap(unbind.findViewById(R.id.ll_unbind_pos_text));
        // The checks below run once the screen has finished.
        assertTrue(TestServer.await(unbind::isFinishing));
        assertTrue(server.stub.last("/machineunbind.htm").body.contains("M36000001"));
        // Unbinding leaves empty strings, not nulls, in the stored mpos id and MAC.
        assertEquals("", PreferenceStore.getAccount(unbind).mposId);
        assertEquals("", PreferenceStore.getAccount(unbind).posMac);
        assertEquals(unbind.getString(R.string.ll_setting_unbind_succsee), ShadowToast.getTextOfLatestToast());
    }
}
