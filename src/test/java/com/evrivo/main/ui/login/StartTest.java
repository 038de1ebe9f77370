/*
 * Checks the launch path and the password login under Robolectric. The launch helper starts
 * SplashActivity with a launcher Intent and moves the main looper on three seconds, so posted work
 * on the main looper has run; next then pops what the application was asked to start. The
 * splash-privacy flag and the token held in UserSpManager decide where the splash leads. The login
 * tests stub the login request on a TestServer, and the dialog tests show SetIpDialog and
 * DownloadApkFinishDialog directly on a built login screen.
 */
package com.evrivo.main.ui.login;

import host.Finger;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivo.flutter.NewFlutterActivity;
import com.evrivo.main.R;
import com.evrivo.main.dialog.DownloadApkFinishDialog;
import com.evrivo.main.dialog.SetIpDialog;
import com.evrivo.main.ui.home.CarrierListActivity;
import com.evrivo.main.ui.main.MainActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.UserSpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the launch (splash, the one-time authorization page, then login or the main page) and the password login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    private SplashActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start and resume; idling three seconds
        // afterwards lets delayed main-looper work run before the started Intent is read.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash.get();
    }

    private Intent next() {
        // Each call consumes one queued Intent; it returns null when nothing more was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksForAuthorizationOnceThenOpensLogin() {
        SplashActivity splash = launch();
        Intent authorization = next();
        assertEquals(NewFlutterActivity.class.getName(), authorization.getComponent().getClassName());
        // The authorization page is recognised by the system_authorization text anywhere in the
        // Intent's URI form, which also serves as the failure message.
        assertTrue(authorization.toUri(0), authorization.toUri(0).contains("system_authorization"));

        // Accepting with RESULT_OK must open login, store the privacy flag as true and finish the
        // splash.
        shadowOf(splash).receiveResult(authorization, Activity.RESULT_OK, new Intent());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(UserSpManager.getInstance(app).getSplashProvicy());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declinedAuthorizationClosesTheAppAndASignedInUserGoesToTheMainPage() {
        SplashActivity splash = launch();
        // A cancelled result with no data must finish the splash and leave the flag false.
        shadowOf(splash).receiveResult(next(), Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertFalse(UserSpManager.getInstance(app).getSplashProvicy());

        // Second launch in the same test: with the flag already true and a token stored, the
        // splash goes straight to MainActivity.
        UserSpManager.getInstance(app).setSplashProvicy(true);
        UserSpManager.getInstance(app).setToken("token-1001");
        launch();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensTheCompanyPicker() throws Exception {
        server.answer("POST", "/app/boai/boai/user/login",
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"token-7\",\"user\":{\"userId\":7,\"realName\":\"张明\",\"mobile\":\"13800000000\"}}}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView button = login.findViewById(R.id.tvLogin);
        ((EditText) login.findViewById(R.id.etUsername)).setText("zhangming");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.etPassword)).setText("secret");
        assertTrue(button.isEnabled());

        Finger.tap(button);
        // peek waits for the Intent without removing it, so next() can still consume it.
        assertTrue(TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(CarrierListActivity.class.getName(), next().getComponent().getClassName());
        String body = server.stub.last("/app/boai/boai/user/login").body;
        // The body must carry the typed account name and loginType 1; the body itself is the
        // failure message.
        assertTrue(body, body.contains("\"accountName\":\"zhangming\"") && body.contains("\"loginType\":1"));
        // On success, the served token and the typed user name are saved.
        assertEquals("token-7", UserSpManager.getInstance(app).getToken());
        assertEquals("zhangming", UserSpManager.getInstance(app).getLoginUserName());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessageAndStays() throws Exception {
        // A refusal with code 500 must toast the server's msg as sent, keep the activity open and
        // start nothing.
        server.answer("POST", "/app/boai/boai/user/login", "{\"code\":500,\"msg\":\"密码错误\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsername)).setText("zhangming");
        ((EditText) login.findViewById(R.id.etPassword)).setText("wrong");
        Finger.tap(login.findViewById(R.id.tvLogin));
        assertTrue(TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aSplashOverARunningTaskFinishesAndOpensNothing() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher);
        // The task-root state is set before setup so it already holds while the lifecycle runs;
        // the splash must finish and start nothing.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.get().isFinishing());
        assertNull(next());
    }

    @Test
    public void theAddressDialogTakesAPrefillWithSpacesAround() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The prefill has a space on each side; the field must show it trimmed, with the cursor at
        // its end.
        SetIpDialog dialog = new SetIpDialog.Builder(login).setEditText(" https://test-server.example ").create();
        dialog.show(login.getSupportFragmentManager(), "ip");
        // Idling runs the pending fragment transaction, so requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = dialog.requireView().findViewById(R.id.dialog_refuse);
        assertEquals("https://test-server.example", field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void theAddressAndInstallDialogsCloseWhenTheSystemRecreatesThem() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        new SetIpDialog.Builder(login).create().show(login.getSupportFragmentManager(), "ip");
        new DownloadApkFinishDialog.Builder(login).create().show(login.getSupportFragmentManager(), "finishDialog");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity as on a configuration change; afterwards
        // neither dialog may be found under its tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ip"));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("finishDialog"));
    }
}
