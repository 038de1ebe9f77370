/*
 * Runs the payment engine's trades end to end against TradeHost, a local host that keeps accounts,
 * a ledger and working keys, with the card reader replaced by a dynamic proxy. Most tests open an
 * account and sign in, which makes the reader load working keys, then run trades built by
 * request(). run() constructs a Trade with an End listener and pumps the main looper until a
 * result or a failure arrives. The proxy answers reader calls by invoking the success callback of
 * the listener passed last, unwraps each loaded key under TradeHost.MASTER_KEY, and uses those
 * keys for PIN blocks and MACs. The static AipGlobalParams values and the reader factory's
 * singleton are set in setUp and reset in tearDown, because they outlive a single test.
 */
package com.norvedex.call;

import android.app.Application;
import android.os.Looper;

import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCalculateMacDataIn;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceCapability;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPLoadKeyParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPrintLine;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPSelectApplicationResult;
import com.landicorp.mpos.util.DESedeCoder;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.CallInParameter;
import com.norvedex.core.model.TradeResult;
import com.norvedex.trade.TradeInterfaces;
import com.norvedex.utils.BasicHttpClient;
import com.norvedex.utils.ByteUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import tradehost.TradeHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trade engine's network trades run against the trade host stand-in, as the Tonglian pay pages
 * call them (com.norvedex.call.Trade with a request and a listener). The reader is played here by
 * the engine's reader interface computing keys, PIN block and MACs with the project's DES code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TradeHostTest {
    /**
     * Card number used for the account, the reader's answers and the PIN block.
     */
    private static final String PAN = "6222020200112233445";
    /**
     * Clear working keys keyed by the reader method that loaded them; the PIN block uses
     * loadPinKey and the MAC uses loadMacKey.
     */
    private final Map<String, byte[]> readerKeys = new HashMap<>();
    /**
     * PIN the reader enciphers on inputPin; a test changes it to send a wrong PIN.
     */
    private String pin = "123456";
    /**
     * Card type the reader reports from waitingCard: a swiped card unless a test switches to a
     * chip card.
     */
    private AIPReaderListeners.CardType card = AIPReaderListeners.CardType.MAGNETIC_CARD;
    /**
     * Every slip line the reader was asked to print, decoded from GBK, one per line.
     */
    private final StringBuilder printed = new StringBuilder();
    private TradeHost host;
    private AIPDeviceInfo device;

    /** The trade's end: its result, or its failure. */
    private static final class End implements TradeInterfaces.TradeListener {
        /**
         * Set by onTradeResult; run() stops as soon as this or failure is set.
         */
        TradeResult result;
        TradeResult failure;
        /**
         * Each progress step followed by a space, shown in assertion messages to tell how far a
         * trade got.
         */
        final StringBuilder progress = new StringBuilder();

        @Override
        public void onTradeStart() {
        }

        @Override
        public void onTradeProgress(String step) {
            progress.append(step).append(' ');
        }

        @Override
        public void onTradeResult(TradeResult tradeResult) {
            result = tradeResult;
        }

        @Override
        public void onTradeFailed(TradeResult tradeResult) {
            failure = tradeResult;
        }
    }

    @Before
    public void setUp() throws Exception {
        AnalysisDomain.addressIp = "127.0.0.1";
        AipGlobalParams.SOCKETTIMEOUT = 60;
        // The raw cmpay certificate is read and stored as hex in AipGlobalParams.cert for the
        // engine.
        InputStream cert = RuntimeEnvironment.getApplication().getResources().openRawResource(com.quavanor.fddpay.offline.R.raw.cmpay);
        byte[] buffer = new byte[cert.available()];
        cert.read(buffer);
        AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
        host = TradeHost.start();
        // The HTTP client's server is set to the host's URL so the engine's requests reach it.
        BasicHttpClient.server = host.url();
        device = new AIPDeviceInfo();
        device.setName("M35-00000001");
        device.setIdentifier("00:11:22:33:44:55");
        // Each test gets a reader whose serial is built from System.nanoTime(), so no two tests
        // present the same device serial to the host.
        reader(readerFor("M35SN" + System.nanoTime()));
    }

    @After
    public void tearDown() throws Exception {
        // Static state is reset so one test's lost answers, short timeout, reader and current
        // trade do not carry into the next.
        host.loseAnswers(0);
        AipGlobalParams.SOCKETTIMEOUT = 60;
        reader(null);
        AipGlobalParams.mCurrentTrade = null;
    }

    @AfterClass
    public static void stopHost() throws Exception {
        TradeHost.stop();
    }

    /**
     * Writes this reader into the static instance field of the reader factory's singleton holder
     * by reflection, so the engine picks it up; null clears it.
     */
    private static void reader(AIPReaderInterface reader) throws Exception {
        Field f = Class.forName("com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager$VellerelSingletonFactory")
                .getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, reader);
    }

    /** A reader with this hardware serial that holds the master key of the key contract at index 1. */
    private AIPReaderInterface readerFor(final String serial) {
        return (AIPReaderInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AIPReaderInterface.class}, (proxy, method, args) -> {
                    // The last argument is treated as the listener, or null when the method has no
                    // arguments.
                    Object listener = args == null ? null : args[args.length - 1];
                    switch (method.getName()) {
                        case "openDevice":
                            succeed(listener);
                            break;
                        case "querryKeyInfo":
                            // Reports that a master key is present at index 1.
                            succeed(listener, AIPReaderListeners.QuerryMasterKeyResult.HAS_MATERKEY, (byte) 1);
                            break;
                        case "getDeviceInfo":
                            MPosAIPDeviceCapability capability = new MPosAIPDeviceCapability();
                            capability.setSupportMagCard(true);
                            capability.setSupportPrint(true);
                            capability.setSupportElecSign(true);
                            MPosAIPDeviceInfo info = new MPosAIPDeviceInfo();
                            info.setDeviceSN(serial);
                            info.setHardwareSN(serial);
                            info.setDeviceSoftVer("M35V011200");
                            info.setProductType("M35");
                            info.setCapability(capability);
                            succeed(listener, info);
                            break;
                        case "loadTrackKey":
                        case "loadPinKey":
                        case "loadMacKey":
                        case "loadSessionKey":
                            // Each loaded key is unwrapped and checked by workingKey and kept in
                            // clear under the loading method's name, so one sign-in that loads all
                            // four leaves four entries.
                            MPosAIPLoadKeyParameter key = (MPosAIPLoadKeyParameter) args[0];
                            readerKeys.put(method.getName(), workingKey(key.getKey()));
                            succeed(listener);
                            break;
                        case "getDateTime":
                            succeed(listener, "20261214103000");
                            break;
                        case "waitingCard":
                            // The card type comes from the card field, so a test can switch
                            // between swipe and chip.
                            succeed(listener, card);
                            break;
                        case "startEMVTrade":
                            MPosAIPSelectApplicationResult selected = new MPosAIPSelectApplicationResult();
                            selected.setResult(MPosAIPSelectApplicationResult.SelectApplication.SELECT_COMPLETE);
                            succeed(listener, selected);
                            break;
                        case "EMVProcess":
                            // the chip asks for its offline PIN, not an online one
                            MPosAIPEMVProcessResult processed = new MPosAIPEMVProcessResult();
                            processed.setPan(PAN);
                            processed.setAuthentication(MPosAIPEMVProcessResult.CardHolderAuthentication.OFFLINE_PIN_AUTH);
                            succeed(listener, processed);
                            break;
                        case "getPANPlain":
                            succeed(listener, PAN);
                            break;
                        case "getTrackDataCipher":
                            // Three values select the three-parameter success callback; only the
                            // middle one is filled, the PAN followed by "D2812201".
                            succeed(listener, null, PAN + "D2812201", null);
                            break;
                        case "inputPin":
                            // PIN block enciphered under the loaded PIN key, as the reader would
                            // return it.
                            succeed(listener, pinBlock());
                            break;
                        case "calculateMac":
                            byte[] data = ((MPosAIPCalculateMacDataIn) args[0]).getMacDataIn();
                            // MAC over the engine's data under the loaded MAC key, computed by the
                            // project's DESedeCoder, so a MAC key renewed at the host no longer
                            // matches it.
                            succeed(listener, DESedeCoder.calculateMac(data, readerKeys.get("loadMacKey")));
                            break;
                        case "print":
                            // The second argument holds the print lines; each line's bytes are
                            // decoded as GBK and appended.
                            for (Object line : (List<?>) args[1]) {
                                printed.append(new String(((MPosAIPPrintLine) line).getContent(), "GBK")).append('\n');
                            }
                            succeed(listener);
                            break;
                        case "getSignatureData":
                            succeed(listener, "");
                            break;
                        default:
                            // Any other method succeeds with no values if its last parameter's
                            // type name contains "Listener"; otherwise the call does nothing and
                            // returns null.
                            if (listener != null && method.getParameterTypes().length > 0
                                    && method.getParameterTypes()[args.length - 1].getName().contains("Listener")) {
                                succeed(listener);
                            }
                    }
                    return null;
                });
    }

    /** Calls the listener's one success callback (the method that is not onError or a *Fail). */
    private static void succeed(Object listener, Object... values) throws Exception {
        // Searches the methods of the first interface the listener's class implements and calls
        // the first that is not onError, does not end in Fail, and takes exactly as many
        // parameters as values were given. The value count therefore picks the callback, for
        // example one value for getPANPlain and three for getTrackDataCipher.
        for (Method m : listener.getClass().getInterfaces()[0].getMethods()) {
            if (!m.getName().equals("onError") && !m.getName().endsWith("Fail") && m.getParameterTypes().length == values.length) {
                m.invoke(listener, values);
                return;
            }
        }
        // Failing here names the listener at once, instead of leaving run() to wait out its
        // rounds.
        throw new AssertionError("no success callback on " + listener);
    }

    /** A working key as the reader loads it: 3DES under the master key, then its check value. */
    private static byte[] workingKey(byte[] data) throws Exception {
        // The first 16 bytes are the key enciphered under the master key; decrypting them gives
        // the clear double-length key.
        byte[] key = des3(Cipher.DECRYPT_MODE, ByteUtils.hexString2ByteArray(TradeHost.MASTER_KEY), Arrays.copyOf(data, 16));
        // The clear key enciphers eight zero bytes, and the first four bytes of that result must
        // equal bytes 16 to 19 of the loaded data, so the loaded data holds at least 20 bytes.
        byte[] kcv = Arrays.copyOf(des3(Cipher.ENCRYPT_MODE, key, new byte[8]), 4);
        assertEquals(ByteUtils.byteArray2HexString(kcv), ByteUtils.byteArray2HexString(Arrays.copyOfRange(data, 16, 20)));
        return key;
    }

    private byte[] pinBlock() throws Exception {
        // Clear PIN field: "06", the PIN digits, then F padding, cut to 16 hex digits or 8 bytes;
        // for PIN 123456 that is 06123456FFFFFFFF.
        byte[] block = ByteUtils.hexString2ByteArray(("06" + pin + "FFFFFFFF").substring(0, 16));
        String digits = PAN.substring(0, PAN.length() - 1);
        // PAN field: drop the last digit, take the last 12 of the remaining 18 digits and put four
        // zeros in front; for this PAN that gives 0000020011223344.
        byte[] pan = ByteUtils.hexString2ByteArray("0000" + digits.substring(digits.length() - 12));
        // XOR of the two 8-byte fields gives the format 0 PIN block, which is then enciphered
        // under the PIN key.
        for (int i = 0; i < 8; i++) {
            block[i] ^= pan[i];
        }
        return des3(Cipher.ENCRYPT_MODE, readerKeys.get("loadPinKey"), block);
    }

    private static byte[] des3(int mode, byte[] key, byte[] data) throws Exception {
        // ECB without padding, so data must come in whole 8-byte blocks, as the PIN block, the
        // zero block and the 16-byte keys do.
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        // The key passes through DESedeCoder.convertTDesKey as hex before it becomes the DESede
        // key.
        cipher.init(mode, new SecretKeySpec(ByteUtils.hexString2ByteArray(
                DESedeCoder.convertTDesKey(ByteUtils.byteArray2HexString(key))), "DESede"));
        return cipher.doFinal(data);
    }

    private Request request(int type) {
        // Builds a request of one trade type with the shared device and member number; the
        // receipt, signature and paper callbacks complete at once with empty content, so no trade
        // waits for a user.
        Request request = new Request();
        request.setContext(RuntimeEnvironment.getApplication());
        request.setDeviceInfo(device);
        request.setTradeType(type);
        request.setMember_no("agent01");
        request.setReceiptHandlerListener(l -> l.onReceiptComplete(""));
        request.setSignatureHandlerListener((l, info) -> l.onSignatureComplete(new byte[0]));
        request.setRequestPaperListener(new TradeInterfaces.PrintHandler() {
            @Override
            public void requestPrint() {
            }

            @Override
            public void requestPaper(TradeInterfaces.OnPutPaperListener l) {
                l.onPutPaperComplete();
            }
        });
        return request;
    }

    /** Runs the trade and the main looper until the trade ends. */
    private End run(Request request) throws Exception {
        End end = new End();
        // The Trade constructor starts the trade; the order-consume test relies on the listener
        // already holding its end when the constructor returns.
        new Trade(request, end);
        if (AipGlobalParams.mCurrentTrade != null) {
            // as the trade page does for the trade it shows
            AipGlobalParams.mCurrentTrade.setRequestPaperListener(request.getRequestPaperListener());
        }
        // Up to 1500 rounds, each advancing the main looper 50 ms and sleeping 5 ms so background
        // work can go on, which gives a trade up to 75 s of looper time; the End comes back with
        // both fields null if neither arrived.
        for (int i = 0; i < 1500 && end.result == null && end.failure == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        return end;
    }

    private End signIn() throws Exception {
        // Trade type 900 is the sign-in; if it gives no result, the message shows the steps
        // reached and any failure description.
        End end = run(request(900));
        assertNotNull("sign-in ended: " + end.progress + (end.failure == null ? "" : end.failure.getFailedDescription()), end.result);
        return end;
    }

    private End consume(String fen) throws Exception {
        // Trade type 901 is the consume; the amount is a string in fen, so "2500" is 25.00.
        Request request = request(901);
        request.setAmount(fen);
        return run(request);
    }

    @Test
    public void signInLoadsTheWorkingKeysThatTheHostHandsOut() throws Exception {
        // Opens the card's account at the host with PIN 123456 and a balance of 100000.
        host.openAccount(PAN, "123456", "2812", 100000);
        End end = signIn();
        assertEquals("00", end.result.getServerReturnCode());
        // Sign-in loaded all four working keys, each of which passed its check value in
        // workingKey.
        assertEquals(4, readerKeys.size());
    }

    @Test
    public void aSwipedCardIsConsumedThenVoidedFromTheLedger() throws Exception {
        host.openAccount(PAN, "123456", "2812", 100000);
        signIn();
        End paid = consume("2500");
        assertEquals("00", paid.result.getServerReturnCode());
        // The host debits the consumed 2500: 100000 − 2500 = 97500.
        assertEquals(97500, host.balance(PAN));

        Request voiding = request(902);
        voiding.setAmount("2500");
        // The void names the consume by its trace number and its reference number.
        voiding.setOldTraceNum(paid.result.getTraceNumber());
        voiding.setRetriRefNum(paid.result.getRetriRefNumber());
        assertEquals("00", run(voiding).result.getServerReturnCode());
        // The void credits the 2500 back.
        assertEquals(100000, host.balance(PAN));
        // the ledger holds the void: the trade cannot be voided twice
        assertEquals("12", run(voiding).result.getServerReturnCode());
    }

    @Test
    public void aRefundGoesBackToTheConsumeByItsReferenceNumber() throws Exception {
        host.openAccount(PAN, "123456", "2812", 100000);
        signIn();
        End paid = consume("3000");
        Request refund = request(903);
        refund.setAmount("1000");
        refund.setRetriRefNum(paid.result.getRetriRefNumber());
        End refunded = run(refund);
        // The refund is tied to the consume only by its reference number; 1000 of the 3000 comes
        // back, so 97000 + 1000 = 98000.
        assertEquals(refunded.progress + refunded.result.getFailedDescription(), "00", refunded.result.getServerReturnCode());
        assertEquals(98000, host.balance(PAN));
        refund.setAmount("2500");
        // A further 2500 is more than the 2000 still refundable from the 3000 consume, and the
        // host answers 61.
        assertEquals("61", run(refund).result.getServerReturnCode());
    }

    @Test
    public void slipsPrintWhenTheHostAnswersWithoutAnExpiryDate() throws Exception {
        // The account has no expiry date, and the slips must still print, with the expiry label.
        host.openAccount(PAN, "123456", null, 100000);
        signIn();
        End paid = consume("3000");
        assertNotNull("the consume ended: " + paid.progress, paid.result);
        Request refund = request(903);
        refund.setAmount("1000");
        refund.setRetriRefNum(paid.result.getRetriRefNumber());
        End refunded = run(refund);
        assertNotNull("the refund ended: " + refunded.progress, refunded.result);
        assertEquals("00", refunded.result.getServerReturnCode());
        assertEquals(98000, host.balance(PAN));
        assertTrue(printed.toString(), printed.toString().contains("有效期(EXP DATE):"));
    }

    @Test
    public void aRefundWhoseAnswerFailsTheMacCheckIsReportedAsAFailure() throws Exception {
        host.openAccount(PAN, "123456", "2812", 100000);
        signIn();
        End paid = consume("3000");
        // The host renews this terminal's MAC key after the consume, so the reader still uses the
        // old key and the refund's answer fails its check.
        host.renewMacKey(AipSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getTerminalId());
        Request refund = request(903);
        refund.setAmount("1000");
        refund.setRetriRefNum(paid.result.getRetriRefNumber());
        End refunded = run(refund);
        // The refund ends through onTradeFailed, not with a result.
        assertNull(refunded.result);
        assertNotNull(refunded.failure);
    }

    @Test
    public void aChipCardWithoutOnlinePinFailsTheConsume() throws Exception {
        host.openAccount(PAN, "123456", "2812", 100000);
        signIn();
        // A chip card sends the trade through the EMV path, where the reader reports offline PIN
        // authentication only.
        card = AIPReaderListeners.CardType.IC_CARD;
        End end = consume("2500");
        assertNotNull("the trade ended: " + end.progress, end.failure);
        // Nothing is debited when the consume fails.
        assertEquals(100000, host.balance(PAN));
    }

    @Test
    public void theHostDeclinesAWrongPinAndAnAmountBeyondTheBalance() throws Exception {
        // A balance of 1000 so that a later 1500 is beyond it.
        host.openAccount(PAN, "123456", "2812", 1000);
        signIn();
        pin = "654321";
        // A wrong PIN yields a different PIN block, which the host declines with 55.
        assertEquals("55", consume("500").result.getServerReturnCode());
        pin = "123456";
        // 1500 against a balance of 1000 is declined with 51.
        assertEquals("51", consume("1500").result.getServerReturnCode());
        // Neither declined trade moves the balance.
        assertEquals(1000, host.balance(PAN));
    }

    @Test
    public void anAnswerUnderAnotherMacKeyFailsTheTrade() throws Exception {
        host.openAccount(PAN, "123456", "2812", 100000);
        signIn();
        host.renewMacKey(AipSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).getTerminalId());
        End end = consume("2500");
        assertNotNull(end.failure);
        // The engine's description for an answer whose MAC fails, including its trailing space.
        assertEquals("校验服务器数据错[FF000009] ", end.failure.getFailedDescription());
        assertEquals(100000, host.balance(PAN));
    }

    @Test
    public void aConsumeWhoseAnswerIsLostTimesOutAndIsReversed() throws Exception {
        host.openAccount(PAN, "123456", "2812", 100000);
        signIn();
        // The host drops its next answer, and the timeout is cut from 60 to 2 so the engine gives
        // up quickly.
        host.loseAnswers(1);
        AipGlobalParams.SOCKETTIMEOUT = 2;
        End end = consume("2500");
        // The consume still ends with a result, not a failure.
        assertNotNull(end.result);
        List<TradeHost.Entry> ledger = host.ledger();
        // The last ledger entry is the consume, marked REVERSED, and its money is back.
        assertEquals("REVERSED", ledger.get(ledger.size() - 1).state);
        assertEquals(100000, host.balance(PAN));
    }

    @Test
    public void aReprintPrintsTheLastTradeTheHostBooked() throws Exception {
        host.openAccount(PAN, "123456", "2812", 100000);
        signIn();
        End paid = consume("1234");
        // Clears the consume's slip so only the reprint's lines are checked.
        printed.setLength(0);
        Request reprint = request(936);
        reprint.setUserName("agent01");
        reprint.setPassword("123456");
        // The product_member raw resource is read and passed as the request's buffer, along with
        // the user name and password.
        InputStream key = RuntimeEnvironment.getApplication().getResources().openRawResource(
                com.quavanor.fddpay.offline.R.raw.product_member);
        byte[] buffer = new byte[key.available()];
        key.read(buffer);
        reprint.setBuffer(buffer);
        End end = run(reprint);
        assertEquals("00", end.result.getServerReturnCode());
        assertTrue(printed.toString(), printed.toString().contains(paid.result.getRetriRefNumber()));
        // The booked 1234 fen prints as RMB 12.34.
        assertTrue(printed.toString().contains("RMB 12.34"));
    }

    @Test
    public void aPhoneRechargeQueryAnswersWithTheAmountAskedAbout() throws Exception {
        // No account is opened for the query.
        signIn();
        Request query = request(919);
        query.setPan("13800000000");
        query.setAmount("5000");
        End end = run(query);
        assertNotNull("the query ended: " + end.progress, end.result);
        // The answer echoes the 5000 asked about.
        assertEquals("5000", end.result.getAmount());
    }

    @Test
    public void anOrderConsumeWhoseArgLacksItsBusinessCodeFails() {
        CallInParameter signedIn = new CallInParameter();
        // The arg's add_data object is empty, so it carries no business code.
        signedIn.setArg("{\"add_data\":{}}");
        AipGlobalParams.callInParameter = signedIn;
        // isOther is false while a call-in parameter is set; the finally block puts them back to
        // true and null for later tests.
        AipGlobalParams.isOther = false;
        try {
            Request order = request(927);
            order.setArg(signedIn.getArg());
            End end = new End();
            // No run() here: the failure must already be set when the constructor returns.
            new Trade(order, end);
            assertNotNull(end.failure);
            assertEquals("错误的参数[01]", end.failure.getFailedDescription());
        } finally {
            AipGlobalParams.isOther = true;
            AipGlobalParams.callInParameter = null;
        }
    }

    @Test
    public void aScanCodePaymentIsBookedUnderThePayersCode() throws Exception {
        signIn();
        Request scan = request(942);
        // The payer's code goes in the PAN field, and the host books it as the ledger entry's pan.
        scan.setPan("134567890123456789");
        scan.setAmount("800");
        End end = run(scan);
        assertEquals("00", end.result.getServerReturnCode());
        List<TradeHost.Entry> ledger = host.ledger();
        assertEquals("134567890123456789", ledger.get(ledger.size() - 1).pan);
        scan.setPan("12");
        // A two-digit code is refused with 14.
        assertEquals("14", run(scan).result.getServerReturnCode());
    }

    @Test
    public void aScanCodePaymentWhoseAnswerIsLostIsFoundByTheLastTradeQuery() throws Exception {
        signIn();
        // The scan payment's answer is dropped and the timeout is cut to 2.
        host.loseAnswers(1);
        AipGlobalParams.SOCKETTIMEOUT = 2;
        Request scan = request(942);
        scan.setPan("134567890123456789");
        scan.setAmount("800");
        End end = run(scan);
        assertEquals("00", end.result.getServerReturnCode());
        List<TradeHost.Entry> ledger = host.ledger();
        // The result carries the reference number of the booked entry even though the payment's
        // own answer was dropped.
        assertEquals(end.result.getRetriRefNumber(), ledger.get(ledger.size() - 1).rrn);
    }
}
