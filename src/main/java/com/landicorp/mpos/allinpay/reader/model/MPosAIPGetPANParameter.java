/*
 * Says whether a swipe is forced when reading the PAN. forceSwipe starts false, but its setter
 * accepts null.
 */
package com.landicorp.mpos.allinpay.reader.model;

/**
 * 获取 PAN
 */
public class MPosAIPGetPANParameter {
	/**
	 * 是否强制刷卡
	 */
	private Boolean forceSwipe = false;

	public Boolean getForceSwipe() {
		return forceSwipe;
	}

	public void setForceSwipe(Boolean forceSwipe) {
		this.forceSwipe = forceSwipe;
	}
}
