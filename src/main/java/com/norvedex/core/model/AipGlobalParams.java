/*
 * Holds the terminal's process-wide settings and runtime state as public mutable static fields,
 * alongside fixed trade-type codes, service URLs and a table of display names for those codes. The
 * single instance has no fields of its own; it exists so that Parcelable can carry part of the
 * static state: writeToParcel copies seven static values out, and the Parcel constructor assigns
 * them back into the statics of the receiving side. Any reader sees whatever the last writer, or
 * the last unparcel, stored. Loading the class also resolves the trade host for the feedback URL,
 * which can pause the loading thread for one second.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norvedex.core.service.TCUploadService;
import com.norvedex.trade.BaseTrade;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @description:全局的参数
 */
public class AipGlobalParams implements Parcelable{

	public static final String DEBUGTAG = "AipGlobalParams";

	/**
	 * Created eagerly at class load, so getInstance never returns null unless setInstance is later
	 * given null.
	 */
	private static AipGlobalParams instance = new AipGlobalParams();

	private AipGlobalParams() {

	}
	public static AipGlobalParams getInstance() {
		return instance;
	}

	/**
	 * Replacing the instance does not change any setting, because every value lives in static
	 * fields; it only changes which object getInstance hands out, for example one produced by
	 * CREATOR.
	 */
	public static void setInstance(AipGlobalParams instance) {
		AipGlobalParams.instance = instance;
	}

	/**
	 * 安装客户端版本名称
	 */
	public static String appVersionName = "vAM01.0001.35";

	/**
	 * 该变更版本信息的名称
	 */
	public static String delVersionName = "";

	public static boolean isLog = false;
	/**
	 * MONEYTYPE 货币类型
	 */
	public static String MONEYTYPE = "156";

	/**
	 * 国密
	 */
	public static String cert;
	/**
	 * POS的序列号
	 */
	public static String POSSN = "";
	/**
	 * POS的公钥
	 */
	public static PublicKey PUBLIC_KEY = null;
	/**
	 * 商户的用户名
	 */
	public static String USER_NAME = "";
	/**
	 * 商户密码
	 */
	public static String PASS_WORD = "";
	/**
	 * 交易超时时间
	 */
	public static int SOCKETTIMEOUT = 60;
	/**
	 * 冲正的次数
	 */
	public static int VOIDNUMBER = 3;
	/**
	 * 最后一笔查询的次数
	 */
	public static int LAST_QUERY_NUMBER = 3;
	/**
	 * 打印机打印的次数
	 */
	public static int countCancel = 0;
	/**
	 * 交易流水号
	 */
	public static int TRACE = 1;
	/**
	 * 批次号
	 */
	public static int BATCHNO = 1;
	/**
	 * 标记是否签到成功
	 */
	public static int TERMLOGINFLAG = 0;
	/**
	 * 全局条码头统一入口
	 */
	public static CallOutParameter callOutParameter;

	/**
	 * 全局条码头统一返回出口
	 */
	public static CallInParameter callInParameter;
	
	/**
	 * 是否其他页面正在提示用户 输入密钥键盘
	 */
	public static boolean isWaitingCard = false;
	
	/**
	 * 判断是否是POS机的签名
	 */
	public static String hardware = "1.0";

