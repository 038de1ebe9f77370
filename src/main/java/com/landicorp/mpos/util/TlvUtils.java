package com.landicorp.mpos.util;

import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.ByteUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * TLVUtil is a collection of utilties for encoding and decoding TLV data (ASN1.BER)<br>
 */
public class TlvUtils
{

	public static class TLVParseException extends Exception
	{
		private static final long serialVersionUID = -5338216933203693041L;

		public TLVParseException(final String message)
		{
			super(message);
		}

		public TLVParseException(final String message, final Throwable cause)
		{
			super(message, cause);
		}

		public TLVParseException(final Throwable cause)
		{
			super(cause);
		}
	}

	private final static String DEBUG_TAG = "TLVUtils";

	/**
	 * iterator on input stream to parse next tlv, input stream is updated after parsing the object at the end of method<br>
	 * fetch the Array of data, parse each Object into 3 primary sections<br>
	 * parse tag, length and value<br>
	 * format of field<br>
	 * Tag1, fieldLen, Value1
	 * 
	 * @param ba
	 *            ByteArrayInputStream of TLV
	 * @return TLV object
	 * @throws TLVParseException
	 */
	public static BERTLV getNextTLV(ByteArrayInputStream ba) throws TLVParseException
	{
		// validate
		if (ba.available() < 2)
			throw new TLVParseException("Error parsing TLV. Available bytes < 2 . Length=" + ba.available());

		// TAG
		byte[] fieldID = readTag(ba);

		// Bytes left before the length field; compared with tvPos after reading the length to find
		// how many bytes the length field took.
		int lengthMarkPos = ba.available();
		// LENGTH
		// readLength modifies the ByteArrayInputStream, marking to save and reset the stream is easier than reporting back
		// the length of the field containing the length field (#OCTETS)
		ba.mark(0);
		int fieldLength = readLength(ba);
		int tvPos = ba.available();
		ba.reset();
		// For example, with 0x81 0x90 as the length field, lengthMarkPos - tvPos is 2 and
		// fieldLength is 144.
		byte[] lenByte = new byte[lengthMarkPos - tvPos];
		ba.read(lenByte, 0, lenByte.length);

		// A negative length can come from a long length field whose top bit is set after shifting.
		if (fieldLength < 0 || fieldLength > ba.available())
			throw new TLVParseException("Error parsing VALUE. LENGTH=" + fieldLength + " exceeds available bytes " + ba.available());

		// Value
		byte[] value = new byte[fieldLength];
		ba.read(value, 0, fieldLength);

		return new BERTLV(fieldID, fieldLength, lenByte, value);
	}

	/**
	 * extract LENGTH tag from ByteArrayInputStream<br>
	 * <b>This method consumes the length bytes from provided stream and updates the stream<b>
	 * 
	 * @param ba
	 * @throws TLVParseException
	 */
	public static int readLength(ByteArrayInputStream ba) throws TLVParseException
	{
		int l1 = ba.read();
		if (-1 == l1)
			throw new TLVParseException("Error parsing LENGTH. Available bytes < 1 . Length=" + ba.available());

		/*
		 * l1 values 0-127 are a short form length, the byte value is the length itself.
		 * 0x80 is returned as is.
		 * Otherwise the low 7 bits give the number of length bytes following the first one.
		 */

		if (l1 <= 0x7F)
			return l1;
		// The lone byte 0x80 is returned as the length 128 rather than read as an
		// indefinite-length marker.
		if (0x80 == l1)
			return l1;

		int len = 0;
		int numOctets = l1 & 0x7f;
		// Big-endian: 0x82 0x01 0x00 gives 0x0100, that is 256. More than four octets shift
		// earlier bytes out of the int.
		for (int i = 0; i < numOctets; i++)
		{
			int l2 = ba.read();
			if (-1 == l2)
				throw new TLVParseException("Error parsing LENGTH. LENGTH is incomplete.");
			else
				len = len << 8 | l2;
		}
		return len;
	}

