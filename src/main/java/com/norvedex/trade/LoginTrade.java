/*
 * Opens the card reader, reads its serial number and software version, and sends a signed login
 * request to the membership service, with the outcome reported through the RequestLoginListener
 * passed to login. On both failure paths the device is closed first, and the listener is called
 * only from the close callback. deviceInfo is static, so every instance shares the value set by
 * the most recent constructor.
 */
package com.norvedex.trade;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.membership.model.LoginRequest;
import com.norvedex.utils.AIPMembershipEncryptUtil;
import com.norvedex.utils.APKUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;

import java.security.PublicKey;

public class LoginTrade
{
	private Context context;
	private String userName;
	private String password;
	/**
	 * Static and shared across instances; a later LoginTrade replaces it for all of them.
	 */
	private static AIPDeviceInfo deviceInfo;
	private static final String DEBUG_TAG = "LoginTrade";
	private AIPReaderInterface aipReaderInterface;

	public LoginTrade(Context context, String userName, AIPDeviceInfo deviceInfo, String password)
	{
		this.context = context;
		this.userName = userName;
		this.password = password;

		// Must be assigned before getAIPReaderInterface, which reads it.
		LoginTrade.deviceInfo = deviceInfo;
		aipReaderInterface = getAIPReaderInterface();
	}

	private AIPReaderInterface getAIPReaderInterface()
	{
		// Fallback factory key used when no device info was given.
		String typeStr = "M35";
		if (deviceInfo != null)
		{
			typeStr = deviceInfo.getName();
		}

		return AIPReaderFactoryManager.getFactory(typeStr).getAIPReaderInstance();
	}

	public void login(final byte[] buffer, final MemberShip.RequestLoginListener loginListener)
	{
		aipReaderInterface.openDevice(context, deviceInfo, new AIPReaderListeners.OpenDeviceListener()
		{
			public void openFail()
			{
				Log.e(DEBUG_TAG, "onOpenFail 连接设备失败");
				Toast.makeText(context, " 连接设备失败", Toast.LENGTH_SHORT).show();

				// Clears the saved device info before closing, then reports onOpenFail once the
				// close succeeds.
				AipSharedPreferences.getInstance(context).setDeviceInfo(null);
				aipReaderInterface.closeDevice(new AIPReaderListeners.CloseDeviceListener()
				{
					@Override
					public void closeSucc()
					{
						loginListener.onOpenFail();
					}
				});
			}

			@Override
			public void openSucc()
			{
				aipReaderInterface.getDeviceInfo(new AIPReaderListeners.GetDeviceInfoListener()
				{

					@Override
					public void onGetDeviceInfoSucc(MPosAIPDeviceInfo deviceInfo)
					{
						Log.e(DEBUG_TAG, "GetDeviceInfo");
						AipGlobalParams.POSSN = deviceInfo.getDeviceSN();
						// The value from getDeviceSoftVer is what goes into
						// AipGlobalParams.hardware and the hwver field.
						String hardwarVerStr = deviceInfo.getDeviceSoftVer();
						Log.e(DEBUG_TAG, "HardwareVersion:" + hardwarVerStr);
						AipGlobalParams.hardware = hardwarVerStr;

						LoginRequest loginRequest = new LoginRequest();
						loginRequest.setAppcd("10000");
						String version = AipGlobalParams.appVersionName;
						Log.e(DEBUG_TAG, "version:" + version);
						loginRequest.setAppver(version);
						loginRequest.setDevicecd(AipGlobalParams.POSSN);
						loginRequest.setUsername(userName);
						loginRequest.setHwver(AipGlobalParams.hardware);
						PublicKey pubPublicKey = APKUtil.getAPPPublicKey(buffer);

						// Joins the fields with '|' in the order app code, version, serial, user
						// name. For example, version "1.2", serial "S1" and user "u" give
						// "10000|1.2|S1|u".
						String authstr = "10000|" + version + "|" + AipGlobalParams.POSSN + "|" + userName;
						String signvalue = AIPMembershipEncryptUtil.Sign(authstr, pubPublicKey);
						// The password is also passed through Sign with the same key, and the
						// result is sent in place of the plain password.
						String pwd = AIPMembershipEncryptUtil.Sign(password, pubPublicKey);
						loginRequest.setPassword(pwd);
						loginRequest.setSign(signvalue);

						MemberShip member = new MemberShip(context);

						String Url = "https://login-service.example/mus/smart/smartLogin.service";
						// doLogin reports to the same loginListener that the failure paths use.
						member.doLogin(Url, loginRequest, loginListener);
					}

					@Override
					public void onError(final int errCode, final String errDesc)
					{
						Toast.makeText(context, "读取设备序列号失败", Toast.LENGTH_SHORT).show();
						aipReaderInterface.closeDevice(new AIPReaderListeners.CloseDeviceListener()
						{
							@Override
							public void closeSucc()
							{
								loginListener.onError(errCode, errDesc);
							}
						});
					}
				});
			}

		});
	}
}
