/*
 * Runs one card payment from connecting the reader to reporting the result, as an abstract base
 * that subclasses extend through hooks such as onPbocStartTrade, onInputMagneticCardPin,
 * onEMVContinueTradeCompleted and finishTrade. start() fills the inherited sendTradeData, and each
 * reader call's success callback starts the next step: open the device, read device info, read the
 * POS date and time, then wait for a card. IC cards configure the online and response DOLs, then
 * run EMV start, process, PIN and continue trade. Contactless cards start qPBOC, and magnetic
 * cards read the PAN, the encrypted tracks and the PIN. After signature and receipt,
 * onReceiptComplete connects to the server; IC cards then run EMV completion, stop and an optional
 * card-data upload before a finish listener is told. The class also sends a position report and
 * builds follow-up trades for reversal, last-transaction query and order notice.
 */
package com.norvedex.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.norvedex.call.Request;
import com.norvedex.core.model.AipGlobalParams;
import com.norvedex.core.model.AipSharedPreferences;
import com.norvedex.core.model.AnalysisDomain;
import com.norvedex.core.model.JsonTradeData;
import com.norvedex.core.model.OrderInfo;
import com.norvedex.core.model.ServerCode;
import com.norvedex.core.model.TradeInfoForSign;
import com.norvedex.core.model.TradeResult;
import com.norvedex.membership.dao.MemberShip;
import com.norvedex.membership.dao.MemberShip.RequestResult;
import com.norvedex.membership.dao.MemberShip.SendPositionResultListener;
import com.norvedex.membership.model.PositionRequest;
import com.norvedex.trade.EmvTcUpload.EmvTcUploadListener;
import com.norvedex.trade.TradeInterfaces.CommunicationHandler;
import com.norvedex.trade.TradeInterfaces.OnEnterTransferListener;
import com.norvedex.trade.TradeInterfaces.OnPutPaperListener;
import com.norvedex.trade.TradeInterfaces.OnReceiptListener;
import com.norvedex.trade.TradeInterfaces.OnSignatureListener;
import com.norvedex.trade.TradeInterfaces.OnTradeFinishListener;
import com.norvedex.trade.TradeInterfaces.OnTradeProgressListener;
import com.norvedex.trade.TradeInterfaces.OnTradeStartListener;
import com.norvedex.trade.TradeInterfaces.PrintHandler;
import com.norvedex.trade.TradeInterfaces.ReceiptHandler;
import com.norvedex.trade.TradeInterfaces.SignatureHandler;
import com.norvedex.trade.TradeInterfaces.TradeListener;
import com.norvedex.utils.AIPMembershipEncryptUtil;
import com.norvedex.utils.APKUtil;
import com.norvedex.utils.ByteUtils;
import com.norvedex.utils.CommUtil;
import com.norvedex.utils.MposLibUtils;
import com.norvedex.utils.OrmliteDBHelper;
import com.norvedex.utils.SmallBitmap;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.landicorp.android.mposcomm.bitmap.JBigUtil;
import com.landicorp.mpos.allinpay.reader.AIPReaderFactoryManager;
import com.landicorp.mpos.allinpay.reader.AIPReaderInterface;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.CardType;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.ConfigDolListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.EMVCompleteListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.EMVContinueTradeListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.EMVProcessListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.EMVStopListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.GetDateTimeListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.GetDeviceInfoListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.GetPANListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.GetSignatureDataListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.InputPinListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.OpenDeviceListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.QpbocStartListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.QpbocStartTradeResult;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.StartEmvTradeListener;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.WaitCardType;
import com.landicorp.mpos.allinpay.reader.AIPReaderListeners.WaitingCardListener;
import com.landicorp.mpos.allinpay.reader.model.AIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCardHolderValidResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPCardHolderValidResult.CardHolderValidationStep;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDOLType;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPDeviceInfo;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVCompleteResult.AC;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVContinueTradeResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVContinueTradeResult.EMVContinueTradeOption;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPEMVProcessResult.CardHolderAuthentication;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPGetPANParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPPBOCOnlineData;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPQPBOCStartTradeParameter;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPSelectApplicationResult;
import com.landicorp.mpos.allinpay.reader.model.MPosAIPSelectApplicationResult.SelectApplication;
import com.landicorp.mpos.network.ISocketOperatorListener;
import com.landicorp.mpos.network.SSLSocketOperator;
import com.vellerel.mpos.util.BERTLV;
import com.vellerel.mpos.util.StringUtil;
import com.landicorp.mpos.util.TlvUtils;

import java.io.InputStream;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 交易的基类，各种交易类继承该类，实现不同交易的处理，但是交易开始和接收服务器数据的流程都是差不多，都放在该类中处理
 */

public abstract class BaseTrade extends ReaderSocketBase implements OnSignatureListener, OnReceiptListener, SendPositionResultListener, EmvTcUploadListener, OnEnterTransferListener, AMapLocationListener, Runnable, OnPutPaperListener {
	/**
	 * Values for dolStep. onConfigDol reads the value to decide whether the DOL it just configured
	 * is followed by the response DOL or by the start of the EMV trade.
	 */
	protected static final int CONFIG_ONLINE_DOL = 1;
	protected static final int CONFIG_RESPONSE_DOL = 2;

	private final String DEBUG_TAG = "BaseTrade";

	//定义交易的结果
	protected TradeResult tradeResult;
	
	protected ServerCode serverCode = null;
	
	protected AIPDeviceInfo deviceInfo;//设备信息
	
	protected Context context;//负责界面显示的Activity
	
	/**
	 * Reader driver taken from the factory by device name in the constructor. It is assigned only
	 * when deviceInfo is non-null, and every reader step below calls through it.
	 */
	private AIPReaderInterface aipReader;
	
	protected String ip;
	protected int port;
	protected String certificate;
	protected String password;
	protected int timeout;
	/**
	 * Used by sendPosition to schedule run() two seconds later; the follow-up trade builders
	 * create their own local handlers instead.
	 */
	private Handler handler;
	
	protected int tradeType;
	
	/**
	 * Card kind reported after waiting for a card. It steers onConfigDol, onInputPin and
	 * onReaderSocketSuccess between the IC, contactless and magnetic branches.
	 */
	protected AIPReaderListeners.CardType cardType;
	
	/**
	 * Set by onEMVComplete. While it is null, onEMVStop treats the stop as a plain completion
	 * without weighing the card's decision.
	 */
	protected MPosAIPEMVCompleteResult emvCompleteResult;
	
	/**
	 * Response DOL returned by EMV completion; onEMVStop hands it to EmvTcUpload when the card
	 * returned one.
	 */
	protected byte[] emvTc;
	
	/**
	 * Raw online DOL returned by continue trade, parsed as TLV in onEMVContinueTrade.
	 */
	private byte[] dol;
	
	/**
	 * Written just before each configDOL call, so it names the DOL whose completion onConfigDol is
	 * about to handle.
	 */
	protected int dolStep;
	
	/**
	 * Read by onEMVStop: when true, the stop ends in a communication-error result built from
	 * errorInfo instead of the normal evaluation.
	 */
	protected boolean tradeException;
	
	String deviceSoftVer6;
	
	protected OnTradeStartListener mOnTradeStartListener;
	protected OnTradeFinishListener mOnTradeFinishListener;
	protected  SignatureHandler mOnRequestSignatureListener;
	protected ReceiptHandler mOnRequestReceiptListener;
	protected PrintHandler mOnRequestPrintListener;
	protected CommunicationHandler mOnRequestCommListener;
	
	
	/**
	 * Printer-form compressed signature produced by proSignatureData; an empty array means no
	 * signature was captured.
	 */
	private byte[] signJbgImage ;
	
	protected String member_no;
	public String business_code;
	protected TradeInfoForSign forSign;
	
	//无密金额
	String noPinAmt;
	//无签金额
	String noSignAmt;
	//无密无签打印信息
	String freePrintInfo;
	/**
	 * Raised by the EMVStop error callback before the error is passed to proError.
	 */
	public boolean IC_COMPELETE_TIMEOUT = false;
	//无签无密需求参数
	public boolean needSign = true;
	/**
	 * PIN and signature both start as required. Only a qPBOC start for trade type 901 or 929 whose
	 * card flags waive them can turn them off.
	 */
	public boolean needPin = true;
	/**
	 * True only while the current trade type is one that may waive PIN or signature, as decided in
	 * startQpbocTrade.
	 */
	public boolean typeOk = false;
	
	/**
	 * Failure text used by onEMVStop on the tradeException path. It must be non-null there for
	 * trade types 901, 902 and 910, because it is searched for the send and receive failure texts.
	 */
	protected String errorInfo;
	
	public byte[] getSignJbgImage() {
		return signJbgImage;
	}

	public void setSignJbgImage(byte[] signJbgImage) {
		// Logs the whole image as hex before storing it, so a large signature produces a long log
		// line.
		Log.e("BaseTrade", "signJBGImage:" + ByteUtils.byte2hex(signJbgImage));
		this.signJbgImage = signJbgImage;
	}

	public void setTradeType(int tradeType) {
		this.tradeType = tradeType;
	}
	
	public int getTradeType(){
		return this.tradeType;
	}
	
	public Context getContext(){
		return context;
	}
	
	/**
	 * 构造函数
	 * @param ip  服务器IP地址或域名
	 * @param port 服务器端口
	 * @param certificate 服务器证书
	 * @param password 服务器证书密码
	 * @param timeout 连接超时时间
	 * @param deviceInfo 设备信息
	 * @param ctx  负责界面显示的Activity
	 * @param handler 交易使用的Handler
	 */
	public BaseTrade( String ip, int port, String certificate, String password, int timeout,
			AIPDeviceInfo deviceInfo, Context ctx,Handler handler){
		
		// Without deviceInfo no reader is created, so such an instance can still build requests
		// but cannot drive the card steps.
		if (deviceInfo != null) {
			this.aipReader = AIPReaderFactoryManager.getFactory(deviceInfo.getName()).getAIPReaderInstance();
		}
		
		this.ip = ip;
		this.port = port;
		this.certificate = certificate;
		this.password = password;
		this.timeout = timeout;
		this.handler = handler;
		this.deviceInfo = deviceInfo;
		this.context = ctx;
		
		// One SSL socket operator per trade; this object is registered as its listener, so socket
		// events return through the inherited callbacks.
		this.sslSocketOperator = new SSLSocketOperator(ip, port, certificate, password, timeout);
		this.sslSocketOperator.setSocketOperatorListener(this);
		
		// Fresh outgoing record; setMember_no, setAmount and setTradeType-driven fields all land
		// here, so they take effect only when set before start.
		this.sendTradeData = new JsonTradeData();
		
	}
	
