/*
 * Defines the integer result codes used across the reader code and turns any of them into readable
 * text. The codes form two groups. The first is small values from 0 to 22, plus OTHER_ERROR at
 * 0xfff. The second is larger values from 0x8e00 upward, and isReaderErrorCode tells the two
 * groups apart with a single threshold. A static table, built once at class load, maps each listed
 * code to a string-resource key. getDescription resolves that key through MPosContext, and its
 * fallbacks mean it never returns null.
 */
package com.landicorp.mpos.reader.model;

import com.vellerel.mpos.reader.model.MPosContext;
import java.util.HashMap;
import java.util.Map;

public class MPosResultCode
{
	/** 执行成功 */
	public static final int SUCC = 0;
	/** 参数错误 */
	public static final int ERROR_PARAM = 1;
	/** 不支持的操作 */
	public static final int NOT_SUPPORT = 2;
	/** 超时 */
	public static final int TIMEOUT = 3;
	/** 其他原因错误 */
	public static final int OTHER_ERROR = 0xfff;
	/** 设备已关闭 */
	public static final int DEVICE_CLOSED_BYPHONE = 20;
	/* 打开设备失败 */
	public static final int OPEN_DEVICE_FAIL = 17;
	/* 发送数据失败 */
	public static final int SEND_DATA_FAIL = 18;
	/* 解析返回失败 */
	public static final int PARSE_TERMINAL_RESPONSE_FAIL = 19;
	/* 交易失败 */
	public static final int IC_TRADE_FAILED = 21;
	/* 发送请求异常 */
	public static final int REQUEST_EXCEPTION = 22;
	/** 执行出错 */
	public static final int MPOS_RET_ERROR = 0x8e00;
	/** 无效的指令长度 */
	public static final int MPOS_RET_INVALID_CMD_LEN = 0x8e01;
	/** 无效的数据长度 */
	public static final int MPOS_RET_INVALID_DATA_LEN = 0x8e02;	
	/** 无效的指令 */
	public static final int MPOS_RET_INVALID_CMD = 0x8e03;
	/** 无效的参数 */
	public static final int MPOS_RET_INVALID_PARAMETERS = 0x8e04;
	/** 无效的传输数据 */
	public static final int MPOS_RET_INVALID_TRANS_DATA = 0x8e05;
	/** 无效的的序列长度 */
	public static final int MPOS_RET_INVALID_LE = 0x8e06;
	/** 超时 */
	public static final int MPOS_RET_TIMEOUT = 0x8e10;
	/** 用户取消*/
	public static final int MPOS_RET_USER_CANCEL = 0x8e11;
	/** 指令被取消 */
	public static final int MPOS_RET_CMD_CANCELED = 0x8e12;
	/** 不支持该功能 */
	public static final int MPOS_RET_CMD_UNSUPPORT = 0x8e13;
	/** 文件系统错误 */
	public static final int MPOS_RET_FILESYS_ERROR = 0x8e20;
	/** 记录溢出 */
	public static final int MPOS_RET_FILESYS_RECORD_OVERRUN = 0x8e21;
	/** 文件不存在 */
	public static final int MPOS_RET_FILESYS_NOEXIST = 0x8e22;	
	/** 打印错误 */
	public static final int MPOS_RET_PRINT_ERROR = 0x8e30;
	/** 缺纸 */
	public static final int MPOS_RET_PRINT_PAPER_OUT = 0x8e31;	
	/** 无效的磁道数据 */
	public static final int MPOS_RET_INVALID_TRACK_DATA = 0x8e40;
	/** 卡不在 */
	public static final int MPOS_RET_CARD_NOT_PRESENT = 0x8e50;
	/** 卡片未上电 */
	public static final int MPOS_RET_CARD_NOT_POWER = 0x8e51;
	/** 卡上电失败 */
	public static final int MPOS_RET_CARD_POWER_ERROR = 0x8e52;
	/** 卡片下电失败 */
	public static final int MPOS_RET_CARD_UNPOWER_ERROR = 0x8e53;	
	/** PinPad错误 */
	public static final int MPOS_RET_PINPAD_ERROR = 0xca01;
	/** PinPad检查密钥错误 */
	public static final int MPOS_RET_PINPAD_CHECK_KEY_ERROR = 0xca02;
	/** PinPad下载密钥错误 */
	public static final int MPOS_RET_PINPAD_LOADKEY_ERROR = 0xca03;
	/** PinPad选择密钥错误 */
	public static final int MPOS_RET_PINPAD_SELECT_KEY_ERROR = 0xca04;
	/** 包MAC校验出错 */
	public static final int MPOS_PACK_MAC_CHECK_ERROR = 0xC201;
	/** 包加密出错 */
	public static final int MPOS_PACK_ENC_ERROR = 0xC202;
	/** 包MAC计算出错 */
	public static final int MPOS_PACK_MAC_COMPUTE_ERROR = 0xC203;	
	/** 设备已关闭 */
	public static final int DEVICE_CLOSED = 16;
	/** 缺少时间信息 */
	public static final int MPOS_EMVL2_NEED_DATE_LOST = 0xC100;
	/** 存储空间已满 */
	public static final int MPOS_EMVL2_STORE_FULL = 0xC101;
	/** AID为空 */
	public static final int MPOS_EMVL2_AID_EMPTY = 0xC103;
	/** DOL不存在 */
	public static final int MPOS_EMVL2_DOL_NOEXIST = 0xC105;
	/** 应用被锁定 */
	public static final int MPOS_EMVL2_APP_LOCK = 0xC10A;
	/** 智能卡被锁定 */
	public static final int MPOS_EMVL2_CARD_LOCK = 0xC10B;
	/** TLV数据错误 */
	public static final int MPOS_EMVL2_TLV_DATA_ERR = 0xC120;	
	
