/*
 * Constants shared by trades: logging switches and the card wait timeout in milliseconds.
 */
package com.norvedex.trade;

public class Config {
	public static final boolean LOGV = true;
	public static final boolean LOGD = true;

	/**读卡等待超时时间*/
	public static final int WAIT_CARD_TIMEOUT = 30 * 1000; //30s
}
