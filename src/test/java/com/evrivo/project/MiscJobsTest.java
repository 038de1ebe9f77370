package com.evrivo.project;

import android.content.Intent;
import android.view.View;

import com.evrivo.project.faq.ui.AddFaqActivity;
import com.evrivo.project.income.ui.IncomeManageActivity;
import com.evrivo.project.journal.ui.JournalDetailActivity;
import com.evrivo.project.mymini.MyMiniProgramActivity;
import com.evrivo.project.plan.ui.MerchantCommissionActivity;
import com.evrivo.project.plan.ui.ProjectCouponActivity;
import com.evrivo.project.sales_center.ui.CouponModuleActivity;
import com.evrivo.project.sales_center.ui.SalesCenterActivity;
import com.evrivo.project.journal.ui.SaleJournalActivity;
import com.evrivo.project.weixingroup.ui.AddWeixinGroupActivity;
import com.evrivo.project.weixingroup.ui.WeixinGroupListActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.house.House;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.BackendStub;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: WeChat groups, the sales journal, the sales centre,
 * project coupons and merchant commission, income management, the mini
 * program, FAQ entries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MiscJobsTest {

    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        Await.routerUsesThisApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void weixinGroupsAreListedAndOneOpensForEditing() throws Exception {
        server.answer("GET", "/app/personal/ddxf/project/1001/wechatGroup/list",
                "{\"code\":200,\"data\":[{\"wechatGroupId\":7,\"wechatGroupName\":\"滨江业主群\",\"publicStatus\":true,\"projectId\":1001,\"wechatGroupCodeUrl\":\"\",\"wechatQrcodeExpireTime\":1900000000000,\"wechatQrcodeIsExpire\":false}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeixinGroupListActivity.class)
                .putExtra("projectId", 1001L);
        WeixinGroupListActivity list = Robolectric.buildActivity(WeixinGroupListActivity.class, intent).setup().visible().get();
        View group = Await.text(list, "滨江业主群");
        assertNotNull(group);
        Await.tap(list, group);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddWeixinGroupActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("status", 0));
    }

    @Test
    public void salesJournalListsTheServedDailiesAndOpensOne() throws Exception {
        server.answer("GET", "/app/ddxf/market/dailies",
                "{\"code\":200,\"data\":{\"pageData\":[{\"marketDailyId\":31,\"recordTime\":1700000000000,"
                        + "\"totalTradeVolume\":12,\"quavanorTradeVolume\":5,\"otherTradeVolume\":4,\"nonTradeVolume\":3}]}}");
        House house = new House();
        house.setProjectId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleJournalActivity.class)
                .putExtra("house", house);
        SaleJournalActivity list = Robolectric.buildActivity(SaleJournalActivity.class, intent).setup().visible().get();
        View daily = Await.text(list, "总成交: 12");
        assertNotNull(daily);
        Await.tap(list, daily);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(31L, started.getLongExtra("businessId", 0));
        assertEquals("1001", server.stub.last("/app/ddxf/market/dailies").query.replaceAll(".*projectId=(\\d+).*", "$1"));
    }

    @Test
    public void incomeManagementListsTheBranchProjectsWithTheirIncome() throws Exception {
        server.answer("GET", "/app/projectoperation/projectManager/project/receipt",
                "{\"code\":200,\"data\":[{\"projectId\":1001,\"estateId\":2001,\"estateName\":\"滨江花园\",\"branchId\":11,"
                        + "\"onlineStatus\":1,\"income\":{\"receivableAmountFormat\":\"120.50\"}}]}");
        OrgModel branch = new OrgModel();
        branch.setOrgId(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IncomeManageActivity.class)
                .putExtra("branch", branch);
        IncomeManageActivity list = Robolectric.buildActivity(IncomeManageActivity.class, intent).setup().visible().get();
        assertNotNull(Await.text(list, "120.50万元"));
        assertNotNull(Await.text(list, "在线"));
        assertEquals("branchId=11", server.stub.last("/app/projectoperation/projectManager/project/receipt").query);
    }

    @Test
    public void projectCouponTabsListTheBranchCouponsByType() throws Exception {
        server.answer("GET", "/app/projectoperation/projectManager/project/coupons",
                "{\"code\":200,\"data\":[{\"projectId\":1001,\"estateName\":\"滨江花园\",\"onlineStatus\":1}]}");
        OrgModel branch = new OrgModel();
        branch.setOrgId(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectCouponActivity.class)
                .putExtra("branch", branch);
        ProjectCouponActivity coupons = Robolectric.buildActivity(ProjectCouponActivity.class, intent).setup().visible().get();
        assertNotNull(Await.text(coupons, "项目ID：1001"));
        Set<String> types = new HashSet<>();
        for (BackendStub.Request request : server.stub.requests()) {
            if (request.path.startsWith("/app/projectoperation/projectManager/project/")) {
                types.add(request.path.substring(request.path.lastIndexOf('/') + 1)
                        + request.query.replaceAll(".*couponType=(\\d).*", "$1"));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("coupons1", "dealCoupons2", "coupons3")), types);
    }

    @Test
    public void salesCentreShowsItsCouponsAndOpensTheDealCoupons() throws Exception {
        server.answer("GET", "/app/award/project/1001/marketingCenter",
                "{\"code\":200,\"data\":{\"couponStatisticsList\":[{\"couponType\":2,\"briefIntroduction\":\"2张成交券发行中\"}]}}");
        server.answer("GET", "/app/award/project/visitGift/1001/statistics",
                "{\"code\":200,\"data\":{\"visitGiftNum\":1,\"obtainNum\":3}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesCenterActivity.class)
                .putExtra("projectId", 1001);
        SalesCenterActivity centre = Robolectric.buildActivity(SalesCenterActivity.class, intent).setup().visible().get();
        assertNotNull(Await.text(centre, "3位客户已领取"));
        View deal = Await.text(centre, "2张成交券发行中");
        assertNotNull(deal);
        centre.findViewById(R.id.nvDealCoupon).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponModuleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("couponType", 0));
    }

    @Test
    public void miniProgramShowsTheStoreVisits() throws Exception {
        server.answer("GET", "/app/personal/ddxf/store/data",
                "{\"code\":200,\"data\":{\"pv\":128,\"commendCount\":3,\"newsPv\":9,\"miniReferralCount\":2}}");
        MyMiniProgramActivity mini = Robolectric.buildActivity(MyMiniProgramActivity.class).setup().visible().get();
        assertNotNull(Await.shown(mini), Await.text(mini, "128"));
    }

    @Test
    public void merchantCommissionTabsFilterByOnlineState() throws Exception {
        server.answer("GET", "/app/projectoperation/projectManager/project/commissions",
                "{\"code\":200,\"data\":[{\"projectId\":1001,\"estateName\":\"滨江花园\",\"onlineStatus\":1}]}");
        OrgModel branch = new OrgModel();
        branch.setOrgId(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantCommissionActivity.class)
                .putExtra("branch", branch);
        MerchantCommissionActivity commissions = Robolectric.buildActivity(MerchantCommissionActivity.class, intent).setup().visible().get();
        assertNotNull(Await.shown(commissions), Await.text(commissions, "滨江花园"));
        Set<String> filters = new HashSet<>();
        for (BackendStub.Request request : server.stub.requests()) {
            if (request.path.equals("/app/projectoperation/projectManager/project/commissions")) {
                filters.add(request.query.replaceAll(".*onlineStatus=(\\d).*|.*", "$1"));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("", "1", "0")), filters);
    }

    @Test
    public void faqWithoutThemeAsksForTheTheme() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFaqActivity.class)
                .putExtra("projectId", 1001L);
        AddFaqActivity add = Robolectric.buildActivity(AddFaqActivity.class, intent).setup().visible().get();
        add.findViewById(R.id.tv_add).performClick();
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast());
    }
}