	/**
	 * Keys are resource names, not display text; getDescription passes them to
	 * MPosContext.getString. Only the static initializer writes to this map, so after class
	 * loading this class only reads it.
	 */
	private static Map<Integer, String> errorMap = new HashMap<Integer, String>();	
	/**
	 * A constant needs an entry here for getDescription to return its specific text. A code left
	 * out falls through to the unknown-error key. A second put for the same code would keep only
	 * the later key.
	 */
	static
	{
		errorMap.put(SUCC,"Vellerel_SUCC");
		errorMap.put(ERROR_PARAM,"Vellerel_ERROR_PARAM");
		errorMap.put(NOT_SUPPORT,"Vellerel_NOT_SUPPORT");
		errorMap.put(TIMEOUT,"Vellerel_TIMEOUT");
		// DEVICE_CLOSED_BYPHONE (20) and DEVICE_CLOSED (16) share one key, so both give the same
		// description, while callers can still tell them apart by number.
		errorMap.put(DEVICE_CLOSED_BYPHONE,"Vellerel_DEVICE_CLOSED");
		errorMap.put(DEVICE_CLOSED,"Vellerel_DEVICE_CLOSED");
		errorMap.put(OPEN_DEVICE_FAIL,"Vellerel_OPEN_DEVICE_FAIL");
		errorMap.put(SEND_DATA_FAIL,"Vellerel_SEND_DATA_FAIL");
		errorMap.put(PARSE_TERMINAL_RESPONSE_FAIL,"Vellerel_PARSE_TERMINAL_RESPONSE_FAIL");	
		errorMap.put(IC_TRADE_FAILED,"Vellerel_IC_TRADE_FAILED");	
		errorMap.put(REQUEST_EXCEPTION,"Vellerel_REQUEST_EXCEPTION");
		errorMap.put(OTHER_ERROR,"Vellerel_OTHER_ERROR");
		errorMap.put(MPOS_RET_ERROR,"Vellerel_MPOS_RET_ERROR");
		errorMap.put(MPOS_RET_INVALID_CMD_LEN,"Vellerel_MPOS_RET_INVALID_CMD_LEN");
		errorMap.put(MPOS_RET_INVALID_DATA_LEN,"Vellerel_MPOS_RET_INVALID_DATA_LEN");
		errorMap.put(MPOS_RET_INVALID_CMD,"Vellerel_MPOS_RET_INVALID_CMD");
		errorMap.put(MPOS_RET_INVALID_PARAMETERS,"Vellerel_MPOS_RET_INVALID_PARAMETERS");
		errorMap.put(MPOS_RET_INVALID_TRANS_DATA,"Vellerel_MPOS_RET_INVALID_TRANS_DATA");
		errorMap.put(MPOS_RET_INVALID_LE,"Vellerel_MPOS_RET_INVALID_LE");
		errorMap.put(MPOS_RET_TIMEOUT,"Vellerel_MPOS_RET_TIMEOUT");
		errorMap.put(MPOS_RET_USER_CANCEL,"Vellerel_MPOS_RET_USER_CANCEL");
		errorMap.put(MPOS_RET_CMD_CANCELED,"Vellerel_MPOS_RET_CMD_CANCELED");
		errorMap.put(MPOS_RET_CMD_UNSUPPORT,"Vellerel_MPOS_RET_CMD_UNSUPPORT");
		errorMap.put(MPOS_RET_FILESYS_ERROR,"Vellerel_MPOS_RET_FILESYS_ERROR");
		errorMap.put(MPOS_RET_FILESYS_RECORD_OVERRUN,"Vellerel_MPOS_RET_FILESYS_RECORD_OVERRUN");
		errorMap.put(MPOS_RET_FILESYS_NOEXIST,"Vellerel_MPOS_RET_FILESYS_NOEXIST");
		errorMap.put(MPOS_RET_PRINT_ERROR,"Vellerel_MPOS_RET_PRINT_ERROR");
		errorMap.put(MPOS_RET_PRINT_PAPER_OUT,"Vellerel_MPOS_RET_PRINT_PAPER_OUT");
		errorMap.put(MPOS_RET_INVALID_TRACK_DATA,"Vellerel_MPOS_RET_INVALID_TRACK_DATA");
		errorMap.put(MPOS_RET_CARD_NOT_PRESENT,"Vellerel_MPOS_RET_CARD_NOT_PRESENT");
		errorMap.put(MPOS_RET_CARD_NOT_POWER,"Vellerel_MPOS_RET_CARD_NOT_POWER");
		errorMap.put(MPOS_RET_CARD_POWER_ERROR,"Vellerel_MPOS_RET_CARD_POWER_ERROR");
		errorMap.put(MPOS_RET_CARD_UNPOWER_ERROR,"Vellerel_MPOS_RET_CARD_UNPOWER_ERROR");
		errorMap.put(MPOS_RET_PINPAD_ERROR,"Vellerel_MPOS_RET_PINPAD_ERROR");
		errorMap.put(MPOS_RET_PINPAD_CHECK_KEY_ERROR,"Vellerel_MPOS_RET_PINPAD_CHECK_KEY_ERROR");
		errorMap.put(MPOS_RET_PINPAD_LOADKEY_ERROR,"Vellerel_MPOS_RET_PINPAD_LOADKEY_ERROR");
		errorMap.put(MPOS_RET_PINPAD_SELECT_KEY_ERROR,"Vellerel_MPOS_RET_PINPAD_SELECT_KEY_ERROR");		
		errorMap.put(MPOS_PACK_MAC_CHECK_ERROR,"Vellerel_MPOS_PACK_MAC_CHECK_ERROR");
		errorMap.put(MPOS_PACK_ENC_ERROR,"Vellerel_MPOS_PACK_ENC_ERROR");
		errorMap.put(MPOS_PACK_MAC_COMPUTE_ERROR,"Vellerel_MPOS_PACK_MAC_COMPUTE_ERROR");
		errorMap.put(MPOS_EMVL2_NEED_DATE_LOST,"Vellerel_MPOS_EMVL2_NEED_DATE_LOST");
		errorMap.put(MPOS_EMVL2_STORE_FULL,"Vellerel_MPOS_EMVL2_STORE_FULL");
		errorMap.put(MPOS_EMVL2_AID_EMPTY,"Vellerel_MPOS_EMVL2_AID_EMPTY");
		errorMap.put(MPOS_EMVL2_DOL_NOEXIST,"Vellerel_MPOS_EMVL2_DOL_NOEXIST");
		errorMap.put(MPOS_EMVL2_APP_LOCK,"Vellerel_MPOS_EMVL2_APP_LOCK");
		errorMap.put(MPOS_EMVL2_CARD_LOCK,"Vellerel_MPOS_EMVL2_CARD_LOCK");
		errorMap.put(MPOS_EMVL2_TLV_DATA_ERR,"Vellerel_MPOS_EMVL2_TLV_DATA_ERR");
	}
	
