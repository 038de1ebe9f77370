/*
 * Follows two order changes from the purchase order detail against the shared test backend, and
 * one proof-picking path on the contract price form. The first test files a customer mobile change
 * and checks that it leaves the house untouched, then passes the contract price appeal check, hits
 * each form rule in turn and submits. After that submit the order posts a house edit with the new
 * total in fen, and the detail shows the new values. The second test feeds a real image file back
 * from the picker and checks that the form takes it as its proof.
 */
package com.evrivo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrivo.order.ui.ChangeContractPriceActivity;
import com.evrivo.order.ui.ChangeOrderMobileActivity;
import com.evrivo.order.ui.PurchaseOperateCustomerActivity;
import com.evrivo.order.ui.PurchaseOrderNewDetailActivity;
import com.quavanor.media.model.ImageMedia;
import com.quavanor.mobile.dialog.ConfirmDialog;
import com.quavanor.mobile.widget.NameValueLayout;
import com.quavanor.mobile.widget.imagepicker.ImagePickerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import host.Finger;
import host.Host;
import picker.PickerActivity;
import picker.utils.PicturePickerUtils;

/**
 * Job: a change request (contract price) passes the appeal check, checks its form and is sent; the order
 * keeps its house through a customer change and a contract price change.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeRequestTest {

    @Test
    public void contractPriceChangeIsCheckedAndSent() throws Exception {
        // The detail loads asynchronously; the price-change entry appears only once it has.
        PurchaseOrderNewDetailActivity detail = OrderScreens.openRoute("/order/page/subscribe_detail", 9001);
        assertTrue(OrderScreens.await(() -> detail.findViewById(R.id.tvChangePrice) != null));
        // a customer change (comeType 997) leaves the order's house as it is and posts no house edit
        Finger.tap(detail.findViewById(R.id.iv_customer_jump));
        // The customer screen's change entry opens a confirm dialog tagged del_dynamic; confirming
        // it opens the mobile change form.
        PurchaseOperateCustomerActivity customers = OrderScreens.startedActivity();
        Finger.tap(customers.findViewById(R.id.tv_change_detail));
        OrderScreens.confirm(customers, "del_dynamic");
        ChangeOrderMobileActivity mobile = OrderScreens.startedActivity();
        ((NameValueLayout) mobile.findViewById(R.id.nvChangeMobile)).setValue("13955556666");
        ((EditText) mobile.findViewById(R.id.tv_content)).setText("客户本人换号");
        ((ImagePickerLayout) mobile.findViewById(R.id.image_picker_layout)).setMedias(
                Collections.singletonList(new ImageMedia(Host.backend().url() + "/img/proof.png")));
        Finger.tap(mobile.findViewById(R.id.btnSubmit));
        assertTrue(OrderScreens.await(mobile::isFinishing));
        // The appeal carries the new mobile number.
        assertTrue(Host.backend().last("/app/trade/order/appeal/customer/mobile/change").body.contains("13955556666"));
        // last() gives null when no request was recorded, so a customer change must never post a
        // house edit.
        assertNull(Host.backend().last("/app/trade/order/purchase/estate/edit"));
        assertEquals("3栋1单元1201号 三室两厅", ((NameValueLayout) detail.findViewById(R.id.nvHouseResource)).getValue());

        // The tap first runs the appeal check and only then shows the confirm dialog.
        Finger.tap(detail.findViewById(R.id.tvChangePrice));
        // A one-slot array lets the polling lambda keep the dialog it found; the view must exist
        // before its button can be tapped.
        ConfirmDialog[] confirm = new ConfirmDialog[1];
        assertTrue(OrderScreens.await(() -> (confirm[0] = (ConfirmDialog) detail.getSupportFragmentManager()
                .findFragmentByTag("del_dynamic")) != null && confirm[0].getView() != null));
        // The check asks with appealType 3.
        assertTrue(Host.backend().last("/app/trade/order/appeal/check").query.contains("appealType=3"));
        Finger.tap(confirm[0].requireView().findViewById(com.quavanor.mobile.R.id.btnSubmit));
        ChangeContractPriceActivity form = OrderScreens.startedActivity();

        // The rules are checked in order: total present, total in range, proof present; each
        // failing submit shows one toast and goes no further.
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("请填写变更后合同总价", ShadowToast.getTextOfLatestToast());
        NameValueLayout amount = form.findViewById(R.id.nvChangeContractAmount);
        amount.setValue("5000");
        Finger.tap(form.findViewById(R.id.btnSubmit));
        // 5000 falls below the lower bound the toast states, so it is rejected before the proof
        // check.
        assertEquals("合同总价应在1万~10亿之间", ShadowToast.getTextOfLatestToast());
        amount.setValue("3200000");
        ((EditText) form.findViewById(R.id.tv_content)).setText("补充协议调整总价");
        Finger.tap(form.findViewById(R.id.btnSubmit));
        assertEquals("请上传变更凭证", ShadowToast.getTextOfLatestToast());

        ImageMedia proof = new ImageMedia(Host.backend().url() + "/img/proof.png");
        ((ImagePickerLayout) form.findViewById(R.id.image_picker_layout)).setMedias(Collections.singletonList(proof));
        Finger.tap(form.findViewById(R.id.btnSubmit));
        // A complete form finishes after the complaint is posted.
        assertTrue(OrderScreens.await(form::isFinishing));
        String body = Host.backend().last("/app/ddxf/complaint/contract").body;
        assertTrue(body, body.contains("\"orderId\":9001") && body.contains("3200000") && body.contains("补充协议调整总价")
                && body.contains("/img/proof.png"));
        // the order takes the new total (comeType 999) as typed and posts it in fen with the rest of its house
        assertTrue(OrderScreens.await(() -> Host.backend().last("/app/trade/order/purchase/estate/edit") != null));
        String edit = Host.backend().last("/app/trade/order/purchase/estate/edit").body;
        // The total is sent in fen, so 3200000 typed becomes 320000000; the untouched house fields
        // go with it, and the sale amount 305000000 fen shows on the detail as 3050000.00.
        assertTrue(edit, edit.contains("\"contractAmount\":320000000") && edit.contains("\"layoutName\":\"三室两厅\"")
                && edit.contains("\"buildingNo\":\"3\"") && edit.contains("\"householdNo\":\"1201\"")
                && edit.contains("\"contractArea\":98.5") && edit.contains("\"salesAmount\":305000000"));
        // The detail shows the new total in yuan with two decimals.
        assertEquals("3200000.00", ((NameValueLayout) detail.findViewById(R.id.nvContractAmount)).getValue());
        assertEquals("3栋1单元1201号 三室两厅", ((NameValueLayout) detail.findViewById(R.id.nvHouseResource)).getValue());
        assertEquals("98.5", ((NameValueLayout) detail.findViewById(R.id.nvContractArea)).getValue());
        assertEquals("3050000.00", ((NameValueLayout) detail.findViewById(R.id.nvSaleAmount)).getValue());
    }

    @Test
    public void contractPriceProofIsPickedFromTheAddTile() throws Exception {
        // Storage permissions are granted before the tap, so the test can expect the picker to
        // start directly.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A real 200 by 200 PNG on disk, so the returned Uri points to a file that can be read.
        File photo = File.createTempFile("proof", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity host = OrderScreens.host();
        // Opens the form for order 9001 with a current total of 3000000.
        ChangeContractPriceActivity.Companion.toHere(host, 9001, "3000000");
        ChangeContractPriceActivity form = OrderScreens.startedActivity();
        ImagePickerLayout proof = form.findViewById(R.id.image_picker_layout);
        RecyclerView tiles = OrderScreens.find(proof, RecyclerView.class);

        // With no proof yet, the tile at index 0 is the add tile.
        Finger.tap(OrderScreens.row(tiles, 0));
        ShadowActivity.IntentForResult toPicker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PickerActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        // the picker answers with the chosen photo
        Intent picked = new Intent().putParcelableArrayListExtra(PicturePickerUtils.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Collections.singletonList(Uri.fromFile(photo))));
        // Delivers the picker's result to the form as if the picker had returned RESULT_OK.
        shadowOf(form).receiveResult(toPicker.intent, Activity.RESULT_OK, picked);

        // The proof media takes the file path of the returned Uri.
        assertEquals(photo.getPath(), proof.getMedias().get(0).path);
        // The new photo tile comes first and the add tile follows it, so two tiles; only the photo
        // tile shows its delete control.
        assertTrue(OrderScreens.await(() -> tiles.getChildCount() == 2));
        assertEquals(View.VISIBLE, OrderScreens.row(tiles, 0).findViewById(R.id.ivDel).getVisibility());
    }
}
