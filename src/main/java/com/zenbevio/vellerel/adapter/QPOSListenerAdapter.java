/*
 * Receives QPOSService listener events and forwards each one, with the same arguments, to a single
 * PosCallback method, so the rest of the app depends only on PosCallback. Each forward is a direct
 * call on whatever thread the service uses. No state is kept beyond the callback and handler given
 * at construction. HaolechongPosDevice.setCallback creates one and registers it with the service.
 */
package com.zenbevio.vellerel.adapter;

import android.os.Handler;
import android.util.Log;

import com.gardazo.xpos.QPOSService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;

public class QPOSListenerAdapter implements QPOSService.QPOSServiceListener
{
	
	PosCallback callback;
	
	Handler uiHandler;
	
	public QPOSListenerAdapter(PosCallback callback, Handler uiHandler)
	{
		this.callback = callback;
		
		this.uiHandler = uiHandler;
	}
	
	@Override
	public void onQposIdResult(Hashtable map)
	{
		this.callback.onQposId(map);
	}
	
	@Override
	public void onQposInfoResult(Hashtable map)
	{
		this.callback.onQposInfo(map);
	}
	
	@Override
	public void onError(QPOSService.Error error)
	{
		this.callback.onError(error);
	}
	
	@Override
	public void onRequestSetPin()
	{
		// The service's PIN request reaches the app as onPinRequest.
		this.callback.onPinRequest();
	}
	
	@Override
	public void onRequestSignatureResult(byte[] arg0)
	{
		this.callback.onSignatureRequest(arg0);
	}
	
	@Override
	public void onRequestCalculateMac(String calMac)
	{
		// calMac is passed unchanged to onMacRequset.
		this.callback.onMacRequset(calMac);
	}
	
	@Override
	public void onRequestBatchData(String tlv)
	{
		this.callback.onBatchData(tlv);
	}
	
	@Override
	public void onRequestQposConnected()
	{
		// Connection and disconnection map to the vendor-neutral onDeviceConnected and
		// onDeviceDisconnected; the LianDi open listener also uses onDeviceConnected for success.
		this.callback.onDeviceConnected();
	}
	
	@Override
	public void onRequestQposDisconnected()
	{
		this.callback.onDeviceDisconnected();
	}
	
	@Override
	public void onRequestOnlineProcess(String tlv)
	{
		// The TLV text goes to onOnlineProcess, which for LianDi readers receives JSON instead.
		this.callback.onOnlineProcess(tlv);
	}
	
	@Override
	public void onRequestTime()
	{
		this.callback.onTimeRequest();
	}
	
	@Override
	public void onRequestTransactionResult(QPOSService.TransactionResult transactionResult)
	{
		this.callback.onTransactionResult(transactionResult);
	}
	
	@Override
	public void onRequestTransactionLog(String tlv)
	{
		this.callback.onTransactionLog(tlv);
	}
	
	@Override
	public void onRequestUpdateWorkKeyResult(QPOSService.UpdateInformationResult arg0)
	{
		// Work-key update results go to onUpdateResult, while firmware update results go to
		// onFirmwareUpdateResult, although both use UpdateInformationResult.
		this.callback.onUpdateResult(arg0);
	}
	
	@Override
	public void onRequestDisplay(QPOSService.Display displayMsg)
	{
		this.callback.onDisplay(displayMsg);
	}
	
	@Override
	public void onBluetoothBondFailed()
	{
		this.callback.onBondFailed();
	}
	
	@Override
	public void onBluetoothBondTimeout()
	{
		this.callback.onBondTimeout();
	}
	
	@Override
	public void onBluetoothBonded()
	{
		// Bonding completion arrives in the app as onBondap.
		this.callback.onBondap();
	}
	
	@Override
	public void onBluetoothBonding()
	{
		this.callback.onBonding();
	}
	
	@Override
	public void onDoTradeResult(QPOSService.DoTradeResult arg0, Hashtable arg1)
	{
		// Logged before forwarding, so each trade result leaves a trace under that tag.
		Log.v("123", "onDoTradeResult");
		this.callback.onDoTradeResult(arg0, arg1);
	}
	