	/**
	 * Classifies a code by size alone, not by whether it is in errorMap, so any value above 0xfff
	 * counts, even one with no table entry. For example, 0x8e10 (36368) gives true, while
	 * DEVICE_CLOSED_BYPHONE (20) gives false.
	 */
	public static boolean isReaderErrorCode(int errorCode)
	{
		// The comparison is strict, so OTHER_ERROR itself (0xfff, 4095) is not a reader code, and
		// negative values also return false.
		if(errorCode>OTHER_ERROR)
			return true;
		return false;
	}
	
	/**
	 * 获取错误码信息
	 */
	public static String getDescription(int errorCode)
	{
		// The int is boxed to Integer for the lookup, and a code missing from the table yields
		// null here rather than an exception.
		String stringName=errorMap.get(errorCode);
		String description;
		if (stringName!=null) 
		{
			description=MPosContext.getString(stringName);
		}
		else 
		{
			// Unknown codes still go through MPosContext, so the generic message comes from the
			// same resource lookup as the specific ones.
			description=MPosContext.getString("Vellerel_UNKNOWN_ERROR");
		}
		
		// If MPosContext.getString returns null in either branch, this fixed English string is
		// used instead, so the method never returns null.
		if (description==null) 
		{
			description="MPOS Context Error!";
		}
		return description;
	}
}
