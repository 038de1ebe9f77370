/*
 * Holds optional reader settings: four single-byte values and a random byte array. When toTLVs is
 * called, it packs whichever of them are set into BER-TLV entries. A null field is left out
 * instead of being encoded, so callers set only the values they want sent.
 */
package com.vellerel.mpos.reader.model;

import com.vellerel.mpos.reader.MPosPackTLVInterface;
import com.vellerel.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPosTrackParameter implements MPosPackTLVInterface {
	private static final String DEBUG_TAG = "MPosTrackParameter";






	private Byte manufacturerCode;
	public Byte getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(Byte manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}



	/**
	 * The setter keeps the caller's array reference, so changes to that array made before toTLVs
	 * runs show up in the encoded value.
	 */
	private byte[] random;
	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}



	private Byte trackKeyIndex;
	public Byte getTrackKeyIndex() { return trackKeyIndex; }

	public void setTrackKeyIndex(Byte trackKeyIndex) { this.trackKeyIndex = trackKeyIndex; }



	private Byte timeout;
	public Byte getTimeout() { return timeout; }

	public void setTimeout(Byte timeout) { this.timeout = timeout; }


	private Byte panCache;
	public Byte getPanCache() { return panCache; }

	public void setPanCache(Byte panCache) { this.panCache = panCache; }

	/**
	 * Entries always come out in the order FF1C, FF40, FF44, FF06, FF1B, skipping nulls. With
	 * nothing set, the result is an empty list.
	 */
	@Override
	public List<BERTLV> toTLVs() throws Exception {
		List<BERTLV> bertlvs = new ArrayList<BERTLV>();

		if(getManufacturerCode() != null) {
			// Each wrapper byte is encoded as a one-byte value. For example, a timeout of 30
			// becomes tag FF06 with the single value byte 0x1E.
			BERTLV manufacturerCodeTLV = new BERTLV("FF1C", new byte[]{getManufacturerCode()});
			bertlvs.add(manufacturerCodeTLV);
		}

		if(getRandom() != null) {
			BERTLV randomTLV = new BERTLV("FF40", getRandom());
			bertlvs.add(randomTLV);
		}

		if(getTrackKeyIndex() != null) {
			BERTLV trackKeyIndexTLV = new BERTLV("FF44", new byte[]{getTrackKeyIndex()});
			bertlvs.add(trackKeyIndexTLV);
		}

		if(getTimeout() != null) {
			BERTLV timeoutTLV = new BERTLV("FF06", new byte[]{getTimeout()});
			bertlvs.add(timeoutTLV);
		}
		if(getPanCache() != null) {
			BERTLV panCacheTLV = new BERTLV("FF1B", new byte[]{getPanCache()});
			bertlvs.add(panCacheTLV);
		}
		return bertlvs;
	}

}
