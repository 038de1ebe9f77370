/*
 * Maps response code strings to display descriptions held in a HashMap that the constructor fills
 * once. getCodeDesc returns the stored description, or the code followed by a fixed suffix when no
 * entry exists. Subclasses extend the table by adding to the protected map in their own
 * constructors, which run after this one has filled the base entries.
 */
package com.norvedex.core.model;

import java.util.HashMap;

public class ServerCode
{
	protected final static String UNKNOWN_CODE = "未知";
	/**
	 * Appended to the raw code for any code with no entry, so an unmapped "XY" yields "XY"
	 * followed by this text.
	 */
	protected final static String UNKNOWN_CODE_DESC = "未知错误码";
	/**
	 * Keys match by exact, case-sensitive string equality, so "a0" or " 00" find no entry; the map
	 * is protected so subclass constructors can add to it.
	 */
	protected HashMap<String, String> serverCodeDesc = new HashMap<String, String>();
	
	/**
	 * Returns the stored description or builds a fallback: "51" returns its table entry, while
	 * "88", which has no entry, returns "88" plus the unknown suffix. A null code has no entry and
	 * yields "null" plus the suffix through string concatenation.
	 */
	public String getCodeDesc(String serverCode)
	{
		if ( serverCodeDesc.containsKey(serverCode) )
			return serverCodeDesc.get(serverCode);
		else
			return serverCode + UNKNOWN_CODE_DESC;
	}
	
