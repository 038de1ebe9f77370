// Stand-in for the card reader itself (behind com.landicorp.robert.comm): one Bluetooth mPOS
// reader in range that answers the reader SDK's request packets (CLA INS P1 P2, 2-byte length,
// TLV data, LE) as a reader does, with data + SW1 SW2 (90 00 = done). It holds its master key from
// the factory (index 1), takes the working keys loaded under it (3DES, checked by their check
// value), and answers the session-sealed packets (CLA FD: inner packet + 4-byte MAC under the
// session key) only when their MAC is right, sealing its answer the same way. It reads the card
// the run presents (presentSwipedCard, or presentChipCard: then it runs the card's EMV steps and
// answers the data objects the app's DOLs ask for, the card's cryptogram computed with the card's
// own key), takes the PIN the run gives, computes MACs with its MAC key, prints and hands back the
// signature drawn on its pad. With no card presented, the card wait times out.
package com.landicorp.robert.comm.api;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.landicorp.mpos.util.DESedeCoder;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import com.vellerel.mpos.util.TlvUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ReaderDevice {
    private static String sName = "M35 刷卡器";
    private static String sAddress = "00:11:22:33:44:55";
    private static String sSerial = "M35000001";

    /** The terminal master key injected at the factory, at index 1 (the trade host has its copy). */
    private static final byte MASTER_INDEX = 0x01;
    private static final byte[] MASTER_KEY = ByteUtils.hexString2ByteArray("1C27C1A617BC9C5D827D2CE18A120934");

    private static String sPan;
    private static String sExpiry;
    private static String sPin;
    private static boolean sChip;
    /** The chip's own key (its cryptograms are MACs under it) and its transaction counter. */
    private static final byte[] CARD_KEY = ByteUtils.hexString2ByteArray("A1B2C3D4E5F60718293A4B5C6D7E8F90");
    private static int sAtc;
    /** The DOLs the app configured (type -> tags) and the EMV data of the running card transaction. */
    private static final Hashtable<Integer, List<String>> DOLS = new Hashtable<Integer, List<String>>();
    private static final Hashtable<String, byte[]> EMV = new Hashtable<String, byte[]>();
    private static byte[] sTrackKey;
    private static byte[] sPinKey;
    private static byte[] sMacKey;
    private static byte[] sSessionKey;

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
        sChip = false;
    }

    /** The cardholder inserts this chip card (application A000000333010101) and will type this PIN. */
    public static synchronized void presentChipCard(String pan, String expiry, String pin) {
        presentSwipedCard(pan, expiry, pin);
        sChip = true;
    }

    /** No card: the next card wait times out. */
    public static synchronized void removeCard() {
        sPan = null;
    }

    public static ArrayList<DeviceInfo> devicesInRange() {
        ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
        list.add(new DeviceInfo(sName, sAddress));
        return list;
    }

    static boolean isInRange(String identifier) {
        return sAddress.equalsIgnoreCase(identifier);
    }

    /**
     * Does nothing: every answer is given before exchange returns, so unlike a real reader there
     * is never a pending wait to cancel.
     */
    static void cancel() {
    }

    /** Answers one request packet through the callback, as the reader would. */
    static synchronized void exchange(byte[] request, int timeout, CommunicationCallBack callback) {
        byte[] answer;
        try {
            answer = (request[0] & 0xff) == 0xFD ? sealed(request) : answer(request);
        } catch (Exception e) {
            answer = new byte[]{0x6F, 0x00};
        }
        // timeout is never used: with no card presented, the callback hears onTimeout at once
        // instead of after the reader has waited that long.
        if (answer == null) {
            callback.onTimeout();
        } else {
            callback.onReceive(answer);
        }
    }

    /** A session packet: its MAC is checked, the inner packet answered, the answer sealed. */
    private static byte[] sealed(byte[] request) throws Exception {
        int len = ((request[4] & 0xff) << 8) | (request[5] & 0xff);
        byte[] inner = Arrays.copyOfRange(request, 6, 6 + len - 4);
        byte[] mac = Arrays.copyOfRange(request, 6 + len - 4, 6 + len);
        if (sSessionKey == null) {
            return new byte[]{(byte) 0xC2, 0x02};
        }
        if (!Arrays.equals(mac4(inner), mac)) {
            return new byte[]{(byte) 0xC2, 0x01};
        }
        byte[] answer = answer(inner);
        if (answer == null) {
            return null;
        }
        return join(answer, mac4(answer), new byte[]{(byte) 0x90, 0x00});
    }

    private static byte[] mac4(byte[] data) throws Exception {
        return Arrays.copyOf(DESedeCoder.calculateMac(data, sSessionKey), 4);
    }

    private static byte[] answer(byte[] request) throws Exception {
        int ins = request[1] & 0xff;
        int p1 = request[2] & 0xff;
        int p2 = request[3] & 0xff;
        int len = ((request[4] & 0xff) << 8) | (request[5] & 0xff);
        byte[] data = Arrays.copyOfRange(request, 6, 6 + len);
        if (ins == 0x8B && p1 == 0x00) {
            return ok(new byte[]{MASTER_INDEX});
        }
        if (ins == 0x00 && p1 == 0x04) {
            return ok(tlv("FF21", ascii(sSerial)), tlv("FF22", ascii(sSerial)), tlv("FF1F", ascii("M35")), tlv("FF1E", ascii(sSerial)),
                    tlv("FF27", ascii("010300")), tlv("FF26", ascii("011205")),
                    tlv("DF01", new byte[]{0x01}), tlv("DF02", new byte[]{0x00}),
                    // capability: Bluetooth, magnetic stripe, IC card, printer, signature pad
                    tlv("FF2F", new byte[]{0x5B}));
        }
        if (ins == 0x00 && p1 == 0x03 && p2 == 0x00) {
            return ok(ascii(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())));
        }
        if (ins == 0x8A && p1 == 0x01) {
            return loadKey(p2, data);
        }
        if (ins == 0x01 && p1 == 0x01) {
            if (sPan == null) {
                return null;
            }
            return ok(tlv("FF4E", new byte[]{(byte) (sChip ? 0x02 : 0x01)}));
        }
        if (ins == 0x8A && p1 == 0x05) {
            return ok(tlv("FF03", ascii(sPan)));
        }
        if (ins == 0x8A && p1 == 0x04) {
            String track2 = sPan + "D" + sExpiry + "2010000000000";
            String track3 = "99" + sPan + "D1561560000000000000";
            return ok(tlv("FF24", hexPadded(track2)), tlv("FF25", hexPadded(track3)),
                    tlv("5F24", ascii(sExpiry)));
        }
        if (ins == 0x8A && p1 == 0x03) {
            if (sPinKey == null) {
                return sw(0x69, 0x85);
            }
            return ok(tlv("FF07", pinBlock()));
        }
        if (ins == 0x8A && p1 == 0x02) {
            Hashtable<String, BERTLV> t = TlvUtils.parseTLV(data);
            if (sMacKey == null || t.get("FF10") == null) {
                return sw(0x69, 0x85);
            }
            return ok(tlv("FF0E", DESedeCoder.calculateMac(t.get("FF10").getValueBytes(), sMacKey)));
        }
        if (ins == 0x81) {
            return emv(p1, data);
        }
        if (ins == 0x11) {
            return ok(tlv("FF35", signature()));
        }
        // Any other instruction gets 90 00 with no data, where a real reader answers an
        // instruction it does not support with an error status.
        return ok();
    }

    /** The EMV steps of the inserted card: DOL set-up, start, process, continue (ARQC), complete (TC). */
    private static byte[] emv(int p1, byte[] data) throws Exception {
        Hashtable<String, BERTLV> t = TlvUtils.parseTLV(data);
        if (p1 == 0x07) {
            byte[] list = t.get("FF56").getValueBytes();
            ArrayList<String> tags = new ArrayList<String>();
            for (int i = 1; i < list.length; i++) {
                int n = (list[i] & 0x1F) == 0x1F ? 2 : 1;
                tags.add(ByteUtils.byteArray2HexString(Arrays.copyOfRange(list, i, i + n)).toUpperCase());
                i += n - 1;
            }
            DOLS.put((int) t.get("FF55").getValueBytes()[0], tags);
            return ok();
        }
        if (p1 == 0x10) {
            EMV.clear();
            for (String tag : new String[]{"9F02", "9F03", "9A", "9C"}) {
                EMV.put(tag, t.get(tag) == null ? new byte[6] : t.get(tag).getValueBytes());
            }
            byte[] unpredictable = new byte[4];
            new java.security.SecureRandom().nextBytes(unpredictable);
            EMV.put("9F37", unpredictable);
            // The counter lives in this process, starts at 0 and is shared by every card
            // presented, whereas a real card keeps its own counter across transactions.
            sAtc++;
            EMV.put("9F36", new byte[]{(byte) (sAtc >> 8), (byte) sAtc});
            EMV.put("9F41", ByteUtils.hexString2ByteArray(String.format("%08d", sAtc)));
            EMV.put("5F34", new byte[]{0x01});
            EMV.put("57", hexPadded(sPan + "D" + sExpiry + "2010000000000"));
            EMV.put("84", ByteUtils.hexString2ByteArray("A000000333010101"));
            EMV.put("5F2A", ByteUtils.hexString2ByteArray("0156"));
            EMV.put("9F1A", ByteUtils.hexString2ByteArray("0156"));
            EMV.put("82", ByteUtils.hexString2ByteArray("7C00"));
            // Terminal verification results stay all zero, where a reader's EMV kernel sets their
            // bits from its checks.
            EMV.put("95", new byte[5]);
            EMV.put("9F10", ByteUtils.hexString2ByteArray("07010103A0A802010A010000000000"));
            EMV.put("9F33", ByteUtils.hexString2ByteArray("E0E1C8"));
            EMV.put("9F34", ByteUtils.hexString2ByteArray("420300"));
            EMV.put("9F35", new byte[]{0x22});
            EMV.put("9F1E", ascii(sSerial.substring(Math.max(0, sSerial.length() - 8))));
            EMV.put("9F09", ByteUtils.hexString2ByteArray("0020"));
            return ok(tlv("FF71", new byte[]{(byte) 0xA0}));
        }
        // The same verification method comes back for every card; a reader chooses it from the
        // card's cardholder verification method list.
        if (p1 == 0x12) {
            // cardholder verification: online PIN; the card's number, track 2 equivalent, expiry and sequence number as text
            return ok(tlv("FF71", new byte[]{(byte) 0xA0}), tlv("FF6C", new byte[]{0x01}),
                    tlv("FF03", ascii(sPan)), tlv("57", ascii(sPan + "D" + sExpiry + "2010000000000")),
                    tlv("5F24", ascii(sExpiry + "31")), tlv("5F34", ascii("01")));
        }
        if (p1 == 0x13) {
            // first generate AC: an ARQC, the transaction goes online
            cryptogram((byte) 0x80);
            return ok(tlv("FF71", new byte[]{0x02}), tlv("FF56", dol(1)));
        }
        if (p1 == 0x14) {
            // second generate AC: a TC when the issuer approved (8A = "00"), else an AAC
            boolean approved = t.get("8A") != null && Arrays.equals(t.get("8A").getValueBytes(), ascii("00"));
            cryptogram(approved ? (byte) 0x40 : 0x00);
            return ok(tlv("FF71", new byte[]{(byte) (approved ? 0x00 : 0x01)}), tlv("FF56", dol(2)));
        }
        return ok();
    }

    /** The card's application cryptogram (9F26, kind in 9F27) over amount, number, date, counter. */
    private static void cryptogram(byte kind) throws Exception {
        byte[] input = join(EMV.get("9F02"), EMV.get("9F37"), EMV.get("9A"), EMV.get("9F36"), new byte[]{kind});
        EMV.put("9F26", DESedeCoder.calculateMac(input, CARD_KEY));
        EMV.put("9F27", new byte[]{kind});
    }

    /** FF56 of an answer: the number of objects, then the objects the DOL of this type asks for. */
    private static byte[] dol(int type) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<String> tags = DOLS.get(type);
        out.write(tags.size());
        for (String tag : tags) {
            out.write(tlv(tag, EMV.containsKey(tag) ? EMV.get(tag) : new byte[0]));
        }
        return out.toByteArray();
    }

    /**
     * Loads a working key: data = master key index, key ID, then under index 1 16 bytes of the key
     * under the master key and 4 bytes of check value, under index 0 the key itself. P2 01 track, 02 PIN, 03 MAC (key ID 0) or session (key ID 1).
     */
    private static byte[] loadKey(int p2, byte[] data) throws Exception {
        byte[] key;
        if (data[0] == 0x00) {
            // index 0 holds no master key: keys loaded under it are taken in the clear
            key = Arrays.copyOfRange(data, 2, data.length);
        } else if (data[0] != MASTER_INDEX) {
            return sw(0x6A, 0x88);
        } else {
            key = des3(Cipher.DECRYPT_MODE, MASTER_KEY, Arrays.copyOfRange(data, 2, 18));
            byte[] check = Arrays.copyOf(des3(Cipher.ENCRYPT_MODE, key, new byte[8]), 4);
            if (data.length != 22 || !Arrays.equals(check, Arrays.copyOfRange(data, 18, 22))) {
                return sw(0x69, 0x88);
            }
        }
        if (p2 == 0x01) {
            sTrackKey = key;
        } else if (p2 == 0x02) {
            sPinKey = key;
        } else if (p2 == 0x03 && data[1] == 0x00) {
            sMacKey = key;
        } else if (p2 == 0x03 && data[1] == 0x01) {
            sSessionKey = key;
        } else {
            return sw(0x6A, 0x86);
        }
        return ok();
    }

    /** What the cardholder signs on the reader's pad, sent as the pad does: JBIG, a set pixel = ink. */
    private static byte[] signature() {
        // The pad always holds the same wave line, whatever the run does; on a real pad the
        // cardholder draws it.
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
        return des3(Cipher.ENCRYPT_MODE, sPinKey, a);
    }

    /** 3DES-ECB with a double-length key K1K2 (used as K1K2K1). */
    private static byte[] des3(int mode, byte[] key16, byte[] data) throws Exception {
        byte[] k24 = ByteUtils.hexString2ByteArray(DESedeCoder.convertTDesKey(ByteUtils.byteArray2HexString(key16)));
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(k24, "DESede"));
        return cipher.doFinal(data);
    }

    private static byte[] hexPadded(String digits) {
        return ByteUtils.hexString2ByteArray(digits.length() % 2 == 0 ? digits : digits + "F");
    }

    private static byte[] ascii(String text) throws Exception {
        return text.getBytes("US-ASCII");
    }

    private static byte[] tlv(String tag, byte[] value) throws Exception {
        return new BERTLV(tag, value).toBERTLVByteArray();
    }

    private static byte[] sw(int sw1, int sw2) {
        return new byte[]{(byte) sw1, (byte) sw2};
    }

    private static byte[] ok(byte[]... tlvs) throws Exception {
        return join(join(tlvs), sw(0x90, 0x00));
    }

    private static byte[] join(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p);
        }
        return out.toByteArray();
    }
}
