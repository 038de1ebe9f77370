/*
 * Drives the IM group-send screens end to end under Robolectric, with a fresh TestServer answering
 * each backend path the screens call. A test stubs its answers, navigates by ARouter path from the
 * application, then picks up each started Intent with next() and launches it through open().
 * open() also checks that the Intent targets the expected screen and records its controller, so
 * tearDown can close every screen the test opened. Assertions read the views, the latest toast and
 * the request bodies and queries that the stub recorded, polling with TestServer.await wherever a
 * response arrives asynchronously.
 */
package com.evrivo.main.ui.tim;

import host.Finger;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.ui.tim.activity.GroupAssistantListActivity;
import com.evrivo.main.ui.tim.activity.ImRecommendFileListActivity;
import com.evrivo.main.ui.tim.activity.ReceiverGroupListActivity;
import com.evrivo.main.ui.tim.activity.TimGroupSendActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: IM group send — the assistant list (/common/page/group_assistant_list), the receiver groups and the send page (/common/page/im_tx_chat_group). */
@RunWith(RobolectricTestRunner.class)
public class ImGroupSendTest {

    /**
     * Two receivers with fddId 501 and 502, as a JSON array string; used both as a list row's
     * receivers and as the send page's receivers extra.
     */
    private static final String RECEIVERS = "[{\"fddId\":501,\"fddName\":\"王磊\"},{\"fddId\":502,\"fddName\":\"李娜\"}]";

    /**
     * Created anew in setUp, so recorded requests and stubbed answers never carry over between
     * tests.
     */
    private TestServer server;
    private Application app;
    /**
     * Every controller started through open(), so tearDown can take each one down in order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
    }

    @After
    public void tearDown() {
        // Pause, stop and destroy each screen before the server stops, so no screen still holds a
        // request when its backend goes away.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Fails fast if the Intent targets another class; setup() runs the controller through create,
     * start and resume before the activity is returned.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private Intent next() {
        // Pops the oldest Intent the application has started and returns null when there is none,
        // so each call consumes one navigation.
        return shadowOf(app).getNextStartedActivity();
    }


    /**
     * Counts the recorded requests for the assistant list page; a rise in this count shows that
     * the list reloaded.
     */
    private long listLoads() {
        return server.stub.requests().stream().filter(r -> r.path.equals("/app/projectoperation/im/mass/messageList")).count();
    }

