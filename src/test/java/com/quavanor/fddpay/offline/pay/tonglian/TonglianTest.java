/*
 * Drives the Tonglian card payment under Robolectric, using a simulated card reader, a trade host
 * and a backend stub that stands in for the membership login. setUp points the HTTP client and
 * analysis domain at the stub and registers one reader, which tearDown undoes. selectReaderAndPay
 * goes from the reader list to the pay activity. The await helpers then move the main looper's
 * clock forward, because the login, sign-in and trade steps wait on timed callbacks. The login
 * answer is a JSON file written into the stub's temporary folder before the flow starts.
 */
package com.quavanor.fddpay.offline.pay.tonglian;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.landicorp.robert.comm.api.ReaderDevice;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.utils.BasicHttpClient;
import com.quavanor.fddpay.TestBackend;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStub;
import tradehost.TradeHost;

import host.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the Tonglian card payment, from the reader list through the Allinpay engine's login and sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TonglianTest {
    /**
     * Serves files from the temporary folder; answer() places responses there.
     */
    private BackendStub membership;
    private File data;

    @Before
    public void setUp() throws Exception {
        // A fresh folder per test, so a login answer written by one test never reaches another.
        data = Files.createTempDirectory("allinpay").toFile();
        membership = BackendStub.start(data);
        // Both are static: the client's server is cleared in tearDown, but addressIp stays at
        // loopback.
        BasicHttpClient.server = membership.url();
        AnalysisDomain.addressIp = "127.0.0.1";
        // Registers the simulated reader's name, MAC address and serial; the name is what the pay
        // page shows later, and tearDown puts back a different name.
        ReaderDevice.setReader("M35-00000001", "00:11:22:33:44:55", "M35000001");
    }

    @After
    public void tearDown() {
        membership.stop();
        BasicHttpClient.server = null;
        ReaderDevice.setReader("M35 刷卡器", "00:11:22:33:44:55", "M35000001");
    }

    private void answer(String path, String json) throws Exception {
        // The stub is given a response for a GET of the path by a file with the path plus
        // ".GET.json"; the test below deletes that file to leave the request unanswered.
        File file = new File(data, path + ".GET.json");
        // Paths such as "mus/smart/smartLogin.service" include folders, so they are created first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static TLOrder order() {
        TLOrder order = new TLOrder();
        // 0.01 yuan is one fen; the main test checks the host balance drops by exactly 1.
        order.priceGoods = "0.01";
        order.outsideToodsorder = "P20240006";
        order.nameGoods = "新房收款";
        order.usrPhone = "13800000000";
        order.userName = "agent01";
        order.password = "123456";
        order.tradeOrin = "T01";
        order.tradeOrinKey = "K01";
        return order;
    }

    private TlPayMainActivity selectReaderAndPay() throws Exception {
        // Bluetooth must be on for the select page to list the reader; the wait expects exactly
        // the one reader set in setUp.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent intent = new Intent().putExtra(TLOrder.TAG, order())
                .putExtra(TlDeviceSelectActivity.MODE, TlDeviceSelectActivity.MODE_PAY);
        TlDeviceSelectActivity select = Robolectric.buildActivity(TlDeviceSelectActivity.class, intent).setup().get();
        ListView list = select.findViewById(R.id.ll_bind_bt_list);
        assertTrue(TestBackend.awaitMain(() -> list.getAdapter().getCount() == 1, 5000));
        Finger.reveal(list);
        Finger.tap(list.getChildAt(0));
        // Tapping the row only records the start of TlPayMainActivity; the test builds it from
        // that same intent so the order and mode extras carry over.
        Intent main = shadowOf(select).getNextStartedActivity();
        assertEquals(TlPayMainActivity.class.getName(), main.getComponent().getClassName());
        select.finish();
        return Robolectric.buildActivity(TlPayMainActivity.class, main).setup().get();
    }

    /**
     * Runs the main looper with its clock moving until a toast shows: the sign-in first reports the
     * terminal's position, whose fix comes after a wait. The location library answers once per test
     * JVM here, so this class holds the suite's one test that goes through it.
     */
    private static String awaitToast() throws InterruptedException {
        // Each round moves the looper clock 1 s, so timed steps fire in looper time while wall
        // time caps the wait at 20 s; any toast already shown ends the loop at once.
        for (long end = System.currentTimeMillis() + 20000; ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end; ) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        // Null if no toast came before the deadline.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper with its clock moving (the trades' position fallback waits 2 s) until the condition holds. */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 15 s of wall time; 500 ms of looper time per round reaches the 2 s fallback after
        // four rounds.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSwipedCardPaysThroughTheReaderAndTheTradeHostToTheResultPage() throws Exception {
        answer("mus/smart/smartLogin.service", "{\"success\":true,\"code\":\"0000\",\"msg\":\"ok\"}");
        // Same card number in both calls, so the card presented to the reader matches the account
        // the host holds, opened with a balance of 5000.
        TradeHost host = TradeHost.start();
        host.openAccount("6222020200556677889", "246810", "2812", 5000);
        ReaderDevice.presentSwipedCard("6222020200556677889", "2812", "246810");
        TlPayMainActivity pay = selectReaderAndPay();
        // The name registered with setReader in setUp.
        assertEquals("M35-00000001", ((TextView) pay.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("0.01", ((TextView) pay.findViewById(R.id.tv_casher_final_money)).getText().toString());
        // login at the membership host with the reader's serial, then sign-in (900): the host's
        // working keys go into the reader
        assertEquals("签到成功", awaitToast());
        // the pay dialog runs the consume (927): card, PIN, signature on the reader, then the trade page
        assertTrue(await(() -> shadowOf(pay).peekNextStartedActivity() != null));
        // peek left the intent queued, so get can still take it.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(TlPayProcessActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not start the recorded activity, so the trade page is built from its
        // intent here.
        TlPayProcessActivity process = Robolectric.buildActivity(TlPayProcessActivity.class, next).setup().get();
        // the host books the payment, the order notice follows, the reader prints the slip
        assertTrue(await(() -> shadowOf(process).peekNextStartedActivity() != null));
        Intent page = shadowOf(process).getNextStartedActivity();
        assertEquals(FddPayResultActivity.class.getName(), page.getComponent().getClassName());
        FddPayResult result = (FddPayResult) page.getSerializableExtra(FddPayResult.TAG);
        assertEquals("14", result.payChannel);
        // result.msg is the assertion's message, so a failed payment shows its reason.
        assertEquals(result.msg, 1, result.code);
        // 5000 − 1 fen for the 0.01 order.
        assertEquals(4999, host.balance("6222020200556677889"));
    }

    @Test
    public void refusedOrUnreachableLoginStopsBeforeSignIn() throws Exception {
        // A refused login shows its msg after the "登录失败：" prefix and stops before sign-in.
        answer("mus/smart/smartLogin.service", "{\"success\":false,\"code\":\"0004\",\"msg\":\"密码错误\"}");
        selectReaderAndPay();
        assertEquals("登录失败：密码错误", awaitToast());

        // awaitToast ends as soon as any toast exists, so without this reset it would return the
        // refusal toast again.
        ShadowToast.reset();
        // With the answer file gone the login request fails, and the page reports a network
        // failure instead of a refusal.
        new File(data, "mus/smart/smartLogin.service.GET.json").delete();
        selectReaderAndPay();
        assertEquals("网络链接失败", awaitToast());
    }
}
