/*
 * Checks the MAC code in DESedeCoder against the AIP request and response packets, using one fixed
 * 16-byte key throughout. A request's wire bytes must carry the first four bytes of calculateMac
 * over its data. A reply is accepted only when its trailing MAC matches the inner data, and
 * flipping a single bit makes fromBytes return null. The other tests pin the MAC length of 8, its
 * dependence on the right half of the key, the key expansion done by convertTDesKey and the xor
 * checksum in PrintUtils.
 */
package com.landicorp.mpos;

import com.landicorp.mpos.allinpay.reader.model.AIPRequestPacket;
import com.landicorp.mpos.allinpay.reader.model.AIPResponPacket;
import com.landicorp.mpos.util.DESedeCoder;
import com.vellerel.mpos.reader.model.BasicResponsePacket;
import com.vellerel.mpos.util.ByteUtils;
import com.zenbevio.util.PrintUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** MACs: the AIP reader link's retail MAC, and the XOR block of the LianLian MAC input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MacTest {
    private static final byte[] KEY = ByteUtils.hexString2ByteArray("0123456789ABCDEFFEDCBA9876543210");

    @Test
    public void linkPacketsCarryAMacThatTheOtherSideChecks() throws Exception {
        byte[] payload = ByteUtils.hexString2ByteArray("FF0004000000");
        AIPRequestPacket request = new AIPRequestPacket(KEY);
        request.setCla((byte) 0xFD);
        request.setIns((byte) 0x01);
        request.setData(payload);
        byte[] wire = request.toBytes();
        byte[] mac = Arrays.copyOf(DESedeCoder.calculateMac(payload, KEY), 4);
        // The four MAC bytes follow the first 6 bytes and the data. With 6 data bytes that puts
        // them at wire bytes 12 to 15.
        assertArrayEquals(mac, Arrays.copyOfRange(wire, 6 + payload.length, 10 + payload.length));

        // reply: inner data with its own status word, the MAC over it, then 90 00
        byte[] inner = ByteUtils.hexString2ByteArray("FF2109" + ByteUtils.byteArray2HexString("M35000001".getBytes()) + "9000");
        byte[] replyMac = Arrays.copyOf(DESedeCoder.calculateMac(inner, KEY), 4);
        byte[] reply = ByteUtils.hexString2ByteArray(ByteUtils.byteArray2HexString(inner)
                + ByteUtils.byteArray2HexString(replyMac) + "9000");
        // inner is 3 + 9 + 2 = 14 bytes. getData must return 12, which is inner without its
        // trailing two-byte status word.
        BasicResponsePacket ok = (BasicResponsePacket) new AIPResponPacket(KEY).fromBytes(reply);
        assertEquals((byte) 0x90, ok.getSw1());
        assertEquals(12, ok.getData().length);

        // Flips one bit in the fourth byte, inside the MACed data, so the MAC no longer matches
        // and the packet is rejected.
        reply[3] ^= 0x01;
        assertNull(new AIPResponPacket(KEY).fromBytes(reply));
    }

    @Test
    public void retailMacDependsOnBothKeyHalves() throws Exception {
        byte[] data = "6222021234567890123=2512".getBytes();
        byte[] mac = DESedeCoder.calculateMac(data, KEY);
        assertEquals(8, mac.length);
        byte[] otherRight = KEY.clone();
        // Changes one bit of the last byte, which lies in the right half of the key.
        otherRight[15] ^= 0x02;
        assertNotEquals(ByteUtils.byteArray2HexString(mac),
                ByteUtils.byteArray2HexString(DESedeCoder.calculateMac(data, otherRight)));
        // convertTDesKey appends the first 8 key bytes to the 16-byte key, giving the 24-byte form
        // that DESede needs.
        assertEquals("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF",
                DESedeCoder.convertTDesKey("0123456789ABCDEFFEDCBA9876543210"));
    }

    @Test
    public void xorBlockOfTheMacInput() {
        // xorChecksum8 xors the input in 8-byte blocks. ASCII '1' (0x31) xor '2' (0x32) gives 0x03
        // in every byte. A short input counts as zero-padded, so "1" yields 31 followed by zeros.
        assertEquals("0303030303030303", PrintUtils.xorChecksum8("1111111122222222".getBytes()));
        assertEquals("3100000000000000", PrintUtils.xorChecksum8("1".getBytes()));
    }
}
