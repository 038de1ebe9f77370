package scratch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.evrivo.agent.ui.ShopMapAgentActivity;
import com.evrivo.customer.ui.report.ReportHandleActivity;
import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.app.UserSpManager;
import com.quavanor.mobile.widget.scroll.ScrollLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import backend.BackendStub;
import host.Finger;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PolishShotsTest {

    static void png(Activity top, String name) throws Exception {
        View root = top.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window == root || window.getVisibility() != View.VISIBLE) continue;
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            System.out.println("[shot] window " + window.getWidth() + "x" + window.getHeight() + " lp.width=" + lp.width + " gravity=" + lp.gravity);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(new File("target/shot-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static boolean await(BooleanSupplier c) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Bitmap b = Bitmap.createBitmap(360, 780, Bitmap.Config.ARGB_8888);
            for (View w : WindowManagerGlobal.getInstance().getWindowViews()) if (w.getWidth() > 0) w.draw(new Canvas(b));
            if (c.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void shopMapPanel() throws Exception {
        BackendStub backend = BackendStub.start(new File("src/test/resources/backend"));
        Context app = RuntimeEnvironment.getApplication();
        UserSpManager.getInstance(app).setIP(backend.url());
        CommonConstant.getInstance().setUrlDefault(backend.url());
        BDLocation here = new BDLocation();
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setCity("上海市");
        LocationClient.setHostLocation(here);
        Intent intent = new Intent(app, ShopMapAgentActivity.class).putExtra("orgId", 7L);
        ShopMapAgentActivity a = Robolectric.buildActivity(ShopMapAgentActivity.class, intent).setup().get();
        await(() -> "6".equals(((TextView) a.findViewById(com.evrivo.agent.R.id.tvOnlineProjectNum)).getText().toString()));
        await(() -> false);
        ScrollLayout s = a.findViewById(com.evrivo.agent.R.id.scroll_down_layout);
        System.out.println("[shot] sheet h=" + s.getHeight() + " scrollY=" + s.getScrollY() + " status=" + s.getCurrentStatus());
        png(a, "shopmap-open");
        s.scrollToClose();
        await(() -> false);
        System.out.println("[shot] sheet h=" + s.getHeight() + " scrollY=" + s.getScrollY() + " status=" + s.getCurrentStatus());
        png(a, "shopmap-closed");
        Finger.tap(a.findViewById(com.evrivo.agent.R.id.flScrollLayout));
        await(() -> false);
        System.out.println("[shot] after tap outside: scrollY=" + s.getScrollY() + " status=" + s.getCurrentStatus());
        png(a, "shopmap-exit");
        LocationClient.setHostLocation(null);
        backend.stop();
    }

    private static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":%s}";

    @Test
    public void referralConfirm() throws Exception {
        TestServer server = new TestServer();
        server.answer("GET", "/app/customer/ddxf/referral/list", String.format(OK, "{\"pageData\":[{\"referralId\":31,\"clueId\":41,\"projectId\":501,\"referralToDevTime\":1700000000000,\"needReferralSeq\":true,"
            + "\"customer\":{\"customerId\":88,\"customerName\":\"王女士\",\"displayCustomerMobile\":\"138****5678\"},"
            + "\"agent\":{\"agentId\":5,\"agentName\":\"李经纪\",\"mobile\":\"13900000000\"},\"estate\":{\"estateId\":12,\"estateName\":\"滨江花园\"}}]}"));
        server.answer("GET", "/app/customer/ddxf/referral/deal-text", String.format(OK, "{\"referralValidText\":\"报备有效，请尽快带看\",\"referralInvalidText\":\"客户已在其他渠道报备\"}"));
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/customer/page/record_list").withInt("houseId", 12).withInt("projectId", 501)
                .withString("houseName", "滨江花园").navigation(app);
        ReportHandleActivity handle = Robolectric.buildActivity(ReportHandleActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Fragment pending = handle.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = pending.requireView().findViewById(com.evrivo.customer.R.id.rv_list);
        await(() -> rv.getChildCount() > 0);
        png(handle, "reports");
        Finger.tap(rv.getChildAt(0).findViewById(com.evrivo.customer.R.id.llReferralConfirm));
        await(() -> handle.getSupportFragmentManager().findFragmentByTag("ReferralConfirmDialog") != null);
        await(() -> false);
        DialogFragment d = (DialogFragment) handle.getSupportFragmentManager().findFragmentByTag("ReferralConfirmDialog");
        Finger.tap(d.requireView().findViewById(com.evrivo.customer.R.id.tvReferralInValid));
        await(() -> false);
        png(handle, "referral-confirm");
        server.stop();
    }

    static View text(View root, String t) {
        if (root instanceof TextView && t.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) { View v = text(g.getChildAt(i), t); if (v != null) return v; }
        }
        return null;
    }

    @Test
    public void pmHome() throws Exception {
        TestServer server = new TestServer();
        server.answer("GET", "/app/project/project", "{\"code\":200,\"data\":{\"pageInfo\":{\"pageNo\":1,\"total\":1},\"pageData\":["
            + "{\"projectId\":1001,\"branchId\":11,\"onlineStatus\":2,\"tags\":[\"地铁房\",\"精装修\"],\"estateInfo\":{\"estateId\":2001,\"estateName\":\"滨江花园\"}}]}}");
        com.quavanor.mobile.app.ConfigData.getInstance().setOrgModelList(java.util.Collections.singletonList(new com.quavanor.nh.ddxf.option.output.user.OrgModel(11L, "上海分公司")));
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.evrivo.main.ui.home.ProjectManagerHomeFragment()).commitNow();
        await(() -> text(host.getWindow().getDecorView(), "滨江花园") != null);
        png(host, "pmhome");
        View sort = host.findViewById(com.evrivo.main.R.id.flFilterSort);
        Finger.reveal(sort);
        await(() -> false);
        png(host, "pmhome-list");
        Finger.tap(sort);
        await(() -> false);
        png(host, "pmhome-sort");
        Finger.tap(lastWindowText("取消"));
        await(() -> false);
        Finger.reveal(text(host.getWindow().getDecorView(), "滨江花园"));
        ((RecyclerView) host.findViewById(com.evrivo.main.R.id.rvProject)).scrollBy(0, 300);
        await(() -> false);
        png(host, "pmhome-row");
        server.stop();
    }

    @Test
    public void newHome() throws Exception {
        TestServer server = new TestServer();
        java.util.ArrayList<com.quavanor.mobile.entities.UserPermissionVo> list = new java.util.ArrayList<>();
        for (com.quavanor.mobile.entities.PermissionEnum p : new com.quavanor.mobile.entities.PermissionEnum[]{com.quavanor.mobile.entities.PermissionEnum.HOME_PROJECT_OPERATION,
                com.quavanor.mobile.entities.PermissionEnum.HOME_BUILDING_RING, com.quavanor.mobile.entities.PermissionEnum.HOME_BUSINESS_PLAN}) {
            com.quavanor.mobile.entities.UserPermissionVo vo = new com.quavanor.mobile.entities.UserPermissionVo();
            vo.setResourceName(p.getKey()); vo.setHasPermission(1); list.add(vo);
        }
        com.quavanor.mobile.entities.UserPermissionOutput out = new com.quavanor.mobile.entities.UserPermissionOutput();
        out.setUserResourceList(list);
        com.quavanor.mobile.app.ConfigData.getInstance().setUserPermission(out);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.evrivo.main.ui.home.NewHomeFragment()).commitNow();
        await(() -> text(host.getWindow().getDecorView(), "楼圈") != null);
        png(host, "newhome");
        server.stop();
    }

    @Test
    public void cityPlanTip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CommonConstant.getInstance().setUrlDefault(host.Host.backend().url());
        UserSpManager.getInstance(app).setIP(host.Host.backend().url());
        Intent i = new Intent(app, com.evrivo.project.businessplan.ui.CityBusinessPlanDetailActivity.class)
            .putExtra("businessId", 3701L).putExtra("canEdit", false);
        Activity a = Robolectric.buildActivity(com.evrivo.project.businessplan.ui.CityBusinessPlanDetailActivity.class, i).setup().visible().get();
        await(() -> "待确认".contentEquals(((TextView) a.findViewById(com.evrivo.project.R.id.tvReviewStatus)).getText()));
        png(a, "cityplan");
        Finger.tap(a.findViewById(com.evrivo.project.R.id.tvTitleProjectFunnel));
        await(() -> false);
        png(a, "cityplan-tip");
        Finger.tap(text(a.getWindow().getDecorView().getRootView(), "我知道了") != null ? text(a.getWindow().getDecorView(), "我知道了") : lastWindowText("我知道了"));
        await(() -> false);
        Finger.tap(a.findViewById(com.evrivo.project.R.id.tvTips));
        await(() -> false);
        png(a, "cityplan-month");
    }

    static View lastWindowText(String t) {
        View found = null;
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) { View v = text(w, t); if (v != null) found = v; }
        return found;
    }

    @Test
    public void estateCard() throws Exception {
        BackendStub backend = BackendStub.start(new File("src/test/resources/backend"));
        Context app = RuntimeEnvironment.getApplication();
        UserSpManager.getInstance(app).setIP(backend.url());
        CommonConstant.getInstance().setUrlDefault(backend.url());
        BDLocation here = new BDLocation();
        here.setLatitude(31.2304); here.setLongitude(121.4737); here.setCity("上海市");
        LocationClient.setHostLocation(here);
        com.quavanor.nh.ddxf.option.output.user.OrgModel branch = new com.quavanor.nh.ddxf.option.output.user.OrgModel();
        branch.setOrgId(7L);
        ARouter.getInstance().build("/agent/page/shop_map").withSerializable("branch", branch).navigation(app);
        com.evrivo.agent.ui.ShopMapExpandActivity map = Robolectric.buildActivity(com.evrivo.agent.ui.ShopMapExpandActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> "上海".equals(((TextView) map.findViewById(com.evrivo.agent.R.id.tvName)).getText().toString()));
        Finger.tap(map.findViewById(com.evrivo.agent.R.id.btnSearch));
        org.robolectric.shadows.ShadowActivity.IntentForResult toSearch = shadowOf(map).getNextStartedActivityForResult();
        com.evrivo.agent.ui.SearchEstatesActivity search = Robolectric.buildActivity(com.evrivo.agent.ui.SearchEstatesActivity.class, toSearch.intent).setup().get();
        ((android.widget.EditText) search.findViewById(com.evrivo.agent.R.id.actvSearch)).setText("滨江");
        RecyclerView rv = search.findViewById(com.evrivo.agent.R.id.rv_list);
        await(() -> rv.getChildCount() > 0);
        Finger.tap(rv.getChildAt(0));
        shadowOf(map).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        await(() -> map.getSupportFragmentManager().findFragmentByTag("estate") != null);
        await(() -> false);
        png(map, "estate-card");
        LocationClient.setHostLocation(null);
        backend.stop();
    }
}
