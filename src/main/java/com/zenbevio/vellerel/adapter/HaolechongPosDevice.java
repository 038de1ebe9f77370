/*
 * Implements PosDevice by forwarding calls to a QPOSService instance, under the service's own
 * method names where they differ, such as calcMac to calcMacDouble and updateWorkKey to
 * udpateWorkKey. Most calls return nothing, and the service reports their results later through
 * the listener set in setCallback: a QPOSListenerAdapter that passes them on to the PosCallback.
 * PosDeviceFactory calls setContext and then setCallback right after creation, before any other
 * call.
 */
package com.zenbevio.vellerel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.gardazo.xpos.QPOSService;

import java.util.ArrayList;
import java.util.Hashtable;

public class HaolechongPosDevice implements PosDevice
{

    private QPOSService sdk;

    public HaolechongPosDevice(Context context, CommunicationMode mode)
    {
        sdk = QPOSService.getInstance(QPOSService.CommunicationMode.BLUETOOTH_2Mode);

    }

    public static PosDevice create(CommunicationMode mode, Context context)
    {
        Log.v("124", mode.toString());
        return new HaolechongPosDevice(context, mode);
    }

    @Override
    public void disconnect()
    {
        sdk.disconnectBT();

    }


    @Override
    public void doTrade(int time, int type)
    {
        sdk.doTrade(time);
    }

    @Override
    public void setContext(Context context)
    {
        sdk.setConext(context);
    }

    @Override
    public void setCallback(Handler handler, PosCallback callback)
    {
        // The handler and the adapter are given to the service together; the adapter itself
        // forwards events straight to callback.
        QPOSListenerAdapter qposAdapter = new QPOSListenerAdapter(callback, handler);
        sdk.initListener(handler, qposAdapter);

    }

    @Override
    public void setCardTradeMode(QPOSService.CardTradeMode cardTradeMode)
    {
        sdk.setCardTradeMode(cardTradeMode);
    }

    @Override
    public void doEmvApp(QPOSService.EmvOption mode)
    {
        sdk.doEmvApp(mode);
    }

    @Override
    public void connectBluetooth(String address)
    {
        sdk.connectBT(address);
    }

    @Override
    public void selectEmvApp(ArrayList configUtilWizarPOS)
    {
    }

    @Override
    public void setServerConnected(boolean connected)
    {
        // Hands the service the server-connection flag it asks for in onRequestIsServerConnected.
        sdk.isServerConnected(connected);
    }

    @Override
    public void getQposId()
    {
        // The id is not returned here; it arrives through onQposIdResult and then
        // PosCallback.onQposId.
        sdk.getQposId();

    }

    @Override
    public void handlePair(String btAddress, String deviceName)
    {
    }


    @Override
    public void handleVoid()
    {
    }


    @Override
    public PosVendor getVendor()
    {
        // Lets callers branch on the vendor without knowing the implementing class.
        return PosVendor.HAOLECHONG;
    }

    @Override
    public void calcMac(String data)
    {
        sdk.calcMacDouble(data);
    }

    @Override
    public Hashtable parseIccData(String iccData)
    {
        // The parsed table comes back from this call itself rather than through the listener.
        return sdk.anlysEmvIccData(iccData);

    }

    @Override
    public void sendTime(String data)
    {
        sdk.sendTime(data);
    }

    @Override
    public void handleString(String data)
    {
    }

    @Override
    public void calcMacNoCheck(String data, int algorithm, int macEncryType)
    {
        // The algorithm and encryption type go through unchanged to the service's no-check
        // double-MAC call.
        sdk.calcMacDoubleNoCheck(data, algorithm, macEncryType);
    }

    @Override
    public void setMasterKey(String key, String kcv)
    {
        sdk.setMasterKey(key, kcv);
    }

    @Override
    public void setAmount(String amount, String cashBackAmount, String currentCode, Object type)
    {
        // type must be a QPOSService.TransactionType; anything else throws ClassCastException at
        // this cast, while null passes through as null.
        sdk.setAmount(amount, cashBackAmount, currentCode, (QPOSService.TransactionType) type);
    }

    @Override
    public void updateWorkKey(String pinKey, String pinCheck, String macKey, String macCheck, String dataKey, String dataCheck)
    {
        // The key/check pairs go to the service in the order received: PIN, MAC, then data key.
        sdk.udpateWorkKey(pinKey, pinCheck, macKey, macCheck, dataKey, dataCheck);
    }

    @Override
    public void sendOnlineResult(String result, boolean error)
    {
        sdk.sendOnlineProcessResult(result);
    }

    /**
     * Does nothing; this reader has no printer.
     */
    @Override
    public void print(ArrayList<Bitmap> pages)
    {
    }

    /**
     * Does nothing; this reader has no printer.
     */
    @Override
    public void printQrCode(String text, String caption)
    {
    }

}