	/**
	 * Outcome marker written by proError: "3" for one specific reader code, "2" for every other
	 * reader error.
	 */
	protected String result = "";
	
	/**
	 * 设置member_no,传递给mus
	 * @param member_no AIPBoss登录用户名
	 */
	public void setMember_no(String member_no){
		// Kept in a field as well as in the request, because the follow-up trades built by
		// doAutoVoid and the query methods copy it from here.
		this.member_no = member_no;
		sendTradeData.setMember_no(member_no);
	}
	
	/**
	 * 设置交易金额
	 * @param amount 有小数点的金额，精确到分，如0.88元，则写为0.88
	 */
	public void setAmount(String amount){
		//如果字符串传入的值类似:1.0，则转换成1.00
		if(amount.length()>2&&amount.substring(amount.length()-2,amount.length()).equals(".0"))
		{
			// Pads a single decimal digit only when the text ends in ".0": "1.0" becomes "1.00",
			// while "1.5" or "10" stay unchanged and ".0" (length 2) is not padded either.
			amount += "0";
		}
		// Stored both in the public amount field and in the request; startTrade later validates
		// and reformats the request copy only.
		this.amount = amount;
		sendTradeData.setAmount(amount);
	}
	
	/**
	 * Location client and option exist only between sendPosition and stopLocation. aMapLocation
	 * keeps the last fix, and once it is set, run() skips the cell-based report.
	 */
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	private AMapLocation aMapLocation;



	/// # 根据手机连接的网络类型(CDMA/GSM)获取对应的基站信息
	/// ## 获取基站信息
	/// ## 获取运营商编码
	/// @return 运营商编码和基站信息组成的位置字符串
	public String getLocation(){
		// Builds "L" + a two-character carrier + three fields (cell id, area or network id, system
		// id), each left-padded to 8 characters. Any exception, such as an operator string shorter
		// than three characters or a failed cast below, returns an "L" followed by blanks instead.
		try
		{
			TelephonyManager mTelephonyManager = (TelephonyManager)context.getApplicationContext().getSystemService(context.TELEPHONY_SERVICE);

			int bid = -1;
			GsmCellLocation gsmLocation = null;
			CdmaCellLocation cdmaLocation = null;

			String operator= mTelephonyManager.getNetworkOperator();

			Log.e("BaseTrade", "operator="+operator);
			// getNetworkOperator gives the country code followed by the network code, so the first
			// three characters are split from the rest.
			String mcc =  operator.substring(0, 3);
			String mnc =  operator.substring(3, operator.length());
			// Two blanks keep the carrier field two characters wide when no carrier number
			// applies.
			String carrier = "  ";
			StringBuilder cellid = new StringBuilder();
			StringBuilder lac = new StringBuilder();
			StringBuilder sid = new StringBuilder();
			// Only operator code 460 gets a carrier number. Any other country, and network code
			// 20, keeps the blank carrier and falls into the CDMA branch below, where a GSM
			// location makes the cast throw and the catch returns the blank result.
			if(mcc.equalsIgnoreCase("460")){
				if(mnc.equalsIgnoreCase("00") || mnc.equalsIgnoreCase("02") || mnc.equalsIgnoreCase("07")){
					carrier = "01";
				}
				else if(mnc.equalsIgnoreCase("01") || mnc.equalsIgnoreCase("06")){
					carrier = "02";
				}
				else if(mnc.equalsIgnoreCase("03") || mnc.equalsIgnoreCase("05")){
					carrier = "03";
				}
				else if(mnc.equalsIgnoreCase("20")){
					carrier = "  ";
				}
			}

			// Carriers 01 and 02 read a GSM cell location; carrier 03 and the blank carrier read a
			// CDMA one.
			if(carrier.equalsIgnoreCase("01")||carrier.equalsIgnoreCase("02")){
				gsmLocation = (GsmCellLocation)mTelephonyManager.getCellLocation();
				if(gsmLocation != null){
					bid = gsmLocation.getCid();
					// Despite its name, geoLat here holds the location area code from getLac, and
					// it fills the second field.
					int geoLat = gsmLocation.getLac();
					Log.i(TAG, "geoLat" + geoLat + "geolnt:" + bid);
					String tmp = Integer.toHexString(bid);
					log("CELL ID " + tmp);
					// Keeps only the last four hex digits of the cell id. For example, cid
					// 0x1A2B3C gives "1a2b3c", which is cut to "2b3c" = 11068. An id of -1 gives
					// "ffffffff", which becomes 65535.
					int len = tmp.length();
					if(len > 4){
						tmp = tmp.substring(len -4,len);
						bid = Integer.valueOf(tmp,16);
					}
					cellid.append(bid);
					lac.append(geoLat);
				}else{
					cellid.append("");
					lac.append("");
				}
			}else{
				cdmaLocation = (CdmaCellLocation)mTelephonyManager.getCellLocation();
				if (cdmaLocation != null)
				{
					bid = cdmaLocation.getBaseStationId();
					int geoLat =cdmaLocation.getBaseStationLatitude();
					Log.i(TAG, "Latitude:"+cdmaLocation.getBaseStationLatitude());
					Log.i(TAG, "Longitude:"+  cdmaLocation.getBaseStationLongitude());
					// Values of -1 are left out, so that field stays empty and ends up as eight
					// blanks after format.
					if(bid != -1){
						cellid.append(String.valueOf(bid));
					}
					int nid = cdmaLocation.getNetworkId();
					if(nid != -1){
						lac.append(String.valueOf(nid));
					}
					int sIndex = cdmaLocation.getSystemId();
					if(sIndex != -1){
						sid.append(String.valueOf(sIndex));
					}
				}else{
					cellid.append("");
					lac.append("");
					sid.append("");
				}
			}
			// Example: carrier "01", cell id 11068, area code 4120 and no system id give "L01" + "
			// 11068" + "    4120" + eight blanks, which is 27 characters.
			format(cellid);
			format(lac);
			format(sid);
			StringBuilder sb = new StringBuilder();
			sb.append("L");
			sb.append(carrier);
			sb.append(cellid);
			sb.append(lac);
			sb.append(sid);
			Log.e(TAG, "LOC:"+sb.toString());
			return sb.toString();
		}catch(Exception e){
			Log.e(TAG, "error to get loaction", e);
			return "L                          ";
		}
	}

	protected void format(StringBuilder sb){
		// Left-pads with spaces up to 8 characters; content that is already longer is left as it
		// is and widens the location string.
		int l = 8 - sb.toString().length();
		for(int i= 0;i < l;i++){
			sb.insert(0, ' ');
		}
	}




	/**
	 * 设置交易开始监听
	 * @param l
	 */
	public void setTradeStartListener(OnTradeStartListener l){
		mOnTradeStartListener = l;
	}
	
	/**
	 * 设置交易进度监听
	 * @param l
	 */
	public void setTradeProgressListener(OnTradeProgressListener l){
		mOnTradeProgressListener = l;
	}
	
	/**
	 * 设置交易结束监听
	 * @param l
	 */
	public void setTradeFinishListener(OnTradeFinishListener l){
		mOnTradeFinishListener = l;
	}
	
	/**
	 * 设置请求签名监听，如果不设置，则表示POS机没有签名功能
	 * @param l
	 */
	public void setRequestSignatureListener(SignatureHandler l){
		mOnRequestSignatureListener = l;
	}
	
	/**
	 * 设置请求打印签购单监听
	 * @param l
	 */
	public void setRequestReceiptListener(ReceiptHandler l){
		mOnRequestReceiptListener = l;
	}

	/**
	 * clearListeners does not reset this print handler or the communication handler, so they
	 * survive the end of a trade.
	 */
	public void setRequestPaperListener(PrintHandler l){
		mOnRequestPrintListener = l;
	}
	public void setRequestCommListener(CommunicationHandler l){
		mOnRequestCommListener = l;
	}

	@Override
	protected void onReaderSocketFailed(String msg) {
		// Failures from the server exchange end the trade through the common failure path.
		tradeFailedProcess(msg);
	}

	@Override
	protected void onReaderSocketSuccess() {
		// After the server replies, an IC card still has to receive the host response through
		// emvComplete. Magnetic and contactless cards finish directly.
		if (cardType == CardType.IC_CARD) {
			emvComplete();
		} else {
			onTradeComplete();
		}
	}

	/**
	 * 开始交易
	 */
	public void start(){
		// Logs this instance so that start and finalize lines can be matched when tracking how
		// long trade objects live.
		Log.d("Memory", "start trade " + this.TAG + " " + this);
		if(mOnTradeStartListener != null){
			mOnTradeStartListener.onTradeStart();
		}

		// Global in-progress flag. tradeCompleteProcess, tradeFailedProcess and clearListeners all
		// reset it to false.
		AipGlobalParams.isTradeProcess = true;
			sendTradeData.setTrans_type(tradeType);
		
		// Origin fields are copied only when an external caller has set call-in parameters.
		if(AipGlobalParams.callInParameter != null){
			sendTradeData.setTradeOrin(AipGlobalParams.callInParameter.getTradeOrin());
			sendTradeData.setTradeOrinKey(AipGlobalParams.callInParameter.getTradeOrinKey());
		}
		
		// Client environment fields are filled here, before startTrade, so every trade type sends
		// them.
		sendTradeData.setOs_category("and");
		sendTradeData.setApp_ver(AipGlobalParams.appVersionName);
		sendTradeData.setPhone_model(Build.MODEL);
		sendTradeData.setOs_ver(Build.VERSION.RELEASE);
		sendTradeData.setPos_sn(AipGlobalParams.POSSN);
		startTrade();
	}