	/** 签到地址 **/
	public static final String TRADEIP = "pay-gateway.example";
	public static final int TRADEPORT = 29100;
	public static final int KMSPORT = 29110;
	/**
	 * These codes are internal trade-type identifiers, and the same numbers are the keys of
	 * tradeTypeMap. They are not assigned in declaration order (923 sits between 914 and 915), so
	 * look a code up by its constant rather than by position.
	 */
	public static final int TERMLOGIN = 900;// 终端登陆
	public static final int CONSUME = 901;// 消费
	public static final int CHECKMAR = 937;// 角色和密码校验
	public static final int VOID = 902;// 消费撤销
	public static final int REVOKE = 903;// 退货
	public static final int BALANCE = 905;// 查询余额
	public static final int AUTOVOID = 904;// 交易冲正
	public static final int EMV_UPDATE = 906;// EMV参数下载
	public static final int EMV_TCUPLOAD = 907;// IC卡TC上送
	public static final int TRANSFER_CMB = 909;// 招行理财转账
	public static final int TOBACCO_CONSUME = 910;// 烟草公司扣费交易
	public static final int CREDIT_CARD_PAY = 911;// 农信社信用卡还款
	public static final int CREDIT_CARD_PAY_SEARCH = 912;// 农信社信用卡还款查询
	public static final int TRANSFER_RCB = 913;// 内蒙古理财转账
	public static final int TRANSFER_SUPER = 914;// 农信社超级转账
	public static final int TRANSFER_SUPER_PUBLIC = 923;// 农信社超级转账(对公)
	public static final int TRANSFER_SUPER_SEARCH = 915;// 农信社超级转账查询
	public static final int TELEPHONE_RECHARGE = 916;// 农信社手机充值
	public static final int TELEPHONE_RECHARGE_SEARCH = 917;// 农信社手机充值查询
	public static final int TELEPHONE_RECHARGE_NEW = 918;// 新兴手机充值
	public static final int TELEPHONE_RECHARGE_NEW_SEARCH = 919;// 新兴手机充值查询
	public static final int EMV_OFFLINE_UPLOAD = 920;// 非接交易离线上送
	public static final int HOSPITAL = 926;// 订单消费通知
	public static final int HOSPITAL_CONSUME = 927;// 订单消费
	/**
	 * Unlike the three-digit codes around it, this value and CONSUME_ORDER use four digits, so a
	 * check that assumes the range 900 to 944 would not match them.
	 */
	public static final int HOSPITAL_CONSUME_VOID = 9271;// 订单消费
	public static final int ORDER_CHECK = 928;// 验证订单金额是否一致
	public static final int TAXI_PAY = 929;// TAXI消费
	public static final int HELPFARMERSGETCASH = 930;// 助农取款
	public static final int SEARCHCARD = 932;// 搜卡
	public static final int TUOJI = 931;// 托机
	public static final int CARDCARDTRACE = 933;// 卡对卡查询反馈
	public static final int NEIMENG_TAXI_PAY = 934;// 内蒙出租车
	public static final int TRACEPRINT = 935;// 交易反馈
	public static final int REPRINGT = 936;// 打印最近一次交易明细
	public static final int HELPFARMTRANVERI = 938;// 助农转账验证(管理员校验)
	public static final int HELPFARMTRAN = 939;// 助农转账
	public static final int HELPFARMTRAN_CASH = 940;// 助农现金转账
	public static final int HBTATMTRAN = 941;// 湖北atm转账
	public static final int SCAN_CODE = 942;// 扫码支付
	public static final int SCAN_CODE_VOID = 943;// 扫码支付撤销
	public static final int ORDER_SCAN_CODE = 944;//扫码订单消费

	public static final int CONSUME_ORDER = 9011;//订单通知


	public static String file_path = "";
	public static final String HTTPPARAMS = "https://";

	public static final String MEMBERSHIPIP = "pay-gateway.example/mus";

	/**
	 * Each SMART_* path is appended to HTTPPARAMS and MEMBERSHIPIP to build the full URL constant
	 * after it. Changing MEMBERSHIPIP therefore moves every one of these endpoints together, and
	 * because all parts are compile-time constants the URLs are fixed for the life of the process.
	 */
	public static final String SMART_LOGIN = "/smart/smartLogin.service";
	// 登陆URL
	public static final String LOGIN_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_LOGIN;

	public static final String SMART_QUERY= "/smart/smartQuery.service";

	// 手机余额查询URL
	public static final String QUERY_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_QUERY;

