/*
 * Runs the guide screens under Robolectric against a TestServer. These are the guide list and its
 * tabs, a guide's detail with its confirm, refuse, code check, contact and proof pages, the guide
 * entry form, and pages that pick among several guides or send self-guide proof. Each test queues
 * answers through answer, which wraps data in the OK envelope, except the upload token, which is
 * queued bare. Screens are opened by ARouter route or explicit Intent and driven with Finger taps.
 * Results are polled with TestServer.await, then checked against the request bodies the server
 * recorded. enterCode, pickTime, text, dialog and find are helpers shared by the tests, and
 * pickTime and text are package-visible.
 */
package com.evrivo.customer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.customer.entity.GuideVerifyConfirmTypeRequest;
import com.evrivo.customer.ui.guide.AddGuideActivity;
import com.evrivo.customer.ui.guide.GuideAppointmentCodeActivity;
import com.evrivo.customer.ui.guide.GuideSelfVoucherActivity;
import com.evrivo.customer.ui.guide.FindCodeActivity;
import com.evrivo.customer.ui.guide.GuideDetailActivity;
import com.evrivo.customer.ui.guide.GuideHandleActivity;
import com.evrivo.customer.ui.guide.GuideSearchActivity;
import com.evrivo.customer.ui.guide.GuideVoucherActivity;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.tim.TencentIMUtil;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import host.Finger;

