/*
 * Holds the index of the key used for track data, which reads null until set.
 */
package com.landicorp.mpos.allinpay.reader.model;

public class MPosAIPTrackParameter {
	/** 密钥编号 */
	private Byte trackKeyIndex;

	public Byte getTrackKeyIndex() {
		return trackKeyIndex;
	}

	public void setTrackKeyIndex(Byte trackKeyIndex) {
		this.trackKeyIndex = trackKeyIndex;
	}
	
}