	public static final String SMART_POSITION = "/smart/smartPosition.service";
	// 上报定位信息URL
	public static final String POSITION_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_POSITION;

	public static final String SMART_LOGOUT = "/smart/smartLogout.service";
	// 退出URL
	public static final String LOGOUT_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_LOGOUT;

	public static final String SMART_LASTTRACE = "/smart/lastQuery.service";
	// 最后一笔交易URL
	public static final String LATTRACE_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_LASTTRACE;

	public static final String SMART_LATTTRACE_FULL = "/smart/lastQueryFull.service";
	// 终端的信息上送（查询最后一笔交易，推送礼券，修改密码）
	public static final String LATTRACE_FULL_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_LATTTRACE_FULL;


	public static final String SMART_MANGAER_ALTER = "/smart/smartCgMangerPwd.service";
	// 修改管理员密码
	public static final String ALTER_MANAGER_PWD = HTTPPARAMS + MEMBERSHIPIP + SMART_MANGAER_ALTER;

	public static final String SMART_MERCHANT = "/smart/smartGetRiskMStat.service";
	// 获取商户的二维码和营业执照图片
	public static final String MERCHANTINFO_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_MERCHANT;

	public static final String SMART_CG_PWD = "/smart/smartCgPwd.service";
	// 修改用户密码
	public static final String CONFIG_PASSWORD_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_CG_PWD;

	public static final String SMART_VERIFY_MANGER = "/smart/smartVerifyManger.service";

	// 验证管理员密码
	public static final String VERIFY_MANAGER_URL = HTTPPARAMS + MEMBERSHIPIP + SMART_VERIFY_MANGER;


	// 意见反馈地址，主机IP通过域名解析获取
	public static final String SENDIDEAURL = "http://" + AnalysisDomain.analysisDomain(TRADEIP)
			+ ":28080/ifuServer/adviceController/advice";

	// 判断删除安装包 服务端返回的版本号是否沿用上一个的//
	public static final String NOCIETYPE = "2502";
	/** 校验更新 **/
	public static final String CHECKTYPE = "2101";
	// 固定密码
	public static final String PASSWORD = "<PASSWORD>";
	/// 蓝牙设置最大超时时间 单位：秒 ///
	public static final int BLUETIMEOUT = 60;
	/// 交易类型标签 ///
	public static final String TRADITION_BUSINESS_CODE = "0000000001";
	public static final String XMLURL = "https://updates.example/updateconfig.xml";

	/**
	 * Static reference to a trade object; nothing in this class assigns it, so it stays null until
	 * other code sets it.
	 */
	public static BaseTrade mCurrentTrade;
	// 交易类型对应的名称...
	public static final Map<Integer, String> tradeTypeMap = new HashMap<Integer, String>();
	static {
		// Filled once in the static initializer. A get for a code that was never put, such as 906
		// or 907, returns null, so callers that show a label need to handle that case. The map is
		// a plain mutable HashMap, and later put calls change the labels every caller sees.
		tradeTypeMap.put(900, "签到");
		tradeTypeMap.put(901, "消费");
		tradeTypeMap.put(902, "消费撤销");
		tradeTypeMap.put(903, "退货");
		tradeTypeMap.put(904, "冲正");
		tradeTypeMap.put(905, "查询余额");
		tradeTypeMap.put(909, "招行理财转账");
		tradeTypeMap.put(911, "信用卡还款");
		tradeTypeMap.put(912, "信用卡还款查询");
		tradeTypeMap.put(913, "内蒙古理财转账");
		tradeTypeMap.put(914, "超级转账");
		tradeTypeMap.put(923, "超级转账(对公)");
		tradeTypeMap.put(915, "超级转账查询");
		tradeTypeMap.put(916, "手机充值");
		tradeTypeMap.put(917, "手机充值查询");
		tradeTypeMap.put(920, "非接交易");
		tradeTypeMap.put(918, "新兴手机充值");
		tradeTypeMap.put(919, "新兴手机充值查询");
		tradeTypeMap.put(926, "订单消费通知");
		tradeTypeMap.put(927, "订单消费");
		tradeTypeMap.put(929, "TAXI消费");
		tradeTypeMap.put(930, "助农取款");
		tradeTypeMap.put(933, "易转账");
		tradeTypeMap.put(934, "内蒙出租车");
		tradeTypeMap.put(9261, "订单通知" );
		tradeTypeMap.put(939, "助农转账");
		tradeTypeMap.put(940, "助农转账(现金)");
		tradeTypeMap.put(941, "湖北ATM转账");
		tradeTypeMap.put(942, "扫码支付");
		tradeTypeMap.put(943, "扫码支付撤销");
		tradeTypeMap.put(944, "订单扫码消费");
	}