    @Test
    public void resendFromTheAssistantListSendsTextToTheSameReceiversAndReturnsToTheList() throws Exception {
        // One history row whose receivers are RECEIVERS, so the row lists both names and a resend
        // has a known receiver set.
        server.answer("GET", "/app/projectoperation/im/mass/messageList", "{\"code\":200,\"data\":{\"pageData\":[{\"projectId\":9,\"estateId\":19,\"projectName\":\"示例花园\",\"content\":\"周末看房团\",\"receiverTitle\":\"3天内有意向的商户(2人)\",\"receivers\":" + RECEIVERS + "}]}}");
        server.answer("POST", "/app/projectoperation/im/mass/send", "{\"code\":200,\"data\":true}");
        ARouter.getInstance().build("/common/page/group_assistant_list").navigation(app);
        GroupAssistantListActivity assistant = open(GroupAssistantListActivity.class, next());
        RecyclerView list = assistant.findViewById(R.id.rv_list);
        // The list fills only after the stubbed response arrives, so wait for exactly one row.
        assertTrue(TestServer.await(() -> list.getChildCount() == 1));
        View row = list.getChildAt(0);
        assertEquals("周末看房团", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The row joins the receivers' names with a full-width comma, in the order given.
        assertEquals("王磊，李娜", ((TextView) row.findViewById(R.id.tv_receiver_name)).getText().toString());

        Finger.tap(row.findViewById(R.id.tv_resend));
        TimGroupSendActivity send = open(TimGroupSendActivity.class, next());
        assertEquals("王磊，李娜", ((TextView) send.findViewById(R.id.tv_group_name)).getText().toString());
        // The tip is a fixed prefix followed by the row's receiverTitle.
        assertEquals("你将发送消息给3天内有意向的商户(2人)", ((TextView) send.findViewById(R.id.tv_im_tip)).getText().toString());
        // Taken before sending, so the final check sees exactly one reload caused by this send and
        // not the first load.
        long loads = listLoads();
        ((EditText) send.findViewById(R.id.chat_message_input)).setText("本周六集合看房");
        Finger.tap(send.findViewById(R.id.send_btn));
        assertTrue(TestServer.await(send::isFinishing));
        // The body must carry the text message type 6, the typed text, the row's projectId and
        // both receiver ids.
        String body = server.stub.last("/app/projectoperation/im/mass/send").body;
        assertTrue(body, body.contains("\"msgType\":6") && body.contains("\"text\":\"本周六集合看房\"") && body.contains("\"projectId\":9")
                && body.contains("\"fddId\":501") && body.contains("\"fddId\":502"));
        assertEquals("群发成功", ShadowToast.getTextOfLatestToast());
        // The sent message brings the assistant list back, which reloads from page 1.
        assertEquals(GroupAssistantListActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(TestServer.await(() -> listLoads() == loads + 1));
    }

    @Test
    public void resendOfARowWithoutReceiversOpensTheSendPage() throws Exception {
        // The same row with no receivers field; the resend must still open the send page rather
        // than stop on the row.
        server.answer("GET", "/app/projectoperation/im/mass/messageList", "{\"code\":200,\"data\":{\"pageData\":[{\"projectId\":9,\"estateId\":19,\"projectName\":\"示例花园\",\"content\":\"周末看房团\",\"receiverTitle\":\"3天内有意向的商户(2人)\"}]}}");
        ARouter.getInstance().build("/common/page/group_assistant_list").navigation(app);
        GroupAssistantListActivity assistant = open(GroupAssistantListActivity.class, next());
        RecyclerView list = assistant.findViewById(R.id.rv_list);
        assertTrue(TestServer.await(() -> list.getChildCount() == 1));
        Finger.tap(list.getChildAt(0).findViewById(R.id.tv_resend));
        assertEquals(TimGroupSendActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void receiverGroupOpensTheSendPageWithItsMembers() throws Exception {
        // One dateRange bucket gives one receiver-group row; the info endpoint then lists that
        // group's members.
        server.answer("GET", "/app/broa/realtor/interested/count", "{\"code\":200,\"data\":[{\"dateRange\":2,\"realtorsCount\":2}]}");
        server.answer("GET", "/app/broa/realtor/interested/info", "{\"code\":200,\"data\":[{\"realtorId\":501,\"realtorName\":\"王磊\"},{\"realtorId\":502,\"realtorName\":\"李娜\"}]}");
        House house = new House();
        house.setHouseId(19);
        house.setProjectId(9);
        house.setHouseName("示例花园");
        // The house is passed serialized; its houseId of 19 is what the count query later carries
        // as estateId.
        ARouter.getInstance().build("/common/page/group_receiver_list").withSerializable("house", house).navigation(app);
        ReceiverGroupListActivity groups = open(ReceiverGroupListActivity.class, next());
        RecyclerView list = groups.findViewById(R.id.rv_list);
        assertTrue(TestServer.await(() -> list.getChildCount() == 1));
        assertTrue(server.stub.last("/app/broa/realtor/interested/count").query.contains("estateId=19"));

        Finger.tap(list.getChildAt(0));
        // Tapping fetches the group's members before the send page starts, so wait with peek,
        // which leaves the Intent queued for next().
        assertTrue(TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertTrue(server.stub.last("/app/broa/realtor/interested/info").query.contains("dateRange=2"));
        Intent intent = next();
        // The title is built from the tapped bucket, dateRange 2 with 2 realtors, and passed as an
        // extra.
        assertEquals("3天内有意向的商户(2人)", intent.getStringExtra("receiverTitle"));
        TimGroupSendActivity send = open(TimGroupSendActivity.class, intent);
        // The title bar shows a fixed prefix plus the house name taken from the House.
        assertEquals("群发-示例花园", send.getTitleBar().getTitleText().toString());
        // realtorName values from the info response become the receiver names shown.
        assertEquals("王磊，李娜", ((TextView) send.findViewById(R.id.tv_group_name)).getText().toString());
    }

    @Test
    public void sendPageWithoutReceiversCloses() {
        // An empty receivers array makes the send page finish during setup and toast, without any
        // request.
        ARouter.getInstance().build("/common/page/im_tx_chat_group").withString("receivers", "[]").navigation(app);
        TimGroupSendActivity send = open(TimGroupSendActivity.class, next());
        assertTrue(send.isFinishing());
        assertEquals("接收人为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filePickerOfTheSendPageSendsToItsReceiversAndAFalseResultKeepsItOpen() throws Exception {
        // One shortcut with code 4 becomes the only business item on the send page.
        server.answer("GET", "/app/projectoperation/im/shortcuts", "{\"code\":200,\"data\":[{\"code\":\"4\",\"name\":\"项目资料\"}]}");
        server.answer("GET", "/app/projectoperation/project/attachment", "{\"code\":200,\"data\":[{\"attachmentId\":71,\"attachmentName\":\"户型图.pdf\",\"attachmentFile\":\"a.pdf\"}]}");
        // Both send endpoints answer data false, so the push fails and the picker has to stay
        // open.
        server.answer("POST", "/app/projectoperation/im/mass/send", "{\"code\":200,\"data\":false}");
        server.answer("POST", "/app/projectoperation/im/quick/send", "{\"code\":200,\"data\":false}");
        ARouter.getInstance().build("/common/page/im_tx_chat_group").withLong("projectId", 9).withString("projectName", "示例花园")
                .withString("receiverTitle", "今天有意向的商户(2人)").withString("receivers", RECEIVERS).navigation(app);
        TimGroupSendActivity send = open(TimGroupSendActivity.class, next());
        // The business row is filled from the shortcuts response, so wait until it exists and
        // holds one item.
        assertTrue(TestServer.await(() -> send.findViewById(R.id.ll_business_items) != null
                && ((ViewGroup) send.findViewById(R.id.ll_business_items)).getChildCount() == 1));
        Finger.tap(((ViewGroup) send.findViewById(R.id.ll_business_items)).getChildAt(0));
        ImRecommendFileListActivity picker = open(ImRecommendFileListActivity.class, next());
        RecyclerView list = picker.findViewById(R.id.rvList);
        assertTrue(TestServer.await(() -> list.getChildCount() == 1));
        // The picker asks for attachments of the projectId passed to the send page.
        assertTrue(server.stub.last("/app/projectoperation/project/attachment").query.contains("projectId=9"));
        Finger.tap(list.getChildAt(0));
        Finger.tap(picker.findViewById(R.id.tvSend));
        // A false result shows the failure toast and leaves the picker open, so the user can try
        // again.
        assertTrue(TestServer.await(() -> "推送失败～".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(picker.isFinishing());
        // The quick-send body carries the shortcut's type 4, the picked attachmentId 71, the send
        // page's receiverTitle and its receivers.
        String body = server.stub.last("/app/projectoperation/im/quick/send").body;
        assertTrue(body, body.contains("\"msgType\":4") && body.contains("\"businessIds\":[71]") && body.contains("\"receiverTitle\":\"今天有意向的商户(2人)\"")
                && body.contains("\"fddId\":501"));
    }
}
