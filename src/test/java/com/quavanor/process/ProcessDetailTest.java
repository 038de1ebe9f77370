/*
 * Opens the approval detail page of each process type on a served answer and checks a few fields
 * and the review bar. open() wraps the given fields in a success envelope, serves it on the page's
 * path, and builds the page with the businessId and canReview extras. Types that share the audit
 * detail path are told apart by the businessType in the request query, which query() reads back.
 * Each test awaits its first field because loading is asynchronous, then reads the rest directly.
 */
package com.quavanor.process;

import host.Finger;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.TestServer;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.process.ui.ApplyCommissionActivity;
import com.quavanor.process.ui.ApportionDetailInfoActivity;
import com.quavanor.process.ui.FactoringActivity;
import com.quavanor.process.ui.FactoringCommissionActivity;
import com.quavanor.process.ui.ProcessAdvancedReceiptActivity;
import com.quavanor.process.ui.ProcessCouponCommissionActivity;
import com.quavanor.process.ui.ProcessOrderDevRefundActivity;
import com.quavanor.process.ui.ProcessProjectBudgetActivity;
import com.quavanor.process.ui.ProcessProjectCostPayActivity;
import com.quavanor.process.ui.ProcessProjectSuperBudgetActivity;
import com.quavanor.process.ui.ProcessPurchaseDateOrderActivity;
import com.quavanor.process.ui.ProcessViewFullMobileActivity;
import com.quavanor.process.ui.ProjectAwardDetailInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: each process type's approval detail loads the served process from its endpoint and shows it,
 * with the review buttons for a reviewer (the cost report's review is in ProcessReviewTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessDetailTest {
    /**
     * Shared by types 26 to 33; only the businessType query parameter differs.
     */
    private static final String AUDIT = "/app/transaction/audit/detail";
    /**
     * Created per test, so each page's answer and recorded requests start empty.
     */
    private TestServer server;

    @Before
    public void setUp() throws Exception {
        server = new TestServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Serves the detail (single quotes for double) and opens the page as the process list does. */
    private <T extends Activity> T open(Class<T> page, long businessId, String path, String data) throws Exception {
        // Fields are written with single quotes and swapped for double quotes; data "'id':1"
        // becomes {"code":200,"msg":"ok","data":{"id":1}}.
        server.answer("GET", path, "{'code':200,'msg':'ok','data':{".replace('\'', '"') + data.replace('\'', '"') + "}}");
        // canReview true is what lets a page show its review bar once the served data allows
        // auditing.
        Intent intent = new Intent().putExtra("businessId", businessId).putExtra("canReview", true);
        // setup without visible, as only views are read, not drawn.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static String value(Activity page, int id) {
        return ((NameValueLayout) page.findViewById(id)).getValue();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Throws if no request reached the path yet, so it is called only after a field has loaded.
     */
    private String query(String path) {
        return server.stub.last(path).query;
    }

    private void assertReviewable(Activity page) throws Exception {
        // The bar is shown after loading, so its visibility is awaited rather than read at once.
        assertTrue(TestServer.await(() -> page.findViewById(R.id.flReview).getVisibility() == View.VISIBLE));
    }

    @Test
    public void factoring16() throws Exception {
        // This type has its own path with the id at the end, so no businessType is checked.
        FactoringActivity page = open(FactoringActivity.class, 4016, "/app/cost/cost/factoring/project/detail/4016",
                "'commissionFactoringProjectApplyId':4016,'estateName':'滨江花园','auditStatus':0,'auditFlag':1,'applyTime':1716000000000");
        assertTrue(TestServer.await(() -> "滨江花园".equals(text(page, R.id.tv_project_name))));
        assertEquals("4016", value(page, R.id.nvApplyId));
        // auditStatus 0 is expected to read as the in-review text.
        assertEquals("审核中", value(page, R.id.nvReviewStatus));
        assertReviewable(page);
    }

    @Test
    public void factoringCommission17() throws Exception {
        // Served on its own path with the apply id appended.
        FactoringCommissionActivity page = open(FactoringCommissionActivity.class, 4017,
                "/app/cost/cost/commission/factoring/detail/apply/4017",
                "'commissionFactoringId':77,'applyId':4017,'estateName':'滨江花园','auditStatus':0,'auditFlag':1,"
                        + "'orderId':880001,'applyTime':1716000000000,'discountPercent':'3'");
        // applyId rather than commissionFactoringId fills the apply number.
        assertTrue(TestServer.await(() -> "4017".equals(value(page, R.id.nvApplyId))));
        assertEquals("880001", value(page, R.id.nvOrderId));
        assertEquals("审核中", value(page, R.id.nvReviewStatus));
        assertReviewable(page);
    }

    @Test
    public void applyCommission25() throws Exception {
        // The review bar is not checked for this type.
        ApplyCommissionActivity page = open(ApplyCommissionActivity.class, 4025, "/app/cost/cost/request/ticket/detail/4025",
                "'paymentStatus':2,'nextNodeName':'财务审核','wfIsEnd':0,'applyAmountFormat':'5000.00','commissionRequestType':2,"
                        + "'createTime':1716000000000,'agentCommissionInfos':[{'orderId':880001,'estateName':'滨江花园'}]");
        // paymentStatus 2 is expected to show as paid.
        assertTrue(TestServer.await(() -> "付款成功".equals(value(page, R.id.nvPayStatus))));
        // The id is shown with the page's label prefix, not alone.
        assertEquals("请佣单号: 4025", text(page, R.id.tvApplyId));
        // commissionRequestType 2 selects the shown type text.
        assertEquals("闪佣宝结佣", value(page, R.id.nvApplyType));
        // One entry in agentCommissionInfos is enough to show the order list.
        assertEquals(View.VISIBLE, page.findViewById(R.id.llOrderList).getVisibility());
    }

    @Test
    public void viewFullMobile26() throws Exception {
        ProcessViewFullMobileActivity page = open(ProcessViewFullMobileActivity.class, 4026, AUDIT,
                "'id':4026,'fullName':'王敏','mobile':'13800001234','isShowNumber':1,'wfIsEnd':0,'canAudit':1,"
                        + "'approveStatusDesc':'审核中','createTime':1716000000000");
        assertTrue(TestServer.await(() -> "申请单号: 4026".equals(text(page, R.id.tvApplyId))));
        // The page adds businessType 26 on the shared audit path.
        assertTrue(query(AUDIT).contains("businessType=26"));
        // isShowNumber 1 reads as yes.
        assertEquals("是", value(page, R.id.nvViewPhoneStatus));
        // No reason was served, so the placeholder text appears.
        assertEquals("暂无", text(page, R.id.tvReason));
        assertReviewable(page);
    }

    @Test
    public void purchaseDate27() throws Exception {
        ProcessPurchaseDateOrderActivity page = open(ProcessPurchaseDateOrderActivity.class, 4027, AUDIT,
                "'changeId':4027,'orderId':880001,'projectId':501,'estateName':'滨江花园','customerMobile':'13800001234',"
                        + "'wfIsEnd':0,'canAudit':1,'approveStatusDesc':'审核中','createTime':1716000000000,"
                        + "'purchaseDate':1716000000000,'toPurchaseDate':1717000000000");
        assertTrue(TestServer.await(() -> "变更单号: 4027".equals(text(page, R.id.tvApplyId))));
        assertTrue(query(AUDIT).contains("businessType=27"));
        // The project name is followed by its projectId in brackets, giving the name plus (501).
        assertEquals("滨江花园(501)", value(page, R.id.nvProjectName));
        assertReviewable(page);
    }

    @Test
    public void developerRefund28() throws Exception {
        ProcessOrderDevRefundActivity page = open(ProcessOrderDevRefundActivity.class, 4028, AUDIT,
                "'ticketId':4028,'ticketType':0,'refundOrderId':880001,'refundAmountFormat':'2000.00','approveStatus':0,"
                        + "'canAudit':1,'approveStatusDesc':'审核中','createTime':1716000000000,'payeeName':'滨江置业'");
        assertTrue(TestServer.await(() -> "退款单号: 4028".equals(text(page, R.id.tvApplyId))));
        assertTrue(query(AUDIT).contains("businessType=28"));
        // ticketType 0 selects the actual refund text.
        assertEquals("实际退款", text(page, R.id.tvRefundType));
        // payeeName fills the account name field.
        assertEquals("滨江置业", value(page, R.id.nvAccountName));
        assertReviewable(page);
    }

    @Test
    public void advanceReceipt29OpensItsApportionedOrders() throws Exception {
        ProcessAdvancedReceiptActivity page = open(ProcessAdvancedReceiptActivity.class, 4029, AUDIT,
                "'ticketId':4029,'estateName':'滨江花园','apportionFlag':1,'details':[{'orderId':880001},{'orderId':880002}],"
                        + "'approveStatus':0,'canAudit':1,'approveStatusDesc':'审核中','createTime':1716000000000");
        assertTrue(TestServer.await(() -> "预计回款单号: 4029".equals(text(page, R.id.tvApplyId))));
        assertTrue(query(AUDIT).contains("businessType=29"));
        // Two entries in details give the count 2 in the apportion text.
        assertEquals("分摊到 2 笔订单", value(page, R.id.nvApportionOrderInfo));
        assertReviewable(page);

        Finger.tap(page.findViewById(R.id.nvApportionOrderInfo));
        Intent orders = shadowOf(page).getNextStartedActivity();
        assertEquals(ApportionDetailInfoActivity.class.getName(), orders.getComponent().getClassName());
        // Building the next page from the started intent checks it can read what the detail page
        // put in.
        Robolectric.buildActivity(ApportionDetailInfoActivity.class, orders).setup();
    }

    @Test
    public void projectBudget30() throws Exception {
        // This type nests its fields in budgetBaseResp, with canAudit outside it.
        ProcessProjectBudgetActivity page = open(ProcessProjectBudgetActivity.class, 4030, AUDIT,
                "'budgetBaseResp':{'budgetId':4030,'budgetType':2,'estateName':'滨江花园','projectId':501,"
                        + "'approveStatus':0,'approveStatusDesc':'审核中','createTime':1716000000000},'canAudit':1");
        assertTrue(TestServer.await(() -> "申请单号: 4030".equals(text(page, R.id.tvApplyId))));
        assertTrue(query(AUDIT).contains("businessType=30"));
        // budgetType 2 selects the tag text.
        assertEquals("闪佣宝预算", text(page, R.id.tvTag));
        assertReviewable(page);
    }

    @Test
    public void superBudget32() throws Exception {
        ProcessProjectSuperBudgetActivity page = open(ProcessProjectSuperBudgetActivity.class, 4032, AUDIT,
                "'ticketId':4032,'estateName':'滨江花园','projectId':501,'applyAmountFormat':'20000.00','approveStatus':0,"
                        + "'canAudit':1,'approveStatusDesc':'审核中','createTime':1716000000000");
        assertTrue(TestServer.await(() -> "申请单号: 4032".equals(text(page, R.id.tvApplyId))));
        assertTrue(query(AUDIT).contains("businessType=32"));
        // The formatted amount is shown as served, without reformatting.
        assertEquals("20000.00", value(page, R.id.nvApplyAmount));
        assertReviewable(page);
    }

    @Test
    public void costPay33OpensItsAwardDetails() throws Exception {
        ProcessProjectCostPayActivity page = open(ProcessProjectCostPayActivity.class, 4033, AUDIT,
                "'ticketId':4033,'estateName':'滨江花园','projectId':501,'expenseType':1,'details':[],"
                        + "'awardDetails':[{'orderId':880001},{'orderId':880002}],'totalAwardAmountFormat':'3000.00',"
                        + "'approveStatus':0,'canAudit':1,'approveStatusDesc':'审核中','createTime':1716000000000");
        assertTrue(TestServer.await(() -> "申请单号: 4033".equals(text(page, R.id.tvApplyId))));
        assertTrue(query(AUDIT).contains("businessType=33"));
        // The count is taken from the two awardDetails entries, while details is empty.
        assertEquals("2", value(page, R.id.nvOrderNum));
        assertReviewable(page);

        // Tapping the award detail link starts the award page.
        Finger.tap(page.findViewById(R.id.tvAwardDetail));
        Intent awards = shadowOf(page).getNextStartedActivity();
        assertEquals(ProjectAwardDetailInfoActivity.class.getName(), awards.getComponent().getClassName());
        Robolectric.buildActivity(ProjectAwardDetailInfoActivity.class, awards).setup();
    }

    @Test
    public void couponCommission36() throws Exception {
        // Has its own path, and canAudit and canCancel are booleans here rather than 1.
        ProcessCouponCommissionActivity page = open(ProcessCouponCommissionActivity.class, 4036, "/app/award/deal/auditInfo/4036",
                "'activityId':4036,'billName':'现金券活动审批','projectName':'滨江花园','auditStatus':0,'auditStatusDesc':'审核中',"
                        + "'canAudit':true,'canCancel':true,'applyTime':1716000000000,"
                        + "'dealCouponConfigInfo':{'couponBaseAmount':500,'targetDealNum':10,'commissionAverage':10000}");
        // billName becomes the page title.
        assertTrue(TestServer.await(() -> "现金券活动审批".equals(text(page, R.id.tvReviewTitle))));
        assertEquals("审核中", value(page, R.id.nvApplyStatus));
        // canCancel true shows the cancel link next to the review bar.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tvCancelReview).getVisibility());
        assertReviewable(page);
    }
}
