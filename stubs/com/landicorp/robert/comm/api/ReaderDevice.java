// Stand-in for the card reader itself (behind com.landicorp.robert.comm): one Bluetooth mPOS
// reader in range that answers the reader SDK's request packets (CLA INS P1 P2, 2-byte length,
// TLV data, LE) as a reader does, with data + SW1 SW2 (90 00 = done). It keeps the keys loaded
// into it, reads the card the run presents (presentSwipedCard), takes the PIN the run gives,
// computes MACs with its MAC key and hands back the signature drawn on its pad. With no card
// presented, the card wait times out.
package com.landicorp.robert.comm.api;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.landicorp.mpos.util.DESedeCoder;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.TlvUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReaderDevice {
    private static String sName = "M35 刷卡器";
    private static String sAddress = "00:11:22:33:44:55";
    private static String sSerial = "M35000001";

    private static String sPan;
    private static String sExpiry;
    private static String sPin;
    private static final byte[][] KEYS = new byte[4][];
    private static final int PIN_KEY = 1;
    private static final int MAC_KEY = 2;
    private static final int TRACK_KEY = 3;

    /** The reader in range: its Bluetooth name, address and serial number. */
    public static synchronized void setReader(String name, String address, String serial) {
        sName = name;
        sAddress = address;
        sSerial = serial;
    }

    /** The cardholder swipes this card and will type this PIN; expiry is YYMM. */
    public static synchronized void presentSwipedCard(String pan, String expiry, String pin) {
        sPan = pan;
        sExpiry = expiry;
        sPin = pin;
    }

    /** No card: the next card wait times out. */
    public static synchronized void removeCard() {
        sPan = null;
    }

    static ArrayList<DeviceInfo> devicesInRange() {
        ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
        list.add(new DeviceInfo(sName, sAddress));
        return list;
    }

    static boolean isInRange(String identifier) {
        return sAddress.equalsIgnoreCase(identifier);
    }

    static void cancel() {
    }

    /** Answers one request packet through the callback, as the reader would. */
    static synchronized void exchange(byte[] request, int timeout, CommunicationCallBack callback) {
        int ins = request[1] & 0xff;
        int p1 = request[2] & 0xff;
        int p2 = request[3] & 0xff;
        int len = ((request[4] & 0xff) << 8) | (request[5] & 0xff);
        byte[] data = Arrays.copyOfRange(request, 6, 6 + len);
        try {
            byte[] answer = answer(ins, p1, p2, data);
            if (answer == null) {
                callback.onTimeout();
            } else {
                callback.onReceive(answer);
            }
        } catch (Exception e) {
            callback.onReceive(new byte[]{0x6F, 0x00});
        }
    }

    private static byte[] answer(int ins, int p1, int p2, byte[] data) throws Exception {
        if (ins == 0x00 && p1 == 0x04) {
            return ok(tlv("FF21", sSerial.getBytes("US-ASCII")), tlv("FF22", sSerial.getBytes("US-ASCII")));
        }
        if (ins == 0x8A && p1 == 0x01) {
            if (p2 >= 1 && p2 <= 3) {
                KEYS[p2 == 0x02 ? PIN_KEY : p2 == 0x03 ? MAC_KEY : TRACK_KEY] = Arrays.copyOfRange(data, 2, data.length);
            }
            return ok();
        }
        if (ins == 0x01 && p1 == 0x01) {
            if (sPan == null) {
                return null;
            }
            return ok(tlv("FF4E", new byte[]{0x01}));
        }
        if (ins == 0x8A && p1 == 0x04) {
            String track2 = sPan + "D" + sExpiry + "2010000000000";
            String track3 = "99" + sPan + "D1561560000000000000";
            return ok(tlv("FF24", hexPadded(track2)), tlv("FF25", hexPadded(track3)),
                    tlv("5F24", sExpiry.getBytes("US-ASCII")));
        }
        if (ins == 0x8A && p1 == 0x03) {
            return ok(tlv("FF07", pinBlock()));
        }
        if (ins == 0x8A && p1 == 0x02) {
            Hashtable<String, BERTLV> t = TlvUtils.parseTLV(data);
            if (KEYS[MAC_KEY] == null || t.get("FF10") == null) {
                return new byte[]{0x69, (byte) 0x85};
            }
            byte[] mac = DESedeCoder.calculateMac(t.get("FF10").getValueBytes(), KEYS[MAC_KEY]);
            return ok(tlv("FF0E", Arrays.copyOf(mac, 8)));
        }
        if (ins == 0x11) {
            return ok(tlv("FF35", signature()));
        }
        return ok();
    }

    /** What the cardholder signs on the reader's pad, sent as the pad does: JBIG, a set pixel = ink. */
    private static byte[] signature() {
        Bitmap pad = Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_8888);
        pad.eraseColor(Color.WHITE);
        for (int x = 4; x < 60; x++) {
            pad.setPixel(x, 8 + (int) (6 * Math.sin(x / 6.0)), Color.BLACK);
        }
        return JBigUtil.JBIGCompressForPinter(pad);
    }

    /** ISO 9564 format 0 PIN block under the PIN key (triple DES). */
    private static byte[] pinBlock() throws Exception {
        String pinField = String.format("0%d%s", sPin.length(), sPin);
        while (pinField.length() < 16) {
            pinField += "F";
        }
        String digits = sPan.substring(0, sPan.length() - 1);
        String panField = "0000" + digits.substring(Math.max(0, digits.length() - 12));
        byte[] a = ByteUtils.hexString2ByteArray(pinField);
        byte[] b = ByteUtils.hexString2ByteArray(panField);
        for (int i = 0; i < 8; i++) {
            a[i] ^= b[i];
        }
        byte[] key = KEYS[PIN_KEY];
        if (key == null || (key.length != 16 && key.length != 24)) {
            return a;
        }
        byte[] k24 = key.length == 24 ? key : ByteUtils.hexString2ByteArray(
                DESedeCoder.convertTDesKey(ByteUtils.byteArray2HexString(key)));
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k24, "DESede"));
        return cipher.doFinal(a);
    }

    private static byte[] hexPadded(String digits) {
        return ByteUtils.hexString2ByteArray(digits.length() % 2 == 0 ? digits : digits + "F");
    }

    private static byte[] tlv(String tag, byte[] value) throws Exception {
        return new BERTLV(tag, value).toBERTLVByteArray();
    }

    private static byte[] ok(byte[]... tlvs) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] t : tlvs) {
            out.write(t);
        }
        out.write(0x90);
        out.write(0x00);
        return out.toByteArray();
    }
}
