/*
 * Collects money on a POS screen opened by route. An empty amount is refused with a toast and adds
 * no request. A typed amount makes a pay-order request and opens the collection QR page, and a
 * "pay_result" broadcast then ends the screen.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.order.ui.TLPosPayActivity;
import com.evrivo.order.ui.tonglian.TlQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Finger;
import host.Host;

/** Job: POS collection asks for a pay order of the typed amount, opens the collection QR page and closes on the pay result. */
@RunWith(RobolectricTestRunner.class)
public class PosCollectionTest {

    @Test
    public void typedAmountGoesToTheCashierAndThePayResultClosesTheScreen() throws Exception {
        // the backend log is shared by the tests of one run: refused amounts add no request to it
        Object before = Host.backend().last("/app/trade/order/pay");
        // The host context is passed so that the route starts the activity for OrderScreens to
        // pick up.
        ARouter.getInstance().build("/order/page/tl_pos_pay").navigation(OrderScreens.host());
        TLPosPayActivity pos = OrderScreens.startedActivity();

        Finger.tap(pos.findViewById(R.id.tvSubmit));
        assertEquals("请输入收款金额", ShadowToast.getTextOfLatestToast());
        assertSame(before, Host.backend().last("/app/trade/order/pay"));

        ((EditText) pos.findViewById(R.id.et_money)).setText("1200.5");
        Finger.tap(pos.findViewById(R.id.tvSubmit));
        // without an order there is no channel to choose: the collection QR page opens at once
        assertEquals(TlQRCodeActivity.class.getName(), OrderScreens.nextIntent().getComponent().getClassName());
        String body = Host.backend().last("/app/trade/order/pay").body;
        // The typed 1200.5 is sent as 120050, the amount times 100.
        assertTrue(body, body.contains("\"amount\":120050"));

        pos.sendBroadcast(new Intent("pay_result"));
        // The broadcast is delivered on the main looper, so the looper is idled before the
        // finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pos.isFinishing());
    }
}
