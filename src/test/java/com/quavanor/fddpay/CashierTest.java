/*
 * Tests the cashier flow against a TestBackend whose URL replaces Api.BASE_URL for each test, so
 * the channel list comes from that backend. createFddPayment only starts CashierActivity on the
 * host activity. Each test takes that intent, builds the cashier from it, then waits on the main
 * looper for the list adapter to fill. Pay results go back through BroadcastController and only
 * arrive once the main looper is idled.
 */
package com.quavanor.fddpay;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.entity.PayChannel;
import com.quavanor.fddpay.common.network.api.Api;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.sdk.FddPay;
import com.quavanor.fddpay.sdk.R;
import com.quavanor.fddpay.sdk.cashier.CashierActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the order part's payment opens the cashier, which lists the channels the gateway serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CashierTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test; tearDown stops it after the test.
        backend = new TestBackend();
        // Set before any payment call so that the cashier's requests reach this backend.
        Api.BASE_URL = backend.url();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void cashierShowsGatewayChannelsInSequenceAndTakesTheResult() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FddOrder order = new FddOrder();
        order.amount = "100.00";
        order.subject = "新房收款";
        order.cashier = "新房收款台";
        order.orderId = "P20240001";
        final List<FddPayResult> results = new ArrayList<>();
        ArrayList<PayChannel> extra = new ArrayList<>();
        extra.add(new PayChannel(0, "会员汇", "99"));
        // The mode string lists the order's channel codes and the extra list adds a host channel
        // "99". results::add receives whatever result the cashier passes on to the caller.
        FddPay.getInstance().createFddPayment(host, order, "0,1,3", extra, results::add);

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CashierActivity.class.getName(), started.getComponent().getClassName());
        final CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, started).setup().get();
        assertEquals("100.00", ((TextView) cashier.findViewById(R.id.tv_amount)).getText().toString());

        final ListView list = cashier.findViewById(R.id.lv);
        // The adapter fills only after the backend answers, so the test polls for up to 10000 ms
        // for all four rows.
        assertTrue(TestBackend.awaitMain(() -> list.getAdapter().getCount() == 4, 10000));
        // wechat (sequence 1), alipay (2), kuaiqian (3), then the host's own channel
        String[] channels = new String[4];
        for (int i = 0; i < 4; i++) {
            channels[i] = ((PayChannel) list.getAdapter().getItem(i)).channel;
        }
        // The rows follow the gateway's sequence, not the mode string: "0,1,3" comes out as 1, 0,
        // 3, with the extra channel 99 last.
        assertEquals("1,0,3,99", String.join(",", channels));
        // Row 1 is channel 0, and its subtitle comes from the gateway.
        assertEquals("推荐使用支付宝", ((PayChannel) list.getAdapter().getItem(1)).subTitle);

        // a failed payment only shows its message; a successful one reaches the caller and closes
        FddPayResult failed = new FddPayResult("0");
        failed.code = -1;
        failed.msg = "支付失败";
        com.quavanor.fddpay.common.pay.BroadcastController.sendPayResult(cashier, failed);
        // Idling the main looper delivers the broadcast. Before that, no result has reached the
        // cashier.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A failed result leaves the cashier open and never calls the caller.
        assertTrue(results.isEmpty());
        FddPayResult paid = new FddPayResult("0");
        paid.code = 1;
        com.quavanor.fddpay.common.pay.BroadcastController.sendPayResult(cashier, paid);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void orderPaymentModesListOnlyTheChannelsTheGatewayServes() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FddOrder order = new FddOrder();
        order.amount = "100.00";
        order.subject = "新房收款";
        order.cashier = "新房收款台";
        order.orderId = "P20240002";
        // the order payment's own modes: the gateway's sort serves no Allinpay (14) or LianLian (4)
        FddPay.getInstance().createFddPayment(host, order, "0,1,14,3,4", null, result -> { });
        ActivityController<CashierActivity> cashier = Robolectric.buildActivity(CashierActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        final ListView list = cashier.get().findViewById(R.id.lv);
        assertTrue(TestBackend.awaitMain(() -> list.getAdapter().getCount() == 3, 10000));
        // Runs the cashier through its lifecycle to destruction before the test ends.
        cashier.pause().stop().destroy();
    }
}
