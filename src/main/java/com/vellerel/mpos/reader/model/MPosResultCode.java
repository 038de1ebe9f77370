/*
 * Turns numeric result codes from the library and the card reader into readable text, and defines
 * named constants for those codes. Two static maps share mostly the same keys. errorMap gives a
 * resource name that MPosContext.getString resolves. errorMapChinese gives fixed Chinese text,
 * used only when that lookup returns null. getDescription walks the two maps in that order.
 * isReaderErrorCode separates library codes, up to 0x0FFF, from reader codes above it.
 */
package com.vellerel.mpos.reader.model;

import java.util.HashMap;
import java.util.Map;

public class MPosResultCode {
	/**
	 * Both maps are declared above the static block because Java initializes statics in text
	 * order, and the block reads them.
	 */
	private static Map<Integer, String> errorMap = new HashMap<Integer, String>();
	/**
	 * Fallback text keyed like errorMap, except that it has no entries for 0x0014 and 0x0016, so
	 * those codes find nothing here.
	 */
	private static Map<Integer, String> errorMapChinese = new HashMap<Integer, String>();
	static {
		// The keys here must match errorMap keys for the fallback to cover a code.
		errorMapChinese.put(0x0000, "成功");
		errorMapChinese.put(0x0001, "错误的参数");
		errorMapChinese.put(0x0002, "不支持");
		errorMapChinese.put(0x0003, "处理超时");
		errorMapChinese.put(0x0010, "设别未打开或已关闭");
		errorMapChinese.put(0x0011, "打开设备失败");
		errorMapChinese.put(0x0012, "数据发送失败");
		errorMapChinese.put(0x0013, "解析终端响应失败");
		errorMapChinese.put(0x0015, "IC卡交易失败");
		errorMapChinese.put(0x0FFF, "其他错误");
		errorMapChinese.put(0x8E00, "读卡器通用错误");
		errorMapChinese.put(0x8E01, "整体指令长度出错");
		errorMapChinese.put(0x8E02, "数据域和Lc不相符");
		errorMapChinese.put(0x8E03, "不支持的指令（CLA、INS错误）");
		errorMapChinese.put(0x8E04, "非法参数（P1、P2）");
		errorMapChinese.put(0x8E05, "Data域内容有误");
		errorMapChinese.put(0x8E06, "Le不为0");
		errorMapChinese.put(0x8E10, "用户操作超时");
		errorMapChinese.put(0x8E11, "用户取消操作");
		errorMapChinese.put(0x8E12, "收到取消指令后返回的错误码");
		errorMapChinese.put(0x8E13, "该功能读卡器未实现");
		errorMapChinese.put(0x8E20, "文件系统出错");
		errorMapChinese.put(0x8E21, "存取记录超限");
		errorMapChinese.put(0x8E22, "不存在该文件(记录、流水)");
		errorMapChinese.put(0x8E30, "打印机出错");
		errorMapChinese.put(0x8E31, "打印机缺纸");
		errorMapChinese.put(0x8E40, "磁条卡数据有误");
		errorMapChinese.put(0x8E50, "卡片不在位");
		errorMapChinese.put(0x8E51, "卡上电失败");
		errorMapChinese.put(0x8E52, "卡片下电失败");
		errorMapChinese.put(0x8E53, "卡片未上电");
		errorMapChinese.put(0xCA01, "密码键盘出错");
		errorMapChinese.put(0xCA02, "密钥检验出错");
		errorMapChinese.put(0xCA03, "下装密钥失败");
		errorMapChinese.put(0xCA04, "选择密钥出错");
		errorMapChinese.put(0xC201, "整体指令MAC校验错");
		errorMapChinese.put(0xC202, "整体指令加密解密出错");
		errorMapChinese.put(0xC203, "整体指令计算MAC错");
		errorMapChinese.put(0xC100, "必须的EMV TLV数据缺失");
		errorMapChinese.put(0xC101, "存储满（AIDs列表或者公钥列表已经满）");
		errorMapChinese.put(0xC102, "没有共同支持的AID");
		errorMapChinese.put(0xC103, "没有共同支持的应用");
		errorMapChinese.put(0xC105, "DOL 数据未配置");
		errorMapChinese.put(0xC10A, "应用锁定");
		errorMapChinese.put(0xC10B, "卡片锁定");
		errorMapChinese.put(0xC120, "EMV数据元非法");

		// Keys 0x0014 and 0x0010 map to the same resource name, so both closed-device codes
		// resolve to one message.
		errorMap.put(0x0000, "Vellerel_SUCC");
		errorMap.put(0x0001, "Vellerel_ERROR_PARAM");
		errorMap.put(0x0002, "Vellerel_NOT_SUPPORT");
		errorMap.put(0x0003, "Vellerel_TIMEOUT");
		errorMap.put(0x0014, "Vellerel_DEVICE_CLOSED");
		errorMap.put(0x0010, "Vellerel_DEVICE_CLOSED");
		errorMap.put(0x0011, "Vellerel_OPEN_DEVICE_FAIL");
		errorMap.put(0x0012, "Vellerel_SEND_DATA_FAIL");
		errorMap.put(0x0013, "Vellerel_PARSE_TERMINAL_RESPONSE_FAIL");
		errorMap.put(0x0015, "Vellerel_IC_TRADE_FAILED");
		errorMap.put(0x0016, "Vellerel_REQUEST_EXCEPTION");
		errorMap.put(0x0FFF, "Vellerel_OTHER_ERROR");
		errorMap.put(0x8E00, "Vellerel_MPOS_RET_ERROR");
		errorMap.put(0x8E01, "Vellerel_MPOS_RET_INVALID_CMD_LEN");
		errorMap.put(0x8E02, "Vellerel_MPOS_RET_INVALID_DATA_LEN");
		errorMap.put(0x8E03, "Vellerel_MPOS_RET_INVALID_CMD");
		errorMap.put(0x8E04, "Vellerel_MPOS_RET_INVALID_PARAMETERS");
		errorMap.put(0x8E05, "Vellerel_MPOS_RET_INVALID_TRANS_DATA");
		errorMap.put(0x8E06, "Vellerel_MPOS_RET_INVALID_LE");
		errorMap.put(0x8E10, "Vellerel_MPOS_RET_TIMEOUT");
		errorMap.put(0x8E11, "Vellerel_MPOS_RET_USER_CANCEL");
		errorMap.put(0x8E12, "Vellerel_MPOS_RET_CMD_CANCELED");
		errorMap.put(0x8E13, "Vellerel_MPOS_RET_CMD_UNSUPPORT");
		errorMap.put(0x8E20, "Vellerel_MPOS_RET_FILESYS_ERROR");
		errorMap.put(0x8E21, "Vellerel_MPOS_RET_FILESYS_RECORD_OVERRUN");
		errorMap.put(0x8E22, "Vellerel_MPOS_RET_FILESYS_NOEXIST");
		errorMap.put(0x8E30, "Vellerel_MPOS_RET_PRINT_ERROR");
		errorMap.put(0x8E31, "Vellerel_MPOS_RET_PRINT_PAPER_OUT");
		errorMap.put(0x8E40, "Vellerel_MPOS_RET_INVALID_TRACK_DATA");
		errorMap.put(0x8E50, "Vellerel_MPOS_RET_CARD_NOT_PRESENT");
		errorMap.put(0x8E51, "Vellerel_MPOS_RET_CARD_NOT_POWER");
		errorMap.put(0x8E52, "Vellerel_MPOS_RET_CARD_POWER_ERROR");
		errorMap.put(0x8E53, "Vellerel_MPOS_RET_CARD_UNPOWER_ERROR");
		errorMap.put(0xCA01, "Vellerel_MPOS_RET_PINPAD_ERROR");
		errorMap.put(0xCA02, "Vellerel_MPOS_RET_PINPAD_CHECK_KEY_ERROR");
		errorMap.put(0xCA03, "Vellerel_MPOS_RET_PINPAD_LOADKEY_ERROR");
		errorMap.put(0xCA04, "Vellerel_MPOS_RET_PINPAD_SELECT_KEY_ERROR");
		errorMap.put(0xC201, "Vellerel_MPOS_PACK_MAC_CHECK_ERROR");
		errorMap.put(0xC202, "Vellerel_MPOS_PACK_ENC_ERROR");
		errorMap.put(0xC203, "Vellerel_MPOS_PACK_MAC_COMPUTE_ERROR");
		errorMap.put(0xC100, "Vellerel_MPOS_EMVL2_NEED_DATE_LOST");
		errorMap.put(0xC101, "Vellerel_MPOS_EMVL2_STORE_FULL");
		errorMap.put(0xC102, "Vellerel_MPOS_EMVL2_AID_EMPTY");
		errorMap.put(0xC103, "MPOS_EMVL2_APP_EMPTY");
		errorMap.put(0xC105, "Vellerel_MPOS_EMVL2_DOL_NOEXIST");
		errorMap.put(0xC10A, "Vellerel_MPOS_EMVL2_APP_LOCK");
		errorMap.put(0xC10B, "Vellerel_MPOS_EMVL2_CARD_LOCK");
		errorMap.put(0xC120, "Vellerel_MPOS_EMVL2_TLV_DATA_ERR");

	}

