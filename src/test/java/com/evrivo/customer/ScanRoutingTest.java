/*
 * Feeds a QR bitmap to the scanner through QRCodeView's static host frame and reads which activity
 * the scan started. scan encodes the text, runs one main-looper task so the decode result is
 * handled, waits for the scanner to finish, destroys it and returns the next started intent. The
 * login code needs no server reply. The guide code is answered by the verify endpoint registered
 * just before it is scanned.
 */
package com.evrivo.customer;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evrivo.customer.ui.ScanQRActivity;
import com.evrivo.customer.ui.guide.GuideDetailActivity;
import com.evrivo.main.ui.login.WebLoginConfirmActivity;
import com.quavanor.mobile.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Where a scanned code leads: a login code to the web login, a guide code that the backend knows to its guide.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanRoutingTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        // The host frame is static, so it is cleared here to keep a frame from leaking into later
        // tests.
        QRCodeView.setHostFrame(null);
        server.stop();
    }

    /** Shows the camera the code for one frame and returns the page it opened; the scanner page has finished. */
    private Intent scan(String text) throws InterruptedException {
        ActivityController<ScanQRActivity> scan = Robolectric.buildActivity(ScanQRActivity.class).setup();
        QRCodeView camera = scan.get().findViewById(R.id.scanQRView);
        shadowOf(Looper.getMainLooper()).idle();
        // The text is rendered as a 300-pixel QR bitmap, set only around startSpot and cleared
        // after one task.
        QRCodeView.setHostFrame(QRCodeEncoder.syncEncodeQRCode(text, 300));
        camera.startSpot();
        // Exactly one queued task is run, enough to hand the decoded frame on; the finish is then
        // awaited.
        shadowOf(Looper.getMainLooper()).runOneTask();
        QRCodeView.setHostFrame(null);
        assertTrue(TestServer.await(() -> scan.get().isFinishing()));
        // The scanner is destroyed before the started intent is read from the application shadow.
        scan.pause().stop().destroy();
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLoginCodeOpensTheWebLoginAndAKnownGuideCodeItsGuide() throws Exception {
        Intent login = scan("login_7f3a9c");
        assertEquals(WebLoginConfirmActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login_7f3a9c", login.getStringExtra("token"));
        // The login code is routed locally; the server recorded no request at all.
        assertTrue(server.stub.requests().isEmpty());

        server.answer("POST", "/app/customer/ddxf/guide/confirmType/verify", "{\"code\":200,\"msg\":\"ok\",\"data\":[77]}");
        Intent guide = scan("guide-20240102");
        assertEquals(GuideDetailActivity.class.getName(), guide.getComponent().getClassName());
        // The guideId extra is the first element of the verify reply's data array, 77.
        assertEquals(77L, guide.getLongExtra("guideId", 0));
    }
}
