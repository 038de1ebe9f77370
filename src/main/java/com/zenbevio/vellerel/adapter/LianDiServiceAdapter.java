/*
 * Adapts one LianDi reader, taken from VellerelMPos, to the PosDevice contract: each public call
 * starts an asynchronous reader request, and its listener turns the reply into PosCallback events.
 * Two fields are shared across calls: callback, which setCallback must fill before any request
 * because every listener calls it, and amount, which setAmount stores and doTrade, readSwipedCard
 * and doEmvApp read as a 12-digit field. Flows with several steps nest one listener inside the
 * next, so each step starts only after the one before it succeeds, and the first failure ends the
 * chain. Printing packs each bitmap into 1-bit rows before sending it.
 */
package com.zenbevio.vellerel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.gardazo.xpos.QPOSService;
import com.landicorp.robert.comm.api.DeviceInfo;
import com.vellerel.android.mpos.reader.VellerelMPos;
import com.vellerel.android.mpos.reader.model.InputPinParameter;
import com.vellerel.android.mpos.reader.model.PBOCOnlineData;
import com.vellerel.android.mpos.reader.model.StartPBOCParam;
import com.vellerel.android.mpos.reader.model.OnlineDataProcessResult;
import com.vellerel.android.mpos.reader.PBOCOnlineDataProcessListener;
import com.vellerel.mpos.reader.BasicReader;
import com.vellerel.mpos.reader.BasicReaderListeners;
import com.vellerel.mpos.reader.model.MPosDeviceInfo;
import com.vellerel.mpos.reader.model.MPosPrintElecSignCache;
import com.vellerel.mpos.reader.model.MPosPrintLine;
import com.vellerel.mpos.reader.model.MPosPrintQRCodeLine;
import com.vellerel.mpos.util.ByteUtils;
import com.zenbevio.vellerel.util.DataFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

/**
 * PosDevice on the LianDi (Landi) reader through VellerelMPos. It turns the reader's request and
 * reply steps into the PosCallback events the pay pages expect:
 * connect → onDeviceConnected; getQposId → onQposId(posId = reader SN);
 * updateWorkKey → onUpdateResult; setMasterKey → onMasterKeySet;
 * doTrade → onAmountRequest, then the card wait: a swiped card gives onDoTradeResult(MCR) with
 * the track cipher and the PIN block entered on the reader, a chip card onDoTradeResult(ICC);
 * doEmvApp → the PBOC flow, ending in onOnlineProcess; calcMac → onMacRequset(MAC hex);
 * handleString → the cardholder signs on the reader → onSignatureRequest(signature image);
 * sendOnlineResult → onTransactionResult. A reader error or timeout gives onError.
 */
public class LianDiServiceAdapter implements PosDevice {
    private static final String TAG = "LianDiServiceAdapter";
    /** Seconds the reader waits for the cardholder to sign. */
    private static final int SIGN_TIMEOUT = 60;
    private static final int PIN_TIMEOUT = 60;

    /**
     * Null until setCallback runs, and the listeners dereference it without a check, so
     * setCallback has to come before any reader request. It is package-private, so other classes
     * in this package can reach it.
     */
    PosCallback callback;
    private final LianDiOpenListener openListener;
    private Context context;
    /**
     * Fetched once in the constructor; setContext later replaces only the context field, not this
     * reader.
     */
    private VellerelMPos reader;
    private Handler handler;
    /**
     * Starts empty, so amountDigits yields twelve zeros until setAmount is called.
     */
    private String amount = "";

    private LianDiServiceAdapter(Context context, LianDiOpenListener openListener) {
        this.context = context;
        this.openListener = openListener;
        this.reader = VellerelMPos.getInstance(context);
    }

