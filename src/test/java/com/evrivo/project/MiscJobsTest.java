/*
 * Robolectric tests that drive app screens against a local stub server. Most tests register canned
 * JSON answers on the server, build an activity with the extras it reads, and wait through Await
 * until served text appears. They then tap views through Finger and check either the next started
 * activity's intent or the requests the stub recorded (path, query, body). setUp gives every test
 * a new TestServer and tearDown stops it, so no test sees another test's answers or recorded
 * requests.
 */
package com.evrivo.project;

import host.Finger;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evrivo.project.husecircle.ui.AddPostBuildingRingActivity;
import com.evrivo.project.husecircle.ui.ProjectBuildingRingListActivity;
import com.evrivo.project.housemanage.ui.HouseManageActivity;
import com.evrivo.project.housevideo.ui.HouseVideoDetailActivity;
import com.evrivo.project.housevideo.ui.HouseVideoListActivity;
import com.evrivo.project.income.ui.IncomeManageActivity;
import com.evrivo.project.journal.ui.AddJournalActivity;
import com.evrivo.project.journal.ui.JournalDetailActivity;
import com.evrivo.project.live.ui.AddProjectLiveActivity;
import com.evrivo.project.live.ui.ProjectLiveListActivity;
import com.evrivo.project.mymini.MyMiniProgramActivity;
import com.evrivo.project.plan.ui.MerchantCommissionActivity;
import com.evrivo.project.plan.ui.ProjectCouponActivity;
import com.evrivo.project.play.VideoPlay;
import com.evrivo.project.play.VideoPlayActivity;
import com.evrivo.project.sales_center.ui.CouponModuleActivity;
import com.evrivo.project.sales_center.ui.CouponOpenAddActivity;
import com.evrivo.project.sales_center.ui.SalesCenterActivity;
import com.evrivo.project.entity.SellPointTagInfo;
import com.evrivo.project.sellpoint.SellPointActivity;
import com.evrivo.project.sellpoint.view.SellPointDialog;
import com.evrivo.project.warning.PaybackWarningTabActivity;
import com.evrivo.project.warning.ProjectPaybackWarningTabActivity;
import com.evrivo.project.journal.ui.SaleJournalActivity;
import com.evrivo.project.weixingroup.ui.AddWeixinGroupActivity;
import com.evrivo.project.weixingroup.ui.WeixinGroupListActivity;
import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.TitleBar;
import com.quavanor.nh.ddxf.option.output.user.OrgModel;
import com.quavanor.nh.ddxf.pojo.house.House;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import backend.BackendStub;
import host.Finger;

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

/**
 * Jobs: WeChat groups and sell points, the building ring, house videos and their video page, the
 * sales journal, listing management, the sales centre, project coupons and merchant commission,
 * income management, payback warnings, the mini program, the live list.
 */
@RunWith(RobolectricTestRunner.class)
public class MiscJobsTest {

