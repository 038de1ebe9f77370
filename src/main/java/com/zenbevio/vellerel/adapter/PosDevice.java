/*
 * Common commands for a card reader, so callers can drive different vendors' readers the same way;
 * HaolechongPosDevice forwards them to QPOSService. Most methods return nothing, and their
 * outcomes arrive as PosCallback events. That is why PosDeviceFactory calls setCallback right
 * after creating a device.
 */
package com.zenbevio.vellerel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.gardazo.xpos.QPOSService;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract interface PosDevice
{
	void disconnect();

	public abstract void doTrade(int timeOut, int doTradeType);

	void setContext(Context context);
	
	void setCallback(Handler handler, PosCallback callback);
	
	void setCardTradeMode(QPOSService.CardTradeMode cardTradeMode);

	void doEmvApp(QPOSService.EmvOption mode);

	void connectBluetooth(String arg0);

	void calcMacNoCheck(String data, int algorithm, int macEncryType);

	void setMasterKey(final String key, final String kcv);

	/**
	 * HaolechongPosDevice casts the last argument to QPOSService.TransactionType, so pass a value
	 * of that type.
	 */
	void setAmount(String amount, String cashBackAmount, String currentCode, Object isPinRequired);

	void updateWorkKey(String pinKey, String pinKeyCheck, String macKey, String macKeyCheck,  String trackKey,String trackKeyCheck);

	void sendOnlineResult(String result, boolean success);

	void selectEmvApp(ArrayList arrayList);

	void setServerConnected(boolean connected);

	void getQposId();

	void calcMac(final String macData);

	void handlePair(String mBTAdress,String mPwd);

	PosVendor getVendor();

	Hashtable parseIccData(String s);

	void handleVoid();

	void sendTime(String s);

	void handleString(String trim);

	/**
	 * Prints the pages on the reader's printer.
	 */
	void print(ArrayList<Bitmap> pages);

	/**
	 * Prints a QR code of the text, with a caption under it.
	 */
	void printQrCode(String text, String caption);


}