    /**
     * Each call builds a new adapter, and the given openListener receives the result of every
     * later connectBluetooth.
     */
    public static PosDevice create(CommunicationMode mode, Context context, LianDiOpenListener openListener) {
        return new LianDiServiceAdapter(context, openListener);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(Handler handler, PosCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public PosVendor getVendor() {
        return PosVendor.LIANDI;
    }

    @Override
    public void connectBluetooth(String address) {
        // The open result goes to openListener, not to callback; the device is named only by its
        // address, with an empty name.
        reader.openDevice(new DeviceInfo("", address), openListener);
    }

    @Override
    public void disconnect() {
        // The close result is reported through a LianDiCloseListener that holds this adapter.
        reader.closeDevice(new LianDiCloseListener(this));
    }

    /**
     * Maps a reader error code to the pay pages' error: 3 is the reader's timeout.
     */
    private void readerError(int code, String msg) {
        // Example: code 3 gives CMD_TIMEOUT, while any other code, such as 5, gives COMM_ERROR.
        Log.e(TAG, "reader error " + code + " " + msg);
        callback.onError(code == 3 ? QPOSService.Error.CMD_TIMEOUT : QPOSService.Error.COMM_ERROR);
    }

    @Override
    public void getQposId() {
        reader.getDeviceInfo(new BasicReaderListeners.GetDeviceInfoListener() {
            @Override
            public void onError(int code, String msg) {
                readerError(code, msg);
            }

            @Override
            public void onGetDeviceInfoSucc(MPosDeviceInfo info) {
                // Only one key, posId, is filled, and it holds the reader's serial number.
                Hashtable<String, String> id = new Hashtable<String, String>();
                id.put("posId", info.deviceSN);
                callback.onQposId(id);
            }
        });
    }

    @Override
    public void setMasterKey(String key, String kcv) {
        // Loads into index 0, the same index updateWorkKey loads its work keys under. A failure is
        // reported as onMasterKeySet(false), not through onError.
        reader.loadMasterKey((byte) 0, ByteUtils.hexString2ByteArray(key), new BasicReaderListeners.LoadMasterKeyListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onMasterKeySet(false);
            }

            @Override
            public void onLoadMasterKeySucc() {
                callback.onMasterKeySet(true);
            }
        });
    }

