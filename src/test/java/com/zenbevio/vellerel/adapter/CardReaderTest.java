/*
 * Runs a card payment through the PosDevice that PosDeviceFactory builds for PosVendor.LIANDI,
 * inside a Robolectric activity. A dynamic-proxy PosCallback records every callback into the
 * shared events list. Each record is the method name followed by the callback's arguments. Every
 * step calls the reader and then blocks in await until its event arrives, so the calls always run
 * in this order: connect, read the id, load the work keys, trade, MAC, signature, then a second
 * trade with no card. The second test loads the keys and then scans the captured log.
 */
package com.zenbevio.vellerel.adapter;

import android.app.Activity;

import com.gardazo.xpos.QPOSService;
import com.landicorp.mpos.util.DESedeCoder;
import com.landicorp.robert.comm.api.ReaderDevice;
import com.quavanor.fddpay.TestBackend;
import com.vellerel.mpos.util.ByteUtils;
import com.zenbevio.util.PrintUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: a card payment on the LianDi reader (through the reader stand-in): bind, sign-in keys,
 * swipe, PIN, trade MAC and signature; with no card the wait times out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CardReaderTest {
    /**
     * Used both by updateWorkKey and by the test's own MAC computation, so the expected MAC only
     * matches while the two share this value.
     */
    private static final String MAC_KEY = "11223344556677888877665544332211";
    /**
     * Written by the callback proxy and read by find, always under the list's own lock. Records
     * keep callback order, and find returns the oldest record of a name, so an event that fires
     * twice is only seen again after the list is cleared.
     */
    private final List<Object[]> events = new ArrayList<>();
    /**
     * A field rather than a local, so that the proxy's handler can call setAmount on it when
     * onAmountRequest arrives.
     */
    private PosDevice reader;

    /**
     * Polls through TestBackend.awaitMain for up to 10000 ms. If the event never comes, the
     * assertion fails with the event name as its message. Otherwise it returns the first record of
     * that name: index 0 holds the name, and the arguments start at index 1.
     */
    private Object[] await(String event) throws InterruptedException {
        assertTrue(event, TestBackend.awaitMain(() -> find(event) != null, 10000));
        return find(event);
    }

    /**
     * Linear scan under the lock, so a record cannot be added halfway through the search; returns
     * null when no record has that name.
     */
    private Object[] find(String event) {
        synchronized (events) {
            for (Object[] e : events) {
                if (e[0].equals(event)) {
                    return e;
                }
            }
            return null;
        }
    }

    @Test
    public void swipedCardGoesThroughPinMacAndSignatureAndAMissingCardTimesOut() throws Exception {
        ReaderDevice.presentSwipedCard("6222021234567890123", "2512", "123456");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PosCallback callback = (PosCallback) Proxy.newProxyInstance(PosCallback.class.getClassLoader(),
                new Class[]{PosCallback.class}, (proxy, method, args) -> {
                    // Object's own methods (equals, hashCode, toString) go to the test instance,
                    // so the proxy works as an ordinary object and these calls are not recorded as
                    // events.
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    // The amount request is answered on the spot, before it is recorded, so the
                    // trade goes on without the test stepping in.
                    if (method.getName().equals("onAmountRequest")) {
                        reader.setAmount("100", "", "156", null);
                    }
                    // Record layout: one slot for the name plus one per argument; a callback with
                    // no arguments gets args == null and a one-slot record.
                    Object[] e = new Object[(args == null ? 0 : args.length) + 1];
                    e[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, e, 1, args.length);
                    }
                    synchronized (events) {
                        events.add(e);
                    }
                    return null;
                });
        reader = PosDeviceFactory.create(PosVendor.LIANDI, activity, callback);

        reader.connectBluetooth("00:11:22:33:44:55");
        await("onDeviceConnected");
        reader.getQposId();
        // The reader's id arrives as the first callback argument, a Hashtable keyed by "posId".
        assertEquals("M35000001", ((Hashtable) await("onQposId")[1]).get("posId"));
        reader.updateWorkKey("0123456789ABCDEFFEDCBA9876543210", "", MAC_KEY, "", "00112233445566778899AABBCCDDEEFF", "");
        assertEquals(QPOSService.UpdateInformationResult.UPDATE_SUCCESS, await("onUpdateResult")[1]);

        reader.doTrade(60, 2);
        Object[] trade = await("onDoTradeResult");
        assertEquals(QPOSService.DoTradeResult.MCR, trade[1]);
        Hashtable data = (Hashtable) trade[2];
        // The track data must begin with the card number given to presentSwipedCard, then "D",
        // then the second value given to it, which proves that the swiped card reached the trade
        // result.
        assertTrue(((String) data.get("encTrack2")).startsWith("6222021234567890123D2512"));
        String pinBlock = (String) data.get("pinBlock");
        // A 16-character hex PIN block. The next check fails if it begins with the length-prefixed
        // PIN digits, which would mean the PIN came out unenciphered.
        assertEquals(16, pinBlock.length());
        assertFalse("the PIN leaves the reader enciphered", pinBlock.startsWith("06123456"));

        // The MAC input comes from the track text through PrintUtils.xorChecksum8. The expected
        // value is computed here with DESedeCoder.calculateMac under MAC_KEY, cut to 8 bytes and
        // turned into hex, and it must equal what the reader returns. The event name has to match
        // the callback method's name exactly as it is spelled.
        String macInput = PrintUtils.xorChecksum8("6222021234567890123=2512".getBytes());
        reader.calcMac(macInput);
        byte[] expected = Arrays.copyOf(DESedeCoder.calculateMac(ByteUtils.hexString2ByteArray(macInput),
                ByteUtils.hexString2ByteArray(MAC_KEY)), 8);
        assertEquals(ByteUtils.byteArray2HexString(expected), await("onMacRequset")[1]);

        // The padded amount sent through handleString leads to a signature request, which must
        // carry a non-empty byte array.
        reader.handleString(PrintUtils.padAmountDigits("1.00"));
        assertTrue(((byte[]) await("onSignatureRequest")[1]).length > 0);

        // Clears the records, so the next await cannot return the first trade's onDoTradeResult.
        synchronized (events) {
            events.clear();
        }
        // With the card taken away, the second trade must end with DoTradeResult.NONE once the
        // reader stops waiting.
        ReaderDevice.removeCard();
        reader.doTrade(60, 2);
        assertEquals(QPOSService.DoTradeResult.NONE, await("onDoTradeResult")[1]);
    }

    @Test
    public void theKeysLoadedIntoTheReaderStayOutOfTheLog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This proxy records only the callback names, since the test checks only that the key load
        // finished.
        reader = PosDeviceFactory.create(PosVendor.LIANDI, activity, (PosCallback) Proxy.newProxyInstance(
                PosCallback.class.getClassLoader(), new Class[]{PosCallback.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    synchronized (events) {
                        events.add(new Object[]{method.getName()});
                    }
                    return null;
                }));
        reader.connectBluetooth("00:11:22:33:44:55");
        await("onDeviceConnected");
        reader.updateWorkKey("0123456789ABCDEFFEDCBA9876543210", "", MAC_KEY, "", "00112233445566778899AABBCCDDEEFF", "");
        await("onUpdateResult");
        // The loop checks every message that ShadowLog holds after the keys are loaded. If any
        // message contains "M35:", the assertion fails and prints that message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("M35:"));
        }
    }
}
