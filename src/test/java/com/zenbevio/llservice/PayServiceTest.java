/*
 * Robolectric tests that send faulty orders through MobileSecurePayer.pay1 to a PayService bound
 * in-process, and check that each one is refused. The pay helper builds a throwaway activity, maps
 * the service component to the service's own binder, waits for the handler to receive the reply
 * string, and returns its json member. Both tests expect ret_code 1004, with a ret_msg naming the
 * faulty field. The @Config runs them under a plain android.app.Application instead of the
 * manifest's application class.
 */
package com.zenbevio.llservice;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavanor.fddpay.TestBackend;
import com.quavanor.fddpay.offline.entity.PayOrder;
import com.quavanor.fddpay.offline.pay.lianlian.MobileSecurePayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The LianLian pay service behind its AIDL: the cashier's payer binds it and sends the order; an
 * order that fails the merchant checks comes straight back as a parameter error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayServiceTest {

    @Test
    public void orderWithABadMerchantNumberIsRefusedThroughTheBinder() throws Exception {
        PayOrder order = new PayOrder();
        order.setSign_type("RSA");
        order.setSign("sig");
        // The short trader number is the only faulty field; the signature test below keeps the
        // 18-digit form.
        order.setOid_trader("12345");
        order.setOutside_goodsorder("P20240003");
        order.setPrice_goods("0.01");
        order.setUser_login("agent01");
        JSONObject result = pay(order);
        assertEquals("1004", result.getString("ret_code"));
        assertTrue(result.getString("ret_msg").contains("oid_trader"));
    }

    @Test
    public void orderWithASignTypeButNoSignatureIsRefused() throws Exception {
        PayOrder order = new PayOrder();
        // sign_type is set while setSign is never called, so the check that pairs the two rejects
        // the order and names [sign].
        order.setSign_type("RSA");
        order.setOid_trader("201800000000000001");
        order.setOutside_goodsorder("P20240003");
        order.setPrice_goods("0.01");
        order.setUser_login("agent01");
        JSONObject result = pay(order);
        assertEquals("1004", result.getString("ret_code"));
        assertTrue(result.getString("ret_msg").contains("[sign]"));
    }

    /** Sends the order through the payer and the bound service, and returns the reply's json. */
    private static JSONObject pay(PayOrder order) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayService service = Robolectric.setupService(PayService.class);
        // The same in-process binding as the cashier test, so pay1's bindService reaches this
        // service instance.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, PayService.class), service.onBind(new Intent()));
        final AtomicReference<String> reply = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply.set((String) msg.obj);
            }
        };
        assertTrue(new MobileSecurePayer().pay1(PayOrder.toJSONString(order), handler, 1, activity, false));
        // TestBackend.awaitMain returns false if no reply arrives within 10000 ms, which fails the
        // test here instead of a null reaching the JSON parse.
        assertTrue(TestBackend.awaitMain(() -> reply.get() != null, 10000));
        // The reply string is an object whose json member carries ret_code and ret_msg.
        return new JSONObject(reply.get()).getJSONObject("json");
    }
}