	/**
	 * extract TAG tag from ByteArrayInputStream<br>
	 * <b>This method consumes the tag bytes from provided stream and updates the stream<b>
	 * 
	 * @param ba
	 * @throws TLVParseException
	 */
	public static byte[] readTag(ByteArrayInputStream ba) throws TLVParseException
	{
		// build a temp byte array to store the tlv bytes
		ByteArrayOutputStream tlvBAOS = new ByteArrayOutputStream();

		// available data in array
		if (ba.available() < 1)
			throw new TLVParseException("Error parsing TAG. Available bytes < 1 . Length=" + ba.available());

		byte tlvIdHdr = (byte) ba.read();
		tlvBAOS.write(tlvIdHdr);

		// identifier field, if bit 1-5 are set, it implies a multi byte tag
		// read next bytes
		if ((tlvIdHdr & 0x1F) == 0x1F)
		{
			byte tlvIdNextOctet = 0;

			do
			{
				int tlvIdNextInt = ba.read();
				// ba.read() returns -1 at end of stream, so the int is checked before its byte
				// value is used.
				tlvIdNextOctet = (byte) tlvIdNextInt;
				if (-1 == tlvIdNextInt)
					throw new TLVParseException("Error parsing TAG. TAG is incomplete.");
				else
					tlvBAOS.write(tlvIdNextOctet);
			} while (ByteUtils.isBitSet(tlvIdNextOctet, 8));
		}
		return tlvBAOS.toByteArray();

	}

	/**
	 * Will take TLV data in byte array and parse out the fields of the constructed object
	 * 
	 * @param mainTLV
	 *            tlv data
	 * @return HashTable of fieldID->TLV fields from main object
	 */
	public static Hashtable<String, BERTLV> parseTLV(byte[] mainTLV)
	{
		// A null input gives an empty table, not an exception.
		Hashtable<String, BERTLV> returnDefaultValues = new Hashtable<String, BERTLV>();
		if (null == mainTLV)
			return returnDefaultValues;

		// build byte input stream to use for parsing
		ByteArrayInputStream ba = new ByteArrayInputStream(mainTLV);
		BERTLV tlvObj;
		// The loop stops at the first parse error, including the normal end of data, so whatever
		// was read before a bad element is still returned.
		while (true)
		{
			try
			{
				tlvObj = getNextTLV(ba);
			}
			catch (TLVParseException e)
			{
				e.printStackTrace();
				break;
			}

			// Keyed by upper-case hex of the tag bytes; a repeated tag keeps only its last
			// occurrence.
			returnDefaultValues.put(ByteUtils.byteArray2HexString(tlvObj.getTagBytes()).toUpperCase(),
					tlvObj);
		}
		return returnDefaultValues;
	}

	public static byte[] makeTlvHex(List<BERTLV> tlvArray)
	{

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (BERTLV obj : tlvArray)
		{
			try
			{
				out.write(obj.toBERTLVByteArray());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

		return out.toByteArray();
	}

	/**
	 * Hashtable enumeration order is not the insertion order, so elements may be written in a
	 * different order than they were parsed.
	 */
	public static byte[] makeTlvHex(Hashtable<String, BERTLV> objTable)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Enumeration<BERTLV> e = objTable.elements();
		
		while (e.hasMoreElements())
		{
			try
			{
				out.write(e.nextElement().toBERTLVByteArray());
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}

		return out.toByteArray();
	}

	/**
	 * create byte array to store length
	 */
	public static byte[] makeLength(int length)
	{
		byte[] lenByte = null;
		// Short form for 0 to 127; negative lengths also take this branch and are stored as a
		// single byte.
		if (length < 128)
		{
			lenByte = new byte[1];
			lenByte[0] = (byte) length;
		}
		else
		{
			// Long form: 300 gives hex "12c", padded to "012c", so the bytes are 0x82 0x01 0x2C.
			String s = Integer.toHexString(length);
			if (s.length() % 2 != 0)
				s = "0" + s;
			byte[] tempByte = ByteUtils.hexString2ByteArray(s);
			lenByte = new byte[1 + tempByte.length];
			lenByte[0] = (byte) (0x80 | (byte) (tempByte.length));
			System.arraycopy(tempByte, 0, lenByte, 1, tempByte.length);
		}
		return lenByte;
	}

}
