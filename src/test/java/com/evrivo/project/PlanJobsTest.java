/*
 * Drives the plan, coupon, settlement-rule and business-plan screens inside Robolectric, each
 * against a served JSON answer, and checks what they show and which screen a tap starts. Every
 * test builds its activity from an Intent carrying the ids the screen reads, waits with Await
 * until the data is on screen, then taps with Finger and reads the next started Intent from a
 * shadow. Tests that use a TestServer register answers before the activity is built, because the
 * screen requests its data while it is being set up.
 */
package com.evrivo.project;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrivo.project.businessplan.ui.ProjectPlanListActivity;
import com.evrivo.project.packagereview.ui.PackageRuleDetailActivity;
import com.evrivo.project.packagereview.ui.SettlementPackageListActivity;
import com.evrivo.project.plan.ui.AddPlanActivity;
import com.evrivo.project.plan.ui.AddPlanListActivity;
import com.evrivo.project.plan.ui.CouponProcessDetailActivity;
import com.evrivo.project.plan.ui.HousePlanListActivity;
import com.evrivo.project.plan.ui.PlanDetailActivity;

import com.quavanor.mobile.CommonConstant;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Finger;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: promotion plans are listed and open their detail; plan coupons show their approval. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {

    @Test
    public void planListShowsTheServedPlanAndOpensItsDetail() throws Exception {
        // No TestServer is started here, so the plan name and its marketId come from the Host
        // backend set as the default URL.
        CommonConstant.getInstance().setUrlDefault(Host.backend().url());
        // Routes in this test resolve against the test application; the taps below start screens
        // through the router.
        Await.routerUsesThisApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HousePlanListActivity.class)
                .putExtra("projectId", 1001);
        // setup().visible() takes the activity to resumed with its views attached, so Await.text
        // can find rows by their text.
        HousePlanListActivity list = Robolectric.buildActivity(HousePlanListActivity.class, intent).setup().visible().get();
        // Await.text yields the view showing this text, or null if none appears, which
        // assertNotNull then reports.
        View plan = Await.text(list, "滨江花园推广方案");
        assertNotNull(plan);
        Finger.tap(plan);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlanDetailActivity.class.getName(), started.getComponent().getClassName());
        // getLongExtra falls back to 0 when the extra is missing or has another type, so the
        // detail must receive a long marketId of 501.
        assertEquals(501L, started.getLongExtra("marketId", 0));
    }

    @Test
    public void couponApprovalShowsTheServedCouponAndItsState() throws Exception {
        TestServer server = new TestServer();
        // The answer nests the applicant and wfIsEnd under workflowInfo; the asserts below read
        // both back from NameValueLayout rows.
        server.answer("GET", "/app/award/coupon/77/auditInfo",
                "{\"code\":200,\"data\":{\"couponInfo\":\"带看券 50元\",\"workflowInfo\":{\"applicant\":\"张经理\",\"wfIsEnd\":0}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponProcessDetailActivity.class)
                .putExtra("businessId", 77L);
        CouponProcessDetailActivity detail = Robolectric.buildActivity(CouponProcessDetailActivity.class, intent).setup().visible().get();
        TextView info = detail.findViewById(R.id.tv_couponInfo);
        // The coupon text arrives asynchronously, so the test polls the TextView until it holds
        // exactly the served text.
        boolean shown = Await.until(() -> "带看券 50元".contentEquals(info.getText()));
        // Await.shown is passed as the failure message, so a failure prints what the screen shows.
        assertTrue(Await.shown(detail), shown);
        // The served wfIsEnd is 0, and the review status row must show the label the screen
        // derives from it.
        assertEquals("审核中", ((NameValueLayout) detail.findViewById(R.id.nvReviewStatus)).getValue());
        assertEquals("张经理", ((NameValueLayout) detail.findViewById(R.id.nvProposer)).getValue());
        server.stop();
    }

    @Test
    public void newPlanOpensFromTheCopyListAndAsksForTheHiddenNumberFormat() throws Exception {
        TestServer server = new TestServer();
        Await.routerUsesThisApplication();
        // An empty plan list is served, so the only way forward is the entry that creates a new
        // plan.
        server.answer("GET", "/app/project/project/market/a/list", "{\"code\":200,\"data\":[]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlanListActivity.class).putExtra("projectId", 1001);
        AddPlanListActivity copies = Robolectric.buildActivity(AddPlanListActivity.class, intent).setup().visible().get();
        assertNotNull(Await.text(copies, "创建新方案"));
        Finger.tap(copies.findViewById(R.id.rePlan));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddPlanActivity.class.getName(), started.getComponent().getClassName());
        // projectId went in as an int at the list, so it is read back as an int; a long extra
        // would give the default 0.
        assertEquals(1001, started.getIntExtra("projectId", 0));

        // Building the editor from the started Intent hands it the same projectId the list passed
        // on.
        AddPlanActivity add = Robolectric.buildActivity(AddPlanActivity.class, started).setup().visible().get();
        ((CheckBox) add.findViewById(R.id.allowHiddenMobileRule)).setChecked(true);
        // The hidden-number rule is ticked but no format is chosen, so the next step is refused
        // with a toast.
        Finger.tap(add.findViewById(R.id.nextStep));
        // The toast may be posted later, so the test waits for one to exist before reading its
        // text.
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请选择隐号格式", ShadowToast.getTextOfLatestToast());
        server.stop();
    }

    @Test
    public void settlementRulesAreListedAndOneOpensItsDetail() throws Exception {
        TestServer server = new TestServer();
        Await.routerUsesThisApplication();
        // One page holds one settlement; its settlementId 71 is the id the detail screen must
        // receive.
        server.answer("GET", "/app/trade/settlement", "{\"code\":200,\"data\":{\"pageData\":[{\"settlementBaseInfo\":"
                + "{\"settlementId\":71,\"settlementName\":\"成交3%\",\"auditStatus\":1,\"status\":1,\"createTime\":1700000000000}}]}}");
        House house = new House();
        house.setProjectId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettlementPackageListActivity.class).putExtra("house", house);
        SettlementPackageListActivity rules = Robolectric.buildActivity(SettlementPackageListActivity.class, intent).setup().visible().get();
        View rule = Await.text(rules, "成交3%");
        assertNotNull(Await.shown(rules), rule);
        // The projectId set on the House extra must reach the request as projectId=1001 in the
        // query.
        assertTrue(server.stub.last("/app/trade/settlement").query.contains("projectId=1001"));
        Finger.tap(rule);
        // The start is read from the list activity's shadow, so this screen starts the detail from
        // the activity rather than the application.
        Intent started = shadowOf(rules).getNextStartedActivity();
        assertEquals(PackageRuleDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(71L, started.getLongExtra("businessId", 0));
        server.stop();
    }

    @Test
    public void businessPlanSubTablesAreListedAndOneOpens() throws Exception {
        TestServer server = new TestServer();
        Await.routerUsesThisApplication();
        // processId 91 is the id the tap must pass on; creatorName fills the row text searched
        // below.
        server.answer("GET", "/app/trade/operation-plan/project/process", "{\"code\":200,\"data\":{\"pageData\":[{\"processId\":91,"
                + "\"processMonth\":1700000000000,\"dataEndTime\":1700000000000,\"createTime\":1700000000000,\"creatorName\":\"张三\"}]}}");
        House house = new House();
        house.setProjectId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPlanListActivity.class).putExtra("house", house);
        ProjectPlanListActivity plans = Robolectric.buildActivity(ProjectPlanListActivity.class, intent).setup().visible().get();
        // The row text puts a label before the served creatorName, so the search uses the full
        // line.
        View table = Await.text(plans, "项目经理: 张三");
        assertNotNull(Await.shown(plans), table);
        Finger.tap(table);
        Intent started = shadowOf(plans).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(91L, started.getLongExtra("businessId", 0));
        server.stop();
    }
}
