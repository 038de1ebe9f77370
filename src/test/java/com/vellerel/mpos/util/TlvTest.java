/*
 * Checks that BERTLV objects serialize to tag bytes, then a BER length, then the value, and that
 * TlvUtils.parseTLV reads a packet built by TlvUtils.makeTlvHex back into a table keyed by hex
 * tag. The second test also cuts the packet short, to show that objects decoded before the damaged
 * one are kept.
 */
package com.vellerel.mpos.util;

import org.junit.Test;

import java.util.Arrays;
import java.util.Hashtable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The reader packets' BER-TLV: building (tag, BER length) and parsing back. */
public class TlvTest {

    @Test
    public void buildsShortAndLongLengthsAndMultiByteTags() throws Exception {
        // A six-byte value fits the short form, so the length is the single byte 06 after the two
        // tag bytes.
        assertEquals("9F0206000000000100", ByteUtils.byteArray2HexString(
                new BERTLV("9F02", ByteUtils.hexString2ByteArray("000000000100")).toBERTLVByteArray()));
        byte[] long200 = new BERTLV("FF12", new byte[200]).toBERTLVByteArray();
        // 200 is over 127, so the long form applies: 81 says one length byte follows, and C8 is
        // 200. Only the first four bytes are compared, since the rest is the zero value.
        assertEquals("FF1281C8", ByteUtils.byteArray2HexString(Arrays.copyOf(long200, 4)));
        // 300 needs two length bytes, so 82 is followed by 01 2C, which is 256 + 44.
        assertEquals("82012C", ByteUtils.byteArray2HexString(TlvUtils.makeLength(300)));
    }

    @Test
    public void parsesWhatItBuildsAndKeepsWhatPrecedesBadData() throws Exception {
        byte[] packet = TlvUtils.makeTlvHex(Arrays.asList(
                new BERTLV("FF4E", new byte[]{0x01}),
                new BERTLV("FF12", new byte[300]),
                new BERTLV("5F24", "2512".getBytes("US-ASCII"))));
        Hashtable<String, BERTLV> table = TlvUtils.parseTLV(packet);
        assertEquals(3, table.size());
        assertEquals(300, table.get("FF12").getLength());
        assertArrayEquals("2512".getBytes("US-ASCII"), table.get("5F24").getValueBytes());

        // a length running past the end stops the parse after the good objects
        byte[] truncated = Arrays.copyOf(packet, packet.length - 3);
        Hashtable<String, BERTLV> partial = TlvUtils.parseTLV(truncated);
        // Dropping three bytes leaves 5F24 with its length 04 but only one value byte, so it is
        // the object lost.
        assertEquals(2, partial.size());
        assertFalse(partial.containsKey("5F24"));
    }
}
