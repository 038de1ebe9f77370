package com.zenbevio.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landicorp.robert.comm.api.ReaderDevice;
import com.quavanor.mobile.TestServer;
import com.zenbevio.http.RequestHelper;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import host.Finger;

import static com.zenbevio.activity.CardPayEntryTest.OK;
import static com.zenbevio.activity.CardPayEntryTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: paying by card on the reader (the reader stand-in): the swipe screen finds the account's
 * reader over Bluetooth and binds it, signs it in with the pay server, loads its work keys and
 * waits for a card; the tap screen waits for a card as soon as the reader connects. With no card
 * the wait times out and the screen closes with the timeout message. A QR payment hands the code
 * to the reader and polls the pay server for the result.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSwipeTest {
    TestServer server;
    private String defaultUrl;
    /**
     * JUnit makes a new instance per test, so each test gets a fresh session.
     */
    PaySession session = new PaySession();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        defaultUrl = RequestHelper.serverUrl;
        RequestHelper.serverUrl = server.stub.url();
        // The sign-in answer, with work and MAC keys; every test that connects the reader goes
        // through it.
        server.answer("POST", "/signArrival.htm", "{\"json\":{" + OK + ",\"resp_code\":\"00\","
                + "\"work_key\":\"0123456789ABCDEFFEDCBA9876543210\",\"work_key_check\":\"\","
                + "\"mac_key\":\"11223344556677888877665544332211\",\"mac_key_check\":\"\",\"merchant_no\":\"898100012340001\","
                + "\"terminal_id\":\"T0000001\",\"terminal_sn\":\"M35000001\",\"batch_no\":\"000001\",\"voucher_no\":\"000123\","
                + "\"update_flag\":\"0\",\"tmk_id\":\"1\"}}");
        server.answer("POST", "/affirmPosSign.htm", "{\"json\":{" + OK + "}}");
        OrderInfo account = new OrderInfo();
        account.goodsOrderId = "G1001";
        account.traderOid = "201800000000000001";
        account.userLogin = "agent01";
        account.payType = "1";
        account.bindType = "1";
        account.mposId = "M36000001";
        account.posMac = "00:11:22:33:44:55";
        PreferenceStore.saveAccount(RuntimeEnvironment.getApplication(), account);
        // Registered under 7 to match the CallingPid extra that payIntent and the QR intent carry.
        CallbackFactory.put(7, session);
    }

    @After
    public void tearDown() {
        ReaderDevice.removeCard();
        RequestHelper.serverUrl = defaultUrl;
        CallbackFactory.clear();
        server.stop();
    }

    /**
     * Builds the intent both reading screens take: the amount, order number and channel order of a
     * 12.50 payment, reported to CallingPid 7.
     */
    static Intent payIntent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("CallingPid", 7)
                .putExtra("SWIP_MONEY", "12.50").putExtra("SWIP_ORDER", "G1001")
                .putExtra("CHANNEL_ORDER", "C9").putExtra("SWIPNFC_TYPE", "7");
    }

    @Test
    public void swipeScreenFindsAndBindsTheReaderSignsInAndTimesOutWithNoCard() throws Exception {
        server.answer("POST", "/machinebind.htm", "{\"json\":{" + OK
                + ",\"mpos_id\":\"M36000001\",\"pos_mac\":\"00:11:22:33:44:55\"}}");
        OrderInfo account = PreferenceStore.getAccount(RuntimeEnvironment.getApplication());
        // With no MAC stored, the swipe screen has to search for the reader and bind it.
        account.posMac = "";
        PreferenceStore.saveAccount(RuntimeEnvironment.getApplication(), account);
        ReaderDevice.removeCard();
        SwipingCard swipe = Robolectric.buildActivity(SwipingCard.class, payIntent(SwipingCard.class)).setup().get();
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        // The reader is announced with the account's mpos id as its name.
        shadowOf(reader).setName("M36000001");
        swipe.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        // No card is presented, so the wait times out. By the time the screen finishes, binding
        // and sign-in have run, which the checks below rely on.
        assertTrue(TestServer.await(swipe::isFinishing));
        assertTrue(server.stub.last("/machinebind.htm").body.contains("00:11:22:33:44:55"));
        assertEquals("00:11:22:33:44:55", PreferenceStore.getAccount(swipe).posMac);
        // Both sign-in calls carry M35000001, the same value as terminal_sn in the stubbed sign-in
        // answer.
        assertTrue(server.stub.last("/signArrival.htm").body.contains("M35000001"));
        assertTrue(server.stub.last("/affirmPosSign.htm").body.contains("M35000001"));
        assertEquals(swipe.getString(com.quavanor.mobile.R.string.ll_swiping_error_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void swipedCardIsSignedOnTheReaderConsumedAndItsReceiptPrinted() throws Exception {
        // These three answers carry a swiped card from consume, through notifying the trader, to
        // the order query that returns the signed bill for the receipt.
        server.answer("POST", "/consume.htm", "{\"json\":{" + OK + ",\"tlv\":\"\"}}");
        server.answer("POST", "/notifyTrader.htm", "{\"json\":{" + OK + "}}");
        server.answer("POST", "/swipOrderQuery.htm", "{\"json\":{" + OK + "," + CardReceiptTest.signedBill() + "}}");
        ReaderDevice.presentSwipedCard("6222020000000123", "2512", "123456");
        SwipingCard swipe = Robolectric.buildActivity(SwipingCard.class, payIntent(SwipingCard.class)).setup().get();
        Intent receiptIntent = nextStarted(swipe, CardConsumeSuccess.class);
        assertEquals("PRINT_PRINT", receiptIntent.getStringExtra("REPRINT_OR_PRINT"));
        String consume = server.stub.last("/consume.htm").body;
        // The consume request names the signature file, usersign.png, alongside the card number.
        assertTrue(consume.contains("usersign.png"));
        assertTrue(consume.contains("\"paccNum\":\"6222020000000123\""));
        // signData is the path of the signature image the screen saved.
        Bitmap sign = BitmapFactory.decodeFile(swipe.signData);
        // the stroke signed on the reader's pad (64x16), black on white
        assertEquals(64, sign.getWidth());
        assertEquals(16, sign.getHeight());
        assertEquals(Color.WHITE, sign.getPixel(0, 0));
        // sin(5.0) is about -0.959, and times 6 that is about -5.75. The int cast truncates toward
        // zero to -5, so the checked pixel is (30, 3).
        assertEquals(Color.BLACK, sign.getPixel(30, 8 + (int) (6 * Math.sin(5.0))));

        // CallingPid is added again so the receipt reports to the same session.
        CardConsumeSuccess receipt = Robolectric.buildActivity(CardConsumeSuccess.class,
                receiptIntent.putExtra("CallingPid", 7)).setup().get();
        Finger.tap(receipt.findViewById(com.quavanor.mobile.R.id.ll_card_print_button));
        assertTrue(TestServer.await(() -> session.getPayResult() != null));
        // R7788 is the up_order_id in the signed bill, so the reported result comes from the order
        // query answer.
        assertEquals("R7788", new JSONObject(session.getPayResult().toJsonString()).getJSONObject("json").getString("up_order_id"));
    }

    @Test
    public void chipCardGoesOnlineWithItsCardDataAndItsReceiptOpens() throws Exception {
        server.answer("POST", "/consume.htm", "{\"json\":{" + OK + ",\"tlv\":\"\"}}");
        server.answer("POST", "/notifyTrader.htm", "{\"json\":{" + OK + "}}");
        server.answer("POST", "/swipOrderQuery.htm", "{\"json\":{" + OK + "," + CardReceiptTest.signedBill() + "}}");
        ReaderDevice.presentChipCard("6222020200998877666", "2906", "112233");
        SwipingCard swipe = Robolectric.buildActivity(SwipingCard.class, payIntent(SwipingCard.class)).setup().get();
        // The chip card reaches the same PRINT_PRINT receipt as a swiped card.
        assertEquals("PRINT_PRINT", nextStarted(swipe, CardConsumeSuccess.class).getStringExtra("REPRINT_OR_PRINT"));
        String consume = server.stub.last("/consume.htm").body;
        // the card's EMV data (a sale, 9C 00) goes with the chip card's number in the consume request
        assertTrue(consume, consume.contains("\"swipeType\":\"2\"") && consume.contains("\"paccNum\":\"6222020200998877666\"")
                && consume.contains("9C0100"));
    }

    @Test
    public void declinedCardShowsTheServersReasonWithRetryAndCancelClosesTheScreen() throws Exception {
        // A failing ret_code with a message; the screen shows ret_msg, as given, in its dialog.
        server.answer("POST", "/consume.htm", "{\"json\":{\"ret_code\":\"51\",\"ret_msg\":\"余额不足\"}}");
        ReaderDevice.presentSwipedCard("6222020000000123", "2512", "123456");
        SwipingCard swipe = Robolectric.buildActivity(SwipingCard.class, payIntent(SwipingCard.class)).setup().get();
        // The dialog exists only after the consume answer, so the wait checks both that it exists
        // and that it is showing.
        assertTrue(TestServer.await(() -> swipe.alertDialog != null && swipe.alertDialog.isShowing()));
        assertEquals("余额不足", ((TextView) swipe.alertDialog.findViewById(com.quavanor.mobile.R.id.ll_message)).getText().toString());
        assertTrue(server.stub.last("/consume.htm").body.contains("\"paccNum\":\"6222020000000123\""));
        // The first child of the dialog foot is the cancel button.
        Finger.tap(((ViewGroup) swipe.alertDialog.findViewById(com.quavanor.mobile.R.id.ll_dialog_foot)).getChildAt(0));
        assertTrue(swipe.isFinishing());
    }

    @Test
    public void tapScreenWaitsForACardOnConnectAndTimesOutWithNoCard() throws Exception {
        ReaderDevice.removeCard();
        // The account from setUp has a MAC, so the tap screen connects at once and starts waiting
        // with no card present.
        SwipingCardNFC tap = Robolectric.buildActivity(SwipingCardNFC.class, payIntent(SwipingCardNFC.class)).setup().get();
        assertTrue(TestServer.await(tap::isFinishing));
        assertEquals(tap.getString(com.quavanor.mobile.R.string.ll_swiping_error_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backDuringTheTapScreensReaderSearchClosesIt() throws Exception {
        OrderInfo account = PreferenceStore.getAccount(RuntimeEnvironment.getApplication());
        account.posMac = "";
        PreferenceStore.saveAccount(RuntimeEnvironment.getApplication(), account);
        ActivityController<SwipingCardNFC> tap = Robolectric.buildActivity(SwipingCardNFC.class,
                payIntent(SwipingCardNFC.class)).setup();
        // posMac is blank, so the screen is still searching when back is pressed.
        tap.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tap.get().isFinishing());
        // Drives the rest of the lifecycle so the screen's pause, stop and destroy run within the
        // test.
        tap.pause().stop().destroy();
    }

    @Test
    public void qrCodeGoesToTheReaderAndThePolledPaymentIsReported() throws Exception {
        // The polled query answers with pay_status 0. The reported result takes its money from the
        // intent and its pos id from posId.
        server.answer("POST", "/swingcardQuery.htm", "{\"json\":{" + OK + ",\"pay_status\":\"0\",\"oid_goodsorder\":\"G1001\","
                + "\"dt_finish\":\"20241201103000\",\"type_pay\":\"0\",\"posId\":\"M36000001\",\"type_order\":\"1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CasherQrCode.class).putExtra("CallingPid", 7)
                .putExtra("QRCODE_URL", "https://qr.example/G1001").putExtra("QRCODE_MONEY", "12.50")
                .putExtra("QRCODE_BILLNO", "G1001").putExtra("QRCODE_COMETYPE", "0");
        CasherQrCode qr = Robolectric.buildActivity(CasherQrCode.class, intent).setup().get();
        // Finishing comes after the poll has had this answer, so waiting for it covers the poll.
        assertTrue(TestServer.await(qr::isFinishing));
        assertTrue(server.stub.last("/swingcardQuery.htm").body.contains("G1001"));
        JSONObject paid = new JSONObject(session.getPayResult().toJsonString()).getJSONObject("json");
        assertEquals("0000", paid.getString("ret_code"));
        assertEquals("12.50", paid.getString("price_goods"));
        // The reported pos_id drops the first character of posId, so M36000001 becomes 36000001.
        assertEquals("36000001", paid.getString("pos_id"));
    }
}
