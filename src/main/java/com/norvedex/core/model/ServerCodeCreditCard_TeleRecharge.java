/*
 * Extends the base code table with further two-character codes in the G, H, F, E, D, S and Z
 * series, plus B3, and leaves the base lookup and fallback unchanged. The base constructor runs
 * first and fills the shared map, then this constructor adds its entries, so one instance resolves
 * both sets through getCodeDesc.
 */
package com.norvedex.core.model;

public class ServerCodeCreditCard_TeleRecharge extends ServerCode
{
	/**
	 * None of these keys repeats a base key, so the table only grows; a repeated key would replace
	 * the base description, because these puts run after the base constructor.
	 */
	public ServerCodeCreditCard_TeleRecharge()
	{
		// Each value starts with its own code, like most base entries, so callers can display it
		// directly.
		serverCodeDesc.put("G0", "G0报文解释错");
		serverCodeDesc.put("G1", "G1实时交易超时");
		// G2 is described as sent and finally successful, so a code other than 00 does not by
		// itself mean failure.
		serverCodeDesc.put("G2", "G2跨行交易已发送银行(表示最终成功)");
		serverCodeDesc.put("G3", "G3渠道不支持");
		serverCodeDesc.put("G4", "G4查开户方原因");
		serverCodeDesc.put("G5", "G5没收卡");
		serverCodeDesc.put("G6", "G6不予承兑");
		serverCodeDesc.put("G7", "G7无效卡号");
		serverCodeDesc.put("G8", "G8受卡方与安全保密部门联系");
		serverCodeDesc.put("G9", "G9已挂失卡");
		serverCodeDesc.put("H0", "H0被窃卡");
		serverCodeDesc.put("H1", "H1余额不足");
		serverCodeDesc.put("H2", "H2无此账户");
		serverCodeDesc.put("H3", "H3过期卡");
		serverCodeDesc.put("H4", "H4密码错");
		serverCodeDesc.put("H5", "H5不允许持卡人进行的交易");
		serverCodeDesc.put("H6", "H6超出提款限额");
		serverCodeDesc.put("H7", "H7原始金额不正确");
		serverCodeDesc.put("H8", "H8超出取款次数限制");
		serverCodeDesc.put("H9", "H9已挂失折");
		serverCodeDesc.put("F0", "F0账户已冻结");
		serverCodeDesc.put("F1", "F1已清户");
		serverCodeDesc.put("F2", "F2原交易已被取消或冲正");
		serverCodeDesc.put("F3", "F3账户被临时锁定");
		serverCodeDesc.put("F4", "F4未登折行数超限");
		serverCodeDesc.put("F5", "F5存折号码有误");
		serverCodeDesc.put("F6", "F6当日存入的金额当日不能支取");
		serverCodeDesc.put("F7", "F7日期切换正在处理");
		serverCodeDesc.put("F8", "F8PIN格式出错");
		serverCodeDesc.put("F9", "F9发卡方保密子系统失败");
		serverCodeDesc.put("E0", "E0原始交易不成功");
		serverCodeDesc.put("E1", "E1系统忙，请稍后再提交");
		serverCodeDesc.put("E2", "E2交易已被冲正");
		serverCodeDesc.put("E3", "E3账号错误");
		serverCodeDesc.put("E4", "E4账号户名不符");
		serverCodeDesc.put("E5", "E5账号货币不符");
		serverCodeDesc.put("E6", "E6无此原交易");
		serverCodeDesc.put("E7", "E7非活期账号");
		serverCodeDesc.put("E8", "E8找不到原记录");
		serverCodeDesc.put("E9", "E9货币错误");
		serverCodeDesc.put("D0", "D0磁卡未生效");
		serverCodeDesc.put("D1", "D1非通兑户");
		serverCodeDesc.put("D2", "D2账户已关户");
		serverCodeDesc.put("D3", "D3金额错误");
		serverCodeDesc.put("D4", "D4非存折户");
		serverCodeDesc.put("D5", "D5交易金额小于该储种的最低支取金额");
		serverCodeDesc.put("D6", "D6未与银行签约");
		serverCodeDesc.put("D7", "D7超时拒付");
		serverCodeDesc.put("D8", "D8合同（协议）号在协议库里不存在");
		serverCodeDesc.put("D9", "D9合同（协议）号还没有生效");
		serverCodeDesc.put("S0", "S0合同（协议）号已撤销");
		serverCodeDesc.put("S1", "S1业务已经清算，不能撤销");
		serverCodeDesc.put("S2", "S2业务已被拒绝，不能撤销");
		serverCodeDesc.put("S3", "S3业务已撤销");
		serverCodeDesc.put("S4", "S4重复业务");
		serverCodeDesc.put("S5", "S5找不到原业务");
		serverCodeDesc.put("S6", "S6批量回执包未到规定最短回执期限（M日）");
		serverCodeDesc.put("S7", "S7批量回执包超过规定最长回执期限（N日）");
		serverCodeDesc.put("S8", "S8当日通兑业务累计金额超过规定金额");
		serverCodeDesc.put("S9", "S9退票");
		serverCodeDesc.put("Z0", "Z0账户状态错误");
		serverCodeDesc.put("Z1", "Z1数字签名或证书错");
		serverCodeDesc.put("Z2", "Z2通讯失败");
		serverCodeDesc.put("Z3", "Z3户名错");
		serverCodeDesc.put("Z4", "Z4渠道不支持，交易无法支持");
		serverCodeDesc.put("Z5", "Z5该账户已欠费");
		serverCodeDesc.put("Z6", "Z6非个人活期结算户");
		serverCodeDesc.put("Z7", "Z7外部系统错误");
		serverCodeDesc.put("Z8", "Z8交易失败");
		// Z9 has no entry here or in the base table, so it falls back to the code plus the unknown
		// suffix.
		serverCodeDesc.put("B3", "B3交易超限");
	}
}
