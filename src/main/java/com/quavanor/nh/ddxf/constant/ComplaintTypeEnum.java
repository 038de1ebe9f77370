/*
 * Lists complaint types, each with a numeric type code, a display description and a separate
 * appealType code. get and getByAppealType map either code back to its constant by scanning
 * values() in declaration order, and they return null when nothing matches. Constants are not
 * declared in code order. No two constants share a type value or an appealType value.
 */
package com.quavanor.nh.ddxf.constant;

/**
 * 申诉类型
 */
public enum ComplaintTypeEnum {

	/**
	 * 带看申诉
	 */
	GUIDE(1, "带看申诉", -1),

	/**
	 * 交易申诉
	 */
	CHANGEAGENTBELONG(2, "订单业绩归属变更", 7),

	/**
	 * 客户手机变更
	 */
	CHANGECUSTMOBILE(3, "客户手机变更", -2),

	/**
	 * 拒收改接收
	 */
	REJECT2RECEIVE(4, "拒收改接收", -3),

	/**
	 * 接收改拒收
	 */
	RECEIVE2REJECT(5, "接收改拒收", -4),

	/**
	 * 结算规则变更
	 */
	CHANGEPACKAGE(6, "结算规则变更", 11),

	/**
	 * 交易方变更
	 */
	CHANGEPOSBIND(7, "交易变更", 12),

	/**
	 * 取消带看
	 */
	CANCELGUIDE(8, "取消带看", -5),

	/**
	 * 修改订单成交状态
	 */
	CHANGEORDERDEAL(9, "修改订单成交状态", -6),

	/**
	 * 修改订单签约时间
	 */
	CHANGEORDERTIME(10, "修改订单签约认购时间", 15),

	/**
	 * 订单合同总价变更
	 */
	CHANGE_ORDER_CONTRACT_PRICE(11, "订单合同总价变更", 16),

	/**
	 * 结算审核
	 */
	PACKAGE_AUDIT(12, "结算规则", -7),

	/**
	 * 预约客户退款
	 */
	BOOK_ORDER_REFUND(13, "预约客户退款", 1),

	/**
	 * 认购客户退款
	 */
	PURCHASE_ORDER_REFUND(14, "认购客户退款", 25),

	/**
	 * 取消订单
	 */
	CANCEL_ORDER(15, "取消订单", 17),

	/**
	 * 闪佣宝项目风控
	 */
	FACTORING(16, "闪佣宝项目风控", -9),

	/**
	 * 闪佣宝准入
	 */
	FACTORING_COMMISSION(17, "闪佣宝准入", -10),

	/**
	 * 奖券配置申请
	 */
	BUSINESS_PLAN_COUPON(20, "奖券配置", 20),

	/**
	 * 奖券兑换
	 */
	BUSINESS_PLAN_COUPON_DEAL_DETAIL(21, "奖券兑换", 21),

	/**
	 * 带看单
	 */
	BUSINESS_PLAN_GUIDE_DETAIL(22, "带看单", 22),

	/**
	 * 订单应收应结调账
	 */
	BP_ORDER_RECEIVABLE_COMMISSION_CHANGE(19, "调整应收应结", 19),

	/**
	 * 项目预算-带看券-申请流程
	 */
	BP_PROJECT_GUIDE_COUPON_BUDGET_APPLY(23, "带看券申请预算流程", 23),
	/**
	 * 项目预算-成交券-申请流程
	 */
	BP_PROJECT_PURCHASE_COUPON_BUDGET_APPLY(24, "成交券申请预算流程", 24);


	private final int type;
	
	private final String desc;

	/**
	 * A code separate from type; several constants use negative values, and it is read only by
	 * getByAppealType.
	 */
	private final int appealType;
	
	private ComplaintTypeEnum(int type, String desc, int appealType) {
		this.type = type;
		this.desc = desc;
		this.appealType = appealType;
	}

	/**
	 * 判断申诉业务流程是否已经完全在工作流平台实现
	 * @return boolean
	 */
	public boolean isSupportNewWork(){
		// Returns true for every constant; no per-type check is made.
		return true;
	}

	public int getType() {
		return type;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Example: get(19) returns BP_ORDER_RECEIVABLE_COMMISSION_CHANGE even though it is declared
	 * after the constant with code 22. get(18) returns null, since no constant uses 18.
	 */
	public static ComplaintTypeEnum get(int type) {
		for (ComplaintTypeEnum e : ComplaintTypeEnum.values()) {
			if (e.type == type) {
				return e;
			}
		}
		return null;
	}

	/**
	 * Example: getByAppealType(7) returns CHANGEAGENTBELONG, while getByAppealType(2) returns null
	 * because no constant has appealType 2.
	 */
	public static ComplaintTypeEnum getByAppealType(int appealType) {
		for (ComplaintTypeEnum e : ComplaintTypeEnum.values()) {
			if (e.appealType == appealType) {
				return e;
			}
		}
		return null;
	}
}