	/**
	 * The low codes are written in decimal but match the hex map keys: 16 is 0x10, 17 is 0x11, 19
	 * is 0x13, 21 is 0x15 and 22 is 0x16.
	 */
	public static final int SUCC = 0;
	public static final int ERROR_PARAM = 1;
	public static final int NOT_SUPPORT = 2;
	public static final int TIMEOUT = 3;
	/**
	 * 20 equals 0x14, the second key that errorMap maps to the closed-device resource;
	 * errorMapChinese has no entry for it.
	 */
	public static final int DEVICE_CLOSED_BYPHONE = 20;
	public static final int DEVICE_CLOSED = 16;
	public static final int OPEN_DEVICE_FAIL = 17;
	public static final int SEND_DATA_FAIL = 18;
	public static final int PARSE_TERMINAL_RESPONSE_FAIL = 19;
	public static final int IC_TRADE_FAILED = 21;
	public static final int REQUEST_EXCEPTION = 22;
	/**
	 * This is the highest library code. isReaderErrorCode treats only values above it as coming
	 * from the reader.
	 */
	public static final int OTHER_ERROR = 0x0FFF;
	/** 读卡器通用错误 */
	public static final int MPOS_RET_ERROR = 0x8E00;
	/** 整体指令长度出错 */
	public static final int MPOS_RET_INVALID_CMD_LEN = 0x8E01;
	/** 数据域和Lc不相符 */
	public static final int MPOS_RET_INVALID_DATA_LEN = 0x8E02;
	/** 不支持的指令（CLA、INS错误） */
	public static final int MPOS_RET_INVALID_CMD = 0x8E03;
	/** 非法参数（P1、P2） */
	public static final int MPOS_RET_INVALID_PARAMETERS = 0x8E04;
	/** Data域内容有误 */
	public static final int MPOS_RET_INVALID_TRANS_DATA = 0x8E05;
	/** Le 不为0 */
	public static final int MPOS_RET_INVALID_LE = 0x8E06;
	/** 用户操作超时 */
	public static final int MPOS_RET_TIMEOUT = 0x8E10;
	/** 用户取消操作 */
	public static final int MPOS_RET_USER_CANCEL = 0x8E11;
	/** 收到取消指令后返回的错误码 */
	public static final int MPOS_RET_CMD_CANCELED = 0x8E12;
	/** 该功能读卡器未实现 */
	public static final int MPOS_RET_CMD_UNSUPPORT = 0x8E13;
	/** 文件系统出错 */
	public static final int MPOS_RET_FILESYS_ERROR = 0x8E20;
	/** 存取记录超限 */
	public static final int MPOS_RET_FILESYS_RECORD_OVERRUN = 0x8E21;
	/** 不存在该文件(记录、流水) */
	public static final int MPOS_RET_FILESYS_NOEXIST = 0x8E22;
	/** 打印机出错 */
	public static final int MPOS_RET_PRINT_ERROR = 0x8E30;
	/** 打印缺纸 */
	public static final int MPOS_RET_PRINT_PAPER_OUT = 0x8E31;
	/** 磁条卡数据有误 */
	public static final int MPOS_RET_INVALID_TRACK_DATA = 0x8E40;
	/** 卡片不在位 */
	public static final int MPOS_RET_CARD_NOT_PRESENT = 0x8E50;
	/** 卡上电失败 */
	public static final int MPOS_RET_CARD_NOT_POWER = 0x8E51;
	/** 卡片下电失败 */
	public static final int MPOS_RET_CARD_POWER_ERROR = 0x8E52;
	/**  卡片未上电  */
	public static final int MPOS_RET_CARD_UNPOWER_ERROR = 0x8E53;
	/** 密码键盘出错  */
	public static final int MPOS_RET_PINPAD_ERROR = 0xCA01;
	/** 密钥校验出错  */
	public static final int MPOS_RET_PINPAD_CHECK_KEY_ERROR = 0xCA02;
	/** 下装密钥失败  */
	public static final int MPOS_RET_PINPAD_LOADKEY_ERROR = 0xCA03;
	/** 选择秘钥出错  */
	public static final int MPOS_RET_PINPAD_SELECT_KEY_ERROR = 0xCA04;
	/** 整体指令MAC校验错 */
	public static final int MPOS_PACK_MAC_CHECK_ERROR = 0xC201;
	/** 整体指令加密解密出错   */
	public static final int MPOS_PACK_ENC_ERROR = 0xC202;
	/** 整体指令计算MAC错   */
	public static final int MPOS_PACK_MAC_COMPUTE_ERROR = 0xC203;
	/** 必须的EMV TLV数据缺失 */
	public static final int MPOS_EMVL2_NEED_DATE_LOST = 0xC100;
	/** 存储满（AID或者公钥列表已经满）*/
	public static final int MPOS_EMVL2_STORE_FULL = 0xC101;
	/** 没有共同支持的AID*/
	public static final int MPOS_EMVL2_AID_EMPTY = 0xC102;
	/** 没有共同支持的应用*/
	public static final int MPOS_EMVL2_APP_EMPTY = 0xC103;
	/** DOL 数据未配置*/
	public static final int MPOS_EMVL2_DOL_NOEXIST = 0xC105;
	/** 应用锁定*/
	public static final int MPOS_EMVL2_APP_LOCK = 0xC10A;
	/** 卡片锁定*/
	public static final int MPOS_EMVL2_CARD_LOCK = 0xC10B;
	/** EMV数据元非法*/
	public static final int MPOS_EMVL2_TLV_DATA_ERR = 0xC120;

