package com.evrivo.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elroro.hydrofoil.Hydrofoil;
import com.evrivo.order.ui.BookOrderDetailActivity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterFragment;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.base.BaseActivity;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs: Hydrofoil opens pages by URL and their results come back; the "__common__" handler answers Dart's calls. */
@RunWith(RobolectricTestRunner.class)
public class FlutterBridgeTest {

    /** What the Dart side hears back. */
    private static class Answer implements MethodChannel.Result {
        final List<Object> values = new ArrayList<>();

        @Override
        public void success(Object result) {
            values.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            values.add("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            values.add("notImplemented");
        }
    }

    /** ARouter is initialised once per JVM and keeps the first test's app; route starts go to this test's app. */
    @Before
    public void routerStartsFromThisTestsApp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    private static Answer callFromDart(String method, Object arguments) {
        Answer answer = new Answer();
        FlutterBoost.instance().engineProvider().getDartExecutor().getBinaryMessenger()
                .invokeFromDart("hydrofoil", method, arguments, answer);
        return answer;
    }

    private static NewFlutterActivity openFlutterPage(String url, Map<String, Object> params, int requestCode, Activity opener) {
        assertTrue(Hydrofoil.getInstance().open(opener, url, params, requestCode));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(NewFlutterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(NewFlutterActivity.class, started.intent).setup().get();
    }

    @Test
    public void flutterUrlOpensItsPageWithParamsAndThePageResultComesBack() {
        Activity opener = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", 12);
        NewFlutterActivity page = openFlutterPage("flutter://income_manager?estateName=东区", params, 5, opener);

        FlutterFragment fragment = (FlutterFragment) page.getSupportFragmentManager().getFragments().get(0);
        String shown = ((TextView) fragment.getView()).getText().toString();
        assertTrue(shown, shown.startsWith("flutter://income_manager\n"));
        assertTrue(shown, shown.contains("projectId=12") && shown.contains("estateName=东区"));

        Map<String, Object> result = new HashMap<>();
        result.put("saved", true);
        fragment.finishContainer(result);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(result, shadowOf(page).getResultIntent().getSerializableExtra("_flutter_result_"));
    }

    @Test
    public void aNativePathOpensItsScreenThroughTheRouter() {
        Activity opener = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(Hydrofoil.getInstance().open(opener, "/order/page/book_detail?orderId=3", null, 0));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getExtras().toString(), started.getExtras().toString().contains("book_detail?orderId=3"));
    }

    @Test
    public void headerAndEmailComeFromTheLoggedInUser() {
        UserSpManager sp = UserSpManager.getInstance(Robolectric.buildActivity(BaseActivity.class).get().getApplicationContext());
        sp.setToken("tok-7");
        sp.setUserId(7L);
        sp.setSpfEMail("sales@example.com");
        CommonConstant.getInstance().clearHeader();

        Map answer = (Map) callFromDart("get_common_header", null).values.get(0);
        assertEquals(CommonConstant.getInstance().getUrl(), answer.get("baseUrl"));
        assertEquals("tok-7", ((Map) answer.get("header")).get("token"));
        assertEquals("7", ((Map) answer.get("header")).get("userId"));
        assertEquals("sales@example.com", callFromDart("get_user_email", null).values.get(0));
    }

    @Test
    public void aPickedDateIsAnsweredInMilliseconds() throws Exception {
        NewFlutterActivity page = openFlutterPage("flutter://operate_plan_progress", null, 0,
                Robolectric.buildActivity(BaseActivity.class).setup().get());
        long day = new SimpleDateFormat("yyyy-MM-dd").parse("2023-05-17").getTime();
        Map<String, Object> args = new HashMap<>();
        args.put("select_date", day);
        args.put("date_format", "yyyyMMdd");
        Answer answer = callFromDart("select_date", args);
        assertTrue(answer.values.isEmpty());

        View submit = page.getWindow().getDecorView().findViewById(com.elroro.ddxf.R.id.btnSubmit);
        submit.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(day, answer.values.get(0));
    }

    @Test
    public void shareMethodsOpenTheShareDialogAndAnEmptyLinkIsRefused() {
        openFlutterPage("flutter://envelop_promotion", null, 0, Robolectric.buildActivity(BaseActivity.class).setup().get());
        Map<String, Object> args = new HashMap<>();
        args.put("shareUrl", "https://h5.example/p/1");
        args.put("shareTitle", "分享楼盘");
        callFromDart("shareWechatMethodName", args);
        TextView title = ShadowDialog.getLatestDialog().findViewById(com.elroro.ddxf.R.id.tvShareTitle);
        assertEquals("分享楼盘", title.getText().toString());

        args.remove("shareUrl");
        callFromDart("shareWechatMethodName", args);
        assertEquals("分享内容为空", ShadowToast.getTextOfLatestToast());

        callFromDart("redEnvelopShare", new HashMap<>());
        title = ShadowDialog.getLatestDialog().findViewById(com.elroro.ddxf.R.id.tvShareTitle);
        assertEquals("转发红包", title.getText().toString());
    }

    @Test
    public void eventsGoBothWaysAndARemovedListenerHearsNoMore() {
        List<Object> heard = new ArrayList<>();
        Hydrofoil.getInstance().addEventListener("onRefreshQuantityInfo", (name, arguments) -> heard.add(arguments));
        Map<String, Object> event = new HashMap<>();
        event.put("name", "onRefreshQuantityInfo");
        event.put("arguments", new HashMap<>());
        callFromDart("__event__", event);
        assertEquals(1, heard.size());
        Hydrofoil.getInstance().removeEventListener("onRefreshQuantityInfo");
        callFromDart("__event__", event);
        assertEquals(1, heard.size());

        Hydrofoil.getInstance().sendEvent("refresh-feedback-list", null);
        io.flutter.plugin.common.MethodCall sent = FlutterBoost.instance().engineProvider().getDartExecutor()
                .getBinaryMessenger().getCallsToDart("hydrofoil").get(0);
        assertEquals("__event__", sent.method);
        assertEquals("refresh-feedback-list", ((Map) sent.arguments).get("name"));
    }
}
