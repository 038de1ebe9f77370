/*
 * Checks the booking entry form and what it sends. A house is passed to the entry route as a
 * serializable extra, and the screen started from it is built. Empty submits are refused in a
 * fixed order (phone, name, intention), each with its own toast. The intention arrives as an
 * EventBus post rather than typed text. A complete form asks for confirmation in a dialog and,
 * once confirmed, posts the booking and finishes.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evrivo.order.ui.entry.EnterBookActivity;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.nh.ddxf.pojo.house.CustomerIntent;
import com.quavanor.nh.ddxf.pojo.house.House;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Finger;
import host.Host;

/** Job: entering a booking checks the form, then sends the typed customer and intention. */
@RunWith(RobolectricTestRunner.class)
public class EnterOrderTest {

    @Test
    public void bookingFormChecksAndSendsTheTypedBooking() throws Exception {
        // Only the id, name and project are set, and the house id later shows up in the body as
        // estateId.
        House house = new House();
        house.setHouseId(301);
        house.setHouseName("云栖里");
        house.setProjectId(31);
        ARouter.getInstance().build("/order/page/entry_book").withSerializable("house", house).navigation(OrderScreens.host());
        EnterBookActivity entry = OrderScreens.startedActivity();

        // With nothing filled in, the phone format check is the first to fail.
        Finger.tap(entry.findViewById(R.id.btnSubmit));
        assertEquals("客户手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        ((NameValueLayout) entry.findViewById(R.id.nvCustPhone)).setValue("13800000003");
        Finger.tap(entry.findViewById(R.id.btnSubmit));
        assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());

        ((NameValueLayout) entry.findViewById(R.id.nvCustName)).setValue("周敏");
        Finger.tap(entry.findViewById(R.id.btnSubmit));
        assertEquals("请输入客户预约意向", ShadowToast.getTextOfLatestToast());

        CustomerIntent intent = new CustomerIntent();
        intent.setCustRequirement("两居，近地铁");
        // The screen takes the customer's intention from the event bus, so posting the event
        // stands in for the intention picker.
        EventBus.getDefault().post(intent);
        Finger.tap(entry.findViewById(R.id.btnSubmit));
        // A one-element array lets the polling lambda store the dialog it finds.
        ConfirmDialog[] confirm = new ConfirmDialog[1];
        // The confirm dialog is tagged with the activity's simple name, and its button only exists
        // once its view is made.
        assertTrue(OrderScreens.await(() -> (confirm[0] = (ConfirmDialog) entry.getSupportFragmentManager()
                .findFragmentByTag("EnterBookActivity")) != null && confirm[0].getView() != null));
        // The confirm button id comes from the shared widget library's resources, not this
        // module's.
        Finger.tap(confirm[0].requireView().findViewById(com.quavanor.mobile.R.id.btnSubmit));

        assertTrue(OrderScreens.await(entry::isFinishing));
        String body = Host.backend().last("/app/trade/order/booking").body;
        // The house id 301 set above must be sent as estateId 301.
        assertTrue(body, body.contains("13800000003") && body.contains("周敏") && body.contains("两居，近地铁")
                && body.contains("\"estateId\":301"));
    }
}
