/*
 * Maps each app menu or button permission to a route key, a display label, a page action path and,
 * for some entries, a server permission code. Callers resolve a constant with findByKey or
 * findByCode, which scan values() in declaration order and return the first match or null. Some
 * actions carry query parameter names after '?'. setAction changes the shared constant for every
 * later reader.
 */
package com.quavanor.mobile.entities;

public enum PermissionEnum {
	HOME_CITY_BRANCH("/home/city_branch", "城市公司", "/common/page/city_branch"),
	/**
	 * Its code equals HOME_EXPAND_MAP's, so findByCode("app_query_agent_map") returns this
	 * constant, because it is declared first.
	 */
	HOME_AGENT_MAP("/home/agent_map", "商户地图", "/agent/page/new_agent_shop_map?branchId&checkPermission", "app_query_agent_map"),
	HOME_HANDLE_RECORD("/home/handle_record", "处理报备", "/customer/page/record_list"),
	HOME_CONFIRM_GUIDE("/home/confirm_guide", "确认带看", "/customer/page/guide_list"),
	HOME_ENTER_BOOK("/home/enter_book", "录入预约", "/order/page/entry_book"),
	HOME_ENTER_SUBSCRIBE("/home/entry_subscribe", "录入认购", "/order/page/entry_subscribe"),
	HOME_PROJECT_OPERATION("/home/project_operation", "项目运营", "/project/page/project_detail?projectId"),
	HOME_BUILDING_RING("/home/building_ring", "楼圈动态", "/project/page/building_ring"),
	HOME_CUSTOMER_OPERATION("/home/customer_operation", "客户运营", "/customer/page/customer_list?projectId"),
	HOME_TRAVEL("/home/sojourn", "旅居客户", "/customer/page/sojourn", "app_home_sojourn"),
	HOME_BOOK("/home/book_list", "预约认筹", "/order/page/book_tab", "app_home_book_list"),
	HOME_DEAL("/home/purchase_list", "认购成交", "/order/page/purchase_book", "app_home_purchase_list"),
	HOME_DATA_CENTER("/home/data_center", "数据中心", "/common/page/app_data_center", "app_home_data_center"),
	HOME_BUSINESS_PLAN("/home/business_plan", "经营计划", "/project/page/plan_business","app_query_project_operation_plan"),
	HOME_ORG_STRUCTURE("/home/org_structure", "组织架构", "/common/page/app_org"),
	HOME_COUPON("/home/coupon", "优惠券兑换", "/process/page/process_coupon?projectId"),
	HOME_WORK_BRENCH("/home/work_bench", "工作台", "/process/page/process_work_bench"),
	HOME_MY_PROJECT("/home/my_project", "我的项目", "/common/page/project_list_status"),
	PLAN_CITY_PLAN("/business_plan/city", "城市经营计划", "/project/page/plan_business", "app_query_city_operation_plan"),
	PLAN_CITY_PLAN_REVIEW("/business_plan/review_city_plan", "城市经营计划审核", "/project/page/plan_business", "app_review_operation_plan"),
	/**
	 * Built with the three-argument constructor, so the third string is stored as the action and
	 * code stays null; findByCode therefore never returns this entry.
	 */
	ORDER_COMMISSION("/purchase_order_detail/apply_commission_icon","正常佣金确认可结按钮", "app_purchase_order_info_apply_commission_icon"),
	/**
	 * Same as above: the third string becomes the action and code is null.
	 */
	ORDER_FACTORING("/purchase_order_detail/apply_factoring_icon","申请闪佣按钮", "app_purchase_order_info_apply_factoring_icon"),
	OPERATION_DATA("/data/operation_data","分公司运营数据", "/common/page/data_operation?checkPermission","app_query_branch_operation_data"),
	PROJECT_VIDEO("/project/video","楼盘视频", "/project/page/house_video_list"),
	PROJECT_HOUSE_MANAGE("/project/house_manage","楼盘管理", "/project/page/house_detail_update"),
	/**
	 * The action is an empty string, not null, so getAction callers get "" here.
	 */
	PROJECT_APARTMENT_MANAGE("/project/apartment_manage","户型管理", ""),
	PROJECT_HOUSE_HOLD_STOCK("/project/house_hold_stock","货量编辑", ""),
	PAYBACK_WARNING("/home/receipt_alert", "回款预警", "/project/page/payback_warning", "app_home_paybackWarning"),
	HOME_EXPAND_MAP("/home/shop_map","商户地图", "/agent/page/shop_map?branchId&checkPermission","app_query_agent_map"),
	TL_POS_PAY("/home/pos_receipt", "通联POS收款", "/order/page/tl_pos_pay");

	/**
	 * Set only by the constructors, which take arguments in the order key, name, action, not in
	 * this field order.
	 */
	private String name;
	private String key;
	private String action;
	/**
	 * Null for every constant built with the three-argument constructor.
	 */
	private String code;

	public String getAction() {
		return action;
	}

	/**
	 * An enum constant is one shared instance, so a new action here is seen by every later
	 * getAction call until it is set again.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	private PermissionEnum(String key, String name, String action) {
		this.name = name;
		this.key = key;
		this.action = action;
	}

	private PermissionEnum(String key, String name, String action, String code) {
		this.name = name;
		this.key = key;
		this.action = action;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Scans every constant; a null or unmatched key returns null, since equals never matches null.
	 * The declared keys are all distinct, so at most one constant can match.
	 */
	public static PermissionEnum findByKey(String key) {
		for (PermissionEnum pe : PermissionEnum.values()) {
			if (pe.getKey().equals(key)) {
				return pe;
			}
		}
		return null;
	}

	/**
	 * Returns the first constant in declaration order whose code matches. When codes are shared,
	 * later constants with that code can't be reached this way. A null argument returns null.
	 */
	public static PermissionEnum findByCode(String code) {
		for (PermissionEnum pe : PermissionEnum.values()) {
			// entries built without a code have none
			if (pe.getCode() != null && pe.getCode().equals(code)) {
				return pe;
			}
		}
		return null;
	}
}
