/*
 * Walks the forgotten-password page through its three steps against stubbed user endpoints.
 * Entering the account fetches the bound mobile and reveals the code step; requesting and
 * verifying the SMS code reveals the password step; submitting a matching password sends the
 * verify reply's pass value together with the account and the new password. A mismatched pair is
 * tried first and must keep the page open with a toast, so the password PUT is only expected after
 * the second submit.
 */
package com.evrivo.main.ui.login;

import host.Finger;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: the forgotten-password flow (account, SMS code, new password). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    private TestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAccountGetsANewPasswordAfterItsSmsCodeIsVerified() throws Exception {
        // All four answers are chained before setup; the data from the verify reply becomes the
        // pass field of the final request.
        server.answer("GET", "/app/boai/boai/user/mobile", "{\"code\":200,\"data\":\"13800000000\"}")
                .answer("GET", "/app/boai/boai/user/authCode", "{\"code\":200,\"data\":1}")
                .answer("POST", "/app/boai/boai/user/authCode/verify", "{\"code\":200,\"data\":\"pass-9\"}")
                .answer("PUT", "/app/boai/boai/user/password", "{\"code\":200,\"data\":1}");
        ActivityController<ForgetPwdActivity> controller = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent(app, ForgetPwdActivity.class)).setup();
        ForgetPwdActivity page = controller.get();
        ((EditText) page.findViewById(R.id.etUsername)).setText("zhangming");
        Finger.tap(page.findViewById(R.id.btnNextPhone));
        // The code step only appears after the mobile lookup has returned.
        assertTrue(TestServer.await(() -> page.findViewById(R.id.llAuthCode).getVisibility() == View.VISIBLE));

        Finger.tap(page.findViewById(R.id.btnGetCode));
        assertTrue(TestServer.await(() -> server.stub.last("/app/boai/boai/user/authCode") != null));
        // The code request must carry the mobile number from the first reply.
        assertTrue(server.stub.last("/app/boai/boai/user/authCode").query.contains("mobile=13800000000"));
        ((EditText) page.findViewById(R.id.etCodeVery)).setText("123456");
        Finger.tap(page.findViewById(R.id.btnNext));
        assertTrue(TestServer.await(() -> page.findViewById(R.id.llPwd).getVisibility() == View.VISIBLE));

        ((EditText) page.findViewById(R.id.etNewPwd)).setText("Abc12345");
        ((EditText) page.findViewById(R.id.etNewPwd2)).setText("Abc12346");
        // The confirmation differs from the new password by one character, so the page must refuse
        // it without finishing.
        Finger.tap(page.findViewById(R.id.btnSubmit));
        assertTrue(TestServer.await(() -> "密码输入不一致，请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.etNewPwd2)).setText("Abc12345");
        Finger.tap(page.findViewById(R.id.btnSubmit));
        // A successful PUT finishes the page.
        assertTrue(TestServer.await(page::isFinishing));
        String body = server.stub.last("/app/boai/boai/user/password").body;
        assertTrue(body, body.contains("\"pass\":\"pass-9\"") && body.contains("\"accountName\":\"zhangming\"") && body.contains("\"password\":\"Abc12345\""));
        // Runs the remaining lifecycle steps explicitly so the activity is destroyed before the
        // test ends.
        controller.pause().stop().destroy();
    }
}