import static com.quavanor.mobile.TestServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Guide handling and guide entry against the backend stand-in: the guide list, a guide's detail and
 * the pages it opens, and a guide order sent with its proof.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":%s}";
    /**
     * Shared customer and agent JSON; agentId 5 and mobile 13900000000 are what the refuse, dial,
     * group chat and entry checks expect to see sent or shown.
     */
    private static final String PEOPLE = "\"customer\":{\"customerId\":88,\"customerName\":\"王女士\","
            + "\"customerMobile\":\"13812345678\",\"displayCustomerMobile\":\"138****5678\"},"
            + "\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"}";

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so no requests or answers carry over between tests.
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void answer(String method, String path, String data) throws Exception {
        server.answer(method, path, String.format(OK, data));
    }

    @Test
    public void aListedGuideOpensItsDetailWhereItIsConfirmed() throws Exception {
        answer("GET", "/app/customer/ddxf/guide/list", "{\"pageData\":[{\"guideId\":71,\"projectId\":501,"
                + "\"estate\":{\"estateId\":12,\"estateName\":\"滨江花园\"}," + PEOPLE + "}]}");
        answer("GET", "/app/customer/ddxf/guide/71", "{\"guideId\":71,\"referralId\":9,\"clueId\":3,\"confirmStatus\":0,"
                + "\"estate\":{\"estateId\":12,\"projectId\":501,\"estateName\":\"滨江花园\"}," + PEOPLE + "}");
        answer("POST", "/app/customer/ddxf/guide/71/confirm", "true");
        Application app = RuntimeEnvironment.getApplication();
        // Routed with houseId 12 and projectId 501; the first tab's list request must carry
        // projectIds=501 together with confirmStatus=0.
        ARouter.getInstance().build("/customer/page/guide_list").withInt("houseId", 12).withInt("projectId", 501)
                .withString("houseName", "滨江花园").navigation(app);
        // The first fragment is the tab of guides awaiting confirmation.
        GuideHandleActivity handle = Robolectric.buildActivity(GuideHandleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Fragment waiting = handle.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = waiting.requireView().findViewById(R.id.rv_list);
        // find searches all bound rows, so the check holds once any row shows the confirm button.
        assertTrue(await(() -> find(rv, R.id.llConfirmGuide) != null && find(rv, R.id.llConfirmGuide).isShown()));
        assertTrue(server.stub.requests().stream().anyMatch(r -> r.path.equals("/app/customer/ddxf/guide/list")
                && r.query.contains("confirmStatus=0") && r.query.contains("projectIds=501")));
        Finger.tap(find(rv, R.id.llConfirmGuide));
        // The detail is started from the application context, so it is read from the application's
        // shadow.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), detail.getComponent().getClassName());

        GuideDetailActivity guide = Robolectric.buildActivity(GuideDetailActivity.class, detail).setup().get();
        assertTrue(await(() -> "王女士".equals(text(guide, R.id.customName))));
        assertEquals("滨江花园", text(guide, R.id.houseName));
        assertEquals("待确认", text(guide, R.id.guideStatus));
        Finger.tap(guide.findViewById(R.id.sureGuide));
        // Confirming opens ReferralConfirmDialog; the typed feedback and guideWay 0 must both
        // reach the confirm request.
        DialogFragment confirm = dialog(guide, "ReferralConfirmDialog");
        ((EditText) confirm.requireView().findViewById(R.id.etFeedback)).setText("客户已到场");
        Finger.tap(confirm.requireView().findViewById(R.id.tvSubmit));
        assertTrue(await(() -> server.stub.last("/app/customer/ddxf/guide/71/confirm") != null));
        String body = server.stub.last("/app/customer/ddxf/guide/71/confirm").body;
        assertTrue(body, body.contains("\"guideWay\":0") && body.contains("客户已到场"));
    }

    @Test
    public void aPendingReportBelowTheGuidesOpensAPrefilledGuideEntry() throws Exception {
        // With no guides, the list shows reports not yet applied for a guide, served from the
        // un-apply-guide path.
        answer("GET", "/app/customer/ddxf/guide/list", "{\"pageData\":[]}");
        answer("GET", "/app/customer/ddxf/referral/un-apply-guide/list", "{\"pageData\":[{\"referralId\":9,\"projectId\":501,"
                + "\"estate\":{\"estateId\":12,\"estateName\":\"滨江花园\"},"
                + "\"customer\":{\"customerId\":88,\"customerName\":\"王女士\",\"customerMobile\":\"13812345678\",\"gender\":2},"
                + "\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"}}]}");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/customer/page/guide_list").withInt("projectId", 501).navigation(app);
        GuideHandleActivity handle = Robolectric.buildActivity(GuideHandleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rv = handle.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.rv_list);
        assertTrue(await(() -> find(rv, R.id.llAddGuide) != null && find(rv, R.id.llAddGuide).isShown()));
        // find returns the row's hidden confirm button, so the row layout holds it but keeps it
        // hidden; if no row had it, find would return null and this line would throw.
        assertTrue(!find(rv, R.id.llConfirmGuide).isShown());
        assertTrue(server.stub.last("/app/customer/ddxf/referral/un-apply-guide/list").query.contains("projectIds=501"));
        Finger.tap(find(rv, R.id.llAddGuide));
        // Started from the list activity, so read from its shadow; the extras carry the report's
        // customer name, its agent's mobile and gender 2.
        Intent entry = shadowOf(handle).getNextStartedActivity();
        assertEquals(AddGuideActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("王女士", entry.getStringExtra("customerName"));
        assertEquals("13900000000", entry.getStringExtra("agentMobile"));
        assertEquals(2, entry.getIntExtra("customerGender", 0));
        handle.finish();
    }

    @Test
    public void theAppointmentCodeOnADetailIsCheckedByTheBackend() throws Exception {
        answer("GET", "/app/customer/ddxf/guide/71", "{\"guideId\":71,\"referralId\":9,\"confirmStatus\":0,"
                + "\"estate\":{\"estateId\":12,\"projectId\":501,\"estateName\":\"滨江花园\"}," + PEOPLE + "}");
        // An empty array means the code matched no guide, which the screen reports with a toast.
        answer("POST", "/app/customer/ddxf/guide/confirmType/verify", "[]");
        answer("GET", "/app/customer/ddxf/guide/deal-text", "{\"guideValidText\":\"带看有效\",\"guideInvalidText\":\"未带看\"}");
        GuideDetailActivity guide = Robolectric.buildActivity(GuideDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GuideDetailActivity.class).putExtra("guideId", 71L)).setup().get();
        assertTrue(await(() -> "王女士".equals(text(guide, R.id.customName))));
        enterCode(guide, "4321");
        assertTrue(await(() -> "预约码有误，请核对后重试".equals(ShadowToast.getTextOfLatestToast())));
        // The four typed digits reach the verify body as smsCode 4321.
        assertTrue(server.stub.last("/app/customer/ddxf/guide/confirmType/verify").body.contains("\"smsCode\":\"4321\""));

        // A second answer on the same path makes the next verify return guide id 71; the test
        // relies on this answer being served for the second entry.
        answer("POST", "/app/customer/ddxf/guide/confirmType/verify", "[71]");
        enterCode(guide, "4321");
        assertTrue(await(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast())));
        // A successful check reloads the detail, so the detail path is fetched at least twice:
        // once on open and once after the check.
        assertTrue(await(() -> server.stub.requests().stream().filter(r -> r.path.equals("/app/customer/ddxf/guide/71")).count() >= 2));
    }

    @Test
    public void aDetailIsMarkedInvalidWithItsReasonAndDialsItsAgent() throws Exception {
        answer("GET", "/app/customer/ddxf/guide/71", "{\"guideId\":71,\"referralId\":9,\"projectId\":501,\"confirmStatus\":0,"
                + "\"estate\":{\"estateId\":12,\"projectId\":501,\"estateName\":\"滨江花园\"}," + PEOPLE + "}");
        answer("POST", "/app/customer/ddxf/guide/71/refuse", "true");
        GuideDetailActivity guide = Robolectric.buildActivity(GuideDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GuideDetailActivity.class).putExtra("guideId", 71L)).setup().get();
        assertTrue(await(() -> "王女士".equals(text(guide, R.id.customName))));
        // The invalid button opens the same ReferralConfirmDialog, but with the invalid choice
        // already selected.
        Finger.tap(guide.findViewById(R.id.tvInvalidGuide));
        DialogFragment invalid = dialog(guide, "ReferralConfirmDialog");
        assertTrue(invalid.requireView().findViewById(R.id.tvReferralInValid).isSelected());
        ((EditText) invalid.requireView().findViewById(R.id.etFeedback)).setText("客户未到场");
        Finger.tap(invalid.requireView().findViewById(R.id.tvSubmit));
        assertTrue(await(() -> server.stub.last("/app/customer/ddxf/guide/71/refuse") != null));
        String body = server.stub.last("/app/customer/ddxf/guide/71/refuse").body;
        // The refuse body carries guideId 71 and the typed reason.
        assertTrue(body, body.contains("\"guideId\":71") && body.contains("客户未到场"));

        Finger.tap(guide.findViewById(R.id.tvContactAgent));
        // The sheet tagged ContactDialog offers a call; tapping it starts a dial Intent with the
        // agent's mobile from PEOPLE as a tel URI.
        Finger.tap(dialog(guide, "ContactDialog").requireView().findViewById(R.id.tvCall));
        Intent dial = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void aPendingDetailWithoutEstateOrCustomerMobileStillShows() throws Exception {
        // This detail has neither an estate nor a customer mobile; the screen must still fill the
        // name, the status and the default message line.
        answer("GET", "/app/customer/ddxf/guide/71", "{\"guideId\":71,\"referralId\":9,\"confirmStatus\":0,"
                + "\"customer\":{\"customerId\":88,\"customerName\":\"王女士\"},"
                + "\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"}}");
        GuideDetailActivity guide = Robolectric.buildActivity(GuideDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GuideDetailActivity.class).putExtra("guideId", 71L)).setup().get();
        assertTrue(await(() -> "王女士".equals(text(guide, R.id.customName))));
        assertEquals("待确认", text(guide, R.id.guideStatus));
        assertEquals("系统发短信给客户，客户到案场出示给案场接待，经纪人也可手动发送给客户", text(guide, R.id.msgValue));
    }

    @Test
    public void theContactSheetOpensAGroupChatWithTheAgentOnceImIsLoggedIn() throws Exception {
        answer("GET", "/app/customer/ddxf/guide/71", "{\"guideId\":71,\"referralId\":9,\"projectId\":501,\"confirmStatus\":0,"
                + "\"estate\":{\"estateId\":12,\"projectId\":501,\"estateName\":\"滨江花园\"}," + PEOPLE + "}");
        answer("POST", "/app/projectoperation/create/group", "{\"cloudGroupId\":\"g9\",\"groupName\":\"李经纪-滨江花园\"}");
        // IM is initialised and logged in before the detail opens, and await polls timIsLogin
        // until the login completes.
        TencentIMUtil.Companion.initTIM(RuntimeEnvironment.getApplication());
        TencentIMUtil.Companion.timLogin("pm1001", "sig-1001", null);
        assertTrue(await(TencentIMUtil.Companion::timIsLogin));
        GuideDetailActivity guide = Robolectric.buildActivity(GuideDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GuideDetailActivity.class).putExtra("guideId", 71L)).setup().get();
        assertTrue(await(() -> "王女士".equals(text(guide, R.id.customName))));
        Finger.tap(guide.findViewById(R.id.tvContactAgent));
        Finger.tap(dialog(guide, "ContactDialog").requireView().findViewById(R.id.tvIm));
        // Choosing chat creates a group for agentId 5 and projectId 501, and the reply supplies
        // the chat id g9 and the title.
        assertTrue(await(() -> server.stub.last("/app/projectoperation/create/group") != null));
        String body = server.stub.last("/app/projectoperation/create/group").body;
        assertTrue(body, body.contains("\"agentId\":5") && body.contains("\"projectId\":501"));
        Application app = RuntimeEnvironment.getApplication();
        // The chat screen is started from the application context once the group reply arrives, so
        // it is awaited by peeking before it is taken.
        assertTrue(await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("g9", chat.getStringExtra("id"));
        assertEquals("李经纪-滨江花园", chat.getStringExtra("title"));
        // Logging out at the end keeps the IM state out of other tests.
        TencentIMUtil.Companion.timLogout(null);
    }

    @Test
    public void theSearchSendsTheTabStatusAndTheTypedPhone() throws Exception {
        answer("GET", "/app/customer/ddxf/guide/list", "{\"pageData\":[]}");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/customer/page/guide_list").withInt("projectId", 501).navigation(app);
        GuideHandleActivity handle = Robolectric.buildActivity(GuideHandleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // tvCenter is tapped before the search box, and the search then sends confirmStatus=10
        // together with the typed phone.
        Finger.tap(handle.findViewById(R.id.tvCenter));
        Finger.tap(handle.findViewById(R.id.flSearchContainer));
        GuideSearchActivity search = Robolectric.buildActivity(GuideSearchActivity.class, shadowOf(handle).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.actvSearch)).setText("13900000000");
        // Typing alone triggers the query, and the phone is matched anywhere in the query string.
        assertTrue(await(() -> server.stub.requests().stream().anyMatch(r -> r.path.equals("/app/customer/ddxf/guide/list")
                && r.query.contains("13900000000"))));
        assertTrue(server.stub.last("/app/customer/ddxf/guide/list").query.contains("confirmStatus=10"));
    }

    @Test
    public void aPendingGuidesPagesResendTheCodeAndUploadTheProof() throws Exception {
        answer("GET", "/app/customer/ddxf/guide/71", "{\"guideId\":71,\"referralId\":9,\"confirmStatus\":0,"
                + "\"estate\":{\"estateId\":12,\"projectId\":501,\"estateName\":\"滨江花园\"}," + PEOPLE + "}");
        // The resend path is answered for a GET, and the voice choice sends type=1.
        answer("GET", "/app/customer/ddxf/guide/71/sms/resend", "1");
        answer("POST", "/app/customer/ddxf/guide/71/proof", "true");
        // The upload token is queued with server.answer directly, without the OK envelope, so its
        // JSON is served as it stands.
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        GuideDetailActivity guide = Robolectric.buildActivity(GuideDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GuideDetailActivity.class).putExtra("guideId", 71L)).setup().get();
        assertTrue(await(() -> "王女士".equals(text(guide, R.id.customName))));

        // The message line opens FindCodeActivity from the detail activity.
        Finger.tap(guide.findViewById(R.id.msgValue));
        FindCodeActivity find = Robolectric.buildActivity(FindCodeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        Finger.tap(find.findViewById(R.id.tvVoice));
        assertTrue(await(() -> "稍后将有电话语音告知客户预约码 请客户注意接听".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.stub.last("/app/customer/ddxf/guide/71/sms/resend").query.contains("type=1"));

        Finger.tap(guide.findViewById(R.id.uploadVoucher));
        // The voucher page is started from the application context.
        GuideVoucherActivity voucher = Robolectric.buildActivity(GuideVoucherActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals("王女士", text(voucher, R.id.customName));
        Finger.tap(voucher.findViewById(R.id.sureButton));
        // The checks run in order, time first and then proof image, so each submit shows only the
        // first missing item.
        assertEquals("请选择带看时间", ShadowToast.getTextOfLatestToast());
        Finger.tap(voucher.findViewById(R.id.guideTime));
        pickTime(voucher);
        Finger.tap(voucher.findViewById(R.id.sureButton));
        assertEquals("请选择开带看凭证", ShadowToast.getTextOfLatestToast());
        ((ImagePickerLayout) voucher.findViewById(R.id.voucherImg)).setMedias(Collections.singletonList(
                new ImageMedia(server.stub.url() + "/img/proof.png")));
        ((EditText) voucher.findViewById(R.id.voucherExplain)).setText("售楼处合影");
        // With an image from the test server set as proof and a note typed, the submit sends both
        // along with guideTime and then finishes.
        Finger.tap(voucher.findViewById(R.id.sureButton));
        assertTrue(await(voucher::isFinishing));
        String body = server.stub.last("/app/customer/ddxf/guide/71/proof").body;
        // guideTime is checked only as a present key, because its value comes from the picker's
        // current time.
        assertTrue(body, body.contains("/img/proof.png") && body.contains("售楼处合影") && body.contains("\"guideTime\":"));
    }

    @Test
    public void aGuideOrderIsSentWithItsProofAndOpensTheNewGuide() throws Exception {
        // The agent list answers the agentMobile lookup, and agentId 5 then goes into the order.
        answer("GET", "/app/customer/ddxf/agent/list", "[{\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"}}]");
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        answer("POST", "/app/customer/ddxf/guide", "72");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/customer/page/guide_add").withString("agentMobile", "13900000000")
                .withInt("projectId", 501).withString("houseName", "滨江花园").navigation(app);
        AddGuideActivity add = Robolectric.buildActivity(AddGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(await(() -> "李经纪".equals(text(add, R.id.tvAgentName))));
        ((EditText) add.findViewById(R.id.customName)).setText("王女士");
        ((EditText) add.findViewById(R.id.customPhone)).setText("1381234");
        // The phone 1381234 has only seven digits, so it is rejected before the gender check.
        Finger.tap(add.findViewById(R.id.sureButton));
        assertEquals("客户电话错误", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.customPhone)).setText("13812345678");
        Finger.tap(add.findViewById(R.id.sureButton));
        assertEquals("请选择客户性别", ShadowToast.getTextOfLatestToast());
        // checkBoxSex1 selects the gender sent as customerGender 2.
        Finger.tap(add.findViewById(R.id.checkBoxSex1));
        Finger.tap(add.findViewById(R.id.guideTime));
        pickTime(add);
        Finger.tap(add.findViewById(R.id.sureButton));
        assertEquals("请选择开带看凭证", ShadowToast.getTextOfLatestToast());
        ((ImagePickerLayout) add.findViewById(R.id.voucherImg)).setMedias(Collections.singletonList(
                new ImageMedia(server.stub.url() + "/img/visit.png")));
        // With an image from the test server set as proof, submitting sends the order and finishes
        // the form.
        Finger.tap(add.findViewById(R.id.sureButton));
        assertTrue(await(add::isFinishing));
        String body = server.stub.last("/app/customer/ddxf/guide").body;
        assertTrue(body, body.contains("\"projectId\":501") && body.contains("\"agentId\":5") && body.contains("\"customerGender\":2")
                && body.contains("\"customerMobile\":\"13812345678\"") && body.contains("/img/visit.png"));
        // The POST answers 72, the new guide id, which the form opens in a detail started from the
        // application context.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(72L, opened.getLongExtra("guideId", 0));
    }

    @Test
    public void aCodeMatchingSeveralGuidesIsEnteredOnTheChosenOne() throws Exception {
        // Two guides, 71 and 72, are served for the list, and the verify answer [71] matches the
        // first.
        answer("GET", "/app/customer/ddxf/guide/list", "{\"pageData\":[{\"guideId\":71,"
                + "\"estate\":{\"estateId\":12,\"estateName\":\"滨江花园\"}," + PEOPLE + "},{\"guideId\":72,"
                + "\"estate\":{\"estateId\":13,\"estateName\":\"江湾名邸\"}," + PEOPLE + "}]}");
        answer("POST", "/app/customer/ddxf/guide/confirmType/verify", "[71]");
        GuideVerifyConfirmTypeRequest code = new GuideVerifyConfirmTypeRequest();
        code.setConfirmType(7);
        code.setSmsCode("4321");
        // The screen receives the candidate ids as an ArrayList of longs, and the verify request
        // already holds confirmType 7 and code 4321.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideAppointmentCodeActivity.class)
                .putExtra("guideIds", new ArrayList<>(Arrays.asList(71L, 72L))).putExtra("guideVerifyRequest", code);
        GuideAppointmentCodeActivity pick = Robolectric.buildActivity(GuideAppointmentCodeActivity.class, intent).setup().get();
        RecyclerView rv = pick.findViewById(R.id.rv_list);
        assertTrue(await(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0));
        // The ids are joined with a comma and URL-encoded, so 71 and 72 become 71%2C72.
        assertTrue(server.stub.last("/app/customer/ddxf/guide/list").query.contains("guideIds=71%2C72"));
        Finger.tap(rv.getChildAt(0));
        // Tapping a row asks for confirmation in ConfirmDialog; submitting sends the verify with
        // that row's guideId added.
        DialogFragment confirm = dialog(pick, "ConfirmDialog");
        Finger.tap(confirm.requireView().findViewById(R.id.btnSubmit));
        assertTrue(await(pick::isFinishing));
        String body = server.stub.last("/app/customer/ddxf/guide/confirmType/verify").body;
        assertTrue(body, body.contains("\"guideId\":71") && body.contains("\"smsCode\":\"4321\"") && body.contains("\"confirmType\":7"));
        // After the verify, the detail of the chosen guide, 71, is started from the application
        // context.
        assertEquals(71L, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getLongExtra("guideId", 0));
    }

    @Test
    public void selfGuideMaterialNeedsAnImageAndIsSentAsProof() throws Exception {
        // GET and POST share the proof path; the GET reports needGuideQrCode false.
        answer("GET", "/app/customer/ddxf/referral/9/proof", "{\"needGuideQrCode\":false}");
        answer("POST", "/app/customer/ddxf/referral/9/proof", "true");
        server.answer("GET", "/app/api/qiniu/uploadToken", "{\"uptoken\":\"tok-1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideSelfVoucherActivity.class).putExtra("referralId", 9L);
        GuideSelfVoucherActivity self = Robolectric.buildActivity(GuideSelfVoucherActivity.class, intent).setup().get();
        // The first request on the path is the GET of the proof settings, and waiting for it means
        // the screen has loaded before the first submit.
        assertTrue(await(() -> server.stub.last("/app/customer/ddxf/referral/9/proof") != null));
        // Submitting without an image shows a toast instead of sending.
        Finger.tap(self.findViewById(R.id.sureButton));
        assertEquals("请选择开发商二维码或报备开发商证明", ShadowToast.getTextOfLatestToast());
        ((ImagePickerLayout) self.findViewById(R.id.imageProve)).setMedias(Collections.singletonList(
                new ImageMedia(server.stub.url() + "/img/record.png")));
        Finger.tap(self.findViewById(R.id.sureButton));
        assertTrue(await(self::isFinishing));
        String body = server.stub.last("/app/customer/ddxf/referral/9/proof").body;
        // The image URL set on the picker must appear in the proof body.
        assertTrue(body, body.contains("/img/record.png"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /** Types the four digits into the code dialog that the detail's record button opens and sends them. */
    private static void enterCode(GuideDetailActivity guide, String code) throws InterruptedException {
        // sendMsg opens the code dialog tagged settingDefault.
        Finger.tap(guide.findViewById(R.id.sendMsg));
        View dialog = dialog(guide, "settingDefault").requireView();
        // The code must have at least four characters, one per field, so "4321" fills 4, 3, 2 and
        // 1; a shorter code makes substring throw, and extra characters are ignored.
        int[] digits = {R.id.number1, R.id.number2, R.id.number3, R.id.number4};
        for (int i = 0; i < 4; i++) {
            ((EditText) dialog.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        Finger.tap(dialog.findViewById(R.id.btnSubmit));
    }

    /** Confirms the time picker that the screen shows at the bottom of its content. */
    static void pickTime(Activity activity) {
        // The picker is taken to be the last child added to the content view; if another view was
        // added after it, the tap lands on that view, and findViewById may return null.
        ViewGroup content = activity.findViewById(android.R.id.content);
        Finger.tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btnSubmit));
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // The tag doubles as the failure message; the cast throws if the fragment is not a
        // DialogFragment.
        assertTrue(tag, await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null));
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View find(RecyclerView rv, int id) {
        // Only rows currently laid out are searched, and the first match wins; null means no bound
        // row holds the id.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
