/*
 * Looks up the latest transaction trace. It opens the reader, records the reader's serial number
 * and software version in global params, builds a query for today signed with a key taken from the
 * given buffer, and posts it. Results, open failures and reader errors all reach the supplied
 * listener.
 */
package com.norvedex.trade;

import android.content.Context;
import android.util.Log;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.listener.LastFlowingListener;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.membership.model.QueryTraceRequest;
import com.norvedex.utils.AIPMembershipEncryptUtil;
import com.norvedex.utils.APKUtil;
import com.norvedex.utils.TimeUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;

import java.security.PublicKey;

public class CheckLastTrade {
	private  Context m_context;
	/**
	 * Device info is static, so it is shared by all instances, and the last constructor call wins.
	 */
	private  static AIPDeviceInfo aipDeviceInfo;
	private String userName;
	private String password;
	private static final String m_DebugTag = "LoginTrade";
	private AIPReaderInterface aipReaderInterface;
	public CheckLastTrade(Context context, String userName, AIPDeviceInfo aipDeviceInfo, String password){
		this.m_context = context;
		this.userName = userName;
		this.password=password;
		CheckLastTrade.aipDeviceInfo = aipDeviceInfo;
		aipReaderInterface = getAIPReaderInterface();
	}

	private AIPReaderInterface getAIPReaderInterface(){
		String deviceName;
		// With no device info, the reader is looked up under the name "M35".
		if(aipDeviceInfo != null)
			deviceName = aipDeviceInfo.getName();
		else
			deviceName = "M35";
		return AIPReaderFactoryManager.getFactory(deviceName).getAIPReaderInstance();
	}

	public void check(final byte[] buffer, final LastFlowingListener lastFlowingListener){
		// The whole query is nested inside the open and device-info callbacks, so nothing is sent
		// unless both succeed.
		aipReaderInterface.openDevice(m_context, aipDeviceInfo,new AIPReaderListeners.OpenDeviceListener(){

			@Override
			public void openFail(){
				lastFlowingListener.onOpenFail();

			}

			@Override
			public void openSucc(){
				aipReaderInterface.getDeviceInfo(new AIPReaderListeners.GetDeviceInfoListener() {
					@Override
					public void onGetDeviceInfoSucc(MPosAIPDeviceInfo deviceInfo) {
						Log.e(m_DebugTag, "GetDeviceInfo");
						QueryTraceRequest goodsInquireRequest = new QueryTraceRequest();
						Log.e(m_DebugTag, "GetDeviceInfo");
						AipGlobalParams.POSSN = deviceInfo.getDeviceSN();
						String hardwarVerStr = deviceInfo.getDeviceSoftVer();
						Log.e(m_DebugTag, "HardwareVersion:" + hardwarVerStr);
						AipGlobalParams.hardware = hardwarVerStr;
						goodsInquireRequest.setAppcd("10000");// 应用编码
						String version = AipGlobalParams.appVersionName;
						Log.e(m_DebugTag, "version:" + version);
						goodsInquireRequest.setAppver(version);// 应用版本
						goodsInquireRequest.setDevicecd(AipGlobalParams.POSSN);// 设备序列号
						goodsInquireRequest.setUsername(userName);

						goodsInquireRequest.setHwver(AipGlobalParams.hardware);// 硬件版本号

						// Start and end dates are both today, which limits the query to one day.
						goodsInquireRequest.setStartdate(TimeUtil.getData());
						goodsInquireRequest.setEnddate(TimeUtil.getData());
						// The public key comes from the buffer. It signs the "|"-joined app code,
						// version, serial and user name, and it also signs the password, which is
						// sent in signed form.
						PublicKey key= APKUtil.getAPPPublicKey(buffer);
						String metastring = "10000"+"|"+version+"|"+AipGlobalParams.POSSN+"|"+userName;
						String signString = AIPMembershipEncryptUtil.Sign(metastring, key);
						String result = AIPMembershipEncryptUtil.Sign(password, key);
						goodsInquireRequest.setPassword(result);

						goodsInquireRequest.setSign(signString);
						MemberShip memberShip = new MemberShip(m_context);
						String url = "https://payments.example/mus/smart/lastQueryFull.service";
						// Posts to a fixed service address, and the listener receives the
						// response.
						memberShip.qursyLastTrace(url,goodsInquireRequest,lastFlowingListener);
					}

					@Override
					public void onError(int errCode, String errDesc) {
						lastFlowingListener.onError(errCode,errDesc);
					}});
			}});
	}
}
