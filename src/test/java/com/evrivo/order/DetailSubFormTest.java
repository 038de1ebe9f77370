/*
 * Drives the remark sub-form from an open purchase detail. The test opens order 9001 by route and
 * taps the remark edit to start the remark screen. Submitting an empty note must be refused with a
 * toast, while a typed note must be posted to the note-edit endpoint with the order id and then
 * appear in the detail's remark view, which the detail activity keeps open throughout.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evrivo.order.ui.AddPurchaseRemarkActivity;
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.quavanor.mobile.widget.NumEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Finger;
import host.Host;

/** Job: a sub-form of the detail (the order remark) sends what is typed and the detail shows it. */
@RunWith(RobolectricTestRunner.class)
public class DetailSubFormTest {

    @Test
    public void remarkFormSendsTheNoteAndTheDetailShowsIt() throws Exception {
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        // The remark edit view only exists once the detail has built its content, so the tap waits
        // for it.
        assertTrue(OrderScreens.await(() -> detail.findViewById(R.id.tvEditRemark) != null));
        Finger.tap(detail.findViewById(R.id.tvEditRemark));
        // The remark screen is started by the detail, so it is picked up from the recorded start
        // intent and built here.
        AddPurchaseRemarkActivity remark = OrderScreens.startedActivity();

        NumEditView note = remark.findViewById(R.id.et_content);
        // Clearing the field first makes the empty-note check run regardless of any remark the
        // screen prefilled.
        note.setText("");
        Finger.tap(remark.findViewById(R.id.btnRemarkSubmit));
        assertEquals("请填写备注", ShadowToast.getTextOfLatestToast());

        note.setText("客户已确认首付款");
        Finger.tap(remark.findViewById(R.id.btnRemarkSubmit));
        // Finishing is the sign that the note was sent and answered, so the backend record and the
        // detail's text are only read after it.
        assertTrue(OrderScreens.await(remark::isFinishing));
        String body = Host.backend().last("/app/trade/order/purchase/note/edit").body;
        assertTrue(body, body.contains("客户已确认首付款") && body.contains("9001"));
        // The detail instance opened at the start must show the new note without being reopened.
        assertEquals("客户已确认首付款", ((TextView) detail.findViewById(R.id.tvRemark)).getText().toString());
    }
}
