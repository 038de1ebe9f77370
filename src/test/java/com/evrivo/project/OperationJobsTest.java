/*
 * Drives four operation screens under Robolectric against a TestServer. Each test registers JSON
 * replies by method and path, then opens an activity, either through ARouter navigation or from a
 * built Intent. It acts on the screen with Finger taps and Await waits, then checks both the
 * screen and the last request the server recorded for a path. The values in the replies are
 * linked: an id served in one reply comes back in the path or body the screen later sends. Each
 * test gets a fresh server in setUp that tearDown stops, so replies never carry over between
 * tests.
 */
package com.evrivo.project;

import host.Finger;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.project.entity.output.WechatGroup;
import com.evrivo.project.faq.ui.AddFaqActivity;
import com.evrivo.project.faq.ui.ImFaqListActivity;
import com.evrivo.project.journal.ui.AddChannelActivity;
import com.evrivo.project.journal.ui.ChannelManagerActivity;
import com.evrivo.project.merchant_operate.MerchantOperateActivity;
import com.evrivo.project.weixingroup.ui.AddWeixinGroupActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: merchant operation, WeChat groups sent, sales channels, FAQ entries and the IM auto-reply list. */
@RunWith(RobolectricTestRunner.class)
public class OperationJobsTest {

    /**
     * Replaced in every setUp; the tests read recorded requests through its stub by path.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Runs before each test because two tests navigate through ARouter and then read the
        // started intent from this test's application.
        Await.routerUsesThisApplication();
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, pass or fail, so each server built in setUp is
        // stopped.
        server.stop();
    }

    @Test
    public void merchantOperationShowsTheCountersAndReportsADialledAgent() throws Exception {
        // browseCount 56 is checked on screen below, and calledCount 2 is the value the tel
        // counter starts from.
        server.answer("GET", "/app/ddxf/business/operate/data",
                "{\"code\":200,\"data\":{\"browseCount\":56,\"projectFollowCount\":4,\"calledCount\":2,\"referralCount\":3,\"guideCount\":1,\"signCount\":0}}");
        // The single event's eventId 81 is the id the call request below must use, and its
        // agentMobile becomes the dialled number.
        server.answer("GET", "/app/ddxf/business/operate/project/events",
                "{\"code\":200,\"data\":{\"pageData\":[{\"eventId\":81,\"eventTime\":1700000000000,\"actionName\":\"报备\","
                        + "\"agentName\":\"李四\",\"agentMobile\":\"13900139000\",\"agentStoreId\":12,\"agentStoreName\":\"城西门店\",\"estateName\":\"滨江花园\"}]}}");
        server.answer("POST", "/app/ddxf/business/operate/call/81", "{\"code\":200,\"data\":true}");
        // Under Robolectric the route only records the start intent. The next two lines pop that
        // intent and build the activity from it, so the branchId and projectId extras reach the
        // screen.
        ARouter.getInstance().build("/project/page/mechant_operate").withInt("branchId", 11).withLong("projectId", 1001L).navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MerchantOperateActivity operate = Robolectric.buildActivity(MerchantOperateActivity.class, started).setup().visible().get();
        View agent = Await.text(operate, "李四");
        // The Await.shown text is the failure message, so a missing row reports what the screen
        // held.
        assertNotNull(Await.shown(operate), agent);
        assertEquals("56", ((TextView) operate.findViewById(R.id.tv_view_count)).getText().toString());
        // Proves the projectId given to the route reaches the events query.
        assertTrue(server.stub.last("/app/ddxf/business/operate/project/events").query.contains("projectId=1001"));

        // The call button is looked up in the row that holds the agent's name, so the tap hits
        // that event's row.
        Finger.tap(((View) agent.getParent()).findViewById(R.id.tv_call));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13900139000", dial.getDataString());
        // The counter is awaited because it updates after the call request; 2 from the data reply
        // plus this call gives 3.
        assertTrue(Await.until(() -> "3".contentEquals(((TextView) operate.findViewById(R.id.tv_tel_count)).getText())));
        assertNotNull(server.stub.last("/app/ddxf/business/operate/call/81"));
    }

    @Test
    public void weixinGroupNeedsANameAndIsSentWithItsStoredCode() throws Exception {
        // Answers the upload token request the edit screen may make.
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        // The path carries projectId 1001 and the group id 7 from the entity passed in the intent.
        server.answer("POST", "/app/personal/ddxf/project/1001/wechatGroup/7", "{\"code\":200,\"data\":true}");
        WechatGroup group = new WechatGroup();
        group.setWechatGroupId(7L);
        group.setWechatGroupName("滨江业主群");
        group.setWechatGroupCodeUrl("http://127.0.0.1/code.png");
        group.setWechatQrcodeExpireTime(1900000000000L);
        // status 1 together with wechatEntity opens the screen on the existing group, so its
        // fields start filled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddWeixinGroupActivity.class)
                .putExtra("projectId", 1001L).putExtra("status", 1).putExtra("wechatEntity", group);
        AddWeixinGroupActivity edit = Robolectric.buildActivity(AddWeixinGroupActivity.class, intent).setup().visible().get();
        NameValueLayout name = edit.findViewById(R.id.nvl_weixin_name);
        // With the name cleared, confirm must be refused with a toast and send nothing.
        name.setValue("");
        Finger.tap(Await.text(edit, "确定"));
        assertEquals("请输入微信群名称", ShadowToast.getTextOfLatestToast());

        name.setValue("滨江二期业主群");
        Thread.sleep(700); // the title bar drops a second tap within 600 ms
        Finger.tap(Await.text(edit, "确定"));
        assertTrue(Await.until(edit::isFinishing));
        // Only the name was changed, so the code URL and expiry time in the body must be the
        // entity's own values.
        String body = server.stub.last("/app/personal/ddxf/project/1001/wechatGroup/7").body;
        assertTrue(body, body.contains("\"wechatGroupName\":\"滨江二期业主群\"") && body.contains("\"wechatGroupCodeUrl\":\"http://127.0.0.1/code.png\"")
                && body.contains("\"wechatQrcodeExpireTime\":1900000000000"));
    }

    @Test
    public void channelManagerOpensTheChoiceWhichSendsTheTickedChannels() throws Exception {
        // An empty current list, so the choice screen lists both channels from the dictionary
        // reply.
        server.answer("GET", "/app/ddxf/market/channels", "{\"code\":200,\"data\":[]}");
        server.answer("GET", "/app/ddxf/dict/market/channels",
                "{\"code\":200,\"data\":[{\"channelId\":5,\"channelName\":\"链家\"},{\"channelId\":6,\"channelName\":\"自然到访\"}]}");
        server.answer("POST", "/app/ddxf/market/channels", "{\"code\":200,\"data\":1}");
        House house = new House();
        house.setProjectId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelManagerActivity.class).putExtra("house", house);
        ChannelManagerActivity manager = Robolectric.buildActivity(ChannelManagerActivity.class, intent).setup().visible().get();
        // Waits for the list request; at this point no POST has been made, so any recorded request
        // on this path is the GET.
        assertTrue(Await.until(() -> server.stub.last("/app/ddxf/market/channels") != null));
        Finger.tap(manager.findViewById(R.id.flAdd));
        Intent choice = shadowOf(manager).getNextStartedActivity();
        assertEquals(AddChannelActivity.class.getName(), choice.getComponent().getClassName());

        // The choice screen is built from the intent the manager started, so any extras it passes
        // along reach it.
        AddChannelActivity add = Robolectric.buildActivity(AddChannelActivity.class, choice).setup().visible().get();
        View channel = Await.text(add, "自然到访");
        assertNotNull(Await.shown(add), channel);
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // Submitting with nothing ticked is refused with a toast.
        assertEquals("请先选择渠道", ShadowToast.getTextOfLatestToast());
        Finger.tap(channel);
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertTrue(Await.until(add::isFinishing));
        String body = server.stub.last("/app/ddxf/market/channels").body;
        // Only the ticked channel, id 6, is sent, and projectId comes from the House in the
        // intent.
        assertTrue(body, body.contains("\"projectId\":1001") && body.contains("\"channelIdList\":[6]"));
    }

    @Test
    public void autoReplyQuestionIsAnsweredAndAddedAsFaq() throws Exception {
        // The path holds the cloudGroupId g1 given to the route. The question's projectId and
        // questionTag 3 must travel with it to the add request.
        server.answer("GET", "/app/project/project/question/imAuto/g1/list", "{\"code\":200,\"data\":[{\"questionDto\":"
                + "{\"projectId\":1001,\"estateId\":2001,\"questionId\":0,\"questionContent\":\"首付几成？\",\"imAutoStatus\":1,\"questionTag\":3}}]}");
        // Empty tag and common lists answer the requests made by the answer screen, which is
        // opened later.
        server.answer("GET", "/app/project/project/question/tag/list", "{\"code\":200,\"data\":[]}");
        server.answer("GET", "/app/project/project/question/common/list", "{\"code\":200,\"data\":[]}");
        server.answer("POST", "/app/project/project/question/add", "{\"code\":200,\"data\":true}");
        ARouter.getInstance().build("/project/page/im_faq_list").withString("cloudGroupId", "g1").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImFaqListActivity list = Robolectric.buildActivity(ImFaqListActivity.class, started).setup().visible().get();
        View question = Await.text(list, "首付几成？");
        assertNotNull(Await.shown(list), question);
        // Taps the add button in the same row as the question text.
        Finger.tap(((View) question.getParent()).findViewById(R.id.add_im_faq));
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddFaqActivity.class.getName(), answer.getComponent().getClassName());
        AddFaqActivity add = Robolectric.buildActivity(AddFaqActivity.class, answer).setup().visible().get();
        Finger.tap(add.findViewById(R.id.tv_add));
        // An empty answer is refused with a toast before any request.
        assertEquals("请输入回答", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_answer)).setText("首套三成");
        Finger.tap(add.findViewById(R.id.tv_add));
        assertTrue(Await.until(add::isFinishing));
        String body = server.stub.last("/app/project/project/question/add").body;
        // The question text, projectId and tag come from the list item, and the answer is what was
        // typed.
        assertTrue(body, body.contains("\"questionContent\":\"首付几成？\"") && body.contains("\"answerContent\":\"首套三成\"")
                && body.contains("\"projectId\":1001") && body.contains("\"questionTag\":3"));
    }
}
