/*
 * Integer codes for the result of a card-swipe upload: failed, succeeded, or no trade.
 */
package com.norvedex.utils;

public interface TradeContans {
	/***************************************************************************
	 * 刷卡返回信息
	 */
	public static final int UPTRADEFAIL = 0;//信息上传失败
	public static final int UPTRADESUCESS = 1;//信息上传成功
	public static final int NOTRAD = 2;//无交易
	
}
