package com.norvedex.trade;

import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.util.DESedeCoder;
import com.landicorp.robert.comm.api.ReaderDevice;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.TraceData;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.model.QueryTraceRequest;
import com.quavanor.fddpay.TestBackend;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.tonglian.TlPayProcessActivity;
import com.vellerel.mpos.util.ByteUtils;

import tradehost.TradeHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Allinpay trade engine: its reader steps (sign-in's key loads, card, PIN, MAC, print) through
 * the reader and trade host stand-ins, and its end states as the Tonglian trade page routes them: a
 * host decline, the trade timeout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeEngineTest {
    /**
     * The reader every trade in this class is constructed with, rebuilt before each test.
     */
    private AIPDeviceInfo device;

    @Before
    public void setUp() throws Exception {
        // the trade hosts' address setting, set before the engine's globals are first read
        AnalysisDomain.addressIp = "127.0.0.1";
        device = new AIPDeviceInfo();
        device.setName("M35-00000001");
        device.setIdentifier("00:11:22:33:44:55");
        // the trade host's certificate, as the pay pages load it
        InputStream cert = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.cmpay);
        // The raw certificate bytes are hex-encoded into the global that the trades below are
        // constructed with.
        AipGlobalParams.cert = ByteUtils.byteArray2HexString(cert.readAllBytes());
        cert.close();
    }

    @After
    public void tearDown() {
        // The page tests put their trade in this global; clearing it keeps a later test's page
        // from finding an earlier test's trade.
        AipGlobalParams.mCurrentTrade = null;
    }

    /**
     * The order the Tonglian trade page is started with, passed as the TLOrder.TAG extra.
     */
    private static TLOrder order() {
        TLOrder order = new TLOrder();
        order.priceGoods = "0.01";
        order.outsideToodsorder = "P20240007";
        order.userName = "agent01";
        order.tradeOrin = "T01";
        order.tradeOrinKey = "K01";
        return order;
    }

    /** The terminal master key as the trade host holds it: working keys travel under it. */
    private static final byte[] MASTER_KEY = ByteUtils.hexString2ByteArray("1C27C1A617BC9C5D827D2CE18A120934");
    /**
     * The swiped card's number: its host account is opened under it, and the track 2 sent must
     * begin with it.
     */
    private static final String PAN = "6222020200998877665";
    /**
     * progress is cleared only where a test does so, so it gathers steps across sign-in and the
     * trade that follows; results is emptied by each listen call.
     */
    private final List<String> progress = new ArrayList<String>();
    private final List<TradeResult> results = new ArrayList<TradeResult>();

    /**
     * Encrypts with DESede in ECB mode without padding, so data must be a whole number of 8-byte
     * blocks; the 16-byte key in the MAC-key test is two. The key first passes through
     * DESedeCoder.convertTDesKey as hex.
     */
    private static byte[] des3(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ByteUtils.hexString2ByteArray(
                DESedeCoder.convertTDesKey(ByteUtils.byteArray2HexString(key))), "DESede"));
        return cipher.doFinal(data);
    }

    /**
     * Success and failure both land in results, so awaitResult returns whichever comes first, and
     * the tests tell them apart by return code or result type.
     */
    private final TradeInterfaces.OnTradeFinishListener finish = new TradeInterfaces.OnTradeFinishListener() {
        @Override
        public void onTradeResult(TradeResult tradeResult) {
            results.add(tradeResult);
        }

        @Override
        public void onTradeFailed(TradeResult tradeResult) {
            results.add(tradeResult);
        }
    };

    /**
     * Clears earlier results and attaches both listeners; callers do this before starting the
     * trade so its first result is caught.
     */
    private void listen(BaseTrade trade) {
        results.clear();
        trade.setTradeProgressListener(progress::add);
        trade.setTradeFinishListener(finish);
    }

    /**
     * Fails with the progress so far as the message if no result arrives within the wait;
     * otherwise returns the first result recorded.
     */
    private TradeResult awaitResult() throws InterruptedException {
        assertTrue(progress.toString(), TestBackend.awaitMain(() -> !results.isEmpty(), 10000));
        return results.get(0);
    }

    /** Sign-in (900) through the reader and the trade host, started as after the position report. */
    private CheckInTrade signIn() throws Exception {
        // The trade host must be listening before the sign-in connects to 127.0.0.1.
        TradeHost.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckInTrade trade = new CheckInTrade("127.0.0.1", 29100, AipGlobalParams.cert, "CERT_PASSWORD", 60000, device, host, new Handler());
        trade.setTradeType(900);
        listen(trade);
        trade.onSendPositionResult(null);
        // The sign-in must report return code 00 before the trade is handed back. The never-true
        // wait after it simply runs for its full length, and its result is ignored.
        assertEquals("00", awaitResult().getServerReturnCode());
        // the sign-in ends without waiting for the reader's answer to the QPS settings: let it arrive
        TestBackend.awaitMain(() -> false, 300);
        return trade;
    }

    @Test
    public void signInLoadsTheHostsWorkingKeysIntoTheReaderAndRefusesAKeyFailingItsCheck() throws Exception {
        CheckInTrade trade = signIn();
        assertTrue(progress.toString(), progress.contains("下载SessionKey成功"));

        // a MAC key whose check value does not match what the master key decrypts
        byte[] key = ByteUtils.hexString2ByteArray("5050505050505050C1C1C1C1C1C1C1C1");
        // The MAC key field holds the master-key-encrypted key as 32 hex digits, followed by 8 hex
        // digits of check value, here all zeros.
        trade.recvTradeData.setMacKey(ByteUtils.byteArray2HexString(des3(MASTER_KEY, key)) + "00000000");
        progress.clear();
        listen(trade);
        // Reruns the key loading against the altered recvTradeData without signing in again.
        trade.onReaderSocketSuccess();
        // The PIN key still loads before the MAC key is refused, so only the MAC key's failed
        // check ends the trade, as a server-communication error.
        assertEquals(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER, awaitResult().getResultType());
        assertTrue(progress.toString(), progress.contains("下载PinKey成功"));
        assertFalse(progress.contains("下载MacKey成功"));
    }

    /** A consume (901) of 12.50 yuan, started as after the position report; the slips printed land in printed. */
    private ConsumeTrade consume(final List<String> printed) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ConsumeTrade trade = new ConsumeTrade("127.0.0.1", 29100, AipGlobalParams.cert, "CERT_PASSWORD", 60000, device, host, new Handler());
        trade.setTradeType(901);
        // The amount is in fen: 1250 is the 12.50 yuan of the javadoc.
        trade.setAmount("1250");
        // The receipt step completes at once with an empty string, so nothing waits on receipt
        // input.
        trade.setRequestReceiptListener(listener -> listener.onReceiptComplete(""));
        // Each print request adds one entry to printed; paper requests do nothing.
        trade.setRequestPaperListener(new TradeInterfaces.PrintHandler() {
            @Override
            public void requestPrint() {
                printed.add("slip");
            }

            @Override
            public void requestPaper(TradeInterfaces.OnPutPaperListener onPutPaperListener) {
            }
        });
        progress.clear();
        listen(trade);
        // The trade starts here, so the host account and the presented card must be set up before
        // consume is called.
        trade.onSendPositionResult(null);
        return trade;
    }

    @Test
    public void aSwipedCardPaysThroughTheReaderAndTheSlipIsPrinted() throws Exception {
        signIn();
        // Opens the account with PIN 135790, expiry 2812 and balance 10000, matching what the
        // reader then presents.
        TradeHost.start().openAccount(PAN, "135790", "2812", 10000);
        ReaderDevice.presentSwipedCard(PAN, "2812", "135790");
        List<String> printed = new ArrayList<String>();
        ConsumeTrade trade = consume(printed);
        // card, PIN and signature on the reader over the sealed link, the host's MAC check, the slip
        TradeResult paid = awaitResult();
        assertEquals(paid.getFailedDescription(), "00", paid.getServerReturnCode());
        assertTrue(progress.toString(), progress.contains("输入密码成功"));
        assertEquals(1, printed.size());
        // The host deducted exactly the amount: 10000 - 1250 leaves 8750.
        assertEquals(10000 - 1250, TradeHost.start().balance(PAN));
        // Track 2 carries the PAN, the separator D, then the expiry 2812.
        assertTrue(trade.sendTradeData.getTrack2().startsWith(PAN + "D2812"));
    }

    @Test
    public void aChipCardGoesOnlineWithItsCryptogramAndPays() throws Exception {
        signIn();
        TradeHost.start().openAccount("6222020200998877666", "112233", "2906", 10000);
        ReaderDevice.presentChipCard("6222020200998877666", "2906", "112233");
        List<String> printed = new ArrayList<String>();
        ConsumeTrade trade = consume(printed);
        TradeResult paid = awaitResult();
        assertEquals(progress + " " + paid.getFailedDescription(), "00", paid.getServerReturnCode());
        assertTrue(progress.toString(), progress.contains("IC卡处理中"));
        assertEquals(1, printed.size());
        assertEquals(10000 - 1250, TradeHost.start().balance("6222020200998877666"));
        // the online DOL's objects went to the host with the ARQC, the card sequence number apart
        assertTrue(trade.sendTradeData.getEMVData(), trade.sendTradeData.getEMVData().toUpperCase().contains("9F270180"));
        // The card sequence number, 001, travels in its own field rather than inside the EMV data.
        assertEquals("001", trade.sendTradeData.getEMVCardNo());
    }

    @Test
    public void aSlipPrintEndsWithAFailureWhenTheReaderDoesNotOpen() throws Exception {
        // A reader other than the bound one is stored in preferences for this test, so opening the
        // reader fails. The previous binding is saved here and written back at the end.
        AIPDeviceInfo away = new AIPDeviceInfo();
        away.setName("M35-00000002");
        away.setIdentifier("66:77:88:99:AA:BB");
        AipSharedPreferences prefs = AipSharedPreferences.getInstance(RuntimeEnvironment.getApplication());
        AIPDeviceInfo bound = prefs.getDeviceInfo();
        prefs.setDeviceInfo(away);
        PrintTraceTrade trace = new PrintTraceTrade(RuntimeEnvironment.getApplication(), new TraceData());
        trace.setTradeProgressListener(progress::add);
        trace.setTradeFinishListener(finish);
        trace.openDevice();
        // The trace print ends with return code 02.
        assertEquals("02", awaitResult().getServerReturnCode());

        // listen is not used for these trades, so results is cleared by hand before the reprint
        // runs.
        results.clear();
        RePrintTrade reprint = new RePrintTrade(RuntimeEnvironment.getApplication());
        reprint.setTradeProgressListener(progress::add);
        reprint.setTradeFinishListener(finish);
        reprint.getLastTrace(new QueryTraceRequest());
        assertEquals("02", awaitResult().getServerReturnCode());
        assertTrue(progress.toString(), progress.contains("打开蓝牙失败"));
        prefs.setDeviceInfo(bound);
    }

    @Test
    public void aDeclinedCardReachesTheResultPageAsAFailure() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderPayTrade trade = new OrderPayTrade("127.0.0.1", 29100, null, "CERT_PASSWORD", 60000, device, host, new Handler());
        trade.setTradeType(927);
        // The page reads its trade from this global, so the global is set before the page is
        // built.
        AipGlobalParams.mCurrentTrade = trade;
        TlPayProcessActivity process = Robolectric.buildActivity(TlPayProcessActivity.class,
                new Intent().putExtra(TLOrder.TAG, order())).setup().get();

        // the host's answer: 51, insufficient funds
        trade.recvTradeData = new JsonTradeData();
        trade.recvTradeData.setReturn_code("51");
        // onTradeComplete routes on recvTradeData, set above with return code 51.
        trade.onTradeComplete();
        Intent page = shadowOf(process).getNextStartedActivity();
        assertEquals(FddPayResultActivity.class.getName(), page.getComponent().getClassName());
        FddPayResult result = (FddPayResult) page.getSerializableExtra(FddPayResult.TAG);
        // A decline reaches the result page with code -1 and pay channel 14, and the trade page
        // finishes itself.
        assertEquals(-1, result.code);
        assertEquals("14", result.payChannel);
        assertTrue(process.isFinishing());
    }

    @Test
    public void theTradePageCannotBeLeftUntilTheTradeTimesOut() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AipGlobalParams.mCurrentTrade = new OrderPayTrade("127.0.0.1", 29100, null, "CERT_PASSWORD", 60000, device, host, new Handler());
        ActivityController<TlPayProcessActivity> controller = Robolectric.buildActivity(TlPayProcessActivity.class,
                new Intent().putExtra(TLOrder.TAG, order())).setup();
        TlPayProcessActivity process = controller.get();
        // While the trade runs, back is refused with a toast and the page stays open.
        process.onBackPressed();
        assertFalse(process.isFinishing());
        assertEquals("交易中，无法取消，请耐心等候交易结果", ShadowToast.getTextOfLatestToast());

        // Advancing the main looper by SOCKETTIMEOUT, taken as seconds, lets the page's timeout
        // elapse; after it, back closes the page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(AipGlobalParams.SOCKETTIMEOUT));
        process.onBackPressed();
        assertTrue(process.isFinishing());
        controller.destroy();
    }
}