	/**
	 * A plain numeric comparison with no map lookup. 0x0FFF (4095) gives false and 0x8E00 (36352)
	 * gives true, as does any unlisted code above 0x0FFF, while zero and negative values give
	 * false.
	 */
	public static boolean isReaderErrorCode(int resultCode) {
		return resultCode > 0x0FFF;
	}

	/**
	 * Can return null: when MPosContext.getString returns null and errorMapChinese lacks the code,
	 * nothing else supplies text.
	 */
	public static String getDescription(int resultCode) {
		// Example: 0x8E11 maps to Vellerel_MPOS_RET_USER_CANCEL, which MPosContext.getString then
		// resolves. A code absent from errorMap, such as 0x0004, goes to the generic unknown-error
		// resource instead.
		String stringName = errorMap.get(resultCode);
		String description = null;
		if (stringName != null) {
			// MPosContext.getString receives the resource name, not the code, so a new code needs
			// an errorMap entry and a matching resource.
			description = MPosContext.getString(stringName);
		}
		else {
			description = MPosContext.getString("Vellerel_UNKNOWN_ERROR");
		}
		// Reached when the resource lookup returned null. The fixed text is keyed by the original
		// code, so 0x8E11 yields the user-cancel text, while an unlisted code like 0x0004 yields
		// null.
		if (description == null) {
			description = errorMapChinese.get(resultCode);
		}
		return description;
	}
}
