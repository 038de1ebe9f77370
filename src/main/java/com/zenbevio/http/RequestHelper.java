/*
 * Sends requests to the pay server and turns every outcome into JSON. postRequest and uploadFile
 * pack the parameters with PacketUtils under the code "2121", wrap them with the transaction code
 * and token, POST to serverUrl plus the TransType path through SharedHttpClient, and join the
 * response lines into one string for parsing. Network failures are replaced by the text from
 * buildErrorJson; an unparsable body gives a fixed format-error object from postRequest but null
 * from uploadFile. buildDeviceParams separately gathers device, network and app details as a flat
 * string map.
 */
package com.zenbevio.http;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.zenbevio.model.PaymentOrder;
import com.zenbevio.task.TransType;
import com.zenbevio.util.DeviceInfo;
import com.zenbevio.util.PacketUtils;
import com.zenbevio.util.PrintUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求帮助类
 *
 */
public class RequestHelper {

	/**
	 * The pay server; a run may point it elsewhere.
	 */
	public static String serverUrl = "https://paygate.example/OFFLINE_SDK";

	/**
	 * 构建网络连接错误的返回JSON串
	 * @return JSON串
	 */
	private static String buildErrorJson() {
		JSONObject jobject = new JSONObject();
		try {
			jobject.put("ret_code","999997");
			jobject.put("ret_msg", "网络连接异常，请检查网络。");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The error fields sit under an outer "json" key, the same key the request envelope uses
		// for its payload, e.g. {"json":{"ret_code":"999997","ret_msg":...}}.
		JSONObject reponseJson = new JSONObject();
		try {
			reponseJson.put("json", jobject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return reponseJson.toString();
	}
	
	/**
	 * 构建手机设备信息参数对象
	 * @param context 上下文对象
	 * @return JSONObject实例
	 */
	public static JSONObject buildDeviceParams(Context context, PaymentOrder orderInfo){
		Map<String, String> params = new HashMap<String, String>();
		
		String mac = DeviceInfo.getInstance(context).getMacAddress();
		String imei = null;
		// Large-screen devices send ANDROID_ID in imei_request instead of the telephony IMEI.
		if(PrintUtils.isLargeScreen(context)) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}else {
			imei = DeviceInfo.getInstance(context).getImei();
		}
		String imsi = DeviceInfo.getInstance(context).getImsi();
		String appVersion = DeviceInfo.getInstance(context).getAppVersion(context);
		// Null or empty identifiers become empty strings, so these three keys are always sent.
		params.put("imei_request",TextUtils.isEmpty(imei)?"":imei);
		params.put("imsi_request", TextUtils.isEmpty(imsi)?"":imsi);
		params.put("mac_request", TextUtils.isEmpty(mac)?"":mac);
		params.put("flag_chn", "1");
		params.put("ver_app", appVersion);
		params.put("ver_sdk", "1.0");
		
		params.put("pay_chnl", "10");
	
		DisplayMetrics displayMetrics = new DisplayMetrics(); 
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		if(windowManager != null){
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
			// Width comes first, e.g. a 1080 by 1920 display gives "1080*1920"; the key is left
			// out when no WindowManager is returned.
			params.put("screen", displayMetrics.widthPixels+"*"+displayMetrics.heightPixels);
		}
		
		String netWorkName = DeviceInfo.getInstance(context).getNetworkName();
		params.put("net_work", netWorkName);
		
		String netWorkelValue = DeviceInfo.getInstance(context).getNetworkType() + "";
		params.put("net_type", netWorkelValue);
		params.put("manufacturer", Build.MANUFACTURER);
		params.put("os_model", Build.MODEL);
		params.put("os_sdk", Build.VERSION.SDK);
		params.put("os_release", Build.VERSION.RELEASE);
		
		String machineId = "";
		// machineId starts empty, so this branch always runs; every dash is stripped, e.g.
		// "ab-12-cd" becomes "ab12cd". getMachineId must not return null.
		if(TextUtils.isEmpty(machineId)) {
			machineId = DeviceInfo.getInstance(context).getMachineId();
			machineId = machineId.replaceAll("-", "");
		}

		params.put("machine_id", machineId);
		
		//应用名称 
		params.put("app_id", context.getPackageName());
		params.put("app_name", DeviceInfo.getInstance(context).getAppName(context));
		
		return new JSONObject(params);
	}
	
	/**
	 * 发送HTTP请求 POST方式
	 * @param paramObj：请求参数
	 * @param trantype：交易类型
	 * @param token:token
	 * @return 后台返回的JSONObject对象
	 */
	public static JSONObject postRequest(JSONObject paramObj, PaymentOrder orderInfo, TransType trantype, String token) {
		// A null parameter object returns null before any network work.
		if(paramObj == null) return null;
		
		String strUrl = serverUrl + trantype.path;
		JSONObject jsonObject = null;
		String result;
		
		JSONObject jsonPack = PacketUtils.pack(paramObj, "2121");
		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("json", jsonPack);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			jsonData.put("transcode", trantype.code);
			// On Android, JSONObject.put with a null value removes the key, so a null token sends
			// no "token" field.
			jsonData.put("token", token);
		} catch (JSONException e) {
		}
		
		String traceno = trantype.code;
        HttpClient client = SharedHttpClient.getHttpClient();
        HttpPost post = new HttpPost(strUrl);
		post.setHeader("Content-Type","application/x-www-form-urlencoded;charset=utf-8");
		
		try{
	        post.setEntity(new StringEntity(jsonData.toString(), "UTF-8"));
	        HttpResponse response = client.execute(post);
	        HttpEntity httpEntity = response.getEntity();
	        BufferedReader in = new BufferedReader(new InputStreamReader(httpEntity.getContent()));
	        StringBuffer buffer = new StringBuffer();
	        String line = null;
	        // readLine drops line breaks, so a multi-line body is joined into one line; the reader
	        // uses the platform default charset.
	        while ((line = in.readLine()) != null) {
	            buffer.append(line);
	        }
	        
	        result = buffer.toString();

		} catch (ConnectTimeoutException e){
			result = buildErrorJson();
			
        } catch (SocketTimeoutException e){
			result = buildErrorJson();

        } catch (Exception e) {
			Log.e("1234:", "12312", e);
			result = buildErrorJson();
		}
		
		try {
			// A body that is not JSON, such as an HTML error page, falls back to a fixed object;
			// it is flat, without the outer "json" key that buildErrorJson adds.
			jsonObject = new JSONObject(result);
		} catch (JSONException jsonException) {
			Log.e("HttpRequest", jsonException.getMessage(),jsonException);
			try {
				// The single-quoted literal parses because the org.json tokener accepts
				// single-quoted strings.
				jsonObject = new JSONObject("{'ret_code':'999995','ret_msg':'返回数据格式错误'}");
			} catch (JSONException e2) {
				Log.e("HttpRequest", jsonException.getMessage(),jsonException);
			}
		}
		
		return jsonObject;
	}
	
	/**
	 * 上传文件
	 * @param paramObj：请求参数
	 * @param trantype：交易类型
	 * @param token:token
	 * @param strUrl：未使用
	 * @param filePath：图片本地路径
	 * @return 请求返回的json对象串
	 */
	public static JSONObject uploadFile(JSONObject paramObj, PaymentOrder orderInfo, TransType trantype, String token, String strUrl,String filePath){
		if(paramObj == null) return null;

		JSONObject jsonObject = null;
		String result;
		
		JSONObject jsonPack = PacketUtils.pack(paramObj, "2121");
		JSONObject jsonData = new JSONObject();
		try {
			jsonData.put("json", jsonPack);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		try {
			jsonData.put("transcode", trantype.code);
			jsonData.put("token", token);
		} catch (JSONException e) {
		}
				
		String traceno = trantype.code;
		HttpClient client = SharedHttpClient.getHttpClient();
		String actionUrl = serverUrl + trantype.path;

		HttpPost post = new HttpPost(actionUrl);
		post.setHeader("enctype","multipart/form-data");
		
		try {
			// The multipart body carries the file under "fileUpload" and the packed envelope as
			// text under "json_data"; a missing file fails during execute and is mapped to the
			// error JSON.
			MultipartEntity reqEntity = new MultipartEntity();

			File fi = new File(filePath);

			FileBody bin = new FileBody(fi);
			reqEntity.addPart("fileUpload", bin);
			StringBody sb = new StringBody(jsonData.toString());
			reqEntity.addPart("json_data", sb);
			post.setEntity(reqEntity);

			HttpResponse response = client.execute(post);
			HttpEntity httpEntity = response.getEntity();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					httpEntity.getContent()));
			StringBuffer buffer = new StringBuffer();
			String line = null;
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}

			result = buffer.toString();
			
		} catch (Exception e) {
			result = buildErrorJson();
		}

		try {
			jsonObject = new JSONObject(result);
		} catch (JSONException jsonException) {
			// Unlike postRequest, an unparsable response yields null here, so callers get null
			// both for null parameters and for bad bodies.
			jsonObject = null;
		}
		
		return jsonObject;
	}
}