	@Override
	public void onGetCardNoResult(String cardNo)
	{
		this.callback.onCardNo(cardNo);
	}
	
	@Override
	public void onGetPosComm(int arg0, String arg1, String arg2)
	{
		this.callback.onPosComm(arg0, arg1, arg2);
	}
	
	@Override
	public void onLcdShowCustomDisplay(boolean show)
	{
		this.callback.onLcdCustomDisplay(show);
	}
	
	@Override
	public void onPinKey_TDES_Result(String pinKey)
	{
		// The TDES PIN-key result is forwarded as plain onPinKey.
		this.callback.onPinKey(pinKey);
	}
	
	@Override
	public void onRequestFinalConfirm()
	{
		this.callback.onFinalConfirm();
	}
	
	@Override
	public void onRequestIsServerConnected()
	{
		// The service is asking whether the server is connected; the app sends the flag back
		// through PosDevice.setServerConnected.
		this.callback.onServerConnectionCheck();
	}
	
	@Override
	public void onRequestNoQposDetected()
	{
		// A reader that can't be found is reported as onNoDeviceDetected.
		this.callback.onNoDeviceDetected();
	}
	
	@Override
	public void onRequestSelectEmvApp(ArrayList appList)
	{
		// The candidate list is passed on unchanged.
		this.callback.onEmvAppSelect(appList);
	}
	
	@Override
	public void onRequestSetAmount()
	{
		// The service wants an amount; PosDevice.setAmount is the call that passes one to the
		// service.
		this.callback.onAmountRequest();
	}
	
	@Override
	public void onRequestWaitingUser()
	{
		this.callback.onUserWaiting();
	}
	
	@Override
	public void onReturnApduResult(boolean arg0, String arg1, int arg2)
	{
		this.callback.onApduResult(arg0, arg1, arg2);
	}
	
	@Override
	public void onReturnBatchSendAPDUResult(LinkedHashMap arg0)
	{
		this.callback.onApduBatchResult(arg0);
	}
	
	@Override
	public void onReturnCustomConfigResult(boolean arg0, String arg1)
	{
		this.callback.onCustomConfigResult(arg0, arg1);
	}
	
	@Override
	public void onReturnDownloadRsaPublicKey(HashMap arg0)
	{
		// The downloaded RSA key map is forwarded as onRsaKeyDownloaded.
		this.callback.onRsaKeyDownloaded(arg0);
	}
	
	@Override
	public void onReturnGetPinResult(Hashtable arg0)
	{
		this.callback.onPinResult(arg0);
	}
	
	@Override
	public void onReturnPowerOffIccResult(boolean arg0)
	{
		this.callback.onPowerOffResult(arg0);
	}
	
	@Override
	public void onReturnPowerOnIccResult(boolean arg0, String arg1, String arg2, int arg3)
	{
		this.callback.onPowerOnResult(arg0, arg1, arg2, arg3);
	}
	
	@Override
	public void onReturnReversalData(String arg0)
	{
		this.callback.onReversalData(arg0);
	}
	
	@Override
	public void onReturnSetMasterKeyResult(boolean arg0)
	{
		this.callback.onMasterKeySet(arg0);
	}
	
	@Override
	public void onReturnSetSleepTimeResult(boolean arg0)
	{
		this.callback.onSleepTimeSet(arg0);
	}
	
	@Override
	public void onReturniccCashBack(Hashtable arg0)
	{
		// Cash-back data arrives in the app as onCashBack.
		this.callback.onCashBack(arg0);
	}
	
	@Override
	public void onUpdateMasterKeyResult(boolean arg0, Hashtable arg1)
	{
		this.callback.onMasterKeyUpdated(arg0, arg1);
	}
	
	@Override
	public void onUpdatePosFirmwareResult(QPOSService.UpdateInformationResult result)
	{
		this.callback.onFirmwareUpdateResult(result);
	}
	
}
