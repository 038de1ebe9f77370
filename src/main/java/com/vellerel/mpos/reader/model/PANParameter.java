/*
 * Holds optional card-read settings: three single-byte values and a random byte array. toTLVs
 * turns only the non-null ones into BER-TLV entries. Fields are set through plain setters, with no
 * checks.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class PANParameter implements MPosPackTLVInterface {
	private static final String DEBUG_TAG = "PANParameter";

	public Byte getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(Byte manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}

	public Byte getDataKeyIndex() {
		return DataKeyIndex;
	}

	public void setDataKeyIndex(Byte dataKeyIndex) {
		this.DataKeyIndex = dataKeyIndex;
	}





	private Byte manufacturerCode;
	/**
	 * The setter stores the caller's array itself, so changes to it made before toTLVs runs are
	 * encoded.
	 */
	private byte[] random;
	private Byte forceSwipe;
	private Byte DataKeyIndex;

	public Byte getForceSwipe() {
		return forceSwipe;
	}

	public void setForceSwipe(Byte forceSwipe) {
		this.forceSwipe = forceSwipe;
	}

	/**
	 * Output order is fixed as FF1C, FF40, FF45, FF1A, with null fields skipped. If every field is
	 * null, the list is empty.
	 */
	@Override
	public List<BERTLV> toTLVs() throws Exception {
		List<BERTLV> bertlvs = new ArrayList<BERTLV>();

		if(getManufacturerCode() != null) {
			BERTLV manufacturerCodeTLV = new BERTLV("FF1C", new byte[]{getManufacturerCode()});
			bertlvs.add(manufacturerCodeTLV);
		}

		if(getRandom() != null) {
			BERTLV randomTLV = new BERTLV("FF40", getRandom());
			bertlvs.add(randomTLV);
		}

		if(getDataKeyIndex() != null) {
			// The index is wrapped as a one-byte value, so index 2 becomes tag FF45 with value
			// 0x02.
			BERTLV dataKeyIndexTLV = new BERTLV("FF45", new byte[]{getDataKeyIndex()});
			bertlvs.add(dataKeyIndexTLV);
		}
		if(getForceSwipe() != null) {
			BERTLV forceSwipeTLV = new BERTLV("FF1A", new byte[]{getForceSwipe()});
			bertlvs.add(forceSwipeTLV);
		}
		return bertlvs;
	}
}
