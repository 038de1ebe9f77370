/*
 * Distinct int constants from 0x00 to 0x05 that name screen steps: device, Bluetooth address,
 * trade, card wait, login and transfer-out.
 */
package com.norvedex.core.model;

public class ActivityRequestCode {

	/**
	 * 选择设备
	 */
	public static final int RequestChooseDevice = 0x00;

	/**
	 * 选择蓝牙地址
	 */
	public static final int RequestBluezAddr = 0x01;

	/**
	 * 选择交易类型
	 */
	public static final int RequestTrade = 0x02;

	/**
	 * 等待刷卡
	 */
	public static final int RequestWaitingCard = 0x03;
	
	public static final int RequestLogin=0x04; 
	
	public static final int RequestSuperTransferOut=0x05; 
}
