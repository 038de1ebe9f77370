/*
 * Tests the IM screens against two stubs: TestServer for the app's HTTP API and ImServerStub for
 * the IM service, which setUp resets and logs in as pm1001. Every screen is built through open,
 * which records its controller so that tearDown can destroy it before the server stops. The chat
 * is always reached through the im_tx_chat route for group g1, and the messages tab is reached by
 * opening the shell with the project-manager role. The tests cover listing and claiming on the
 * messages tab, sending text and images, the call and recommend shortcuts, quitting a group, and
 * the forced-offline notice.
 */
package com.evrivo.main.ui.tim;

import host.Finger;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.main.R;
import com.evrivo.main.ui.main.MainActivity;
import com.evrivo.main.ui.tim.activity.ImOfflineActivity;
import com.evrivo.main.ui.tim.activity.ImRecommendHouseListActivity;
import com.evrivo.main.ui.tim.activity.TimChatActivity;
import com.evrivo.main.ui.tim.activity.TimSettingActivity;
import com.evrivo.main.ui.tim.fragment.NewConversationListFragment;
import com.prinonia.tim.modules.chat.ChatLayout;
import com.prinonia.tim.modules.message.MessageInfo;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.ConfigData;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.entities.UserPermissionOutput;
import com.quavanor.mobile.event.IMForceOfflineEvent;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.Finger;
import imserver.ImServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the messages tab with its work-order claim, the chat (/common/page/im_tx_chat) with its recommend pickers, the chat settings, and the offline notice (/common/page/im_offline). */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    private TestServer server;
    private Application app;
    /**
     * Controllers of every screen a test opened, kept in opening order so that tearDown ends them
     * all.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new TestServer();
        // Clears messages and state that an earlier test left in the IM stub.
        ImServerStub.reset();
        UserSpManager.getInstance(app).setToken("token-1001");
        // The IM id and signature the screens log in with; one test waits until the SDK reports
        // pm1001 as the login user.
        UserSpManager.getInstance(app).setTimId("pm1001");
        UserSpManager.getInstance(app).setTimSig("sig-1001");
    }

    @After
    public void tearDown() {
        // Destroyed screens stop what they post (the message list's refresh, the order pager).
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ConfigData.getInstance().clearData();
        server.stop();
    }

    private <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // Checks that the started intent targets the class about to be built, so a wrong route
        // fails here instead of later.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private Intent next() {
        // Pops the next intent started anywhere in the application, not only from one activity.
        return shadowOf(app).getNextStartedActivity();
    }

    private TimChatActivity openChat() throws Exception {
        // Group g1 with isGroup 1. The title is what the chat's title bar is expected to show.
        ARouter.getInstance().build("/common/page/im_tx_chat").withString("id", "g1")
                .withString("title", "王磊-示例花园").withInt("isGroup", 1).navigation(app);
        return open(TimChatActivity.class, next());
    }

    private static ChatLayout chatLayout(TimChatActivity chat) {
        return chat.findViewById(R.id.chat_layout);
    }

    private static List<String> texts(ChatLayout layout) {
        List<String> texts = new ArrayList<>();
        for (MessageInfo info : layout.getMessageLayout().getDataSource()) {
            // Messages are compared by their extra, which for text messages the tests expect to be
            // the text itself. String.valueOf turns a null extra into a string instead of failing.
            texts.add(String.valueOf(info.getExtra()));
        }
        return texts;
    }

    /**
     * One untracked order in group g2 with invite event 77. A successful claim posts 77 and opens
     * g2's chat.
     */
    private static final String ORDERS = "{\"code\":200,\"data\":{\"pageData\":[{\"cloudGroupId\":\"g2\",\"agentName\":\"李娜\",\"projectName\":\"示例公馆\",\"inviteContent\":\"客户想看样板间\",\"inviteEventId\":\"77\"}]}}";

    private NewConversationListFragment openMessagesTab() {
        UserPermissionOutput pm = new UserPermissionOutput();
        // indexType 1 gives the project-manager tabs, where index 2 is the conversation list.
        pm.setIndexType(1);
        ConfigData.getInstance().setUserPermission(pm);
        ARouter.getInstance().build("/common/page/app_main").navigation(app);
        MainActivity main = open(MainActivity.class, next());
        main.getBottomTabLayout().selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        return (NewConversationListFragment) main.getBottomTabLayout().getFragmentByTab(2);
    }

    private long loads(String path) {
        // Counts every request made to a path, which proves a reload happened rather than only
        // that data is present.
        return server.stub.requests().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void messagesTabListsConversationsAndClaimsAWorkOrderIntoItsChat() throws Exception {
        // One conversation of group g1 whose serviceStatus 2 decides the status text on the row.
        server.answer("GET", "/app/projectoperation/im/conversation/list", "{\"code\":200,\"data\":[{\"cloudGroupId\":\"g1\",\"groupName\":\"示例花园群\",\"agentName\":\"王磊\",\"projectName\":\"示例花园\",\"agentStoreName\":\"东城店\",\"serviceStatus\":2,\"lastMsgContent\":\"周末可以看房\",\"lastActiveTime\":\"10:20\"}]}");
        server.answer("GET", "/app/projectoperation/untrack/order/list", ORDERS);
        server.answer("POST", "/app/projectoperation/im/receive/order", "{\"code\":200,\"data\":true}");
        NewConversationListFragment messages = openMessagesTab();
        RecyclerView list = messages.getView().findViewById(R.id.rv_list);

        assertTrue(TestServer.await(() -> list.getChildCount() == 1));
        // The row title joins agentName and projectName with a hyphen; it does not use groupName.
        assertEquals("王磊-示例花园", ((TextView) list.getChildAt(0).findViewById(R.id.conversation_title)).getText().toString());
        // serviceStatus 2 is expected to show this status text.
        assertEquals("商服未跟进", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // Cleared so the intent from the row tap is the next one read.
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(list.getChildAt(0));
        Intent row = next();
        assertEquals(TimChatActivity.class.getName(), row.getComponent().getClassName());
        assertEquals("g1", row.getStringExtra("id"));
        // The intent's title carries groupName, unlike the row title.
        assertEquals("示例花园群", row.getStringExtra("title"));

        // The untracked order shows in the pager; claiming it opens its group chat.
        View page = messages.getView().findViewById(R.id.viewPager);
        // The order pager fills after its own request, so the confirm button is awaited.
        assertTrue(TestServer.await(() -> page.findViewById(R.id.tv_confirm) != null));
        assertEquals("客户想看样板间", ((TextView) page.findViewById(R.id.tv_work_order_content)).getText().toString());
        Finger.tap(page.findViewById(R.id.tv_confirm));
        // The claim goes to the server first, and the chat opens only after the server answers.
        assertTrue(TestServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The order's inviteEventId arrives as the string 77 but is posted as a number.
        assertTrue(server.stub.last("/app/projectoperation/im/receive/order").body.contains("\"inviteEventId\":77"));
        Intent chat = next();
        assertEquals(TimChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("g2", chat.getStringExtra("id"));
    }

    @Test
    public void aTextReceivedWhileTheConversationsShowAppearsInTheList() throws Exception {
        server.answer("GET", "/app/projectoperation/im/conversation/list", "{\"code\":200,\"data\":[{\"cloudGroupId\":\"g1\",\"groupName\":\"示例花园群\",\"agentName\":\"王磊\",\"projectName\":\"示例花园\",\"serviceStatus\":2,\"lastMsgContent\":\"周末可以看房\"}]}");
        RecyclerView list = openMessagesTab().getView().findViewById(R.id.rv_list);
        // the IM login of the main screen's start
        assertTrue(TestServer.await(() -> "pm1001".equals(TIMManager.getInstance().getLoginUser())));
        // Baseline taken after the first load, so any greater count is a reload that the delivered
        // text caused.
        long conversationLoads = loads("/app/projectoperation/im/conversation/list");
        // A group text from another user arrives while the tab shows. The list is expected to
        // reload from the server and to show the new text as the last message, even though the
        // stub still answers with the old lastMsgContent.
        ImServerStub.deliverText("g1", "agent7", "请问还有三居室吗");
        assertTrue(TestServer.await(() -> loads("/app/projectoperation/im/conversation/list") > conversationLoads));
        assertTrue(TestServer.await(() -> list.getChildCount() == 1 && "请问还有三居室吗".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.conversation_last_msg)).getText().toString())));
    }

    @Test
    public void anOrderClaimedElsewhereShowsTheNoticeAndReloadsTheOrders() throws Exception {
        server.answer("GET", "/app/projectoperation/untrack/order/list", ORDERS);
        // Code 3010 with a message: the claim fails, and that message is expected in the dialog.
        server.answer("POST", "/app/projectoperation/im/receive/order", "{\"code\":3010,\"msg\":\"工单已被他人认领\"}");
        NewConversationListFragment messages = openMessagesTab();
        View page = messages.getView().findViewById(R.id.viewPager);
        assertTrue(TestServer.await(() -> page.findViewById(R.id.tv_confirm) != null));
        shadowOf(app).clearNextStartedActivities();
        Finger.tap(page.findViewById(R.id.tv_confirm));
        assertTrue(TestServer.await(() -> messages.getChildFragmentManager().findFragmentByTag("orderDialog") != null));
        DialogFragment notice = (DialogFragment) messages.getChildFragmentManager().findFragmentByTag("orderDialog");
        assertEquals("工单已被他人认领", ((TextView) notice.requireView().findViewById(R.id.tvContent)).getText().toString());
        // A failed claim must not open any chat.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        long orderLoads = loads("/app/projectoperation/untrack/order/list");
        Finger.tap(notice.requireView().findViewById(R.id.btnSubmit));
        // Runs main-looper work that comes due within 300 ms after the dialog is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Exactly one more load shows that confirming the notice triggers a single reload of the
        // orders.
        assertTrue(TestServer.await(() -> loads("/app/projectoperation/untrack/order/list") == orderLoads + 1));
    }

    @Test
    public void chatSendsAndShowsMessagesThroughTheImServer() throws Exception {
        TimChatActivity chat = openChat();
        ChatLayout layout = chatLayout(chat);
        // The chat info is set once the chat has taken in its group, and the steps after it depend
        // on that.
        assertTrue(TestServer.await(() -> layout.getChatInfo() != null));
        assertEquals("王磊-示例花园", chat.getTitleBar().getTitleText().toString());

        // Delivered into g1 by another member, so the chat must show it without any request from
        // this side.
        ImServerStub.deliverText("g1", "agent7", "请问还有三居室吗");
        assertTrue(TestServer.await(() -> texts(layout).contains("请问还有三居室吗")));

        EditText input = layout.findViewById(R.id.chat_message_input);
        input.setText("有的，周末可以来看");
        Finger.tap(layout.findViewById(R.id.send_btn));
        // The stub's log for g1 holds the received text first and then the sent one, so the sent
        // text is at index 1.
        assertTrue(TestServer.await(() -> ImServerStub.messages(TIMConversationType.Group, "g1").size() == 2));
        assertEquals("有的，周末可以来看", ((TIMTextElem) ImServerStub.messages(TIMConversationType.Group, "g1").get(1).getElement(0)).getText());
        // The layout shows both messages in the same order as the IM log.
        assertEquals(2, texts(layout).size());
        assertEquals("有的，周末可以来看", texts(layout).get(1));
        // The input is emptied after a send.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aPickedImageIsSentThroughTheImServerAndShown() throws Exception {
        // Granted up front so the picture flow does not stop at a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        TimChatActivity chat = openChat();
        ChatLayout layout = chatLayout(chat);
        assertTrue(TestServer.await(() -> layout.getChatInfo() != null));
        Finger.tap(layout.findViewById(R.id.more_btn));
        Finger.tap(layout.findViewById(R.id.input_picture));
        // The chat starts the picker for a result, and the picker in turn starts the gallery for a
        // result. The two results are then fed back in reverse order.
        org.robolectric.shadows.ShadowActivity.IntentForResult toPicker = shadowOf(chat).getNextStartedActivityForResult();
        picker.PickerActivity picker = Robolectric.buildActivity(picker.PickerActivity.class, toPicker.intent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        // Stands in for the gallery returning a file URI.
        shadowOf(picker).receiveResult(gallery, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(new java.io.File("/sdcard/DCIM/house.jpg"))));
        // Passes the picker's own result back to the chat as if the picker had finished.
        shadowOf(chat).receiveResult(toPicker.intent, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertTrue(TestServer.await(() -> ImServerStub.messages(TIMConversationType.Group, "g1").size() == 1));
        // The image element sent keeps the picked file's path.
        assertEquals("/sdcard/DCIM/house.jpg", ((com.tencent.imsdk.TIMImageElem) ImServerStub.messages(TIMConversationType.Group, "g1")
                .get(0).getElement(0)).getPath());
        assertEquals(1, layout.getMessageLayout().getDataSource().size());
        assertEquals(MessageInfo.MSG_TYPE_IMAGE, layout.getMessageLayout().getDataSource().get(0).getMsgType());
    }

    @Test
    public void theCallButtonShowsTheAgentsNumberAndDialsIt() throws Exception {
        // Only the agent's name and mobile, so the call button offers a single number.
        server.answer("GET", "/app/projectoperation/im/account/info", "{\"code\":200,\"data\":{\"agentName\":\"王磊\",\"agentMobile\":\"13900000000\"}}");
        TimChatActivity chat = openChat();
        TextView call = chat.getTitleBar().mTvRightSecondary;
        assertTrue(TestServer.await(() -> call.getVisibility() == View.VISIBLE));
        // Account info is asked for by the chat's group id.
        assertTrue(server.stub.last("/app/projectoperation/im/account/info").query.contains("g1"));
        Finger.tap(call);
        shadowOf(Looper.getMainLooper()).idle();
        // With only the agent's number, a confirm dialog tagged delImg is used. It shows the
        // number split into groups of 3, 4 and 4, but dials it without spaces.
        View dialog = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("delImg")).requireView();
        assertEquals("王磊： 139 0000 0000", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        Finger.tap(dialog.findViewById(R.id.btnSubmit));
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void withAServiceNumberTheCallButtonOffersBothAndDialsTheService() throws Exception {
        // A service name and number as well, which switches the call button to the two-number
        // dialog.
        server.answer("GET", "/app/projectoperation/im/account/info", "{\"code\":200,\"data\":{\"agentName\":\"王磊\","
                + "\"agentMobile\":\"13900000000\",\"serviceName\":\"客服小周\",\"serviceMobile\":\"4001234567\"}}");
        TimChatActivity chat = openChat();
        TextView call = chat.getTitleBar().mTvRightSecondary;
        assertTrue(TestServer.await(() -> call.getVisibility() == View.VISIBLE));
        Finger.tap(call);
        shadowOf(Looper.getMainLooper()).idle();
        // With both numbers, a different dialog tagged imImg lists them ungrouped, and each one
        // can be tapped to dial.
        View dialog = ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("imImg")).requireView();
        assertEquals("王磊： 13900000000", ((TextView) dialog.findViewById(R.id.agentName)).getText().toString());
        assertEquals("客服小周： 4001234567", ((TextView) dialog.findViewById(R.id.serviceName)).getText().toString());
        Finger.tap(dialog.findViewById(R.id.serviceMobile));
        assertEquals("tel:4001234567", shadowOf(chat).getNextStartedActivity().getDataString());
    }

    @Test
    public void housePickerOfTheChatSendsTheChosenHouses() throws Exception {
        // A single shortcut with code 3, expected to open the house picker for this group.
        server.answer("GET", "/app/projectoperation/im/shortcuts", "{\"code\":200,\"data\":[{\"code\":\"3\",\"name\":\"推荐楼盘\"}]}");
        server.answer("GET", "/app/projectoperation/recommend/project/list", "{\"code\":200,\"data\":[{\"linkEstateId\":31,\"linkEstateName\":\"示例花园\"},{\"linkEstateId\":32,\"linkEstateName\":\"示例公馆\"}]}");
        server.answer("POST", "/app/projectoperation/im/quick/send", "{\"code\":200,\"data\":true}");
        TimChatActivity chat = openChat();
        ViewGroup shortcuts = chat.findViewById(R.id.ll_business_items);
        // The bar must exist and hold exactly the one served shortcut before it is tapped.
        assertTrue(TestServer.await(() -> chat.findViewById(R.id.ll_business_items) != null
                && ((ViewGroup) chat.findViewById(R.id.ll_business_items)).getChildCount() == 1));
        Finger.tap(((ViewGroup) chat.findViewById(R.id.ll_business_items)).getChildAt(0));
        Intent intent = next();
        // The group id reaches the picker as the extra cloudGroupId.
        assertEquals("g1", intent.getStringExtra("cloudGroupId"));

        ImRecommendHouseListActivity picker = open(ImRecommendHouseListActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.rvList);
        assertTrue(TestServer.await(() -> list.getChildCount() == 2));
        // The recommend list is asked for by the same group id.
        assertTrue(server.stub.last("/app/projectoperation/recommend/project/list").query.contains("cloudGroupId=g1"));
        View send = picker.findViewById(R.id.tvSend);
        // Send stays disabled until at least one house is chosen.
        assertTrue(!send.isEnabled());
        // Chooses the second house, id 32.
        Finger.tap(list.getChildAt(1));
        assertTrue(send.isEnabled());
        Finger.tap(send);
        // The picker finishes only after the send request has been answered, so that finish is
        // awaited.
        assertTrue(TestServer.await(picker::isFinishing));
        String body = server.stub.last("/app/projectoperation/im/quick/send").body;
        // msgType 3 matches the shortcut's code, businessIds holds only the chosen id 32, and the
        // group is g1.
        assertTrue(body, body.contains("\"msgType\":3") && body.contains("\"businessIds\":[32]") && body.contains("\"cloudGroupId\":\"g1\""));
    }

    @Test
    public void settingsQuitTheGroupAndCloseTheChat() throws Exception {
        server.answer("POST", "/app/projectoperation/im/group/quit", "{\"code\":200,\"data\":true}");
        TimChatActivity chat = openChat();
        // Called directly; the title bar's right action opens the settings screen.
        chat.onClickRightTv();
        TimSettingActivity setting = open(TimSettingActivity.class, next());
        Finger.tap(setting.findViewById(R.id.tvQuitChat));
        shadowOf(Looper.getMainLooper()).idle();
        Finger.tap(((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("quitDialog"))
                .requireView().findViewById(R.id.btnSubmit));
        // The settings screen finishes after the quit request is answered, so that finish is
        // awaited.
        assertTrue(TestServer.await(setting::isFinishing));
        assertTrue(server.stub.last("/app/projectoperation/im/group/quit").body.contains("\"cloudGroupId\":\"g1\""));
        // Quitting also closes the chat that lies under the settings screen.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theAccountLoggedInElsewhereShowsTheOfflineNoticeOverTheChatUntilConfirmed() throws Exception {
        TimChatActivity chat = openChat();
        assertTrue(TestServer.await(() -> chatLayout(chat).getChatInfo() != null));
        shadowOf(app).clearNextStartedActivities();
        // The forced-offline event goes on the default EventBus, and the test expects the offline
        // screen to be started in response.
        EventBus.getDefault().post(new IMForceOfflineEvent());

        ImOfflineActivity offline = open(ImOfflineActivity.class, next());
        shadowOf(Looper.getMainLooper()).idle();
        // The notice is the offline screen's only fragment, a dialog.
        View notice = ((DialogFragment) offline.getSupportFragmentManager().getFragments().get(0)).requireView();
        assertEquals("您的账号已在其他设备登录，消息将不再推送到本设备", ((TextView) notice.findViewById(R.id.tvContent)).getText().toString());
        Finger.tap(notice.findViewById(R.id.btnSubmit));
        // Confirming the notice closes the offline screen.
        assertTrue(offline.isFinishing());
    }
}