	public ServerCode()
	{
		// Most descriptions repeat the code as a prefix, so callers can show the value alone;
		// later entries such as TB and the four-digit codes leave the prefix out.
		serverCodeDesc.put("00", "00交易成功");
		serverCodeDesc.put("01", "01交易失败, 请联系发卡行");
		serverCodeDesc.put("02", "02交易失败, 请联系发卡行");
		serverCodeDesc.put("03", "03商户未登记");
		serverCodeDesc.put("04", "04没收卡, 请联系收单行");
		serverCodeDesc.put("05", "05交易失败, 请联系发卡行");
		serverCodeDesc.put("06", "06交易失败, 请联系发卡行");
		serverCodeDesc.put("07", "07没收卡, 请联系收单行");
		serverCodeDesc.put("09", "09交易失败, 请重试");
		serverCodeDesc.put("12", "12交易失败, 请重试");
		serverCodeDesc.put("13", "13交易金额超限, 请重试");
		serverCodeDesc.put("14", "14无效卡号, 请联系发卡行");
		serverCodeDesc.put("15", "15此卡不能受理");
		serverCodeDesc.put("19", "19交易失败, 请联系发卡行");
		serverCodeDesc.put("20", "20交易失败, 请联系发卡行");
		serverCodeDesc.put("21", "21交易失败, 请联系发卡行");
		serverCodeDesc.put("22", "22操作有误, 请重试");
		serverCodeDesc.put("23", "23交易失败, 请联系发卡行");
		serverCodeDesc.put("25", "25交易失败, 请联系发卡行");
		serverCodeDesc.put("30", "30交易失败, 请重试");
		serverCodeDesc.put("31", "31此卡不能受理");
		serverCodeDesc.put("33", "33过期卡, 请联系发卡行");
		serverCodeDesc.put("34", "34没收卡, 请联系收单行");
		serverCodeDesc.put("35", "35没收卡, 请联系收单行");
		serverCodeDesc.put("36", "36此卡有误, 请换卡重试");
		serverCodeDesc.put("37", "37没收卡, 请联系收单行");
		serverCodeDesc.put("38", "38密码错误次数超限");
		serverCodeDesc.put("39", "39交易失败, 请联系发卡行");
		serverCodeDesc.put("40", "40交易失败, 请联系发卡行");
		serverCodeDesc.put("41", "41没收卡, 请联系收单行");
		serverCodeDesc.put("42", "42交易失败, 请联系发卡方");
		serverCodeDesc.put("43", "43没收卡, 请联系收单行");
		serverCodeDesc.put("44", "44交易失败, 请联系发卡行");
		serverCodeDesc.put("45", "45请使用芯片卡");
		serverCodeDesc.put("51", "51余额不足, 请查询");
		serverCodeDesc.put("52", "52交易失败, 请联系发卡行");
		serverCodeDesc.put("53", "53交易失败, 请联系发卡行");
		serverCodeDesc.put("54", "54过期卡, 请联系发卡行");
		serverCodeDesc.put("55", "55密码错, 请重试");
		serverCodeDesc.put("56", "56交易失败, 请联系发卡行");
		serverCodeDesc.put("57", "57交易失败, 请联系发卡行");
		serverCodeDesc.put("58", "58终端无效, 请联系收单行或银联");
		serverCodeDesc.put("59", "59交易失败, 请联系发卡行");
		serverCodeDesc.put("60", "60交易失败, 请联系发卡行");
		serverCodeDesc.put("61", "61金额太大");
		serverCodeDesc.put("62", "62交易失败, 请联系发卡行");
		serverCodeDesc.put("63", "63交易失败, 请联系发卡行");
		serverCodeDesc.put("64", "64交易失败, 请联系发卡行");
		serverCodeDesc.put("65", "65超出取款次数限制");
		serverCodeDesc.put("66", "66交易失败, 请联系收单行或银联");
		serverCodeDesc.put("67", "67没收卡");
		serverCodeDesc.put("68", "68交易超时, 请重试");
		serverCodeDesc.put("75", "75密码错误次数超限");
		serverCodeDesc.put("77", "77请向网络中心签到");
		serverCodeDesc.put("79", "79 POS终端重传脱机数据");
		serverCodeDesc.put("90", "90交易失败, 请稍后重试");
		serverCodeDesc.put("91", "91交易失败, 请稍后重试");
		serverCodeDesc.put("92", "92交易失败, 请稍后重试");
		serverCodeDesc.put("93", "93交易失败, 请联系发卡行");
		serverCodeDesc.put("94", "94交易失败, 请重新签到");
		serverCodeDesc.put("95", "95交易失败, 请稍后重试");
		serverCodeDesc.put("96", "96交易失败, 请稍后重试");
		serverCodeDesc.put("97", "97终端未登记, 请联系收单行或银联");
		serverCodeDesc.put("98", "98交易超时, 请重试");
		serverCodeDesc.put("99", "99校验错, 请重新签到");
		serverCodeDesc.put("A0", "A0校验错, 请重新签到");
		serverCodeDesc.put("SG", "SG用户无效,请重新登录");
		serverCodeDesc.put("ED", "ED终端重复");
		serverCodeDesc.put("TB", "单笔交易金额超限");
		serverCodeDesc.put("TC", "累计交易金额超限");
		serverCodeDesc.put("TD", "累计交易笔数超限");
		// This key is a phrase rather than a code, and it maps to itself.
		serverCodeDesc.put("卡片拒绝", "卡片拒绝");
		serverCodeDesc.put("RA", "RA非法调用");
		serverCodeDesc.put("RB", "RB商户对公账户未登记");
		serverCodeDesc.put("RD", "RD新兴话费充值失败");
		// Four-digit codes share the map with the two-character ones; since matching is exact,
		// "315" would not find the "0315" entry.
		serverCodeDesc.put("0315", "内部网络错误");
		serverCodeDesc.put("0401", "内部数据库错误");
		serverCodeDesc.put("0801", "内部系统错误");
		serverCodeDesc.put("1010", "业务路由配置错误");
		serverCodeDesc.put("2002", "报文解析错误");
		serverCodeDesc.put("2010", "模板路由配置错误");
		serverCodeDesc.put("2022", "签名验证失败");
		serverCodeDesc.put("2023", "项目未开始");
		serverCodeDesc.put("2024", "项目已过期");
		serverCodeDesc.put("3020", "模板路由配置错误");
		serverCodeDesc.put("3021", "模板密钥配置错误");
		serverCodeDesc.put("3022", "加密失败");
		serverCodeDesc.put("3023", "商户响应超时，未收到返回信息");
		serverCodeDesc.put("3024", "商户返回报文为空");
		serverCodeDesc.put("3025", "报文解析错误");
		serverCodeDesc.put("3026", "商户查询订单详情失败");
		serverCodeDesc.put("3027", "商户返回信息不完整");
		serverCodeDesc.put("3028", "商户返回信息丢失");
		serverCodeDesc.put("3029", "签名验证失败");
		serverCodeDesc.put("3030", "模板密钥配置错误");
		serverCodeDesc.put("3032", "内部业务错误");
		serverCodeDesc.put("3033", "订单号缺失");
		serverCodeDesc.put("3034", "未找到订单信息");
		serverCodeDesc.put("3035", "订单异常");
		// Looking up this key returns the suffix text alone, where the fallback would have put the
		// key in front of it.
		serverCodeDesc.put("未知", "未知错误码");
	}
	
}
