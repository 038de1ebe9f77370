package com.norvedex.trade;

import android.content.Intent;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.JsonTradeData;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.entity.TLOrder;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.tonglian.TlPayProcessActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Allinpay trade engine's end states as the Tonglian trade page routes them: a host decline, the trade timeout. */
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
