/*
 * Drives AxbPresenter against a served answer for the bind endpoint and records what its view
 * receives. bind() writes the JSON, attaches a view that logs toasts and numbers in arrival order,
 * requests one caller and callee pair, then idles the main looper until an event arrives. One test
 * expects the served number to be dialled; the other expects a blank number to produce a toast.
 */
package com.quavanor.mobile;

import android.content.Intent;

import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.dialog.call.AxbModel;
import com.quavanor.mobile.dialog.call.AxbPresenter;
import com.quavanor.mobile.dialog.call.IAxbContract;
import com.quavanor.mobile.utils.AndroidUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: calling a customer goes through a privacy (AXB) number bound by the backend. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyCallTest {

    /**
     * Created fresh for each test, so every test has its own answer folder and app URL setting.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<String> bind(String json) throws Exception {
        server.answer("GET", "/app/ddxf/axb/bind", json);
        List<String> seen = new ArrayList<>();
        AxbPresenter presenter = new AxbPresenter();
        presenter.attachVM(new IAxbContract.View() {
            @Override
            public void toShowToast(String msg) {
                // The "toast:" prefix lets callers tell a message apart from a returned number in
                // the same list.
                seen.add("toast:" + msg);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void showAxbPhone(String axbPhone) {
                seen.add(axbPhone);
                // Dials as the app does, so the started ACTION_DIAL intent can be read from the
                // application's shadow.
                AndroidUtils.call(BaseApplication.getApplication(), axbPhone);
            }
        }, new AxbModel());
        presenter.getAxbPhone("13800138000", "13900139000");
        // Fails the test if neither a toast nor a number arrives within the five seconds await
        // allows.
        assertTrue(TestServer.await(() -> !seen.isEmpty()));
        return seen;
    }

    @Test
    public void theBoundNumberIsDialled() throws Exception {
        assertEquals("17100001111", bind("{\"code\":200,\"data\":\"17100001111\"}").get(0));
        // The first phone passed to getAxbPhone is expected in the query as the called parameter.
        assertTrue(server.stub.last("/app/ddxf/axb/bind").query.contains("called=13800138000"));
        Intent dial = shadowOf(BaseApplication.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:17100001111", dial.getData().toString());
    }

    @Test
    public void anEmptyNumberIsAFailure() throws Exception {
        // Data of a single space is expected to count as no number, so the first event is the
        // failure toast rather than a dial.
        assertEquals("toast:获取axb号码失败", bind("{\"code\":200,\"data\":\" \"}").get(0));
    }
}
