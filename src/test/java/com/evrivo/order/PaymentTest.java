/*
 * Takes money on a booking order. The detail screen is opened by route for order 8001 and waits
 * for its served status; its receive button then shows a dialog tagged "orderPay" where the amount
 * is typed. A zero amount is refused without any request. A positive amount makes the pay-order
 * request and starts the cashier screen through the application.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivo.order.dialog.EntryOrderDialog;
import com.evrivo.order.ui.BookOrderDetailActivity;
import com.quavanor.fddpay.sdk.cashier.CashierActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Finger;
import host.Host;

/** Job: taking a payment on a booking asks the backend for the pay order and opens the cashier. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void receivingMoneyOpensTheCashierWithTheServedPayOrder() throws Exception {
        // the backend log is shared by the tests of one run: refused amounts add no request to it
        Object before = Host.backend().last("/app/trade/order/pay");
        BookOrderDetailActivity detail = OrderScreens.openRoute("/order/page/book_detail", 8001);
        assertTrue(OrderScreens.await(() -> "待认购".equals(((TextView) detail.findViewById(R.id.tvOrderStatus)).getText().toString())));

        Finger.tap(detail.findViewById(R.id.tvReceiveMoney));
        // A one-slot array lets the lambda hand the found dialog out, because a lambda can only
        // capture effectively final locals.
        EntryOrderDialog[] shown = new EntryOrderDialog[1];
        assertTrue(OrderScreens.await(() -> (shown[0] = (EntryOrderDialog) detail.getSupportFragmentManager()
                .findFragmentByTag("orderPay")) != null && shown[0].getView() != null));
        EntryOrderDialog dialog = shown[0];
        // a zero amount is refused in the dialog
        ((EditText) dialog.requireView().findViewById(R.id.et_money)).setText("0");
        Finger.tap(dialog.requireView().findViewById(R.id.tvSubmit));
        // The zero amount left the newest logged pay request unchanged, so it was refused before
        // any call.
        assertSame(before, Host.backend().last("/app/trade/order/pay"));

        ((EditText) dialog.requireView().findViewById(R.id.et_money)).setText("100");
        Finger.tap(dialog.requireView().findViewById(R.id.tvSubmit));
        Intent[] cashier = new Intent[1];
        // The cashier is started through the application context, so the application's shadow
        // holds the intent, not the activity's.
        assertTrue(OrderScreens.await(() -> (cashier[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CashierActivity.class.getName(), cashier[0].getComponent().getClassName());
        String body = Host.backend().last("/app/trade/order/pay").body;
        // These are plain substring checks: the order id and the amount must each appear somewhere
        // in the JSON body.
        assertTrue(body, body.contains("\"orderId\":8001") && body.contains("\"amount\":100"));
    }
}
