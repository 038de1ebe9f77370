/*
 * Calls the jsInvokeNative handler the way a web page would, with a JSON string and a reply
 * callback, and records each reply. Type 2001 sets the title bar's right button and keeps its
 * event name. Type 5002 fetches an upload token from the test server and answers asynchronously
 * with one JSON entry per media item. Malformed calls get no reply.
 */
package com.quavanor.mobile;

import com.quavanor.mobile.base.BaseActivity;
import com.quavanor.mobile.jsbridge.InitJsInvokeNativeHandler;
import com.quavanor.mobile.widget.TitleBar;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: the web pages drive the title bar and upload media through the jsInvokeNative handler. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private TestServer server;
    private BaseActivity activity;
    private InitJsInvokeNativeHandler handler;
    /**
     * Every reply string the handler sends back, in order.
     */
    private final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        handler = new InitJsInvokeNativeHandler(activity);
        // The handler is given its title bar directly, so type 2001 has a bar to write to.
        handler.mTitleBar = new TitleBar(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void titleBarButtonIsSetAndItsEventKept() {
        handler.handler("{\"type\":2001,\"params\":{\"text\":\"保存\",\"event\":\"onSave\"}}", replies::add);
        assertEquals("保存", handler.mTitleBar.mTvRight.getText().toString());
        assertEquals("onSave", handler.rightListenEvent);
        // An empty reply still counts as a reply, and it separates this case from the bad calls
        // below.
        assertEquals("", replies.get(0));
    }

    @Test
    public void badCallsGetNoReply() {
        // One call has no type and the other is not JSON; neither may call back, not even with an
        // empty string.
        handler.handler("{\"params\":{\"text\":\"x\"}}", replies::add);
        handler.handler("not json", replies::add);
        assertTrue(replies.isEmpty());
    }

    @Test
    public void uploadedImagesAreAnsweredWithTheirUrls() throws Exception {
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        // The policy from params goes to the token request; the last assertion checks it arrives
        // as policy=10001.
        handler.handler("{\"type\":5002,\"params\":{\"policy\":10001,\"data\":[{\"type\":\"image\","
                + "\"key\":\"https://img.example/c.jpg\"}]}}", replies::add);
        // The reply arrives after the token request returns, so the test waits instead of reading
        // at once.
        assertTrue(TestServer.await(() -> !replies.isEmpty()));
        JSONArray answer = new JSONArray(replies.get(0));
        // The entry carries the key's address as its url, with code 1.
        assertEquals("https://img.example/c.jpg", answer.getJSONObject(0).getString("url"));
        assertEquals(1, answer.getJSONObject(0).getInt("code"));
        assertTrue(server.stub.last("/app/api/qiniu/uploadToken").query.contains("policy=10001"));
    }
}
