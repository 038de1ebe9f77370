package com.norvedex.trade;

import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.util.DESedeCoder;
import com.landicorp.robert.comm.api.ReaderDevice;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.TradeResult;
import com.quavanor.fddpay.TestBackend;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.tonglian.TlPayProcessActivity;
import com.vellerel.mpos.util.ByteUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Allinpay trade engine: its reader steps (sign-in's key loads, card, PIN) through the reader
 * stand-in with the trade host's answer injected, and its end states as the Tonglian trade page
 * routes them: a host decline, the trade timeout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TradeEngineTest {
    private AIPDeviceInfo device;

    @Before
    public void setUp() {
        // the trade hosts' address setting, set before the engine's globals are first read
        AnalysisDomain.addressIp = "127.0.0.1";
        device = new AIPDeviceInfo();
        device.setName("M35-00000001");
        device.setIdentifier("00:11:22:33:44:55");
    }

    @After
    public void tearDown() {
        AipGlobalParams.mCurrentTrade = null;
    }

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
    private static final byte[] MASTER_KEY = ByteUtils.hexString2ByteArray("1C2D3E4F5A6B7C8D8D7C6B5A4F3E2D1C");
    private static final String PIN_KEY = "3131313131313131E0E0E0E0E0E0E0E0";
    private final List<String> progress = new ArrayList<String>();
    private final List<TradeResult> results = new ArrayList<TradeResult>();

    private static byte[] des3(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(ByteUtils.hexString2ByteArray(
                DESedeCoder.convertTDesKey(ByteUtils.byteArray2HexString(key))), "DESede"));
        return cipher.doFinal(data);
    }

    /** A working key as the host hands it out: under the master key, then its 4-byte check value. */
    private static String underMasterKey(String keyHex) throws Exception {
        byte[] key = ByteUtils.hexString2ByteArray(keyHex);
        return ByteUtils.byteArray2HexString(des3(Cipher.ENCRYPT_MODE, MASTER_KEY, key))
                + ByteUtils.byteArray2HexString(Arrays.copyOf(des3(Cipher.ENCRYPT_MODE, key, new byte[8]), 4));
    }

    private void listen(BaseTrade trade) {
        trade.setTradeProgressListener(progress::add);
        trade.setTradeFinishListener(new TradeInterfaces.OnTradeFinishListener() {
            @Override
            public void onTradeResult(TradeResult tradeResult) {
                results.add(tradeResult);
            }

            @Override
            public void onTradeFailed(TradeResult tradeResult) {
                results.add(tradeResult);
            }
        });
    }

    private boolean awaitResult() throws InterruptedException {
        return TestBackend.awaitMain(() -> !results.isEmpty(), 5000);
    }

    /**
     * Sign-in (900) up to the host: the reader reports its master key and device data, the host is
     * not reachable here; then the host's answer is handed in and its working keys are loaded.
     */
    private TradeResult signIn(String macKeyUnderMaster) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CheckInTrade trade = new CheckInTrade("127.0.0.1", 29100, null, "CERT_PASSWORD", 60000, device, host, new Handler());
        trade.setTradeType(900);
        listen(trade);
        trade.onSendPositionResult(null);
        assertTrue(awaitResult());
        assertTrue(progress.toString(), progress.contains("获取序列号成功"));
        results.clear();
        listen(trade);
        trade.recvTradeData = new JsonTradeData();
        trade.recvTradeData.setReturn_code("00");
        trade.recvTradeData.setMagKey(underMasterKey("1010101010101010A1A1A1A1A1A1A1A1"));
        trade.recvTradeData.setPinKey(underMasterKey(PIN_KEY));
        trade.recvTradeData.setMacKey(macKeyUnderMaster);
        trade.recvTradeData.setSesKeyC(underMasterKey("7070707070707070F1F1F1F1F1F1F1F1"));
        trade.recvTradeData.setSesKeyP("7070707070707070F1F1F1F1F1F1F1F1");
        trade.recvTradeData.setEMVParaVer("0");
        trade.recvTradeData.setEMVKeyVer("0");
        trade.onReaderSocketSuccess();
        assertTrue(awaitResult());
        return results.remove(0);
    }

    @Test
    public void signInLoadsTheHostsWorkingKeysIntoTheReaderAndRefusesAKeyFailingItsCheck() throws Exception {
        assertEquals("00", signIn(underMasterKey("5050505050505050C1C1C1C1C1C1C1C1")).getServerReturnCode());
        assertTrue(progress.contains("下载SessionKey成功"));

        String tampered = underMasterKey("5050505050505050C1C1C1C1C1C1C1C1").substring(0, 38) + "00";
        progress.clear();
        TradeResult refused = signIn(tampered);
        assertEquals(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER, refused.getResultType());
        assertFalse(progress.contains("下载MacKey成功"));
    }

    @Test
    public void aSwipedCardIsReadAndItsPinEnciphered() throws Exception {
        signIn(underMasterKey("5050505050505050C1C1C1C1C1C1C1C1"));
        ReaderDevice.presentSwipedCard("6222021234567890128", "2912", "147258");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderPayTrade trade = new OrderPayTrade("127.0.0.1", 29100, null, "CERT_PASSWORD", 60000, device, host, new Handler());
        trade.setTradeType(927);
        trade.setAmount("1");
        trade.setRequestReceiptListener(listener -> listener.onReceiptComplete(""));
        progress.clear();
        listen(trade);
        // started as after the terminal's position report
        trade.onSendPositionResult(null);
        assertTrue(progress.toString(), awaitResult());
        // the reader's steps ran over the sealed session link; the host is not reachable here
        assertTrue(progress.toString(), progress.contains("输入密码成功"));
        assertEquals("连接服务器", progress.get(progress.size() - 1));
        assertEquals("6222021234567890128", trade.sendTradeData.getPan());
        assertTrue(trade.sendTradeData.getTrack2().startsWith("6222021234567890128D2912"));
        // format 0 PIN block under the PIN key
        byte[] block = des3(Cipher.DECRYPT_MODE, ByteUtils.hexString2ByteArray(PIN_KEY),
                ByteUtils.hexString2ByteArray(trade.sendTradeData.getPasswd()));
        byte[] pan = ByteUtils.hexString2ByteArray("0000123456789012");
        for (int i = 0; i < 8; i++) {
            block[i] ^= pan[i];
        }
        assertEquals("06147258FFFFFFFF", ByteUtils.byteArray2HexString(block).toUpperCase());
        assertNotEquals(0, trade.sendTradeData.getImageLen());
    }

    @Test
    public void aDeclinedCardReachesTheResultPageAsAFailure() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderPayTrade trade = new OrderPayTrade("127.0.0.1", 29100, null, "CERT_PASSWORD", 60000, device, host, new Handler());
        trade.setTradeType(927);
        AipGlobalParams.mCurrentTrade = trade;
        TlPayProcessActivity process = Robolectric.buildActivity(TlPayProcessActivity.class,
                new Intent().putExtra(TLOrder.TAG, order())).setup().get();

        // the host's answer: 51, insufficient funds
        trade.recvTradeData = new JsonTradeData();
        trade.recvTradeData.setReturn_code("51");
        trade.onTradeComplete();
        Intent page = shadowOf(process).getNextStartedActivity();
        assertEquals(FddPayResultActivity.class.getName(), page.getComponent().getClassName());
        FddPayResult result = (FddPayResult) page.getSerializableExtra(FddPayResult.TAG);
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
        process.onBackPressed();
        assertFalse(process.isFinishing());
        assertEquals("交易中，无法取消，请耐心等候交易结果", ShadowToast.getTextOfLatestToast());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(AipGlobalParams.SOCKETTIMEOUT));
        process.onBackPressed();
        assertTrue(process.isFinishing());
        controller.destroy();
    }
}
