/*
 * Walks coupon redemption across its three pages against the BackendStub. The first test lists a
 * house's coupons, opens the query page from the toolbar, queries by a mobile, and opens the one
 * coupon found. The second drives the detail form's checks in order by tapping submit after each
 * fix, reading each toast, and finally checks the posted body and the page finishing. The third
 * opens a coupon by code and checks the validity range built from two served timestamps.
 */
package com.quavanor.process;

import host.Finger;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.utils.DateUtils;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;
import com.quavanor.nh.ddxf.pojo.flow.Redpacket;
import com.quavanor.nh.ddxf.pojo.house.House;
import com.quavanor.process.ui.coupon.CouponDetailActivity;
import com.quavanor.process.ui.coupon.CouponListActivity;
import com.quavanor.process.ui.coupon.CouponQueryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Job: coupon redemption lists the house's coupons, queries a customer's coupons by mobile and redeems one. */
@RunWith(RobolectricTestRunner.class)
public class CouponRedemptionTest {
    /**
     * Started before and stopped after every test through TestBackend.
     */
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh stub, so last(path) sees only requests made within that test.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void listsQueriesByMobileAndOpensTheCouponToRedeem() throws Exception {
        // The first argument, 1001, is expected in the list request as houseId.
        House house = new House(1001, "滨江花园", 501);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class,
                new Intent().putExtra("house", house)).setup().visible().get();
        // Scans every recorded request because the list page may call the same path with other
        // parameters; status=21 is required as served.
        assertTrue(TestBackend.await(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/app/ddxf/redpackets")
                && r.query.contains("houseId=1001") && r.query.contains("status=21"))));

        // The toolbar's right-hand text opens the query page.
        Finger.tap(coupons.findViewById(R.id.tb_tv_right));
        Intent toQuery = shadowOf(coupons).getNextStartedActivity();
        assertEquals(CouponQueryActivity.class.getName(), toQuery.getComponent().getClassName());
        CouponQueryActivity queryPage = Robolectric.buildActivity(CouponQueryActivity.class, toQuery).setup().visible().get();
        View next = queryPage.findViewById(R.id.bt_next);
        ((EditText) queryPage.findViewById(R.id.et_customer_mobile)).setText("13800000001");
        // Typing the mobile is enough to enable next; no tap happens before this check.
        assertTrue(next.isEnabled());
        Finger.tap(next);
        ListView found = queryPage.findViewById(R.id.lv_coupon);
        // The list view is shown only after the query returns, so visibility and one row are
        // awaited together.
        assertTrue(TestBackend.await(() -> found.isShown() && found.getAdapter().getCount() == 1));
        // For 13800000001 the orders query carries only its last four digits, 0001.
        assertTrue(backend.last("/app/ddxf/orders").query.contains("cust=0001"));
        assertTrue(backend.last("/app/ddxf/redpackets").query.contains("custMobile=13800000001"));

        Finger.reveal(found);
        // The click handler is on the row's root view, not the list item itself.
        Finger.tap(found.getChildAt(0).findViewById(R.id.root_view));
        Intent toDetail = shadowOf(queryPage).getNextStartedActivity();
        assertEquals(CouponDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The coupon goes to the detail page as a serialized Redpacket, checked by its code.
        assertEquals("RP20240001", ((Redpacket) toDetail.getSerializableExtra("redpacket")).getCouponCode());
    }

    @Test
    public void redeemingChecksTheFormAndSendsIt() throws Exception {
        Redpacket coupon = new Redpacket();
        coupon.setCouponCode("RP20240001");
        coupon.setCustMobile("13800000001");
        coupon.setAmount("2000");
        coupon.setHouseName("滨江花园");
        // couponEditCode true and isQuery true are the flags the form's editing path is expected
        // to use.
        Intent intent = new Intent().putExtra("redpacket", coupon).putExtra("couponEditCode", true)
                .putExtra("houseId", 1001).putExtra("isQuery", true);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().visible().get();
        View submit = detail.findViewById(R.id.btn_submit);

        Finger.tap(submit);
        // The toast is posted, so the looper runs before it is read.
        shadowOf(getMainLooper()).idle();
        // The first check is the customer name, so it fails before any other field is looked at.
        assertEquals("请填写客户姓名", ShadowToast.getTextOfLatestToast());
        ((NameValueLayout) detail.findViewById(R.id.et_customer_name)).setValue("李雷");
        NameValueLayout idCard = detail.findViewById(R.id.et_customer_id_card);
        idCard.setValue("330106199001011234");
        Finger.tap(submit);
        shadowOf(getMainLooper()).idle();
        // An 18-character ID ending in 1234 is expected to be rejected.
        assertEquals("客户身份证格式不正确", ShadowToast.getTextOfLatestToast());
        // The same ID ending in X passes, moving the check on to the channel.
        idCard.setValue("33010619900101123X");
        Finger.tap(submit);
        shadowOf(getMainLooper()).idle();
        assertEquals("请选择领券渠道", ShadowToast.getTextOfLatestToast());

        // This channel choice is expected to appear as source 2 in the body.
        Finger.tap(detail.findViewById(R.id.btn_from_down));
        shadowOf(getMainLooper()).idle();
        // Called directly in place of the bank picker page the form would open.
        detail.selectBankEvent(bank());
        ((NameValueLayout) detail.findViewById(R.id.et_card_no)).setValue("6222000011112222");
        ((NameValueLayout) detail.findViewById(R.id.building_layout)).setValue("3");
        ((NameValueLayout) detail.findViewById(R.id.unit_no_layout)).setValue("1");
        ((NameValueLayout) detail.findViewById(R.id.house_no_layout)).setValue("1201");
        Finger.tap(submit);
        shadowOf(getMainLooper()).idle();
        // With every text field filled, the missing attachment is the last check.
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        ((ImagePickerLayout) detail.findViewById(R.id.image_picker_layout)).setMedias(
                Collections.singletonList(new ImageMedia("https://img.example/contract.jpg")));
        Finger.tap(submit);
        // The submit goes out asynchronously, so the request is awaited before its body is read.
        assertTrue(TestBackend.await(() -> backend.last("/app/ddxf/redpacket/use") != null));
        String body = backend.last("/app/ddxf/redpacket/use").body;
        // operType 1 is expected from a redemption sent in edit mode.
        assertTrue(body, body.contains("\"couponCode\":\"RP20240001\"") && body.contains("\"custName\":\"李雷\"")
                && body.contains("\"source\":2") && body.contains("\"operType\":1")
                && body.contains("https://img.example/contract.jpg"));
        // The page finishes after the answer comes back, and the success toast is read once it
        // has.
        assertTrue(TestBackend.await(detail::isFinishing));
        assertEquals("兑换信息提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDetailShowsTheValidityUpToItsEnd() throws Exception {
        // Edit mode off, so the page loads the coupon by its code instead of taking one from the
        // intent.
        Intent intent = new Intent().putExtra("couponCode", "RP20240001").putExtra("couponEditCode", false);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class, intent).setup().visible().get();
        NameValueLayout validity = detail.findViewById(R.id.validity_date);
        // Formatted with the same DateUtils method the page uses, so the check holds in any time
        // zone.
        String expected = DateUtils.getDateFromTimestamp(1717200000000L) + "至" + DateUtils.getDateFromTimestamp(1719705600000L);
        // The value is empty until the detail answer arrives.
        assertTrue(TestBackend.await(() -> !validity.getValue().isEmpty()));
        assertEquals(expected, validity.getValue());
    }

    /**
     * Only the bank name is set; the submit path is not expected to need the other fields.
     */
    private static com.quavanor.nh.ddxf.pojo.order.BankInfo bank() {
        com.quavanor.nh.ddxf.pojo.order.BankInfo bank = new com.quavanor.nh.ddxf.pojo.order.BankInfo();
        bank.setBankName("工商银行");
        return bank;
    }
}