    /**
     * Loads the PIN, MAC and track keys (under master key 0) one after the other; the check values
     * are checked by the reader.
     */
    @Override
    public void updateWorkKey(String pinKey, String pinKeyCheck, String macKey, String macKeyCheck,
                              final String trackKey, String trackKeyCheck) {
        // The keys are decoded up front into final locals so the nested anonymous listeners can
        // use them. The order is PIN, then MAC, then track. A failure at any step reports
        // UPDATE_FAIL and stops there: a rejected MAC key, for example, leaves the PIN key loaded
        // and the track key never sent. Only the track key's success reports UPDATE_SUCCESS.
        final byte master = 0;
        final byte[] mac = ByteUtils.hexString2ByteArray(macKey);
        final byte[] track = ByteUtils.hexString2ByteArray(trackKey);
        reader.loadPinKey(master, ByteUtils.hexString2ByteArray(pinKey), new BasicReaderListeners.LoadPinKeyListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onUpdateResult(QPOSService.UpdateInformationResult.UPDATE_FAIL);
            }

            @Override
            public void onLoadPinKeySucc() {
                reader.loadMacKey(master, mac, new BasicReaderListeners.LoadMacKeyListener() {
                    @Override
                    public void onError(int code, String msg) {
                        callback.onUpdateResult(QPOSService.UpdateInformationResult.UPDATE_FAIL);
                    }

                    @Override
                    public void onLoadMacKeySucc() {
                        reader.loadTrackKey(master, track, new BasicReaderListeners.LoadTrackKeyListener() {
                            @Override
                            public void onError(int code, String msg) {
                                callback.onUpdateResult(QPOSService.UpdateInformationResult.UPDATE_FAIL);
                            }

                            @Override
                            public void onLoadTrackKeySucc() {
                                callback.onUpdateResult(QPOSService.UpdateInformationResult.UPDATE_SUCCESS);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void setCardTradeMode(QPOSService.CardTradeMode cardTradeMode) {
    }

    @Override
    public void setAmount(String amount, String cashBackAmount, String currentCode, Object isPinRequired) {
        // Only the amount is kept; the other arguments are not stored.
        this.amount = amount;
    }

    /** The amount as the reader's 12-digit field. */
    private String amountDigits() {
        // Non-digits are stripped and zeros are padded on the left. Example: "12.50" becomes
        // "1250" and then "000000001250"; null gives twelve zeros. Input with more than twelve
        // digits is left as it is.
        StringBuilder sb = new StringBuilder(amount == null ? "" : amount.replaceAll("\\D", ""));
        while (sb.length() < 12) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    @Override
    public void doTrade(int timeOut, int doTradeType) {
        // Fires synchronously, before the card wait begins.
        callback.onAmountRequest();
        reader.waitingCard(BasicReaderListeners.WaitCardType.MAGNETIC_IC_CARD, amountDigits(), "", timeOut,
                new BasicReaderListeners.WaitingCardListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // Code 3, the reader's timeout, ends the trade as NONE with an empty table
                        // instead of going through onError, so a card wait that runs out is not
                        // reported as an error.
                        if (code == 3) {
                            callback.onDoTradeResult(QPOSService.DoTradeResult.NONE, new Hashtable());
                        } else {
                            readerError(code, msg);
                        }
                    }

                    @Override
                    public void onProgressMsg(String msg) {
                    }

                    @Override
                    public void onWaitingCardSucc(BasicReaderListeners.CardType cardType) {
                        // A swiped card continues in readSwipedCard. A chip card reports ICC with
                        // an empty table, leaving the page to go on with doEmvApp. Any other card
                        // type reports NOT_ICC.
                        if (cardType == BasicReaderListeners.CardType.MAGNETIC_CARD) {
                            readSwipedCard();
                        } else if (cardType == BasicReaderListeners.CardType.IC_CARD) {
                            callback.onDoTradeResult(QPOSService.DoTradeResult.ICC, new Hashtable());
                        } else {
                            callback.onDoTradeResult(QPOSService.DoTradeResult.NOT_ICC, new Hashtable());
                        }
                    }
                });
    }

    /**
     * Track cipher, then the card number in clear (for the PIN block), then the PIN on the reader's
     * keypad, then the swipe result.
     */
    private void readSwipedCard() {
        reader.getTrackDataCipher(new BasicReaderListeners.GetTrackDataCipherListener() {
            @Override
            public void onError(int code, String msg) {
                // Only a failure to read the track cipher reports BAD_SWIPE; failures in the later
                // PAN and PIN steps go through readerError.
                callback.onDoTradeResult(QPOSService.DoTradeResult.BAD_SWIPE, new Hashtable());
            }

            @Override
            public void onGetTrackDataCipherSucc(String track1, final String track2, final String track3, String expire) {
                reader.getPANPlain(new BasicReaderListeners.GetPANListener() {
                    @Override
                    public void onError(int code, String msg) {
                        readerError(code, msg);
                    }

                    @Override
                    public void onGetPANSucc(String pan) {
                        // The PIN is taken on the reader's keypad for this PAN and the same
                        // 12-digit amount, waiting up to PIN_TIMEOUT seconds.
                        InputPinParameter pin = new InputPinParameter();
                        pin.setAmount(amountDigits());
                        pin.setTimeout(PIN_TIMEOUT);
                        pin.setCardNO(pan);
                        reader.inputPin(pin, new BasicReaderListeners.InputPinListener() {
                            @Override
                            public void onError(int code, String msg) {
                                readerError(code, msg);
                            }

                            @Override
                            public void onInputPinSucc(byte[] pinBlock) {
                                // The track 2 and track 3 ciphers go to the page as received, with
                                // an empty string when there is no track 3, and the PIN block goes
                                // as hex.
                                Hashtable<String, String> data = new Hashtable<String, String>();
                                data.put("encTrack2", track2);
                                data.put("encTrack3", track3 == null ? "" : track3);
                                data.put("pinBlock", DataFormatter.toHex(pinBlock));
                                callback.onDoTradeResult(QPOSService.DoTradeResult.MCR, data);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void doEmvApp(QPOSService.EmvOption mode) {
        // One params table is handed to both the EMV listener and the PBOC listener. The other
        // amount is fixed at twelve zeros and the transaction type at 0x00.
        Hashtable params = new Hashtable();
        StartPBOCParam param = new StartPBOCParam();
        param.setAuthorizedAmount(amountDigits());
        param.setOtherAmount("000000000000");
        param.setTransactionType((byte) 0x00);
        // A single format call gives yyMMddHHmmss, so the first six characters (date) and the last
        // six (time) come from the same instant.
        String now = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
        param.setDate(now.substring(0, 6));
        param.setTime(now.substring(6));
        reader.startPBOC(param, new LianDiEmvListener(this, params), new LianDiPbocListener(this, params));
    }

    @Override
    public void calcMac(String macData) {
        // macData is hex, and the MAC comes back as hex through onMacRequset. Any reader error,
        // whatever its code, becomes MAC_ERROR.
        reader.calculateMac(ByteUtils.hexString2ByteArray(macData), new BasicReaderListeners.CalcMacListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(QPOSService.Error.MAC_ERROR);
            }

            @Override
            public void onCalcMacSucc(byte[] mac) {
                callback.onMacRequset(DataFormatter.toHex(mac));
            }
        });
    }

    @Override
    public void calcMacNoCheck(String data, int algorithm, int macEncryType) {
        // Goes through calcMac, so the result arrives in the same way: onMacRequset or MAC_ERROR.
        calcMac(data);
    }

    /**
     * The trade is ready to sign: the reader shows the data and takes the signature.
     */
    @Override
    public void handleString(String data) {
        // The data is decoded from hex, the reader waits up to SIGN_TIMEOUT seconds, and the
        // signature's hex is handed on as bytes. Errors go through readerError, so code 3 becomes
        // CMD_TIMEOUT.
        BasicReader.getInstance().getSignatureData(SIGN_TIMEOUT, ByteUtils.hexString2ByteArray(data),
                new BasicReaderListeners.GetSignatureDataListener() {
                    @Override
                    public void onError(int code, String msg) {
                        readerError(code, msg);
                    }

                    @Override
                    public void onGetSignatureData(String signature) {
                        callback.onSignatureRequest(ByteUtils.hexString2ByteArray(signature));
                    }
                });
    }

    @Override
    public void sendOnlineResult(String result, final boolean success) {
        PBOCOnlineData data = new PBOCOnlineData();
        // The authorisation response code is "00" when the server succeeded and "05" otherwise;
        // the server's reply hex becomes the online data.
        data.setAuthRespCode(success ? "00".getBytes() : "05".getBytes());
        data.setOnlineData(ByteUtils.hexString2ByteArray(result));
        reader.onlineDataProcess(data, new PBOCOnlineDataProcessListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onTransactionResult(QPOSService.TransactionResult.TERMINATED);
            }

            @Override
            public void onPBOCOnlineDataProcess(OnlineDataProcessResult result) {
                // APPROVED needs both conditions: the server succeeded and the reader chose
                // APPROVE. For example, success true with a reader decline gives DECLINED, and a
                // reader error gives TERMINATED.
                callback.onTransactionResult(success && result.getOnlineDataProcessOption()
                        == OnlineDataProcessResult.OnlineDataProcessOption.APPROVE
                        ? QPOSService.TransactionResult.APPROVED : QPOSService.TransactionResult.DECLINED);
            }
        });
    }

    @Override
    public void selectEmvApp(ArrayList arrayList) {
    }

    @Override
    public void setServerConnected(boolean connected) {
    }

    @Override
    public void handlePair(String mBTAdress, String mPwd) {
    }

    /** The ICC data fields of a chip trade, which the PBOC flow has already put as JSON. */
    @Override
    public Hashtable parseIccData(String s) {
        // Every key of the JSON object is copied with its value as a string. On malformed JSON the
        // error is logged and the table is returned with whatever keys were read before it, which
        // is empty when parsing fails at once.
        Hashtable table = new Hashtable();
        try {
            org.json.JSONObject json = new org.json.JSONObject(s);
            java.util.Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                table.put(key, json.getString(key));
            }
        } catch (org.json.JSONException e) {
            Log.e(TAG, "bad ICC data", e);
        }
        return table;
    }

    @Override
    public void handleVoid() {
        // A void is reported to the page as BAD_SWIPE with an empty table.
        callback.onDoTradeResult(QPOSService.DoTradeResult.BAD_SWIPE, new Hashtable());
    }

    @Override
    public void sendTime(String s) {
    }

    /** Pages as 1-bit images (one row after another, 8 dots a byte, set bit = dark). */
    @Override
    public void print(ArrayList<Bitmap> pages) {
        // Each page becomes one centred line holding its packed bits.
        ArrayList<MPosPrintLine> lines = new ArrayList<MPosPrintLine>();
        for (Bitmap page : pages) {
            lines.add(new MPosPrintElecSignCache(MPosPrintLine.AlignPosition.MID, (byte) 1, packBits(page)));
        }
        printLines(lines);
    }

    @Override
    public void printQrCode(String text, String caption) {
        ArrayList<MPosPrintLine> lines = new ArrayList<MPosPrintLine>();
        lines.add(new MPosPrintQRCodeLine(MPosPrintLine.AlignPosition.MID, (byte) 1, text.getBytes()));
        printLines(lines);
    }

    private void printLines(ArrayList<MPosPrintLine> lines) {
        // The print outcome is reported through the trade events: a printed slip gives APPROVED
        // and a failure gives TERMINATED.
        reader.printSlip(1, lines, 60, new BasicReaderListeners.PrintListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onTransactionResult(QPOSService.TransactionResult.TERMINATED);
            }

            @Override
            public void onPrintSucc() {
                callback.onTransactionResult(QPOSService.TransactionResult.APPROVED);
            }
        });
    }

    private static byte[] packBits(Bitmap page) {
        int w = page.getWidth();
        int h = page.getHeight();
        // Row width is rounded up to whole bytes: a width of 10 gives 2 bytes per row and 2*h
        // bytes in all. The array starts at zero, so light pixels leave their bits clear.
        int rowBytes = (w + 7) / 8;
        byte[] out = new byte[rowBytes * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = page.getPixel(x, y);
                // A pixel counts as dark when the mean of its red, green and blue is below 128;
                // alpha is not looked at. Example: x=9 in row y sets bit 0x80>>1 = 0x40 of byte
                // y*2+1.
                if ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3 < 128) {
                    out[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }
}
