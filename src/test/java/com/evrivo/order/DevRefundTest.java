/*
 * Walks a developer refund from the trade tab of purchase order 9001 to the refund request. The
 * trade fragment's developer rows hold one entry whose refund button, after a confirm dialog,
 * starts the refund screen. That screen opens on moving the amount to other orders, so it is
 * switched to an actual refund, which loads the payee account from the receipt-ticket endpoint.
 * Proof, then remark, are required in that order before the request body is checked.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.evrivo.order.ui.OrderDevRefundActivity;
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.evrivo.order.ui.purchase_fragment.PurchaseOrderBasicTradeNewsFragment;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.NumEditView;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import host.Finger;
import host.Host;

/** Job: a developer refund of a received developer amount is asked from the trade tab and sent. */
@RunWith(RobolectricTestRunner.class)
public class DevRefundTest {

    @Test
    public void actualRefundToThePayerAccountIsCheckedAndSent() throws Exception {
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        // The fragment is looked up before its tab is tapped, and the lookup waits until it has a
        // view.
        PurchaseOrderBasicTradeNewsFragment trade = OrderScreens.fragment(detail, PurchaseOrderBasicTradeNewsFragment.class);
        OrderScreens.tab(detail, "交易信息");
        ViewGroup devRows = trade.requireView().findViewById(R.id.ll_dev_style_frame);
        // Exactly one developer row is expected, so child 0 is the only refund button.
        assertEquals(1, devRows.getChildCount());
        Finger.tap(devRows.getChildAt(0).findViewById(R.id.tvRequestDevRefund));
        // The refund screen starts only after the dialog tagged "del_dynamic" is confirmed.
        OrderScreens.confirm(detail, "del_dynamic");
        OrderDevRefundActivity refund = OrderScreens.startedActivity();
        // The refund screen shows the amount negative in yuan with two decimals.
        assertEquals("-30000.00元", ((NameValueLayout) refund.findViewById(R.id.nvRefundAmount)).getValue());

        // the screen opens on moving the amount to other orders, which needs an order
        Finger.tap(refund.findViewById(R.id.tvSubmit));
        assertEquals("请添加订单", ShadowToast.getTextOfLatestToast());

        Finger.tap(refund.findViewById(R.id.tvActualRefund));
        NameValueLayout account = refund.findViewById(R.id.nvPayeeAccount);
        // The account is filled once the ticket request answers, so the check polls instead of
        // reading it at once.
        assertTrue(OrderScreens.await(() -> "6222000011112222".equals(account.getValue())));
        assertTrue(Host.backend().last("/app/trade/receipt/ticket").query.contains("payerType=2"));
        Finger.tap(refund.findViewById(R.id.tvSubmit));
        // With the account loaded, the next missing field the submit reports is the proof image.
        assertEquals("请上传退款凭证", ShadowToast.getTextOfLatestToast());
        // The proof points at the test backend's URL, so its path can be found in the sent body.
        ImageMedia proof = new ImageMedia(Host.backend().url() + "/img/dev-refund.png");
        ((ImagePickerLayout) refund.findViewById(R.id.iplCertificate)).setMedias(Collections.singletonList(proof));
        Finger.tap(refund.findViewById(R.id.tvSubmit));
        // The checks run in a fixed order, so the remark toast only shows once the proof is set.
        assertEquals("请填写退款说明", ShadowToast.getTextOfLatestToast());
        ((NumEditView) refund.findViewById(R.id.etRemark)).setText("开发商多付佣金退回");

        Finger.tap(refund.findViewById(R.id.tvSubmit));
        assertTrue(OrderScreens.await(refund::isFinishing));
        String body = Host.backend().last("/app/trade/refund-developer").body;
        // The amount shown as 30000.00 yuan is sent in hundredths: 30000.00 × 100 gives 3000000,
        // and the sign shown on screen is dropped.
        assertTrue(body, body.contains("\"ticketType\":0") && body.contains("\"refundAmount\":3000000")
                && body.contains("\"refundOrderId\":9001") && body.contains("\"receivableType\":2")
                && body.contains("工商银行上海分行") && body.contains("开发商多付佣金退回") && body.contains("/img/dev-refund.png"));
    }
}