	protected void startTrade(){
		
		// Configuration checks: a socket timeout above 120 or below 0 reports error 18, and a void
		// count of zero or less reports error 19. Each is reported only when a finish listener
		// exists, and neither check returns from the method.
		if ((AipGlobalParams.SOCKETTIMEOUT > 120 || AipGlobalParams.SOCKETTIMEOUT < 0) && mOnTradeFinishListener != null) {
			tradeFailedProcess(TradeErrorCode.getErrorDesc("18"));
		}
		
		if ((AipGlobalParams.VOIDNUMBER < 0 || AipGlobalParams.VOIDNUMBER == 0) && mOnTradeFinishListener != null) {
			tradeFailedProcess(TradeErrorCode.getErrorDesc("19"));
		}

		
		// With an amount set, the amount must be numeric and shorter than 11 characters before it
		// is reformatted and the device opened; otherwise error 17 is reported, again only when a
		// finish listener exists. Without an amount, the device is opened directly.
		if(sendTradeData.getAmount()!=null)
		{
			
			String aa= sendTradeData.getAmount();
			if(aa.length()<11&&CommUtil.isNumber(aa))
			{
				sendTradeData.setAmount(CommUtil.formatAmount(aa));
				if(mOnTradeProgressListener != null){
					mOnTradeProgressListener.onTradeProgress("连接设备");
				}
				
				// Opening the device starts the callback chain. openSucc leads to getDeviceInfo,
				// and openFail ends the trade with error FF000100.
				aipReader.openDevice(context, deviceInfo, new OpenDeviceListener() {
					
					@Override
					public void openSucc() {
						onOpenSucc();
					}
					
					@Override
					public void openFail() {
						onOpenFail();
					}
				});
			}
			else
			{
				if(mOnTradeFinishListener != null){
				tradeFailedProcess(TradeErrorCode.getErrorDesc("17"));
			}	
			
				
			}
			
			
		}
		else
		{
			if(mOnTradeProgressListener != null){
				mOnTradeProgressListener.onTradeProgress("连接设备");
			}
			
			aipReader.openDevice(context, deviceInfo, new OpenDeviceListener() {
				
				@Override
				public void openSucc() {
					onOpenSucc();
				}
				
				@Override
				public void openFail() {
					onOpenFail();
				}
			});
		}
		

	}
	
	protected void getDeviceInfo(){
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("获取序列号");
		}
		
