/*
 * Static getters that read device, app and network facts from Android services, each returning a
 * String. Most of them fall back to "" or "none" instead of throwing when a lookup fails.
 */
package com.quavanor.analysis;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device facts each analytics record carries.
 */
public class AndroidUtils {

	public static String getDeviceVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	public static String getAppVersion(Context context) {
		try {
			// The versionName declared for this package, or "" if the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The UMENG_CHANNEL meta-data of the app, "" when there is none. */
	public static String getCurrentUmengChannelName(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the app declares none. The value is read as an Object and
			// stringified because a meta-data value need not be a String.
			Object channel = info.metaData == null ? null : info.metaData.get("UMENG_CHANNEL");
			return channel == null ? "" : channel.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The device's first IPv4 address that is no loopback, "" when there is none. */
	public static String getIp(Context context) {
		try {
			// Interfaces and addresses are taken in the order the system lists them, so the first
			// match wins, and IPv6 addresses are skipped.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any failure, a null interface list included, is logged and ends in "".
			LogUtils.debug("no ip: " + e);
		}
		return "";
	}

	/** Android hides the MAC address from apps; this is the value it reports instead. */
	public static String getMacAddrOrCellID(Context context) {
		return "02:00:00:00:00:00";
	}

	public static String getNetworkOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns "" when there is no telephony service or no operator name.
		return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
	}

	/** "wifi", "mobile" or "none". */
	public static String getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		// Any connected type other than Wi-Fi, Ethernet included, is reported as "mobile".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** Width x height of the screen in pixels. */
	public static String getScreenSize(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// For example, a 1080 by 1920 pixel display gives "1080x1920".
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
