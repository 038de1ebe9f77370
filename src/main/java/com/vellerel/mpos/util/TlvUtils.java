/*
 * Reads and writes BER-TLV byte strings. parseTLV walks an array by calling getNextTLV over and
 * over. getNextTLV reads the tag with readTag, then the length with readLength, then that many
 * value bytes. makeTlvHex concatenates the encoded form of each given entry, and makeLength builds
 * a length prefix for encoding.
 */
package com.vellerel.mpos.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class TlvUtils {
	private static final String DEBUG_TAG = "TLVUtils";
	public static class TLVParseException extends Exception {

		private static final long serialVersionUID = -5338216933203693041L;

		public TLVParseException(String message) {
			super(message);
		}

		public TLVParseException(String message, Throwable cause) {
			super(message, cause);
		}

		public TLVParseException(Throwable cause) {
			super(cause);
		}

	}

	/**
	 * Lengths below 128 use one byte. Longer ones get 0x80 plus a byte count, followed by
	 * big-endian bytes. For example, 300 gives hex "12c", padded to "012c", which gives {0x82,
	 * 0x01, 0x2C}.
	 */
	public static byte[] makeLength(int length) {
		byte[] lengthBytes;
		if (length < 128) {
			lengthBytes = new byte[1];
			lengthBytes[0] = (byte) length;
		} else {
			String hexString = Integer.toHexString(length);
			// Padding to an even digit count makes the hex string convert to whole bytes.
			if (hexString.length() % 2 != 0) {
				hexString = "0" + hexString;
			}
			byte[] hex = ByteUtils.hexString2ByteArray(hexString);

			lengthBytes = new byte[hex.length + 1];
			lengthBytes[0] = (byte) (0x80 | ((byte) hex.length));
			System.arraycopy(hex, 0, lengthBytes, 1, hex.length);
		}
		return lengthBytes;
	}

	public static int readLength(ByteArrayInputStream tlvStream)
			throws TLVParseException {
		int length;
		int tmpLength = tlvStream.read();
		if (-1 == tmpLength) {
			throw new TLVParseException(
					"Error parsing LENGTH. Available bytes < 1 . Length="
							+ tlvStream.available());
		} else if (tmpLength <= 0x7F) {
			length = tmpLength;
		} else if (tmpLength == 0x80) {
			length = tmpLength;
		} else {
			// The low seven bits give the octet count. For example, 0x82 0x01 0x2C reads two
			// octets, and 0x01 << 8 | 0x2C gives 300.
			int numberOfLengthOctets = (byte) (tmpLength & 0x7F);
			int nextLengthOctet;

			tmpLength = 0;
			for (int i = 0; i < numberOfLengthOctets; i++) {
				nextLengthOctet = tlvStream.read();
				if (-1 == nextLengthOctet) {
					throw new TLVParseException(
							"Error parsing LENGTH. LENGTH is incomplete.");
				} else {

					tmpLength = tmpLength << 8 | nextLengthOctet;
				}
			}
			length = tmpLength;
		}

		return length;

	}

	public static byte[] readTag(ByteArrayInputStream tlvStream)
			throws TLVParseException {
		ByteArrayOutputStream tagBAOS = new ByteArrayOutputStream();

		byte tagFirstOctet;
		byte tlvIdNextOctet;

		if (tlvStream.available() < 1) {
			throw new TLVParseException("");
		}

		tagFirstOctet = (byte) tlvStream.read();

		tagBAOS.write(tagFirstOctet);
		byte MASK = 0x1F;
		// All five low bits set means the tag continues. For example, FF1C reads 0x1C next, and
		// the loop stops because its bit 8 is clear.
		if ((tagFirstOctet & MASK) == MASK) {
			do {
				int tlvIdNextInt;
				tlvIdNextInt = tlvStream.read();
				tlvIdNextOctet = (byte) tlvIdNextInt;
				if (-1 == tlvIdNextInt) {
					throw new TLVParseException(
							"Error parsing TAG. TAG is incomplete.");
				}
				tagBAOS.write(tlvIdNextOctet);
			} while (ByteUtils.isBitSet(tlvIdNextOctet, 8));
		}

		return tagBAOS.toByteArray();
	}

	public static BERTLV getNextTLV(ByteArrayInputStream tlvStream)
			throws TLVParseException {
		byte[] tagBytes;
		byte[] valueBytes;
		byte[] lengthBytes;
		int length;
		// At least a tag byte and a length byte are needed. Throwing here is also how parseTLV
		// detects the end of its input.
		if (tlvStream.available() < 2) {
			throw new TLVParseException("");
		}
		tagBytes = readTag(tlvStream);
		// The stream is marked before the length, and the available counts are compared to learn
		// how many length bytes were used. It is then reset and the raw length bytes are read
		// again, so BERTLV gets both the decoded length and the exact original encoding.
		tlvStream.mark(0);
		int posBefore = tlvStream.available();
		length = readLength(tlvStream);
		int posAfter = tlvStream.available();
		tlvStream.reset();
		lengthBytes = new byte[posBefore - posAfter];
		tlvStream.read(lengthBytes, 0, lengthBytes.length);

		// A value longer than the bytes left is rejected instead of being read short.
		if (length < 0 || length > tlvStream.available()) {
			throw new TLVParseException(
					"Error parsing VALUE. Length=" + length + ", available bytes="
							+ tlvStream.available());
		}
		valueBytes = new byte[length];
		tlvStream.read(valueBytes, 0, length);
		return new BERTLV(tagBytes, length, lengthBytes, valueBytes);
	}

	/**
	 * Returns an empty table for null input. Parsing stops at the first exception, so entries read
	 * before malformed data are kept. A repeated tag replaces the earlier entry under the same
	 * uppercase hex key.
	 */
	public static Hashtable<String, BERTLV> parseTLV(byte[] tlvHex) {
		Hashtable<String, BERTLV> tlvHashTable = new Hashtable<String, BERTLV>();
		if (tlvHex == null) {
			return tlvHashTable;
		}
		ByteArrayInputStream tlvStream = new ByteArrayInputStream(tlvHex);
		BERTLV tlvObj;
		try {
			while (true) {
				tlvObj = getNextTLV(tlvStream);
				tlvHashTable.put(ByteUtils.byteArray2HexString(
						tlvObj.getTagBytes()).toUpperCase(), tlvObj);
			}

		} catch (TLVParseException e) {
			// end of input or malformed data: return what was parsed so far
		}
		return tlvHashTable;
	}

	/**
	 * Output follows list order. An entry whose encoding throws IOException is printed and left
	 * out.
	 */
	public static byte[] makeTlvHex(List<BERTLV> tlvArray) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		BERTLV tlvObj;
		Iterator<BERTLV> iterator = tlvArray.iterator();
		while (iterator.hasNext()) {
			tlvObj = iterator.next();
			try {
				stream.write(tlvObj.toBERTLVByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stream.toByteArray();
	}

	/**
	 * Output order follows the Hashtable's enumeration, not the order of insertion.
	 */
	public static byte[] makeTlvHex(Hashtable<String, BERTLV> tlvsTable) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		Enumeration<BERTLV> e = tlvsTable.elements();
		while (e.hasMoreElements()) {
			try {
				stream.write(e.nextElement().toBERTLVByteArray());
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return stream.toByteArray();
	}

}
