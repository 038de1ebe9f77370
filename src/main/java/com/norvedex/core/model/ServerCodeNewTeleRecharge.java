/*
 * Maps recharge response codes to display strings. The constructor fills the inherited
 * serverCodeDesc map, keyed by two-character code, with text that repeats the code ahead of a
 * Chinese description, so a looked-up value can be shown as is.
 */
package com.norvedex.core.model;

public class ServerCodeNewTeleRecharge extends ServerCode
{
	public ServerCodeNewTeleRecharge()
	{
		// "00" is the only entry outside the G and S families, and each value begins with its own
		// key, so the code stays visible in the displayed text.
		serverCodeDesc.put("00", "00成功收单");

		// G-prefixed codes, including G2, cover order submission, validation, quota, limit and
		// channel states.
		serverCodeDesc.put("G2", "G2 到新兴系统通讯超时");
		serverCodeDesc.put("GA", "GA订单申请中");

		serverCodeDesc.put("GB", "GB订单提交成功处理中");
		serverCodeDesc.put("GC", "GC充值进行中");
		serverCodeDesc.put("GD", "GD订单提交失败");
		serverCodeDesc.put("GE", "GE订单充值失败");
		serverCodeDesc.put("GF", "GF错误的版本号");
		serverCodeDesc.put("GH", "GH加密类型不正确 ");
		serverCodeDesc.put("GJ", "GJ内部异常");
		serverCodeDesc.put("GK", "GK不存在该订单");
		serverCodeDesc.put("GL", "GL商家会员号不存在");
		serverCodeDesc.put("GM", "GM手机号码不正确");
		serverCodeDesc.put("GN", "GN充值金额不正确");
		serverCodeDesc.put("GP", "GP手机号不在支持范围 ");
		serverCodeDesc.put("GQ", "GQ订单提交时间格式不正确");
		serverCodeDesc.put("GR", "GR订单查询时间超过一个月");
		serverCodeDesc.put("GR", "GR订单重复充值进行中");
		serverCodeDesc.put("GS", "GS订单重复充值失败");
		serverCodeDesc.put("GT", "GT未知错误码");
		serverCodeDesc.put("GW", "GW额度不足");
		serverCodeDesc.put("GX", "GX超单日限额");
		serverCodeDesc.put("GY", "GY渠道暂时关闭");
		serverCodeDesc.put("GZ", "GZIP限制");

		// S-prefixed codes cover charge outcomes and checks on merchant, account, amount, phone
		// number and signature; S0 and S1 are the success entries.
		serverCodeDesc.put("S0", "S0充值成功");
		serverCodeDesc.put("S1", "S1订单重复充值成功");
		serverCodeDesc.put("S2", "S2商家账户不存在");
		serverCodeDesc.put("S3", "S3订单号重复不允许提交");
		serverCodeDesc.put("S4", "S4系统不支持黑名单交易");
		serverCodeDesc.put("S5", "S5业务类型不能为空");
		serverCodeDesc.put("S6", "S6业务机构不能为空");
		serverCodeDesc.put("S7", "S7单次使用最大金额上限");
		serverCodeDesc.put("S8", "S8单次交易金额不能低于");
		serverCodeDesc.put("S9", "S9超过单次缴费金额限制");
		serverCodeDesc.put("SA", "SA超过每日缴费次数");
		serverCodeDesc.put("SC", "SC超过每日缴费金额限制");
		serverCodeDesc.put("SD", "SD超过周期内缴费次数");
		serverCodeDesc.put("SE", "SE超过周期内缴费金额限制");
		serverCodeDesc.put("SF", "SF会员余额不足");
		serverCodeDesc.put("SG", "SG未开通产品");
		serverCodeDesc.put("SH", "SH订单部分充值成功");
		serverCodeDesc.put("SJ", "SJ手机号码不支持");
		serverCodeDesc.put("SK", "SK手机号码格式错误");
		serverCodeDesc.put("SM", "SM签名验证失败");
		serverCodeDesc.put("SN", "SN代理商不存在");
		serverCodeDesc.put("SQ", "SQ号段查询失败");
	}
}
