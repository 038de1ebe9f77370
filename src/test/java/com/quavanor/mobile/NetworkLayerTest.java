/*
 * Checks the network layer through PermissionModel's org-list request against a test server.
 * collect() turns each callback into an entry in results: the unwrapped list on success,
 * "code:msg" on failure. A separate event subscriber records the org-changed case. Each test waits
 * until the first entry appears and then checks it, and in one case also checks the query the
 * server received.
 */
package com.quavanor.mobile;

import com.quavanor.mobile.app.BaseApplication;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.NewOrgPermissionVo;
import com.quavanor.mobile.event.OrgChangeEvent;
import com.quavanor.mobile.iface.IRequestResult;
import com.quavanor.mobile.model.PermissionModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layer: headers, the response envelope and the failure codes it reports. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private TestServer server;
    /**
     * Filled from the network callbacks and from the event subscriber.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // A user token is stored before any request is made, since the layer reads it for its
        // headers.
        UserSpManager.getInstance(BaseApplication.getApplication()).setToken("token-1");
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // Only the org-change test registers, so the other tests must not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * onComplete records nothing, so the first entry is always the success or the failure.
     */
    private IRequestResult<List<NewOrgPermissionVo>> collect() {
        return new IRequestResult<List<NewOrgPermissionVo>>() {
            @Override
            public void onSuccess(List<NewOrgPermissionVo> result) {
                results.add(result);
            }

            @Override
            public void onFail(int code, String msg) {
                results.add(code + ":" + msg);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    @Test
    public void successUnwrapsDataAndSendsTheQuery() throws Exception {
        server.answer("GET", "/app/ddxf/user/org/list",
                "{\"code\":200,\"msg\":\"\",\"data\":[{\"orgId\":11,\"orgName\":\"华东分公司\"}]}");
        // The first argument goes out as orgType; the check below finds orgType=3 in the query.
        new PermissionModel().getUserOrgList(3, "PLAN", collect());
        assertTrue(TestServer.await(() -> !results.isEmpty()));
        @SuppressWarnings("unchecked")
        List<NewOrgPermissionVo> orgs = (List<NewOrgPermissionVo>) results.get(0);
        assertEquals("华东分公司", orgs.get(0).getOrgName());
        BackendStub.Request request = server.stub.last("/app/ddxf/user/org/list");
        assertTrue(request.query.contains("orgType=3"));
    }

    @Test
    public void envelopeErrorReportsItsCodeAndMessage() throws Exception {
        // A 500 code in the body, on an HTTP success, is passed to onFail with its msg.
        server.answer("GET", "/app/ddxf/user/org/list", "{\"code\":500,\"msg\":\"暂无权限\"}");
        new PermissionModel().getUserOrgList(3, "PLAN", collect());
        assertTrue(TestServer.await(() -> !results.isEmpty()));
        assertEquals("500:暂无权限", results.get(0));
    }

    @Test
    public void orgChangedPostsAnEventInsteadOfFailing() throws Exception {
        // Registered before the request so that the org-changed post reaches onOrgChange.
        EventBus.getDefault().register(this);
        server.answer("GET", "/app/ddxf/user/org/list", "{\"code\":10015,\"msg\":\"组织已变更\"}");
        new PermissionModel().getUserOrgList(3, "PLAN", collect());
        assertTrue(TestServer.await(() -> !results.isEmpty()));
        // Code 10015 posts an OrgChangeEvent, and the first entry is the subscriber's marker, not
        // a failure string.
        assertEquals("org changed", results.get(0));
    }

    @Subscribe
    public void onOrgChange(OrgChangeEvent event) {
        results.add("org changed");
    }

    @Test
    public void httpErrorIsReportedAsNetworkError() throws Exception {
        // No answer is registered, so the server's 404 comes back as code 1003 with the status in
        // the message.
        new PermissionModel().getUserOrgList(3, "PLAN", collect());
        assertTrue(TestServer.await(() -> !results.isEmpty()));
        assertEquals("1003:网络错误(404)", results.get(0));
    }
}