    /**
     * Created fresh in setUp and stopped in tearDown; tests read recorded requests through its
     * stub field, using last(path) for the newest request on a path and requests() for all of
     * them.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
        // Runs once per test, after the server exists and before any activity is built in the test
        // body.
        Await.routerUsesThisApplication();
    }

    @After
    public void tearDown() {
        // Pairs with the server made in setUp; each test's server is stopped when that test ends.
        server.stop();
    }

    @Test
    public void weixinGroupsAreListedAndOneOpensForEditing() throws Exception {
        // One group with a readable name; the test later finds the row by that name.
        server.answer("GET", "/app/personal/ddxf/project/1001/wechatGroup/list",
                "{\"code\":200,\"data\":[{\"wechatGroupId\":7,\"wechatGroupName\":\"滨江业主群\",\"publicStatus\":true,\"projectId\":1001,\"wechatGroupCodeUrl\":\"\",\"wechatQrcodeExpireTime\":1900000000000,\"wechatQrcodeIsExpire\":false}]}");
        // The project id goes in as a long, and the served path carries the same 1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeixinGroupListActivity.class)
                .putExtra("projectId", 1001L);
        // setup() drives the activity through create, start and resume, and visible() attaches its
        // window, so served rows can be found and tapped.
        WeixinGroupListActivity list = Robolectric.buildActivity(WeixinGroupListActivity.class, intent).setup().visible().get();
        // Await.text waits for a view showing the given text and yields null if it never appears,
        // so the following assertNotNull catches a missing row.
        View group = Await.text(list, "滨江业主群");
        assertNotNull(group);
        Finger.tap(group);
        // The start is read from the application's shadow, which records activities started
        // through the application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddWeixinGroupActivity.class.getName(), started.getComponent().getClassName());
        // getIntExtra returns the given default 0 when the extra is absent, so a missing status
        // fails the check as surely as a wrong one.
        assertEquals(1, started.getIntExtra("status", 0));
    }

    @Test
    public void salesJournalListsTheServedDailiesAndOpensOne() throws Exception {
        // The daily with totalTradeVolume 12 is the one the test expects rendered as "总成交: 12".
        server.answer("GET", "/app/ddxf/market/dailies",
                "{\"code\":200,\"data\":{\"pageData\":[{\"marketDailyId\":31,\"recordTime\":1700000000000,"
                        + "\"totalTradeVolume\":12,\"quavanorTradeVolume\":5,\"otherTradeVolume\":4,\"nonTradeVolume\":3}]}}");
        // The House extra carries only the project id, which must reach the query string.
        House house = new House();
        house.setProjectId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleJournalActivity.class)
                .putExtra("house", house);
        SaleJournalActivity list = Robolectric.buildActivity(SaleJournalActivity.class, intent).setup().visible().get();
        View daily = Await.text(list, "总成交: 12");
        assertNotNull(daily);
        Finger.tap(daily);
        // Here the start is read from the activity's own shadow rather than the application's.
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(JournalDetailActivity.class.getName(), started.getComponent().getClassName());
        // The served marketDailyId 31 must come back as a long businessId extra.
        assertEquals(31L, started.getLongExtra("businessId", 0));
        // The regex keeps just the digits after projectId=, e.g. "page=1&projectId=1001" gives
        // "1001"; a query without projectId is returned unchanged and fails the comparison.
        assertEquals("1001", server.stub.last("/app/ddxf/market/dailies").query.replaceAll(".*projectId=(\\d+).*", "$1"));
    }

    @Test
    public void incomeManagementListsTheBranchProjectsWithTheirIncome() throws Exception {
        // Tests two renderings: receivableAmountFormat "120.50" must show as "120.50万元", and
        // onlineStatus 1 must show as "在线".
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
        // Compared exactly, so any further query parameter on this request fails the test.
        assertEquals("branchId=11", server.stub.last("/app/projectoperation/projectManager/project/receipt").query);
    }

    @Test
    public void projectCouponTabsListTheBranchCouponsByType() throws Exception {
        // The text "项目ID：1001" checked below uses a full-width colon.
        server.answer("GET", "/app/projectoperation/projectManager/project/coupons",
                "{\"code\":200,\"data\":[{\"projectId\":1001,\"estateName\":\"滨江花园\",\"onlineStatus\":1}]}");
        OrgModel branch = new OrgModel();
        branch.setOrgId(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectCouponActivity.class)
                .putExtra("branch", branch);
        ProjectCouponActivity coupons = Robolectric.buildActivity(ProjectCouponActivity.class, intent).setup().visible().get();
        assertNotNull(Await.text(coupons, "项目ID：1001"));
        // Collects, for every request under the project path, its last path segment joined to its
        // couponType digit.
        Set<String> types = new HashSet<>();
        for (BackendStub.Request request : server.stub.requests()) {
            if (request.path.startsWith("/app/projectoperation/projectManager/project/")) {
                // For example, path ".../project/dealCoupons" with query
                // "branchId=11&couponType=2" adds "dealCoupons2"; a query with no couponType
                // appends the whole query instead.
                types.add(request.path.substring(request.path.lastIndexOf('/') + 1)
                        + request.query.replaceAll(".*couponType=(\\d).*", "$1"));
            }
        }
        // The set holds exactly types 1 and 3 on coupons and type 2 on dealCoupons; because it is
        // a set, repeated loads of one tab still pass.
        assertEquals(new HashSet<>(Arrays.asList("coupons1", "dealCoupons2", "coupons3")), types);
    }

    @Test
    public void salesCentreShowsItsCouponsAndOpensTheDealCoupons() throws Exception {
        // One deal coupon statistic whose brief text the screen is expected to show.
        server.answer("GET", "/app/award/project/1001/marketingCenter",
                "{\"code\":200,\"data\":{\"couponStatisticsList\":[{\"couponType\":2,\"briefIntroduction\":\"2张成交券发行中\"}]}}");
        // obtainNum 3 is the number expected in "3位客户已领取".
        server.answer("GET", "/app/award/project/visitGift/1001/statistics",
                "{\"code\":200,\"data\":{\"visitGiftNum\":1,\"obtainNum\":3}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SalesCenterActivity.class)
                .putExtra("projectId", 1001);
        SalesCenterActivity centre = Robolectric.buildActivity(SalesCenterActivity.class, intent).setup().visible().get();
        assertNotNull(Await.text(centre, "3位客户已领取"));
        View deal = Await.text(centre, "2张成交券发行中");
        assertNotNull(deal);
        // The tap goes to the deal coupon row by id rather than to the text view found above.
        Finger.tap(centre.findViewById(R.id.nvDealCoupon));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CouponModuleActivity.class.getName(), started.getComponent().getClassName());
        // The served couponType 2 must be forwarded as the couponType extra.
        assertEquals(2, started.getIntExtra("couponType", 0));
    }

    @Test
    public void shareCouponIsSentWithTheTypedFields() throws Exception {
        // The POST path ends with a slash, and the later lookup uses the same form.
        server.answer("POST", "/app/award/coupon/", "{\"code\":200,\"data\":true}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponOpenAddActivity.class)
                .putExtra("couponType", 3).putExtra("projectId", 1001L);
        CouponOpenAddActivity add = Robolectric.buildActivity(CouponOpenAddActivity.class, intent).setup().visible().get();
        ViewGroup content = add.findViewById(android.R.id.content);
        // Both the start and the end date are set, each through the picker that opens when the
        // field is tapped.
        for (int id : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            Finger.tap(add.findViewById(id));
            // The date picker lies over the screen as the content's last child; confirm its day.
            Finger.tap(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.btnSubmit));
        }
        ((NameValueLayout) add.findViewById(R.id.nvGounponAmount)).getEtValue().setText("12.5");
        // The amount 12.5 has been typed but no quantity, so this submit must stop with the toast
        // below instead of sending.
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertEquals("请输入发行券数", ShadowToast.getTextOfLatestToast());
        ((NameValueLayout) add.findViewById(R.id.nvGounponLimit)).getEtValue().setText("20");
        // With the quantity 20 filled in, the second submit is expected to send and close the
        // screen.
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // Await.until returns whether the condition became true; isFinishing is taken as the sign
        // the send went through.
        assertTrue(Await.until(add::isFinishing));
        String body = server.stub.last("/app/award/coupon/").body;
        // The typed 12.5 must appear as couponBaseAmount 1250.0, i.e. times 100; startTime is
        // matched only by its key, since its value depends on the picker's day.
        for (String field : new String[]{"\"couponType\":3", "\"projectId\":1001", "\"couponBaseAmount\":1250.0",
                "\"couponQuantity\":20", "\"startTime\":"}) {
            assertTrue(body, body.contains(field));
        }
    }

    @Test
    public void miniProgramShowsTheStoreVisits() throws Exception {
        // The store lookup path ends with a slash; the visit figures come from the separate /data
        // path.
        server.answer("GET", "/app/personal/ddxf/store/", "{\"code\":200,\"data\":{\"storeId\":77,\"projectManager\":{\"userName\":\"张三\"}}}");
        server.answer("GET", "/app/personal/ddxf/store/data",
                "{\"code\":200,\"data\":{\"pv\":128,\"commendCount\":3,\"newsPv\":9,\"miniReferralCount\":2}}");
        MyMiniProgramActivity mini = Robolectric.buildActivity(MyMiniProgramActivity.class).setup().visible().get();
        // pv 128 is the visit count the screen must show.
        View found = Await.text(mini, "128");
        // Await.shown fills the message argument of assertNotNull, so its result is reported only
        // if the view is missing.
        assertNotNull(Await.shown(mini), found);
    }

    @Test
    public void merchantCommissionTabsFilterByOnlineState() throws Exception {
        // One online project (onlineStatus 1) that the list must show by estate name.
        server.answer("GET", "/app/projectoperation/projectManager/project/commissions",
                "{\"code\":200,\"data\":[{\"projectId\":1001,\"estateName\":\"滨江花园\",\"onlineStatus\":1}]}");
        OrgModel branch = new OrgModel();
        branch.setOrgId(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantCommissionActivity.class)
                .putExtra("branch", branch);
        MerchantCommissionActivity commissions = Robolectric.buildActivity(MerchantCommissionActivity.class, intent).setup().visible().get();
        View found = Await.text(commissions, "滨江花园");
        assertNotNull(Await.shown(commissions), found);
        // Gathers the onlineStatus value of every commissions request into a set.
        Set<String> filters = new HashSet<>();
        for (BackendStub.Request request : server.stub.requests()) {
            if (request.path.equals("/app/projectoperation/projectManager/project/commissions")) {
                // If the query holds onlineStatus, the first branch turns it into that digit, e.g.
                // "branchId=11&onlineStatus=0" gives "0"; otherwise the bare ".*" branch matches
                // and group 1 is empty, giving "".
                filters.add(request.query.replaceAll(".*onlineStatus=(\\d).*|.*", "$1"));
            }
        }
        // Three distinct filters must have been asked for: none, online 1 and offline 0.
        assertEquals(new HashSet<>(Arrays.asList("", "1", "0")), filters);
    }

    @Test
    public void sellPointsShowTheSavedPointsOfTheProject() throws Exception {
        // The tag list gives the names the screen can offer; the point list gives the saved
        // content.
        server.answer("GET", "/app/project/selling/point/tag/list",
                "{\"code\":200,\"data\":[{\"sellingPointTagId\":1,\"sellingPointTagName\":\"交通便利\",\"desc\":\"写出交通优势\"}]}");
        server.answer("GET", "/app/project/selling/point/list",
                "{\"code\":200,\"data\":[{\"sellingPointTagId\":1,\"sellingPointTagName\":\"交通便利\",\"sellingPointContent\":\"地铁口200米\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellPointActivity.class)
                .putExtra("projectId", 1001).putExtra("houseName", "滨江花园");
        SellPointActivity points = Robolectric.buildActivity(SellPointActivity.class, intent).setup().visible().get();
        View found = Await.text(points, "地铁口200米");
        assertNotNull(Await.shown(points), found);
        // Only checks that 1001 appears somewhere in the query, not under which parameter.
        assertTrue(server.stub.last("/app/project/selling/point/list").query.contains("1001"));
    }

    /**
     * Same served tags and points as the test above.
     */
    @Test
    public void editingSellPointsKeepsTheSubmitBarWhileTheKeyboardIsDown() throws Exception {
        server.answer("GET", "/app/project/selling/point/tag/list",
                "{\"code\":200,\"data\":[{\"sellingPointTagId\":1,\"sellingPointTagName\":\"交通便利\",\"desc\":\"写出交通优势\"}]}");
        server.answer("GET", "/app/project/selling/point/list",
                "{\"code\":200,\"data\":[{\"sellingPointTagId\":1,\"sellingPointTagName\":\"交通便利\",\"sellingPointContent\":\"地铁口200米\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SellPointActivity.class)
                .putExtra("projectId", 1001).putExtra("houseName", "滨江花园");
        SellPointActivity points = Robolectric.buildActivity(SellPointActivity.class, intent).setup().visible().get();
        assertNotNull(Await.shown(points), Await.text(points, "地铁口200米"));
        // Tapping the title bar's right text must bring up the submit button checked below.
        Finger.tap(points.findViewById(R.id.tb_tv_right));
        TextView submit = points.findViewById(R.id.btnSubmit);
        assertEquals("提交", submit.getText().toString());
        // The button must carry the text "提交" and Finger.visible must report it shown.
        assertTrue(Finger.visible(submit));
    }

    @Test
    public void sellPointTagsCheckedThenCancelledShowUncheckedWhenReopened() throws Exception {
        // A bare FragmentActivity hosts the dialog, so no server answers are needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        SellPointTagInfo tag = new SellPointTagInfo();
        tag.setSellingPointTagId(2);
        tag.setSellingPointTagName("学区房");
        // The same list object feeds both dialogs, so any checked state kept on the
        // SellPointTagInfo carries over to the second one.
        ArrayList<SellPointTagInfo> tags = new ArrayList<>(Collections.singletonList(tag));
        SellPointDialog dialog = new SellPointDialog.Builder(host).initSellTagList(tags).create();
        dialog.show(host.getSupportFragmentManager(), "tags");
        // DialogFragment.show commits its transaction later, so the view and chip are awaited
        // rather than read at once.
        assertTrue(Await.until(() -> dialog.getView() != null && tagChip(dialog) != null));
        // Checks the chip, then cancels the dialog.
        Finger.tap(tagChip(dialog));
        Finger.tap(dialog.requireView().findViewById(R.id.btnCancel));
        SellPointDialog again = new SellPointDialog.Builder(host).initSellTagList(tags).create();
        again.show(host.getSupportFragmentManager(), "tags");
        assertTrue(Await.until(() -> again.getView() != null && tagChip(again) != null));
        // After the cancel, the reopened chip must have text colour 0xFF212121, the colour the
        // test takes as unchecked.
        assertEquals(0xFF212121, tagChip(again).getCurrentTextColor());
    }

    /**
     * Returns the first view whose text contains "学区房", or null when none exists, which the Await
     * conditions above rely on.
     */
    private static TextView tagChip(SellPointDialog dialog) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by text content, ignoring case.
        dialog.requireView().findViewsWithText(found, "学区房", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    @Test
    public void buildingRingListsTheProjectPosts() throws Exception {
        // One post with empty praise and comment lists; its title is the text awaited below.
        server.answer("GET", "/app/project/ddxf/dynamic/list",
                "{\"code\":200,\"data\":{\"pageData\":[{\"id\":\"c1\",\"title\":\"本周六开盘\",\"content\":\"欢迎带客\",\"houseId\":2001,"
                        + "\"projectId\":1001,\"user\":{\"userId\":5,\"realName\":\"张三\"},\"praisedUserList\":[],\"commentList\":[]}]}}");
        // An empty theme list answers the screen's theme request.
        server.answer("GET", "/app/project/ddxf/theme/list", "{\"code\":200,\"data\":[]}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectBuildingRingListActivity.class)
                .putExtra("house", house);
        ProjectBuildingRingListActivity ring = Robolectric.buildActivity(ProjectBuildingRingListActivity.class, intent).setup().visible().get();
        View found = Await.text(ring, "本周六开盘");
        assertNotNull(Await.shown(ring), found);
        // The house id from the House extra must reach the post list query.
        assertTrue(server.stub.last("/app/project/ddxf/dynamic/list").query.contains("houseId=2001"));
    }

    @Test
    public void liveListWithoutRoomsOffersToCreateOne() throws Exception {
        // An empty pageData stands for a project with no live rooms.
        server.answer("GET", "/app/live/live/list", "{\"code\":200,\"data\":{\"pageData\":[]}}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectLiveListActivity.class)
                .putExtra("house", house);
        ProjectLiveListActivity lives = Robolectric.buildActivity(ProjectLiveListActivity.class, intent).setup().visible().get();
        // Looked up once; the condition below rereads its visibility on each check.
        View create = lives.findViewById(R.id.rl_live_default);
        // Waits for both the list request and the placeholder to become visible, so the tap below
        // cannot happen before the empty answer is handled.
        assertTrue(Await.until(() -> server.stub.last("/app/live/live/list") != null && create.getVisibility() == View.VISIBLE));
        assertTrue(server.stub.last("/app/live/live/list").query.contains("projectId=1001"));
        Finger.tap(lives.findViewById(R.id.iv_start));
        Intent started = shadowOf(lives).getNextStartedActivity();
        assertEquals(AddProjectLiveActivity.class.getName(), started.getComponent().getClassName());
        // The project id from the House extra must be passed on as a long.
        assertEquals(1001L, started.getLongExtra("projectId", 0));
    }

    @Test
    public void paybackWarningTabsAskWithTheirFilterAndOpenTheProjectWarnings() throws Exception {
        // One project with alertOrderNum 3 and factoringFlag 2; those two numbers are what the
        // test checks later.
        server.answer("GET", "/app/trade/receipt/alert/project",
                "{\"code\":200,\"data\":{\"pageData\":[{\"projectId\":1001,\"estateName\":\"滨江花园\",\"alertOrderNum\":3,\"factoringFlag\":2}]}}");
        PaybackWarningTabActivity tabs = Robolectric.buildActivity(PaybackWarningTabActivity.class).setup().visible().get();
        // Waits for at least three recorded requests on any path; the result is not asserted, so
        // the filter check runs even if the wait ends early.
        Await.until(() -> server.stub.requests().size() >= 3);
        Set<String> filters = new HashSet<>();
        for (BackendStub.Request request : server.stub.requests()) {
            if (request.path.equals("/app/trade/receipt/alert/project")) {
                // Same regex as in the commission test: a factoringFlag digit is kept, and a query
                // without one yields "".
                filters.add(request.query.replaceAll(".*factoringFlag=(\\d).*|.*", "$1"));
            }
        }
        // Three distinct filters must have been requested: none, 1 and 2.
        assertEquals(new HashSet<>(Arrays.asList("", "1", "2")), filters);
        // "3笔" renders the served alertOrderNum 3.
        View project = Await.text(tabs, "3笔");
        assertNotNull(Await.shown(tabs), project);
        Finger.tap(project);
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ProjectPaybackWarningTabActivity.class.getName(), started.getComponent().getClassName());
        // The type extra must be 2, the same number as the served factoringFlag.
        assertEquals(2, started.getIntExtra("type", 0));
    }

    @Test
    public void listingManagementShowsTheFloorsAndTheSaleCounts() throws Exception {
        // Totals of 12 with 5 sold; onSaleNum 7 is served but not checked.
        server.answer("GET", "/app/project/stock/2001/household",
                "{\"code\":200,\"data\":{\"floorNoHouseholdInfoList\":[{\"floorName\":\"12层\",\"buildingNo\":\"3\","
                        + "\"houseHoldBaseInfoList\":[]}],\"onSaleNum\":7,\"soldNum\":5,\"totalNum\":12}}");
        // One building with one unit answers the building request.
        server.answer("GET", "/app/project/project/house/2001/buildingNos",
                "{\"code\":200,\"data\":[{\"buildingId\":3,\"buildingName\":\"3号楼\",\"units\":[\"1单元\"]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseManageActivity.class)
                .putExtra("estateId", 2001);
        HouseManageActivity houses = Robolectric.buildActivity(HouseManageActivity.class, intent).setup().visible().get();
        View floor = Await.text(houses, "12层");
        assertNotNull(Await.shown(houses), floor);
        // The total count field shows the served totalNum 12.
        assertEquals("12", ((TextView) houses.findViewById(R.id.tv_total_number)).getText().toString());
        // The sold count field shows the served soldNum 5.
        assertEquals("5", ((TextView) houses.findViewById(R.id.tv_already_sale)).getText().toString());
    }

    @Test
    public void houseVideosAreListedAndOneOpensItsDetail() throws Exception {
        // One video whose title is tapped below to open its detail.
        server.answer("GET", "/app/project/project/video/list",
                "{\"code\":200,\"data\":[{\"projectVideo\":{\"videoId\":61,\"projectId\":1001,\"videoTitle\":\"样板间实拍\","
                        + "\"videoDescription\":\"三房两厅\",\"playCount\":0,\"publishTimeFormat\":\"今天\"}}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseVideoListActivity.class)
                .putExtra("projectId", 1001).putExtra("estateId", 2001).putExtra("houseName", "滨江花园");
        HouseVideoListActivity videos = Robolectric.buildActivity(HouseVideoListActivity.class, intent).setup().visible().get();
        View video = Await.text(videos, "样板间实拍");
        assertNotNull(Await.shown(videos), video);
        Finger.tap(video);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseVideoDetailActivity.class.getName(), started.getComponent().getClassName());
        // The served videoId 61 must be forwarded as an int extra.
        assertEquals(61, started.getIntExtra("videoId", 0));
    }

    @Test
    public void houseVideoDetailsFullscreenButtonPlaysTheVideoOnItsPageFromWhereItWas() throws Exception {
        // The video URL points back at the stub server, so the player loads from the local server.
        String url = server.stub.url() + "/video/61.mp4";
        server.answer("GET", "/app/project/project/1001/video/61", "{\"code\":200,\"data\":{\"projectVideo\":{\"videoId\":61,"
                + "\"projectId\":1001,\"videoTitle\":\"样板间实拍\",\"videoUrl\":\"" + url + "\"}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseVideoDetailActivity.class)
                .putExtra("projectId", 1001).putExtra("videoId", 61);
        HouseVideoDetailActivity detail = Robolectric.buildActivity(HouseVideoDetailActivity.class, intent).setup().visible().get();
        assertNotNull(Await.shown(detail), Await.text(detail, "样板间实拍"));
        // Advances the main looper's clock by five seconds before fullscreen, giving playback time
        // to move forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The fullscreen button of the detail player opens the separate play page.
        Finger.tap(((VideoPlay) detail.findViewById(R.id.detail_player)).getFullscreenButton());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started activities, so the play page is built by hand from the
        // recorded intent.
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, started).setup().visible().get();
        // Runs the tasks still pending on the main thread so the new player can set its title and
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        VideoPlay player = page.findViewById(R.id.video_player);
        assertTrue(Finger.visible(player.getTitleTextView()));
        assertEquals("样板间实拍", player.getTitleTextView().getText().toString());
        // A position of at least 5000 ms shows playback resumed from at least the five seconds
        // idled on the detail page.
        assertTrue(player.getCurrentPositionWhenPlaying() >= 5000);
    }

    @Test
    public void salesJournalEntryAsksForTheRemainingStockThenIsSent() throws Exception {
        // Channels and monthly dailies are empty; the POST answers with id 41.
        server.answer("GET", "/app/ddxf/market/channels", "{\"code\":200,\"data\":[]}");
        server.answer("GET", "/app/ddxf/market/monthly/dailies", "{\"code\":200,\"data\":[]}");
        server.answer("POST", "/app/ddxf/market/daily", "{\"code\":200,\"data\":41}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddJournalActivity.class)
                .putExtra("house", house);
        AddJournalActivity add = Robolectric.buildActivity(AddJournalActivity.class, intent).setup().visible().get();
        // Waits for the monthly dailies request so the form has loaded before the first submit.
        Await.until(() -> server.stub.last("/app/ddxf/market/monthly/dailies") != null);
        Finger.tap(add.findViewById(R.id.btnSubmit));
        // Submitting an empty form must stop at the remaining-stock check with this toast.
        assertEquals("请输入楼盘剩余总房源套数", ShadowToast.getTextOfLatestToast());

        ((NameValueLayout) add.findViewById(R.id.nvHouseRemainResource)).setValue("80");
        ((NameValueLayout) add.findViewById(R.id.nvNoChannelTrade)).setValue("3");
        // With 80 remaining and 3 non-channel trades set, the second submit is expected to send.
        Finger.tap(add.findViewById(R.id.btnSubmit));
        assertTrue(Await.until(add::isFinishing));
        String body = server.stub.last("/app/ddxf/market/daily").body;
        // The two typed numbers must appear in the body under their field names.
        assertTrue(body, body.contains("\"totalRemainingVolume\":80") && body.contains("\"nonChannelTradeVolume\":3"));
    }

    @Test
    public void buildingRingPostIsSentWithItsThemeTitleAndText() throws Exception {
        // One theme whose tag "开盘" is the chip tapped below.
        server.answer("GET", "/app/project/ddxf/theme/list",
                "{\"code\":200,\"data\":[{\"themeId\":2,\"themeTag\":\"开盘\",\"topicTitle\":\"写个标题\",\"isImageRequest\":false}]}");
        server.answer("POST", "/app/project/ddxf/dynamic/add/v2", "{\"code\":200,\"data\":true}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPostBuildingRingActivity.class).putExtra("house", house);
        AddPostBuildingRingActivity post = Robolectric.buildActivity(AddPostBuildingRingActivity.class, intent).setup().visible().get();
        // The theme chip is found before the title is typed, so its text is the only match at this
        // point.
        View theme = Await.text(post, "开盘");
        assertNotNull(Await.shown(post), theme);
        Finger.tap(theme);
        // Confirms the chosen theme before the title and text are filled in.
        Finger.tap(post.findViewById(R.id.tv_share_confirm));
        ((TextView) post.findViewById(R.id.tv_title)).setText("本周六开盘");
        ((TextView) post.findViewById(R.id.tv_content)).setText("欢迎带客看房");
        // Sending goes through the title bar's right text, not a submit button.
        Finger.tap(((TitleBar) post.findViewById(R.id.title_bar)).getRightTv());
        // If the POST never arrives, the latest toast text is reported as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), Await.until(() -> server.stub.last("/app/project/ddxf/dynamic/add/v2") != null));
        String body = server.stub.last("/app/project/ddxf/dynamic/add/v2").body;
        // The body must carry the typed title and text plus the theme id 2 and the house id 2001
        // from the extra.
        assertTrue(body, body.contains("\"title\":\"本周六开盘\"") && body.contains("\"content\":\"欢迎带客看房\"")
                && body.contains("\"themeId\":2") && body.contains("\"houseId\":2001"));
    }

    @Test
    public void buildingRingTitleTakesTheKeyboardActionWithoutAKeyEvent() throws Exception {
        // An empty theme list lets the screen load without any theme.
        server.answer("GET", "/app/project/ddxf/theme/list", "{\"code\":200,\"data\":[]}");
        House house = new House();
        house.setProjectId(1001);
        house.setHouseId(2001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPostBuildingRingActivity.class).putExtra("house", house);
        AddPostBuildingRingActivity post = Robolectric.buildActivity(AddPostBuildingRingActivity.class, intent).setup().visible().get();
        TextView title = post.findViewById(R.id.tv_title);
        title.setText("本周六开盘");
        // TextView.onEditorAction hands the action to the listener with a null KeyEvent, which is
        // the case this test covers.
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // The typed title must survive that action unchanged.
        assertEquals("本周六开盘", title.getText().toString());
    }
}
