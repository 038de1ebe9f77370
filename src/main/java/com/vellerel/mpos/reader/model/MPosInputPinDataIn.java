/*
 * Gathers the inputs for a PIN-entry request, and toTLVs converts the ones that are set into
 * BER-TLV items. Byte arrays and boxed bytes count as absent when null. The two int PIN-length
 * limits count as absent when zero, which is their default.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MPosInputPinDataIn implements MPosPackTLVInterface
{
	private byte[] pan;
	private byte[] formatPANBlock;
	private byte[] amount;
	private byte[] random;
	private Byte pinKeyIndex;
	private Byte timeout;
	private Byte manufacturerCode;
	private int minPinLen = 0;
	private int maxPinLen = 0;
	
	public Byte getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(Byte manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}


	public byte[] getFormatPANBlock() {
		return formatPANBlock;
	}

	public void setFormatPANBlock(byte[] formatPANBlock) {
		this.formatPANBlock = formatPANBlock;
	}

	public byte[] getAmount() {
		return amount;
	}

	public void setAmount(byte[] amount) {
		this.amount = amount;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}

	public Byte getPinKeyIndex() {
		return pinKeyIndex;
	}

	public void setPinKeyIndex(Byte pinKeyIndex) {
		this.pinKeyIndex = pinKeyIndex;
	}
	
	public Byte getTimeout() {
		return timeout;
	}

	public void setTimeout(Byte timeout) {
		this.timeout = timeout;
	}

	@Override
	public List<BERTLV> toTLVs() throws Exception
	{
		List<BERTLV> bertlvs = new ArrayList<BERTLV>();
		if(getManufacturerCode()!=null){
			BERTLV manufacturerCodeTLV = new BERTLV("FF1C",new byte[] {getManufacturerCode()});
			bertlvs.add(manufacturerCodeTLV);
		}
		if (getFormatPANBlock() != null) {
			BERTLV formatPANBlockTLV = new BERTLV("FF18", getFormatPANBlock());
			bertlvs.add(formatPANBlockTLV);
		}
		if (getAmount() != null) {
			BERTLV amountTLV = new BERTLV("FF04", getAmount());
			bertlvs.add(amountTLV);
		}
		if (getRandom() != null) {
			BERTLV randomTLV = new BERTLV("FF40", getRandom());
			bertlvs.add(randomTLV);
		}
		if (getPinKeyIndex() != null) {
			BERTLV keyIndexTLV = new BERTLV("FF42", new byte[] { getPinKeyIndex() });
			bertlvs.add(keyIndexTLV);
		}
		if(getTimeout() != null){
			BERTLV timeoutTLV = new BERTLV("FF05",new byte[]{getTimeout()});
			bertlvs.add(timeoutTLV);
		}
		if (getPan() != null) {
			BERTLV panTLV = new BERTLV("FF03", getPan());
			bertlvs.add(panTLV);
		}
		if(minPinLen !=0){
			// The limit is formatted as two hex digits and converted to bytes, so 6 becomes "06"
			// and then the single byte 0x06. Values above 255 format to three or more digits, so
			// the one-byte form holds only for 0 to 255.
			BERTLV minPinLenTLV = new BERTLV("FF77",StringUtil.hexStringToBytes(String.format("%02x", minPinLen)));
			bertlvs.add(minPinLenTLV);
		}
		if(maxPinLen != 0){
			// The maximum length is sent twice, under FF7E and under FF78, with the same byte; for
			// example, 12 gives 0x0C in both.
			BERTLV maxPinLenTLV1 = new BERTLV("FF7E", StringUtil.hexStringToBytes(String.format("%02x", maxPinLen)));
			bertlvs.add(maxPinLenTLV1);
			BERTLV maxPinLenTLV2 = new BERTLV("FF78", StringUtil.hexStringToBytes(String.format("%02x", maxPinLen)));
			bertlvs.add(maxPinLenTLV2);
		}
		return bertlvs;
	}

	public byte[] getPan() {
		return pan;
	}

	public void setPan(byte[] pan) {
		this.pan = pan;
	}

	public int getMinPinLen() {
		return minPinLen;
	}

	public void setMinPinLen(int minPinLen) {
		this.minPinLen = minPinLen;
	}

	public int getMaxPinLen() {
		return maxPinLen;
	}

	public void setMaxPinLen(int maxPinLen) {
		this.maxPinLen = maxPinLen;
	}
}
