/*
 * Runs the Alipay QR page and the Kuaiqian bar-code page against a local backend stub, with
 * Robolectric standing in for the device. Each test first points the app's API base address at the
 * stub, then builds the activity with an order in its intent. It waits on the main looper until
 * the code image has a drawable and the activity is finishing. It then reads the next started
 * activity and checks that it is the result page, carrying an FddPayResult with code 1 and the
 * expected pay channel.
 */
package com.quavanor.fddpay;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavanor.fddpay.common.entity.FddOrder;
import com.quavanor.fddpay.common.network.api.Api;
import com.quavanor.fddpay.common.pay.FddPayResult;
import com.quavanor.fddpay.offline.R;
import com.quavanor.fddpay.offline.pay.FddPayResultActivity;
import com.quavanor.fddpay.offline.pay.ali.AliQRCodeActivity;
import com.quavanor.fddpay.offline.pay.kuaiqian.KQBarCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs: an Alipay QR payment and a Kuaiqian bar-code payment show their code, poll the order and report it paid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QrPaymentTest {
    /**
     * One stub backend per test, created in setUp and stopped in tearDown, so each test starts
     * from the stub's data folder.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend();
        // Api.BASE_URL is static, so it must be set before any activity is built or the first
        // request would go elsewhere; tearDown does not reset it, and the next setUp overwrites
        // it.
        Api.BASE_URL = backend.url();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void qrCodeIsShownAndPollingEndsInAPaidResult() throws Exception {
        FddOrder order = new FddOrder();
        order.amount = "0.01";
        order.subject = "新房收款";
        order.orderId = "P20240002";
        Intent intent = new Intent().putExtra(FddOrder.TAG, order);
        // setup() takes the activity through create, start and resume, so loading the code begins
        // here; the order travels as a serializable extra under FddOrder.TAG.
        final AliQRCodeActivity activity = Robolectric.buildActivity(AliQRCodeActivity.class, intent).setup().get();

        final ImageView code = activity.findViewById(R.id.iv_qr_code);
        // The drawable stays null until the code has been fetched and rendered, and awaitMain
        // gives it up to 10 s of wall time.
        assertTrue(TestBackend.awaitMain(() -> code.getDrawable() != null, 10000));
        // the first poll runs 2 s after the code is shown; the gateway answers "paid"
        assertTrue(TestBackend.awaitMain(activity::isFinishing, 10000));
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call here
        // would see nothing.
        Intent result = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FddPayResultActivity.class.getName(), result.getComponent().getClassName());
        FddPayResult payResult = (FddPayResult) result.getSerializableExtra(FddPayResult.TAG);
        assertNotNull(payResult);
        assertEquals(1, payResult.code);
        // Channel "0" is what this page reports; the Kuaiqian test below expects "3".
        assertEquals("0", payResult.payChannel);
    }

    @Test
    public void barCodeIsShownAndKuaiqianPollingEndsInAPaidResult() throws Exception {
        FddOrder order = new FddOrder();
        order.amount = "0.01";
        order.subject = "新房收款";
        order.orderId = "P20240004";
        Intent intent = new Intent().putExtra(FddOrder.TAG, order);
        final KQBarCodeActivity activity = Robolectric.buildActivity(KQBarCodeActivity.class, intent).setup().get();

        // Same flow as the Alipay test, but this page shows a bar code in its own view.
        final ImageView code = activity.findViewById(R.id.iv_bar_code);
        assertTrue(TestBackend.awaitMain(() -> code.getDrawable() != null, 10000));
        // the bar code carries the gateway's transaction id, shown under it
        assertEquals("T202401010001", ((TextView) activity.findViewById(R.id.tv_tran_id)).getText().toString());
        // Finishing follows the poll's answer; the page closes itself when it opens the result
        // page.
        assertTrue(TestBackend.awaitMain(activity::isFinishing, 10000));
        Intent result = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(FddPayResultActivity.class.getName(), result.getComponent().getClassName());
        FddPayResult payResult = (FddPayResult) result.getSerializableExtra(FddPayResult.TAG);
        assertEquals(1, payResult.code);
        // Kuaiqian's channel value, set by the bar-code page; payResult is not null-checked here,
        // so a missing extra fails with an exception rather than an assertion.
        assertEquals("3", payResult.payChannel);
    }
}
