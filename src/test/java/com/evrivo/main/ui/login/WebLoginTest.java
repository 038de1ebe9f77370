/*
 * Checks web login by QR code. A camera frame holding an encoded login code is fed to the scanner,
 * which must open the confirm page with that code; confirming posts the code as the token and
 * finishes with a success toast. The second test builds the confirm page directly with a token the
 * server refuses and checks that the page stays open and shows the server's message.
 */
package com.evrivo.main.ui.login;

import host.Finger;
import android.app.Application;
import android.content.Intent;

import com.evrivo.customer.ui.ScanQRActivity;
import com.evrivo.main.R;
import com.quavanor.mobile.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: web login by QR (a scanned "login_…" code opens /common/page/app_web_login, which confirms the token). */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
    }

    @After
    public void tearDown() {
        // The host frame is set through a static call, so it is cleared after every test to keep a
        // later scanner from reading it.
        QRCodeView.setHostFrame(null);
        server.stop();
    }

    @Test
    public void aScannedLoginCodeIsConfirmedForTheWebPage() throws Exception {
        server.answer("POST", "/app/boai/boai/user/qrCode/login", "{\"code\":200,\"data\":1}");
        // Encodes the code as a 300-pixel QR bitmap, which the scanner reads as its camera frame.
        QRCodeView.setHostFrame(QRCodeEncoder.syncEncodeQRCode("login_5f3a", 300));
        ActivityController<ScanQRActivity> scan = Robolectric.buildActivity(ScanQRActivity.class).setup();
        assertTrue(TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The scanner is torn down once it has started the next page, before that intent is
        // replayed.
        scan.pause().stop().destroy();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebLoginConfirmActivity.class.getName(), intent.getComponent().getClassName());

        WebLoginConfirmActivity confirm = Robolectric.buildActivity(WebLoginConfirmActivity.class, intent).setup().get();
        Finger.tap(confirm.findViewById(R.id.btnConfirmLogin));
        assertTrue(TestServer.await(confirm::isFinishing));
        // The scanned text must be posted unchanged as the token.
        assertTrue(server.stub.last("/app/boai/boai/user/qrCode/login").body.contains("\"token\":\"login_5f3a\""));
        assertEquals("网页端登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedTokenKeepsThePageOpen() throws Exception {
        server.answer("POST", "/app/boai/boai/user/qrCode/login", "{\"code\":500,\"msg\":\"二维码已过期\"}");
        // token is the extra the confirm page reads; in the first test, the scanner's intent
        // supplies it.
        Intent intent = new Intent(app, WebLoginConfirmActivity.class).putExtra("token", "login_old");
        WebLoginConfirmActivity confirm = Robolectric.buildActivity(WebLoginConfirmActivity.class, intent).setup().get();
        Finger.tap(confirm.findViewById(R.id.btnConfirmLogin));
        assertTrue(TestServer.await(() -> "二维码已过期".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(confirm.isFinishing());
    }
}