	/// 是否显示签到后的密码标签 ///
	public static boolean isLogin = true;
	/**
	 * TC是否正在上送
	 */
	public static boolean isTcUploading = false;

	/**
	 * 是否有交易在处理当中
	 */
	public static boolean isTradeProcess = false;
	/**
	 * 小票上送订单信息 控制机制
	 */
	public static boolean isSendOrderInfo = false;
	/**
	 * TC服务
	 */
	public static TCUploadService tcUploadService = null;

	/**
	 * 切换是网络下载还是优先本地加载
	 */
	public static boolean selectFlag = true;

	public static boolean isWebCall =false;

	public static boolean isOther = true;

	/**
	 * Returns zero because the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes static fields, not instance state, in a fixed order: POSSN, TRACE, BATCHNO,
	 * TERMLOGINFLAG, hardware, cert, then callInParameter. The constructor below reads in exactly
	 * this order, so adding, removing or reordering a value here must be mirrored there, or every
	 * later read will take the wrong bytes.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(AipGlobalParams.POSSN);
		dest.writeInt(AipGlobalParams.TRACE);
		dest.writeInt(AipGlobalParams.BATCHNO);
		dest.writeInt(AipGlobalParams.TERMLOGINFLAG);
		dest.writeString(AipGlobalParams.hardware);
		// cert may still be null if it was never assigned; Parcel.writeString accepts null and the
		// matching readString returns null.
		dest.writeString(AipGlobalParams.cert);
		// The nested object is written with its own writeToParcel, so callInParameter must be a
		// Parcelable CallInParameter or null.
		dest.writeParcelable(callInParameter,flags);
	}

	/**
	 * Unparcelling has a side effect: createFromParcel overwrites this process's static settings
	 * before it returns. The returned object is a new instance, separate from getInstance, unless
	 * the caller passes it to setInstance.
	 */
	public static final Parcelable.Creator<AipGlobalParams> CREATOR = new Creator<AipGlobalParams>() {

		@Override
		public AipGlobalParams createFromParcel(Parcel source) {
			return new AipGlobalParams(source);
		}
		@Override
		public AipGlobalParams[] newArray(int size) {
			// Only allocates the array; its slots start null.
			return new AipGlobalParams[size];
		}
	};

	/**
	 * Assigns straight into the statics, so after this runs the receiving component's POSSN,
	 * TRACE, BATCHNO and other values match the sender's at the time of writing.
	 */
	private AipGlobalParams(Parcel p) {
		AipGlobalParams.POSSN = p.readString();
		AipGlobalParams.TRACE = p.readInt();
		AipGlobalParams.BATCHNO = p.readInt();
		AipGlobalParams.TERMLOGINFLAG = p.readInt();
		AipGlobalParams.hardware = p.readString();
		AipGlobalParams.cert = p.readString();
		// Passes CallInParameter's class loader so that Parcel can find that class's CREATOR when
		// it rebuilds the nested object.
		callInParameter = (CallInParameter) p.readParcelable(CallInParameter.class.getClassLoader());
	}
}