		// Success continues with onGetDeviceInfo; any reader error goes to proError and ends the
		// trade.
		aipReader.getDeviceInfo(new GetDeviceInfoListener() {
			
			@Override
			public void onGetDeviceInfoSucc(MPosAIPDeviceInfo deviceInfo) {
				onGetDeviceInfo(deviceInfo);
			}
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
			}
		});
	}
	
	protected void getDateTime(){
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("获取POS时间");
		}
		
		// The reader's date-time string is split in onGetDateTime into the request's POS date and
		// time.
		aipReader.getDateTime(new GetDateTimeListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
				
			}
			
			@Override
			public void onGetDateTimeSucc(String dateTime) {
				onGetDateTime(dateTime);
			}
		});
	}
	
	protected void waitingCard(WaitCardType waitCardType){
		
		String message = "";
		// Maps the wait type to a prompt; an unlisted wait type sends an empty message.
		if(mOnTradeProgressListener != null){
			if(waitCardType == WaitCardType.MAGNETIC_CARD){
				message = "请刷卡";
			}else if(waitCardType == WaitCardType.IC_CARD){
				message = "请插IC卡";
			}else if(waitCardType == WaitCardType.MAGNETIC_IC_CARD){
				message = "请刷卡或插IC卡";
			}else if(waitCardType == WaitCardType.MAGNETIC_IC_CARD_RFCARD){
				message = "请刷/插/挥卡" ;
			}
			mOnTradeProgressListener.onTradeProgress(message);
		}
		String amount;
		if(sendTradeData.getAmount()!=null)
		{
			amount=sendTradeData.getAmount();
		}
		else
		{
			// With no amount set, twelve zeros are passed to the reader.
			amount="000000000000";
		}

		// The value 30 is passed to the reader as its wait limit; the card kind it reports drives
		// onWaitingCard.
		aipReader.waitingCard(waitCardType, amount , 30, new WaitingCardListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
			}
			
			@Override
			public void onWaitingCardSucc(CardType type) {
				onWaitingCard(type);
			}
		});
	}
	
	

	/**
	 * Public copy of the amount as given to setAmount, before startTrade reformats the request
	 * copy.
	 */
	public String amount;

	/**
	 * Empty hook called after a successful qPBOC start. Without an override, a contactless trade
	 * stops here with no further step.
	 */
	public void onPbocStartTrade(QpbocStartTradeResult res,
			String onlineDol, String pan, String track2, String cardExpire,
			String expData) {

	};

	protected void startQpbocTrade() {

		// The DOL is configured first, but qpbocStartTrade is issued right away without waiting
		// for that callback. Because cardType is RF_CARD, onConfigDol then returns without
		// chaining.
		configOnlineDolQpboc();
		MPosAIPQPBOCStartTradeParameter param = new MPosAIPQPBOCStartTradeParameter();

		String aa;
		if (sendTradeData.getAmount() != null) {
			aa = sendTradeData.getAmount();
		} else {
			aa = "000000000000";
		}
		// The POS date loses its first two characters, so yyyyMMdd becomes yyMMdd.
		param.setDate(sendTradeData.getPos_date().substring(2));
		param.setOtherAmount("000000000000");
		param.setTime(sendTradeData.getPos_time());
		param.setTradeAmount(aa);
		param.setTradeType((byte) 0x00);
		param.setForceOnline((byte) 0x80);

		// Only trade types 901 and 929 may waive PIN or signature. For any other type, the
		// callback puts both flags back to required.
		switch (sendTradeData.getTrans_type()) {
			case 901:
				typeOk = true;
				break;
			case 929:
				typeOk = true;
				break;
			default:
				typeOk = false;
				break;
		}
		aipReader.qpbocStartTrade(param, new QpbocStartListener() {

			@Override
			public void onError(int errCode, final String errDesc) {
				proError(errCode, errDesc);

			}

			public void onQpbocStartSucc(QpbocStartTradeResult res,
					String busInfo, String pan, String track2, String ksn,
					String data,byte noPinFlag,byte noSignFlag,String noPinAmount,String noSignAmount) {
						// The reader's limit amounts are converted by CommUtil.recoverAmount
						// before being shown in the receipt notice.
						noPinAmt = noPinAmount;
						noSignAmt = noSignAmount;
						noPinAmt = CommUtil.recoverAmount(noPinAmt);
						noSignAmt = CommUtil.recoverAmount(noSignAmt);
						// A flag byte of 0x00 waives the step. Waiving the PIN also sets passFlag
						// 1 in the request at once.
						if(noPinFlag == 0x00){
							needPin = false;
							sendTradeData.setPassFlag(1);
						}
						if(noSignFlag == 0x00){
							needSign = false;
						}

						if(!typeOk){
							needPin = true;
							needSign = true;
						}

						// Receipt note: with no signature and no PIN, the notice quotes the
						// PIN-free limit. With no signature but PIN still required, it quotes the
						// signature-free limit. The note goes into extinfo.
						if(!needSign){
							String noPin_noSign = "          交易未超过"+noPinAmt+"元,免密免签";

							String Pin_noSign ="            交易未超过"+noSignAmt+"元,免签";

							if(!needPin){
								freePrintInfo = noPin_noSign;
							}else {
								freePrintInfo = Pin_noSign;
							}
							sendTradeData.setExtinfo(freePrintInfo);
						}
				onPbocStartTrade(res, busInfo, pan, track2, ksn, data);
			}
		});
	}

	
	protected void configOnlineDolQpboc(){
		// Same tag list as configOnlineDol but without 5F34 and 57.
		List<String> onlineDolTlv = new ArrayList<String>();
		onlineDolTlv.add("9F26");
		onlineDolTlv.add("9F27");
		onlineDolTlv.add("9F10");
		onlineDolTlv.add("9F37");
		onlineDolTlv.add("9F36");
		onlineDolTlv.add("95");
		onlineDolTlv.add("9A");
		onlineDolTlv.add("9C");
		onlineDolTlv.add("9F02");
		onlineDolTlv.add("5F2A");
		onlineDolTlv.add("82");
		onlineDolTlv.add("9F1A");
		onlineDolTlv.add("9F03");
		onlineDolTlv.add("9F33");
		onlineDolTlv.add("9F34");
		onlineDolTlv.add("9F35");
		onlineDolTlv.add("9F1E");
	
		onlineDolTlv.add("84");
		onlineDolTlv.add("9F09");
		onlineDolTlv.add("9F41");

		// The qPBOC path also sets CONFIG_ONLINE_DOL, but onConfigDol does not chain further
		// for contactless cards.
		dolStep = CONFIG_ONLINE_DOL;
		Log.i("configOnlineDol", onlineDolTlv.toString());
		aipReader.configDOL(MPosAIPDOLType.ONLINE_DOL, onlineDolTlv, new ConfigDolListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
				
			}
			
			@Override
			public void onConfigDolSucc() {
				onConfigDol();
				
			}
		});
	
		
	}
	
	protected void configOnlineDol() {

		// Card data elements the reader should return for the online request. 5F34 and 57 are
		// included so onEMVContinueTrade can move them into EMVCardNo and track2.
		List<String> onlineDolTlv = new ArrayList<String>();
		onlineDolTlv.add("9F26");
		onlineDolTlv.add("9F27");
		onlineDolTlv.add("9F10");
		onlineDolTlv.add("9F37");
		onlineDolTlv.add("9F36");
		onlineDolTlv.add("95");
		onlineDolTlv.add("9A");
		onlineDolTlv.add("9C");
		onlineDolTlv.add("9F02");
		onlineDolTlv.add("5F2A");
		onlineDolTlv.add("82");
		onlineDolTlv.add("9F1A");
		onlineDolTlv.add("9F03");
		onlineDolTlv.add("9F33");
		onlineDolTlv.add("9F34");
		onlineDolTlv.add("9F35");
		onlineDolTlv.add("9F1E");
	
		

		onlineDolTlv.add("84");
		onlineDolTlv.add("9F09");
		onlineDolTlv.add("9F41");
	
		onlineDolTlv.add("5F34");
		onlineDolTlv.add("57");

		// dolStep is set before configDOL, so the success callback knows the response DOL comes
		// next.
		dolStep = CONFIG_ONLINE_DOL;
		Log.i("configOnlineDol", onlineDolTlv.toString());
		aipReader.configDOL(MPosAIPDOLType.ONLINE_DOL, onlineDolTlv, new ConfigDolListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
				
			}
			
			@Override
			public void onConfigDolSucc() {
				onConfigDol();
				
			}
		});
	}

	protected void configResponseDol(){
		// Second DOL configuration. Its list equals the online one without 57, and its completion
		// starts the EMV trade.
		List<String> responseDolTlv = new ArrayList<String>();
		responseDolTlv.add("9F26");
		responseDolTlv.add("9F27");
		responseDolTlv.add("9F10");
		responseDolTlv.add("9F37");
		responseDolTlv.add("9F36");
		responseDolTlv.add("95");
		responseDolTlv.add("9A");
		responseDolTlv.add("9C");
		responseDolTlv.add("9F02");
		responseDolTlv.add("5F2A");
		responseDolTlv.add("82");
		responseDolTlv.add("9F1A");
		responseDolTlv.add("9F03");
		responseDolTlv.add("9F33");
		responseDolTlv.add("9F34");
		responseDolTlv.add("9F35");
		responseDolTlv.add("9F1E");
		responseDolTlv.add("84");
		responseDolTlv.add("9F09");
		responseDolTlv.add("9F41");
		responseDolTlv.add("5F34");
		// This value sends onConfigDol to startEMVTrade instead of configuring another DOL.
		dolStep = CONFIG_RESPONSE_DOL;
		Log.i("configResponseDol", responseDolTlv.toString());
		aipReader.configDOL(MPosAIPDOLType.RESPONSE_DOL, responseDolTlv, new ConfigDolListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
				
			}
			
			@Override
			public void onConfigDolSucc() {
				onConfigDol();
				
			}
		});
	}

	protected void startEMVTrade(){
		Log.d(TAG,"startEMVTrade");
		byte tradeTypeIc = 0x00;
		String aa;

		if(sendTradeData.getAmount()!=null)
		{
			aa=sendTradeData.getAmount();
		}
		else
		{
			aa="000000000000";
		}
		// Reader transaction-type byte by trade type: 901 gives 0x00, 902 gives 0x20 and 905 gives
		// 0x31. Any other type keeps 0x00.
		if(tradeType==901)
		{
			tradeTypeIc=0x00;
		}
		else if(tradeType==902)
		{
			tradeTypeIc=0x20;
		}

		else if(tradeType==905)
		{
			tradeTypeIc=0x31;
		}
		// The parameters carry the amount, an other-amount of twelve zeros, the date trimmed to
		// yyMMdd and the POS time.
		aipReader.startEMVTrade(MposLibUtils.createMPosEMVStartParameter(false, tradeTypeIc, aa, "000000000000", sendTradeData.getPos_date().substring(2), sendTradeData.getPos_time()),

		new StartEmvTradeListener() {

			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);

			}

			@Override
			public void onStartEmvTradeSucc(MPosAIPSelectApplicationResult result) {
				onStartEmvTrade(result);

			}
		});
	}
	
	protected void emvProcess(){
		Log.d(TAG,"emvProcess");
		// No parameter object is passed. The result's PAN and cardholder method drive
		// onEMVProcess.
		aipReader.EMVProcess(null, new EMVProcessListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
				
			}
			
			@Override
			public void onEMVProcessSucc(MPosAIPEMVProcessResult result) {
				onEMVProcess(result);
			}
		});
	}
	
	protected void emvContinueTrade(){
		Log.d(TAG,"emvContinueTrade");
		// Reports cardholder verification as complete by online PIN, the only method onEMVProcess
		// lets reach this step.
		MPosAIPCardHolderValidResult result = new MPosAIPCardHolderValidResult();
		result.setStep(CardHolderValidationStep.COMPLETE);
		result.setWay(CardHolderAuthentication.ONLINE_PIN_AUTH);
		aipReader.EMVContinueTrade(result, new EMVContinueTradeListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
			}
			
			@Override
			public void onEMVContinueTradeSucc(MPosAIPEMVContinueTradeResult result) {
				BaseTrade.this.onEMVContinueTrade(result);
			}
		});
	}
	
	/**
	 * 最后请求签名
	 */
	protected void signature(){
		// When the PIN-free and signature-free check cleared needSign, the trade skips straight to
		// the receipt.
		if(needSign){


			//判断终端是否支持电子签名
			boolean isSupport = AipSharedPreferences.getInstance(getContext()).getMPosDeviceInfo().getCapability().isSupportElecSign();
			// A terminal with electronic signature captures the signature itself through
			// getSignatureData. Otherwise the app's signature handler receives the amount, card
			// number and trade type.
			if(isSupport){
				getSignatureData();
			} else {
				forSign = new TradeInfoForSign();
				String aa=sendTradeData.getAmount();
				forSign.setAmount(CommUtil.recoverAmount(aa));
				forSign.setPayCard(sendTradeData.getPan());
				forSign.setTradeType(sendTradeData.getTrans_type());
				
				Log.d(TAG, "signature:forSign.amount="+forSign.getAmount()+";paycard="+forSign.getPayCard());
				// Without a signature handler, the trade goes straight to the receipt.
				if(mOnRequestSignatureListener != null){
					mOnRequestSignatureListener.requestSignature(BaseTrade.this, forSign);
				} else {
					// The receipt handler is called without a null check here and in
					// proSignatureData and onSignatureComplete, so it must be set before the trade
					// reaches signature.
					mOnRequestReceiptListener.requestReceipt(BaseTrade.this);
				}
			}
		} else {
			mOnRequestReceiptListener.requestReceipt(BaseTrade.this);
		}
	}
	
	protected void emvComplete(){
		Log.d(TAG,"emvComplete");
		// Hands the host reply back to the card. If the server sent no EMV data, the card session
		// is stopped at once and onEMVStop decides with emvCompleteResult still null.
		String hexData = recvTradeData.getEMVData();
		if(TextUtils.isEmpty(hexData)){
			emvStop();
		} else {
			MPosAIPPBOCOnlineData data = new MPosAIPPBOCOnlineData();
			try {

				// Host EMV data is hex TLV. Tag 91 becomes the issuer authentication data, and
				// tags 71 and 72 become the two issuer script fields.
				byte[] tmp = StringUtil.hexStringToBytes(hexData);
				Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(tmp);
				BERTLV tlv = tlvs.get("91");
				if (tlv != null) {
					log("has 91 tag");
					byte[] value = tlv.getValueBytes();

					data.setIssuerAuthentication(value);
				}
				
				//00 交易成功
					String returnCode = recvTradeData.getReturn_code();
					// The card receives the server's "00" only on approval; any other return code
					// becomes "01". For example, server code "12" sends "01" to the card.
					if("00".equals(returnCode)) {
						data.setAuthorizationRespCode(returnCode.getBytes());
					} else {
						data.setAuthorizationRespCode("01".getBytes());
					}
				tlv = tlvs.get("71");
				if (tlv != null) {
					log("has 71 tag");
					byte[] value = tlv.getValueBytes();
					data.setScript71(value);
				}
				
				tlv = tlvs.get("72");
				if (tlv != null) {
					log("has 72 tag");
					byte[] value = tlv.getValueBytes();
					data.setScript72(value);
				}
			} catch (Exception e) {
				// If parsing fails, the card still receives a response code by the same 00/01
				// rule, but no authentication data or scripts.
				Log.e(TAG, "服务器响应数据解析错误", e);
				data.setAuthorizationRespCode(
						"00".equals(recvTradeData.getReturn_code()) ? "00".getBytes() : "01".getBytes());
			}
			// The completion result is stored by onEMVComplete, which then stops the EMV session.
			aipReader.EMVComplete(data, new EMVCompleteListener() {
				
				@Override
				public void onError(int errCode, String errDesc) {
					proError(errCode, errDesc);
					
				}
				
				@Override
				public void onEMVCompleteSucc(MPosAIPEMVCompleteResult result) {
					onEMVComplete(result);
					
				}
			});
		}
	}
	
	protected void emvStop(){


		// Closes the card session. Success goes to onEMVStop, which decides the final outcome.
		aipReader.EMVStop(new EMVStopListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				IC_COMPELETE_TIMEOUT = true;
				proError(errCode, errDesc);
				
			}
			
			@Override
			public void onEMVStopSucc() {
				onEMVStop();
				
			}
		});
	}
	
	protected void getPan(){
		// Reads the PAN in plain form without forcing a swipe. The chain continues with onGetPAN,
		// then getTrackData, then inputPwd.
		MPosAIPGetPANParameter param = new MPosAIPGetPANParameter();
		param.setForceSwipe(false);
		aipReader.getPANPlain(param, new GetPANListener() {
			
			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
				
			}
			
			@Override
			public void onGetPANSucc(String PAN) {
				onGetPAN(PAN);
				
			}
		});
	}
	//获取二磁道信息
	protected void getTrackData() {
		Log.e("BaseTrade","getTrackData====");
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("终端正在加密数据");
		}

		// Encrypted tracks return in onGetTrackDataCipher, which stores tracks 2 and 3 and moves
		// on to the PIN.
		aipReader.getTrackDataCipher(MposLibUtils.createMPosTrackParameter((byte) 1, (byte) 0),
				new AIPReaderListeners.GetTrackDataCipherListener() {

			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);

			}

			@Override
			public void onGetTrackDataCipherSucc(String track1, String track2,
					String track3) {
				BaseTrade.this.onGetTrackDataCipher(track1, track2, track3);

			}
		});
	}

	protected void inputPwd() {

		// When the PIN is waived, eight 0xFF bytes go to onInputPin as the PIN block, so the flow
		// continues exactly as after a real entry.
		if (!needPin){
			byte[] pinblock = new byte[8];
			for (int i = 0; i < 8; i++) {
				pinblock[i] = (byte) 0xFF;
			}
			onInputPin(pinblock);
			return ;
		}

		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("请输入密码");
		}

		// The PAN must already be in the request, set by onEMVProcess or onGetPAN, because it is
		// passed to the reader together with the amount.
		aipReader.inputPin(MposLibUtils.createMPosInputPinDataIn((byte) 0x01, (byte) 0x00, (byte) 0x3c,
				ByteUtils.hexString2ByteArray(sendTradeData.getAmount()), sendTradeData.getPan()),
				new InputPinListener() {

					@Override
					public void onError(int errCode, String errDesc) {
						proError(errCode, errDesc);
					}

					@Override
					public void onInputPinSucc(byte[] pinblock) {
						onInputPin(pinblock);

					}
				});

	}
	
	protected void getSignatureData(){
		// The terminal captures the signature with a limit value of 30 and no extra parameter. The
		// data comes back as a hex string to proSignatureData.
		int timeOut = 30;
		if (mOnTradeProgressListener != null) {
			mOnTradeProgressListener.onTradeProgress("终端正在签名");
		}

		aipReader.getSignatureData(timeOut,null, new GetSignatureDataListener(){

			@Override
			public void onError(int errCode, String errDesc) {
				proError(errCode, errDesc);
				
			}

			@Override
			public void onGetSignatureData(String data) {
				proSignatureData(data);
			}
			
		});
	}
	
	
	/**
	 * 交易完成
	 */
	protected void onTradeComplete(){
		// Completes with whatever the tradeResult field holds at this point.
		String returnCode = recvTradeData.getReturn_code();
			tradeCompleteProcess(returnCode);
	}
	
	/**
	 * 交易完成处理
	 * @param serverReturnCode 服务器端返回的错误码
	 */
	protected void tradeCompleteProcess(String serverReturnCode){
		// Order: clear the global flag, drop the server connection, run the finishTrade hook, then
		// notify and clear listeners. Because the listeners are cleared last, later end calls find
		// no finish listener.
		AipGlobalParams.isTradeProcess = false;
		
		disconnectServer();
		finishTrade();

			if(mOnTradeFinishListener != null){
				// The tradeResult field is reported as it stands; this method does not build it.
				mOnTradeFinishListener.onTradeResult(tradeResult);}

			clearListeners();

	
			
	}

	/**
	 * 失败导致交易停止
	 * @param errorInfo 错误的描述信息
	 */
	protected void tradeFailedProcess(String errorInfo){
		// Same order as tradeCompleteProcess, but it calls onTradeFailed with the tradeResult
		// field.
		AipGlobalParams.isTradeProcess = false;
		disconnectServer();
		finishTrade();

			if(mOnTradeFinishListener != null){
				mOnTradeFinishListener.onTradeFailed(tradeResult);}

			clearListeners();
	}

	/**
	 * 交易结束处理，供子类重写，一般的交易无需重写
	 */
	protected void finishTrade(){
		// Hook run on the end paths before any listener is notified, and by cancelTrade.
		log("finishTrade");
	};

	public void proError(int code, String msg){
		// Reader codes are looked up by their lowercase hex form, so code 255 is looked up as
		// "ff". Unknown codes fall back to the description for "FFF".
		String errorCode = Integer.toHexString(code);
		Log.e(TAG, "读卡器错误 code: " + errorCode + " message: " + msg);
		String errorDesc = TradeErrorCode.getErrorDesc(errorCode);
		if(errorDesc == null){
			errorDesc = TradeErrorCode.getErrorDesc("FFF");
		}
		Log.e(TAG, "TradeErrorCode.desc msg: " + errorDesc);
		// result becomes "3" for this one reader code and "2" for every other reader error.
		if(code == 36369)
		{
			result = "3";
		}
		else
		{
			result = "2";
		}
			tradeFailedProcess(errorDesc);
	}



	/**
	 * 请求结束后需要把回调监听取消
	 */
	protected void clearListeners(){
		log("clearListeners");
		// Resets the start, progress, finish, signature and receipt listeners; the print and
		// communication handlers stay in place.
		AipGlobalParams.isTradeProcess = false;
		mOnRequestReceiptListener = null;
		mOnRequestSignatureListener = null;
		mOnTradeFinishListener = null;
		mOnTradeProgressListener = null;
		mOnTradeStartListener = null;

	}

	public void proError(ISocketOperatorListener.SocketOperatorError error){
		// Socket errors map to three description codes: connection failure, send failure, and all
		// other kinds.
		if(error == ISocketOperatorListener.SocketOperatorError.CONNECTED_FIAILED){
			//连接服务器失败
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000000"));
		}else if(error == ISocketOperatorListener.SocketOperatorError.SEND_FAILED){
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000003"));
		}else{
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000007"));
		}
	}

	public void onOpenSucc() {
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("连接设备成功");
		}
		// The device is open, so the chain continues with reading the device info.
		getDeviceInfo();
	}

	
	
	public void onOpenFail() {
		tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000100"));
	}

	public void onGetDeviceInfo(MPosAIPDeviceInfo deviceInfo) {
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("获取序列号成功");
		}
		
		// The serial goes to a global and the whole info goes to preferences; signature() later
		// reads the device capability from preferences.
		AipGlobalParams.POSSN = deviceInfo.getDeviceSN();
		setSendTradeDataFromDeviceInfo(deviceInfo);
		AipSharedPreferences.getInstance(getContext()).setMPosDeviceInfo(deviceInfo);
		getDateTime();
	}

	protected void setSendTradeDataFromDeviceInfo(MPosAIPDeviceInfo deviceinfo){

		// The hardware serial fills psam_no, the product type fills pid and the device software
		// version fills fw_ver. vid is set only for the two listed product types.
		sendTradeData.setPsam_no(deviceinfo.getHardwareSN());

		sendTradeData.setPid(deviceinfo.getProductType());

		String hardwar_ver = deviceinfo.getDeviceSoftVer();
		sendTradeData.setFw_ver(hardwar_ver);
		
		Log.d(TAG, "ProductType:"+deviceinfo.getProductType());
		
		// M35和M36设置vid
		if ("M35".equalsIgnoreCase(deviceinfo.getProductType())
				|| "M36".equalsIgnoreCase(deviceinfo.getProductType())) {
			sendTradeData.setVid("vellerel");
			
		}
		
	}
	
	public void onGetDateTime( String dateTime) {
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("获取POS时间成功");
		}
		// The reader's date-time is split after eight characters: yyyyMMddHHmmss gives the date
		// yyyyMMdd and the time HHmmss.
		sendTradeData.setPos_date(dateTime.substring(0, 8));
		sendTradeData.setPos_time(dateTime.substring(8));
		
		// With the global isWaitingCard flag set, card reading is skipped and the flow jumps to
		// signature. The follow-up query and notice trades below set this flag before they start.
		if(AipGlobalParams.isWaitingCard)
		{
			signature();
		}
		else
		{
			waitingCard(WaitCardType.MAGNETIC_IC_CARD);

		}

	}

	public void onWaitingCard(CardType type) {

		Log.d(TAG, "card type " + type);
		cardType = type;
		// IC cards start with DOL configuration and contactless cards with qPBOC. Any other card
		// kind is handled as a magnetic card.
		if(type == CardType.IC_CARD){
			configOnlineDol();
		}else if(type == CardType.RF_CARD){
			startQpbocTrade();
		}else{
			getPan();
		}
	}

	public void onConfigDol() {
		// Contactless cards stop here because the qPBOC start was already issued. For contact
		// cards, a finished online DOL leads to the response DOL, and a finished response DOL
		// leads to the EMV start.
		if(cardType == CardType.RF_CARD){
			return;
		}
		if(dolStep == CONFIG_ONLINE_DOL){
			configResponseDol();
		}else{
			startEMVTrade();
		}
		
	}

	public void onStartEmvTrade(MPosAIPSelectApplicationResult result) {
		// Automatic application selection continues with EMV processing. Manual selection fails
		// with FF000201, and fallback waits for a magnetic swipe instead.
		if(result.getResult() == SelectApplication.SELECT_COMPLETE ){
			if(mOnTradeProgressListener != null){
				mOnTradeProgressListener.onTradeProgress("IC卡处理中");
			}
			Log.i("onStartEmvTrade", "");
			emvProcess();
		}else if(result.getResult() == SelectApplication.SELECT_MANUAL ){
			//暂时不支持
			Log.e(TAG, "暂不支持手动选择AID");
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000201"));
		}else if(result.getResult() == SelectApplication.IC_CARD_FALLBACK ){
			if(mOnTradeProgressListener != null){
				mOnTradeProgressListener.onTradeProgress("IC卡暂不支持");
			}
			waitingCard(WaitCardType.MAGNETIC_CARD);
		}
	}

	public void onEMVProcess(MPosAIPEMVProcessResult result) {
		// The PAN is stored before the PIN step, because inputPwd passes it to the reader.
		sendTradeData.setPan(result.getPan());
		Log.i("MPOS", "ForceOnline 为false 终端返回：" + result.getAuthentication());
		
		// Only online PIN moves the flow forward. Any other authentication result fails the trade.
		if(result.getAuthentication() == CardHolderAuthentication.ONLINE_PIN_AUTH){
			Log.i("onEMVProcess", "");
				inputPwd();
		}else{
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FFF"));
		}
		
	}
	

	public void onEMVContinueTrade(MPosAIPEMVContinueTradeResult result) {
		// Only an online request continues; any other option fails the trade with FF000209.
		if( result.getOption() == EMVContinueTradeOption.ONLINE_REQUEST){
			dol = result.getDol();
			Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(dol);
			BERTLV tlv = tlvs.get("5F34");
			if(tlv != null) {
				byte[] value = tlv.getValueBytes();
				String src = StringUtil.bytesToHexString(value,value.length);

				// EMVCardNo is the 5F34 value in hex with a leading zero, so a value of 01 gives
				// "001". Without the tag it is "000".
				sendTradeData.setEMVCardNo("0"+src);
				Log.e("line:1144:", "0" + src);

			}else
			{
				sendTradeData.setEMVCardNo("000");
			}

			tlv = tlvs.get("57");
			if(tlv != null) {
				byte[] value = tlv.getValueBytes();
				String src = StringUtil.bytesToHexString(value,value.length);
				// Track 2 from tag 57 in hex: each "d" becomes "=" and each "f" is dropped, so
				// "1234d5678f" gives "1234=5678". Only lowercase letters are matched.
				String track2 = src.replaceAll("d", "=").replaceAll("f", "");

				Log.e(TAG, "等效二磁道长度:"+track2.length());
				sendTradeData.setTrack2(track2);
			}

			// Both tags are removed before re-encoding, so the EMV field carries only the
			// remaining tags.
			tlvs.remove("5F34");
			tlvs.remove("57");
			
			byte[] b = TlvUtils.makeTlvHex(tlvs);
			sendTradeData.setEntryMode("1000");
	
			sendTradeData.setEMVData(StringUtil.bytesToHexString(b,b.length));
			Log.i("onEMVContinueTrade", StringUtil.bytesToHexString(b,b.length));

			// EMVDataLen is the byte count, half the length of the hex string sent.
			sendTradeData.setEMVDataLen(b.length);
			Log.i("onEMVContinueTrade", b.length+"");
			onEMVContinueTradeCompleted();
		}else{
			Log.e(TAG, "暂不支持OFFLINE");
			tradeFailedProcess(TradeErrorCode.getErrorDesc("FF000209"));
		}
	}
	
	protected void onEMVContinueTradeCompleted(){
		// Default hook: an IC trade goes to signature after its online data is ready.
		signature();
	}



	public void onEMVComplete(MPosAIPEMVCompleteResult result) {
		// Stopping the session next leads to onEMVStop, which evaluates this stored result.
		emvCompleteResult = result;
		emvStop();
	}


	
	@Override
	protected boolean isNeedCalMac(){
		return true;
	}

	@Override
	public void onEnterTransfer() {

	}

	public void onEMVStop() {
		// Communication-failure path: a new local TradeResult, separate from the field, is
		// reported through onTradeFailed. listeners are cleared without going through
		// tradeFailedProcess.
		if(tradeException){
			disconnectServer();
			finishTrade();
			TradeResult tradeResult = new TradeResult();
			tradeResult.setTransactionType(tradeType);
			tradeResult.setResultType(TradeResult.RESULTTYPE_ERROR_COMMUNICATION_WITH_SERVER);
			tradeResult.setServerReturnCode(null);
			tradeResult.setResultDescription("交易失败");
			tradeResult.setFailedDescription(errorInfo);
			// Void decision: only trade types 901 and 902 can request a void, and only when
			// errorInfo mentions a send or receive failure. Type 910 records the trace but never
			// voids, and every other type gets false.
			if(tradeType == 900){
				tradeResult.setNeedVoid(false);
			}else if(tradeType ==901||tradeType ==902||tradeType ==910){
				tradeResult.setTraceNumber(sendTradeData.getTrace());
				if(errorInfo.indexOf("发送数据失败") != -1 || errorInfo.indexOf("接收数据失败") != -1){
					tradeResult.setNeedVoid(true);
				}else{
					tradeResult.setNeedVoid(false);
				}
				if(tradeType ==910)
				{tradeResult.setNeedVoid(false);}
			}else if(tradeType ==903){
				tradeResult.setNeedVoid(false);
			}else if(tradeType ==904){
				tradeResult.setNeedVoid(false);
			}else if(tradeType ==905){
				tradeResult.setNeedVoid(false);
			}else{
				tradeResult.setNeedVoid(false);
			}
			if(mOnTradeFinishListener != null){
				mOnTradeFinishListener.onTradeFailed(tradeResult);}
			clearListeners();
		}else{
			// With no completion result, the trade finishes directly, as when emvComplete stopped
			// early because the server sent no EMV data.
			if(emvCompleteResult == null){
				onTradeComplete();
			} else {
				if(emvCompleteResult.getResponDOL() != null){
					// The card returned response data, so it is uploaded over the same socket
					// operator together with recvTradeData.clone(); the result is decided in the
					// upload callbacks.
					emvTc = emvCompleteResult.getResponDOL();

					JsonTradeData copyTradeData = (JsonTradeData) recvTradeData.clone();

					EmvTcUpload upload = new EmvTcUpload(aipReader, sslSocketOperator, copyTradeData, sendTradeData.getPan(), emvTc, new EmvTcUploadListener() {
						
						@Override
						public void onEmvTcUploadSuccess(String serverCode) {
							BaseTrade.this.onEmvTcUploadSuccess(serverCode);
						}
						
						@Override
						public void onEmvTcUploadFailed(String message) {
							BaseTrade.this.onEmvTcUploadFailed(message);
						}
					});
					
					upload.setMember_no(member_no);
					// The upload reports progress through this trade's current progress listener.
					upload.setOnTradeProgressListener(mOnTradeProgressListener);
					upload.start();
				}else {
					//没有需要上送的数据时，根据服务器返回码和卡片决策判断交易结果
					String returnCode = recvTradeData.getReturn_code();
					// No upload needed: an approving server still fails the trade with FF00020C
					// when the card declined. A server decline, or approval by both sides, goes
					// through onTradeComplete.
					if(returnCode.equalsIgnoreCase("00")){
						if(emvCompleteResult.getAc() == AC.AC_APPROVE){
							log("onEMVComplete AC.AC_APPROVE NO EMVData");
							onTradeComplete();
						}else{
							log("onEMVComplete AC.AC_DENIAL");
							tradeCompleteProcess(TradeErrorCode.getErrorDesc("FF00020C"));
						}
					}else{
						onTradeComplete();
					}
				}
			}
		}
	}
	
	@Override
	public void onEmvTcUploadFailed(String msg){
		// Both upload callbacks apply the same rule: server "00" with a declining card gives a
		// decline description (FF00020D here, FF00020E on success). Everything else goes to
		// onTradeComplete.
		disconnectServer();
		log("EMV上送失败");
		// With no server data, the trade completes directly without checking the card decision.
		if(recvTradeData == null)
		{
			onTradeComplete();
		}
		else if(recvTradeData.getReturn_code().equalsIgnoreCase("00")){
			if(emvCompleteResult.getAc() != AC.AC_APPROVE){
				log("onEMVComplete AC.AC_DENIAL");
				tradeCompleteProcess(TradeErrorCode.getErrorDesc("FF00020D"));
			}else{
				onTradeComplete();
			}
		}else{
			onTradeComplete();
		}
	}
	
	@Override
	public void onEmvTcUploadSuccess(String serverReturnCode){
		// The connection is closed before evaluating, because the upload was the last server
		// exchange.
		disconnectServer();
		log("TC/脚本上送成功");
		if(recvTradeData == null)
		{
			onTradeComplete();
			}else if(recvTradeData.getReturn_code().equalsIgnoreCase("00")){
			if(emvCompleteResult.getAc() != AC.AC_APPROVE){
				log("onEMVComplete AC.AC_DENIAL");
				tradeCompleteProcess(TradeErrorCode.getErrorDesc("FF00020E"));
			}else{
				onTradeComplete();
			}
		}else{
			onTradeComplete();
		}
		
	}
	public void onGetPAN(String PAN) {
		// The PAN is kept for the PIN step, then encrypted track data is requested.
		sendTradeData.setPan(PAN);
		getTrackData();

	}
	
	public void proSignatureData(String data) {
		Log.e("BaseTrade", "jdoe:" + data);
		// Empty data means no signature: the image on the global current trade, not necessarily
		// this object, is cleared, and the request gets an empty image of length 0.
		if(data.length() == 0){
			AipGlobalParams.mCurrentTrade.setSignJbgImage("".getBytes());

			sendTradeData.setImage("");
			sendTradeData.setImageLen(0);

		}else{
			// Hex data is decoded, JBIG-decompressed and scaled to 256 by 80. Two forms are built
			// from it: a BMP header plus re-compressed data for upload, and a printer compression
			// kept in signJbgImage.
			byte[] signData = ByteUtils.hex2byte(data);

			Bitmap signBmp = JBigUtil.JBIGDecompressReverse(signData);
			
			Bitmap signImg = SmallBitmap.SamllBitMap(signBmp, 256, 80);
			
			byte[] bmp = JBigUtil.createBMPHeader(signImg);

			byte[] data_yuan = JBigUtil.JBIGCompressVerticalReverse(signImg);

			// Upload layout: BMP header bytes first, then the compressed image bytes right after
			// them.
			byte[] uploadData = new byte[bmp.length + data_yuan.length];
			System.arraycopy(bmp, 0, uploadData, 0, bmp.length);
			System.arraycopy(data_yuan, 0, uploadData, bmp.length, data_yuan.length);
			
			setSignJbgImage(JBigUtil.JBIGCompressForPinter(signImg));

			// Flag 0 is Base64.DEFAULT, which inserts line breaks; imageLen is the raw byte count,
			// not the encoded length.
			sendTradeData.setImage(Base64.encodeToString(uploadData,0));
			sendTradeData.setImageLen(uploadData.length);
		}
		mOnRequestReceiptListener.requestReceipt(BaseTrade.this);

	}

	public void onGetTrackDataCipher(String track1, String track2, String track3) {
		if(mOnTradeProgressListener != null){
			mOnTradeProgressListener.onTradeProgress("终端加密数据成功");
		}
			Log.e("BaseTrade", "onGetTrackDataCipher====终端加密数据成功");
		// Only tracks 2 and 3 are stored; track 1 is not kept.
		sendTradeData.setTrack2(track2);
		sendTradeData.setTrack3(track3);
		inputPwd();

	}

	
	public void onInputPin(byte[] pin) {
		// The PIN block hex goes into passwd. IC cards continue the EMV session, and other cards
		// go to onInputMagneticCardPin.
		sendTradeData.setPasswd(ByteUtils.byteArray2HexString(pin));
		if (cardType == CardType.IC_CARD) {
			
			emvContinueTrade();
		} else {
			if(mOnTradeProgressListener != null){
				mOnTradeProgressListener.onTradeProgress("输入密码成功");
			}
			// Any exception from the subclass hook ends the trade with FF001008.
			try
			{

			onInputMagneticCardPin();
				
			}
			catch(Exception ex)
			{
				
				Log.e(TAG, "Exception:"+ex.toString());
				tradeFailedProcess(TradeErrorCode.getErrorDesc("FF001008"));
			}
			
		}
	}
	
	protected void onInputMagneticCardPin(){
		// Default hook: magnetic and contactless trades go straight to signature after the PIN.
		signature();
	}

	@Override
	public void onReceiptComplete(String printString) {
		// The handler's string is stored as the SMS phone number, and then the server connection
		// starts; its outcome comes back through onReaderSocketSuccess or onReaderSocketFailed.
		sendTradeData.setSms_telephone(printString);
		connectServer();
	}

    /**
	 * 上传签名图片
	 * @param images 图片信息
	 */
	@Override
	public void onSignatureComplete(byte[] images) {
		// The image from the app's signature handler is sent Base64-encoded, with its raw length,
		// before the receipt step.
		sendTradeData.setImage(Base64.encodeToString(images,0));
		Log.i("BaseTrade_data_last", sendTradeData.getImage());
		sendTradeData.setImageLen(images.length);
		mOnRequestReceiptListener.requestReceipt(BaseTrade.this);
	}

	@Override
	public void onSendPositionResult(RequestResult position) {
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Pairs with the log in start to follow when trade objects are released.
		Log.d("Memory", "finalize _trade " + this.TAG + " " + this);
	}

	private String positionTranstype;

	protected void sendPosition(String transtype){

		// The transaction type is saved for whichever report is sent, either from the location
		// callback or from run().
		this.positionTranstype = transtype;
		locationClient = new AMapLocationClient(this.context);
		//设置定位回调监听
		locationClient.setLocationListener(this);
		locationOption = new AMapLocationClientOption();
		// 设置定位模式为高精度模式
		locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// A 2000 ms interval with a single fix; run() is posted after the same delay as a
		// fallback.
		locationOption.setInterval(2000);
		//设置只定位一次
		locationOption.setOnceLocation(true);
		//设置返回地址信息
		locationOption.setNeedAddress(true);
		//设置定位参数
		locationClient.setLocationOption(locationOption);
		//启动定位
		locationClient.startLocation();
		// without a fix by then, run() sends the position from the cell information
		handler.postDelayed(this, 2000);
	}

	private void stopLocation(){
		// Destroys the client only once; a second call does nothing because the client is then
		// null.
		if (null != locationClient) {
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	@Override
	public void run() {
		// 未获取到定位结果时，使用基站信息上送位置
		if (aMapLocation == null){

			// Runs only when no fix has arrived in time. It stops location updates and sends the
			// cell-based position from getLocation.
			stopLocation();
			String appver = AipGlobalParams.appVersionName;
			String userName = AipSharedPreferences.getInstance(context).getUserName();
			PublicKey publicKey = APKUtil.getAPPPublicKey(context);
			// Signature input is "10000|app version|POS serial|user name", signed with the app's
			// public key.
			String sign = "10000|"+appver+"|"+AipGlobalParams.POSSN+"|"+userName;
			sign = AIPMembershipEncryptUtil.Sign(sign,publicKey);

			Date currentDate = new Date();
			// Year and MMddHHmmss come from the same Date object, so the two parts agree.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			String year = sdf.format(currentDate);
			sdf = new SimpleDateFormat("MMddHHmmss");
			String datetime = sdf.format(currentDate);

			PositionRequest request = new PositionRequest();
			request.setAppcd("10000");
			request.setAppver(appver);
			request.setHwver(AipGlobalParams.hardware);
			request.setDevicecd(AipGlobalParams.POSSN);
			request.setApptype("01");
			request.setUsername(userName);
			request.setPassword(null);
			request.setTranstype(this.positionTranstype);
			request.setYear(year);
			request.setDatetime(datetime);
			request.setPosition(getLocation());
			request.setSign(sign);

			MemberShip memberShip = new MemberShip(context);
			memberShip.sendPosition("https://merchant-host.example/mus/smart/smartPosition.service", request ,BaseTrade.this);
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (null != location) {

			// Storing the fix first makes the pending run() skip the cell-based report.
			aMapLocation = location;

				Double  geoLat = location.getLatitude();
				Double  geoLng = location.getLongitude();
				Log.i(TAG, "geoLat" + geoLat + "geolnt:" + geoLng);



					String cityCode = "";
					String desc = "";
					Bundle bundle = location.getExtras();
					if(bundle!=null){
					 cityCode = bundle.getString("citycode");
					 desc = bundle.getString("desc");
					}
					String str = ("定位成功:(" + geoLng + "," + geoLat + ")"
							+ "\n精    度    :" + location.getAccuracy() + "米"
							+ "\n定位方式:" + location.getProvider() + "\n城市编码:" + cityCode
							+ "\n位置描述:" + desc + "\n省:" + location.getProvince()
							+ "\n市:" + location.getCity() + "\n区(县):" + location.getDistrict()
							+"\n区域编码:" + location.getAdCode());

					Log.i(TAG, str);

					// Location is stopped before the report, so a single fix produces a single
					// report.
					stopLocation();
					String position = "G";

					String space = new String("                      ");
					// After "G", latitude and longitude are each left-padded with blanks to 22
					// characters; for example, 31.2 takes 18 blanks then "31.2". The position is
					// 45 characters long.
					position += space.substring(0, 22-geoLat.toString().length())+ geoLat.toString();
					position += space.substring(0, 22-geoLng.toString().length())+ geoLng.toString();

					String appver = AipGlobalParams.appVersionName;
					String userName = AipSharedPreferences.getInstance(context).getUserName();
					PublicKey publicKey = APKUtil.getAPPPublicKey(context);
					String sign = "10000|" + appver + "|" + AipGlobalParams.POSSN + "|" + userName;
					sign = AIPMembershipEncryptUtil.Sign(sign, publicKey);

					Date currentDate = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
					String year = sdf.format(currentDate);
					sdf = new SimpleDateFormat("MMddHHmmss");
					String datetime = sdf.format(currentDate);

					PositionRequest request = new PositionRequest();
					request.setAppcd("10000");
					request.setAppver(appver);
					request.setHwver(AipGlobalParams.hardware);
					request.setDevicecd(AipGlobalParams.POSSN);
					request.setUsername(userName);
					request.setTranstype(this.positionTranstype);
					request.setApptype("01");
					request.setPassword(null);
					request.setYear(year);
					request.setDatetime(datetime);
					request.setPosition(position);
					request.setDesc(desc);
					request.setProvince(aMapLocation.getProvince());
					request.setCity(aMapLocation.getCity());
					request.setDistrict(aMapLocation.getDistrict());
					request.setCode(cityCode);
					request.setAdCode(aMapLocation.getAdCode());
					request.setSign(sign);


					MemberShip mbship = new MemberShip(context);
					mbship.sendPosition("https://merchant-host.example/mus/smart/smartPosition.service", request, BaseTrade.this);
			}
	}

	protected OrmliteDBHelper getHelper()
    {
        // Returns the ORMLite helper through OpenHelperManager, which hands out one shared helper
        // counted per caller.
        return OpenHelperManager.getHelper(this.context, OrmliteDBHelper.class);
    }


	@Override
	public void onPutPaperComplete()
	{

	}

	public void cancelTrade()
	{
		// Ends quietly: finishTrade runs and the listeners are dropped, so no finish callback
		// fires. Unlike the other end paths it does not disconnect the server.
		finishTrade();
		clearListeners();
	}

	public void doAutoVoid(final TradeListener listener, TradeResult tradeResult, InputStream insStream){
		Log.d("BaseTrade", "冲正");
		try {
			// The certificate is read only once into a global hex string; later follow-up trades
			// reuse it and leave their stream unread.
			if(AipGlobalParams.cert == null){
				//读取证书流
				int length = insStream.available();
				byte[] buffer = new byte[length];
				insStream.read(buffer);
				AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
				insStream.close();
			}


    			Handler handler = new Handler();//交易内部错误提示Handler

				// The reversal is a separate trade on a new Handler, reusing this trade's device
				// info and context. The timeout is the global socket timeout times 1000, so 60
				// gives 60000.
				AllipayAutoVoidTrade autoVOIDTrade = new AllipayAutoVoidTrade(
						AnalysisDomain.analysisDomain("merchant-host.example"),
						29100, AipGlobalParams.cert, "CERT_PASSWORD",
						AipGlobalParams.SOCKETTIMEOUT * 1000, deviceInfo,
						context, handler);



			// Trade type 904, with the original trace and trade type taken from the failed result.
			autoVOIDTrade.setTradeType(904);
			autoVOIDTrade.setOldTrace(tradeResult.getTraceNumber());
			autoVOIDTrade.setOldTransactionType(tradeResult.getTransactionType());
			autoVOIDTrade.setMember_no(member_no);
			autoVOIDTrade.setBusinessCode(business_code);

			// Progress goes to this trade's progress listener field, which is read at call time
			// and may already be null after clearListeners.
			autoVOIDTrade.setTradeStartListener(new OnTradeStartListener() {

				@Override
				public void onTradeStart() {
					if (mOnTradeProgressListener != null) {
						mOnTradeProgressListener.onTradeProgress("交易异常，冲正中...");
					}

				}
			});

			// Both outcomes of the reversal are forwarded to the caller's listener.
			autoVOIDTrade.setTradeFinishListener(new OnTradeFinishListener() {

				@Override
				public void onTradeResult(TradeResult tradeResult) {
					listener.onTradeResult(tradeResult);

				}

				@Override
				public void onTradeFailed(TradeResult tradeResult) {
					listener.onTradeFailed(tradeResult);
				}
			});

			autoVOIDTrade.start();

		} catch (Exception e) {
			// Any exception, such as a failed certificate read, reports the original tradeResult
			// as failed.
			listener.onTradeFailed(tradeResult);
			Log.e("BaseTrade", "冲正异常:"+e.toString());
		}

	}

	public void doLastQuery(final Request request, final TradeListener listener, TradeResult tradeResult, InputStream insStream){
		Log.d("BaseTrade", "末笔查询");
		try {
			if(AipGlobalParams.cert == null){
				//读取证书流
				int length = insStream.available();
				byte[] buffer = new byte[length];
				insStream.read(buffer);
				AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
				insStream.close();
			}

			Handler handler = new Handler();//交易内部错误提示Handler

			// Query inputs: the card number, the original type as text and the sign page. Type 943
			// also carries the request's SM data under "reserved".
			Map<String,Object> valueMap = new HashMap<String, Object>();
			valueMap.put("pan", tradeResult.getPayPan());//末笔查询银行卡号
			valueMap.put("transactionType", String.valueOf(tradeResult.getTransactionType()));//末笔交易的交易类型
			//交易类型为943时附带SM数据
			if(tradeResult.getTransactionType() == 943){
				valueMap.put("reserved", request.getSmData());
			}
			valueMap.put("signPage",tradeResult.getSignPage());

			AllipayAutoLastQueryTrade lastQueryTrade = new AllipayAutoLastQueryTrade(
					AnalysisDomain.analysisDomain("merchant-host.example"),
					29100, AipGlobalParams.cert, "CERT_PASSWORD",
					AipGlobalParams.SOCKETTIMEOUT * 1000, deviceInfo,
					context, handler,valueMap);

			// Trade type 915, with the original trace and trade type taken from the result being
			// queried.
			lastQueryTrade.setTradeType(915);
			// 末笔查询对应的原交易流水号
			lastQueryTrade.setOldTrace(tradeResult.getTraceNumber());
			// 末笔查询对应的原交易类型
			lastQueryTrade.setOldTransactionType(tradeResult.getTransactionType());

			lastQueryTrade.setMember_no(member_no);
			lastQueryTrade.setBusinessCode(business_code);
			lastQueryTrade.setTradeStartListener(new OnTradeStartListener() {
				
				@Override
				public void onTradeStart() {
					if(mOnTradeProgressListener != null){
						mOnTradeProgressListener.onTradeProgress("交易超时，自动发起末笔查询");
					}
					
				}
			});
			
			lastQueryTrade.setTradeFinishListener(new OnTradeFinishListener() {
				
				@Override
				public void onTradeResult(TradeResult tradeResult) {
					listener.onTradeResult(tradeResult);
				}
				
				@Override
				public void onTradeFailed(TradeResult tradeResult) {
					listener.onTradeFailed(tradeResult);
				}
			});

			lastQueryTrade.setRequestPaperListener(request.getRequestPaperListener());


			// It becomes the global current trade, so proSignatureData's image writes go to it.
			AipGlobalParams.mCurrentTrade = lastQueryTrade;

			// isWaitingCard makes onGetDateTime skip card reading and go straight to signature.
			AipGlobalParams.isWaitingCard=true;
			lastQueryTrade.start();
			
		} catch (Exception e) {
			listener.onTradeFailed(tradeResult);
			Log.e("BaseTrade", "末笔查询异常:"+e.toString());
		}
	}

	public void doOrderNotice(final Request request, final TradeListener listener, TradeResult tradeResult, InputStream insStream,OrderInfo oInfo){

		Log.d("BaseTrade", "订单通知");
		try {
			if(AipGlobalParams.cert == null){
				//读取证书流
				int length = insStream.available();
				byte[] buffer = new byte[length];
				insStream.read(buffer);
				AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
				insStream.close();
			}



			Handler handler = new Handler();//交易内部错误提示Handler

			// The notice trade takes no trade type or member number from here and starts through
			// startSend with the order info.
			AutoSendOrderScanCodeTrade autoSendOrder = new AutoSendOrderScanCodeTrade(
					AnalysisDomain.analysisDomain("merchant-host.example"),
					29100, AipGlobalParams.cert, "CERT_PASSWORD",
					AipGlobalParams.SOCKETTIMEOUT * 1000, deviceInfo,
					context, handler);
			
			autoSendOrder.setTradeStartListener(new OnTradeStartListener() {
				
				@Override
				public void onTradeStart() {
					if(mOnTradeProgressListener != null){
						mOnTradeProgressListener.onTradeProgress("订单支付交易成功，自动发起订单通知");
					}
				}
			});
			
			// Every progress message of the notice is replaced by one fixed text on this trade's
			// progress listener.
			autoSendOrder.setTradeProgressListener(new OnTradeProgressListener() {
				
				@Override
				public void onTradeProgress(String message) {
					if(mOnTradeProgressListener != null){
						mOnTradeProgressListener.onTradeProgress("订单支付交易成功，自动发起订单通知");
					}
				}
			});
			
			autoSendOrder.setTradeFinishListener(new OnTradeFinishListener() {
				
				@Override
				public void onTradeResult(TradeResult tradeResult) {
					listener.onTradeResult(tradeResult);
				}
				
				@Override
				public void onTradeFailed(TradeResult tradeResult) {
					listener.onTradeFailed(tradeResult);
				}
			});

			// The notice trade becomes the global current trade with isWaitingCard set, in the
			// same way as doLastQuery.
			AipGlobalParams.mCurrentTrade = autoSendOrder;


			AipGlobalParams.isWaitingCard=true;
			autoSendOrder.startSend(oInfo);
		} catch (Exception e) {
			listener.onTradeFailed(tradeResult);
			Log.e("BaseTrade", "订单通知"+e.toString());
		}

	}

	public void doOrderScanCodeLastQuery(final Request request, final TradeListener listener, TradeResult tradeResult, InputStream insStream){
		Log.d("BaseTrade", "订单扫码支付末笔查询");
		try {
			if(AipGlobalParams.cert == null){
				//读取证书流
				int length = insStream.available();
				byte[] buffer = new byte[length];
				insStream.read(buffer);
				AipGlobalParams.cert = ByteUtils.byte2hex(buffer);
				insStream.close();
			}
			
			Handler handler = new Handler();//交易内部错误提示Handler
			
			// Besides the card and type, the original request, listener and the request's stream
			// are passed in the map, so the query trade can reach them.
			Map<String,Object> valueMap = new HashMap<String, Object>();
			valueMap.put("pan", tradeResult.getPayPan());//末笔查询银行卡号
			valueMap.put("transactionType", String.valueOf(tradeResult.getTransactionType()));//末笔交易的交易类型
			valueMap.put("request_org", request);
			valueMap.put("listener_org", listener);
			valueMap.put("insStream_org", request.getInsStream());
			
			AllipayAutoLastQueryOrderScanTrade autoLastQueryOrderScanTrade = new AllipayAutoLastQueryOrderScanTrade(
					AnalysisDomain.analysisDomain("merchant-host.example"),
					29100, AipGlobalParams.cert, "CERT_PASSWORD",
					AipGlobalParams.SOCKETTIMEOUT * 1000, deviceInfo,
					context, handler,valueMap);
			
			autoLastQueryOrderScanTrade.setTradeType(915);
			// 末笔查询对应的原交易流水号
			autoLastQueryOrderScanTrade.setOldTrace(tradeResult.getTraceNumber());
			// 末笔查询对应的原交易类型
			autoLastQueryOrderScanTrade.setOldTransactionType(tradeResult.getTransactionType());
			
			autoLastQueryOrderScanTrade.setMember_no(member_no);
			autoLastQueryOrderScanTrade.setBusinessCode(business_code);
			// The request's TNL data and order id are given to the query trade in addition to the
			// original trace and type.
			autoLastQueryOrderScanTrade.setAddJsonString(request.getTNLData());
			autoLastQueryOrderScanTrade.setOrder_no(request.getOrderId());


			autoLastQueryOrderScanTrade.setTradeStartListener(new OnTradeStartListener() {
				
				@Override
				public void onTradeStart() {
					if(mOnTradeProgressListener != null){
						mOnTradeProgressListener.onTradeProgress("订单扫码支付交易超时，自动发起末笔查询");
					}
					
				}
			});
			
			autoLastQueryOrderScanTrade.setTradeFinishListener(new OnTradeFinishListener() {
				
				@Override
				public void onTradeResult(TradeResult tradeResult) {
					listener.onTradeResult(tradeResult);
				}
				
				@Override
				public void onTradeFailed(TradeResult tradeResult) {
					listener.onTradeFailed(tradeResult);
				}
			});

			autoLastQueryOrderScanTrade.setRequestPaperListener(request.getRequestPaperListener());
			
			// As in doLastQuery, the query becomes the global current trade and skips card
			// reading.
			AipGlobalParams.mCurrentTrade = autoLastQueryOrderScanTrade;
			
			AipGlobalParams.isWaitingCard=true;
			autoLastQueryOrderScanTrade.start();
			
		} catch (Exception e) {
			listener.onTradeFailed(tradeResult);
			Log.e("BaseTrade", "订单扫码支付末笔查询异常:"+e.toString());
		}
	}

	
	
}
