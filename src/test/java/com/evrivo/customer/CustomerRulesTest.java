/*
 * Checks two rules under Robolectric. The first is how getHidePhone masks a customer's mobile
 * number. The second is that a QR code seen once by the scan screen is sent for verification
 * exactly once. setUp starts a BackendStub serving from a resource folder and points both the user
 * settings and the default URL at it before any screen is built; tearDown clears the camera frame
 * and stops the stub. The local await only drains the main looper without moving its clock, unlike
 * the one in CustomerJobsTest.
 */
package com.evrivo.customer;

import android.graphics.Bitmap;
import android.os.Looper;

import com.evrivo.customer.ui.ScanQRActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.nh.ddxf.pojo.customer.CustomerInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the customer screens rest on: the hidden phone number and what a scanned code sends.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerRulesTest {

    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStub.start(new File("src/test/resources/backend"));
        // Both the stored IP and the default URL point at the stub, and this must happen before
        // any screen builds its requests.
        UserSpManager.getInstance(RuntimeEnvironment.getApplication()).setIP(backend.url());
        CommonConstant.getInstance().setUrlDefault(backend.url());
    }

    @After
    public void tearDown() {
        // Clearing the frame keeps a code from one test out of the next.
        QRCodeView.setHostFrame(null);
        backend.stop();
    }

    @Test
    public void hidePhoneMasksTheMiddleOfAMobileNumberOnly() {
        CustomerInfo customer = new CustomerInfo();
        customer.setCustMobile("13812345678");
        // An eleven-digit number keeps its first three and last four digits: 13812345678 gives
        // 138, four stars, then 5678.
        assertEquals("138****5678", UtilKt.getHidePhone(customer));
        customer.setCustMobile("0571-8888");
        // A number not in mobile form comes back unchanged, and null gives an empty string.
        assertEquals("0571-8888", UtilKt.getHidePhone(customer));
        customer.setCustMobile(null);
        assertEquals("", UtilKt.getHidePhone(customer));
    }

    @Test
    public void aScannedGuideCodeIsVerifiedAndAnUnknownCodeIsReported() throws InterruptedException {
        // The encoded text is what the verify request must carry as qrCode.
        Bitmap code = QRCodeEncoder.syncEncodeQRCode("guide-20240101", 300);
        ActivityController<ScanQRActivity> scan = Robolectric.buildActivity(ScanQRActivity.class).setup();
        // The camera sees the code for one frame only, so the scanner that the bad code restarts finds nothing
        // and sends no second request.
        QRCodeView camera = scan.get().findViewById(R.id.scanQRView);
        // The screen's setup work is drained first, so the camera is ready before the frame is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        QRCodeView.setHostFrame(code);
        camera.startSpot();
        // Exactly one looper task runs while the frame is present, so only one decode can see the
        // code.
        shadowOf(Looper.getMainLooper()).runOneTask();
        QRCodeView.setHostFrame(null);
        assertTrue(await(() -> backend.last("/app/customer/ddxf/guide/confirmType/verify") != null));
        String body = backend.last("/app/customer/ddxf/guide/confirmType/verify").body;
        // The scan screen sends the code with confirmType 6.
        assertTrue(body, body.contains("\"qrCode\":\"guide-20240101\"") && body.contains("\"confirmType\":6"));
        assertTrue(await(() -> "二维码有误，请核对后重试".equals(ShadowToast.getTextOfLatestToast())));
        // Counting after the screen is destroyed also covers any request the restarted scanner
        // might have made.
        scan.pause().stop().destroy();
        assertEquals(1, backend.requests().stream().filter(r -> r.path.equals("/app/customer/ddxf/guide/confirmType/verify")).count());
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Drains only tasks that are due now; delayed tasks stay queued because the clock is
            // not moved.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
